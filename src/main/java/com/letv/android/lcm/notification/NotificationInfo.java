/*
 * A mutable holder for one push notification's content, plus the flag and action constants that
 * NoticeManager matches against. The DEFAULT_* values mirror Notification's default flags and
 * their OR combinations, and ACTION_* picks which URI the click broadcast carries.
 */
package com.letv.android.lcm.notification;

import android.app.Notification;
import android.graphics.Bitmap;

public class NotificationInfo {
	public static final int DEFAULT_ALL = Notification.DEFAULT_ALL; // 默认全部提醒
	public static final int DEFAULT_SOUND = Notification.DEFAULT_SOUND; // 声音提醒
	public static final int DEFAULT_VIBRATE = Notification.DEFAULT_VIBRATE; // 震动提醒
	public static final int DEFAULT_SOUND_VIBRATE = Notification.DEFAULT_SOUND
			| Notification.DEFAULT_VIBRATE;
	public static final int DEFAULT_LIGHTS = Notification.DEFAULT_LIGHTS; // 灯光提醒
	public static final int DEFAULT_SOUND_LIGHTS = Notification.DEFAULT_SOUND
			| Notification.DEFAULT_LIGHTS;
	public static final int DEFAULT_VIBRATE_LIGHTS = Notification.DEFAULT_VIBRATE
			| Notification.DEFAULT_LIGHTS;
	/**
	 * Equals 7 (1|2|4), which is distinct from DEFAULT_ALL, so buildProperties can tell the two
	 * apart as separate switch cases.
	 */
	public static final int DEFAULT_SOUND_VIBRATE_LIGHTS = Notification.DEFAULT_SOUND
			| Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;

	/**
	 * A payload without an action parses to 0, so this is the fallback click behaviour.
	 */
	public static final int ACTION_LAUNCHER = 0;
	public static final int ACTION_INTENT = 1;
	public static final int ACTION_WEB = 2;
	public static final int ACTION_SCHEME = 3;

	private long msgId;

	private String title; // 消息通知标题
	private String desc; // 消息通知文本

	/**
	 * parseNotifationInfo never sets this, so buildIcon uses the app icon unless a caller sets a
	 * bitmap afterwards.
	 */
	private Bitmap bitmap; // 通知栏图标
	private int noticeType; // 通知默认属性类型
	private String soundUri; // 声音URI

	private int action; // 通知点击动作
	private String intentUri; // 自定义intent的uri
	private String webUri; // 网页的uri
	private String webIcon; // 网页的icon
	private String scheme = null; //scheme uri

	public long getMsgId() {
		return msgId;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getNoticeType() {
		return noticeType;
	}

	public String getSoundUri() {
		return soundUri;
	}

	public int getAction() {
		return action;
	}

	public String getIntentUri() {
		return intentUri;
	}

	public String getWebUri() {
		return webUri;
	}

	public String getWebIcon() {
		return webIcon;
	}

	public String getScheme() {
		return scheme;
	}

	public void setMsgId(long aMsgId) {
		this.msgId = aMsgId;
	}

	public void setTitle(String aTitle) {
		this.title = aTitle;
	}

	public void setDesc(String aDesc) {
		this.desc = aDesc;
	}

	public void setBitmap(Bitmap aBitmap) {
		this.bitmap = aBitmap;
	}

	public void setNoticeType(int aNoticeType) {
		this.noticeType = aNoticeType;
	}

	public void setSoundUri(String aSoundUri) {
		this.soundUri = aSoundUri;
	}

	public void setAction(int aAction) {
		this.action = aAction;
	}

	public void setIntentUri(String aIntentUri) {
		this.intentUri = aIntentUri;
	}

	public void setWebUri(String aWebUri) {
		if (aWebUri != null) {
			if (aWebUri.startsWith("http://") || aWebUri.startsWith("https://")) {
				this.webUri = aWebUri;
			} else {
				this.webUri = "http://" + aWebUri;
			}
		}
	}
	
	public void setScheme(String aScheme) {
		this.scheme = aScheme;
	}

	public void setWebIcon(String aWebIcon) {
		this.webIcon = aWebIcon;
	}

}
