package com.letv.android.client.pad.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.letv.android.client.pad.activity.ShareActivity;
import com.letv.android.client.pad.domain.Album;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;

/**
 * Entry points for the Sina Weibo share flow; each call registers its own Weibo handle with the
 * same app key, and the token of a sign-in is kept in the "share_Sina" preferences.
 */
public class LetvSinaShare {
	private static final String PREFS = "share_Sina";

	private static IWBAPI createApi(Activity context) {
		IWBAPI api = WBAPIFactory.createWBAPI(context);
		api.registerApp(context, new AuthInfo(context, "YOUR_SINA_APP_KEY", "http://m.redirect.example", "all"));
		return api;
	}

	public static boolean isLogin(Activity context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		Bundle values = new Bundle();
		values.putString("access_token", sp.getString("token", null));
		values.putString("expires_in", sp.getString("expires_in", null));
		return Oauth2AccessToken.parseAccessToken(values).isSessionValid();
	}

	public static void login(final Activity context, final Album album) {
		createApi(context).authorize(context, new WbAuthListener() {

			@Override
			public void onComplete(Oauth2AccessToken token) {
				context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("token", token.getAccessToken())
						.putString("expires_in", String.valueOf(token.getExpiresTime())).commit();
				Intent intent = new Intent(context, ShareActivity.class);
				intent.putExtra("type", ShareActivity.TYPE_SINA);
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
	 * Posts the text through Weibo (its app or its web page); the result arrives on callback.
	 */
	public static void share(Activity context, String text, WbShareCallback callback) {
		IWBAPI api = createApi(context);
		WeiboMultiMessage message = new WeiboMultiMessage();
		message.textObject = new TextObject();
		message.textObject.text = text;
		api.shareMessage(context, message, false);
		api.doResultIntent(null, callback);
	}

	public static void logout(Activity context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
