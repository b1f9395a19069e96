package com.letv.core.utils;

import com.letv.core.config.LetvConfig;

/**
 * The log of request and play exceptions.
 */
public class LetvLogApiTool {
    private static final String TAG = "LetvLogApi";
    private static final LetvLogApiTool sInstance = new LetvLogApiTool();

    public static LetvLogApiTool getInstance() {
        return sInstance;
    }

    public void saveExceptionInfo(String info) {
        LogInfo.log(TAG, info);
    }

    /** Seconds after which a request counts as timed out in the reports. */
    public double getTimeOutValue() {
        return LetvConfig.SLOW_TIME_OUT;
    }

    /** Records a response that could not be used: its data type, the error, the url and the data. */
    public static void createExceptionInfo(int dataType, String message, String url, String sourceData) {
        getInstance().saveExceptionInfo("dataType=" + dataType + " error=" + message + " url=" + url + " data=" + sourceData);
    }
}
