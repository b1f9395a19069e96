/*
 * Static helpers that check whether the push service can be called and that identify the device.
 * checkRunBefore runs three checks in order and throws a PushException with a distinct code for
 * the first one that fails. getDeviceId picks the first identifier it can get. It tries a system
 * ID read through reflection, then the device model combined with the eth0 MAC, then the IMEI.
 * getPushComp builds the service ComponentName once and keeps it in a static field.
 */
package com.letv.android.lcm.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.letv.android.lcm.PushException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 获取Android系统属性的工具类;
 * 
 */

public class PushSystemUtils {

	private static final int SDK_VERSION = 1505;

	private static BufferedReader ethReader = null;

	private static ComponentName sComp = null;

	/**
	 * The thread check comes first, so a call on the main thread fails with 2000 even when the
	 * device is offline or the push app is missing.
	 */
	public static void checkRunBefore(Context context) throws PushException {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new PushException(2000, "error_main_thread");
		}
		if (!isNetworkConnected(context)) {
			throw new PushException(2010, "network is not available");
		}
		if (!isExistPushApp(context, "com.stv.stvpush")) {
			throw new PushException(2020, "server does not exit");
		}
	}

	/**
	 * For example, model "X 4-43" with MAC "AA:BB" gives "X_4_43-aa:bb-", and an IMEI alone gives
	 * "--" followed by the IMEI. If neither is found, the result is null. An empty model still
	 * yields "-mac-".
	 */
	public static String getDeviceId(Context context) {
		String deviceId = getLetvId();
		if (deviceId != null && deviceId.length() > 0) {
			return deviceId;
		}
		StringBuffer sb = new StringBuffer();
		String ethMac = getEthMac();
		// The IMEI is looked up even when the MAC is present and will be used.
		String imei = getIMEI(context);

		if ((ethMac != null) && (ethMac.length() > 0)) {
			String model = Build.MODEL;
			if ((model != null) && (model.length() > 0)) {
				sb.append(model.replace(" ", "_").replace("-", "_"));
			}
			sb.append("-");
			sb.append(ethMac.toLowerCase(Locale.ENGLISH));
			sb.append("-");
		} else if ((imei != null) && (imei.length() > 0)) {
			sb.append("--");
			sb.append(imei);
		} else {
			return null;
		}
		return sb.toString();
	}

	private static String getEthMac() {
		String macAddress = null;
		BufferedReader ethReader = null;
		final File strEthMacFile = new File("/sys/class/net/eth0/address");
		// If the file is missing, the method returns null without trying to read it.
		if (strEthMacFile.exists()) {
			try {
				// The reader is local to each call, so concurrent calls do not share it; close happens in
				// finally even when readLine throws.
				ethReader = new BufferedReader(new FileReader(strEthMacFile));
				macAddress = ethReader.readLine();
				if (macAddress != null) {
					macAddress.trim();
				}

			} catch (Exception e) {
				// Read errors are only logged, and the caller gets whatever value was read, which
				// may be null.
				PushLogUtils.e(e);
			} finally {
				try {
					if (ethReader != null)
						ethReader.close();
				} catch (IOException e) {
					PushLogUtils.e(e);
				}
			}
		}
		return macAddress;
	}

	public static String getIMEI(Context ctx) {
		String imei = null;
		if (ctx != null) {
			// A vendor ID is preferred. The stock TelephonyManager ID is used only when reflection
			// returns null. A null context gives null.
			imei = getLEUIDeviceId(ctx);
			if (imei == null) {
				TelephonyManager mTelephonyMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
				imei = mTelephonyMgr.getDeviceId();
			}
		}
		return imei;
	}

	private static String getLEUIDeviceId(Context ctx) {
		String leuiId = null;
		TelephonyManager mTelephonyMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// This method is looked up by reflection. If it is absent or the call fails, a warning
			// is logged and null is returned.
			Method method = mTelephonyMgr.getClass().getMethod("getLEUIDeviceId");
			leuiId = (String) method.invoke(mTelephonyMgr);
		} catch (Exception e) {
			PushLogUtils.w("Hasn't getLEUIDeviceId method, use android original getDeviceId.");
		}
		return leuiId;
	}

	private static String getLetvId() {
		String letvId = null;
		try {
			// Any reflection failure leaves the result null, which sends getDeviceId on to its
			// fallbacks.
			Class<?> LetvManagerCls = Class.forName("com.android.letvmanager.LetvManager");
			Method method = LetvManagerCls.getMethod("getID");
			letvId = (String) method.invoke(LetvManagerCls);
		} catch (Exception e) {
			// not a Letv system build; fall back to other identifiers
		}
		return letvId;
	}

	public static ComponentName getPushComp() {
		if (sComp == null) {
			sComp = new ComponentName("com.stv.stvpush", "com.stv.stvpush.service.StvPushService");
		}
		return sComp;
	}

	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkConnected(Context context) {
		boolean isConntected = false;
		if (context != null) {
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(
					Context.CONNECTIVITY_SERVICE);
			// Having no active network counts as not connected, and availability is what gets
			// tested, not the connected state.
			NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
			if (networkInfo != null) {
				isConntected = networkInfo.isAvailable();
			}
		}
		return isConntected;
	}

	public static boolean isRunningForeground(Context context, String pkgName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top activity of the most recent task is compared, using an exact package-name
		// match.
		String currentPackageName = am.getRunningTasks(1).get(0).topActivity.getPackageName();
		if (TextUtils.isEmpty(currentPackageName) || !currentPackageName.equals(pkgName)) {
			return false;
		}
		return true;
	}

	public static int getSdkVersion() {
		return SDK_VERSION;
	}
	
	public static boolean isExistPushApp(Context context, String packageName) {
		try {
			// Finding the package means it exists. The flag also counts packages that were
			// uninstalled but kept their data.
			context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
