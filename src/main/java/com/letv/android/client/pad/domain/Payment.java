package com.letv.android.client.pad.domain;

import java.util.ArrayList;

public class Payment implements BaseType {
	private String resultCode;

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public String getResultCode() {
		return resultCode;
	}
}
