package cn.jiguang.verifysdk.api;

import android.content.Context;

/**
 * Stand-in for the JVerification (carrier one-tap login) SDK's entry class. There is no carrier
 * here: init reports failure, so one-tap login is never offered.
 */
public class JVerificationInterface {

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onResult(-1, "no carrier verification on this device");
        }
    }
}
