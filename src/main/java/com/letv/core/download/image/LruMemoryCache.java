/*
 * Holds bitmaps in memory in two tiers. A strong LruCache is bounded to one eighth of the app's
 * memory class, counted in bytes. Bitmaps that the LruCache evicts or replaces move to a map of
 * weak references, which get checks after a miss in the LruCache, so a bitmap still in use
 * elsewhere can be found again.
 */
package com.letv.core.download.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.letv.core.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class LruMemoryCache implements IMemoryCache {

    private final LruCache<String, Bitmap> mLruCache;
    private final HashMap<String, WeakReference<Bitmap>> mWeakCache = new HashMap<String, WeakReference<Bitmap>>();

    @SuppressWarnings("deprecation")
    public LruMemoryCache() {
        ActivityManager am = (ActivityManager) BaseApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // For a 64 MB memory class: 64 × 1024 × 1024 / 8 = 8,388,608 bytes. sizeOf also returns
        // bytes, so the units match.
        int maxSize = am.getMemoryClass() * 1024 * 1024 / 8;
        mLruCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue,
                    Bitmap newValue) {
                // Called on eviction, replacement and remove. Only non-recycled bitmaps with a key
                // are kept as weak references.
                if (TextUtils.isEmpty(key) || oldValue == null || oldValue.isRecycled()) return;
                mWeakCache.put(key, new WeakReference<Bitmap>(oldValue));
            }

            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight();
            }

        };
    }

    @Override
    public void clear() {
        mLruCache.evictAll();
        mWeakCache.clear();
        // Also tells the application that memory is low.
        BaseApplication.getInstance().onAppMemoryLow();
    }

    @Override
    public Bitmap get(String key) {
        if (TextUtils.isEmpty(key)) return null;
        Bitmap bitmap = mLruCache.get(key);
        if (null != bitmap)
            return bitmap;
        WeakReference<Bitmap> weakRef = mWeakCache.get(key);
        return weakRef == null ? null : weakRef.get();
    }

    @Override
    public void put(String key, Bitmap bitmap) {
        if (TextUtils.isEmpty(key) || bitmap == null) return;
        // The limit is 3,145,728 bytes. A 1024×768 ARGB_8888 bitmap uses 4096 × 768 = 3,145,728
        // bytes and is still accepted; anything larger is not cached.
        if (bitmap.getRowBytes() * bitmap.getHeight() > 3 * 1024 * 1024) return;
        mLruCache.put(key, bitmap);
    }

    @Override
    public void remove(String key) {
        if (TextUtils.isEmpty(key)) return;
        // LruCache.remove triggers entryRemoved, which adds a weak reference; removing from
        // mWeakCache afterwards drops it again. Reversing these two lines would leave the bitmap
        // retrievable.
        mLruCache.remove(key);
        mWeakCache.remove(key);
    }

}
