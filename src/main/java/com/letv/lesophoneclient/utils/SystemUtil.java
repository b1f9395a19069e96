package com.letv.lesophoneclient.utils;

import android.os.Build;

public class SystemUtil {

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
