/*
 * Persists two booleans for the permission consent flow through SharedPrefsUtil: whether the user
 * granted it, and whether the consent dialog should still be shown.
 */
package com.letv.lesophoneclient.utils;

import app.log.SharedPrefsUtil;

import android.content.Context;

public class LeSoSharedPrefsUtil {

    private static String ctaPermission = "is_c_permission_granted";
    private static String ctaDisplayPermissionDialog = "display_permission_dialog";

    /**
     * Defaults to false, and saveCtaPermissionGranted only ever writes true, so once granted this
     * class never clears it.
     */
    public static boolean isCtaPermissionGranted(Context context) {
        boolean is_c_permission_dialog = SharedPrefsUtil.getBoolean2(context, ctaPermission, false);
        return is_c_permission_dialog;
    }

    /**
     * The caller picks the default used before any save, so first-run behaviour is decided at the
     * call site.
     */
    public static boolean isCtaDisplayPermissionDialog(Context context, boolean defaultFlag) {
        boolean displayPermissionDialog = SharedPrefsUtil.getBoolean2(context, ctaDisplayPermissionDialog, defaultFlag);
        return displayPermissionDialog;
    }

    public static void saveCtaDisplayPermissionDialog(Context context, boolean flag) {
        SharedPrefsUtil.putBoolean(context, ctaDisplayPermissionDialog, flag);
    }

    public static void saveCtaPermissionGranted(Context context) {
        SharedPrefsUtil.putBoolean(context, ctaPermission, true);
    }
}
