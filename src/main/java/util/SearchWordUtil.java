package util;

/**
 * Turns a search word into the id part of a report gid, the way the ad binder does:
 * the word's hash code.
 */
public class SearchWordUtil {

    public static String encode(String word) {
        return String.valueOf(word.hashCode());
    }
}
