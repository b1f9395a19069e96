/*
 * Collects a bank card number for a card-binding payment inside the half-screen cashier, asks the
 * server for a binding page and opens it. initView binds the number field with its live spacing
 * and error handling, plus the next and cancel buttons. initCardPayHelper builds the network
 * helper once the activity exists. A next press calls payForUPPayBind, which validates the number,
 * shows the host's panel during the request and on success starts ProtocolActivity with the
 * returned page data. Cancel and the back key both return to the host's main fragment; tracking
 * records a screen start on each resume and an end on destroy.
 */
package com.letv.lepaysdk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.letv.lepaysdk.LePayAgnesManger;
import com.letv.lepaysdk.activity.HalfCashierAcitivity;
import com.letv.lepaysdk.activity.ProtocolActivity;
import com.letv.lepaysdk.callback.ILePayNetWorkCallback;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.tracker2.enums.EventType;

import org.json.JSONObject;

/**
 * @Title: HalfUPPayBindFragment
 * @Package com.letv.lepaysdk.fragment
 */
public class HalfUPPayBindFragment extends BaseFragment {
    /**
     * Host activity, cast in onCreate. The fragment only works inside HalfCashierAcitivity, and
     * the cast fails for any other host.
     */
    private HalfCashierAcitivity context;
    CardPayHelper payHelper;
    /**
     * Payment number from the last successful bind request, passed on to ProtocolActivity.
     */
    private String lepay_payment_no;


    private EditText et_half_uppay_cardnumber;
    private TextView tv_half_uppay_cardnumber_error;
    private TextView tv_half_uppay_cancle;
    private TextView tv_half_uppay_next;

    /**
     * Packs the pay mode, trade info and context key into the new fragment's arguments under fixed
     * keys.
     */
    public static Fragment newInstance(TradeInfo tradeInfo, String lepay_context, Paymodes paymodes) {
        Fragment fragment = new HalfUPPayBindFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("PaymodesTAG", paymodes);
        bundle.putSerializable("TradeinfoTAG", tradeInfo);
        bundle.putString("lepay_context", lepay_context);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView() {
        TextView lepay_actionbar_main_title = (TextView) findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_actionbar_main_title"));
        lepay_actionbar_main_title.setText(getString(ResourceUtil.getStringResource(getActivity(), "lepay_half_uppay_title")));
        tv_half_uppay_cardnumber_error = (TextView) findViewById(ResourceUtil.getIdResource(getActivity(), "tv_half_uppay_cardnumber_error"));
        et_half_uppay_cardnumber = (EditText) findViewById(ResourceUtil.getIdResource(getActivity(), "et_half_uppay_cardnumber"));
        et_half_uppay_cardnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(et_half_uppay_cardnumber.getText().toString())) {
                    tv_half_uppay_cardnumber_error.setVisibility(View.GONE);
                }
                // Inserts a space after each group of four digits. A one-character addition that
                // leaves the length at 4, 9, 14 or 19 (length mod 5 equals 4) appends a space and
                // moves the cursor past it, so "1234" becomes "1234 ". The setText call re-enters
                // this watcher, but the new length is a multiple of 5, so no second space is
                // added. Deletions have count 0 and are left alone.
                if ((s.toString().length() % 5 == 4) && count == 1) {
                    et_half_uppay_cardnumber.setText(s.toString() + " ");
                    et_half_uppay_cardnumber.setSelection(s.toString().length() + 1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_half_uppay_cardnumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tv_half_uppay_cardnumber_error.setVisibility(View.GONE);
                } else {
                    // Spaces are stripped first, so a field holding only separators still counts
                    // as empty and shows the error.
                    if (TextUtils.isEmpty(et_half_uppay_cardnumber.getText().toString().replaceAll(" ", ""))) {
                        tv_half_uppay_cardnumber_error.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        tv_half_uppay_next = (TextView) findViewById(ResourceUtil.getIdResource(getActivity(), "tv_half_uppay_next"));
        tv_half_uppay_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracks the press as event 10.1 with button id 6 before validation, so rejected
                // attempts are tracked too.
                LePayAgnesManger.getInstance().addClick_version_pay("10.1", "6", tv_half_uppay_next.getText().toString(), null, null);
                payForUPPayBind();
            }
        });
        tv_half_uppay_cancle = (TextView) findViewById(ResourceUtil.getIdResource(getActivity(), "tv_half_uppay_cancle"));
        tv_half_uppay_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCancle();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOG.logD("onActivityResult resultCode: " + resultCode + " requestCode:" + requestCode);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        initCardPayHelper();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // getLayoutResourceId and initCardPayHelper read this field, so they must run after
        // onCreate.
        context = (HalfCashierAcitivity) getActivity();
    }


    @Override
    public int getLayoutResourceId() {
        return ResourceUtil.getLayoutResource(context, "lepay_half_uppay_bind_fragment");
    }

    @Override
    public void onDestroy() {
        // Closes the tracking activity 10.0 that onResume opens. onResume can open it several
        // times, while this end is sent once.
        LePayAgnesManger.getInstance().addAc("10.0", EventType.acEnd);
        super.onDestroy();

    }

    /**
     * Shared exit for the cancel button and the back key: tracks event 10.2 with button id 4 and
     * the cancel label, then asks the host to show its main fragment.
     */
    public void goBackStackMain() {
        LePayAgnesManger.getInstance().addClick_version("10.2", "4", tv_half_uppay_cancle.getText().toString(), null);
        context.backMainFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        LePayAgnesManger.getInstance().addAc("10.0", EventType.acStart);
        // The root view must be focusable and focused to receive key events; otherwise the
        // back-key listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key's ACTION_DOWN is consumed, so goBackStackMain runs once per
                // press. Other keys and events fall through to default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {// 这里屏蔽了手机返回事件
                        goBackStackMain();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

    }

    void initCardPayHelper() {
        // contextKey is inherited from the base class. The helper is created in onActivityCreated,
        // and payForUPPayBind needs it to exist.
        payHelper = new CardPayHelper(context, contextKey);
    }

    void payForUPPayBind() {
        //获取卡号
        String cardNumber = et_half_uppay_cardnumber.getText().toString().replaceAll(" ", "");
        // Accepts 15 to 19 characters after spaces are removed; "1234 5678 9012 3456" gives 16 and
        // passes. Only the length is checked, and a rejected number shows the error text and sends
        // no request.
        if (TextUtils.isEmpty(cardNumber) || cardNumber.length() < 15 || cardNumber.length() > 19) {
            tv_half_uppay_cardnumber_error.setVisibility(View.VISIBLE);
            return;
        }
        final String channel_id = paymodes.getChannel_id();
        final String merchant_business_id = mTradeInfo.getMerchant_business_id();
        final String lepay_order_no = mTradeInfo.getLepay_order_no();
        // Shown before the request and hidden first thing in the callback, whatever the result
        // type.
        context.visablePanel(true);
        payHelper.createGetUPPayBindPay(channel_id, lepay_order_no, merchant_business_id, cardNumber, new ILePayNetWorkCallback() {
            @Override
            public void callBackResult(int type, int messages, String description, JSONObject object) {
                context.visablePanel(false);
                // Type 0 is success: the response's content URL, page notify value and payment
                // number go to ProtocolActivity together with the pay mode's name and pay type.
                // The activity starts under request code 85, and onActivityResult only logs its
                // result.
                if (type == 0) {
                    String url = object.optString("content");
                    String pagenotify = object.optString("pagenotify");
                    lepay_payment_no = object.optString("lepay_payment_no");
                    Intent intent = new Intent(getActivity(), ProtocolActivity.class);
                    intent.putExtra("key_url", url);
                    intent.putExtra("key_page_notify", pagenotify);
                    intent.putExtra("key_page_title", paymodes.getName());
                    intent.putExtra("key_lepay_payment_no", lepay_payment_no);
                    intent.putExtra("key_lepay_paytype", paymodes.getPay_type());
                    startActivityForResult(intent, 85);
                } else {
                    // Any other type shows the server's description as a toast and leaves the
                    // entered card number in place.
                    ToastUtils.makeText(context, description);
                }
            }
        });
    }

    private void onClickCancle() {
        goBackStackMain();
    }


}
