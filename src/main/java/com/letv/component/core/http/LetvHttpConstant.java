/*
 * Holds the HTTP code's shared settings: one mutable, process-wide debug flag and fixed values for
 * method codes, millisecond timeouts, retry and redirect counts, proxy host and port,
 * connection-state codes and multipart boundary strings. LetvHttpHandler and LetvHttpLog read
 * isDebug directly.
 */
package com.letv.component.core.http;

/**
 * 网络请求所需要的一些静态常量配置
 */
public class LetvHttpConstant {

    // 是否开启调试
    public static boolean isDebug = false;

    /**
     * Writes the static field, so the change applies to every handler and log call in the process.
     */
    public static void setDebug(boolean isDebug) {
        LetvHttpConstant.isDebug = isDebug;
    }

    /**
     * These are plain int codes, not HTTP verb strings.
     */
    public interface Method {
        /** 使用Get请求 */
        public static final int GET = 100;
        /** 使用Post请求 */
        public static final int POST = 101;
    }

    /**
     * Logcat tag used by LetvHttpLog.
     */
    public static final String LOG = "LetvHttp";

    public static final int REDIRECT_COUNT = 3;
    // 请求连接超时时间
    public static final int CONNECT_TIMEOUT = 10 * 1000;
    // 请求从主机读取数据的超时时间
    public static final int READ_TIMEOUT = 10 * 1000;

    /** 请求连接超时时间和读取数据的超时时间 */
    public static interface Timeout {
        /** 请求连接超时时间 */
        public static final int CONNECT_TIMEOUT = 10 * 1000;
        /** 请求从主机读取数据的超时时间 */
        public static final int READ_TIMEOUT = 10 * 1000;
    }

    // 重试次数
    public static final int RETRY_COUNT = 3;

    /**
     * CMWAP接入点
     */
    public static final String CM_WAP_PROXY = "10.0.0.172";
    /**
     * 中国电信CTWAP接入点
     */
    public static final String CT_WAP_PROXY = "10.0.0.200";
    /**
     * WAP接入点端口
     */
    public static final int WAP_PROXY_PORT = 80;

    /** 网络连接状态 */
    public static interface NetConnectState {
        /** 网络不可以用，这个不是指网络的连接状态，而是指请求地址不可用 */
        public static final int NET_CONNECT_FALSE = 1;
        /** 网络可用，url地址可用 */
        public static final int NET_CONNECT_SUCCEED = 2;
        /** url地址是null */
        public static final int NET_CONNECT_URL_IS_NULL = 3;
    }

    /**
     * MP_BOUNDARY is "--" plus BOUNDARY, and END_MP_BOUNDARY adds a trailing "--", the usual
     * multipart part and closing delimiters.
     */
    public static final String END_MP_BOUNDARY = "--7cd4a6d158c--";
    public static final String MP_BOUNDARY = "--7cd4a6d158c";
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    public static final String BOUNDARY = "7cd4a6d158c";

}
