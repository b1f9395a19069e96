/*
 * Stores the url string of a JSON object as the session id of a SessionInfo; getString throws when
 * url is missing.
 */
package app.parser;

import org.json.JSONObject;

import app.model.SessionInfo;

public class UrlParser extends JsonObjectParser<SessionInfo> {
    @Override
    protected SessionInfo parseObject(JSONObject data) throws Exception {
        SessionInfo nameInfo = new SessionInfo();
        nameInfo.setSessionId(data.getString("url"));
        return nameInfo;
    }
}
