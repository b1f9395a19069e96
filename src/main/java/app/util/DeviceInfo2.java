package app.util;

import com.letv.core.utils.LetvUtils;

/**
 * The device facts the account api sends: its user agent and device id.
 */
public class DeviceInfo2 {

    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    public static String getDeviceId() {
        return LetvUtils.generateDeviceId(AppConstants.context);
    }

    /** Whether the text is an http or https address. */
    public static boolean isValidUrl(String url) {
        return url != null && android.util.Patterns.WEB_URL.matcher(url).matches()
                && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
