/*
 * Converts an h:mm:ss.cs timestamp to milliseconds by fixed character positions, reading one hour
 * digit: "1:02:03.45" gives 450 + 3000 + 120000 + 3600000 = 3723450. Strings shorter than ten
 * characters throw NumberFormatException; other modes set nothing.
 */
package com.letv.core.subtitle.ass;

import com.letv.core.subtitle.base.SubtitleTime;

public class AssTime extends SubtitleTime {
    public AssTime(String mode, String time) {
        int hours, minutes, seconds, millisecond;
        if (mode.equalsIgnoreCase("h:mm:ss.cs")) {
            if (time == null || time.length() < 10) {
                throw new NumberFormatException("Invalid time: " + time);
            }
            hours = Integer.parseInt(time.substring(0, 1));
            minutes = Integer.parseInt(time.substring(2, 4));
            seconds = Integer.parseInt(time.substring(5, 7));
            millisecond = Integer.parseInt(time.substring(8, 10));

            mMilliseconds = millisecond * 10 + seconds * 1000 + minutes * 60000 + hours * 3600000;
        }
    }
}
