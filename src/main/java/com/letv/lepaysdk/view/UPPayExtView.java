/*
 * Implements a card-payment form view that collects card number, holder name, ID number, expiry,
 * security code and SMS verification code, and drives a chain of network calls through a
 * CardPayHelper. A host must call initialize with a context key, Paymodes and TradeInfo before any
 * network or skin method, because those methods read the helper, the pay mode and the trade data
 * stored there. hasVisibile then chooses which panels show from a pay type, and onPay routes
 * submission by the pay mode's own pay type: a bind request that opens a protocol page, a
 * card-type check, or the order, SMS and pay chain. The order step stores payment_id, sendmsgsign
 * and idcardtype, and the SMS step stores sendby. The final pay step reads all of them and reports
 * success through OnPayResultListener.loop and failure through payHelper.showPayStatus.
 */
package com.letv.lepaysdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.activity.ProtocolActivity;
import com.letv.lepaysdk.callback.CheckCardTypeListener;
import com.letv.lepaysdk.callback.ILePayNetWorkCallback;
import com.letv.lepaysdk.callback.OnPayResultListener;
import com.letv.lepaysdk.model.CardPayInfo;
import com.letv.lepaysdk.model.PayCard;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.StringUtil;
import com.letv.lepaysdk.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Handles clicks from its own clear icons, question icons and get-code button in onClick. One
 * instance holds the order state between the order, SMS and pay requests, so those requests must
 * run on the same instance.
 */
public class UPPayExtView extends LinearLayout implements View.OnClickListener {
    /**
     * Each constant's name, through toString, is searched as a case-sensitive substring of the
     * server's needed-params text, so renaming a constant changes which panels appear. Because the
     * match uses contains, the token idcardtype also contains idcard, so a response naming only
     * idcardtype reveals the ID panel as well.
     */
    enum OpTpye {
        idcardtype, idcard, owner, validthru, cvv2, name, validThru, idCardNo
    }

    /**
     * 卡号的父布局
     */
    private LinearLayout lepay_ll_cardNo_parent;
    /**
     * 姓名的父布局
     */
    private LinearLayout lepay_ll_exp_parent;
    /**
     * ID的父布局
     */
    private LinearLayout lepay_ll_cvv2_parent;
    /**
     * Shown only by the fallback branch of hasVisibile, for pay types other than 178, 179 and 177,
     * and hidden for those three.
     */
    private LinearLayout lepay_ll_ebay;
    /**
     * 安全码的布局
     */
    private LinearLayout lepay_ll_cvv_parent;
    /**
     * 有效期的布局
     */
    private LinearLayout lepay_ll_mobile_parent;
    /**
     * 验证码的父布局
     */
    private LinearLayout lepay_ll_checkcode_parent;
    /**
     * tips: 短信正在通知信息上的父布局
     */
    private LinearLayout lepay_paychannel_item_sendMessage_tips;
    /**
     * tips: 短信正在通知信息中的电话信息
     */
    private TextView lepay_paychannel_item_sendMessage_tips2;
    /**
     * 用户输入的银行卡号
     */
    private ClearEditText lepay_et_cardNo;
    /**
     * 姓名
     */
    private ClearEditText lepay_et_exp;
    /**
     * ID
     */
    private ClearEditText lepay_et_cvv2;
    /**
     * 有效期
     */
    private ClearEditText lepay_et_mobile;
    /**
     * 验证码
     */
    private ClearEditText lepay_et_checkcode;
    /**
     * 安全码
     */
    private ClearEditText lepay_et_cvv;
    /**
     * 银行卡号的提示信息
     */
    private TextView lepay_tv_cardNo_hint;
    /**
     * 姓名的提示信息
     */
    private TextView lepay_tv_exp_hint;
    /**
     * ID的提示信息
     */
    private TextView lepay_tv_cvv2_hint;
    /**
     * 有效期的提示信息
     */
    private TextView lepay_tv_mobile_hint;
    /**
     * 安全码的提示信息
     */
    private TextView lepay_tv_cvv_hint;
    /**
     * 验证码的提示信息
     */
    private TextView lepay_tv_checkcode_hint;
    private ImageView lepay_iv_cvv2_question;
    /**
     * 获取验证码
     */
    private Button lepay_bt_checkcode;
    /**
     * Shared busy dialog, created once in initEditTextMode. visablePanel shows and dismisses it
     * around the network requests, so it must exist before any request starts.
     */
    private MProgressDialog mProgressDialog;
    private ImageView lepay_iv_cardNo_clean;
    private ImageView lepay_iv_cardno_question;
    private ImageView lepay_iv_exp_question;
    private ImageView lepay_iv_mobile_clean;
    private ImageView lepay_iv_checkcode_clean;
    String payType = "178";
    /**
     * Countdown that locks the get-code button. Each startTimer call assigns a new instance here,
     * and stopTimer cancels whichever instance is current.
     */
    MessageCountTimer mMessageTimer;
    /**
     * Created in initialize through initCardPayHelper and null until then, so every request method
     * depends on initialize having run first.
     */
    CardPayHelper payHelper;
    private Paymodes paymodes;
    private TradeInfo tradeInfo;
    private OnPayResultListener onPayResultListener;
    /**
     * Passed to the CardPayHelper constructor, and to showPayStatus when the final pay request
     * fails.
     */
    private String contextKey;
    /**
     * Cleared by each successful order response and set to "01" when the needed-params text names
     * an ID card type. It is sent with createGetPay in validPayOk.
     */
    private String idcardtype;
    /**
     * Both values come from the order response, and startCheckCode refuses to send the SMS while
     * either one is null.
     */
    private String payment_id;
    private String sendmsgsign;
    /**
     * Returned by a successful SMS send and passed back to queryVerifyCode in pay. It stays null
     * if no SMS send has succeeded.
     */
    private String sendby;
    private CheckCardTypeListener checkCardTypeListener;
    /**
     * A field initializer runs after the LinearLayout super constructor, so this holds the same
     * Context that getContext returns.
     */
    private Context context = getContext();

    /**
     * The text listeners set this to true, but only while hasFirstPay is false. Code here never
     * sets it to false.
     */
    boolean modifyChanged = true;
    /**
     * Starts true. While it stays true, edits in the fields leave modifyChanged untouched.
     */
    boolean hasFirstPay = true;
    /** 是否是重新发送 */
    private boolean hasReSend = false;

    /**
     * The three calls must run in this order, because initEditTextMode and setlisenner use the
     * child views that init looks up.
     */
    public UPPayExtView(Context context) {
        super(context);
        init();
        initEditTextMode();
        setlisenner();
    }

    /**
     * Constructor used when the view is inflated from XML. It runs the same setup as the
     * one-argument constructor.
     */
    public UPPayExtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initEditTextMode();
        setlisenner();

    }

    private void init() {
        // With this view as root, View.inflate attaches the layout and returns this view. So
        // lookups on inflate and plain findViewById search the same tree. Each id is resolved from
        // its resource name through ResourceUtil.
        View inflate = View.inflate(getContext(), ResourceUtil.getLayoutResource(getContext(), "lepay_cashier_paychannel_upayfast_item"),
                this);
        lepay_ll_cardNo_parent = (LinearLayout) inflate.findViewById(ResourceUtil.getIdResource(getContext(), "lepay_ll_cardNo_parent"));
        lepay_ll_exp_parent = (LinearLayout) inflate.findViewById(ResourceUtil.getIdResource(getContext(), "lepay_ll_exp_parent"));
        lepay_ll_cvv2_parent = (LinearLayout) inflate.findViewById(ResourceUtil.getIdResource(getContext(), "lepay_ll_cvv2_parent"));
        lepay_ll_mobile_parent = (LinearLayout) inflate.findViewById(ResourceUtil.getIdResource(getContext(), "lepay_ll_mobile_parent"));
        lepay_ll_checkcode_parent = (LinearLayout) inflate.findViewById(ResourceUtil.getIdResource(getContext(), "lepay_ll_checkcode_parent"));

        lepay_ll_ebay = (LinearLayout) inflate.findViewById(ResourceUtil.getIdResource(getContext(), "lepay_ll_ebay"));
        lepay_ll_cvv_parent = (LinearLayout) inflate.findViewById(ResourceUtil.getIdResource(getContext(), "lepay_ll_cvv_parent"));
        lepay_paychannel_item_sendMessage_tips = (LinearLayout) inflate.findViewById(ResourceUtil.getIdResource(getContext(),
                "lepay_paychannel_item_sendMessage_tips"));

        lepay_et_cardNo = (ClearEditText) findViewById(ResourceUtil.getIdResource(getContext(), "lepay_et_cardNo"));
        lepay_et_exp = (ClearEditText) findViewById(ResourceUtil.getIdResource(getContext(), "lepay_et_exp"));
        lepay_et_cvv2 = (ClearEditText) findViewById(ResourceUtil.getIdResource(getContext(), "lepay_et_cvv2"));
        lepay_et_mobile = (ClearEditText) findViewById(ResourceUtil.getIdResource(getContext(), "lepay_et_mobile"));
        lepay_et_checkcode = (ClearEditText) findViewById(ResourceUtil.getIdResource(getContext(), "lepay_et_checkcode"));
        lepay_et_cvv = (ClearEditText) findViewById(ResourceUtil.getIdResource(getContext(), "lepay_et_cvv"));

        lepay_tv_cardNo_hint = (TextView) findViewById(ResourceUtil.getIdResource(getContext(), "lepay_tv_cardNo_hint"));
        lepay_tv_exp_hint = (TextView) findViewById(ResourceUtil.getIdResource(getContext(), "lepay_tv_exp_hint"));
        lepay_tv_cvv2_hint = (TextView) findViewById(ResourceUtil.getIdResource(getContext(), "lepay_tv_cvv2_hint"));
        lepay_tv_mobile_hint = (TextView) findViewById(ResourceUtil.getIdResource(getContext(), "lepay_tv_mobile_hint"));
        lepay_tv_checkcode_hint = (TextView) findViewById(ResourceUtil.getIdResource(getContext(), "lepay_tv_checkcode_hint"));
        lepay_tv_cvv_hint = (TextView) findViewById(ResourceUtil.getIdResource(getContext(), "lepay_tv_cvv_hint"));

        lepay_paychannel_item_sendMessage_tips2 = (TextView) findViewById(ResourceUtil.getIdResource(getContext(),
                "lepay_paychannel_item_sendMessage_tips2"));

        // From here the lookups pass the context field instead of getContext(), and both refer to
        // the same Context.
        lepay_iv_cardNo_clean = (ImageView) findViewById(ResourceUtil.getIdResource(context, "lepay_iv_cardNo_clean"));
        lepay_iv_cardno_question = (ImageView) findViewById(ResourceUtil.getIdResource(context, "lepay_iv_cardno_question"));
        lepay_iv_exp_question = (ImageView) findViewById(ResourceUtil.getIdResource(context, "lepay_iv_exp_question"));
        lepay_iv_cvv2_question = (ImageView) findViewById(ResourceUtil.getIdResource(context, "lepay_iv_cvv2_question"));
        lepay_iv_mobile_clean = (ImageView) findViewById(ResourceUtil.getIdResource(context, "lepay_iv_mobile_clean"));
        lepay_iv_checkcode_clean = (ImageView) findViewById(ResourceUtil.getIdResource(context, "lepay_iv_checkcode_clean"));
        lepay_bt_checkcode = (Button) findViewById(ResourceUtil.getIdResource(context, "lepay_bt_checkcode"));

    }

    private void initEditTextMode() {
        // The null check means the dialog is built only once, even if this method runs again.
        if (mProgressDialog == null) {
            mProgressDialog = new MProgressDialog(getContext());
        }
        // Sets the ClearEditText display flags on the card-number field and the expiry field.
        lepay_et_cardNo.showType = true;
        lepay_et_mobile.showType = true;
        lepay_et_mobile.showExpType = true;
    }

    /**
     * Uses the skin's footPriceColor as the background of the card panel's parent unless that
     * color is pure white; in that case a fixed light tone is used. Example: "#FFFFFF" parses to
     * the same int as defaultColor and yields #f8f4f2, while "#336699" is used as is.
     * Color.parseColor throws IllegalArgumentException on an unknown color string, so the skin map
     * must carry a valid value for this key.
     */
    private void reInitSkin() {
        String model = tradeInfo.getSkinMaps().get("footPriceColor");
        int parseColor = Color.parseColor(model);
        int defaultColor = Color.parseColor("#FFFFFF");
        if (parseColor != defaultColor) {
            ((View) lepay_ll_cardNo_parent.getParent()).setBackgroundColor(parseColor);
        } else {
            ((View) lepay_ll_cardNo_parent.getParent()).setBackgroundColor(Color.parseColor("#f8f4f2"));
        }
    }

    /**
     * Sends the icon and button clicks to onClick and attaches an OnTextChangedListener to each
     * input. Each listener keeps its field's hint line in step with the field's content.
     */
    private void setlisenner() {
        lepay_iv_cardNo_clean.setOnClickListener(this);
        lepay_iv_cardno_question.setOnClickListener(this);
        lepay_iv_exp_question.setOnClickListener(this);
        lepay_iv_cvv2_question.setOnClickListener(this);
        lepay_iv_mobile_clean.setOnClickListener(this);
        lepay_iv_checkcode_clean.setOnClickListener(this);
        lepay_bt_checkcode.setOnClickListener(this);
        lepay_et_cardNo.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {

            @Override
            public void onFocusChange(boolean hasFocus) {
                LOG.logI("cardNo EditText hasFocus:" + hasFocus);
                String cardno = lepay_et_cardNo.getText().toString();
                // Validation runs only when the field loses focus, on the number with spaces
                // removed. A blank number shows the input prompt, a length of 15 to 19 characters
                // hides the hint, and any other length shows the invalid-number tip. Example:
                // "6222 0000 0000 0000" strips to 16 characters and hides the hint; "1234" shows
                // the invalid tip.
                if (!hasFocus) {
                    cardno = cardno.replace(" ", "");
                    if (TextUtils.isEmpty(cardno) || cardno.length() <= 0) {
                        lepay_tv_cardNo_hint.setText(ResourceUtil.getStringResource(context, "tip_input_card_number"));// 输入银行卡号
                        lepay_tv_cardNo_hint.setVisibility(View.VISIBLE);
                    } else {
                        // Only the length is tested here; the characters themselves are not
                        // checked.
                        if (cardno.length() > 14 && cardno.length() < 20) {
                            lepay_tv_cardNo_hint.setVisibility(View.INVISIBLE);
                        } else {
                            lepay_tv_cardNo_hint.setText(ResourceUtil.getStringResource(context, "tip_input_card_number_valid"));// 卡号无效
                            lepay_tv_cardNo_hint.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onTextChanged(String content) {
                // An edit marks the form as modified only after hasFirstPay has become false.
                if (!hasFirstPay) {
                    modifyChanged = true;
                }
                // Blank or whitespace-only text shows the prompt, and anything else hides it.
                // INVISIBLE keeps the hint's space in the layout, so the form does not shift as
                // the user types.
                if (TextUtils.isEmpty(content) || "".equals(content.trim())) {
                    lepay_tv_cardNo_hint.setText(ResourceUtil.getStringResource(context, "tip_input_card_number"));// 输入银行卡号
                    lepay_tv_cardNo_hint.setVisibility(View.VISIBLE);
                } else {
                    lepay_tv_cardNo_hint.setVisibility(View.INVISIBLE);
                }
                // The clear icon is hidden on every change, whatever the content.
                lepay_iv_cardNo_clean.setVisibility(View.GONE);
            }

        });
        lepay_et_mobile.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(String content) {
                if (TextUtils.isEmpty(content) || "".equals(content.trim())) {
                    lepay_tv_mobile_hint.setText(ResourceUtil.getStringResource(context, "tip_input_exp_date"));// 输入有效期
                    lepay_tv_mobile_hint.setVisibility(View.VISIBLE);
                } else {
                    try {
                        // The text is split on "/" as month then year. With fewer than two parts
                        // the hint is left as it was. A non-numeric part makes Integer.valueOf
                        // throw NumberFormatException, which the empty catch swallows, so the hint
                        // also stays unchanged.
                        String dates[] = content.split("/");
                        if (dates.length >= 2) {
                            int month = Integer.valueOf(dates[0]);
                            int year = Integer.valueOf(dates[1]);
                            // In the current year only the month is compared, so the current month
                            // itself is accepted. The year < check inside this branch can never be
                            // true here. Months above 12 also show the tip.
                            if (year == StringUtil.getSuffixYear()) {
                            	// Example, with StringUtil returning 40 for the year and 6 for the
                            	// month: "05/40" shows the tip and "06/40" hides it.
                            	if (month < StringUtil.getSuffixMonth() || month > 12 || year < StringUtil.getSuffixYear()) {
                            	    lepay_tv_mobile_hint.setText(ResourceUtil.getStringResource(context, "tip_input_month_year"));
                            	    lepay_tv_mobile_hint.setVisibility(View.VISIBLE);
                            	} else {
                            	    lepay_tv_mobile_hint.setVisibility(View.INVISIBLE);
                            	}
                            } else {
                            	// For any other year the month must lie in 1 to 12 and the year
                            	// must not be before the current one. Example with the same
                            	// values: "13/41" shows the tip, "01/39" shows it, and "01/41"
                            	// hides it.
                            	if (month > 12 || month <= 0 || year < StringUtil.getSuffixYear()) {
                            	    lepay_tv_mobile_hint.setText(ResourceUtil.getStringResource(context, "tip_input_month_year"));
                            	    lepay_tv_mobile_hint.setVisibility(View.VISIBLE);
                            	} else {
                            	    lepay_tv_mobile_hint.setVisibility(View.INVISIBLE);
                            	}
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
                // Runs after validation and even when the parse failed, so any expiry edit counts
                // as a change once hasFirstPay is false.
                if (!hasFirstPay) {
                    modifyChanged = true;
                }
            }

            @Override
            public void onFocusChange(boolean hasFocus) {
            }
        });
        // The holder-name field; its listener checks only whether the text is blank.
        lepay_et_exp.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {

            @Override
            public void onFocusChange(boolean hasFocus) {
            }

            @Override
            public void onTextChanged(String content) {
                if (!hasFirstPay) {
                    modifyChanged = true;
                }
                if (TextUtils.isEmpty(content) || "".equals(content.trim())) {
                    lepay_tv_exp_hint.setText(ResourceUtil.getStringResource(context, "tip_input_name"));// 输入持卡人姓名
                    lepay_tv_exp_hint.setVisibility(View.VISIBLE);
                } else {
                    lepay_tv_exp_hint.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The ID-number field; its listener checks blankness only and does not check the number's
        // format.
        lepay_et_cvv2.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {

            @Override
            public void onFocusChange(boolean hasFocus) {
            }

            @Override
            public void onTextChanged(String content) {
                if (!hasFirstPay) {
                    modifyChanged = true;
                }
                if (TextUtils.isEmpty(content) || "".equals(content.trim())) {
                    lepay_tv_cvv2_hint.setText(ResourceUtil.getStringResource(context, "tip_input_id"));// 输入持卡人身份证号
                    lepay_tv_cvv2_hint.setVisibility(View.VISIBLE);
                } else {
                    lepay_tv_cvv2_hint.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The security-code field. Its prompt is looked up with getContext(), which is the same
        // Context as the field used by the other listeners.
        lepay_et_cvv.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {

            @Override
            public void onFocusChange(boolean hasFocus) {
            }

            @Override
            public void onTextChanged(String content) {
                if (!hasFirstPay) {
                    modifyChanged = true;
                }
                if (TextUtils.isEmpty(content) || "".equals(content.trim())) {
                    lepay_tv_cvv_hint.setText(ResourceUtil.getStringResource(getContext(), "tip_input_safecode"));// 输入持卡人安全码
                    lepay_tv_cvv_hint.setVisibility(View.VISIBLE);
                } else {
                    lepay_tv_cvv_hint.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Unlike the other inputs, edits to the verification code never touch modifyChanged.
        lepay_et_checkcode.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {

            @Override
            public void onFocusChange(boolean hasFocus) {
            }

            @Override
            public void onTextChanged(String content) {
                if (TextUtils.isEmpty(content) || "".equals(content.trim())) {
                    lepay_tv_checkcode_hint
                            .setText(ResourceUtil.getStringResource(context, "tip_input_validate_code"));// 输入持卡人验证码
                    lepay_tv_checkcode_hint.setVisibility(View.VISIBLE);
                } else {
                    lepay_tv_checkcode_hint.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /** 检查卡类型 */
    void checkcardType() {
        paymodes.getChannel_id();
        // Sends the business id, the order number and the space-stripped card number to
        // checkCardType, with the busy dialog shown until the callback. The callback passes
        // resultData to the card-type listener as received, without looking at requestCode or
        // resultCode.
        String bizId = tradeInfo.getMerchant_business_id();
        String lePayOrderNo = tradeInfo.getLepay_order_no();
        String cardNo = lepay_et_cardNo.getText().toString().replaceAll(" ", "");
        visablePanel(true);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("bizId", bizId);
        params.put("bankCardNo", cardNo);
        params.put("lePayOrderNo", lePayOrderNo);
        payHelper.checkCardType(params, new ILePayNetWorkCallback() {
            @Override
            public void callBackResult(int requestCode, int resultCode, String message, JSONObject resultData) {
                visablePanel(false);
                if (checkCardTypeListener != null) {
                    checkCardTypeListener.onCheckResult(resultData);
                }
            }
        });
    }

    /**
     * 验证表单输入
     */
    boolean commonVerfiy() {
        // Checks only fields whose parent panel is visible, in a fixed order: name, ID, expiry,
        // security code, verification code. It stops at the first blank one, so only that field's
        // hint appears. Example: with the name panel hidden and the ID panel visible but empty,
        // the ID hint shows and false is returned, even if the code field is also empty.
        String exptime = lepay_et_exp.getText().toString();
        String cvv2 = lepay_et_cvv2.getText().toString();
        String expdate = lepay_et_mobile.getText().toString();
        String cvv = lepay_et_cvv.getText().toString();
        String checkcode = lepay_et_checkcode.getText().toString();
        if (lepay_ll_exp_parent.getVisibility() == VISIBLE && (TextUtils.isEmpty(exptime) || "".equals(exptime.trim()))) {
            lepay_tv_exp_hint.setText(ResourceUtil.getStringResource(context, "tip_input_name"));// 输入持卡人姓名
            lepay_tv_exp_hint.setVisibility(View.VISIBLE);
            return false;
        } else if (lepay_ll_cvv2_parent.getVisibility() == VISIBLE && (TextUtils.isEmpty(cvv2) || "".equals(cvv2.trim()))) {
            lepay_tv_cvv2_hint.setText(ResourceUtil.getStringResource(context, "tip_input_id"));// 输入持卡人身份证号
            lepay_tv_cvv2_hint.setVisibility(View.VISIBLE);
            return false;
        } else if (lepay_ll_mobile_parent.getVisibility() == VISIBLE && (TextUtils.isEmpty(expdate) || "".equals(expdate.trim()))) {
            lepay_tv_mobile_hint.setText(ResourceUtil.getStringResource(context, "tip_input_exp_date"));// 输入有效期
            lepay_tv_mobile_hint.setVisibility(View.VISIBLE);
            return false;
        } else if (lepay_ll_cvv_parent.getVisibility() == VISIBLE && (TextUtils.isEmpty(cvv) || "".equals(cvv.trim()))) {
            lepay_tv_cvv_hint.setText(ResourceUtil.getStringResource(context, "tip_input_safecode"));// 输入持卡人安全码
            lepay_tv_cvv_hint.setVisibility(View.VISIBLE);
            return false;
        } else if (lepay_ll_checkcode_parent.getVisibility() == VISIBLE && (TextUtils.isEmpty(checkcode) || "".equals(checkcode.trim()))) {
            lepay_tv_checkcode_hint.setText(ResourceUtil.getStringResource(context, "tip_input_validate_code"));// 输入持卡人验证码
            lepay_tv_checkcode_hint.setVisibility(View.VISIBLE);
            return false;
        } else {
            return true;
        }
    }

    /** 建立订单 */
    void createGetTakeorder() {
        // Requests the payment record and uses its response to decide which extra panels to show.
        // Pay type 180 goes through checkCard with a CardPayInfo carrying the bind id and sign;
        // all other types use createGetTakeorder. The two responses use different key names:
        // otherParamsNeed and sign on the 180 path, otherparamsneed and sendsign on the other. The
        // 180 path also accepts the tokens idCardNo, name and validThru.
        visablePanel(true);
        String channelId = paymodes.getChannel_id();
        String lepayOrderNo = tradeInfo.getLepay_order_no();
        String merchantBusinessId = tradeInfo.getMerchant_business_id();
        String bindId = paymodes.getBind_id();
        // The pay-type comparison ignores case here, unlike the equals checks in onPay and
        // hasVisibile.
        if ("180".equalsIgnoreCase(paymodes.getPay_type())) {
            CardPayInfo cardPayInfo = new CardPayInfo();
            cardPayInfo.setBizId(merchantBusinessId);
            cardPayInfo.setBindId(bindId);
            cardPayInfo.setLePayOrderNo(tradeInfo.getLepay_order_no());
            cardPayInfo.setSign(paymodes.getSign());

            payHelper.checkCard(cardPayInfo, new TaskListener<JSONObject>() {

                @Override
                public void onPreExecute() {
                }

                @Override
                public void onFinish(TaskResult<JSONObject> tr) {
                    // The dialog is dismissed before the result is checked, so both outcomes
                    // release it. A null result then returns with no state changed.
                    visablePanel(false);
                    if (tr == null) {
                        return;
                    }
                    if (tr.isOk()) {
                        JSONObject response = tr.getResult();
                        // idcardtype is cleared before parsing so a value from an earlier response
                        // does not carry over. This handler only ever makes panels visible; panels
                        // shown by an earlier response stay shown.
                        idcardtype = null;
                        lepay_ll_checkcode_parent.setVisibility(View.VISIBLE);
                        // optString returns an empty string rather than null for a missing key. So
                        // payment_id and sendmsgsign are non-null after any successful response,
                        // and startCheckCode's null test passes.
                        payment_id = response.optString("lepay_payment_no");
                        String otherparamsneed = response.optString("otherParamsNeed");
                        sendmsgsign = response.optString("sign");
                        if (!TextUtils.isEmpty(otherparamsneed)) {
                            if (otherparamsneed.contains(OpTpye.idcard.toString())
                                    || otherparamsneed.contains(OpTpye.idCardNo.toString())) {
                                lepay_ll_cvv2_parent.setVisibility(View.VISIBLE);
                            }
                            if (otherparamsneed.contains(OpTpye.owner.toString())
                                    || otherparamsneed.contains(OpTpye.name.toString())) {
                                lepay_ll_exp_parent.setVisibility(View.VISIBLE);
                            }
                            if (otherparamsneed.contains(OpTpye.validthru.toString())
                                    || otherparamsneed.contains(OpTpye.validThru.toString())) {
                                lepay_ll_mobile_parent.setVisibility(View.VISIBLE);
                            }
                            if (otherparamsneed.contains(OpTpye.cvv2.toString())) {
                                lepay_ll_cvv_parent.setVisibility(View.VISIBLE);
                            }
                            // On this path idCardNo both reveals the ID panel, through the earlier
                            // check, and sets idcardtype to "01".
                            if (otherparamsneed.contains(OpTpye.idcardtype.toString())
                                    || otherparamsneed.contains(OpTpye.idCardNo.toString())) {
                                idcardtype = "01";
                            }
                        }
                        // Set when this refresh was started by SMS error 1029 in startCheckCode.
                        // The SMS is then sent again with the new payment number and sign.
                        // Clearing the flag first means only a later 1029 error sets it again.
                        if (hasReSend) {
                            hasReSend = false;
                            startCheckCode();
                        }
                    } else {
                        // The failure text comes from the task result's description, not from a
                        // server message field.
                        ToastUtils.makeText(context, tr.getDesc());
                    }
                }
            });
        } else {
            // On this path success is signalled by requestCode 0; resultCode is not examined.
            payHelper.createGetTakeorder(channelId, lepayOrderNo, merchantBusinessId, bindId, new ILePayNetWorkCallback() {
                @Override
                public void callBackResult(int requestCode, int resultCode, String message, JSONObject resultData) {
                    visablePanel(false);
                    if (requestCode == 0) {
                        idcardtype = null;
                        lepay_ll_checkcode_parent.setVisibility(View.VISIBLE);
                        payment_id = resultData.optString("lepay_payment_no");
                        String otherparamsneed = resultData.optString("otherparamsneed");
                        sendmsgsign = resultData.optString("sendsign");
                        // An empty needed-params value contains none of the tokens, so no panel
                        // changes and idcardtype stays null.
                        if (otherparamsneed != null) {
                            if (otherparamsneed.contains(OpTpye.idcard.toString())) {
                                lepay_ll_cvv2_parent.setVisibility(View.VISIBLE);
                            }
                            if (otherparamsneed.contains(OpTpye.owner.toString())) {
                                lepay_ll_exp_parent.setVisibility(View.VISIBLE);
                            }
                            if (otherparamsneed.contains(OpTpye.validthru.toString())) {
                                lepay_ll_mobile_parent.setVisibility(View.VISIBLE);
                            }
                            if (otherparamsneed.contains(OpTpye.cvv2.toString())) {
                                lepay_ll_cvv_parent.setVisibility(View.VISIBLE);
                            }
                            if (otherparamsneed.contains(OpTpye.idcardtype.toString())) {
                                idcardtype = "01";
                            }
                        }
                        if (hasReSend) {
                            hasReSend = false;
                            startCheckCode();
                        }
                    } else {
                        // The server message is both logged and shown as a toast.
                        LOG.logD(message);
                        ToastUtils.makeText(context, message);
                    }
                }
            });
        }
    }

    /** 提交表单并跳转协议页面 */
    void createGetUPPayBindPay() {
        // Submits the space-stripped card number to the bind-pay request. On success it opens
        // ProtocolActivity with the returned content URL, notify page, payment number, the pay
        // mode's name and its pay type. The result reaches the host Activity's onActivityResult
        // with request code 85, and getContext() must be an Activity or the cast throws
        // ClassCastException.
        String channelId = paymodes.getChannel_id();
        String merchantBusinessId = tradeInfo.getMerchant_business_id();
        String lepayOrderNo = tradeInfo.getLepay_order_no();
        String cardNo = lepay_et_cardNo.getText().toString().replaceAll(" ", "");
        visablePanel(true);
        payHelper.createGetUPPayBindPay(channelId, lepayOrderNo, merchantBusinessId, cardNo, new ILePayNetWorkCallback() {
            @Override
            public void callBackResult(int requestCode, int resultCode, String message, JSONObject resultData) {
                visablePanel(false);
                if (requestCode == 0) {
                    String url = resultData.optString("content");
                    String pagenotify = resultData.optString("pagenotify");
                    String lepay_payment_no = resultData.optString("lepay_payment_no");
                    Intent i = new Intent(getContext(), ProtocolActivity.class);
                    i.putExtra("key_url", url);
                    i.putExtra("key_page_notify", pagenotify);
                    i.putExtra("key_page_title", paymodes.getName());
                    i.putExtra("key_lepay_payment_no", lepay_payment_no);
                    i.putExtra("key_lepay_paytype", paymodes.getPay_type());
                    ((Activity) getContext()).startActivityForResult(i, 85);
                } else {
                    ToastUtils.makeText(context, message);
                }
            }
        });
    }

    /** 创建支付实体 */
    PayCard createPayParams() {
        // Maps fields onto PayCard by their actual roles: lepay_et_cvv2 holds the ID number,
        // lepay_et_exp the holder name, lepay_et_mobile the expiry and lepay_et_cvv the security
        // code.
        String lepay_order_no = tradeInfo.getLepay_order_no();
        String merchant_business_id = tradeInfo.getMerchant_business_id();
        String checkcode = lepay_et_checkcode.getText().toString();
        String expdate = lepay_et_mobile.getText().toString();
        String cvv2 = lepay_et_cvv2.getText().toString();
        String exptime = lepay_et_exp.getText().toString();

        PayCard payCard = new PayCard();
        payCard.setLepay_order_no(lepay_order_no);
        payCard.setMerchant_business_id(merchant_business_id);
        payCard.setIdcard(cvv2);
        payCard.setOwner(exptime);
        payCard.setVerifycode(checkcode);
        payCard.setCvv2(lepay_et_cvv.getText().toString());
        // The expiry is trimmed and every slash is removed, so "12/34" becomes "1234".
        payCard.setValiddate(expdate.trim().replace("/", ""));
        // Uses the getChannel_id overload that takes "31". pay checks the "32" form, and
        // startCheckCode uses the no-argument form.
        payCard.setChannel_id(paymodes.getChannel_id("31"));
        return payCard;
    }

    public String getCardNo() {
        // Only spaces are removed, so the number comes back as typed minus its grouping.
        return lepay_et_cardNo.getText().toString().replace(" ", "");
    }

    /** 显示快捷的支付风格 */
    public void hasVisibile(String payType) {
        // Types 178 and 179 both show the card-number entry and hide the code panel, and 177 shows
        // only the code panel. Any other type, including 180 and 3, shows the ebay panel and at
        // once starts the order request through expands. So initialize must already have set
        // paymodes, tradeInfo and payHelper.
        if ("178".equals(payType)) {// 显示卡号
            lepay_ll_cardNo_parent.setVisibility(View.VISIBLE);
            lepay_ll_ebay.setVisibility(View.GONE);
            lepay_ll_checkcode_parent.setVisibility(View.GONE);
        } else if ("179".equals(payType)) {// 显示卡号
            lepay_ll_cardNo_parent.setVisibility(View.VISIBLE);
            lepay_ll_ebay.setVisibility(View.GONE);
            lepay_ll_checkcode_parent.setVisibility(View.GONE);
        } else if ("177".equals(payType)) {// 只显示验证码
            lepay_ll_cardNo_parent.setVisibility(View.GONE);
            lepay_ll_ebay.setVisibility(View.GONE);
            lepay_ll_checkcode_parent.setVisibility(View.VISIBLE);
        } else {
            // 显示默认的快捷支付界面
            lepay_ll_cardNo_parent.setVisibility(View.GONE);
            lepay_ll_ebay.setVisibility(View.VISIBLE);
            lepay_ll_checkcode_parent.setVisibility(View.GONE);
            expands();
            // The SMS tip appears only when dealPhoneNo's result is non-empty, and it shows that
            // formatted text; otherwise the tip is hidden.
            String phoneNo = StringUtil.dealPhoneNo(paymodes.getPhone_no());
            if (!TextUtils.isEmpty(phoneNo)) {
                lepay_paychannel_item_sendMessage_tips.setVisibility(View.VISIBLE);
                lepay_paychannel_item_sendMessage_tips2.setText(phoneNo);
            } else {
                lepay_paychannel_item_sendMessage_tips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run before any network or skin call. The helper is built from contextKey before the pay
     * data are stored, and the skin is applied last. A null Paymodes or TradeInfo is only logged,
     * not rejected.
     */
    public void initialize(String contextKey, Paymodes paymodes, TradeInfo tradeInfo) {
        this.contextKey = contextKey;
        initCardPayHelper();
        this.paymodes = paymodes;
        this.tradeInfo = tradeInfo;
        if (paymodes == null || tradeInfo == null) {
            LOG.logE("this.paymodes == null or this.tradeInfo == null");
        }
        reInitSkin();
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view id. Clicking the mobile or code clear icon empties that
        // field, and the get-code button requests an SMS.
        int id = v.getId();
        if (id == lepay_iv_cardNo_clean.getId()) {

        } else if (id == lepay_iv_cardno_question.getId()) {

        } else if (id == lepay_iv_exp_question.getId()) {

        } else if (id == lepay_iv_cvv2_question.getId()) {

        } else if (id == lepay_iv_mobile_clean.getId()) {
            lepay_et_mobile.setText("");

        } else if (id == lepay_iv_checkcode_clean.getId()) {
            lepay_et_checkcode.setText("");

        } else if (id == lepay_bt_checkcode.getId()) {// 获取验证码
            // Requests the SMS without running commonVerfiy, so it does not depend on what has
            // been typed.
            getVarifyCode();
        }
    }

    /** 获取验证码 */
    private void getVarifyCode() {
        // Delegates directly to startCheckCode.
        startCheckCode();
    }

    /** 点击展开 */
    public void expands() {
        // Opening the panel starts the order request, and the response to that request reveals the
        // fields the server needs.
        createGetTakeorder();
    }

    /** 初始化 */
    void initCardPayHelper() {
        // Replaces any earlier helper, so calling initialize again binds the view to the new
        // contextKey.
        payHelper = new CardPayHelper(context, contextKey);
    }

    /** 发起支付 */
    public void onPay() {
        // Routes by the pay mode's own pay type. 178 checks the card number, then opens the bind
        // protocol page. 179 checks it, then runs the card-type request, or reports null to the
        // listener when the number is blank. 177 runs verifyCheckCode. 3 and 180 check the visible
        // fields, then pay. Any other type does nothing.
        String paytype = paymodes.getPay_type();
        if ("178".equals(paytype)) {
            if (verifyCardNo()) {
                createGetUPPayBindPay();
            }
        } else if ("179".equals(paytype)) {
            if (verifyCardNo()) {
                checkcardType();
            } else {
                if (checkCardTypeListener != null) {
                    checkCardTypeListener.onCheckResult(null);
                }
            }
        } else if ("177".equals(paytype)) {
            verifyCheckCode();
        } else if ("3".equals(paytype)) {
            verifyText();
        } else if ("180".equals(paytype)) {
            verifyText();
        }
    }

    /**
     * 进行支付操作
     */
    void pay() {
        // First confirms the SMS code with queryVerifyCode, passing the sendby value from the SMS
        // step. Only if that succeeds does it build the PayCard and call validPayOk. The busy
        // dialog opened here stays up across both requests.
        visablePanel(true);
        String checkcode = lepay_et_checkcode.getText().toString();
        String lepay_order_no = tradeInfo.getLepay_order_no();
        String merchant_business_id = tradeInfo.getMerchant_business_id();
        String phone_no = paymodes.getPhone_no();
        payHelper.queryVerifyCode(lepay_order_no, merchant_business_id, phone_no, checkcode, sendby, new TaskListener<Void>() {
            @Override
            public void onFinish(TaskResult<Void> tr) {
                // On failure the dialog shown above is dismissed here. On success validPayOk
                // dismisses it.
                if (tr.isOk()) {
                    // Only the presence of the "32" channel id is tested here, while
                    // createPayParams asks for the channel id with "31".
                    String channel_id = paymodes.getChannel_id("32");
                    if (!TextUtils.isEmpty(lepay_order_no) && !TextUtils.isEmpty(merchant_business_id)
                            && !TextUtils.isEmpty(channel_id)) {
                        PayCard payCard = createPayParams();
                        validPayOk(payCard);
                    } else {
                        visablePanel(false);
                        ToastUtils.makeText(context, "参数有误");
                    }
                } else {
                    visablePanel(false);
                    ToastUtils.makeText(context, tr.getDesc());
                }
            }

            @Override
            public void onPreExecute() {
            }
        });
    }

    /**
     * Public copy of the panel logic in the non-180 order response, for callers that already hold
     * the needed-params text. It reveals panels and may set idcardtype, but it never hides a panel
     * or clears idcardtype. Null or empty text does nothing.
     */
    public void setViewByParam(String otherparamsneed) {
        if (!TextUtils.isEmpty(otherparamsneed)) {
            if (otherparamsneed.contains(OpTpye.idcard.toString())) {
                lepay_ll_cvv2_parent.setVisibility(View.VISIBLE);
            }
            if (otherparamsneed.contains(OpTpye.owner.toString())) {
                lepay_ll_exp_parent.setVisibility(View.VISIBLE);
            }
            if (otherparamsneed.contains(OpTpye.validthru.toString())) {
                lepay_ll_mobile_parent.setVisibility(View.VISIBLE);
            }
            if (otherparamsneed.contains(OpTpye.cvv2.toString())) {
                lepay_ll_cvv_parent.setVisibility(View.VISIBLE);
            }
            if (otherparamsneed.contains(OpTpye.idcardtype.toString())) {
                idcardtype = "01";
            }
        }
    }

    /** 发送短信验证码 */
    void startCheckCode() {
        // Sends the SMS only once the order step has stored payment_id and sendmsgsign. On success
        // it stores sendby and starts the 60-second countdown. Error code 1029 triggers a fresh
        // order request with hasReSend set, and the success handler of that request calls this
        // method again.
        String merchant_business_id = tradeInfo.getMerchant_business_id();
        String channel_id = paymodes.getChannel_id();
        if (payment_id != null && sendmsgsign != null && merchant_business_id != null && channel_id != null) {
            visablePanel(true);
            payHelper.createGetSendmsg(channel_id, payment_id, merchant_business_id, sendmsgsign, new ILePayNetWorkCallback() {
                @Override
                public void callBackResult(int requestCode, int resultCode, String message, JSONObject resultData) {
                    visablePanel(false);
                    if (requestCode == 0) {
                        sendby = resultData.optString("sendby");
                        startTimer();
                    } else {
                        // 用户重发验证码，重新刷新订单
                        if (resultData.optInt("errorcode") == 1029) {
                            // Setting the flag before the refresh tells the order callback to
                            // resend once it has stored the new payment number and sign.
                            hasReSend = true;
                            createGetTakeorder();
                        } else {
                            ToastUtils.makeText(context, message);
                        }
                    }
                }
            });
        } else {
            ToastUtils.makeText(getContext(), "参数错误");
        }

    }

    /** 开始计时 */
    void startTimer() {
        // Total length 60 000 ms with a 1000 ms interval, so onTick updates the button about once
        // a second for a minute before onFinish re-enables it.
        mMessageTimer = new MessageCountTimer(60 * 1000, 1000);
        mMessageTimer.start();
    }

    /** 显示进度条 */
    void visablePanel(boolean isVisible) {
        LOG.logI("visablePanel＝" + isVisible);
        // Each request shows the dialog before sending, and its callback dismisses it. In pay, the
        // dialog is dismissed by pay's own failure branches or by validPayOk.
        if (isVisible) {
            mProgressDialog.show();
        } else {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 验证卡号
     */
    boolean verifyCardNo() {
        String cardno = lepay_et_cardNo.getText().toString();
        // Tests only that the card number is not blank; the 15-to-19 length rule is applied only
        // in the focus listener.
        if (TextUtils.isEmpty(cardno) || "".equals(cardno.trim())) {
            lepay_tv_cardNo_hint.setText(ResourceUtil.getStringResource(context, "tip_input_card_number"));// 输入银行卡号
            lepay_tv_cardNo_hint.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    /**
     * 验证验证码
     */
    boolean verifyCheckCode() {
        String checkcode = lepay_et_checkcode.getText().toString();
        // Returns false and shows the prompt when the code is blank or only whitespace.
        if (TextUtils.isEmpty(checkcode) || "".equals(checkcode.trim())) {
            lepay_tv_checkcode_hint.setText(ResourceUtil.getStringResource(context, "tip_input_validate_code"));// 输入持卡人验证码
            lepay_tv_checkcode_hint.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    /**
     * 验证文本框
     */
    void verifyText() {
        // pay runs only when commonVerfiy finds every visible field filled.
        if (commonVerfiy()) {
            pay();
        }
    }

    /**
     * 内部定时器
     */
    private class MessageCountTimer extends CountDownTimer {

        public MessageCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button becomes clickable again, its get-code label
            // returns and its normal background is restored.
            lepay_bt_checkcode.setClickable(true);
            lepay_bt_checkcode.setText(ResourceUtil.getStringResource(context, "lepay_creditCards_getcheckcode"));// 获取验证码
            lepay_bt_checkcode.setBackgroundResource(ResourceUtil.getDrawableResource(context, "lepay_count_sms"));
        }

        /**
         * 每个间隔回调一次
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick greys the button, shows the whole seconds left followed by the localized
            // suffix, and keeps it unclickable. Example: with 59 400 ms left, integer division
            // shows 59.
            lepay_bt_checkcode.setBackgroundResource(ResourceUtil.getDrawableResource(context, "lepay_count_sms_gray"));
            lepay_bt_checkcode.setText(millisUntilFinished / 1000 + getResources().getString(ResourceUtil.getStringResource(getContext(), "tip_seconds_later")));// 表示秒后再获取
            lepay_bt_checkcode.setClickable(false);
        }

    }

    public void stopTimer() {
        // CountDownTimer.cancel does not call onFinish, so after cancelling the button keeps its
        // greyed, unclickable state.
        if (mMessageTimer != null) {
            mMessageTimer.cancel();
        }
    }

    /**
     * Receives the raw card-type result from checkcardType, or null when onPay finds the card
     * number blank for pay type 179.
     */
    public void setOnCheckCardTypeListener(CheckCardTypeListener checkCardTypeListener) {
        this.checkCardTypeListener = checkCardTypeListener;
    }

    /**
     * Notified through loop with the payment number and business id after a successful pay.
     * Failures go to showPayStatus instead.
     */
    public void setOnPayResultListener(OnPayResultListener onPayResultListener) {
        this.onPayResultListener = onPayResultListener;
    }

    void validPayOk(PayCard payCard) {
        // Sends the PayCard and idcardtype to createGetPay. On requestCode 0, the payment number
        // and business id from the response go to the listener's loop. Otherwise the helper
        // reports a FAILT state with the server message under contextKey. Both branches dismiss
        // the dialog that pay opened.
        payHelper.createGetPay(payCard, idcardtype, new ILePayNetWorkCallback() {
            @Override
            public void callBackResult(int requestCode, int resultCode, String message, JSONObject resultData) {
                if (requestCode == 0) {
                    visablePanel(false);
                    String lepaymentno = resultData.optString("lepay_payment_no");
                    String merchantBusinessId = resultData.optString("merchant_business_id");
                    if (onPayResultListener != null) {
                        onPayResultListener.loop(lepaymentno, merchantBusinessId, null);
                    }
                } else {
                    visablePanel(false);
                    payHelper.showPayStatus(contextKey, ELePayState.FAILT, message);
                }
            }
        });
    }
}
