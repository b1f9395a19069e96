package com.letv.android.client.pad.domain;

import java.util.ArrayList;

public class TkInfo implements BaseType {
	private String errorCode;
	private String message;
	private String result;

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setResult(String result) {
		this.result = result;
	}
}
