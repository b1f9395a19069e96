/*
 * Drives a half-screen checkout: it loads an order from the encoded `lepayinfo` argument and shows
 * one selected payment mode. It lets the user switch to a list of modes and starts the chosen
 * payment through an SDK wrapper or an external app. It then turns the outcome into a result
 * screen or a finished Activity result. Screen state lives in `loadNetState`, which `loadState`
 * applies to the views; setup must run in the order set in `onActivityCreated`. Payments that need
 * confirmation poll the order status with `validOrderState` and `getOrderStateTimerTask`, sharing
 * `runCount`, `handler` and `alipay_lepay_payment_no`. External app returns arrive through
 * `MyBroadcastReciver`.
 */
package com.letv.lepaysdk.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePay;
import com.letv.lepaysdk.LePayConfig;
import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.R;
import com.letv.lepaysdk.TradeManager;
import com.letv.lepaysdk.alipay.AliPay;
import com.letv.lepaysdk.alipay.AliPayCallback;
import com.letv.lepaysdk.alipay.AliPayResult;
import com.letv.lepaysdk.callback.PayResultCallBack;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.LePayHelper;
import com.letv.lepaysdk.network.LePaySDKException;
import com.letv.lepaysdk.network.NetworkManager;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.BitmapUtils;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.NetworkUtils;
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
import java.util.Map;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Serves as the click listener for the pay-now, cancel, other-pay-types and second cancel buttons;
 * `onClick` tells them apart by view identity.
 */
public class EUIHalfPayFragment extends Fragment implements View.OnClickListener {

    private AliPay mAliPay;

    private WXPay mWxPay;

    /**
     * Holds the payment mode chosen last in `initText`. Pay-now sends this mode, so it stays null
     * until `initText` has run with a position inside the pay list.
     */
    private Paymodes paymodes;

    /**
     * Starts at "0" and is replaced with the order price in `initText`. Success paths pass it
     * along as the result content, so any success reported before the order loads carries "0".
     */
    private String price = "0";

    private MProgressDialog mProgressDialog;

    /**
     * One receiver instance is reused across payment attempts. For that reason the code
     * unregisters it before each registration, and `onDestroy` unregisters it inside a try.
     */
    private MyBroadcastReciver myBroadcastReciver = new MyBroadcastReciver();

    /**
     * The four UI states `loadState` can show: the loading animation, a single pay mode with
     * pay-now, the pay-mode list, and the error panel with retry and cancel.
     */
    enum LoadNetState {
        loading, showPay, showList, netError
    }

    /**
     * Starts as `loading` and is updated by each `loadState` call. `onConfigurationChanged`
     * reapplies it, and `onClick` reads it to decide what the cancel button does.
     */
    private LoadNetState loadNetState = LoadNetState.loading;

    //EUI UI
    private ListView lepay_paytype_list;

    //支付方式列表
    private View lepay_paylist_ll;

    //支付信息
    private LinearLayout lepay_pay_ll;

    //中间按钮
    private LinearLayout lepay_paynow_ll;

    private GifImageView lepay_gifImageView;

    /**
     * Filled in `onResult` from the trade manager after a successful order request.
     * `payOrderStatus`, pay-now and the polling paths dereference it, so they depend on that
     * request having succeeded.
     */
    protected TradeInfo mTradeInfo;

    private TextView lepay_tv_title;

    private TextView lepay_tv_dec;
    private TextView lepay_tv_orderno;

    private TextView lepay_tv_money;

    private ImageView lepay_iv_paytype;
    private ImageView lepay_iv_logo;

    private TextView lepay_tv_paynow;

    private TextView lepay_tv_paylist;

    private TextView lepay_tv_cancel;
    private TextView lepay_tv_cancel2;

    private TextView lepay_tv_money_label;
    private TextView lepay_tv_orderno_label;
    private TextView lepay_tv_prompt;
    private TextView lepay_tv_active;
    private TextView lepay_tv_networkerror;

    /**
     * Error text shown on the error panel. It is also passed as the failure content when the
     * second cancel button closes the Activity.
     */
    private String errormsg;
    private View lepay_networkerror_rl;

    private android.view.View lepay_line_bottom;
    private android.view.View lepay_line_top;

    private android.widget.TextView lepay_halfpay_title;

    //timer poll
    final android.os.Handler handler = new Handler();
    /**
     * Counts delayed status queries in the current polling run. Each new run resets it to 0 before
     * its first `validOrderState`. `handler`, declared above, carries the delayed polls, and
     * `onDestroy` clears it.
     */
    int runCount = 0;

    protected NetworkManager mNetworkManager;//网络管理

    protected TradeManager mTradeManager;//交易管理

    private View lepay_title_fl2;

    protected LePayHelper lePayHelper;

    protected CardPayHelper cardPayHelper;

    /**
     * Key under which the managers and helpers keep per-order state; it is read from the
     * `lepay_context` argument.
     */
    protected String contextKey;

    /**
     * Encoded order string from the arguments, in query form. `cnPay` sends it, and `onResult`
     * parses `merchant_no`, `locale` and `language` from it.
     */
    private String lepayinfo;

    public String getLepayinfo() {
        return lepayinfo;
    }

    public void setLepayinfo(String lepayinfo) {
        this.lepayinfo = lepayinfo;
    }

    private LePayConfig lePayConfig;

    /**
     * Payment number returned by the create-pay response, or by a 1033 response. It is reused as
     * both the order number and the payment number when polling status.
     */
    private String alipay_lepay_payment_no;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("EUIHalfPayFragment", "onActivityCreated");
        // Called only for its logging side effect here: the value is discarded, and it logs when
        // the Activity is missing or finishing.
        this.validContext();
        Bundle bundle = getArguments();
        // With no arguments nothing is set up, and the buttons stay unbound. The steps below must
        // keep their order. Views come first because `cnPay` calls `loadState`, managers precede
        // `checkData` because `cnPay` uses `lePayHelper`, and the pay wrappers must exist before
        // `payCallBacks` sets their callbacks.
        if (bundle != null) {
            if (bundle.containsKey("lepayinfo")) {
                lepayinfo = bundle.getString("lepayinfo");
            }
            if (bundle.containsKey("lepay_config")) {
                lePayConfig = (LePayConfig) bundle.getSerializable("lepay_config");
            }
            if (bundle.containsKey("lepay_context")) {
                contextKey = bundle.getString("lepay_context");
            }
            //初始化界面
            init(getView());

            //初始化数据
            initManager();

            //初始化支付方式
            initPayType();

            //支付回调
            payCallBacks();

            //校验数据
            checkData();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to `container`; the Fragment framework adds the returned root
        // itself.
        View rootView = inflater.inflate(R.layout.lepay_half_pay_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e("EUIHalfPayFragment", "onConfigurationChanged");
        Log.e("EUIHalfPayFragment", "loadNetState: " + loadNetState);
        // Reapplies the current state's visibility and texts to the views. For example, a rotation
        // while the list is shown keeps `showList`.
        loadState(loadNetState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("EUIHalfPayFragment", "onResume");
        // The return value is ignored; the call only logs when the host Activity is gone or
        // finishing.
        this.validContext();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending status polls and anything else posted to `handler`, so no delayed
        // `validOrderState` runs after destruction.
        handler.removeCallbacksAndMessages(null);
        try {
            // Wrapped in a try because the receiver is registered only for one pay type.
            // Unregistering a receiver that was never registered throws
            // `IllegalArgumentException`.
            getActivity().unregisterReceiver(myBroadcastReciver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化界面
     *
     * @param view
     */
    void init(View view) {
        // Binds every view field once from the inflated root. `loadState` and `initText` assume
        // these are non-null, so `init` must run before either.
        lepay_paytype_list = (ListView) view.findViewById(R.id.lepay_paytype_list);
        lepay_tv_title = (TextView) view.findViewById(R.id.lepay_tv_title);
        lepay_tv_dec = (TextView) view.findViewById(R.id.lepay_tv_dec);
        lepay_tv_orderno = (TextView) view.findViewById(R.id.lepay_tv_orderno);
        lepay_tv_money = (TextView) view.findViewById(R.id.lepay_tv_money);
        lepay_iv_paytype = (ImageView) view.findViewById(R.id.lepay_iv_paytype);
        lepay_iv_logo = (ImageView) view.findViewById(R.id.lepay_iv_logo);
        lepay_tv_paynow = (TextView) view.findViewById(R.id.lepay_tv_paynow);
        lepay_tv_cancel = (TextView) view.findViewById(R.id.lepay_tv_cancel);
        lepay_tv_prompt = (TextView) view.findViewById(R.id.lepay_tv_prompt);
        lepay_gifImageView = (GifImageView) view.findViewById(R.id.lepay_gifImageView);
        lepay_paynow_ll = (LinearLayout) view.findViewById(R.id.lepay_paynow_ll);
        lepay_tv_paylist = (TextView) view.findViewById(R.id.lepay_tv_paylist);
        lepay_tv_active = (TextView) view.findViewById(R.id.lepay_tv_active);
        lepay_pay_ll = (LinearLayout) view.findViewById(R.id.lepay_pay_ll);
        lepay_halfpay_title = (TextView) view.findViewById(R.id.lepay_halfpay_title);
        lepay_line_top = view.findViewById(R.id.lepay_line_top);
        lepay_line_bottom = view.findViewById(R.id.lepay_line_bottom);
        lepay_networkerror_rl = view.findViewById(R.id.lepay_networkerror_rl);
        lepay_title_fl2 = view.findViewById(R.id.lepay_title_fl2);
        lepay_paylist_ll = view.findViewById(R.id.lepay_paylist_ll);
        lepay_tv_networkerror = (TextView) view.findViewById(R.id.lepay_tv_networkerror);
        lepay_tv_orderno_label = (TextView) view.findViewById(R.id.lepay_tv_orderno_label);
        lepay_tv_money_label = (TextView) view.findViewById(R.id.lepay_tv_money_label);
        lepay_tv_cancel2 = (TextView) view.findViewById(R.id.lepay_tv_cancel2);

        // The `cancel` button has three roles that depend on `loadNetState`; `loadState` changes
        // its text to match.
        lepay_tv_paynow.setOnClickListener(this);
        lepay_tv_cancel.setOnClickListener(this);
        lepay_tv_paylist.setOnClickListener(this);
        lepay_tv_cancel2.setOnClickListener(this);

        // Choosing a row reruns `initText` with that row's index. That makes the row the selected
        // mode and returns the screen to `showPay`.
        lepay_paytype_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                initText(position);
            }
        });
    }

    /**
     * 初始化数据
     */
    void initManager() {
        // Registers managers for `contextKey` with the shared singleton, then takes this order's
        // network and trade managers from it. The helpers are bound to the same key.
        LePayManager lePayManager = LePayManager.getInstance();
        lePayManager.initManager(this.validContext(), contextKey);
        mNetworkManager = lePayManager.getmNetworkManager(contextKey);
        mTradeManager = lePayManager.getmTradeManager(contextKey);
        lePayHelper = new LePayHelper(this.validContext(), contextKey);
        cardPayHelper = new CardPayHelper(this.validContext(), contextKey);
    }

    /**
     * 初始化文本
     *
     * @param position
     */
    void initText(int position) {
        // Returns quietly until `onResult` has stored an order, so list clicks before loading do
        // nothing.
        if (mTradeInfo == null)
            return;
        // Switches to `showPay` before filling the fields, so any list selection also closes the
        // list.
        loadState(LoadNetState.showPay);
        lepay_tv_orderno.setText(mTradeInfo.getMerchant_no());
        // Shown with a yuan sign prefix. The same string is the content reported on success.
        price = mTradeInfo.getPrice();
        //price text format
        lepay_tv_money.setText("￥" + price);
        //pay type list
        List<Paymodes> paymodeso = mTradeInfo.getPaylist();
        int step = paymodeso.size();
        // An index past the end hides the pay-mode section and skips the order-status check. For
        // example, an empty pay list with position 0 gives step 0 and takes this branch.
        if (position >= step) {
            lepay_paylist_ll.setVisibility(View.GONE);
            return;
        }
        // Here `position` is known to be below `step`, so the section is shown and the chosen mode
        // is read.
        lepay_paylist_ll.setVisibility(View.VISIBLE);
        if (step > 0) {
            paymodes = paymodeso.get(position);
            // The icon is loaded on a worker thread at 80 by 80, using the shared network manager.
            ThreadUtil.exec(new Runnable() {
                @Override
                public void run() {
                    BitmapUtils.loadBitmap(mNetworkManager, EUIHalfPayFragment.this.validContext(), paymodes.getIcon_url(), 80, 80, lepay_iv_logo);
                }
            });
            lepay_tv_title.setText(paymodes.getName());
            lepay_tv_dec.setText(paymodes.getDesc());
            lepay_tv_dec.setVisibility(View.GONE);
            // Type "1" gets the first watermark and blue prompt background, type "2" the second
            // and green, and every other type falls back to the first pair.
            String payType = paymodes.getPay_type();
            if ("1".equals(payType)) {
                lepay_iv_paytype.setImageResource(R.drawable.lepay_diwen_alipay);
                lepay_tv_prompt.setBackgroundResource(R.drawable.lepay_bg_blue_b);
            } else if ("2".equals(payType)) {
                lepay_iv_paytype.setImageResource(R.drawable.lepay_diwen_wechat);
                lepay_tv_prompt.setBackgroundResource(R.drawable.lepay_bg_green_b);
            } else {
                lepay_iv_paytype.setImageResource(R.drawable.lepay_diwen_alipay);
                lepay_tv_prompt.setBackgroundResource(R.drawable.lepay_bg_blue_b);
            }
            lepay_tv_prompt.setText(paymodes.getDesc());

            // The list adapter is rebuilt from the same pay list each time a mode is selected.
            PayTypelistAdapter adapter = new PayTypelistAdapter(paymodeso);
            lepay_paytype_list.setAdapter(adapter);

            // The prompt prefers a non-blank title. It falls back to the description and is hidden
            // when both are empty. A title of spaces only counts as blank, while a description of
            // spaces is still shown.
            String title = paymodes.getTitle();
            if (!TextUtils.isEmpty(title) && title.trim().length() > 0) {
                lepay_tv_prompt.setText(title);
                lepay_tv_prompt.setVisibility(View.VISIBLE);
            } else {
                String desc = paymodes.getDesc();
                if (!TextUtils.isEmpty(desc)) {
                    lepay_tv_prompt.setText(desc);
                    lepay_tv_prompt.setVisibility(View.VISIBLE);
                } else {
                    lepay_tv_prompt.setVisibility(View.GONE);
                }
            }
            // The subtitle shows only when it has non-space text.
            String subtitle = paymodes.getSubtitle();//lepay_tv_active
            if (!TextUtils.isEmpty(subtitle) && subtitle.trim().length() > 0) {
                lepay_tv_active.setText(subtitle);
                lepay_tv_active.setVisibility(View.VISIBLE);
            } else {
                lepay_tv_active.setVisibility(View.GONE);
            }
        }

        // Runs after the fields are filled, so an order that is already paid goes straight to the
        // result screen.
        payOrderStatus();
    }


    /**
     * 切换界面状态
     *
     * @param loadNetState
     */
    void loadState(LoadNetState loadNetState) {
        // Stored first so a later configuration change or cancel click sees this state.
        this.loadNetState = loadNetState;
        // Each branch sets the full visibility of the loading GIF, pay info, pay-now row, list,
        // error panel and bottom cancel. A state change therefore does not depend on the previous
        // state.
        if (LoadNetState.loading.equals(loadNetState)) {
            lepay_tv_cancel.setTextColor(Color.parseColor("#000000"));
            lepay_halfpay_title.setText(getResources().getString(R.string.lepay_half_paymentcenter));
            lepay_paynow_ll.setVisibility(View.INVISIBLE);
            lepay_paytype_list.setVisibility(View.GONE);
            lepay_pay_ll.setVisibility(View.INVISIBLE);
            lepay_gifImageView.setVisibility(View.VISIBLE);
            lepay_networkerror_rl.setVisibility(View.GONE);
            lepay_tv_cancel2.setVisibility(View.GONE);
            lepay_line_bottom.setVisibility(View.GONE);
        } else if (LoadNetState.showPay.equals(loadNetState)) {
            lepay_tv_cancel.setTextColor(Color.parseColor("#000000"));
            lepay_halfpay_title.setText(getResources().getString(R.string.lepay_half_paymentcenter));
            lepay_gifImageView.setVisibility(View.GONE);
            lepay_pay_ll.setVisibility(View.VISIBLE);
            lepay_paynow_ll.setVisibility(View.VISIBLE);
            lepay_paytype_list.setVisibility(View.GONE);
            lepay_tv_paynow.setVisibility(View.VISIBLE);
            lepay_line_top.setVisibility(View.VISIBLE);
            lepay_networkerror_rl.setVisibility(View.GONE);
            lepay_tv_cancel.setText(getResources().getString(R.string.lepay_half_pay_cancel));
            lepay_tv_cancel2.setVisibility(View.GONE);
            lepay_line_bottom.setVisibility(View.GONE);

        } else if (LoadNetState.showList.equals(loadNetState)) {
            // Here the cancel button reads as back, and clicking it returns to `showPay`.
            lepay_tv_cancel.setTextColor(Color.parseColor("#000000"));
            lepay_halfpay_title.setText(getResources().getString(R.string.lepay_half_select_paytype));
            lepay_gifImageView.setVisibility(View.GONE);
            lepay_paynow_ll.setVisibility(View.GONE);
            lepay_pay_ll.setVisibility(View.VISIBLE);
            lepay_paytype_list.setVisibility(View.VISIBLE);
            lepay_tv_paynow.setVisibility(View.GONE);
            lepay_line_top.setVisibility(View.GONE);
            lepay_networkerror_rl.setVisibility(View.GONE);
            lepay_tv_cancel.setText(getResources().getString(R.string.lepay_half_pay_back));
            lepay_tv_cancel2.setVisibility(View.GONE);
            lepay_line_bottom.setVisibility(View.GONE);
        } else if (LoadNetState.netError.equals(loadNetState)) {
            // The only state with a blue cancel text. That button reads as retry, and a second
            // cancel button with a divider appears.
            lepay_tv_cancel.setTextColor(Color.parseColor("#2395ee"));
            lepay_halfpay_title.setText(getResources().getString(R.string.lepay_half_paymentcenter));
            lepay_paynow_ll.setVisibility(View.INVISIBLE);
            lepay_paytype_list.setVisibility(View.GONE);
            lepay_pay_ll.setVisibility(View.VISIBLE);
            lepay_gifImageView.setVisibility(View.GONE);
            lepay_networkerror_rl.setVisibility(View.VISIBLE);
            lepay_tv_paynow.setVisibility(View.GONE);
            lepay_line_top.setVisibility(View.GONE);
            lepay_tv_cancel2.setVisibility(View.VISIBLE);
            lepay_line_bottom.setVisibility(View.VISIBLE);
            lepay_tv_cancel.setText(getResources().getString(R.string.lepay_half_pay_reTry));
            lepay_tv_cancel2.setText(getResources().getString(R.string.lepay_half_pay_cancel));
            // Set on each `netError` entry, so the panel shows whichever message `onResult` stored
            // last.
            lepay_tv_networkerror.setText(errormsg);
        }

        // These labels are applied after any state change, so they match current resources after a
        // configuration change.
        lepay_tv_paynow.setText(getResources().getString(R.string.lepay_half_pay_pawnow));
        lepay_tv_money_label.setText(getResources().getString(R.string.lepay_half_pay_payMoney));
        lepay_tv_orderno_label.setText(getResources().getString(R.string.lepay_half_pay_orderNo));

        lepay_tv_paylist.setText(getResources().getString(R.string.lepay_half_ohters_paytype));
    }

    /**
     * 验证订单是否支付
     */
    void payOrderStatus() {
        // A status of 1 opens the success result with the message "order already paid, do not pay
        // again". Other values leave the pay screen as it is.
        int orderstatus = mTradeInfo.getOrderstatus();
        if (orderstatus == 1) {
            payResultState("订单已支付，请勿重复支付", HalfPayResultFragment.PayResultState.paySuccess);
        }
    }

    /**
     * 校验数据
     */
    void checkData() {
        // Starts the order request with the raw argument string; a null `lepayinfo` is passed
        // through unchanged.
        cnPay(lepayinfo);
    }

    /**
     * 请求订单信息
     *
     * @param lepayinfo1
     */
    private void cnPay(final String lepayinfo1) {
        // Parsed before the request so `onResult` can add merchant number, locale and language to
        // the returned order.
        final Map<String, String> paramMaps = NetworkUtils.extractUrlMaps(lepayinfo1);
        // The helper runs the request and reports through the listener. The loading state shows
        // before the request, and results go to `onResult`.
        lePayHelper.cnPay(lepayinfo1, new TaskListener<Message>() {
            @Override
            public void onPreExecute() {
                loadState(LoadNetState.loading);
            }

            @Override
            public void onFinish(TaskResult<Message> result) {
                Message msg = result.getResult();
                // Drops the result if the Activity has finished meanwhile, so no views or
                // resources are touched after leaving.
                if (validContext() == null) return;
                onResult(msg, paramMaps);
            }
        });
    }

    /**
     * 访问网络请求
     *
     * @param msg
     */
    private void onResult(Message msg, Map<String, String> paramMaps) {
        // A missing message or arg1 of -1 counts as a network failure: it shows a toast, sets the
        // error text and enters `netError`, where retry calls `cnPay` again.
        if (msg == null || msg.arg1 == -1) {
            ToastUtils.makeText(validContext(), getString(R.string.lepay_half_networkerror));
            errormsg = getString(R.string.lepay_half_networkerror);
            loadState(LoadNetState.netError);
            return;
        }
        int statusCode = msg.arg1;
        switch (statusCode) {
            // Status 0 carries a `TradeInfo` in `obj`. A null object only shows a parameter-error
            // toast and leaves the loading state on screen.
            case 0://请求网络成功
                //保存TradeInfo
                TradeInfo tradeInfo = (TradeInfo) msg.obj;
                if (tradeInfo == null) {
                    ToastUtils.makeText(validContext(), getString(R.string.lepay_half_paramerror));
                    return;
                }

                // The screen is switched before the order is stored; `initText` fills it at the
                // end of this case.
                loadState(LoadNetState.showPay);

                // These values come from the original request string, not the response. They
                // overwrite whatever the response held for them.
                String merchant_no = NetworkUtils.keysToValues(paramMaps, "merchant_no");
                String local = NetworkUtils.keysToValues(paramMaps, "locale");
                String language = NetworkUtils.keysToValues(paramMaps, "language");

                tradeInfo.setMerchant_no(merchant_no);
                tradeInfo.setLocale(local);
                tradeInfo.setLanguage(language);

                // The order is saved under `contextKey` so other helpers with the same key can
                // read it. Its signature is given to the network manager for later requests.
                mTradeManager.putTradeInfo(contextKey, tradeInfo);
                mNetworkManager.setSign(tradeInfo.getSign());
                // Read back from the manager rather than using the local object, so `mTradeInfo`
                // is what the manager keeps for this key.
                mTradeInfo = mTradeManager.getTradeInfo(contextKey);
                // Selects the first pay mode by default.
                initText(0);
                break;
            default:
                // Any other status uses the server message when one is present, and the generic
                // network-error text otherwise.
                String errormsg1 = msg.getData().getString(Result.ResultConstant.errormsg);
                errormsg = TextUtils.isEmpty(errormsg1) ? getString(R.string.lepay_half_networkerror) : errormsg1;

                loadState(LoadNetState.netError);
                break;
        }
    }

    /**
     * 界面按钮控制
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // All buttons are ignored once the Activity is finishing or detached.
        if (validContext() == null) return;
        if (v == lepay_tv_paynow) {

            // Disabled for one second on a separate handler to block double payments from rapid
            // taps. That handler is not cleared in `onDestroy`.
            lepay_tv_paynow.setClickable(false);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    lepay_tv_paynow.setClickable(true);
                }
            }, 1000);


            // The order number and business id come from the loaded order; the pay mode comes from
            // the last `initText`.
            String lepay_order_no = mTradeInfo.getLepay_order_no();
            String merchant_business_id = mTradeInfo.getMerchant_business_id();
            alipayWxPay(paymodes, lepay_order_no, merchant_business_id);
        } else if (v == lepay_tv_paylist) {
            // Shows the list. Going back uses the cancel button, which reads as back in this
            // state.
            loadState(LoadNetState.showList);
        } else if (v == lepay_tv_cancel) {
            // The same button means back in `showList` and retry in `netError`. Any other state,
            // including `loading`, cancels the payment.
            if (LoadNetState.showList.equals(loadNetState)) {
                loadState(LoadNetState.showPay);
            } else if (LoadNetState.netError.equals(loadNetState)) {
                // Retry reruns the order request with the original string, which again starts with
                // the loading state.
                if (lepayinfo != null) {
                    cnPay(lepayinfo);
                }
            } else {
                // Cancellation is reported twice: to the SDK singleton for `contextKey`, and as
                // the Activity result with `RESULT_CANCELED` plus the state and text extras.
                LePay.getInstance(validContext()).finishPay(contextKey, ELePayState.CANCEL, "cancel()");
                Intent intent = new Intent();
                intent.putExtra("ePayStatus", ELePayState.CANCEL);
                intent.putExtra("content", "cancel()");
                validContext().setResult(Activity.RESULT_CANCELED, intent);
                validContext().finish();
            }
        } else if (v == lepay_tv_cancel2) {
            // Visible only in `netError`. It closes with the failure state and the last error
            // message, still as `RESULT_CANCELED`.
            LePay.getInstance(validContext()).finishPay(contextKey, ELePayState.FAILT, errormsg);
            Intent intent = new Intent();
            intent.putExtra("ePayStatus", ELePayState.FAILT);
            intent.putExtra("content", errormsg);
            validContext().setResult(Activity.RESULT_CANCELED, intent);
            validContext().finish();
        }
    }

    /**
     * 初始化支付类型
     */
    private void initPayType() {
        // The WXPay wrapper is a shared instance from `getInstance`, so `payCallBacks` resets its
        // callback to this Fragment.
        mAliPay = new AliPay();
        mWxPay = WXPay.getInstance(validContext());
        mProgressDialog = new MProgressDialog(validContext());
    }

    /**
     * 支付返回结果初始化
     */
    private void payCallBacks() {
        // The Alipay SDK result is parsed into a status. "9000" goes to the success path, "4000"
        // only shows the not-installed toast, and any other status becomes a failure result with
        // the text mapped from the status.
        mAliPay.setAliPayCallback(new AliPayCallback() {
            @Override
            public void aliPayCalledBack(String resultStr) {
                LOG.logI("支付宝" + resultStr);
                if (validContext() == null) return;
                // Parsed only after the Activity check, because the result parser needs a live
                // context.
                AliPayResult aliPayResult = new AliPayResult(validContext(), resultStr);
                String iresultStatus = aliPayResult.getStaus();
                if (TextUtils.equals(iresultStatus, "9000")) {
                    hasShowPaySuccessPayResult();
                } else if (TextUtils.equals(iresultStatus, "4000")) {
                    ToastUtils.makeText(validContext(), getString(R.string.lepay_half_alipay_noinstall));
                } else {
                    String sresultStatus = aliPayResult.getResultStatusValue(iresultStatus);
                    payResultState(sresultStatus, HalfPayResultFragment.PayResultState.payFailt);
                }
            }
        });
        // A WeChat response with errCode 0 goes to the success path. Any other code shows a
        // failure result with the response's `errStr` as its text.
        mWxPay.setCallback(new WXPayCallback() {
            @Override
            public void wxPayCallback(BaseResp resp) {
                if (validContext() == null) return;
                if (resp.errCode != 0) {
                    payResultState(resp.errStr, HalfPayResultFragment.PayResultState.payFailt);
                } else {
                    hasShowPaySuccessPayResult();
                }
            }
        });
    }

    /**
     * 显示等待支付确认对话框
     */
    public void showWaitingDialog() {
        // Built for responses that ask the user to confirm by SMS. The dialog has no close button
        // and ignores touches outside it, so the user can only leave through the check-result
        // button.
        View layoutView = View.inflate(validContext(), R.layout.lepay_pay_waiting, null);
        TextView lepay_tv_state = (TextView) layoutView.findViewById(R.id.lepay_tv_state);
        TextView lepay_tv_stateDes = (TextView) layoutView.findViewById(R.id.lepay_tv_stateDes);
        TextView lepay_tv_ok = (TextView) layoutView.findViewById(R.id.lepay_tv_ok);
        lepay_tv_state.setText("您将收到一条确认支付短信，\n请回复验证码完成支付！");
        lepay_tv_stateDes.setText("支付前请不要关闭窗口");
        lepay_tv_ok.setText("查看支付结果");


        // The builder creates the dialog before the click listener is set, so the listener can
        // capture it and dismiss it.
        LePayCustomDialog.Builder alertDialog = new LePayCustomDialog.Builder(validContext());
        alertDialog.setContentView(layoutView);
        final LePayCustomDialog lePayCustomDialog = alertDialog.create();
        lepay_tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lePayCustomDialog.dismiss();
                //loop get status
                String merchant_business_id = mTradeInfo.getMerchant_business_id();
                // Starts a fresh polling run: the counter resets and the saved payment number
                // serves as both order and payment number. The last argument is true for this path
                // only.
                runCount = 0;
                validOrderState(alipay_lepay_payment_no, merchant_business_id, alipay_lepay_payment_no, true);
            }
        });
        alertDialog.hideCloseButton();
        lePayCustomDialog.setCanceledOnTouchOutside(false);
        alertDialog.getTv_Title().setVisibility(View.GONE);
        lePayCustomDialog.show();
    }

    /**
     * 按所选支付方式发起支付
     *
     * @param paymodes
     * @param lepay_order_no
     * @param merchant_business_id
     */
    private void alipayWxPay(final Paymodes paymodes, final String lepay_order_no, final String merchant_business_id) {
        // The request step fills `msg` through the network manager. The result step then reads
        // `msg` and acts on the Activity, so `msg` is the only hand-off between the two.
        ThreadUtil.execUi(new ThreadUtil.IThreadTask() {

            // Starts as an empty message. If the request throws, the message keeps this instance
            // with arg1 -1, which falls to the default toast below.
            Message msg = new Message();

            public void didCommand() {
                try {
                    // Types "46" and "47" each use their own request, and "47" also sends the
                    // saved bind id. All other types use the generic create-pay call with the
                    // three optional values left null.
                    String pay_type = paymodes.getPay_type();
                    if ("46".equals(pay_type)) {//支付宝合约
                        msg = mNetworkManager.requestAliPayContract(paymodes.getChannel_id(), lepay_order_no, merchant_business_id);
                    } else if ("47".equals(pay_type)) {//快捷支付
                        msg = mNetworkManager.createQuickPay(paymodes.getChannel_id(), lepay_order_no, merchant_business_id, paymodes.getBind_id());
                    } else {
                        msg = mNetworkManager.createPay(paymodes.getChannel_id(), lepay_order_no, merchant_business_id, null, null, null);
                    }
                } catch (LePaySDKException e) {
                    msg.arg1 = -1;
                    msg.getData().putString(Result.ResultConstant.errormsg, getString(R.string.lepay_half_networkerror));
                    e.printStackTrace();
                }
            }

            public void didCommandFinishInvokeMainThread() {
                // Skips handling once the Activity is finishing, so no external app is launched
                // and no toast shows after leaving.
                if (validContext() == null) return;
                int statusCode = msg.arg1;
                switch (statusCode) {
                    case 0://正常
                        // A success status without a JSON body only shows the server message.
                        if (msg.obj == null) {
                            String errormsg = msg.getData().getString(Result.ResultConstant.errormsg);
                            ToastUtils.makeText(validContext(), errormsg);
                            return;
                        }
                        JSONObject jb = (JSONObject) msg.obj;
                        // `content` is the pay-type-specific launch data. The payment number is
                        // saved before branching so the receiver and polling can use it.
                        String content = jb.optString("content");//支付信息
                        String pay_type = paymodes.getPay_type();
                        alipay_lepay_payment_no = jb.optString("lepay_payment_no");
                        if ("1".equals(pay_type)) {//支付宝
                            if (validContext() != null) {
                                mAliPay.pay("didCommandFinishInvokeMainThread@EUIHalfPayFragment", validContext(), paymodes.getChannel_id(), content);
                            }
                        } else if ("2".equals(pay_type)) {//微信
                            // Both an installed app and pay support are required. Either missing
                            // shows the same not-installed toast.
                            if (mWxPay.isWXAppInstalled()) {
                                if (mWxPay.isSupportWXPay()) {
                                    // The content arrives URL-encoded and is decoded before being
                                    // passed to the WXPay wrapper.
                                    content = URLDecoder.decode(content);
                                    mWxPay.wxpay(content);
                                } else {
                                    ToastUtils.makeText(validContext(), getString(R.string.lepay_half_wx_noinstall));
                                }
                            } else {
                                ToastUtils.makeText(validContext(), getString(R.string.lepay_half_wx_noinstall));
                            }
                        } else if ("46".equals(pay_type)) {//支付宝合约，跳转支付宝
                            // Checked against the package-name literal. When it is absent, only
                            // the not-installed toast shows.
                            boolean appInstalled = isAppInstalled(validContext(), "com.eg.android.AlipayGphone");
                            if (appInstalled) {
                                try {
                                    // Removes any earlier registration of the shared receiver so
                                    // it is not registered twice for repeated taps; the exception
                                    // for an unregistered receiver is swallowed.
                                    validContext().unregisterReceiver(myBroadcastReciver);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // Registered non-exported for the action that the app-return
                                    // flow broadcasts, and before the jump, so the result is not
                                    // missed.
                                    IntentFilter intentFilter = new IntentFilter();
                                    intentFilter.addAction("cn.lepaysdk.alipay.action.broadcast");
                                    ContextCompat.registerReceiver(validContext(), myBroadcastReciver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

                                    // Adds `is_allowed_jumpout=1` to the returned content and
                                    // opens it as a VIEW URI. This assumes the content already has
                                    // a query part, since `&` is appended directly.
                                    String newContent = content + "&is_allowed_jumpout=" + 1;
                                    Uri uri = Uri.parse(newContent);
                                    android.content.Intent intent = new android.content.Intent("android.intent.action.VIEW", uri);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                ToastUtils.makeText(validContext(), getString(R.string.lepay_half_alipay_noinstall));
                            }

                        } else if ("47".equals(pay_type)) {//快捷支付，轮询订单状态
                            // This type needs no external app. Status polling starts at once with
                            // the waiting flag false.
                            String merchant_business_id = mTradeInfo.getMerchant_business_id();
                            runCount = 0;
                            validOrderState(alipay_lepay_payment_no, merchant_business_id, alipay_lepay_payment_no, false);
                        } else {
                            // Pay types other than the four handled ones only show the WeChat
                            // not-installed toast.
                            ToastUtils.makeText(validContext(), getString(R.string.lepay_half_wx_noinstall));
                        }
                        break;
                    // Status 1 is a business error; the server message shows only when one is
                    // present.
                    case 1:
                        String errormsg = msg.getData().getString(Result.ResultConstant.errormsg);
                        if (errormsg != null) {
                            ToastUtils.makeText(validContext(), errormsg);
                        }
                        break;
                    // Status 1033 for type "47" means the payment needs confirmation. The payment
                    // number is taken from the body when present, and the waiting dialog starts
                    // polling from its button.
                    case 1033:
                        if ("47".equals(paymodes.getPay_type())) {
                            try {
                                // A body that is not a `JSONObject` would fail this cast; the
                                // catch here handles only `EmptyStackException`.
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
                            ToastUtils.makeText(validContext(), getString(R.string.lepay_half_networkerror));
                        }
                        break;
                    // Covers -1 from a thrown request and any unlisted status.
                    default:
                        ToastUtils.makeText(validContext(), getString(R.string.lepay_half_networkerror));
                        break;
                }
            }
        });
    }

    /**
     * The config flag chooses between the in-SDK success screen and finishing at once. The second
     * path reports `OK` with the price to the SDK singleton and as a `RESULT_OK` Activity result,
     * then closes the Activity.
     */
    void hasShowPaySuccessPayResult() {
        //显示支付成功界面
        if (lePayConfig.hasShowPaySuccess) {
            payResultState(price, HalfPayResultFragment.PayResultState.paySuccess);
        } else {
            LOG.logD("HalfPayResultFragment paySuccess: " + price);
            LePay.getInstance(validContext()).finishPay(contextKey, ELePayState.OK, price);
            Intent intent = new Intent();
            intent.putExtra("ePayStatus", ELePayState.OK);
            intent.putExtra("content", price);
            validContext().setResult(Activity.RESULT_OK, intent);
            validContext().finish();
        }
    }

    /**
     * Shows the result screen through the card helper for this order's key. The first argument is
     * shown as the result text: the price on success, a message or null on failure. The re-pay
     * callback only logs.
     */
    public void payResultState(String resultStatus, HalfPayResultFragment.PayResultState payResultState) {
        cardPayHelper.showResultFragment_eui(contextKey, resultStatus, payResultState, new PayResultCallBack() {
            @Override
            public void onRePay() {
                LOG.logD("payResultState");
            }
        });
    }

    /**
     * 支付返回结果广播监听
     */
    private class MyBroadcastReciver extends BroadcastReceiver {

        /**
         * Handles the broadcast sent when an external app returns. A "success" status starts
         * polling with the saved payment number, or shows success directly when none was saved.
         * Any other status shows a failure with no text.
         */
        @Override
        public void onReceive(Context context, android.content.Intent intent) {
            if (validContext() == null) return;
            // `getAction()` and the status extra are dereferenced without null checks, so senders
            // of this action must supply both.
            if (intent.getAction().equals("cn.lepaysdk.alipay.action.broadcast")) {
                String aliPayStus = intent.getStringExtra("alipay_trade_status");
                if (aliPayStus.equals("success")) {
                    if (!TextUtils.isEmpty(alipay_lepay_payment_no)) {
                        String merchant_business_id = mTradeInfo.getMerchant_business_id();
                        runCount = 0;
                        validOrderState(alipay_lepay_payment_no, merchant_business_id, alipay_lepay_payment_no, false);
                    } else {
                        payResultState(price, HalfPayResultFragment.PayResultState.paySuccess);
                    }
                } else {
                    payResultState(null, HalfPayResultFragment.PayResultState.payFailt);
                }
            }
            // Each broadcast unregisters the receiver, so one registration handles a single
            // result. The early return above skips this step.
            validContext().unregisterReceiver(this);
        }
    }

    /**
     * Returns null instead of a finishing Activity, and every async callback in this class checks
     * it first. Code that calls methods on the result without a check relies on the Activity still
     * being alive.
     */
    Activity validContext() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            LOG.logE("activity is null or finish or destroyed");
            return null;
        }
        return activity;
    }

    /**
     * 支付列表适配器
     */
    private class PayTypelistAdapter extends BaseAdapter {

        /**
         * Replaced by the list given to the constructor, so the adapter holds the same list object
         * as the order.
         */
        List<Paymodes> paymodeslist = new ArrayList<Paymodes>();

        private LayoutInflater mInflater;

        public PayTypelistAdapter(List<Paymodes> paymodeslist) {
            super();
            this.paymodeslist = paymodeslist;
            // Uses the Activity as the inflater context, so the adapter must be created while the
            // Fragment is attached.
            mInflater = LayoutInflater.from(validContext());
        }

        @Override
        public int getCount() {
            // The row count follows the order's pay list directly, so changes to that list show on
            // the next adapter refresh.
            return paymodeslist.size();
        }

        @Override
        public Object getItem(int position) {
            return paymodeslist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row index doubles as the id, and the item click listener uses `position` to pick
            // the mode.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Always inflates a new row and ignores `convertView`, so rows are never recycled.
            convertView = mInflater.inflate(R.layout.lepay_half_pay_item, null);

            TextView lepay_tv_title = (TextView) convertView.findViewById(R.id.lepay_tv_title);

            TextView lepay_tv_dec = (TextView) convertView.findViewById(R.id.lepay_tv_dec);

            final ImageView lepay_iv_logo = (ImageView) convertView.findViewById(R.id.lepay_iv_logo);

            ImageView lepay_iv_paytype = (ImageView) convertView.findViewById(R.id.lepay_iv_paytype);
            TextView lepay_tv_prompt = (TextView) convertView.findViewById(R.id.lepay_tv_prompt);
            TextView lepay_tv_active = (TextView) convertView.findViewById(R.id.lepay_tv_active);

            // Null entries in the list produce a row with the layout's default content.
            final Paymodes paymodes = (Paymodes) getItem(position);
            if (paymodes != null) {
                // Same 80 by 80 icon load as `initText`, on a worker thread for each row binding.
                ThreadUtil.exec(new Runnable() {
                    @Override
                    public void run() {
                        BitmapUtils.loadBitmap(mNetworkManager, validContext(), paymodes.getIcon_url(), 80, 80, lepay_iv_logo);
                    }
                });

                lepay_tv_title.setText(paymodes.getName());
                lepay_tv_dec.setText(paymodes.getDesc());
                lepay_tv_dec.setVisibility(View.GONE);

                // Uses the same type-to-watermark and color mapping as `initText`, so a row and
                // the selected view look alike.
                String payType = paymodes.getPay_type();
                if ("1".equals(payType)) {
                    lepay_iv_paytype.setImageResource(R.drawable.lepay_diwen_alipay);
                    lepay_tv_prompt.setBackgroundResource(R.drawable.lepay_bg_blue_b);
                } else if ("2".equals(payType)) {
                    lepay_iv_paytype.setImageResource(R.drawable.lepay_diwen_wechat);
                    lepay_tv_prompt.setBackgroundResource(R.drawable.lepay_bg_green_b);
                } else {
                    lepay_iv_paytype.setImageResource(R.drawable.lepay_diwen_alipay);
                    lepay_tv_prompt.setBackgroundResource(R.drawable.lepay_bg_blue_b);
                }

                // Same prompt rules as `initText`: title first, then description, then hidden.
                String title = paymodes.getTitle();
                if (!TextUtils.isEmpty(title) && title.trim().length() > 0) {
                    lepay_tv_prompt.setText(title);
                    lepay_tv_prompt.setVisibility(View.VISIBLE);
                } else {
                    String desc = paymodes.getDesc();
                    if (!TextUtils.isEmpty(desc)) {
                        lepay_tv_prompt.setText(desc);
                        lepay_tv_prompt.setVisibility(View.VISIBLE);
                    } else {
                        lepay_tv_prompt.setVisibility(View.GONE);
                    }
                }
                String subtitle = paymodes.getSubtitle();
                //lepay_tv_active
                if (!TextUtils.isEmpty(subtitle) && subtitle.trim().length() > 0) {
                    lepay_tv_active.setText(subtitle);
                    lepay_tv_active.setVisibility(View.VISIBLE);
                } else {
                    lepay_tv_active.setVisibility(View.GONE);
                }
            }
            return convertView;
        }
    }

    //read merchant_no from lepayinfo as context key
    void extraLepayInfo() {
        // Takes the `merchant_no` query value of `lepayinfo` as the context key. A missing key
        // yields whatever `keysToValues` returns for an absent entry.
        Map<String, String> stringStringMap = NetworkUtils.extractUrlMaps(lepayinfo);
        contextKey = NetworkUtils.keysToValues(stringStringMap, "merchant_no");
    }

    //timer get Order state
    //每3秒查询一次，超过10次判定失败
    void getOrderStateTimerTask(final String lepay_order_no, final String merchant_business_id, final String lepayPaymentNo, final boolean isShowWaitingFail) {
        // Each run first checks the counter, then issues one query and increments. After the first
        // query, runs with counts 0 through 10 query again, 11 delayed queries in all. The 12th
        // run sees 11 and reports failure, about 36 seconds after polling began plus request time.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                //call loop
                if (runCount > 10) {
                    // Hides the progress dialog before reporting failure; this path makes no other
                    // change to the dialog.
                    mProgressDialog.hide();
                    payResultState(null, HalfPayResultFragment.PayResultState.payFailt);
                    return;
                }
                validOrderState(lepay_order_no, merchant_business_id, lepayPaymentNo, isShowWaitingFail);
                // Incremented after the query is started but before its result arrives, because
                // `validOrderState` only starts an async request.
                runCount++;
            }
        };
        // Posted on the shared handler, so `onDestroy` cancels any poll still waiting.
        handler.postDelayed(task, 3000);
    }

    /**
     * 验证订单支付情况轮循调用
     *
     * @param lepay_order_no
     * @param merchant_business_id
     * @param lepayPaymentNo
     * @param isShowWaitingFail
     */
    void validOrderState(final String lepay_order_no, final String merchant_business_id, final String lepayPaymentNo, final boolean isShowWaitingFail) {
        // One async status query. A success shows the paid result, error code 2005 schedules
        // another query three seconds later, and any other outcome ends in failure.
        // `isShowWaitingFail` is only passed on to the next poll.
        cardPayHelper.queryOrderState(lepay_order_no, merchant_business_id, null, new TaskListener<Bundle>() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onFinish(TaskResult<Bundle> result) {
                // An OK result ends polling with the price as success text, whatever `runCount`
                // is.
                if (result.isOk()) {
                    payResultState(price, HalfPayResultFragment.PayResultState.paySuccess);
                } else {
                    Bundle bundle = result.getResult();
                    // The result bundle is read without a null check, so a non-OK result must
                    // carry a bundle.
                    boolean containsKey = bundle.containsKey(Result.ResultConstant.errorcode);
                    if (containsKey) {
                        // Only 2005 continues polling; for example, repeated 2005 responses keep
                        // the loop going until the counter limit in `getOrderStateTimerTask`.
                        if (bundle.getInt(Result.ResultConstant.errorcode) == 2005) {
                            getOrderStateTimerTask(lepay_order_no, merchant_business_id, lepayPaymentNo, isShowWaitingFail);
                        } else {
                            // Any other error code stops polling and shows the result description
                            // as the failure text.
                            payResultState(result.getDesc(), HalfPayResultFragment.PayResultState.payFailt);
                        }
                    } else {
                        // A failure without an error code is treated as final, with no retry.
                        payResultState(result.getDesc(), HalfPayResultFragment.PayResultState.payFailt);
                    }
                }
            }
        });
    }

    /**
     * 判断是否安装
     *
     * @param context
     * @param pageName
     * @return
     */
    public boolean isAppInstalled(Context context, String pageName) {
        // Walks the packages returned by the package manager with flags 0 and collects their
        // names.
        PackageManager pm = context.getPackageManager();
        int pageInfoFlags = 0;
        // The list comes from the package manager, so a package it does not return counts as not
        // installed.
        List<PackageInfo> packageInfos = pm.getInstalledPackages(pageInfoFlags);
        List<String> pageNameLists = new ArrayList<String>();
        if (null != packageInfos) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                pageNameLists.add(packageName);
            }
        }
        // Compared by exact name; `pageName` must be the full package name.
        return pageNameLists.contains(pageName);
    }

}
