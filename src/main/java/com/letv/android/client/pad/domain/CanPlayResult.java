package com.letv.android.client.pad.domain;

import java.util.ArrayList;

public class CanPlayResult implements BaseType {
	private int status;
	private String token;

	public void setStatus(int status) {
		this.status = status;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public int getStatus() {
		return status;
	}
	public String getToken() {
		return token;
	}
}
