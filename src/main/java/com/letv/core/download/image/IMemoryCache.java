package com.letv.core.download.image;

import android.graphics.Bitmap;

/**
 * 内存中的图片缓存
 */
public interface IMemoryCache {

    Bitmap get(String key);

    void put(String key, Bitmap bitmap);

    void remove(String key);

    void clear();
}
