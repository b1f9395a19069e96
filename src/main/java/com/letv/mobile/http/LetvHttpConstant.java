/*
 * Shared constants for the HTTP layer: a log tag, a cache directory name, redirect and retry
 * limits, timeouts in milliseconds, integer codes for request methods and connection states, and
 * WAP proxy settings.
 */
package com.letv.mobile.http;

public class LetvHttpConstant {
    public static final String LOG = "LetvHttp";
    public static final String cacheDir = "/httpcache/";

    public static final boolean showSuccessLog = false;

    public static final int REDIRECT_COUNT = 3;

    public static final int RETRY_COUNT = 3;
    /**
     * 10 * 1000 gives 10000 milliseconds, that is ten seconds, the same value as
     * Timeout.CONNECT_TIMEOUT.
     */
    public static final int CONNECT_TIMEOUT = 10 * 1000;
    public static final int READ_TIMEOUT = 10 * 1000;
    public interface Method {
        /**
         * Plain integer codes, not HTTP method names; any code that uses them has to map them to
         * "GET" or "POST" itself.
         */
        int GET = 100;
        int POST = 101;
    }

    public interface NetConnectState {
        int NET_CONNECT_FALSE = 1;
        int NET_CONNECT_SUCCEED = 2;
        int NET_CONNECT_URL_IS_NULL = 3;// 网络连接地址为空
    }

    public interface Timeout {
        int CONNECT_TIMEOUT = 10 * 1000;
        int READ_TIMEOUT = 10 * 1000;
    }

    /**
     * CMWAP设置
     */
    public static final String CM_WAP_PROXY = "10.0.0.172";
    public static final String CT_WAP_PROXY = "10.0.0.200";
    /**
     * Port shared by both WAP proxy hosts above.
     */
    public static final int WAP_PROXY_PORT = 80;
}
