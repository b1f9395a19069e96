package com.letv.mobile.core.utils;

import android.content.Context;

/**
 * The application context, as the http library's ContextProvider holds it (the application
 * initialises that one at start).
 */
public final class ContextProvider {

    private ContextProvider() {}

    public static Context getApplicationContext() {
        return com.letv.mobile.http.utils.ContextProvider.getApplicationContext();
    }
}
