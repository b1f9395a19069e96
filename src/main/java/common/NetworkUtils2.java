package common;

import com.letv.core.utils.NetworkUtils;

/**
 * The login library's network check: the app's NetworkUtils.
 */
public class NetworkUtils2 extends NetworkUtils {

    public static boolean isConnected() {
        return isNetworkAvailable();
    }
}
