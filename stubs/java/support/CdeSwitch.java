package support;

/**
 * Stand-in for the streaming engine's (CDE) switch: there is no engine here, so it is never enabled
 * and the downloads go through the app's own file downloader.
 */
public class CdeSwitch {
    public static final CdeSwitch instance = new CdeSwitch();

    public boolean isCdeEnabled() {
        return false;
    }
}
