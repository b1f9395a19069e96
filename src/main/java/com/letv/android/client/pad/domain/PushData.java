package com.letv.android.client.pad.domain;

import java.io.Serializable;

public class PushData implements BaseType, Serializable {
	private String albumId;
	private String at;
	private String id;
	private String msg;
	private String title;
	private String type;

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}
	public void setAt(String at) {
		this.at = at;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getAlbumId() {
		return albumId;
	}
	public String getAt() {
		return at;
	}
	public String getId() {
		return id;
	}
	public String getMsg() {
		return msg;
	}
	public String getType() {
		return type;
	}
	/** 没有推送消息时id为空 */
	public boolean isNull() {
		return id == null || id.length() == 0;
	}
}
