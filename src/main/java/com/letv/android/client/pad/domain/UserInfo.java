package com.letv.android.client.pad.domain;

import java.util.ArrayList;

public class UserInfo implements BaseType {
	private String email;
	private String errorCode;
	private String isvip;
	private String message;
	private String mobile;
	private String nickname;
	private String picture;
	private String point;
	private String registTime;
	private String tk;
	private String uid;
	private String username;
	private String vipday;

	public void setEmail(String email) {
		this.email = email;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public void setIsvip(String isvip) {
		this.isvip = isvip;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	public void setRegistTime(String registTime) {
		this.registTime = registTime;
	}
	public void setTk(String tk) {
		this.tk = tk;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setVipday(String vipday) {
		this.vipday = vipday;
	}
	public String getEmail() {
		return email;
	}
	public String getErrorCode() {
		return errorCode;
	}
	public String getIsvip() {
		return isvip;
	}
	public String getMessage() {
		return message;
	}
	public String getMobile() {
		return mobile;
	}
	public String getNickname() {
		return nickname;
	}
	public String getPicture() {
		return picture;
	}
	public String getTk() {
		return tk;
	}
	public String getUid() {
		return uid;
	}
	public String getUsername() {
		return username;
	}
	public String getVipday() {
		return vipday;
	}
}
