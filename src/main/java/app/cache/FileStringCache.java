/*
 * Caches a string response on disk under a key, using the DiskCache2 from NetworkManager2 and
 * falling back to FileCacheHelper files. The key comes from the constructor, or from the request's
 * cache key when that one is empty, and resolveKey stores the result back into the field. The
 * first request that supplies a key therefore fixes it for all later calls on the same instance.
 * Reads and writes are synchronized on the instance.
 */
package app.cache;

import android.content.Context;
import android.text.TextUtils;

import app.dispatch.ApiCall;
import app.dispatch.DiskCache2;
import app.dispatch.NetworkManager2;
import app.listener.Cache;
import app.util.AppConstants;
import app.util.FileCacheHelper;
import app.util.StringUtils2;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * String类型的缓存
 */
public class FileStringCache implements Cache<String> {

    private DiskCache2 diskCache;

    private Context context;

    private String cacheKey;

    public FileStringCache() {
        this(null);
    }

    public FileStringCache(String cacheKey) {
        super();
        this.context = AppConstants.APP_CONTEXT;
        this.cacheKey = cacheKey;
        this.diskCache = NetworkManager2.getInstance().getDiskCache();
    }

    private void resolveKey(ApiCall<?> request) {
        // Request keys always go through toSafeFileName; a constructor key is converted only when
        // it contains '/'.
        if (TextUtils.isEmpty(cacheKey)) {
            if (!TextUtils.isEmpty(request.getCacheKey())) {
                cacheKey = StringUtils2.toSafeFileName(request.getCacheKey());
            }
        } else if (cacheKey.contains("/")) {
            cacheKey = StringUtils2.toSafeFileName(cacheKey);
        }
    }

    /**
     * 写入到缓存
     */
    public synchronized void writeToCache(ApiCall<?> request, String t) {
        resolveKey(request);
        // Empty key or empty text: nothing is written.
        if (TextUtils.isEmpty(cacheKey) || TextUtils.isEmpty(t)) {
            return;
        }
        // With no disk cache the write is skipped entirely; the file fallback is used only when
        // edit returns null.
        if (diskCache != null) {
            DiskCache2.Editor editor;
            try {
                editor = diskCache.edit(cacheKey);
                if (editor != null) {
                    // Value slot 0, the same slot readFromCache opens with getFile(0).
                    editor.set(0, t);
                    editor.commit();
                } else {
                    FileCacheHelper.writeToFile(context, cacheKey, t);
                }
            } catch (Exception localIOException) {
                localIOException.printStackTrace();
            }
        }
    }

    /**
     * 从缓存中读取
     */
    @Override
    public synchronized String readFromCache(ApiCall<?> request) {
        resolveKey(request);
        if (!TextUtils.isEmpty(cacheKey) && diskCache != null) {
            DiskCache2.Snapshot cacheSnapshot = null;
            try {
                cacheSnapshot = diskCache.get(cacheKey);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failed or missing snapshot falls back to the file cache under the same key.
            if (cacheSnapshot == null) {
                return FileCacheHelper.readFromFile(context, cacheKey);
            }
            FileInputStream inputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                inputStream = (FileInputStream) cacheSnapshot.getFile(0);
                if (inputStream == null) {
                    return FileCacheHelper.readFromFile(context, cacheKey);
                }
                byteArrayOutputStream = new ByteArrayOutputStream();
                // Copies in 1 KB chunks; new String decodes with the platform default charset.
                byte[] byteArray = new byte[1024];
                int readCount = -1;
                while ((readCount = inputStream.read(byteArray)) != -1) {
                    byteArrayOutputStream.write(byteArray, 0, readCount);
                }
                byte[] result = byteArrayOutputStream.toByteArray();
                return result == null ? null : new String(result);
            } catch (IOException e) {
                e.printStackTrace();
                // A read error returns null without trying the file fallback.
                return null;
            } finally {
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // if the key is empty or diskCache is null use default cache helper
        return FileCacheHelper.readFromFile(context, cacheKey);
    }

}
