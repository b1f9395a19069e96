package session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the WeChat OAuth tokens that the login SDK gets for an authorization code, and clears
 * them when the local sessions are cleared.
 */
public class TokenStore {

    private static final String PREFS = "wechat_token";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveAccessToken(Context context, String accessToken) {
        prefs(context).edit().putString("access_token", accessToken).apply();
    }

    public static void saveExpiresIn(Context context, String expiresIn) {
        prefs(context).edit().putString("expires_in", expiresIn).apply();
    }

    public static void saveRefreshToken(Context context, String refreshToken) {
        prefs(context).edit().putString("refresh_token", refreshToken).apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
