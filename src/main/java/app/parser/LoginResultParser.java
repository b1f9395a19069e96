/*
 * Reads a login result into NameFormat: status becomes version, message becomes prefix, errorCode
 * becomes offset, and bean.pwdMD5, when present, becomes suffix.
 */
package app.parser;

import org.json.JSONObject;

import util.Logger2;
import app.model.NameFormat;

public class LoginResultParser extends StringParser<NameFormat> {

    @Override
    protected NameFormat parseBody(String body) throws Exception {
        NameFormat info = new NameFormat();
        JSONObject json = new JSONObject(body);
        info.setVersion(getInt(json, "status"));
        info.setPrefix(getString(json, "message"));
        info.setOffset(getInt(json, "errorCode"));

        // 不输出令牌内容
        Logger2.log("data == " + (getString(json, "sso_tk").isEmpty() ? "" : "***"));
        // getJsonObject returns null when bean is absent, so this step expects the response to
        // carry a bean object.
        JSONObject jsonObject = getJsonObject(json, "bean");
        if (jsonObject.has("pwdMD5")) {
            info.setSuffix(jsonObject.getString("pwdMD5"));
        }
        return info;
    }
}
