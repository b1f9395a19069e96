package com.letv.android.client.commonlib.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * What the device can do, for choices such as the streams offered.
 */
public class DeviceUtils2 {
    /** A device that the system itself counts as low on memory. */
    public static boolean isLowEndDevice(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }
}
