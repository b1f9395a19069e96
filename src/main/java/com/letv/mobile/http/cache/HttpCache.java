/*
 * Stores response strings as files in one directory, each named by the MD5 hash of its URL, and
 * treats a file's last-modified time as its save time. readCache returns content only while the
 * file is younger than mCacheTime, or at any age when always-cache is set. saveCache writes a file
 * only if none exists or the existing one has expired, so a fresh entry is never overwritten.
 * checkCacheSize measures the same directory and hands it to FileUtils.deleteFile once it exceeds
 * 5 MB.
 */
package com.letv.mobile.http.cache;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.letv.mobile.http.utils.FileUtils;
import com.letv.mobile.http.utils.MD5Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

@SuppressLint({ "NewApi" })
public class HttpCache {
    /**
     * 缓存的时间为 1 分钟
     **/
    protected final static long CACHE_TIME = 60 * 1000;
    /**
     * 可缓存的空间
     **/
    protected final static long DEFAULT_CACHE_AVILABLE_SPACE = 5 * 1024 * 1024; // 5Mb
    // Seven days in milliseconds: the int product is 604,800,000, which fits in int before it is
    // widened to long.
    protected static final long MUST_LOAD_TIME = 7 * 24 * 3600 * 1000;
    protected final String mCacheDir;
    // Every expiry check in this class compares against mCacheTime, not CACHE_TIME.
    protected final long mCacheTime;
    // When true, only readCache ignores expiry; saveCache and the overdue checks still use
    // mCacheTime.
    private boolean isAlwaysCache;

    public HttpCache(final String cacheDir, final long cacheTime) {
        mCacheDir = cacheDir;
        mCacheTime = cacheTime;
    }

    /**
     * 获取文件大小
     */
    public static long getFileSize(final File file) throws Exception {
        // Sums file lengths recursively through subdirectories. It returns 0 when the path is not
        // a directory or cannot be listed, because listFiles then returns null.
        long size = 0;
        final File[] fileList = file.listFiles();
        if (fileList != null) {
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFileSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
            return size;
        }
        return 0;

    }

    // Reads the file as UTF-8 line by line and ends each line with "\n", so a file without a final
    // newline gains one. Returns null if the file is missing or a read fails.
    public static String readFile(final File file) {
        BufferedReader bufferedReader = null;
        InputStreamReader inputReader = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            inputReader = new InputStreamReader(inputStream, "UTF-8");
            bufferedReader = new BufferedReader(inputReader);
            final StringBuilder strBuilder = new StringBuilder();
            String line = bufferedReader.readLine();
            while (line != null) {
                strBuilder.append(line).append("\n");
                line = bufferedReader.readLine();
            }
            return strBuilder.toString();
        } catch (final FileNotFoundException e) {

            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();

        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (final IOException e) {

                    e.printStackTrace();
                }
            }
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (final IOException e) {

                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (final IOException e) {

                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public void checkCacheSize() {
        // If sizing throws, size stays 0 and nothing is deleted.
        long size = 0;
        try {
            size = getFileSize(new File(mCacheDir));
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // The limit is 5,242,880 bytes and is checked against the whole directory tree.
        if (size > DEFAULT_CACHE_AVILABLE_SPACE)
            FileUtils.deleteFile(new File(mCacheDir));

    }

    public synchronized void deleteAllCache() {
        FileUtils.deleteFile(new File(mCacheDir));
    }

    public synchronized void deleteCache(final String url) {
        if (TextUtils.isEmpty(url))
            return;
        final String fileName = MD5Util.MD5(url);
        // The path is the directory string plus the hash with no separator added, so mCacheDir
        // must end with one to match the file that saveCache creates through new File(dir, name).
        FileUtils.deleteFile(new File(new StringBuilder(String.valueOf(mCacheDir)).append(fileName).toString()));
    }

    public void deleteFileByCacheTime(final String url) {
        if (TextUtils.isEmpty(url))
            return;
        final String fileName = MD5Util.MD5(url);
        final File file = new File(new StringBuilder(String.valueOf(mCacheDir)).append(fileName).toString());
        final long currentTime = System.currentTimeMillis();
        // A missing file reports lastModified 0 and so counts as expired; calling delete() on it
        // then does nothing.
        if (currentTime - getCacheTime(file) > mCacheTime) {
            file.delete();
        }
    }

    /**
     * 判断缓存是否过期
     */
    public boolean getCacheIsOverdue(final String url) {
        if (TextUtils.isEmpty(url))
            return true;
        final String fileName = MD5Util.MD5(url);
        final File file = new File(new StringBuilder(String.valueOf(mCacheDir)).append(fileName).toString());
        final long currentTime = System.currentTimeMillis();
        // With mCacheTime 60,000, a file written 61 seconds ago is overdue, and a missing file
        // always is.
        if (currentTime - getCacheTime(file) > mCacheTime) { return true; }
        return false;
    }

    /**
     * 从缓存中读取对象，缓存过期时返回 null
     */
    public synchronized String readCache(final String url) {
        if (TextUtils.isEmpty(url))
            return null;
        String cachedString = null;
        final String fileName = MD5Util.MD5(url);
        final File file = new File(new StringBuilder(String.valueOf(mCacheDir)).append(fileName).toString());
        final long currentTime = System.currentTimeMillis();
        if (isExistCache(file)) {
            // This uses strict "<" while the overdue checks use ">", so a file exactly mCacheTime
            // ms old is neither readable here nor reported overdue.
            if (currentTime - getCacheTime(file) < mCacheTime || isAlwaysCache) {
                cachedString = readFile(file);
                if (null != cachedString) {
                    return cachedString;
                }
            }
        }
        return null;
    }

    /**
     * 空实现，不做任何保存
     */
    public synchronized void saveCache(final String cacheObj, final String key, final boolean isAlwaysCache) {
    }

    /**
     * 保存对象到缓存中，缓存未过期时不覆盖
     */
    public synchronized void saveCache(final String cacheObj, final String url) {
        try {
            // An empty url or empty content saves nothing.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cacheObj))
                return;
            final String fileName = MD5Util.MD5(url);
            final File dir = new File(mCacheDir);
            if (!dir.exists()) {
                // mkdir creates only the last directory level. If the parent is missing, the
                // FileOutputStream below throws FileNotFoundException, which is caught and
                // printed.
                dir.mkdir();
            }
            final File cacheFile = new File(dir, fileName);
            final long currentTime = System.currentTimeMillis();
            // An unexpired file is kept: with a 60-second cache time, a second save 30 seconds
            // after the first leaves the old content in place.
            if (isExistCache(cacheFile) && currentTime - getCacheTime(cacheFile) < mCacheTime) {
                return; // 在缓存周期内，直接返回
            }
            if (cacheFile.exists()) {
                cacheFile.delete();
            }
            // 存数据
            final byte[] string = cacheObj.getBytes();
            final FileOutputStream fos = new FileOutputStream(cacheFile);
            try {
                fos.write(string);
            } finally {
                // Closing in finally releases the file handle even when write throws.
                fos.close();
            }

        } catch (final FileNotFoundException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    // File.lastModified returns 0 for a missing file, so callers treat absent entries as expired.
    public synchronized long getCacheTime(final File file) {

        return file.lastModified();
    }

    public boolean isAlwaysCache() {
        return isAlwaysCache;
    }

    public boolean isExistCache(final File file) {
        return file.exists();
    }

    public void setAlwaysCache(final boolean isAlwaysCache) {
        this.isAlwaysCache = isAlwaysCache;
    }

}
