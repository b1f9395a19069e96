package com.letv.android.client.pad.domain;

import java.util.ArrayList;

public class Basedomain implements BaseType {
	private String code;
	private String errorCode;
	private String message;
	private String uid;

	public void setCode(String code) {
		this.code = code;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getCode() {
		return code;
	}
	public String getErrorCode() {
		return errorCode;
	}
	public String getMessage() {
		return message;
	}
	public String getUid() {
		return uid;
	}
}
