package com.letv.datastatistics.util;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StatisticsUtils;

import java.net.URLEncoder;

/**
 * Values as the statistics reports carry them: "-" for a missing value, texts url-encoded, and
 * the ids of the device, the app run and the play.
 */
public class DataUtils {

    /** The value as report text: "-" when there is none, else url-encoded. */
    public static String getData(Object value) {
        String text = value == null ? null : String.valueOf(value);
        if (TextUtils.isEmpty(text)) {
            return "-";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** The text, or "-" when there is none. */
    public static String getUnEmptyData(String value) {
        return TextUtils.isEmpty(value) ? "-" : value;
    }

    /** The text, or "" when there is none. */
    public static String getDataEmpty(String value) {
        return value == null ? "" : value;
    }

    /** The text without its blanks. */
    public static String getTrimData(String value) {
        return value == null ? null : value.replace(" ", "");
    }

    public static String getClientVersionName(Context context) {
        return LetvUtils.getClientVersionName();
    }

    public static String getIMEI(Context context) {
        return LetvUtils.getIMEI();
    }

    /** The id of one play: the device's id and the time it starts. */
    public static String getUUID(Context context) {
        return LetvUtils.generateDeviceId(context) + "_" + System.currentTimeMillis();
    }

    public static String getAppRunID(Context context) {
        return StatisticsUtils.getApprunId(context);
    }
}
