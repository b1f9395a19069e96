package com.letv.lepaysdk.utils;

import android.util.Log;

/** The SDK's library log, under the caller's tag. */
public class LibLogger {

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }
}
