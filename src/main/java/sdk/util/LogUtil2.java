/*
 * Logging helpers that can tag messages with a calling frame and split long text into chunks under
 * one fixed tag.
 */
package sdk.util;

import android.util.Log;

public class LogUtil2 {

    public static boolean logEnabled = true;
    public static boolean traceEnabled = true;
    public static String exceptionTag = "JDPAY_EXCEPTION";


    /**
     * Picks the frame at the given index of the current thread's stack trace. The index counts
     * from the stack-trace call itself, so it shifts if helper calls are added or removed in
     * between.
     */
    private static StackTraceElement getCallerElement(int callStackDepth) {
        Thread.currentThread().getStackTrace();
        StackTraceElement caller = Thread.currentThread().getStackTrace()[callStackDepth];
        return caller;
    }

    private static String appendCaller(String msg) {
        if (traceEnabled) {
            StackTraceElement e = getCallerElement(5);
            String caller = " [" + e + "]";
            return msg + caller;
        } else {
            return msg;
        }
    }

    // Logs the message in chunks of at most the given length.
    public static void logLong(String msg, int length) {
        // Example with length 3000 and a 7000-char message: logs 0–3000, then recurses on the
        // remaining 4000, which logs 3000 more and then the last 1000.
        if (msg.length() > length) {
            Log.i("响应信息", msg.substring(0, length) + "");
            if (msg.length() - length > length) {
                logLong(msg.substring(length, msg.length()), length);
            } else {
                Log.i("响应信息", msg.substring(length, msg.length()) + "");
            }
        } else {
            Log.i("响应信息", msg + "");
        }

    }


    public static void logError(String tag, String msg) {
        if (logEnabled) {
            Log.e(tag, appendCaller(msg));
        }
        // The chunked copy is written even when logEnabled is false.
        logLong(appendCaller(msg), 3000);

    }

}
