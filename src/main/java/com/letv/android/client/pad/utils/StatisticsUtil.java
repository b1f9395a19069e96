package com.letv.android.client.pad.utils;

import android.content.Context;

import com.letv.android.client.LetvApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 操作统计：事件交给友盟统计
 */
public class StatisticsUtil {
	/** 从搜索进入详情页 */
	public static boolean isSearchToDetail = false;
	/** 从详情页进入分享 */
	public static boolean isShareFromDetail = false;
	/** 当前频道id，随频道事件上报 */
	public static String channelId = "";

	/**
	 * 事件名和若干标签，标签依次以 label1、label2... 上报
	 */
	public static void statistics(String event, String... labels) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < labels.length; i++) {
			map.put("label" + (i + 1), labels[i]);
		}
		MobclickAgent.onEvent(LetvApplication.getInstance(), event, map);
	}

	/**
	 * 不带渠道根节点的事件
	 */
	public static void statisticsNoRoot(String event, String... labels) {
		statistics(event, labels);
	}

	public static void searchSuggest() {
		statisticsNoRoot("搜索", "关键词联想");
	}

	public static void searchInput(String type) {
		statisticsNoRoot("搜索", "搜索方式", type);
	}

	public static void goToSearch(Context context) {
		statisticsNoRoot("搜索", "进入搜索", context.getClass().getSimpleName());
	}

	/**
	 * 登录请求的签名：各字段以逗号连接后取MD5
	 */
	public static String generateLoginSignKey(String loginname, String password, String version, String devid) {
		return MD5.toMd5(loginname + "," + password + "," + version + "," + devid);
	}

	public static void searchAfterAction(String result, String action) {
		statisticsNoRoot("搜索后行为", result, action);
	}
}
