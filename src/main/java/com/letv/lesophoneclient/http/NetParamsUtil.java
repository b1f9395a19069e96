/*
 * Supplies request values that several API calls share. Device language comes from a cached field
 * filled by init. The product code comes from the search listener registered in LesoInitData. City
 * and user id are read from private SharedPreferences. The app version is read from the package
 * manager. Each getter returns "" instead of failing when its source is absent.
 */
package com.letv.lesophoneclient.http;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.letv.lesophoneclient.http.api.Parameters;
import com.letv.lesophoneclient.utils.LeSoSearchListener;
import com.letv.lesophoneclient.utils.LesoInitData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class NetParamsUtil {

	/**
	 * Stays "" until init runs, so getDeviceLang returns an empty language for any request built
	 * before that.
	 */
	private static String sLang = "";

	public static void init(Context context) {
		String lang = context.getApplicationContext().getResources().getConfiguration().locale.toString();
		if (lang != null) {
			try {
				// A locale such as "zh_CN" comes back unchanged because it has no characters that
				// need escaping. If encoding fails, sLang keeps its previous value.
				sLang = URLEncoder.encode(lang, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

	}

	public static String getPcode() {
		LeSoSearchListener listener = LesoInitData.getmSearchListener();
		if (listener != null) {
			return listener.getPcode();
		}
		// Returns "" when no listener has been registered, so callers can skip the pcode
		// parameter.
		return "";
	}

	public static String getCityInfo(Activity activity) {
		String cityInfo = "";
		if (activity != null) {
			SharedPreferences mSp = activity.getApplicationContext().getSharedPreferences("bd_location", Activity.MODE_PRIVATE);
			// Returns "" when the activity is null or the key has never been written.
			cityInfo = mSp.getString("geoCode", "");
		}
		return cityInfo;
	}

	public static void addPhParam(Map param) {
		param.put(Parameters.PH, "420001,420003,-131");
	}

	public static String getDeviceLang() {
		return sLang;
	}

	public static String getUid(Activity activity) {
		String uid = "";
		if (activity != null && activity.getSharedPreferences("personal_center", Activity.MODE_PRIVATE) != null) {
			SharedPreferences sharedPreferences = activity.getSharedPreferences("personal_center", Activity.MODE_PRIVATE);
			// Returns "" when no userId has been stored, for example before anyone signs in.
			uid = sharedPreferences.getString("userId", "");
		}
		return uid;
	}

	public static String getVersionName(Context context) {
		return getVersion(context);
	}

	public static String getVersion(Context context) {
		PackageManager pm = context.getPackageManager();
		String appVersionName = "";
		try {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			// If the package lookup throws, the exception is printed and "" is returned.
			appVersionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appVersionName;
	}

	public static String getSplatId() {
		return "1003";
	}
}
