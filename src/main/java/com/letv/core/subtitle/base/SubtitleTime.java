/*
 * Base for subtitle timestamps, which are stored as a count of milliseconds, with unit constants
 * for converting hours, minutes and seconds.
 */
package com.letv.core.subtitle.base;

/**
 * 字幕时间的标准格式
 */
public abstract class SubtitleTime {
    public static final int MS_IN_SENCOND = 1000;
    public static final int MS_IN_MINUTE = 60 * MS_IN_SENCOND;
    /**
     * Each unit is built from the one below it, so an hour is 60 × 60 × 1000 = 3,600,000 ms.
     */
    public static final int MS_IN_HOUR = 60 * MS_IN_MINUTE;

    /**
     * 字幕时间显示格式
     */
    public static interface TIME_FORMAT{
    	String ASS = "h:mm:ss.cs";// 例如： 0:00:00.03,表示3cs,也就是30ms
    }

    /**
     * The timestamp as a count of milliseconds, for example 30 for the ASS time 0:00:00.03.
     */
    public int mMilliseconds;
}
