/*
 * Empty base receiver that ProxyBroadcastReceiver extends; its onReceive does nothing, so
 * subclasses supply all handling.
 */
package com.letv.plugin.pluginloader.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JarMainBaseBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

	}

}
