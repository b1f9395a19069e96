package com.letv.android.client.pad.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听Home键：系统关闭对话框的广播里reason为homekey时记下
 */
public class HomeKeyEventReceiver extends BroadcastReceiver {
	private static final String SYSTEM_REASON = "reason";
	private static final String SYSTEM_HOME_KEY = "homekey";
	private boolean isHomeClicked = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
				&& SYSTEM_HOME_KEY.equals(intent.getStringExtra(SYSTEM_REASON))) {
			isHomeClicked = true;
		}
	}

	public boolean isHomeClicked() {
		return isHomeClicked;
	}

	public void setIsHomeClicked(boolean isHomeClicked) {
		this.isHomeClicked = isHomeClicked;
	}
}
