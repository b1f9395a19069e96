package helper;

import com.google.gson.Gson;

/**
 * Turns a bean into its JSON text and JSON text back into a bean of the given class (the app
 * widget's card list, the network check beans' toString).
 */
public class ObjectStringHelper {
    private static final Gson GSON = new Gson();

    public static <T> T toObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String stringify(Object object) {
        return GSON.toJson(object);
    }
}
