/*
 * Handles flat responses carrying status, errorCode, message and a bean object. checkResponse
 * records the message and code and passes only when status is 1 and errorCode is 0, after which
 * extractBody hands the bean object to parseBean.
 */
package app.parser;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Bean;

public class JsonObjectParser<T extends Bean> extends AbstractResponseParser<T, JSONObject> {

    public JsonObjectParser() {
        this(0);
    }
    public JsonObjectParser(int type) {
        super(type);
    }

    /** The bean is made by parseObject, which subclasses implement. */
    @Override
    protected T parseBean(JSONObject json) throws Exception {
        return parseObject(json);
    }

    /**
     * Returns null unless overridden; the shown subclasses override parseBean instead.
     */
    protected T parseObject(JSONObject json) throws Exception {
        return null;
    }

    @Override
    protected boolean checkResponse(String json) {
        try {
            JSONObject js = new JSONObject(json);
            // Without a status key the error code is reset to 0 and the check fails.
            if (!js.has("status")) {
                setErrorCode(0);
                return false;
            }
            int status = js.getInt("status");
            int errorCode = js.optInt("errorCode");
            String errorMessage = js.optString("message");
            setErrorMessage(errorMessage);
            setErrorCode(errorCode);
            // Example: status 1 with errorCode 3 fails, leaving 3 and the message for getErrorCode
            // and getErrorMessage.
            return status == 1 && errorCode == 0;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected JSONObject extractBody(String json) throws Exception {
        // optJSONObject gives null when bean is absent or not an object, which parse turns into
        // ParseException.
        return new JSONObject(json).optJSONObject("bean");
    }
}
