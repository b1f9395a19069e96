/*
 * Classifies the device's preferred mobile access point into an ApnTag. getCurrentUsedAPNTag
 * queries the telephony preferred-APN content provider through getAllAPNTag. On Wi-Fi that method
 * returns INTERNET without a query; otherwise it maps each returned row by case-insensitive
 * keyword matching on its name and apn columns, and the caller keeps the first tag. maskNull
 * normalises missing column values first, so the string checks need no null guards.
 */
package com.letv.mobile.http.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Log;

import java.net.Proxy;

/**
 *
 * @function 检查手机APN环境
 */
@SuppressLint("DefaultLocale")
public class ApnChecker {
    private static final String TAG = "ApnChecker";
    /**
     * APN uri's
     */
    private final static Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    /**
     * get the used apn list
     *
     * @param uri
     */
    private static ApnTag[] getAllAPNTag(Context ctx, Uri uri) {
        // 当前连接了wifi
        if (NetworkUtil.getNetworkType() == ConnectivityManager.TYPE_WIFI) {
            // On Wi-Fi the content provider is never queried, so the tag is INTERNET whatever APNs
            // are configured.
            return new ApnTag[] { ApnTag.INTERNET };
        }

        ContentResolver resolver = ctx.getContentResolver();
        Cursor cursor = resolver.query(uri, new String[] { "name", "apn", "proxy", "port" }, null, null, null);

        // A null cursor and an empty result both yield null, which getCurrentUsedAPNTag passes on;
        // an empty cursor is closed before returning.
        if (cursor == null) {
            return null;
        } else {
            int size = cursor.getCount();
            if (size <= 0) {
                cursor.close();
                return null;
            }

            // The array is sized from getCount, and size is then reused as the write index, so
            // each row fills one slot in order.
            ApnTag[] array = new ApnTag[size];
            size = 0;
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String apn = cursor.getString(1);
                String proxy = cursor.getString(2);
                String port = cursor.getString(3);

                name = maskNull(name);
                apn = maskNull(apn);
                proxy = maskNull(proxy);
                port = maskNull(port);

                Log.i(TAG, "cursor name:" + name + ",apn:" + apn + ",proxy:" + proxy + ",port:" + port);

                // CMWAP (中国移动 WAP接入方式)
                // CMNET (中国移动号接入方式)
                // UNIWAP
                // UNINET
                // CTWAP ( 中国电信WAP接入方式)
                // CTNET ( 中国电信号接入方式)
                // 3GNET
                // 3GWAP
                if (apn.toUpperCase().contains("CMWAP") || name.toUpperCase().contains("CMWAP")) {
                    // Checks run in a fixed order and the first match wins. For each WAP keyword,
                    // a non-empty proxy and a non-empty port select the WAP tag and anything else
                    // the NET tag; for example, an apn of cmwap with an empty proxy yields CMNET.
                    array[size] = ((!StringUtils.equalsNull(proxy) && !StringUtils.equalsNull(port)) ? ApnTag.CMWAP : ApnTag.CMNET);
                } else if (apn.toUpperCase().contains("CMNET") || name.toUpperCase().contains("CMNET")) {
                    array[size] = ApnTag.CMNET;
                } else if (apn.toUpperCase().contains("UNIWAP") || name.toUpperCase().contains("UNIWAP")) {
                    // UNIWAP maps to the UNIWAP/UNINET tags.
                    array[size] = ((!StringUtils.equalsNull(proxy) && !StringUtils.equalsNull(port)) ? ApnTag.UNIWAP : ApnTag.UNINET);
                } else if (apn.toUpperCase().contains("UNINET") || name.toUpperCase().contains("UNINET")) {
                    array[size] = ApnTag.UNINET;
                } else if (apn.toUpperCase().contains("CTWAP") || name.toUpperCase().contains("CTWAP")) {
                    array[size] = ((!StringUtils.equalsNull(proxy) && !StringUtils.equalsNull(port)) ? ApnTag.CTWAP : ApnTag.CTNET);
                } else if (apn.toUpperCase().contains("CTNET") || name.toUpperCase().contains("CTNET")) {
                    array[size] = ApnTag.CTNET;
                } else if (apn.toUpperCase().contains("3GWAP") || name.toUpperCase().contains("3GWAP")) {
                    array[size] = ((!StringUtils.equalsNull(proxy) && !StringUtils.equalsNull(port)) ? ApnTag._3GWAP : ApnTag._3GNET);
                } else if (apn.toUpperCase().contains("3GNET") || name.toUpperCase().contains("3GNET")) {
                    array[size] = ApnTag._3GNET;
                } else if (apn.toUpperCase().contains("INTERNET") || name.toUpperCase().contains("INTERNET")) {
                    array[size] = ApnTag.INTERNET;
                } else if (name.toUpperCase().contains("T-MOBILE US") || apn.toUpperCase().contains("EPC.TMOBILE.COM")) {
                    array[size] = ApnTag.INTERNET;
                } else {
                    array[size] = ApnTag.UNKNOW;
                }

                Log.i(TAG, "array[" + size + "]:" + array[size]);
                size++;
            }

            cursor.close();
            return array;
        }
    }

    /**
     * get current used apn
     */
    public static ApnTag getCurrentUsedAPNTag(Context context) {
        // Only the first row of the preferred-APN query counts; null means no tag could be read.
        final ApnTag[] apnTagsArray = getAllAPNTag(context, PREFERRED_APN_URI);
        if (null == apnTagsArray || apnTagsArray.length < 1) {
            return null;
        }
        return apnTagsArray[0];
    }

    /**
     * 不使用移动代理，始终返回 null
     *
     * @param context
     */
    public static Proxy getProxy(Context context) {
        return null;
    }

    /**
     * change null to empty
     *
     * @param in
     */
    public static String maskNull(String in) {
        // Values that StringUtils.equalsNull flags, and the text null in any letter case, become
        // an empty string; for example, NULL and Null both give an empty string, and any other
        // value is returned unchanged.
        return (StringUtils.equalsNull(in) || "NULL".equals(in.toUpperCase()) ? "" : in);
    }

    public enum ApnTag {
        CMWAP, CMNET, UNIWAP, UNINET, CTWAP, CTNET, _3GWAP, _3GNET, INTERNET, UNKNOW;
    }
}
