/*
 * Copies the five OAuth token fields from a JSON body into a WxLoginBean. Each is read as a string
 * that is empty when its key is absent, so expires_in is kept as text, not as a number.
 */
package app.parser;

import org.json.JSONObject;

import app.model.WxLoginBean;

public class OAuthTokenParser extends StringParser<WxLoginBean> {
    @Override
    protected WxLoginBean parseBody(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        WxLoginBean result = new WxLoginBean();
        result.accessToken = getString(json, "access_token");
        result.expiresIn = getString(json, "expires_in");
        result.refreshToken = getString(json, "refresh_token");
        result.openid = getString(json, "openid");
        result.scope = getString(json, "scope");

        return result;
    }
}
