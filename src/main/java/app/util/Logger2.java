package app.util;

import android.util.Log;

/**
 * The log of the account requests: a message, or a tag and a message.
 */
public class Logger2 {
    private static final String TAG = "Account";

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
