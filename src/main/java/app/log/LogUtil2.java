package app.log;

import android.util.Log;

/**
 * The log of the search and account screens: tag and message to the platform log; debug lines
 * only while debugging is on.
 */
public class LogUtil2 {
    public static boolean debugEnabled = true;

    public static void setDebug(boolean debug) {
        debugEnabled = debug;
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void print(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
