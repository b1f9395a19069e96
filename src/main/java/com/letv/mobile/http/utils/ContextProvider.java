/*
 * Holds one process-wide Context set through init; getApplicationContext throws
 * NullPointerException until then.
 */
package com.letv.mobile.http.utils;

import android.content.Context;

import java.util.Objects;

/**
 * @function 提供全局Context对象
 */
public final class ContextProvider {
    private static Context sContext;

    private ContextProvider() {}

    public static Context getApplicationContext() {
        return Objects.requireNonNull(sContext, "Global application uninitialized");
    }

    public static void init(final Context context) {
        Objects.requireNonNull(context, "Can not use null initlialized application context");
        sContext = context;
    }

    /**
     * Unlike init, keeps the first context and ignores later ones.
     */
    public static void initIfNotInited(final Context context) {
        if (sContext == null) {
            init(context);
        }
    }
}
