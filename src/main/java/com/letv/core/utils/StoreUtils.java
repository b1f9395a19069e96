package com.letv.core.utils;

import android.content.Context;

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
}
