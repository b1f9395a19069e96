/*
 * Asks the PackageManager for the launcher Intent of a package; the result is null when the
 * package is not installed or has no launcher activity.
 */
package com.letv.lesophoneclient.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 说明:启动应用类
 */

public class LaunchAppUtil {

    public static Intent getLaunchIntentForPackage(Context mContext,String packageName){
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
        return intent;

    }
}
