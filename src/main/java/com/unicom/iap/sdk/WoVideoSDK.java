package com.unicom.iap.sdk;

import android.content.Context;

import com.unicom.iap.utils.DataManager;

import java.util.Map;

//API统一管理类
public class WoVideoSDK {

	public static String orderConentInfo;
	public static String orderMonthInfo;
	public static String busirange;
	public static String orderCancletips;
	public static String termsOfService;

	/**
	 * SDK：注册
	 * 
	 * @param appid
	 * @param cpid
	 * @param cpkey
	 * @param jiesuoKey
	 * @param context
	 * @param listener
	 */
	public static void registerSDK(String appid, String cpid, String cpkey,
			String jiesuoKey, Context context, IWoVideoSDKCallBack listener) {
		try {
			WoVideoSDKLogic.registerSDK(appid, cpid, cpkey, jiesuoKey, context,
					listener);
		} catch (Exception e) {
			listener.sdkCallback(false, "3333", "获取数据异常！", null, 1);

		}
	}

	/**
	 * SDK 取消注册
	 * 
	 * @param context
	 */
	public static void clear(Context context) {
		WoVideoSDKLogic.clear(context);
	}

	/**
	 * SDK：订购页面
	 * 
	 * @param map
	 *            订购参数
	 * @param context
	 * @param listener
	 *            回调
	 */
	public static void showOrderDialog(Context context, Map<String, String> map,
			IWoVideoSDKCallBack listener) {
		WoVideoSDKLogic.showOrderDialog(context, map, listener);

	}

	/**
	 * SDK：鉴权查询
	 * 
	 * @param context
	 * @param listener
	 *            回调接口
	 */
	public static void identifyWoVideoSDK(Context context,
			Map<String, String> map, IWoVideoSDKCallBack listener) {
		try {
			WoVideoSDKLogic.identifyWoVideoSDK(context, map, listener);
		} catch (Exception e) {
			listener.sdkCallback(false, "3333", "获取数据异常！", null, 6);
		}
	}

	/**
	 * SDK ：获取上传文件的url
	 * 
	 * @param context
	 * @param listener
	 *            回调接口
	 */
	public static void getUploadFileUrlWoVideoSDK(Context context,Map<String, String> map,
			IWoVideoSDKCallBack listener) {
		try {
			WoVideoSDKLogic.getUploadFileUrlWoVideoSDK(context,map, listener);
		} catch (Exception e) {
			listener.sdkCallback(false, "3333", "获取数据异常！", null, 7);
		}
	}

	/**
	 * SDK：获取发货进度
	 * 
	 * @param context
	 * @param listener
	 */
	public static void sysGetOrderShip(Context context,
			IWoVideoSDKCallBack listener) {
		try {
			WoVideoSDKLogic.sysGetOrderShip(context, listener);
		} catch (Exception e) {
			listener.sdkCallback(false, "3333", "获取数据异常！", null, 7);
		}
	}
	public static void sysGetOrderShipFromService(Context context,
			IWoVideoSDKCallBack listener) {
		try {
			WoVideoSDKLogic.sysGetOrderShipFromService(context, listener);
		} catch (Exception e) {
			listener.sdkCallback(false, "3333", "获取数据异常！", null, 7);
		}
	}

	/**
	 * SDK：查询用户信息
	 */
	public static void queryUserInfo(Context context,
			IWoVideoSDKCallBack listener) {

		WoVideoSDKLogic.queryUserInfo(context, listener);

	}

	/**
	 * 个人点播订购详情
	 * 
	 * @param context
	 * @return 用户个人点播订购信息
	 */
	public static String getContentOrderInfo(Context context) {
		return WoVideoSDKLogic.getContentOrderInfo(context);
	}

	/**
	 * 查询用户包月信息
	 * 
	 * @param context
	 * @return 包月响应结果
	 */
	public static String getMonthOrderInfo(Context context) {

		return WoVideoSDKLogic.getMonthOrderInfo(context);
	}

	/**
	 * 用户点播过程中SDK请求联通手机短信上行
	 * 
	 * @param context
	 * @param listener
	 */
	public static void showSmsNumberDialog(Context context,
			IWoVideoSDKCallBack listener) {
		WoVideoSDKLogic.showSmsNumberDialog(context, listener);
	}

	/**
	 * SDK：套餐业务范围
	 * 
	 * @param listener
	 */
	public static void sysBusirange(IWoVideoSDKCallBack listener) {

		WoVideoSDKLogic.sysBusirange(listener);

	}

	/**
	 * 获取本机号码
	 * 
	 * @param context
	 * @return
	 */
	public static String getPhoneNumber(Context context) {
		return WoVideoSDKLogic.getPhoneNumber(context);
	}

	/**
	 * 用于立即退订提示
	 * 
	 * @param context
	 * @param listener
	 *            回调接口
	 */
	public static void showUnssbscribeDialog(Context context,
			IWoVideoSDKCallBack listener) {

		WoVideoSDKLogic.showUnssbscribeDialog(context, listener);

	}

	/**
	 * SDK :获取SDKmessage
	 * 
	 * @param context
	 * @return
	 */
	public static String getMessages(Context context) {

		return DataManager.getMessages(context);

	}

	/**
	 * SDK :获取SDKNotice
	 * 
	 * @param context
	 * @return
	 */
	public static String getNotice(Context context) {
		return DataManager.getNotice(context);

	}

	/**
	 * SDK:获取用户真实手机
	 */

	public static String getDisPlayPhoneNumber(Context context) {
		return DataManager.getDisplayPhoneNumber(context);
	}

	/**
	 * sdk 服务条款
	 * 
	 * @param listener
	 */
	public static void sysTermsOfService(IWoVideoSDKCallBack listener) {
		WoVideoSDKLogic.getTermsOfService(listener);
	}

}
