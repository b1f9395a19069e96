package com.letv.core.config;

import java.nio.charset.Charset;

/**
 * The build's configuration: the product code (pcode) and keys that the requests carry, and the
 * flags of the build's flavour (debug, test api, the leading and new-leading editions).
 */
public class LetvConfig {
    /** Seconds after which a request counts as slow in the request statistics. */
    public static double SLOW_TIME_OUT = 1.5;

    private static final String PCODE = "010110000";
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String CLIENT_ID = "android_phone";
    private static final String HK_CLIENT_ID = "android_phone_hk";
    /** Marks the channel block at the end of the package file (LeadingFileReader). */
    private static final byte[] MAGIC = "LETVCHNL".getBytes(Charset.forName("UTF-8"));

    /** The phone maker's push service (LetvPushBaseIntentService binds it). */
    private static final String PUSH_SERVICE = "com.stv.stvpush";

    private static boolean sDebug = false;
    private static boolean sForTest = false;

    public static String getPcode() {
        return PCODE;
    }

    public static String getAppKey() {
        return APP_KEY;
    }

    public static String getClientId() {
        return CLIENT_ID;
    }

    public static String getHKClientID() {
        return HK_CLIENT_ID;
    }

    public static byte[] getMagic() {
        return MAGIC.clone();
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static boolean isForTest() {
        return sForTest;
    }

    /** The leading edition is another build of the client; this is the phone client. */
    public static boolean isLeading() {
        return false;
    }

    /** The edition on the phone maker's own phones: they carry its push service, which the push receivers serve. */
    public static boolean isNewLeading() {
        try {
            com.letv.core.BaseApplication.getInstance().getPackageManager().getPackageInfo(PUSH_SERVICE, 0);
            return true;
        } catch (Exception notThere) {
            return false;
        }
    }

    public static boolean isNewLePhone() {
        return false;
    }
}
