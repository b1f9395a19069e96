package com.letv.lepaysdk.utils;

import org.json.JSONObject;

/**
 * Reads one value from a JSON text by a path of keys: each key but the last names an object.
 * Gives null when the text does not parse or a key is missing.
 */
public class JsonUtils {

    @SuppressWarnings("unchecked")
    public static <T> T getData(String json, Class<T> type, String... path) {
        if (json == null || path == null || path.length == 0) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (int i = 0; i < path.length - 1; i++) {
                object = object.optJSONObject(path[i]);
                if (object == null) {
                    return null;
                }
            }
            String key = path[path.length - 1];
            if (!object.has(key) || object.isNull(key)) {
                return null;
            }
            if (type == String.class) {
                return (T) object.get(key).toString();
            }
            if (type == Integer.class) {
                return (T) Integer.valueOf(object.getInt(key));
            }
            if (type == Long.class) {
                return (T) Long.valueOf(object.getLong(key));
            }
            if (type == Boolean.class) {
                return (T) Boolean.valueOf(object.getBoolean(key));
            }
            return type.cast(object.get(key));
        } catch (Exception e) {
            return null;
        }
    }
}
