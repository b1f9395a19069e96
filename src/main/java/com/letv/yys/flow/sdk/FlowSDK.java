/*
 * Client for a server-side mobile data-traffic service that keeps its whole state in static fields
 * shared by every instance. register obtains businessSideKeyId and md5Key.
 * searchNetworkEnvironment then fills network, phoneNumber, operatorId and the hasCan*Status gates
 * from the server. The order, query and video methods build query strings signed by setCommonParam
 * and post them through httpRequest. Most public entry points call register() and
 * searchNetworkEnvironment(context) before their own request, because signing needs md5Key and
 * several branches read the refreshed gates. Responses are cached in cacheMap with per-call time
 * throttles, and a result goes either to the return value or to the FlowSDKCallBack, never to
 * both.
 */
package com.letv.yys.flow.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.letv.yys.flow.activity.BaseActivity;
import com.letv.yys.flow.activity.MyFlowActivity;
import com.letv.yys.flow.activity.PageActivity;
import com.letv.yys.flow.sdk.bean.FlowProduct;
import com.letv.yys.flow.sdk.bean.OrderProperty;
import com.letv.yys.flow.sdk.bean.OrderStatus;
import com.letv.yys.flow.sdk.bean.PropertiesUtil;
import com.letv.yys.flow.sdk.bean.RegisterParam;
import com.letv.yys.flow.sdk.bean.StaticConst;
import com.letv.yys.flow.sdk.bean.User;
import com.letv.yys.flow.sdk.cache.MemCache;
import com.letv.yys.flow.sdk.config.ResultConfig;
import com.letv.yys.flow.sdk.config.UrlConfig;
import com.letv.yys.flow.sdk.config.VideoResultConfig;
import com.letv.yys.flow.sdk.schedule.LogSaveTaskScheduleBean;
import com.letv.yys.flow.sdk.unicom.UnicomNetNumberService;
import com.letv.yys.flow.sdk.utils.ClientLogUtil;
import com.letv.yys.flow.sdk.utils.DateUtil;
import com.letv.yys.flow.sdk.utils.Des;
import com.letv.yys.flow.sdk.utils.HttpPostUtil;
import com.letv.yys.flow.sdk.utils.LeUtil;
import com.letv.yys.flow.sdk.utils.LogUtil;
import com.letv.yys.flow.sdk.utils.MD5Util;
import com.letv.yys.flow.sdk.utils.NetworkUtil;
import com.letv.yys.flow.sdk.utils.SIMCardInfo;
import com.letv.yys.flow.sdk.utils.SharedPreferencesUtil;
import com.letv.yys.flow.sdk.utils.UUidUtil;
import com.letv.yys.flow.sdk.vip.VipLogin;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流量SDK
 */
public class FlowSDK
{

	/**
	 * cacheMap key that is set to true once orderStatus sees validProductStatus 1 or 2, or a video
	 * identification succeeds. identifyWoVideoSDK checks whether the key is absent before it swaps
	 * a 4001/4004 result for the non-free-flow object.
	 */
	private static final String IS_ORDERED_USER_KEY = "isOrderedUser";

	/**
	 * Set by register and added to every signed query; checkBaseParam rejects calls while it is
	 * null or empty, and it is the signing origin whenever no user value is given.
	 */
	public static String mobileUUID;

	public static String businessSideCode;
	/**
	 * md5Key and businessSideKeyId are copied out of the register response and then removed from
	 * that JSON. A null, zero or empty value makes checkBaseParam report the SDK as unregistered.
	 */
	public static String md5Key;
	public static Long businessSideKeyId;
	/**
	 * 移动设备号（手机号），由SDK自动获取；无法获取时可通过changePhoneNumber传入
	 */
	public static String phoneNumber = null;
	/**
	 * SDK是否第一次加载页面
	 */
	public static Boolean isLoadPage = false;

	/**
	 * 
	 * SDK运行模式
	 */

	/**
	 * 
	 * 1 自有客户端模式
	 */
	public static final int CLIENT_TYPE_LE = 1;

	/**
	 * 其他接入方模式，如：个人
	 */
	public static final int CLIENT_TYPE_OTHER = 0;

	/**
	 * Created at class load, so it is bound to the looper of the thread that first touches
	 * FlowSDK; myFlow posts its no-network toast through it.
	 */
	private static Handler handler = new Handler();

	/**
	 * Network type taken from the searchNetworkEnvironment response; the value "0" is what
	 * triggers the phone-number lookup in getPhoneNumber.
	 */
	private static String network = null;

	/**
	 * Filled from the network environment response; while it is null or empty,
	 * searchNetworkEnvironment(Context) queries the server on 3G/4G instead of only checking for a
	 * SIM change.
	 */
	private static String operatorId = null;

	/**
	 * Comes from the register response; together with leditcip (taken from the "lditcip" key of
	 * the network response) it is written into the non-free-flow video URL.
	 */
	private static String leditafl = "";

	private static String leditcip = "";

	/**
	 * Only the value "y", from the register response, lets identifyWoVideoSDK open the SMS
	 * phone-number page.
	 */
	private static String canGetMobileBySms = null;

	/**
	 * Set true once a phone number is posted to the server or set by changePhoneNumber;
	 * identifyWoVideoSDK resets it to false on entry, and the SMS page is opened only while it is
	 * false.
	 */
	private static boolean updateMobileUuidTelFinished = false;

	/**
	 * Both gates stay "0" until a successful network response carries them. While
	 * hasCanUseProductStatus is not "1", identifyWoVideoSDK returns the non-free-flow object and
	 * orderStatus makes no request. While hasCanOrderProductStatus is not "1", order reports
	 * neverProduct.
	 */
	private static String hasCanOrderProductStatus = "0";

	private static String hasCanUseProductStatus = "0";

	/**
	 * Becomes true when the register response merely contains the key, whatever its value, and is
	 * never reset here.
	 */
	private static boolean isShowNetErrorPage = false;

	/**
	 * Number of play-triggered order popups since the class was loaded; it is sent as
	 * orderDiaNumStart next to the per-day count kept in preferences.
	 */
	private static int startAppShowDialogNumForPlay = 0;

	public static boolean myFlowUseLocalTitleBar = false;

	/**
	 * Timestamps for the register (10 s) and orderStatus (20 s) throttles; each is only updated
	 * when a cached result exists and has expired.
	 */
	private static long lastRegisterTimeMillis = 0L;

	private static long lastOrderStatusTimeMillis = 0L;

	/**
	 * Process-wide store for cached server responses and throttle timestamps. Keys are either
	 * fixed names or per-user names built by createCacheKey.
	 */
	private static Map<String, Object> cacheMap = new HashMap<String, Object>();

	/**
	 * Interval for the client-log timer in milliseconds; startClilentLogSchedule sets it from the
	 * register response or falls back to 10000.
	 */
	private static int sendClientLogTimeMillis = 0;

	private static boolean isRegistering = false;

	public static VipLogin vipLogin = null;

	public static OrderProperty orderProperty = null;

	public static FlowSDKCallBack commonCallBack = null;

	/**
	 * Server time minus local time, measured at registration. It is added to
	 * System.currentTimeMillis() wherever a tm value is signed, so the signature uses the server's
	 * clock.
	 */
	private static long timeOffset = 0L;

	/**
	 * Set by setDebug; in register it makes the SDK recompute the signature itself instead of
	 * using the key passed by the caller.
	 */
	private static boolean debug = false;

	// 记录日志定时器
	private static Timer clientLogTimer = null;

	/**
	 * The is*ing flags below are re-entry guards: each is set before its request and cleared in a
	 * finally block, and a call that finds its flag set returns null without invoking the
	 * callback.
	 */
	private static boolean isOrderFlowing = false;

	private static boolean isSearchOrderRelation = false;

	private static boolean isSearchSurplusFlowing = false;

	private static boolean isIdentifyWoVideoSDKing = false;

	/**
	 * True while the SMS page opened by identifyWoVideoSDK is pending; it suppresses delivery of
	 * the play result until mobileSmsSuccess clears it and replays the call.
	 */
	private static boolean runGetMobileBySms = false;

	/**
	 * Raw server response kept when the net-error page is shown instead of returning a result;
	 * returnIdentifyWoVideoSDKResult delivers it later.
	 */
	private static JSONObject identifyWoVideoSDKResult = null;

	private static boolean isPlayingSurplusFlowing = false;

	/**
	 * Forces needSearchPhoneNumber=y and the phone lookup in getPhoneNumber; cleared in the
	 * finally of searchNetworkEnvironment and again at the end of reloadNetworkEnvironment.
	 */
	public static boolean needReloadNetworkAndPhoneNumber = false;

	private static boolean isSearchNetworkEnvironmenting = false;

	private static boolean isBindPhoneNumbering = false;

	private static boolean isCancelOrderFlowing = false;

	/**
	 * Guard for myFlow; set before the registration check, so a second call made while the page is
	 * being prepared is ignored.
	 */
	private static boolean isOpenMyFlow = false;

	/**
	 * Fire-and-forget report of a phone number on a background thread, using the fixed code
	 * "-999"; the response is discarded and exceptions are only logged.
	 */
	public static void activeMobile(final String mobile)
	{
		new Thread() {
			public void run()
			{
				try
				{

					String url = UrlConfig.createReadUrl("/sdk/page/checkCodeAndUpdatePhoneNumber.shtml");
					StringBuffer param = new StringBuffer("");
					param.append("?s=");
					param.append(Math.random());
					param.append("&phoneNumber=");
					param.append(mobile);
					param.append("&code=");
					param.append("-999");
					// The static variant is needed because this runs in a static context; with
					// origin and user null the signature origin falls back to mobileUUID, and no
					// user parameters are added.
					String args = setCommonParamNew(param, null, null, "");
					httpRequest(null, url, args, 10000, md5Key, "-1");

				} catch (Exception e)
				{
					LogUtil.error(e.getMessage(), e);
				}
			}
		}.start();
	}

	/**
	 * 修改手机号码
	 * 
	 * @param phoneNumber
	 *            手机号码
	 */
	public static void changePhoneNumber(String phoneNumber, Context context)
	{
		// Stored both in memory and in preferences. The following reload forces
		// needSearchPhoneNumber=y on 3G/4G, and a successful response there overwrites phoneNumber
		// again with the server's value.
		FlowSDK.phoneNumber = phoneNumber;
		SharedPreferencesUtil.setPhoneNumber(context, phoneNumber);
		updateMobileUuidTelFinished = true;
		new FlowSDK().reloadNetworkEnvironment(context);
	}

	/**
	 * Returns null when the SDK can make signed calls. Registration is checked before mobileUUID,
	 * so an unregistered SDK reports nonRegisterError even when mobileUUID is also missing.
	 */
	private JSONObject checkBaseParam()
	{
		if (null == businessSideKeyId || businessSideKeyId.longValue() == 0L || null == md5Key || "".equals(md5Key))
		{
			return ResultConfig.nonRegisterError();
		}

		if (null == mobileUUID || "".equals(mobileUUID))
		{
			return ResultConfig.paramsError("mobileUUID为空");
		}
		return null;
	}

	/**
	 * A null user, or an empty type or value, gives the same params error; the name is logged
	 * before the fields are checked and may be null.
	 */
	private JSONObject checkUser(User user)
	{
		if (null == user)
		{
			return ResultConfig.paramsError("用户信息为空");
		}
		LogUtil.info("userName=" + user.getName());

		if (null == user.getType() || "".equals(user.getType()) || null == user.getValue()
				|| "".equals(user.getValue()))
		{
			return ResultConfig.paramsError("用户信息为空");
		}

		return null;
	}

	/**
	 * Runs the user check only when the base check passes, so the first failing check decides the
	 * error returned.
	 */
	private JSONObject commonCheck(User user)
	{
		JSONObject result = checkBaseParam();
		if (result == null)
		{
			result = checkUser(user);
		}
		return result;
	}

	/**
	 * Builds the playNotOrder result the player falls back to when no free-flow URL applies. The
	 * leditafl/leditcid/leditcip triple goes in as the first query parameters. For example,
	 * "v.mp4" becomes "v.mp4?leditafl=A&leditcid=ID&leditcip=IP&" and "v.mp4?x=1" becomes
	 * "v.mp4?leditafl=A&leditcid=ID&leditcip=IP&x=1". Every caller passes the video id as
	 * leditcid.
	 */
	private JSONObject createNonFreeFlowObj(String videoourl, String leditcid)
	{
		JSONObject noNetCanPlayVideo = VideoResultConfig.playNotOrder();
		try
		{
			noNetCanPlayVideo.put("dxllPlayType", -1);
			noNetCanPlayVideo.put("orderModel", "");
			noNetCanPlayVideo.put("limitFlow", "");
			noNetCanPlayVideo.put("flowType", "");
			noNetCanPlayVideo.put("networkEnv", -1);
			noNetCanPlayVideo.put("type", "0");
			noNetCanPlayVideo.put("operatorId", operatorId);
			noNetCanPlayVideo.put("phoneNumber", phoneNumber);

			StringBuffer sb = new StringBuffer();
			sb.append("leditafl");
			sb.append("=");
			sb.append(leditafl);
			sb.append("&");
			sb.append("leditcid");
			sb.append("=");
			sb.append(leditcid);
			sb.append("&");
			sb.append("leditcip");
			sb.append("=");
			sb.append(leditcip);
			sb.append("&");
			String elitParam = sb.toString();

			// A null videourl throws here inside the try; the object is then returned with the
			// fields above but without nonFreeFlowVideoUrl and needOrder.
			String newVideourlStr = videoourl;
			if (videoourl.indexOf("?") == -1)
			{
				StringBuffer newVideourl = new StringBuffer();
				newVideourl.append(videoourl);
				newVideourl.append("?");
				newVideourl.append(elitParam);
				newVideourlStr = newVideourl.toString();
			} else
			{
				String firstParam = "?" + elitParam;
				// The question mark is escaped because replaceFirst takes a regular expression;
				// only the first "?" is replaced.
				newVideourlStr = videoourl.replaceFirst("\\?", firstParam);
			}

			noNetCanPlayVideo.put("nonFreeFlowVideoUrl", newVideourlStr);
			noNetCanPlayVideo.put("needOrder", "n");
			LogUtil.info("SDK直接返回播放对象：" + noNetCanPlayVideo.toString());
		} catch (Exception e)
		{
			LogUtil.error(e.getMessage(), e);
		}
		return noNetCanPlayVideo;
	}

	/**
	 * Resolves the phone number in this order: memory, then preferences, then the operator number
	 * URL sent in the network response. The URL is used when a reload is forced or no number is
	 * known yet. It mutates obj, and searchNetworkEnvironment caches obj afterwards.
	 */
	private void getPhoneNumber(Context context, JSONObject obj)
	{
		try
		{
			if (null == FlowSDK.phoneNumber || FlowSDK.phoneNumber.equals(""))
			{
				FlowSDK.phoneNumber = SharedPreferencesUtil.getPhoneNumber(context);
			}
			if (needReloadNetworkAndPhoneNumber || null == FlowSDK.phoneNumber || FlowSDK.phoneNumber.equals(""))
			{
				String unicomNetNumberUrl = obj.optString("unicomNetNumberUrl");
				if (obj.has("unicomNetNumberUrl"))
				{
					// unicomNetNumberUrl and netpwd are removed from the response before it is
					// cached or returned to the caller.
					obj.remove("unicomNetNumberUrl");
				}
				if (null != unicomNetNumberUrl && !unicomNetNumberUrl.equals(""))
				{
					String orignPhoneNumber = UnicomNetNumberService.getPhoneNum(unicomNetNumberUrl,
							UrlConfig.requestGetNetNumberTimeout, mobileUUID, businessSideKeyId);
					if (obj.has("netpwd"))
					{
						String netpwd = obj.optString("netpwd");
						try
						{
							// The number fetched from the URL is decrypted with netpwd; without
							// netpwd, phoneNumber keeps whatever value it had before.
							FlowSDK.phoneNumber = Des.decrypt(orignPhoneNumber, netpwd);
							obj.put("phoneNumber", FlowSDK.phoneNumber);
						} catch (Exception e)
						{
							LogUtil.error(e.getMessage(), e);
						}
						obj.remove("netpwd");
					}
					// Only a non-empty number is persisted and posted through updateMobileUuidTel,
					// which also marks updateMobileUuidTelFinished.
					if (null != FlowSDK.phoneNumber && !FlowSDK.phoneNumber.equals(""))
					{
						SharedPreferencesUtil.setPhoneNumber(context, FlowSDK.phoneNumber);
						updateMobileUuidTel(context, FlowSDK.phoneNumber);
					}
				}
			}
		} catch (Exception e)
		{
			LogUtil.error(e.getMessage(), e);
		}
	}

	/**
	 * Returns the top task's component name as text (ComponentName.toString()). startPopupActivity
	 * compares it with the value captured at the start of order.
	 */
	public static String getTopActivity(Context context)
	{
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);

		String topActivityClassName = null;
		if (null != runningTaskInfos)
		{
			ActivityManager.RunningTaskInfo topTask = runningTaskInfos.get(0);
			topActivityClassName = topTask.topActivity.toString();
		}

		LogUtil.info("top", "topActivity:" + topActivityClassName);
		return topActivityClassName;
	}

	/**
	 * Asks the server whether this business side and operator have an orderable product for the
	 * given action. The query is not signed through setCommonParam; it carries only
	 * businessSideKeyId, mobileUUID, operatorId and logUuid.
	 */
	private JSONObject hasProductListForOrder(Context context, OrderProperty orderProperty)
	{
		JSONObject result = new JSONObject();

		try
		{
			String url = UrlConfig.createReadUrl("/sdk/flow/checkBusinessSideAndOperatorIsHasCanOrderProduct.shtml");
			String logUuid = UUidUtil.getUuid(businessSideKeyId);
			StringBuffer param = new StringBuffer("");
			// A random s value makes each query string distinct.
			param.append("?s=");
			param.append(Math.random());

			if (null != mobileUUID)
			{
				param.append("&mobileUUID=");
				param.append(mobileUUID);
			}

			if (null != operatorId)
			{
				param.append("&operatorId=");
				param.append(operatorId);
			}

			param.append("&businessSideKeyId=");
			param.append(businessSideKeyId);
			param.append("&logUuid=");
			param.append(logUuid);
			param.append("&action=");
			param.append(orderProperty.getAction());
			result = httpRequest(context, url, param.toString(), -1, md5Key, logUuid);
		} catch (Exception e)
		{
			LogUtil.error(e.getMessage(), e);
			result = ResultConfig.systemError(e);
		}

		return result;
	}

	/**
	 * Shared POST helper used by every request. It appends sdkVer, plus appVer and clientType when
	 * register has run, and converts failures into JSON. A transport exception gives netError, an
	 * unparsable body gives systemError, and an empty body with no exception gives null, which
	 * callers must tolerate. Each call is recorded with its duration and error through
	 * ClientLogUtil.
	 */
	public static JSONObject httpRequest(Context context, String url, String param, int timeout, String md5Key,
			String logUuid)
	{
		long start = System.currentTimeMillis();

		JSONObject resultJson = null;
		String return_str = null;
		String errorMessage = null;

		try
		{
			param += "&sdkVer=" + PropertiesUtil.get("version");

			RegisterParam registerParam = StaticConst.registerParam;
			String appVer = null;
			int clientType;
			if(null != registerParam){
				appVer = registerParam.getAppversion();
				clientType = registerParam.getClientType();
				param += "&appVer=" + appVer + "&clientType=" + clientType;
			}

			return_str = HttpPostUtil.sendPostRequest(url, param, timeout, md5Key);
		} catch (SocketTimeoutException e)
		{
			LogUtil.info("服务器连接超时。。。。。。。。。。。。。。。。。");
			LogUtil.error(e.getMessage(), e);
			errorMessage = e.getMessage();
			resultJson = ResultConfig.netError();
		} catch (Exception e)
		{
			LogUtil.error(e.getMessage(), e);
			errorMessage = e.getMessage();
			resultJson = ResultConfig.netError();
		}

		if (null != return_str && (!return_str.equals("")))
		{
			try
			{
				resultJson = new JSONObject(return_str);
			} catch (JSONException e)
			{
				LogUtil.error(e.getMessage(), e);
				errorMessage = e.getMessage();
				resultJson = ResultConfig.systemError(e);
			}
		}

		long end = System.currentTimeMillis();
		// The client log is written for success and failure alike, keyed by logUuid; activeMobile
		// and sendPlayError pass "-1".
		ClientLogUtil.cacheClientLog(logUuid, mobileUUID, start, end, errorMessage, null, "1");

		return resultJson;
	}

	/**
	 * Always stores the current IMSI, so it reports a change only on the first call after a new
	 * SIM appears; later calls return false. When the IMSI cannot be read, the stored value is
	 * left as it is and false is returned.
	 */
	private boolean isChangeSIMCard(Context context)
	{
		String curSIMCardIMSI = SIMCardInfo.getIMSI(context);
		if (null != curSIMCardIMSI && !curSIMCardIMSI.trim().equals(""))
		{
			String tmpCurSIMCardIMSI = SharedPreferencesUtil.getImsi(context);
			LogUtil.info("currImsi:" + curSIMCardIMSI);
			LogUtil.info("cachedImsi:" + tmpCurSIMCardIMSI);
			SharedPreferencesUtil.setImsi(context, curSIMCardIMSI);
			if (!curSIMCardIMSI.equals(tmpCurSIMCardIMSI))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Entry point after the SMS page obtains a number: it clears the pending flag, stores the
	 * number, refreshes the environment, and replays the last identifyWoVideoSDK call with
	 * canShowSmsPage false so the page is not opened again. This needs an earlier
	 * identifyWoVideoSDK call that reached setIdentifyWoVideoSDKParam.
	 */
	public static void mobileSmsSuccess(String mobileNumber, Context context)
	{
		runGetMobileBySms = false;
		changePhoneNumber(mobileNumber, context);
		reloadIdentifyWoVideoSDK();
	}

	/**
	 * Replays the parameters saved by the last orderFlow call with a mobile-type user; a null or
	 * empty number does nothing. This needs an earlier orderFlow call.
	 */
	public static void mobileSmsSureOrder(String mobileNumber)
	{
		if (null != mobileNumber && !mobileNumber.equals(""))
		{
			User user = new User();
			user.setType("mobile");
			user.setValue(mobileNumber);
			new FlowSDK().orderFlow(StaticConst.orderFlowParam.getContext(), user,
					StaticConst.orderFlowParam.getProduct(), StaticConst.orderFlowParam.getCallBack());
		}
	}

	/**
	 * Asks the server whether the user already holds a valid product; the signature origin is the
	 * user's value, or mobileUUID when user or value is null.
	 */
	private JSONObject needOrderFlow(Context context, User user)
	{
		JSONObject result = new JSONObject();

		try
		{
			String url = UrlConfig.createReadUrl("/sdk/order/checkUserIsHasValidProduct.shtml");
			StringBuffer param = new StringBuffer("");
			param.append("?s=");
			param.append(Math.random());

			if (null != phoneNumber)
			{
				param.append("&phoneNumber=");
				param.append(phoneNumber);
			}

			if (null != operatorId)
			{
				param.append("&operatorId=");
				param.append(operatorId);
			}

			String logUuid = UUidUtil.getUuid(businessSideKeyId);

			String origin = FlowSDK.mobileUUID;
			if (null != user && null != user.getValue())
			{
				origin = user.getValue();
			}

			param = new StringBuffer(setCommonParam(param, origin, user, logUuid));
			result = httpRequest(context, url, param.toString(), -1, md5Key, logUuid);
		} catch (Exception e)
		{
			LogUtil.error(e.getMessage(), e);
			result = ResultConfig.systemError(e);
		}

		return result;
	}

	/**
	 * Silent re-registration used before most calls. It does nothing when credentials already
	 * exist, or when the public register has never been called, because the saved parameters come
	 * from that call.
	 */
	private void register()
	{
		RegisterParam registerParam = StaticConst.registerParam;
		if (null != registerParam && null != businessSideKeyId && businessSideKeyId.longValue() != 0L
				&& null != md5Key && !md5Key.equals(""))
		{
			LogUtil.info("已注册:businessSideKeyId=" + businessSideKeyId + "&md5Key=" + md5Key);
			return;
		}
		if (registerParam != null)
			register(registerParam.getContext(), registerParam.getChannel(), registerParam.getTm(),
					registerParam.getKey(), registerParam.getAppversion(), registerParam.getMobileUUID(),
					registerParam.getVipLogin(), registerParam.getClientType(), registerParam.getCallBack());
	}

	/**
	 * Re-runs the last saved video identification with canShowSmsPage false.
	 */
	public static void reloadIdentifyWoVideoSDK()
	{
		new FlowSDK().identifyWoVideoSDK(false, StaticConst.identifyWoVideoSDKParam.getContext(),
				StaticConst.identifyWoVideoSDKParam.getUser(), StaticConst.identifyWoVideoSDKParam.getVideoid(),
				StaticConst.identifyWoVideoSDKParam.getVideoname(), StaticConst.identifyWoVideoSDKParam.getVideourl(),
				StaticConst.identifyWoVideoSDKParam.getTag(), StaticConst.identifyWoVideoSDKParam.isNeedSmsMobile(),
				StaticConst.identifyWoVideoSDKParam.getStreamCode(),
				StaticConst.identifyWoVideoSDKParam.getCallBack());
	}

	/**
	 * Delivers the stored raw server response, not the object built by VideoResultConfig, and only
	 * when both a callback and a stored result exist.
	 */
	public static void returnIdentifyWoVideoSDKResult()
	{
		if (commonCallBack != null && identifyWoVideoSDKResult != null)
		{
			commonCallBack.result(identifyWoVideoSDKResult.toString());
		}
	}

	public static void returnOrderResult(String result)
	{
		if (commonCallBack != null)
		{
			commonCallBack.result(result);
		}
	}

	/**
	 * Refreshes the environment only on 3G/4G: it queries the server when operatorId is unknown,
	 * and otherwise only after a SIM change, which goes through reloadNetworkEnvironment and so
	 * forces a phone lookup. On Wi-Fi nothing is refreshed.
	 */
	private void searchNetworkEnvironment(Context context)
	{
		if (NetworkUtil.is3G4G(context))
		{
			if (null == operatorId || operatorId.equals(""))
			{
				searchNetworkEnvironment(context, null);
			} else if (isChangeSIMCard(context))
			{
				reloadNetworkEnvironment(context);
			}
		}
	}

	/**
	 * Appends the signing parameters to param and returns it as text; the buffer passed in is
	 * modified as well. The key is md5Hex(origin + tm + md5Key), with origin falling back to the
	 * user value and then to mobileUUID. For example, origin "abc", tm 1000 and md5Key "k" sign
	 * the string "abc1000k".
	 */
	private String setCommonParam(StringBuffer param, String origin, User user, String logUuid)
	{
		// tm uses the server-corrected clock, so a device clock 500 ms behind the server sends
		// local time plus 500.
		long curTime = System.currentTimeMillis() + timeOffset;

		String tmpOrigin = origin;
		if (null == tmpOrigin)
		{
			if (null != user)
			{
				tmpOrigin = user.getValue();
			} else
			{
				tmpOrigin = FlowSDK.mobileUUID;
			}
		}
		String sdkSign = MD5Util.md5Hex(tmpOrigin + curTime + md5Key);

		param.append("&businessSideKeyId=");
		param.append(businessSideKeyId);

		if (null != mobileUUID)
		{
			param.append("&mobileUUID=");
			param.append(mobileUUID);
		}
		param.append("&tm=");
		param.append(curTime);
		param.append("&key=");
		param.append(sdkSign);
		param.append("&logUuid=");
		param.append(logUuid);

		param.append("&from=android_sdk");

		// User parameters come last, after the signature fields.
		param = setUserParam(param, user);
		return param.toString();
	}

	/**
	 * Same signing as setCommonParam, but static and without user parameters, so static methods
	 * can call it.
	 */
	private static String setCommonParamNew(StringBuffer param, String origin, User user, String logUuid)
	{
		long curTime = System.currentTimeMillis() + timeOffset;

		String tmpOrigin = origin;
		if (null == tmpOrigin)
		{
			if (null != user)
			{
				tmpOrigin = user.getValue();
			} else
			{
				tmpOrigin = FlowSDK.mobileUUID;
			}
		}
		String sdkSign = MD5Util.md5Hex(tmpOrigin + curTime + md5Key);

		param.append("&businessSideKeyId=");
		param.append(businessSideKeyId);

		if (null != mobileUUID)
		{
			param.append("&mobileUUID=");
			param.append(mobileUUID);
		}
		param.append("&tm=");
		param.append(curTime);
		param.append("&key=");
		param.append(sdkSign);
		param.append("&logUuid=");
		param.append(logUuid);

		param.append("&from=android_sdk");

		return param.toString();
	}

	/**
	 * true points both read and write domains at the test host; false only clears the flag and
	 * leaves the domains as they are.
	 */
	public static void setDebug(boolean debug)
	{
		if (debug)
		{
			UrlConfig.DOMAIN_READ = "http://ftest.example";
			UrlConfig.DOMAIN_WRITE = "http://ftest.example";
		}
		FlowSDK.debug = debug;
	}

	/**
	 * Maps the user type to a parameter name (mobile, letvUid, telUuid); any other type adds only
	 * the optional userName. The name is URL-encoded as UTF-8 and is skipped when encoding fails.
	 */
	private StringBuffer setUserParam(StringBuffer param, User user)
	{
		if (null != user && null != user.getType() && null != user.getValue())
		{
			String value = user.getValue();
			if ("mobile".equals(user.getType()))
			{
				param.append("&mobile=");
				param.append(value);
			} else if ("letvUid".equals(user.getType()))
			{
				param.append("&letvUid=");
				param.append(value);
			} else if ("telUuid".equals(user.getType()))
			{
				param.append("&telUuid=");
				param.append(value);
			}

			String userName = user.getName();
			if (null != userName && !userName.equals(""))
			{
				try
				{
					param.append("&userName=");
					param.append(URLEncoder.encode(userName, "UTF-8"));
				} catch (UnsupportedEncodingException e)
				{
					LogUtil.error(e.getMessage(), e);
				}
			}
		}
		return param;
	}

	/**
	 * Opens the server's error page in popup mode, signed with mobileUUID as origin;
	 * identifyWoVideoSDK calls it after stashing the failed result.
	 */
	private void showNetErrorPage(Context context, User user)
	{
		StringBuffer param = new StringBuffer();
		param.append(UrlConfig.createReadUrl("/sdk/order/returnErrUrl.shtml"));
		param.append("?s=");
		param.append(Math.random());
		if (null != FlowSDK.phoneNumber && !FlowSDK.phoneNumber.equals(""))
		{
			param.append("&phoneNumber=");
			param.append(FlowSDK.phoneNumber);
		}
		if (null != FlowSDK.operatorId && !FlowSDK.operatorId.equals(""))
		{
			param.append("&operatorId=");
			param.append(FlowSDK.operatorId);
		}

		String logUuid = UUidUtil.getUuid(businessSideKeyId);

		String result = setCommonParam(param, mobileUUID, user, logUuid);
		LogUtil.info(result);
		FlowSDK.startMyFlowActivity(context, result, "popup", true, false, false);
	}

	/**
	 * Launches a web-page activity with the URL and options as intent extras. Unless
	 * ignoreCommonParam is set, parameters are added with "&", so specialUrl must already contain
	 * a "?". FLAG_ACTIVITY_NEW_TASK is added because context need not be an Activity.
	 */
	public static void startBaseActivity(Context context, Intent intent, String specialUrl, String fromPage,
			boolean isPlay, boolean showLoadingBar, boolean ignoreCommonParam)
	{
		StringBuffer buf = new StringBuffer();
		String url = specialUrl;
		if (!ignoreCommonParam)
		{
			buf.append(specialUrl);
			buf.append("&sdkVer=");
			buf.append(PropertiesUtil.get("version"));
			if (myFlowUseLocalTitleBar)
			{
				buf.append("&navigationFlag=false");
			}

			RegisterParam registerParam = StaticConst.registerParam;
			if (null != registerParam)
			{
				buf.append("&appVer=");
				buf.append(registerParam.getAppversion());
				buf.append("&clientType=");
				buf.append(registerParam.getClientType());
			}

			url = buf.toString();
		}

		intent.putExtra("url", url);
		intent.putExtra("timeout", UrlConfig.requestWebViewPageTimeout);
		intent.putExtra("from", fromPage);
		intent.putExtra("isPlay", isPlay);
		intent.putExtra("showLoadingBar", showLoadingBar);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Applies the log settings from the register response. The timer is created only once, with no
	 * initial delay and on a daemon thread, so a later interval change does not reschedule a
	 * running timer. When canSendClientLog is not "y", sending is disabled and the timer is
	 * cancelled.
	 */
	private void startClilentLogSchedule(JSONObject result)
	{
		if (result.has("sendClientLogTimeMillis") && result.optInt("sendClientLogTimeMillis") > 0)
		{
			sendClientLogTimeMillis = result.optInt("sendClientLogTimeMillis");
			result.remove("sendClientLogTimeMillis");
		} else
		{
			sendClientLogTimeMillis = 10 * 1000;// sendClientLogTimeMillis默认10秒采集一次日志
		}
		if (result.has("canSendClientLog") && "y".equals(result.optString("canSendClientLog")))
		{
			ClientLogUtil.canSendClientLog = true;
			result.remove("canSendClientLog");
			if (null == clientLogTimer)
			{
				clientLogTimer = new Timer(true);
				clientLogTimer.schedule(new LogSaveTaskScheduleBean(), 0, sendClientLogTimeMillis);
			}
		} else
		{
			ClientLogUtil.canSendClientLog = false;
			if (null != clientLogTimer)
			{
				clientLogTimer.cancel();
				clientLogTimer = null;
			}
		}
	}

	/**
	 * Opens an SMS/phone page from the write domain in popup mode; the path argument already
	 * contains "?", so the parameters are joined with "&". The URL carries no signature.
	 */
	private void startMobileSmsActivityCommon(Context context, String string)
	{
		StringBuffer param = new StringBuffer();
		param.append(UrlConfig.createWriteUrl(string));
		param.append("&mobileUUID=");
		param.append(mobileUUID);
		if (null != FlowSDK.phoneNumber && !FlowSDK.phoneNumber.equals(""))
		{
			param.append("&phoneNumber=");
			param.append(FlowSDK.phoneNumber);
		}
		if (null != FlowSDK.operatorId && !FlowSDK.operatorId.equals(""))
		{
			param.append("&operatorId=");
			param.append(FlowSDK.operatorId);
		}

		FlowSDK.startMyFlowActivity(context, param.toString(), "popup", true, false, false);
	}

	/**
	 * Picks MyFlowActivity when the server asked for a local title bar and PageActivity otherwise,
	 * then hands off to startBaseActivity.
	 */
	public static void startMyFlowActivity(Context context, String specialUrl, String fromPage, boolean isPlay,
			boolean showLoadingBar, boolean ignoreCommonParam)
	{

		Intent baseActivity = new Intent(context, PageActivity.class);
		if (FlowSDK.myFlowUseLocalTitleBar)
		{
			baseActivity = new Intent(context, MyFlowActivity.class);
		}

		startBaseActivity(context, baseActivity, specialUrl, fromPage, isPlay, showLoadingBar, ignoreCommonParam);
	}

	/**
	 * order captures the top activity before its blocking network calls. If the user has moved to
	 * another screen by the time the popup is ready, nothing is opened and only a log line is
	 * written.
	 */
	private void startPopupActivity(Context context, Class<PageActivity> cls, String specialUrl, String fromPage,
			boolean isPlay, String startActivity)
	{
		String curActivity = getTopActivity(context);
		if (curActivity.equals(startActivity))
		{
			Intent baseActivity = new Intent(context, cls);
			startBaseActivity(context, baseActivity, specialUrl, fromPage, isPlay, false, false);
		} else
		{
			LogUtil.info("top", "start and current activity not equals! startActivity:" + startActivity
					+ " currAcitvity:" + curActivity);
		}
	}

	/**
	 * Posts the device phone number for mobileUUID. A null tel sends isDel=t, while an empty
	 * string, which searchNetworkEnvironment passes, sends an empty phoneNumber. The finished flag
	 * is set after any response; only an exception leaves it unchanged.
	 */
	private void updateMobileUuidTel(Context context, String tel)
	{
		String url = UrlConfig.createWriteUrl("/sdk/flow/updateMobileuuidtel.shtml");
		try
		{
			StringBuffer param = new StringBuffer("");
			if (null == tel)
			{
				param.append("isDel=t");
			} else
			{
				param.append("phoneNumber=");
				param.append(tel);
			}

			if (null != operatorId && !operatorId.equals(""))
			{
				param.append("&operatorId=");
				param.append(operatorId);
			}

			String logUuid = UUidUtil.getUuid(businessSideKeyId);

			String result = setCommonParam(param, mobileUUID, null, logUuid);
			httpRequest(context, url, result, UrlConfig.requestUpdateMobileUuidTelTimeout, md5Key, logUuid);
			updateMobileUuidTelFinished = true;
		} catch (Exception e)
		{
			LogUtil.error(e.getMessage(), e);
		}
	}

	// ===============================================================================
	// 处理流量服务
	/**
	 * 订购业务入口
	 * 
	 * @param context
	 *            上下文信息
	 * @param user
	 *            用户信息
	 * @param product
	 *            订购信息，包含产品编码、产品订购数量以及开始时间
	 * @param callBack
	 *            订购结果回调
	 * @return 未传回调时返回结果JSON字符串
	 */
	public String orderFlow(Context context, User user, FlowProduct product, FlowSDKCallBack callBack)
	{
		// Concurrent calls while an order request is in flight return null and never reach the
		// callback.
		if (!isOrderFlowing)
		{
			// Saved so mobileSmsSureOrder can replay this order once the SMS page supplies a
			// number.
			StaticConst.setOrderFlowParam(context, user, product, callBack);

			JSONObject result = null;

			register();
			searchNetworkEnvironment(context);
			
			// A registered SDK with no user opens the SMS order page and returns null without a
			// callback; when not registered, commonCheck below reports the error instead.
			if (null == user && !(null == FlowSDK.businessSideKeyId || FlowSDK.businessSideKeyId.longValue() == 0L)
					&& !(null == FlowSDK.md5Key || FlowSDK.md5Key.equals(""))
					&& !(null == FlowSDK.mobileUUID || FlowSDK.mobileUUID.equals("")))
			{
				startMobileSmsActivityCommon(context, "/sdk/page/smsOrder.shtml?from=android_sdk");
				return null;
			}
			
			result = commonCheck(user);
			if (result == null)
			{
				try
				{
					final String url = UrlConfig.createWriteUrl("/sdk/flow/orderFlow.shtml");

					StringBuffer param = new StringBuffer();
					param.append("productCode=");
					param.append(product.getProductCode());

					param.append("&productCount=");
					param.append(product.getOrderNumber());

					if (null != product.getStartTime())
					{
						param.append("&startDate=");
						param.append(DateUtil.fomatDate(product.getStartTime().getTime(), "yyyy-MM-dd"));
					}

					param.append("&isCostFree=");
					param.append(product.getIsCostFree());

					// The flag is raised only after the parameters are built, and the finally
					// block clears it on every path, including a null product that throws above.
					isOrderFlowing = true;
					String logUuid = UUidUtil.getUuid(businessSideKeyId);
					String urlParam = setCommonParam(param, null, user, logUuid);
					result = httpRequest(context, url, urlParam, UrlConfig.requestOrderFlowTimeout, md5Key, logUuid);
					LogUtil.info(".................order result: " + result.toString());
					// Success or code "19010" records order status "1" in preferences; any other
					// code clears it. A null result or a missing code throws and becomes
					// systemError.
					if (ResultConfig.success(result.getString("code"))
							|| "19010".equals(result.getString("code")))
					{
						SharedPreferencesUtil.setOrderStatus(context, "1");
						LogUtil.info("set order status: 1");
					} else
					{
						SharedPreferencesUtil.setOrderStatus(context, "");
					}
				} catch (Exception e)
				{
					LogUtil.error(e.getMessage(), e);
					result = ResultConfig.systemError(e);
				} finally
				{
					isOrderFlowing = false;
				}
			}
			
			// The result is returned as a string when no callback is given; otherwise it goes to
			// the callback and null is returned.
			if (result != null)
			{
				if (callBack == null)
				{
					return result.toString();
				} else
				{
					callBack.result(result.toString());
				}
			}
		}
		return null;
	}

	/**
	 * 订购状态查询
	 * 
	 * @param context
	 *            上下文信息
	 * @param user
	 *            用户信息
	 * @param callBack
	 *            订购状态查询结果回调
	 * @return （{status,msg}）
	 */
	public JSONObject orderStatus(Context context, User user, FlowSDKCallBack callBack)
	{
		// Reports status "1", "2" or "0" with a message, or "-1" on Wi-Fi. A cached response is
		// reused within 20 s of lastOrderStatusTimeMillis. That timestamp starts at 0 and is set
		// only when an existing cache has expired, so the first two calls both query and the
		// throttle applies from the second query on.
		String status = "0";
		String msg = "";
		JSONObject result = new JSONObject();

		JSONObject resultObj = new JSONObject();
		try
		{
			JSONObject cachedResultObj = (JSONObject) cacheMap.get("orderStatusJSONObject");
			boolean isCanSearchOrderStatus = true;
			if (null != cachedResultObj)
			{
				long currTimeMillis = System.currentTimeMillis();
				if (currTimeMillis - lastOrderStatusTimeMillis <= 20 * 1000)
				{
					isCanSearchOrderStatus = false;
				} else
				{
					lastOrderStatusTimeMillis = currTimeMillis;
				}
			}

			if (isCanSearchOrderStatus)
			{
				register();
				this.searchNetworkEnvironment(context);
				// Without the usable-product gate, no request is made and resultObj stays an empty
				// object.
				if ("1".equals(hasCanUseProductStatus))
				{
					String url = UrlConfig.createReadUrl("/sdk/order/validProductStatus.shtml");
					StringBuffer param = new StringBuffer("");
					param.append("?s=");
					param.append(Math.random());

					if (null != phoneNumber)
					{
						param.append("&phoneNumber=");
						param.append(phoneNumber);
					}

					if (null != operatorId)
					{
						param.append("&operatorId=");
						param.append(operatorId);
					}

					String logUuid = UUidUtil.getUuid(businessSideKeyId);

					String origin = FlowSDK.mobileUUID;
					if (null != user && null != user.getValue())
					{
						origin = user.getValue();
					}

					param = new StringBuffer(setCommonParam(param, origin, user, logUuid));
					resultObj = httpRequest(context, url, param.toString(), -1, md5Key, logUuid);
					// Any response, successful or not, replaces the cached one.
					cacheMap.put("orderStatusJSONObject", resultObj);
				}
			} else
			{
				resultObj = cachedResultObj;
			}

		} catch (Exception e)
		{
			LogUtil.error(e.getMessage(), e);
			resultObj = ResultConfig.systemError(e);
		}

		if (null != resultObj && ResultConfig.success(resultObj.optString("code")))
		{
			String validProductStatus = resultObj.optString("validProductStatus");
			// Statuses 1 and 2 also mark the user as ordered, which keeps 4001/4004 video results
			// from being replaced later.
			if ("1".equals(validProductStatus))
			{
				status = "1";
				cacheMap.put(IS_ORDERED_USER_KEY, true);
			} else if ("2".equals(validProductStatus))
			{
				status = "2";
				cacheMap.put(IS_ORDERED_USER_KEY, true);
			} else
			{
				status = "0";
			}
		} else
		{
			status = "0";
		}

		try
		{
			// Wi-Fi overrides whatever the server said, and the message stays empty.
			if (NetworkUtil.isWifi(context))
			{
				status = "-1";
			} else
			{
				msg = OrderStatus.getMsg(status);
			}
			result.put("status", status);
			result.put("msg", msg);
		} catch (Exception e)
		{
			LogUtil.error(e.getMessage(), e);
		}

		if (callBack != null)
		{
			callBack.result(result.toString());
		} else
		{
			return result;
		}
		return null;
	}

	/**
	 * For example, type "mobile", value "138" and dataKey "x" give "mobile_138_x"; user must be
	 * non-null, which callers ensure through commonCheck.
	 */
	private String createCacheKey(User user, String dataKey)
	{
		String userType = user.getType();
		String userValue = user.getValue();

		return userType + "_" + userValue + "_" + dataKey;
	}

	/**
	 * 订购支付结果查询
	 * 
	 * @param context
	 *            上下文信息
	 * @param user
	 *            用户信息
	 * @param callBack
	 *            查询结果回调
	 */
	public void payResult(Context context, User user, String accountName, String accountPwd, String recordNo,
			FlowSDKCallBack callBack)
	{
		// Makes no request: it always sends an object with empty code, msg, orderNo and
		// orderStatus to the callback, so callBack must not be null.
		JSONObject result = new JSONObject();

		try
		{
			result.put("code", "");
			result.put("msg", "");
			result.put("orderNo", "");
			result.put("orderStatus", "");
		} catch (JSONException e)
		{
			result = ResultConfig.systemError(e);
			LogUtil.error(e.getMessage(), e);
		}

		callBack.result(result.toString());
	}

	/**
	 * 查询流量服务器某一个用户的剩余流量
	 * 
	 * @param tmpUser
	 *            用户信息
	 * @param callBack
	 *            剩余流量查询结果回调
	 */
	public String searchSurplusFlow(Context context, User tmpUser, String productInstanceId, FlowSDKCallBack callBack)
	{
		// Per-user surplus query. A cached response is reused for 60 s, using the same timestamp
		// pattern as orderStatus. Only responses with a success code are cached, so failures are
		// returned but retried on the next call.
		if (!isSearchSurplusFlowing)
		{
			JSONObject result = commonCheck(tmpUser);
			if (result == null)
			{
				try
				{
					User user = tmpUser;
					String cacheKey = createCacheKey(user, "searchSurplusFlowJSONObject");
					String lastTimeMillisKey = createCacheKey(user, "lastSearchSurplusFlowTimeMillis");
					result = (JSONObject) cacheMap.get(cacheKey);
					Long lastTimeMillis = (Long) cacheMap.get(lastTimeMillisKey);
					if (lastTimeMillis == null)
					{
						lastTimeMillis = 0L;
					}
					boolean isCanPostRequest = true;
					if (null != result)
					{
						long curTimeMillis = System.currentTimeMillis();
						if ((curTimeMillis - lastTimeMillis) <= 60 * 1000)
						{
							isCanPostRequest = false;
						} else
						{
							cacheMap.put(lastTimeMillisKey, curTimeMillis);
						}
					}
					if (isCanPostRequest)
					{
						// A null productInstanceId is sent as an empty value.
						String tmpProductInstanceId = null == productInstanceId ? "" : productInstanceId;
						final String url = UrlConfig.createReadUrl("/sdk/flow/searchSurplusFlow.shtml");
						StringBuffer param = new StringBuffer();
						param.append("productInstanceId=");
						param.append(tmpProductInstanceId);

						String logUuid = UUidUtil.getUuid(businessSideKeyId);
						String urlParam = setCommonParam(param, null, user, logUuid);
						isSearchSurplusFlowing = true;
						result = httpRequest(context, url, urlParam, UrlConfig.requestSearchSurplusFlowTimeout, md5Key,
								logUuid);
						if (null != result && ResultConfig.success(result.optString("code")))
						{
							cacheMap.put(cacheKey, result);
						}
					}
				} catch (Exception e)
				{
					LogUtil.error(e.getMessage(), e);
					result = ResultConfig.systemError(e);
				} finally
				{
					isSearchSurplusFlowing = false;
				}
			}
			if (result != null)
			{
				if (callBack == null)
				{
					return result.toString();
				} else
				{
					callBack.result(result.toString());
				}
			}
		}
		return null;
	}

	/**
	 * 查询用户的订购关系，结果缓存5分钟
	 * 
	 * @param user
	 *            用户信息
	 * @param callBack
	 *            查询结果回调
	 */
	public String searchOrderRelation(Context context, User user, FlowSDKCallBack callBack)
	{
		// Same per-user caching as searchSurplusFlow, with a 5-minute window; the request carries
		// only the signing and user parameters.
		if (!isSearchOrderRelation)
		{
			JSONObject result = commonCheck(user);
			if (result == null)
			{
				try
				{
					String cacheKey = createCacheKey(user, "searchOrderRelationJSONObject");
					String lastTimeMillisKey = createCacheKey(user, "lastSearchOrderRelationTimeMillis");
					result = (JSONObject) cacheMap.get(cacheKey);
					Long lastTimeMillis = (Long) cacheMap.get(lastTimeMillisKey);
					if (lastTimeMillis == null)
					{
						lastTimeMillis = 0L;
					}
					boolean isCanPostRequest = true;
					if (null != result)
					{
						long curTimeMillis = System.currentTimeMillis();
						if ((curTimeMillis - lastTimeMillis) <= 5 * 60 * 1000)
						{
							isCanPostRequest = false;
						} else
						{
							cacheMap.put(lastTimeMillisKey, curTimeMillis);
						}
					}
					if (isCanPostRequest)
					{
						final String url = UrlConfig.createReadUrl("/sdk/flow/searchOrderRelation.shtml");
						StringBuffer param = new StringBuffer();

						String logUuid = UUidUtil.getUuid(businessSideKeyId);
						String urlParam = setCommonParam(param, null, user, logUuid);
						isSearchOrderRelation = true;
						result = httpRequest(context, url, urlParam, UrlConfig.requestSearchOrderRelationTimeout,
								md5Key, logUuid);
						if (null != result && ResultConfig.success(result.optString("code")))
						{
							cacheMap.put(cacheKey, result);
						}
					}
				} catch (Exception e)
				{
					LogUtil.error(e.getMessage(), e);
					result = ResultConfig.systemError(e);
				} finally
				{
					isSearchOrderRelation = false;
				}
			}
			if (result != null)
			{
				if (callBack == null)
				{
					return result.toString();
				} else
				{
					callBack.result(result.toString());
				}
			}
		}
		return null;
	}

	// ===============================================================================
	// 视频播放服务
	/**
	 * 视频播放
	 * 
	 * @param context
	 *            上下文信息
	 * @param user
	 *            用户信息
	 * @param videoid
	 *            视频Id
	 * @param videoname
	 *            视频名称
	 * @param videourl
	 *            视频播放地址
	 * @param tag
	 *            视频来源渠道标识
	 * @param needSmsMobile
	 *            如果SDK没有获取到手机号
	 *            需要调起手机号码输入界面，则为true，否则为false
	 * @param callBack
	 *            视频播放结果回调
	 */
	public String identifyWoVideoSDK(Context context, User user, String videoid, String videoname, String videourl,
			String tag, boolean needSmsMobile, String streamCode, FlowSDKCallBack callBack)
	{
		// Public entry that allows the SMS page to be shown.
		return identifyWoVideoSDK(true, context, user, videoid, videoname, videourl, tag, needSmsMobile, streamCode,
				callBack);
	}

	// canShowSmsPage为false时（短信获取手机号后重新播放）不再调起手机号码输入界面
	@SuppressWarnings("deprecation")
	public String identifyWoVideoSDK(boolean canShowSmsPage, Context context, User user, String videoid,
			String videoname, String videourl, String tag, boolean needSmsMobile, String streamCode,
			FlowSDKCallBack callBack)
	{
		// Main play path. It registers and refreshes the environment, then either returns the
		// non-free-flow object when no usable product exists, or asks the server for a free-flow
		// URL. It may open the SMS page or the net-error page instead of delivering a result.
		// Parameters and callback are saved so mobileSmsSuccess and returnIdentifyWoVideoSDKResult
		// can finish the flow later.
		register();
		searchNetworkEnvironment(context);
		if ("1".equals(hasCanUseProductStatus))
		{
			StaticConst.setIdentifyWoVideoSDKParam(context, user, videoid, videoname, videourl, tag, needSmsMobile,
					streamCode, callBack);

			FlowSDK.commonCallBack = callBack;

			updateMobileUuidTelFinished = false;

			// While a request is in flight, a second call skips everything below and returns null
			// without a callback.
			if (!isIdentifyWoVideoSDKing)
			{
				runGetMobileBySms = false;
				JSONObject result = null;
				try
				{

					if (null == videoid || videoid.equals(""))
					{
						result = ResultConfig.paramsError("videoid为空");
					} else
					{
						if (null != videoname && !videoname.equals(""))
						{
							result = checkBaseParam();
							// The SMS page needs all of these: registration, tag not "0",
							// needSmsMobile, canShowSmsPage, canGetMobileBySms "y", no known phone
							// number, and the preference flag. The flag is cleared before opening,
							// so the dialog is offered once until the preference is set again.
							if (result == null && !"0".equals(tag) && needSmsMobile && canShowSmsPage)
							{
								// tag為0不強制用戶輸入手機號碼
								if ("y".equals(canGetMobileBySms))
								{
									if ((null == phoneNumber || phoneNumber.equals(""))
											&& !updateMobileUuidTelFinished)
									{
										if (SharedPreferencesUtil.isShowSmsMobileDialogForPlay(context))
										{
											SharedPreferencesUtil.setShowSmsMobileDialogForPlay(context, false);
											runGetMobileBySms = true;
											startMobileSmsActivity(context);
										}
									}
								}
							}

							// With the SMS page open, no request is made and the result is held
							// back until mobileSmsSuccess replays the call.
							if (!runGetMobileBySms && result == null)
							{
								StringBuffer param = new StringBuffer("");
								param.append("videoid=");
								param.append(videoid);

								param.append("&videoname=");
								// Name and URL are URL-encoded as UTF-8; a null videourl throws
								// here and ends as systemError.
								param.append(java.net.URLEncoder.encode(videoname, "UTF-8"));

								param.append("&videourl=");
								param.append(java.net.URLEncoder.encode(videourl, "UTF-8"));

								param.append("&tag=");
								param.append(tag);

								if (null != network && !network.equals(""))
								{
									param.append("&network=");
									param.append(network);
								}

								if (null != phoneNumber && !phoneNumber.equals(""))
								{
									param.append("&phoneNumber=");
									param.append(phoneNumber);
								}

								if (null != operatorId && !operatorId.equals(""))
								{
									param.append("&operatorId=");
									param.append(operatorId);
								}

								if (null != streamCode && !streamCode.equals(""))
								{
									param.append("&streamCode=");
									param.append(streamCode);
								}

								// Popup counts since start and for the current day let the server
								// decide whether to show another order dialog.
								param.append("&orderDiaNumStart=");
								param.append(startAppShowDialogNumForPlay);

								param.append("&orderDiaNumToday=");
								param.append(SharedPreferencesUtil.getShowOrderDialogNumForPlayOfDay(context));

								isIdentifyWoVideoSDKing = true;

								String logUuid = UUidUtil.getUuid(businessSideKeyId);
								String urlParam = setCommonParam(param, null, user, logUuid);

								String url = UrlConfig.createReadUrl("/sdk/flow/video/url.shtml");
								result = httpRequest(context, url.toString(), urlParam,
										UrlConfig.requestIdentifyWoVideoSDKTimeout, md5Key, logUuid);

								// When the server enabled the error page and the play URL failed,
								// the raw result is stashed and the page opened. result is nulled,
								// so the object passed on comes from
								// createVideoResultObject(null), or netError if that is null.
								if (isShowNetErrorPage
										&& ResultConfig.isYysGetPlayUrlFail(result.optString("code")))
								{
									identifyWoVideoSDKResult = result;
									showNetErrorPage(context, user);
									result = null;
								}
							}
						} else
						{
							result = ResultConfig.paramsError("videoname为空");
						}
					}
				} catch (Exception e)
				{
					LogUtil.error(e.getMessage(), e);
					result = ResultConfig.systemError(e);
				} finally
				{
					isIdentifyWoVideoSDKing = false;
				}

				// The raw response is normalised into the video result format; a null from the
				// normaliser falls back to netError.
				JSONObject resultObject = VideoResultConfig.createVideoResultObject(result);
				if (resultObject == null)
				{
					resultObject = VideoResultConfig.netError();
				}
				String code = resultObject.optString("code");

				if (VideoResultConfig.success(code))
				{
					cacheMap.put(IS_ORDERED_USER_KEY, true);
				}

				// For example, code "4001" for a user never seen as ordered is replaced by the
				// non-free-flow object, while the same code after orderStatus reported status 1 is
				// passed through.
				if (("4001".equals(code) || "4004".equals(code)) && !cacheMap.containsKey(IS_ORDERED_USER_KEY))
				{
					resultObject = createNonFreeFlowObj(videourl, videoid);
				}

				if (!runGetMobileBySms)
				{
					if (resultObject != null)
					{
						LogUtil.info(resultObject.toString());
						if (callBack == null)
						{
							return resultObject.toString();
						} else
						{
							callBack.result(resultObject.toString());
						}
					}
				}
			}
		} else
		{
			// Without the usable-product gate, no validation is done and the caller always gets
			// the playable non-free-flow object.
			JSONObject resultObject = createNonFreeFlowObj(videourl, videoid);
			LogUtil.info(resultObject.toString());
			if (callBack == null)
			{
				return resultObject.toString();
			} else
			{
				callBack.result(resultObject.toString());
			}
		}

		return null;
	}

	/**
	 * 剩余流量包使用的URL获取
	 * 
	 * @param tmpUser
	 *            用户信息
	 * @param videoId
	 *            视频id
	 * @param callBack
	 *            视频播放结果回调
	 */
	public String playingSurplusFlow(Context context, User tmpUser, String videoId, FlowSDKCallBack callBack)
	{
		// Asks the server which remaining flow package applies to a video. Unlike the other
		// queries, it neither registers nor refreshes the network environment first, so it relies
		// on state left by earlier calls.
		if (!isPlayingSurplusFlowing)
		{
			JSONObject result = null;
			try
			{
				User user = tmpUser;
				// Without a user, the detected phone number is used as a mobile-type user; with
				// neither, a params error is returned.
				if (null == user && null != FlowSDK.phoneNumber && !FlowSDK.phoneNumber.equals(""))
				{
					user = new User();
					user.setType("mobile");
					user.setValue(FlowSDK.phoneNumber);
				}

				if (null == user)
				{
					result = ResultConfig.paramsError("user为空");
				} else
				{
					if (null == videoId || videoId.equals(""))
					{
						result = ResultConfig.paramsError("videoid为空");
					} else
					{
						result = commonCheck(user);
						if (result == null)
						{
							String cacheKey = createCacheKey(user, "playingSurplusFlowJSONObject");
							String lastTimeMillisKey = createCacheKey(user, "lastPlayingSurplusFlowTimeMillis");
							result = (JSONObject) cacheMap.get(cacheKey);
							Long lastTimeMillis = (Long) cacheMap.get(lastTimeMillisKey);
							if (lastTimeMillis == null)
							{
								lastTimeMillis = 0L;
							}
							boolean isCanPostRequest = true;
							if (null != result)
							{
								long curTimeMillis = System.currentTimeMillis();
								if ((curTimeMillis - lastTimeMillis) <= 60 * 1000)
								{
									isCanPostRequest = false;
								} else
								{
									cacheMap.put(lastTimeMillisKey, curTimeMillis);
								}
							}

							if (isCanPostRequest)
							{
								final String url = UrlConfig.createReadUrl("/sdk/flow/video/check.shtml");
								StringBuffer param = new StringBuffer("");
								param.append("videoid=");
								param.append(videoId);

								if (null != FlowSDK.network && !FlowSDK.network.equals(""))
								{
									param.append("&network=");
									param.append(FlowSDK.network);
								}

								if (null != phoneNumber && !phoneNumber.equals(""))
								{
									param.append("&phoneNumber=");
									param.append(phoneNumber);
								}

								if (null != operatorId && !operatorId.equals(""))
								{
									param.append("&operatorId=");
									param.append(operatorId);
								}

								String logUuid = UUidUtil.getUuid(businessSideKeyId);

								String urlParam = setCommonParam(param, null, user, logUuid);
								isPlayingSurplusFlowing = true;
								result = httpRequest(context, url, urlParam,
										UrlConfig.requestPlayingSurplusFlowTimeout, md5Key, logUuid);
							}
						}
					}
				}
			} catch (Exception e)
			{
				LogUtil.error(e.getMessage(), e);
				result = ResultConfig.systemError(e);
			} finally
			{
				isPlayingSurplusFlowing = false;
			}

			if (result != null)
			{
				if (callBack == null)
				{
					return result.toString();
				} else
				{
					callBack.result(result.toString());
				}
			}
		}
		return null;
	}

	// ===============================================================================
	// 视频操作记录

	/**
	 * 异步上报视频播放错误
	 * 
	 * @param code
	 *            错误码
	 * @param tag
	 *            视频来源渠道标识
	 * @param videoUrl
	 *            视频播放地址
	 */
	public void sendPlayError(final String code, final String tag, final String videoUrl)
	{
		// Reports a playback error on a background thread; the response is ignored and exceptions
		// are only logged. The phone number is sent as "mobile" and the video URL is UTF-8
		// encoded.
		new Thread() {
			public void run()
			{
				try
				{

					String url = UrlConfig.createReadUrl("/sdk/saveAppPlayVideoError.shtml");
					StringBuffer param = new StringBuffer("");
					param.append("?s=");
					param.append(Math.random());

					if (null != FlowSDK.phoneNumber)
					{
						param.append("&mobile=");
						param.append(FlowSDK.phoneNumber);
					}

					if (null != FlowSDK.operatorId)
					{
						param.append("&operatorId=");
						param.append(FlowSDK.operatorId);
					}
					param.append("&code=");
					param.append(code);

					param.append("&tag=");
					param.append(tag);

					param.append("&videoUrl=");
					param.append(java.net.URLEncoder.encode(videoUrl, "UTF-8"));

					// An empty logUuid is signed here while the client log records "-1".
					String args = setCommonParam(param, null, null, "");
					httpRequest(null, url, args, 10000, md5Key, "-1");

				} catch (Exception e)
				{
					LogUtil.error(e.getMessage(), e);
				}
			}
		}.start();

	}

	// ===============================================================================
	// 注册

	/**
	 * 注册
	 * 
	 * @param context
	 *            上下文
	 * @param businessSideCode
	 *            经营方编码
	 * @param tm
	 *            时间戳
	 * @param key
	 *            注册验证值
	 * @param appversion
	 *            app版本号
	 * @param callBack
	 *            注册结果回调
	 */
	public String register(Context context, String businessSideCode, long tm, String key, String appversion,
			String mobileUUID, VipLogin vipLogin, int clientType, FlowSDKCallBack callBack)
	{
		// Registers the app and stores the credentials used by every later signed call. A cached
		// success is reused within 10 s, using the same timestamp pattern as orderStatus. Server
		// switches, clock offset, log schedule, timeouts and finishUrl are applied only when the
		// response code is success.
		String sdkSign = key;
		// In debug mode the caller's key is ignored and the signature is rebuilt from
		// businessSideCode and tm with a built-in key.
		if (debug)
		{
			String tmpKey = "DEBUG_KEY_PLACEHOLDER";
			sdkSign = MD5Util.md5Hex(businessSideCode + tm + tmpKey);
		}

		// vipLogin is stored even when the call returns early because a registration is already
		// running.
		if (null != vipLogin)
		{
			FlowSDK.vipLogin = vipLogin;
		}

		if (isRegistering)
		{
			return null;
		}

		// Saved parameters let register() re-register silently before later calls.
		StaticConst.setRegisterParam(context, businessSideCode, tm, sdkSign, appversion, mobileUUID, vipLogin,
				clientType, callBack);

		JSONObject result = null;
		try
		{
			result = (JSONObject) cacheMap.get("registerJSONObject");
			boolean isCanRegister = true;
			if (null != result)
			{
				long curTimeMillis = System.currentTimeMillis();
				if ((curTimeMillis - lastRegisterTimeMillis) <= 10 * 1000)
				{
					isCanRegister = false;
				} else
				{
					lastRegisterTimeMillis = curTimeMillis;
				}
			}
			if (isCanRegister)
			{
				// businessSideCode and mobileUUID are replaced before the request is sent, even if
				// registration then fails.
				FlowSDK.businessSideCode = businessSideCode;
				FlowSDK.mobileUUID = mobileUUID;
				// No businessSideKeyId exists yet, so the log uuid is generated without one.
				String logUuid = UUidUtil.getUuid(null);

				String url = UrlConfig.createWriteUrl("/sdk/flow/register.shtml");
				StringBuffer param = new StringBuffer();
				param.append("channel");
				param.append("=");
				param.append(businessSideCode);
				param.append("&");
				param.append("tm");
				param.append("=");
				param.append(tm);
				param.append("&");
				param.append("key");
				param.append("=");
				param.append(sdkSign);
				param.append("&");
				param.append("appversion");
				param.append("=");
				param.append(appversion);
				param.append("&");
				param.append("mobileUUID");
				param.append("=");
				param.append(mobileUUID);
				param.append("&");
				param.append("logUuid");
				param.append("=");
				param.append(logUuid);

				param.append("&");
				param.append("from");
				param.append("=");
				param.append("android_sdk");

				isRegistering = true;
				String sParam = param.toString();
				Log.i("flowSdk", url);
				// The registration request is signed with sdkSign because md5Key is only known
				// after this call.
				result = httpRequest(context, url, sParam, UrlConfig.requestRegisterTimeout, sdkSign, logUuid);
				if (null != result)
				{
					// Credentials are taken out even from a non-success response and removed, so
					// they never reach the callback or the cache.
					if (result.has("businessSideKeyId"))
					{
						FlowSDK.businessSideKeyId = result.optLong("businessSideKeyId");
						result.remove("businessSideKeyId");
					}
					if (result.has("md5Key"))
					{
						FlowSDK.md5Key = result.optString("md5Key");
						result.remove("md5Key");
					}
					// 服务端下发的md5Key已移除后再打印
					Log.i("flowSdk", result.toString());
					if (ResultConfig.success(result.optString("code")))
					{
						if (result.has("canGetMobileBySms"))
						{
							canGetMobileBySms = result.optString("canGetMobileBySms");
							result.remove("canGetMobileBySms");
						}

						if (result.has("leditafl"))
						{
							leditafl = result.optString("leditafl");
						}

						if (result.has("isShowNetErrorPage"))
						{
							isShowNetErrorPage = true;
						}
						
						if(result.has("serverTimeMillis")){
							// For example, serverTimeMillis 1,000,500 against a local 1,000,000
							// gives timeOffset 500, which later signatures add to local time.
							timeOffset = result.optLong("serverTimeMillis") - System.currentTimeMillis();
							result.remove("serverTimeMillis");
						}
						
						// A missing isShowSDKLog turns SDK logging off, while a missing
						// myFlowUseLocalTitleBar below leaves the current setting unchanged.
						if (result.has("isShowSDKLog"))
						{
							if ("y".equals(result.optString("isShowSDKLog")))
							{
								LogUtil.isShowSDKLog = true;
							}else{
								LogUtil.isShowSDKLog = false;
							}
							result.remove("isShowSDKLog");
						}else{
							LogUtil.isShowSDKLog = false;
						}
						
						if (result.has("myFlowUseLocalTitleBar"))
						{
							if ("y".equals(result.optString("myFlowUseLocalTitleBar")))
							{
								myFlowUseLocalTitleBar = true;
							}else{
								myFlowUseLocalTitleBar = false;
							}
						}

						// Consumes the log settings from the response before it is cached.
						startClilentLogSchedule(result);

						UrlConfig.setHttpTimeOut(result);

						cacheMap.put("registerJSONObject", result);
						
						String finishUrl = result.optString("finishUrl");
						Log.i("dev-register-finishUrl", finishUrl);
		                // An empty finishUrl keeps the value already in StaticConst.
		                if(!LeUtil.isEmpty(finishUrl)){
		                	StaticConst.finishUrl = finishUrl; 
		                }
					}
				}
			}
		} catch (Exception e)
		{
			LogUtil.error(e.getMessage(), e);
			result = ResultConfig.systemError(e);
		} finally
		{
			isRegistering = false;
		}
		if (result != null)
		{
			if (callBack == null)
			{
				return result.toString();
			} else
			{
				callBack.result(result.toString());
			}
		}
		return null;
	}

	/**
	 * Finishes the tracked SDK activities and removes them from MemCache.activityList while
	 * iterating over it.
	 */
	public void finishAllPage()
	{
		for (BaseActivity activity : MemCache.activityList)
		{
			activity.finish();
			MemCache.activityList.remove(activity);
		}
	}

	/**
	 * 绑定第三手机号码
	 * 
	 * @param context
	 * @param user
	 * @param bindType
	 * @param operatorType
	 * @param phoneNumber
	 * @param callBack
	 */
	public String bindPhoneNumber(Context context, User user, String bindType, String operatorType, String phoneNumber,
			FlowSDKCallBack callBack)
	{
		// Binds another phone number for the user. Throttling is per user and based on the last
		// attempt, with no cached response: for example, an attempt at 0 s posts, one at 8 s gets
		// tryAgainLaterError, and one at 11 s posts again.
		if (!isBindPhoneNumbering)
		{
			JSONObject result = commonCheck(user);
			if (result == null)
			{
				try
				{
					String cacheKey = createCacheKey(user, "lastBindPhoneNumberTimeMillis");
					Long lastTimeMillis = (Long) cacheMap.get(cacheKey);
					if (null == lastTimeMillis)
					{
						lastTimeMillis = 0L;
					}

					long curTimeMillis = System.currentTimeMillis();
					boolean isCanPostRequest = true;
					if ((curTimeMillis - lastTimeMillis) <= 10 * 1000)
					{
						isCanPostRequest = false;
					}

					if (isCanPostRequest)
					{
						// The attempt time is stored before the request, so a failed request still
						// blocks retries for 10 s.
						cacheMap.put(cacheKey, curTimeMillis);

						String url = UrlConfig.createWriteUrl("/sdk/flow/bindPhoneNumber.shtml");
						StringBuffer param = new StringBuffer("");
						param.append("operatorType");
						param.append("=");
						param.append(operatorType);

						param.append("&");
						param.append("bindType");
						param.append("=");
						param.append(bindType);

						param.append("&");
						param.append("phoneNumber");
						param.append("=");
						param.append(phoneNumber);

						String logUuid = UUidUtil.getUuid(businessSideKeyId);

						String sParam = setCommonParam(param, null, user, logUuid);

						isBindPhoneNumbering = true;
						result = httpRequest(context, url, sParam, UrlConfig.requestBindPhoneNumberTimeout, md5Key,
								logUuid);
					} else
					{
						result = ResultConfig.tryAgainLaterError();
					}
				} catch (Exception e)
				{
					LogUtil.error(e.getMessage(), e);
					result = ResultConfig.systemError(e);
				} finally
				{
					isBindPhoneNumbering = false;
				}
			}
			if (result != null)
			{
				if (callBack == null)
				{
					return result.toString();
				} else
				{
					callBack.result(result.toString());
				}
			}
		}
		return null;
	}

	public String myFlow(final Context context, User tempUser, FlowSDKCallBack callBack)
	{
		// Shows the loading bar by default.
		return myFlow(context, tempUser, true, callBack);
	}

	/**
	 * 我的流量
	 * 
	 * @param context
	 * @param user
	 * @param showLoadingBar
	 * @param callBack
	 */
	public String myFlow(final Context context, User user, boolean showLoadingBar, FlowSDKCallBack callBack)
	{

		// Without a network connection, a toast is posted on the main-thread handler and null is
		// returned without a callback.
		if (!NetworkUtil.isNetworkConnected(context))
		{
			handler.post(new Runnable() {

				@Override
				public void run()
				{
					Toast toast = Toast.makeText(context, "网络异常，请检查设置", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			});

		} else if (!isOpenMyFlow)
		{
			isOpenMyFlow = true;

			// Registration is checked before register() runs here, so an unregistered SDK gets
			// nonRegisterError rather than a registration attempt.
			JSONObject result = checkBaseParam();
			if (result == null)
			{
				try
				{
					register();
					this.searchNetworkEnvironment(context);
					StringBuffer param = new StringBuffer();
					// The path already carries "?t=1", so every later parameter is joined with
					// "&".
					param.append(UrlConfig.createReadUrl("/sdk/myflow/index.shtml?t=1"));

					if (null != phoneNumber && !phoneNumber.equals(""))
					{
						param.append("&phoneNumber=");
						param.append(phoneNumber);
					}
					if (null != operatorId && !operatorId.equals(""))
					{
						param.append("&operatorId=");
						param.append(operatorId);
					}
					if (NetworkUtil.isWifi(context))
					{
						param.append("&isWifi=t");
					}
					String logUuid = UUidUtil.getUuid(businessSideKeyId);
					String result1 = setCommonParam(param, null, user, logUuid);

					// On success the page is opened and result stays null, so no callback is made
					// and null is returned.
					startMyFlowActivity(context, result1, "", false, showLoadingBar, false);

				} catch (Exception e)
				{
					LogUtil.error(e.getMessage(), e);
					result = ResultConfig.systemError(e);
				} finally
				{
					isOpenMyFlow = false;
				}
			} else
			{
				isOpenMyFlow = false;
			}
			if (result != null)
			{
				if (callBack == null)
				{
					return result.toString();
				} else
				{
					callBack.result(result.toString());
				}
			}

		}
		return null;
	}

	private void startMobileSmsActivity(Context context)
	{
		startMobileSmsActivityCommon(context, "/sdk/page/checkPhone.shtml?fromPage=play");
	}

	public String identifyWoVideoSDK(Context context, User user, String videoid, String videoname, String videourl,
			String tag, boolean needSmsMobile, FlowSDKCallBack callBack)
	{
		// Overload without a stream code.
		return identifyWoVideoSDK(true, context, user, videoid, videoname, videourl, tag, needSmsMobile, null, callBack);
	}

	/**
	 * 弹出订购页面
	 * 
	 * @param context
	 *            上下文
	 * @param user
	 *            用户信息
	 * @param orderProperty
	 *            订购入口信息
	 * @param callBack
	 *            不弹出页面时的结果回调
	 */
	public void order(Context context, User user, OrderProperty orderProperty, FlowSDKCallBack callBack)
	{
		// Decides whether to show the order popup. The gates are, in order: the orderable-product
		// status, the preference flag, registration, and the server's product check. Start,
		// my-flow and download entries also pass server switches and a valid-product check; any
		// other entry counts a play popup and opens it directly. The callback receives a result
		// only when no popup was attempted.
		String curActivity = getTopActivity(context);
		FlowSDK.commonCallBack = callBack;
		JSONObject result = null;
		register();
		searchNetworkEnvironment(context);
		if ("1".equals(hasCanOrderProductStatus))
		{
			if (SharedPreferencesUtil.isShowOrderDialogFlag(context))
			{
				result = checkBaseParam();
				if (result == null)
				{
					JSONObject result1 = hasProductListForOrder(context, orderProperty);
					boolean hasProduct = null != result1 && ResultConfig.success(result1.optString("code"))
							&& "1".equals(result1.optString("isHasCanOrderProduct"));
					if (hasProduct)
					{
						FlowSDK.orderProperty = orderProperty;
						StringBuffer param = new StringBuffer();
						param.append(UrlConfig.createReadUrl("/sdk/order/popup.shtml"));
						param.append("?s=");
						param.append(Math.random());

						if (null != phoneNumber && !phoneNumber.equals(""))
						{
							param.append("&phoneNumber=");
							param.append(phoneNumber);
						}

						param.append("&action=");
						param.append(orderProperty.getAction());

						if (null != operatorId && !operatorId.equals(""))
						{
							param.append("&operatorId=");
							param.append(operatorId);
						}

						String logUuid = UUidUtil.getUuid(businessSideKeyId);
						// The signature origin is mobileUUID, whatever user is passed.
						param = new StringBuffer(setCommonParam(param, mobileUUID, user, logUuid));

						if (orderProperty.isStartEntry() || orderProperty.isMyflowEntry()
								|| orderProperty.isDownloadEntry())
						{
							String startOrderOff = result1.optString("startOrderOff");
							String startOrderTsOff = result1.optString("startOrderTsOff");
							// With neither a user nor a detected number, either server switch set
							// to "y" suppresses the popup.
							if ((null == user && null == FlowSDK.phoneNumber))
							{
								if ("y".equals(startOrderOff) || "y".equals(startOrderTsOff))
								{
									result = ResultConfig.noShowOrderDialogByServer();
								} else
								{
									startPopupActivity(context, PageActivity.class, param.toString(), "popup", false,
											curActivity);
								}
							} else
							{
								// 查询用户是否有有效的订购
								JSONObject result2 = needOrderFlow(context, user);
								// A user without a valid product is blocked only by startOrderOff;
								// a user who already has one is blocked by startOrderTsOff or by
								// the has-flow preference flag.
								if (null != result2 && ResultConfig.success(result2.optString("code")))
								{
									if ("0".equals(result2.optString("hasValidProduct")))
									{
										if ("y".equals(startOrderOff))
										{
											result = ResultConfig.noShowOrderDialogByServer();
										} else
										{
											startPopupActivity(context, PageActivity.class, param.toString(), "popup",
													false, curActivity);
										}

									} else
									{
										if (SharedPreferencesUtil.isShowHasFlowDialogFlag(context))
										{
											if ("y".equals(startOrderTsOff))
											{
												result = ResultConfig.noShowHasFlowDialogByServer();
											} else
											{
												param.append("&hasValidProduct=y");
												startPopupActivity(context, PageActivity.class, param.toString(),
														"popup", false, curActivity);
											}

										} else
										{
											result = ResultConfig.noShowHasFlowDialog();
										}
									}
								} else
								{
									result = ResultConfig.checkHasValidProductError();
								}
							}
						} else
						{
							// The counters rise before startPopupActivity checks the top activity,
							// so a suppressed popup is still counted.
							SharedPreferencesUtil.addShowOrderDialogNumForPlayOfDay(context);
							startAppShowDialogNumForPlay++;
							startPopupActivity(context, PageActivity.class, param.toString(), "popup", true,
									curActivity);
						}
					} else
					{
						result = ResultConfig.neverProduct();
					}
				}
			} else
			{
				result = ResultConfig.noShowOrderDialog();
			}
		} else
		{
			result = ResultConfig.neverProduct();
		}
		if (result != null && callBack != null)
		{
			callBack.result(result.toString());
		}
	}

	/**
	 * 主动更新网络环境
	 * 
	 * @param context
	 */
	public void reloadNetworkEnvironment(Context context)
	{
		// Forces a fresh environment and phone lookup, but only on 3G/4G; on Wi-Fi it only sets
		// and then clears the flag.
		needReloadNetworkAndPhoneNumber = true;
		try
		{
			if (NetworkUtil.is3G4G(context))
			{
				searchNetworkEnvironment(context, null);
			}
		} catch (Exception e)
		{
			LogUtil.error(e.getMessage(), e);
		}
		needReloadNetworkAndPhoneNumber = false;
	}

	/**
	 * 收集网络环境信息
	 * 
	 * @param context
	 *            上下文
	 * @param callBack
	 *            查询结果回调
	 */
	public String searchNetworkEnvironment(Context context, FlowSDKCallBack callBack)
	{
		// Gets network type, phone number, operator and product gates from the server and caches
		// the response for 10 s, using the same timestamp pattern as orderStatus. On Wi-Fi it
		// returns isWifi without a request or any state change. A throttled call returns the
		// cached object and leaves the fields unchanged.
		if (!isSearchNetworkEnvironmenting)
		{
			JSONObject result = null;
			register();
			if (null != FlowSDK.businessSideKeyId && !FlowSDK.businessSideKeyId.equals(0L) && null != FlowSDK.md5Key
					&& !FlowSDK.md5Key.equals(""))
			{
				if (NetworkUtil.isWifi(context))
				{
					result = ResultConfig.isWifi();
				} else
				{
					try
					{
						result = (JSONObject) cacheMap.get("searchNetworkEnvironmentJSONObject");
						Long lastTimeMillis = (Long) cacheMap.get("lastSearchNetworkEnvironmentTimeMillis");
						if (lastTimeMillis == null)
						{
							lastTimeMillis = 0L;
						}
						boolean isPostSearchNetworkEnvironmentRequest = true;
						if (null != result)
						{
							long currentTimeMillis = System.currentTimeMillis();
							if ((currentTimeMillis - lastTimeMillis) <= 10 * 1000)
							{
								isPostSearchNetworkEnvironmentRequest = false;
							} else
							{
								cacheMap.put("lastSearchNetworkEnvironmentTimeMillis", currentTimeMillis);
							}
						}

						if (isPostSearchNetworkEnvironmentRequest)
						{
							String url = UrlConfig.createReadUrl("/sdk/flow/searchNetworkEnvironment.shtml");
							StringBuffer param = new StringBuffer("");
							param.append("?s=");
							param.append(Math.random());

							// On WAP the SIM-change check is skipped, so a new SIM is noticed only
							// on a later non-WAP query.
							if (NetworkUtil.isWapNet(context))
							{
								param.append("&isWap=y");
							} else if (isChangeSIMCard(context))
							{
								needReloadNetworkAndPhoneNumber = true;
							}

							if (needReloadNetworkAndPhoneNumber)
							{
								param.append("&needSearchPhoneNumber=y");
							}

							String logUuid = UUidUtil.getUuid(FlowSDK.businessSideKeyId);

							String urlParam = setCommonParam(param, FlowSDK.mobileUUID, null, logUuid);

							isSearchNetworkEnvironmenting = true;
							result = httpRequest(context, url, urlParam,
									UrlConfig.requestSearchNetworkEnvironmentTimeout, FlowSDK.md5Key, logUuid);

							// A successful response replaces network, phoneNumber, operatorId and
							// leditcip, possibly with empty strings; the two product gates change
							// only when their keys are present.
							if (null != result && ResultConfig.success(result.optString("code")))
							{
								network = result.optString("network");
								phoneNumber = result.optString("phoneNumber");
								operatorId = result.optString("operatorId");
								leditcip = result.optString("lditcip");

								if (result.has("hasCanOrderProductStatus"))
								{
									hasCanOrderProductStatus = result.optString("hasCanOrderProductStatus");
								}

								if (result.has("hasCanUseProductStatus"))
								{
									hasCanUseProductStatus = result.optString("hasCanUseProductStatus");
								}

								// Network "0" resolves the phone number, which also strips secret
								// fields before the response is cached. Any other value clears the
								// stored number and posts an empty one to the server.
								if ("0".equals(network))
								{
									getPhoneNumber(context, result);
								} else
								{
									SharedPreferencesUtil.setPhoneNumber(context, "");
									updateMobileUuidTel(context, "");
								}

								// 缓存查询结果
								cacheMap.put("searchNetworkEnvironmentJSONObject", result);
							}
						}
					} catch (Exception e)
					{
						LogUtil.error(e.getMessage(), e);
						result = ResultConfig.systemError(e);
					} finally
					{
						isSearchNetworkEnvironmenting = false;
						// The forced-reload flag is cleared on every path, so each forced lookup
						// applies to at most one request.
						needReloadNetworkAndPhoneNumber = false;
					}
				}
			} else
			{
				result = ResultConfig.nonRegisterError();
			}

			if (result != null)
			{
				if (callBack == null)
				{
					return result.toString();
				} else
				{
					callBack.result(result.toString());
				}
			}
		}
		return null;
	}

	/**
	 * 取消订购
	 * 
	 * @param context
	 * @param user
	 * @param productInstanceId
	 * @param callBack
	 */
	public String cancelOrderFlow(Context context, User user, String productInstanceId, FlowSDKCallBack callBack)
	{

		// Cancels a product instance. It registers and refreshes the environment first, then posts
		// the signed request; concurrent calls while it is in flight return null.
		if (!isCancelOrderFlowing)
		{
			register();
			searchNetworkEnvironment(context);
			JSONObject result = commonCheck(user);
			if (result == null)
			{
				try
				{
					String url = UrlConfig.createWriteUrl("/sdk/flow/cancelOrder.shtml");
					StringBuffer param = new StringBuffer("");
					param.append("productInstanceId");
					param.append("=");
					param.append(productInstanceId);

					String logUuid = UUidUtil.getUuid(businessSideKeyId);

					String sParam = setCommonParam(param, null, user, logUuid);

					isCancelOrderFlowing = true;
					result = httpRequest(context, url, sParam, UrlConfig.requestCancelOrderFlowTimeout, md5Key, logUuid);
				} catch (Exception e)
				{
					LogUtil.error(e.getMessage(), e);
					result = ResultConfig.systemError(e);
				} finally
				{
					isCancelOrderFlowing = false;
				}
			}
			if (result != null)
			{
				if (callBack == null)
				{
					return result.toString();
				} else
				{
					callBack.result(result.toString());
				}
			}
		}
		return null;

	}

}
