/*
 * Stores the Weibo token as four preference keys and rebuilds it from them. The access token is
 * saved under the key token and is read back into the bundle entry access_token before parsing,
 * while the other keys are copied as they are.
 */
package app.share2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Saves, reads and clears the Weibo OAuth token kept in the "com_weibo_sdk_android" preferences file.
 */
public class WeiboTokenStore {

    public static void saveToken(final Context context, final Oauth2AccessToken token) {
        // A null context or token writes nothing; commit writes synchronously.
        if (context == null || token == null) {
            return;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences("com_weibo_sdk_android", 32768).edit();
        edit.putString("uid", token.getUid());
        edit.putString("token", token.getAccessToken());
        edit.putString("refresh_token", token.getRefreshToken());
        edit.putLong("expiresTime", token.getExpiresTime());
        edit.commit();
    }

    public static void clearToken(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences("com_weibo_sdk_android", 32768);
        SharedPreferences.Editor edit = preferences.edit();
        // Removes every key in the preferences file, not only the four token keys; a non-null
        // context is required.
        edit.clear();
        edit.commit();
    }

    public static Oauth2AccessToken loadToken(final Context context) {
        if (context == null) {
            return null;
        }
        Oauth2AccessToken token = new Oauth2AccessToken();
        SharedPreferences preferences = context.getSharedPreferences("com_weibo_sdk_android", 32768);
        Bundle bundle = new Bundle();
        bundle.putString("uid", preferences.getString("uid", ""));
        bundle.putString("access_token", preferences.getString("token", ""));
        bundle.putString("refresh_token", preferences.getString("refresh_token", ""));
        // The stored expiresTime is passed as text under expires_in; missing keys fall back to
        // empty strings and 0.
        bundle.putString("expires_in", String.valueOf(preferences.getLong("expiresTime", 0)));
        token = Oauth2AccessToken.parseAccessToken(bundle);
        return token;
    }
}
