package com.letv.android.client.pad.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * 屏幕尺寸换算：界面按 1280x800 的设计稿缩放到当前屏幕
 */
public class UIs {
	private static final int DESIGN_WIDTH = 1280;
	private static final int DESIGN_HEIGHT = 800;

	private static DisplayMetrics metrics() {
		return Resources.getSystem().getDisplayMetrics();
	}

	public static int getScreenWidth() {
		DisplayMetrics dm = metrics();
		return Math.max(dm.widthPixels, dm.heightPixels);
	}

	public static int getScreenHeight() {
		DisplayMetrics dm = metrics();
		return Math.min(dm.widthPixels, dm.heightPixels);
	}

	public static int zoomWidth(int w) {
		return (int) ((float) w * getScreenWidth() / DESIGN_WIDTH + 0.5f);
	}

	public static int zoomHeight(int h) {
		return (int) ((float) h * getScreenHeight() / DESIGN_HEIGHT + 0.5f);
	}

	public static void zoomView(int w, int h, View view) {
		if (view == null) {
			return;
		}
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			return;
		}
		params.width = zoomWidth(w);
		params.height = zoomHeight(h);
	}

	public static void zoomViewWidth(int w, View view) {
		if (view == null || view.getLayoutParams() == null) {
			return;
		}
		view.getLayoutParams().width = zoomWidth(w);
	}

	public static void zoomViewHeight(int h, View view) {
		if (view == null || view.getLayoutParams() == null) {
			return;
		}
		view.getLayoutParams().height = zoomHeight(h);
	}

	public static float dipToPxFloat(int dip) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics());
	}

	public static int dipToPx(int dip) {
		return (int) (dipToPxFloat(dip) + 0.5f);
	}
}
