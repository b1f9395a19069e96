/*
 * Puts an in-memory LRU cache for decoded bitmaps and a DiscCache for disk, network and thumbnail
 * loading behind one object. All memory operations share one key rule: when a CustomConfig is
 * given, its getKey(key) result is used, so one URL can be cached as several variants. The
 * disk-side methods return null for an empty URL.
 */
package com.letv.core.download.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

public class BitmapCache {

	public enum CacheType {
		SOFT, LRU
	}

	private final IMemoryCache memoryCache;
	private final DiscCache discCache;

	public BitmapCache(Context context) {
		memoryCache = new LruMemoryCache();
		discCache = new DiscCache(context);
	}

	/**
	 * Empty keys and null bitmaps are ignored without error.
	 */
	public void addToMemoryCahce(String key, Bitmap bitmap, ImageDownloader.CustomConfig customConfig) {
		if (!TextUtils.isEmpty(key) && bitmap != null && memoryCache != null) {
			// This must match the key computed in getBitmapFromMemoryCache and
			// removeBitmapFromMemoryCache, or entries could never be found or removed.
			String cacheKey = customConfig != null ? customConfig.getKey(key) : key;
			memoryCache.put(cacheKey, bitmap);
		}
	}

	public void clearMemoryCache() {
		if (memoryCache != null) {
			memoryCache.clear();
		}
	}

	/**
	 * 从缓存中获得图片
	 */
	public Bitmap getBitmapFromDiscCache(String url, ImageDownloader.BitmapConfig bitmapConfig) {
		if (discCache != null && !TextUtils.isEmpty(url)) {
			return discCache.getBitmapFromDisk(url, bitmapConfig);
		}
		return null;
	}

	/**
	 * 可用于缓存处理和获取后对缓存中的图片进行处理
	 */
	public Bitmap getBitmapFromMemoryCache(String key, ImageDownloader.CustomConfig customConfig) {
		if (memoryCache != null) {
			String cacheKey = customConfig != null ? customConfig.getKey(key) : key;
			return memoryCache.get(cacheKey);
		}
		return null;
	}

	/**
	 * 下载
	 */
	public Bitmap getBitmapFromNetwork(String url, ImageDownloader.BitmapConfig bitmapConfig) {
		// The download goes through the disk cache, so the image is stored on disk before it is
		// decoded.
		if (discCache != null && !TextUtils.isEmpty(url)) {
			return discCache.getBitmapFromNetwork(url, bitmapConfig);
		}
		return null;
	}

	/**
	 * 生成缩略图并写入本地缓存
	 */
	public Bitmap getThumbnailFromDiscCache(String url, ImageDownloader.BitmapConfig bitmapConfig) {
		if (discCache != null && !TextUtils.isEmpty(url)) {
			return discCache.getThumbnailBitmap(url, bitmapConfig);
		}
		return null;
	}

	public void removeBitmapFromMemoryCache(String key, ImageDownloader.CustomConfig customConfig) {
		if (!TextUtils.isEmpty(key) && memoryCache != null) {
			String cacheKey = customConfig != null ? customConfig.getKey(key) : key;
			memoryCache.remove(cacheKey);
		}
	}

	public DiscCache getDiscCache() {
		return discCache;
	}

}
