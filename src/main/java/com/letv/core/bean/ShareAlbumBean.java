package com.letv.core.bean;

/**
 * 标记由链接进入应用时候的信息
 * 
 */
public class ShareAlbumBean implements LetvBaseBean {
	private static final long serialVersionUID = -777854597063284359L;

	/**
	 * activityId/special 由其中一个可以获知 在接口返回数据中位置，默认是1
	 */
	public String position;

	/**
	 * 在专辑数据中的cid位置 默认是1
	 */
	public int cid;

	/**
	 * 解析出数据后，获得音乐和视频 1.video音乐 2.专辑视频 默认为1
	 */
	public int order = 1;

	/**
	 * 分享跳转的是 1 专辑页面，2是分享播放页面.默认为1
	 */
	public int type = 1;

	/**
	 * 是否是自制剧选集页面
	 */
	public boolean isFeature;

	/**
	 * 该专辑对应的分享参数
	 */
	public long sharedPid;

	/**
	 * 这个是sharedPid的具体信息
	 */
	public String actor, director, Share_AlbumName, Share_PidName, subTitle, icon, year, facebookIcon;

	/**
	 * The count is a long, while Share_vid, Share_id, timeLength and albumid are ints.
	 */
	public long playCount;
	/**
	 * 这个是sharedPid的视频长度
	 */
	public int Share_vid, Share_id, timeLength, albumid;

}
