/*
 * Converts between colon-separated time strings and seconds for cast playback, and tests whether a
 * UPnP device is a media renderer.
 */
package dlna.util;

import android.text.TextUtils;

import com.hpplay.cybergarage.upnp.Device;

public class DlnaTimeUtils {

    /**
     * Reads "h:m:s" or "m:s" into seconds, e.g. "01:02:05" gives 3725 and "02:05" gives 125; empty
     * text, any other field count such as a lone "45", or a non-numeric field yields 0.
     */
    public static int parseDuration(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        String[] strings = str.split(":");
        int duration = 0;
        try {
            if (strings.length == 3) {
                duration += Integer.parseInt(strings[0]) * 60 * 60;
                duration += Integer.parseInt(strings[1]) * 60;
                duration += Integer.parseInt(strings[2]);
            } else if (strings.length == 2) {
                duration += Integer.parseInt(strings[0]) * 60;
                duration += Integer.parseInt(strings[1]);
            }
        } catch (NumberFormatException numE) {
            numE.printStackTrace();
            duration = 0;
        }
        return duration;
    }

    /**
     * Always returns hh:mm:ss; e.g. 45 gives "00:00:45", while 3725 gives minutes 62, hour 1,
     * remaining minutes 2 and second 5, so "01:02:05"; zero or negative gives "00:00:00".
     */
    public static String formatDuration(int duration) {
        String dateStr = "00:00:00";
        if (duration <= 0) {
            return dateStr;
        }
        int minuts = duration / 60;
        if (minuts < 60) {
            //duration小于3600，格式像00:30:45
            int se = duration % 60;
            dateStr = "00:" + padTwoDigits(minuts) + ":" + padTwoDigits(se);
            return dateStr;
        }
        int hour = minuts / 60;
        // From 100 hours (360000 seconds) on, the result is capped at "99:59:59", which also keeps
        // the hour within padTwoDigits' range.
        if (hour > 99) {
            dateStr = "99:59:59";
            return dateStr;
        }

        minuts = minuts % 60;
        int second = duration - hour * 3600 - minuts * 60;
        dateStr = padTwoDigits(hour) + ":" + padTwoDigits(minuts) + ":" + padTwoDigits(second);
        return dateStr;
    }

    /**
     * Only 0 to 99 are written out. Any other value, such as a 100-hour count, prints as "00".
     */
    private static String padTwoDigits(int number) {
        if (number >= 0 && number < 10) {
            return "0" + Integer.toString(number);
        } else if (number >= 10 && number <= 99) {
            return number + "";
        } else {
            return "00";
        }
    }

    /**
     * MediaRenderer Type
     */
    public static boolean isMediaRenderer(Device device) {
        // Case-insensitive match on the UPnP MediaRenderer version 1 device type; a null device is
        // false.
        if (device != null && "urn:schemas-upnp-org:device:MediaRenderer:1".equalsIgnoreCase(device.getDeviceType())) {
            return true;
        }
        return false;
    }

}
