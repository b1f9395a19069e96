package com.letv.android.client.pad.weibo;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Album;

/**
 * Tencent 分享入口。该平台的登录授权不在本程序中：未保存授权时登录提示失败。
 */
public class LetvTencentShare {
	private static final String PREFS = "share_Tencent";

	public static boolean isLogin(Activity context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("token", null) != null;
	}

	public static void login(Activity context, Album album) {
		Toast.makeText(context, R.string.shareactivity_login_fail, Toast.LENGTH_SHORT).show();
	}

	public static void logout(Activity context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
