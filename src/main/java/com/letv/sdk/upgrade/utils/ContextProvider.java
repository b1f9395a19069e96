package com.letv.sdk.upgrade.utils;

import android.content.Context;

/** The application context that the upgrade SDK was initialised with. */
public class ContextProvider {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getApplicationContext() {
        return sContext;
    }
}
