package com.letv.core.utils;

import java.util.Calendar;

/**
 * Calendars of times in milliseconds.
 */
public class LetvDateFormat {

    public static Calendar getCalender(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
