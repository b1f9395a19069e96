/*
 * Registration parameters on top of BaseParam: a channel, a long tm, a key, the app version, a
 * device UUID, a VipLogin and an integer client type. StaticConst.setRegisterParam builds one from
 * its arguments, and the class only stores the values without checking them.
 */
package com.letv.yys.flow.sdk.bean;

import com.letv.yys.flow.sdk.vip.VipLogin;

public class RegisterParam extends BaseParam {
	private String channel;
	/**
	 * tm and clientType are primitives, so both are 0 until set.
	 */
	private long tm;
	private String key;
	private String appversion;
	private String mobileUUID;
	private VipLogin vipLogin;
	private int clientType;

	public String getAppversion() {
		return appversion;
	}

	public String getChannel() {
		return channel;
	}

	public int getClientType() {
		return clientType;
	}

	public String getKey() {
		return key;
	}

	public String getMobileUUID() {
		return mobileUUID;
	}

	public long getTm() {
		return tm;
	}

	public VipLogin getVipLogin() {
		return vipLogin;
	}

	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * 当前客户端类型
	 */
	public void setClientType(int clientType) {
		this.clientType = clientType;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setMobileUUID(String mobileUUID) {
		this.mobileUUID = mobileUUID;
	}

	public void setTm(long tm) {
		this.tm = tm;
	}

	public void setVipLogin(VipLogin vipLogin) {
		this.vipLogin = vipLogin;
	}

}
