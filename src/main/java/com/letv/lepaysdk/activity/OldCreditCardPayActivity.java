/*
 * Runs a credit-card payment screen: it reads the pay mode and trade info from intent extras,
 * collects card number, holder name, ID number, expiry, CVV2, mobile and an SMS code, and drives
 * CardPayHelper through a chain of callbacks. Requesting a code first looks up the card's bank,
 * then validates every field and asks for the SMS. Paying checks the typed code with
 * queryVerifyCode, then calls pay, then queries order state, retrying every 3 seconds while the
 * reply carries error code 2005, and finishes with RESULT_OK on success. The flags hasFirstPay and
 * modifyChanged, shared by the text listeners, the code request and verifyText, force a new code
 * after card details are edited following the first attempt.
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
import android.os.Message;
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
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.CardPayHelper;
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
 * Every view and layout is looked up by resource name through ResourceUtil, so the layout must
 * hold each named id; a missing one makes findViewById return null and the next call on it throws.
 */
public  class OldCreditCardPayActivity  extends BaseActivity implements
View.OnClickListener {

    private LePayActionBar mActionBar;
    private ClearEditText lepay_et_cardNo;
    private TextView lepay_tv_cardNo_hint;
    private ImageView lepay_iv_cardNo_clean;
    private ImageView lepay_iv_cardno_question;
    private ClearEditText lepay_et_exp;
    private TextView lepay_tv_exp_hint;
    private ImageView lepay_iv_exp_question;
    private ClearEditText lepay_et_cvv2;
    private TextView lepay_tv_cvv2_hint;
    private ImageView lepay_iv_cvv2_question;
    private ClearEditText lepay_et_mobile;
    private TextView lepay_tv_mobile_hint;
    private ImageView lepay_iv_mobile_clean;
    private ClearEditText lepay_et_checkcode;
    private TextView lepay_tv_checkcode_hint;
    private ImageView lepay_iv_checkcode_clean;
    private Button lepay_bt_checkcode;
    private TextView lepay_pay_ok;
    private CheckBox lepay_rb_select;
    private TextView lepay_tv_pay_protocol;
    private TextView lepay_cashier_moeny;
    private ProgressBar progress;
    private ClearEditText lepay_et_username;
    private ClearEditText lepay_et_idcard;
    private TextView lepay_tv_username_hint;
    private TextView lepay_tv_idcard_hint;
    private ImageView lepay_iv_username_clean;
    private ImageView lepay_iv_idcard_clean;
    private LinearLayout lepay_ll_parent;
    private MontmorilloniteLayer lepay_payload_layer;
    /**
     * Same object as this, kept so anonymous listeners can pass the activity where a Context is
     * needed.
     */
    private Context context;
    // 银行卡信息
    private Paymodes paymodes;
    /**
     * bankcode and bankname come from the getCardInfo reply in getVerifyCode and are attached to
     * the code request in startCheckCode; they stay null until a lookup succeeds.
     */
    private String bankcode;
    private String bankname;
    /**
     * True when the card details may differ from those the last SMS code was requested for. It
     * starts true, startCheckCode sends it as the change flag and then clears it, and the text
     * listeners set it again only once hasFirstPay is false. verifyText refuses a repeat payment
     * while it is true.
     */
    boolean modifyChanged = true;
    /**
     * True until the first payment attempt passes validation; that first attempt pays without
     * consulting modifyChanged.
     */
    boolean hasFirstPay = true;
    CardPayHelper payHelper;
    /**
     * Starts as an empty list so the bank help dialog can open before the list arrives; it is
     * replaced only when getSupportBanklist succeeds, and a failed request leaves it as it was.
     */
    private List<CardPayHelper.BankInfo> bankInfos = new ArrayList<CardPayHelper.BankInfo>();
    private MProgressDialog mProgressDialog;
    /**
     * Logo address from the card lookup; when the reply has none it is an empty string and the
     * logo view is hidden.
     */
    private String logosmall;

    /**
     * Shows the quick-pay logo. reInitSkin may set it from the quickpayImg download, from the ext
     * JSON download, or to the bundled default, and whichever assignment happens last is what
     * stays on screen.
     */
    private ImageView iv_fasticon;

    public static final String PARAM_SCAN_RESULT = "PARAM_SCAN_RESULT";
    /**
     * When this extra is non-empty, initView prefills the card number and hides the card-number
     * row and its divider; the number stays in the field, so validation and the card lookup still
     * read it.
     */
    public static final String PARAM_CARDNO = "PARAM_CARDNO";

    /**
     * Setup order matters: the helper must exist before the bank list request, the layout must be
     * set before initView looks up views, and initView must fill the fields that initText and
     * setlisenner use. The bank list request only writes bankInfos, so it may finish at any point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.context = this;
        mProgressDialog = new MProgressDialog(context);
        // 校验数据
        checkData();
        // checkData has already called onBackPressed in this case; returning here keeps the rest
        // of setup, which dereferences both objects, from running. The view fields then stay null,
        // and onDestroy only touches the timer, the handler and a null-checked mTradeInfo.
        if (paymodes == null || mTradeInfo == null) {
            return;
        }
        // 创建helper
        initCardPayHelper();
        // 获取银行卡列表
        getSupportBanklist();

        initContentView();
        initView();
        initText();

        setlisenner();
    }

    /**
     * Requests the supported bank list; success replaces bankInfos, while failure leaves the
     * current list and shows nothing to the user.
     */
    void getSupportBanklist() {
        TaskListener<List<CardPayHelper.BankInfo>> getBanks = new TaskListener<List<CardPayHelper.BankInfo>>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onFinish(TaskResult<List<CardPayHelper.BankInfo>> result) {
                if (result.isOk()) {
                    bankInfos = result.getResult();
                }
            }

        };
        payHelper.getSupportBanklist("1", getBanks);
    }

    /**
     * Needs contextKey, which this activity passes again to showPayStatus when reporting failures.
     */
    void initCardPayHelper() {
        payHelper = new CardPayHelper(context, contextKey);
    }

    /**
     * Binds every view field by resource name, then applies the skin, which reads several of these
     * fields and so must come after the lookups, and finally handles a card number passed in the
     * intent.
     */
    private void initView() {
        lepay_payload_layer = (MontmorilloniteLayer) findViewById(ResourceUtil.getIdResource(this,"lepay_payload_layer"));
        lepay_ll_parent = (LinearLayout) findViewById(ResourceUtil.getIdResource(this,"lepay_ll_parent"));

        lepay_et_cardNo = (ClearEditText) findViewById(ResourceUtil.getIdResource(this,"lepay_et_cardNo"));
        lepay_et_exp = (ClearEditText) findViewById(ResourceUtil.getIdResource(this,"lepay_et_exp"));
        lepay_et_cvv2 = (ClearEditText) findViewById(ResourceUtil.getIdResource(this,"lepay_et_cvv2"));
        lepay_et_mobile = (ClearEditText) findViewById(ResourceUtil.getIdResource(this,"lepay_et_mobile"));
        lepay_et_checkcode = (ClearEditText) findViewById(ResourceUtil.getIdResource(this,"lepay_et_checkcode"));
        lepay_et_username = (ClearEditText) findViewById(ResourceUtil.getIdResource(this,"lepay_et_username"));
        lepay_et_idcard = (ClearEditText) findViewById(ResourceUtil.getIdResource(this,"lepay_et_idcard"));

        lepay_tv_cardNo_hint = (TextView) findViewById(ResourceUtil.getIdResource(this,"lepay_tv_cardNo_hint"));
        lepay_tv_exp_hint = (TextView) findViewById(ResourceUtil.getIdResource(this,"lepay_tv_exp_hint"));
        lepay_tv_cvv2_hint = (TextView) findViewById(ResourceUtil.getIdResource(this,"lepay_tv_cvv2_hint"));
        lepay_tv_mobile_hint = (TextView) findViewById(ResourceUtil.getIdResource(this,"lepay_tv_mobile_hint"));
        lepay_tv_checkcode_hint = (TextView) findViewById(ResourceUtil.getIdResource(this,"lepay_tv_checkcode_hint"));
        lepay_tv_username_hint = (TextView) findViewById(ResourceUtil.getIdResource(this,"lepay_tv_username_hint"));
        lepay_tv_idcard_hint = (TextView) findViewById(ResourceUtil.getIdResource(this,"lepay_tv_idcard_hint"));

        lepay_iv_cardNo_clean = (ImageView) findViewById(ResourceUtil.getIdResource(this,"lepay_iv_cardNo_clean"));
        lepay_iv_cardno_question = (ImageView) findViewById(ResourceUtil.getIdResource(this,"lepay_iv_cardno_question"));
        lepay_iv_exp_question = (ImageView) findViewById(ResourceUtil.getIdResource(this,"lepay_iv_exp_question"));
        lepay_iv_cvv2_question = (ImageView) findViewById(ResourceUtil.getIdResource(this,"lepay_iv_cvv2_question"));
        lepay_iv_mobile_clean = (ImageView) findViewById(ResourceUtil.getIdResource(this,"lepay_iv_mobile_clean"));
        lepay_iv_checkcode_clean = (ImageView) findViewById(ResourceUtil.getIdResource(this,"lepay_iv_checkcode_clean"));
        lepay_iv_username_clean = (ImageView) findViewById(ResourceUtil.getIdResource(this,"lepay_iv_username_clean"));
        lepay_iv_idcard_clean = (ImageView) findViewById(ResourceUtil.getIdResource(this,"lepay_iv_idcard_clean"));
        lepay_bt_checkcode = (Button) findViewById(ResourceUtil.getIdResource(this,"lepay_bt_checkcode"));
        lepay_pay_ok = (TextView) findViewById(ResourceUtil.getIdResource(this,"lepay_pay_ok"));
        lepay_cashier_moeny = (TextView) findViewById(ResourceUtil.getIdResource(this,"lepay_cashier_moeny"));
        lepay_rb_select = (CheckBox) findViewById(ResourceUtil.getIdResource(this,"lepay_rb_select"));
        lepay_tv_pay_protocol = (TextView) findViewById(ResourceUtil.getIdResource(this,"lepay_tv_pay_protocol"));

        progress = (ProgressBar) findViewById(ResourceUtil.getIdResource(this,"progress"));
        mActionBar = (LePayActionBar) findViewById(ResourceUtil.getIdResource(this,"lepay_actionbar"));
        mActionBar.setLeftButtonVisable(View.VISIBLE);
        iv_fasticon = (ImageView) findViewById(ResourceUtil.getIdResource(this,"iv_logo_fastpay"));

        // reInitSkin uses lepay_payload_layer, lepay_ll_parent, iv_fasticon and the input fields,
        // so every lookup above must already be done.
        reInitSkin();

        // 处理传入的银行卡号码
        Intent intent = getIntent();
        String cardInfo = intent.getStringExtra(PARAM_CARDNO);
        if (!TextUtils.isEmpty(cardInfo)) {
            lepay_et_cardNo.setText(cardInfo);
            findViewById(ResourceUtil.getIdResource(this,"lepay_ll_cardNo_parent")).setVisibility(View.GONE);
            findViewById(ResourceUtil.getIdResource(this,"lepay_ll_cardNo_line")).setVisibility(View.GONE);
        }

    }

    /**
     * Sets the ClearEditText display flags on the card, mobile and expiry fields and starts the
     * agreement box checked, so the agreement check passes unless the user unticks it. An empty
     * price is shown as blank text.
     */
    private void initText() {
        lepay_et_cardNo.showType = true;
        lepay_et_mobile.showType = true;
        lepay_et_exp.showType = true;
        lepay_et_exp.showExpType = true;
        lepay_et_mobile.showMobileType = true;

        lepay_pay_ok.setText(getString(ResourceUtil.getStringResource(this,"lepay_pay_ok")));
        lepay_rb_select.setChecked(true);

        String price = mTradeInfo.getPrice();
        lepay_cashier_moeny.setText(TextUtils.isEmpty(price) ? "" : price);
        mActionBar.setTitle(getString(ResourceUtil.getStringResource(context,"lepay_leshi_creditcardpay")));
    }

    /**
     * Applies the trade info's skin map. Every color key read here (mainBackColor, quickpayColor,
     * contentBackColor, paytypeColor, tipsTextColor, tipsBackColor, priceColor, priceNoColor,
     * footButtonColor, payButtonTextColor, cutOffColor) must map to a string Color.parseColor
     * accepts, such as "#RRGGBB"; an absent key yields null and a bad value throws, which aborts
     * onCreate.
     */
    private void reInitSkin() {

        Map<String, String> maps = mTradeInfo.getSkinMaps();
        View parent = (View) lepay_payload_layer.getParent();
        // mainBackColor colors the overlay layer's parent view, while the form container and the
        // card-bind row use contentBackColor.
        parent.setBackgroundColor(Color.parseColor(maps.get("mainBackColor")));
        TextView lepay_actionbar_main_title = (TextView) findViewById(ResourceUtil.getIdResource(context,"lepay_actionbar_main_title"));
        lepay_actionbar_main_title.setTextColor(Color.parseColor(maps.get("quickpayColor")));
        lepay_ll_parent.setBackgroundColor(Color.parseColor(maps.get("contentBackColor")));
        View lepay_rl_cardbind = findViewById(ResourceUtil.getIdResource(context,"lepay_rl_cardbind"));
        lepay_rl_cardbind.setBackgroundColor(Color.parseColor(maps.get("contentBackColor")));
        // iv_logo_fastpay

        ThreadUtil.execUi(new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... arg0) {

                // The map's quickpayImg address is fetched at 100 by 26 density-independent units
                // turned into pixels; at density 2.0 that is 200 by 52, at 1.5 it is 150 by 39.
                float density = UIUtils.getDensity(OldCreditCardPayActivity.this);
                return mNetworkManager.getBitmap(arg0[0], (int) (100 * density),
                        (int) (26 * density));
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                super.onPostExecute(result);
                // A null bitmap from a failed fetch clears the image, and whenever this finishes
                // it replaces any default logo set at the end of reInitSkin.
                iv_fasticon.setImageBitmap(result);
            };
        }, maps.get("quickpayImg"));

        /**
         * 我要用快捷支付
         */
        View parent2 = (View) iv_fasticon.getParent();
        parent2.setBackgroundColor(Color.parseColor(maps.get("contentBackColor")));

        // 短信验证码
        TextView lepay_tv_checkcode = (TextView) findViewById(ResourceUtil.getIdResource(context,"lepay_tv_checkcode"));
        lepay_tv_checkcode.setTextColor(Color.parseColor(maps.get("paytypeColor")));
        lepay_et_checkcode.setHintTextColor(Color.parseColor(maps.get("tipsTextColor")));
        lepay_et_checkcode.setTextColor(Color.parseColor(maps.get("paytypeColor")));
        View parent_bt = (View) lepay_bt_checkcode.getParent();
        parent_bt.setBackgroundColor(Color.parseColor(maps.get("contentBackColor")));

        // 信用卡

        TextView lepay_iv_cardNo = (TextView) findViewById(ResourceUtil.getIdResource(context,"lepay_iv_cardNo"));

        lepay_iv_cardNo.setTextColor(Color.parseColor(maps.get("paytypeColor")));

        lepay_et_cardNo.setHintTextColor(Color.parseColor(maps.get("tipsTextColor")));
        lepay_et_cardNo.setTextColor(Color.parseColor(maps.get("paytypeColor")));

        // The label sits two levels below the row that takes the background, so getParent is
        // called twice; changing the layout nesting would color a different view, or throw on the
        // cast if the parent is not a View. The rows below follow the same pattern.
        View parent_cardNo = (View) lepay_iv_cardNo.getParent().getParent();
        parent_cardNo.setBackgroundColor(Color.parseColor(maps.get("contentBackColor")));

        // 持卡人姓名

        TextView lepay_tv_username = (TextView) findViewById(ResourceUtil.getIdResource(context,"lepay_iv_username"));

        lepay_tv_username.setTextColor(Color.parseColor(maps.get("paytypeColor")));

        lepay_et_username.setHintTextColor(Color.parseColor(maps.get("tipsTextColor")));
        lepay_et_username.setTextColor(Color.parseColor(maps.get("paytypeColor")));

        View parent_TextView_lepay_tv_username = (View) lepay_tv_username.getParent().getParent();
        parent_TextView_lepay_tv_username.setBackgroundColor(Color.parseColor(maps.get("contentBackColor")));

        // 身份证号

        TextView lepay_tv_idcard = (TextView) findViewById(ResourceUtil.getIdResource(context,"lepay_iv_idcard"));

        lepay_tv_idcard.setTextColor(Color.parseColor(maps.get("paytypeColor")));

        lepay_et_idcard.setHintTextColor(Color.parseColor(maps.get("tipsTextColor")));
        lepay_et_idcard.setTextColor(Color.parseColor(maps.get("paytypeColor")));

        View parent_TextView_lepay_tv_idcard = (View) lepay_tv_idcard.getParent().getParent();
        parent_TextView_lepay_tv_idcard.setBackgroundColor(Color.parseColor(maps.get("contentBackColor")));

        // 有效日期
        TextView lepay_tv_exp = (TextView) findViewById(ResourceUtil.getIdResource(context,"lepay_tv_exp"));
        lepay_tv_exp.setTextColor(Color.parseColor(maps.get("paytypeColor")));
        lepay_et_exp.setHintTextColor(Color.parseColor(maps.get("tipsTextColor")));
        lepay_et_exp.setTextColor(Color.parseColor(maps.get("paytypeColor")));
        View parent_lepay_tv_exp = (View) lepay_tv_exp.getParent().getParent();
        parent_lepay_tv_exp.setBackgroundColor(Color.parseColor(maps.get("contentBackColor")));

        // 安全码
        TextView lepay_tv_cvv2 = (TextView) findViewById(ResourceUtil.getIdResource(context,"lepay_tv_cvv2"));
        lepay_tv_cvv2.setTextColor(Color.parseColor(maps.get("paytypeColor")));
        lepay_et_cvv2.setHintTextColor(Color.parseColor(maps.get("tipsTextColor")));
        lepay_et_cvv2.setTextColor(Color.parseColor(maps.get("paytypeColor")));

        View parent_lepay_tv_cvv2 = (View) lepay_tv_cvv2.getParent().getParent();
        parent_lepay_tv_cvv2.setBackgroundColor(Color.parseColor(maps.get("contentBackColor")));

        // 手机号
        TextView lepay_tv_mobile = (TextView) findViewById(ResourceUtil.getIdResource(context,"lepay_tv_mobile"));
        lepay_tv_mobile.setTextColor(Color.parseColor(maps.get("paytypeColor")));
        lepay_et_mobile.setHintTextColor(Color.parseColor(maps.get("tipsTextColor")));
        lepay_et_mobile.setTextColor(Color.parseColor(maps.get("paytypeColor")));

        View parent_lepay_tv_mobile = (View) lepay_tv_mobile.getParent().getParent();
        parent_lepay_tv_mobile.setBackgroundColor(Color.parseColor(maps.get("contentBackColor")));

        // 注意
        TextView lepay_tv_note = (TextView) findViewById(ResourceUtil.getIdResource(context,"lepay_tv_note"));
        lepay_tv_note.setTextColor(Color.parseColor(maps.get("tipsTextColor")));
        View parent_lepay_tv_note = (View) lepay_tv_note.getParent();
        parent_lepay_tv_note.setBackgroundColor(Color.parseColor(maps.get("tipsBackColor")));

        // 同意用户支付协议
        ThreadUtil.execUi(new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... arg0) {

                // The check-mark image from checkedBoxImg2 is fetched at 18 by 18 units scaled by
                // density, for example 36 by 36 pixels at density 2.0.
                float density = UIUtils.getDensity(OldCreditCardPayActivity.this);
                return mNetworkManager.getBitmap(arg0[0], (int) (18 * density),
                        (int) (18 * density));
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                super.onPostExecute(result);

                // The listener is attached only once the image has arrived, so toggling the box
                // before then leaves its background unchanged. Checked shows the downloaded image;
                // unchecked shows a bundled drawable.
                lepay_rb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                        if (arg1) {
                            arg0.setBackgroundDrawable(new BitmapDrawable(result));
                        } else {
                            arg0.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableResource(context,"lepay_icon_select_before")));
                        }
                    }
                });
                // Attaching a listener does not fire it, so the checked image is applied directly
                // here to match the checked state initText sets at startup.
                lepay_rb_select.setBackgroundDrawable(new BitmapDrawable(result));
            };
        }, maps.get("checkedBoxImg2"));

        View parent_lepay_rb_select = (View) lepay_rb_select.getParent();
        parent_lepay_rb_select.setBackgroundColor(Color.parseColor(maps.get("contentBackColor")));

        TextView lepay_tv_agree = (TextView) findViewById(ResourceUtil.getIdResource(context,"lepay_tv_agree"));
        lepay_tv_agree.setTextColor(Color.parseColor(maps.get("paytypeColor")));

        // 您的订单金额
        View parent_lepay_cashier_moeny = (View) lepay_cashier_moeny.getParent();
        parent_lepay_cashier_moeny.setBackgroundColor(Color.parseColor(maps.get("tipsBackColor")));
        TextView lepay_cashier_moeny_title = (TextView) findViewById(ResourceUtil.getIdResource(context,"lepay_cashier_moeny_title"));
        lepay_cashier_moeny_title.setTextColor(Color.parseColor(maps.get("priceColor")));
        TextView lepay_cashier_moeny_union = (TextView) findViewById(ResourceUtil.getIdResource(context,"lepay_cashier_moeny_union"));
        lepay_cashier_moeny_union.setTextColor(Color.parseColor(maps.get("priceColor")));
        lepay_cashier_moeny.setTextColor(Color.parseColor(maps.get("priceNoColor")));

        // 去支付
        View rl_leypay_ok = findViewById(ResourceUtil.getIdResource(context,"rl_leypay_ok"));

        rl_leypay_ok.setBackgroundColor(Color.parseColor(maps.get("footButtonColor")));

        lepay_pay_ok.setTextColor(Color.parseColor(maps.get("payButtonTextColor")));

        // 分割线
        View view1 = (View) findViewById(ResourceUtil.getIdResource(context,"lepay_card_bind_title_line"));
        View view2 = (View) findViewById(ResourceUtil.getIdResource(context,"lepay_ll_cardNo_line"));
        View view3 = (View) findViewById(ResourceUtil.getIdResource(context,"lepay_ll_exp_line"));
        View view4 = (View) findViewById(ResourceUtil.getIdResource(context,"lepay_ll_cvv2_line"));
        View view5 = (View) findViewById(ResourceUtil.getIdResource(context,"lepay_ll_mobile_line"));
        View view6 = (View) findViewById(ResourceUtil.getIdResource(context,"lepay_ll_checkcode_line"));
        View view7 = (View) findViewById(ResourceUtil.getIdResource(context,"lepay_tv_note_line"));
        view1.setBackgroundColor(Color.parseColor(maps.get("cutOffColor")));
        view2.setBackgroundColor(Color.parseColor(maps.get("cutOffColor")));
        view3.setBackgroundColor(Color.parseColor(maps.get("cutOffColor")));
        view4.setBackgroundColor(Color.parseColor(maps.get("cutOffColor")));
        view5.setBackgroundColor(Color.parseColor(maps.get("cutOffColor")));
        view6.setBackgroundColor(Color.parseColor(maps.get("cutOffColor")));
        view7.setBackgroundColor(Color.parseColor(maps.get("cutOffColor")));

        // iv_logo_fastpay
        if (maps.containsKey("ext")) {
            String str = maps.get("ext");
            if (!TextUtils.isEmpty(str)) {

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(str);
                    final String quickpay_big = jsonObject.optString("quickpay_big");
                    // optString returns an empty string for an absent field, so both a missing and
                    // a whitespace-only value take the default branch.
                    if (!TextUtils.isEmpty(quickpay_big)
                            && quickpay_big.trim().length() > 0) {
                        // Started with execute rather than through ThreadUtil, and fetched at a
                        // fixed 192 by 46 pixels with no density scaling.
                        new AsyncTask<Void, Void, Bitmap>() {
                            @Override
                            protected Bitmap doInBackground(Void... arg0) {

                                return mNetworkManager.getBitmap(quickpay_big, 192, 46);
                            }

                            @Override
                            protected void onPostExecute(Bitmap result) {
                                super.onPostExecute(result);
                                iv_fasticon.setImageBitmap(result);

                            }
                        }.execute();
                    } else {
                        iv_fasticon.setImageResource(R.drawable.lepay_icon_fast); // 默认
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    iv_fasticon.setImageResource(R.drawable.lepay_icon_fast); // 默认
                }

            } else {
                iv_fasticon.setImageResource(R.drawable.lepay_icon_fast); // 默认
            }
        } else {
            iv_fasticon.setImageResource(R.drawable.lepay_icon_fast); // 默认
        }
    }

    /**
     * Routes icon, button and protocol clicks to onClick and attaches one text listener per input
     * field. The back arrow calls onBackPressed, and the right action-bar button is given a
     * listener with no body.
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

        lepay_iv_username_clean.setOnClickListener(this);
        lepay_iv_idcard_clean.setOnClickListener(this);

        mActionBar.setLeftButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        mActionBar.setRightButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

            }
        });

        // 焦点改变监听者
        ClearEditText.OnTextChangedListener textChangedListener = new ClearEditText.OnTextChangedListener() {

            @Override
            public void onTextChanged(String result) {
                // Before the first payment attempt, edits leave modifyChanged alone; until then it
                // changes only through startCheckCode.
                if (!hasFirstPay) {
                    modifyChanged = true;
                }
                // Whitespace-only text counts as blank and shows the same prompt as an empty
                // field.
                if (TextUtils.isEmpty(result) || "".equals(result.trim())) {
                    lepay_tv_cardNo_hint
                            .setText(ResourceUtil.getStringResource(OldCreditCardPayActivity.this,"tip_input_card_number"));
                    lepay_tv_cardNo_hint.setVisibility(View.VISIBLE);
                } else {
                    lepay_tv_cardNo_hint.setVisibility(View.INVISIBLE);
                }
                // 清掉银行卡卡图
                lepay_iv_cardNo_clean.setVisibility(View.GONE);
            }

            // Length is checked only when focus leaves, after removing spaces; 15 to 19 digits
            // pass. For example 16 digits hide the hint, while 14 or 20 digits show the validity
            // prompt.
            @Override
            public void onFocusChange(boolean hasFocus) {
                LOG.logI("cardNo EditText hasFocus:" + hasFocus);
                String result = lepay_et_cardNo.getText().toString();
                if (hasFocus == false) {
                    result = result.replace(" ", "");
                    if (TextUtils.isEmpty(result) || result.length() <= 0) {
                        lepay_tv_cardNo_hint
                                .setText(ResourceUtil.getStringResource(OldCreditCardPayActivity.this,
                                        "tip_input_card_number"));
                        lepay_tv_cardNo_hint.setVisibility(View.VISIBLE);
                    } else if (result.length() <= 14 || result.length() >= 20) {
                        lepay_tv_cardNo_hint
                                .setText(ResourceUtil.getStringResource(OldCreditCardPayActivity.this,
                                        "tip_input_card_number_valid"));
                        lepay_tv_cardNo_hint.setVisibility(View.VISIBLE);
                    } else {
                        lepay_tv_cardNo_hint.setVisibility(View.INVISIBLE);
                    }
                }
            }

        };
        lepay_et_cardNo.setOnTextChangedListener(textChangedListener);

        ClearEditText.OnTextChangedListener textChangedListener2 = new ClearEditText.OnTextChangedListener() {

            @Override
            public void onFocusChange(boolean hasFocus) {

            }

            @Override
            public void onTextChanged(String result) {
                if (!hasFirstPay) {
                    modifyChanged = true;
                }
                if (TextUtils.isEmpty(result) || "".equals(result.trim())) {
                    lepay_tv_username_hint
                            .setText(ResourceUtil.getStringResource(context,"tip_input_name"));
                    lepay_tv_username_hint.setVisibility(View.VISIBLE);
                } else {
                    lepay_tv_username_hint.setVisibility(View.INVISIBLE);

                }

            }
        };
        lepay_et_username.setOnTextChangedListener(textChangedListener2);
        ClearEditText.OnTextChangedListener textChangedListener3 = new ClearEditText.OnTextChangedListener() {

            @Override
            public void onFocusChange(boolean hasFocus) {

            }

            @Override
            public void onTextChanged(String result) {
                if (!hasFirstPay) {
                    modifyChanged = true;
                }
                if (TextUtils.isEmpty(result) || "".equals(result.trim())) {
                    lepay_tv_idcard_hint
                            .setText(ResourceUtil.getStringResource(context,"tip_input_id"));
                    lepay_tv_idcard_hint.setVisibility(View.VISIBLE);
                } else {
                    lepay_tv_idcard_hint.setVisibility(View.INVISIBLE);
                }
            }
        };
        lepay_et_idcard.setOnTextChangedListener(textChangedListener3);

        ClearEditText.OnTextChangedListener textChangedListener4 = new ClearEditText.OnTextChangedListener() {

            @Override
            public void onFocusChange(boolean hasFocus) {
            }
            @Override
            public void onTextChanged(String result) {
                if (!hasFirstPay) {
                    modifyChanged = true;
                }
                if (TextUtils.isEmpty(result) || "".equals(result.trim())) {
                    lepay_tv_mobile_hint
                            .setText(ResourceUtil.getStringResource(OldCreditCardPayActivity.this,
                                    "tip_input_phone_number1"));
                    lepay_tv_mobile_hint.setVisibility(View.VISIBLE);
                } else {
                    // The format check waits until at least 11 characters are present, so the hint
                    // stays hidden while typing. This length includes any spaces the field holds,
                    // unlike commonVerfiy, which strips them before requiring exactly 11.
                    if (result.length() >= 11) {
                        lepay_tv_mobile_hint
                                .setText(ResourceUtil.getStringResource(OldCreditCardPayActivity.this,
                                        "tip_input_phone_number"));
                        lepay_tv_mobile_hint
                                .setVisibility(StringUtil.hasMobile(result) ? View.INVISIBLE
                                        : View.VISIBLE);
                    } else {
                        lepay_tv_mobile_hint.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
        lepay_et_mobile.setOnTextChangedListener(textChangedListener4);

        ClearEditText.OnTextChangedListener textChangedListener5 = new ClearEditText.OnTextChangedListener() {

            @Override
            public void onFocusChange(boolean hasFocus) {
            }

            @Override
            public void onTextChanged(String result) {
                // Unlike the other listeners this one leaves modifyChanged alone, so a new SMS
                // code can be typed and paid with without requesting another.
                if (TextUtils.isEmpty(result) || "".equals(result.trim())) {
                    lepay_tv_checkcode_hint
                            .setText(ResourceUtil.getStringResource(OldCreditCardPayActivity.this,
                                    "tip_input_validate_code"));
                    lepay_tv_checkcode_hint.setVisibility(View.VISIBLE);
                } else {
                    lepay_tv_checkcode_hint.setVisibility(View.INVISIBLE);
                }
            }
        };
        lepay_et_checkcode.setOnTextChangedListener(textChangedListener5);

        ClearEditText.OnTextChangedListener textChangedListener6 = new ClearEditText.OnTextChangedListener() {

            @Override
            public void onFocusChange(boolean hasFocus) {
            }

            @Override
            public void onTextChanged(String result) {
                if (!hasFirstPay) {
                    modifyChanged = true;
                }
                if (TextUtils.isEmpty(result) || "".equals(result.trim())) {
                    lepay_tv_exp_hint
                            .setText(ResourceUtil.getStringResource(OldCreditCardPayActivity.this,
                                    "tip_input_exp_date"));
                    lepay_tv_exp_hint.setVisibility(View.VISIBLE);
                } else {
                    // Expects month/year text split on the slash. Until a second part exists, as
                    // with "12" or "12/" (split drops the trailing empty part), the hint is left
                    // as it was; a non-numeric part makes Integer.valueOf throw, and the empty
                    // catch also leaves the hint unchanged.
                    try {
                        String[] split = result.split("/");
                        if (split.length >= 2) {
                            // Both parts are parsed as integers, so leading zeros are accepted:
                            // "08/27" gives month 8 and year 27.
                            int month = Integer.valueOf(split[0]);
                            int year = Integer.valueOf(split[1]);

                            // In the current year, only a month before the current month is
                            // flagged, and so is a month above 12. The year < suffixYear test is
                            // always false in this branch.
                            if (year == StringUtil.getSuffixYear()) {
                                if (month > 12 || month < StringUtil.getSuffixMonth()
                                        || year < StringUtil.getSuffixYear()) {

                                    lepay_tv_exp_hint
                                            .setText(ResourceUtil.getStringResource(
                                                    OldCreditCardPayActivity.this,
                                                    "tip_input_month_year"));
                                    lepay_tv_exp_hint.setVisibility(View.VISIBLE);

                                } else {
                                    lepay_tv_exp_hint.setVisibility(View.INVISIBLE);
                                }

                            } else {
                                // For any other year the month must be 1 to 12 and the year not
                                // below getSuffixYear; month 0 or 13 shows the prompt.
                                if (month > 12 || month <= 0
                                        || year < StringUtil.getSuffixYear()) {
                                    lepay_tv_exp_hint
                                            .setText(ResourceUtil.getStringResource(
                                                    OldCreditCardPayActivity.this,
                                                    "tip_input_month_year"));
                                    lepay_tv_exp_hint.setVisibility(View.VISIBLE);
                                } else {
                                    lepay_tv_exp_hint.setVisibility(View.INVISIBLE);
                                }

                            }

                        }
                    } catch (Exception e) {
                    }
                }
            }
        };
        lepay_et_exp.setOnTextChangedListener(textChangedListener6);

        ClearEditText.OnTextChangedListener textChangedListener7 = new ClearEditText.OnTextChangedListener() {

            @Override
            public void onFocusChange(boolean hasFocus) {
            }

            @Override
            public void onTextChanged(String result) {
                if (!hasFirstPay) {
                    modifyChanged = true;
                }
                if (TextUtils.isEmpty(result) || "".equals(result.trim())) {
                    lepay_tv_cvv2_hint
                            .setText(ResourceUtil.getStringResource(OldCreditCardPayActivity.this,
                                    "tip_input_safecode"));
                    lepay_tv_cvv2_hint.setVisibility(View.VISIBLE);
                } else {
                    lepay_tv_cvv2_hint.setVisibility(View.INVISIBLE);
                }
            }
        };
        lepay_et_cvv2.setOnTextChangedListener(textChangedListener7);
    }

    /**
     * Dispatches by comparing the clicked id with each bound view's id, so those views must have
     * distinct ids.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == lepay_iv_cardNo_clean.getId()) {// 银行卡图标，不处理
            ;
        } else if (id == lepay_iv_cardno_question.getId()) { // 银行问号
            // Opens the supported-bank dialog with whatever bankInfos holds, which may still be
            // the empty starting list.
            if (bankInfos.size() >= 0) {
                payHelper.createSupportBanks(
                        ResourceUtil.getStringResource(context,"lepay_creditCards_layer_bank"),
                        bankInfos);
            }
        } else if (id == lepay_iv_exp_question.getId()) { // 有效日期
            layerHint(
                    ResourceUtil.getDrawableResource(context,"lepay_icon_exp_hint"),
                    ResourceUtil.getStringResource(context,"lepay_creditCards_layer_exptitle"));
        } else if (id == lepay_iv_cvv2_question.getId()) { // 安全码
            layerHint(
                    ResourceUtil.getDrawableResource(context,"lepay_icon_cvv2_hint"),
                    ResourceUtil.getStringResource(context,"lepay_creditCards_layer_cvv2title"));
        } else if (id == lepay_iv_mobile_clean.getId()) { // 清除手机号码
            lepay_et_mobile.setText("");
        } else if (id == lepay_iv_checkcode_clean.getId()) { // 清除验证码
            lepay_et_checkcode.setText("");
        } else if (id == lepay_bt_checkcode.getId()) { // 获取verifycode
            // lepay埋点 银行卡获取验证码
            LePayAgnesManger.getInstance().addClick_version_pay("3.0",
                    "2", lepay_bt_checkcode.getText().toString(), null,null);
            // Once a code has been sent, the countdown keeps this button unclickable for 60
            // seconds.
            getVerifyCode();
        } else if (id == lepay_pay_ok.getId()) {
            // verifyText runs the field and agreement checks and, if they pass, starts the payment
            // chain.
            verifyText();
        } else if (id == lepay_tv_pay_protocol.getId()) { // 协议
            // Opens the payment agreement page, passing its address under the key_url extra.
            Intent i = new Intent(this, ProtocolActivity.class);
            i.putExtra("key_url",
                    "http://protocol.example/zt2016/5020/zt1003282241/index.shtml");
            startActivity(i);
        } else if (id == lepay_iv_idcard_clean.getId()) { // 清除身份卡号
            lepay_et_idcard.setText("");
        } else if (id == lepay_iv_username_clean.getId()) { // 清除持卡人姓名
            lepay_et_username.setText("");
        }
    }

    /**
     * 验证输入
     */
    void verifyText() {
        // 通用验证
        if (!commonVerfiy()) {
            return;
        }
        // 协议验证
        if (!protocalVerify()) {
            return;
        }

        // lepay埋点 银行卡去支付
        LePayAgnesManger.getInstance().addClick_version_pay("3.0",
                "1", lepay_pay_ok.getText().toString(),
                paymodes.getPay_type(), paymodes.getName());

        // 支付数据准备完毕，开始支付
        if (hasFirstPay) {
            // The first attempt always proceeds; later attempts proceed only if no card detail
            // changed since the last code request. Example: a payment fails, the user edits the
            // CVV2 and taps pay; modifyChanged is true, so a toast asks for a new code, and after
            // one is requested startCheckCode clears the flag and the next tap pays.
            hasFirstPay = false;
            // The panel is shown before the request, making the pay button unclickable so a second
            // tap cannot start a parallel payment.
            showPayingMode();
            pay();
        } else {
            if (modifyChanged) {
                ToastUtils
                        .makeText(context, "银行卡信息已更改，请重新获取验证码");
            } else {
                showPayingMode();
                pay();
            }
        }

    }

    /**
     * 校验短信验证码后发起支付
     */
    void pay() {
        // First step of the chain: the typed SMS code goes to queryVerifyCode with the order
        // number, business id, space-free mobile and sendby from the code request. Success
        // continues to validPayOk with the channel id paymodes returns for key "31"; failure
        // toasts the server's description and restores the panel.
        String bankCardCode = lepay_et_checkcode.getText().toString();
        String lepay_order_no = this.mTradeInfo.getLepay_order_no();
        String merchant_business_id = this.mTradeInfo.getMerchant_business_id();

        String tempMobile = lepay_et_mobile.getText().toString()
                .replaceAll(" ", "");
        TaskListener<Void> listener = new TaskListener<Void>() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onFinish(TaskResult<Void> taskResult) {
                if (taskResult.isOk()) {
                    String channel_id = paymodes.getChannel_id("31");
                    validPayOk(channel_id, lepay_order_no, merchant_business_id,
                            bankCardCode, sendby);
                } else {
                    ToastUtils
                            .makeText(context, taskResult.getDesc());
                    visablePanel(false);
                }
            }
        };
        payHelper.queryVerifyCode(lepay_order_no, merchant_business_id, tempMobile,
                bankCardCode, sendby, listener);
        // Reset for each attempt, so the failure status can be shown again and the order-state
        // polling count starts from zero.
        hasToast = true;
        runCount = 0;
    }

    /**
     * 通用输入验证
     */
    boolean commonVerfiy() {
        // 银行卡支付
        String exp_date = lepay_et_exp.getText().toString();
        // Checks fields in screen order (card number, holder name, ID number, expiry, CVV2,
        // mobile) and stops at the first blank one, showing only its hint. Only the mobile gets a
        // format check here; card length and expiry validity are reported by the text listeners'
        // hints and do not block this method.
        String cvv2 = lepay_et_cvv2.getText().toString();
        String mobile = lepay_et_mobile.getText().toString();
        String cardno = lepay_et_cardNo.getText().toString();
        String username = lepay_et_username.getText().toString();
        String idcard = lepay_et_idcard.getText().toString();
        // 1.卡号
        if (TextUtils.isEmpty(cardno) || "".equals(cardno.trim())) {
            lepay_tv_cardNo_hint
                    .setText(ResourceUtil.getStringResource(OldCreditCardPayActivity.this,
                            "tip_input_card_number"));
            lepay_tv_cardNo_hint.setVisibility(View.VISIBLE);
            return false;
        }
        // 2.持卡人姓名
        if (TextUtils.isEmpty(username) || "".equals(username.trim())) {
            lepay_tv_username_hint
                    .setText(ResourceUtil.getStringResource(context,"tip_input_name"));
            lepay_tv_username_hint.setVisibility(View.VISIBLE);
            return false;
        }
        // 2.1.身份证号
        if (TextUtils.isEmpty(idcard) || "".equals(idcard.trim())) {
            lepay_tv_idcard_hint
                    .setText(ResourceUtil.getStringResource(context,"tip_input_id"));
            lepay_tv_idcard_hint.setVisibility(View.VISIBLE);
            return false;
        }

        // 3.有效期

        if (TextUtils.isEmpty(exp_date) || "".equals(exp_date.trim())) {
            lepay_tv_exp_hint
                    .setText(ResourceUtil.getStringResource(OldCreditCardPayActivity.this,
                            "tip_input_exp_date"));
            lepay_tv_exp_hint.setVisibility(View.VISIBLE);
            return false;
        }
        // 4.安全码
        if (TextUtils.isEmpty(cvv2) || "".equals(cvv2.trim())) {
            lepay_tv_cvv2_hint
                    .setText(ResourceUtil.getStringResource(OldCreditCardPayActivity.this,
                            "tip_input_safecode"));
            lepay_tv_cvv2_hint.setVisibility(View.VISIBLE);
            return false;
        }
        // 5.预留手机号码
        if (TextUtils.isEmpty(mobile) || "".equals(mobile.trim())) {
            lepay_tv_mobile_hint
                    .setText(ResourceUtil.getStringResource(OldCreditCardPayActivity.this,
                            "tip_input_phone_number1"));
            lepay_tv_mobile_hint.setVisibility(View.VISIBLE);
            return false;
        }
        // Spaces are stripped first, so "123 4567 8901" becomes 11 digits and passes the length
        // test; it must then still satisfy StringUtil.hasMobile.
        String pre = mobile.trim().replaceAll(" ", "");
        if (pre.length() != 11 || !StringUtil.hasMobile(pre)) {
            lepay_tv_mobile_hint
                    .setText(ResourceUtil.getStringResource(OldCreditCardPayActivity.this,
                            "tip_input_phone_number"));
            lepay_tv_mobile_hint.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    /**
     * 验证短信验证码和支付协议
     */
    boolean protocalVerify() {
        // 短信验证码
        String checkcode = lepay_et_checkcode.getText().toString();
        if (TextUtils.isEmpty(checkcode) || "".equals(checkcode.trim())) {
            lepay_tv_checkcode_hint
                    .setText(ResourceUtil.getStringResource(OldCreditCardPayActivity.this,
                            "tip_input_validate_code"));
            lepay_tv_checkcode_hint.setVisibility(View.VISIBLE);
            return false;
        }
        // The agreement box is checked only after a code has been entered, so an empty code is
        // reported first even when the box is unticked.
        boolean checked = lepay_rb_select.isChecked();
        if (!checked) {
            ToastUtils
                    .makeText(context, "请阅读支付协议");
            return false;
        }
        return true;
    }

    /**
     * 检测支付状态
     */
    void validOrderState(final String merchant_order_no,
                         final String business_no, final String lepayPaymentNo) {

        // Sends merchant_order_no and business_no with a null third argument; lepayPaymentNo is
        // only carried into retries. Success hides the panel and finishes with RESULT_OK. A reply
        // with error code 2005 schedules another query after 3 seconds, while any other failure
        // shows the failure status at most once per attempt (guarded by hasToast) and restores the
        // panel.
        TaskListener<Bundle> listener = new TaskListener<Bundle>() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onFinish(TaskResult<Bundle> taskResult) {
                if (taskResult.isOk()) {
                    visablePanel(false);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Bundle bundle = taskResult.getResult();
                    // On failure the result must carry a Bundle, since it is read without a null
                    // check; the errorcode key then decides between retrying and failing.
                    if (bundle
                            .containsKey(com.letv.lepaysdk.model.Result.ResultConstant.errorcode)) {
                        int code = bundle
                                .getInt(com.letv.lepaysdk.model.Result.ResultConstant.errorcode);
                        // 接单中
                        if (code == 2005) {
                            getOrderStateTimerTask(merchant_order_no,
                                    business_no, lepayPaymentNo);
                        } else {
                            if (hasToast) {
                                payHelper.showPayStatus(contextKey,
                                        ELePayState.FAILT,
                                        taskResult.getDesc());
                            }
                            visablePanel(false);
                            hasToast = false;
                        }
                    } else {
                        if (hasToast) {
                            payHelper.showPayStatus(contextKey,
                                    ELePayState.FAILT,
                                    taskResult.getDesc());
                        }
                        visablePanel(false);
                        hasToast = false;
                    }
                }
            }

        };
        payHelper.queryOrderState(merchant_order_no, business_no, null, listener);
    }

    /**
     * Result string of a successful checkCode, later passed to queryVerifyCode and validPayOk; it
     * stays null if the user types a code and pays before any code request succeeded.
     */
    private String sendby;
    private MessageCountTimer mMessageTimer;

    /**
     * Starts a 60-second countdown with one-second ticks and keeps it in mMessageTimer so
     * onDestroy can cancel it.
     */
    void startTimer() {
        this.mMessageTimer = new MessageCountTimer(60 * 1000, 1000);
        this.mMessageTimer.start();
    }

    private class MessageCountTimer extends CountDownTimer {

        public MessageCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Restores the button's text, background and clickability when the countdown ends.
         */
        @Override
        public void onFinish() {
            lepay_bt_checkcode.setClickable(true);
            lepay_bt_checkcode.setText(ResourceUtil.getStringResource(context,"lepay_creditCards_getcheckcode"));
            lepay_bt_checkcode.setBackgroundResource(ResourceUtil.getDrawableResource(context,"lepay_count_sms"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            lepay_bt_checkcode.setBackgroundResource(ResourceUtil.getDrawableResource(context,"lepay_count_sms_gray"));
            lepay_bt_checkcode.setText(millisUntilFinished / 1000
                    + getResources().getString(ResourceUtil.getStringResource(OldCreditCardPayActivity.this,"tip_seconds_later")));
            lepay_bt_checkcode.setClickable(false);
        }

    }

    /**
     * 获取验证吗
     */
    private void getVerifyCode() {
        // 获取卡，银行的信息
        String cardno = lepay_et_cardNo.getText().toString();
        // The bank lookup needs only the card number, so only it is checked here; the full field
        // check runs in startCheckCode once the bank is known.
        if (TextUtils.isEmpty(cardno) || "".equals(cardno.trim())) {
            lepay_tv_cardNo_hint
                    .setText(ResourceUtil.getStringResource(OldCreditCardPayActivity.this,
                            "tip_input_card_number"));
            lepay_tv_cardNo_hint.setVisibility(View.VISIBLE);
            return;
        }

        String merchant_business_id = this.mTradeInfo.getMerchant_business_id();

        final TaskListener<JSONObject> listener = new TaskListener<JSONObject>() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onFinish(TaskResult<JSONObject> taskResult) {
                // The progress dialog stays up through a successful lookup because startCheckCode
                // dismisses it on every path; on failure it is dismissed here and the logo is
                // hidden.
                if (taskResult.isOk()) {
                    JSONObject jsonObject = taskResult.getResult();
                    // optString yields empty strings for absent fields, so after a successful but
                    // sparse reply bankcode and bankname are empty rather than null.
                    bankcode = jsonObject.optString("bankcode");
                    bankname = jsonObject.optString("bankname");
                    logosmall = jsonObject
                            .optString("logosmall");
                    if (!TextUtils.isEmpty(logosmall)) {
                        // The card-number icon view shows the bank's logo, loaded through
                        // ThreadUtil.exec at 64 by 40; the card-number text listener hides it
                        // again on the next edit.
                        lepay_iv_cardNo_clean.setVisibility(View.VISIBLE);
                        ThreadUtil.exec(new Runnable() {
                            @Override
                            public void run() {
                                BitmapUtils.loadBitmap(
                                        mNetworkManager,
                                        context,
                                        logosmall,
                                        64,
                                        40,
                                        lepay_iv_cardNo_clean);
                            }
                        });
                    } else {
                        lepay_iv_cardNo_clean.setVisibility(View.GONE);
                    }
                    // 只有这个接口成功后发短信
                    startCheckCode();
                } else {
                    mProgressDialog.dismiss();
                    lepay_iv_cardNo_clean.setVisibility(View.GONE);
                    ToastUtils
                            .makeText(context, taskResult.getDesc());
                }
            }
        };
        // Shown before the lookup; each exit of the lookup and code-request chain dismisses it.
        mProgressDialog.show();
        payHelper.getCardInfo(merchant_business_id, cardno.replaceAll(" ", ""), listener);
    }

    /**
     * Builds the request from the current field values: card number and mobile lose their spaces,
     * expiry is trimmed and loses its slash ("08/27" becomes "0827"), while name, ID number, CVV2
     * and SMS code are sent as typed. The channel id uses the same key "31" lookup as pay, and
     * idcardtype is the fixed string "01".
     */
    PayCard createVerifyParams() {

        String merchant_business_id = this.mTradeInfo.getMerchant_business_id();
        // 重要参数
        String checkcode = lepay_et_checkcode.getText().toString();
        String username = lepay_et_username.getText().toString();
        String idcard = lepay_et_idcard.getText().toString();
        String exp_date = lepay_et_exp.getText().toString();

        PayCard temp  = new PayCard();
        temp.setLepay_order_no(this.mTradeInfo.getLepay_order_no());
        temp.setMerchant_business_id(merchant_business_id);
        temp.setCardno(lepay_et_cardNo.getText().toString().replaceAll(" ", ""));
        temp.setPhone(lepay_et_mobile.getText().toString().replaceAll(" ", ""));
        temp.setVerifycode(checkcode);
        temp.setCvv2(lepay_et_cvv2.getText().toString());
        temp.setValiddate(exp_date.trim().replace("/", ""));
        temp.setChannel_id(paymodes.getChannel_id("31"));

        temp.setOwner(username);
        temp.setIdcard(idcard);
        temp.setIdcardtype("01");
        return temp;
    }

    /**
     * Runs only after a successful card lookup. Validates every field, adds the looked-up bank to
     * the request and sends modifyChanged as the change flag, "1" when true and "0" when false.
     */
    void startCheckCode() {
        // 验证数据
        if (!commonVerfiy()) {
            mProgressDialog.dismiss();
            return;
        }
        PayCard params = createVerifyParams();
        params.setBankname(bankname);
        params.setBankcode(bankcode);
        params.setChange(modifyChanged ? "1" : "0");

        LOG.logI("getVerifyCode");
        TaskListener<String> listener = new TaskListener<String>() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onFinish(TaskResult<String> taskResult) {
                // Dismissed before the outcome is checked, so the dialog closes on both success
                // and failure.
                mProgressDialog.dismiss();
                if (taskResult.isOk()) {
                    sendby = taskResult.getResult();
                    startTimer();
                } else {
                    ToastUtils
                            .makeText(context, taskResult.getDesc());
                }
            }

        };
        // modifyChanged is cleared right after sending, whatever the result, so the current card
        // details now count as matching the last code request.
        payHelper.checkCode(params, listener);
        modifyChanged = false;
    }

    /**
     * 去验证
     *
     * @param merchant_order_no
     * @param business_no
     */
    void validPayOk(final String channel_id, final String merchant_order_no,
                    final String business_no, String validcode, String xrequestid) {

        // Second step of the chain. On success the reply's payment number is passed as the order
        // number to validOrderState and its merchant_business_id as the business number; on
        // failure the panel is restored and the failure status shown.
        final TaskListener<JSONObject> listener2 = new TaskListener<JSONObject>() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onFinish(TaskResult<JSONObject> taskResult) {
                if (taskResult.isOk()) {
                    JSONObject jsonObject = taskResult.getResult();
                    String lepay_payment_no = jsonObject
                            .optString("lepay_payment_no");
                    String merchant_business_id = jsonObject
                            .optString("merchant_business_id");
                    // 订单状态验证
                    validOrderState(lepay_payment_no, merchant_business_id, lepay_payment_no);
                } else {
                    visablePanel(false);
                    payHelper.showPayStatus(contextKey, ELePayState.FAILT,
                            taskResult.getDesc());
                }
            }
        };
        payHelper.pay(channel_id, merchant_order_no, business_no, validcode, null, "01", listener2);
    }

    /**
     * 设置支付相关界面
     */
    void visablePanel(boolean show) {
        LOG.logI("visablePanel＝" + show);
        // Does nothing unless the form container is visible. Passing true makes the pay button
        // unclickable, shows the MontmorilloniteLayer overlay and the progress bar and switches
        // the button to the wait text; passing false undoes all four.
        if (lepay_ll_parent.getVisibility() == View.VISIBLE) {
            if (!show) {// 恢复
                lepay_pay_ok.setClickable(true);
                lepay_payload_layer.setVisibility(View.GONE);
                lepay_payload_layer.setFocusable(false);
                lepay_pay_ok.setText(ResourceUtil.getStringResource(context,"lepay_pay_ok"));
                progress.setVisibility(View.GONE);
            } else {

                lepay_pay_ok.setClickable(false);
                lepay_payload_layer.setVisibility(View.VISIBLE);
                lepay_payload_layer.setFocusable(true);
                lepay_pay_ok.setText(ResourceUtil.getStringResource(context,"lepay_pay_wait"));
                progress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示支付绘画图
     */
    void showPayingMode() {
        visablePanel(true);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and removing every queued handler callback stops the countdown and
        // any pending order-state poll from touching views after the activity is gone. The back
        // tracking event is skipped when setup aborted with mTradeInfo null or the user id is
        // empty.
        super.onDestroy();
        if (mMessageTimer != null) {
            mMessageTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        // lepay埋点 返回
        if (mTradeInfo != null && !TextUtils.isEmpty(mTradeInfo.getUserId()))
            LePayAgnesManger.getInstance().addClick_version("3.0", "6",
                    "返回", null);
    }

    /**
     * Allows one failure status per payment attempt: pay sets it true and a failed order-state
     * check clears it.
     */
    boolean hasToast = true;
    /**
     * Created with the activity on the main thread, so posted polls run on the UI thread;
     * handleMessage adds nothing, and the handler is used only for postDelayed.
     */
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };
    /**
     * Counts delayed order-state polls in the current attempt; pay resets it to zero.
     */
    int runCount = 0;
    void getOrderStateTimerTask(final String merchant_order_no,
                                final String business_no, final String lepay_payment_no) {

        Runnable runnable = new Runnable() {
            public void run() {
                // Polls run while runCount is 10 or less, so an attempt gets at most 11 delayed
                // queries 3 seconds apart after the first check; the next run restores the panel
                // and stops without showing a status.
                if (runCount > 10) {
                    visablePanel(false);
                    handler.removeCallbacks(this);
                    return;
                }
                validOrderState(merchant_order_no, business_no,
                        lepay_payment_no);
                runCount++;
            }
        };
        handler.postDelayed(runnable, 3000);
    }

    /**
     * Shows a dialog with the given drawable and string resource ids; onClick uses it for the
     * expiry and CVV2 help.
     */
    void layerHint(int icon, int title) {
        LePayCustomDialog.Builder builder = new LePayCustomDialog.Builder(context);
        builder.setIconRes(icon);
        builder.setTitle(title);
        builder.create().show();
    }
    /**
     * Shows a dialog whose body is the inflated credit-card list layout, under the given title.
     */
    void cardlayerHint(int title) {
        View view = View.inflate(context, ResourceUtil.getLayoutResource(context,"lepay_creditcard_list"), null);
        LePayCustomDialog.Builder builder = new LePayCustomDialog.Builder(context);
        builder.setTitle(title);
        builder.setContentView(view);
        builder.create().show();
    }


    /**
     * 校验数据
     */
    void checkData() {

        // Reads the pay mode and trade info from the PaymodesTAG and TradeinfoTAG serializable
        // extras. If either is missing it calls onBackPressed, which does not end onCreate, so
        // onCreate checks both again and returns.
        Intent intent = getIntent();
        // 银行卡信息
        paymodes = (Paymodes) intent
                .getSerializableExtra("PaymodesTAG");

        this.mTradeInfo = (TradeInfo) intent.getSerializableExtra("TradeinfoTAG");
        if (paymodes == null || mTradeInfo == null) {
            LOG.logI("参数错误");
            onBackPressed();
        }

    }

    private void initContentView() {
        setContentView(ResourceUtil.getLayoutResource(this,"lepay_old_creditcard_verify_activity"));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Start and end activity events are recorded in onResume and onPause, so each visible
        // period is logged as a pair.
        LePayAgnesManger.getInstance().addAc("3.0",
                EventType.acStart);
    }


    @Override
    protected void onPause() {
        super.onPause();

        LePayAgnesManger.getInstance().addAc("3.0", EventType.acEnd);
    }
}
