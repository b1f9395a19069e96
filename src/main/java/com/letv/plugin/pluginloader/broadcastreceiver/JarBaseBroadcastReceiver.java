/*
 * Base receiver for jar-loaded code: setProxy stores a proxy receiver for subclasses to use, and
 * onReceive here does nothing.
 */
package com.letv.plugin.pluginloader.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JarBaseBroadcastReceiver extends BroadcastReceiver {

	protected BroadcastReceiver mProxyReceiver;

	public void setProxy(BroadcastReceiver proxy) {
		this.mProxyReceiver = proxy;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

	}

}
