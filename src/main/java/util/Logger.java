package util;

import android.util.Log;

/**
 * The error log of the http requests.
 */
public class Logger {
    private static final String TAG = "Http";

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
