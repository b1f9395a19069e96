/*
 * Shared network settings and result codes for the TCP link; Engine uses the timeout, the port and
 * the ERRORTYPE codes when it connects.
 */
package com.letv.android.remotedevice.network;

public class Constants {
    /**
     * Ten seconds in milliseconds, the unit Socket.connect expects for its timeout.
     */
    public final static int SOCKET_TIME_OUT = 10 * 1000; 
    public final static int serviceTCPPort = 13489;//TCP数据接受端口
    public final static String CHARSET="utf-8";

    // 请求错误类型
    public static final class ERRORTYPE {
        // 空错误
        public static final int BASE_TYPE = 0;
        // 成功
        public static final int SUCCESS = 1;
        // 网络错误
        public static final int NET_ERROR = 2;
        // 网络超时
        public static final int TIME_OUT = 3;
        // 其他错误
        public static final int OTHER_ERROR = 4;
        // URL为空
        public static final int INITURL_NULL = 5;
    }

}
