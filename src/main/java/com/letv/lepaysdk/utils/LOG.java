package com.letv.lepaysdk.utils;

import android.util.Log;

/** The pay SDK's log, under one tag. */
public class LOG {

    private static final String TAG = "LePaySDK";

    public static void logD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logI(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /** The message with the method that called depth frames up (1 the caller of logI). */
    public static void logI(String msg, int depth) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String where = depth < stack.length ? stack[depth].getClassName() + "." + stack[depth].getMethodName() + ": " : "";
        Log.i(TAG, where + msg);
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
