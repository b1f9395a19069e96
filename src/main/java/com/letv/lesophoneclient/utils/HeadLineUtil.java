/*
 * Tags headline URLs with the current network type.
 */
package com.letv.lesophoneclient.utils;

import com.letv.core.utils.NetworkUtils;

import android.content.Context;
import android.text.TextUtils;

public class HeadLineUtil {

    private static final String AC_WIFI = "&ac=wifi";
    private static final String AC_MOBILE = "&ac=mobile";

    /**
     * 获取头条url
     */
    public static String getHeadLineUrl(Context context, String url) {
        //判断url是否是头条url
        if (isHeadLine(url)) {
            //判断是否wifi网络
            if (NetworkUtils.isWifi()) {
                return url + AC_WIFI;
            } else {
                return url + AC_MOBILE;
            }
        }
        return url;
    }

    /**
     * 判断url是否是头条url
     *
     * @return true:是头条url false:不是头条url
     */
    public static boolean isHeadLine(String url) {
        // Any non-empty URL containing "toutiao" matches, which already covers the startsWith
        // prefix; null or empty returns false.
        return !TextUtils.isEmpty(url) && (url.startsWith("http://open.toutiao.com") || url.contains("toutiao"));
    }

}
