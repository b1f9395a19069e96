/*
 * Shows centred toasts through one shared TextView inside one shared android.widget.Toast, both
 * built on first use from the context passed in. makeText rewrites text and duration on that
 * single instance and returns the same wrapper, so each call replaces the previous message.
 */
package com.letv.android.client.pad.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.pad.R;

public class Toast {
	/**
	 * Values are passed straight to setDuration and match the platform's short and long durations.
	 */
	public static int LENGTH_SHORT = 0;
	public static int LENGTH_LONG = 1;
	static private Toast thisToast = new Toast();
	private static android.widget.Toast mToast = null;
	private static TextView tvTextView = null;

	private Toast() {

	}

	public Toast(Context context) {
		Toast.init(context);
	}

	public static Toast makeText(Context context, int resId, int duration) {
		Toast.init(context);
		tvTextView.setText(resId);
		mToast.setDuration(duration);
		return thisToast;
	}

	public static Toast makeText(Context context, String text, int duration) {
		Toast.init(context);
		tvTextView.setText(text);
		mToast.setDuration(duration);
		return thisToast;
	}

	/**
	 * Builds each piece only while its field is null, so later contexts are not used to recreate
	 * them.
	 */
	private static void init(Context context) {
		if (tvTextView == null) {
			tvTextView = new TextView(context);
			tvTextView.setGravity(Gravity.CENTER);
			tvTextView.setTextSize(25);
			tvTextView.setPadding(10, 5, 10, 5);
			tvTextView.setBackgroundResource(R.drawable.centertoastbg);
		}
		if (mToast == null) {
			mToast = new android.widget.Toast(context);
			mToast.setGravity(Gravity.CENTER, 0, 0);
			mToast.setView(tvTextView);
			mToast.setDuration(android.widget.Toast.LENGTH_LONG);
		}
	}

	public void show() {
		Toast.mToast.show();
		tvTextView.setVisibility(View.VISIBLE);
	}

	/**
	 * Only hides the text view; mToast itself is not cancelled, and show makes the view visible
	 * again.
	 */
	public void cancel() {
		tvTextView.setVisibility(View.GONE);
	}

	public void setGravity(int gravity, int xOffset, int yOffset) {
		if (Toast.mToast != null) {
			Toast.mToast.setGravity(gravity, xOffset, yOffset);
		}
	}

}
