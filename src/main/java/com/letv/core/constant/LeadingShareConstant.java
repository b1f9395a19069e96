/*
 * String and integer constants for sharing: minimum version strings, MIME types, result codes,
 * logo keys, platform ids, intent extra keys and show-mode values, grouped in nested interfaces.
 */
package com.letv.core.constant;

public class LeadingShareConstant {

    /**
     * Each version string ends in D, E or S, and each group below supplies one value per letter.
     */
    public static final String SUPPORT_VERSION_DEVELOPMENT = "5.5.273D";
    public static final String SUPPORT_VERSION_EXPERIENCE = "5.5.038E";
    public static final String SUPPORT_VERSION_STABLE = "5.5.009S";
    public static final String SUPPORT_011_DEVELOPMENT = "0.0.000D";
    public static final String SUPPORT_011_EXPERIENCE = "5.5.043E";
    public static final String SUPPORT_011_STABLE = "5.5.011S";

    public interface ShareReceiverSystemVersion {
        String MIN_VERSION_D = "5.5.230D";// 小于这个SDK不执行方法
        String MIN_VERSION_E = "5.5.031E";
        String MIN_VERSION_S = "5.5.008S";
    }

    public interface ShareContentType {
        String TEXT = "text";
        String TYPE_TEXT = "text/*";
        String TYPE_TEXT_PLAIN = "text/plain";
        String TYPE_IMAGE = "image/*";
        String TYPE_VIDEO = "video";
    }

    public interface ResultCode {
        int INT_VAL_0 = 0;
        int INT_VAL_1 = 1;
        /**
         * Despite its name, this code is -1.
         */
        int INT_VAL_0_1 = -1;
    }

    public interface ShareShowProLogo {
        /**
         * Dotted key strings, not numeric ids.
         */
        String Max1 = "share.max.share_show_max_logo";
        String MaxPlus = "share.max.share_show_max_plus_logo";
        String X3 = "share.x3.share_show_x3_logo";
        String X1 = "share.pro.share_show_pro_logo";
    }

    public interface SharePlatform {
        /**
         * Platform ids run 1 through 7, each distinct.
         */
        int PLATFORM_ID_WX_TIME_LINE = 1;
        int PLATFORM_ID_WX_FRIEND = 2;
        int PLATFORM_ID_SINA_WEIBO = 3;
        int PLATFORM_ID_QQ_ZONE = 4;
        int PLATFORM_ID_QQ_FRIEND = 5;
        int PLATFORM_ID_MMS = 6;
        int PLATFORM_ID_COPYLINK = 7;
    }

    /**
     * Extra keys kept as plain strings for passing share content.
     */
    public static final String SMS_BODY = "sms_body";
    public static final String SUBJECT = "subject";

    public interface ShareShowType {

        /**
         * Show-mode values are strings "1" and "2", so compare them as strings, not ints.
         */
        String PLAY_SHARE_SHOW_WAY_LETV = "1";
        String PLAY_SHARE_SHOW_WAY_ROM = "2";

    }

}
