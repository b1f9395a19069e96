/*
 * Builds launch intents for the live player by writing extras into the intent from getIntent and
 * returning this, so calls can be chained. The mode extra selects the launch kind. MODE_LIVE
 * carries a live id with full-screen, ad and status flags. MODE_LIVE_STREAM carries a stream code
 * and URL, and MODE_LUNBO_WEISHI carries a channel id and page index. LiveIntentParams is a
 * separate plain holder for similar values.
 */
package com.letv.android.client.commonlib.messagemodel;

import android.content.Context;
import android.content.Intent;

import com.letv.core.messagebus.config.LeIntentConfig;

/**
 * 直播相关配置信息
 */
public class LiveConfig extends LeIntentConfig {

    public static final int LIVE_TYPE_TELECAST_PLAY = 2;

    /**
     * 直播模式
     */
    public static final int MODE_LIVE = 0;

    /**
     * 自定义流直播
     */
    public static final int MODE_LIVE_STREAM = 1;
    /**
     * Shares the value 2 with LIVE_TYPE_TELECAST_PLAY, so an int compared against both cannot tell
     * them apart.
     */
    public static final int MODE_LUNBO_WEISHI = 2;
    public static final String INTENT_KEY_MODE = "mode";
    public static final String INTENT_KEY_LIVEID = "liveid";
    public static final String INTENT_KEY_STREAMCODE = "stream_code";
    public static final String INTENT_KEY_STREAMURL = "stream_url";
    public static final String INTENT_KEY_ONLY_FULL = "onlyfull";
    public static final String INTENT_KEY_CHANNELID = "channelid";
    public static final String INTENT_KEY_CAN_PLAY_AD = "canplayad";
    public static final String INTENT_KEY_PAGEINDEX = "pageIndex";
    public static final String INTENT_KEY_LIVE_STATUS = "live_status";

    public LiveConfig(Context a) {
        super(a);
    }

    public LiveConfig launchLive(String liveId) {
        // Uses onlyFull false, canPlayAd true and no status; for liveId "42" the intent gets mode
        // 0, liveid "42", onlyfull false, canplayad true and a null live_status.
        return launchLive(liveId, false, true, null);
    }

    /**
     * Writes pageIndex 0 first, with a literal key equal to INTENT_KEY_PAGEINDEX, then applies the
     * same defaults as launchLive(String).
     */
    public LiveConfig homeLaunchLive(String liveId) {
        Intent intent = getIntent();
        intent.putExtra("pageIndex", 0);
        return launchLive(liveId, false, true, null);
    }

    public LiveConfig launchLiveFull(String liveId) {
        // Same as launchLive(String) except that onlyFull is true.
        return launchLive(liveId, true, true, null);
    }

    public LiveConfig launchLive(String liveId, boolean onlyFull, boolean canPlayAd, String liveStatus) {
        Intent intent = getIntent();
        intent.putExtra(INTENT_KEY_MODE, MODE_LIVE);
        intent.putExtra(INTENT_KEY_LIVEID, liveId);
        intent.putExtra(INTENT_KEY_ONLY_FULL, onlyFull);
        intent.putExtra(INTENT_KEY_CAN_PLAY_AD, canPlayAd);
        // A null liveStatus is still put, so the live_status key is present with a null value.
        intent.putExtra(INTENT_KEY_LIVE_STATUS, liveStatus);
        return this;
    }

    /**
     * Stream launches always set onlyfull and canplayad to true and write no live id.
     */
    public LiveConfig launchLiveWithStream(String streamCode, String streamUrl) {
        Intent intent = getIntent();
        intent.putExtra(INTENT_KEY_MODE, MODE_LIVE_STREAM);
        intent.putExtra(INTENT_KEY_STREAMCODE, streamCode);
        intent.putExtra(INTENT_KEY_STREAMURL, streamUrl);
        intent.putExtra(INTENT_KEY_ONLY_FULL, true);
        intent.putExtra(INTENT_KEY_CAN_PLAY_AD, true);
        return this;
    }

    /**
     * 启动轮播卫视
     */
    public LiveConfig launchLunboWeishi(String channelid, int pageIndex) {
        // Writes only mode, channel id, ad flag and page index; no onlyfull or liveid extra is set
        // here.
        Intent intent = getIntent();
        intent.putExtra(INTENT_KEY_MODE, MODE_LUNBO_WEISHI);
        intent.putExtra(INTENT_KEY_CHANNELID, channelid);
        intent.putExtra(INTENT_KEY_CAN_PLAY_AD, true);
        intent.putExtra(INTENT_KEY_PAGEINDEX, pageIndex);
        return this;
    }

    /**
     * Plain holder with no constructor; every field starts null and is assigned one by one.
     */
    public static class LiveIntentParams {

        public Context context;
        public String streamCode;
        public String streamUrl;
        public String liveId;
        public String channelId;
        public String programName;
        public String liveStatus;
    }
}
