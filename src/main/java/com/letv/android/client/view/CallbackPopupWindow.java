/*
 * PopupWindow that notifies an optional listener just before and just after it is dismissed.
 */
package com.letv.android.client.view;

import android.content.Context;
import android.widget.PopupWindow;

public class CallbackPopupWindow extends PopupWindow {
	private DismissListener mListener;

	public CallbackPopupWindow(Context context) {
		super(context);
	}

	@Override
	public void dismiss() {
		// The pre hook runs while the window is still showing, and the post hook runs after
		// super.dismiss has removed it. With no listener set, dismissal works like a plain
		// PopupWindow.
		if (null != mListener) {
			mListener.onPreDismiss();
		}
		super.dismiss();
		if (null != mListener) {
			mListener.onPostDismiss();
		}
	}

	public void setDismissListener(DismissListener listener) {
		this.mListener = listener;
	}

	public interface DismissListener {
		public void onPreDismiss();

		public void onPostDismiss();
	}

}
