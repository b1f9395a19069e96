/*
 * Small file helpers for creating the parent directories of a download path and for checking
 * whether a path exists.
 */
package com.letv.sdk.upgrade.utils;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    private static Logger mLogger = new Logger(FileUtils.class.getSimpleName());

    public static void makeFilePath(String downloadFilePath) throws IOException {
        mLogger.i("downloadFilePath = " + downloadFilePath);
        File file = new File(downloadFilePath);
        // Only the parent directories are created, not the file itself; an IOException is thrown
        // when mkdirs reports failure.
        if (!file.getParentFile().exists()) {
            if (!file.getParentFile().mkdirs()) {
                throw new IOException("create download file path failed");
            } else {
                mLogger.i("download path not exit,create it path = " + file.getParentFile());
            }
        }
    }

    public static boolean isFileExist(String filePath) {
        // A null path counts as absent instead of throwing.
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        return file.exists();

    }
}
