/*
 * Handles responses wrapped in a header and a body. checkResponse stores header.status in the
 * public status field and the error code, and extractBody reuses that field to decide whether to
 * return the body. Status 1 and 6 pass, and status 4 keeps markid and makes parse throw
 * DataNoUpdateException. A missing header or any other status fails with JsonCanNotParseException.
 * parseBean yields null, so parse returns null unless overridden.
 */
package app.parser;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Bean;

public class HeaderJsonParser<T extends Bean> extends AbstractResponseParser<T, JSONObject> {
    public int status;
    public String markId;

    public HeaderJsonParser() {
        this(0);
    }

    public HeaderJsonParser(int type) {
        super(type);
    }

    @Override
    public boolean isJsonParseable() {
        return status != 4;
    }

    public String getMarkId() {
        return markId;
    }


    @Override
    protected T parseBean(JSONObject json) throws Exception {
        return null;
    }

    @Override
    protected boolean checkResponse(String json) {
        try {
            JSONObject header = new JSONObject(json).optJSONObject("header");
            if (isNullJson(header)) {
                setErrorCode(0);
                return false;
            }
            status = header.optInt("status");
            setErrorCode(status);
            switch (status) {
                case 1:
                    markId = header.optString("markid");
                    break;
                case 6:
                    break;
                // No break: after storing markid, status 4 falls into default and reports failure.
                case 4:
                    markId = header.optString("markid");
                default:
                    return false;

            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected JSONObject extractBody(String json) throws Exception {
        if (status != 1 && status != 6) return null;
        JSONObject response = new JSONObject(json);
        if (isNullJson(response)) return null;
        JSONObject header = response.optJSONObject("body");
        // An empty body object counts as missing, so parse throws ParseException for it.
        if (isNullJson(header) || TextUtils.equals(header.toString(), "{}")) {
            return null;
        }
        return header;
    }

}
