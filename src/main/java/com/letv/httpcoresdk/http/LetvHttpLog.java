/*
 * Writes Android log lines under the LOG tag at four levels. Each method does nothing unless
 * LetvHttpConstant.isDebug is true.
 */
package com.letv.httpcoresdk.http;

import android.util.Log;

public final class LetvHttpLog {

    public static void d(String msg) {
        if (LetvHttpConstant.isDebug) {
            // In every level, a null message is replaced with the text null before it reaches Log.
            Log.d(LetvHttpConstant.LOG, msg == null ? "null" : msg);
        }
    }

    public static void e(String msg) {
        if (LetvHttpConstant.isDebug) {
            Log.e(LetvHttpConstant.LOG, msg == null ? "null" : msg);
        }
    }

    public static void w(String msg) {
        if (LetvHttpConstant.isDebug) {
            Log.w(LetvHttpConstant.LOG, msg == null ? "null" : msg);
        }
    }

    public static void i(String msg) {
        if (LetvHttpConstant.isDebug) {
            Log.i(LetvHttpConstant.LOG, msg == null ? "null" : msg);
        }

    }
}
