package com.zallavo.utils;

import android.util.Log;

/**
 * Log output of the video views and the decoder.
 */
public class LogTag {
    public static void i(String msg) {
        Log.i("LogTag", msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
