/*
 * Stand-in for the data statistics SDK (com.letv.datastatistics, a library jar that is not
 * in the sources and that no registry serves). Only the members that the app calls.
 * The start-up status request is real: it is fetched from the content stand-in. The reporting
 * calls go to an analytics service, which is not rebuilt: they are only logged.
 */
package com.letv.datastatistics;

import android.content.Context;
import android.util.Log;

import com.letv.core.network.volley.Volley;
import com.letv.datastatistics.bean.StatisticsPlayInfo;
import com.letv.datastatistics.entity.DataStatusInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DataStatistics {
    private static final String TAG = "DataStatistics";
    /** The status API of the statistics servers. */
    private static final String STATUS_URL = "http://stats.invalid/android/dynamic.php?mod=mob&ctl=status&act=index&pcode=%1$s";
    private static final DataStatistics sInstance = new DataStatistics();

    public static DataStatistics getInstance() {
        return sInstance;
    }

    /** The run id and the device's uuid that the reports carry, as the app last set them. */
    private static String sAppRunId;
    private static String sUuid;

    public static String getAppRunId(Context context, boolean isExp) {
        return sAppRunId;
    }

    public static void setAppRunId(Context context, String appRunId) {
        sAppRunId = appRunId;
    }

    public static String getUuid(Context context, boolean isExp) {
        return sUuid;
    }

    public static void setUuid(Context context, String uuid) {
        sUuid = uuid;
    }

    /** The client's start-up settings, or null when the request fails. */
    public DataStatusInfo getDataStatusInfo(Context context, String pcode) throws Exception {
        String url = Volley.toServerUrl(String.format(STATUS_URL, pcode));
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            return null;
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        conn.disconnect();
        JSONObject json = new JSONObject(out.toString("UTF-8"));
        return DataStatusInfo.parse(json.has("body") ? json.getJSONObject("body") : json);
    }

    public void sendUserInfo(Context context, String uid, String pcode, String source) {
        Log.d(TAG, "user " + uid + " " + pcode + " " + source);
    }

    public void sendDownloadInfo(Context context, String act, String info, String uid, String pcode) {
        Log.d(TAG, "download " + act + " " + info);
    }

    public void sendVideoInfo(Context context, String cid, String pid, String vid, String mmsid, String ddUrl,
            String realUrl, String completeStatus, int loadingTime, int bufferCount, String playedTime, String from,
            String errorCode, String definition, String uid, String pcode, String platform, String source,
            String type, String vlen, String ptid) {
        Log.d(TAG, "video " + vid + " " + realUrl + " " + completeStatus + " " + playedTime);
    }

    /** A play's "init" report. */
    public void sendPlayInfoInitAction(Context context, String ver, String p, String actionCode, String err,
            String playTime, String pt, String uid, String uuid, String cid, String pid, String vid, String vlen,
            String code, String vvc, String netType, String ip, String ref, String params, String s1, String s2,
            String pcode, String s3, String zid, String sdkVersion, String timeout, int flag, String source,
            StatisticsPlayInfo info) {
        Log.d(TAG, "play " + actionCode + " " + uuid + " " + vid + " " + params + " " + info);
    }

    /** A play's "play" report (the play started). */
    public void sendPlayInfoPlayAction(Context context, String ver, String p, String actionCode, String err,
            String playTime, String pt, String uid, String uuid, String cid, String pid, String vid, String vlen,
            String code, String vvc, String netType, String ip, String ref, String params, String s1, String s2,
            String pcode, String s3, String zid, String loadTime, String s4, int flag, int type, String source,
            StatisticsPlayInfo info) {
        Log.d(TAG, "play " + actionCode + " " + uuid + " " + vid + " " + params + " " + info);
    }

    /** Any other report of a play (time, end, loadend, launch, ...). */
    public void sendPlayInfoOtherAction(Context context, String ver, String p, String actionCode, String err,
            String playTime, String pt, String uid, String uuid, String cid, String pid, String vid, String vlen,
            String code, String vvc, String netType, String ip, String ref, String params, String s1, String s2,
            String pcode, String s3, String zid, int flag, String source, StatisticsPlayInfo info) {
        Log.d(TAG, "play " + actionCode + " " + playTime + " " + uuid + " " + vid + " " + params + " " + info);
    }
}
