/*
 * Base worker for push intents, run on the IntentService worker thread. onHandleIntent reads the
 * payload, id and type, acknowledges receipt to the push service through reply, then for the
 * receive-message action sends type 1 to onNotice and any other type to onMessage, which
 * subclasses override. onNotice parses the payload into notification info and, when it names a web
 * icon, downloads the icon over HTTP before posting. onCreate fetches the shared LetvPushManager,
 * whose creation throws SecurityException if the app lacks its push-receiver permission.
 */
package com.letv.android.lcm;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.letv.android.lcm.notification.NoticeManager;
import com.letv.android.lcm.notification.NotificationInfo;
import com.letv.android.lcm.utils.PushLogUtils;
import com.letv.android.lcm.utils.PushSystemUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LetvPushBaseIntentService extends IntentService {
	/**
	 * Intent extra key under which the message payload arrives.
	 */
	private final static String EXTRA_VALUE_MESSAGE = "value_message";// 透传消息
	LetvPushManager manager;

	private void onNotice(long messageId, String message) {
		try {
			// A payload that fails to parse is caught below, logged, and no notification is shown.
			JSONObject jsonObject = new JSONObject(message);
				// 如果前台运行, 则不展示通知
				int foreground = jsonObject.optInt("notify_foreground", 1);
				if (foreground == 0) {// 0不展示前台
					if (PushSystemUtils.isRunningForeground(this,
							getPackageName())) {
						PushLogUtils
								.d("The app is running foreground, not send notice");
						return;
					}
				}
				// The parser can return null, in which case nothing is posted.
				NotificationInfo notificationInfo = NoticeManager.getInstance(
						this).parseNotifationInfo(messageId, message);
				if (notificationInfo != null) {
					// A non-blank web icon triggers a blocking download first, which is allowed
					// here because this runs on the worker thread; a blank or whitespace-only icon
					// posts at once.
					if (notificationInfo.getWebIcon() != null
							&& !"".equals(notificationInfo.getWebIcon().trim())) {
						requestWebIcon(notificationInfo);
					} else {
						NoticeManager.sendNotification(this, notificationInfo);
					}
				}
		} catch (JSONException e) {
			PushLogUtils.e("parse the notification info error!");
		}

	}

	// 回复服务，消息已经收到
	private void reply(long messageId, int msgType) {
		// An explicit component sends the acknowledgement to one named service, carrying this
		// package, the message id, the type and the SDK version.
		ComponentName componentName = new ComponentName(
				"com.stv.stvpush",
				"com.stv.stvpush.service.StvPushService");
		Intent intent = new Intent(
				"com.stv.stvpush.ACTION_SERVICE_PUSH");
		intent.setComponent(componentName);
		intent.putExtra("extra_push",
				"com.stv.stvpush.EXTRA_VALUE_COUNTMESSAGE");
		intent.putExtra("pkg", getPackageName());
		intent.putExtra("msg_id", messageId);
		intent.putExtra("msg_type", msgType);
		intent.putExtra("sdk_version", PushSystemUtils.getSdkVersion());
		startService(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		manager = LetvPushManager.getInstance(this);
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		String message = intent.getStringExtra(EXTRA_VALUE_MESSAGE);
		// Missing extras fall back to id 0 and type 2, and type 2 is routed as a pass-through
		// message.
		long messageId = intent.getLongExtra("value_message_id", 0);
		int msgType = intent.getIntExtra("msg_type", 2);
		// The acknowledgement goes out before the action is checked, so every non-null intent is
		// acknowledged, whatever its action.
		reply(messageId, msgType);
		PushLogUtils.d("Receive messageId: " + messageId + "  message: "
				+ message);
		if ("com.stv.stvpush.ACTION_RECEIVE_PUSH_MESSAGE".equals(action)) {
			PushLogUtils.i("msgType :" + msgType);
			// 1 为通知, 其他为透传消息
			if (msgType == 1) {
				onNotice(messageId, message);
			} else {
				onMessage(this, message);
			}
		}
		// Releases the wake lock that the wakeful receiver took when it started this service.
		LetvPushWakefulReceiver.completeWakefulIntent(intent);
	}

	/**
	 * Receives pass-through payloads; the base version does nothing, so subclasses override it to
	 * use them.
	 */
	protected void onMessage(Context context, String message) {
	};

	public LetvPushBaseIntentService(String name) {
		super(name);
	}

	/**
	 * The finally block posts the notification whether the download succeeds, answers with a
	 * status other than 200 or throws; on failure the bitmap is simply left unset.
	 */
	public void requestWebIcon(NotificationInfo info){
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(info.getWebIcon());  
			urlConnection = (HttpURLConnection) url.openConnection();  
			urlConnection.connect();  
			if(urlConnection.getResponseCode() == 200) {   
				//请求成功   
				InputStream inputStream = urlConnection.getInputStream();    
				info.setBitmap(BitmapFactory.decodeStream(inputStream));  
				PushLogUtils.i("Get web icon success !");
			} else {
				PushLogUtils.w("Get web icon fail !");
			}
		} catch (Exception e) {
			PushLogUtils.e(e);
		} finally {
			if(urlConnection != null){ 
				 urlConnection.disconnect();
			}
			NoticeManager.sendNotification(this, info);
		}
	}
}
