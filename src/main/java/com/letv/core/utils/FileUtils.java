package com.letv.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.letv.core.BaseApplication;
import com.letv.core.bean.LetvBaseBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's files: the picture cache, the screenshots (a temp folder for sharing and one kept for
 * the user), and beans saved as files.
 */
public class FileUtils {
    private static final String TEMP_PICS_DIR = "Letv/share/temp/";
    private static final String USER_PICS_DIR = "Letv/share/pics/";

    private static File baseDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    private static File dir(Context context, String relative) {
        File dir = new File(baseDir(context), relative);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getBitmapCachePath(Context context) {
        return new File(context.getCacheDir(), "pics").getAbsolutePath();
    }

    public static String getFileName(String path) {
        return path == null ? null : new File(path).getName();
    }

    /** How many files the folder (relative to the app's files) holds. */
    public static int getFileCount(Context context, String relativeDir) {
        File[] files = new File(baseDir(context), relativeDir).listFiles();
        return files == null ? 0 : files.length;
    }

    /** A picture's file name: the prefix, the play position and the time of taking. */
    public static String getFileNameAddedTimestemp(String prefix, long positionSec) {
        return prefix + "_" + positionSec + "_" + System.currentTimeMillis() + ".jpg";
    }

    public static String getTempSaveFilePath(Context context, String fileName) {
        return new File(dir(context, TEMP_PICS_DIR), fileName).getAbsolutePath();
    }

    /** Deletes the temp screenshots of the video before; all of them when all is set, else those over a day old. */
    public static void clearPicsAfterChangeVideo(Context context, boolean all) {
        File[] files = dir(context, TEMP_PICS_DIR).listFiles();
        if (files == null) {
            return;
        }
        long dayAgo = System.currentTimeMillis() - 24 * 3600 * 1000L;
        for (File file : files) {
            if (all || file.lastModified() < dayAgo) {
                file.delete();
            }
        }
    }

    public static boolean saveBitmap(Context context, Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }

    /** Keeps the screenshot in the user's pictures folder. */
    public static boolean saveBitmapByUser(Context context, Bitmap bitmap) {
        String path = new File(dir(context, USER_PICS_DIR), "letv_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        return saveBitmap(context, bitmap, path);
    }

    public static Bitmap getBitmapByPath(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** The picture scaled down to about the width and height. */
    public static Bitmap getBitmapByPath(String path, int width, int height) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Saves the bean under the name in the app's files. */
    public static void saveObjectToFile(LetvBaseBean bean, String name) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(new File(BaseApplication.getInstance().getFilesDir(), name)));
            out.writeObject(bean);
        } catch (IOException e) {
            LogInfo.log("FileUtils", "save error " + e);
        } finally {
            close(out);
        }
    }

    /** The bean saved under the name, or null. */
    public static LetvBaseBean getObjectFromFile(String name) {
        File file = new File(BaseApplication.getInstance().getFilesDir(), name);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            Object object = in.readObject();
            return object instanceof LetvBaseBean ? (LetvBaseBean) object : null;
        } catch (Exception e) {
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // closed
            }
        }
    }
}
