package com.letv.core.bean;

/**
 * 广场视频列表
 *
 */
public class HotVideoBean implements LetvBaseBean{
	
	

	private static final long serialVersionUID = -9015696501670694371L;

	public String id;//视频id
	public String pid;//专辑id
	public String nameCn;//视频名称
	public String pic_120_90; //分类图
	public String pic_400_300; //效果图
	public String duration; //时长
	
	/**
	 * Text fields start as empty strings and counters at zero, so display code can show them
	 * before any data arrives.
	 */
	public String content=""; //话题内容
	public String pic_300_300; //话题用户头像
	public String username=""; //用户名称
	public String user_photo=""; //用户头像
	/**
	 * These flags start false and say whether the current user has already acted on the item.
	 */
	public boolean isTop=false; //是否已顶过
	public boolean isShare=false; //是否已分享过
	public boolean isTread=false; //是否踩过
	
	public int topCount=0; //顶总数
	public int treadCount=0; //踩总数
	public int commentCount=0; //话题总数
	

}
