/*
 * Stand-in for the Renren Connect Android SDK (not served by a registry). Renren sign-in and
 * sharing are not rebuilt: no token is ever granted, so requests report an error. Only the
 * members that the app calls.
 */
package com.renren.api.connect.android;

import android.app.Activity;
import android.content.Context;

import com.renren.api.connect.android.exception.RenrenAuthError;
import com.renren.api.connect.android.view.RenrenAuthListener;

public class Renren {
    private final String apiKey;

    public Renren(String apiKey, String secret, String appId, Context context) {
        this.apiKey = apiKey;
    }

    public boolean isAccessTokenValid() {
        return false;
    }

    public void authorize(Activity activity, RenrenAuthListener listener, int width, int height) {
        listener.onRenrenAuthError(new RenrenAuthError("unavailable", "Renren sign-in is not available", null));
    }

    public void logout(Context context) {
    }
}
