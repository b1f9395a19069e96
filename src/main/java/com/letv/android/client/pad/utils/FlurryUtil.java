package com.letv.android.client.pad.utils;

import android.content.Context;
import android.util.Log;

/**
 * 页面会话统计的入口。统计服务不在本程序中重建：只记录会话的开始和结束。
 */
public class FlurryUtil {
	private static final String TAG = "FlurryUtil";

	public static void onStart(Context context) {
		Log.d(TAG, "session start " + context.getClass().getSimpleName());
	}

	public static void onStop(Context context) {
		Log.d(TAG, "session end " + context.getClass().getSimpleName());
	}
}
