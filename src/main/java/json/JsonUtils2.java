/*
 * Wraps a JSONObject key-presence check for callers.
 */
package json;

import org.json.JSONObject;

public class JsonUtils2 {
    public boolean hasKey(JSONObject data, String key) {
        return data.has(key);
    }
}
