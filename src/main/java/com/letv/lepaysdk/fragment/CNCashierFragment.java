/*
 * Runs the cashier screen of the payment SDK: it lists the order's payment modes, lets the user
 * pick one, starts that mode's payment and then polls the server until the order is paid, fails or
 * the poll limit runs out. onActivityCreated builds one row per supported mode from the sorted pay
 * list, and the next button passes the chosen row's index through onItemSelectedClick to a
 * per-type handler. Those handlers use SMS-code card payments via CardPayHelper, app payments via
 * AliPay, WXPay, UnionPay or CoolPadEncryptUtils, or separate activities for card, phone-bill and
 * pay-for-another flows. Routes that confirm a payment end in validOrderState, which repeats
 * queryOrderState every two seconds while the server answers 2005, with runCount as the shared
 * retry counter. Results reach the host through hasShowPaySuccess, either as a status screen or as
 * finishPay plus setResult.
 */
package com.letv.lepaysdk.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePay;
import com.letv.lepaysdk.LePayAgnesManger;
import com.letv.lepaysdk.activity.OldCreditCardPayActivity;
import com.letv.lepaysdk.activity.OldDebitCardPayActivity;
import com.letv.lepaysdk.activity.PayforAnotherActivity;
import com.letv.lepaysdk.activity.PhoneBillPayPreActivity;
import com.letv.lepaysdk.activity.ProtocolActivity;
import com.letv.lepaysdk.alipay.AliPay;
import com.letv.lepaysdk.alipay.AliPayCallback;
import com.letv.lepaysdk.alipay.AliPayResult;
import com.letv.lepaysdk.callback.CheckCardTypeListener;
import com.letv.lepaysdk.callback.OnPayResultListener;
import com.letv.lepaysdk.callback.PayResultCallBack;
import com.letv.lepaysdk.callback.RefreshDataCallback;
import com.letv.lepaysdk.callback.WXQuikPayCallback;
import com.letv.lepaysdk.model.CardPayInfo;
import com.letv.lepaysdk.model.CardTypeInfo;
import com.letv.lepaysdk.model.LepayConfigManager;
import com.letv.lepaysdk.model.PayCard;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.LePaySDKException;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.BitmapUtils;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.StringUtil;
import com.letv.lepaysdk.utils.ThreadUtil;
import com.letv.lepaysdk.utils.ThreadUtil.IThreadTask;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.ClearEditText;
import com.letv.lepaysdk.view.LePayActionBar;
import com.letv.lepaysdk.view.LePayCustomDialog;
import com.letv.lepaysdk.view.MProgressDialog;
import com.letv.lepaysdk.view.MontmorilloniteLayer;
import com.letv.lepaysdk.view.SelectDialog;
import com.letv.lepaysdk.view.UPPayExtView;
import com.letv.lepaysdk.wxpay.WXPay;
import com.letv.lepaysdk.wxpay.WXPayCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.unionpay.UPPayAssistEx;

import jdpay.CoolPadEncryptUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EmptyStackException;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * State is kept in fields shared across callbacks: the tapped row (selectItemView), the row whose
 * SMS countdown runs (hasSendMesageItemView), the SMS session data (cardPayInfo, sendby), the poll
 * counter runCount and the displayed price. Many methods rely on state left by an earlier step;
 * for example requestBindedCardPay needs the cardPayInfo that a prior checkCode(true) stored.
 */
public class CNCashierFragment extends BaseFragment {

	private LePayActionBar mActionBar;

	private TextView lepay_cashier_trade_no, lepay_cashier_moeny, lepay_no_title, lepay_cashier_moeny_title, lepay_cashier_moeny_union;

	private LinearLayout lepay_cashier_paytype_list, lepay_cashier_more_list;

	private CheckBox lepay_continuous_monthly_checkbox;

	/**
	 * selectItemView is the row last tapped by the user and is the only place the entered SMS code
	 * is read from; it stays null until a row is tapped, even when createViews preselects the
	 * first row. hasSendMesageItemView marks the row whose SMS countdown is running and doubles as
	 * the lock that refuses further code requests.
	 */
	private View lepay_ll_cashier, selectItemView, hasSendMesageItemView, lepay_cashier_sview, lepay_cashier_trade_area;

	private TextView lepay_cashier_next, lepay_actionbar_main_title;

	private ProgressBar progressBar;

	private RelativeLayout rl_leypay_ok,lepay_cashier_one_orderinfo,lepay_cashier_more_orderinfo;

	/**
	 * Set from getActivity() in onCreate, so it is available to onActivityCreated and every later
	 * handler; view lookups, toasts and helpers all use it.
	 */
	private Context context;

	/**
	 * Registered only on the Alipay contract path in alipayWxPay; it unregisters itself after one
	 * broadcast, which is why onDestroy wraps its own unregister in a try.
	 */
	private MyBroadcastReciver myBroadcastReciver = new MyBroadcastReciver();

	/**
	 * Payment number from the last createPay-style response; the broadcast receiver, the waiting
	 * dialog and the 47 and channel 57 branches poll with it.
	 */
	private String alipay_lepay_payment_no;

	/**
	 * Recreated by every startTimer call; onDestroy cancels only the instance held here at that
	 * moment.
	 */
	private MessageCountTimer mMessageTimer;

	/**
	 * Set through setRefreshDataCallback; only the onRePay hook of the poll started in onResume
	 * uses it, asking the host to refresh with true.
	 */
	public RefreshDataCallback refreshDataCallback;

	private MProgressDialog mProgressDialog;

	private AliPay mAliPay;

	private WXPay mWxPay;
	/**
	 * Amount reported as the data of a successful result. It starts as "0", is set from the trade
	 * info in onActivityCreated, and for monthly orders may switch to an auto-renew price when
	 * mode 368 or 369 is chosen.
	 */
	private String price = "0";

	private MontmorilloniteLayer lepay_cashier_payload_layer;
	/**
	 * lepay_order_no and query_channel are written only by wxQianyue and read by the poll in
	 * onResume, by onActivityResult and by unPayvalidOrderState; merchant_business_id comes from
	 * initViewText. sendby holds the value returned by the risk-control SMS request and is passed
	 * on to queryVerifyCode and pay.
	 */
	private String lepay_order_no,merchant_business_id,sendby,query_channel;

	private TextView lepay_cashier_one_product_count,lepay_cashier_product_name,lepay_cashier_product_desc,lepay_cashier_all_product_count;
	
	private ImageView lepay_cashier_one_imgeview;
	/**
	 * Posts the delayed order-state polls; onDestroy clears its messages so no poll fires after
	 * the fragment is destroyed.
	 */
	final Handler handler = new Handler();
	/**
	 * Shared retry counter for getOrderStateTimerTask: callers reset it to 0 before a fresh poll,
	 * and the poll gives up once it exceeds 15.
	 */
	int runCount = 0;

	@Override
	public int getLayoutResourceId() {
		// Resolves the layout by its name through ResourceUtil rather than a generated R id; every
		// view lookup below works the same way.
		return ResourceUtil.getLayoutResource(getActivity(), "lepay_fragment_cn_cashier");
	}

	@Override
	public void initView() {
		super.initView();

		// All lookups go through ResourceUtil by name and need context, which onCreate has set by
		// this point.
		lepay_cashier_sview = findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_sview"));
		lepay_ll_cashier = findViewById(ResourceUtil.getIdResource(context, "lepay_ll_cashier"));
		mActionBar = (LePayActionBar) findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_actionbar"));
		lepay_actionbar_main_title = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_actionbar_main_title"));
		mActionBar.setLeftButtonVisable(View.VISIBLE);

		lepay_cashier_trade_no = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_trade_no"));
		lepay_cashier_paytype_list = (LinearLayout) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_paytype_list"));
		lepay_cashier_moeny = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_moeny"));
		lepay_cashier_next = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_pay_ok"));

		progressBar = (ProgressBar) findViewById(ResourceUtil.getIdResource(context, "progress"));

		rl_leypay_ok = (RelativeLayout) findViewById(ResourceUtil.getIdResource(context, "rl_leypay_ok"));

		lepay_no_title = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_no_title"));
		lepay_cashier_moeny_title = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_moeny_title"));
		lepay_cashier_moeny_union = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_moeny_union"));
		lepay_cashier_trade_area = findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_trade_area"));
		
		lepay_cashier_one_orderinfo = (RelativeLayout) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_one_orderinfo"));
		// Both product blocks start hidden; showOrderInfo makes at most one of them visible,
		// depending on how many products the order lists.
		lepay_cashier_one_orderinfo.setVisibility(View.GONE);
		
		lepay_cashier_more_orderinfo = (RelativeLayout) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_more_orderinfo"));
		lepay_cashier_more_orderinfo.setVisibility(View.GONE);
		
		lepay_cashier_one_imgeview= (ImageView) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_one_imgeview"));
		
		lepay_cashier_product_name= (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_product_name"));
		// skinMaps must hold parseable color strings for every key used in this class;
		// Color.parseColor throws on a null or malformed value.
		lepay_cashier_product_name.setTextColor(Color.parseColor(skinMaps.get("paytypeColor")));
		
		lepay_cashier_product_desc= (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_product_desc"));
		lepay_cashier_product_desc.setTextColor(Color.parseColor(skinMaps.get("paytypeSubColor")));
		lepay_cashier_one_product_count= (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_one_product_count"));
		
		lepay_cashier_more_list= (LinearLayout) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_more_list"));
		lepay_cashier_all_product_count = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_all_product_count"));
		
		lepay_cashier_payload_layer = (MontmorilloniteLayer) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_payload_layer"));
		mProgressDialog = new MProgressDialog(context);
		
		// Runs after all lookups so every view it fills has already been found.
		showOrderInfo();
		
	}

	@Override
	public void onStart() {
		super.onStart();
		// 全局支付回调
		payCallBacks();
	}

	/**
	 * Attaches result listeners to mAliPay and mWxPay. Both are created in initPayType from
	 * onActivityCreated, which the fragment lifecycle runs before onStart, so they are normally
	 * set by the time this runs; the listeners re-enable the next button and hide the spinner
	 * before acting on the result.
	 */
	private void payCallBacks() {
		if (mAliPay != null) {
			mAliPay.setAliPayCallback(new AliPayCallback() {
				@Override
				public void aliPayCalledBack(String resultStatus) {
					LOG.logI("支付宝" + resultStatus);
					lepay_cashier_next.setClickable(true);
					progressBar.setVisibility(View.GONE);
					// AliPayResult parses the raw status string and getStaus gives the code this
					// branch keys on. The 9000 branch resets runCount and polls with the trade's
					// order number and business id instead of reporting success directly.
					AliPayResult result = new AliPayResult(getActivity(), resultStatus);
					String staus = result.getStaus();

					if (TextUtils.equals(staus, "9000")) { // 支付成功
						runCount = 0;
						visablePanel(true);
						String lepay_order_no = mTradeInfo.getLepay_order_no();
						String merchant_business_id = mTradeInfo.getMerchant_business_id();
						validOrderState(lepay_order_no, merchant_business_id, null, false,null);
					} else if (TextUtils.equals(staus, "4000")) {
						ToastUtils.makeText(context, "支付宝钱包未安装，请下载安装！");
					} else { // 支付失败
						// Every other status reports a failure carrying the parsed result text.
						String resultStr = result.getResult();
						cardPayHelper.showPayStatus(contextKey, ELePayState.FAILT, resultStr);
					}
				}
			});
		}

		if (mWxPay != null) {
			mWxPay.setCallback(new WXPayCallback() {
				@Override
				public void wxPayCallback(BaseResp resp) {
					lepay_cashier_next.setClickable(true);
					progressBar.setVisibility(View.GONE);
					// WeChat errCode 0 is reported as success at once with the current price,
					// without an order-state poll; any other code shows a failure with errStr or a
					// default text.
					if (resp.errCode == 0) {
						hasShowPaySuccess(contextKey, ELePayState.OK, price, null);
					} else {
						cardPayHelper.showPayStatus(contextKey, ELePayState.FAILT, TextUtils.isEmpty(resp.errStr) ? "支付失败" : resp.errStr);
					}
				}
			});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LOG.logD("onActivityResult resultCode: " + resultCode + " requestCode:" + requestCode);
		// Only RESULT_OK and the custom code 19 trigger a poll; any other result, including a
		// cancel, leaves the cashier as it is. The stored order number and business id win when
		// set (wxQianyue and initViewText fill them), otherwise the trade info values are used.
		if (resultCode == Activity.RESULT_OK || resultCode == 19) {
			String orderNo = TextUtils.isEmpty(lepay_order_no) ? mTradeInfo.getLepay_order_no() : lepay_order_no;
			String businessId = TextUtils.isEmpty(merchant_business_id) ? mTradeInfo.getMerchant_business_id() : merchant_business_id;
			runCount = 0;
			visablePanel(true);
			validOrderState(orderNo, businessId, null, false, null);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// hasWxCallback is set by the wxQianyue callback, so this branch runs once when the user
		// comes back from WeChat signing; it is cleared before polling so a later resume does not
		// poll again.
		if (hasWxCallback) {
			lepay_cashier_next.setClickable(false);
			progressBar.setVisibility(View.VISIBLE);
			hasWxCallback = false;
			visablePanel(true);
			// Starting at 13 limits this poll to three retries: runs at 13, 14 and 15 query again
			// and the run that sees 16 reports failure, so at most four queries about two seconds
			// apart. onRePay lets the host reload its data through refreshDataCallback.
			runCount = 13;
			validOrderState(lepay_order_no, merchant_business_id, query_channel, false, new PayResultCallBack() {
				@Override
				public void onRePay() {
					LOG.logD("onRePay()");
					if (refreshDataCallback != null) {
						refreshDataCallback.onRefresh(true);
					}
				}
			});
		} else {
			// A normal resume re-enables the next button and hides the spinner, undoing the state
			// left behind when the user switched to another app.
			lepay_cashier_next.setClickable(true);
			progressBar.setVisibility(View.GONE);
		}
	}

	private boolean hasWxCallback = false;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// price must be read before createViews, which writes it into the amount label.
		// initPayType creates the payment objects onStart needs, and initCardPayHelper runs last,
		// so payHelper and cardPayHelper end up as the same new helper, replacing the one
		// initPayType created.
		price = mTradeInfo.getPrice();
		createViews(hasFilterType());
		initPayType();
		initViewText();
		setlistener();
		initCardPayHelper();
	}

	private void initPayType() {
		mAliPay = new AliPay();
		mWxPay = WXPay.getInstance(getActivity());
		cardPayHelper = new CardPayHelper(context, contextKey);
	}

	private void initViewText() {
		// An empty configured title falls back to the bundled string resource.
		if(!TextUtils.isEmpty(config.lepaymentCenterTitle)){
			mActionBar.setTitle(config.lepaymentCenterTitle);
		}else{
			mActionBar.setTitle(getString(ResourceUtil.getStringResource(context, "lepay_leshi_pay")));
		}
		lepay_cashier_next.setText( ResourceUtil.getStringResource(context, "lepay_activity_btn_next"));

		String trade_no = mTradeInfo.getMerchant_no();
		lepay_cashier_trade_no.setText(TextUtils.isEmpty(trade_no)?"":trade_no);
		merchant_business_id = mTradeInfo.getMerchant_business_id();
	}

	private void setlistener() {
		mActionBar.setLeftButtonOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Back on the action bar reports a cancel both to LePay.finishPay and to the host
				// through setResult with RESULT_CANCELED.
				LePay.getInstance(getActivity()).finishPay(contextKey, ELePayState.CANCEL, "用户取消");
				// 通知跳转去对应的回调
				setResult(Activity.RESULT_CANCELED, ELePayState.CANCEL, "用户取消");
			}
		});
		mActionBar.setRightButtonOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		lepay_cashier_next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				// The tag holds the index of the chosen row in the sorted pay list: null when no
				// row was built, -1 when the first row was left unselected, otherwise a row index.
				Object tag = view.getTag();
				if (tag == null) {
					Toast.makeText(context, "请选择支付类型", Toast.LENGTH_SHORT).show();;
					return;
				}
				
				String isContinuousmonth = mTradeInfo.getIsContinuousmonth();
				// For continuous monthly orders the agreement checkbox must be ticked; the
				// checkbox only exists in that case, because inflaterContinuousmontView is called
				// only when the flag is "1".
				if (isContinuousmonth != null && isContinuousmonth.equals("1") && !lepay_continuous_monthly_checkbox.isChecked()) {
					Toast.makeText(context, "请同意连续包月服务协议", Toast.LENGTH_SHORT).show();
					return;
				}
				
				int position = (Integer) tag;
				onItemSelectedClick(position);
			}
		});
	}

	/**
	 * First step of a bound-card payment: submits the SMS code with sendby via queryVerifyCode,
	 * which calls validPayOk on success; the phone number comes from the pay mode. The overlay is
	 * shown here and hidden by the failure branches downstream.
	 */
	void bindeCardPay(Paymodes paymodes, String verifycode, String dd_vertify_code) {
		String lepay_order_no = mTradeInfo.getLepay_order_no();
		String merchant_business_id = mTradeInfo.getMerchant_business_id();
		String phone_no = paymodes.getPhone_no();
		visablePanel(true);
		queryVerifyCode(lepay_order_no, merchant_business_id, phone_no, verifycode, dd_vertify_code);
		LePayAgnesManger.getInstance().addClick_version_pay("1.2", "1", lepay_cashier_next.getText().toString(), paymodes.getPay_type(),paymodes.getName());
	}

	/**
	 * Goes straight to validPayOk without the queryVerifyCode step; toBindedunPay passes the
	 * entered code as dd_vertify_code, and that value fills both code arguments.
	 */
	void bindunPayCardPay(Paymodes paymodes, String verifycode, String dd_vertify_code) {
		String lepay_order_no = mTradeInfo.getLepay_order_no();
		String merchant_business_id = mTradeInfo.getMerchant_business_id();
		String phone_no = paymodes.getPhone_no();
		visablePanel(true);
		validPayOk(paymodes.getChannel_id(), lepay_order_no, merchant_business_id, dd_vertify_code, dd_vertify_code);
		LePayAgnesManger.getInstance().addClick_version_pay("1.2", "1", lepay_cashier_next.getText().toString(), paymodes.getPay_type(),paymodes.getName());
	}

	/**
	 * Hands the order info string from createPay to the UnionPay plugin; an empty string stops
	 * with a toast before the click is reported.
	 */
	void toYinlianPay(String orderinfo) {

		if (TextUtils.isEmpty(orderinfo)) {
			ToastUtils.makeText(context, "支付异常");
			return;
		}
		// mode	“00” – 银联正式环境
		// “01” – 银联测试环境，该环境中不发生真实交易
		
		LePayAgnesManger.getInstance().addClick_version_pay("1.2", "3", lepay_cashier_next.getText().toString(), paymodes.getPay_type(),paymodes.getPay_type());
		UPPayAssistEx.startPay(context, null, null, orderinfo, "00");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dropping the handler's messages stops any pending order-state poll.
		handler.removeCallbacksAndMessages(null);
		try {
			// The receiver may never have been registered, or may have unregistered itself after a
			// broadcast, so the call is guarded.
			context.unregisterReceiver(myBroadcastReciver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mMessageTimer != null)
			mMessageTimer.cancel();
		mProgressDialog.dismiss();
	}

	private CardPayInfo cardPayInfo;

	CardPayHelper payHelper;

	/**
	 * Drives the 60-second resend countdown on hasSendMesageItemView: each tick disables the code
	 * button and shows the seconds left, and finish restores the button and clears
	 * hasSendMesageItemView, which unlocks new code requests. Exceptions are caught, so a row that
	 * can no longer be found just stops updating.
	 */
	private class MessageCountTimer extends CountDownTimer {

		public MessageCountTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			try {
				Button bt_checkcode = (Button) hasSendMesageItemView.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_bt_checkcode"));
				bt_checkcode.setEnabled(true);
				bt_checkcode.setClickable(true);
				bt_checkcode.setText(ResourceUtil.getStringResource(context, "lepay_creditCards_getcheckcode"));
				bt_checkcode.setBackgroundResource(ResourceUtil.getDrawableResource(context, "lepay_count_sms"));

				TextView lepay_paychannel_item_sendMessage_tips1 = (TextView) hasSendMesageItemView.findViewById(ResourceUtil.getIdResource(context,
						"lepay_paychannel_item_sendMessage_tips1"));
				lepay_paychannel_item_sendMessage_tips1.setText("请向手机");
				TextView lepay_paychannel_item_sendMessage_tips3 = (TextView) hasSendMesageItemView.findViewById(ResourceUtil.getIdResource(context,
						"lepay_paychannel_item_sendMessage_tips3"));
				lepay_paychannel_item_sendMessage_tips3.setText("发送短信，点击获取验证码");
				// Clearing the row is what lets the check-code button send a request again.
				hasSendMesageItemView = null;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onTick(long millisUntilFinished) {
			try {
				Button bt_checkcode = (Button) hasSendMesageItemView.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_bt_checkcode"));
				bt_checkcode.setEnabled(false);
				bt_checkcode.setBackgroundResource(ResourceUtil.getDrawableResource(context, "lepay_count_sms_gray"));
				// Seconds are truncated by integer division: 59 400 ms left shows 59 followed by
				// the seconds suffix.
				bt_checkcode.setText(millisUntilFinished / 1000 + getResources().getString(ResourceUtil.getStringResource(context, "tip_seconds_later")));
				bt_checkcode.setClickable(false);
				TextView lepay_paychannel_item_sendMessage_tips1 = (TextView) hasSendMesageItemView.findViewById(ResourceUtil.getIdResource(context,
						"lepay_paychannel_item_sendMessage_tips1"));
				lepay_paychannel_item_sendMessage_tips1.setText("已向手机");
				TextView lepay_paychannel_item_sendMessage_tips3 = (TextView) hasSendMesageItemView.findViewById(ResourceUtil.getIdResource(context,
						"lepay_paychannel_item_sendMessage_tips3"));
				lepay_paychannel_item_sendMessage_tips3.setText("发送短信，请输入验证码");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shows or hides the overlay layer, the spinner and the progress dialog together; failure
	 * branches call it with false so the overlay does not stay up after an attempt ends.
	 */
	void visablePanel(boolean isVisable) {
		LOG.logI("visablePanel＝" + isVisable);
		if (!isVisable) {
			lepay_cashier_payload_layer.setVisibility(View.GONE);
			lepay_cashier_payload_layer.setFocusable(false);
			progressBar.setVisibility(View.GONE);
			mProgressDialog.dismiss();
		} else {
			lepay_cashier_payload_layer.setVisibility(View.VISIBLE);
			lepay_cashier_payload_layer.setFocusable(true);
			progressBar.setVisibility(View.VISIBLE);
			mProgressDialog.show();
		}
	}

	void startTimer() {
		// 60 000 ms in total with a 1 000 ms tick; each call starts a new timer without cancelling
		// the one previously held in the field.
		mMessageTimer = new MessageCountTimer(60 * 1000, 1000);
		mMessageTimer.start();
	}

	/**
	 * 提交短信验证码
	 * 
	 * @param verifycode
	 *            短信验证码
	 * @param dd_vertify_code
	 *            风控验证码
	 */
	void queryVerifyCode(String lepay_order_no, String merchant_business_id, String phone, String verifycode, String dd_vertify_code) {
		// On success the order goes straight on to validPayOk with the channel of the current
		// paymodes field; on failure the server text is shown and the overlay hidden.
		payHelper.queryVerifyCode(lepay_order_no, merchant_business_id, phone, verifycode, sendby, new TaskListener<Void>() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public void onFinish(TaskResult<Void> taskResult) {
				if (taskResult.isOk()) {
					String channel_id = paymodes.getChannel_id();
					validPayOk(channel_id, lepay_order_no, merchant_business_id, verifycode, dd_vertify_code);
				} else {
					ToastUtils.makeText(context, taskResult.getDesc());
					visablePanel(false);
				}
			}
		});
	}

	/**
	 * 提交风控验证码
	 */
	void validPayOk(String channelId, final String lepay_order_no, final String merchant_business_id, String verifycode, String dd_vertify_code) {
		// A successful pay response supplies lepay_payment_no and merchant_business_id, which
		// replace the arguments for the poll, and runCount is reset so the poll gets its full
		// retry budget. A failure hides the overlay and shows the description or a default failure
		// text.
		payHelper.pay(channelId, lepay_order_no, merchant_business_id, verifycode, dd_vertify_code, sendby, new TaskListener<JSONObject>() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public void onFinish(TaskResult<JSONObject> taskResult) {
				if (taskResult.isOk()) {
					JSONObject jsonObject = taskResult.getResult();
					String lepay_order_no = jsonObject.optString("lepay_payment_no");
					String merchant_business_id = jsonObject.optString("merchant_business_id");
					runCount = 0;
					validOrderState(lepay_order_no, merchant_business_id, null, false,null);

				} else {
					visablePanel(false);
					String desc = taskResult.getDesc();
					String showDesc = TextUtils.isEmpty(desc) ? "支付失败" : desc;
					payHelper.showPayStatus(contextKey, ELePayState.FAILT, showDesc);
				}
			}
		});
	}

	/**
	 * Schedules one poll 2 000 ms later. Traced from a fresh poll with runCount 0: each 2005
	 * answer schedules another run, runs at counts 0 to 15 query again, and the run that sees 16
	 * reports failure, so up to 17 queries with 17 two-second waits.
	 */
	void getOrderStateTimerTask(final String lepay_order_no, final String merchant_business_id,final String channel_id, final boolean isShowWaitingFail,final PayResultCallBack payResultCallBack) {

	
		Runnable updateUI = new Runnable() {

			@Override
			public void run() {
				// Checked before querying, so the run that finds the counter past 15 reports a
				// failure instead of asking again; the failure goes through hasShowPaySuccess with
				// FAILT and the caller's payResultCallBack.
				if (runCount > 15) {
					mProgressDialog.hide();
					if (isShowWaitingFail) {
						hasShowPaySuccess(contextKey, ELePayState.FAILT, "支付失败", payResultCallBack);
					} else {
						hasShowPaySuccess(contextKey, ELePayState.FAILT, "支付失败", payResultCallBack);
					}
					return;
				}
				validOrderState(lepay_order_no, merchant_business_id,channel_id, isShowWaitingFail,payResultCallBack);
				runCount++;
			}
		};
		handler.postDelayed(updateUI, 2000);
	}

	/**
	 * 检查订单状态.
	 * 
	 * @param lepay_order_no
	 *            订单号
	 * @param merchant_business_id
	 * @param channel_id
	 *            查询渠道
	 */
	void validOrderState(final String lepay_order_no, final String merchant_business_id, String channel_id, final boolean isShowWaitingFail,final PayResultCallBack payResultCallBack) {

		// An OK answer hides the overlay and reports success with price. 2005 schedules another
		// poll through getOrderStateTimerTask; any other error code, or no code at all, hides the
		// overlay and shows the failure unless payHelper.hasToast is already set.
		payHelper.queryOrderState(lepay_order_no, merchant_business_id, channel_id, new TaskListener<Bundle>() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onFinish(TaskResult<Bundle> taskResult) {

				if (taskResult.isOk()) {
					visablePanel(false);

					hasShowPaySuccess(contextKey, ELePayState.OK, price, null);
				} else {
					Bundle result = taskResult.getResult();
					// A failed result without an errorcode key ends like any other error;
					// taskResult.getResult() must be non-null on this path.
					if (result.containsKey(Result.ResultConstant.errorcode)) {
						int errorcode = result.getInt(Result.ResultConstant.errorcode);
						if (errorcode == 2005) {
							// 如果是查询为支付中
							getOrderStateTimerTask(lepay_order_no, merchant_business_id, channel_id, isShowWaitingFail,payResultCallBack);
						} else if (errorcode == 1029) {
							if(!payHelper.hasToast){
								payHelper.showPayStatus(contextKey, ELePayState.FAILT, taskResult.getDesc(), payResultCallBack);
							}
							visablePanel(false);
						} else {
							if(!payHelper.hasToast){
								payHelper.showPayStatus(contextKey, ELePayState.FAILT, taskResult.getDesc(), payResultCallBack);
							}
							visablePanel(false);
						}
					} else {
						if(!payHelper.hasToast){
							payHelper.showPayStatus(contextKey, ELePayState.FAILT, taskResult.getDesc(), payResultCallBack);
						}
						visablePanel(false);
					}
				}
			}
		});
	}

	void requestBindedCardPay(Paymodes paymodes) {
		progressBar.setVisibility(View.GONE);
		// The code is read from the selected row's edit box, so selectItemView must be the tapped
		// row. An empty code, or no cardPayInfo because getVerifyCode has not succeeded yet,
		// re-enables the next button and stops.
		String checkCode = ((ClearEditText) selectItemView.findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_paychannel_item_edit"))).getText().toString();
		if (checkCode.length() == 0) {
			ToastUtils.makeText(context, "请输入验证码");
			lepay_cashier_next.setClickable(true);
			return;
		}
		if (cardPayInfo == null) {
			ToastUtils.makeText(context, "请点击获取验证码");
			lepay_cashier_next.setClickable(true);
			return;
		}

		sendBindeCardPay(checkCode);
	}

	/**
	 * Shows the overlay before validation and reports the click for the selected mode.
	 */
	void sendBindeCardPay(String checkCode) {
		visablePanel(true);
		sendVerifyCode(checkCode);
		LePayAgnesManger.getInstance().addClick_version_pay("1.2", "1", lepay_cashier_next.getText().toString(), paymodes.getPay_type(),paymodes.getName());
	}

	void sendVerifyCode(String verifycode) {
		// Guard for callers that skip requestBindedCardPay; this path leaves the next button
		// disabled.
		if (cardPayInfo == null) {
			ToastUtils.makeText(context, "请点击发送验证码");
			lepay_cashier_next.setClickable(false);
			return;
		}
		// The session cached from getVerifyCode is stamped with the current business id and order
		// number before validation.
		cardPayInfo.setBizId(mTradeInfo.getMerchant_business_id());
		cardPayInfo.setLePayOrderNo(mTradeInfo.getLepay_order_no());
		payHelper.validateCode(cardPayInfo, null, verifycode, new TaskListener<Void>() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public void onFinish(TaskResult<Void> taskResult) {
				if (taskResult.isOk()) {
					runCount = 0;
					String lepay_order_no =  mTradeInfo.getLepay_order_no();
					// For channel 201 the validated order number comes back in the description; an
					// empty value falls back to the trade's order number. cardPayInfo is dropped
					// after success or failure, so each attempt needs a new SMS.
					if ( cardPayInfo.getChannelId() == 201) {
						lepay_order_no = taskResult.getDesc();
					}
					if (TextUtils.isEmpty(lepay_order_no)) {
						lepay_order_no = mTradeInfo.getLepay_order_no();
					}
					validOrderState(lepay_order_no, merchant_business_id, null, false,null);
				} else {
					String desc = taskResult.getDesc();
					String showDesc = TextUtils.isEmpty(desc) ? "支付失败" : desc;
					cardPayHelper.showPayStatus(contextKey, ELePayState.FAILT, showDesc);
					visablePanel(false);
				}
				cardPayInfo = null;
				lepay_cashier_next.setClickable(true);
			}
		});
	}

	/**
	 * Builds the SMS request from the row the user tapped: its tag is the index into the sorted
	 * pay list, and change is always "1".
	 */
	PayCard createGetVerifyCodeParams() {
		Paymodes paymodes = displayPaymodesList().get((Integer) selectItemView.getTag());
		String lepay_order_no = mTradeInfo.getLepay_order_no();
		String merchant_business_id = mTradeInfo.getMerchant_business_id();
		PayCard createGetVerifyCodeParams = new PayCard();
		createGetVerifyCodeParams.setLepay_order_no(lepay_order_no);
		createGetVerifyCodeParams.setMerchant_business_id(merchant_business_id);
		createGetVerifyCodeParams.setCardno(paymodes.getCard_no());
		createGetVerifyCodeParams.setPhone(paymodes.getPhone_no());
		createGetVerifyCodeParams.setBind_id(paymodes.getBind_id());
		createGetVerifyCodeParams.setChannel_id(paymodes.getChannel_id());
		createGetVerifyCodeParams.setChange("1");
		createGetVerifyCodeParams.setSign(paymodes.getSign());
		return createGetVerifyCodeParams;
	}

	/**
	 * true sends the card SMS through getVerifyCode and keeps the returned session as cardPayInfo;
	 * false sends the risk-control SMS through payHelper.checkCode and keeps the returned text as
	 * sendby. Either success starts the countdown on the tapped row, which then blocks further
	 * requests until it finishes.
	 */
	void checkCode(final boolean get_checkCode) {
		PayCard createGetVerifyCodeParams = createGetVerifyCodeParams();
		mProgressDialog.show();
		if (get_checkCode) {
			// 发送验证码短信
			payHelper.getVerifyCode(createGetVerifyCodeParams, null, new TaskListener<String>() {
				@Override
				public void onPreExecute() {

				}

				@Override
				public void onFinish(TaskResult<String> taskResult) {
					mProgressDialog.hide();
					if (taskResult.isOk()) {
						hasSendMesageItemView = selectItemView;
						startTimer();
						cardPayInfo = CardPayInfo.fromJson(taskResult.getResult());
					} else {
						cardPayHelper.showPayStatus(contextKey, ELePayState.FAILT, taskResult.getDesc());
					}
				}
			});
		} else {
			// 发送风控短信
			payHelper.checkCode(createGetVerifyCodeParams, new TaskListener<String>() {
				@Override
				public void onPreExecute() {

				}

				@Override
				public void onFinish(TaskResult<String> taskResult) {
					mProgressDialog.hide();
					if (taskResult.isOk()) {
						hasSendMesageItemView = selectItemView;
						startTimer();
						sendby = taskResult.getResult();
					} else {
						cardPayHelper.showPayStatus(contextKey, ELePayState.FAILT, taskResult.getDesc());
					}
				}
			});
		}
	}

	/**
	 * Builds one row per supported mode in the sorted pay list. Rows are tagged with their index
	 * in that list, so skipped unsupported modes leave gaps in the tags instead of shifting them:
	 * modes A, B (unsupported) and C give rows tagged 0 and 2. After the rows come the optional
	 * expand row and the monthly agreement row.
	 */
	private void createViews(boolean hasMoreType) {

		final List<Paymodes> payModes = displayPaymodesList();

		int payModesCount = payModes.size();
		for (int i = 0; i < payModesCount; i++) {
			final Paymodes paymodes = payModes.get(i);
			boolean isSupport = Paymodes.isSupportPayType(paymodes.getPay_type(), paymodes.getCard_type());
			if (!isSupport)
				continue;
			View view = mLayoutInflater.inflate(ResourceUtil.getLayoutResource(context, "lepay_cashier_paychannel_listitem"), lepay_cashier_paytype_list, false);

			final ImageView itemIcon = (ImageView) view.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_icon"));
			TextView title = (TextView) view.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_title"));
			TextView cardNo = (TextView) view.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_cardno"));
			TextView desc = (TextView) view.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_desc"));
			CheckBox lepay_paychannel_item_checkbox = (CheckBox) view.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_checkbox"));
			TextView cutOffLine = (TextView) view.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_spilt"));
			LinearLayout unpayLayout = (LinearLayout) view.findViewById(ResourceUtil.getIdResource(context, "lepay_unpay_ll"));
			UPPayExtView unpayextview = (UPPayExtView) view.findViewById(ResourceUtil.getIdResource(context, "lepay_unpayextview"));
			unpayextview.initialize(contextKey, paymodes, mTradeInfo);

			cutOffLine.setBackgroundColor(Color.parseColor(skinMaps.get("cutOffColor")));

			final String pay_type = paymodes.getPay_type();

			// Modes 3, 177 and 180 use SMS codes, so their row shows the phone number as formatted
			// by StringUtil.dealPhoneNo.
			if ("3".equals(pay_type) || "177".equals(pay_type) || "180".equals(pay_type)) {
				TextView lepay_paychannel_item_sendMessage_tips2 = (TextView) view.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_sendMessage_tips2"));
				String phone_no = paymodes.getPhone_no();
				lepay_paychannel_item_sendMessage_tips2.setText((StringUtil.dealPhoneNo(phone_no)));
			}

			final Button lepay_paychannel_item_bt_checkcode = (Button) view.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_bt_checkcode"));
			// The button's original label is captured once and sent with each request report.
			final String checkCode = lepay_paychannel_item_bt_checkcode.getText().toString();
			lepay_paychannel_item_bt_checkcode.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (hasSendMesageItemView != null) {
						ToastUtils.makeText(context, "验证码获取频繁，请稍后再试");
					} else {
						// A countdown on any row blocks requests from every row; mode 180 asks for
						// the card SMS, the others for the risk-control SMS.
						checkCode("180".equals(pay_type));
						LePayAgnesManger.getInstance().addClick_version_pay("1.3", "2", checkCode, null, null);
					}
				}
			});

			title.setTextColor(Color.parseColor(skinMaps.get("paytypeColor")));

			lepay_paychannel_item_checkbox.setChecked(false);
			setCheckBoxBG(skinMaps.get("checkedBoxImg"), null);
			// The checkbox tag marks rows hidden by the server (display "0"); it starts false here
			// and is set to true further down for those rows.
			view.setTag(i);
			lepay_paychannel_item_checkbox.setTag(false);
			view.setVisibility(View.VISIBLE);

			RelativeLayout lepay_paychannel_item_sendMessage_more_layout = (RelativeLayout) view.findViewById(ResourceUtil.getIdResource(context,
					"lepay_paychannel_item_sendMessage_more_layout"));
			int color = Color.parseColor(skinMaps.get("footPriceColor"));
			// A white foot color is replaced by a fixed light tint for the SMS panel; any other
			// color is used as is.
			if (color != Color.parseColor("#FFFFFF")) {
				lepay_paychannel_item_sendMessage_more_layout.setBackgroundColor(color);
			} else {
				lepay_paychannel_item_sendMessage_more_layout.setBackgroundColor(Color.parseColor("#f8f4f2"));
			}

			TextView lepay_paychannel_item_sendMessage_tips2 = (TextView) view
					.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_sendMessage_tips2"));
			lepay_paychannel_item_sendMessage_tips2.setTextColor(Color.parseColor(skinMaps.get("footButtonColor")));

			RelativeLayout lepay_cashier_paytype_layout = (RelativeLayout) view.findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_paytype_layout"));
			lepay_cashier_paytype_layout.setTag(i);

			lepay_cashier_paytype_layout.setBackgroundColor(Color.parseColor(skinMaps.get("contentBackColor")));

			// Tapping a row stores its index on the next button and as selectItemView, then walks
			// every supported row: the tapped one shows its SMS panel or UnionPay block by type
			// and gets the checked image, the others are unchecked and collapsed.
			lepay_cashier_paytype_layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					int position = (Integer) view.getTag();
					lepay_cashier_next.setTag(position);
					selectItemView = lepay_cashier_paytype_list.findViewWithTag(position);
					for (int i = 0; i < payModesCount; i++) {
						Paymodes paymodes = payModes.get(i);
						boolean isSupport = Paymodes.isSupportPayType(paymodes.getPay_type(), paymodes.getCard_type());
						if (!isSupport)
							continue;
						View mitemView = lepay_cashier_paytype_list.findViewWithTag(i);
						Paymodes mPaymodes = payModes.get(i);
						RelativeLayout lepay_paychannel_item_sendMessage_more_layout = (RelativeLayout) mitemView.findViewById(ResourceUtil.getIdResource(context,
								"lepay_paychannel_item_sendMessage_more_layout"));
						CheckBox lepay_paychannel_item_checkbox = (CheckBox) mitemView.findViewById(ResourceUtil.getIdResource(getActivity(),
								"lepay_paychannel_item_checkbox"));
						LinearLayout unpayLayout = (LinearLayout) mitemView.findViewById(ResourceUtil.getIdResource(context, "lepay_unpay_ll"));

						lepay_paychannel_item_checkbox.setChecked(false);
						lepay_paychannel_item_checkbox.setBackgroundResource(ResourceUtil.getDrawableResource(context, "lepay_checkbox_unchecked"));
						String currentPay_type = mPaymodes.getPay_type();
						String card_type = mPaymodes.getCard_type();
						if (i == position) {
							if (currentPay_type.equals("3") || "177".equals(currentPay_type) || "180".equals(currentPay_type)) {
								// A type 3, 177 or 180 mode with card type "2" keeps the SMS panel
								// hidden; the next condition shows its UnionPay block instead.
								if ("2".equals(card_type)) {
									lepay_paychannel_item_sendMessage_more_layout.setVisibility(View.GONE);
								} else {
									lepay_paychannel_item_sendMessage_more_layout.setVisibility(View.VISIBLE);
								}

							}
							if ("178".equals(currentPay_type) || "2".equals(card_type)) {
								
								unpayLayout.setVisibility(View.VISIBLE);
								unpayextview.hasVisibile(currentPay_type);
							}
							
							if("179".equals(currentPay_type)){
								unpayLayout.setVisibility(View.VISIBLE);
								unpayextview.hasVisibile(currentPay_type);
							}
							
							if("180".equals(currentPay_type)){
								
							}

							lepay_paychannel_item_checkbox.setChecked(true);
							setCheckBoxBG(skinMaps.get("checkedBoxImg"), lepay_paychannel_item_checkbox);
							
							// For monthly orders the amount follows the selected mode: 368 and 369
							// use the auto-renew price with the trade price as fallback, other
							// modes the trade price. Example: auto-renew "15" and trade "20" show
							// 15 for 369 and 20 for any other mode.
							String isContinuousmonth = mTradeInfo.getIsContinuousmonth();
							if(isContinuousmonth != null && isContinuousmonth.equals("1")){
								String pay_type = mPaymodes.getPay_type();
								if (pay_type.equals("368") || "369".equals(pay_type)) {
									price =  mPaymodes.getAutorenew_price();
									if(TextUtils.isEmpty(price)){
										price = mTradeInfo.getPrice();
									}
								}else{
									price = mTradeInfo.getPrice();
								}
								lepay_cashier_moeny.setText(TextUtils.isEmpty(price)?"0":price);
							}
						} else {
							if (currentPay_type.equals("3") || "177".equals(currentPay_type)) {
								lepay_paychannel_item_sendMessage_more_layout.setVisibility(View.GONE);
							}
							if ("178".equals(currentPay_type) || "2".equals(card_type)) {
								unpayLayout.setVisibility(View.GONE);
							}
							if("179".equals(currentPay_type)){
								unpayLayout.setVisibility(View.GONE);
							}
							
							if(currentPay_type.equals("180")){
								lepay_paychannel_item_sendMessage_more_layout.setVisibility(View.GONE);
							}
							lepay_paychannel_item_checkbox.setChecked(false);
							lepay_paychannel_item_checkbox.setBackgroundResource(ResourceUtil.getDrawableResource(context, "lepay_checkbox_unchecked"));
						}
					}

				}
			});
			ThreadUtil.exec(new Runnable() {
				@Override
				public void run() {
					// Icons load on a worker thread at 40 by 40, and BitmapUtils is given the
					// ImageView to fill.
					BitmapUtils.loadBitmap(mNetworkManager, context, paymodes.getIcon_url(), 40, 40, itemIcon);
				}
			});

			String mPay_type = paymodes.getPay_type();
			String name = paymodes.getName();

			// Type 4 names hold two space-separated parts, title then card number, so such a name
			// must contain a space since split[1] is read; "X Y" shows X as title and Y as card
			// number.
			if ("4".equals(mPay_type)) {
				if (!TextUtils.isEmpty(name)) {
					String[] split = name.split(" ");
					title.setText(split[0]);
					cardNo.setText(split[1]);
					cardNo.setVisibility(View.VISIBLE);
				}
			} else {
				name = TextUtils.isEmpty(name) ? "" : name;
				title.setText(name);
				cardNo.setVisibility(View.GONE);
			}
			String payChannel = paymodes.getTitle();
			// A non-blank title replaces the description and takes the accent color; otherwise
			// desc is shown in the secondary color.
			if (!TextUtils.isEmpty(payChannel) && payChannel.trim().length() > 0) {
				desc.setText(payChannel);
				desc.setTextColor(Color.parseColor(skinMaps.get("footButtonColor")));
			} else {
				String payDesc = paymodes.getDesc();
				desc.setText(payDesc);
				desc.setTextColor(Color.parseColor(skinMaps.get("paytypeSubColor")));

			}

			// Server-hidden rows start gone and carry a true checkbox tag, which the expand row
			// uses to hide them again when collapsing.
			if ("0".equals(paymodes.getDisplay())) {
				view.setVisibility(View.GONE);
				lepay_paychannel_item_checkbox.setTag(true);
			}
			lepay_cashier_paytype_list.addView(view);
		}

		// Default selection: when the first mode is type 3 or 180, nothing is preselected and the
		// next tag becomes -1; any other first mode is checked and preselected as index 0. Only
		// the next button's tag is set here, so selectItemView stays null until a row is tapped.
		if (lepay_cashier_paytype_list.getChildCount() > 0) {
			View view = lepay_cashier_paytype_list.getChildAt(0);
			CheckBox lepay_paychannel_item_checkbox = (CheckBox) view.findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_paychannel_item_checkbox"));
			Paymodes paymodes = payModes.get(0);
			if (paymodes.getPay_type().equals("3")) {
				lepay_paychannel_item_checkbox.setChecked(false);
				lepay_paychannel_item_checkbox.setBackgroundResource(ResourceUtil.getDrawableResource(context, "lepay_checkbox_unchecked"));
				lepay_cashier_next.setTag(-1);
			} else if(paymodes.getPay_type().equals("180")) {
				lepay_paychannel_item_checkbox.setChecked(false);
				lepay_paychannel_item_checkbox.setBackgroundResource(ResourceUtil.getDrawableResource(context, "lepay_checkbox_unchecked"));
				lepay_cashier_next.setTag(-1);
			}else{
				lepay_paychannel_item_checkbox.setChecked(true);
				setCheckBoxBG(skinMaps.get("checkedBoxImg"), lepay_paychannel_item_checkbox);
				lepay_cashier_next.setTag(0);
			}
			// The initial amount uses the same monthly rule as a row tap, applied to the first
			// mode.
			String isContinuousmonth = mTradeInfo.getIsContinuousmonth();
			if(isContinuousmonth != null && isContinuousmonth.equals("1")){
				String pay_type = paymodes.getPay_type();
				if (pay_type.equals("368") || "369".equals(pay_type)) {
					String autorenew_price = paymodes.getAutorenew_price();
					if(TextUtils.isEmpty(autorenew_price)){
						autorenew_price = mTradeInfo.getPrice();
					}
					price = autorenew_price;
					lepay_cashier_moeny.setText(autorenew_price);
				}else{
					lepay_cashier_moeny.setText(TextUtils.isEmpty(price)?"0":price);
				}
			}else{
				lepay_cashier_moeny.setText(TextUtils.isEmpty(price)?"0":price);
			}

		}

		// The expand row goes after all mode rows, and the monthly agreement row goes last.
		if (hasMoreType) {
			View view = inflaterOthersView();
			lepay_cashier_paytype_list.addView(view);
		}

		String isContinuousmonth = mTradeInfo.getIsContinuousmonth();
		if(isContinuousmonth != null && isContinuousmonth.equals("1")){
			View continuousmonthView = inflaterContinuousmontView();
			lepay_cashier_paytype_list.addView(continuousmonthView);
		}
	}

	/**
	 * True when any mode has display "0", which decides whether the expand row is added; an empty
	 * list gives false.
	 */
	private boolean hasFilterType() {
		List<Paymodes> payModes = mTradeInfo.getPaylist();
		int size = payModes.size();
		for (int i = 0; i < size; i++) {
			Paymodes paymodes = payModes.get(i);
			String display = paymodes.getDisplay();
			if ("0".equals(display)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sorts the trade's pay list in place with PaymodesComparator and returns it. Row tags are
	 * indexes into this order and onItemSelectedClick reads getPaylist() at the same index, so
	 * both must see the sorted order.
	 */
	private List<Paymodes> displayPaymodesList() {
		List<Paymodes> payModes = mTradeInfo.getPaylist();
		Collections.sort(payModes, new PaymodesComparator());
		return payModes;
	}

	/**
	 * Single exit for results: it always hides the overlay, then either shows the status screen
	 * through cardPayHelper when config.hasShowPaySuccess is set, or finishes with LePay and
	 * returns RESULT_OK with the state, even when that state is a failure.
	 */
	private void hasShowPaySuccess(String contextKey, ELePayState state, String data, PayResultCallBack payResultCallBack) {
		visablePanel(false);
		if (config.hasShowPaySuccess) {
			cardPayHelper.showPayStatus(contextKey, state, data, payResultCallBack);
		} else {
			LePay.getInstance(getActivity()).finishPay(contextKey, state, data);
			setResult(Activity.RESULT_OK, state, data);
		}
	}

	/**
	 * Builds the monthly agreement row: its text opens ProtocolActivity with a fixed title and
	 * page address, and its checkbox only swaps its background to match the checked state, which
	 * the next button checks before paying.
	 */
	private View inflaterContinuousmontView(){
		Context cxt = context; 
		View view = View.inflate(cxt, ResourceUtil.getLayoutResource(cxt, "lepay_cashier_paychannel_continuousmonth"), null);
		TextView lepay_continuous_month_tx = (TextView) view.findViewById(ResourceUtil.getIdResource(context, "lepay_continuous_month_tx"));
		lepay_continuous_month_tx.setTextColor(Color.parseColor(skinMaps.get("protocolColor")));
		lepay_continuous_month_tx.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ProtocolActivity.class);
				intent.putExtra("title", "连续包月服务协议");
				intent.putExtra("key_url", "http://cms.example/compile/view?tid=444&ENTITYID=1003155020&view=2&filter=noad");
				startActivity(intent);
			}
		});
		
		lepay_continuous_monthly_checkbox = (CheckBox) view.findViewById(ResourceUtil.getIdResource(context, "lepay_continuous_monthly_checkbox"));
		lepay_continuous_monthly_checkbox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(lepay_continuous_monthly_checkbox.isChecked()){
					lepay_continuous_monthly_checkbox.setBackgroundResource(ResourceUtil.getDrawableResource(context, "lepay_icon_select_after"));
				}else{
					lepay_continuous_monthly_checkbox.setBackgroundResource(ResourceUtil.getDrawableResource(context, "lepay_icon_select_before"));
				}
				
				
			}
		});
		return view;
	}
	/**
	 * 其他支付方式
	 * 
	 * @return
	 */
	private View inflaterOthersView() {
		// The tag holds whether the list is expanded. Expanding shows every row and reports the
		// click; collapsing hides rows whose checkbox tag is true and skips children without that
		// checkbox. The two performClick calls run expand then collapse, so the row starts
		// collapsed with hidden modes gone, and one click is reported.
		View othersView = View.inflate(context, ResourceUtil.getLayoutResource(context, "lepay_cashier_paychannel_other"), null);
		othersView.setBackgroundColor(Color.parseColor(skinMaps.get("contentBackColor")));
		final ImageView icon = (ImageView) othersView.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_icon"));
		final TextView title = (TextView) othersView.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_title"));
		final ImageView arrawicon = (ImageView) othersView.findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_paytype_other_selector_icon"));

		arrawicon.setImageResource(ResourceUtil.getDrawableResource(context, "icon_down"));
		icon.setImageResource(ResourceUtil.getDrawableResource(context, "lepay_icon_more"));
		title.setText(ResourceUtil.getStringResource(context, "lepay_ohters_paytype"));
		final String multText= title.getText().toString();
		title.setTextColor(Color.parseColor(skinMaps.get("paytypeColor")));
		othersView.setTag(false);
		othersView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isShow = (Boolean) v.getTag();
				if (isShow) {
					arrawicon.setImageResource(ResourceUtil.getDrawableResource(context, "icon_down"));
					int childCount = lepay_cashier_paytype_list.getChildCount();
					for (int i = 0; i < childCount; i++) {
						View childAt = lepay_cashier_paytype_list.getChildAt(i);
						CheckBox lepay_paychannel_item_checkbox = (CheckBox) childAt.findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_paychannel_item_checkbox"));
						if(lepay_paychannel_item_checkbox != null){
							boolean tag = (Boolean) lepay_paychannel_item_checkbox.getTag();
							if (tag) {
								childAt.setVisibility(View.GONE);
							} else {
								childAt.setVisibility(View.VISIBLE);
							}
						}
					}
					v.setTag(false);
				} else {
					arrawicon.setImageResource(ResourceUtil.getDrawableResource(context, "icon_up"));
					int childCount = lepay_cashier_paytype_list.getChildCount();
					for (int i = 0; i < childCount; i++) {
						View childAt = lepay_cashier_paytype_list.getChildAt(i);
						childAt.setVisibility(View.VISIBLE);
					}
					v.setTag(true);
					LePayAgnesManger.getInstance().addClick_version_pay("1.1", "0",multText,null,null);
				}

			}
		});
		othersView.performClick();
		othersView.performClick();
		return othersView;
	}

	@Override
	public void reInitSkin() {
		// Rereads the skin map from the trade info and recolors the fixed views; like initView it
		// needs each key it reads to hold a parseable color.
		Map<String, String> skinMaps = mTradeInfo.getSkinMaps();
		
		View view = (View) lepay_cashier_sview.getParent();
		view.setBackgroundColor(Color.parseColor(skinMaps.get("mainBackColor")));	
		lepay_cashier_trade_area.setBackgroundColor(Color.parseColor(skinMaps.get("contentBackColor")));
		lepay_actionbar_main_title.setTextColor(Color.parseColor(skinMaps.get("paytypeColor")));
		lepay_cashier_moeny_title.setTextColor(Color.parseColor(skinMaps.get("priceColor")));
		lepay_cashier_moeny_union.setTextColor(Color.parseColor(skinMaps.get("priceColor")));
		lepay_cashier_moeny.setTextColor(Color.parseColor(skinMaps.get("priceNoColor")));
		lepay_no_title.setTextColor(Color.parseColor(skinMaps.get("paytypeSubColor")));
		lepay_cashier_trade_no.setTextColor(Color.parseColor(skinMaps.get("paytypeSubColor")));
		lepay_cashier_next.setTextColor(Color.parseColor(skinMaps.get("payButtonTextColor")));
		View cashier_moneyV = (View) lepay_cashier_moeny.getParent();
		cashier_moneyV.setBackgroundColor(Color.parseColor(skinMaps.get("footPriceColor")));
		rl_leypay_ok.setBackgroundColor(Color.parseColor(skinMaps.get("footButtonColor")));
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be set here, before onActivityCreated and the click handlers use it.
		context = getActivity();
	}

	/**
	 * Routes the chosen index to a payment flow by pay type, then by channel id for 56 and 57; the
	 * pay-type tests run first, so a channel rule applies only when the type matched none of them.
	 * Most branches disable the next button and re-enable it after one second to absorb double
	 * taps; 180 and 179 leave it disabled until their own flow re-enables it.
	 */
	private void onItemSelectedClick(int position) {
		if (position == -1) {
			Toast.makeText(context, "请选择支付类型", Toast.LENGTH_SHORT).show();
			;
			return;
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
		String lepay_order_no = mTradeInfo.getLepay_order_no();
		String merchant_business_id = mTradeInfo.getMerchant_business_id();
		// paymodes is the shared field later read by queryVerifyCode, onPay, toYinlianPay and the
		// card helpers, so it must be set before any of them run.
		paymodes = mTradeInfo.getPaylist().get(position);
		String pay_type = paymodes.getPay_type();

		LOG.logD("pay_type: " + pay_type + "  channelId: " + paymodes.getChannel_id() + "  bind_id: " + paymodes.getBind_id() + "card_type: " + paymodes.getCard_type());

		// Type 3 with card type "2" goes to the UnionPay block through onPay; other type 3 modes
		// submit the typed SMS code.
		if ("3".equals(pay_type)) {// 绑卡支付
			if("2".equals(paymodes.getCard_type())){
				onPay();
			}else{
				toBindedCoardPay(paymodes);
			}
		}else if("180".equals(pay_type)){
			lepay_cashier_next.setClickable(false);
			requestBindedCardPay(paymodes);
		} else if ("31".equals(pay_type)) { // 新的信用卡支付
			toCreditCardPay(paymodes);
		} else if ("32".equals(pay_type)) {// 新的储蓄卡支付
			toDeditCardPay(paymodes);
		} else if ("33".equals(pay_type)) {// 快钱支付
		} else if ("368".equals(pay_type)||"369".equals(pay_type)) {// 话费支付
			toPhoneBillPrePay(paymodes);
		} else if (("1".equals(pay_type) || pay_type.equals("46"))) {// 支付宝支付
			lepay_cashier_next.setClickable(false);
			// A fresh Handler re-enables the button after 1 000 ms; it is separate from the field
			// handler, so onDestroy does not cancel it.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					lepay_cashier_next.setClickable(true);
				}
			}, 1*1000);
			alipayWxPay(paymodes, lepay_order_no, merchant_business_id);
		} else if (pay_type.equals("47")) {// 快钱支付宝支付
			lepay_cashier_next.setClickable(false);
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					lepay_cashier_next.setClickable(true);
				}
			}, 1*1000);
			quikePay(paymodes, lepay_order_no, merchant_business_id);
		} else if ("2".equals(pay_type)) {// 微信支付
			lepay_cashier_next.setClickable(false);
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					lepay_cashier_next.setClickable(true);
				}
			}, 1*1000);
			alipayWxPay(paymodes, lepay_order_no, merchant_business_id);
		} else if ("4".equals(pay_type)) {// 汇宝支付
			lepay_cashier_next.setClickable(false);
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					lepay_cashier_next.setClickable(true);
				}
			}, 1*1000);
			toHBZFPay(paymodes);
		} else if("115".equals(pay_type)){
			lepay_cashier_next.setClickable(false);
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					lepay_cashier_next.setClickable(true);
				}
			}, 1*1000);
			alipayWxPay(paymodes, lepay_order_no, merchant_business_id);
		}else if("56".equals(paymodes.getChannel_id())){
			lepay_cashier_next.setClickable(false);
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					lepay_cashier_next.setClickable(true);
				}
			}, 1*1000);
			wxQianyue(paymodes.getChannel_id(), lepay_order_no, merchant_business_id);
		} else if ("57".equals(paymodes.getChannel_id())) {// 支付宝转账支付
			lepay_cashier_next.setClickable(false);
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					lepay_cashier_next.setClickable(true);
				}
			}, 1*1000);
			quikePay(paymodes, lepay_order_no, merchant_business_id);
		} else if ("179".equals(pay_type)) {// 联动优势刷卡支付
			lepay_cashier_next.setClickable(false);
			onPay();
		} else if ("178".equals(pay_type)) {// 联动优势网银支付
			lepay_cashier_next.setClickable(false);
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					lepay_cashier_next.setClickable(true);
				}
			}, 1*1000);
			onPay();
		} else if ("177".equals(pay_type)) {// 联动优势充值卡
			lepay_cashier_next.setClickable(false);
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					lepay_cashier_next.setClickable(true);
				}
			}, 1*1000);
			toBindedunPay(paymodes);
		} else if ("157".equals(pay_type)) {// 找人代付
			lepay_cashier_next.setClickable(false);
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					lepay_cashier_next.setClickable(true);
				}
			}, 1*1000);
			toAnotherPay(paymodes);
		}else if("189".equals(pay_type)){
			lepay_cashier_next.setClickable(false);
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					lepay_cashier_next.setClickable(true);
				}
			}, 1*1000);
			alipayWxPay(paymodes, lepay_order_no, merchant_business_id);
		} else {// 其他支付方式
			// Unknown types undo the spinner shown above and show that the mode is not supported.
			progressBar.setVisibility(View.GONE);
			ToastUtils.makeText(getActivity(), getString(ResourceUtil.getStringResource(getActivity(), "lepay_activity_nonsupport_paymode")));
			LOG.logI("执行其他");
		}
	}

	/**
	 * Builds a two-button SelectDialog: cancel only dismisses it; confirm dismisses it, shows the
	 * spinner and runs alipayWxPay with the same arguments.
	 */
	private void quikePay(final Paymodes paymodes, final String lepay_order_no, final String merchant_business_id) {
		progressBar.setVisibility(View.GONE);
		final SelectDialog selectDialog = new SelectDialog(getActivity());
		selectDialog.setNegativeButton("取消", new OnClickListener() {
			@Override
			public void onClick(View view) {
				selectDialog.dismiss();
			}
		});
		selectDialog.setPositiveButton("确认", new OnClickListener() {
			@Override
			public void onClick(View view) {
				selectDialog.dismiss();
				progressBar.setVisibility(View.VISIBLE);
				alipayWxPay(paymodes, lepay_order_no, merchant_business_id);
			}
		});
	}

	/**
	 * 请求支付信息并调起对应的支付
	 * 
	 * @param paymodes
	 * @param lepay_order_no
	 * @param merchant_business_id
	 */
	private void alipayWxPay(final Paymodes paymodes, final String lepay_order_no, final String merchant_business_id) {
		// didCommand makes the request and keeps its Message; didCommandFinishInvokeMainThread
		// then acts on msg.arg1: 0 is a response whose obj holds the JSON, 1 a server error with
		// errorcode and errormsg in the data, and any other value, such as the -1 set on
		// LePaySDKException, a network failure.
		ThreadUtil.execUi(new IThreadTask() {
			Message msg = new Message();

			@Override
			public void didCommand() {
				// 发起请求，获取订单信息
				try {
					String pay_type = paymodes.getPay_type();
					LOG.logD("didCommand pay_type: " + pay_type + "  channelId: " + paymodes.getChannel_id() + "  bind_id: " + paymodes.getBind_id());
					// Type 46 requests an Alipay contract with a return address built from the
					// host package name; type 47 and channel 57 create a quick pay with the bind
					// id; everything else uses createPay.
					if ("46".equals(pay_type)) {
						msg = mNetworkManager.requestAliPayContract(paymodes.getChannel_id(), lepay_order_no, merchant_business_id,"lepaysdk." + context.getPackageName() + "://lepaysdk_alipayreturn_page");
					} else if ("47".equals(pay_type)) {
						// 47支付的快钱支付宝支付
						msg = mNetworkManager.createQuickPay(paymodes.getChannel_id(), lepay_order_no, merchant_business_id, paymodes.getBind_id());
					} else if ("57".equals(paymodes.getChannel_id())) {
						msg = mNetworkManager.createQuickPay(paymodes.getChannel_id(), lepay_order_no, merchant_business_id, paymodes.getBind_id());
					} else {
						msg = mNetworkManager.createPay(paymodes.getChannel_id(), lepay_order_no, merchant_business_id, null, null, null);
					}
				} catch (LePaySDKException e) {
					// On an exception the pre-made Message is kept, flagged -1 and given a
					// fallback text, so the main-thread step takes its network-error branch.
					msg.arg1 = -1;
					msg.getData().putString(Result.ResultConstant.errormsg, "网络异常");
					e.printStackTrace();
				}
			}

			@Override
			public void didCommandFinishInvokeMainThread() {
				if (msg.arg1 == 0) {
					Object obj = msg.obj;
					if (obj == null) {
						String string = msg.getData().getString(Result.ResultConstant.errormsg);
						cardPayHelper.showPayStatus(contextKey, ELePayState.FAILT, string);
						progressBar.setVisibility(View.GONE);
						return;
					}
					// 解析
					JSONObject jsonObject = (JSONObject) obj;
					String content = jsonObject.optString("content");
					// The payment number is saved for later polls by the receiver, the waiting
					// dialog and the 47 and 57 branches.
					alipay_lepay_payment_no = jsonObject.optString("lepay_payment_no");

					String pay_type = paymodes.getPay_type();
					if ("1".equals(pay_type)) {
						mAliPay.pay("didCommandFinishInvokeMainThread@CNCashierFragment#1001", getActivity(), paymodes.getChannel_id(), content);
					} else if ("2".equals(pay_type)) {
						// The content is URL-decoded before WXPay.wxpay; when WeChat is not
						// installed or too old, the spinner is hidden and a toast explains why.
						if (mWxPay.isWXAppInstalled()) {
							if (mWxPay.isSupportWXPay()) {
								String url = URLDecoder.decode(content);
								mWxPay.wxpay(url);
							} else {
								progressBar.setVisibility(View.GONE);
								ToastUtils.makeText(context, getString(ResourceUtil.getStringResource(getActivity(), "lepay_activity_wx_versions_nonsupport")));
							}
						} else {
							progressBar.setVisibility(View.GONE);
							ToastUtils.makeText(context, "您还没安装微信");
						}

					} else if ("4".equals(pay_type)) {
						mAliPay.pay("didCommandFinishInvokeMainThread@CNCashierFragment#1018", getActivity(), paymodes.getChannel_id(), content);
					} else if ("46".equals(pay_type)) {
						// The contract page opens as a view intent and its result comes back as a
						// broadcast. Its action is generated once through LepayConfigManager as
						// prefix plus business id plus current time and then reused. The receiver
						// is unregistered first so repeated attempts do not register it twice, and
						// that call is guarded because it may not be registered.
						if(isAppInstalled(context, "com.eg.android.AlipayGphone")){
							try {
							getActivity().unregisterReceiver(myBroadcastReciver);
							} catch (Exception e) {
								e.printStackTrace();
							}
						try {
							IntentFilter filter = new IntentFilter();
							if(TextUtils.isEmpty(LepayConfigManager.getInstance().getBroadcast())){
								LepayConfigManager
										.getInstance()
										.setBroadcast(
												"cn.lepaysdk.alipay.action.broadcast."
														+ mTradeInfo
																.getMerchant_business_id()
														+ System.currentTimeMillis());
							}
							filter.addAction(LepayConfigManager.getInstance().getBroadcast());
							getActivity().registerReceiver(myBroadcastReciver, filter);
							Uri uri = Uri.parse(content + "&is_allowed_jumpout=1");
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						ToastUtils.makeText(context, getString(ResourceUtil.getStringResource(getActivity(), "lepay_activity_alipay_no_install")));
					}
						progressBar.setVisibility(View.GONE);
					} else if ("47".equals(pay_type)) {
						// Type 47 and channel 57 open no app here; they poll at once with the
						// payment number from the response.
						String merchant_business_id = mTradeInfo.getMerchant_business_id();
						// 根据返回的支付ID去轮询订单
						runCount = 0;
						validOrderState(alipay_lepay_payment_no, merchant_business_id, null, false,null);
					} else if("115".equals(pay_type)){
						toYinlianPay(content);
					}else if ("57".equals(paymodes.getChannel_id())) {
						String merchant_business_id = mTradeInfo.getMerchant_business_id();
						alipay_lepay_payment_no = jsonObject.optString("lepay_payment_no");
						// 根据返回的支付ID去轮询订单
						runCount = 0;
						validOrderState(alipay_lepay_payment_no, merchant_business_id, null, false,null);
						
					}else if("189".equals(paymodes.getChannel_id())){
						// This branch keys on channel id 189. content must be a JSON object whose
						// four fields are non-empty and not the text "null", which optString
						// yields for a JSON null; any failed check or parse error shows a payment
						// error toast and stops.
						try {
							JSONObject data = jsonObject.getJSONObject("content");
							if(data == null){
								LOG.logE("content is empty.");
								ToastUtils.makeText(context, "支付异常");
								return;
							}
							String appId = data.optString("appId");
							String orderId = data.optString("orderId");
							String merchant = data.optString("merchant");
							String signData = data.optString("signData");
							
							if(TextUtils.isEmpty(appId) || "null".equalsIgnoreCase(appId)){
								LOG.logE("appId is empty.");
								ToastUtils.makeText(context, "支付异常");
								return;
							}
							if (TextUtils.isEmpty(orderId) || "null".equalsIgnoreCase(orderId)) {
								LOG.logE("orderId is empty.");
								ToastUtils.makeText(context, "支付异常");
								return;
							}
							if (TextUtils.isEmpty(merchant) || "null".equalsIgnoreCase(merchant)) {
								LOG.logE("merchant is empty.");
								ToastUtils.makeText(context, "支付异常");
								return;
							}
							if (TextUtils.isEmpty(signData) || "null".equalsIgnoreCase(signData)) {
								LOG.logE("signData is empty.");
								ToastUtils.makeText(context, "支付异常");
								return;
							}
							
							toJdPay( appId, orderId, merchant, signData);
						} catch (Exception e) {
							e.printStackTrace();
							ToastUtils.makeText(context, "支付异常");
						}
					}else {
						progressBar.setVisibility(View.GONE);
						ToastUtils.makeText(context, "不支持此支付方式");
					}
				} else if (msg.arg1 == 1) {
					Bundle data = msg.getData();
					int errorCode = 0;
					if (data != null && data.containsKey(Result.ResultConstant.errorcode)) {
						errorCode = data.getInt(Result.ResultConstant.errorcode, 0);
					}
					// For quick pay type 47 with error 1033, the payment number is taken from obj
					// when present and the waiting dialog lets the user start the poll; other
					// errors show the server message.
					if (errorCode == 1033 && "47".equals(paymodes.getPay_type())) { // 快钱二次支付

						try {
							Object obj = msg.obj;
							if (obj != null) {
								JSONObject jsonObject = (JSONObject) obj;
								alipay_lepay_payment_no = jsonObject.optString("lepay_payment_no");
							}
						} catch (EmptyStackException e) {
							e.printStackTrace();
						}
						showWaitingDialog();
					} else {
						String string = msg.getData().getString(Result.ResultConstant.errormsg);
						ToastUtils.makeText(context, string);
					}
					progressBar.setVisibility(View.GONE);
				} else {
					// Any other arg1 value, including the -1 from a failed request, shows a
					// generic network error.
					progressBar.setVisibility(View.GONE);
					msg.getData().getString(Result.ResultConstant.errormsg);
					ToastUtils.makeText(context, "网络异常");
					return;

				}
			}
		});
		// The click is reported when the request is started, before its result is known.
		LePayAgnesManger.getInstance().addClick_version_pay("1.2", "1", lepay_cashier_next.getText().toString(), paymodes.getPay_type(),paymodes.getName());
	}

	/**
	 * 微信签约
	 */
	private void wxQianyue(final String channelId, final String lepayOrderNo, final String merchantBusinessId) {
		// Requests the WeChat contract. On success lepay_order_no and query_channel are kept in
		// fields because the poll happens later in onResume, not in the callback; onPayed only
		// flags hasWxCallback, shows the overlay and resets runCount, and onResume then sets the
		// counter to 13.
		ThreadUtil.execUi(new IThreadTask() {
			Message msg = new Message();

			@Override
			public void didCommand() {
				try {
					msg = mNetworkManager.requestWxContract(channelId, lepayOrderNo, merchantBusinessId);
				} catch (LePaySDKException e) {
					msg.arg1 = -1;
					msg.getData().putString(Result.ResultConstant.errormsg, "网络异常");
					e.printStackTrace();
				}
			}

			@Override
			public void didCommandFinishInvokeMainThread() {
				if (msg.arg1 == 0) {
					Object obj = msg.obj;
					if (obj == null) {
						String string = msg.getData().getString(Result.ResultConstant.errormsg);
						ToastUtils.makeText(context, string);
						return;
					}
					JSONObject jsonObject = (JSONObject) obj;
					String url = jsonObject.optString("url");
					String sdk_appid = jsonObject.optString("sdk_appid");
					lepay_order_no = jsonObject.optString("lepay_order_no");
					query_channel = jsonObject.optString("query_channel");
					jsonObject.optString("bind_id");
					mTradeInfo.getMerchant_business_id();
					// An empty url is treated as a data error; otherwise signing needs WeChat
					// installed and new enough.
					if (!TextUtils.isEmpty(url)) {
						if (mWxPay.isWXAppInstalled()) {
							progressBar.setVisibility(View.GONE);
							if (mWxPay.isSupportWXPay()) {
								mWxPay.wxQianyue(url, sdk_appid, new WXQuikPayCallback() {
									@Override
									public void onPayed(boolean isPayed) {
										// 回到页面后在onResume中查询订单
										hasWxCallback = true;
										visablePanel(true);
										runCount = 0;
									}
								});
							} else {
								ToastUtils.makeText(context, getString(ResourceUtil.getStringResource(getActivity(), "lepay_activity_wx_versions_nonsupport")));
							}
						} else {
							progressBar.setVisibility(View.GONE);
							ToastUtils.makeText(context, "您还没安装微信");
						}
					} else {
						progressBar.setVisibility(View.GONE);
						ToastUtils.makeText(getActivity(), "数据错误");
					}
				} else {
					// A non-zero arg1 ends as a generic failure status, without the server text.
					progressBar.setVisibility(View.GONE);
					msg.getData().getString(Result.ResultConstant.errormsg);
					payHelper.showPayStatus(contextKey, ELePayState.FAILT, "支付失败");
				}
			}
		});
	}

	/**
	 * 显示一个等待对话框
	 */
	public void showWaitingDialog() {
		// The dialog cannot be closed by an outside tap or a close button; its only action
		// dismisses it and polls alipay_lepay_payment_no with isShowWaitingFail true and a fresh
		// runCount.
		Context cxt = context;
		View layoutframe = View.inflate(cxt, ResourceUtil.getLayoutResource(cxt, "lepay_pay_waiting"), null);
		TextView lepay_tv_state = (TextView) layoutframe.findViewById(ResourceUtil.getIdResource(context, "lepay_tv_state"));
		TextView lepay_tv_stateDes = (TextView) layoutframe.findViewById(ResourceUtil.getIdResource(context, "lepay_tv_stateDes"));
		TextView lepay_tv_ok = (TextView) layoutframe.findViewById(ResourceUtil.getIdResource(context, "lepay_tv_ok"));

		lepay_tv_state.setText("您将收到一条确认支付短信，\n请回复验证码完成支付！");
		lepay_tv_stateDes.setText("支付前请不要关闭窗口");

		lepay_tv_ok.setText("查看支付结果");

		LePayCustomDialog.Builder builder = new LePayCustomDialog.Builder(context);
		builder.setContentView(layoutframe);
		final LePayCustomDialog lePayCustomDialog = builder.create();
		lepay_tv_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				lePayCustomDialog.dismiss();
				String merchant_business_id = mTradeInfo.getMerchant_business_id();
				runCount = 0;
				visablePanel(true);
				validOrderState(alipay_lepay_payment_no, merchant_business_id, null, true, null);
			}
		});
		builder.hideCloseButton();
		lePayCustomDialog.setCanceledOnTouchOutside(false);
		builder.getTv_Title().setVisibility(View.GONE);
		lePayCustomDialog.show();
	}

	/**
	 * Public entry to start a poll; an empty payment number falls back to the lepay_order_no
	 * field, which only wxQianyue sets, and the business id comes from initViewText.
	 */
	public void unPayvalidOrderState(String lepay_payment_no) {
		runCount = 0;
		visablePanel(true);
		LOG.logD("lepay_payment_no: " + lepay_payment_no + " merchant_business_id: " + merchant_business_id + " lepay_order_no:" + lepay_order_no);
		validOrderState(TextUtils.isEmpty(lepay_payment_no) ? lepay_order_no : lepay_payment_no, merchant_business_id, null, false, null);
	}

	/**
	 * 联动优势支付
	 */
	void onPay() {
		// Delegates to the UPPayExtView in the tapped row, so selectItemView must be set. Its loop
		// listener starts a fresh poll with the payment number, business id and channel it
		// supplies; for 179 the card check routes a recognised debit (储蓄卡) or credit (信用卡) card to
		// the matching activity, accepting only code "10000" and otherwise showing its message.
		progressBar.setVisibility(View.GONE);
		UPPayExtView unpayextview = (UPPayExtView) selectItemView.findViewById(ResourceUtil.getIdResource(context, "lepay_unpayextview"));
		unpayextview.setOnPayResultListener(new OnPayResultListener() {
			@Override
			public void loop(String lepay_payment_no, String merchant_business_id, String channel_id) {
				LOG.logD("loop");
				visablePanel(true);
				runCount = 0;
				validOrderState(lepay_payment_no, merchant_business_id, channel_id, false, null);
			}
		});
		if ("179".equals(paymodes.getPay_type())) {
			unpayextview.setOnCheckCardTypeListener(new CheckCardTypeListener() {
				@Override
				public void onCheckResult(JSONObject jsonObject) {
					lepay_cashier_next.setClickable(true);
					if (jsonObject == null) {
						return;
					}
					CardTypeInfo cardTypeInfo = CardTypeInfo.fromJsonObject(jsonObject);
					if ("10000".equalsIgnoreCase(cardTypeInfo.getCode())) {
						if ("储蓄卡".equalsIgnoreCase(cardTypeInfo.getCardType())) {
							toDeditCardPay(cardTypeInfo);
						} else if ("信用卡".equalsIgnoreCase(cardTypeInfo.getCardType())) {
							toCreditCardPay(cardTypeInfo);
						} else {
							ToastUtils.makeText(context, "不能识别卡类型：" + cardTypeInfo.getCardType());
						}
					} else {
						ToastUtils.makeText(context, "" + cardTypeInfo.getMsg());
					}
				}
			});
		}
		unpayextview.onPay();
	}

	/**
	 * 新的卡信用卡支付
	 * 
	 * @param paymodes
	 */
	void toCreditCardPay(Paymodes paymodes) {
		// Request code 2 marks the credit card activity; it is started from the host activity with
		// the selected mode, trade and context key.
		LePayAgnesManger.getInstance().addClick_version_pay("1.2", "3", lepay_cashier_next.getText().toString(), paymodes.getPay_type(),paymodes.getName());
		Intent intent = new Intent(context, OldCreditCardPayActivity.class);
		intent.putExtra("PaymodesTAG", paymodes);
		intent.putExtra("TradeinfoTAG", mTradeInfo);
		intent.putExtra("lepay_context", contextKey);
		getActivity().startActivityForResult(intent, 2);
	}

	/**
	 * 按识别出的卡信息进行信用卡支付
	 * 
	 * @param cardTypeInfo
	 */
	void toCreditCardPay(CardTypeInfo cardTypeInfo) {
		// Passes the recognised card as PARAM_CARDINFO together with the selected mode, trade,
		// context key and config.
		LePayAgnesManger.getInstance().addClick_version_pay("1.2", "3", lepay_cashier_next.getText().toString(), paymodes.getPay_type(),paymodes.getName());
		// the card pay screen; it asks for the card number itself
		Intent intent = new Intent(context, OldCreditCardPayActivity.class);
		intent.putExtra("PARAM_CARDINFO", cardTypeInfo);
		intent.putExtra("PaymodesTAG", paymodes);
		intent.putExtra("TradeinfoTAG", mTradeInfo);
		intent.putExtra("lepay_context", contextKey);
		intent.putExtra("lepay_config", config);
		getActivity().startActivityForResult(intent, 2);
	}

	/**
	 * 新的卡储蓄卡支付
	 * 
	 * @param paymodes
	 */
	void toDeditCardPay(Paymodes paymodes) {
		// Request code 3 marks the debit card activity, again started from the host activity.
		LePayAgnesManger.getInstance().addClick_version_pay("1.2", "3", lepay_cashier_next.getText().toString(), paymodes.getPay_type(),paymodes.getName());
		Intent intent = new Intent(context, OldDebitCardPayActivity.class);
		intent.putExtra("PaymodesTAG", paymodes);
		intent.putExtra("TradeinfoTAG", mTradeInfo);
		intent.putExtra("lepay_context", contextKey);
		getActivity().startActivityForResult(intent, 3);
	}

	/**
	 * 按识别出的卡信息进行储蓄卡支付
	 * 
	 * @param cardTypeInfo
	 */
	void toDeditCardPay(CardTypeInfo cardTypeInfo) {
		// Uses the extra key PARAM_CARD_INFO for the recognised card, alongside the same mode,
		// trade, context key and config.
		LePayAgnesManger.getInstance().addClick_version_pay("1.2", "3", lepay_cashier_next.getText().toString(), paymodes.getPay_type(),paymodes.getName());
		// the card pay screen; it asks for the card number itself
		Intent intent = new Intent(context, OldDebitCardPayActivity.class);
		intent.putExtra("PARAM_CARD_INFO", cardTypeInfo);
		intent.putExtra("PaymodesTAG", paymodes);
		intent.putExtra("TradeinfoTAG", mTradeInfo);
		intent.putExtra("lepay_context", contextKey);
		intent.putExtra("lepay_config", config);
		getActivity().startActivityForResult(intent, 3);
	}

	// 异步加载复选框的背景图
	void setCheckBoxBG(final String imageUrl, final View checkBox) {
		// Loads a 20 by 20 image from imageUrl on a worker thread and applies it to the given view
		// through BitmapUtils.loadBitmapTB.
		ThreadUtil.exec(new Runnable() {
			@Override
			public void run() {
				BitmapUtils.loadBitmapTB(mNetworkManager, context, imageUrl, 20, 20, checkBox);
			}
		});
	}

	/**
	 * Opens the pay-for-another screen with request code 13 through the fragment's own
	 * startActivityForResult, so the result comes back to this fragment's onActivityResult.
	 */
	void toAnotherPay(Paymodes paymodes) {
		progressBar.setVisibility(View.GONE);
		Intent payIntent = new Intent(context, PayforAnotherActivity.class);
		payIntent.putExtra("PaymodesTAG", paymodes);
		payIntent.putExtra("TradeinfoTAG", mTradeInfo);
		payIntent.putExtra("lepay_context", contextKey);
		payIntent.putExtra("lepay_config", config);
		startActivityForResult(payIntent, 13);
	}

	void toHBZFPay(Paymodes paymodes) {
		LePayAgnesManger.getInstance().addClick_version_pay("1.2", "3", lepay_cashier_next.getText().toString(), paymodes.getPay_type(),paymodes.getName());
		// Type 4 opens FragmentContainerActivity with PayTypeTAG "4" and request code 5.
		Intent intentHBZF = new Intent(context, FragmentContainerActivity.class);
		intentHBZF.putExtra("PaymodesTAG", paymodes);
		intentHBZF.putExtra("TradeinfoTAG", mTradeInfo);
		intentHBZF.putExtra("PayTypeTAG", "4");
		intentHBZF.putExtra("lepay_context", contextKey);
		getActivity().startActivityForResult(intentHBZF, 5);
	}
	
	void toBindedCoardPay(Paymodes paymodes) {
		progressBar.setVisibility(View.GONE);
		// An empty code stops with a toast; the next button was not disabled for type 3, so
		// nothing needs re-enabling.
		String checkCode = ((ClearEditText) selectItemView.findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_paychannel_item_edit"))).getText().toString();
		if (checkCode.length() == 0) {
			ToastUtils.makeText(context, "请输入验证码");
			return;
		}
		bindeCardPay(paymodes, checkCode, null);
	}
	
	/**
	 * 联动优势充值卡支付
	 * @param paymodes
	 */
	void toBindedunPay(Paymodes paymodes){
		// Same empty-code check as toBindedCoardPay; here the code is passed as the risk-control
		// argument.
		progressBar.setVisibility(View.GONE);
		String checkCode = ((ClearEditText) selectItemView.findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_paychannel_item_edit"))).getText().toString();
		if (checkCode.length() == 0) {
			ToastUtils.makeText(context, "请输入验证码");
			return;
		}
		bindunPayCardPay(paymodes, null, checkCode);
	}
	
	void toPhoneBillPrePay(Paymodes paymodes) {
		// Phone-bill modes 368 and 369 open PhoneBillPayPreActivity with their pay type and
		// request code 9, through the fragment so the result returns here.
		LePayAgnesManger.getInstance().addClick_version_pay("1.2", "3", lepay_cashier_next.getText().toString(), paymodes.getPay_type(),paymodes.getName());
		Intent phoneBillPayIntent = new Intent(context, PhoneBillPayPreActivity.class);
		phoneBillPayIntent.putExtra("PaymodesTAG", paymodes);
		phoneBillPayIntent.putExtra("PayTypeTAG", paymodes.getPay_type());
		phoneBillPayIntent.putExtra("TradeinfoTAG", mTradeInfo);
		phoneBillPayIntent.putExtra("lepay_context", contextKey);
		phoneBillPayIntent.putExtra("lepay_config", config);
		startActivityForResult(phoneBillPayIntent, 9);
	}
	
	void toJdPay(String appId,String orderId,String merchant,String signData){
		// Hands the four fields checked in alipayWxPay to CoolPadEncryptUtils.pay with the host
		// activity; no poll is started from here.
		new CoolPadEncryptUtils().pay(getActivity(), orderId, merchant, appId, signData);
	}


	/**
	 * Handles the broadcast sent back after the Alipay contract page: "success" polls with the
	 * saved payment number, or reports success with price when none was saved, and any other
	 * status reports failure. It unregisters itself after any broadcast it receives, so each
	 * attempt registers it again.
	 */
	private class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			// The action must match the one generated in alipayWxPay, and the status extra must be
			// present since equals is called on it.
			if (intent.getAction().equals(LepayConfigManager.getInstance().getBroadcast())) {
				String action = intent.getStringExtra("alipay_trade_status");
				if (action.equals("success")) {
					if (!TextUtils.isEmpty(alipay_lepay_payment_no)) {
						String merchant_business_id = mTradeInfo.getMerchant_business_id();
						runCount = 0;
						validOrderState(alipay_lepay_payment_no, merchant_business_id, null, false,null);
					} else {
						hasShowPaySuccess(contextKey, ELePayState.OK, price, null);
					}
				} else {
					cardPayHelper.showPayStatus(contextKey, ELePayState.FAILT, "支付失败");
				}
			}
			getActivity().unregisterReceiver(this);
		}
	}

	
	public void setRefreshDataCallback(RefreshDataCallback callBack) {
		this.refreshDataCallback = callBack;
	}

	public boolean isAppInstalled(Context context, String packagename) {
		// Scans the full installed-package list for an exact name match; a null list gives false.
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		List<String> pName = new ArrayList<>();
		if (packages != null) {
			for (int i = 0; i < packages.size(); i++) {
				PackageInfo packageInfo = packages.get(i);
				pName.add(packageInfo.packageName);
			}
		}
		return pName.contains(packagename);
	}
	
	/**
	 * 根据订单显示商品
	 */
	private void showOrderInfo(){
		// Only runs when config.hasShowOrderInfo is set. product_urls is a JSON array of objects
		// with product_url and product_count; one entry fills the single-product block, any other
		// length the list block. Example: counts 1 and 3 give two thumbnails, only the second
		// marked "x3", and the total text 共4件; entries with an empty url are skipped and not
		// counted, and an empty array shows nothing.
		if(config.hasShowOrderInfo){
			String productUrls = null;
			if(mTradeInfo != null){
				productUrls = mTradeInfo.getProduct_urls();
			}
			
			if(TextUtils.isEmpty(productUrls)){
				
			}else{
				//解析JSON
				try {
					JSONArray js = new JSONArray(productUrls);
					if(js.length() == 1){//一个商品的详细信息
						JSONObject object = js.getJSONObject(0);
						final String product_url = object.getString("product_url");
						String product_count = object.getString("product_count");
						if(TextUtils.isEmpty(product_url)){
							
						}else{
							lepay_cashier_one_orderinfo.setVisibility(View.VISIBLE);
							ThreadUtil.exec(new Runnable() {
								@Override
								public void run() {
									BitmapUtils.loadBitmap(mNetworkManager, context, product_url, 43, 43, lepay_cashier_one_imgeview);
								}
							});
							lepay_cashier_product_name.setText(TextUtils.isEmpty( mTradeInfo.getProduct_name())?"":mTradeInfo.getProduct_name());
							lepay_cashier_product_desc.setText(TextUtils.isEmpty( mTradeInfo.getProduct_desc())?"":mTradeInfo.getProduct_desc());
							// A count below 2 hides the badge; a non-numeric count throws into the
							// catch after the block was already made visible, leaving the badge
							// unset.
							int o_count = Integer.parseInt(product_count);
							if(o_count < 2){
								lepay_cashier_one_product_count.setVisibility(View.GONE);
							}else{
								lepay_cashier_one_product_count.setVisibility(View.VISIBLE);
								lepay_cashier_one_product_count.setText("x"+o_count);
							}
						}
					}else{//多个商品的信息
						JSONObject object = null;
						String product_url = null;
						String product_count = null;
						Boolean ishasUrl = false;
						int allcount = 0;
						// Any getString or parse error jumps to the catch and skips the remaining
						// entries; rows already added stay in the list.
						for (int i = 0; i < js.length(); i++) {
							ImageView lepay_cashier_more_listitem_imgeview;
							View view;
							object = js.getJSONObject(i);
							product_url = object.getString("product_url");
							product_count = object.getString("product_count");
							if(TextUtils.isEmpty(product_url)){
								continue;
							}else{
								ishasUrl = true;
								view = mLayoutInflater.inflate(ResourceUtil.getLayoutResource(context, "lepay_cashier_more_listitem"), lepay_cashier_more_list, false);
								lepay_cashier_more_listitem_imgeview = (ImageView) view.findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_more_listitem_imgeview"));
								final String url = product_url;
								final ImageView view2 = lepay_cashier_more_listitem_imgeview;
								ThreadUtil.exec(new Runnable() {
									@Override
									public void run() {
										BitmapUtils.loadBitmap(mNetworkManager, context, url, 43, 43, view2);
									}
								});
								TextView lepay_cashier_more_listitem_product_count = (TextView) view.findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_more_listitem_product_count"));
								int p_count = Integer.parseInt(product_count);
								allcount+=p_count;
								if(p_count < 2){
									lepay_cashier_more_listitem_product_count.setVisibility(View.GONE);
								}else{
									lepay_cashier_more_listitem_product_count.setVisibility(View.VISIBLE);
									lepay_cashier_more_listitem_product_count.setText("x"+p_count);
								}
								lepay_cashier_more_list.addView(view);
							}
						}
						
						if(ishasUrl){
							lepay_cashier_more_orderinfo.setVisibility(View.VISIBLE);
							lepay_cashier_all_product_count.setText("共"+allcount+"件");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
					
		}
	}
	
	/**
	 * Orders by display string in reverse, so "1" comes before "0" and server-hidden modes end up
	 * last; Collections.sort is stable, so modes with equal display keep their order. Each mode
	 * needs a non-null display, since compareTo is called on it.
	 */
	public static class PaymodesComparator implements Comparator<Paymodes> {
		@Override
		public int compare(Paymodes lhs, Paymodes rhs) {
			return -lhs.getDisplay().compareTo(rhs.getDisplay());
		}
	}

	private CardPayHelper cardPayHelper;

	/**
	 * Creates the helper used for both the status screens and the pay, code and poll requests;
	 * payHelper refers to the same object.
	 */
	void initCardPayHelper() {
		cardPayHelper = new CardPayHelper(context, contextKey);
		payHelper = cardPayHelper;
	}
}
