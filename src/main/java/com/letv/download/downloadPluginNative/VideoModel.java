package com.letv.download.downloadPluginNative;

public class VideoModel {
	public String id;
	public String vid;
	/** 剧集ID **/
	public String pid;
	public String cid;
	public String mid;
	/** 剧集数 **/
	public String episode;
	/** 剧集中文名称 **/
	public String nameCn;

	public String pic320_200;

	/**
	 * 影片时长
	 */
	public String duration;
	/**
	 * 视频类型
	 */
	public String videoType;

	public String videoTypeKey;
	/**
	 * 是否vip节点
	 */
	public boolean pay;

	/**
	 * 视频单片录制开始时间
	 */
	public String btime;
	/**
	 * 视频单片录制结束时间
	 */
	public String etime;

	/**
	 * 是否vip下载
	 */
	public String isVipDownload;

	public int type;

	public boolean download;

	/**
	 * Only the exact string "1" enables VIP download; an empty value returns false, and a null
	 * value returns false.
	 */
	boolean isSupportVipDownload() {
		// 不支持VIP下载
		if (isVipDownload == null || isVipDownload.isEmpty() || !"1".equals(isVipDownload)) {
			return false;
		}
		return true;
	}
}
