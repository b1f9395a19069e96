/*
 * Describes one channel with its stream, program list, playback URL and current program info.
 */
package com.letv.core.bean;

import java.util.ArrayList;

public class LiveLunboWeishiData implements LetvBaseBean {
    private static final long serialVersionUID = 1L;
	/** 频道名称 */
	public String channelName = "channelName";

	/**
	 * Both name fields default to their own field names as text until they are filled.
	 */
	public String channel_ename = "channel_ename";
   
    /** 直播流信息 */
	public PhoneStreamLiveUrl phoneStreamLiveUrl = null;
    
    /** 节目列表 */
	public ArrayList<ProgramListItemInfo> programListItemInfoList = new ArrayList<ProgramListItemInfo>();

	
	/*** 播放成功地址信息 */
	public LiveUrlInfo liveUrlInfo = new LiveUrlInfo();
	
	public ProgramInfo programInfo = new ProgramInfo();

	@Override
	public String toString() {
		// Prints only channelName and the program list.
		return "[channelName = " + channelName + " , programListItemInfo = " + programListItemInfoList;
	} 
}
