package com.letv.sdk.upgrade.utils;

import android.util.Log;

/** The upgrade SDK's log, under one tag a class. */
public class Logger {
    private static final String PREFIX = "UpgradeSdk-";
    private final String mTag;

    public Logger(String tag) {
        mTag = tag;
    }

    public void d(String msg) {
        d(mTag, msg);
    }

    public void i(String msg) {
        i(mTag, msg);
    }

    public void w(String msg) {
        w(mTag, msg);
    }

    public void e(String msg) {
        e(mTag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }
}
