/*
 * Stores image bytes on disk, one file per url. Each file is named by the MD5 of the url plus
 * ".img", inside a cache folder taken once from FileUtils and kept in a static field.
 * getBitmapPath returns that file path, getImage reads the whole file into memory, and saveImage
 * writes the bytes, replacing any existing file.
 */
package com.letv.core.download.image;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.utils.FileUtils;
import com.letv.core.utils.MD5;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgFileManager {

    /**
     * An empty value means the folder has not been looked up yet; getFolder fills it on first use.
     */
    private static String foldPath = "";

    /**
     * Creates the folder if needed but not the file, so the returned path may not exist yet.
     */
    public static String getBitmapPath(Context context, String url) {
        String folder = getFolder(context);
        File folderFile = new File(folder);
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }
        return folder + MD5.MD5Encode(url) + ".img";
    }

    private static String getFolder(Context context) {
        if (TextUtils.isEmpty(foldPath)) {
            foldPath = FileUtils.getBitmapCachePath(context);
            // Adds the trailing slash so that plain concatenation forms a valid path, e.g.
            // ".../cache" becomes ".../cache/".
            if (!foldPath.endsWith("/")) {
                foldPath = foldPath + "/";
            }
        }
        return foldPath;
    }

    /**
     * Returns null when the file does not exist or when reading fails. The file is read in
     * 1024-byte chunks until read returns -1.
     */
    public static byte[] getImage(Context context, String url) {
        String folder = getFolder(context);
        String imgName = folder + MD5.MD5Encode(url) + ".img";
        FileInputStream fis = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        byte[] data = null;
        try {
            File file = new File(imgName);
            if (file.exists()) {
                fis = new FileInputStream(file);
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = fis.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, len);
                }
                data = byteArrayOutputStream.toByteArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (byteArrayOutputStream != null) byteArrayOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (fis != null) fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * FileOutputStream truncates an existing file. Errors are printed and swallowed, so the caller
     * cannot tell whether the write succeeded.
     */
    public static void saveImage(Context context, String url, byte[] arrayStream) {
        String folder = getFolder(context);
        File folderFile = new File(folder);
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }

        File file = new File(folder + MD5.MD5Encode(url) + ".img");
        FileOutputStream fout = null;
        BufferedOutputStream bos = null;
        try {
            fout = new FileOutputStream(file);
            bos = new BufferedOutputStream(fout);
            bos.write(arrayStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    // Flushes the buffer before closing so all bytes reach the file.
                    bos.flush();
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fout != null) fout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
