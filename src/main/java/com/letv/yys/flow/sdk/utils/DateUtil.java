package com.letv.yys.flow.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the carrier's parameters write them. */
public class DateUtil {

    public static String fomatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String fomatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** A "yyyy-MM-dd" date (a time of day may follow), as the carrier pages give it. */
    public static Date String2Date(String text) throws java.text.ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text);
    }

    /** Today. */
    public static String fomatDate(String pattern) {
        return fomatDate(System.currentTimeMillis(), pattern);
    }
}
