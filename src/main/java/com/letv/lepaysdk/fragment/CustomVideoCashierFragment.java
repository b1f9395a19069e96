/*
 * Runs one Alipay or WeChat payment for the trade held in the base fragment, without showing a
 * list of pay methods. onActivityCreated builds the pay helpers and picks the first entry of the
 * trade's pay list that matches config.eCustomPayType. It then requests a pay order through
 * ThreadUtil.execUi, whose didCommandFinishInvokeMainThread step acts on the reply. That reply is
 * handed to the Alipay or WeChat SDK, opens a contract URI and waits for a broadcast, or starts
 * polling the order state every 3 seconds through validOrderState and getOrderStateTimerTask.
 * Every outcome ends in hasShowPaySuccess or cardPayHelper.showPayStatus2, and runCount, handler
 * and alipay_lepay_payment_no are shared by the polling, the waiting dialog and the receiver.
 */
package com.letv.lepaysdk.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.letv.lepaysdk.ECustomPayType;
import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePay;
import com.letv.lepaysdk.alipay.AliPay;
import com.letv.lepaysdk.alipay.AliPayCallback;
import com.letv.lepaysdk.alipay.AliPayResult;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.LePaySDKException;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.ThreadUtil;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.LePayCustomDialog;
import com.letv.lepaysdk.view.MProgressDialog;
import com.letv.lepaysdk.wxpay.WXPay;
import com.letv.lepaysdk.wxpay.WXPayCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;

import org.json.JSONObject;

/**
 * 自定义支付控件：支付宝 , 微信
 */

public class CustomVideoCashierFragment extends BaseFragment implements View.OnKeyListener {
	/**
	 * mAliPay, mWxPay, cardPayHelper and mProgressDialog are created in initPayType, so they are
	 * null until onActivityCreated has run.
	 */
	private AliPay mAliPay;
	private WXPay mWxPay;
	private CardPayHelper cardPayHelper;
	private MProgressDialog mProgressDialog;
	private ImageView ivProgress;
	/**
	 * Payment number taken from the create-pay reply; the polling paths pass it as both the order
	 * number and the payment number, and the receiver only polls when it is non-empty.
	 */
	private String alipay_lepay_payment_no;
	/**
	 * One receiver instance is reused: it is registered only in the "46" branch and unregistered
	 * in onReceive, in onDestroy and before each re-registration.
	 */
	private MyBroadcastReciver myBroadcastReciver = new MyBroadcastReciver();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public int getLayoutResourceId() {
		return ResourceUtil.getLayoutResource(getActivity(), "lepay_custom_videocashier_fragment");
	}


	@Override
	public void initView() {
		super.initView();
	}


	@Override
	public void reInitSkin() {
		super.reInitSkin();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * initPayType has to run first because initText and payCallBacks use the objects it creates;
	 * initText starts the order request, and payCallBacks attaches the SDK callbacks that handle
	 * the later pay result.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initPayType();
		initText();
		payCallBacks();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (ivProgress != null) {
			ivProgress.clearAnimation();
		}
		// Drops any poll runnable still queued by getOrderStateTimerTask, so no order query starts
		// after the fragment is gone.
		handler.removeCallbacksAndMessages(null);
		// The receiver may already have been unregistered by onReceive, or never registered;
		// unregisterReceiver then throws, and the exception is only printed.
		try {
			getActivity().unregisterReceiver(myBroadcastReciver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initPayType() {
		mAliPay = new AliPay();
		mWxPay = WXPay.getInstance(getActivity());
		cardPayHelper = new CardPayHelper(context, contextKey);

		mProgressDialog = new MProgressDialog(context);
	}

	/**
	 * The spinning image is hidden again only when the order reply arrives with arg1 0 or 1033.
	 */
	private void initProgressBar() {
		ivProgress = (ImageView) findViewById(ResourceUtil.getIdResource(context, "lepay_progess_image"));
		ivProgress.setVisibility(View.VISIBLE);
		Animation operatingAnim = AnimationUtils.loadAnimation(context, ResourceUtil.getAnimResource(context, "lepay_progressdialog_anim"));
		ivProgress.startAnimation(operatingAnim);
	}

	private void payCallBacks() {
		mAliPay.setAliPayCallback(new AliPayCallback() {

			@Override
			public void aliPayCalledBack(String rawResult) {
				// "9000" reports OK with the trade price, "4000" only toasts and leaves the screen
				// open, and any other status reports FAILT with the SDK's result text.
				LOG.logI("支付宝" + rawResult);
				AliPayResult aliPayResult = new AliPayResult(getActivity(), rawResult);
				String resultStatus = aliPayResult.getStaus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					cardPayHelper.showPayStatus2(contextKey, ELePayState.OK, mTradeInfo.getPrice());
				} else if (TextUtils.equals(resultStatus, "4000")) {
					ToastUtils.makeText(context, "支付宝钱包未安装，请下载安装！");
				} else {
					String describe = aliPayResult.getResult();
					cardPayHelper.showPayStatus2(contextKey, ELePayState.FAILT, describe);
				}
			}
		});
		mWxPay.setCallback(new WXPayCallback() {
			@Override
			public void wxPayCallback(BaseResp baseResp) {
				// errCode 0 goes through hasShowPaySuccess; any other code reports FAILT with
				// errStr, or with a default message when errStr is empty.
				if (baseResp.errCode != 0) {
					cardPayHelper.showPayStatus2(contextKey, ELePayState.FAILT, TextUtils.isEmpty(baseResp.errStr) ? "支付失败" : baseResp.errStr);
				} else {
					hasShowPaySuccess(contextKey, ELePayState.OK, mTradeInfo.getPrice());
				}
			}
		});
	}

	/**
	 * 支付成功界面
	 */
	private void hasShowPaySuccess(String contextKey, ELePayState estart, String price) {
		// With config.hasShowPaySuccess the status page is shown. Otherwise the result goes to
		// LePay.finishPay and the activity closes with RESULT_OK for every estart, including FAILT
		// and WAITTING from a polling timeout.
		if (config.hasShowPaySuccess) {
			cardPayHelper.showPayStatus2(contextKey, estart, price);
		} else {
			LePay.getInstance(getActivity()).finishPay(contextKey, estart, price);
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		}
	}


	/**
	 * 查询订单状态 保险
	 */
	void validOrderState(final String lepay_order_no, final String merchant_business_id, final String lepay_payment_no, final boolean isShowWaitingFail) {
		// Queries the order once. A successful task reports OK, and error code 2005 schedules
		// another query 3 seconds later. Any other error, or a bundle without an error code,
		// reports FAILT with the task description unless cardPayHelper.hasToast is set.
		// lepay_payment_no and isShowWaitingFail are only handed on to the next poll.
		cardPayHelper.queryOrderState(lepay_order_no, merchant_business_id, null, new TaskListener<Bundle>() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onFinish(TaskResult<Bundle> task) {
				//任务完成
				if (task.isOk()) {
					//支付成功
					hasShowPaySuccess(contextKey, ELePayState.OK, mTradeInfo.getPrice());
				} else {
					// 任务失败
					Bundle bundle = task.getResult();
					if (bundle.containsKey(Result.ResultConstant.errorcode)) {
						int dd = bundle.getInt(Result.ResultConstant.errorcode);
						if (dd == 2005) {
							//轮询取结果
							getOrderStateTimerTask(lepay_order_no, merchant_business_id, lepay_payment_no, isShowWaitingFail);
						} else {
							if (!cardPayHelper.hasToast) {
								cardPayHelper.showPayStatus2(contextKey, ELePayState.FAILT, task.getDesc());
							}
						}
					} else {
						if (!cardPayHelper.hasToast) {
							cardPayHelper.showPayStatus2(contextKey, ELePayState.FAILT, task.getDesc());
						}
					}
				}
			}
		});
	}

	/**
	 * handler and runCount are shared by every poll chain; callers reset runCount to 0 before the
	 * first validOrderState, so each chain starts with a fresh budget.
	 */
	final Handler handler = new Handler();
	int runCount = 0;

	/**
	 * Each call posts one runnable, and the chain continues only while queries keep returning
	 * 2005. From runCount 0, runs 1 to 11 query and raise runCount to 11, so run 12 (after about
	 * 36 s of delays) stops and reports FAILT when isShowWaitingFail is true, WAITTING otherwise.
	 */
	void getOrderStateTimerTask(final String lepay_order_no, final String merchant_business_id, final String lepay_payment_no, final boolean isShowWaitingFail) {
		// 每隔3s执行一次run
		Runnable run = new Runnable() {
			@Override
			public void run() {
				// A null activity means the fragment is detached; the chain then ends without
				// showing any status.
				if (getActivity() == null) {
					return;
				}
				if (runCount > 10) {
					mProgressDialog.hide();
					if (isShowWaitingFail) {
						hasShowPaySuccess(contextKey, ELePayState.FAILT, mTradeInfo.getPrice());
					} else {
						hasShowPaySuccess(contextKey, ELePayState.WAITTING, mTradeInfo.getPrice());
					}
				} else {
					validOrderState(lepay_order_no, merchant_business_id, lepay_payment_no, isShowWaitingFail);
					runCount++;
				}
			}
		};
		handler.postDelayed(run, 3 * 1000);
	}

	/**
	 * Collects every installed package name and checks membership; a null package list yields
	 * false.
	 */
	public boolean isAppInstalled(Context context, String packagename) {
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
		List<String> packageNames = new ArrayList<String>();
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				String packName = packageInfos.get(i).packageName;
				packageNames.add(packName);
			}
		}
		return packageNames.contains(packagename);
	}

	/**
	 * Only the first matching pay mode starts a request: the Alipay type accepts pay types "1",
	 * "46" and "47", the WeChat type only "2". If nothing matches, no request is made and the
	 * progress image keeps spinning.
	 */
	void initText() {
		initProgressBar();
		List<Paymodes> paylist = mTradeInfo.getPaylist();
		String lepay_order_no = mTradeInfo.getLepay_order_no();
		String merchant_business_id = mTradeInfo.getMerchant_business_id();
		for (Paymodes paymodes : paylist) {
			String paytype = paymodes.getPay_type();
			if (ECustomPayType.Alipay.equals(config.eCustomPayType) && ("1".equals(paytype) || paytype.equals("46") || paytype.equals("47"))) {
				alipayWxPay(paymodes, lepay_order_no, merchant_business_id);
				break;
			} else if (ECustomPayType.WX.equals(config.eCustomPayType) && "2".equals(paytype)) {
				alipayWxPay(paymodes, lepay_order_no, merchant_business_id);
				break;
			}
		}
	}

	/**
	 * Consumes every key, and the back key also closes the activity.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		//监听返回事件
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			getActivity().finish();
		}
		return true;
	}

	private void alipayWxPay(final Paymodes paymodes, final String lepay_order_no, final String merchant_business_id) {
		ThreadUtil.execUi(new ThreadUtil.IThreadTask() {

			// Shared by both steps. It starts as an empty Message so the exception path can still
			// set arg1 to -1, which falls through to the generic network-error branch and finishes
			// the activity.
			Message msg = new Message();

			@Override
			public void didCommand() {
				try {
					String type = paymodes.getPay_type();
					// "46" requests a contract, "47" and channel "57" create a quick pay with the
					// bind id, and everything else creates a plain pay order.
					if ("46".equals(type)) {
						//支付宝签约
						msg = mNetworkManager.requestAliPayContract(paymodes.getChannel_id(), lepay_order_no, merchant_business_id);

					} else if ("47".equals(type)) {
						//支付宝快捷支付
						msg = mNetworkManager.createQuickPay(paymodes.getChannel_id(), lepay_order_no, merchant_business_id, paymodes.getBind_id());
					} else {
						if ("57".equals(paymodes.getChannel_id())) {
							msg = mNetworkManager.createQuickPay(paymodes.getChannel_id(), lepay_order_no, merchant_business_id, paymodes.getBind_id());
						} else {
							msg = mNetworkManager.createPay(paymodes.getChannel_id(), lepay_order_no, merchant_business_id, null, null, null);
						}
					}
				} catch (LePaySDKException e) {
					msg.arg1 = -1;
					String errormsg = "网络异常";
					msg.getData().putString(Result.ResultConstant.errormsg, errormsg);
					e.printStackTrace();
				}

			}


			@Override
			public void didCommandFinishInvokeMainThread() {
				// arg1 0 is the normal reply; a null obj there carries only an error message,
				// which is toasted.
				if (msg.arg1 == 0) {
					ivProgress.setVisibility(View.GONE);
					if (msg.obj == null) {
						String errormsg = msg.getData().getString(Result.ResultConstant.errormsg);
						ToastUtils.makeText(context, errormsg);
						return;
					}

					JSONObject e = (JSONObject) msg.obj;
					// "content" holds the pay request for the SDK or, for "46", the URI to open.
					String requestInfo = e.optString("content");

					String paytype = paymodes.getPay_type();
					alipay_lepay_payment_no = e.optString("lepay_payment_no");
					if ("1".equals(paytype)) {
						mAliPay.pay("didCommandFinishInvokeMainThread@CustomVideoCashierFragment", getActivity(), paymodes.getChannel_id(), requestInfo);
					} else if ("2".equals(paytype)) {
						//微信支付
						if (mWxPay.isWXAppInstalled()) {
							//判断是否支持微信支付
							if (mWxPay.isSupportWXPay()) {
								//调用微信支付
								String str = URLDecoder.decode(requestInfo);
								mWxPay.wxpay(str);
							} else {
								ToastUtils.makeText(context, getString(ResourceUtil.getStringResource(getActivity(), "lepay_activity_wx_versions_nonsupport")));
							}
						} else {
							ToastUtils.makeText(context, "您还没安装微信");
							getActivity().finish();
						}
					} else if ("46".equals(paytype)) {
						//支付宝签约
						if (isAppInstalled(context, "com.eg.android.AlipayGphone")) {
							// Unregistering first keeps the single receiver from being registered
							// twice when this branch runs again.
							try {
								getActivity().unregisterReceiver(myBroadcastReciver);
							} catch (Exception e2) {
								e2.printStackTrace();
							}
							try {
								IntentFilter intentFilter = new IntentFilter();
								intentFilter.addAction("cn.lepaysdk.alipay.action.broadcast");
								// The receiver is registered before the URI is opened so the
								// result broadcast is not missed; RECEIVER_NOT_EXPORTED keeps
								// broadcasts from other apps out.
								ContextCompat.registerReceiver(getActivity(), myBroadcastReciver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
								Uri uri = Uri.parse(requestInfo + "&is_allowed_jumpout=1");// url为你要链接的地址
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(intent);

							} catch (Exception e2) {
								e2.printStackTrace();
							}
						} else {
							ToastUtils.makeText(context, getString(ResourceUtil.getStringResource(getActivity(), "lepay_activity_alipay_no_install")));

						}
					} else if ("47".equals(paytype)) {
						//支付宝快捷支付
						String merchant_business_id = mTradeInfo.getMerchant_business_id();
						// Polling starts at once and asks for WAITTING rather than FAILT when the
						// retries run out.
						runCount = 0;
						validOrderState(alipay_lepay_payment_no, merchant_business_id, alipay_lepay_payment_no, false);
					} else {
						if ("57".equals(paymodes.getChannel_id())) {
							String merchant_business_id = mTradeInfo.getMerchant_business_id();
							runCount = 0;
							validOrderState(alipay_lepay_payment_no, merchant_business_id, alipay_lepay_payment_no, false);
						} else {
							ToastUtils.makeText(context, "不支持此支付方式");
						}
					}
				} else if (msg.arg1 == 1) {
					// arg1 1 carries its own error message, which is shown before the activity
					// closes.
					String errormsg = msg.getData().getString(Result.ResultConstant.errormsg);
					ToastUtils.makeText(context, errormsg);
					getActivity().finish();
				} else if (msg.arg1 == 1033 && "47".equals(paymodes.getPay_type())) {
					ivProgress.setVisibility(View.GONE);
					try {
						if (msg.obj != null) {
							JSONObject e = (JSONObject) msg.obj;
							alipay_lepay_payment_no = e.optString("lepay_payment_no");
						}
					} catch (EmptyStackException e) {
						e.printStackTrace();
					}
					showWaitingDialog();
				} else {
					ToastUtils.makeText(context, "网络异常");
					getActivity().finish();
				}
			}
		});
	}


	/**
	 * 等待用户输入验证码
	 */
	public void showWaitingDialog() {
		View contView = View.inflate(context, ResourceUtil.getLayoutResource(context, "lepay_pay_waiting"), null);
		TextView tv_state = (TextView) contView.findViewById(ResourceUtil.getIdResource(context, "lepay_tv_state"));
		TextView tv_stateDes = (TextView) contView.findViewById(ResourceUtil.getIdResource(context, "lepay_tv_stateDes"));
		TextView tv_ok = (TextView) contView.findViewById(ResourceUtil.getIdResource(context, "lepay_tv_ok"));
		tv_state.setText("您将收到一条确认支付短信，\n请回复验证码完成支付！");
		tv_stateDes.setText("支付前请不要关闭窗口");
		tv_ok.setText("查看支付结果");
		LePayCustomDialog.Builder dialogbuilder = new LePayCustomDialog.Builder(context);
		dialogbuilder.setContentView(contView);
		final LePayCustomDialog dialog = dialogbuilder.create();
		// The dialog has no close button and ignores outside touches, so this button is the way
		// out; it polls with isShowWaitingFail true, so a timeout reports FAILT instead of
		// WAITTING.
		tv_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				String merchant_business_id = mTradeInfo.getMerchant_business_id();
				runCount = 0;
				validOrderState(alipay_lepay_payment_no, merchant_business_id, alipay_lepay_payment_no, true);
			}
		});

		dialogbuilder.hideCloseButton();
		dialog.setCanceledOnTouchOutside(false);//外部点击无效
		dialogbuilder.getTv_Title().setVisibility(View.GONE);
		dialog.show();
	}

	private class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("cn.lepaysdk.alipay.action.broadcast")) {
				String alipay_trade_status = intent.getStringExtra("alipay_trade_status");
				if (alipay_trade_status.equals("success")) {
					// With a known payment number the order state is polled before reporting;
					// without one, the broadcast alone counts as success.
					if (!TextUtils.isEmpty(alipay_lepay_payment_no)) {
						String merchant_business_id = mTradeInfo.getMerchant_business_id();
						runCount = 0;
						validOrderState(alipay_lepay_payment_no, merchant_business_id, alipay_lepay_payment_no, false);
					} else {
						hasShowPaySuccess(contextKey, ELePayState.OK, mTradeInfo.getPrice());
					}
				} else {
					cardPayHelper.showPayStatus2(contextKey, ELePayState.FAILT, "支付失败");
				}
			}
			// Unregistering here means each registration handles one broadcast, even one with
			// another action; onDestroy's later unregister then throws and is caught.
			getActivity().unregisterReceiver(this);
		}
	}
}
