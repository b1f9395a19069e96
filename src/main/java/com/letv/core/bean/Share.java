/*
 * Holds share overlay data parsed from a link: image URLs and play-link endings for shared videos
 * and albums.
 */
package com.letv.core.bean;

/**
 * 链接分享的时候，解析到得的蒙板信息
 */
public class Share implements LetvBaseBean {
	private static final long serialVersionUID = 8777869695327084572L;

	/**
	 * 分享视频的图片
	 */
	public String video_url;

	/**
	 * 分享专辑的图片
	 */
	public String album_url;

	/**
	 * 分享视频直接链接播放地址
	 */
	public String videoEnd;

	/**
	 * 分享专辑链接播放地址
	 */
	public String albumEnd;

}
