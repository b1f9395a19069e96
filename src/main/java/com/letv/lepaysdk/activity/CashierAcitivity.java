/*
 * Runs the cashier screen for one payment. Intent extras (the payment payload, a LePayConfig and a
 * context key) are read first. Then either the trade already stored under that key is shown, or,
 * in multi-task mode, the payload is sent to a country-specific request and the returned TradeInfo
 * is stored. A cashier fragment is then picked by locale and config, and results from launched
 * payment activities come back through onActivityResult. Each outcome ends either in a status
 * dialog from CardPayHelper or in a result Intent followed by finish(), depending on
 * config.hasShowPaySuccess.
 */
package com.letv.lepaysdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.letv.lepaysdk.Constants;
import com.letv.lepaysdk.ELePayCountry;
import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePay;
import com.letv.lepaysdk.LePayAgnesManger;
import com.letv.lepaysdk.LePayConfig;
import com.letv.lepaysdk.callback.RefreshDataCallback;
import com.letv.lepaysdk.fragment.AbroadCashierFragment;
import com.letv.lepaysdk.fragment.CNCashierFragment;
import com.letv.lepaysdk.fragment.CustomVideoCashierFragment;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.JsonUtils;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.NetworkUtils;
import com.letv.lepaysdk.utils.PackageUtils;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.MProgressDialog;
import com.letv.tracker2.enums.EventType;

import java.util.Map;

public class CashierAcitivity extends BaseActivity {

	/**
	 * The cashier fragment currently shown; onActivityResult checks whether it is a
	 * CNCashierFragment before asking it to re-check an order.
	 */
	private Fragment fragment;

	/**
	 * This activity, kept so the asynchronous task callbacks can show the progress dialog and
	 * toasts.
	 */
	private Context context;

	/**
	 * Raw payment payload from the launching Intent, parsed as URL-style key/value pairs; it is
	 * kept so the refresh callback can resend the same request.
	 */
	private String lepayinfo;

	/**
	 * Must be supplied as the "lepay_config" extra: payTask, initFragment, payMultiTask and
	 * hasShowPaySuccess all dereference it without a null check.
	 */
	private LePayConfig config;

	private CardPayHelper cardPayHelper;

	/**
	 * Each extra is read only when present, so a missing key leaves the field as it was. The
	 * helper is built last so it receives the contextKey just read.
	 */
	void checkData() {

		if (getIntent().hasExtra("lepayinfo")) {
			lepayinfo = getIntent().getStringExtra("lepayinfo");
		}

		if (getIntent().hasExtra("lepay_config")) {
			config = (LePayConfig) getIntent().getSerializableExtra("lepay_config");
		}

		if (getIntent().hasExtra("lepay_context")) {
			contextKey = getIntent().getStringExtra("lepay_context");
		}

		cardPayHelper = new CardPayHelper(this, contextKey);

	}

	/**
	 * Picks the fragment by locale: "America" and "hk" both get the abroad fragment; any other
	 * locale, including null, gets the custom fragment when config.eCustomPayType is set,
	 * otherwise the CN fragment.
	 */
	public void initFragment() {
		String locale = mTradeInfo.getLocale();
		if ("America".equals(locale)) {
			fragment = new AbroadCashierFragment();
		} else if ("hk".equals(locale)) {
			fragment = new AbroadCashierFragment();
		} else {
			if (null != config.eCustomPayType) {
				fragment = new CustomVideoCashierFragment();
			} else {
				fragment = new CNCashierFragment();
				((CNCashierFragment) fragment).setRefreshDataCallback(new RefreshDataCallback() {

					// Pressing refresh in the CN fragment resends the original payload, so
					// onResult rebuilds the trade and replaces the fragment again.
					@Override
					public void onRefresh(boolean isRefresh) {
						LOG.logD("onRefresh()");
						// 重新支付
						if (null != lepayinfo) {
							cnPay(lepayinfo);
						}
					}
				});
			}
		}

		try {
			Bundle bundle = new Bundle();
			bundle.putSerializable("TradeinfoTAG", mTradeInfo);
			bundle.putString("lepay_context", contextKey);
			bundle.putSerializable("lepay_config", config);
			fragment.setArguments(bundle);
			// commitAllowingStateLoss lets this run from a network callback that may arrive after
			// the activity's state was saved; any exception is only printed, which leaves the
			// screen without a fragment.
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LOG.logD("onActivityResult");

		// A "pay_result" extra settles the outcome by itself: "success" in any letter case reports
		// OK with the price, and any other value does nothing.
		if (null != data && data.hasExtra("pay_result")) {
			if ("success".equalsIgnoreCase(data.getExtras().getString("pay_result"))) {
				hasShowPaySuccess(contextKey, ELePayState.OK, mTradeInfo.getPrice());
			}
		} else {
			String errorMessage = "支付失败";

			if (resultCode == Activity.RESULT_OK) {

				// For request codes 85, 2 and 3, a returned payment number is handed to the CN
				// fragment to re-check the order, while a missing Intent counts as failure; any
				// other request code with RESULT_OK is reported as success.
				if (requestCode == 85) {

					if (null != data) {
						String paymentNo = data.getStringExtra("key_lepay_payment_no");
						LOG.logD("lepay_payment_no:" + paymentNo);
						{
							if (fragment instanceof CNCashierFragment) {
								CNCashierFragment cn = ((CNCashierFragment) fragment);
								cn.unPayvalidOrderState(paymentNo);
							}
						}
					} else {
						hasShowPaySuccess(contextKey, ELePayState.FAILT, errorMessage);
					}

				} else if (requestCode == 2 || requestCode == 3) {

					if (null != data) {
						String paymentNo = data.getStringExtra("key_lepay_payment_no");
						LOG.logD("lepay_payment_no:" + paymentNo);
						{
							if (fragment instanceof CNCashierFragment) {
								CNCashierFragment cn = ((CNCashierFragment) fragment);
								cn.unPayvalidOrderState(paymentNo);
							}
						}
					} else {
						hasShowPaySuccess(contextKey, ELePayState.FAILT, errorMessage);
					}
				} else {

					hasShowPaySuccess(contextKey, ELePayState.OK, mTradeInfo.getPrice());

				}
			} else if (null != data && 1024 == resultCode) {
				// 京东

				String jdpay_Result = data.getStringExtra("jdpay_Result");

				// The payStatus field is read from the JSON string in the "jdpay_Result" extra,
				// and each known status gets its own message.
				String[] steps = { "payStatus" };
				String paystatus = JsonUtils.getData(jdpay_Result, String.class, steps);

				if ("JDP_PAY_SUCCESS".equalsIgnoreCase(paystatus)) {
					{
						if (fragment instanceof CNCashierFragment) {
							CNCashierFragment cn = ((CNCashierFragment) fragment);
							cn.unPayvalidOrderState(mTradeInfo.getLepay_order_no());
						} else {
							hasShowPaySuccess(contextKey, ELePayState.FAILT, errorMessage);
						}
					}
				} else if ("JDP_PAY_CANCEL".equalsIgnoreCase(paystatus)) {
					cardPayHelper.showPayStatus(contextKey, ELePayState.FAILT, "支付取消");
				} else if ("JDP_PAY_FAIL".equalsIgnoreCase(paystatus)) {
					// For a failed status, a missing errorCode or the literal text "null" gives
					// the generic failure dialog; any other code is turned into a toast.
					String[] steps1 = { "errorCode" };
					String errorCode = JsonUtils.getData(jdpay_Result, String.class, steps1);

					if (TextUtils.isEmpty(errorCode) || "null".equalsIgnoreCase(errorCode)) {
						cardPayHelper.showPayStatus(contextKey, ELePayState.FAILT, "支付失败");
					} else {
						toastJdPayResult(errorCode);
					}

				} else if ("JDP_PAY_NOTHING".equalsIgnoreCase(paystatus)) {
					ToastUtils.makeText(CashierAcitivity.this, "无操作");
				} else {
					ToastUtils.makeText(CashierAcitivity.this, "其它");
				}

			} else if (requestCode == 2 || requestCode == 3) {

				// Only resultCode 100 is handled here. For example, data carrying resultDesc "card
				// declined" reports that text, while null data or an empty resultDesc keeps the
				// default failure message.
				if (resultCode == 100) {

					String resultDesc = "支付失败";
					if (null != data) {
						resultDesc = data.getStringExtra("resultDesc");
					}

					if (!TextUtils.isEmpty(resultDesc)) {

						errorMessage = resultDesc;
					}

					hasShowPaySuccess(contextKey, ELePayState.FAILT, errorMessage);
				}
			}
		}

	}

	/**
	 * Matches codes ignoring letter case; an empty code or "null" shows nothing, and a code not in
	 * the list, such as "CASH000016", shows the generic "other error" toast.
	 */
	void toastJdPayResult(String errorCode) {

		if (!TextUtils.isEmpty(errorCode) && !"null".equalsIgnoreCase(errorCode)) {
			if (errorCode.equalsIgnoreCase("0001")) {
				ToastUtils.makeText(CashierAcitivity.this, "订单不存在或者订单查询异常");
			} else if (errorCode.equalsIgnoreCase("0002")) {
				ToastUtils.makeText(CashierAcitivity.this, "订单已完成");
			} else if (errorCode.equalsIgnoreCase("0003")) {
				ToastUtils.makeText(CashierAcitivity.this, "订单已取消");
			} else if (errorCode.equalsIgnoreCase("0004")) {
				ToastUtils.makeText(CashierAcitivity.this, "商户信息不匹配");
			} else if (errorCode.equalsIgnoreCase("0005")) {
				ToastUtils.makeText(CashierAcitivity.this, "获取不到用户pin");
			} else if (errorCode.equalsIgnoreCase("0006")) {
				ToastUtils.makeText(CashierAcitivity.this, "参数异常");
			} else if (errorCode.equalsIgnoreCase("0007")) {
				ToastUtils.makeText(CashierAcitivity.this, "获取不到商户秘钥");
			} else if (errorCode.equalsIgnoreCase("0008")) {
				ToastUtils.makeText(CashierAcitivity.this, "验签失败");
			} else if (errorCode.equalsIgnoreCase("0009")) {
				ToastUtils.makeText(CashierAcitivity.this, "查询商户信息不存在");
			} else if (errorCode.equalsIgnoreCase("0010")) {
				ToastUtils.makeText(CashierAcitivity.this, "appKey无效");

			} else if (errorCode.equalsIgnoreCase("1000")) {
				ToastUtils.makeText(CashierAcitivity.this, "网络错误");
			} else if (errorCode.equalsIgnoreCase("1001")) {
				ToastUtils.makeText(CashierAcitivity.this, "网络超时");
			} else if (errorCode.equalsIgnoreCase("1009")) {
				ToastUtils.makeText(CashierAcitivity.this, "网络异常");

			} else if (errorCode.equalsIgnoreCase("999998")) {
				ToastUtils.makeText(CashierAcitivity.this, "用户手动取消");
			} else if (errorCode.equalsIgnoreCase("999999")) {
				ToastUtils.makeText(CashierAcitivity.this, "系统异常");

			} else if (errorCode.equalsIgnoreCase("CASH000000")) {
				ToastUtils.makeText(CashierAcitivity.this, "商户收单异常");
			} else if (errorCode.equalsIgnoreCase("CASH000001")) {
				ToastUtils.makeText(CashierAcitivity.this, "系统请求失败");
			} else if (errorCode.equalsIgnoreCase("CASH000002")) {
				ToastUtils.makeText(CashierAcitivity.this, "支付异常");
			} else if (errorCode.equalsIgnoreCase("CASH000003")) {
				ToastUtils.makeText(CashierAcitivity.this, "登录超时");
			} else if (errorCode.equalsIgnoreCase("CASH000004")) {
				ToastUtils.makeText(CashierAcitivity.this, "支付验签失败");
			} else if (errorCode.equalsIgnoreCase("CASH000005")) {
				ToastUtils.makeText(CashierAcitivity.this, "支付金额异常");
			} else if (errorCode.equalsIgnoreCase("CASH000006")) {
				ToastUtils.makeText(CashierAcitivity.this, "商户解密异常");
			} else if (errorCode.equalsIgnoreCase("CASH000007")) {
				ToastUtils.makeText(CashierAcitivity.this, "校验商户签名异常");
			} else if (errorCode.equalsIgnoreCase("CASH000008")) {
				ToastUtils.makeText(CashierAcitivity.this, "获取短信验证码失败");
			} else if (errorCode.equalsIgnoreCase("CASH000009")) {
				ToastUtils.makeText(CashierAcitivity.this, "此卡不支持在线支付");
			} else if (errorCode.equalsIgnoreCase("CASH000010")) {
				ToastUtils.makeText(CashierAcitivity.this, "用户卡ID出错");
			} else if (errorCode.equalsIgnoreCase("CASH000011")) {
				ToastUtils.makeText(CashierAcitivity.this, "生日输入错误");
			} else if (errorCode.equalsIgnoreCase("CASH000012")) {
				ToastUtils.makeText(CashierAcitivity.this, "验证码校验失败");
			} else if (errorCode.equalsIgnoreCase("CASH000013")) {
				ToastUtils.makeText(CashierAcitivity.this, "生日校验次数超过6次");
			} else if (errorCode.equalsIgnoreCase("CASH000014")) {
				ToastUtils.makeText(CashierAcitivity.this, "商户提交参数异常");
			} else if (errorCode.equalsIgnoreCase("CASH000015")) {
				ToastUtils.makeText(CashierAcitivity.this, "扫码支付临时订单信息获取异常");
			} else if (errorCode.equalsIgnoreCase("CASH000018")) {
				ToastUtils.makeText(CashierAcitivity.this, "该商户信息不存在");
			} else if (errorCode.equalsIgnoreCase("CASH000019")) {
				ToastUtils.makeText(CashierAcitivity.this, "该商户DES秘钥不存在");
			} else if (errorCode.equalsIgnoreCase("CASH000024")) {
				ToastUtils.makeText(CashierAcitivity.this, "商户提交参数异常");
			} else {
				ToastUtils.makeText(CashierAcitivity.this, "其他错误");

			}
		}
	}

	@Override
	public void onBackPressed() {// 按返回键

		// The cancel is reported to LePay before setResult, and setResult also finishes the
		// activity, so the default back handling is not needed.
		LePay.getInstance(this).finishPay(contextKey, ELePayState.CANCEL, "用户取消");
		setResult(Activity.RESULT_CANCELED, ELePayState.CANCEL, "用户取消");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		// checkData must run before payTask, because payTask reads config and lepayinfo.
		checkData();

		// 执行支付任务
		payTask();

		// With multiple tasks the trade comes later (onResult reports the launch then).
		if (mTradeInfo != null) {
			String userId = mTradeInfo.getUserId();
			String chargeId = mTradeInfo.getMerchant_business_id();
			String continuousMonth = mTradeInfo.getIsContinuousmonth();
			LePayAgnesManger.getInstance().addAppLaunch(userId, chargeId, continuousMonth, "0");
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// mTradeInfo stays null when the trade never arrived, for example after a failed request,
		// so the quit event is sent only when a user id is known.
		String userId = mTradeInfo == null ? null : mTradeInfo.getUserId();
		if (!TextUtils.isEmpty(userId)) {
			LePayAgnesManger.getInstance().addAppQuit(userId);
		}
	}

	@Override
	protected void onPause() {

		super.onPause();
		// Paired with the acStart event in onResume, so each visible period is recorded as one
		// start/end pair.
		LePayAgnesManger.getInstance().addAc("1.0", EventType.acEnd);
	}

	@Override
	protected void onResume() {

		super.onResume();
		LePayAgnesManger.getInstance().addAc("1.0", EventType.acStart);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public void payMultiTask(String lepayInfo) {
		// The host is chosen before the request goes out. HK and US both use the hkPay path, and
		// any other country, including a null one, falls through to cnPay.
		Constants.NetWorkURl.chooseHost(context, config.eLePayCountry);
		if (ELePayCountry.HK.equals(config.eLePayCountry)) {
			hkPay(lepayInfo);
		} else if (ELePayCountry.US.equals(config.eLePayCountry)) {
			hkPay(lepayInfo);
		} else {
			cnPay(lepayInfo);
		}
	}

	private void cnPay(String valueString) {

		// The map is final so the callback can hand it to onResult; no request is made when
		// PackageUtils reports "com.letv.lepaysdk" installed.
		final Map<String, String> map = NetworkUtils.extractUrlMaps(valueString);
		if (!PackageUtils.isPkgInstalled(CashierAcitivity.this, "com.letv.lepaysdk")) {

			lePayHelper.cnPay(valueString, new TaskListener<Message>() {

				@Override
				public void onFinish(TaskResult<Message> taskResult) {
					Message msgdata = taskResult.getResult();
					onResult(msgdata, map);
				}

				@Override
				public void onPreExecute() {
					// The dialog shown here is dismissed first thing in onResult, whatever the
					// outcome.
					MProgressDialog.showProgressDialog(context);
				}

			});

		}
	}

	private void hkPay(String valueString) {
		// Same flow as cnPay, only through lePayHelper.hkPay.
		final Map<String, String> map = NetworkUtils.extractUrlMaps(valueString);

		String merchantNo = NetworkUtils.keysToValues(map, "merchant_no");
		if (!PackageUtils.isPkgInstalled(CashierAcitivity.this, "com.letv.lepaysdk")) {

			lePayHelper.hkPay(valueString, new TaskListener<Message>() {

				@Override
				public void onFinish(TaskResult<Message> taskResult) {
					Message msgdata = taskResult.getResult();
					onResult(msgdata, map);
				}

				@Override
				public void onPreExecute() {
					MProgressDialog.showProgressDialog(context);
				}

			});

		}
	}

	private void onResult(Message msg, Map<String, String> map) {
		MProgressDialog.dismissProgressDialog();

		if (msg != null) {

			// arg1 carries the outcome: -1 is a network error, 0 means obj holds the TradeInfo,
			// and any other value is a failure with the message from the data bundle.
			switch (msg.arg1) {

			case -1:
				ToastUtils.makeText(context, "网络异常");
				setResult(Activity.RESULT_CANCELED, ELePayState.NONETWORK, msg.getData().getString(Result.ResultConstant.errormsg));
				break;
			case 0:
				/*
				 * 获取到的TradeInfo不能为null
				 */
				TradeInfo tradeInfo = (TradeInfo) msg.obj;

				if (tradeInfo == null) {
					setResult(Activity.RESULT_CANCELED, ELePayState.FAILT, msg.getData().getString(Result.ResultConstant.errormsg));
					return;
				}
				String merchantNo = NetworkUtils.keysToValues(map, "merchant_no");
				String locale = NetworkUtils.keysToValues(map, "locale");
				String language = NetworkUtils.keysToValues(map, "language");
				String product_desc = NetworkUtils.keysToValues(map, "product_desc");
				String continuousMonth = NetworkUtils.keysToValues(map, "isContinuousmonth");
				String product_id = NetworkUtils.keysToValues(map, "product_id");

				// merchant_no replaces the server value only when the payload has one. The other
				// payload fields are always written, so the payload decides locale, which
				// initFragment then uses.
				if (!TextUtils.isEmpty(merchantNo)) {
					tradeInfo.setMerchant_no(merchantNo);
				}

				String userId = NetworkUtils.keysToValues(map, "user_id");
				tradeInfo.setUserId(userId);
				tradeInfo.setLocale(locale);
				tradeInfo.setLanguage(language);
				tradeInfo.setProduct_desc(product_desc);
				tradeInfo.setIsContinuousmonth(continuousMonth);
				tradeInfo.setProduct_id(product_id);

				String chargeAppId = tradeInfo.getMerchant_business_id();
				LePayAgnesManger.getInstance().addAppLaunch(userId, chargeAppId, continuousMonth, "0");

				// The trade is stored under contextKey and then read back, so mTradeInfo is
				// whatever the manager holds for that key. It must be set before initFragment,
				// which puts it into the fragment arguments.
				mTradeManager.putTradeInfo(contextKey, tradeInfo);
				mNetworkManager.setSign(tradeInfo.getSign());

				mTradeInfo = mTradeManager.getTradeInfo(contextKey);

				initFragment();
				payOrderStatus();
				break;
			default:

				setResult(Activity.RESULT_CANCELED, ELePayState.FAILT, msg.getData().getString(Result.ResultConstant.errormsg));
				break;
			}

		} else {
			ToastUtils.makeText(context, "网络异常");

			setResult(Activity.RESULT_CANCELED, ELePayState.NONETWORK, null);
		}
	}

	void payOrderStatus() {

		// Status 1 means the order is already paid, so a PAYED dialog is shown over the new
		// fragment instead of allowing a second payment. mTradeInfo must not be null here.
		if (1 == mTradeInfo.getOrderstatus()) {
			cardPayHelper.showPayStatus(contextKey, ELePayState.PAYED, "订单已支付，请勿重复支付");
		}

	}

	private void payTask() {
		// In multi-task mode the trade is fetched from the payload; otherwise the launcher is
		// expected to have stored it under contextKey already.
		if (config.hasMultiTask) {
			payMultiTask(lepayinfo);
		} else {
			paySingleton();
		}
	}

	void paySingleton() {
		mTradeInfo = mTradeManager.getTradeInfo(contextKey);

		// If no trade is stored under the key, no fragment is added and the order status is not
		// checked.
		if (null != mTradeInfo) {
			initFragment();

			payOrderStatus();
		}

	}

	/**
	 * The parameter named context is the context key, not an Android Context. If
	 * config.hasShowPaySuccess is false the activity ends with RESULT_OK even for FAILT, and the
	 * real outcome is carried in ePayStatus.
	 */
	private void hasShowPaySuccess(String context, ELePayState eSatus, String content) {

		if (config.hasShowPaySuccess) {
			cardPayHelper.showPayStatus(context, eSatus, content);
		} else {
			LePay.getInstance(this).finishPay(context, eSatus, content);
			setResult(Activity.RESULT_OK, eSatus, content);
		}

	}

	/**
	 * Every call finishes the activity, so callers must not expect the screen to stay open; the
	 * state and message travel as the "ePayStatus" and "content" extras.
	 */
	private void setResult(int resultCode, ELePayState eSatus, String content) {
		Intent intent = new Intent();
		intent.putExtra("ePayStatus", eSatus);
		intent.putExtra("content", content);
		setResult(resultCode, intent);

		finish();
	}

}
