/*
 * Builds the cashier screen as a list of payment rows and sends a row click to the matching
 * payment path: Alipay, WeChat, UnionPay, bound or new cards, phone bill or WeChat contract. Every
 * outcome goes back to the host HalfCashierAcitivity, which polls the order state or shows a
 * result page. onCreate stores the host, and onActivityCreated then builds the rows, the SDK
 * wrappers, their callbacks, the cancel listener and the card helper, in that order. Each row
 * carries its index in the sorted payment list as a tag. Click handlers, network callbacks, the
 * SMS countdown and the Alipay broadcast receiver share selectItemView, paymodes, sendby,
 * alipay_lepay_payment_no and price. Analytics calls use the trade area's visibility to tell the
 * first short list from the full list shown after the others row is tapped.
 */
package com.letv.lepaysdk.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePay;
import com.letv.lepaysdk.LePayAgnesManger;
import com.letv.lepaysdk.R;
import com.letv.lepaysdk.activity.HalfCashierAcitivity;
import com.letv.lepaysdk.activity.PhoneBillPayPreActivity;
import com.letv.lepaysdk.activity.OldCreditCardPayActivity;
import com.letv.lepaysdk.activity.OldDebitCardPayActivity;
import com.letv.lepaysdk.activity.ProtocolActivity;
import com.letv.lepaysdk.alipay.AliPay;
import com.letv.lepaysdk.alipay.AliPayCallback;
import com.letv.lepaysdk.alipay.AliPayCallbackV2;
import com.letv.lepaysdk.alipay.AliPayResult;
import com.letv.lepaysdk.alipay.AliPayResultV2;
import com.letv.lepaysdk.callback.PayResultCallBack;
import com.letv.lepaysdk.callback.RefreshDataCallback;
import com.letv.lepaysdk.callback.WXQuikPayCallback;
import com.letv.lepaysdk.constants.ChannelIds;
import com.letv.lepaysdk.model.PayCard;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.LePaySDKException;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.AppUtils;
import com.letv.lepaysdk.utils.BitmapUtils;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.StringUtil;
import com.letv.lepaysdk.utils.ThreadUtil;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.ClearEditText;
import com.letv.lepaysdk.view.LePayCustomDialog;
import com.letv.lepaysdk.view.MProgressDialog;
import com.letv.lepaysdk.view.SelectDialog;
import com.letv.lepaysdk.wxpay.WXPay;
import com.letv.lepaysdk.wxpay.WXPayCallback;
import com.letv.tracker2.enums.EventType;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.unionpay.UPPayAssistEx;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.Comparator;
import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Extends BaseFragment, from which mTradeInfo, config, contextKey, mNetworkManager,
 * mLayoutInflater, paymodes and findViewById are used without being declared here.
 */
public class HalfCNCashierFragment extends BaseFragment {

    private TextView lepay_actionbar_main_title;
    private TextView lepay_cashier_moeny;
    private TextView lepay_cashier_trade_no;
    /**
     * Receives one inflated row per supported payment mode, plus the optional others row. It is
     * cleared and refilled when switching to the full list.
     */
    private LinearLayout lepay_cashier_paytype_list;
    /**
     * Its visibility also serves as a mode flag. It is VISIBLE while the batch list built by
     * createViews(true) is shown and GONE after createViews(false), and the cancel button and
     * onDestroy read it to pick the analytics tag.
     */
    private LinearLayout lepay_cashier_trade_area;
    private LinearLayout lepay_ll_cancel;
    /**
     * Shown only when the trade is a continuous monthly subscription, i.e. isContinuousmonth
     * equals "1"; see initViewText.
     */
    private LinearLayout lepay_ll_isContinuousmonth;
    private TextView lepay_tv_pay_protocol;

    private AliPay mAliPay;
    private WXPay mWxPay;

    /**
     * Set from lepay_payment_no in alipayWxPay responses, including the SMS-confirm error case.
     * The broadcast receiver, the waiting dialog and the quick-pay polls use it to query the
     * order.
     */
    private String alipay_lepay_payment_no;// 支付单号
    /**
     * Amount shown on screen and passed to every success and polling call. It starts as "0", is
     * replaced by the trade price in onActivityCreated and may be replaced by an auto-renew price
     * in createViews.
     */
    private String price = "0";
    /**
     * Auto-renew price of a phone-bill mode, reported as the paid amount when a launched screen
     * returns result code 19.
     */
    private String autorenew_price = "0";
    /**
     * Filled in initViewText and read by onActivityResult and onResume; onItemSelectedClick and
     * several callbacks use same-named locals instead.
     */
    private String merchant_business_id;//商家自定订单号
    /**
     * Assigned only from the WeChat contract response in wxQianyue; onResume and onActivityResult
     * read it when polling.
     */
    private String lepay_order_no;
    /**
     * Query channel from the WeChat contract response, passed to the order poll in onResume.
     */
    private String query_channel;
    private String lepay_all_currency;
    private View hasSendMesageItemView;//获取验证码的item，如不为null，可认为已经发送了验证码
    /**
     * Row last clicked in the list. Its Integer tag indexes the sorted payment list and its edit
     * field holds the typed SMS code, so checkCode and the bound-card paths expect a row to have
     * been clicked first.
     */
    private View selectItemView;
    private RelativeLayout lepay_rl_paymoney;
    /**
     * 60-second countdown started after an SMS code is sent; cancelled in onDestroy.
     */
    private MessageCountTimer mMessageTimer;

    /**
     * Host activity, cast once in onCreate; its polling, result and panel methods receive every
     * payment outcome from this fragment.
     */
    private HalfCashierAcitivity context;
    private MProgressDialog mProgressDialog;
    /**
     * One receiver instance for the Alipay contract broadcast. It is registered before each
     * contract payment and unregisters itself after a broadcast, which is why each unregister call
     * here sits in try/catch.
     */
    private MyBroadcastReciver myBroadcastReciver = new MyBroadcastReciver();
    /**
     * Created in initCardPayHelper from the host and contextKey; used to send SMS codes, verify
     * them and submit bound-card payments.
     */
    CardPayHelper payHelper;
    /**
     * Kept from checkCode and passed to both queryVerifyCode and pay, so a code must be requested
     * before a bound-card payment can go through.
     */
    private String sendby;// 获取验证码后返回的状态

    /**
     * Inflates one row per mode that ChannelIds.isSupportHalf accepts, wires its clicks, loads its
     * icons off the UI thread and appends it. With batchPay true, visibility goes by raw list
     * index. With five modes, indices 0 and 1 show, 2 to 4 are hidden and an others row is
     * appended. With exactly three modes, all three show and no others row appears. With batchPay
     * false, every supported row shows and the trade area is hidden.
     */
    private void createViews(boolean batchPay) {
        lepay_all_currency = getString(ResourceUtil.getStringResource(context, "lepay_all_currency"));
        // Sorted in place, so the Integer tags set below match the positions that
        // onItemSelectedClick and createGetVerifyCodeParams later read from the same list.
        List<Paymodes> paylist = displayPaymodesList();
        int size = paylist.size();
        LOG.logD("size: " + size);
        // Set only for rows at index 3 or more, so only such a row decides whether the others row
        // is appended.
        boolean totalHide = false;//是否有被隐藏的支付方式
        for (int index = 0; index < size; index++) {
            Paymodes paymodes = paylist.get(index);
            // An unsupported mode gets no row, but index still advances, so tags may skip numbers
            // while always staying equal to the list position.
            if (ChannelIds.isSupportHalf(paymodes.getChannel_id())) {
                View inflate = mLayoutInflater.inflate(ResourceUtil.getLayoutResource(context, "lepay_cashier_paychannel_listitem"), lepay_cashier_paytype_list, false);
                final ImageView icon = (ImageView) inflate.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_icon"));
                TextView title = (TextView) inflate.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_title"));
                TextView tvNo = (TextView) inflate.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_cardno"));
                TextView desc = (TextView) inflate.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_desc"));
                CheckBox checkbox = (CheckBox) inflate.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_checkbox"));
                ImageView imgChoose = (ImageView) inflate.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_img"));
                // The row shows the selection image instead of the checkbox; the hidden checkbox
                // only carries the tag and checked state set below.
                imgChoose.setVisibility(View.VISIBLE);
                checkbox.setVisibility(View.GONE);
                final ImageView nameIcon = inflate.findViewById(R.id.nameIcon);
                // Only channel 115 rows show the small badge that is loaded from getCard_url
                // below.
                if ("115".equals(paymodes.getChannel_id())) {
                    nameIcon.setVisibility(View.VISIBLE);
                } else {
                    nameIcon.setVisibility(View.GONE);
                }
                final String pay_type = paymodes.getPay_type();
                // Rows of pay type 3 (bound card) or 177 (UnionPay quick) show the reserved phone
                // number as formatted by StringUtil.dealPhoneNo.
                if ("3".equals(pay_type) || "177".equals(pay_type)) {
                    TextView tv = inflate.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_sendMessage_tips2"));
                    String phoneno = paymodes.getPhone_no();
                    phoneno = StringUtil.dealPhoneNo(phoneno);
                    tv.setText(phoneno);
                }
                Button bt_checkcode = (Button) inflate.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_bt_checkcode"));
                bt_checkcode.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // hasSendMesageItemView stays set from a successful code request until the
                        // countdown finishes. This therefore blocks any second request within
                        // those 60 seconds, even from a different row.
                        if (hasSendMesageItemView != null) {
                            ToastUtils.makeText(context, "验证码获取频繁，请稍后再试");
                        } else {
                            checkCode();
                        }

                    }

                });
                checkbox.setChecked(false);
                checkbox.setBackgroundResource(ResourceUtil.getDrawableResource(context, "lepay_icon_extension"));
                // The row root and its inner layout both carry the index. findViewWithTag in the
                // click handler returns the root, because a view checks its own tag before its
                // children.
                inflate.setTag(index);
                checkbox.setTag(false);
                inflate.setVisibility(View.VISIBLE);

                RelativeLayout lepay_cashier_paytype_layout = (RelativeLayout) inflate.findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_paytype_layout"));
                lepay_cashier_paytype_layout.setTag(index);
                lepay_cashier_paytype_layout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Reads the index from the clicked inner layout, then resolves the row
                        // root with the same tag, so selectItemView is the whole row.
                        position = (int) v.getTag();
                        selectItemView = lepay_cashier_paytype_list.findViewWithTag(position);
                        int childCount = lepay_cashier_paytype_list.getChildCount();

                        // Resets every row to white before tinting the chosen one, so only one row
                        // looks selected.
                        for (int childAt = 0; childAt < childCount; childAt++) {
                            lepay_cashier_paytype_list.getChildAt(childAt).setBackgroundColor(Color.parseColor("#ffffff"));
                        }
                        selectItemView.setBackgroundDrawable(null);
                        selectItemView.setBackgroundColor(Color.parseColor("#0A000000"));
                        // The row root is made unclickable and a Handler re-enables it 1500 ms
                        // later.
                        selectItemView.setClickable(false);
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                selectItemView.setClickable(true);
                            }
                        }, 1500);

                        Map<String, String> click_payTypeList_params = new HashMap<>();
                        click_payTypeList_params.put("paymentchanel_id", pay_type);
                        click_payTypeList_params.put("paymentchanel_name", paymodes.getName());
                        // The analytics tag follows the list mode: "6.0" for the initial batch
                        // list and "7.0" for the full list.
                        if (batchPay) {
                            LePayAgnesManger.getInstance().addClick_payTypelist("6.0", click_payTypeList_params);
                        } else {
                            LePayAgnesManger.getInstance().addClick_payTypelist("7.0", click_payTypeList_params);
                        }

                        // Dispatches on the clicked index; onItemSelectedClick also stores the
                        // chosen mode in the paymodes field.
                        onItemSelectedClick(position);
                    }
                });

                // Icons load off the UI thread: 40x40 for the channel icon and 20x20 for the card
                // badge.
                ThreadUtil.exec(new Runnable() {

                    @Override
                    public void run() {
                        BitmapUtils.loadBitmap(mNetworkManager, context, paymodes.getIcon_url(), 40, 40, icon);
                        BitmapUtils.loadBitmap(mNetworkManager, context, paymodes.getCard_url(), 20, 20, nameIcon);
                    }
                });

                String type = paymodes.getPay_type();
                String name = paymodes.getName();
                // For example, the name "Card 1234" shows "Card" as the title and "1234" as the
                // card number; an empty name leaves both views unchanged.
                if ("4".equals(type)) {// 名称以空格分为标题和卡号
                    if (!TextUtils.isEmpty(name)) {
                        String[] split = name.split(" ");
                        title.setText(split[0]);
                        tvNo.setText(split[1]);
                        tvNo.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (TextUtils.isEmpty(name)) {
                        name = "";
                    }
                    title.setText(name);
                    tvNo.setVisibility(View.GONE);
                }

                String des = paymodes.getTitle();
                // Falls back to getDesc when the title is null, empty or only whitespace.
                if (TextUtils.isEmpty(des) || des.trim().length() <= 0) {
                    des = paymodes.getDesc();
                }
                desc.setText(des);
                // Every branch sets the checkbox tag to true, overwriting the false set above; the
                // branches differ only in visibility and totalHide.
                if (batchPay && index >= 3) {
                    inflate.setVisibility(View.GONE);
                    checkbox.setTag(true);
                    totalHide = true;
                } else if (batchPay && index == 2 && size > 3) {
                    inflate.setVisibility(View.GONE);
                    checkbox.setTag(true);
                } else if (batchPay && index == 2 && size == 3) {
                    inflate.setVisibility(View.VISIBLE);
                    checkbox.setTag(true);
                } else {
                    inflate.setVisibility(View.VISIBLE);
                    checkbox.setTag(true);
                }

                lepay_cashier_paytype_list.addView(inflate);
            }

        }

        // The checkbox comes from the first added row, while the pay type and price below come
        // from paylist.get(0), the first sorted mode.
        int childCount = lepay_cashier_paytype_list.getChildCount();
        if (childCount > 0) {
            CheckBox childcheckbox = (CheckBox) lepay_cashier_paytype_list.getChildAt(0).findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_paychannel_item_checkbox"));
            Paymodes paymodes = paylist.get(0);
            // A first mode of pay type 3 starts unchecked with the unchecked drawable; any other
            // first mode starts checked.
            if (paymodes.getPay_type().equals("3")) {
                childcheckbox.setChecked(false);
                childcheckbox.setBackgroundResource(ResourceUtil.getDrawableResource(context, "lepay_checkbox_unchecked"));
            } else {
                childcheckbox.setChecked(true);
            }
            String isContinuousmonth = mTradeInfo.getIsContinuousmonth();
            // For a monthly subscription whose first mode is phone bill (368 or 369), price
            // becomes that mode's auto-renew price, or the trade price if that is empty. For
            // example, an auto-renew price of "15" shows the currency text followed by 15 and
            // makes later success calls report "15".
            if (isContinuousmonth != null && isContinuousmonth.equals("1") && (paymodes.getPay_type().equals("368")|| "369".equals(paymodes.getPay_type()))) {
                autorenew_price = paymodes.getAutorenew_price();
                this.price = TextUtils.isEmpty(autorenew_price) ? mTradeInfo.getPrice() : autorenew_price;
                lepay_cashier_moeny.setText(lepay_all_currency + price);
            } else {
                // Otherwise the current price is shown, or "0" when it is null or empty.
                lepay_cashier_moeny.setText(lepay_all_currency + (!TextUtils.isEmpty(price) ? price : "0"));
            }
        }

        // The others row is added last and has a Boolean tag, so findViewWithTag with an Integer
        // index never returns it.
        if (totalHide == true) {
            lepay_cashier_trade_area.setVisibility(View.VISIBLE);

            View inflateOthersView = inflaterOthersView();
            lepay_cashier_paytype_list.addView(inflateOthersView);
        } else {
            if (batchPay) {
                lepay_cashier_trade_area.setVisibility(View.VISIBLE);
            } else {
                lepay_cashier_trade_area.setVisibility(View.GONE);
            }
        }
    }

    // 对paymodes排序
    public static class PaymodesComparator implements Comparator<Paymodes> {

        /**
         * Negating compareTo sorts by getDisplay in descending order; for example, displays 1, 3,
         * 2 come out as 3, 2, 1.
         */
        @Override
        public int compare(Paymodes lhs, Paymodes rhs) {
            return -lhs.getDisplay().compareTo(rhs.getDisplay());
        }

    }

    /**
     * Index of the last clicked row in the sorted list; 0 until a row is clicked.
     */
    int position = 0;

    /**
     * Sorts mTradeInfo's list in place and returns that same list object, so callers index one
     * shared order.
     */
    private List<Paymodes> displayPaymodesList() {
        List<Paymodes> paylist = this.mTradeInfo.getPaylist();
        Collections.sort(paylist, new PaymodesComparator());

        return paylist;
    }

    /**
     * Builds the others row shown under the short list. Tapping it logs a start event under "7.0"
     * and the click under "6.0", sets the title and rebuilds the full list through
     * createViews(false). That call hides the trade area, which switches later analytics to the
     * full-list tag.
     */
    private View inflaterOthersView() {

        View others = View.inflate(context, ResourceUtil.getLayoutResource(context, "lepay_cashier_paychannel_other"), null);
        final ImageView icon = (ImageView) others.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_icon"));
        TextView title = (TextView) others.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_title"));
        ImageView imgChoose = (ImageView) others.findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_paytype_other_selector_icon"));
        imgChoose.setImageResource(ResourceUtil.getDrawableResource(context, "lepay_icon_extension"));

        icon.setImageResource(ResourceUtil.getDrawableResource(context, "lepay_icon_more"));

        title.setText(ResourceUtil.getStringResource(context, "lepay_ohters_paytype"));
        final String multText = title.getText().toString();

        others.setTag(false);
        others.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LePayAgnesManger.getInstance().addAc("7.0", EventType.acStart);
                Map<String, String> click_payTypeList_params = new HashMap<>();
                click_payTypeList_params.put("button_id", "0");
                click_payTypeList_params.put("button_name", multText);
                LePayAgnesManger.getInstance().addClick_payTypelist("6.0", click_payTypeList_params);

                if (!TextUtils.isEmpty(config.lepaymentCenterTitle)) {
                    lepay_actionbar_main_title.setText(config.lepaymentCenterTitle);
                } else {
                    lepay_actionbar_main_title.setText("选择支付方式");
                }
                // Clearing first keeps rows from being duplicated, since createViews only appends.
                lepay_cashier_paytype_list.removeAllViews();
                createViews(false);
            }
        });

        return others;
    }

    // ----------------------------------------------支付方式
    private void initPayType() {
        // Both wrappers must exist before payCallBacks attaches their callbacks.
        mAliPay = new AliPay();
        mWxPay = WXPay.getInstance(getActivity());
    }

    /**
     * Sets the title (the config override or the default string), the merchant number and the
     * subscription row, and fills the merchant_business_id field.
     */
    private void initViewText() {
        if (!TextUtils.isEmpty(config.lepaymentCenterTitle)) {
            lepay_actionbar_main_title.setText(config.lepaymentCenterTitle);
        } else {
            lepay_actionbar_main_title.setText(getString(ResourceUtil.getStringResource(context, "lepay_leshi_pay")));
        }

        String merchantNo = mTradeInfo.getMerchant_no();
        lepay_cashier_trade_no.setText(TextUtils.isEmpty(merchantNo) ? "" : merchantNo);
        merchant_business_id = mTradeInfo.getMerchant_business_id();
        String isContinuousmonth = mTradeInfo.getIsContinuousmonth();
        if ("1".equals(isContinuousmonth)) {
            lepay_ll_isContinuousmonth.setVisibility(View.VISIBLE);
        } else {
            lepay_ll_isContinuousmonth.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lepay_rl_paymoney.getLayoutParams();
        }
    }

    /**
     * Chooses a payment path by pay type first and channel id second, in the order written, and
     * the first match wins. For example, a mode of pay type 2 goes to alipayWxPay even if its
     * channel is 56. Each path launches an activity, a client SDK or a network request whose
     * result reaches the host's loopOrderState or payResultState.
     */
    private void onItemSelectedClick(int position) {
        LOG.logD("onItemSelectedClick position: " + position);
        // -1 is treated as no selection; row clicks always pass a real index.
        if (position == -1) {
            Toast.makeText(context, "请选择支付类型", Toast.LENGTH_SHORT).show();
            return;
        }
        // These locals shadow the same-named fields and are read fresh from the trade info on each
        // click.
        String lepay_order_no = mTradeInfo.getLepay_order_no();
        String merchant_business_id = mTradeInfo.getMerchant_business_id();
        // Assigns the inherited paymodes field, which queryVerifyCode later reads for the channel
        // id.
        paymodes = (Paymodes) mTradeInfo.getPaylist().get(position);

        String pay_type = paymodes.getPay_type();
        String channel_id = paymodes.getChannel_id();

        // For a bound card, card type 2 goes to onPay; any other card type needs the SMS code
        // typed into the selected row.
        if ("3".equals(pay_type)) {//绑定卡
            if ("2".equals(paymodes.getCard_type())) {
                onPay();
            } else {
                toBindedCoardPay(paymodes);
            }
        } else if ("31".equals(pay_type)) {//新增信用卡支付
            toCreditCardPay(paymodes);
        } else if ("32".equals(pay_type)) {//新增借记卡支付
            toDeditCardPay(paymodes);
        } else if ("33".equals(pay_type)) {
            // 不处理
        } else if ("368".equals(pay_type) || "369".equals(pay_type)) {//话费支付
            // Stored before launching, so onActivityResult can report this price when result code
            // 19 comes back.
            autorenew_price = paymodes.getAutorenew_price();
            toPhoneBillPrePay(paymodes);
        } else if (ChannelIds.isAliPay(channel_id)) {//支付宝
            if (ChannelIds.isAliQuick(channel_id)) {//支付宝快捷
                quikePay(paymodes, lepay_order_no, merchant_business_id);
            } else {
                alipayWxPay(paymodes, lepay_order_no, merchant_business_id);
            }
        } else if ("2".equals(pay_type)) {//微信
            alipayWxPay(paymodes, lepay_order_no, merchant_business_id);
        } else if ("4".equals(pay_type)) {
            toHBZFPay(paymodes);
        } else if ("115".equals(pay_type)) {//银联
            alipayWxPay(paymodes, lepay_order_no, merchant_business_id);
        } else if ("56".equals(channel_id)) {//微信签约
            wxQianyue(channel_id, lepay_order_no, merchant_business_id);
        } else if ("57".equals(channel_id)) {//快捷支付
            quikePay(paymodes, lepay_order_no, merchant_business_id);
        } else if ("178".equals(pay_type)) {//银联绑定
            onUPPayBind(paymodes);
        } else if ("177".equals(pay_type)) {//银联快捷
            onUPPayQuick(paymodes);
        } else {
            // A mode that matches no branch only gets a not-supported toast.
            ToastUtils.makeText(getActivity(), getString(ResourceUtil.getStringResource(getActivity(), "lepay_activity_nonsupport_paymode")));
            LOG.logI("执行其他");
        }
    }

    /**
     * Attaches result handlers to the Alipay and WeChat wrappers once, in onActivityCreated; every
     * later payment through those wrappers reports here.
     */
    private void payCallBacks() {

        mAliPay.setAliPayCallbackV2(new AliPayCallbackV2() {

            @Override
            public void aliPayCallbackV2(Map<String, String> map) {
                AliPayResultV2 result = new AliPayResultV2(map);
                String resultState = result.getResultStatus();
                String content = result.getResult();

                // Status "9000" polls the order with the trade's order number and the current
                // price. "4000" only shows a not-installed toast and leaves the cashier open, and
                // any other status shows the failure page with the returned content.
                if (TextUtils.equals(resultState, "9000")) {//成功
                    String lepay_paymentno = mTradeInfo.getLepay_order_no();
                    String merchant_business_id = mTradeInfo.getMerchant_business_id();
                    context.loopOrderState(lepay_paymentno, merchant_business_id, null, false, price, null);
                } else if (TextUtils.equals(resultState, "4000")) {
                    ToastUtils.makeText(context, "支付宝钱包未安装，请下载安装！");
                } else {//失败
                    context.payResultState(content, HalfPayResultFragment.PayResultState.payFailt);
                }
            }
        });

        // Same status handling as above, except that the status is parsed from resultInfo by
        // AliPayResult.
        mAliPay.setAliPayCallback(new AliPayCallback() {

            @Override
            public void aliPayCalledBack(String resultInfo) {
                LOG.logI("支付宝" + resultInfo);
                AliPayResult result = new AliPayResult(getActivity(), resultInfo);
                String resultState = result.getStaus();
                if (TextUtils.equals(resultState, "9000")) {//成功
                    String lepay_paymentno = mTradeInfo.getLepay_order_no();
                    String merchant_business_id = mTradeInfo.getMerchant_business_id();
                    context.loopOrderState(lepay_paymentno, merchant_business_id, null, false, price, null);
                } else if (TextUtils.equals(resultState, "4000")) {
                    ToastUtils.makeText(context, "支付宝钱包未安装，请下载安装！");
                } else {//失败
                    String content = result.getResult();
                    context.payResultState(content, HalfPayResultFragment.PayResultState.payFailt);
                }
            }
        });

        mWxPay.setCallback(new WXPayCallback() {

            @Override
            public void wxPayCallback(BaseResp resp) {
                // A WeChat failure shows the SDK's error text, or "支付失败" when that is empty.
                // Success is reported directly with the current price, without polling.
                if (resp.errCode != BaseResp.ErrCode.ERR_OK) {//支付失败
                    String errStr = TextUtils.isEmpty(resp.errStr) ? "支付失败" : resp.errStr;
                    context.payResultState(errStr, HalfPayResultFragment.PayResultState.payFailt);
                } else {//成功
                    context.hasShowPaySuccess(contextKey, ELePayState.OK, price, null);
                }
            }
        });
    }

    /**
     * Builds a SelectDialog whose confirm button dismisses it and starts alipayWxPay with the
     * captured mode and ids; cancel only dismisses it.
     */
    private void quikePay(final Paymodes paymodes, final String lepay_order_no, final String merchant_business_id) {
        final SelectDialog selectDialog = new SelectDialog(getActivity());
        selectDialog.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectDialog.dismiss();
            }
        });
        selectDialog.setPositiveButton("确认", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectDialog.dismiss();
                alipayWxPay(paymodes, lepay_order_no, merchant_business_id);
            }
        });
    }

    /**
     * 绑定支付
     *
     * @param verifyCode
     * @param ddVertifyCode
     */
    void bindeCardPay(Paymodes paymodes, String verifyCode, String ddVertifyCode) {
        // Shows the host's waiting panel before the asynchronous code check, so it stays up
        // through queryVerifyCode and validPayOk; both failure paths hide it again.
        String lepay_order_no = this.mTradeInfo.getLepay_order_no();
        String merchant_business_id = this.mTradeInfo.getMerchant_business_id();

        String phone_no = paymodes.getPhone_no();
        context.visablePanel(true);
        queryVerifyCode(lepay_order_no, merchant_business_id, phone_no, verifyCode, ddVertifyCode);
    }

    /**
     * 检查获取验证码
     */
    void checkCode() {
        // Builds parameters from the selected row and shows the progress dialog. On success it
        // records that row as having a pending code, starts the 60 s countdown and keeps sendby
        // for the payment calls; on failure it toasts the description.
        PayCard createGetVerifyCodeParams = createGetVerifyCodeParams();
        mProgressDialog.show();
        payHelper.checkCode(createGetVerifyCodeParams, new TaskListener<String>() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onFinish(TaskResult<String> result) {
                mProgressDialog.hide();
                if (result.isOk()) {
                    hasSendMesageItemView = selectItemView;
                    startTimer();
                    sendby = result.getResult();
                } else {
                    ToastUtils.makeText(context, result.getDesc());
                }
            }
        });
    }

    /**
     * 给获取验证码建参数
     *
     * @return
     */
    PayCard createGetVerifyCodeParams() {
        // Looks up the mode by the selected row's Integer tag in the re-sorted list, so the index
        // stored at inflation resolves to the same mode; change is set to "1" here.
        List<Paymodes> paylist = displayPaymodesList();
        int indexTag = (int) selectItemView.getTag();
        Paymodes paymodes = paylist.get(indexTag);

        String input_no = paymodes.getCard_no();
        String phone = paymodes.getPhone_no();
        String bindid = paymodes.getBind_id();
        String lepay_order_no = mTradeInfo.getLepay_order_no();
        String merchant_business_id = mTradeInfo.getMerchant_business_id();
        PayCard payCard = new PayCard();
        payCard.setLepay_order_no(lepay_order_no);
        payCard.setMerchant_business_id(merchant_business_id);
        payCard.setCardno(input_no);
        payCard.setPhone(phone);
        payCard.setBind_id(bindid);
        payCard.setChannel_id(paymodes.getChannel_id());
        payCard.setChange("1");
        return payCard;
    }

    @Override
    public void initView() {
        super.initView();
        // Binds each view by its resource name through ResourceUtil. The protocol link opens
        // ProtocolActivity with a fixed title and a fixed page address.
        lepay_actionbar_main_title = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_actionbar_main_title"));
        lepay_cashier_moeny = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_moeny"));
        lepay_cashier_trade_no = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_trade_no"));
        lepay_cashier_paytype_list = (LinearLayout) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_paytype_list"));
        lepay_cashier_trade_area = (LinearLayout) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_trade_area"));
        lepay_ll_cancel = (LinearLayout) findViewById(ResourceUtil.getIdResource(context, "lepay_ll_cancel"));
        lepay_ll_isContinuousmonth = (LinearLayout) findViewById(ResourceUtil.getIdResource(context, "lepay_ll_isContinuousmonth"));
        lepay_rl_paymoney = (RelativeLayout) findViewById(ResourceUtil.getIdResource(context, "lepay_rl_paymoney"));
        lepay_tv_pay_protocol = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_tv_pay_protocol"));
        lepay_tv_pay_protocol.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, ProtocolActivity.class);
                intent.putExtra("title", "连续包月服务协议");
                intent.putExtra("key_url", "http://protocol.example/compile/view?tid=444&ENTITYID=1003155020&view=2&filter=noad");
                startActivity(intent);
            }
        });
        // Created here and dismissed in onDestroy; checkCode shows and hides it.
        mProgressDialog = new MProgressDialog(context);
    }

    /**
     * Order matters here. price must be set before createViews shows it, and createViews may then
     * replace it with an auto-renew price. The SDK wrappers must exist before payCallBacks. The
     * list starts in batch mode.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mTradeInfo != null) {
            price = mTradeInfo.getPrice();
        }
        LOG.logD("onActivityCreated");
        createViews(true);
        initPayType();
        initViewText();
        payCallBacks();
        setlistener();
        initCardPayHelper();
    }

    /**
     * Receives results for requests started on this fragment, such as code 9 from
     * toPhoneBillPrePay. Result code 19 reports the auto-renew price, and request code 85 with
     * RESULT_OK polls the order. Any other RESULT_OK reports success with the current price, and
     * other result codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOG.logD("onActivityResult resultCode: " + resultCode + " requestCode:" + requestCode);
        if (resultCode == Activity.RESULT_OK || resultCode == 19) {
            if (resultCode == 19) {//自动续期
                context.hasShowPaySuccess(contextKey, ELePayState.OK, autorenew_price, null);
            } else if (requestCode == 85) {
                context.loopOrderState(lepay_order_no, merchant_business_id, null, false, price, null);
            } else {//成功
                context.hasShowPaySuccess(contextKey, ELePayState.OK, price, null);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means the fragment only runs inside HalfCashierAcitivity; any other host throws
        // ClassCastException here.
        this.context = (HalfCashierAcitivity) getActivity();
    }

    /**
     * Ends the analytics session under the tag for the current list mode and stops the countdown
     * so its callbacks no longer touch views. Unregistering the receiver can throw when it was
     * never registered or has already unregistered itself, so that exception is caught.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LOG.logD("onDestroy");
        if (lepay_cashier_trade_area.getVisibility() == View.GONE) {
            LePayAgnesManger.getInstance().addAc("7.0", EventType.acEnd);
        } else {
            LePayAgnesManger.getInstance().addAc("6.0", EventType.acEnd);
        }

        if (this.mMessageTimer != null) {
            mMessageTimer.cancel();
        }
        mProgressDialog.dismiss();
        try {
            context.unregisterReceiver(myBroadcastReciver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by the WeChat contract callback and consumed once in onResume, so the order is polled a
     * single time after returning from WeChat.
     */
    private boolean hasWxCallback = false;

    @Override
    public void onResume() {
        super.onResume();
        LOG.logD("onResume");
        LePayAgnesManger.getInstance().addAc("6.0", EventType.acStart);

        // The flag is reset before polling so a later resume does not poll again; onRePay asks the
        // host to reload through refreshDataCallback when one is set.
        if (hasWxCallback) {
            hasWxCallback = false;
            context.loopOrderState(lepay_order_no, merchant_business_id, query_channel,
                    false, price, new PayResultCallBack() {
                        @Override
                        public void onRePay() {

                            LOG.logD("onRePay()");
                            if (refreshDataCallback != null) {
                                refreshDataCallback.onRefresh(true);
                            }
                        }
                    }, 4);
        }
    }

    /**
     * UnionPay binding is handled entirely by the host activity.
     */
    void onUPPayBind(Paymodes paymodes) {
        ((HalfCashierAcitivity) getActivity()).goToUPPayBind(paymodes);
    }

    /**
     * UnionPay quick payment is handled entirely by the host activity.
     */
    void onUPPayQuick(Paymodes paymodes) {
        ((HalfCashierAcitivity) getActivity()).goToUPPayQuick(paymodes);
    }

    /**
     * Shown when an SMS-confirmation payment returns error 1033. It has no close button and
     * ignores outside touches, so the user leaves it only through its button, which polls with
     * alipay_lepay_payment_no and the fourth argument true.
     */
    public void showWaitingDialog() {

        View contentView = View.inflate(context, ResourceUtil.getLayoutResource(context, "lepay_pay_waiting"), null);

        TextView tv_state = contentView.findViewById(ResourceUtil.getIdResource(context, "lepay_tv_state"));
        TextView tv_desStat = contentView.findViewById(ResourceUtil.getIdResource(context, "lepay_tv_stateDes"));
        TextView tv_ok = contentView.findViewById(ResourceUtil.getIdResource(context, "lepay_tv_ok"));

        tv_state.setText("您将收到一条确认支付短信，\n请回复验证码完成支付！");
        tv_desStat.setText("支付前请不要关闭窗口");
        tv_ok.setText("查看支付结果");
        LePayCustomDialog.Builder builder = new LePayCustomDialog.Builder(context);
        builder.setContentView(contentView);
        final LePayCustomDialog lePayCustomDialog = builder.create();
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lePayCustomDialog.dismiss();

                String merchant_business_id = mTradeInfo.getMerchant_business_id();
                context.loopOrderState(alipay_lepay_payment_no, merchant_business_id, null, true, price, null);
            }
        });

        builder.hideCloseButton();
        lePayCustomDialog.setCanceledOnTouchOutside(false);
        builder.getTv_Title().setVisibility(View.GONE);
        lePayCustomDialog.show();
    }

    /**
     * 获取验证码计时器
     */
    void startTimer() {
        // Runs for 60 000 ms with a tick every 1 000 ms, so the button counts down one second per
        // tick.
        mMessageTimer = new MessageCountTimer(60 * 1000, 1 * 1000);
        mMessageTimer.start();
    }

    /**
     * Reads the code from the selected row's edit field and sends it as verifyCode; an empty field
     * only shows a toast.
     */
    void toBindedCoardPay(Paymodes paymodes) {
        ClearEditText lepay_paychannel_item_edit = (ClearEditText) selectItemView.findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_paychannel_item_edit"));
        String verifyCode = lepay_paychannel_item_edit.getText().toString();
        if (verifyCode.length() == 0) {
            ToastUtils.makeText(context, "请输入验证码");
            return;
        }
        bindeCardPay(paymodes, verifyCode, null);
    }

    /**
     * Same as toBindedCoardPay, except the code is passed as the second code argument,
     * ddVertifyCode.
     */
    void toBindedunPay(Paymodes paymodes) {
        ClearEditText lepay_paychannel_item_edit = (ClearEditText) selectItemView.findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_paychannel_item_edit"));
        String verifyCode = lepay_paychannel_item_edit.getText().toString();
        if (verifyCode.length() == 0) {
            ToastUtils.makeText(context, "请输入验证码");
            return;
        }
        bindeCardPay(paymodes, null, verifyCode);
    }

    /**
     * 去信用卡支付
     */
    void toCreditCardPay(Paymodes paymodes) {
        // the card pay screen; it asks for the card number itself
        Intent intent = new Intent(context, OldCreditCardPayActivity.class);
        intent.putExtra("PaymodesTAG", paymodes);
        intent.putExtra("TradeinfoTAG", mTradeInfo);
        intent.putExtra("lepay_context", contextKey);
        // Started through the host activity with request code 2, not through this fragment's own
        // startActivityForResult.
        getActivity().startActivityForResult(intent, 2);
    }

    /**
     * 去借记卡支付
     */
    void toDeditCardPay(Paymodes paymodes) {
        // the card pay screen; it asks for the card number itself
        Intent intent = new Intent(context, OldDebitCardPayActivity.class);
        intent.putExtra("PaymodesTAG", paymodes);
        intent.putExtra("TradeinfoTAG", mTradeInfo);
        intent.putExtra("lepay_context", contextKey);
        // Started through the host activity with request code 3, like the credit-card screen.
        getActivity().startActivityForResult(intent, 3);
    }

    /**
     * Opens the container screen for pay type 4 with the mode, trade info and context key, through
     * the host activity with request code 5.
     */
    void toHBZFPay(Paymodes paymodes) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra("PaymodesTAG", paymodes);
        intent.putExtra("TradeinfoTAG", mTradeInfo);
        intent.putExtra("PayTypeTAG", "4");
        intent.putExtra("lepay_context", contextKey);
        getActivity().startActivityForResult(intent, 5);
    }

    /**
     * 验证码的计时器
     */
    private class MessageCountTimer extends CountDownTimer {
        /**
         * Drives the SMS button of hasSendMesageItemView. Each tick greys out and disables the
         * button and shows the seconds left, and finishing restores the button and clears
         * hasSendMesageItemView so a new code can be requested.
         */
        public MessageCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Any exception from the view lookups is printed and otherwise ignored.
            try {
                Button bFinish = hasSendMesageItemView.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_bt_checkcode"));
                bFinish.setEnabled(true);
                bFinish.setClickable(true);
                bFinish.setText(ResourceUtil.getStringResource(context, "lepay_creditCards_getcheckcode"));
                bFinish.setBackgroundResource(ResourceUtil.getDrawableResource(context, "lepay_count_sms"));

                TextView sendMsegTip1 = hasSendMesageItemView.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_sendMessage_tips1"));
                sendMsegTip1.setText("请向手机");

                TextView sendMsegTip2 = hasSendMesageItemView.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_sendMessage_tips3"));
                sendMsegTip2.setText("发送短信，点击获取验证码");
                // Clearing this lets the button's click check in createViews send a new request.
                hasSendMesageItemView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTick(long arg0) {
            try {
                Button bCheck = hasSendMesageItemView.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_bt_checkcode"));
                bCheck.setEnabled(false);
                bCheck.setBackgroundResource(ResourceUtil.getDrawableResource(context, "lepay_count_sms_gray"));
                // Remaining milliseconds divided by 1000; for example, 42 300 ms shows 42 followed
                // by the seconds-later text.
                bCheck.setText((arg0 / 1000) + getResources().getString(ResourceUtil.getStringResource(context, "tip_seconds_later")));
                bCheck.setClickable(false);

                TextView sendMsegTip1 = hasSendMesageItemView.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_sendMessage_tips1"));
                sendMsegTip1.setText("已向手机");

                TextView sendMsegTip2 = hasSendMesageItemView.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_sendMessage_tips3"));
                sendMsegTip2.setText("发送短信，请输入验证码");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Started on this fragment with request code 9, so this fragment's onActivityResult receives
     * its result; config is passed along with the mode and trade info.
     */
    void toPhoneBillPrePay(final Paymodes paymodes) {
        Intent intent = new Intent(context, PhoneBillPayPreActivity.class);
        intent.putExtra("PaymodesTAG", paymodes);
        intent.putExtra("PayTypeTAG", paymodes.getPay_type());
        intent.putExtra("TradeinfoTAG", mTradeInfo);
        intent.putExtra("lepay_context", contextKey);
        intent.putExtra("lepay_config", config);

        startActivityForResult(intent, 9);
    }

    /**
     * Passes the server content to the UnionPay SDK; empty content only shows a toast.
     */
    void toYinlianPay(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.makeText(context, "支付异常");
            return;
        }

        UPPayAssistEx.startPay(context, null, null, content, "00");
    }

    /**
     * Runs as a two-step task. didCommand fills msg from a network request chosen by channel.
     * didCommandFinishInvokeMainThread then reads msg.arg1 (0 success, 1 server error, anything
     * else network failure) and starts the matching client SDK or order poll.
     */
    private void alipayWxPay(final Paymodes paymodes, final String lepay_order_no, final String merchant_business_id) {
        ThreadUtil.execUi(new ThreadUtil.IThreadTask() {

            // Initialised so the catch block below still has a Message to mark when the request
            // throws before msg is reassigned.
            Message msg = new Message();

            @Override
            public void didCommand() {
                try {
                    String pay_type = paymodes.getPay_type();
                    String channelId = paymodes.getChannel_id();

                    LOG.logD("didCommand pay_type: " + pay_type + "  channelId: " + paymodes.getChannel_id() + "  bind_id: " + paymodes.getBind_id());
                    // Alipay contract and quick channels are mapped to their V2 ids first; channel
                    // 57 uses quick pay with its own id, and every other channel uses createPay.
                    if (ChannelIds.isAliContract(channelId)) {
                        String newChannelId = ChannelIds.toAliV2Contract(channelId);
                        msg = mNetworkManager.requestAliPayContract(newChannelId, lepay_order_no, merchant_business_id);
                    } else if (ChannelIds.isAliQuick(channelId)) {
                        String newChannelId = ChannelIds.toAliV2Quick(channelId);
                        msg = mNetworkManager.createQuickPay(newChannelId, lepay_order_no, merchant_business_id, paymodes.getBind_id());
                    } else if ("57".equals(paymodes.getChannel_id())) {
                        msg = mNetworkManager.createQuickPay(paymodes.getChannel_id(), lepay_order_no, merchant_business_id, paymodes.getBind_id());
                    } else {
                        msg = mNetworkManager.createPay(paymodes.getChannel_id(), lepay_order_no, merchant_business_id, null, null, null);
                    }
                } catch (LePaySDKException e) {
                    e.printStackTrace();
                    // -1 falls to the final else of the finish step, which shows a network-error
                    // toast.
                    msg.arg1 = -1;
                    msg.getData().putString(Result.ResultConstant.errormsg, "网络异常");
                }
            }

            @Override
            public void didCommandFinishInvokeMainThread() {
                if (msg.arg1 == 0) {
                    // A success code without a JSON body is reported only by its error message.
                    if (msg.obj == null) {
                        String msgStr = msg.getData().getString(Result.ResultConstant.errormsg);
                        ToastUtils.makeText(context, msgStr);
                        return;
                    }
                    JSONObject jsonObj = (JSONObject) msg.obj;
                    String content = jsonObj.optString("content");
                    alipay_lepay_payment_no = jsonObj.optString("lepay_payment_no");
                    String pay_type = paymodes.getPay_type();
                    String channel_id = paymodes.getChannel_id();
                    // Pay type is tested first, so the channel branches below only run for modes
                    // whose pay type is not 1, 2 or 4.
                    if ("1".equals(pay_type)) {
                        mAliPay.pay("didCommandFinishInvokeMainThread@HalfCNCashierFragment#662", getActivity(), paymodes.getChannel_id(), content);
                    } else if ("2".equals(pay_type)) {
                        if (mWxPay.isWXAppInstalled()) {
                            if (mWxPay.isSupportWXPay()) {
                                // The WeChat order content arrives URL-encoded and is decoded
                                // before it is passed on; WeChat must be installed and support
                                // payment.
                                String decodeStr = URLDecoder.decode(content);
                                mWxPay.wxpay(decodeStr);
                            } else {
                                ToastUtils.makeText(context, getString(ResourceUtil.getStringResource(getActivity(), "lepay_activity_wx_versions_nonsupport")));
                            }
                        } else {
                            ToastUtils.makeText(context, "您还没安装微信");
                        }
                    } else if ("4".equals(pay_type)) {
                        mAliPay.pay("didCommandFinishInvokeMainThread@HalfCNCashierFragment#677", getActivity(), paymodes.getChannel_id(), content);
                    } else if (ChannelIds.isAliContract(channel_id)) {
                        // The contract flow requires the Alipay app, which is checked by its
                        // package name.
                        if (AppUtils.isInstalled(context, "com.eg.android.AlipayGphone")) {
                            try {
                                // Removes any earlier registration so the receiver is never
                                // registered twice; the exception thrown when it was not
                                // registered is swallowed.
                                getActivity().unregisterReceiver(myBroadcastReciver);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                IntentFilter filter = new IntentFilter();
                                filter.addAction("cn.lepaysdk.alipay.action.broadcast");
                                // From API 33 the receiver is registered as not exported, so other
                                // apps cannot send it this action.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    getActivity().registerReceiver(myBroadcastReciver, filter, Context.RECEIVER_NOT_EXPORTED);
                                } else {
                                    getActivity().registerReceiver(myBroadcastReciver, filter);
                                }
                                mAliPay.payV2(getActivity(), content);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.makeText(context, getString(ResourceUtil.getStringResource(getActivity(), "lepay_activity_alipay_no_install")));
                        }
                    } else if (ChannelIds.isAliQuick(channel_id)) {
                        String merchant_business_id = mTradeInfo.getMerchant_business_id();
                        context.loopOrderState(alipay_lepay_payment_no, merchant_business_id, null, false, price, null);
                    } else if ("115".equals(pay_type)) {
                        toYinlianPay(content);
                    } else if ("57".equals(paymodes.getChannel_id())) {
                        String merchant_business_id = mTradeInfo.getMerchant_business_id();
                        alipay_lepay_payment_no = jsonObj.optString("lepay_payment_no");
                        context.loopOrderState(alipay_lepay_payment_no, merchant_business_id, null, false, price, null);
                    } else {
                        ToastUtils.makeText(context, "不支持此支付方式");
                    }
                } else if (msg.arg1 == 1) {
                    Bundle data = msg.getData();
                    int error_code = 0;
                    if (data != null && data.containsKey(Result.ResultConstant.errorcode)) {
                        error_code = data.getInt(Result.ResultConstant.errorcode, 0);
                    }
                    // Error 1033 on pay type 47 (SMS payment confirmation, per the existing
                    // comment) keeps the payment number if present and opens the waiting dialog
                    // instead of a toast.
                    if (error_code == 1033 && "47".equals(paymodes.getPay_type())) {//短信支付确认
                        try {
                            if (msg.obj != null) {
                                JSONObject jsonObject = (JSONObject) msg.obj;
                                alipay_lepay_payment_no = jsonObject.optString("lepay_payment_no");
                            }
                        } catch (EmptyStackException e) {
                            e.printStackTrace();
                        }
                        showWaitingDialog();
                    } else {
                        String msgStr = msg.getData().getString(Result.ResultConstant.errormsg);
                        ToastUtils.makeText(context, msgStr);
                    }

                } else {
                    // The message is read, but the toast always shows the fixed network-error
                    // text.
                    String msgStr = msg.getData().getString(Result.ResultConstant.errormsg);
                    ToastUtils.makeText(context, "网络异常");
                }
            }

        });
    }

    /**
     * Cancel logs under the tag for the current list mode and tells LePay the payment was
     * cancelled. It then finishes the host with RESULT_OK, ePayStatus CANCEL and content "cancel".
     */
    private void setlistener() {

        lepay_ll_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Map<String, String> click_payTypeList_params = new HashMap<>();
                click_payTypeList_params.put("button_id", "4");
                click_payTypeList_params.put("button_name", "取消");
                if (lepay_cashier_trade_area.getVisibility() == View.GONE) {
                    LePayAgnesManger.getInstance().addClick_payTypelist("7.0", click_payTypeList_params);
                } else {
                    LePayAgnesManger.getInstance().addClick_payTypelist("6.0", click_payTypeList_params);
                }

                Intent data = new Intent();
                LePay.getInstance(context.getApplicationContext()).finishPay(contextKey, ELePayState.CANCEL, "cancel");
                data.putExtra("ePayStatus", ELePayState.CANCEL);
                data.putExtra("content", "cancel");
                context.setResult(Activity.RESULT_OK, data);
                context.finish();
            }
        });

    }

    /**
     * Requests a WeChat contract. On success it stores the order number and query channel in
     * fields, opens WeChat with the returned url and app id, and lets the callback set
     * hasWxCallback so onResume polls the order. Any non-zero arg1 shows the failure page.
     */
    private void wxQianyue(final String channelId, final String lepay_order_no, final String merchant_business_id) {
        ThreadUtil.execUi(new ThreadUtil.IThreadTask() {
            Message msg = new Message();


            @Override
            public void didCommand() {
                try {
                    msg = mNetworkManager.requestWxContract(channelId, lepay_order_no, merchant_business_id);
                } catch (LePaySDKException e) {
                    e.printStackTrace();
                    msg.arg1 = -1;
                    msg.getData().putString(Result.ResultConstant.errormsg, "网络异常");
                }
            }

            @Override
            public void didCommandFinishInvokeMainThread() {
                if (msg.arg1 == 0) {
                    if (msg.obj == null) {
                        String msgStr = msg.getData().getString(Result.ResultConstant.errormsg);
                        ToastUtils.makeText(context, msgStr);
                        return;
                    }
                    JSONObject jsonObj = (JSONObject) msg.obj;
                    String channelUrl = jsonObj.optString("url");
                    String appId = jsonObj.optString("sdk_appid");
                    // Writes the field rather than the same-named parameter, so onResume and
                    // onActivityResult poll with the server's order number.
                    HalfCNCashierFragment.this.lepay_order_no = jsonObj.optString("lepay_order_no");
                    query_channel = jsonObj.optString("query_channel");
                    String bind_id = jsonObj.optString("bind_id");
                    String merchant_business_id = mTradeInfo.getMerchant_business_id();
                    // An empty url is treated as bad data and only shows a toast.
                    if (!TextUtils.isEmpty(channelUrl)) {
                        if (mWxPay.isWXAppInstalled()) {
                            if (mWxPay.isSupportWXPay()) {

                                mWxPay.wxQianyue(channelUrl, appId, new WXQuikPayCallback() {
                                    @Override
                                    public void onPayed(boolean isSuccess) {
                                        // Set on both success and failure; the poll in onResume
                                        // decides the outcome.
                                        hasWxCallback = true;
                                    }
                                });
                            } else {
                                ToastUtils.makeText(context, getString(ResourceUtil.getStringResource(getActivity(), "lepay_activity_wx_versions_nonsupport")));
                            }
                        } else {
                            ToastUtils.makeText(context, "您还没安装微信");
                        }
                    } else {
                        ToastUtils.makeText(getActivity(), "数据错误");
                    }
                } else {
                    String msgStr = msg.getData().getString(Result.ResultConstant.errormsg);
                    context.payResultState("支付失败", HalfPayResultFragment.PayResultState.payFailt);
                }
            }
        });
    }

    @Override
    public int getLayoutResourceId() {
        // The layout is looked up by name at run time.
        return ResourceUtil.getLayoutResource(getActivity(), "lepay_fragment_cn_cashier_half");
    }

    /**
     * Must run before any code request or bound-card payment, since both use payHelper.
     */
    void initCardPayHelper() {
        payHelper = new CardPayHelper(context, contextKey);
    }

    void onPay() {
    }

    /**
     * Verifies the typed code using sendby from checkCode. On success it continues to validPayOk
     * with the selected mode's channel id; on failure it toasts and hides the waiting panel.
     */
    void queryVerifyCode(String lepay_order_no, String merchant_business_id, String phoneNo, String verifycode, String dd_vertify_code) {
        payHelper.queryVerifyCode(lepay_order_no, merchant_business_id, phoneNo, verifycode, sendby, new TaskListener<Void>() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onFinish(TaskResult<Void> result) {
                if (result.isOk()) {
                    String channel_id = paymodes.getChannel_id();
                    validPayOk(channel_id, lepay_order_no, merchant_business_id, verifycode, dd_vertify_code);
                } else {
                    ToastUtils.makeText(context, result.getDesc());
                    context.visablePanel(false);
                }
            }
        });
    }

    /**
     * Submits the bound-card payment. On success it polls with the payment number and merchant id
     * taken from the response; on failure it hides the panel and shows the failure page.
     */
    void validPayOk(String channelId, String bind_id, String merchant_business_id, String verifyCode, String ddVerifyCode) {
        payHelper.pay(channelId, bind_id, merchant_business_id, verifyCode, ddVerifyCode, sendby, new TaskListener<JSONObject>() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onFinish(TaskResult<JSONObject> result) {
                if (result.isOk()) {
                    JSONObject jsonObj = result.getResult();
                    String lepay_paymentno = jsonObj.optString("lepay_payment_no");
                    String merchant_businessid = jsonObj.optString("merchant_business_id");
                    context.loopOrderState(lepay_paymentno, merchant_businessid, null, false, price, null);
                } else {
                    context.visablePanel(false);
                    context.payResultState(result.getDesc(), HalfPayResultFragment.PayResultState.payFailt);
                }
            }
        });
    }

    /**
     * Loads a 20x20 network image off the UI thread into the given view through
     * BitmapUtils.loadBitmapTB.
     */
    void setCheckBoxBG(final String img, final View view) {
        /**
         *  此代码需到子线程加载网络图片并绑定到View.
         */
        ThreadUtil.exec(new Runnable() {
            @Override
            public void run() {
                // 加载网络图片并绑定到view
                BitmapUtils.loadBitmapTB(mNetworkManager, context, img, 20, 20, view);
            }
        });
    }

    /**
     * Set by the host through setRefreshDataCallback; it may stay null, which onResume checks
     * before use.
     */
    public RefreshDataCallback refreshDataCallback;

    public void setRefreshDataCallback(RefreshDataCallback refreshDataCallback) {
        this.refreshDataCallback = refreshDataCallback;
    }

    /**
     * Handles the Alipay contract result broadcast. Success with a known payment number polls the
     * order, success without one reports success at once, and any other status shows the failure
     * page.
     */
    private class MyBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("cn.lepaysdk.alipay.action.broadcast")) {
                String tradeStatus = intent.getStringExtra("alipay_trade_status");
                if (tradeStatus.equals("success")) {
                    if (!TextUtils.isEmpty(alipay_lepay_payment_no)) {
                        String merchant_business_id = mTradeInfo.getMerchant_business_id();
                        ((HalfCashierAcitivity) getActivity()).loopOrderState(alipay_lepay_payment_no, merchant_business_id, null, false, price, null);
                    } else {
                        ((HalfCashierAcitivity) getActivity()).hasShowPaySuccess(contextKey, ELePayState.OK, price, null);
                    }
                } else {
                    ((HalfCashierAcitivity) getActivity()).payResultState("支付失败", HalfPayResultFragment.PayResultState.payFailt);
                }
            }
            // Unregisters after any broadcast, so each registration made in alipayWxPay serves one
            // result.
            getActivity().unregisterReceiver(this);
        }

    }
}
