/*
 * Serializes an object to JSON with Gson using the given type. A null source or any Gson failure
 * yields an empty string.
 */
package sdk.util;

import com.google.gson.Gson;

public class JsonUtil2 {

    public static <T> String toJson2(T src, Class<T> type) {
        if (src != null) {
            try {
                final Gson gson = new Gson();
                return gson.toJson(src, type);
            } catch (Exception jsonException) {
                jsonException.printStackTrace();
            }
        }
        return "";
    }

}
