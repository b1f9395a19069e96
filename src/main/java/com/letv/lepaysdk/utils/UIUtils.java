/*
 * Screen metrics and pixel conversions for layout code, plus a bitmap resize. Each metric getter
 * reads the default display through the application context's WindowManager on every call, and the
 * dip/px conversions build on getDensity.
 */
package com.letv.lepaysdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class UIUtils {

	/**
	 * 获得屏幕像素密度
	 */
	public static float getDensity(Context context) {
		DisplayMetrics metric = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context
				.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metric);
		return metric.density;
	}

	/**
	 * 获得屏幕像素密度dpi
	 */
	public static int getDensityDpi(Context context) {
		DisplayMetrics metric = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context
				.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metric);
		return metric.densityDpi;
	}

	/** 获得屏幕高度 px */
	public static int getScreenHeightPixels(Context context) {
		DisplayMetrics metric = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context
				.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metric);
		return metric.heightPixels;
	}

	/** 获得屏幕宽度 px */
	public static int getScreenWidthPixels(Context context) {
		DisplayMetrics metric = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context
				.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metric);
		return metric.widthPixels;
	}

	/** 缩放到指定尺寸 */
	public static Bitmap scaleTo(final Bitmap bitmap, int targetWidth,
			int targetHeight, boolean dispose) {
		// A null source gives null. A bitmap already at the target size comes back unchanged and
		// is not recycled, even when dispose is true.
		if (bitmap == null)
			return null;
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		if (bitmapWidth == targetWidth && bitmapHeight == targetHeight)
			return bitmap;
		// Width and height scale independently, so the aspect ratio is not kept: resizing 200x100
		// to 100x100 uses factors 0.5 and 1.0.
		float scaleWidth = (float) targetWidth / bitmapWidth;
		float scaleHeight = (float) targetHeight / bitmapHeight;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth,
				bitmapHeight, matrix, true);
		// Recycling only when a distinct bitmap was created keeps the returned bitmap usable.
		if (dispose && bitmap != scaledBitmap)
			bitmap.recycle();
		return scaledBitmap;
	}

	/** dip转换px */
	public static int dipToPx(Context context, int dip) {
		float density = getDensity(context);
		// Adding 0.5 before the cast rounds positive results to the nearest pixel: 3 dip at
		// density 1.5 is 4.5, giving 5. The cast truncates toward zero, so negative inputs are not
		// rounded the same way.
		return (int) (dip * density + 0.5f);
	}

	/** 根据手机的分辨率从 px(像素) 的单位 转成为 dp */
	public static int pxToDip(Context context, int pxValue) {
		float scale = getDensity(context);
		// Uses the same rounding in the other direction: 5 px at density 1.5 is about 3.33, giving
		// 3.
		return (int) (pxValue / scale + 0.5f);
	}

}
