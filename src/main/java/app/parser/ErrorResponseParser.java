/*
 * Parses an error body into AccountInfo, with errorCode in type, status in account and message in
 * nickname; getInt and getString throw when any of these keys is missing.
 */
package app.parser;

import org.json.JSONObject;

import app.model.AccountInfo;

public class ErrorResponseParser extends StringParser<AccountInfo> {
    @Override
    protected AccountInfo parseBody(String body) throws Exception {
        AccountInfo info = new AccountInfo();
        JSONObject json = new JSONObject(body);
        info.setType(json.getInt("errorCode"));
        info.setAccount(json.getString("status"));
        info.setNickname(json.getString("message"));
        return info;
    }
}
