package syrenex;

/**
 * A scanned login code, sent on message 1932: the code's type, its login key and the address that
 * was scanned.
 */
public class LoginQrCodeData {
    public final String type;
    public final String loginKey;
    public final String scanUrl;

    public LoginQrCodeData(String type, String loginKey, String scanUrl) {
        this.type = type;
        this.loginKey = loginKey;
        this.scanUrl = scanUrl;
    }
}
