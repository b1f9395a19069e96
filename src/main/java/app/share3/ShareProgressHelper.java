package app.share3;

/**
 * The progress that a share from the short-video app (share source 15) would show while QQ or Qzone
 * is open. No file of the app shows one, so there is none to close: both calls find nothing to do.
 */
public class ShareProgressHelper {

    public static void dismiss() {
    }

    public static void finish() {
    }
}
