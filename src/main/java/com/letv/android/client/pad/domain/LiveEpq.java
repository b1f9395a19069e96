/*
 * One programme in a live schedule, with its name, its time slot and two "0"/"1" flag strings.
 * IS_NOT_PLAY and IS_NOT_BOOK share the value "0", and IS_PLAY and IS_BOOK share "1". Because the
 * constants are Strings, check isPlay and isBooked with equals.
 */
package com.letv.android.client.pad.domain;

public class LiveEpq implements BaseType {
	/**未开始**/
	public static final String IS_NOT_PLAY="0";
	/**已开始**/
	public static final String IS_PLAY="1";
	/**未预约**/
	public static final String IS_NOT_BOOK="0";
	/**已预约**/
	public static final String IS_BOOK="1";
	/**
	 * 节目名称
	 */
	String name;
	/**
	 * 节目播出时间段
	 */
	String playTime;
	/**
	 * 是否已播放 "0 未播放 ，1 已播放"，
	 */
	String isPlay;
	/**
	 * 是否已预约
	 */
	String isBooked;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPlayTime() {
		return playTime;
	}
	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}
	public String getIsPlay() {
		return isPlay;
	}
	public void setIsPlay(String isPlay) {
		this.isPlay = isPlay;
	}
	public String getIsBooked() {
		return isBooked;
	}
	public void setIsBooked(String isBooked) {
		this.isBooked = isBooked;
	}
}
