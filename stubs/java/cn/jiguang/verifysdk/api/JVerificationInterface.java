package cn.jiguang.verifysdk.api;

import android.content.Context;

/**
 * Stand-in for the JVerification (carrier one-tap login) SDK's entry class. There is no carrier
 * here: init, checkVerifyEnable and loginAuth report failure, so one-tap login is never offered
 * and the app falls back to its SMS login.
 */
public class JVerificationInterface {

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Whether the network can verify the phone number with its carrier: never here. */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    /** Carrier one-tap login: there is no carrier here, so it fails (not 6000). */
    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        listener.onResult(-1, "no carrier verification on this device", null, null);
    }

    public static void init(Context context, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onResult(-1, "no carrier verification on this device");
        }
    }
}
