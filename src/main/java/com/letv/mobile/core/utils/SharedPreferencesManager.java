package com.letv.mobile.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The mobile core library's own settings file.
 */
public class SharedPreferencesManager {

    private static final String NAME = "letv_mobile_core";

    private static SharedPreferences prefs() {
        return ContextProvider.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
