/*
 * Drives the quick-pay step for a saved card inside HalfCashierAcitivity: the user asks for an SMS
 * code, types it and confirms, or leaves through the cancel button or the back key. getVerifyCode
 * sends order and card data to CardPayHelper.checkCode, and only a successful reply sets
 * hasGetVerifyCode and starts a 60-second countdown on the code button. payForUPPayQuick needs
 * both a non-empty code and that flag before validPayOk calls CardPayHelper.pay. The payment
 * number from that call is handed to the activity, which polls the order. The helper is built in
 * onActivityCreated, so both network calls depend on it existing by then.
 */
package com.letv.lepaysdk.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.letv.lepaysdk.LePayAgnesManger;
import com.letv.lepaysdk.activity.HalfCashierAcitivity;
import com.letv.lepaysdk.model.PayCard;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.tracker2.enums.EventType;

import org.json.JSONObject;

public class HalfUPPayQuickFragment extends BaseFragment {

    /**
     * Host activity, cast in onCreate; every panel toggle, toast and navigation step goes through
     * it.
     */
    private HalfCashierAcitivity context;
    private TextView   tv_half_uppay_quick_cancle;
    private EditText   et_half_uppay_quick_checkcode;
    private TextView   tv_half_uppay_quick_paynow;
    private TextView   lepay_half_uppay_quick_phone;
    private Button     lepay_half_uppay_bt_checkcode;
    private TextView   tv_half_uppay_quick_checkcode_error;
    /**
     * Kept so onDestroy can cancel the running countdown.
     */
    private MessageCountTimer mMessageTimer;
    /**
     * Set to true only after checkCode succeeds; payForUPPayQuick refuses to pay while it is
     * false.
     */
    private boolean hasGetVerifyCode = false;
    /**
     * Created in onActivityCreated with the inherited contextKey and null before that; it carries
     * both the code request and the payment call.
     */
    CardPayHelper payHelper;

    @Override
    public int getLayoutResourceId() {
        // Uses context, which is only assigned in onCreate, so this lookup depends on being called
        // after it.
        return ResourceUtil.getLayoutResource(context, "lepay_half_uppay_quick_fragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        context = (HalfCashierAcitivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initCardPayHelper();
    }

    void initCardPayHelper() {
        payHelper = new CardPayHelper(context, contextKey);
    }

    @Override
    public void onDestroy() {
        // Closes the analytics span that onResume opens with the same 11.0 code.
        LePayAgnesManger.getInstance().addAc("11.0", EventType.acEnd);
        // Cancelling stops onTick from touching the button after the fragment is destroyed.
        if (mMessageTimer != null) {
            mMessageTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        // Views are looked up by resource name through ResourceUtil, not by generated R ids.
        TextView lepay_half_uppay_title = (TextView) findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_actionbar_main_title"));
        lepay_half_uppay_title.setText(getString(ResourceUtil.getStringResource(getActivity(), "lepay_half_uppay_title")));
        et_half_uppay_quick_checkcode = (EditText) findViewById(ResourceUtil.getIdResource(getActivity(), "et_half_uppay_quick_checkcode"));
        lepay_half_uppay_quick_phone = (TextView) findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_half_uppay_quick_phone"));
        tv_half_uppay_quick_paynow = (TextView) findViewById(ResourceUtil.getIdResource(getActivity(), "tv_half_uppay_quick_paynow"));
        tv_half_uppay_quick_cancle = (TextView) findViewById(ResourceUtil.getIdResource(getActivity(), "tv_half_uppay_quick_cancle"));
        lepay_half_uppay_bt_checkcode = (Button) findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_half_uppay_bt_checkcode"));
        tv_half_uppay_quick_checkcode_error = (TextView) findViewById(ResourceUtil.getIdResource(getActivity(), "tv_half_uppay_quick_checkcode_error"));

        // Mask the middle digits of the phone number
        String phone_no = paymodes.getPhone_no();
        // Keeps the first four characters and everything from index 7, so 13812345678 becomes
        // 1381****5678; a null or empty number, or one of seven characters or fewer, shows only
        // ****.
        if (!TextUtils.isEmpty(phone_no) && phone_no.length() > 7) {
            phone_no = phone_no.substring(0, 4) + "****" + phone_no.substring(7);
            lepay_half_uppay_quick_phone.setText(phone_no);
        } else {
            lepay_half_uppay_quick_phone.setText("****");
        }
        lepay_half_uppay_bt_checkcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerifyCode();
            }
        });
        et_half_uppay_quick_checkcode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the error as soon as any text is present; clearing the field does not show
                // it again here.
                if (!TextUtils.isEmpty(et_half_uppay_quick_checkcode.getText().toString())) {
                    tv_half_uppay_quick_checkcode_error.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_half_uppay_quick_checkcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus always hides the error; losing focus with an empty field shows it.
                if (hasFocus) {
                    tv_half_uppay_quick_checkcode_error.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(et_half_uppay_quick_checkcode.getText().
                            toString())) {
                        tv_half_uppay_quick_checkcode_error.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        tv_half_uppay_quick_paynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payForUPPayQuick();
            }
        });

        tv_half_uppay_quick_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackStackMain();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the analytics span that onDestroy closes.
        LePayAgnesManger.getInstance().addAc("11.0", EventType.acStart);
        // The root view must be focusable and focused, or the key listener below never receives
        // the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one back press leads to a single
                // goBackStackMain; returning true consumes it and stops the default back handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        goBackStackMain();
                        return true;
                    }
                }
                return false;
            }
        });

    }

    public void goBackStackMain() {
        // Logs the cancel button's text even when this is reached through the back key.
        LePayAgnesManger.getInstance().addClick_version("11.2", "4", tv_half_uppay_quick_cancle.getText().toString(), null);
        context.backMainFragment();
    }

    /**
     * Logs the pay click first, then does one of three things: shows the empty-code error, shows a
     * fixed toast when no code has been obtained yet, or starts payment.
     */
    void payForUPPayQuick() {
        LePayAgnesManger.getInstance().addClick_version_pay("11.1", "1", tv_half_uppay_quick_paynow.getText().toString(), null, null);
        String checkcode = et_half_uppay_quick_checkcode.getText().toString();
        if (TextUtils.isEmpty(checkcode)) {
            tv_half_uppay_quick_checkcode_error.setVisibility(View.VISIBLE);
        } else {
            if (!hasGetVerifyCode) {
                ToastUtils.makeText(context, "\u8bf7\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
                return;
            }
            // The typed code is passed as both checkCode and verifyCode.
            validPayOk(paymodes.getChannel_id(), mTradeInfo.getLepay_order_no(), mTradeInfo.getMerchant_business_id(), checkcode, checkcode);
        }

    }

    /**
     * Combines the order number and merchant id from mTradeInfo with the card number, phone, bind
     * id and channel of the selected paymodes into the request for checkCode.
     */
    PayCard createGetVerifyCodeParams() {
        String lepay_order_no = mTradeInfo.getLepay_order_no();
        String merchant_id = mTradeInfo.getMerchant_business_id();
        PayCard card = new PayCard();
        card.setLepay_order_no(lepay_order_no);
        card.setMerchant_business_id(merchant_id);
        card.setCardno(paymodes.getCard_no());
        card.setPhone(paymodes.getPhone_no());
        card.setBind_id(paymodes.getBind_id());
        card.setChannel_id(paymodes.getChannel_id());
        return card;
    }

    void getVerifyCode() {
        final PayCard card = createGetVerifyCodeParams();
        // The panel is shown before the request and hidden in onFinish whatever the outcome.
        context.visablePanel(true);
        payHelper.checkCode(card, new TaskListener<String>() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onFinish(TaskResult<String> taskResult) {
                context.visablePanel(false);
                if (taskResult.isOk()) {
                    // Only a successful reply unlocks payment and starts the countdown; the
                    // server's description is shown as a toast either way.
                    hasGetVerifyCode = true;
                    startTimer();
                }
                ToastUtils.makeText(context, taskResult.getDesc());
            }
        });
    }


    void startTimer() {
        // Runs 60 000 ms in 1 000 ms steps; each tick shows the remaining time divided by 1000 and
        // rounded down, so 1 500 ms left shows 1.
        mMessageTimer = new MessageCountTimer(60 * 1000, 1 * 1000);
        mMessageTimer.start();
    }

    private class MessageCountTimer extends CountDownTimer {
        public MessageCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label, the background and clickability so a new code can be requested.
            lepay_half_uppay_bt_checkcode.setClickable(true);
            lepay_half_uppay_bt_checkcode.setText(ResourceUtil.getStringResource(context, "lepay_creditCards_getcheckcode"));

            lepay_half_uppay_bt_checkcode.setBackgroundResource(ResourceUtil.getDrawableResource(context, "lepay_count_sms"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick re-applies the gray background and disables clicks, so the button stays
            // locked for the whole countdown.
            lepay_half_uppay_bt_checkcode.setBackgroundResource(ResourceUtil.getDrawableResource(context, "lepay_count_sms_gray"));
            lepay_half_uppay_bt_checkcode.setText(millisUntilFinished / 1000 + "\u79d2\u540e\u7ee7\u7eed");
            lepay_half_uppay_bt_checkcode.setClickable(false);
        }
    }


    void validPayOk(String channelId, String lepayOrderNo, String businessId, String checkCode, String verifyCode) {
        context.visablePanel(true);
        // The empty string fills the helper's last text parameter.
        payHelper.pay(channelId, lepayOrderNo, businessId, checkCode, verifyCode, "", new TaskListener<JSONObject>() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onFinish(TaskResult<JSONObject> taskResult) {
                context.visablePanel(false);
                if (taskResult.isOk()) {
                    // optString gives an empty string if the reply has no lepay_payment_no; the
                    // activity then polls the order state with this number, the merchant id and
                    // the price.
                    String lepay_payment_no = taskResult.getResult().optString("lepay_payment_no");
                    context.loopOrderState(lepay_payment_no, mTradeInfo.getMerchant_business_id(), null, false, mTradeInfo.getPrice(), null);
                } else {
                    ToastUtils.makeText(context, taskResult.getDesc());
                }
            }
        });
    }

}
