/*
 * Decodes image bytes into RGB_565 bitmaps, optionally downscaled. The scaled decode reads only
 * the bounds first and derives an integer sample size from them and the requested size. It then
 * decodes again with that sample size. The unscaled decode catches OutOfMemoryError.
 */
package com.letv.core.download.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.letv.core.BaseApplication;
import com.letv.core.utils.LogInfo;

public class BitmapDecoder {
	/**
	 * RGB_565 uses two bytes per pixel and has no alpha channel.
	 */
	public static final Bitmap.Config IN_PREFERRED_CONFIG = Bitmap.Config.RGB_565;

	/**
	 * 根据比例计算合适的图片冲采样大小
	 * 
	 * @param option
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	private static int calculateInSampleSize(BitmapFactory.Options option, int reqWidth, int reqHeight) {
		final int height = option.outHeight;
		final int width = option.outWidth;
		int inSampleSize = 1;
		// The factor starts from the shorter side's ratio and rises until the pixel count is at
		// most twice the requested count. Example: 4000x1000 requested at 100x1000 gives ratio 1;
		// 4,000,000 pixels exceed the 200,000 cap, and the loop stops at 5 (160,000).
		if (height > reqHeight || width > reqWidth) {
			if (width > height) {
				inSampleSize = Math.round((float) height / reqHeight);
			} else {
				inSampleSize = Math.round((float) width / reqWidth);
			}
			// 不仅仅以长宽比来抽样 计算一个基于总像素的样本大小
			final float totalPixels = width * height;
			final float totalReqPixelsCap = reqWidth * reqHeight * 2;
			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}
		}
		return inSampleSize;
	}

	/**
	 * 图片初始化 采样
	 * 
	 * @param data
	 * @param offset
	 * @param length
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static Bitmap decodeSampledBitmapFromByteArray(byte[] data, int offset, int length, int reqWidth,
			int reqHeight) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		option.inPurgeable = true;
		option.inPreferredConfig = IN_PREFERRED_CONFIG;
		// With inJustDecodeBounds set, this call returns no bitmap; it only fills outWidth and
		// outHeight for calculateInSampleSize.
		BitmapFactory.decodeByteArray(data, offset, length, option);
		option.inSampleSize = calculateInSampleSize(option, reqWidth, reqHeight);
		option.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, offset, length, option);
	}

	/**
	 * 使用这个功能时应注意，读取过大的图片有可能导致OOM。
	 * 
	 * @param data
	 * @param offset
	 * @param length
	 * @return
	 */
	public static Bitmap decodeSampledBitmapFromByteArray(byte[] data, int offset, int length) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		option.inPurgeable = true;
		option.inPreferredConfig = IN_PREFERRED_CONFIG;
		BitmapFactory.decodeByteArray(data, offset, length, option);
		option.inJustDecodeBounds = false;
		try {
			return BitmapFactory.decodeByteArray(data, offset, length, option);
		} catch (OutOfMemoryError err) {
			LogInfo.log("BitmapFactory.decodeByteArray OutOfMemoryError");
			BaseApplication.getInstance().onAppMemoryLow();
		}
		return null;
	}
}
