package com.letv.component.utils;

import android.util.Log;

/**
 * Debug log of the component library: tag and message to the platform log.
 */
public class DebugLog {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
