package com.letv.lesophoneclient.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the search module: durations in seconds, dates in epoch milliseconds.
 */
public class TimeUtil {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Seconds as mm:ss, or hh:mm:ss from one hour on.
     */
    public static String formatDuration(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * Milliseconds as whole seconds.
     */
    public static String formatTime(long millis) {
        return String.valueOf(millis / 1000);
    }

    /**
     * True when the text is a positive epoch time in milliseconds.
     */
    public static boolean isValidTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        try {
            return Long.parseLong(time) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The year of an epoch time in milliseconds, or "" when it is not one.
     */
    public static String timeStringYear(String time) {
        if (!isValidTime(time)) {
            return "";
        }
        return new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date(Long.parseLong(time)));
    }

    public static boolean isWithin7DaysBeforeTheCurrentTime(Date date) {
        if (date == null) {
            return false;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        return diff >= 0 && diff <= 7 * DAY_MILLIS;
    }
}
