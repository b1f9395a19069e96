/*
 * Extends VideoBean with a play count, release area and main-episode name for search-page
 * recommendations.
 */
package com.letv.core.bean;

/**
 * 搜索列表播放页推荐信息
 */
public class RecommendBean extends VideoBean {

	private static final long serialVersionUID = 1L;
	public int Plist_play_count;// 播放次数
	public String dataArea;// 上映区域
	public String pidSubname;// 主集名称

}
