/*
 * Shows a checkout screen for one order and sends the payment request for the chosen pay type.
 * onCreate parses the JSON arguments into orderInfo and a channels list limited to the pay types
 * in arrays, onCreateView inflates the layout into mainView, and onViewCreated calls initViews,
 * which fills the order header and builds one selectable row per channel. The continue button
 * passes the selected channel and the position of its type in arrays to channelPay. channelPay
 * checks the input for that type, posts the channel's query string to its base URL on a background
 * task and, on success, opens AbroadPayActivity with the returned postUrl. onActivityResult turns
 * that activity's result code, or an order-state query, into a call to showStatusDialog, which
 * either reports to the host activity at once or shows a status dialog first.
 */
package com.letv.lepaysdk.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.letv.lepaysdk.ELePayCountry;
import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePayAgnesManger;
import com.letv.lepaysdk.LePayConfig;
import com.letv.lepaysdk.activity.AbroadPayActivity;
import com.letv.lepaysdk.activity.HKCashierAcitivity;
import com.letv.lepaysdk.model.Channel;
import com.letv.lepaysdk.model.OrderInfo;
import com.letv.lepaysdk.model.Payment;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.NetworkManager;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.BitmapUtils;
import com.letv.lepaysdk.utils.JsonUtils;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.StringUtil;
import com.letv.lepaysdk.utils.ThreadUtil;
import com.letv.lepaysdk.view.LePayActionBar;
import com.letv.lepaysdk.view.LePayCustomDialog;
import com.letv.lepaysdk.view.MProgressDialog;
import com.letv.tracker2.enums.EventType;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 俄罗斯收银台
 */
public class RUCashierFragment extends BaseFragment {


    /**
     * Host activity, set in onCreate by casting getActivity(). It is the context for resources,
     * toasts and broadcasts, and the receiver of every hasShowPaySuccess report.
     */
    private HKCashierAcitivity acitivity;
    /**
     * Parsed from the "orderInfo" field of data in onCreate; it is left unset when the arguments
     * carry no data or an empty string.
     */
    private OrderInfo orderInfo;


    /**
     * Keys shared by the arguments Bundle built in newInstance and the extras that goToH5 passes
     * on to AbroadPayActivity.
     */
    private static final String TAG_DATA = "TAG_DATA";
    private static final String TAG_CONFIG = "TAG_CONFIG";
    private static final String TAG_LANG = "TAG_LANG";

    /**
     * Raw argument JSON, kept whole so goToH5 can forward it unchanged.
     */
    private String data;
    private LePayConfig config;
    public static final String titleTAG = "titleTAG";
    /**
     * After onCreate this list holds only channels whose pay type matches an entry of arrays.
     * initViews inserts each channel's row at that channel's own index, so selectedPosition
     * indexes both this list and the children of ll_types.
     */
    private List<Channel> channels;

    /**
     * Loading dialog, created non-cancelable in onCreate. channelPay creates a new one only if
     * this is null.
     */
    private MProgressDialog mLoadingDialog;

    private LayoutInflater mLayoutInflater;
    private View mainView;

    /**
     * Index into channels of the tapped row. It is -1 until a row is chosen, and the continue
     * handler refuses to go on while it is -1.
     */
    private int selectedPosition = -1;
    private LinearLayout ll_ru_continue;

    /**
     * Amount shown and reported when orderInfo needs tax. onActivityResult sets it from the
     * "price" extra or from the queried order state, and showStatusDialog rewrites it to two
     * decimals in the OK case.
     */
    private String totalPrice;
    private LinearLayout ll_types;
    /**
     * Supported pay types. A type's position in this list (0, 1 or 2) is the index channelPay
     * switches on, and it also decides which extra panel a row shows.
     */
    private List<String> arrays = Arrays.asList("PAYPAL", "YANDEX", "QIWI_WALLET");
    /**
     * Phone field of the row for the type at arrays index 2, assigned while initViews builds that
     * row and read by channelPay case 2.
     */
    private EditText et_phone;
    /**
     * Index into the payment list of the type at arrays index 1. A tap on one of its sub-items
     * sets it, and -1 means none has been picked.
     */
    private int yandexChoice = -1;

    /**
     * Chooses the target URL from index, the position of the channel's type in arrays. Index 0
     * uses the channel URL, 1 uses the URL of the payment at yandexChoice, and 2 uses the channel
     * URL plus a checked phone number. Every failed check shows a toast and returns before any
     * network work or loading dialog.
     */
    private void channelPay(Channel channel, final int index) {
        String url = null;
        String phoneStr = null;
        switch (index) {
            case 0:
                url = channel.getUrl();
                break;
            case 1:
                // Without a picked sub-item there is no payment URL to post to, so the user is
                // asked to choose first.
                if (yandexChoice == -1) {
                    Toast.makeText(acitivity, getStringByLang("tv_ru_tip_choose_paytype"), Toast.LENGTH_SHORT).show();
                    return;
                }
                List<Payment> payment = channel.getPayment();
                url = payment.get(yandexChoice).getUrl();

                break;
            case 2:
                url = channel.getUrl();
                String phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(acitivity, getStringByLang("tv_ru_tip_phone_error"), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The trimmed phone must be exactly 10 characters. For example " 0123456789 "
                    // passes, while an empty field or nine digits gets the same error toast.
                    if (phone.length() != 10) {
                        Toast.makeText(acitivity, getStringByLang("tv_ru_tip_phone_error"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                phoneStr = phone;

                break;
            // Reached when index is outside 0..2; the continue handler never passes such a value,
            // but the guard keeps the method total.
            default:
                Toast.makeText(acitivity, getStringByLang("tv_ru_tip_choose_paytype"), Toast.LENGTH_SHORT).show();
                return;

        }

        // An empty URL from the channel or payment ends here with the network-error toast.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(acitivity, getStringByLang("tv_ru_network_error"), Toast.LENGTH_SHORT).show();
            return;
        }

        // The URL must contain exactly one '?'. For example "base?a=1&b=2" splits into "base",
        // used as the post target, and "a=1&b=2", used as the form body. A URL with no '?' or with
        // two of them gives a length other than 2 and is rejected.
        String[] split = url.split("\\?");
        if (split.length != 2) {
            Toast.makeText(acitivity, getStringByLang("tv_ru_network_error"), Toast.LENGTH_SHORT).show();
            return;
        }

        // 埋点
        LePayAgnesManger.getInstance().addClick_version_pay("1.2", "3", "下一步", channel.getPayType(), channel.getName());
        final String tempUrl = split[0];
        final StringBuilder tempParams = new StringBuilder(split[1]);
        // For index 2 the phone is appended to the body as phoneNumber with a literal 7 in front.
        // For example, phone 0123456789 becomes "&phoneNumber=70123456789".
        if (index == 2) {
            tempParams.append("&phoneNumber=7");
            tempParams.append(phoneStr);
        }


        // Both branches call roll() before show(), so a reused dialog restarts its animation just
        // like a new one.
        if (mLoadingDialog != null) {
            mLoadingDialog.roll();
            mLoadingDialog.show();
        } else {
            mLoadingDialog = new MProgressDialog(acitivity);
            mLoadingDialog.roll();
            mLoadingDialog.show();
        }
        final Channel finalChannel = channel;
        // doInBackground does the blocking post through the inherited mNetworkManager off the main
        // thread, and onPostExecute handles the reply on the main thread as AsyncTask defines.
        ThreadUtil.execUi(new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {

                try {
                    // An IOException is printed and turned into a null result, which onPostExecute
                    // treats the same as an empty reply.
                    String zhifu = mNetworkManager.commonPost(acitivity, tempUrl, tempParams.toString(), "utf-8");

                    return zhifu;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The dialog is dismissed before the result is examined, so it closes on every
                // outcome, including an empty reply.
                mLoadingDialog.dismiss();
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(acitivity, getStringByLang("tv_ru_network_error"), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // The reply is read as JSON. Code 0 opens the returned data.postUrl page, code
                    // 20002 shows the PAYED dialog with msg or a fallback text, and any other code
                    // shows msg or a retry hint as a toast. A parse exception is only printed.
                    int code = JsonUtils.getData(result, Integer.class, "code").intValue();
                    String msg = JsonUtils.getData(result, String.class, "msg");
                    if (code == 0) {
                        String postUrl = JsonUtils.getData(result, String.class, "data", "postUrl");
                        goToH5(finalChannel, postUrl);
                    } else if (code == 20002) {
                        showStatusDialog(ELePayState.PAYED, getStringByLang("tv_ru_payment_success"),
                                TextUtils.isEmpty(msg) ? getStringByLang("tv_ru_network_error") : msg, getStringByLang("tv_ru_btn_ok"));
                    } else {
                        Toast.makeText(acitivity, TextUtils.isEmpty(msg) ? getStringByLang("tv_ru_tip_try_again") : msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Void[0]);
    }

    /**
     * Opens AbroadPayActivity with the original data, config, context key, channel and the postUrl
     * from the server, using request code 6. The outcome comes back through onActivityResult,
     * which looks only at resultCode.
     */
    private void goToH5(Channel channel, String postUrl) {
        Intent i = new Intent(acitivity, AbroadPayActivity.class);
        i.putExtra(titleTAG, getString(ResourceUtil.getStringResource(acitivity, "tv_lepay_title")));
        i.putExtra(TAG_DATA, data);
        i.putExtra(TAG_CONFIG, config);
        i.putExtra("lepay_context", contextKey);
        i.putExtra("TAG_CHANNEL", channel);
        i.putExtra("TAG_POSTURL", postUrl);
        i.putExtra("TAG_LOOP", true);
        startActivityForResult(i, 6);
    }


    /**
     * Packs the arguments that onCreate reads back. The context string goes under "lepay_context",
     * the same extra name goToH5 uses when it forwards contextKey.
     */
    public static RUCashierFragment newInstance(String data, LePayConfig config, String context) {
        RUCashierFragment f = new RUCashierFragment();
        Bundle args = new Bundle();
        args.putString(TAG_DATA, data);
        args.putSerializable(TAG_CONFIG, config);
        args.putString("lepay_context", context);
        f.setArguments(args);
        return f;
    }

    /**
     * Fills the order summary only when config.hasShowOrderInfo is set. One product shows the
     * single-product block, and several products build one list item per product that has an
     * image. Once products are present the order-date row and tip line are hidden; otherwise they
     * are shown.
     */
    private void showHead() {


        RelativeLayout ll_one_orderinfo = (RelativeLayout) findViewById(ResourceUtil.getIdResource(acitivity, "lepay_cashier_one_orderinfo"));
        TextView lepay_cashier_product_name = (TextView) findViewById(ResourceUtil.getIdResource(acitivity, "lepay_cashier_product_name"));
        TextView lepay_cashier_product_desc = (TextView) findViewById(ResourceUtil.getIdResource(acitivity, "lepay_cashier_product_desc"));
        TextView lepay_cashier_one_product_count = (TextView) this.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_cashier_one_product_count"));
        LinearLayout more_list = (LinearLayout) findViewById(ResourceUtil.getIdResource(acitivity, "lepay_cashier_more_list"));
        RelativeLayout more_orderinfo = (RelativeLayout) findViewById(ResourceUtil.getIdResource(acitivity, "lepay_cashier_more_orderinfo"));
        // The multi-product block starts hidden and is shown only after at least one item with an
        // image has been added.
        more_orderinfo.setVisibility(View.GONE);
        TextView lepay_cashier_all_product_count = (TextView) findViewById(ResourceUtil.getIdResource(acitivity, "lepay_cashier_all_product_count"));
        final ImageView lepay_cashier_one_imgeview = (ImageView) this.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_cashier_one_imgeview"));
        if (config.hasShowOrderInfo) {
            List<OrderInfo.ProductBean> product = orderInfo.getProduct();
            // For the US country setting the product list is dropped, both locally and on
            // orderInfo, so the branch that shows the date row runs instead.
            if (config.eLePayCountry == ELePayCountry.US) {
                product = null;
                orderInfo.setProduct(product);
            }

            if (product != null && product.size() > 0) {
                try {
                    if (product.size() == 1) {
                        OrderInfo.ProductBean productBean = product.get(0);
                        final String product_url = productBean.getImg1X1();
                        String count = productBean.getQuantity();
                        ll_one_orderinfo.setVisibility(View.VISIBLE);
                        // The image is loaded through ThreadUtil.exec, and BitmapUtils receives
                        // the target view so it can set the bitmap itself.
                        ThreadUtil.exec(new Runnable() {
                            @Override
                            public void run() {
                                BitmapUtils.loadBitmap(NetworkManager.getInstance(acitivity), acitivity, product_url, 43, 43, lepay_cashier_one_imgeview);
                            }
                        });

                        String name = productBean.getName();
                        lepay_cashier_product_name.setText(TextUtils.isEmpty(name) ? "" : name);
                        String desc = productBean.getDesc();
                        lepay_cashier_product_desc.setText(TextUtils.isEmpty(desc) ? "" : desc);
                        // Quantity text is parsed as an int. Non-numeric text throws, the outer
                        // catch skips the rest of the product block, and the date row and tip line
                        // are still hidden afterwards.
                        int countInt = Integer.parseInt(count);
                        // Quantity badge: 1 or less hides it, 2 to 99 shows "x2" to "x99", and
                        // anything above 99, such as 150, shows "x…".
                        if (countInt < 2) {
                            lepay_cashier_one_product_count.setVisibility(View.GONE);
                        } else {
                            String size = countInt > 99 ? "…" : countInt + "";
                            lepay_cashier_one_product_count.setVisibility(View.VISIBLE);
                            lepay_cashier_one_product_count.setText("x" + size);
                        }
                    } else {

                        Boolean flag = false;
                        int countAll = 0;
                        for (int i = 0; i < product.size(); i++) {
                            OrderInfo.ProductBean productBean = product.get(i);
                            final String product_url = productBean.getImg1X1();
                            String count = productBean.getQuantity();
                            // A product without an image is skipped whole, so it adds no row and
                            // nothing to countAll. If every product lacks an image, flag stays
                            // false and the block stays hidden.
                            if (TextUtils.isEmpty(product_url)) continue;
                            flag = true;
                            View itemView = mLayoutInflater.inflate(ResourceUtil.getLayoutResource(acitivity, "lepay_cashier_more_listitem"), more_list, false);
                            final ImageView lepay_cashier_more_listitem_imgeview = (ImageView) itemView.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_cashier_more_listitem_imgeview"));
                            ThreadUtil.exec(new Runnable() {
                                @Override
                                public void run() {
                                    BitmapUtils.loadBitmap(NetworkManager.getInstance(acitivity), acitivity, product_url, 43, 43, lepay_cashier_more_listitem_imgeview);
                                }
                            });

                            TextView lepay_cashier_more_listitem_product_count = (TextView) itemView.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_cashier_more_listitem_product_count"));
                            int countInt = Integer.parseInt(count);
                            // countAll totals the quantities of the shown items; for example,
                            // quantities 2 and 3 give 5, which fills the lepay_tip_count_ru text.
                            countAll += countInt;
                            if (countInt < 2) {
                                lepay_cashier_more_listitem_product_count.setVisibility(View.GONE);
                            } else {
                                lepay_cashier_more_listitem_product_count.setVisibility(View.VISIBLE);
                                String size = countInt > 99 ? "…" : countInt + "";
                                lepay_cashier_more_listitem_product_count.setText("x" + size);

                            }
                            more_list.addView(itemView);
                        }

                        if (flag) {
                            more_orderinfo.setVisibility(View.VISIBLE);
                            lepay_cashier_all_product_count.setText(getString(ResourceUtil.getStringResource(acitivity, "lepay_tip_count_ru"),countAll+""));
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                findViewById(ResourceUtil.getIdResource(acitivity, "ll_order_date")).setVisibility(View.GONE);
                findViewById(ResourceUtil.getIdResource(acitivity, "view_line_tip")).setVisibility(View.GONE);
            } else {
                findViewById(ResourceUtil.getIdResource(acitivity, "ll_order_date")).setVisibility(View.VISIBLE);
                findViewById(ResourceUtil.getIdResource(acitivity, "view_line_tip")).setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * 状态显示
     *
     * @param ePayStatus
     * @param title
     * @param desc
     * @param okText
     */
    private void showStatusDialog(final ELePayState ePayStatus, String title, String desc, String okText) {
        // If the config says not to show the success screen and the state is OK or PAYED, no
        // dialog appears and the host is told straight away. On every path the amount reported is
        // totalPrice when tax applies and the order price otherwise.
        if (!config.hasShowPaySuccess && (ePayStatus == ELePayState.OK || ePayStatus == ELePayState.PAYED)) {
            if (orderInfo != null && orderInfo.isNeedCalcTax()) {
                acitivity.hasShowPaySuccess(contextKey, ePayStatus, totalPrice, false);
            } else {
                acitivity.hasShowPaySuccess(contextKey, ePayStatus, orderInfo.getPrice(), false);
            }
            return;
        }

        // Captured in a final local so both click listeners below can report the order price.
        final String price = orderInfo.getPrice();

        View contentView = View.inflate(acitivity, ResourceUtil.getLayoutResource(acitivity, "lepay_pay_status"), null);
        ImageView lepay_state_icon = (ImageView) contentView.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_state_icon"));
        TextView lepay_tv_state = (TextView) contentView.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_tv_state"));
        TextView lepay_tv_stateDes = (TextView) contentView.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_tv_stateDes"));
        TextView lepay_tv_tax = (TextView) contentView.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_tv_tax"));
        TextView lepay_tv_ok = (TextView) contentView.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_tv_ok"));

        lepay_tv_state.setText(title);
        lepay_tv_stateDes.setText(desc);
        lepay_tv_ok.setText(okText);

        // The tax breakdown line stays visible only for orders that need tax.
        if (orderInfo == null || !orderInfo.isNeedCalcTax()) {
            lepay_tv_tax.setVisibility(View.GONE);
        }

        switch (ePayStatus) {
            case OK:
                // totalPrice is rewritten to two decimals, so "12.5" becomes "12.50". A value that
                // fails to parse, including null, is left as it was.
                DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
                try {
                    totalPrice = mDecimalFormat.format(Float.valueOf(totalPrice.trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SpannableStringBuilder builder;
                if (orderInfo != null && orderInfo.isNeedCalcTax()) {
                    String priceStrTemp = totalPrice;
                    builder = StringUtil.textSpan1(acitivity, getStringByLang("tv_ru_price_total"), ((TextUtils.isEmpty(orderInfo.getCurrency()) ? "" : orderInfo.getCurrency()) + priceStrTemp),
                            "c555555", null);
                    String currency = TextUtils.isEmpty(orderInfo.getCurrency()) ? "" : orderInfo.getCurrency();
                    // Tax is the total minus the order price. For example, total "12.50" and price
                    // "10" give tax 2.5, and the line reads currency + "10.00 + " + currency +
                    // "2.50(tax)".
                    float taxTem = Float.valueOf(priceStrTemp.trim()) - Float.valueOf(price.trim());
                    String priceStr = mDecimalFormat.format(Float.valueOf(price.trim()));
                    String taxStr = mDecimalFormat.format(taxTem);
                    Typeface mTypeFace = Typeface.createFromAsset(acitivity.getAssets(), "fonts/Robotoregular.ttf");
                    lepay_tv_tax.setTypeface(mTypeFace);
                    lepay_tv_tax.setText(currency + priceStr + " + " + currency + taxStr + "(tax)");


                } else {
                    // Without tax the amount is the currency, a space, then the raw order price
                    // with no reformatting.
                    builder = StringUtil.textSpan1(acitivity, getStringByLang("tv_ru_price_total"), ((TextUtils.isEmpty(orderInfo.getCurrency()) ? "" : orderInfo.getCurrency()) + " " + orderInfo.getPrice()),
                            "c555555", null);
                }


                Typeface mTypeFace = Typeface.createFromAsset(acitivity.getAssets(), "fonts/Robotoregular.ttf");
                lepay_tv_stateDes.setTypeface(mTypeFace);
                lepay_tv_stateDes.setText(builder);
                lepay_state_icon.setImageResource(ResourceUtil.getDrawableResource(acitivity, "lepay_icon_chenggong"));
                break;
            // FAILT hides the description and shows the failure icon. WAITTING and CANCEL reuse
            // the failure icon with the description kept, and PAYED uses the success icon.
            case FAILT:
                lepay_tv_stateDes.setVisibility(View.GONE);
                lepay_state_icon.setImageResource(ResourceUtil.getDrawableResource(acitivity, "lepay_icon_shibai"));
                break;
            case WAITTING:
                lepay_state_icon.setImageResource(ResourceUtil.getDrawableResource(acitivity, "lepay_icon_shibai"));
                break;
            case CANCEL:
                lepay_state_icon.setImageResource(ResourceUtil.getDrawableResource(acitivity, "lepay_icon_shibai"));
                break;
            case PAYED:
                lepay_state_icon.setImageResource(ResourceUtil.getDrawableResource(acitivity, "lepay_icon_chenggong"));
                break;
        }

        LePayCustomDialog.Builder customBuilder = new LePayCustomDialog.Builder(acitivity);
        // Closing the dialog broadcasts the state through sendEStatus. For OK and PAYED it also
        // reports to the host, using the same amount rule as above.
        customBuilder.setOnCloseListener(new LePayCustomDialog.Builder.OnCloseListener() {
            @Override
            public void onClick() {
                sendEStatus(ePayStatus);
                if (ePayStatus == ELePayState.OK || ePayStatus == ELePayState.PAYED) {
                    if (orderInfo != null && orderInfo.isNeedCalcTax()) {
                        acitivity.hasShowPaySuccess(contextKey, ePayStatus, totalPrice, false);
                    } else {
                        acitivity.hasShowPaySuccess(contextKey, ePayStatus, price, false);
                    }
                }
            }
        });

        customBuilder.setContentView(contentView);
        final LePayCustomDialog lepayPayDialog = customBuilder.create();
        // OK reports success after dismissing. CANCEL has no break and falls into FAILT, so it
        // only dismisses. WAITTING falls into PAYED, so it also reports to the host, with state
        // WAITTING.
        lepay_tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (ePayStatus) {
                    case OK:
                        lepayPayDialog.dismiss();
                        if (orderInfo != null && orderInfo.isNeedCalcTax()) {
                            acitivity.hasShowPaySuccess(contextKey, ePayStatus, totalPrice, false);
                        } else {
                            acitivity.hasShowPaySuccess(contextKey, ePayStatus, price, false);
                        }
                        break;
                    case CANCEL:
                        lepayPayDialog.dismiss();
                    case FAILT:
                        lepayPayDialog.dismiss();
                        break;
                    case WAITTING:
                        lepayPayDialog.dismiss();
                    case PAYED:
                        lepayPayDialog.dismiss();
                        if (orderInfo != null && orderInfo.isNeedCalcTax()) {
                            acitivity.hasShowPaySuccess(contextKey, ePayStatus, totalPrice, false);
                        } else {
                            acitivity.hasShowPaySuccess(contextKey, ePayStatus, price, false);
                        }
                        break;
                }

            }
        });
        // Touching outside does not close the dialog, so it ends only through the button or the
        // close listener.
        lepayPayDialog.setCanceledOnTouchOutside(false);
        customBuilder.getTv_Title().setVisibility(View.GONE);
        lepayPayDialog.show();
    }

    /**
     * Needs mainView, orderInfo and channels to be set, which onCreate and onCreateView do before
     * onViewCreated calls this. It fills the order id, time and price, calls showHead, builds the
     * channel rows, selects the first row, then wires the continue and action-bar buttons.
     */
    public void initViews() {
        ll_types = (LinearLayout) findViewById(ResourceUtil.getIdResource(acitivity, "ll_types"));


        TextView tv_tip_order_id = (TextView) findViewById(ResourceUtil.getIdResource(acitivity, "tv_tip_order_id"));
        TextView tv_tip_order_date = (TextView) findViewById(ResourceUtil.getIdResource(acitivity, "tv_tip_order_date"));

        TextView tv_order_id = (TextView) findViewById(ResourceUtil.getIdResource(acitivity, "tv_order_id"));
        TextView tv_order_date = (TextView) findViewById(ResourceUtil.getIdResource(acitivity, "tv_order_date"));
        TextView tv_ru_price = (TextView) findViewById(ResourceUtil.getIdResource(acitivity, "tv_ru_price"));

        tv_order_id.setText(orderInfo.getMerchantOrderNo());
        tv_order_date.setText(orderInfo.getOrderTime());
        String currency = orderInfo.getCurrency();

        Typeface mTypeFace = Typeface.createFromAsset(acitivity.getAssets(), "fonts/Robotoregular.ttf");
        tv_ru_price.setTypeface(mTypeFace);
        // Currency and price are joined with no space; for example "$" and "9.99" show "$9.99".
        tv_ru_price.setText((TextUtils.isEmpty(currency) ? "" : currency) + orderInfo.getPrice());


        showHead();

        ll_ru_continue = (LinearLayout) findViewById(ResourceUtil.getIdResource(acitivity, "ll_ru_continue"));


        // Each channel of a supported type gets a row. The type sets the row's content, a tap on
        // the row records its position, and the checkbox listener keeps only one row checked.
        if (channels != null && channels.size() != 0) {

            int size = channels.size();
            for (int i = 0; i < size; i++) {
                final Channel channel = channels.get(i);

                Log.i("test", "mode:" + channel);
                if (channel == null) continue;

                if (arrays.contains(channel.getPayType())) {
                    final View view = mLayoutInflater.inflate(ResourceUtil.getLayoutResource(acitivity, "lepay_ru_lv_item_card"), ll_types, false);
                    final ViewHolder finalHolder = new ViewHolder(view);

                    finalHolder.ll_paypal.setVisibility(View.VISIBLE);
                    finalHolder.tv_cardname.setVisibility(View.VISIBLE);
                    finalHolder.cb_item.setChecked(false);


                    final String payType = channel.getPayType();


                    // For the type at arrays index 0 the row shows a logo image instead of the
                    // channel name.
                    if (arrays.get(0).equalsIgnoreCase(payType)) {
                        finalHolder.tv_cardname.setVisibility(View.GONE);
                        final String imageUrl = channel.getAppImg3x();

                        ThreadUtil.exec(new Runnable() {
                            @Override
                            public void run() {
                                BitmapUtils.loadBitmap(NetworkManager.getInstance(acitivity), acitivity, imageUrl, 128, 38, finalHolder.iv_paypal);
                            }
                        });


                    } else if (arrays.get(1).equalsIgnoreCase(payType)) {
                        // For the type at arrays index 1 the row shows the channel name and one
                        // sub-item per payment inside ll_yandex.
                        finalHolder.ll_paypal.setVisibility(View.GONE);
                        finalHolder.tv_cardname.setText(channel.getName());

                        final List<Payment> payments = channel.getPayment();
                        if (payments != null) {

                            final int size2 = payments.size();
                            for (int n = 0; n < size2; n++) {
                                View inflate = mLayoutInflater.inflate(ResourceUtil.getLayoutResource(acitivity, "lepay_ru_yandex_item"), finalHolder.ll_yandex, false);
                                final ImageView iv_yandex_item = (ImageView) inflate.findViewById(ResourceUtil.getIdResource(acitivity, "iv_yandex_item"));
                                TextView tv_yandex_item_tip = (TextView) inflate.findViewById(ResourceUtil.getIdResource(acitivity, "tv_yandex_item_tip"));
                                final Payment payment = payments.get(n);
                                ThreadUtil.exec(new Runnable() {
                                    @Override
                                    public void run() {
                                        BitmapUtils.loadBitmap(NetworkManager.getInstance(acitivity), acitivity, payment.getImage(), 53, 36, iv_yandex_item);
                                    }
                                });

                                tv_yandex_item_tip.setText(payment.getName());

                                final int finalN = n;
                                inflate.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Records the picked payment and then walks the first
                                        // size2 children of ll_yandex, giving the tapped one the
                                        // selected background and the rest the default.
                                        yandexChoice = finalN;
                                        for (int m = 0; m < size2; m++) {
                                            View childAt = finalHolder.ll_yandex.getChildAt(m);
                                            if (childAt != null) {
                                                RelativeLayout rl_yandex_item = (RelativeLayout) childAt.findViewById(ResourceUtil.getIdResource(acitivity, "rl_yandex_item"));
                                                if (rl_yandex_item != null) {
                                                    if (m == finalN) {
                                                        rl_yandex_item.setBackgroundResource(ResourceUtil.getDrawableResource(acitivity, "lepay_bg_yandex_selected"));
                                                    } else {
                                                        rl_yandex_item.setBackgroundResource(ResourceUtil.getDrawableResource(acitivity, "lepay_bg_yandex_default"));
                                                    }
                                                }
                                            }

                                        }
                                    }
                                });
                                // The sub-item is added at index n, so its child position equals
                                // the payment index that channelPay reads through yandexChoice.
                                finalHolder.ll_yandex.addView(inflate, n);
                            }
                        }
                    } else if (arrays.get(2).equalsIgnoreCase(payType)) {
                        finalHolder.ll_paypal.setVisibility(View.GONE);
                        // For the type at arrays index 2, et_phone points at this row's field; if
                        // several such channels exist, it ends up on the last row built.
                        et_phone = finalHolder.et_qw_phone;
                        finalHolder.tv_cardname.setText(channel.getName());
                        // The wallet image is loaded only when the channel has at least one
                        // payment, using the first one.
                        if (channel.getPayment() != null && channel.getPayment().size() > 0) {
                            final Payment payment = channel.getPayment().get(0);
                            ThreadUtil.exec(new Runnable() {
                                @Override
                                public void run() {
                                    BitmapUtils.loadBitmap(NetworkManager.getInstance(acitivity), acitivity, payment.getImage(), 81, 48, finalHolder.iv_qw_password);
                                }
                            });

                        }
                    }


                    // Tapping the row records its index and checks its box. A change to checked
                    // fires the checkbox listener, which does the styling; setting an
                    // already-checked box fires nothing.
                    final int tempPosition = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedPosition = tempPosition;

                            finalHolder.cb_item.setChecked(true);
                        }
                    });
                    // The divider is hidden on the row for the last channel.
                    if (i == channels.size() - 1) {
                        finalHolder.view_line.setVisibility(View.GONE);
                    } else {
                        finalHolder.view_line.setVisibility(View.VISIBLE);
                    }

                    final String imgUrl = channel.getAppImg2x();
                    ThreadUtil.exec(new Runnable() {
                        @Override
                        public void run() {
                            BitmapUtils.loadBitmap(NetworkManager.getInstance(acitivity), acitivity, imgUrl, 40, 40, finalHolder.iv_icon);
                        }
                    });

                    // Only check events act. The row being checked gets the checked background and
                    // the panel for its type; every other row gets the unchecked background, is
                    // unchecked and has its panel hidden. The listeners on those rows see
                    // isChecked false and do nothing, so there is no recursion.
                    finalHolder.cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            if (isChecked) {

                                ViewHolder holder = null;
                                int size = channels.size();
                                for (int n = 0; n < size; n++) {
                                    View childAt = ll_types.getChildAt(n);
                                    if (childAt == view) {
                                        finalHolder.cb_item.setBackgroundResource(ResourceUtil.getDrawableResource(acitivity, "lepay_checkbox_checked"));
                                        if (arrays.get(0).equals(payType)) {
                                            finalHolder.rl_more.setVisibility(View.GONE);
                                        }
                                        if (arrays.get(1).equals(payType)) {
                                            finalHolder.rl_more.setVisibility(View.VISIBLE);
                                            finalHolder.ll_yandex.setVisibility(View.VISIBLE);
                                            finalHolder.rl_qw_wallet.setVisibility(View.GONE);
                                        }
                                        if (arrays.get(2).equals(payType)) {
                                            finalHolder.rl_more.setVisibility(View.VISIBLE);
                                            finalHolder.ll_yandex.setVisibility(View.GONE);
                                            finalHolder.rl_qw_wallet.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        holder = new ViewHolder(childAt);
                                        holder.cb_item.setBackgroundResource(ResourceUtil.getDrawableResource(acitivity, "lepay_checkbox_unchecked"));
                                        holder.cb_item.setChecked(false);
                                        holder.rl_more.setVisibility(View.GONE);

                                    }

                                }


                            }
                        }
                    });

                    // Inserted at position i, so the row index matches the channel index used by
                    // selectedPosition.
                    ll_types.addView(view, i);

                }


            }
            if (ll_types.getChildCount() != 0) {//默认选中第一个
                // performClick runs the row's listener, which sets selectedPosition and checks the
                // box, before the continue button is wired.
                ll_types.getChildAt(0).performClick();
                selectedPosition = 0;
            }


        }

        ll_ru_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止重复点击
                ll_ru_continue.setClickable(false);
                // Clicks are re-enabled after 1000 ms, and the checks below still run for this
                // click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ll_ru_continue.setClickable(true);
                    }
                }, 1000);

                if (selectedPosition == -1) {
                    Toast.makeText(acitivity, getStringByLang("tv_ru_tip_choose_paytype"), Toast.LENGTH_SHORT).show();
                    return;
                }


                if (channels != null && channels.size() != 0) {
                    // The channel's type is matched against arrays ignoring case, and its position
                    // becomes the index passed to channelPay.
                    Channel channel = channels.get(selectedPosition);
                    for (int i = 0; i < arrays.size(); i++) {
                        if (arrays.get(i).equalsIgnoreCase(channel.getPayType())) {
                            channelPay(channel, i);
                            break;

                        }
                    }
                }

            }
        });


        LePayActionBar mLePayActionBar = (LePayActionBar) this.findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_actionbar"));
        mLePayActionBar.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button sends a synthetic back key-down to the host activity, so it
                // takes the same path as the hardware back key.
                getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
        });

        mLePayActionBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // setText with an int goes to TextView.setText(int), which shows the string resource with
        // that id.
        tv_tip_order_id.setText(ResourceUtil.getStringResource(acitivity, "tv_lepay_ru_order_number"));
        tv_tip_order_date.setText("");

        // Hides the soft keyboard once the screen is built.
        acitivity.hideSoft(mainView);

    }

    /**
     * Looks up the child views of one channel row by resource name. It is built for new rows in
     * initViews and again for existing children in the checkbox listener to reset them. A name
     * missing from the layout yields a null field.
     */
    private class ViewHolder {
        LinearLayout ll_item_paytype;
        ImageView iv_icon;
        TextView tv_cardname;
        CheckBox cb_item;
        LinearLayout ll_paypal;
        ImageView iv_paypal;

        TextView tv_quickpay;

        RelativeLayout rl_more;
        RelativeLayout rl_qw_wallet;
        ImageView iv_qw_password;
        EditText et_qw_phone;
        LinearLayout ll_yandex;
        View view_line;

        public ViewHolder(View view) {

            ll_item_paytype = (LinearLayout) view.findViewById(ResourceUtil.getIdResource(acitivity, "ll_item_paytype"));
            iv_icon = (ImageView) view.findViewById(ResourceUtil.getIdResource(acitivity, "iv_icon"));
            tv_cardname = (TextView) view.findViewById(ResourceUtil.getIdResource(acitivity, "tv_cardname"));
            cb_item = (CheckBox) view.findViewById(ResourceUtil.getIdResource(acitivity, "cb_item"));
            ll_paypal = (LinearLayout) view.findViewById(ResourceUtil.getIdResource(acitivity, "ll_paypal"));
            iv_paypal = (ImageView) view.findViewById(ResourceUtil.getIdResource(acitivity, "iv_paypal"));
            tv_quickpay = (TextView) view.findViewById(ResourceUtil.getIdResource(acitivity, "tv_quickpay"));
            rl_more = (RelativeLayout) view.findViewById(ResourceUtil.getIdResource(acitivity, "rl_more"));
            rl_qw_wallet = (RelativeLayout) view.findViewById(ResourceUtil.getIdResource(acitivity, "rl_qw_wallet"));
            iv_qw_password = (ImageView) view.findViewById(ResourceUtil.getIdResource(acitivity, "iv_qw_password"));
            et_qw_phone = (EditText) view.findViewById(ResourceUtil.getIdResource(acitivity, "et_qw_phone"));
            ll_yandex = (LinearLayout) view.findViewById(ResourceUtil.getIdResource(acitivity, "ll_yandex"));
            view_line = (View) view.findViewById(ResourceUtil.getIdResource(acitivity, "view_line"));


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOG.logE("Fragment onActivityResult");
        if (resultCode == 16) {

            totalPrice = data.getStringExtra("price");
            showStatusDialog(ELePayState.OK, getStringByLang("tv_ru_tip_payment_success"),
                    getStringByLang("tv_ru_network_error"), getStringByLang("tv_ru_btn_ok"));

        } else if (resultCode == 17) {
            showStatusDialog(ELePayState.FAILT, getStringByLang("tv_ru_tip_payment_unsuccess"),
                    getStringByLang("tv_ru_tip_retry"), getStringByLang("tv_ru_tip_retry"));
            //支付失败返回
        } else if (resultCode == 20) {
            new CardPayHelper(acitivity, contextKey).queryHwOrderState(orderInfo.getLepayOrderNo(), String.valueOf(orderInfo.getBusinessId()), orderInfo.getMerchantOrderNo(),
                    new TaskListener<Bundle>() {
                        @Override
                        public void onPreExecute() {

                        }

                        @Override
                        public void onFinish(TaskResult<Bundle> result) {
                            // A null or failed result, or a host activity that is finishing, shows
                            // the failure dialog instead.
                            if (result == null || !result.isOk() || acitivity.isFinishing()) {
                                showStatusDialog(ELePayState.FAILT,
                                        getStringByLang("tv_ru_tip_payment_unsuccess"),
                                        getStringByLang("tv_ru_tip_retry"), getStringByLang("tv_ru_tip_retry"));

                                return;

                            }
                            Bundle bundle = result.getResult();
                            // The order price is the fallback amount when the result carries no
                            // bundle.
                            String price = orderInfo.getPrice();
                            if (bundle != null) {
                                price = bundle.getString("price");
                            }
                            totalPrice = price;
                            showStatusDialog(ELePayState.OK, getStringByLang("tv_ru_tip_payment_success"),
                                    getStringByLang("tv_ru_network_error"), getStringByLang("tv_ru_btn_ok"));
                        }
                    });

        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(TAG_CONFIG)) {
                config = (LePayConfig) args.getSerializable(TAG_CONFIG);
            }

            if (args.containsKey(TAG_DATA)) {
                data = args.getString(TAG_DATA);
                if (!TextUtils.isEmpty(data)) {
                    orderInfo = OrderInfo.fromJson(JsonUtils.getData(data, String.class, "orderInfo"));
                    String tag = JsonUtils.getData(data, String.class, "channels");
                    Log.e("Ta", "tag:" + tag);
                    channels = Channel.listFromJson(tag);
                    if (channels != null) {
                        List<Channel> newList = new ArrayList<>();
                        int size6 = channels.size();
                        for (int i = 0; i < size6; i++) {
                            Channel channel = channels.get(i);
                            String payTag = channel.getPayType();
                            // Only an exact match against an entry of arrays keeps the channel.
                            if (arrays.contains(payTag)) {
                                newList.add(channel);
                            }

                        }
                        channels = newList;


                    }

                }
            }


        }
        // The cast requires the host to be an HKCashierAcitivity; any other activity throws a
        // ClassCastException here.
        acitivity = (HKCashierAcitivity) getActivity();
        mLayoutInflater = LayoutInflater.from(acitivity);
        mLoadingDialog = new MProgressDialog(acitivity);
        mLoadingDialog.setCancelable(false);


    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page event that onResume opened, so each visible stretch is logged
        // as a start/end pair.
        LePayAgnesManger.getInstance().addAc("1.2", EventType.acEnd);
    }

    @Override
    public void onResume() {
        super.onResume();
        LePayAgnesManger.getInstance().addAc("1.2", EventType.acStart);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("Ta", "onViewCreated");
        // Called here because mainView is set by onCreateView, and every findViewById in initViews
        // depends on it.
        initViews();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Broadcasts an intent whose action is the state's name, with no extras.
     */
    void sendEStatus(ELePayState state) {
        Intent intent = new Intent();
        intent.setAction(state.toString());
        acitivity.sendBroadcast(intent);
    }


    /**
     * Resolves a string resource by its name through ResourceUtil.
     */
    private String getStringByLang(String key) {
        return getString(ResourceUtil.getStringResource(acitivity, key));
    }

    @Override
    public View findViewById(int id) {
        return mainView.findViewById(id);
    }

    @Override
    public int getLayoutResourceId() {
        // The layout id is looked up by name rather than through a generated R constant.
        return ResourceUtil.getLayoutResource(acitivity, "lepay_fragment_ru_cashier");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the inflated root so findViewById and hideSoft can reach it later.
        mainView = inflater.inflate(getLayoutResourceId(), container, false);
        return mainView;

    }

}
