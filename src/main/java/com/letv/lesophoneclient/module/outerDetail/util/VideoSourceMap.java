package com.letv.lesophoneclient.module.outerDetail.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The names shown for the video sites that a detail page's sources come from, by site code.
 */
public class VideoSourceMap {

    private static Map<String, String> sSiteMap;

    public static synchronized Map<String, String> getSiteMap(Context context) {
        if (sSiteMap == null) {
            sSiteMap = new HashMap<>();
            sSiteMap.put("letv", "乐视视频");
            sSiteMap.put("qq", "腾讯视频");
            sSiteMap.put("youku", "优酷");
            sSiteMap.put("iqiyi", "爱奇艺");
            sSiteMap.put("sohu", "搜狐视频");
            sSiteMap.put("mgtv", "芒果TV");
        }
        return sSiteMap;
    }
}
