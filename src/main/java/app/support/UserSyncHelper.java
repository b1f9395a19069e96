package app.support;

import android.app.Activity;
import android.content.Context;

import com.letv.core.BaseApplication;

/**
 * Brings the logged in user's info in line with the login token: with a token and no user info
 * yet, the user is fetched by the token (see BaseApplication.syncLeadingLoginState).
 */
public class UserSyncHelper {

    public static void sync(Activity activity) {
        BaseApplication.getInstance().syncLeadingLoginState();
    }

    public static void syncLogin(Context context) {
        BaseApplication.getInstance().syncLeadingLoginState();
    }
}
