/*
 * Collects live channels into one group, created lazily by addLiveChannel.
 */
package com.letv.android.client.pad.domain;

public class LiveChannelData implements BaseType {
	Group<LiveChannel> datas;
	/**
	 * Creates the group on the first add, so getDatas returns null until a channel is added or
	 * setDatas is called.
	 */
	public void addLiveChannel(LiveChannel l){
		if(datas==null){
			datas=new Group<LiveChannel>();
		}
		datas.add(l);
	}
	public Group<LiveChannel> getDatas() {
		return datas;
	}
	public void setDatas(Group<LiveChannel> datas) {
		this.datas = datas;
	}
}
