package app.model;

public class WxLoginBean implements Bean {
    public String accessToken;
    public String expiresIn;
    public String refreshToken;
    public String openid;
    public String scope;

    public String getAccessToken() {
        return accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getOpenid() {
        return openid;
    }
}
