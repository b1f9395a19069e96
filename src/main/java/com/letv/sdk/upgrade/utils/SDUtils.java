package com.letv.sdk.upgrade.utils;

import android.os.StatFs;

import java.io.File;

/** Free space where the upgrade package is written. */
public class SDUtils {

    /** Free megabytes of the app's files folder; 0 when unknown. */
    public static long getSDFreeSize() {
        try {
            File dir = ContextProvider.getApplicationContext().getFilesDir();
            return new StatFs(dir.getAbsolutePath()).getAvailableBytes() / (1024 * 1024);
        } catch (Exception e) {
            return 0;
        }
    }
}
