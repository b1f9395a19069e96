/*
 * Holds SDK-wide state in static fields and persists user, order, notice and cache data through
 * SharedDB, in most methods by opening an editor, reading or putting values, committing when
 * writing and closing it. Cached request results are keyed by an MD5 of the URL plus the JSON of
 * the parameters, with a companion "_time" key holding the day they were saved. The user record is
 * kept in mMob and rebuilt from its stored keys on demand. clear resets both the in-memory and the
 * stored user and order data, and the registration checks read the static key fields.
 */
package com.unicom.iap.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.unicom.iap.bean.Mob;
import com.unicom.iap.sdk.WoVideoSDK;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DataManager {

	/**
	 * Checked together with cpid and jiesuoKey by isInitCPinfo, and additionally with cpKey by
	 * isRegistration.
	 */
	public static String appid = null;
	public static String cpid = null;
	public static String cpKey = null;// cpKey
	public static String jiesuoKey = null;
	public static String appversion = null;// 应用版本
	public static String apptype = "android";// 应用类型
	/**
	 * Sent as the "sdkversion" field of every map built by getGenerateContent.
	 */
	public static String SDkVersion = "1.0.8";// sdk版本
	/**
	 * Reset to false by clear.
	 */
	public static boolean isSaveSdkKeyInfo = false;

	public static final int WOINTERFACE_SMSNUMBER = 1; // 用户点播过程中SDK请求联通手机短信上行

	// 联网地址

	public static final String INITSDK = "initSdk";
	public static final String QUERYUSERINFO = "queryUserInfo";
	public static final String QUERYPRODUCTS = "queryProduct";
	public static final String QUERYPLAYURL = "queryPlayUrl";
	public static final String QUERYORDERS = "queryOrders";
	public static final String QUERYUSERORDERS = "queryUserOrders";
	public static final String CANCELORDER = "cancelOrder";
	public static final String SMSCODE = "smsCode";
	public static final String NETNUMBER = "netNumber";
	public static final String SMSNUMBER = "smsNumber";
	public static final String UPLOAD = "fileUploadUrl";
	public static final String ORDER = "order";

	/**
	 * In-memory copy of the user record; null means getMob must try to rebuild it from storage.
	 */
	private static Mob mMob = null;

	/**
	 * 获取时间戳
	 * 
	 * @return
	 */
	public static final String getTimestamp() {
		// Converts milliseconds to whole seconds by integer division, so 1700000000123 ms gives
		// "1700000000".
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/**
	 * Derives the cache key shared by getProductsInfo, saveProductsInfo and getProductsInfoTime,
	 * so all three must be given the same URL and map for one entry.
	 */
	public static String getMD5FromRequest(String url, Map<String, String> map) {

		String s = url + JsonUtil.toJson(map);
		JsonUtil.toJson(map);
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = s.getBytes();
			digest.update(bytes, 0, bytes.length);
			// Signum 1 keeps the digest positive; toString(16) omits leading zeros, so the key can
			// be shorter than 32 hex characters.
			return new BigInteger(1, digest.digest()).toString(16);
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 用来描述http请求数据结构
	 * 
	 * @return
	 */
	public static Map<String, String> getGenerateContent(String busiid) {

		Map<String, String> map = new HashMap<String, String>();

		map.put("version", "1.0");// 描述接口版本
		map.put("busiid", busiid);
		map.put("sdkversion", DataManager.SDkVersion);
		// Concatenates the platform type and app version, so an appversion of "2.1" is sent as
		// "android2.1".
		map.put("appversion", DataManager.apptype + DataManager.appversion);

		return map;
	}

	public static Map getProductsInfo(Context context, String url,
			Map<String, String> map) {

		String key = getMD5FromRequest(url, map);
		SharedDB sharedDB = SharedDB.getInstance(context);
		sharedDB.OpenEditor();
		String jsonStr = sharedDB.getValue(key, "");
		// The stored default is "", which is what gets parsed when nothing was cached under this
		// key.
		Map returnMap = (Map) JsonUtil.fromJson(jsonStr, HashMap.class);
		sharedDB.closeEditor();
		return returnMap;

	}

	public static void saveProductsInfo(Context context, String url,
			Map<String, String> map, Map value) {
		SharedDB sharedDB = SharedDB.getInstance(context);
		sharedDB.OpenEditor();
		String key = getMD5FromRequest(url, map);
		sharedDB.putValue(key, JsonUtil.toJson(value));
		// Only the day is saved, so the cache age read back through getProductsInfoTime has day
		// granularity.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
		String date = format.format(new Date());// new Date()为获取当前系统时间
		sharedDB.putValue(key + "_time", date);
		sharedDB.commitEditor();
		sharedDB.closeEditor();
	}

	public static String getProductsInfoTime(Context context, String url,
			Map<String, String> map) {

		String key = getMD5FromRequest(url, map);
		SharedDB sharedDB = SharedDB.getInstance(context);
		sharedDB.OpenEditor();
		String time = sharedDB.getValue(key + "_time", "");
		sharedDB.closeEditor();
		return time;

	}

	public static void saveSynOrderHistroyDate(Context context) {

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
		String date = format.format(new Date());// new Date()为获取当前系统时间
		SharedDB sharedDB = SharedDB.getInstance(context);
		sharedDB.OpenEditor();
		sharedDB.putValue("synDate", date);
		sharedDB.commitEditor();
		sharedDB.closeEditor();
	}

	/**
	 * 点播已经订购历史列表同步日期
	 * 
	 * @return
	 */
	public static String getSynOrderHistoryDate(Context context) {
		SharedDB sharedDB = SharedDB.getInstance(context);
		sharedDB.OpenEditor();
		String date = sharedDB.getValue("synDate", "");
		sharedDB.closeEditor();
		return date;

	}

	/**
	 * 保存联通返回号码
	 * 
	 * @return
	 */
	public static void setMob(String json, Context context) {
		// Parses the JSON and writes the same five keys as saveMob, which getMob later uses to
		// rebuild the record.
		mMob = (Mob) JsonUtil.fromJson(json, Mob.class);

		SharedDB sharedDB = SharedDB.getInstance(context);
		sharedDB.OpenEditor();
		sharedDB.putValue("isSaveMob", true);
		sharedDB.putValue("userid", mMob.getUserid());
		sharedDB.putValue("area", mMob.getArea());
		sharedDB.putValue("province", mMob.getProvince());
		sharedDB.putValue("usermob", mMob.getPhoneNumber());

		sharedDB.commitEditor();
		sharedDB.closeEditor();
	}

	/**
	 * 用于同步时存取手机号码
	 * 
	 * @param data
	 * @param context
	 */
	public static void saveMob(Map<String, String> data, Context context) {
		// The sequence value goes into the in-memory record only; it is not written below, so a
		// record rebuilt by getMob lacks it.
		mMob = new Mob(data.get("userid"), data.get("sequence"),
				data.get("usermob"), data.get("province"), data.get("area"));
		mMob.setPhoneNumber(data.get("usermob"));

		SharedDB sharedDB = SharedDB.getInstance(context);
		sharedDB.OpenEditor();

		sharedDB.putValue("isSaveMob", true);
		sharedDB.putValue("userid", mMob.getUserid());
		sharedDB.putValue("area", mMob.getArea());
		sharedDB.putValue("province", mMob.getProvince());
		sharedDB.putValue("usermob", mMob.getPhoneNumber());

		sharedDB.commitEditor();
		sharedDB.closeEditor();

	}

	/**
	 * Returns the cached record, else rebuilds it from storage when isSaveMob is true, else
	 * returns null.
	 */
	public static Mob getMob(Context context) {

		if (mMob == null) {
			SharedDB sharedDB = SharedDB.getInstance(context);
			sharedDB.OpenEditor();
			boolean isSave = sharedDB.getValue("isSaveMob", false);
			if (isSave) {
				mMob = new Mob();
				mMob.setUserid(sharedDB.getValue("userid", ""));
				mMob.setArea(sharedDB.getValue("area", ""));
				mMob.setProvince(sharedDB.getValue("province", ""));
				mMob.setPhoneNumber(sharedDB.getValue("usermob", ""));
			}
			sharedDB.closeEditor();
		}

		return mMob;
	}

	/**
	 * 取得当前SIM卡的IMSI
	 * 
	 * @param context
	 * @return
	 */
	public static String getNativeIMSI(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getSubscriberId needs the phone-state permission and can return null when no SIM is
		// available.
		String simInfo = telephonyManager.getSubscriberId();
		return simInfo;

	}

	/**
	 * 获取Cpkey
	 * 
	 * @return
	 */
	public static String getCpKey(String CpName, Context context) {

		SharedDB sharedDB = SharedDB.getInstance(context);
		sharedDB.OpenEditor();
		// Returns the stored key only when isSaveCpKey is set; otherwise "".
		String value = sharedDB.getValue("isSaveCpKey", false) ? sharedDB
				.getValue("cpKey", "") : "";
		return value;
	}

	public static void saveCpKey(String CpName, Context context) {
		// Updates the static field as well, which isRegistration reads.
		cpKey = CpName;
		SharedDB sharedDB = SharedDB.getInstance(context);
		sharedDB.OpenEditor();
		sharedDB.putValue("isSaveCpKey", true);
		sharedDB.putValue("cpKey", cpKey);
		sharedDB.commitEditor();
		sharedDB.closeEditor();
	}

	public static void saveNoticeAndMessage(String notice, String messages,
			Context context) {

		// Nulls are stored as "", so getNotice and getMessages always yield a string.
		if (notice == null) {
			notice = "";
		}
		if (messages == null) {
			messages = "";
		}
		SharedDB sharedDB = SharedDB.getInstance(context);
		sharedDB.OpenEditor();

		sharedDB.putValue("notice", notice);
		sharedDB.putValue("messages", messages);

		sharedDB.commitEditor();
		sharedDB.closeEditor();
	}

	public static String getNotice(Context context) {
		SharedDB sharedDB = SharedDB.getInstance(context);
		sharedDB.OpenEditor();
		return sharedDB.getValue("notice", "");
	}

	public static String getMessages(Context context) {
		SharedDB sharedDB = SharedDB.getInstance(context);
		sharedDB.OpenEditor();
		return sharedDB.getValue("messages", "");
	}

	public static void saveContentOrderInfo(Context context, String content) {
		SharedDB sharedDB = SharedDB.getInstance(context);
		sharedDB.OpenEditor();

		sharedDB.putValue("contentOrderInfo", content);

		sharedDB.commitEditor();
		sharedDB.closeEditor();

	}

	public static String getContentOrderInfo(Context context) {
		SharedDB sharedDB = SharedDB.getInstance(context);
		sharedDB.OpenEditor();
		String result = sharedDB.getValue("contentOrderInfo", "");
		sharedDB.closeEditor();
		return result;

	}

	public static void saveMonthOrderInfo(Context context, String content) {
		SharedDB sharedDB = SharedDB.getInstance(context);
		sharedDB.OpenEditor();

		sharedDB.putValue("monthOrderInfo", content);

		sharedDB.commitEditor();
		sharedDB.closeEditor();

	}

	public static String getMonthOrderInfo(Context context) {
		SharedDB sharedDB = SharedDB.getInstance(context);
		sharedDB.OpenEditor();
		String result = sharedDB.getValue("monthOrderInfo", "");
		sharedDB.closeEditor();
		return result;

	}

	public static boolean isGetNumber(Context context) {

		// getUserid defaults to "", so this is true only for a non-empty stored userid.
		boolean isnull = (getUserid(context) == null);
		boolean isNA = ("".equals(getUserid(context)));
		return !(isnull | isNA);

	}

	/**
	 * 清除缓存
	 * 
	 * @param context
	 */
	public static void clear(Context context) {

		// appid, cpid and cpKey fields are left as they are, so isInitCPinfo can still be true
		// after clearing.
		DataManager.jiesuoKey = null;

		isSaveSdkKeyInfo = false;
		// Dropping the cached record makes the next getMob read storage, which no longer holds the
		// user keys, so it returns null.
		mMob = null;

		SharedDB sharedDB = SharedDB.getInstance(context);
		sharedDB.OpenEditor();

		sharedDB.remove("contentOrderInfo");
		sharedDB.remove("monthOrderInfo");
		sharedDB.remove("synDate");
		// isSaveCpKey stays set, but with cpKey removed getCpKey falls back to "".
		sharedDB.remove("cpKey");
		sharedDB.remove("notice");
		sharedDB.remove("messages");
		sharedDB.remove("userid");
		sharedDB.remove("area");
		sharedDB.remove("province");
		sharedDB.remove("mob");
		sharedDB.remove("isSaveMob");
		sharedDB.remove("usermob");
		sharedDB.remove("syncShipTime");

		sharedDB.commitEditor();
		sharedDB.closeEditor();

	}

	public static String getDisplayPhoneNumber(Context context) {

		SharedDB sharedDB = SharedDB.getInstance(context);
		sharedDB.OpenEditor();
		String result = sharedDB.getValue("usermob", "");

		sharedDB.closeEditor();
		return result;
	}

	/**
	 * Parses the stored monthly order JSON as a list and judges only its first element; an empty
	 * or unparsable list gives false.
	 */
	public static boolean isMonthlyUser(Context context) {
		boolean isMonthlyUser = false;
		String monthInfo = WoVideoSDK.getMonthOrderInfo(context);
		if (monthInfo != null) {
			ArrayList list = (ArrayList) JsonUtil.fromJson(monthInfo, ArrayList.class);
			if (list != null && list.size() > 0) {
				// Example: [{"status":"1"}] gives true and [{"status":"2"}] gives false.
				Map map = (Map) list.get(0);
				// 状态"2"表示已取消
				isMonthlyUser = !"2".equals(map
						.get("status"));
			}

		}
		return isMonthlyUser;

	}

	/**
	 * 用户是否注册
	 * 
	 * @return
	 */
	public static boolean isRegistration() {

		// All four key fields must be non-null.
		return cpKey != null && appid != null
				&& (cpid != null & jiesuoKey != null) ? true : false;

	}

	/**
	 * 用于判断CP信息是否初始化
	 * 
	 * @return
	 */
	public static boolean isInitCPinfo() {
		// Same as isRegistration but without requiring cpKey.
		return appid != null && (cpid != null & jiesuoKey != null) ? true
				: false;
	}

	public static void saveImsi(Context context) {
		String simInfo = getNativeIMSI(context);
		SharedDB sharedDB = SharedDB.getInstance(context);
		sharedDB.OpenEditor();
		// The "IMSI" key is not among those removed by clear, so it survives a clear.
		sharedDB.putValue("IMSI", simInfo);
		sharedDB.commitEditor();
		sharedDB.closeEditor();
	}

	public static String getDBIMSI(Context context) {
		SharedDB sharedDB = SharedDB.getInstance(context);
		sharedDB.OpenEditor();
		String imsi = "";
		imsi = sharedDB.getValue("IMSI", "");
		sharedDB.closeEditor();
		return imsi;

	}

	/**
	 * Returns "" when no userid has been stored, for example after clear.
	 */
	public static String getUserid(Context context) {
		SharedDB sharedDB = SharedDB.getInstance(context);
		sharedDB.OpenEditor();
		String imsi = "";
		imsi = sharedDB.getValue("userid", "");
		sharedDB.closeEditor();
		return imsi;

	}

}
