/*
 * UI helpers for the login screens: an alert dialog, hiding the keyboard, toasts, dp-to-pixel
 * conversion and layout inflation. Toasts share one static LoginToast. Each show call cancels the
 * previous toast and builds a new one, so only the latest message stays on screen.
 */
package account.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.letv.loginsdk.R;

public class LoginUiUtils {

	/**
	 * Holds the most recent toast so that the next show call can cancel it. Every show replaces
	 * it.
	 */
	private static LoginToast toast;

	public static void showDialog(Activity mActivity, String Msg, DialogInterface.OnClickListener btnOnclick) {

		if (null == mActivity)
			return;
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity).setTitle(R.string.dialog_default_title)
				.setMessage(Msg)
				.setPositiveButton(R.string.dialog_default_ok, btnOnclick);
		AlertDialog alertDialog = builder.create();
		// The dialog is skipped for a finishing or restricted activity. Any exception thrown by
		// show is swallowed, so the dialog may silently not appear.
		if (!mActivity.isFinishing() && !mActivity.isRestricted()) {
			try {
				alertDialog.show();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 隐藏输入法
	 */
	public static void hideKeyboard(Activity mActivity) {
		// Hides the keyboard for whichever view holds focus. Nothing happens when no view is
		// focused.
		if (mActivity != null && mActivity.getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) mActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputMethodManager != null) {
				inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	public static void showToastRes(Context mActivity, int resString) {
		if (toast != null) {
			toast.cancel();
		}
		toast = new LoginToast(mActivity);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setMessageRes(resString);
		toast.show();
	}

	public static void showToastText(Context mActivity, String msg) {
		if (toast != null) {
			toast.cancel();
		}
		toast = new LoginToast(mActivity);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setMessage(msg);
		toast.show();
	}

	public static int dipToPx(Context context, int dip) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel. For example, 3 dip at density
		// 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dip * scale + 0.5f);
	}

	public static View inflateLayout(Context context, int resource, ViewGroup root, boolean attachToRoot) {
		LayoutInflater inflater = LayoutInflater.from(context);
		return inflater.inflate(resource, root, attachToRoot);
	}

	/**
	 * bindWechat passes SdkGlobals.isLoggedIn here, so the toast appears only when that flag is
	 * set.
	 */
	public static void showToastIf(Context context, int resId, boolean isLoggedIn) {
		if (isLoggedIn) {
			showToastRes(context, resId);
		}
	}
}
