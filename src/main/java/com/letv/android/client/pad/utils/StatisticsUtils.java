package com.letv.android.client.pad.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录、环境与播放的统计上报
 */
public class StatisticsUtils {
	private static boolean sFirstPlay = false;

	/**
	 * @param type 0 启动 1 退出 2 登录 3 注册 4 注销
	 */
	public static void statisticsLoginAndEnv(Context context, int type, boolean success) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", String.valueOf(type));
		map.put("result", success ? "1" : "0");
		MobclickAgent.onEvent(context, "login_env", map);
	}

	public static void submitLocalErrors(Context context) {
		MobclickAgent.onError(context);
	}

	public static boolean isFirstPlay() {
		return sFirstPlay;
	}

	public static void setFirstPlay(boolean firstPlay) {
		sFirstPlay = firstPlay;
	}
}
