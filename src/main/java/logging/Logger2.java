package logging;

import android.util.Log;

/**
 * Debug log of the login views.
 */
public class Logger2 {
    private static final String TAG = "Login";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
