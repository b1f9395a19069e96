package com.letv.android.client.pad.weibo;

import android.app.Activity;
import android.widget.Toast;

import com.letv.android.client.pad.domain.Album;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Entry points for linking Tencent Weibo through the QQ SDK; each call builds its own client from
 * the same app id, and the SDK keeps the session. The SDK holds no Weibo post, so a sign-in only
 * links the account.
 */
public class LetvTencentShare {

	public static boolean isLogin(Activity context) {
		return Tencent.createInstance("YOUR_QQ_APP_ID", context).isSessionValid();
	}

	public static void login(final Activity context, Album album) {
		Tencent.createInstance("YOUR_QQ_APP_ID", context).login(context, "all", new IUiListener() {

			@Override
			public void onComplete(Object response) {
			}

			@Override
			public void onError(final UiError error) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, error.errorMessage, Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onCancel() {
			}
		});
	}

	public static void logout(Activity context) {
		Tencent.createInstance("YOUR_QQ_APP_ID", context).logout(context);
	}
}
