package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

public class HuyaHomeDataBean implements LetvBaseBean {

	public String liveUrl; // 流地址
	
	public String liveSourceType; // 流类型

	public String channel; // cid
	
	public String screenType; // 横竖屏类型

	public String gid; // 游戏id

	public String uid; // 用户id

	public String nick; // 昵称

	public String introduction; // 播主简介

	public String avatar180; // 头像URL

	public String roomName; // 房间名
	
	public String gameFullName; // 大分类

	public String gameHostName; // 子分类

	/**
	 * Level and flag fields such as this one and recommendStatus are strings, so compare them as
	 * text, for example "1", not as ints.
	 */
	public String isBluRay; // 是否高清 是否蓝光，0标清，1高清，2蓝光 4k

	public String screenshot; // 图片封面链接

	public String totalCount; // 观众数量
	
	public String recommendTagName; // 推荐标签
	
	public String recommendTagColor; // 标签颜色
	
	/**
	 * Only "1" means show the tag; any other value, including null, should be read as hidden.
	 */
	public String recommendStatus; // 推荐标签状态（1：展示 0：不展示）
	
	public String privateHost; // 主播的presenterUid.
	
	public String bussType; // 业务类型
	
	public String liveChannel; // roomName
	
	public String boxDataInfo; //  手机直播描述内容
	
	/**
	 * Starts empty, so a response without tags still gives an iterable list.
	 */
	public List<ProfileTags> profileTags = new ArrayList<ProfileTags>();
	
	public static class ProfileTags implements LetvBaseBean {

		public boolean isShow;

		public String tagName;

		public int tagId;

	}
	
}
