/*
 * Pairs a video id with its up-vote count, both kept as strings.
 */
package com.letv.core.bean;

public class HotTopCountItemBean implements LetvBaseBean{
	
	public String voteId; // 视频id
	public String count; // 顶次数
}
