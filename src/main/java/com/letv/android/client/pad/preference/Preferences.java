/*
 * Wraps several SharedPreferences files as static getters and setters. The settings file holds the
 * test flag and the play and download HD flags, while separate files hold the skip flag, the task
 * count, the push id and time, and the user record with its login flag. Some methods use a context
 * captured from LetvApplication when the class loads, and others take a Context argument, but both
 * reach the same named files. Every write goes through commit, which writes synchronously.
 */
package com.letv.android.client.pad.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.pad.domain.UserInfo;

public class Preferences {

	/**
	 * Read once at class load, so LetvApplication.getInstance() must already return an instance
	 * before any member here is first touched.
	 */
	private static Context context = LetvApplication.getInstance()
			.getBaseContext();

	public static final String TAG = "Preferences";
	public static final String SETTINGS = "letv_setting";
	public static final String SKIP_BEGIN_END = "skip_begin_end";

	// user info
	private static final String PUSH = "push";
	private static final String USER = "userinfo";

	// task counts
	private static final String TASK_COUNT_PRE = "task_count";
	private static final String TASK_NUMBER = "numbers";

	public static void setHttpTest(boolean boo) {
		SharedPreferences pre = context.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		editor.putBoolean("test", boo);
		editor.commit();
	}

	public static boolean getHttpTest() {
		SharedPreferences pre = context.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		return pre.getBoolean("test", false);
	}

	public static void setSkipBeginEnd(Context mContext, boolean isSkip) {
		SharedPreferences pre = mContext.getSharedPreferences(SKIP_BEGIN_END,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		// The key equals the file name SKIP_BEGIN_END; isSkip reads the same key and returns the
		// caller's default until one is stored.
		editor.putBoolean("skip_begin_end", isSkip);
		editor.commit();
	}

	public static boolean isSkip(Context mContext, boolean defaultValue) {
		SharedPreferences pre = mContext.getSharedPreferences(SKIP_BEGIN_END,
				Context.MODE_PRIVATE);
		return pre.getBoolean("skip_begin_end", defaultValue);
	}

	// save Task counts
	public static boolean setTaskCounts(Context context, int counts) {
		SharedPreferences sPreferences = context.getSharedPreferences(
				TASK_COUNT_PRE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreferences.edit();
		editor.putInt(TASK_NUMBER, counts);
		// Returns commit's result, so false means the count was not written.
		return editor.commit();
	}
	
	public static int getTaskCounts(Context context) {
		SharedPreferences sPreferences = context.getSharedPreferences(
				TASK_COUNT_PRE, Context.MODE_PRIVATE);
		// Defaults to 1 when no count has been saved.
		return sPreferences.getInt(TASK_NUMBER, 1);
	}
	
	public static boolean isPlayHd(Context context) {
		SharedPreferences pre = context.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		// Both HD flags default to true; setPlayHd writes this key through the class context,
		// while isPlayHd reads it through the caller's context.
		return pre.getBoolean("letv_setting_play_h", true);// 默认高清
	}

	public static void setPlayHd(boolean isHD) {
		SharedPreferences pre = context.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		pre.edit().putBoolean("letv_setting_play_h", isHD).commit();
	}

	public static boolean isDownloadHd(Context context) {
		SharedPreferences pre = context.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		return pre.getBoolean("letv_setting_download_h", true);// 默认高清
	}

	public static long getPushId(Context context) {
		SharedPreferences sPreferences = context.getSharedPreferences(PUSH,
				Context.MODE_PRIVATE);
		// Push id and push time both default to 0 until saved.
		long pushId = sPreferences.getLong("id", 0);
		return pushId;
	}

	public static void savePushId(Context context, long id) {
		SharedPreferences sPreferences = context.getSharedPreferences(PUSH,
				Context.MODE_PRIVATE);
		sPreferences.edit().putLong("id", id).commit();
	}

	public static long getPushTime(Context context) {
		SharedPreferences sPreferences = context.getSharedPreferences(PUSH,
				Context.MODE_PRIVATE);
		long time = sPreferences.getLong("time", 0);
		return time;
	}

	public static void savePushTime(Context context, long time) {
		SharedPreferences sPreferences = context.getSharedPreferences(PUSH,
				Context.MODE_PRIVATE);
		sPreferences.edit().putLong("time", time).commit();
	}
	
	public static void saveUserInfo(UserInfo user) {
		SharedPreferences sPreferences = context.getSharedPreferences(USER,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = sPreferences.edit();

		// Name and VIP flag are always written, but uid and tk only when non-null, so a null keeps
		// the previously stored value.
		mEditor.putString("uname", user.getUsername());
		mEditor.putString("is_vip", user.getIsvip());
		if (user.getUid() != null)
			mEditor.putString("uid", user.getUid());
		if (user.getTk() != null)
			mEditor.putString("tk", user.getTk());
		mEditor.commit();
	}
	
	public static UserInfo getUserInfo() {
		SharedPreferences sPreferences = context.getSharedPreferences(USER,
				Context.MODE_PRIVATE);
		// Missing entries come back as empty strings, so the UserInfo built below is filled with
		// empty strings rather than null.
		String uname = sPreferences.getString("uname", "");
		String isVip = sPreferences.getString("is_vip", "");
		String uid = sPreferences.getString("uid", "");
		String tk = sPreferences.getString("tk", "");

		UserInfo user = new UserInfo();
		user.setUsername(uname);
		user.setIsvip(isVip);
		user.setUid(uid);
		user.setTk(tk);

		return user;
	}
	
	public static void setLogin(boolean isLogin) {
		SharedPreferences sPreferences = context.getSharedPreferences(USER,
				Context.MODE_PRIVATE);
		// The login flag lives in the user file but is written separately from saveUserInfo;
		// PlayURLUtils.getRealUrl reads it through isLogin to decide whether to append the token
		// and uid.
		sPreferences.edit().putBoolean("is_login", isLogin).commit();
	}

	public static boolean isLogin() {
		SharedPreferences sPreferences = context.getSharedPreferences(USER,
				Context.MODE_PRIVATE);
		return sPreferences.getBoolean("is_login", false);
	}

}
