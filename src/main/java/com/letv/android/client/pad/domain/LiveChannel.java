/*
 * Describes one live TV channel: a name, an icon and a code, plus three parallel sets of fields,
 * one per stream bitrate (350, 1000 and 1300). Each set has a stream URL, a stream id and a
 * start/end time string. The class only holds values; nothing derives one field from another or
 * checks that the three sets are filled together. The fields are package-private, so code in this
 * package can read them without the accessors.
 */
package com.letv.android.client.pad.domain;

public class LiveChannel implements BaseType {
	/**
	 * Streamid has no accessors and is separate from the per-bitrate streamId fields below.
	 */
	String Streamid;
	/**
	 * 频道名称
	 */
	String name;
	/**
	 * 频道图标地址
	 */
	String icon;
	/**
	 * 频道code
	 */
	String code;
	
	/**
	 * 350码流地址
	 */
	String url350;
	/**
	 * 1000码流地址
	 */
	String url1000;
	/**
	 * 1300码流地址
	 */
	String url1300;

	/**
	 * 350码流streamid
	 */
	String streamId350;
	/**
	 * 1000码流streamid
	 */
	String streamId1000;
	/**
	 * 1300码流streamid
	 */
	String streamId1300;
	/**
	 * 350码流开始时间和结束时间
	 */
	String tm350;
	/**
	 * 1000码流开始时间和结束时间
	 */
	String tm1000;
	/**
	 * 1300码流开始时间和结束时间
	 */
	String tm1300;

	public String getUrl1000() {
		return url1000;
	}

	public void setUrl1000(String url1000) {
		this.url1000 = url1000;
	}

	public String getUrl1300() {
		return url1300;
	}

	public void setUrl1300(String url1300) {
		this.url1300 = url1300;
	}

	public String getUrl350() {
		return url350;
	}

	public void setUrl350(String url350) {
		this.url350 = url350;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getStreamId350() {
		return streamId350;
	}

	public void setStreamId350(String streamId350) {
		this.streamId350 = streamId350;
	}

	public String getStreamId1000() {
		return streamId1000;
	}

	public void setStreamId1000(String streamId1000) {
		this.streamId1000 = streamId1000;
	}

	public String getStreamId1300() {
		return streamId1300;
	}

	public void setStreamId1300(String streamId1300) {
		this.streamId1300 = streamId1300;
	}

	public String getTm350() {
		return tm350;
	}

	public void setTm350(String tm350) {
		this.tm350 = tm350;
	}

	public String getTm1000() {
		return tm1000;
	}

	public void setTm1000(String tm1000) {
		this.tm1000 = tm1000;
	}

	public String getTm1300() {
		return tm1300;
	}

	public void setTm1300(String tm1300) {
		this.tm1300 = tm1300;
	}

}
