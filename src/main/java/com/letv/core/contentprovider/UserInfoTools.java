package com.letv.core.contentprovider;

import android.content.Context;

/**
 * The logged-in user that the client shares with the maker's other apps on the device. Here it is
 * kept in its own settings file: written at login, cleared at logout.
 */
public class UserInfoTools {

    private static final String NAME = "letv_shared_user_info";

    public static void login(Context context, String uid, String ssoTk, String shareUid, String shareToken) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
                .putString("uid", uid)
                .putString("sso_tk", ssoTk)
                .putString("share_uid", shareUid)
                .putString("share_token", shareToken)
                .apply();
    }

    public static void logout(Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
