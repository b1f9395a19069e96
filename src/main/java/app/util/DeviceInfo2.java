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
}
