package app.syrenex;

/**
 * What a login is started with (message 1904) and handed back with when it ends (1923): the code
 * of the screen that asked for it, which callers read as requestCode, code or type; and, once
 * logged in, the user name and the way of login.
 */
public class LoginParams {
    public int requestCode;
    public int code;
    public int type;
    public String userName;
    public int loginType;

    public LoginParams(int requestCode) {
        this.requestCode = requestCode;
        this.code = requestCode;
        this.type = requestCode;
    }

    public LoginParams(int requestCode, String userName, int loginType) {
        this(requestCode);
        this.userName = userName;
        this.loginType = loginType;
    }
}
