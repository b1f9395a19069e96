package app.model;

public class TokenBean implements Bean {
    private int result;
    private String ssoToken;

    public void setResult(int result) {
        this.result = result;
    }

    public void setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
    }
}
