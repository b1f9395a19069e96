package com.letv.core.bean;

/**
 * The server time of the live stream's expire check, kept as an offset from the local clock.
 */
public class ExpireTimeBean implements LetvBaseBean {

    private static final ExpireTimeBean tm = new ExpireTimeBean();

    private int offset;

    private ExpireTimeBean() {
    }

    public static ExpireTimeBean getTm() {
        return tm;
    }

    public void updateTimestamp(long newTimestamp) {
        offset = (int) (System.currentTimeMillis() / 1000 - newTimestamp);
    }

    /** 当前服务器时间，单位秒 */
    public int getCurServerTime() {
        return (int) (System.currentTimeMillis() / 1000) - offset;
    }
}
