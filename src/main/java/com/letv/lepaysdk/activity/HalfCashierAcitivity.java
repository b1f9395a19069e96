/*
 * Hosts the half-screen payment cashier. It reads the pay string, a LePayConfig and a context key
 * from the launching intent. It then gets the trade in one of two ways: from the trade manager
 * (single task), or by requesting it over the network (multi-task). With the trade in hand it
 * shows a main fragment chosen by region. Card-binding and quick-pay screens are added over the
 * main fragment and removed by backMainFragment. After payment, onActivityResult starts order
 * polling through validOrderState and getOrderStateTimerTask, which share runCount and the
 * progress dialog. Each outcome either shows a result page or goes to LePay.finishPay and back to
 * the caller through setResult, which finishes the activity.
 */
package com.letv.lepaysdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.letv.lepaysdk.Constants;
import com.letv.lepaysdk.ELePayCountry;
import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePay;
import com.letv.lepaysdk.LePayAgnesManger;
import com.letv.lepaysdk.LePayConfig;
import com.letv.lepaysdk.callback.PayResultCallBack;
import com.letv.lepaysdk.callback.RefreshDataCallback;
import com.letv.lepaysdk.fragment.AbroadCashierFragment;
import com.letv.lepaysdk.fragment.CustomVideoCashierFragment;
import com.letv.lepaysdk.fragment.HalfCNCashierFragment;
import com.letv.lepaysdk.fragment.HalfPayResultFragment.PayResultState;
import com.letv.lepaysdk.fragment.HalfUPPayBindFragment;
import com.letv.lepaysdk.fragment.HalfUPPayQuickFragment;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.NetworkUtils;
import com.letv.lepaysdk.utils.PackageUtils;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.MProgressDialog;

import java.util.Map;

/**
 * 收银台容器Activity
 */
public class HalfCashierAcitivity extends BaseActivity {
	/**
	 * URL-style parameter string from the "lepayinfo" extra. cnPay and hkPay parse it, and the
	 * main fragment's refresh callback reuses it to request the trade again.
	 */
	private String lepayinfo;
	
	/**
	 * Read in checkData. payTask, initFragment and both hasShowPaySuccess methods use it without a
	 * null check, so the launching intent must carry "lepay_config".
	 */
	private LePayConfig config;
	/**
	 * onCreate里需要初始化
	 */
	private Context context;

	/**
	 * Built while the activity is constructed, so the delayed polling runnables run on that thread
	 * and can touch the progress dialog directly.
	 */
	final Handler handler = new Handler();
	/**
	 * 支付验证次数
	 */
	private int runCount = 0;
	/**
	 * Created in initCardPayHelper, before anything can reach visablePanel.
	 */
	MProgressDialog mProgressDialog;
	/**
	 * 支付辅助类
	 */
	CardPayHelper payHelper;

	/**
	 * 表示主界面
	 */
	private Fragment mainFragment;
	/**
	 * 其它界面
	 */
	private Fragment otherFragment;

	/**
	 * 移除其它界面，回到主界面
	 */
	public void backMainFragment() {
		// Expects otherFragment to hold the screen added by buildFragment. Clearing it afterwards
		// records that no sub-screen is open.
		FragmentTransaction t = getSupportFragmentManager()
				.beginTransaction();
		t.remove(otherFragment);
		t.show(mainFragment);
		t.commit();
		otherFragment = null;
	}

	/**
	 * Every fragment gets the trade, context key and config, plus Paymodes when given. With
	 * isReplace false nothing is hidden, which is how the main fragment itself is added.
	 * commitAllowingStateLoss lets this run from network callbacks even after state was saved.
	 */
	void buildFragment(Fragment fragment, Paymodes paymodes, boolean isReplace) {
		try {
			// Set on every call, including the one for the main fragment; each later sub-screen
			// overwrites it.
			otherFragment = fragment;
			Bundle args = new Bundle();
			args.putSerializable("TradeinfoTAG", mTradeInfo);
			args.putString("lepay_context", contextKey);
			args.putSerializable("lepay_config", config);

			if (null != paymodes) {
				args.putSerializable("PaymodesTAG", paymodes);
			}

			fragment.setArguments(args);
			FragmentTransaction t = getSupportFragmentManager()
					.beginTransaction();
			t.add(ResourceUtil.getIdResource(context, "lepay_content"),
					fragment);
			if (isReplace) {
				t.hide(mainFragment);
			}
			t.commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 验证数据的有效性，避免空指针NPE
	 * 
	 */
	void checkData() {
		// Each extra is copied only when present, so a missing key leaves its field as it was
		// (null at first).
		Intent intent = getIntent();
		if (intent.hasExtra("lepayinfo")) {
			lepayinfo = intent.getStringExtra("lepayinfo");
		}

		if (intent.hasExtra("lepay_config")) {
			config = (LePayConfig) intent.getSerializableExtra("lepay_config");
		}
		if (intent.hasExtra("lepay_context")) {
			contextKey = intent.getStringExtra("lepay_context");
		}

		// Built here because contextKey is known only after the intent has been read.
		cardPayHelper = new CardPayHelper(this, contextKey);
	}

	/**
	 * 轮询会尝试5次，每次间隔2秒
	 * 
	 * @param merchant_business_id
	 * @param isShowWaitingFail
	 * @param price
	 * @param payResultCallBack
	 */
	void getOrderStateTimerTask(final String orderNo,
			final String merchant_business_id, final String channelId,
			final boolean isShowWaitingFail, final String price,
			final PayResultCallBack payResultCallBack) {
		// Polling trace: loopOrderState sets runCount to 0 and queries at once. Each error 2005
		// posts this runnable. Runs with runCount 0 through 4 each query again and then increment,
		// giving five delayed queries. The next 2005 finds runCount 5 and reports FAILT.
		Runnable runnable = new Runnable() {
			public void run() {
				if (runCount > 4) {
					mProgressDialog.hide();
					if (isShowWaitingFail) {
						hasShowPaySuccess(contextKey, ELePayState.FAILT,
								"\u652f\u4ed8\u5931\u8d25",
								payResultCallBack);
					} else {
						hasShowPaySuccess(contextKey, ELePayState.FAILT,
								"\u652f\u4ed8\u5931\u8d25",
								payResultCallBack);
					}
					return;
				}
				validOrderState(orderNo, merchant_business_id, channelId,
						isShowWaitingFail, price, payResultCallBack);
				runCount++;
			}
		};
		// Two seconds between an error 2005 reply and the next query.
		handler.postDelayed(runnable, 2 * 1000);
	}

	/**
	 * 去绑卡界面
	 * 
	 * @param paymodes
	 */
	public void goToUPPayBind(Paymodes paymodes) {
		HalfUPPayBindFragment bindFragment = new HalfUPPayBindFragment();
		buildFragment(bindFragment, paymodes, true);
	}

	/**
	 * 去快捷支付界面
	 * 
	 * @param paymodes
	 */
	public void goToUPPayQuick(Paymodes paymodes) {
		HalfUPPayQuickFragment upPayQuickFragment = new HalfUPPayQuickFragment();
		buildFragment(upPayQuickFragment, paymodes, true);

	}

	/**
	 * Runs before checkData in onCreate, so payHelper receives whatever contextKey holds at that
	 * moment.
	 */
	void initCardPayHelper() {
		payHelper = new CardPayHelper(context, contextKey);
		mProgressDialog = new MProgressDialog(context);
	}

	/**
	 * 初始化开始界面
	 */
	public void initFragment() {
		// "America" and "hk" select AbroadCashierFragment. The match is case-sensitive, so "HK"
		// falls through to the domestic branch. Needs mTradeInfo to be set.
		String locale = mTradeInfo.getLocale();

		if ("America".equals(locale)) {
			mainFragment = new AbroadCashierFragment();

		} else if ("hk".equals(locale)) {
			mainFragment = new AbroadCashierFragment();
		} else {
			// A custom pay type in the config takes precedence over the standard domestic cashier.
			if (null != config.eCustomPayType) {
				mainFragment = new CustomVideoCashierFragment();
			} else {
				 mainFragment = new HalfCNCashierFragment();
				
				    HalfCNCashierFragment cnCashierFragment=(HalfCNCashierFragment)mainFragment;
				    // When the domestic cashier asks to refresh, the trade is requested again
				    // through cnPay. onResult then builds a new main fragment.
				    cnCashierFragment.setRefreshDataCallback(new RefreshDataCallback() {
						
						@Override
						public void onRefresh(boolean isOk) {
							LOG.logD("onRefresh()");
							if(lepayinfo!=null){
								cnPay(lepayinfo);
							}
						}
					});
			}

		}

		buildFragment(mainFragment, null, false);
	}

	/**
	 * 循环检测订单是否确认支付
	 * 
	 * @param merchant_business_id
	 * @param channelId
	 * @param isShowWaitingFail
	 * @param price
	 *            支付金额
	 * @param payResultCallBack
	 *            接口返回
	 */
	public void loopOrderState(String orderNo, String merchant_business_id, String channelId, boolean isShowWaitingFail, String price, PayResultCallBack payResultCallBack) {
		// Resetting the counter gives each new loop the full set of delayed retries; the first
		// query is sent right away.
		visablePanel(true);
		runCount = 0;
		validOrderState(orderNo, merchant_business_id, channelId, isShowWaitingFail, price, payResultCallBack);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LOG.logD("onActivityResult");
			// A "pay_result" extra (any case of "success") starts polling on the trade's order
			// number. Any other value does nothing. The return keeps the RESULT_OK branch below
			// from running too.
			if(data!=null&&data.hasExtra("pay_result")){
				if ("success".equalsIgnoreCase(data.getExtras().getString("pay_result"))) {
					loopOrderState(mTradeInfo.getLepay_order_no(),
							mTradeInfo.getMerchant_business_id(), null, false,
							mTradeInfo.getPrice(), null);
				}
				return ;
			}
			
			// Results other than RESULT_OK that have no "pay_result" extra are ignored.
			if (resultCode == RESULT_OK) {
				LOG.logD("data:"+data);
				if (data != null) {
					// 此处的信息存放接收支付结果返回信息
					String lepay_payment_no = data.getStringExtra("key_lepay_payment_no");
					LOG.logD("lepay_payment_no:" + lepay_payment_no);
					String merchant_business_id = mTradeInfo
							.getMerchant_business_id();
					String payId = mTradeInfo.getLepay_order_no();
					String price = mTradeInfo.getPrice();
					// The payment number returned by the payment screen is preferred; the trade's
					// order number is the fallback.
					if (!TextUtils.isEmpty(lepay_payment_no)) {
						loopOrderState(lepay_payment_no, merchant_business_id,
								null, false, price, null);
					} else {
						loopOrderState(payId, merchant_business_id, null,false,
								price, null);
					}
				} else {
					payResultState("\u652f\u4ed8\u5931\u8d25",
							PayResultState.payFailt);
				}
			}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed first: initCardPayHelper and the fragment code use this field as their Context.
		context = this;
		setContentView(ResourceUtil.getLayoutResource(this,
				"lepay_cashier_acitivity"));
		initCardPayHelper();
		checkData();
		// Must follow checkData, because payTask reads config and lepayinfo.
		payTask();
		// With multiple tasks the trade comes later (onResult reports the launch then).
		if (mTradeInfo != null) {
			String user_id = mTradeInfo.getUserId();
			String terminal_id = mTradeInfo.getMerchant_business_id();
			String isContinuousmonth = mTradeInfo.getIsContinuousmonth();
			// On the single-task path, paySingleton has already sent a launch event with "0", so
			// this adds a second one with "1".
			LePayAgnesManger.getInstance().addAppLaunch(user_id, terminal_id,
					isContinuousmonth, "1");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Sends the quit event only once a trade is known.
		uploadExitPoint();
	}
	
	private CardPayHelper cardPayHelper;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back reports CANCEL to LePay and finishes through setResult before the key is passed on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LePay lePay = LePay.getInstance(this);
			lePay.finishPay(contextKey, ELePayState.CANCEL,
					"\u7528\u6237\u53d6\u6d88");
			setResult(Activity.RESULT_CANCELED, ELePayState.CANCEL,
					"\u7528\u6237\u53d6\u6d88");
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * 展示支付结果页
	 * 
	 * @param content
	 * @param payResultState
	 */
	public void payResultState(String content, PayResultState payResultState) {
		// Delegates to payHelper. The re-pay callback only logs.
		payHelper.showResultFragment(contextKey, content, payResultState,
				new PayResultCallBack() {

					@Override
					public void onRePay() {
						LOG.logD("payResultState");
					}
				});

	}

	/**
	 * 多任务处理，总方法
	 */
	public void payMultiTask(String payInfo) {
		// The host is chosen first so the trade request goes to the region's server. HK and US
		// both use hkPay; any other country, including null, uses cnPay.
		Constants.NetWorkURl.chooseHost(context, config.eLePayCountry);
		if (ELePayCountry.HK.equals(config.eLePayCountry)) {
			hkPay(payInfo);
		} else if (ELePayCountry.US.equals(config.eLePayCountry)) {
			hkPay(payInfo);
		} else {
			cnPay(payInfo);
		}
	}

	/**
	 * 判断用户的订单支付状态
	 */
	void payOrderStatus() {
		// Order status 1 puts the success result page straight over the main fragment just built.
		if (mTradeInfo.getOrderstatus() == 1) {
			payResultState("\u8ba2\u5355\u5df2\u652f\u4ed8\uff0c\u8bf7\u52ff\u91cd\u590d\u652f\u4ed8",
					PayResultState.paySuccess);
		}
	}

	/**
	 * 单例方式支付
	 */
	void paySingleton() {
		// If the trade manager has no trade for this key, no fragment is shown.
		mTradeInfo = mTradeManager.getTradeInfo(contextKey);
		if (null == mTradeInfo) {
			return;
		}
		initFragment();
		payOrderStatus();
		uploadLaunchPoint();
	}

	private void payTask() {
		if (config.hasMultiTask) {
			payMultiTask(lepayinfo);
		} else {
			paySingleton();
		}
	}

	/**
	 * Always finishes. "ePayStatus" and "content" are the keys LePayEntryActivity relays.
	 */
	private void setResult(int resultCode, ELePayState payStatus, String msg) {
		Intent intent = new Intent();
		intent.putExtra("ePayStatus", payStatus);
		intent.putExtra("content", msg);
		setResult(resultCode, intent);
		finish();
	}

	/**
	 * 国内支付入口
	 * 
	 * @param payInfo 支付参数信息
	 */
	private void cnPay(String payInfo) {
		// Parsed up front so onResult can copy the user, locale and product fields onto the trade.
		final Map<String, String> paramMaps = NetworkUtils
				.extractUrlMaps(payInfo);
		// The trade is requested only when PackageUtils reports that package as not installed;
		// otherwise nothing is requested.
		if (!PackageUtils.isPkgInstalled(this, "com.letv.lepaysdk")) {
			lePayHelper.cnPay(payInfo,
					new TaskListener<Message>() {

						@Override
						public void onFinish(TaskResult<Message> taskResult) {
							Message rsp = taskResult.getResult();
							onResult(rsp, paramMaps);
						}

						@Override
						public void onPreExecute() {
							MProgressDialog.showProgressDialog(context);
						}
					});
		}
	}

	/**
	 * Either a null message or arg1 -1 is treated as a network error. arg1 0 with a TradeInfo
	 * fills in the trade and shows it. For example, arg1 0 with a null obj, or arg1 2, ends with
	 * FAILT and the server's errormsg.
	 */
	private void onResult(Message message, final Map<String, String> paramMaps) {
		MProgressDialog.dismissProgressDialog();
		if (message == null) {
			errorHanlde(message);
			return;
		}
		switch (message.arg1) {
			case -1:
				errorHanlde(message);
				break;
			case 0:
				TradeInfo info = (TradeInfo) message.obj;
				if (null == info) {
					setResult(Activity.RESULT_CANCELED, ELePayState.FAILT, message.getData().getString(
							Result.ResultConstant.errormsg));
					return;
				}
				String person_id = NetworkUtils.keysToValues(paramMaps,
						"merchant_no");// 商户id
				String locale = NetworkUtils.keysToValues(paramMaps,
						"locale");// 语言地区
				String language = NetworkUtils.keysToValues(paramMaps,
						"language");// 语言代码
				String productDesc = NetworkUtils.keysToValues(paramMaps,
						"product_desc");
				String isContinuousmonth = NetworkUtils.keysToValues(paramMaps,
						"isContinuousmonth");
				String productId = NetworkUtils.keysToValues(paramMaps,
						"product_id");// 产品Id
				if (!TextUtils.isEmpty(person_id)) {
					info.setMerchant_no(person_id);
				}
				String userId = NetworkUtils.keysToValues(paramMaps,
						"user_id");					
				info.setUserId(userId);
				info.setLocale(locale);
				info.setLanguage(language);
				info.setProduct_desc(productDesc);
				info.setIsContinuousmonth(isContinuousmonth);
				info.setProduct_id(productId);
				info.setMerchant_no(person_id);

				String terminal_id = info.getMerchant_business_id();
				// The launch event here uses "1", like the one in onCreate.
				LePayAgnesManger.getInstance().addAppLaunch(userId, terminal_id, isContinuousmonth, "1");

				// The trade is stored under contextKey and read back, and its sign goes to the
				// network manager before initFragment creates fragments that will send requests.
				mTradeManager.putTradeInfo(contextKey, info);
				mNetworkManager.setSign(info.getSign());
				mTradeInfo = mTradeManager.getTradeInfo(contextKey);
				initFragment();
				payOrderStatus();
				
				break;

			default:
				setResult(Activity.RESULT_CANCELED, ELePayState.FAILT, message.getData().getString(
						Result.ResultConstant.errormsg));
				break;
		}
	}

	/**
	 * 香港的支付入口
	 * 
	 * @param payInfo
	 */
	private void hkPay(String payInfo) {
		// Same flow as cnPay, through lePayHelper.hkPay, and sharing onResult.
		final Map<String, String> paramMaps = NetworkUtils
				.extractUrlMaps(payInfo);
		String person_id = NetworkUtils.keysToValues(paramMaps,
				"merchant_no");// 商户id
		if (!PackageUtils.isPkgInstalled(this, "com.letv.lepaysdk")) {
			lePayHelper.hkPay(payInfo,
					new TaskListener<Message>() {

						@Override
						public void onFinish(TaskResult<Message> taskResult) {
							Message rsp = taskResult.getResult();
							onResult(rsp, paramMaps);
						}

						@Override
						public void onPreExecute() {
							MProgressDialog.showProgressDialog(context);
						}
					});
		}
	}

	/**
	 * 网络异常处理
	 * 
	 * @param message
	 */
	private void errorHanlde(Message message) {
		ToastUtils.makeText(context, "网络异常");
		// message may be null (see onResult), in which case no error text is returned.
		setResult(Activity.RESULT_CANCELED, ELePayState.NONETWORK,
				message != null ? message.getData().getString(
						Result.ResultConstant.errormsg) : null);
	}

	void uploadExitPoint() {
		if (mTradeInfo == null) return;
		String user_id = mTradeInfo.getUserId();
		LePayAgnesManger.getInstance().addAppQuit(user_id);
	}

	/**
	 * 收银台启动埋点到agnes
	 */
	void uploadLaunchPoint() {
		// Needs mTradeInfo. paySingleton calls this only after its null check.
		String user_id = mTradeInfo.getUserId();
		String terminal_id = mTradeInfo.getMerchant_business_id();
		String isContinuousmonth = mTradeInfo.getIsContinuousmonth();
		LePayAgnesManger.getInstance().addAppLaunch(user_id, terminal_id,
				isContinuousmonth, "0");
	}

	public void visablePanel(boolean isShow) {
		LOG.logI("visablePanel＝" + isShow);
		if (!isShow) {
			mProgressDialog.hide();
		} else {
			mProgressDialog.show();
		}
	}

	/**
	 * 验证订单状态
	 * 
	 * @param merchant_business_id
	 * @param channelId
	 * @param isShowWaitingFail
	 * @param payResultCallBack
	 */
	void validOrderState(final String orderNo,
			final String merchant_business_id, final String channelId,
			final boolean isShowWaitingFail, final String price,
			final PayResultCallBack payResultCallBack) {
		// An OK query reports success with the price as the message. Error 2005 schedules another
		// query. Any other code, or no code at all, shows the failure page unless
		// payHelper.hasToast is set, then hides the dialog.
		payHelper.queryOrderState(orderNo, merchant_business_id, channelId,
				new TaskListener<Bundle>() {

					@Override
					public void onFinish(final TaskResult<Bundle> taskResult) {
						if (taskResult.isOk()) {
							visablePanel(false);
							hasShowPaySuccess(contextKey, ELePayState.OK,
									price, null);
						} else {
							Bundle rsp = taskResult.getResult();
							if (rsp.containsKey(Result.ResultConstant.errorcode)) {
								int errorcode = rsp
										.getInt(Result.ResultConstant.errorcode);
								switch (errorcode) {
									case 2005:
										// 稍后再次查询
										getOrderStateTimerTask(orderNo,
												merchant_business_id,
												channelId, isShowWaitingFail,
												price, payResultCallBack);
										break;
									case 1029:
										if (!payHelper.hasToast) {
											payResultState(taskResult.getDesc(),
													PayResultState.payFailt);
										}
										visablePanel(false);
										break;
									default:
										if (!payHelper.hasToast) {
											payResultState(taskResult.getDesc(),
													PayResultState.payFailt);
										}

										visablePanel(false);

										break;
								}
							} else {
								if (!payHelper.hasToast) {
									payResultState("\u652f\u4ed8\u5931\u8d25",
											PayResultState.payFailt);
								}
								visablePanel(false);
							}
						}
					}

					@Override
					public void onPreExecute() {
					}
				});
	}

	/**
	 * Starts from a given count. For example, 3 leaves two delayed queries (at counts 3 and 4)
	 * before the failure at 5.
	 */
	public void loopOrderState(String orderNo, String merchant_business_id,
			String channelId, boolean isShowWaitingFail, String price,
			PayResultCallBack payResultCallBack, int runCount) {
		visablePanel(true);
		this.runCount = runCount;
		validOrderState(orderNo, merchant_business_id, channelId,
				isShowWaitingFail, price, payResultCallBack);
	}

	/**
	 * When the config flag is set, this shows the success page whatever payStatus is. Otherwise it
	 * reports to LePay and finishes.
	 */
	private void hasShowPaySuccess(String orderno, ELePayState payStatus,
			String msg) {
		if (config.hasShowPaySuccess) {
			payResultState(msg, PayResultState.paySuccess);
		} else {
			LePay lePay = LePay.getInstance(HalfCashierAcitivity.this);
			lePay.finishPay(orderno, payStatus, msg);
			setResult(Activity.RESULT_OK, payStatus, msg);
		}
	}

	/**
	 * With the success page enabled, FAILT shows the failure page and any other state shows
	 * success. Without it, the status goes to LePay keyed by orderno (callers pass contextKey) and
	 * the activity finishes with RESULT_OK, even for FAILT.
	 */
	public void hasShowPaySuccess(String orderno, ELePayState payStatus,
			String msg, PayResultCallBack payResultCallBack) {
		visablePanel(false);
		if (config.hasShowPaySuccess) {
			if (ELePayState.FAILT.equals(payStatus)) {
				payResultState(msg, PayResultState.payFailt);
			} else {
				payResultState(msg, PayResultState.paySuccess);
			}
		} else {
			LePay lePay = LePay.getInstance(HalfCashierAcitivity.this);
			lePay.finishPay(orderno, payStatus, msg);
			setResult(Activity.RESULT_OK, payStatus, msg);
		}
	}

	/**
	 * Only resets the counter and shows the dialog; no query is sent.
	 */
	public void unPayvalidOrderState(String contextKey) {
		runCount = 0;
		visablePanel(true);
	}
}
