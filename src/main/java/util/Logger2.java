package util;

import android.util.Log;

/**
 * The log of the account parsers: a message, or a tag and a message.
 */
public class Logger2 {
    private static final String TAG = "Parser";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
