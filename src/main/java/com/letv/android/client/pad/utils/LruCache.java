package com.letv.android.client.pad.utils;

import android.graphics.Bitmap;

/**
 * 图片内存缓存，按字节数计算大小
 */
public class LruCache extends android.util.LruCache<String, Bitmap> {

	public LruCache() {
		super((int) (Runtime.getRuntime().maxMemory() / 16));
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getByteCount();
	}
}
