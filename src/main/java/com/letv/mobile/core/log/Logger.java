package com.letv.mobile.core.log;

import com.letv.core.utils.LogInfo;

/**
 * Log of the mobile core library, written through the app's log.
 */
public class Logger {

    public static void i(String tag, String msg) {
        LogInfo.log(tag, msg);
    }

    public static void d(String tag, String msg) {
        LogInfo.log(tag, msg);
    }
}
