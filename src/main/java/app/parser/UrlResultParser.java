/*
 * Reads status, message and errorCode into a Payload and takes its text from bean.url. A missing
 * bean object makes getJSONObject throw, while a missing url gives an empty text.
 */
package app.parser;

import org.json.JSONObject;

import app.model.Payload;

public class UrlResultParser extends StringParser<Payload> {
    @Override
    protected Payload parseBody(String body) throws Exception {
        Payload result = new Payload();
        JSONObject json = new JSONObject(body);
        result.setStatus(getInt(json, "status"));
        result.setLabel(getString(json, "message"));
        result.setLevel(getInt(json, "errorCode"));

        JSONObject data = json.getJSONObject("bean");
        result.setText(getString(data, "url"));
        return result;
    }
}
