/*
 * Sends recommendation click and exposure reports as GET requests queued from a thread pool, so
 * callers never wait and no response is read here. exposureReport builds the query string itself,
 * while waterFallExposureReport takes its URL from LetvUrlMaker and tags the request. getUuid and
 * getAppRunId read cached ids from DataStatistics and create and store new ones when the cache is
 * empty, so later reports reuse the same values. replaceStr turns empty, "0" and "-1" ids into
 * "-".
 */
package com.letv.core.recommenddatareport;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.datastatistics.DataStatistics;
import com.letv.datastatistics.http.ThreadPoolManager;
import com.letv.datastatistics.util.DataUtils;

public class RecommendDataReportUtils {

    /**
     * Set as the tag on waterfall requests only, so those can be told apart from exposureReport
     * requests, which carry no tag.
     */
    public final static String MCN_REC_WATER_FALL_EXPOSE_REQUEST_TAG = "MCN_REC_WATER_FALL_EXPOSE_REQUEST_TAG";

    /**
     * isClick picks action=click or action=expose. key is appended as given, while the id fields
     * pass through DataUtils.getData and then replaceStr.
     */
    public static void exposureReport(final Context context, boolean isClick, String key, String vid, String aid, String recId, String recSources, String expVarId, String fragId, String area) {
        final StringBuffer url = new StringBuffer();
        // lc uses the OAID when it is non-empty, otherwise the DuId, otherwise an empty string.
        // act_time records when the URL was built, not when it is sent. For example vid "0"
        // becomes "&vid=-" and a missing recId becomes "&rec_id=-".
        url.append("http://recommend.example/sarrs?")
                .append("action=" + (isClick ? "click" : "expose"))
                .append("&key=" + key)
                .append("&vid=" + replaceStr(DataUtils.getData(vid)))
                .append("&aid=" + replaceStr(DataUtils.getData(aid)))
                .append("&rec_id=" + replaceStr(DataUtils.getData(recId)))
                .append("&rec_sources=" + replaceStr(DataUtils.getData(recSources)))
                .append("&exp_var_id=" + replaceStr(DataUtils.getData(expVarId)))
                .append("&lc=" + DataUtils.getData(!TextUtils.isEmpty(PreferencesManager.getInstance().getLetvOaid()) ? PreferencesManager.getInstance().getLetvOaid() :
                        (!TextUtils.isEmpty(PreferencesManager.getInstance().getDuId()) ? PreferencesManager.getInstance().getDuId() : "")))
                .append("&uid=" + getUID())
                .append("&versiontype=" + getUID())
                .append("&appname=LetvAndroidPhoneClient")
                .append("&version=" + DataUtils.getData(DataUtils.getTrimData(DataUtils.getClientVersionName(context))))
                .append("&frag_id=" + replaceStr(DataUtils.getData(fragId)))
                .append("&sales_area=CN&from=mobile")
                .append("&rank=-")
                .append("&area=" + replaceStr(DataUtils.getData(area)))
                .append("&act_time=" + System.currentTimeMillis())
                .append("&eid=" + DataUtils.getData(getUuid(context, false)))
                .append("&session_id=" + DataUtils.getData(getAppRunId(context, false)));

        // The URL is fully built on the caller's thread and then read only by the pool task, which
        // sends a NETWORK_ONLY GET with no listener attached.
        ThreadPoolManager.getInstance().executeThreadWithPool(new Runnable() {
            @Override
            public void run() {
                new LetvRequest<>(Object.class).
                        setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).
                        setHttpMethod(VolleyRequest.HttpRequestMethod.GET).
                        setUrl(url.toString()).add();
            }
        });
    }

    /**
     * If DataStatistics has no run id, a new one from DataUtils.getAppRunID is stored back so
     * later calls return it; isExp affects only the read, not the store.
     */
    private static String getAppRunId(Context context, boolean isExp) {
        String appKey = DataStatistics.getAppRunId(context, isExp);
        if (TextUtils.isEmpty(appKey)) {
            appKey = DataUtils.getAppRunID(context);
            DataStatistics.setAppRunId(context, appKey);
        }
        return appKey;
    }

    /**
     * A logged-out user reports "-", the same placeholder that replaceStr uses for empty ids.
     */
    public static String getUID() {
        if (PreferencesManager.getInstance().isLogin()) {
            return PreferencesManager.getInstance().getUserId();
        }
        return "-";
    }

    /**
     * Follows the same read, generate and store pattern as getAppRunId, so the eid stays stable
     * after its first creation.
     */
    private static String getUuid(Context context, boolean isExp) {
        String uuid = DataStatistics.getUuid(context, isExp);
        if (TextUtils.isEmpty(uuid)) {
            uuid = DataUtils.getUUID(context);
            DataStatistics.setUuid(context, uuid);
        }
        return uuid;
    }

    /**
     * The URL is computed before queuing, so each request holds the isClick and recommendationId
     * values of its own call.
     */
    public static void waterFallExposureReport(boolean isClick, String recommendationId) {
        final String url = LetvUrlMaker.getRecWaterFallExposeUrl(isClick, recommendationId);
        ThreadPoolManager.getInstance().executeThreadWithPool(new Runnable() {
            @Override
            public void run() {
                new LetvRequest<>(Object.class).
                        setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).
                        setHttpMethod(VolleyRequest.HttpRequestMethod.GET).
                        setTag(MCN_REC_WATER_FALL_EXPOSE_REQUEST_TAG).
                        setUrl(url).add();
            }
        });
    }

    /**
     * Example: null, "", "0" and "-1" all return "-", while "12" is returned unchanged.
     */
    private static String replaceStr(String oldStr) {
        if (oldStr == null || "".equals(oldStr) || "0".equals(oldStr) || "-1".equals(oldStr)) {
            oldStr = "-";
        }
        return oldStr;
    }
}
