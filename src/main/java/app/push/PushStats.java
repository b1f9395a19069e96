package app.push;

/**
 * Static counters shared process-wide, with no synchronization.
 */
public class PushStats {

    public static int pushCount;
    public static long lastPushTime;
}
