/*
 * Callback through which SDK operations hand back their outcome as one string.
 */
package com.letv.yys.flow.sdk;

public interface FlowSDKCallBack {
	public void result(String result);
}
