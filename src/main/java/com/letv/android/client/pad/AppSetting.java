/*
 * Holds the client's process-wide settings as static fields: request parameters, the string codes
 * compared against album data and mutable values passed between screens. ActivityManager resets
 * PLAY_POSITION to 0 before each play launch and writes shareOrder before opening the share
 * screen.
 */
package com.letv.android.client.pad;

public class AppSetting {
    public static final String DEBUG_TAG = "DDF";
    public static final boolean DEBUG = true;
    public static String domain = "app.m.letv.com/android/";
    public static String VTYPE;
    public static String SOURCE;
    public static String PARTNER = "-";
    public static String UUID = null;
    public static String PCODE = null;
    public static final String APP = "letv";
    public static final String OS = "android";
    public static final String XID = "110";

    public static final int CHANNEL_PAGE_NUM = 40;

    public static final String UPGRADE_ONE = "1";
    public static final String UPGRADE_TWO = "2";
    public static String CLIENT_VERSION;
    /**
     * String codes for an album's at field. ActivityManager compares them with equals, so they
     * must match the exact string form, for example "2" for play.
     */
    public static final String AT_PLAY = "2";
    public static final String AT_DETIAL = "1";
    public static final String AT_ZHIBO = "3";
    public static final String AT_WEBPAG = "4";
    public static final String AT_WEBPAGE = "5";
    public static final String AT_JINGPIN = "7";
    public static final String AT_SPECIAL = "6";
    public static final String VRS_ABLUM = "1";
    public static final String VRS_EPISODE = "3";
    public static final String IS_EPISODE = "1";
    public static final String NOT_EPISODE = "2";
    public static final String PTV_EPISODE = "2";
    public static String LANGUAGE = "CN";
    public static String SUGGEST_NUM = "50";

    /**
     * A shared mutable position that ActivityManager sets to 0 before each online or local play
     * launch.
     */
    public static int PLAY_POSITION = 0;
    public static class Intent {
        public static final String PLAY_INTENT = "com.letv.android.client.pad.INTENT.PLAY";
    }

    /**
     * Put into the payment bundle as a Serializable by gotoPaymentFrameActivity.
     */
    public static enum Payment_Service {
        charge,//充值
        consume
    }
    
    public static String ALLOWFOREIGH="0";
    public static String UN_ALLOWFOREIGH="1";
    public static String UN_FOREIGH_DOWN="2";
    public static String UN_FOREIGH_DOWN_PALY="3";
    
    /**
     * Set by each gotoShareTabActivity call, so it holds the order from the latest share.
     */
    public static String shareOrder;
}
