/*
 * Writes formatted log messages and builds tags that start with a fixed prefix and fit a
 * 23-character limit. debug, warn and error all go through log, each with a different type code.
 */
package video.util;

import android.util.Log;

public class MusicLog {
    /**
     * This equals the length of TAG_PREFIX; 23 minus this value is the room left for the caller's
     * part of the tag.
     */
    private static final int MAX_TAG_LENGTH;
    private static final String TAG_PREFIX = "LetvMusic_";

    static {
        MAX_TAG_LENGTH = 10;
    }

    public MusicLog() {
        super();
    }

    // type is accepted but every message is written at error level
    public static void log(String tag, int type, Throwable throwable, Object... msg) {
        String logMsg;
        // A single message with no throwable is logged as is; a null element is logged as "null".
        if (throwable == null && msg != null && msg.length == 1) {
            logMsg = String.valueOf(msg[0]);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            if (msg != null) {
                for (Object a : msg) {
                    // Elements are joined with no separator, and a null array gives an empty
                    // message.
                    stringBuilder.append(a);
                }
            }
            if (throwable != null) {
                stringBuilder.append("\n");
                stringBuilder.append(Log.getStackTraceString(throwable));
            }
            logMsg = stringBuilder.toString();
        }
        Log.e(tag, logMsg);
    }

    public static String buildTag(String tag) {
        if (tag.length() > (23 - MAX_TAG_LENGTH)) {
            // A tag over 13 characters is cut to 12. For example, "PlaybackService" becomes
            // "LetvMusic_PlaybackServ", which is 22 characters, while a tag of exactly 13 stays
            // whole and gives 23.
            return TAG_PREFIX + tag.substring(0, (23 - MAX_TAG_LENGTH) - 1);
        } else {
            return TAG_PREFIX + tag;
        }
    }

    public static void debug(String tag, Object... msg) {
        log(tag, 3, null, msg);
    }

    public static void error(String tag, Throwable err, Object... msg) {
        log(tag, 6, err, msg);
    }

    public static String tagFor(Class clazz) {
        return buildTag(clazz.getSimpleName());
    }

    public static void warn(String tag, Object... msg) {
        log(tag, 5, null, msg);
    }

}
