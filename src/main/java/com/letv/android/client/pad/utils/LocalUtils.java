package com.letv.android.client.pad.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;

public class LocalUtils {

	/**
	 * 本地视频的缩略图，取不到时为null
	 */
	public static Bitmap getLocalVideoBitmap(Context context, File file) {
		if (file == null) {
			return null;
		}
		return ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
	}
}
