package com.letv.core.utils;

import android.content.Context;

import com.letv.core.BaseApplication;
import com.letv.core.constant.DownloadConstant;

import java.io.File;

/**
 * Where the downloaded videos and their subtitles are kept: the download folder in the app's
 * external files, or in its own files where there is no external storage.
 */
public class DownloadUtils {

    public static File getDownloadDir() {
        Context context = BaseApplication.getInstance();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, DownloadConstant.DOWNLOAD_LOCATION_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getDownloadLocation(Context context) {
        return getDownloadDir().getAbsolutePath();
    }
}
