package com.letv.core.utils;

import android.content.Context;

import java.util.UUID;

/**
 * The statistics of user actions, errors, logins and plays. Each report is put together as
 * "key=value" pairs and handed to the statistics log (LogInfo.LogStatistics); the analytics
 * service that the reports were sent to is outside this app.
 */
public class StatisticsUtils {

    /** Whether the play was started from a recommendation, and its recommendation id. */
    public static class PlayStatisticsRelateInfo {
        public boolean mIsRecommend;
        public String mReid;
    }

    /** The push message that started the app. */
    public static class StatisticsPushData {
        public String mContentType = "";
        public String mType = "";
        public String mAllMsg = "";
    }

    public static PlayStatisticsRelateInfo sPlayStatisticsRelateInfo = new PlayStatisticsRelateInfo();
    public static StatisticsPushData sStatisticsPushData = new StatisticsPushData();
    public static long mClickImageForPlayTime;
    public static boolean mIsHomeClicked;
    public static String mType;
    public static String sCardVideofragId;
    public static int sCont = -1;
    public static String sFrom = "";
    public static boolean sIsCardVideo;
    public static boolean sIsChannelVideo;
    public static boolean sIsSpecialInterrupt;
    public static String sLastPlayRef = "";
    public static String sLoginRef;
    public static String sMStartType;
    public static boolean sPlayFromCard;

    private static final String APP_RUN_ID = UUID.randomUUID().toString();
    private static boolean sFirstPlay = true;
    private static String sActionCode;
    private static String sActionRank;
    private static String sActionPageId;
    private static String sActionFragId;
    private static String sActionReid;

    private static void report(String type, Object... pairs) {
        StringBuilder builder = new StringBuilder(type);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                builder.append('&').append(pairs[i]).append('=').append(pairs[i + 1]);
            }
        }
        LogInfo.LogStatistics(builder.toString());
    }

    public static void statisticsActionInfo(Context context, Object pageId, Object acode, Object fl, Object name,
                                            Object wz, Object props) {
        report("action", "pageid", pageId, "acode", acode, "fl", fl, "name", name, "wz", wz, "props", props);
    }

    public static void statisticsActionInfo(Context context, Object pageId, Object acode, Object fl, Object name,
                                            Object wz, Object props, Object cid, Object pid, Object vid, Object zid,
                                            Object lid) {
        report("action", "pageid", pageId, "acode", acode, "fl", fl, "name", name, "wz", wz, "props", props,
                "cid", cid, "pid", pid, "vid", vid, "zid", zid, "lid", lid);
    }

    public static void statisticsActionInfo(Context context, Object pageId, Object acode, Object fl, Object name,
                                            Object wz, Object props, Object cid, Object pid, Object vid, Object zid,
                                            Object lid, Object reid, Object rank, Object bucket, Object area,
                                            Object ref, Object cms, Object ext) {
        report("action", "pageid", pageId, "acode", acode, "fl", fl, "name", name, "wz", wz, "props", props,
                "cid", cid, "pid", pid, "vid", vid, "zid", zid, "lid", lid, "reid", reid, "rank", rank,
                "bucket", bucket, "area", area, "ref", ref, "cms", cms, "ext", ext);
    }

    public static void statisticsErrorInfo(Context context, Object errorCode, Object props, Object errorMsg,
                                           Object cid, Object pid, Object vid, Object zid, Object lid, Object st) {
        report("error", "err", errorCode, "props", props, "msg", errorMsg, "cid", cid, "pid", pid, "vid", vid,
                "zid", zid, "lid", lid, "st", st);
    }

    public static void statisticsErrorInfo(Context context, Object errorCode, Object props, Object errorMsg,
                                           Object littleCode, Object bigCode, Object drmCode, Object mediaCode,
                                           Object vid, Object zid, Object lid, Object drmStatus) {
        report("error", "err", errorCode, "props", props, "msg", errorMsg, "little", littleCode, "big", bigCode,
                "drm", drmCode, "media", mediaCode, "vid", vid, "zid", zid, "lid", lid, "drmstatus", drmStatus);
    }

    public static void statisticsLoginAndEnv(Context context, int type, boolean success) {
        report("login", "type", type, "success", success);
    }

    public static void statisticsSettings() {
        report("settings");
    }

    public static void submitLocalErrors(Context context) {
        report("submit", "apprunid", APP_RUN_ID);
    }

    /** Remembers the position of the action that leads to the next play. */
    public static void setActionProperty(Object code, Object rank, Object pageId) {
        setActionProperty(code, rank, pageId, null, null);
    }

    public static void setActionProperty(Object code, Object rank, Object pageId, Object fragId, Object reid) {
        sActionCode = code == null ? null : String.valueOf(code);
        sActionRank = rank == null ? null : String.valueOf(rank);
        sActionPageId = pageId == null ? null : String.valueOf(pageId);
        sActionFragId = fragId == null ? null : String.valueOf(fragId);
        sActionReid = reid == null ? null : String.valueOf(reid);
    }

    /** Where the play came from, as the play reports carry it. */
    public static String getPlayInfoRef() {
        StringBuilder builder = new StringBuilder();
        builder.append(sActionPageId == null ? "-" : sActionPageId).append('_');
        builder.append(sActionCode == null ? "-" : sActionCode).append('_');
        builder.append(sActionRank == null ? "-" : sActionRank);
        if (sActionFragId != null) {
            builder.append('_').append(sActionFragId);
        }
        if (sActionReid != null) {
            builder.append('_').append(sActionReid);
        }
        return builder.toString();
    }

    public static String getPlayInfoRef(Object fromSource, boolean withFrom) {
        String ref = getPlayInfoRef();
        return withFrom && fromSource != null ? ref + "_" + fromSource : ref;
    }

    public static String getPageId() {
        return sActionPageId;
    }

    public static String getLivePageId(Object liveType) {
        return "live_" + liveType;
    }

    public static String getApprunId(Context context) {
        return APP_RUN_ID;
    }

    /** The download speed of the current play; not measured here. */
    public static String getSpeed() {
        return "-";
    }

    /** The error code of a failed request: the album's code with the request state. */
    public static String getSubErroCode(Object state, Object hull, boolean isAlbum, Object errorCode) {
        return errorCode + "_" + state;
    }

    public static boolean isFirstPlay() {
        return sFirstPlay;
    }

    public static void setFirstPlay(boolean firstPlay) {
        sFirstPlay = firstPlay;
    }

    public static void record(boolean isAction, Object pageId, Object name, Object wz, Object acode, Object props,
                              Object fl, Object extra) {
        report(isAction ? "action" : "pv", "pageid", pageId, "name", name, "wz", wz, "acode", acode,
                "props", props, "fl", fl, "extra", extra);
    }
}
