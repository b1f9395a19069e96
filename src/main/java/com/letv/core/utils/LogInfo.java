package com.letv.core.utils;

import android.util.Log;

/**
 * The app's log: a tag and the pieces of a message, joined.
 */
public class LogInfo {
    private static final String DEFAULT_TAG = "letv";
    private static final String STATISTICS_TAG = "Statistics";

    public static void log(String msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void log(String tag, Object... msgs) {
        StringBuilder builder = new StringBuilder();
        if (msgs != null) {
            for (Object msg : msgs) {
                builder.append(msg);
            }
        }
        Log.d(tag == null ? DEFAULT_TAG : tag, builder.toString());
    }

    public static void LogStatistics(String msg) {
        Log.d(STATISTICS_TAG, String.valueOf(msg));
    }
}
