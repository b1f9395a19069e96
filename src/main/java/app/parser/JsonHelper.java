/*
 * Wraps the org.json opt lookups so subclasses read values without exceptions: an absent or
 * mistyped key gives 0 for numbers, null for arrays and objects, and an empty string for strings.
 */
package app.parser;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonHelper {

    protected boolean isNullJson(JSONObject json) {
        // Also true for the JSONObject.NULL sentinel, which stands for a parsed JSON null.
        return json == null || JSONObject.NULL.equals(json);
    }

    protected int getInt(JSONObject json, String key) {
        return json.optInt(key);
    }

    protected JSONArray getJsonArray(JSONObject json, String key) {
        return json.optJSONArray(key);
    }

    protected JSONObject getJsonObjectAt(JSONArray json, int position) {
        return json.optJSONObject(position);
    }

    protected JSONObject getJsonObject(JSONObject json, String key) {
        return json.optJSONObject(key);
    }

    protected long getLong3(JSONObject json, String key) {
        return json.optLong(key);
    }

    protected String getStringAt(JSONArray json, int key) {
        return json.optString(key, "");
    }

    protected String getString(JSONObject json, String key) {
        return json.optString(key, "");
    }

    // 是否包含Key
    public boolean hasKey(JSONObject json, String key) {
        // Unlike the getters above, this calls has directly and needs a non-null object.
        return json.has(key);
    }

}
