/*
 * Hosts a web page and acts on numbered messages that reach handleMessage through the Handler made
 * in onCreate, whose callback is this activity. Each code either runs JavaScript in the page,
 * changes the title bar, stores a preference, reports a result through FlowSDK or closes the
 * activity. Network and SDK calls run on new threads. Results the page needs come back as another
 * message, such as 1004 posting 1011 and orderVip posting 1013, so shown code touches webView only
 * from the handler's thread.
 */
package com.letv.yys.flow.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.letv.yys.flow.sdk.FlowSDK;
import com.letv.yys.flow.sdk.bean.FlowProduct;
import com.letv.yys.flow.sdk.bean.OrderProperty;
import com.letv.yys.flow.sdk.bean.OrderVipParam;
import com.letv.yys.flow.sdk.bean.StaticConst;
import com.letv.yys.flow.sdk.bean.User;
import com.letv.yys.flow.sdk.config.ResultConfig;
import com.letv.yys.flow.sdk.config.UrlConfig;
import com.letv.yys.flow.sdk.utils.DateUtil;
import com.letv.yys.flow.sdk.utils.LeUtil;
import com.letv.yys.flow.sdk.utils.LogUtil;
import com.letv.yys.flow.sdk.utils.SharedPreferencesUtil;
import com.letv.yys.flow.sdk.utils.UUidUtil;
import com.letv.yys.flow.sdk.vip.VipLogin;
import com.letv.yys.flow.sdk.vip.VipLoginCallBack;
import com.letv.yys.flow.sdk.vip.VipUser;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PageActivity extends BaseActivity implements Handler.Callback {

	/**
	 * Default layout: the web view fills a transparent RelativeLayout, and the loading bar, added
	 * after it, sits centered on top.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		handler = new Handler(this);
		super.init();

		mLinearLayout = new RelativeLayout(this);

		mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mLinearLayout.setGravity(Gravity.CENTER);
		mLinearLayout.setBackgroundColor(Color.TRANSPARENT);

		initLoadingBar(this);
		createWebView();
		mLinearLayout.addView(webView);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		mLinearLayout.addView(progressbar, params);
		super.setContentView(mLinearLayout);
	}

	/**
	 * 回调消息
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// 返回：在结束页面时关闭，否则网页后退
		case 1006:
			// Back (1006) closes the activity when the error view is showing. Otherwise it steps
			// back in web history, unless the web view is empty, its URL is null, or the URL
			// matches a finish pattern; in those cases it closes.
			if (showErrorView) {
				finish();
			} else {
				boolean isBack = false;
				if (!LeUtil.isEmpty(webView)) {
					isBack = true;
					String url = webView.getUrl();
					if (url == null) {
						url = "";
						isBack = false;
					}
					Log.i("flowdev-WHAT_GO_BACK-finishUrl", url);
					// These comma-separated URL fragments mark the first page of a flow. A
					// non-empty StaticConst.finishUrl replaces the whole default list.
					String finishUrl = "flowsdk/ProductList,myflow/index,order/orderProductInfo";
					if (!LeUtil.isEmpty(StaticConst.finishUrl)) {
						finishUrl = StaticConst.finishUrl;
					}
					Log.i("flowdev-WHAT_GO_BACK-finishUrl", finishUrl);
					String[] urlArr = finishUrl.split(",");
					for (String urlTmp : urlArr) {
						// Example: a URL containing myflow/index closes the activity. A URL
						// containing order/orderProductInfoById goes back instead, even though it
						// also contains order/orderProductInfo, because that page is excluded from
						// matching.
						if(!url.contains("order/orderProductInfoById") && url.contains(urlTmp)){
							isBack = false;
							break;
						}
					}
				}
				Log.i("flowdev-WHAT_GO_BACK-finishUrl", String.valueOf(isBack));
				if (isBack) {
					Log.i("flowdev", "webView is not null ............." + webView.getUrl());
					webView.loadUrl("javascript:history.back()");
					FlowSDK.isLoadPage = true;
				} else {
					finish();
					Log.i("flowdev", "webView is null ............." + webView);
				}
			}
			break;
		// 返回订购结果并关闭
		case 1010:
			Bundle bundleOrderResultSuccess = msg.getData();
			String orderResultSuccess = bundleOrderResultSuccess
					.getString("orderResult");
			FlowSDK.returnOrderResult(orderResultSuccess);
			finish();
			break;
		// 订购流量
		case 1004:
			// Order flow (1004): bundle values are read here on the handler thread and captured as
			// finals for the worker thread. The worker places the order and posts the result back
			// as 1011.
			Bundle bundleOrderFlow = msg.getData();
			final String userType = bundleOrderFlow.getString("userType");
			final String userValue = bundleOrderFlow.getString("userValue");
			final String productCode = bundleOrderFlow.getString("productCode");
			final int productOrderNumber = bundleOrderFlow
					.getInt("productOrderNumber");
			final int productIsCostFree = bundleOrderFlow
					.getInt("productIsCostFree");
			final String productStartTime = bundleOrderFlow
					.getString("productStartTime");

			new Thread() {
				@Override
				public void run() {
					User user = new User();
					user.setType(userType);
					user.setValue(userValue);

					FlowProduct flowProduct = new FlowProduct();
					flowProduct.setProductCode(productCode);
					flowProduct.setOrderNumber(productOrderNumber);
					flowProduct.setIsCostFree(productIsCostFree);
					// An empty or missing start time leaves the product's start time unset. An
					// unparsable one is logged and also left unset.
					if (productStartTime != null
							&& !productStartTime.equals("")) {
						Calendar startTime = Calendar.getInstance();
						try {
							startTime.setTime(DateUtil
									.String2Date(productStartTime));
							flowProduct.setStartTime(startTime);
						} catch (Exception e) {
							LogUtil.error(e.getMessage(), e);
						}
					}
					FlowSDK sdk = new FlowSDK();
					String orderFlowResult = sdk.orderFlow(getBaseContext(),
							user, flowProduct, null);

					Bundle bundleOrderFlow = new Bundle();
					bundleOrderFlow.putString("orderFlowResult",
							orderFlowResult);
					handerSendMessage(1011,
							bundleOrderFlow);
				}
			}.start();

			break;
		// 更换手机号
		case 1002:
			Bundle bundle = msg.getData();
			final String mobile = bundle.getString("mobile");
			final Context context = this;
			new Thread() {
				@Override
				public void run() {
					FlowSDK.changePhoneNumber(mobile, context);
				}
			}.start();
			break;
		// 订购结果回调页面
		case 1011:
			Bundle bundle2 = msg.getData();
			String orderFlowResult = bundle2.getString("orderFlowResult");
			// The result string is inserted as-is as the argument expression, so it must already
			// be valid JavaScript, such as a JSON object. Case 1023, by contrast, quotes its
			// value.
			webView.loadUrl("javascript:orderFinish(" + orderFlowResult + ")");
			break;
		// Code 1012 starts mobileSmsSuccess on a worker thread and closes at once, without waiting
		// for that thread.
		case 1012:
			Bundle bundleMSSuccess = msg.getData();
			final String mobilePlay = bundleMSSuccess.getString("mobile");
			final Context contextMs = this;
			new Thread() {
				@Override
				public void run() {
					FlowSDK.mobileSmsSuccess(mobilePlay, contextMs);
				}
			}.start();
			finish();
			break;
		// 领取会员结果回调页面
		case 1013:
			Bundle bundleorderVipResult = msg.getData();
			String orderVipResult = bundleorderVipResult.getString("result");
			webView.loadUrl("javascript:orderVipCallBack(" + orderVipResult
					+ ")");
			break;
		// 设置标题
		case 1000:
			topTextView.setText(msg.getData().getString("result"));
			break;
		// 关闭页面
		case 1001:
			finish();
			break;
		// 不再显示订购提示框
		case 1007:
			// Only a true flag writes false; nothing here sets the preference back to true.
			if (msg.getData().getBoolean("noShowOrderDialog")) {
				SharedPreferencesUtil.setShowOrderDialogFlag(getBaseContext(), false);
			}
			break;
		// 领取会员
		case 1008:
			// Claim membership (1008): the claim runs on a worker thread. When no callback is
			// needed the page closes right away, because orderVip then reports to
			// FlowSDK.returnOrderResult instead of to the page.
			Bundle bundleOrderVip = msg.getData();
			final String letvUid = bundleOrderVip.getString("letvUid");
			final OrderVipParam orderVipParam = (OrderVipParam) bundleOrderVip
					.getSerializable("orderVipParam");
			final boolean needCallBack = bundleOrderVip.getBoolean("needCallBack");
			final Context contextOrderVip = this;
			new Thread() {
				@Override
				public void run() {
					VipUser vipUser = new VipUser();
					vipUser.setId(letvUid);
					orderVip(contextOrderVip, vipUser, orderVipParam, needCallBack);
				}
			}.start();
			if (!needCallBack) {
				finish();
			}
			break;
		// 登录会员后领取
		case 1009:
			// Works like 1008 but goes through the VIP login first; loginVip does nothing when no
			// VipLogin is set.
			Bundle bundleLoginVip = msg.getData();
			final OrderVipParam loginOrderVipParam = (OrderVipParam) bundleLoginVip
					.getSerializable("orderVipParam");
			final boolean loginNeedCallBack = bundleLoginVip.getBoolean("needCallBack");
			final Context contextLoginVip = this;
			new Thread() {
				@Override
				public void run() {
					loginVip(contextLoginVip, loginOrderVipParam, loginNeedCallBack);
				}
			}.start();
			if (!loginNeedCallBack) {
				finish();
			}
			break;
		// 不再显示已有流量提示框
		case 1014:
			// Works like 1007, but also closes the activity in every case.
			if (msg.getData().getBoolean("noShowHasFlowDialog")) {
				SharedPreferencesUtil.setShowHasFlowDialogFlag(getBaseContext(), false);
			}
			finish();
			break;
		// Code 1015 reports through FlowSDK and then closes. Code 1016 starts its reload on a
		// worker thread and closes without waiting.
		case 1015:
			FlowSDK.returnIdentifyWoVideoSDKResult();
			finish();
			break;
		case 1016:
			new Thread() {
				@Override
				public void run() {
					 FlowSDK.reloadIdentifyWoVideoSDK();
				}
			}.start();
			
			finish();
			break;
		// 显示提示
		case 1017:
			Bundle bundleShowToast = msg.getData();
			String text = bundleShowToast.getString("toastText");
			Toast.makeText(PageActivity.this, text, Toast.LENGTH_LONG).show();
			break;
		// 网页请求超时，停止加载
		case 1018:
			// Timeout (1018): loading stops first. A toast shows only when the page stays open. A
			// play entry reports code 2027 before any close, and the close comes last.
			LogUtil.info("webview HTTP \u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6......");

			Bundle bundleStop = msg.getData();
			String toastText = bundleStop.getString("toastText");
			boolean needFinish = bundleStop.getBoolean("needFinish");
			boolean isPlay = bundleStop.getBoolean("isPlay");

			if (webView != null) {
				webView.stopLoading();
			}

			if (!needFinish) {
				Toast.makeText(PageActivity.this, toastText, Toast.LENGTH_LONG)
						.show();
			}

			if (isPlay) {
				try {
					JSONObject obj = new JSONObject();
					obj.put("code", "2027");
					obj.put("msg", "\u505c\u6b62\u5e76\u5173\u95ed\u8fd4\u56de");

					FlowSDK.returnOrderResult(obj.toString());

				} catch (JSONException e) {
					LogUtil.error(e.getMessage(), e);
				}
			}

			if (needFinish) {
				finish();
			}
			break;
		// 顶部右侧按钮点击
		case 1019:
			String myflowTopRightClickJsFun = "js_navRightClick(" + ")";
			webView.loadUrl("javascript:" + myflowTopRightClickJsFun);
			break;
		// Code 1020 adds the top-right text read from the bundle key myflow_top_right_text; code
		// 1021 removes it.
		case 1020:
			Bundle bundleAddText = msg.getData();
			String myflowTopRightText = bundleAddText
					.getString("myflow_top_right_text");
			
			addTopRightTextView(myflowTopRightText);
			break;
		case 1021:
			removeTopRightTextView();
			break;
		// 重新打开页面
		case 1022:
			Bundle bundleReload = msg.getData();
			final boolean isPlayCall = bundleReload.getBoolean("isPlay");
			final String fromReload = bundleReload.getString("from");
			final String reloadUrl = bundleReload.getString("url");
			final boolean jsCallByJs = bundleReload.getBoolean("jsCallByJs");
			
			
			// Reopen (1022): this instance finishes, and a new one starts with the same url, from,
			// isPlay and jsCallByJs values; the fifth argument is always false here.
			finish();
			
			FlowSDK.startMyFlowActivity(this, reloadUrl, fromReload,
					isPlayCall, false, jsCallByJs);
			break;
		// 激活手机号
		case 1023:
			Bundle bundleActive = msg.getData();
			boolean returnResult = true;
			final String mobileNumber = bundleActive.getString("mobile");
			try {
				final String notifytype=bundleActive.getString("notifytype");
				Log.i("flowdev", "mobile="+mobileNumber);
				Log.i("flowdev", "notifytype="+notifytype);
				Log.i("flowdev", "sdk-mobile="+FlowSDK.phoneNumber);
				
				// The number is activated and switched only when it is non-empty, notifytype is
				// exactly "1" and it differs from FlowSDK.phoneNumber. Otherwise nothing changes,
				// but a success result is still sent.
				if (!LeUtil.isEmpty(mobileNumber) && "1".equals(notifytype) && !mobileNumber.equals(FlowSDK.phoneNumber)) {
					FlowSDK.activeMobile(mobileNumber);
					final Context contextChangeMobile=this;
					new Thread() {
						@Override
						public void run() {
							FlowSDK.changePhoneNumber(mobileNumber, contextChangeMobile);
						}
					}.start();
				}
			} catch (Exception e) {
				e.printStackTrace();
				returnResult = false;
			}
			long time=System.currentTimeMillis();
			String resultTmp = "";
			try {
				JSONObject resultObj = new JSONObject();
				// "error" is "1" with msg success, or "0" with fail when the activation step
				// threw. "time" is the current epoch milliseconds. If building the JSON throws,
				// the page receives an empty string.
				if (returnResult) {
					resultObj.put("error", "1");
					resultObj.put("msg", "success");
				} else {
					resultObj.put("error", "0");
					resultObj.put("msg", "fail");
				}
				resultObj.put("phone", String.valueOf(mobileNumber));
				resultObj.put("time", String.valueOf(time));
				resultTmp = resultObj.toString();
			} catch (JSONException e) {
				LogUtil.error(e.getMessage(), e);
			}
			Log.i("flowdev", "resultTmp=" + resultTmp);
			// Unlike 1011 and 1013, the JSON is passed as a quoted JavaScript string, so
			// window.activateCallback receives text and must parse it itself.
			webView.loadUrl("javascript:window.activateCallback(" + toJsStringLiteral(resultTmp)
					+ ")");
			break;
		default:
			break;
		}
		// Returning false lets the Handler also call its own handleMessage after this callback.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event reports a result; auto-repeats do not. The result is
		// success code 0000 when FlowSDK.orderProperty is a play entry and the stored order status
		// is "1", and the close result otherwise. Default key handling then runs in super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			String status=SharedPreferencesUtil.getOrderStatus(this);
			OrderProperty op = FlowSDK.orderProperty;
			if(op!=null&&op.isPlayEntry()&&"1".equals(status)){
				JSONObject jsonResult = ResultConfig.createJSONObject("0000", "\u8ba2\u8d2d\u6d41\u91cf\u6210\u529f");
				FlowSDK.returnOrderResult(jsonResult.toString());
			}else{
				FlowSDK.returnOrderResult(ResultConfig.closeAndReturn().toString());
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs on worker threads, from 1008 and from the login callback. A null user yields a
	 * not-logged-in result. Otherwise the claim request carries the VIP user id, flow uid and
	 * product instance id. With needCallBack the response goes to the page through 1013. Without
	 * it, FlowSDK.returnOrderResult always gets code 0000, whatever the response. Exceptions are
	 * logged and swallowed, so neither path reports anything after one.
	 */
	public void orderVip(Context context, VipUser vipUser,
			OrderVipParam orderVipParam, boolean needCallBack) {
		try {
			if (vipUser == null) {
				if (needCallBack) {
					JSONObject jsonObject = ResultConfig.noLogin();
					if (jsonObject != null) {
						orderVipCallBackJsFun(jsonObject.toString());
					}
				} else {
					JSONObject jsonResult = ResultConfig.createJSONObject(
							"0000", "\u8ba2\u8d2d\u6d41\u91cf\u6210\u529f,\u672a\u767b\u5f55\uff0c\u9886\u53d6\u4f1a\u5458\u5931\u8d25");
					FlowSDK.returnOrderResult(jsonResult.toString());

				}
			} else {
				// The base URL already carries ?a=1, so each parameter is appended with a leading
				// &, as in &vipLetvUid=...&flowUId=...
				String url = UrlConfig.createWriteUrl(
						"/sdk/vip.shtml?a=1");
				StringBuffer params = new StringBuffer();
				params.append("&vipLetvUid=");
				params.append(vipUser.getId());
				params.append("&flowUId=");
				params.append(orderVipParam.getFlowUId());
				params.append("&flowProductInstanceId=");
				params.append(orderVipParam.getFlowProductInstanceId());
				String uuid = UUidUtil.getUuid(FlowSDK.businessSideKeyId);
				if (needCallBack) {
					JSONObject jsonObject = FlowSDK.httpRequest(context,
							url, params.toString(), -1,
							FlowSDK.md5Key, uuid);
					// A null response sends nothing to the page. A non-null one first tells
					// VipLogin whether its code counts as success.
					if (jsonObject != null) {
						VipLogin vipLogin = FlowSDK.vipLogin;
						if(vipLogin != null){
							boolean isSuccess = ResultConfig.success(jsonObject.optString("code"));
							vipLogin.giveVipSuccess(context, isSuccess);
						}
						orderVipCallBackJsFun(jsonObject.toString());
					}
				} else {
					JSONObject jsonObject = FlowSDK.httpRequest(context,
							url, params.toString(), -1,
							FlowSDK.md5Key, uuid);
					VipLogin vipLogin = FlowSDK.vipLogin;
					if(vipLogin != null && jsonObject != null){
						boolean isSuccess = ResultConfig.success(jsonObject.optString("code"));
						vipLogin.giveVipSuccess(context, isSuccess);
					}

					JSONObject jsonResult = ResultConfig.createJSONObject(
							"0000", "\u8ba2\u8d2d\u6d41\u91cf\u6210\u529f");
					FlowSDK.returnOrderResult(jsonResult.toString());
				}
			}
		} catch (Exception e) {
			LogUtil.error(e.getMessage(), e);
		}
	}

	/**
	 * The key "result" must match what case 1013 reads before it calls orderVipCallBack in the
	 * page.
	 */
	public void orderVipCallBackJsFun(String result) {
		Bundle bundle = new Bundle();
		bundle.putString("result", result);
		handerSendMessage(1013, bundle);

	}

	/**
	 * orderVip is started on a new thread from the success callback, so its network request does
	 * not run on the callback's thread. With no VipLogin set, nothing is reported.
	 */
	public void loginVip(final Context context,
			final OrderVipParam orderVipParam, final boolean needCallBack) {
		VipLogin vipLogin = FlowSDK.vipLogin;
		if(vipLogin != null){
			vipLogin.login(context, new VipLoginCallBack() {
				
				@Override
				public void success(final VipUser vipUser) {
					new Thread() {
						@Override
						public void run() {
							orderVip(context, vipUser, orderVipParam, needCallBack);
						}
					}.start();
					
				}
			});
		}
	}

	/**
	 * Lets a subclass run BaseActivity.onCreate without this class's layout; MyFlowActivity builds
	 * its own screen after calling it.
	 */
	protected void onBaseCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	/**
	 * Produces a double-quoted JSON string literal in which U+2028 and U+2029 are written as
	 * escapes, because they end a line in JavaScript source and would break the javascript: URL.
	 * For example, {"a":"1"} becomes "{\"a\":\"1\"}".
	 */
	private static String toJsStringLiteral(String value) {
		return JSONObject.quote(value).replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}

}
