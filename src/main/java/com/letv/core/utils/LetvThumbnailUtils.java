package com.letv.core.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * Thumbnails of local videos (downloaded or on the device), shown by the image loader for urls
 * that are file paths rather than http addresses.
 */
public class LetvThumbnailUtils {

    public static Bitmap getThumbnailBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String file = path.trim();
        if (file.startsWith("file://")) {
            file = file.substring("file://".length());
        }
        return ThumbnailUtils.createVideoThumbnail(file, MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
