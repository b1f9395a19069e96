package app.push;

/**
 * The id and type of the last push message received (the statistics send them), shared
 * process-wide, with no synchronization.
 */
public class PushStats {

    public static int messageType;
    public static long messageId;
}
