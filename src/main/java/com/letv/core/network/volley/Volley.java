package com.letv.core.network.volley;

import android.text.TextUtils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 网络框架入口：持有唯一的请求队列（首次使用时启动），以及被拦截时重试用的备用地址。
 */
public class Volley {

    private static Volley sInstance;
    private static VolleyRequestQueue sQueue;

    /** 备用地址，每次重试取出一个 */
    public final Queue<String> hostRetryQueue = new ConcurrentLinkedQueue<String>();
    /** 当前重试所用的地址 */
    public volatile String currHostRetry;

    /** 设置项：内容服务器地址（如 http://127.0.0.1:8080），设置后所有请求的 scheme 和主机都换成它 */
    public static final String SERVER_PROPERTY = "content.server";

    /**
     * 按设置项改写请求地址的 scheme 和主机，保留路径和参数；未设置时原样返回。
     */
    public static String toServerUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server) || TextUtils.isEmpty(url)) {
            return url;
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int end = start + 3;
        while (end < url.length() && url.charAt(end) != '/' && url.charAt(end) != '?') {
            end++;
        }
        return server + url.substring(end);
    }

    public static synchronized Volley getInstance() {
        if (sInstance == null) {
            sInstance = new Volley();
        }
        return sInstance;
    }

    public static synchronized VolleyRequestQueue getQueue() {
        if (sQueue == null) {
            sQueue = new VolleyRequestQueue();
            sQueue.start();
        }
        return sQueue;
    }
}
