/*
 * Writes debug and error messages to logcat under LetvHttpConstant.LOG, only while isDebug is on,
 * and prints "null" for null messages.
 */
package com.letv.component.core.http;

import android.util.Log;

/**
 * 网络请求中一些数据打印
 */
public final class LetvHttpLog {

    public static void Log(String response) {
        if (LetvHttpConstant.isDebug) {
            // Logcat calls take the message as a string, so null becomes the text "null".
            if (response == null) {
                response = "null";
            }
            Log.d(LetvHttpConstant.LOG, response);
        }
    }

    public static void Err(String response) {
        if (LetvHttpConstant.isDebug) {
            if (response == null) {
                response = "null";
            }
            Log.e(LetvHttpConstant.LOG, response);
        }
    }

}
