package com.letv.lepaysdk.utils;

import android.content.Context;

public class AppUtils {

    public static boolean isInstalled(Context context, String packageName) {
        return PackageUtils.isPkgInstalled(context, packageName);
    }
}
