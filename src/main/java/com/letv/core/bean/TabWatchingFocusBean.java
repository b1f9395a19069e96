/*
 * One watching-focus point of a video: id, time dot, description and picture URL, all as strings.
 */
package com.letv.core.bean;

/**
 * desc:看点
 */

public class TabWatchingFocusBean implements LetvBaseBean {

	public String id;
	public String timeDot;
	public String desc;
	public String picUrl;
}
