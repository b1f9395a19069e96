package com.letv.android.client.pad.domain;

import java.util.ArrayList;

public class VersionInfo implements BaseType {
	private String msg;
	private String title;
	private String upgrade;
	private String uptype;
	private String url;
	private String version;

	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUpgrade(String upgrade) {
		this.upgrade = upgrade;
	}
	public void setUptype(String uptype) {
		this.uptype = uptype;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setVersion(String version) {
		this.version = version;
	}
}
