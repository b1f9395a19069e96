package app.log;

import android.util.Log;

/**
 * The log of the account api's dispatchers.
 */
public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
