package log;

import android.util.Log;

/**
 * Debug log of the feed screens: tag and message, and errors with their stack trace.
 */
public class DebugLog2 {
    private static final String TAG = "DebugLog";

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** All the pieces joined into one line. */
    public static void logAll(String tag, Object... msgs) {
        StringBuilder builder = new StringBuilder();
        for (Object msg : msgs) {
            builder.append(msg);
        }
        Log.d(tag, builder.toString());
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logException(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static String tag(Class<?> clazz) {
        return getTag(clazz);
    }

    /** The log tag of a class: its simple name. */
    public static String getTag(Class<?> clazz) {
        return clazz.getSimpleName();
    }
}
