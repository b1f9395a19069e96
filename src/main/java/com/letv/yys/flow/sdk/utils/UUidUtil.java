/*
 * Builds ids of the form prefix_millis_counter, using the app id or "register" as the prefix; for
 * example, app id 7 gives "7_<millis>_1" on the first call.
 */
package com.letv.yys.flow.sdk.utils;

public class UUidUtil {
    private static long currIndex = 0L;

    public static String getUuid(Long appId) {
        String uuid = "";
        if (appId != null) {
            uuid = "" + appId;
        } else {
            uuid = "register";
        }
        uuid += "_";
        uuid += System.currentTimeMillis();
        // The counter is static, so it keeps rising across all calls in the process.
        currIndex++;
        uuid += "_";
        uuid += currIndex;
        return uuid;
    }

    public static void main(String[] args) {

    }
}
