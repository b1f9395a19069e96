package com.letv.android.client.pad.domain;

import java.util.ArrayList;

public class RealPlayUrlInfo implements BaseType {
	private int code;
	private String ddUrl;
	private String realUrl;

	public void setCode(int code) {
		this.code = code;
	}
	public void setDdUrl(String ddUrl) {
		this.ddUrl = ddUrl;
	}
	public void setRealUrl(String realUrl) {
		this.realUrl = realUrl;
	}
	public String getDdUrl() {
		return ddUrl;
	}
	public String getRealUrl() {
		return realUrl;
	}
}
