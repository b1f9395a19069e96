/*
 * Defines integer and string codes for ads in nested interfaces. Entrance and AdBanType use one
 * distinct bit per constant, so several can be OR-ed into one int and tested with a mask.
 * AdRequestType, AdZoneType and PlayType instead hold plain enumerated values that are compared
 * directly.
 */
package com.letv.ads.constant;

public class AdConstant {

    public interface Entrance {
        /**
         * Each entrance is its own bit, from DEFAULT = 1 through AD_CARD = 1 << 8 = 256, so
         * LIVE_HALL | SMALL_WINDOW = 2 | 16 = 18 keeps both flags.
         */
        int DEFAULT = 0x01;

        int LIVE_HALL = 0x01 << 1;

        int LIVE_SUBCLASSIFICATION = 0x01 << 2;

        int REGIONAL_OPERATION = 0x01 << 3;

        int SMALL_WINDOW = 0x01 << 4;

        int GOOGLE_IMA = 0x01 << 5;

        int HOT_CHANNEL = 0x01 << 6;

        int AD_BANTAB = 0x01 << 7;

        int AD_CARD = 0x01 << 8;
    }

    public interface AdBanType {
        /**
         * Ban reasons are bits 1, 2, 4, 8 and 16, so one int can carry several reasons at once.
         */
        int AD_ID_FORBID = 0x1 , AD_NO_MERGER_ERR = 0x1 << 1, AD_NO_COPYRIGHT = 0x1 << 2,AD_IP_LIMIT = 0x1 << 3 , AD_TRYLOOK_LIMIT = 0x1 << 4;
    }

    public interface AdRequestType {
        int NORMAL = 0;
        int PULL_REFRESH = 1;
        int LOAD_MORE = 2;
    }

    /**
     * Zone codes are not consecutive and not declared in numeric order (TEXTLINK = 11 follows
     * PLAY_BANNER = 12), so no range check or array index can rely on their order.
     */
    public interface AdZoneType {
        int SPLASH_SCREEN = 0;
        int FOCUS = 1;
        int BANNER = 2;
        int ALERT = 3;
        int KEYWORD = 4;
        int PREROLL = 5;
        int PAUSE = 6;
        int OVERLAY = 7;
        int FLOATBALL = 8;

        int PLAY_BANNER = 12;
        int TEXTLINK = 11;

        int FEATURE = 13;

        int MIDROLL = 14;

        int BUY_BY_WATCHING = 21;

        int CHANNEL_FOCUS = 18;

        int HOMEPAGE_BANNER = 19;
        int CHANNEL_PAGE_BANNER = 33;
        int HOME_FEED = 38;
        int CHANNEL_FEED = 39;
        int SHORT_VIDEO_FEED = 36;


    }


    public interface PlayType {
        int VOD = 0;
        int LIVE = 1;
        int LOOP = 2;
        int OFFLINE = 3;
    }

    public interface ReqSeverType {
        String SSP = "ssp";
    }
}
