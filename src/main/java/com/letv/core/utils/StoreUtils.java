package com.letv.core.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders of the app's stored files.
 */
public class StoreUtils {

    /** The folder (relative to the app's files), made when missing, with a trailing slash. */
    public static String getLocalRestorePath(Context context, String relativeDir) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), relativeDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** Whether the shared storage (the sd card) is mounted and writable, where downloads go. */
    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
