package util;

import android.util.Log;

/**
 * Debug log: tag and message to the platform log.
 */
public class DebugLog2 {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
