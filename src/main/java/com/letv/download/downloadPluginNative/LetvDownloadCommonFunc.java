/*
 * Static helpers: the current time, the VIP flag read from PreferencesManager, UTF-8 URL encoding
 * and logging of non-empty error text.
 */
package com.letv.download.downloadPluginNative;

import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LogInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class LetvDownloadCommonFunc {

    private static final String TAG = LetvDownloadCommonFunc.class.getSimpleName();

    /**
     * Wall-clock milliseconds, which can jump if the device clock is changed.
     */
    public static long getTimeDate() {
        return System.currentTimeMillis();
    }

    public static boolean getIsVipUser() {
        return PreferencesManager.getInstance().isVip();
    }

    public static void downloadEndStatistic(float mDownloadSpeed) {}

    public static void statisticSpeedCallback(String keyInfo, long timeline, String speedInfo) {
    }

    public static void downloadTaskCompleteCallback(String vid) {
    }

    public static void lowSpaceCallback(List<String> vids) {
    }

    public static void resetUrl() {
    }

    /**
     * An empty string gives null and a null string throws NullPointerException. Otherwise the text
     * is form-encoded as UTF-8, so "a b/c" becomes "a+b%2Fc". If encoding fails, the error is
     * logged and the input is returned unchanged.
     */
    public static String getEncodeUrl(String str) {
        if (str.isEmpty()) {
            return null;
        }

        try {
            str = URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            LogInfo.log("huy_download", "error encode url:" + str + "error:" + e.getLocalizedMessage());
        }

        return str;
    }

    /**
     * Gives the same result as getEncodeUrl and adds no second encoding pass.
     */
    public static String getEncodeUrl2(String str) {
        return getEncodeUrl(str);
    }

    public static String getRoughSeverTimeStamp() {
        return null;
    }

    public static String fileMovieFullFilePath(String str) {
        return null;
    }

    /**
     * Empty text is dropped without logging, and null text throws NullPointerException.
     */
    public static void LeTVWriteToErrorLogFile(String str) {
        if (!str.isEmpty()) {
            LogInfo.log(TAG, str);
        }
    }
}
