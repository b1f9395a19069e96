package app.request;

import android.net.Uri;

/**
 * Addresses of the requests the login SDK sends to WeChat's OAuth service itself (not to the
 * sign-in host of RequestFactory).
 */
public class LoginApiParams {

    private static final String WX_ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";

    private static volatile LoginApiParams instance;

    public static LoginApiParams getInstance() {
        if (instance == null) {
            synchronized (LoginApiParams.class) {
                if (instance == null) {
                    instance = new LoginApiParams();
                }
            }
        }
        return instance;
    }

    /**
     * The address that swaps a WeChat authorization code for tokens. The only caller passes type 0
     * and grant type "authorization_code"; the type is not sent.
     */
    public String buildAccessTokenParams(int type, String code, String appid, String secret, String grantType) {
        return Uri.parse(WX_ACCESS_TOKEN_URL).buildUpon()
                .appendQueryParameter("appid", appid)
                .appendQueryParameter("secret", secret)
                .appendQueryParameter("code", code)
                .appendQueryParameter("grant_type", grantType)
                .build().toString();
    }
}
