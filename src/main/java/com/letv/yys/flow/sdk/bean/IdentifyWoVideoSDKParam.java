/*
 * Parameters for the identification step used while a video plays. The class adds the user,
 * details of the current video, a tag, a flag for whether a phone number must be entered, and a
 * stream code to BaseParam's context and callback. StaticConst.setIdentifyWoVideoSDKParam fills
 * every field at once, and there is no validation.
 */
package com.letv.yys.flow.sdk.bean;

public class IdentifyWoVideoSDKParam extends BaseParam {
	private User user;
	/**
	 * 用户正在播放的videoid 可为空
	 */
	private String videoid;
	/**
	 * 用户正在播放的video名称 可为空
	 */
	private String videoname;
	/**
	 * 播放的视频的url
	 */
	private String videourl;
	/**
	 * 标识识别信息、标签等
	 */
	private String tag;
	/**
	 * 是否需要输入手机号
	 */
	private boolean needSmsMobile;

	private String streamCode;
	

	public String getStreamCode() {
		return streamCode;
	}

	public String getTag() {
		return tag;
	}

	public User getUser() {
		return user;
	}

	public String getVideoid() {
		return this.videoid;
	}

	public String getVideoname() {
		return videoname;
	}

	public String getVideourl() {
		return videourl;
	}

	/**
	 * A primitive, so it is false until set.
	 */
	public boolean isNeedSmsMobile() {
		return this.needSmsMobile;
	}

	public void setNeedSmsMobile(boolean needSmsMobile) {
		this.needSmsMobile = needSmsMobile;
	}
	
	public void setStreamCode(String streamCode) {
		this.streamCode = streamCode;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * 用户正在播放的videoid 可为空
	 */
	public void setVideoid(String videoid) {
		this.videoid = videoid;
	}

	/**
	 * 用户正在播放的video名称 可为空
	 */
	public void setVideoname(String videoname) {
		this.videoname = videoname;
	}

	/**
	 * 播放的视频的url
	 */
	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}

}
