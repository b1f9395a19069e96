package com.letv.core.bean;

/**
 * The server's clock, kept as an offset from the local clock once a server time is known;
 * before that it gives local time.
 */
public class TimestampBean implements LetvBaseBean {

    private static final TimestampBean tm = new TimestampBean();

    /** Whether a server time has been recorded. */
    public boolean mHasRecodeServerTime;

    private int offset;

    private TimestampBean() {
    }

    public static TimestampBean getTm() {
        return tm;
    }

    public interface FetchServerTimeListener {
        void afterFetch();
    }

    /** Records a server time (seconds). */
    public void updateTimestamp(int newTimestamp) {
        offset = (int) (System.currentTimeMillis() / 1000) - newTimestamp;
        mHasRecodeServerTime = true;
    }

    /** 获取当前服务器时间，单位秒 */
    public int getCurServerTime() {
        return (int) (System.currentTimeMillis() / 1000) - offset;
    }

    /**
     * Calls back once the clock is usable: at once, with the recorded offset or local time.
     */
    public void getServerTimestamp(FetchServerTimeListener listener) {
        if (listener != null) {
            listener.afterFetch();
        }
    }

    public void asyncGetServerTimestamp() {
        getServerTimestamp(null);
    }
}
