package app.util;

import android.content.Context;

import com.letv.core.BaseApplication;

/**
 * The account api's saved settings: the sign-in domain that was in use before the current one.
 */
public class PrefsHelper {

    private static final String PREFS = "account_session";

    public static void save(String previousDomain) {
        BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("last_domain", previousDomain).apply();
    }
}
