/*
 * Caches serializable objects as Base64 text files named by url under mCacheDir, judging freshness
 * by each file's modification time against mCacheTime. saveCache serializes with
 * ObjectOutputStream, Base64-encodes and writes, but keeps a file that is still fresh. readCache
 * reverses those steps and returns null when the file is missing, stale or cannot be decoded. The
 * other methods delete one entry, a stale entry, every entry, or the whole directory once it grows
 * past 5 MB. Reads, saves and explicit deletes are synchronized on the instance; checkCacheSize
 * and deleteFileByCacheTime are not.
 */
package com.letv.component.core.http.cache;

import android.util.Base64;

import com.letv.component.utils.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Http请求结果缓存
 */
public class HttpCache {

    /** 默认的缓存空间大小为5M */
    protected static final long DEFAULT_CACHE_AVILABLE_SPACE = 5 * 1024 * 1024;
    /** 10min 为 600000L */
    protected static final long CACHE_TIME = 10 * 60 * 1000;

    /** 必须加载的时间段 7天 */
    protected static final long MUST_LOAD_TIME = 7 * 24 * 60 * 60 * 1000;
    /** 缓存的路径 */
    protected String mCacheDir;
    /** 缓存的时间 */
    protected long mCacheTime;

    public HttpCache(String dir, long cacheTime) {
        mCacheDir = dir;
        mCacheTime = cacheTime;
    }

    /**
     * 缓存数据检测,超过指定的大小就删除
     */
    public void checkCacheSize() {
        File file = new File(mCacheDir);
        long size = 0;
        try {
            size = FileUtils.getFileSize(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removes the whole cache directory rather than the oldest files. For example, a 6 MB
        // total exceeds 5242880 bytes and clears everything.
        if (size > DEFAULT_CACHE_AVILABLE_SPACE) {
            FileUtils.deleteFile(file);
        }
    }

    /**
     * 删除所有缓存
     */
    public synchronized void deleteAllCache() {
        FileUtils.deleteFile(new File(mCacheDir));
    }

    /**
     * 删除指定url的缓存
     */
    public synchronized void deleteCache(String url) {
        File file = new File(mCacheDir + url);
        FileUtils.deleteFile(file);
    }

    /**
     * 通过缓存时间删除缓存,如果超过了设置的缓存时间就删除
     * 
     * @param url
     *            删除的url地址
     */
    public void deleteFileByCacheTime(String url) {
        File file = new File(mCacheDir + url);
        long currentTime = System.currentTimeMillis();
        long cacheTime = getCacheTime(file);
        // With mCacheTime at 600000 (CACHE_TIME), a file modified 11 minutes earlier gives 660000
        // > 600000 and is deleted.
        if (currentTime - cacheTime > mCacheTime) {
            file.delete();
        }
    }

    /**
     * 读取缓存，如果不存在或者已过期就返回null,缓存读取用base64进行解码
     */
    public synchronized Object readCache(String url) {
        File file = new File(mCacheDir, url);
        long curTime = System.currentTimeMillis();
        // The comparison is strict, so an entry exactly mCacheTime old counts as expired.
        if (isExistCache(file) && curTime - getCacheTime(file) < mCacheTime) {
            String base64 = FileUtils.readFile(file);
            if (base64 != null) {
                try {
                    byte[] base64Bytes = Base64.decode(base64, Base64.DEFAULT);
                    ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
                    ObjectInputStream ois = new ObjectInputStream(bais);
                    // The object is returned untyped; callers must cast it to the type that was
                    // saved.
                    Object json = ois.readObject();
                    bais.close();
                    ois.close();
                    return json;
                } catch (Exception e) {
                    // Any decoding or deserialization failure is swallowed, and the method returns
                    // null.
                    System.out.println("---" + e);
                }
            }
        }
        return null;
    }

    /**
     * 保存缓存,未过期的缓存不会被覆盖
     */
    public synchronized void saveCache(Object json, String url) {
        try {
            File out = new File(mCacheDir);
            if (!out.exists()) {
                // mkdir creates only the last directory level, so the parent path must already
                // exist.
                out.mkdir();
            }
            File file = new File(out, url);
            long currentTime = System.currentTimeMillis();
            // A fresh entry is kept, and the new object is silently dropped.
            if (isExistCache(file) && currentTime - getCacheTime(file) < mCacheTime) {
                return;
            }

            if (file.exists()) {
                file.delete();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(json);
            // Despite the name, this holds the raw serialized bytes before Base64 encoding.
            byte[] base64Bytes = baos.toByteArray();
            baos.close();
            oos.close();
            String base64 = Base64.encodeToString(base64Bytes, Base64.DEFAULT);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // The Base64 text is ASCII, so the default charset writes the same bytes it would
                // under any ASCII-compatible charset.
                fos.write(base64.getBytes());
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取缓存文件的修改时间
     */
    public synchronized long getCacheTime(File file) {
        // File.lastModified returns 0 for a missing file, which makes a missing entry look
        // maximally old.
        return file.lastModified();
    }

    /**
     * 判断缓存文件是否存在
     */
    public boolean isExistCache(File file) {
        return file.exists();
    }

}
