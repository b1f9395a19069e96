/*
 * Holds the string keys and the int message codes for ad events. The message codes are fixed
 * offsets from one base value, so moving MSG_BASE shifts every code with it.
 */
package com.letv.ads.constant;


public interface AdEventConstant {
    String KEY_AD = "adInfo";
    /**
     * Holds the same string as AdMapKey.KEY_AD_POSITION, so both constants name one map key.
     */
    String KEY_AD_SHOW_POSITION = "key_ad_position";
    String KEY_AD_CLICK_ID = "key_ad_click_id";
    interface BaseEventConstant {
        int MSG_BASE = 100;

        /**
         * With MSG_BASE = 100 this is 102; the shown codes run 102 to 117, and no constant takes
         * 101.
         */
        int MSG_AD_CLICK = MSG_BASE + 2;

        int MSG_AD_INIT_COMPLETE = MSG_BASE + 3;

        int MSG_AD_PLAY_START = MSG_BASE + 4;

        int MSG_AD_PLAY_PAUSED = MSG_BASE + 5;

        int MSG_AD_PLAY_RESUMED = MSG_BASE + 6;

        int MSG_AD_PLAY_COMPLETE = MSG_BASE + 7;

        int MSG_AD_PLAY_ERROR = MSG_BASE + 8;

        int MSG_AD_LOAD_ERROR = MSG_BASE + 9;

        int MSG_APK_DOWNLOAD_START = MSG_BASE + 10;

        int MSG_APK_DOWNLOAD_END = MSG_BASE + 11;

        int MSG_APK_INSTALL_START = MSG_BASE + 12;

        int MSG_APK_INSTALL_END = MSG_BASE + 13;

        int MSG_AD_DEEPLINK = MSG_BASE + 14;

        int MSG_AD_CALL_APP = MSG_BASE + 15;

        int MSG_AD_DIAL = MSG_BASE + 16;

        int MSG_AD_OPEN_APPSTORE = MSG_BASE + 17;
    }
}
