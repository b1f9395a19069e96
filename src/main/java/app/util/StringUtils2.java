package app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import com.letv.core.utils.MD5;

/**
 * String helpers of the account library.
 */
public class StringUtils2 {

    /** A value for a url query (UTF-8). */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** The value of a url query read back (UTF-8). */
    public static String decode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    /** A cache file name for the key: lower case letters, digits, '_' and '-'; a long key by its md5. */
    public static String toSafeFileName(String key) {
        if (key == null) {
            return null;
        }
        String name = key.toLowerCase().replaceAll("[^a-z0-9_-]", "_");
        return name.length() > 64 ? MD5.MD5Encode(key) : name;
    }
}
