/*
 * Drives a debit-card payment screen: it reads the payment modes and trade info from the launching
 * Intent, skins every view from the trade's colour map, and collects card number, two further card
 * fields, mobile number and an SMS code. Requesting a code first queries the card's bank, then
 * asks the server to send the code and starts a 60-second countdown. Paying checks the code
 * against the server, submits the payment, then polls the order state every 3 seconds while the
 * server answers 2005, finishing with RESULT_OK once the order succeeds. The fields hasFirstPay,
 * modifyChanged, sendby, hasToast and runCount carry state between these asynchronous steps.
 */
package com.letv.lepaysdk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePayAgnesManger;
import com.letv.lepaysdk.R;
import com.letv.lepaysdk.model.PayCard;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.Result.ResultConstant;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.CardPayHelper.BankInfo;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.BitmapUtils;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.StringUtil;
import com.letv.lepaysdk.utils.ThreadUtil;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.utils.UIUtils;
import com.letv.lepaysdk.view.ClearEditText;
import com.letv.lepaysdk.view.LePayActionBar;
import com.letv.lepaysdk.view.LePayCustomDialog;
import com.letv.lepaysdk.view.MProgressDialog;
import com.letv.lepaysdk.view.MontmorilloniteLayer;
import com.letv.tracker2.enums.EventType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that handles its own widget clicks through onClick; the action-bar buttons and text
 * fields get separate listeners in setlisenner.
 */
public class OldDebitCardPayActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private Context context;
	private MProgressDialog mProgressDialog;
	private LinearLayout lepay_ll_parent;

	private LePayActionBar mActionBar;

	private ProgressBar progress;
	/*** 输入框 **/
	private ClearEditText lepay_et_cardNo;
	private ClearEditText lepay_et_exp;
	private ClearEditText lepay_et_cvv2;
	private ClearEditText lepay_et_mobile;
	private ClearEditText lepay_et_checkcode;

	/*** 提示框 **/
	private TextView lepay_tv_cardNo_hint;
	private TextView lepay_tv_exp_hint;
	private TextView lepay_tv_cvv2_hint;
	private TextView lepay_tv_mobile_hint;
	private TextView lepay_tv_checkcode_hint;

	/*** 清除输入框 **/
	private ImageView lepay_iv_cardNo_clean;
	private ImageView lepay_iv_cardno_question;
	private ImageView lepay_iv_exp_question;
	private ImageView lepay_iv_cvv2_question;
	private ImageView lepay_iv_mobile_clean;
	private ImageView lepay_iv_checkcode_clean;
	/** 获取验证码 **/
	private Button lepay_bt_checkcode;
	/** 支付 **/
	private TextView lepay_pay_ok;

	/** 支付协议 **/
	private TextView lepay_tv_pay_protocol;

	/** 协议选择 **/
	private CheckBox lepay_rb_select;

	private TextView lepay_cashier_moeny;
	/**
	 * Countdown for the SMS-code button; created anew by each successful code request and
	 * cancelled in onDestroy.
	 */
	private MessageCountTimer mMessageTimer; // 倒计时器
	private MontmorilloniteLayer lepay_payload_layer;

	/**
	 * Performs every network request and dialog of this screen; built in onCreate from the
	 * inherited contextKey before any request is made.
	 */
	CardPayHelper payHelper;
	/**
	 * Value returned by a successful checkCode request; pay() passes it back to queryVerifyCode,
	 * so it stays null until a code has been requested.
	 */
	private String sendby;
	private Paymodes paymodes;
	/**
	 * Banks shown by the card-number help dialog; starts empty and is replaced only when
	 * getSupportBanklist succeeds.
	 */
	private List<BankInfo> bankInfos = new ArrayList<BankInfo>();
	/**
	 * Bank code, name and small logo URL from the last successful getCardInfo lookup; the code and
	 * name go into the PayCard sent by startCheckCode.
	 */
	private String bankcode;
	private String bankname;
	private String logosmall;
	/**
	 * True when card details may differ from those sent with the last code request; sent as
	 * "1"/"0" by startCheckCode, cleared there, and set again by the text listeners only after the
	 * first pay attempt.
	 */
	boolean modifyChanged = true;

	/**
	 * Optional Intent extra; when present setlisenner pre-fills the card number and hides its
	 * whole input row.
	 */
	public static final String PARAM_CARDNO = "PARAM_CARDNO";
	public static final String PARAM_SCAN_RESULT = "PARAM_SCAN_RESULT";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		mProgressDialog = new MProgressDialog(context);
		// Reads the extras before any view exists; on missing data it calls onBackPressed and the
		// check below returns before setContentView, so no view code runs.
		checkData();
		if (paymodes == null || mTradeInfo == null) {
			return;
		}
		// The helper must exist before getSupportBanklist issues its request.
		initCardPayHelper();

		getSupportBanklist();
		// The layout is inflated before initView looks up views, and initView runs before initText
		// and setlisenner, which dereference the view fields it fills.
		initContentView();
		initView();
		initText();
		setlisenner();
	}

	void checkData() {
		// Both extras must deserialize to their exact types; a missing key or another type makes
		// the cast or null check fail this screen.
		paymodes = (Paymodes) getIntent().getSerializableExtra("PaymodesTAG");
		mTradeInfo = (TradeInfo) getIntent()
				.getSerializableExtra("TradeinfoTAG");
		if (paymodes == null || mTradeInfo == null ) {
			LOG.logI("参数错误");
			onBackPressed();
		}
	}

	void initCardPayHelper() {
		payHelper = new CardPayHelper(context, contextKey);
	}

	private void initContentView() {
		// Resources are looked up by name through ResourceUtil rather than R constants, so the
		// layout and id names must exist under these exact strings.
		int contentView = ResourceUtil
				.getLayoutResource(OldDebitCardPayActivity.this,
						"lepay_old_debitcard_verify_activity");
		setContentView(contentView);
	}

	private void initView() {
		// Each view is resolved by its string id; a missing id leaves the field null and the first
		// call on it throws.
		lepay_payload_layer = (MontmorilloniteLayer) findViewById(ResourceUtil
				.getIdResource(OldDebitCardPayActivity.this,
						"lepay_payload_layer"));
		lepay_ll_parent = (LinearLayout) findViewById(ResourceUtil
				.getIdResource(context, "lepay_ll_parent"));
		lepay_et_cardNo = (ClearEditText) findViewById(ResourceUtil
				.getIdResource(context, "lepay_et_cardNo"));
		lepay_et_exp = (ClearEditText) findViewById(ResourceUtil
				.getIdResource(context, "lepay_et_exp"));
		lepay_et_cvv2 = (ClearEditText) findViewById(ResourceUtil
				.getIdResource(context, "lepay_et_cvv2"));

		lepay_et_mobile = (ClearEditText) findViewById(ResourceUtil
				.getIdResource(context, "lepay_et_mobile"));

		lepay_et_checkcode = (ClearEditText) findViewById(ResourceUtil
				.getIdResource(context, "lepay_et_checkcode"));
		lepay_tv_cardNo_hint = (TextView) findViewById(ResourceUtil
				.getIdResource(context, "lepay_tv_cardNo_hint"));

		lepay_tv_exp_hint = (TextView) findViewById(ResourceUtil
				.getIdResource(context, "lepay_tv_exp_hint"));

		lepay_tv_cvv2_hint = (TextView) findViewById(ResourceUtil
				.getIdResource(context, "lepay_tv_cvv2_hint"));

		lepay_tv_mobile_hint = (TextView) findViewById(ResourceUtil
				.getIdResource(context, "lepay_tv_mobile_hint"));

		lepay_tv_checkcode_hint = (TextView) findViewById(ResourceUtil
				.getIdResource(context, "lepay_tv_checkcode_hint"));
		lepay_iv_cardNo_clean = (ImageView) findViewById(ResourceUtil
				.getIdResource(context, "lepay_iv_cardNo_clean"));

		lepay_iv_cardno_question = (ImageView) findViewById(ResourceUtil
				.getIdResource(context, "lepay_iv_cardno_question"));
		lepay_iv_exp_question = (ImageView) findViewById(ResourceUtil
				.getIdResource(context, "lepay_iv_exp_question"));
		lepay_iv_cvv2_question = (ImageView) findViewById(ResourceUtil
				.getIdResource(context, "lepay_iv_cvv2_question"));
		lepay_iv_mobile_clean = (ImageView) findViewById(ResourceUtil
				.getIdResource(context, "lepay_iv_mobile_clean"));
		lepay_iv_checkcode_clean = (ImageView) findViewById(ResourceUtil
				.getIdResource(context, "lepay_iv_checkcode_clean"));

		lepay_bt_checkcode = (Button) findViewById(ResourceUtil.getIdResource(
				context, "lepay_bt_checkcode"));

		lepay_pay_ok = (TextView) findViewById(ResourceUtil.getIdResource(
				context, "lepay_pay_ok"));
		lepay_cashier_moeny = (TextView) findViewById(ResourceUtil
				.getIdResource(context, "lepay_cashier_moeny"));
		lepay_rb_select = (CheckBox) findViewById(ResourceUtil.getIdResource(
				context, "lepay_rb_select"));

		lepay_tv_pay_protocol = (TextView) findViewById(ResourceUtil
				.getIdResource(context, "lepay_tv_pay_protocol"));

		progress = (ProgressBar) findViewById(ResourceUtil.getIdResource(
				context, "progress"));
		mActionBar = (LePayActionBar) findViewById(ResourceUtil.getIdResource(
				context, "lepay_actionbar"));
		// Shows the back button; its click is wired to onBackPressed in setlisenner.
		mActionBar.setLeftButtonVisable(View.VISIBLE);
		// Must run after every view lookup above, because the skin is applied directly to those
		// fields.
		reInitSkin();
	}

	// 重置皮肤
	private void reInitSkin() {
		// Every key read below must hold a string Color.parseColor accepts, such as "#FFFFFF"; an
		// absent or malformed value makes parseColor throw and the activity fails during onCreate.
		final Map<String, String> skins = mTradeInfo.getSkinMaps();

		((View) lepay_payload_layer.getParent()).setBackgroundColor(Color.parseColor(skins.get("mainBackColor")));
		TextView lepay_actionbar_main_title = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_actionbar_main_title"));
		lepay_actionbar_main_title.setTextColor(Color.parseColor(skins.get("quickpayColor")));
		((View) lepay_ll_parent).setBackgroundColor(Color.parseColor(skins.get("contentBackColor")));
		// 支付面板表头
		(findViewById(ResourceUtil.getIdResource(context, "lepay_rl_cardbind"))).setBackgroundColor(Color.parseColor(skins.get("contentBackColor")));
		// Assigned here rather than in initView; the branch at the end of this method is its only
		// other use besides its declaration.
		iv_logo_fastpay = (ImageView)findViewById(ResourceUtil.getIdResource(context, "iv_fast_pay"));
		// 验证码边框
		TextView lepay_tv_checkcode = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_tv_checkcode"));
		lepay_tv_checkcode.setTextColor(Color.parseColor(skins.get("paytypeColor")));	
		lepay_et_checkcode.setHintTextColor(Color.parseColor(skins.get("tipsTextColor")));
		lepay_et_checkcode.setTextColor(Color.parseColor(skins.get("paytypeColor")));
		((View)lepay_bt_checkcode.getParent()).setBackgroundColor(Color.parseColor(skins.get("contentBackColor")));
		// 信用卡号码边框
		TextView lepay_iv_cardNo = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_iv_cardNo"));
		lepay_iv_cardNo.setTextColor(Color.parseColor(skins.get("paytypeColor")));
		lepay_et_cardNo.setHintTextColor(Color.parseColor(skins.get("tipsTextColor")));
		lepay_et_cardNo.setTextColor(Color.parseColor(skins.get("paytypeColor")));
		((View)lepay_iv_cardNo.getParent().getParent()).setBackgroundColor(Color.parseColor(skins.get("contentBackColor")));
		// 有限期
		TextView lepay_tv_exp = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_tv_exp"));
		lepay_tv_exp.setTextColor(Color.parseColor(skins.get("paytypeColor")));
		lepay_et_exp.setHintTextColor(Color.parseColor(skins.get("tipsTextColor")));
		lepay_et_exp.setTextColor(Color.parseColor(skins.get("paytypeColor")));
		((View)lepay_tv_exp.getParent().getParent()).setBackgroundColor(Color.parseColor(skins.get("contentBackColor")));
		// lepay_et_cvv2 边框
		TextView lepay_tv_cvv2 = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_tv_cvv2"));
		lepay_tv_cvv2.setTextColor(Color.parseColor(skins.get("paytypeColor")));
		lepay_et_cvv2.setHintTextColor(Color.parseColor(skins.get("tipsTextColor")));
		lepay_et_cvv2.setTextColor(Color.parseColor(skins.get("paytypeColor")));
		((View)lepay_tv_cvv2.getParent().getParent()).setBackgroundColor(Color.parseColor(skins.get("contentBackColor")));
		//手机号
		TextView lepay_tv_mobile = (TextView) findViewById(ResourceUtil
				.getIdResource(context, "lepay_tv_mobile"));
		lepay_tv_mobile.setTextColor(Color.parseColor(skins.get("paytypeColor")));
		lepay_et_mobile.setHintTextColor(Color.parseColor(skins.get("tipsTextColor")));
		lepay_et_mobile.setTextColor(Color.parseColor(skins.get("paytypeColor")));
		((View)lepay_tv_mobile.getParent().getParent()).setBackgroundColor(Color.parseColor(skins.get("contentBackColor")));
		//提示
		TextView lepay_tv_note = (TextView) findViewById(ResourceUtil
				.getIdResource(context, "lepay_tv_note"));
		lepay_tv_note.setTextColor(Color.parseColor(skins.get("tipsTextColor")));
		((View)lepay_tv_note.getParent()).setBackgroundColor(Color.parseColor(skins.get("tipsBackColor")));

		// Downloads the checked-state checkbox image off the UI thread; the target size is 18 dp,
		// so at density 3.0 it requests 54 by 54 pixels.
		ThreadUtil.execUi(new AsyncTask<String, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(String... params) {
				final float density = (UIUtils.getDensity(OldDebitCardPayActivity.this));
				return mNetworkManager.getBitmap(params[0],
						(int) (18 * density), (int) (18 * density));
			}

			@Override
			protected void onPostExecute(final Bitmap bitmap) {
				// The checked-change listener is installed only once the image has arrived,
				// because the checked drawable is the downloaded bitmap itself; until then
				// toggling the box changes no background.
				super.onPostExecute(bitmap);
				(lepay_rb_select)
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							// Unchecking swaps in the bundled "lepay_icon_select_before" drawable;
							// checking restores the downloaded bitmap.
							buttonView.setBackgroundDrawable(new BitmapDrawable(bitmap));
						}else{
							buttonView.setBackgroundDrawable(
									(getResources().getDrawable(ResourceUtil.getDrawableResource(
											OldDebitCardPayActivity.this,
											"lepay_icon_select_before"))));
						}
					}
				});
				(lepay_rb_select).setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		},skins.get("checkedBoxImg2"));
		((View)lepay_rb_select.getParent()).setBackgroundColor(Color.parseColor(skins.get("contentBackColor")));
		TextView lepay_tv_agree = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_tv_agree"));
		lepay_tv_agree.setTextColor(Color.parseColor(skins.get("paytypeColor")));
		// 金额
		((View)lepay_cashier_moeny.getParent()).setBackgroundColor(Color.parseColor(skins.get("tipsBackColor")));
		TextView lepay_cashier_moeny_title = (TextView)findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_moeny_title"));
		lepay_cashier_moeny_title.setTextColor(Color.parseColor(skins.get("priceColor")));
		TextView lepay_cashier_moeny_union = (TextView)findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_moeny_union"));
		lepay_cashier_moeny_union.setTextColor(Color.parseColor(skins.get("priceColor")));
		lepay_cashier_moeny.setTextColor(Color.parseColor(skins.get("priceNoColor")));

		// Footer strip behind the confirm button takes footButtonColor while the button text uses
		// payButtonTextColor.
		findViewById(ResourceUtil.getIdResource(context, "rl_leypay_ok")).setBackgroundColor(Color.parseColor(skins.get("footButtonColor")));
		// 确定按钮
		lepay_pay_ok.setTextColor(Color.parseColor(skins.get("payButtonTextColor")));
		// 分割线
		View view = (View) findViewById(ResourceUtil.getIdResource(context, "lepay_card_bind_title_line"));
		View view1 = (View) findViewById(ResourceUtil.getIdResource(context, "lepay_ll_cardNo_line"));
		View view2 = (View) findViewById(ResourceUtil.getIdResource(context, "lepay_ll_exp_line"));
		View view3 = (View) findViewById(ResourceUtil.getIdResource(context, "lepay_ll_cvv2_line"));
		View view4 = (View) findViewById(ResourceUtil.getIdResource(context, "lepay_ll_mobile_line"));
		View view5 = (View) findViewById(ResourceUtil.getIdResource(context, "lepay_ll_checkcode_line"));
		View view6 = (View) findViewById(ResourceUtil.getIdResource(context, "lepay_tv_note_line"));
		// All seven divider lines share cutOffColor.
		view.setBackgroundColor(Color.parseColor(skins.get("cutOffColor")));
		view1.setBackgroundColor(Color.parseColor(skins.get("cutOffColor")));
		view2.setBackgroundColor(Color.parseColor(skins.get("cutOffColor")));
		view3.setBackgroundColor(Color.parseColor(skins.get("cutOffColor")));
		view4.setBackgroundColor(Color.parseColor(skins.get("cutOffColor")));
		view5.setBackgroundColor(Color.parseColor(skins.get("cutOffColor")));
		view6.setBackgroundColor(Color.parseColor(skins.get("cutOffColor")));

		// 其他
		if(skins.containsKey("ext")){
			// The "ext" value is a JSON string; a missing key, empty value, missing or blank
			// "quickpay_big" entry, or unparsable JSON each fall back to the bundled fast-pay
			// icon.
			final String string = skins.get("ext");
			if(TextUtils.isEmpty(string)){
				iv_logo_fastpay.setImageResource(R.drawable.lepay_icon_fast);
			} else {
				try {
					JSONObject object  = new JSONObject(string);
					final String  image= object.optString("quickpay_big");
					if(TextUtils.isEmpty(image) || image.trim().length()<=0) {
						iv_logo_fastpay.setImageResource(R.drawable.lepay_icon_fast);
					}else{
						// The remote logo is fetched at 192 by 46 pixels (64*3 by 46) and set when
						// the task finishes; a null result is passed straight to setImageBitmap.
						new AsyncTask<Void, Void, Bitmap>() {

							@Override
							protected Bitmap doInBackground(Void... params) {
								
								Bitmap bitmap1 = mNetworkManager.getBitmap(image, 64*3, 46);
								 
								return bitmap1;
							}
							@Override
							protected void onPostExecute(Bitmap result) {
								super.onPostExecute(result);
								iv_logo_fastpay.setImageBitmap(result);
							}
						}.execute();
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
					iv_logo_fastpay.setImageResource(R.drawable.lepay_icon_fast);
				}
			}
		} else {
			iv_logo_fastpay.setImageResource(R.drawable.lepay_icon_fast);
		}
	}
	/**
	 * Fast-pay logo view, filled either from the bundled drawable or the downloaded "quickpay_big"
	 * image in reInitSkin.
	 */
	private ImageView iv_logo_fastpay;
	/**
	 * Wires clicks for the help icons, clear icons, code button, pay button and protocol link to
	 * onClick, and attaches per-field text listeners that show or hide each field's hint.
	 */
	private void setlisenner() {
		lepay_iv_cardNo_clean.setOnClickListener(this);
		lepay_iv_cardno_question.setOnClickListener(this);
		lepay_iv_exp_question.setOnClickListener(this);
		lepay_iv_cvv2_question.setOnClickListener(this);
		lepay_iv_mobile_clean.setOnClickListener(this);
		lepay_iv_checkcode_clean.setOnClickListener(this);
		lepay_bt_checkcode.setOnClickListener(this);
		lepay_pay_ok.setOnClickListener(this);
		lepay_tv_pay_protocol.setOnClickListener(this);
		mActionBar.setLeftButtonOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		mActionBar.setRightButtonOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		lepay_et_cardNo.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {

			@Override
			public void onFocusChange(boolean hasFocus) {
				// Card number is validated only when the field loses focus, after removing spaces,
				// so formatted input such as "6222 0000 0000 0000" counts as 16 digits.
				LOG.logI("cardNo EditText hasFocus:" + hasFocus);
				String cardNo = lepay_et_cardNo.getText().toString();
				if (!hasFocus) {
					cardNo = cardNo.replace(" ", "");
					if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 0) {
						// Accepts 15 to 19 digits; 14 or 20 digits show the "valid card number"
						// hint instead.
						if (cardNo.length() > 14 && cardNo.length() < 20) {
							lepay_tv_cardNo_hint.setVisibility(View.INVISIBLE);
						} else {
							lepay_tv_cardNo_hint.setText(ResourceUtil
									.getStringResource(OldDebitCardPayActivity.this,
											"tip_input_card_number_valid"));
							lepay_tv_cardNo_hint.setVisibility(View.VISIBLE);
						}
					} else {
						lepay_tv_cardNo_hint.setText(ResourceUtil
								.getStringResource(OldDebitCardPayActivity.this,
										"tip_input_card_number"));
						lepay_tv_cardNo_hint.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onTextChanged(String str) {
				// Edits made before the first pay attempt leave modifyChanged alone; after it, any
				// edit forces a new code request before paying again.
				if(!hasFirstPay) {
					modifyChanged = true;
				}
				if (TextUtils.isEmpty(str)
						|| "".equals(str.trim())) {
					lepay_tv_cardNo_hint.setText(ResourceUtil
							.getStringResource(OldDebitCardPayActivity.this,
									"tip_input_card_number"));
					lepay_tv_cardNo_hint.setVisibility(View.VISIBLE);
				} else {
					lepay_tv_cardNo_hint.setVisibility(View.INVISIBLE);
				}
				// Any edit hides the bank logo, since it belongs to the previously looked-up card
				// number.
				lepay_iv_cardNo_clean.setVisibility(View.GONE);

			}
		});

		lepay_et_mobile.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
			@Override
			public void onFocusChange(boolean hasFocus) {
			}

			@Override
			public void onTextChanged(String str) {
				if (TextUtils.isEmpty(str)
						|| "".equals(str.trim())) {
					lepay_tv_mobile_hint.setText(ResourceUtil
							.getStringResource(OldDebitCardPayActivity.this,
									"tip_input_phone_number1"));
					lepay_tv_mobile_hint.setVisibility(View.VISIBLE);
				} else {
					// Short input hides the hint while typing; only at 11 or more characters is
					// the number checked with StringUtil.hasMobile, and the format hint shows if
					// it fails.
					if(str.length()>= 11) {
					lepay_tv_mobile_hint.setText(ResourceUtil
							.getStringResource(OldDebitCardPayActivity.this,
									"tip_input_phone_number"));
					lepay_tv_mobile_hint
							.setVisibility(StringUtil.hasMobile(str) ? View.INVISIBLE
									: View.VISIBLE);
					}else{
						lepay_tv_mobile_hint.setVisibility(View.INVISIBLE);
					}
				}
				if(!hasFirstPay) {
					modifyChanged = true;
				}
			}
		});

		lepay_et_exp.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
			@Override
			public void onFocusChange(boolean hasFocus) {
			}

			@Override
			public void onTextChanged(String str) {
				if(!hasFirstPay) {
					modifyChanged = true;
				}
				if (TextUtils.isEmpty(str)
						|| "".equals(str.trim())) {
					// The hint texts chosen for the exp and cvv2 fields are the "name" and "id"
					// prompts, matching how createVerifyParams sends these fields as owner and id
					// card.
					lepay_tv_exp_hint.setText(ResourceUtil
							.getStringResource(OldDebitCardPayActivity.this,
									"tip_input_name"));
					lepay_tv_exp_hint.setVisibility(View.VISIBLE);
				} else {
					lepay_tv_exp_hint.setVisibility(View.INVISIBLE);
				}
			}
		});

		lepay_et_cvv2.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
			@Override
			public void onFocusChange(boolean hasFocus) {
			}

			@Override
			public void onTextChanged(String str) {
				if(!hasFirstPay) {
					modifyChanged = true;
				}
				if (TextUtils.isEmpty(str)
						|| "".equals(str.trim())) {
					lepay_tv_cvv2_hint.setText(ResourceUtil
							.getStringResource(OldDebitCardPayActivity.this,
									"tip_input_id"));
					lepay_tv_cvv2_hint.setVisibility(View.VISIBLE);
				} else {
					lepay_tv_cvv2_hint.setVisibility(View.INVISIBLE);
				}
			}
		});

		lepay_et_checkcode.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
			@Override
			public void onFocusChange(boolean hasFocus) {
			}

			@Override
			public void onTextChanged(String str) {
				if (TextUtils.isEmpty(str)
						|| "".equals(str.trim())) {
					lepay_tv_checkcode_hint.setText(ResourceUtil
							.getStringResource(OldDebitCardPayActivity.this,
									"tip_input_validate_code"));
					lepay_tv_checkcode_hint.setVisibility(View.VISIBLE);
				} else {
					lepay_tv_checkcode_hint.setVisibility(View.INVISIBLE);
				}
			}
		});
		// Runs after the card listener is attached, so setting the text here triggers
		// onTextChanged; hasFirstPay is still true then, so modifyChanged is not touched.
		final String cardno = getIntent().getStringExtra(PARAM_CARDNO);
		if (!TextUtils.isEmpty(cardno)) {
			lepay_et_cardNo.setText(cardno);
			findViewById(ResourceUtil.getIdResource(this, "lepay_ll_cardNo_parent")).setVisibility(View.GONE);
		}
	}

	/**
	 * Must run after initView; the showType flags are read by ClearEditText to format card and
	 * mobile input.
	 */
	private void initText() {

		lepay_et_cardNo.showType = true;
		lepay_et_mobile.showType = true;
		lepay_et_mobile.showMobileType = true;

		lepay_pay_ok
				.setText(getString(ResourceUtil.getStringResource(this,
						"lepay_pay_ok")));

		// An empty price shows as an empty string rather than the literal text "null".
		final String cashier_moeny = mTradeInfo.getPrice();
		lepay_cashier_moeny
				.setText(TextUtils.isEmpty(cashier_moeny) ? "" : cashier_moeny);

		mActionBar.setTitle(getString(ResourceUtil.getStringResource(context,
				"lepay_leshi_debitcardpay")));
	}

	@Override
	public void onClick(View v) {
		// Dispatches by comparing view ids; every view registered in setlisenner has a branch.
		final int id = v.getId();
		// This image shows the looked-up bank logo, so clicks on it do nothing.
		if (id == lepay_iv_cardNo_clean.getId()) {
			// no action for the bank logo
		} else if (id == lepay_iv_cardno_question.getId()) {
			// Opens the supported-bank dialog with whatever list getSupportBanklist has delivered
			// so far, including an empty list.
			if(bankInfos.size()>=0){
				payHelper.createSupportBanks(ResourceUtil.getStringResource(context, "lepay_debitCard_layer_bank"), bankInfos);
			}
		} else if (id == lepay_iv_exp_question.getId()) {
			layerHint(
					ResourceUtil.getDrawableResource(context,
							"lepay_icon_exp_hint"),
					ResourceUtil
							.getStringResource(context,
									"lepay_creditCards_layer_exptitle"));
		} else if (id == lepay_iv_cvv2_question.getId()) {
			layerHint(
					ResourceUtil.getDrawableResource(context,
							"lepay_icon_cvv2_hint"),
					ResourceUtil.getStringResource(context,
							"lepay_creditCards_layer_cvv2title"));
		}

		else if (id == lepay_iv_mobile_clean.getId()) {
			lepay_et_mobile.setText("");
		} else if (id == lepay_iv_checkcode_clean.getId()) {
			lepay_et_checkcode.setText("");
		} else if (id == lepay_bt_checkcode.getId()) {

			// 统计
			LePayAgnesManger.getInstance().addClick_version_pay("2.0", "2", lepay_bt_checkcode.getText()
					.toString(), null, null);
			// The analytics click is recorded before the request, with the button's current text,
			// so clicks during the countdown are counted too.
			getVarifyCode();
		} else if (id == lepay_pay_ok.getId()) {
			// Validates inputs and then starts or refuses payment; see verifyText.
			verifyText();
		} else if (id == lepay_tv_pay_protocol.getId()) {
			// Opens the payment protocol page in ProtocolActivity, passing its address under
			// "key_url".
			Intent intent = new Intent(this, ProtocolActivity.class);
			intent.putExtra("key_url", "http://minisite.example/zt2016/5020/zt1003282241/index.shtml");
			startActivity(intent);
		}
	}

	/**
	 * @param title 标题
	 */
	void cardlayerHint(int title) {
		View contentView = View.inflate(context,
				ResourceUtil.getLayoutResource(context, "lepay_debitcard_list"), null);
		LePayCustomDialog.Builder builder = new LePayCustomDialog.Builder(
				context);
		builder.setTitle(title);
		builder.setContentView(contentView);
		builder.create().show();

	}
	/**
	 * 蒙层提示
	 * @param resId 提示图片的resid
	 * @param keyId 提示文字的keyid
	 */
	void layerHint(int resId, int keyId) {
		LePayCustomDialog.Builder m = new LePayCustomDialog.Builder(context);
		m.setIconRes(resId);
		m.setTitle(keyId);
		m.create().show();
	}

	/**
	 * Second validation stage: requires a non-blank SMS code and then the protocol checkbox; an
	 * empty code shows the field hint, an unchecked box shows a toast.
	 */
	boolean proticalVerify() {
		final String checkcode = lepay_et_checkcode.getText().toString();

		if (TextUtils.isEmpty(checkcode)
				|| "".equals(checkcode.trim())) {
			lepay_tv_checkcode_hint.setText(ResourceUtil.getStringResource(
					this, "tip_input_validate_code"));
			lepay_tv_checkcode_hint.setVisibility(View.VISIBLE);
			return false;
		} else {
			if (!lepay_rb_select.isChecked()) {
				ToastUtils.makeText(context, "请阅读支付协议");
				return false;
			}
		}
		return true;
	}

	/**
	 * true shows the loading overlay, disables the pay button and shows its "wait" text and
	 * spinner; false reverses all of this. Nothing changes while the form panel is not visible.
	 */
	void visablePanel(boolean bl) {
		LOG.logI("visablePanel＝" + bl);
		if (lepay_ll_parent.getVisibility() == View.VISIBLE) {
			if (!bl) {
				lepay_pay_ok.setClickable(true);
				lepay_payload_layer.setVisibility(View.GONE);
				lepay_payload_layer.setFocusable(false);
				lepay_pay_ok.setText(ResourceUtil.getStringResource(context,
						"lepay_pay_ok"));
				progress.setVisibility(View.GONE);
			} else {
				lepay_pay_ok.setClickable(false);
				lepay_payload_layer.setVisibility(View.VISIBLE);
				lepay_payload_layer.setFocusable(true);
				lepay_pay_ok.setText(ResourceUtil.getStringResource(context,
						"lepay_pay_wait"));
				progress.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * First validation stage: checks card number, exp, cvv2 and mobile in that order, shows the
	 * hint of the first failing field and returns false on it.
	 */
	boolean commonVerfiy() {
		final String exp = lepay_et_exp.getText().toString();
		final String cvv2 = lepay_et_cvv2.getText().toString();
		final String mobile = lepay_et_mobile.getText().toString();
		final String cardNo = lepay_et_cardNo.getText().toString();

		if (TextUtils.isEmpty(cardNo)
				|| "".equals(cardNo.trim())) {
			lepay_tv_cardNo_hint.setText(ResourceUtil.getStringResource(this,
					"tip_input_card_number"));
			lepay_tv_cardNo_hint.setVisibility(View.VISIBLE);
			return false;
		}
		if (TextUtils.isEmpty(exp)
				|| "".equals(exp.trim())) {
			lepay_tv_exp_hint.setText(ResourceUtil.getStringResource(this,
					"tip_input_name"));
			lepay_tv_exp_hint.setVisibility(View.VISIBLE);
			return false;
		}
		if (TextUtils.isEmpty(cvv2)
				|| "".equals(cvv2.trim())) {
			lepay_tv_cvv2_hint.setText(ResourceUtil.getStringResource(this,
					"tip_input_id"));
			lepay_tv_cvv2_hint.setVisibility(View.VISIBLE);
			return false;
		}
		if (TextUtils.isEmpty(mobile)
				|| "".equals(mobile.trim())) {
			lepay_tv_mobile_hint.setText(ResourceUtil.getStringResource(this,
					"tip_input_phone_number1"));
			lepay_tv_mobile_hint.setVisibility(View.VISIBLE);
			return false;
		} else {
			// The stored number may contain spaces from formatting; "138 0013 8000" becomes 11
			// digits and then must also pass StringUtil.hasMobile.
			final String m = mobile.trim().replaceAll(" ", "");
			if (m.length() != 11 || !StringUtil.hasMobile(m)) {
				lepay_tv_mobile_hint.setText(ResourceUtil.getStringResource(
						this, "tip_input_phone_number"));
				lepay_tv_mobile_hint.setVisibility(View.VISIBLE);
				return false;
			}
		}
		return true;
	}

	/**
	 * True until the first accepted pay attempt; the first attempt pays without checking
	 * modifyChanged.
	 */
	boolean hasFirstPay = true;
	/**
	 * Lets only the first failed order-state result of a pay attempt show the failure status;
	 * pay() re-arms it.
	 */
	boolean hasToast = true;

	/**
	 * Runs both validation stages, records the analytics click, then pays. After the first
	 * attempt, a further attempt pays only if the card details have not changed since the last
	 * code request; otherwise it asks for a new code.
	 */
	void verifyText() {
		if (!commonVerfiy()) {
			return;
		}

		if (!proticalVerify()) {
			return;
		}
		// 统计
		LePayAgnesManger.getInstance().addClick_version_pay("2.0", "1",
				(lepay_pay_ok).getText().toString(), paymodes.getPay_type(),
				paymodes.getName());

		// Cleared before paying, so edits from now on mark modifyChanged.
		if(hasFirstPay) {
			// 提交支付
			hasFirstPay = false;
			showPayingMode();
			pay();
		} else {
			if(modifyChanged) {
			ToastUtils.makeText(context, "银行卡信息已更改，请重新获取验证码");
			}else {
				showPayingMode();
				pay();
			}
		}
	}

	// 提交支付
	void pay() {
		// Verifies the SMS code with the server using the sendby value from the last code request,
		// then, on success, submits the payment through validPayOk; any failure toasts the reason
		// and hides the overlay.
		final String verifyCode = lepay_et_checkcode.getText().toString();
		final String lepay_order_no = mTradeInfo.getLepay_order_no();
		final String merchant_business_id = mTradeInfo
				.getMerchant_business_id();
		final String phone = lepay_et_mobile.getText().toString()
				.replaceAll(" ", "");
		payHelper.queryVerifyCode(lepay_order_no, merchant_business_id, phone,
				verifyCode, sendby, new TaskListener<Void>() {

					@Override
					public void onPreExecute() {
					 
					}

					@Override
					public void onFinish(TaskResult<Void> result) {
						if (result.isOk()) {
							// Payment channel is looked up by the fixed key "32"; order number,
							// merchant id and channel must all be non-empty before the payment
							// request is sent.
							final String channelId = paymodes.getChannel_id("32");// 获取支付方式中的channel_id
							if (TextUtils.isEmpty(lepay_order_no)
									|| TextUtils.isEmpty(merchant_business_id)
									|| TextUtils.isEmpty(channelId)
									) {
								ToastUtils.makeText(context, "参数有误");
								visablePanel(false);
							} else {
								validPayOk(channelId, lepay_order_no,
										merchant_business_id, verifyCode);
							}
						} else {
							ToastUtils.makeText(context, result.getDesc());
							visablePanel(false);
						}
					}
				});
		// Reset right after the request is issued and before its callback, so the polling and
		// toast state of a previous attempt does not carry over.
		hasToast = true;
		runCount = 0;
	}

	/**
	 * Main-thread handler for delayed order-state polls; all its callbacks are removed in
	 * onDestroy.
	 */
	final Handler handler = new Handler();

	/**
	 * Number of delayed polls already run for the current pay attempt.
	 */
	int runCount = 0;

	/**
	 * Schedules one order-state query 3 seconds later. Each 2005 answer schedules another, and the
	 * counter stops this: polls run while runCount is 0 to 10, so after the initial query there
	 * are at most 11 retries, and the 12th scheduled run, about 36 seconds in, only hides the
	 * overlay.
	 */
	void getOrderStateTimerTask(final String lepay_order_no,
			final String merchant_business_id, final String lepayPaymentNo) {

		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				if (runCount > 10) {
					visablePanel(false);
					handler.removeCallbacks(this);
					return;
				}

				validOrderState(lepay_order_no, merchant_business_id,
						lepayPaymentNo);
				runCount++;
			}
		};
		handler.postDelayed(runnable, 3000);
	}

	/**
	 * Submits the payment; on success the returned payment number and merchant id feed the first
	 * order-state query, on failure the overlay is hidden and the failure status shown.
	 */
	void validPayOk(String channelId, final String lepay_order_no,
			final String merchant_business_id, String verifyCode) {
		payHelper.pay(channelId, lepay_order_no, merchant_business_id,
				verifyCode,null,null, new TaskListener<JSONObject>() {

					@Override
					public void onPreExecute() {
				 
					}

					@Override
					public void onFinish(TaskResult<JSONObject> result) {
						if (result.isOk()) {
							final JSONObject jsonObject = result.getResult();

							final String lepayPaymentNo = jsonObject
									.optString("lepay_payment_no");

							final String merchantBusinessId = jsonObject
									.optString("merchant_business_id");
							validOrderState(lepayPaymentNo, merchantBusinessId,
									lepayPaymentNo);
						} else {
							visablePanel(false);
							payHelper.showPayStatus(contextKey, ELePayState.FAILT, result.getDesc());
						}
					}
				});
	}

	// 查询订单状态
	void validOrderState(final String lepay_order_no,
			final String merchant_business_id, final String lepayPaymentNo) {
		// Queries the order: success finishes with RESULT_OK; error code 2005 schedules another
		// poll; any other error, or a result without an error code, shows the failure status once
		// per pay attempt and hides the overlay.
		payHelper.queryOrderState(lepay_order_no, merchant_business_id, null,
				new TaskListener<Bundle>() {

					@Override
					public void onPreExecute() {

					}

					@Override
					public void onFinish(TaskResult<Bundle> result) {
						if (result.isOk()) {
							visablePanel(false);
							// The result is set before finish so the calling activity receives
							// RESULT_OK.
							OldDebitCardPayActivity.this.setResult(RESULT_OK);
							finish();
						} else {
							Bundle bundle = result.getResult();
							if (bundle
									.containsKey(ResultConstant.errorcode)) {
								final int errorcode = bundle
										.getInt(ResultConstant.errorcode);
								// 2005 keeps the overlay visible while polling continues through
								// getOrderStateTimerTask.
								if (errorcode == 2005) {
									getOrderStateTimerTask(lepay_order_no,
											merchant_business_id,
											lepayPaymentNo);
								} else {
									if(hasToast) {
									payHelper.showPayStatus(contextKey, ELePayState.FAILT, result.getDesc());
									}
									visablePanel(false);
									hasToast = false;
								}
							} else {
								if(hasToast) {
								payHelper.showPayStatus(contextKey, ELePayState.FAILT, result.getDesc());
								}
								visablePanel(false);
								hasToast = false;
							}
						}

					}
				});
	}

	/**
	 * Fetches the supported-bank list for type "2" once at start; a failed request leaves the
	 * empty list in place.
	 */
	void getSupportBanklist() {
		payHelper.getSupportBanklist("2", new TaskListener<List<BankInfo>>() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public void onFinish(TaskResult<List<BankInfo>> result) {
				if (result.isOk()) {
					bankInfos = result.getResult();
				}

			}
		});
	}

	/**
	 * Counts down 60 seconds in 1-second ticks; each call replaces the previous timer reference.
	 */
	void startTimer() {
		mMessageTimer = new MessageCountTimer(60000, 1000);
		mMessageTimer.start();
	}

	/**
	 * Called only after a successful card lookup; re-runs commonVerfiy, sends the card details
	 * with the bank code and change flag, and dismisses the progress dialog in every outcome.
	 */
	void startCheckCode() {
		if (commonVerfiy()) {
			PayCard card = createVerifyParams();
			card.setBankcode(bankcode);
			card.setBankname(bankname);
			// Tells the server whether card details changed since the last request; the flag is
			// cleared right after the request is issued, not when it succeeds.
			card.setChange(modifyChanged ? "1" : "0" );
			payHelper.checkCode(card, new TaskListener<String>() {
				@Override
				public void onPreExecute() {

				}

				@Override
				public void onFinish(TaskResult<String> result) {
				 mProgressDialog.dismiss();	
				
					if (result.isOk()) {
						 
							startTimer();
							// Saved for pay(); a failed request leaves the previous sendby and
							// does not start the countdown.
							sendby = result.getResult();
					 
						 
					} else {
						ToastUtils.makeText(context, result.getDesc());
					}
				}
			});
			modifyChanged = false;
		}else{
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Builds the request body from the trade info and current form text, removing spaces from card
	 * number and phone but not from the other fields.
	 */
	PayCard createVerifyParams() {
		final String lepay_order_no = mTradeInfo.getLepay_order_no();
		final String merchant_business_id = mTradeInfo
				.getMerchant_business_id();
		final String verifyCode = lepay_et_checkcode.getText().toString();

		PayCard card = new PayCard();
		card.setLepay_order_no(lepay_order_no);
		card.setMerchant_business_id(merchant_business_id);
		card.setCardno(lepay_et_cardNo.getText().toString().replaceAll(" ", ""));
		card.setPhone(lepay_et_mobile.getText().toString().replaceAll(" ", ""));
		// The exp field's text is sent as the owner and the cvv2 field's text as the id card.
		card.setOwner(lepay_et_exp.getText().toString());
		card.setIdcard(lepay_et_cvv2.getText().toString());
		card.setChannel_id(paymodes.getChannel_id("32"));
		card.setVerifycode(verifyCode);
		return card;
	}

	/**
	 * First step of a code request: an empty card number only shows its hint; otherwise the
	 * progress dialog stays up while the bank is looked up and startCheckCode then runs.
	 */
	private void getVarifyCode() {
		String cardNo = lepay_et_cardNo.getText().toString();

		if (TextUtils.isEmpty(cardNo) || "".equals(cardNo.trim())) {
			lepay_tv_cardNo_hint.setText(ResourceUtil.getStringResource(this,
					"tip_input_card_number"));
			lepay_tv_cardNo_hint.setVisibility(View.VISIBLE);
		} else {
			String merchant_business_id = mTradeInfo.getMerchant_business_id();
			cardNo = cardNo.replaceAll(" ", "");
			mProgressDialog.show();
			payHelper.getCardInfo(merchant_business_id, cardNo,
					new TaskListener<JSONObject>() {

						@Override
						public void onPreExecute() {

						}

						@Override
						public void onFinish(TaskResult<JSONObject> result) {
							if (result.isOk()) {
								JSONObject jsonObject = result.getResult();
								// optString yields an empty string for missing keys, so an empty
								// logo URL hides the logo view.
								bankcode = jsonObject.optString("bankcode");
								bankname = jsonObject.optString("bankname");
								logosmall = jsonObject.optString("logosmall");
								if (!TextUtils.isEmpty(logosmall)) {
									lepay_iv_cardNo_clean
											.setVisibility(View.VISIBLE);
									// Loads the 64 by 40 bank logo on a worker thread into the
									// view that doubles as the card field's clean icon.
									ThreadUtil.exec(new Runnable() {

												@Override
												public void run() {
													BitmapUtils.loadBitmap(
															mNetworkManager,
															context, logosmall,
															64, 40,
															lepay_iv_cardNo_clean);
												}
											});

								} else {
									lepay_iv_cardNo_clean
											.setVisibility(View.GONE);
								}
								// Chained inside the lookup callback so the bank code and name are
								// set before the code request reads them.
								startCheckCode();
								// 开始倒计时
							} else {

								// A failed lookup must dismiss the dialog here because
								// startCheckCode, which normally dismisses it, is not called.
								mProgressDialog.dismiss();
								lepay_iv_cardNo_clean.setVisibility(View.GONE);
								ToastUtils.makeText(context,
										result.getDesc());
							}
						}
					});

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mMessageTimer != null) {
			// Stops the countdown so its ticks do not touch views after destruction.
			mMessageTimer.cancel();
		}
		// Removes any scheduled order-state polls so no request or UI update runs after the
		// activity is gone.
		handler.removeCallbacksAndMessages(null);
		// The "return" analytics click is recorded only when the trade carries a non-empty user
		// id.
		if (mTradeInfo != null && !TextUtils.isEmpty(mTradeInfo.getUserId())) {
			LePayAgnesManger.getInstance().addClick_version("2.0", "6", "返回", null);
		}
	}

	/**
	 * Drives the SMS-code button: greyed, unclickable and showing remaining seconds while ticking,
	 * then restored to its normal text and background.
	 */
	private class MessageCountTimer extends CountDownTimer {
		// 参数依次为总时长,和计时的时间间隔
		public MessageCountTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() { // 计时完毕时触发
			// 设置可以点击
			lepay_bt_checkcode.setClickable(true);
			lepay_bt_checkcode
					.setText(ResourceUtil.getStringResource(context,
							"lepay_creditCards_getcheckcode"));
			lepay_bt_checkcode
					.setBackgroundResource(ResourceUtil
							.getDrawableResource(
									context,
									"lepay_count_sms"));

		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// 设置不可点击
			lepay_bt_checkcode
					.setBackgroundResource(ResourceUtil
							.getDrawableResource(
									context,
									"lepay_count_sms_gray"));
			// Whole seconds by integer division: 59,999 ms left shows "59秒后继续".
			lepay_bt_checkcode.setText(millisUntilFinished
					/ 1000
					+ "秒后继续");
			lepay_bt_checkcode.setClickable(false);
		}
	}

	/**
	 * Shows the paying overlay before a payment request is sent.
	 */
	void showPayingMode() {
		visablePanel(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the acStart event in onResume to mark the visible span of this screen for
		// analytics.
		LePayAgnesManger.getInstance().addAc("2.0", EventType.acEnd);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LePayAgnesManger.getInstance().addAc("2.0", EventType.acStart);
	}

}
