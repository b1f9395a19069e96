package a0;

/**
 * The login SDK's name for the account log (app.util.Logger2).
 */
public class Logger2 extends app.util.Logger2 {

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }
}
