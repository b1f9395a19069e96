package com.letv.android.client.pad.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.letv.android.client.pad.activity.ShareActivity;
import com.letv.android.client.pad.domain.Album;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * Entry points for the Qzone share flow over the QQ SDK; each call builds its own client from the
 * same app id, and the SDK keeps the session.
 */
public class LetvTencentQzoneShare {

	public static boolean isLogin(Activity context) {
		return Tencent.createInstance("YOUR_QQ_APP_ID", context).isSessionValid();
	}

	public static void login(final Activity context, final Album album) {
		Tencent.createInstance("YOUR_QQ_APP_ID", context).login(context, "all", new IUiListener() {

			@Override
			public void onComplete(Object response) {
				Intent intent = new Intent(context, ShareActivity.class);
				intent.putExtra("type", ShareActivity.TYPE_QZONE);
				intent.putExtra("album", album);
				context.startActivity(intent);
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

	/**
	 * Shares the album's page to Qzone with the text as its summary; the result arrives on listener.
	 */
	public static void share(Activity context, String text, Album album, IUiListener listener) {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", album.getTitle());
		params.putString("summary", text);
		params.putString("targetUrl", album.getWebUrl());
		ArrayList<String> images = new ArrayList<String>();
		images.add(album.getIcon());
		params.putStringArrayList("imageUrl", images);
		Tencent.createInstance("YOUR_QQ_APP_ID", context).shareToQzone(context, params, listener);
	}

	public static void logout(Activity context) {
		Tencent.createInstance("YOUR_QQ_APP_ID", context).logout(context);
	}
}
