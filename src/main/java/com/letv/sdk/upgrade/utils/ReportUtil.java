package com.letv.sdk.upgrade.utils;

import com.letv.sdk.upgrade.entity.UpgradeInfo;

/**
 * The upgrade SDK's reports of how a check, a download and a patch merge went (result 0 success,
 * 1 failure), written to its log.
 */
public class ReportUtil {
    private static final Logger sLogger = new Logger("Report");

    public static void init() {
        sLogger.i("report init");
    }

    public static void reportCheckUpdate(int result, int code, String appName, String version) {
        sLogger.i("check result=" + result + " code=" + code + " app=" + appName + " version=" + version);
    }

    public static void reportDownload(int result, int state, int isPatch, String md5, UpgradeInfo info) {
        sLogger.i("download result=" + result + " state=" + state + " patch=" + isPatch + " md5=" + md5 + " info=" + info);
    }

    public static void reportMerge(int result, int mergeCode, String error, UpgradeInfo info) {
        sLogger.i("merge result=" + result + " code=" + mergeCode + " error=" + error + " info=" + info);
    }
}
