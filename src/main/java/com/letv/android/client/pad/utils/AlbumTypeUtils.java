package com.letv.android.client.pad.utils;

import com.letv.android.client.pad.R;

/**
 * 按频道id(cid)区分专辑类型
 */
public class AlbumTypeUtils {

	/**
	 * 多剧集频道：电视剧、动漫、综艺、纪录片
	 */
	public static boolean isMultiVideo(String cid) {
		return "2".equals(cid) || "5".equals(cid) || "11".equals(cid) || "16".equals(cid);
	}

	public static String getCIDStr(String cid) {
		return Utils.cidToString(cid);
	}

	/**
	 * 乐视打卡只对电影、电视剧、动漫、综艺开放
	 */
	public static boolean isDakaAvailable(String cid) {
		return "1".equals(cid) || isMultiVideo(cid) && !"16".equals(cid);
	}

	/**
	 * 放在“更多”弹出列表里的频道标签
	 */
	public static boolean inMoreChannel(int id) {
		return id == R.id.varietytab || id == R.id.recordtab || id == R.id.publictab || id == R.id.letvptab
				|| id == R.id.fashiontab || id == R.id.funtab || id == R.id.sporttab || id == R.id.dolby_tab;
	}
}
