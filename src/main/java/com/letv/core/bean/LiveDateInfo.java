/*
 * Keeps one page's date and weekday as text, both null until set.
 */
package com.letv.core.bean;

/**
 * 直播首页频道详情中每一页的时间以及周几
 */
public class LiveDateInfo implements LetvBaseBean {
    private static final long serialVersionUID = 1L;

    /** 时间 */
    public String date = null;
    /** 周几 */
    public String week_day = null;
}
