/*
 * Process-wide static holders for the current identify, order-flow and register parameter sets,
 * plus a finishUrl string. Each setter builds a fresh parameter object from its arguments and
 * replaces the one in the static field, so the latest call wins and the earlier context and
 * callback are dropped. Reading a parameter field before its setter has run yields null.
 */
package com.letv.yys.flow.sdk.bean;

import android.content.Context;

import com.letv.yys.flow.sdk.FlowSDKCallBack;
import com.letv.yys.flow.sdk.vip.VipLogin;

public class StaticConst {

	public static IdentifyWoVideoSDKParam identifyWoVideoSDKParam;
	public static OrderFlowParam orderFlowParam;
	public static RegisterParam registerParam;
	/**
	 * Starts as an empty string, not null.
	 */
	public static String finishUrl = "";

	public static void setIdentifyWoVideoSDKParam(Context context, User user, String videoid, String videoname, String videourl, String tag,
			boolean needSmsMobile, String streamCode, FlowSDKCallBack callBack) {
		// A new object is created on every call instead of the existing one being updated, so any
		// code still holding the old reference keeps the old values.
		identifyWoVideoSDKParam = new IdentifyWoVideoSDKParam();
		identifyWoVideoSDKParam.setContext(context);
		identifyWoVideoSDKParam.setUser(user);
		identifyWoVideoSDKParam.setVideoid(videoid);
		identifyWoVideoSDKParam.setVideoname(videoname);
		identifyWoVideoSDKParam.setVideourl(videourl);
		identifyWoVideoSDKParam.setTag(tag);
		identifyWoVideoSDKParam.setNeedSmsMobile(needSmsMobile);
		identifyWoVideoSDKParam.setStreamCode(streamCode);
		identifyWoVideoSDKParam.setCallBack(callBack);
	}

	public static void setOrderFlowParam(Context context, User user, FlowProduct flowProduct, FlowSDKCallBack callBack) {
		orderFlowParam = new OrderFlowParam();
		orderFlowParam.setContext(context);
		orderFlowParam.setUser(user);
		orderFlowParam.setProduct(flowProduct);
		orderFlowParam.setCallBack(callBack);
	}

	public static void setRegisterParam(Context context, String channel, long tm, String key, String appversion, String mobileUUID, VipLogin vipLogin,
			int clientType, FlowSDKCallBack callBack) {
		registerParam = new RegisterParam();
		registerParam.setContext(context);
		registerParam.setChannel(channel);
		registerParam.setTm(tm);
		registerParam.setKey(key);
		registerParam.setAppversion(appversion);
		registerParam.setMobileUUID(mobileUUID);
		registerParam.setVipLogin(vipLogin);
		registerParam.setClientType(clientType);
		registerParam.setCallBack(callBack);
	}

}
