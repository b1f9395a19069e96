/*
 * Looks up a replacement for a key in a static map, falling back to the key itself when no
 * non-null value is stored.
 */
package mapping;

import java.util.HashMap;

public class ReplacementMap {
    private static HashMap<String, String> mapping = new HashMap<String, String>();
    public static String resolve(String key){

        return  (   (mapping.get(key)==null)?
                key:
                mapping.get(key)
        );
    }
}
