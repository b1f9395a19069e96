package com.letv.android.client.pad.weibo;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.lanterel.connect.KaixinLoginActivity;
import com.lanterel.connect.listener.KaixinDialogListener;
import com.letv.android.client.pad.domain.Album;

/**
 * Entry points for linking Kaixin through its login page; the token that page hands back is kept in
 * the "share_Kaixin" preferences.
 */
public class LetvKaixinShare {
	private static final String PREFS = "share_Kaixin";
	private static final String REDIRECT_URL = "http://m.redirect.example";

	public static boolean isLogin(Activity context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("token", null) != null;
	}

	public static void login(final Activity context, Album album) {
		String url = "https://api.kaixin001.com/oauth2/authorize?response_type=token&client_id=YOUR_KAIXIN_APP_KEY&display=mobile&redirect_uri="
				+ Uri.encode(REDIRECT_URL);
		KaixinLoginActivity.launch(context, url, new KaixinDialogListener() {

			@Override
			public int onPageBegin(String url) {
				return url.startsWith(REDIRECT_URL) ? 1 : 2;
			}

			@Override
			public boolean onPageStart(String url) {
				if (!url.startsWith(REDIRECT_URL)) {
					return false;
				}
				// The result comes in the redirect's fragment: access_token=... or error=...
				Uri result = Uri.parse(REDIRECT_URL + "?" + Uri.parse(url).getEncodedFragment());
				String token = result.getQueryParameter("access_token");
				if (token != null) {
					context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("token", token).commit();
				} else {
					Toast.makeText(context, result.getQueryParameter("error"), Toast.LENGTH_SHORT).show();
				}
				return true;
			}

			@Override
			public void onPageFinished(String url) {
			}

			@Override
			public void onReceivedError(int errorCode, String description, String failingUrl) {
				Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void logout(Activity context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
