/*
 * Turns a JSON push payload into a NotificationInfo and posts it as a system notification.
 * sendNotification drives the build in order: icons, default alert flags, sound, the click
 * broadcast, title and text, and then a status bar icon written into the built Notification by
 * reflection. The notification is posted under the message id cast to int, so cancel must be given
 * that same truncated id. The click PendingIntent is a broadcast that carries the message id, the
 * host package, the action and at most one URI chosen by that action.
 */
package com.letv.android.lcm.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Notification.Builder;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.letv.android.lcm.utils.Constants;
import com.letv.android.lcm.utils.PushLogUtils;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeManager {

	/**
	 * Set only by getInstance; every other method is static, so the instance carries no state of
	 * its own.
	 */
	private static NoticeManager sInstance = null;
	private static final String PUSH_ICON = "ic_lepush_small_notification";
	private static final String STATUSBAR_NOTIFICATION_ICON = "ic_lepush_statusbar_notification";
	/**
	 * Static and overwritten on each buildIcon call, so it holds only the last resolved small icon
	 * id.
	 */
	private static int mPushSmallIcon;

	public NotificationInfo parseNotifationInfo(long msgId, String msg) {
		NotificationInfo noticeInfo = new NotificationInfo();
		try {
			JSONObject json = new JSONObject(msg);
			// Runs only after the JSONObject parses, so on malformed JSON the returned info has
			// msgId 0 and all strings null.
			noticeInfo.setMsgId(msgId);
			noticeInfo.setTitle(json.optString("title"));
			noticeInfo.setDesc(json.optString("desc"));
			// A missing "type" gives 0, which matches no case in buildProperties, so no default
			// alerts are set.
			noticeInfo.setNoticeType(json.optInt("type"));
			noticeInfo.setSoundUri(json.optString("sound_uri"));
			// A missing "action" gives 0, which is ACTION_LAUNCHER, so the click broadcast carries
			// no URI extra.
			noticeInfo.setAction(json.optInt("action"));
			noticeInfo.setIntentUri(json.optString("intent_uri"));
			noticeInfo.setWebUri(json.optString("web_uri"));
			noticeInfo.setWebIcon(json.optString("icon_uri"));
			noticeInfo.setScheme(json.optString("scheme_uri"));
		} catch (JSONException e) {
			PushLogUtils.e(e);
		}
		return noticeInfo;
	}
	
	/**
	 * Builds a broadcast Intent with the click action and the push package as category, then adds
	 * the URI extra that matches the action; empty URIs are left out.
	 */
	public static void buildContentIntent(Context context, NotificationInfo noticeInfo, Builder builder){
		if (noticeInfo == null)
			return;
		Intent intent = new Intent(Constants.ACTION_CLICK_NOTIFICATION);
		intent.addCategory(Constants.PUSH_PKG);
		intent.putExtra(Constants.EXTRA_MSG_ID, noticeInfo.getMsgId());
		intent.putExtra(Constants.EXTRA_PKG, context.getPackageName());
		intent.putExtra(Constants.EXTRA_ACTION, noticeInfo.getAction());
		switch (noticeInfo.getAction()) {
		case NotificationInfo.ACTION_INTENT:
			if (!TextUtils.isEmpty(noticeInfo.getIntentUri())) {
				intent.putExtra("intent_uri", noticeInfo.getIntentUri());
			}
			break;
		case NotificationInfo.ACTION_LAUNCHER:
			break;
		case NotificationInfo.ACTION_WEB:
			if (!TextUtils.isEmpty(noticeInfo.getWebUri())) {
				intent.putExtra("web_uri", noticeInfo.getWebUri());
			}
			break;
		case NotificationInfo.ACTION_SCHEME:
			if (!TextUtils.isEmpty(noticeInfo.getScheme())) {
				intent.putExtra("scheme_uri", noticeInfo.getScheme());
			}
			break;
		}

		 // The message id doubles as request code, and with FLAG_UPDATE_CURRENT each message keeps
		 // its own PendingIntent. The long-to-int cast truncates: msgId 4294967297 gives request
		 // code 1.
		 PendingIntent contentIntent = PendingIntent.getBroadcast(context, (int) noticeInfo.getMsgId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(contentIntent);
	}

	/**
	 * The large icon comes from the info's bitmap if one was set, otherwise from the host app's
	 * icon. The small icon is a drawable named PUSH_ICON in the host app, or the app icon when no
	 * such drawable exists.
	 */
	public static void buildIcon(Context context, Builder builder, NotificationInfo noticeInfo){
		if (noticeInfo.getBitmap() != null) {
			builder.setLargeIcon(noticeInfo.getBitmap());
		} else {
			try {
				PackageManager pm = context.getPackageManager();
				Drawable appicon = pm.getApplicationIcon(context.getPackageName());
				// Only a BitmapDrawable app icon is used; any other drawable type leaves no
				// large icon.
				if (appicon instanceof BitmapDrawable) {
					Bitmap largeBitmap = ((BitmapDrawable) appicon).getBitmap();
					builder.setLargeIcon(largeBitmap);
				}
			} catch (NameNotFoundException e) {
				PushLogUtils.e(e);
			}
		}
		
		// getIdentifier returns 0 when the host app has no drawable of that name, which triggers
		// the fallback below.
		mPushSmallIcon = context.getResources().getIdentifier(PUSH_ICON, "drawable", context.getPackageName());
		if (mPushSmallIcon == 0) {
			try {
				mPushSmallIcon = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES).icon;
			} catch (NameNotFoundException e) {
				PushLogUtils.e(e);
			}
		}
		// If both lookups fail, the id stays 0 and is passed on as is.
		builder.setSmallIcon(mPushSmallIcon);
	}

	/**
	 * Matches the type exactly against the combined flag values. For example, 3 (sound plus
	 * vibrate) sets both, and any value not listed leaves the defaults untouched.
	 */
	public static void buildProperties(NotificationInfo noticeInfo, Builder builder) {
		switch (noticeInfo.getNoticeType()) {
		case NotificationInfo.DEFAULT_SOUND:
			builder.setDefaults(Notification.DEFAULT_SOUND);
			break;
		case NotificationInfo.DEFAULT_VIBRATE:
			builder.setDefaults(Notification.DEFAULT_VIBRATE);
			break;
		case NotificationInfo.DEFAULT_LIGHTS:
			builder.setDefaults(Notification.DEFAULT_LIGHTS);
			break;
		case NotificationInfo.DEFAULT_ALL:
			builder.setDefaults(Notification.DEFAULT_ALL);
			break;
		case NotificationInfo.DEFAULT_SOUND_LIGHTS:
			builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
			break;
		case NotificationInfo.DEFAULT_SOUND_VIBRATE:
			builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
			break;
		case NotificationInfo.DEFAULT_SOUND_VIBRATE_LIGHTS:
			builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
			break;
		case NotificationInfo.DEFAULT_VIBRATE_LIGHTS:
			builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
			break;
		}
	}

	/**
	 * A null context is ignored. The id must be the int the notification was posted with, which is
	 * the truncated message id.
	 */
	public static void cancel(Context context, int msgId) {
		if (context != null) {
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.cancel(msgId);
		}
	}

	/**
	 * Synchronized so two threads cannot each create an instance; the context is passed on but the
	 * constructor ignores it.
	 */
	public static synchronized NoticeManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new NoticeManager(context);
		}
		return sInstance;
	}

	private NoticeManager(Context context) {
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public static void sendNotification(Context context,
			NotificationInfo noticeInfo) {
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// getNotification is the deprecated build call, which is why deprecation warnings are
		// suppressed.
		Builder builder = new Notification.Builder(context);

		// 设置状态栏通知图标
		buildIcon(context, builder, noticeInfo);

		// 设置通知默认属性
		buildProperties(noticeInfo, builder);

		// 设置声音提醒
		if (noticeInfo.getSoundUri() != null) {
			// parseNotifationInfo stores "" rather than null for a missing sound_uri, so this
			// branch still runs for such payloads.
			builder.setSound(Uri.parse(noticeInfo.getSoundUri()));
		}

		//设置点击Notification后的动作
		buildContentIntent(context, noticeInfo, builder);

		// 设置通知栏显示标题和文本
		builder.setTicker(noticeInfo.getTitle());
		builder.setContentTitle(noticeInfo.getTitle());
		// An empty or null description falls back to the title, so the second line is never blank
		// while a title exists.
		if(noticeInfo.getDesc() != null && !noticeInfo.getDesc().equals(""))
			builder.setContentText(noticeInfo.getDesc());
		else
			builder.setContentText(noticeInfo.getTitle());
		builder.setWhen(System.currentTimeMillis());
		// Auto-cancel removes the notification when the user taps it, after the content broadcast
		// fires.
		builder.setAutoCancel(true);

		// 发送通知
		Notification notification = builder.getNotification();
		
		// Same lookup pattern as buildIcon but with its own drawable name, again falling back to
		// the app icon when it is missing.
		int resId = context.getResources().getIdentifier(STATUSBAR_NOTIFICATION_ICON, "drawable", context.getPackageName());
		if (resId == 0) {
			try {
				resId = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES).icon;
			} catch (NameNotFoundException e) {
				PushLogUtils.e(e);
			}
		}
		PushLogUtils.i("setNotificationIcon: " + setNotificationIcon(notification, resId));
		// Uses the same int cast as the request code in buildContentIntent, so one message maps to
		// one notification slot.
		nm.notify((int) noticeInfo.getMsgId(), notification);
	}
	
	// 通过反射设置状态栏图标
	public static boolean setNotificationIcon(Notification notification, int resId) {
		// getDeclaredField searches only the runtime class, not its superclasses. A missing field
		// or a SecurityException falls through to the outer catch, and the method returns true
		// only when the write succeeds.
		Class<?> notifiClass = notification.getClass();
		try {
			try {
				Field field = notifiClass.getDeclaredField("notificationIcon");
				field.setAccessible(true);
				field.setInt(notification, resId);
				return true;
			} catch (IllegalAccessException e) {
				PushLogUtils.e(e);
			} catch (IllegalArgumentException e) {
				PushLogUtils.e(e);
			}
		} catch (Throwable e) {
		}
		return false;
	}
}
