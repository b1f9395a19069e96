/*
 * Builds request data for barrages: a query URL that asks the count endpoint about one video, and
 * the parameter map for publishing one barrage. Some values come from the caller and the
 * BarrageBean, and some are read from app state when the method is called.
 */
package com.letv.core.api;

import com.letv.core.bean.BarrageBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.toolbox.ParameterBuilder;
import com.letv.core.utils.LetvUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 弹幕信息接口
 */

public class BarrageApi {
    /**
     * 请求弹幕信息的地址
     */
    public static final String GET_BARRAGE_URL = "https://hd.barrage.example/danmu/get";

    /**
     * 发送弹幕
     */
    public static final String PUBLISH_BARRAGE_URL = "https://hd.barrage.example/danmu/add";

    /**
     * 从服务器拉取弹幕的时间
     */
    public static final String GET_BARRAGE_TIME_URL = "https://hd.barrage.example/danmu/list";

    public static final String GET_BARRAGE_COUNT_URL = "https://hd.barrage.example/danmu/getcount";

    /**
     * Adds vid and pid as query parameters to GET_BARRAGE_COUNT_URL through
     * ParameterBuilder.getQueryUrl and returns the full URL.
     */
    public static String getBarrageCountUrl(String vid, String pid) {
        List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        parameters.add(new BasicNameValuePair("vid", vid));
        parameters.add(new BasicNameValuePair("pid", pid));
        return ParameterBuilder.getQueryUrl(parameters, GET_BARRAGE_COUNT_URL);
    }

    /**
     * The bean must not be null, since its start, txt, font and position are read directly;
     * position is turned into text with String.valueOf. The colour comes from the caller, not the
     * bean. from, type and isIdentify are always fixed. The local IP and sso_tk are read fresh on
     * every call.
     */
    public static HashMap<String, String> createPublishBarrageParams(String vid, String pid, String cid, String color,  BarrageBean bean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("vid", vid);
        params.put("pid", pid);
        params.put("cid", cid);
        params.put("start", bean.start);
        params.put("txt", bean.txt);
        params.put("color", color);
        params.put("font", bean.font);
        params.put("from", "2");
        params.put("type", "txt");
        params.put("position", String.valueOf(bean.position));
        params.put("ip", LetvUtils.getLocalIP());
        params.put("isIdentify", "1");
        params.put("sso_tk", PreferencesManager.getInstance().getSso_tk());
        return params;
    }



}
