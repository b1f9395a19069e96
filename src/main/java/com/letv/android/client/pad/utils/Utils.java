/*
 * Static helpers for an Android pad client that build device identifiers, report network state,
 * cache images, format times and validate user input. Device ids concatenate telephony, build and
 * Wi-Fi details and hash them with MD5, with hash-based fallbacks when the phone gives no IMEI or
 * subscriber id. Images go through two levels: an in-memory LruCache keyed by the full URL, then
 * files in SD card folders that callers must first set through the static setters, since the
 * getters never create them. readBitmpFormNet downloads, writes the file, decodes it and fills the
 * same memory cache that getBitmapFromSDCARD checks first. All of this shared cache state lives in
 * static fields.
 */
package com.letv.android.client.pad.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.LetvApplication;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.Episode;
import com.letv.android.client.pad.preference.Preferences;
import com.letv.android.client.pad.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static, so the cache folders and memory caches below are shared by all callers
 * in the process.
 */
public class Utils {
	// 连接类型
	public static final String NOCONNECT = "NoConnect";
	/**
	 * Labels returned by getAccessType; the mobile ones are returned with a "Mobile_" prefix.
	 */
	public static final String WIFI = "Wifi";
	public static final String EDGE = "EDGE";//Enhanced Data GSM Environment 2G增强版：2.5G
	public static final String UMTS = "UMTS";
	public static final String GPRS = "GPRS";
	public static final String UNKNOWN = "UNKNOWN";
	
	public static final String TYPE_CMCC 		= "CMCC";
	public static final String TYPE_FALLBACK 	= "FALLBACK";
	public static final String TYPE_TELECOM 	= "TELECOM";
	public static final String TYPE_UNICOM 		= "UNICOM"; 

	/**
	 * Keys in the "letv_setting" preferences file; of these, only the download key is read here,
	 * by checkSpIsHeight.
	 */
	public static final String LETV_SETTING_DOWNLOAD_HEIGHT_STRING = "letv_setting_download_h";
	public static final String LETV_SETTING_PLAY_HEIGHT_STRING = "letv_setting_play_h";
	public static final String LETV_SETTING_USE3G_STRING = "letv_setting_use3g";

	/**
	 * Set only through setSdcardHomeDataCacheFile and returned unchanged, so it is null until that
	 * setter runs.
	 */
	private static File sdcardHomeDataCacheFile;
	private static File focusImageCaheFile; // 焦点海报
	private static File listImageCaheFile; // 列表图
	/**
	 * Parent folders for getBitmapFromSDCARD, readBitmpFormNet and saveBitmapToSDCARD; while null,
	 * new File(null, name) resolves the name on its own, relative to the working directory.
	 */
	private static File sdcardFocusImageCacheFile;
	public static File sdcardListImageCacheFile;
	/**
	 * Memory caches keyed by the full image URL, not by the derived file name; a null from get is
	 * treated as a miss.
	 */
	private static LruCache mFocusImageCache = new LruCache();
	public static LruCache mListImageCache = new LruCache();

	public static File getSdcardHomeDataCacheFile() {
		return sdcardHomeDataCacheFile;
	}


	public static void setSdcardHomeDataCacheFile(File sdcardHomeDataCacheFile) {
		Utils.sdcardHomeDataCacheFile = sdcardHomeDataCacheFile;
	}



	/**
	 * 检查是否有新版本的接口
	 * 
	 * @return
	 */
	public static boolean checkNewVersion(Activity activity) {
		// Returns true when the stored stamp is more than 24 hours old (86400000 ms = 24 * 60 * 60
		// * 1000), and writes the current time before doing so, so later calls within that day
		// return false. With no stored stamp the default 0 makes the first call return true.
		SharedPreferences spf = activity.getSharedPreferences(
				"sysParameter",
				Context.MODE_PRIVATE);
		long lastupdatetime = spf
				.getLong("lastUpdateVersionTime", 0);
		long currnettime = System.currentTimeMillis();
		if (lastupdatetime + 86400000L < currnettime) {
			// Opens the same "sysParameter" file again to write the new stamp; commit() writes it
			// synchronously.
			SharedPreferences userInfo = activity.getSharedPreferences("sysParameter",
					android.content.Context.MODE_PRIVATE);
			SharedPreferences.Editor userInfoSettings = userInfo.edit();
			userInfoSettings.putLong("lastUpdateVersionTime", System.currentTimeMillis());
			userInfoSettings.commit();
			return true;
		}
		return false;
	}

	// 获取用户的UID，有可能返回空串

	public static String getUID() {
		// Returns the empty string when nobody is logged in, so callers must not expect a
		// non-empty id.
		return Preferences.isLogin() ? Preferences.getUserInfo().getUid()
				: "";
	}

	/**
	 * 获取一个统一的UUID规则
	 * 
	 * @return 设备标识_当前时间
	 */

	public static String getUUID(Context context) {
		// A 32-character hex device hash, an underscore and the current millisecond count, so two
		// calls differ unless made in the same millisecond.
		return generateDeviceId(context) + "_" + System.currentTimeMillis();
	}

	// 唯一标识
	public static String  generateDeviceId(Context context) {

		// Each part is "" when missing, and the five parts are joined with no separator before
		// hashing. getIMSI can itself return a hash from generate_DeviceId, so the input may
		// contain a hash.
		String IMEI = getIMEI(context);
		String IMSI = getIMSI(context);
		String deviceName = getDeviceName();
		String brandName = getBrandName();
		String macAddress = getMacAddress(context);

		String pid = IMEI + IMSI + deviceName + brandName + macAddress;
		pid = MD5Helper(pid);
		return pid;

	}

	// 获取手机brandName
	public static String getBrandName() {
		// Build.BRAND is normalised so that a null never reaches the string concatenation in the
		// id builders.
		String brandName = Build.BRAND;
		if (brandName != null && brandName.length() > 0) {
		} else {
			brandName = "";
		}
		return brandName;
	}

	// 获取手机型号
	public static String getDeviceName() {
		// Same null-to-empty rule as getBrandName, applied to Build.MODEL.
		String deviceName = Build.MODEL;
		if (deviceName != null && deviceName.length() > 0) {
		} else {
			deviceName = "";
		}
		return deviceName;
	}

	// 获取mac地址
	public static String getMacAddress(Context context) {
		String macAddress = "";
		// Returns "" when there is no connection info or the MAC is null or empty.
		WifiManager mWifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();

		if (mWifiInfo != null) {
			macAddress = mWifiInfo.getMacAddress();
			if (macAddress != null && macAddress.length() > 0) {
			} else {
				macAddress = "";
			}
		}
		return macAddress;
	}

	// 获取IMEI号
	public static String getIMEI(Context context) {
		String IMEI = "";
		// The service comes from the application instance, not from the context argument; spaces
		// are stripped from a non-empty id.
		TelephonyManager telephonyManager = (TelephonyManager) LetvApplication
				.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		IMEI = telephonyManager.getDeviceId();
		if (IMEI != null && IMEI.length() > 0) {
			IMEI = IMEI.replace(" ", "");
		} else {
			IMEI = "";
		}
		return IMEI;
	}

	// 获取IMSI号
	public static String getIMSI(Context context) {
		String IMSI = "";
		TelephonyManager telephonyManager = (TelephonyManager) LetvApplication
				.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		IMSI = telephonyManager.getSubscriberId();
		// Without a subscriber id, the hash of IMEI, model, brand and MAC takes its place. The
		// second check catches an id made only of spaces, which is empty once they are removed.
		if (IMSI == null || IMSI.length() <= 0) {
			IMSI = generate_DeviceId(context);
		} else {
			IMSI = IMSI.replace(" ", "");
			if (TextUtils.isEmpty(IMSI)) {
				IMSI = generate_DeviceId(context);

			}

		}

		return IMSI;
	}

	// 生成受保护的DeviceId， 生成pid标识
	private static String generate_DeviceId(Context context) {
		String IMEI = getIMEI(context);
		String deviceName = getDeviceName();
		String brandName = getBrandName();
		String macAddress = getMacAddress(context);
		String pid = IMEI + deviceName + brandName + macAddress;
		pid = MD5Helper(pid);
		return pid;
	}

	public static String timeStringBySecond(long time) {
		// Takes seconds, not milliseconds, and multiplies by 1000. The pattern has no year, and
		// the date is formatted in the default time zone.
		SimpleDateFormat formatTime = new SimpleDateFormat("MM-dd HH:mm:ss");
		Date currentTime = new Date(time * 1000);
		return formatTime.format(currentTime);
	}

	/**
	 * Returns the lowercase 32-character hex MD5 of the UTF-8 bytes. Each byte is masked to 0..255
	 * and padded to two digits, so a byte of 0x0A gives "0a" rather than "a". A null argument
	 * throws NullPointerException.
	 */
	public static String MD5Helper(String str) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.reset();
			digest.update(str.getBytes("UTF-8"));
			byte[] digestvalue = digest.digest();
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < digestvalue.length; i++) {
				if (Integer.toHexString(0xFF & digestvalue[i]).length() == 1) {
					builder.append("0").append(
							Integer.toHexString(0xFF & digestvalue[i]));
				} else {
					builder.append(Integer.toHexString(0xFF & digestvalue[i]));
				}
			}
			str = builder.toString();
			return str;

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Reached only after one of the exceptions above has been caught, so the caller gets an
		// unchecked exception instead of null.
		throw new RuntimeException("no device Id");

	}

	public static boolean isEmptyList(List list) {
		// Treats null and an empty list the same.
		if (list == null || list.size() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 获取焦点图缓存文件
	 * 
	 * @return
	 */
	public static File getFocusImageCaheFile(Context context) {
		// The null branch does nothing, so this returns the field as is, null until
		// setFocusImageCaheFile runs; the context is not used.
		if (focusImageCaheFile == null) {

		}
		return focusImageCaheFile;
	}

	/**
	 * 设置焦点图缓存文件
	 * 
	 * @param focusImageCaheFile
	 */
	public static void setFocusImageCaheFile(File focusImageCaheFile) {
		Utils.focusImageCaheFile = focusImageCaheFile;
	}

	/**
	 * 获取列表图片文件
	 * 
	 * @param context
	 * @return
	 */
	public static File getListImageCaheFile(Context context) {
		// Like getFocusImageCaheFile: null is returned unchanged and the context is ignored.
		if (listImageCaheFile == null) {

		}
		return Utils.listImageCaheFile;
	}

	/**
	 * 设置列表图片文件
	 * 
	 * @param listImageCaheFile
	 */
	public static void setListImageCaheFile(File listImageCaheFile) {
		Utils.listImageCaheFile = listImageCaheFile;
	}

	public static File getSdcardFocusImageCacheFile() {
		return sdcardFocusImageCacheFile;
	}

	public static void setSdcardFocusImageCacheFile(
			File sdcardFocusImageCacheFile) {
		Utils.sdcardFocusImageCacheFile = sdcardFocusImageCacheFile;
	}

	public static File getSdcardListImageCacheFile() {
		return sdcardListImageCacheFile;
	}

	public static void setSdcardListImageCacheFile(
			File sdcardListImageCacheFile) {
		Utils.sdcardListImageCacheFile = sdcardListImageCacheFile;
	}

	/********************************* 获取用户的信息 *****************************************************/
	/**
	 * 获取平台的指纹信息
	 * 
	 * @return
	 */
	public static String getUserAgent() {
		// Manufacturer and model joined by "-".
		return Build.MANUFACTURER + "-" + Build.MODEL;
	}

	/**
	 * 获取手机的操作系统信息
	 * 
	 * @return
	 */
	public static String getOS() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 获取设备IEMI号
	 * 
	 * @param context
	 * @return
	 */
	public static String getIEMI(Context context) {
		// Returns "-" for a null context. Otherwise it returns the telephony device id, or one of
		// the fallbacks below. Unlike getIMEI, it keeps spaces inside a non-blank id.
		String devicegId = "";
		if (context == null) {
			devicegId = "-";
		} else {
			TelephonyManager mTelephonyManager = (TelephonyManager) context
					.getApplicationContext().getSystemService(
							Context.TELEPHONY_SERVICE);
			devicegId = mTelephonyManager.getDeviceId();

			// A device id that is null or only blanks falls back to an MD5 of the Wi-Fi MAC, and
			// to a hash of the device details when there is no MAC either.
			if (devicegId == null || "".equalsIgnoreCase(devicegId.trim())) {
				WifiManager mWifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
				if (mWifiInfo == null) {
					devicegId = generate_DeviceId(context);
				} else {

					String macAddress = mWifiInfo.getMacAddress();

					if (macAddress == null || "".equals(macAddress)) {
						devicegId = generate_DeviceId(context);
					} else {
						// Uses StringUtils.MD5Helper, not this class's MD5Helper.
						devicegId = StringUtils.MD5Helper(macAddress);
					}

				}
			}

		}
		return devicegId;
	}

	/**
	 * 获取分辨率
	 * 
	 * @param context
	 * @return
	 */
	public static String getResolution(Context context) {
		if (context == null) {
			return "-";
		} else {
			// Casts the context to Activity, so any other context type throws ClassCastException.
			// The result reads like "1280*800", width first.
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			return dm.widthPixels + "*" + dm.heightPixels;
		}
	}

	/**
	 * Returns 0 for a null context and has the same Activity cast as getResolution.
	 */
	public static int getResolutionWidth(Context context) {
		if (context == null) {
			return 0;
		} else {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			return dm.widthPixels;
		}
	}

	/**
	 * 获取应用的版本信息
	 * 
	 * @param context
	 * @return
	 */
	public static String getClientVersion(Context context) {

		if (context == null) {
			return "-";
		} else {
			try {
				// Returns versionName from the manifest, or "-" when the context is null or the
				// package lookup fails.
				PackageInfo mPackageInfo = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), 0);
				return mPackageInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				return "-";
			}

		}

	}

	/**
	 * 获取SIM卡唯一标识
	 * 
	 * @param paramContext
	 * @return
	 */
	public static String getSIMSerialNum(Context paramContext) {
		// Spaces become "-" here instead of being removed, and a missing serial also gives "-".
		String tmp = ((TelephonyManager) paramContext.getApplicationContext()
				.getSystemService(Context.TELEPHONY_SERVICE))
				.getSimSerialNumber();
		if (tmp == null) {
			tmp = "-";
		} else {
			tmp = tmp.replace(" ", "-");
		}
		return tmp;
	}

	/**
	 * 返回可用的网络信息
	 * 
	 * @param context
	 * @return
	 */
	public static NetworkInfo getAvailabeNetWorkInfo(Context context) {
		// Returns null both when there is no active network and when the active one reports not
		// available; the callers below treat null as offline.
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

		if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {

		} else {
			mNetworkInfo = null;
		}

		return mNetworkInfo;
	}

	/**
	 * The argument is in seconds despite its name: it is multiplied by 1000 and divided back, so
	 * 3725 gives "01:02:05". Values above 2147483 overflow the int product.
	 */
	public static String stringForTime(int timeMs) {
		int tmpTime = timeMs * 1000;
		StringBuilder   mFormatBuilder;
		java.util.Formatter  mFormatter;
		
	    mFormatBuilder = new StringBuilder();
		mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        int totalSeconds = tmpTime / 1000;
 
        // Hours are not wrapped at 24, so 90000 seconds gives "25:00:00".
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
 
        // Clears the builder the Formatter writes into, so the result holds only this format call.
        mFormatBuilder.setLength(0);
        
        return mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
	}
	
	/**
	 * Milliseconds in, integer division drops the remainder: 3725999 gives "01:02:05".
	 */
	public static String stringForTimeAsMs(int timeMs) {
		int tmpTime = timeMs;
		StringBuilder   mFormatBuilder;
		java.util.Formatter  mFormatter;
		
	    mFormatBuilder = new StringBuilder();
		mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        int totalSeconds = tmpTime / 1000;
 
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
 
        mFormatBuilder.setLength(0);
        
        return mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
	}

	/**
	 * 获取联网类型
	 * 
	 * @param context
	 * @return 0 mobile，1 wifi ，10 无网络，-1 其他
	 */
	public static int getNetWorkType(Context context) {
		// Codes: 10 no usable network, 1 Wi-Fi, 0 mobile, -1 any other type, such as Ethernet.
		NetworkInfo mNetworkInfo = Utils.getAvailabeNetWorkInfo(context);
		if (mNetworkInfo == null) {
			return 10;
		}
		if (ConnectivityManager.TYPE_WIFI == mNetworkInfo.getType()) { // wifi
			return 1;
		} else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			return 0;
		}
		return -1;
	}

	public static boolean netWorkAvailabe(Context context) {
		NetworkInfo mNetworkInfo = Utils.getAvailabeNetWorkInfo(context);
		if (mNetworkInfo != null) {
			return true;
		}
		return false;
	}

	/**
	 * Shows a short toast when offline and returns the same result as netWorkAvailabe.
	 */
	public static boolean netWorkAvailabeAndToast(Context context) {
		boolean b = netWorkAvailabe(context);

		if (!b) {
			Toast.makeText(context, "当前网络不可用", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Kills this app's own process at once, so code after the call does not run.
	 */
	public static void killProcess() {
		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);
	}

	/**
	 * 获取BitmapFactory的options，按屏幕密度缩放
	 * 
	 * @return
	 */
	public static BitmapFactory.Options getBitMapOption(Context context) {
		// Marks the source as 160 dpi and scales to the screen density, so on a 240 dpi screen a
		// 100-pixel-wide image decodes 150 pixels wide.
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inScaled = true;
		option.inDensity = 160;
		option.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
		return option;
	}

	/**
	 * Looks in the memory cache matching isFocusImage, then reads the file from the matching SD
	 * folder. Whatever the read gives, including null, goes into the memory cache under the URL.
	 */
	public static Bitmap getBitmapFromSDCARD(Context context, String url,
			boolean isFocusImage) {
		Bitmap bitmap = null;
		String imageName = imageNameByUrl(url);
		// A null or empty URL gives no file name, so null is returned before any cache is touched.
		if (TextUtils.isEmpty(imageName)) {
			return bitmap;
		}
		if (isFocusImage) {
			bitmap = mFocusImageCache.get(url);// 查询内存
			if (bitmap == null) { // 再到SDCARD中查找
				bitmap = readBitmpFromSDCARD(imageName,
						Utils.sdcardFocusImageCacheFile,
						getBitMapOption(context));
				mFocusImageCache.put(url, bitmap);
			}

		} else {
			bitmap = mListImageCache.get(url);// 查询内存
			if (bitmap == null) { // 再到SDCARD中查找
				bitmap = readBitmpFromSDCARD(imageName,
						Utils.sdcardListImageCacheFile,
						getBitMapOption(context));
				mListImageCache.put(url, bitmap);
			}
		}
		return bitmap;
	}

	/**
	 * 从本地目录读取图片
	 * 
	 * @param url
	 * @param parentFolder
	 * @param option
	 * @return null 说明没找到任何图片
	 */

	private static Bitmap readBitmpFromLocal(String url, File parentFolder,
			BitmapFactory.Options option) {
		File f = null;
		Bitmap mImageBitmap = null;
		// Returns null when the file does not exist or BitmapFactory cannot decode it.
		f = new File(parentFolder, url);

		if (f.exists()) {
			mImageBitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), option);

		}
		return mImageBitmap;
	}

	/**
	 * 从SDCARD中读取图片
	 * 
	 * @param url
	 * @param parentFolder
	 * @param option
	 * @return
	 */
	private static Bitmap readBitmpFromSDCARD(String url, File parentFolder,
			BitmapFactory.Options option) {
		Bitmap mImageBitmap = null;
		File f = null;
		InputStream in = null;
		// Catching Throwable means a missing file, an I/O error or an OutOfMemoryError during
		// decoding all yield null instead of propagating.
		try {
			f = new File(parentFolder, url);

			in = new FileInputStream(f);
			mImageBitmap = BitmapFactory.decodeStream(in, null, option);

		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {

				}
			}
		}
		return mImageBitmap;
	}

	/**
	 * 从网络读取图片，保存到SDCARD并放入内存缓存
	 * 
	 * @param url
	 * @param context
	 * @param isFocusBmp
	 * @return
	 */
	public static Bitmap readBitmpFormNet(String url, Context context,
			boolean isFocusBmp) {
		// Writes the stream to the SD folder first and then decodes from that file, so the disk
		// copy exists for later getBitmapFromSDCARD calls. A null stream, failed save or failed
		// decode returns null without touching the memory cache.
		Bitmap mImageBitmap = null;
		InputStream mInputStream = null;
		mInputStream = HttpApiImpl.readImageFromNet(url);
		File f = null;
		if (mInputStream == null) {

		} else {
			String filename = imageNameByUrl(url);
			f = saveBitmapToSDCARD(mInputStream, filename, context, isFocusBmp);
			BitmapFactory.Options option = getBitMapOption(context);

			if (f != null) {
				
				mImageBitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), option);
				
				if (mImageBitmap != null) {
					if (isFocusBmp) {
						mFocusImageCache.put(url, mImageBitmap);
					} else {
						mListImageCache.put(url, mImageBitmap);
					}
				} else { // 图片解码失败
					mImageBitmap = null;
				}
			}

		}
		return mImageBitmap;
	}

	/**
	 * 将图片流保存到SDCARD文件
	 * 
	 * @param is
	 * @param url
	 * @param context
	 * @param isFocus
	 * @return 保存失败时返回null
	 */
	public static File saveBitmapToSDCARD(InputStream is, String url,
			Context context, boolean isFocus) {
		// The url parameter is used directly as the file name inside the focus or list folder. The
		// input stream is closed in every case, and null is returned if opening or copying fails.
		int len = 0;
		File f = null;
		if (isFocus) {
			f = new File(Utils.sdcardFocusImageCacheFile, url);
		} else {
			f = new File(Utils.sdcardListImageCacheFile, url);
		}

		FileOutputStream fos = null;
		// Copies in 1024-byte chunks until read returns -1 at end of stream.
		byte[] buffer = new byte[1024];
		try {
			fos = new FileOutputStream(f);
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
		} catch (Exception e) {
			f = null;
		} finally {
			try {
				is.close();

				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return f;
	}

	/**
	 * 保存到缓存
	 * 
	 * @param mInputStream
	 * @param url
	 * @param context
	 * @return
	 */
	private static File saveBitmapToCache(InputStream mInputStream,
			String url, Context context) {
		// Writes into the focus image folder; it returns null without reading or closing the
		// stream when that folder is unset.
		int len = 0;
		File f = null;
		File parentFolder = getFocusImageCaheFile(context);
		if (parentFolder == null) {
			return f;
		}
		f = new File(parentFolder, url);
		FileOutputStream fos = null;
		byte[] buffer = new byte[1024];
		try {
			fos = new FileOutputStream(f);
			while ((len = mInputStream.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
		} catch (Exception e) {
			f = null;
		} finally {
			try {
				mInputStream.close();
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {

			}
		}
		return f;
	}

	/**
	 * 将bitmap以JPEG保存到焦点图缓存目录
	 * 
	 * @param bmp
	 * @param url
	 * @param context
	 */
	public static void saveBitmapToCache(Bitmap bmp, String url, Context context) {
		// Creates the focus folder if needed and writes the bitmap as JPEG at quality 100 under
		// imageNameByUrl(url). With an unset folder, parentFolder.exists() throws
		// NullPointerException, which these catch blocks do not handle.
		FileOutputStream fos = null;
		try {
			File parentFolder = getFocusImageCaheFile(context);
			if (!parentFolder.exists()) {
				parentFolder.mkdirs();
			}
			File f = new File(parentFolder, imageNameByUrl(url));
			fos = new FileOutputStream(f);
			// The FileOutputStream above has already created the file, so this call only returns
			// false.
			f.createNewFile();
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * 根据url获取图片名字
	 * 
	 * @param url
	 * @return
	 */
	public static String imageNameByUrl(String url) {
		if (url == null || "".equals(url)) {
			return null;
		}
		return url.substring(url.lastIndexOf("/") + 1).replace(".", "");
	}

	/**
	 * 获取焦点图滚动速率
	 * 
	 * @param context
	 * @return
	 */
	public static int getGalleryVelocity(Context context) {
		// Casts the context to Activity and returns a negative speed. A width of exactly 1024
		// gives -(int)(1024 * 1.62) = -1658. Otherwise a Build.PRODUCT containing "lepad" uses
		// 0.94, so 1280 gives -1203; every other device uses 1.62.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int velocity = 0;
		if (dm.widthPixels == 1024) {
			velocity = -(int) (dm.widthPixels * 1.62);
		} else {
			if (Build.PRODUCT != null && Build.PRODUCT.contains("lepad")) { // 乐pad
				velocity = -(int) (dm.widthPixels * 0.94);
			} else {// pmp
				velocity = -(int) (dm.widthPixels * 1.62);
			}
		}
		return velocity;
	}

	public static String getAccessType(Context paramContext) {
		// Returns "ERROR" only when there is no connectivity service. Unlike
		// getAvailabeNetWorkInfo, it does not check isAvailable on the active network.
		ConnectivityManager connectivityMgr = (ConnectivityManager) paramContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityMgr != null) {
			NetworkInfo activeNetworkInfo = connectivityMgr
					.getActiveNetworkInfo();
			if (activeNetworkInfo == null) {
				return NOCONNECT;
			} else if (ConnectivityManager.TYPE_WIFI == activeNetworkInfo.getType()) {
				return WIFI;
			} else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				StringBuilder localStringBuilder = new StringBuilder()
						.append("Mobile_");
				switch (activeNetworkInfo.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_EDGE:
					return localStringBuilder.append(EDGE).toString();
				case TelephonyManager.NETWORK_TYPE_GPRS:
					return localStringBuilder.append(GPRS).toString();
				case TelephonyManager.NETWORK_TYPE_UMTS:
					return localStringBuilder.append(UMTS).toString();
				case TelephonyManager.NETWORK_TYPE_UNKNOWN:
					return localStringBuilder.append(UNKNOWN).toString();
				default:
					// Subtypes without their own case use the system's subtype name after the
					// "Mobile_" prefix.
					return localStringBuilder.append(activeNetworkInfo.getSubtypeName()).toString();
				}
			} else{
				return UNKNOWN;
			}
		}
		return "ERROR";
	}

	/**
	 * Can return null, which getDid then joins as the text "null". A null WifiInfo throws here,
	 * because there is no check.
	 */
	public static String getWifiMacAddress(Context paramContext) {
		WifiInfo wifiInfo = ((WifiManager) paramContext
				.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
		return wifiInfo.getMacAddress();
	}

	public static boolean isSDCARDAvailable() {
		// Only MEDIA_MOUNTED counts, so storage mounted read-only returns false.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return false;
		}
		return true;
	}

	public static int dipToPx(Activity activity, int dipValue) {
		float scale = activity.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 11 dip at density 1.5 is 16.5
		// + 0.5 = 17 px.
		int pxValue = (int) (dipValue * scale + 0.5f);
		return pxValue;
	}

	public static void overridePendingTransition(Activity activity) {
		Class<? extends Activity> clazz = activity.getClass();
		try {
			// Looks up overridePendingTransition(int, int) by reflection and calls it with 0 and
			// 0. If the method is missing or fails, the exception is printed and the call does
			// nothing.
			Method overPendingMethod = clazz.getMethod(
					"overridePendingTransition", int.class, int.class);
			overPendingMethod.invoke(activity, 0, 0);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
	
	public static int pxToDip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds the same way as dipToPx: 17 px at density 1.5 is 11.33 + 0.5, which gives 11.
        return (int) (pxValue / scale + 0.5f);
	}

	public static int dipToPx(Context context, int dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		int pxValue = (int) (dipValue * scale + 0.5f);
		return pxValue;
	}

	public static boolean isEmailFormat(String email) {
		boolean flag = false;
		String regular = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		Pattern pattern = Pattern.compile(regular);
		Matcher matcher = pattern.matcher(email);
		flag = matcher.matches();
		return flag;
	}

	// 判断电话号码是否正确
	public static boolean isMobileNO(String mobiles) {
		if (mobiles == null) {
			return false;
		}
		// Matches 11 digits starting with 13x, 15x except 154, or 180 and 185-189. "13800000000"
		// matches and "15400000000" does not; inside [^4,\D], a comma is excluded too.
		Pattern p = Pattern
				.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	public static boolean isEmpty(String str) {

		// True for null, "" and whitespace-only strings; the trim check already covers the length
		// test.
		return str == null ? true : ("".equals(str.trim()) ? true
				: (str.length() == 0 ? true : false));

	}

	// 获取唯一标识did
	public static String getDid(Context context) {

		// Unlike generateDeviceId, it uses getIEMI with its fallbacks and the raw Wi-Fi MAC, so a
		// null MAC adds "null" to the hashed text, and it hashes with StringUtils.MD5Helper.
		String IEMI = Utils.getIEMI(context);
		String imsi = Utils.getIMSI(context);
		String deviceModel = Build.MODEL;
		String brand = Build.BRAND;
		String macaddress = Utils.getWifiMacAddress(context);

		return StringUtils.MD5Helper(IEMI + imsi + deviceModel + brand
				+ macaddress);
	}

	// 类型cid换中文字符串
	public static String cidToString(String cid) {
		// Maps known category ids to display labels, with "-1000" as the "all" entry and any other
		// id as "other". A null cid throws NullPointerException.
		return cid.equals("1") ? "电影" : cid.equals("2") ? "电视剧"
				: cid.equals("5") ? "动漫" : cid.equals("3") ? "娱乐"
						: cid.equals("9") ? "音乐" : cid.equals("11") ? "综艺"
								: cid.equals("19") ? "乐视制造"
										: cid.equals("16") ? "纪录片"
												: cid.equals("17") ? "公开课"
														: cid.equals("4") ? "体育"
																: cid.equals("20") ? "风尚"
																		: cid.equals("-1000") ? "全部"
																				: "其他";
	}

	// 获取乐视资源图片
	public static Bitmap getBitmapFromRes(Context context, int id) {
		// RGB_565 stores two bytes per pixel instead of four, and the purgeable flags let the
		// system reclaim pixel memory. The raw stream is closed in finally even if decoding
		// throws.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(id);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}

	public static final String getDateString(String msg) {
		Date date;
		try {
			// Uses the lenient Date(String) parser; text it cannot parse throws
			// IllegalArgumentException and today's date is used instead. The output is always
			// yyyy-MM-dd.
			date = new Date(msg);
		} catch (IllegalArgumentException e) {
			date = Calendar.getInstance().getTime();
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String outDate = formatter.format(date);
		return outDate;
	}

	/**
	 * 时间戳转换成年份
	 * 
	 * @param time
	 * @return
	 */
	public static String timeString(long time) {
		// Takes milliseconds and keeps only the first four characters, the year in the default
		// time zone.
		SimpleDateFormat formatTime = new SimpleDateFormat("yyyy-MM-dd hh:mm");
		Date currentTime = new Date(time);
		String timeStr = formatTime.format(currentTime).substring(0, 4);
		return timeStr;
	}

	/**
	 * 时间戳转换成年份
	 * 
	 * @param time
	 * @return
	 */
	public static String timeString(String time) {
		// Blank input gives "". Non-numeric text is logged and also gives "".
		if (time == null || "".equals(time.trim())) {
			return "";
		}
		try {
			return timeString(Long.parseLong(time));
		} catch (Exception e) {
			Log.e("UtilsTag", "Utils - timeString - error = " + e.toString());
		}
		return "";
	}

	/**
	 * 时间戳转换成日期
	 * 
	 * @param time
	 * @return
	 */
	public static String timeStringShort(long time) {
		// Milliseconds to yyyy-MM-dd in the default time zone.
		SimpleDateFormat formatTime = new SimpleDateFormat("yyyy-MM-dd");
		Date currentTime = new Date(time);
		String timeStr = formatTime.format(currentTime);
		return timeStr;
	}

	public static String timeStringShort(String time) {
		// Same blank and parse handling as timeString(String); the log tag text names timeString
		// too.
		if (time == null || "".equals(time.trim())) {
			return "";
		}
		try {
			return timeStringShort(Long.parseLong(time));
		} catch (Exception e) {
			Log.e("UtilsTag", "Utils - timeString - error = " + e.toString());
		}
		return "";
	}

	public static boolean checkSpIsHeight(Context paramContext) {
		SharedPreferences perferences = paramContext.getSharedPreferences(
				"letv_setting", Context.MODE_PRIVATE);
		// Defaults to true when the key has never been written.
		return perferences.getBoolean(LETV_SETTING_DOWNLOAD_HEIGHT_STRING,
				true);

	}

	// 索引icon
	public static int getTopDrawable(int num) {
		// Maps 0-9 to the matching digit icon; any other number returns 0, which is no resource.
		int drawable = 0;
		switch (num) {
		case 0:
			drawable = R.drawable.top_zero; // 索引0图标
			break;
		case 1:
			drawable = R.drawable.top_one; // 索引1图标
			break;
		case 2:
			drawable = R.drawable.top_two; // 索引2图标
			break;
		case 3:
			drawable = R.drawable.top_three; // 索引3图标
			break;
		case 4:
			drawable = R.drawable.top_four; // 索引4图标
			break;
		case 5:
			drawable = R.drawable.top_five; // 索引5图标
			break;
		case 6:
			drawable = R.drawable.top_six; // 索引6图标
			break;
		case 7:
			drawable = R.drawable.top_seven; // 索引7图标
			break;
		case 8:
			drawable = R.drawable.top_eight; // 索引8图标
			break;
		case 9:
			drawable = R.drawable.top_nine; // 索引9图标
			break;
		default:
			break;
		}
		return drawable;
	}

	// url中存在中文时转URLEncoder
	public static String getURLStr(String str) {
		// Trims and then form-encodes the whole string, not just non-ASCII text, so "a b/c"
		// becomes "a+b%2Fc". A null argument throws NullPointerException.
		String url = str.trim();
		try {
			url = URLEncoder.encode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}

		return url;
	}

	/**
	 * 检查点击的位置是否有国外版权下载的条件
	 * 
	 * @return
	 */
	public static boolean checkIsAllowForeignDownload(Activity activity,
			Album mAlbum, int index) {
		String foreignBQ = mAlbum.getAllowforeign();
		// An index outside the episode list throws here, even in the cases that return true.
		Episode mEpisode = (Episode) mAlbum.getEpisodes().get(index);

		// Download is allowed when the album has no foreign setting, when the setting equals
		// AppSetting.ALLOWFOREIGH, or when the application says the IP is not foreign.
		if(foreignBQ == null || foreignBQ.equals(AppSetting.ALLOWFOREIGH) ||
		!LetvApplication.getInstance().isForeignIP()) {
			return true;
		}
		return false;
	}

	public static boolean passwordFormat(String userid) {
		boolean flag = false;
		if (userid != null) {
			// Accepts 6 to 16 ASCII letters or digits only: "abc123" passes, "abc12" and "abc_123"
			// do not. Null gives false.
			String regular = "^[a-zA-Z0-9]{6,16}$";
			Pattern pattern = Pattern.compile(regular);
			Matcher matcher = pattern.matcher(userid);
			flag = matcher.matches();
			return flag;
		}
		return flag;
	}

	public static boolean emailFormats(String email) {
		boolean flag = false;
		if (email != null) {
			// Same pattern as isEmailFormat, but null input gives false instead of throwing.
			String regular = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
			Pattern pattern = Pattern.compile(regular);
			Matcher matcher = pattern.matcher(email);
			flag = matcher.matches();
			return flag;
		}
		return flag;
	}

	public static long getValidaTime(String pdate) {
		// One day in milliseconds, 86400000. Each month label counts 30 days, so "12个月" gives 360
		// * 86400000 = 31104000000 ms; any other label gives -1, and null throws
		// NullPointerException.
		long millSec = 1000 * 60 * 60 * 24;
		long uu = -1;
		if (pdate.equals("1个月")) {
			uu = 30 * millSec;
		} else if (pdate.equals("3个月")) {
			uu = 90 * millSec;
		} else if (pdate.equals("6个月")) {
			uu = 180 * millSec;
		} else if (pdate.equals("12个月")) {
			uu = 360 * millSec;
		} else if (pdate.equals("36个月")) {
			uu = 1080 * millSec;
		}
		return uu;
	}

	public static long getLongTime(String time) {
		long l = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// Parses in the default time zone; on failure, the current time from above is
			// returned.
			l = sdf.parse(time).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	public static boolean isAppOnForeground(Context mContext) {
		// Returns a list of application processes that are running on the
		// device

		ActivityManager activityManager = (ActivityManager) mContext
				.getApplicationContext().getSystemService(
						Context.ACTIVITY_SERVICE);
		String packageName = mContext.getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		// Only a process whose name equals the package name counts, so processes with a ":suffix"
		// name are ignored.
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	/**
	 * String codes for the screen a request came from, numbered "1" to "10".
	 */
	public static final class FROM {
		public static final String CHANNEL_LIST = "1";
		public static final String DETAIL = "2";
		public static final String PLAY_RECORD = "3";
		public static final String DOWNLOAD = "4";
		public static final String SEARCH_LIST = "5";
		public static final String RANK = "6";
		public static final String HOME = "7";
		public static final String OTHER = "8";
		public static final String TRACE = "9";
		public static final String COLLECT = "10";
	}

}
