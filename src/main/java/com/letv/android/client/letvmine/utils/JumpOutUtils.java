/*
 * Opens an activity in another package by an explicit component name, passing the fixed white
 * theme id "0" and the caller's tag type; the boolean tells the caller whether the start call went
 * through.
 */
package com.letv.android.client.letvmine.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.letv.android.client.letvmine.R;
import com.letv.core.utils.ToastUtils;

/**
 * 跳出工具类
 */
public class JumpOutUtils {

	public static final String MY_LETV_ACCOUNT_PACKAGE_NAME = "com.letv.android.accountinfo";
	public static final String MY_LETV_CONCERN_ACTIVITY = "com.letv.android.accountinfo.activity.MyConcernTransActivity";

	public static final String MY_LETV_ATTENTION_TEAM_TYPE = "1";// 我的粉丝－球队
	public static final String MY_LETV_ATTENTION_STAR_TYPE = "2";// 我的粉丝－明星
	public static final String MY_LETV_ATTENTION_VIDEO_TYPE = "3";// 我的粉丝－视频

	private static final String MY_LETV_THEME_WHITE = "0";
	private static final String MY_LETV_THEME_BLACK = "1";

	public static boolean jumpMyLetvAttention(Activity activity, String tagType) {
		try {
			// Any exception while building or starting the intent, such as
			// ActivityNotFoundException when the target package is absent, becomes a toast and a
			// false return, so callers need not catch anything.
			ComponentName componentName = new ComponentName(MY_LETV_ACCOUNT_PACKAGE_NAME, MY_LETV_CONCERN_ACTIVITY);
			Intent intent = new Intent();
			intent.setComponent(componentName);
			intent.putExtra("themeId", MY_LETV_THEME_WHITE);
			intent.putExtra("tagType", tagType);
			activity.startActivity(intent);
			return true;
		} catch (Exception e) {
			ToastUtils.showToast(R.string.my_page_jump_my_att_error_prompt);
		}
		return false;
	}
}
