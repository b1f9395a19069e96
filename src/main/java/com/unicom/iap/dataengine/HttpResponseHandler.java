/*
 * Turns an asynchronous HTTP response into one ServerCallback call, and does nothing if no
 * callback was set. A transport failure, or a body that does not parse as JSON, reports false with
 * code "1000" and null data; otherwise the flag is true only when "resultcode" is the string "0",
 * and "errorinfo" is passed as the message.
 */
package com.unicom.iap.dataengine;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.unicom.iap.utils.JsonUtil;

import java.util.Map;

public class HttpResponseHandler extends AsyncHttpResponseHandler {

	private ServerCallback callback;

	@Override
	public void onFailure(Throwable arg0) {

		if (callback == null) {
			return;
		}

		callback.serverCallback(false, "1000", "网络请求失败!", null);
	}

	@Override
	public void onSuccess(final String responseString) {

		// The callback fires on this new thread rather than the caller's, so UI work inside it
		// must be posted back, as UnicomOrderDialog does through its Handler.
		new Thread(new Runnable() {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {

				Map<String, Object> reponseMap = (Map<String, Object>) JsonUtil
						.fromJson(responseString, Map.class);
				Log.d("SYS", "FLAG  success reponseMap=" + responseString);
				if (reponseMap == null) {

					if (callback == null) {
						return;
					}

					callback.serverCallback(false, "1000", "网络请求失败!", null);
					return;
				}

				String code = (String) reponseMap.get("resultcode");
				String message = (String) reponseMap.get("errorinfo");
				
				if (callback == null) {
					return;
				}

				callback.serverCallback("0".equals(code) ? true : false, code,
						message, reponseMap);
			}
		}).start();
	}

	public ServerCallback getCallback() {
		return callback;
	}

	public void setCallback(ServerCallback callback) {
		this.callback = callback;
	}
}
