/*
 * Holds video info for a tab. Nearly every value is a string, numeric ids and flags included, so
 * compare them as text. The bitrate list and watching-focus list start empty rather than null.
 */
package com.letv.core.bean;

import java.util.ArrayList;

/**
 * desc:视频信息
 */

public class TabVideoInfoBean  implements LetvBaseBean {

	public String type;
	public String vid;
	public String cid;
	public String pid;
	public String nameCn;
	public String subTitle;
	public String singer;
	public String guest;
	public String episode;
	public String at;
	public String videoType;
	
	public String play;  //是否开播
	/**
	 * Starts empty, so callers can iterate it without a null check.
	 */
	public ArrayList<String> brList = new ArrayList<String>();
	public String jump;
	public String download;
	public String videoTypeKey;
	public String pay;
	public String etime;
	public String btime;
	public String porder;

	public String playCount;
	public String controlAreas;
	public String disableType;
	public String duration;
	public String pic200_150;
	public String mid; // 监控id
	public String jumplink;//跳转连接 
	/**
	 * Starts empty, so callers can iterate it without a null check.
	 */
	public ArrayList<TabWatchingFocusBean> watchingFocus = new ArrayList<TabWatchingFocusBean>();
	public String pic120_90;
	public String pic320_200;
}
