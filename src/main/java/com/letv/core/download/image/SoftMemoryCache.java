/*
 * Caches bitmaps only through SoftReferences, so the garbage collector can reclaim them under
 * memory pressure. Empty keys and null bitmaps are ignored. An entry whose bitmap was collected
 * stays in the map, and get returns null for it until remove or clear runs.
 */
package com.letv.core.download.image;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class SoftMemoryCache implements IMemoryCache {

    private final HashMap<String, SoftReference<Bitmap>> mMemoryCache;

    public SoftMemoryCache() {
        mMemoryCache = new HashMap<String, SoftReference<Bitmap>>();
    }

    @Override
    public Bitmap get(String key) {
        if (TextUtils.isEmpty(key)) return null;

        SoftReference<Bitmap> softRef = mMemoryCache.get(key);
        return softRef != null ? softRef.get() : null;
    }

    @Override
    public void put(String key, Bitmap bitmap) {
        if (TextUtils.isEmpty(key) || bitmap == null) return;

        mMemoryCache.put(key, new SoftReference<Bitmap>(bitmap));
    }

    @Override
    public void remove(String key) {
        if (TextUtils.isEmpty(key)) return;

        mMemoryCache.remove(key);
    }

    @Override
    public void clear() {
        mMemoryCache.clear();
    }

}
