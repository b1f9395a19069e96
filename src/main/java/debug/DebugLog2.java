package debug;

import android.util.Log;

import com.letv.core.BaseApplication;
import com.letv.pp.func.CdeHelper;

/**
 * Debug log of the download and feed screens, and the holder of the streaming helper (CDE) that
 * the downloads go through.
 */
public class DebugLog2 {
    private static final String TAG = "DebugLog";

    /** The running streaming helper, or null until it is started. */
    public static CdeHelper cdeHelper;
    /** Whether the streaming helper's download service answers. */
    public static boolean isDownloadServerAvailable;

    public static final Companion Companion = new Companion();

    /** The verbose log, kept in memory and written out by flush(). */
    public static class Companion {
        private final StringBuilder mBuffer = new StringBuilder();

        public synchronized void v(String msg) {
            mBuffer.append(msg).append('\n');
        }

        public synchronized void flush() {
            if (mBuffer.length() > 0) {
                Log.v(TAG, mBuffer.toString());
                mBuffer.setLength(0);
            }
        }
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logException(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static String getTag(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    /** Starts the streaming helper again; when wait is false the start is not awaited. */
    public static void restart(boolean wait) {
        BaseApplication.getInstance().startCde(null);
        cdeHelper = BaseApplication.getInstance().getCdeHelper();
        isDownloadServerAvailable = cdeHelper != null && cdeHelper.isReady();
    }
}
