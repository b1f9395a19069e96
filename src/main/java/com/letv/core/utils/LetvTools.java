package com.letv.core.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;

import com.letv.core.db.PreferencesManager;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the live and channel screens: cursors, program times, the live stream key and
 * the pressed look of images.
 */
public class LetvTools {

    public static class PointsUtils {
        /** Sharing earns points only for a logged-in user. */
        public static boolean canShareGainPoints() {
            return PreferencesManager.getInstance().isLogin();
        }
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /** Darkens (negative) or brightens an image view by the amount; 0 restores it. */
    public static void changeLight(View view, int brightness) {
        if (!(view instanceof ImageView)) {
            return;
        }
        ImageView imageView = (ImageView) view;
        if (brightness == 0) {
            imageView.clearColorFilter();
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.set(new float[]{1, 0, 0, 0, brightness, 0, 1, 0, 0, brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1, 0});
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /** The server's tip text of the id, or the default. */
    public static String getTextFromServer(String tipId, String defaultText) {
        return TipUtils.getTipMessage(tipId, defaultText);
    }

    /** A "yyyy-MM-dd HH:mm[:ss]" time in milliseconds; 0 when it does not parse. */
    public static long formTimeToMillion(String time) {
        Date date = parse(time);
        return date == null ? 0 : date.getTime();
    }

    /** A program time as "HH:mm", led by 今天/明天 for today and tomorrow, else by the date. */
    public static String formTimeToDay(Context context, String time) {
        Date date = parse(time);
        if (date == null) {
            return time;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        String clock = new SimpleDateFormat("HH:mm", Locale.US).format(date);
        int dayDiff = (day.get(Calendar.YEAR) - today.get(Calendar.YEAR))
                * (day.before(today) ? day : today).getActualMaximum(Calendar.DAY_OF_YEAR)
                + day.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
        if (dayDiff == 0) {
            return "今天 " + clock;
        }
        if (dayDiff == 1) {
            return "明天 " + clock;
        }
        return new SimpleDateFormat("MM-dd", Locale.US).format(date) + " " + clock;
    }

    /** The key of an encrypted live url: the MD5 of the stream id and the time token. */
    public static String generateLiveEncryptKey(String streamId, String tn) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((streamId + "," + tn).getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(time.trim());
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }
}
