package com.letv.lepaysdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * The device details that the SDK sends with each request (the d_* URL parameters) and reports to
 * the tracker. Values that this device or its permissions do not give are empty.
 */
public class DeviceUtils {

    private static String sDeviceId;

    /** The id found by the last getDeviceId(Context), or one made from the build's fields. */
    public static String getDeviceId() {
        if (sDeviceId == null) {
            sDeviceId = MD5Util.MD5(Build.BRAND + Build.MODEL + Build.DEVICE + Build.FINGERPRINT);
        }
        return sDeviceId;
    }

    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && androidId.length() > 0) {
            sDeviceId = MD5Util.MD5(androidId + Build.MODEL);
        }
        return getDeviceId();
    }

    /** Carrier ids need the phone permission, which the SDK does not ask for. */
    public static String getIMEI(Context context) {
        return "";
    }

    public static String getIMSI(Context context) {
        return "";
    }

    /** Android hides the Wi-Fi MAC from apps. */
    public static String getWifiMac(Context context) {
        return "";
    }

    public static String getModel(Context context) {
        return Build.MODEL;
    }

    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getPkgVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getPkgVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** Total memory in MB. */
    public static String getRam(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return "";
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return String.valueOf(info.totalMem / (1024 * 1024));
    }

    public static String getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        return info.getTypeName() == null ? "mobile" : info.getTypeName().toLowerCase();
    }

    public static String getTerminalType() {
        return "PHONE";
    }

    public static String getOsName() {
        return "android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
