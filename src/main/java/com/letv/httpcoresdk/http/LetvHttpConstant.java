/*
 * Shared settings for the HTTP layer: logging switches, timeouts in milliseconds, request and
 * connection-state codes, and proxy values.
 */
package com.letv.httpcoresdk.http;

public class LetvHttpConstant {

    /**
     * Every LetvHttpLog call checks this flag, and LetvHttpHandler reads error bodies only while
     * it is set; setDebug writes it.
     */
    public static boolean isDebug = true;

    public static boolean showSuccessLog = false;

    public static final String cacheDir = "/httpcache/";

    public static final String LOG = "LetvHttp";

    public static final int REDIRECT_COUNT = 3;

    /**
     * 10 * 1000 = 10000 ms, the same values kept in Timeout.
     */
    public static final int CONNECT_TIMEOUT = 10 * 1000;
    public static final int READ_TIMEOUT = 10 * 1000;


    public interface Timeout {
        int CONNECT_TIMEOUT = 10 * 1000;
        int READ_TIMEOUT = 10 * 1000;
    }

    public interface Method {
        int GET = 100;
        int POST = 101;
    }

    public interface NetConnectState {
        int NET_CONNECT_FALSE = 1;
        int NET_CONNECT_SUCCEED = 2;
        int NET_CONNECT_URL_IS_NULL = 3;
    }

    public static void setDebug(boolean isDebug) {
        LetvHttpConstant.isDebug = isDebug;
    }

    public static final String CM_WAP_PROXY = "10.0.0.172";
    public static final String CT_WAP_PROXY = "10.0.0.200";
    public static final int WAP_PROXY_PORT = 80;
    public static final int RETRY_COUNT = 3;
}
