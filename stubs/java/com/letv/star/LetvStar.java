package com.letv.star;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the LetvStar social SDK (sign-in and sharing to LetvStar). Sign-in services are
 * not rebuilt: no one is ever signed in, the login dialog reports that sign-in is not available,
 * and a share without sign-in fails.
 */
public class LetvStar {

    private static final String NO_SIGN_IN = "LetvStar sign-in is not available";

    private static LetvStar sInstance;

    public static synchronized LetvStar getInstance() {
        if (sInstance == null) {
            sInstance = new LetvStar();
        }
        return sInstance;
    }

    public boolean isLogin(Context context) {
        return false;
    }

    public void loginDialog(Activity context, LetvStarListener listener, int width, int height) {
        listener.onFail(NO_SIGN_IN);
    }

    public void share(Context context, String desc, String id, String isAlbum, String cid, String icon, String title,
            String year, String director, String actor, String timeLength, LetvStarListener listener) {
        listener.onFail(NO_SIGN_IN);
    }

    public void logout(Activity context) {
    }
}
