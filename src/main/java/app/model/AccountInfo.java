package app.model;

public class AccountInfo implements Bean {
    private int type;
    private String account;
    private String nickname;

    public void setType(int type) {
        this.type = type;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAccount() {
        return account;
    }

    public int getType() {
        return type;
    }

    public String getNickname() {
        return nickname;
    }
}
