/*
 * Keeps two flags in shared preferences: whether the permission grant has happened, cached in
 * memory after the first read, and whether the permission dialog should be displayed.
 */
package com.letv.lesophoneclient.module.permission.util;

import app.log.AppContextHolder;

import com.letv.lesophoneclient.utils.LeSoSharedPrefsUtil;

public class CTAPermissionUtils {

    public static final boolean ENABLED = true;

    private static boolean sIsInited;

    private static boolean sIsGranted;

    /**
     * Reads preferences only on the first call; later calls return the cached value.
     */
    public static boolean isCPermissionGranted() {
        if (sIsInited) {
            return sIsGranted;
        } else {
            sIsGranted = LeSoSharedPrefsUtil.isCtaPermissionGranted(AppContextHolder.getContext());
            sIsInited = true;
            return sIsGranted;
        }
    }

    /**
     * Updates the cache without setting sIsInited, so a first isCPermissionGranted after this
     * still loads from preferences.
     */
    public static void setCPermissionGranted(boolean isGranted) {
        sIsGranted = isGranted;
        LeSoSharedPrefsUtil.saveCtaPermissionGranted(AppContextHolder.getContext());
    }

    public static boolean displayPermissionDialog() {
        return LeSoSharedPrefsUtil.isCtaDisplayPermissionDialog(AppContextHolder.getContext(),true);
    }

    public static void setDisplayPermissionDialog(boolean displayed) {
        LeSoSharedPrefsUtil.saveCtaDisplayPermissionDialog(AppContextHolder.getContext(), displayed);
    }
}
