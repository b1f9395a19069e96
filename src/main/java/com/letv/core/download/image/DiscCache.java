/*
 * Stores images on disk keyed by URL, in a DiskLruCache capped at MAX whose entries are named by
 * the URL's MD5. When the LRU cache is unavailable or has no entry, the code falls back to files
 * managed by ImgFileManager. Reads load the whole entry into memory and decode it through
 * BitmapDecoder, scaled when a BitmapConfig is given. Network loads write into an LRU editor and
 * then re-read through getBitmapFromDisk, so decoding shares one path. The constructor opens the
 * LRU cache asynchronously; until that finishes, mDiskLruCache is null and each method takes its
 * fallback or returns early.
 */
package com.letv.core.download.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.letv.core.network.volley.ThreadManager;
import com.letv.core.utils.FileUtils;
import com.letv.core.utils.LetvThumbnailUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.MD5;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DiscCache {
    /**
     * The LRU cache size limit in bytes: 50 MiB.
     */
    private static final int MAX = 50 * 1024 * 1024;
    private Context mContext;
    /**
     * This is assigned on a ThreadManager thread, so it may still be null right after
     * construction.
     */
    private DiskLruCache mDiskLruCache;

    public DiscCache(Context context) {
        this.mContext = context;

        String picPath = FileUtils.getBitmapCachePath(mContext);
        final File cacheDir = new File(picPath);
        LogInfo.log("zhuqiao", "pic cache:" + cacheDir.getAbsolutePath());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        ThreadManager.startRun(new Runnable() {
            @Override
            public void run() {
                // App version 1 and one value per entry; every read and write uses index 0.
                mDiskLruCache = DiskLruCache.open(cacheDir, 1, 1, MAX);
            }
        });
    }

    private Bitmap getBitmapFromDiskWithoutLru(String key, ImageDownloader.BitmapConfig bitmapConfig) {
        // The fallback store holds the bytes ImgFileManager saved for this URL, and they are
        // decoded the same way as LRU entries.
        byte[] buffer = ImgFileManager.getImage(mContext, key);
        if (buffer == null) {
            return null;
        }
        if (bitmapConfig == null) {
            return BitmapDecoder.decodeSampledBitmapFromByteArray(buffer, 0, buffer.length);
        } else {
            return BitmapDecoder.decodeSampledBitmapFromByteArray(buffer, 0, buffer.length, bitmapConfig.width,
                    bitmapConfig.height);
        }
    }

    private Bitmap getBitmapFromNetworkWithoutLru(String url, ImageDownloader.BitmapConfig bitmapConfig) {
        // An empty or failed download returns null and saves nothing.
        byte[] buffer = DownloaderFromHttp.download(url);
        if (buffer != null && buffer.length > 0) {
            // The raw bytes are saved before decoding, so a later getBitmapFromDisk can find them
            // through getBitmapFromDiskWithoutLru.
            ImgFileManager.saveImage(mContext, url, buffer);
            if (bitmapConfig == null) {
                return BitmapDecoder.decodeSampledBitmapFromByteArray(buffer, 0, buffer.length);
            } else {
                return BitmapDecoder.decodeSampledBitmapFromByteArray(buffer, 0, buffer.length, bitmapConfig.width,
                        bitmapConfig.height);
            }
        }
        return null;
    }

    /**
     * Does nothing if the cache has not been opened yet; fluchCache behaves the same way.
     */
    public void closeCache() {
        if (mDiskLruCache != null) {
            try {
                mDiskLruCache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void fluchCache() {
        if (mDiskLruCache != null) {
            try {
                mDiskLruCache.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public Bitmap getBitmapFromDisk(String url, ImageDownloader.BitmapConfig bitmapConfig) {
        DiskLruCache.Snapshot snapshot = null;
        try {
            if (mDiskLruCache != null) {
                // The MD5 of the URL is the entry key, the same key getBitmapFromNetwork and
                // getThumbnailBitmap use.
                snapshot = mDiskLruCache.get(MD5.MD5Encode(url));
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // No entry, an I/O error or an unopened cache all fall back to ImgFileManager.
        if (snapshot == null) {
            return getBitmapFromDiskWithoutLru(url, bitmapConfig);
        } else {
            // 直接从snapshot中获取输入流
            FileInputStream fileInputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                fileInputStream = (FileInputStream) snapshot.getInputStream(0);
                if (fileInputStream == null) {
                    return getBitmapFromDiskWithoutLru(url, bitmapConfig);
                }
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                // The entry is buffered completely because BitmapDecoder decodes from a byte
                // array.
                while ((len = fileInputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, len);
                }
                byte[] array = byteArrayOutputStream.toByteArray();
                if (array == null) {
                    return null;
                }
                if (bitmapConfig == null) {
                    return BitmapDecoder
                            .decodeSampledBitmapFromByteArray(array, 0, array.length);
                } else {
                    return BitmapDecoder.decodeSampledBitmapFromByteArray(array, 0, array.length, bitmapConfig.width,
                            bitmapConfig.height);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    public Bitmap getBitmapFromNetwork(String url, ImageDownloader.BitmapConfig bitmapConfig) {
        DiskLruCache.Editor editor = null;
        try {
            if (mDiskLruCache != null) {
                editor = mDiskLruCache.edit(MD5.MD5Encode(url));
            }
            // When no editor is returned, the download takes the ImgFileManager path instead.
            if (editor == null) {
                return getBitmapFromNetworkWithoutLru(url, bitmapConfig);
            }
            // DownloaderFromHttp closes the stream it is given, so the entry's output is complete
            // before commit; a failed download aborts the edit.
            if (DownloaderFromHttp.download(url, editor.newOutputStream(0))) {
                editor.commit();
            } else {
                editor.abort();
            }
            // Decodes from disk; after an abort, this takes the same fallbacks as any disk read.
            return getBitmapFromDisk(url, bitmapConfig);
        } catch (IOException e) {
            e.printStackTrace();
            // The open edit is aborted after an I/O error, and the method returns null.
            if (editor != null) {
                try {
                    editor.abort();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        return null;
    }

    public Bitmap getThumbnailBitmap(String url, ImageDownloader.BitmapConfig bitmapConfig) {
        DiskLruCache.Editor editor = null;
        // The disk result is only logged; the value returned is the newly generated thumbnail.
        Bitmap bitmap = getBitmapFromDisk(url, bitmapConfig);
        LogInfo.log("DiscCache", "getThumbnailBitmap local bitmap : " + bitmap);
        try {
            // The thumbnail is regenerated on every call and, when it is not null, written to the
            // LRU entry as PNG; PNG is lossless, so the quality value 100 has no effect.
            bitmap = LetvThumbnailUtils.getThumbnailBitmap(url);
            LogInfo.log("DiscCache", "getThumbnailBitmap bitmap : " + bitmap);
            if (bitmap != null && mDiskLruCache != null) {
                editor = mDiskLruCache.edit(MD5.MD5Encode(url));
                if (editor != null) {
                    OutputStream outputStream = editor.newOutputStream(0);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    } finally {
                        // The stream is closed before commit so that the whole PNG is in the
                        // entry.
                        outputStream.close();
                    }
                    editor.commit();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            if (editor != null) {
                try {
                    editor.abort();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        // This is null when thumbnail generation returned null, even if a disk copy was read.
        return bitmap;
    }

}
