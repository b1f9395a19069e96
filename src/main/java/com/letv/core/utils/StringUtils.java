package com.letv.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.BaseApplication;
import com.letv.core.bean.PlayRecord;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Formats of times, dates, counts and numbers that the screens show, and small string checks.
 */
public class StringUtils {
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getString(int resId) {
        return BaseApplication.getInstance().getString(resId);
    }

    /** The string resource with the args filled in. */
    public static String getString(int resId, Object... args) {
        return BaseApplication.getInstance().getString(resId, args);
    }

    /** The format with the args filled in. */
    public static String getString(String format, Object... args) {
        return BaseTypeUtils.getFormatString(format, args);
    }

    /** The value, or the fallback when the value is empty (a card's style or title from the server). */
    public static String getString(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /** The value, or the fallback string resource when the value is empty. */
    public static String getString(String value, int fallbackResId) {
        return TextUtils.isEmpty(value) ? getString(fallbackResId) : value;
    }

    public static boolean equalsNull(String str) {
        return TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isMobileNumber(String str) {
        return str != null && Pattern.matches("^1\\d{10}$", str);
    }

    /** A number below ten with a leading zero: "7" gives "07". */
    public static String getStringTwo(String str) {
        return str != null && str.length() == 1 ? "0" + str : str;
    }

    /** The items joined with commas, each quoted, for an SQL "in (...)" selection. */
    public static String getSplicing(List<String> items) {
        StringBuilder builder = new StringBuilder();
        if (items != null) {
            for (String item : items) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append('\'').append(item).append('\'');
            }
        }
        return builder.toString();
    }

    /** "1.50" gives "1.5", "2.00" gives "2". */
    public static String subZeroAndDot(String number) {
        if (number == null || number.indexOf('.') < 0) {
            return number;
        }
        return number.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    /** The digits of the string as an int; 0 when it is not a number. */
    public static int stringToLong(String str) {
        return (int) stringToLong2(str);
    }

    public static long stringToLong2(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Counts above ten thousand in units of 万, above a hundred million in 亿. */
    public static String getPlayCountsToStr(long count) {
        if (count >= 100000000L) {
            return new BigDecimal(count / 100000000.0).setScale(1, BigDecimal.ROUND_HALF_UP) + "亿";
        }
        if (count >= 10000L) {
            return new BigDecimal(count / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP) + "万";
        }
        return String.valueOf(count);
    }

    /** Milliseconds as "mm:ss", or "hh:mm:ss" from an hour on. */
    public static String timeFormatter(long millis) {
        long totalSeconds = millis / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** Milliseconds as "hh:mm:ss". */
    public static String stringForTime(long millis) {
        long totalSeconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", totalSeconds / 3600, (totalSeconds / 60) % 60, totalSeconds % 60);
    }

    /** Milliseconds as "mm:ss", minutes counting past the hour. */
    public static String stringForTimeNoHour(long millis) {
        long totalSeconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /** Seconds as "yyyy-MM-dd HH:mm". */
    public static String time2StrBySec(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(seconds * 1000));
    }

    /** Milliseconds as "yyyy-MM-dd". */
    public static String timeString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /** Milliseconds as "yyyy-MM-dd HH:mm". */
    public static String timeStringByMinutes(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    /** The time now in the pattern. */
    public static String timeClockString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    public static String getTimeStamp() {
        return timeClockString("yyyy-MM-dd HH:mm:ss");
    }

    /** A "yyyy-MM-dd HH:mm[:ss]" time in the pattern; the time itself when it does not parse. */
    public static String formatTime(String time, String pattern) {
        Date date = parse(time);
        return date == null ? time : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** The book time as "yyyyMMddHHmm", the form the booking key is made of. */
    public static String formatBookTime(String time) {
        return formatTime(time, "yyyyMMddHHmm");
    }

    /** The play time as "HH:mm". */
    public static String formatPlayTime(String time) {
        return formatTime(time, "HH:mm");
    }

    /** A "yyyy-MM-dd" date as "MM月dd日". */
    public static String getDateName(String date) {
        Date d = parseDay(date);
        return d == null ? date : new SimpleDateFormat("MM月dd日", Locale.CHINA).format(d);
    }

    /** A "yyyy-MM-dd" date's weekday name. */
    public static String getWeekName(String date) {
        Date d = parseDay(date);
        if (d == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** A load time in milliseconds as seconds with up to three decimals, for the statistics. */
    public static String staticticsLoadTimeInfoFormat(long millis) {
        return new BigDecimal(millis / 1000.0).setScale(3, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Upper-cases the letters of the string. */
    public static String stringChangeCapital(String str) {
        return str == null ? null : str.toUpperCase(Locale.US);
    }

    /** How far the record was watched: "看到 mm:ss", or done when it was watched to the end. */
    public static String getPlayTime(Context context, PlayRecord record) {
        if (record == null) {
            return "";
        }
        if (record.playedDuration <= 0 || (record.totalDuration > 0 && record.playedDuration >= record.totalDuration)) {
            return "已看完";
        }
        return "看到 " + timeFormatter(record.playedDuration * 1000);
    }

    /** Adds the parameters of an unlinked (free-flow) live stream to its url. */
    public static String addUnlinkParams(String url, boolean isPay, String liveId, String uuid, String station) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        builder.append(url.contains("?") ? '&' : '?');
        builder.append("ispay=").append(isPay ? 1 : 0);
        builder.append("&liveid=").append(liveId);
        builder.append("&uuid=").append(uuid);
        builder.append("&station=").append(station);
        return builder.toString();
    }

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(time.trim());
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }

    private static Date parseDay(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
