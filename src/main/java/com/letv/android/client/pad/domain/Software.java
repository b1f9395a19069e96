package com.letv.android.client.pad.domain;

import java.util.ArrayList;

public class Software implements BaseType {
	private String icon;
	private String intro;
	private String name;
	private String url;

	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getIcon() {
		return icon;
	}
	public String getIntro() {
		return intro;
	}
	public String getName() {
		return name;
	}
	public String getUrl() {
		return url;
	}
}
