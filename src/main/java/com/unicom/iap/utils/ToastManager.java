/*
 * Shows toasts through one cached Toast per process, so a new message replaces the current one
 * instead of queuing another. Each showToast returns without showing anything when it is called
 * off the main thread.
 */
package com.unicom.iap.utils;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

public class ToastManager {
	private Context context;
	private Toast toast;
	public static ToastManager instance = null;

	private ToastManager(Context context) {
		this.context = context;
	}

	/**
	 * The Context from the first call is used for every later toast.
	 */
	public static ToastManager getInstance(Context context) {
		if (instance == null) {
			instance = new ToastManager(context);
		}
		return instance;
	}

	/**
	 * The first call creates the Toast. Later calls change its text and duration and show the same
	 * object again.
	 */
	public void showToast(String msg, int duration) {
		if (Looper.myLooper() != Looper.getMainLooper()) {

			return;
		}

		if (toast == null) {
			toast = Toast.makeText(context, msg, duration);
		} else {
			toast.setText(msg);
			toast.setDuration(duration);
		}
		toast.show();

	}

	public void showToast(String msg) {
		if (Looper.myLooper() != Looper.getMainLooper()) {

			return;
		}

		if (toast == null) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();

	}

	public void showToast(int resId) {
		if (Looper.myLooper() != Looper.getMainLooper()) {

			return;
		}

		if (toast == null) {
			toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
		} else {
			toast.setText(resId);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();

	}
}
