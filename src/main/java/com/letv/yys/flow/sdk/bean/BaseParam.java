/*
 * Serializable base class holding the callback and Android context shared by the SDK parameter
 * classes, which extend it and add their own request fields.
 */
package com.letv.yys.flow.sdk.bean;

import android.content.Context;

import com.letv.yys.flow.sdk.FlowSDKCallBack;

import java.io.Serializable;

public class BaseParam implements Serializable {
	private FlowSDKCallBack callBack;
	private Context context;

	public FlowSDKCallBack getCallBack() {
		return callBack;
	}

	public Context getContext() {
		return context;
	}

	public void setCallBack(FlowSDKCallBack callBack) {
		this.callBack = callBack;
	}

	public void setContext(Context context) {
		this.context = context;
	}

}
