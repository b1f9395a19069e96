package com.letv.core.utils;

import com.letv.core.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the popups and of the cast ads: today's date, days between two times, and when the
 * cast ad was last shown.
 */
public class LetvDateUtils {
    private static final long DAY_MILLIS = 24 * 3600 * 1000L;

    /** Today as "yyyy-MM-dd". */
    public static String getStringDateShort() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Whole days from the last popup to now. */
    public static int daysAfterLastPopup(long currentTime, long lastPopupTime) {
        return (int) ((currentTime - lastPopupTime) / DAY_MILLIS);
    }

    /** Records that the cast ad was shown now. */
    public static void setLeJianTouPingShowTime() {
        SharedPreferenceUtils.put(BaseApplication.getInstance(), "leJianTouPingShowTime", System.currentTimeMillis());
    }
}
