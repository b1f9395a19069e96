/*
 * Holds the app id, run id and version and hands them to each VideoPlay it creates, tagging every
 * one with caller "play_sdk".
 */
package com.letv.tracker2.agnes;

import com.letv.tracker2.msg.bean.Version;

/**
 * @Description Public instance to create VideoPlay objects.
 */
public final class PlaySDK {
	private String appId;
	private String appRunId;
	private Version appVer;

	PlaySDK(String appId, String appRunId, Version appVer) {
		this.appId = appId;
		this.appRunId = appRunId;
		this.appVer = appVer;
	}

	public VideoPlay createVideoPlay(){
		VideoPlay videoPlay = new VideoPlay(this.appId, this.appRunId, this.appVer);
		videoPlay.setCaller("play_sdk");
		return videoPlay;
	}
	
	/**
	 * Same, but with a caller-supplied playId passed to the VideoPlay constructor.
	 */
	public VideoPlay createVideoPlay(String playId){
		VideoPlay videoPlay = new VideoPlay(this.appId, this.appRunId, this.appVer, playId);
		videoPlay.setCaller("play_sdk");
		return videoPlay;
	}
}
