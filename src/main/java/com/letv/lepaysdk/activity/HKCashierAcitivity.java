/*
 * Runs the overseas cashier, started for result with request code 4 through startActivity.
 * onCreate reads the config, contextKey and order data from the intent, parses the order and logs
 * an app-launch event for its user. With config.hasMultiTask it fetches cashier data from a
 * country-specific path; otherwise it shows the country fragment at once. The resulting data
 * string goes to HKCashierFragment for HK/US, INCashierFragment for IN and RUCashierFragment for
 * any other country. Payment outcomes either show the status through CardPayHelper when
 * config.hasShowPaySuccess is set, or go to LePay.finishPay and finish the activity with an
 * "ePayStatus"/"content" result.
 */
package com.letv.lepaysdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.letv.lepaysdk.Constants;
import com.letv.lepaysdk.ELePayCountry;
import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePay;
import com.letv.lepaysdk.LePayAgnesManger;
import com.letv.lepaysdk.LePayConfig;
import com.letv.lepaysdk.fragment.HKCashierFragment;
import com.letv.lepaysdk.fragment.INCashierFragment;
import com.letv.lepaysdk.fragment.RUCashierFragment;
import com.letv.lepaysdk.model.OrderInfo;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.LePayHelper;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.JsonUtils;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.PackageUtils;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.MProgressDialog;
import com.letv.tracker2.enums.EventType;

public class HKCashierAcitivity extends BaseActivity {

	/**
	 * This is the extra key for the order data string; startActivity writes the same literal,
	 * "TAG_DATA".
	 */
	private static final String TAG_DATA = "TAG_DATA";
	private static final String TAG_CONFIG = "TAG_CONFIG";
	private String lepayinfo;
	
	private static final String businessId_TAG = "businessId_TAG";
	
	private static final String isContinuousmonth_TAG = "isContinuousmonth_TAG";
	
	private static final String userId_TAG = "userId_TAG";
	private OrderInfo orderInfo;
	/**
	 * Holds the order price, which success reports send as their content text.
	 */
	private String price;
	/**
	 * A JSON string whose "orderInfo" field is parsed into orderInfo; it comes from the intent or
	 * from the server response in onResult.
	 */
	private String data;
	/**
	 * This default is used when the intent carries no "lepay_config" extra.
	 */
	private LePayConfig config = new LePayConfig();

	private CardPayHelper cardPayHelper;
	protected LePayHelper lePayHelper;

	/**
	 * With hasShowPaySuccess set, the activity stays open showing the status; otherwise it
	 * finishes with RESULT_OK and no result extras.
	 */
	private void handleResult(String contextKey, ELePayState status,
			String contentMsg) {
		if (config.hasShowPaySuccess) {
			cardPayHelper.showPayStatus(contextKey, status, contentMsg);
		} else {
			LePay.getInstance(HKCashierAcitivity.this).finishPay(contextKey,
					status, contentMsg);
			setResult(RESULT_OK);
			finish();
		}
	}

	private Context context;

	private void hwPay(String params, String url) {
		// The request is sent only when the package "com.letv.lepaysdk" is not installed;
		// otherwise the method does nothing and no fragment is added.
		if (!PackageUtils.isPkgInstalled(this, "com.letv.lepaysdk")) {
			lePayHelper.hkPay(params, url, new TaskListener<Message>() {
				@Override
				public void onFinish(TaskResult<Message> result) {
					Message msg = result.getResult();
					onResult(msg);
				}

				@Override
				public void onPreExecute() {
					// The dialog is shown before the request and dismissed first thing in
					// onResult.
					MProgressDialog.showProgressDialog(HKCashierAcitivity.this);
				}

			});
		}
	}

	/**
	 * msg.arg1 decides the case. 0 with a non-null obj parses the order and shows the fragment. 0
	 * with a null obj, or any arg1 other than 0 and -1, finishes with FAILT and the bundle's
	 * errormsg. -1 or a null msg shows a network toast and finishes with NONETWORK.
	 */
	private void onResult(Message msg) {
		MProgressDialog.dismissProgressDialog();
		if (msg != null && msg.arg1 == 0) {
			data = (String) msg.obj;
			String key[] = { "orderInfo" };
			orderInfo = OrderInfo.fromJson(JsonUtils.getData(data,
					String.class, key));
			price = orderInfo != null ? orderInfo.getPrice() : null;
			if (data == null) {
				setResult(Activity.RESULT_CANCELED, ELePayState.FAILT, msg.getData().getString(Result.ResultConstant.errormsg));
			} else {
				initFragment();
			}
		} else if (msg != null && msg.arg1 != -1){
			setResult(Activity.RESULT_CANCELED, ELePayState.FAILT, msg.getData().getString(Result.ResultConstant.errormsg));
		} else {
			ToastUtils.makeText(this, "网络异常");
			setResult(Activity.RESULT_CANCELED, ELePayState.NONETWORK,
					msg != null ? msg.getData().getString(Result.ResultConstant.errormsg) : null);
		}
	}

	/**
	 * When multiple tasks are configured, the cashier data is fetched first; otherwise the data
	 * passed in the intent is shown directly.
	 */
	private void payTask() {
		if (config.hasMultiTask)
			payMultiTask();
		else
			paySingleton();
	}

	private void setResult(int result, ELePayState ePayState, String content) {
		if (ePayState != null) {
			LOG.logE("HK onActivityResult setResult: " + ePayState.toString());
		}
		Intent intent = new Intent();
		intent.putExtra("ePayStatus", ePayState);
		intent.putExtra("content", content);
		setResult(result, intent);
		finish();
	}

	/**
	 * The context is cast to Activity, so callers must pass an Activity; the result returns to it
	 * under request code 4.
	 */
	public static void startActivity(Context context, LePayConfig config,
			String data, String contextKey) {// 入口
		Intent intent = new Intent(context, HKCashierAcitivity.class);
		intent.putExtra("lepay_config", config);
		intent.putExtra("TAG_DATA", data);
		intent.putExtra("lepay_context", contextKey);
		((Activity) context).startActivityForResult(intent,
				4);// 香港

	}

	/**
	 * With hasSdkShowState true, price replaces contentMsg as the reported content, and the status
	 * screen is shown if configured. With it false, contentMsg is reported and the activity
	 * finishes with no status screen.
	 */
	public void hasShowPaySuccess(String contextKey, ELePayState status,
			String contentMsg, boolean hasSdkShowState) {
		if (hasSdkShowState) {
			if (config.hasShowPaySuccess) {
				Log.i("test","hasShowPaySuccess");
				cardPayHelper.showPayStatus(contextKey, status, price);
			} else {
				LePay.getInstance(HKCashierAcitivity.this).finishPay(
						contextKey, status, price);
				setResult(RESULT_OK, status, price);
			}
		} else {
			LePay.getInstance(HKCashierAcitivity.this).finishPay(contextKey,
					status, contentMsg);
			setResult(RESULT_OK, status, contentMsg);
		}
	}

	public void hideSoft(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public void initFragment() {
		// Each branch replaces the whole content view. commitAllowingStateLoss lets a commit from
		// a late network callback go through after state is saved, and a null or unlisted country
		// falls to the RU fragment.
		if (ELePayCountry.HK.equals(config.eLePayCountry)
				|| ELePayCountry.US.equals(config.eLePayCountry)) {
			HKCashierFragment fragment = HKCashierFragment.newInstance(data,
					config, contextKey);
			getSupportFragmentManager()
					.beginTransaction()
					.replace(android.R.id.content,
							fragment).commitAllowingStateLoss();
		} else if (ELePayCountry.IN.equals(config.eLePayCountry)) {
			INCashierFragment fragment = INCashierFragment.newInstance(data,
					config, contextKey);
			getSupportFragmentManager()
					.beginTransaction()
					.replace(android.R.id.content,
							fragment).commitAllowingStateLoss();
		} else {
			RUCashierFragment fragment = RUCashierFragment.newInstance(data,
					config, contextKey);
			getSupportFragmentManager()
					.beginTransaction()
					.replace(android.R.id.content,
							fragment).commitAllowingStateLoss();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LOG.logE("HK onActivityResult");
		// A "pay_result" of "success", checked case-insensitively, counts as OK. Any other
		// pay_result value is ignored, and a plain RESULT_OK without that extra also counts as OK.
		if (data != null && data.getExtras() != null && data.getExtras().containsKey("pay_result")) {
				if ("success".equalsIgnoreCase(data.getExtras().getString(
						"pay_result"))) {// 付款成功
					hasShowPaySuccess(contextKey, ELePayState.OK, price, true);
				} 
		} else if (resultCode == RESULT_OK) {
			hasShowPaySuccess(contextKey, ELePayState.OK, price, true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		if (getIntent().hasExtra("lepayinfo"))
			lepayinfo = getIntent().getStringExtra("lepayinfo");

		if (getIntent().hasExtra("lepay_config"))
			config = (LePayConfig) getIntent().getSerializableExtra(
					"lepay_config");
		if (getIntent().hasExtra("lepay_context"))
			contextKey = getIntent().getStringExtra("lepay_context");

		// When the intent has no TAG_DATA, order parsing and the launch event are skipped, and
		// price stays null.
		data = getIntent().getStringExtra(TAG_DATA);
		if (!TextUtils.isEmpty(data)) {
			String[] key = { "orderInfo" };
			OrderInfo order = OrderInfo.fromJson(JsonUtils.getData(data,
					String.class, key));
			price = order != null ? order.getPrice() : null;
			orderInfo = OrderInfo.fromJson(JsonUtils.getData(data,
					String.class, key));
			if (orderInfo != null) {
				String userId = orderInfo.getUserId();
				int businessId =  orderInfo.getBusinessId();
				int isContinuousmonth = orderInfo.isContinuousmonth();
				LePayAgnesManger.getInstance().addAppLaunch(userId,String.valueOf(businessId),
						String.valueOf(isContinuousmonth), "0");
			}
		}

		// Both helpers must exist before payTask, since hwPay and the status screens use them.
		lePayHelper = new LePayHelper(this, lepayinfo);
		cardPayHelper = new CardPayHelper(this, lepayinfo);
		payTask();
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LOG.logD("onDestroy()");
		// The quit event is sent only when an order with a non-empty user id was parsed, matching
		// the launch event sent in onCreate.
		if (orderInfo == null) {
			return;
		}
		String userId = orderInfo.getUserId();
		if (TextUtils.isEmpty(userId)) {
			return;
		} 	
		LePayAgnesManger.getInstance().addAppQuit(userId);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LePay.getInstance(HKCashierAcitivity.this).finishPay(contextKey,
					ELePayState.CANCEL, "用户取消");
			setResult(Activity.RESULT_CANCELED, ELePayState.CANCEL, "用户取消");
		}
		return super.onKeyDown(keyCode, event);
	}
	
	protected void onPause() {
		super.onPause();
		// Pause and resume send acEnd and acStart events, so each visible period is bracketed.
		LePayAgnesManger.getInstance().addAc("1.0", EventType.acEnd);
	}

	protected void onResume() {
		super.onResume();
		LePayAgnesManger.getInstance().addAc("1.0", EventType.acStart);
	}
	
	/* 多任务 */
	void payMultiTask() {
		// The host is chosen for the country before the path is appended; a country other than HK,
		// US, IN or RU sends no request.
		Constants.NetWorkURl.chooseHost(context, config.eLePayCountry);
		if (ELePayCountry.HK.equals(config.eLePayCountry)) {
			hwPay(lepayinfo, "/hk/app/showcashier/");
		} else if (ELePayCountry.US.equals(config.eLePayCountry)) {
			hwPay(lepayinfo, "/us/app/showcashier/");
		} else if (ELePayCountry.IN.equals(config.eLePayCountry)) {
			hwPay(lepayinfo, "/india/app/showcashier/");
		} else if (ELePayCountry.RU.equals(config.eLePayCountry)) {
			hwPay(lepayinfo, "/ru/app/showcashier/");
		}
	}

	/* 单例任务 */

	void paySingleton() {
		initFragment();
	}

}
