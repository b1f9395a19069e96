/*
 * Process-wide entry point of the push client. getInstance lazily builds one instance on the
 * application context; construction stores the package name in a static field, creates a
 * registration engine and a subscription engine, checks that the app both declares and requests
 * its own push-receiver permission, and registers a receiver for command results. Public
 * operations such as register, pause or subscribe delegate to one of the two engines, which send
 * requests out; result broadcasts come back through RegistReceiver, which routes each command to
 * the matching on...Receive method and so to the same engine. The static logging setters only
 * configure the log utility.
 */
package com.letv.android.lcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;

import com.letv.android.lcm.utils.PushLogUtils;
import com.letv.android.lcm.utils.PushSystemUtils;

import java.util.List;

public final class LetvPushManager {
	/**
	 * Created once by the synchronized getInstance and kept for the life of the process.
	 */
	private static LetvPushManager sInstance;
	private Context context;
	/**
	 * Static and written by the constructor, so it holds the application's package name once the
	 * instance exists.
	 */
	public static String packageName;
	private PushRegistInterface registImpl;
	private SubscribeInterface subscribeImpl;

	private LetvPushManager(Context context) {
		// Keeps the application context, so the long-lived singleton holds no shorter-lived
		// context such as an Activity.
		this.context = context.getApplicationContext();
		packageName = this.context.getPackageName();
		registImpl = new RegistEngine(this.context);
		subscribeImpl = new SubscribeEngine(this.context);
		// Only NameNotFoundException is caught; the SecurityException for a missing permission
		// leaves the constructor, so sInstance stays null and the next getInstance call tries
		// again.
		try {
			checkPermission();
		} catch (PackageManager.NameNotFoundException e) {
			PushLogUtils.e("Can't find the permission.");
		}
		// Runs after the check, so a failed check registers no receiver.
		registerReceiver();
	}
	
	/**
	 * For package "a.b" the required name is "a.b.permission.PUSH_RECEIVER", and it must appear
	 * both among the permissions the package declares and among those it requests.
	 */
	private void checkPermission() throws PackageManager.NameNotFoundException {
		PackageManager pm = context.getPackageManager();
		String packageName = context.getPackageName();
		int flags = PackageManager.GET_PERMISSIONS;
		PackageInfo packageInfo = pm.getPackageInfo(packageName, flags);
		PermissionInfo[] permissions = packageInfo.permissions;
		boolean permissionExists = false;
		String requiredPermissionName = packageName
				+ ".permission.PUSH_RECEIVER";
		// A null array counts as not found, as does a name present in only one of the two lists.
		if (permissions != null) {
			for (PermissionInfo permissionInfo : permissions) {
				if (requiredPermissionName.equals(permissionInfo.name)) {
					permissionExists = true;
					break;
				}
			}
		}
		if (permissionExists) {
			// 权限须既被声明又被申请
			permissionExists = false;
			String[] permissionStrs = packageInfo.requestedPermissions;
			if (permissionStrs != null) {
				for (String permission : permissionStrs) {
					if (requiredPermissionName.equals(permission)) {
						permissionExists = true;
						break;
					}
				}
			}
		}
		// SecurityException is unchecked, so it passes through the constructor's catch and out to
		// the caller of getInstance.
		if (!permissionExists) {
			throw new SecurityException("Permission denied (missing "
					+ requiredPermissionName + " permission?)");
		}
	}

	/**
	 * Synchronized so two threads racing on the first call cannot build two instances; after
	 * creation the context argument is ignored.
	 */
	public synchronized static LetvPushManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new LetvPushManager(context);
		}
		return sInstance;
	}

	/**
	 * Dispatches each result broadcast by its command string; the result code defaults to -2 when
	 * the bundle has none, and unknown commands are ignored.
	 */
	private class RegistReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			if (bundle == null) {
				return;
			}
			
			// 打印日志
			for (String key : bundle.keySet()) {
				PushLogUtils.d("onReceive:key=" + key + ",value="
						+ bundle.get(key));
			}
			
			String command = bundle.getString("value_command");
			int code = bundle.getInt("value_result", -2);
			// Both register variants share one handler, as do both unregister variants, and bind
			// and unbind both go to onBindReceive.
			if("com.stv.stvpush.EXTRA_VALUE_REGISTER".equals(command) || "com.stv.stvpush.EXTRA_VALUE_REGISTER2".equals(command)) {	//注册
				onRegistReceive(bundle, code);
			} else if("com.stv.stvpush.EXTRA_VALUE_UNREGISTER".equals(command) || "com.stv.stvpush.EXTRA_VALUE_UNREGISTER2".equals(command)) {
				onUnRegistReceive(bundle, code);
			} else if("com.stv.stvpush.EXTRA_VALUE_BIND_USER".equals(command) || "com.stv.stvpush.EXTRA_VALUE_UNBIND_USER".equals(command)) {
				onBindReceive(bundle, code);
			} else if("com.stv.stvpush.EXTRA_VALUE_SUBSCRIBE".equals(command)) {
				onSubscribeReceive(bundle, code);
			} else if("com.stv.stvpush.EXTRA_VALUE_UNSUBSCRIBE".equals(command)) {
				onUnSubscribeReceive(bundle, code);
			} else if("com.stv.stvpush.EXTRA_VALUE_QUERY_TOPIC".equals(command)) {
				onQuerySubscribeReceive(bundle, code);
			} else if("com.stv.stvpush.EXTRA_VALUE_TIMEPUSH".equals(command)) {
				onSetTimeReceive(bundle, code);
			} else if("com.stv.stvpush.EXTRA_VALUE_PAUSE".equals(command)) {
				onPauseReceive(bundle, code);
			} else if("com.stv.stvpush.EXTRA_VALUE_RESUME".equals(command)) {
				onResumeReceive(bundle, code);
			} else if("com.stv.stvpush.EXTRA_VALUE_GET_APP_STATE".equals(command)) {
				onGetAppStateReceive(bundle, code);
			} else if("com.stv.stvpush.EXTRA_VALUE_GET_DEVICE_ID".equals(command)) {
				onGetDeviceIdReceive(bundle, code);
			}
		}
	}

	/**
	 * 设置调试模式
	 * @param debug true-打开调试模式; false-关闭调试模式
	 */
	public static void setDebug(boolean debug) {
		PushLogUtils.setDebug(debug);
	}
	
	/**
	 * 保存push的日志到本地文件中
	 * @param bl : true将日志存入本地文件, false则不保存日志到本地文件中
	 */
	public static void setSaveLog(boolean bl) {
		PushLogUtils.setSaveLog(bl);
	}
	
	/**
	 * 日志输出的TAG
	 */
	public static void setTag(String tag) {
		PushLogUtils.setTag(tag);
	}
	
	/**
	 * 注册，通过key和secret
	 * @return appId
	 */
	public String register(String key, String secret) throws PushException {
		// Like every engine call below, this recreates the engine when the field is null before
		// delegating, so each call has an engine to use.
		if (registImpl == null) {
			registImpl = new RegistEngine(context);
		}
		return registImpl.register(key, secret);
	}
	
	/**
	 * 注册，通过key和secret、topics
	 * @return appId
	 */
	public String register(String appKey, String appSecretKey, String topics) throws PushException {
		if (registImpl == null) {
			registImpl = new RegistEngine(context);
		}
		return registImpl.register(appKey, appSecretKey, topics);
	}


	@Deprecated
	public String register(List<String> topics) throws PushException {
		if (registImpl == null) {
			registImpl = new RegistEngine(context);
		}
		return registImpl.register(topics);
	}

	/**
	 * 注册，通过key和topics
	 * @return appId
	 */
	public String register(String appKey, List<String> topics) throws PushException {
		if (registImpl == null) {
			registImpl = new RegistEngine(context);
		}
		return registImpl.register(appKey, topics);
	}


	/**
	 * 解绑，通过appId和appKey
	 * @return true-成功
	 */
	public boolean unRegister(String appId, String appKey) throws PushException {
		if (registImpl == null) {
			registImpl = new RegistEngine(context);
		}
		return registImpl.unRegister(appId, appKey);
	}

	/**
	 * 解绑，通过appId
	 */
	@Deprecated
	public boolean unRegister(String appId) throws PushException {
		if (registImpl == null) {
			registImpl = new RegistEngine(context);
		}
		return registImpl.unRegister(appId);
	}

	/**
	 * 解绑，解绑当前应用的注册信息
	 */
	public boolean unRegister() throws PushException {
		if (registImpl == null) {
			registImpl = new RegistEngine(context);
		}
		return registImpl.unRegister();
	}

	/**
	 * 获取设备Id, 失败时返回null
	 */
	public String getDeviceId() {
		// Reads the id locally and turns any exception into a null result, whereas getDeviceId2
		// asks the registration engine and lets PushException through.
		String id = null;
		try {
			id = PushSystemUtils.getDeviceId(context);
		} catch (Exception e) {
			PushLogUtils.e("get deviceId fail.",e);
		}
		return id;
	}

	/**
	 * 获取设备Id
	 */
	public String getDeviceId2() throws PushException {
		if (registImpl == null) {
			registImpl = new RegistEngine(context);
		}
		return registImpl.getDeviceId();
	}
	
	/**
	 * 获取应用状态
	 */
	public String getAppState(String appid) throws PushException {
		if (registImpl == null) {
			registImpl = new RegistEngine(context);
		}
		return registImpl.getAppState(appid);
	}
	
	/**
	 * 暂停
	 */
	public boolean pause(String appId) throws PushException {
		if (registImpl == null) {
			registImpl = new RegistEngine(context);
		}
		return registImpl.pause(appId);
	}
	
	/**
	 * 恢复
	 */
	public boolean resume(String appId) throws PushException {
		if (registImpl == null) {
			registImpl = new RegistEngine(context);
		}
		return registImpl.resume(appId);
	}

	/**
	 * 绑定用户Id
	 */
	public boolean bindUser(String userId) throws PushException {
		if (registImpl == null) {
			registImpl = new RegistEngine(context);
		}
		return registImpl.bindUser(userId);
	}

	/**
	 * 解绑用户Id
	 */
	public boolean unbindUser() throws PushException {
		if (registImpl == null) {
			registImpl = new RegistEngine(context);
		}
		return registImpl.unbindUser();
	}
	
	/**
	 * Returns the application context, not the context first passed to getInstance.
	 */
	public Context getContext() {
		return context;
	}
	
	public static int getSdkVersion() {
		return PushSystemUtils.getSdkVersion();
	}

	/**
	 * Handlers for registration results all hand the bundle and code to the registration engine,
	 * which also sent the request.
	 */
	public void onRegistReceive(Bundle bundle, int code) {
		if (registImpl == null) {
			registImpl = new RegistEngine(context);
		}
		registImpl.onRegistReceive(bundle, code);
	}

	public void onUnRegistReceive(Bundle bundle, int code) {
		if (registImpl == null) {
			registImpl = new RegistEngine(context);
		}
		registImpl.onUnRegistReceive(bundle, code);
	}
	
	public void onGetDeviceIdReceive(Bundle bundle, int code) {
		if (registImpl == null) {
			registImpl = new RegistEngine(context);
		}
		registImpl.onGetDeviceIdReceive(bundle, code);
	}
	
	public void onPauseReceive(Bundle bundle, int code) {
		if (registImpl == null) {
			registImpl = new RegistEngine(context);
		}
		registImpl.onPauseReceive(bundle, code);
	}
	
	public void onResumeReceive(Bundle bundle, int code) {
		if (registImpl == null) {
			registImpl = new RegistEngine(context);
		}
		registImpl.onResumeReceive(bundle, code);
	}
	
	public void onGetAppStateReceive(Bundle bundle, int code) {
		if (registImpl == null) {
			registImpl = new RegistEngine(context);
		}
		registImpl.onGetAppStateReceive(bundle, code);
	}
	
	public void onSetTimeReceive(Bundle bundle, int code) {
		PushLogUtils.e("empty implements foo: onSetTimeReceive()!");
	}

	public void onBindReceive(Bundle bundle, int code) {
		if (registImpl == null) {
			registImpl = new RegistEngine(context);
		}
		registImpl.onBindReceive(bundle, code);
	}

	/**
	 * Subscription results go to the subscription engine that sent the request.
	 */
	public void onSubscribeReceive(Bundle bundle, int code) {
		if (subscribeImpl == null) {
			subscribeImpl = new SubscribeEngine(context);
		}
		subscribeImpl.onSubscribeReceive(bundle, code);
	}

	public void onUnSubscribeReceive(Bundle bundle, int code) {
		if (subscribeImpl == null) {
			subscribeImpl = new SubscribeEngine(context);
		}
		subscribeImpl.onUnSubscribeReceive(bundle, code);
	}

	public void onQuerySubscribeReceive(Bundle bundle, int code) {
		if (subscribeImpl == null) {
			subscribeImpl = new SubscribeEngine(context);
		}
		subscribeImpl.onQuerySubscribeReceive(bundle, code);

	}

	public void setTimePush(int startHour, int startMin, int endHour, int endMin) throws PushException {
		PushLogUtils.e("empty implements foo: setTimePush()!");
	}

	/**
	 * 根据appId查询订阅
	 */
	public String querySubscribe(String appId) throws PushException {
		if (subscribeImpl == null) {
			subscribeImpl = new SubscribeEngine(context);
		}
		return subscribeImpl.querySubscribe(appId);
	}

	public boolean subscribe(String msgId, String appId) throws PushException {
		if (subscribeImpl == null) {
			subscribeImpl = new SubscribeEngine(context);
		}
		return subscribeImpl.subscribe(msgId, appId);
	}

	public boolean unsubscribe(String msgId, String appId) throws PushException {
		if (subscribeImpl == null) {
			subscribeImpl = new SubscribeEngine(context);
		}
		return subscribeImpl.unsubscribe(msgId, appId);
	}


	/**
	 * The category equal to this package limits the receiver to command broadcasts addressed to
	 * this app; the constructor calls this once per instance.
	 */
	void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.stv.stvpush.ACTION_RECEIVE_PUSH_COMMAND");
		filter.addCategory(context.getPackageName());
		RegistReceiver registReceiver = new RegistReceiver();
		context.registerReceiver(registReceiver, filter);

	}
}
