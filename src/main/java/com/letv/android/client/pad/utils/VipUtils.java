package com.letv.android.client.pad.utils;

import android.content.Context;

import com.letv.android.client.pad.domain.UserInfo;
import com.letv.android.client.pad.preference.Preferences;

public class VipUtils {

	/**
	 * 已登录的会员用户可以播放会员视频
	 */
	public static boolean isVipPlay(Context context, String pid) {
		if (!Preferences.isLogin()) {
			return false;
		}
		UserInfo user = Preferences.getUserInfo();
		return "1".equals(user.getIsvip());
	}
}
