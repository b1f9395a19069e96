package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's entry class. The login SDK only initializes it; here that just
 * keeps the application context, and nothing signs in with Facebook.
 */
public class FacebookSdk {

    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context;
    }
}
