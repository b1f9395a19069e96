/*
 * Shows a non-cancellable error alert as soon as it is constructed, with a close button that calls
 * an optional callback. The layout adds no children of its own, and the dialog is built from the
 * view's context.
 */
package com.letv.yys.flow.sdk.bean;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.letv.yys.flow.sdk.callback.ErrorViewCallBack;

public class ErrorView extends LinearLayout {
	private ErrorViewCallBack callback;

	public ErrorView(Context context, int code, String msg, ErrorViewCallBack callback) {
		super(context);
		this.callback = callback;
		this.init(code, msg);
	}

	/**
	 * When no callback was given this does nothing, but the dialog still goes away because a
	 * positive button dismisses its dialog by default.
	 */
	private void close() {
		if (this.callback != null) {
			this.callback.close();
			return;
		}
	}

	/**
	 * The code argument is not used; only msg is shown. Since the dialog is shown at once, the
	 * context must be able to host a dialog window, such as an Activity.
	 */
	public void init(int code, String msg) {
		DialogInterface.OnClickListener oc = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				close();
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
		builder.setTitle("出错了");
		builder.setMessage(msg);
		builder.setPositiveButton("关闭", oc);
		builder.create();
		builder.setCancelable(false);
		builder.show();
	}
}
