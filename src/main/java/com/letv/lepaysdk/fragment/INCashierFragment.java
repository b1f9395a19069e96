/*
 * Builds the India cashier screen inside a host HKCashierAcitivity. onCreate turns the order JSON
 * argument into an OrderInfo, a token and a list of LepayChannel entries of four supported pay
 * types. initViews then inflates one row per channel into ll_types, with controls that depend on
 * the type: a saved-card CVV field, a new-card form, a bank tile grid or a wallet tile grid. The
 * continue button checks the selected row's input and asks NetworkManager for post parameters. It
 * then opens LepayCyberPayWebActivity or hands a wallet request to the payment library, and every
 * outcome ends in showStatusDialog.
 */
package com.letv.lepaysdk.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePayAgnesManger;
import com.letv.lepaysdk.LePayConfig;
import com.letv.lepaysdk.activity.HKCashierAcitivity;
import com.letv.lepaysdk.activity.LepayCyberPayWebActivity;
import com.letv.lepaysdk.activity.LepayH5Activity;
import com.letv.lepaysdk.callback.ILePayNetWorkCallback;
import com.letv.lepaysdk.callback.ILepayChooseBankCallBack;
import com.letv.lepaysdk.model.LepayChannel;
import com.letv.lepaysdk.model.LepayIndiaBankInfo;
import com.letv.lepaysdk.model.LepayIndiaExtInfo;
import com.letv.lepaysdk.model.LepayWalletInfo;
import com.letv.lepaysdk.model.OrderInfo;
import com.letv.lepaysdk.network.NetworkManager;
import com.letv.lepaysdk.utils.BitmapUtils;
import com.letv.lepaysdk.utils.JsonUtils;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.NetworkUtils;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.StringUtil;
import com.letv.lepaysdk.utils.ThreadUtil;
import com.letv.lepaysdk.view.LePayActionBar;
import com.letv.lepaysdk.view.LePayCustomDialog;
import com.letv.lepaysdk.view.LepayChooseBankView;
import com.letv.lepaysdk.view.LepayIndiaNetBankingImagView;
import com.letv.lepaysdk.view.MProgressDialog;
import com.paytm.pgsdk.a_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import paytm.ChecksumParams;
import paytm.HttpConfig;
import paytm.PlayList;

public class INCashierFragment extends BaseFragment {
    /**
     * Pay type strings as they appear in each channel's payType. Only channels carrying one of
     * these four survive parsing, and initViews and the continue button branch on them to choose a
     * row's controls and its payment request.
     */
    private static final String PayType_CardFast = "BIND_CARD_PAY";
    private static final String PayType_CardBind = "NEW_CARD_PAY";
    private static final String PayType_NetBanking = "NET_BANK_PAY";
    private static final String PayType_Wallet = "WALLET_PAY";
    /**
     * Wallet code that, when it matches the selected wallet's code, makes the continue button
     * start a wallet payment request. Any other selected wallet code sends no request at all.
     */
    private static final String Wallet_Paytem = "PaytmWallet";

    /**
     * Whitelist checked in onCreate. Only contains is called on it, so the order of the entries
     * has no effect.
     */
    private List<String> arrays = Arrays.asList(PayType_CardBind, PayType_CardFast, PayType_NetBanking, PayType_Wallet);
    /**
     * 通过Bundle传递数据key
     */
    private static final String TAG_DATA = "TAG_DATA";

    /**
     * Bundle key for the LePayConfig. It is stored with putSerializable and read back with
     * getSerializable, so LePayConfig has to stay Serializable.
     */
    private static final String TAG_CONFIG = "TAG_CONFIG";

    private static final String TAG_LANG = "TAG_LANG";


    /**
     * 数据源
     */
    private String data;

    /**
     * Host activity, cast in onCreate. The fragment only works inside HKCashierAcitivity, since
     * the cast throws ClassCastException otherwise. It is also the Context passed to every
     * ResourceUtil lookup.
     */
    private HKCashierAcitivity acitivity;
    //支持的支付方式
    private ArrayList<LepayChannel> channels = new ArrayList<LepayChannel>();

    //UI components
    /**
     * 加载进度条
     */
    private ProgressBar pb_progress;

    /**
     * 支付方式列表
     */
    private LinearLayout ll_types;
    /**
     * 订单信息
     */
    private OrderInfo orderInfo;

    /**
     * list的页脚部分
     */
    private View footerView;
    private LePayConfig config;
    private LayoutInflater mLayoutInflater;

    /**
     * 支付
     */
    private Button btn_continue;
    /**
     * Footer checkbox that controls whether btn_continue is clickable and the colour of its
     * parent. Every channel setup and every row click sets it checked, so the button starts
     * enabled.
     */
    private CheckBox cb_debuct;

    private View mainView;
    /**
     * Index of the chosen row. Rows are added to ll_types at the same index as their channel, so
     * this one value indexes both channels and ll_types. It is written by row clicks and read by
     * the continue button.
     */
    private int selectedPosition;
    /**
     * Non-null only while payForCybersourceWeb's page is loading. hasTradeResult and the
     * sixty-second timeout both test and clear it, so whichever runs first shows the result and
     * the other does nothing.
     */
    private WebView mWebView;
    /**
     * Replaced by a fresh MProgressDialog before most network requests. Each callback dismisses
     * whatever dialog the field holds when the callback runs.
     */
    private Dialog mLoadingDialog;
    /**
     * Holder of the NEW_CARD_PAY row. Every card error helper, payForCybersource, getCyberCardInfo
     * and the continue button read it, so those paths assume such a row was built. With several
     * new-card channels, the last one built is kept.
     */
    private ViewHolder cardBindHolder;
    private String card_type;
    private String token;
    /**
     * Localized strings loaded from the boardCashier_dialog array at the start of initViews.
     * getStringByLang indexes this array, so no dialog or label text can be resolved before
     * initViews has run.
     */
    private String[] wordZH;
    /**
     * Wallet tiles in creation order across all wallet channels. The index field below marks the
     * selected tile and also picks the wallet from the channel's wallet list on continue. The two
     * line up because tiles are appended in wallet-list order.
     */
    private ArrayList<LepayIndiaNetBankingImagView> netBankingImagViews = new ArrayList<>();
    private int indexOfNetBankingImagViews = 0;
    /**
     * Screen-wide bank picker overlay. It is assigned only when a net-banking channel has a
     * non-null full bank list, and the tile click handler checks it for null before use.
     */
    private LepayChooseBankView in_choosebankview;
    /**
     * Bank currently chosen for net banking. It is preset to the first top bank while the rows are
     * built, then updated by tile clicks and by picker selections. The continue button requires it
     * to be non-null.
     */
    private LepayIndiaBankInfo in_chooseBannkInfo;
    /**
     * Extra screen info parsed from the whole order JSON. When its secure or PCI image URL is
     * non-empty, an extra badge row is appended after the channel rows.
     */
    private LepayIndiaExtInfo mIndiaExtInfo;


    public static final String titleTAG = "titleTAG";


    /**
     * Finds every child view of one inflated lepay_aboard_in_item_card row by resource name. The
     * code often builds a new holder over an existing row just to reach that row's views, so
     * construction must stay free of lasting side effects other than the CVV dialog it creates.
     */
    private class ViewHolder {
        LinearLayout ll_item_container;
        ImageView iv_icon;
        TextView tv_cardname;
        TextView tv_cardnumber;
        CheckBox cb_item;
        RelativeLayout rl_item_cyber_fast;
        View view_code;
        EditText et_code;
        TextView tx_code;
        ImageView iv_info;
        TextView tv_tip;
        View view_line;

        //new card (CyberSource)
        LinearLayout ll_item_cyber_other;
        View view_cyber_card_number;
        ImageView img_cbyer_suport_card_logo;
        EditText et_cyber_card_number;
        LinearLayout ll_cbyer_suport_card;

        TextView tx_card_number_error;
        TextView tx_card_number_hint;

        View view_cyber_card_name;
        EditText et_cyber_card_name;
        TextView tx_card_name_error;
        TextView tx_card_name_hint;

        View view_cyber_expiry_date;
        EditText et_cyber_expiry_date;
        TextView tx_cyber_expiry_date_error;
        TextView tx_cyber_expiry_date_hint;

        TextView tx_cyber_code_valid_thru;
        View view_cyber_code;
        EditText et_cyber_code;
        ImageView img_cyber_code;

        TextView tx_cyber_code_error;
        TextView tx_cyber_code_hint;

        TextView tx_cyber_agee;
        CheckBox checkbox_cyber_agree;

        //net banking
        LinearLayout ll_item_net_banking;
        LepayIndiaNetBankingImagView nb_imagView1;
        LepayIndiaNetBankingImagView nb_imagView2;
        LepayIndiaNetBankingImagView nb_imagView3;
        LepayIndiaNetBankingImagView nb_imagView4;
        LepayIndiaNetBankingImagView nb_imagView5;
        LepayIndiaNetBankingImagView nb_imagView6;
        LepayIndiaNetBankingImagView nb_imagView7;
        TextView tv_moreBanking;
        LepayIndiaNetBankingImagView nb_selectImgView;

        //wallet
        LinearLayout ll_item_wallet;

        public ViewHolder(View view) {
            // Ids are looked up by string name through ResourceUtil, so the layout must contain
            // views with exactly these names. A missing id gives null, and the calls made on it in
            // the constructor then fail.
            ll_item_container = (LinearLayout) view.findViewById(ResourceUtil.getIdResource(acitivity, "ll_in_item_container"));
            iv_icon = (ImageView) view.findViewById(ResourceUtil.getIdResource(acitivity, "iv_icon"));
            tv_cardname = (TextView) view.findViewById(ResourceUtil.getIdResource(acitivity, "tv_cardname"));
            tv_cardnumber = (TextView) view.findViewById(ResourceUtil.getIdResource(acitivity, "tv_cardnumber"));
            cb_item = (CheckBox) view.findViewById(ResourceUtil.getIdResource(acitivity, "cb_item"));

            rl_item_cyber_fast = (RelativeLayout) view.findViewById(ResourceUtil.getIdResource(acitivity, "rl_item_cyber_fast"));
            view_code = view.findViewById(ResourceUtil.getIdResource(acitivity, "view_code"));
            et_code = (EditText) view.findViewById(ResourceUtil.getIdResource(acitivity, "et_code"));
            et_code.setHint( ResourceUtil.getStringResource(acitivity, "lepay_hint_et_code"));
            tx_code = (TextView) view.findViewById(ResourceUtil.getIdResource(acitivity, "tx_code"));
            tx_code.setText( ResourceUtil.getStringResource(acitivity, "lepay_hint_et_code"));
            iv_info = (ImageView) view.findViewById(ResourceUtil.getIdResource(acitivity, "iv_info"));
            tv_tip = (TextView) view.findViewById(ResourceUtil.getIdResource(acitivity, "tv_tip"));
            view_line = view.findViewById(ResourceUtil.getIdResource(acitivity, "view_line"));

            //CVV help dialog
            LePayCustomDialog.Builder builder = new LePayCustomDialog.Builder(acitivity);
            // A new CVV help dialog is built for every holder, including the temporary holders
            // created while collapsing other rows. Only the holder whose iv_info listener is live
            // ever shows its dialog.
            builder.setContentView(LayoutInflater.from(acitivity).inflate(ResourceUtil.getLayoutResource(acitivity, "lepay_dialog_code"), null));
            builder.setTitle(ResourceUtil.getStringResource(acitivity, "lepay_cvv_dialog_title"));
            final LePayCustomDialog dialog = builder.create();
            iv_info.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Guard against calling show on a dialog that is already visible when the icon
                    // is tapped again.
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            });

            //cyber pay
            ll_item_cyber_other = (LinearLayout) view.findViewById(ResourceUtil.getIdResource(acitivity, "ll_item_cyber_other"));
            view_cyber_card_number = view.findViewById(ResourceUtil.getIdResource(acitivity, "view_cyber_card_number"));
            img_cbyer_suport_card_logo = (ImageView) view.findViewById(ResourceUtil.getIdResource(acitivity, "img_cbyer_suport_card_logo"));
            et_cyber_card_number = (EditText) view.findViewById(ResourceUtil.getIdResource(acitivity, "et_cyber_card_number"));
            ll_cbyer_suport_card = (LinearLayout) view.findViewById(ResourceUtil.getIdResource(acitivity, "ll_cbyer_suport_card"));
            tx_card_number_error = (TextView) view.findViewById(ResourceUtil.getIdResource(acitivity, "tx_card_number_error"));
            tx_card_number_hint = (TextView) view.findViewById(ResourceUtil.getIdResource(acitivity, "tx_card_number_hint"));
            view_cyber_card_name = view.findViewById(ResourceUtil.getIdResource(acitivity, "view_cyber_card_name"));
            et_cyber_card_name = (EditText) view.findViewById(ResourceUtil.getIdResource(acitivity, "et_cyber_card_name"));
            tx_card_name_error = (TextView) view.findViewById(ResourceUtil.getIdResource(acitivity, "tx_card_name_error"));
            tx_card_name_hint = (TextView) view.findViewById(ResourceUtil.getIdResource(acitivity, "tx_card_name_hint"));
            view_cyber_expiry_date = view.findViewById(ResourceUtil.getIdResource(acitivity, "view_cyber_expiry_date"));
            et_cyber_expiry_date = (EditText) view.findViewById(ResourceUtil.getIdResource(acitivity, "et_cyber_expiry_date"));
            tx_cyber_expiry_date_error = (TextView) view.findViewById(ResourceUtil.getIdResource(acitivity, "tx_cyber_expiry_date_error"));
            tx_cyber_expiry_date_hint = (TextView) view.findViewById(ResourceUtil.getIdResource(acitivity, "tx_cyber_expiry_date_hint"));
            tx_cyber_code_valid_thru = (TextView) view.findViewById(ResourceUtil.getIdResource(acitivity, "tx_code_valid_thru"));
            view_cyber_code = view.findViewById(ResourceUtil.getIdResource(acitivity, "view_cyber_code"));
            et_cyber_code = (EditText) view.findViewById(ResourceUtil.getIdResource(acitivity, "et_cyber_code"));
            img_cyber_code = (ImageView) view.findViewById(ResourceUtil.getIdResource(acitivity, "img_cyber_code"));
            tx_cyber_code_error = (TextView) view.findViewById(ResourceUtil.getIdResource(acitivity, "tx_cyber_code_error"));
            tx_cyber_code_hint = (TextView) view.findViewById(ResourceUtil.getIdResource(acitivity, "tx_cyber_code_hint"));
            tx_cyber_agee = (TextView) view.findViewById(ResourceUtil.getIdResource(acitivity, "tx_cyber_agee"));
            checkbox_cyber_agree = (CheckBox) view.findViewById(ResourceUtil.getIdResource(acitivity, "checkbox_cyber_agree"));

            //Net banking

            ll_item_net_banking = (LinearLayout) view.findViewById(ResourceUtil.getIdResource(acitivity, "ll_item_net_banking"));

            // Six slots for the top banks plus a seventh that stands for any other bank. The
            // seventh has its image hidden, and the picker callback selects it when the chosen
            // bank is not among the top six.
            nb_imagView1 = (LepayIndiaNetBankingImagView) view.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_india_banking_image1"));
            nb_imagView2 = (LepayIndiaNetBankingImagView) view.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_india_banking_image2"));
            nb_imagView3 = (LepayIndiaNetBankingImagView) view.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_india_banking_image3"));
            nb_imagView4 = (LepayIndiaNetBankingImagView) view.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_india_banking_image4"));
            nb_imagView5 = (LepayIndiaNetBankingImagView) view.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_india_banking_image5"));
            nb_imagView6 = (LepayIndiaNetBankingImagView) view.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_india_banking_image6"));
            nb_imagView7 = (LepayIndiaNetBankingImagView) view.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_india_banking_image7"));
            nb_imagView7.hideImageView();
            tv_moreBanking = (TextView) view.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_india_tv_moreBanking"));

            //wallet
            ll_item_wallet = (LinearLayout) view.findViewById(ResourceUtil.getIdResource(acitivity, "ll_item_wallet"));
        }
    }

    /**
     * Packs the raw order JSON, the config and a context string into arguments. onCreate reads
     * back the first two. The context string is stored under the literal key "lepay_context".
     */
    public static INCashierFragment newInstance(String data, LePayConfig config, String lepay_context) {
        INCashierFragment fragment = new INCashierFragment();
        Bundle args = new Bundle();
        args.putString(TAG_DATA, data);
        args.putSerializable(TAG_CONFIG, config);
        args.putString("lepay_context", lepay_context);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parses the arguments before any view exists, so initViews can rely on orderInfo, channels
     * and token being ready. A failure while parsing the JSON is only printed, and it can leave
     * channels partly filled.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("Ta", "onCreate");
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(TAG_DATA)) {
                data = arguments.getString(TAG_DATA);
                if (!TextUtils.isEmpty(data)) {
                    // orderInfo is parsed from the nested "orderInfo" value outside the try block.
                    // A JSONException in the block below therefore still leaves orderInfo set.
                    orderInfo = OrderInfo.fromJson(JsonUtils.getData(data, String.class, "orderInfo"));
                    try {
                        //开始解析
                        JSONObject jsonObject = new JSONObject(data);
                        mIndiaExtInfo = new LepayIndiaExtInfo(jsonObject);
                        JSONArray jsonArray = jsonObject.optJSONArray("channels");
                        // Channels with an empty or unlisted payType are dropped. For example,
                        // types [NEW_CARD_PAY, OTHER, WALLET_PAY] give a list of two, and all row
                        // indexes follow this filtered order.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.optJSONObject(i);
                                LepayChannel channel = new LepayChannel(jo);
                                if (!TextUtils.isEmpty(channel.getPayType()) && arrays.contains(channel.getPayType())) {
                                    this.channels.add(channel);
                                }
                            }
                        }
                        // The top-level token wins. optString returns an empty string for a
                        // missing key, and in that case the order's own token is used instead.
                        token = jsonObject.optString("token");
                        if (TextUtils.isEmpty(token)) {
                            token = orderInfo.getToken();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            //getConfig
            if (arguments.containsKey(TAG_CONFIG)) {
                config = (LePayConfig) arguments.getSerializable(TAG_CONFIG);
            }
        }

        // The activity, inflater and loading dialog are created after the arguments are read.
        // getActivity is non-null here because onCreate runs while the fragment is attached.
        acitivity = (HKCashierAcitivity) getActivity();
        mLayoutInflater = LayoutInflater.from(acitivity);
        // Not cancelable, so the back key cannot dismiss the spinner while a request is pending.
        // Only the network callbacks dismiss it.
        mLoadingDialog = new MProgressDialog(acitivity);
        mLoadingDialog.setCancelable(false);

    }

    /**
     * Resolves ids against the inflated root. It is therefore valid only after onCreateView has
     * set mainView, which is why initViews runs from onViewCreated.
     */
    @Override
    public View findViewById(int id) {
        return mainView.findViewById(id);
    }

    @Override
    public int getLayoutResourceId() {
        return ResourceUtil.getLayoutResource(acitivity, "lepay_fragment_in_cashier");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        mainView = inflater.inflate(getLayoutResourceId(), container, false);
        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Broadcasts an intent whose action is the state's toString value, with no extras. Receivers
     * must filter on that exact action string.
     */
    void sendEStatus(ELePayState eLepayState) {
        Intent intent = new Intent();
        intent.setAction(eLepayState.toString());
        acitivity.sendBroadcast(intent);
    }

    /**
     * Saved-card path: turns the server's postParams into a form body and opens the web payment
     * activity. Each pair is prefixed with "&" and its value goes through Uri.encode. For example,
     * {a:"1", b:"x y"} gives "&a=1&b=x%20y", leading ampersand included. Keys are not encoded.
     */
    private void payForCybersourceFastPay(String url, JSONObject postBody) {
        String data = "";
        Iterator<String> keys = postBody.keys();
        while (keys.hasNext()) {
            String key = keys.next().toString();
            String value = null;
            try {
                value = postBody.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            data += "&" + key + "=" + Uri.encode(value);
        }
        Intent intent = new Intent(acitivity, LepayCyberPayWebActivity.class);
        intent.putExtra("TAG_CYBER_PAY_URL", url);
        intent.putExtra("TAG_CYBER_PAY_POSTDATA", data);
        intent.putExtra("lepay_config", config);
        // Request code 11 is never compared in onActivityResult. The outcome there depends on the
        // result code alone.
        startActivityForResult(intent, 11);
    }

    /**
     * New-card path: joins the typed card fields with the server's postParams into one form body.
     * Spaces from the four-digit grouping are removed from the number. An expiry typed as "MM/YY"
     * becomes ccexpmon "MM" and ccexpyr "20YY".
     */
    private void payForCybersource(String url, JSONObject postBody) {
        String card_number = cardBindHolder.et_cyber_card_number.getText().toString();
        card_number = card_number.replace(" ", "");
        String expiry_date = cardBindHolder.et_cyber_expiry_date.getText().toString();
        String[] expiry_dates = expiry_date.split("/");
        // Without a slash-separated month and year the method returns silently. No dialog appears,
        // and getCyberCardInfo has already dismissed its spinner.
        if (expiry_dates.length < 2)
            return;
        String code = cardBindHolder.et_cyber_code.getText().toString();
        String card_name = cardBindHolder.et_cyber_card_name.getText().toString();
        List<NameValuePair> base = new LinkedList<>();
        base.add(new BasicNameValuePair("ccnum", card_number));//ccnum
        base.add(new BasicNameValuePair("ccname", card_name));//ccname
        base.add(new BasicNameValuePair("ccvv", code));//ccvv
        base.add(new BasicNameValuePair("ccexpmon", expiry_dates[0]));//ccexpmon
        // Only a two-digit year is expected here, since "20" is prefixed as text. A four-digit
        // year after the slash would become a six-digit value.
        base.add(new BasicNameValuePair("ccexpyr", "20" + expiry_dates[1]));//ccexpyr
        String data = "";
        Iterator<String> keys = postBody.keys();
        while (keys.hasNext()) {
            String key = keys.next().toString();
            String value = null;
            try {
                value = postBody.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            data += "&" + key + "=" + Uri.encode(value);
        }
        StringBuffer postData = new StringBuffer();
        // The card pairs come first. Each server pair in data starts with "&", which separates the
        // server part from the card part.
        postData.append(NetworkUtils.getAppendUrlParams(base));
        postData.append(data);
        LOG.logI("ulr = " + url);
        // card fields are left out of the log
        LOG.logI("postData = " + data);
        Intent intent = new Intent(acitivity, LepayCyberPayWebActivity.class);
        intent.putExtra("TAG_CYBER_PAY_URL", url);
        intent.putExtra("TAG_CYBER_PAY_POSTDATA", postData.toString());
        intent.putExtra("lepay_config", config);
        startActivityForResult(intent, 11);
    }

    /**
     * Posts the body straight into an in-memory WebView instead of opening an activity. The
     * WebView is not added to any layout here; results are found by watching the URLs of the
     * resources it loads.
     */
    private void payForCybersourceWeb(String url, String postBody) {
        mWebView = new WebView(context);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.clearCache(true);
        // Mixed content is never allowed, so a secure page cannot load insecure http resources
        // inside this WebView.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Every navigation is loaded in the same WebView. Redirects therefore stay inside
                // it, and onLoadResource sees the final result URL.
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                LOG.logI("onLoadResource url  = " + url);
                // Once hasTradeResult has handled a URL, the resource is not passed to the default
                // handling, and loading has already been stopped.
                if (!hasTradeResult(url))
                    super.onLoadResource(view, url);
            }
        });
        // postUrl sends the string bytes in the platform default charset. The body is expected to
        // be form-encoded already.
        mWebView.postUrl(url, postBody.getBytes());
        mLoadingDialog = new MProgressDialog(acitivity);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.show();
        // Sixty-second timeout. If no trade_result URL has cleared mWebView by then, the WebView
        // is dropped and the failure dialog is shown. new Handler() binds to the calling thread's
        // looper, so this must run on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    mWebView = null;
                    mLoadingDialog.dismiss();
                    showStatusDialog(ELePayState.FAILT, getStringByLang(6), "", getStringByLang(7));
                }
            }
        }, 60000);
    }

    /**
     * Maps a result URL to a dialog. A URL containing "trade_result=success" gives OK, but only
     * when config.hasShowPaySuccess is set. One with "trade_result=fail" gives FAILT, and any
     * other trade_result value gives WAITTING. It returns true only once, because mWebView is
     * nulled on the first match.
     */
    private boolean hasTradeResult(String url) {
        if (url.contains("trade_result")) {
            if (mWebView != null) {
                mWebView.stopLoading();
                mWebView = null;
                mLoadingDialog.dismiss();
                if (url.contains("trade_result=success")) {
                    // With the success dialog turned off nothing is shown, but the URL still
                    // counts as handled and true is returned.
                    if (config.hasShowPaySuccess)
                        showStatusDialog(ELePayState.OK, getStringByLang(8), getStringByLang(9), getStringByLang(12));
                } else if (url.contains("trade_result=fail")) {
                    showStatusDialog(ELePayState.FAILT, getStringByLang(6), "", getStringByLang(7));
                } else {
                    showStatusDialog(ELePayState.WAITTING, getStringByLang(6), "", getStringByLang(7));
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Net-banking path. Unlike the card paths, each pair ends with "&": {a:"1", b:"2"} gives
     * "a=1&b=2&", with a trailing ampersand. The response must contain a postParams object,
     * because its keys are read without a null check.
     */
    private void payForNetBanking(JSONObject data) {
        if (data == null)
            return;
        String url = data.optString("postUrl");
        JSONObject postBody = data.optJSONObject("postParams");
        String postData = "";
        Iterator<String> keys = postBody.keys();
        while (keys.hasNext()) {
            String key = keys.next().toString();
            String value = null;
            try {
                value = postBody.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            postData += key + "=" + Uri.encode(value) + "&";
        }
        LOG.logI("ulr = " + url);
        LOG.logI("postData = " + postData);
        Intent intent = new Intent(acitivity, LepayCyberPayWebActivity.class);
        intent.putExtra("TAG_CYBER_PAY_URL", url);
        intent.putExtra("TAG_CYBER_PAY_POSTDATA", postData);
        intent.putExtra("lepay_config", config);
        startActivityForResult(intent, 11);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Plain array lookup; an index beyond the array throws ArrayIndexOutOfBoundsException. Indexes
     * used in this class: 0 default title, 1 to 3 header labels, 4 default button text, 6 and 7
     * failure title and button, 8, 9 and 12 success texts, 13 amount label.
     */
    private String getStringByLang(int index) {
        return wordZH[index];
    }

    /**
     * First step of a new-card payment. Only the first six digits of the card number are sent, or
     * the whole number when it is shorter, together with the agree checkbox state and the channel
     * id. For example, "1234 5678 9012 3456" sends "123456". On success the returned postUrl and
     * postParams go to payForCybersource, which adds the full card fields.
     */
    private void getCyberCardInfo(LepayChannel item) {
        mLoadingDialog = new MProgressDialog(acitivity);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.show();
        String cardNumber = cardBindHolder.et_cyber_card_number.getText().toString().replace(" ", "");
        String binNumber;
        if (cardNumber.length() > 6)
            binNumber = cardNumber.substring(0, 6);
        else
            binNumber = cardNumber;
        boolean isChecked = cardBindHolder.checkbox_cyber_agree.isChecked();
        mNetworkManager.createGetIndiaCyberPayInfo(token, binNumber, isChecked, item.getChannelId(), new ILePayNetWorkCallback() {

            @Override
            public void callBackResult(int status, int subStatus, String errorInfo, JSONObject response) {
                // The spinner is dismissed before branching, so neither outcome leaves it on
                // screen.
                mLoadingDialog.dismiss();
                // length() counts the response's keys. Status 0 with an empty JSON object is
                // therefore treated as a failure, and errorInfo becomes the dialog description.
                if (status == 0 && response.length() > 0) {
                    String orderUrl = response.optString("postUrl");
                    JSONObject postBody = response.optJSONObject("postParams");
                    payForCybersource(orderUrl, postBody);
                } else {
                    showStatusDialog(ELePayState.FAILT, getStringByLang(6), errorInfo, getStringByLang(7));
                }
            }
        });
    }

    /**
     * Saved-card payment. The CVV is sent with the channel's bind id, and no card fields are read
     * on this path. The returned postParams are forwarded unchanged to payForCybersourceFastPay.
     */
    private void getCyberCardFastPayInfo(LepayChannel item, String code) {
        mLoadingDialog = new MProgressDialog(acitivity);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.show();
        mNetworkManager.createGetIndiaCyberFastPayInfo(token, code, item.getBindId(), item.getChannelId(), new ILePayNetWorkCallback() {

            @Override
            public void callBackResult(int status, int subStatus, String errorInfo, JSONObject response) {
                mLoadingDialog.dismiss();
                if (status == 0 && response.length() > 0) {
                    String orderUrl = response.optString("postUrl");
                    JSONObject postBody = response.optJSONObject("postParams");
                    payForCybersourceFastPay(orderUrl, postBody);
                } else {
                    showStatusDialog(ELePayState.FAILT, getStringByLang(6), errorInfo, getStringByLang(7));
                }
            }
        });
    }

    /**
     * Switches the modal dialog and the inline progress bar together. It dismisses only if the
     * dialog is showing, so calling it twice with false is harmless.
     */
    private void showLoading(boolean enabled, boolean anonymous) {
        if (enabled) {
            mLoadingDialog.show();
        } else if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        pb_progress.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a result dialog from the lepay_pay_status layout. Title, description and button text
     * come from the caller, except that OK replaces the description with label 13 and the amount.
     * Currency "INR" and price "100.00" give "INR 100.00", and an empty currency gives " 100.00".
     */
    private void showStatusDialog(final ELePayState status, String title, String des, String btnmsg) {
        View view = null;
        view = View.inflate(acitivity, ResourceUtil.getLayoutResource(acitivity, "lepay_pay_status"), null);
        ImageView img_state_icon = (ImageView) view.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_state_icon"));
        TextView tv_state = (TextView) view.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_tv_state"));
        TextView tv_stateDes = (TextView) view.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_tv_stateDes"));
        TextView tv_ok = (TextView) view.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_tv_ok"));

        tv_state.setText(title);
        tv_stateDes.setText(des);
        tv_ok.setText(btnmsg);

        // PAYED and OK get the success icon. CANCEL, FAILT and WAITTING share the other icon and
        // differ only in what the button does.
        switch (status) {
            case PAYED:
                img_state_icon.setImageResource(ResourceUtil.getDrawableResource(acitivity, "lepay_icon_chenggong"));
                break;
            case OK:
                tv_stateDes.setText(StringUtil.textSpan1(acitivity, getStringByLang(13), (TextUtils.isEmpty(orderInfo.getCurrency()) ? "" : orderInfo.getCurrency()) + " " + orderInfo.getPrice(), "c555555", null));
                img_state_icon.setImageResource(ResourceUtil.getDrawableResource(acitivity, "lepay_icon_chenggong"));
                break;
            case CANCEL:
                img_state_icon.setImageResource(ResourceUtil.getDrawableResource(acitivity, "lepay_icon_shibai"));
                break;
            case FAILT:
                img_state_icon.setImageResource(ResourceUtil.getDrawableResource(acitivity, "lepay_icon_shibai"));
                break;
            case WAITTING:
                img_state_icon.setImageResource(ResourceUtil.getDrawableResource(acitivity, "lepay_icon_shibai"));
                break;
            default:
                break;
        }

        LePayCustomDialog.Builder builder = new LePayCustomDialog.Builder(acitivity);
        // The close control always broadcasts the state, and for PAYED and OK it also reports to
        // the activity. The button below behaves differently: it never broadcasts, and it reports
        // WAITTING to the activity as well.
        builder.setOnCloseListener(new LePayCustomDialog.Builder.OnCloseListener() {

            @Override
            public void onClick() {
                sendEStatus(status);
                switch (status) {
                    case PAYED:
                    case OK:
                        acitivity.hasShowPaySuccess(contextKey, status, null, false);
                        break;
                    default:
                        break;
                }
            }
        });
        builder.setContentView(view);
        final LePayCustomDialog lePayCustomDialog = builder.create();
        tv_ok.setOnClickListener(new View.OnClickListener() {

            // FAILT and CANCEL only dismiss, leaving the cashier screen in place. PAYED, OK and
            // WAITTING hand the state to the activity through hasShowPaySuccess.
            @Override
            public void onClick(View v) {
                switch (status) {
                    case PAYED:
                        lePayCustomDialog.dismiss();
                        acitivity.hasShowPaySuccess(contextKey, status, null, false);
                        break;
                    case FAILT:
                        lePayCustomDialog.dismiss();
                        break;
                    case OK:
                        lePayCustomDialog.dismiss();
                        acitivity.hasShowPaySuccess(contextKey, status, null, false);
                        break;
                    case WAITTING:
                        lePayCustomDialog.dismiss();
                        acitivity.hasShowPaySuccess(contextKey, status, null, false);
                        break;
                    case CANCEL:
                        lePayCustomDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        // Touches outside the dialog are ignored, so it closes only through its button or its
        // close control.
        lePayCustomDialog.setCanceledOnTouchOutside(false);
        // The dialog's own title is hidden because the state text is shown inside the content view
        // instead.
        builder.getTv_Title().setVisibility(View.GONE);
        lePayCustomDialog.show();
    }

    /**
     * Checks the card with the server when the number field loses focus, sending at most the first
     * six digits. Success shows the brand logo from the response's appSmallIcon. Any non-zero
     * status shows the invalid-number error. Typing again hides the logo on every keystroke.
     */
    private void checkCard(String cardNumber) {
        final String Carddatas;
        if (cardNumber.length() > 6)
            Carddatas = cardNumber.substring(0, 6);
        else
            Carddatas = cardNumber;
        mNetworkManager.createCheckIndiaCard(Carddatas, token, new ILePayNetWorkCallback() {

            @Override
            public void callBackResult(int status, int subStatus, String errorInfo, JSONObject response) {
                if (status == 0) {
                    //合法卡
                    final String appSmallIcon = response.optString("appSmallIcon");
                    cardBindHolder.img_cbyer_suport_card_logo.setVisibility(View.VISIBLE);
                    ThreadUtil.exec(new Runnable() {

                        @Override
                        public void run() {
                            // The size comes from the layout params, not the measured size, so the
                            // loader gets whatever the layout declares for the logo view.
                            int width = cardBindHolder.img_cbyer_suport_card_logo.getLayoutParams().width;
                            int height = cardBindHolder.img_cbyer_suport_card_logo.getLayoutParams().height;
                            BitmapUtils.loadBitmap(NetworkManager.getInstance(acitivity), acitivity, appSmallIcon, width, height, cardBindHolder.img_cbyer_suport_card_logo);
                        }
                    });
                } else {
                    showCardNumberInalid();
                }
            }
        });
    }

    /**
     * Reacts to LepayCyberPayWebActivity's result code, whatever the request code: 16 shows the
     * success dialog if it is enabled, and 17 shows the failure dialog. Any other result code,
     * including the platform's RESULT_CANCELED of 0, shows nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 16) {
            if (config.hasShowPaySuccess)
                showStatusDialog(ELePayState.OK, getStringByLang(8), getStringByLang(9), getStringByLang(12));
        } else if (resultCode == 17) {//失败
            showStatusDialog(ELePayState.FAILT, getStringByLang(6), "", getStringByLang(7));
        }
    }

    /**
     * Binds the header and footer, builds one row per channel, preselects the first row, adds the
     * optional badge row, then wires the continue and action bar buttons. wordZH must load first,
     * because the first row click and the dialogs read it.
     */
    public void initViews() {
        wordZH = getResources().getStringArray(ResourceUtil.getArrayIdResouce(acitivity, "boardCashier_dialog"));
        pb_progress = (ProgressBar) findViewById(ResourceUtil.getIdResource(acitivity, "pb_progress"));
        ll_types = (LinearLayout) findViewById(ResourceUtil.getIdResource(acitivity, "ll_in_types"));

        footerView = (View) findViewById(ResourceUtil.getIdResource(acitivity, "in_footer"));
        // The footer starts hidden. It is shown only while the selected row is a saved card whose
        // channel isSub returns true.
        footerView.setVisibility(View.GONE);

        TextView tv_tip_order_id = (TextView) findViewById(ResourceUtil.getIdResource(acitivity, "tv_tip_order_id"));
        TextView tv_tip_order_date = (TextView) findViewById(ResourceUtil.getIdResource(acitivity, "tv_tip_order_date"));
        TextView tv_order_id = (TextView) findViewById(ResourceUtil.getIdResource(acitivity, "tv_order_id"));
        TextView tv_order_date = (TextView) findViewById(ResourceUtil.getIdResource(acitivity, "tv_order_date"));

        cb_debuct = (CheckBox) footerView.findViewById(ResourceUtil.getIdResource(acitivity, "cb_debuct"));
        // Checking enables btn_continue and colours its parent, and unchecking disables it.
        // btn_continue is assigned further down, but this listener first fires from setChecked
        // inside the channel loop, after that assignment.
        cb_debuct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    buttonView.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableResource(acitivity, "lepay_icon_select_after")));
                    btn_continue.setClickable(true);
                    ((View) btn_continue.getParent()).setBackgroundColor(Color.parseColor("#f05557"));
                } else {
                    buttonView.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableResource(acitivity, "lepay_icon_select_before")));
                    btn_continue.setClickable(false);
                    ((View) btn_continue.getParent()).setBackgroundColor(Color.parseColor("#f0f0f0"));
                }

            }
        });
        // The text label toggles the box through performClick, so the same change listener runs as
        // for a direct tap.
        findViewById(ResourceUtil.getIdResource(acitivity, "tv_debuct")).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cb_debuct.performClick();
            }
        });
        TextView tv_tip_total = (TextView) findViewById(ResourceUtil.getIdResource(acitivity, "tv_tip_total"));
        TextView tv_price = (TextView) findViewById(ResourceUtil.getIdResource(acitivity, "tv_price"));
        TextView tv_price_no = (TextView) findViewById(ResourceUtil.getIdResource(acitivity, "tv_price_no"));
        // orderInfo must be non-null here. It was parsed in onCreate, and the header fields and
        // showHead read it straight away.
        tv_order_id.setText(orderInfo.getMerchantOrderNo());
        tv_order_date.setText(orderInfo.getOrderTime());
        showHead();

        btn_continue = (Button) findViewById(ResourceUtil.getIdResource(acitivity, "btn_continue"));
        btn_continue.setText(getStringByLang(4));
        String price = orderInfo.getPrice();

        tv_price.setText(TextUtils.isEmpty(orderInfo.getCurrency()) ? "" : orderInfo.getCurrency());
        // An empty price is shown as "0.00". The currency view shows an empty string when the
        // currency is missing.
        tv_price_no.setText(TextUtils.isEmpty(price) ? "0.00" : price);
        if (channels != null && channels.size() != 0) {
            int size = channels.size();
            for (int i = 0; i < size; i++) {
                // The loop index is copied into a final local so the row's click listener can
                // store it in selectedPosition.
                final int tempPosition = i;
                LepayChannel channel = channels.get(i);
                Log.e("tag", "channel= " + channel.getPayType());
                // Inflated with attachToRoot false. The row is added at index i at the end of the
                // loop body, so its position in ll_types matches its channel index.
                final View current = mLayoutInflater.inflate(ResourceUtil.getLayoutResource(acitivity, "lepay_aboard_in_item_card"), ll_types, false);
                final ViewHolder finalHolder = new ViewHolder(current);
                finalHolder.tv_cardname.setVisibility(View.VISIBLE);
                finalHolder.tv_cardnumber.setVisibility(View.VISIBLE);
                finalHolder.rl_item_cyber_fast.setVisibility(View.GONE);
                if (finalHolder.ll_item_cyber_other != null)
                    finalHolder.ll_item_cyber_other.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the tip's space, so the row does not change
                // height when the tip appears.
                finalHolder.tv_tip.setVisibility(View.INVISIBLE);
                finalHolder.rl_item_cyber_fast.setVisibility(View.GONE);
                finalHolder.cb_item.setChecked(false);
                // Saved-card row: shows the expiry, name and masked number, and checks the CVV
                // field as the user types and when focus moves.
                if (PayType_CardFast.equals(channel.getPayType())) {
                    finalHolder.tx_cyber_code_valid_thru.setText(channel.getExpireDate());
                    finalHolder.et_code.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        // An empty CVV shows the required tip and the error background, and any
                        // text clears them. Length limits are checked only on continue.
                        @Override
                        public void afterTextChanged(Editable s) {
                            if (TextUtils.isEmpty(s.toString())) {
                                finalHolder.tv_tip.setText(ResourceUtil.getStringResource(acitivity, "lepay_tip_et_code"));
                                finalHolder.tv_tip.setVisibility(View.VISIBLE);
                                finalHolder.tx_code.setVisibility(View.GONE);
                                finalHolder.view_code.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableResource(acitivity, "lepay_bg_editerror")));
                            } else {
                                finalHolder.tv_tip.setVisibility(View.INVISIBLE);
                                finalHolder.tx_code.setVisibility(View.VISIBLE);
                                finalHolder.view_code.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableResource(acitivity, "lepay_bg_edittext")));
                            }
                        }
                    });
                    // Gaining focus clears the error look. Losing focus with an empty field shows
                    // the required tip again.
                    finalHolder.et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                finalHolder.tv_tip.setVisibility(View.INVISIBLE);
                                finalHolder.view_code.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableResource(acitivity, "lepay_bg_edittext")));
                            } else if (TextUtils.isEmpty(finalHolder.et_code.getText().toString())) {
                                finalHolder.tv_tip.setText(ResourceUtil.getStringResource(acitivity, "lepay_tip_et_code"));
                                finalHolder.tv_tip.setVisibility(View.VISIBLE);
                                finalHolder.view_code.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableResource(acitivity, "lepay_bg_editerror")));
                            }
                        }
                    });
                    // Section shown while the row is being built. The checkbox listener later
                    // hides it whenever another row is selected.
                    finalHolder.rl_item_cyber_fast.setVisibility(View.VISIBLE);
                    finalHolder.tv_cardname.setText(channel.getName());
                    finalHolder.tv_cardnumber.setText(channel.getCardNum());

                } else if (PayType_CardBind.equals(channel.getPayType())) {
                    // Remembers this row for the card error helpers and for payForCybersource,
                    // which all read cardBindHolder.
                    cardBindHolder = finalHolder;

                    // Supported-brand logos: one ImageView per non-empty URL, sized from the
                    // single logo view's declared layout params, with 15 added to the width. Each
                    // bitmap loads on a worker thread.
                    List<String> logoSmallUrls = channel.getAppSmallImg();
                    if (logoSmallUrls != null && logoSmallUrls.size() > 0)
                        for (int j = 0; j < logoSmallUrls.size(); j++) {
                            final String url = logoSmallUrls.get(j);
                            if (TextUtils.isEmpty(url)) {//过滤空图片
                                continue;
                            }
                            final ImageView imageView = new ImageView(acitivity);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(finalHolder.img_cbyer_suport_card_logo.getLayoutParams().width + 15, finalHolder.img_cbyer_suport_card_logo.getLayoutParams().height);
                            imageView.setLayoutParams(lp);
                            ThreadUtil.exec(new Runnable() {

                                @Override
                                public void run() {
                                    BitmapUtils.loadBitmap(NetworkManager.getInstance(acitivity), acitivity, url, finalHolder.img_cbyer_suport_card_logo.getLayoutParams().width, finalHolder.img_cbyer_suport_card_logo.getLayoutParams().height, imageView);
                                }
                            });
                            finalHolder.ll_cbyer_suport_card.addView(imageView);
                        }
                    finalHolder.et_cyber_card_number.addTextChangedListener(new TextWatcher() {

                        // Each change hides the checked brand logo, since the number may no longer
                        // match it. Empty text shows the required error, and non-empty text hides
                        // the error and the brand list.
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            finalHolder.img_cbyer_suport_card_logo.setVisibility(View.GONE);
                            if (TextUtils.isEmpty(s.toString())) {
                                showCardNumberEmpty();
                                finalHolder.tx_card_number_hint.setVisibility(View.GONE);
                            } else {
                                hideCardNumberErrorTip();
                                finalHolder.ll_cbyer_suport_card.setVisibility(View.GONE);
                                finalHolder.tx_card_number_hint.setVisibility(View.VISIBLE);
                                // Auto-spacing. After one typed character (count 1), a length of 4
                                // modulo 5 appends a space: "1234" becomes "1234 " and "1234 5678"
                                // becomes "1234 5678 ". Deletions have count 0 and are left alone.
                                // setText re-enters with count equal to the whole length, which
                                // ends the recursion.
                                if (s.toString().length() % 5 == 4 && (count == 1)) {
                                    finalHolder.et_cyber_card_number.setText(s.toString() + " ");
                                    finalHolder.et_cyber_card_number.setSelection(s.toString().length() + 1);
                                }
                            }
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    // Losing focus clears card_type and sends the number, with spaces removed, to
                    // checkCard. A blank or whitespace-only field shows the required error
                    // instead.
                    finalHolder.et_cyber_card_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                hideCardNumberErrorTip();
                            } else {
                                card_type = "";
                                String cardNumber = finalHolder.et_cyber_card_number.getText().toString();
                                if (TextUtils.isEmpty(cardNumber) || cardNumber.toString().trim().equals("")) {
                                    showCardNumberEmpty();
                                } else {
                                    checkCard(cardNumber.replaceAll(" ", ""));
                                }
                            }
                        }

                    });
                    finalHolder.et_cyber_card_name.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        // An empty name shows the required error and hides the hint. Any text
                        // hides the error and shows the hint.
                        @Override
                        public void afterTextChanged(Editable s) {
                            if (TextUtils.isEmpty(s.toString())) {
                                showCardNameEmpty();
                                finalHolder.tx_card_name_hint.setVisibility(View.GONE);
                            } else {
                                hideCardNameErrorTip();
                                finalHolder.tx_card_name_hint.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    finalHolder.et_cyber_card_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                hideCardNameErrorTip();
                            } else {
                                String nameNumber = finalHolder.et_cyber_card_name.getText().toString();
                                if (TextUtils.isEmpty(nameNumber)) {
                                    showCardNameEmpty();
                                }
                            }
                        }

                    });
                    // Expiry field: inserts the slash as the user types and checks the value once
                    // it reaches five characters.
                    finalHolder.et_cyber_expiry_date.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (TextUtils.isEmpty(s.toString()) || s.toString().trim().equals("")) {
                                showExpiryDateEmpty();
                                finalHolder.tx_cyber_expiry_date_hint.setVisibility(View.GONE);
                            } else {
                                hideCardExpiryDateErrorTip();
                                finalHolder.tx_cyber_expiry_date_hint.setVisibility(View.VISIBLE);
                                try {
                                    // Slash insertion. When the third character is typed, "/" goes
                                    // in at index 2, so "123" becomes "12/3" and the cursor moves
                                    // to index 4. setText re-enters with count 4, so a second
                                    // slash is never inserted.
                                    if ((s.toString().length() == 3) && (count == 1)) {
                                        StringBuffer sb = new StringBuffer(s.toString());
                                        sb.insert(2, "/");
                                        finalHolder.et_cyber_expiry_date.setText(sb.toString());
                                        finalHolder.et_cyber_expiry_date.setSelection(s.toString().length() + 1);
                                    } else if (s.toString().length() == 5) {
                                        String[] expiry_dates = s.toString().split("/");
                                        if (expiry_dates.length < 2)
                                            return;
                                        int month = Integer.valueOf(expiry_dates[0]);
                                        int year = Integer.valueOf(expiry_dates[1]);
                                        StringUtil.getSuffixMonth();
                                        if (month > 12 || month <= 0) {
                                            showExpiryDateInalid();
                                        } else if (year < StringUtil.getSuffixYear() || year > (StringUtil.getSuffixYear() + 50)) {
                                            showExpiryDateInalid();
                                        } else if (year == StringUtil.getSuffixYear() && month < StringUtil.getSuffixMonth()) {
                                            showExpiryDateInalid();
                                        } else {
                                            hideCardExpiryDateErrorTip();
                                        }
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                    finalHolder.et_cyber_expiry_date.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                        // Losing focus gives a looser check than typing. It does not compare the
                        // month with the current month, and any length other than 0 or 5 counts as
                        // invalid.
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                hideCardExpiryDateErrorTip();
                            } else {
                                String expiry_date = finalHolder.et_cyber_expiry_date.getText().toString();
                                if (expiry_date.length() == 0) {
                                    showExpiryDateEmpty();
                                } else if (expiry_date.length() == 5) {
                                    String[] expiry_dates = expiry_date.split("/");
                                    if (expiry_dates.length < 2) {
                                        showExpiryDateInalid();
                                        return;
                                    }
                                    int month = Integer.valueOf(expiry_dates[0]);
                                    int year = Integer.valueOf(expiry_dates[1]);
                                    if (month > 12 || month <= 0) {
                                        showExpiryDateInalid();
                                    } else if (year < StringUtil.getSuffixYear() || year > (StringUtil.getSuffixYear() + 50)) {
                                        showExpiryDateInalid();
                                    }
                                } else {
                                    showExpiryDateInalid();
                                }
                            }
                        }
                    });

                    finalHolder.et_cyber_code.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // An empty CVV shows the required error and hides the hint. The CVV
                            // length is not checked on the new-card path.
                            if (TextUtils.isEmpty(s.toString())) {
                                showCodeEmpty();
                                finalHolder.tx_cyber_code_hint.setVisibility(View.GONE);
                            } else {
                                hideCodeErrorTip();
                                finalHolder.tx_cyber_code_hint.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    finalHolder.et_cyber_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                hideCodeErrorTip();
                            } else {
                                String code = finalHolder.et_cyber_code.getText().toString();
                                if (TextUtils.isEmpty(code)) {
                                    showCodeEmpty();
                                }
                            }
                        }

                    });

                    finalHolder.tv_cardname.setText(channel.getName());
                    finalHolder.tv_cardnumber.setText(channel.getCardNum());
                    // Only the checkbox background changes here. Its checked state is read later
                    // in getCyberCardInfo and sent to the server.
                    finalHolder.checkbox_cyber_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                finalHolder.checkbox_cyber_agree.setBackgroundResource(ResourceUtil.getDrawableResource(acitivity, "lepay_icon_select_after"));
                            } else {
                                finalHolder.checkbox_cyber_agree.setBackgroundResource(ResourceUtil.getDrawableResource(acitivity, "lepay_icon_select_before"));
                            }
                        }
                    });
                } else if (PayType_NetBanking.equals(channel.getPayType())) {

                    // Net-banking row: fills the top bank tiles and wires the full bank picker.
                    finalHolder.tv_cardname.setText(channel.getName());
                    ArrayList<LepayIndiaBankInfo> top6Banks = channel.getTopBanks();
                    ArrayList<LepayIndiaBankInfo> allBanks = channel.getSelectBanks();
                    if (top6Banks != null) {
                        // Top banks fill slots 1 to 6 in order. Any bank beyond the sixth gets no
                        // slot and is skipped by the null check below. The first top bank is
                        // preselected both visually and as in_chooseBannkInfo, so continue works
                        // without a tap.
                        for (int i_top6 = 0; i_top6 < top6Banks.size(); i_top6++) {
                            final LepayIndiaBankInfo indiaBankInfo = top6Banks.get(i_top6);
                            LepayIndiaNetBankingImagView imagView = null;
                            switch (i_top6) {
                                case 0:
                                    imagView = finalHolder.nb_imagView1;
                                    imagView.setIsSelect(true);
                                    finalHolder.nb_selectImgView = imagView;
                                    in_chooseBannkInfo = indiaBankInfo;
                                    break;
                                case 1:
                                    imagView = finalHolder.nb_imagView2;
                                    break;
                                case 2:
                                    imagView = finalHolder.nb_imagView3;
                                    break;
                                case 3:
                                    imagView = finalHolder.nb_imagView4;
                                    break;
                                case 4:
                                    imagView = finalHolder.nb_imagView5;
                                    break;
                                case 5:
                                    imagView = finalHolder.nb_imagView6;
                                    break;

                                default:
                                    break;
                            }
                            // A bank without an image URL gets neither an image nor a click
                            // handler, so it cannot be chosen from the tile grid.
                            if (!TextUtils.isEmpty(indiaBankInfo.getImgUrl()) && imagView != null) {
                                imagView.setImageViewUrl(indiaBankInfo.getImgUrl());
                                final LepayIndiaNetBankingImagView final_nb_imageView = imagView;
                                final ViewHolder final_finaHolder = finalHolder;
                                imagView.setOnClickListener(new View.OnClickListener() {

                                    // Selects this tile and clears the previous one. It also
                                    // updates the "more banks" label and moves the picker's
                                    // highlight to this bank, keeping all three views consistent.
                                    @Override
                                    public void onClick(View v) {
                                        final_nb_imageView.setIsSelect(true);
                                        if (final_finaHolder.nb_selectImgView != null)
                                            final_finaHolder.nb_selectImgView.setIsSelect(false);
                                        final_finaHolder.nb_selectImgView = final_nb_imageView;
                                        in_chooseBannkInfo = indiaBankInfo;
                                        final_finaHolder.tv_moreBanking.setText(indiaBankInfo.getBankName());
                                        if (in_choosebankview != null)
                                            in_choosebankview.selectInfo(indiaBankInfo);
                                    }
                                });
                            }
                        }
                    }
                    // The "more banks" text and the seventh tile both open the picker on the
                    // current choice. They are wired only when a full bank list exists.
                    if (allBanks != null) {
                        final ViewHolder final_finaHolder_1 = finalHolder;
                        finalHolder.tv_moreBanking.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                in_choosebankview.setVisibility(View.VISIBLE);
                                in_choosebankview.selectInfo(in_chooseBannkInfo);
                            }
                        });
                        final ArrayList<LepayIndiaBankInfo> final_top6_Banks_1 = top6Banks;
                        finalHolder.nb_imagView7.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                in_choosebankview.setVisibility(View.VISIBLE);
                                in_choosebankview.selectInfo(in_chooseBannkInfo);
                            }
                        });
                        // The picker is found in the fragment layout, not in the row, so the
                        // screen has a single picker shared by any net-banking rows.
                        in_choosebankview = (LepayChooseBankView) findViewById(ResourceUtil.getIdResource(acitivity, "in_choosebankview"));
                        in_choosebankview.showInfo(allBanks, new ILepayChooseBankCallBack() {

                            // Clears the current tile, then looks the chosen bank up in the top
                            // list by bank code. Picking the third top bank selects nb_imagView3
                            // and leaves indexInTop6 at 2. Picking a bank outside the top list
                            // leaves -1 and selects the seventh tile.
                            @Override
                            public void onItemClick(int index, LepayIndiaBankInfo indiaBankInfo) {
                                in_chooseBannkInfo = indiaBankInfo;
                                if (final_finaHolder_1.nb_selectImgView != null)
                                    final_finaHolder_1.nb_selectImgView.setIsSelect(false);
                                final_finaHolder_1.tv_moreBanking.setText(indiaBankInfo.getBankName());
                                int indexInTop6 = -1;
                                if (final_top6_Banks_1 != null) {
                                    for (int j = 0; j < final_top6_Banks_1.size(); j++) {
                                        LepayIndiaBankInfo tempTop6BankInfo = final_top6_Banks_1.get(j);
                                        if (indiaBankInfo.getBankCode().equals(tempTop6BankInfo.getBankCode())) {
                                            LepayIndiaNetBankingImagView tempImageView = null;
                                            switch (j) {
                                                case 0:
                                                    tempImageView = final_finaHolder_1.nb_imagView1;
                                                    break;
                                                case 1:
                                                    tempImageView = final_finaHolder_1.nb_imagView2;
                                                    break;
                                                case 2:
                                                    tempImageView = final_finaHolder_1.nb_imagView3;
                                                    break;
                                                case 3:
                                                    tempImageView = final_finaHolder_1.nb_imagView4;
                                                    break;
                                                case 4:
                                                    tempImageView = final_finaHolder_1.nb_imagView5;
                                                    break;
                                                case 5:
                                                    tempImageView = final_finaHolder_1.nb_imagView6;
                                                    break;
                                                default:
                                                    break;
                                            }
                                            if (tempImageView != null) {
                                                tempImageView.setIsSelect(true);
                                                final_finaHolder_1.nb_selectImgView = tempImageView;
                                            }
                                            indexInTop6 = j;
                                            in_choosebankview.selectInfo(indiaBankInfo);
                                            break;
                                        }
                                    }
                                }

                                // When the top list has no match, the seventh tile becomes the
                                // selected tile.
                                if (indexInTop6 == -1 || indexInTop6 == final_top6_Banks_1.size()) {
                                    final_finaHolder_1.nb_imagView7.setIsSelect(true);
                                    final_finaHolder_1.nb_selectImgView = final_finaHolder_1.nb_imagView7;
                                }
                            }
                        });

                    }
                } else if (PayType_Wallet.equals(channel.getPayType())) {
                    finalHolder.tv_cardname.setText(channel.getName());
                    // Wallets are laid out two per horizontal row. Three wallets give rows [w0,
                    // w1] and [w2, placeholder]. The placeholder is INVISIBLE, not GONE, so with
                    // weight 1 on both slots w2 keeps half the width.
                    for (int j = 0; j < channel.getWallet().size(); j = j + 2) {
                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        LepayIndiaNetBankingImagView imageView1 = new LepayIndiaNetBankingImagView(context);
                        LepayIndiaNetBankingImagView imageView2 = new LepayIndiaNetBankingImagView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                        // The 15 dp right and bottom margins are converted to pixels for this
                        // screen's density.
                        layoutParams.setMargins(0, 0, pixelsFromDP(15), pixelsFromDP(15));
                        imageView1.setLayoutParams(layoutParams);
                        linearLayout.addView(imageView1);
                        imageView2.setLayoutParams(layoutParams);
                        linearLayout.addView(imageView2);
                        finalHolder.ll_item_wallet.addView(linearLayout);
                        imageView1.setImageViewUrl(channel.getWallet().get(j).getImgUrl());
                        final LepayIndiaNetBankingImagView final_imageView_1 = imageView1;
                        imageView1.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Deselects the previously selected tile if the stored index is
                                // still valid, selects this tile, then stores its position in
                                // netBankingImagViews for the continue button.
                                if (netBankingImagViews.size() > indexOfNetBankingImagViews)
                                    netBankingImagViews.get(indexOfNetBankingImagViews).setIsSelect(false);
                                final_imageView_1.setIsSelect(true);
                                indexOfNetBankingImagViews = netBankingImagViews.indexOf(final_imageView_1);
                            }
                        });
                        netBankingImagViews.add(imageView1);
                        if ((j + 1) < channel.getWallet().size()) {
                            imageView2.setImageViewUrl(channel.getWallet().get(j + 1).getImgUrl());
                            final LepayIndiaNetBankingImagView final_imageView_2 = imageView2;
                            imageView2.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (netBankingImagViews.size() > indexOfNetBankingImagViews)
                                        netBankingImagViews.get(indexOfNetBankingImagViews).setIsSelect(false);
                                    final_imageView_2.setIsSelect(true);
                                    indexOfNetBankingImagViews = netBankingImagViews.indexOf(final_imageView_2);
                                }
                            });
                            netBankingImagViews.add(imageView2);
                        } else {//add a empty view
                            imageView2.setVisibility(View.INVISIBLE);
                        }
                        // The first wallet tile is marked selected so the UI matches the initial
                        // index of 0.
                        if (j == 0)
                            imageView1.setIsSelect(true);
                    }
                }

                // The footer is set as each row is built, so after the loop it matches the last
                // channel. The simulated first-row click further down sets it for the row actually
                // selected.
                final boolean isSub = channel.getIsSub();
                final String payType = channel.getPayType();

                if (isSub && PayType_CardFast.equals(payType)) {
                    footerView.setVisibility(View.VISIBLE);
                    cb_debuct.setChecked(true);
                } else {
                    footerView.setVisibility(View.GONE);
                    cb_debuct.setChecked(true);
                }

                //当图层点击事件
                finalHolder.ll_item_container.setOnClickListener(new View.OnClickListener() {

                    // A row click sets the footer for its channel, records the row as selected and
                    // checks its checkbox. That triggers the listener below, which expands this
                    // row and collapses the others. If the box is already checked, no change event
                    // fires.
                    @Override
                    public void onClick(View v) {
                        if (isSub && PayType_CardFast.equals(payType)) {
                            footerView.setVisibility(View.VISIBLE);
                            cb_debuct.setChecked(true);
                        } else {
                            footerView.setVisibility(View.GONE);
                            cb_debuct.setChecked(true);
                        }
                        selectedPosition = tempPosition;
                        finalHolder.cb_item.setChecked(true);
                    }
                });

                // no divider after the last item
                if (i == channels.size() - 1) {
                    finalHolder.view_line.setVisibility(View.GONE);
                } else {
                    finalHolder.view_line.setVisibility(View.VISIBLE);
                }
                // The channel icon loads at 40 by 40 on a worker thread. The holder is captured so
                // the bitmap lands in this row's icon.
                final String imgUrl = channel.getAppImg2x();
                ThreadUtil.exec(new Runnable() {

                    @Override
                    public void run() {
                        BitmapUtils.loadBitmap(NetworkManager.getInstance(acitivity), acitivity, imgUrl, 40, 40, finalHolder.iv_icon);
                    }
                });
                finalHolder.cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Acts only when a row becomes checked. It walks the ll_types children,
                        // expanding this row's section for its pay type and setting the button
                        // label. Every other row is wrapped in a temporary ViewHolder and
                        // unchecked, and its unchecked event does nothing.
                        if (isChecked) {
                            int childCount = ll_types.getChildCount();

                            // When the badge row exists it is the last child and has none of the
                            // row views, so the walk stops one child earlier.
                            if (mIndiaExtInfo != null && (!TextUtils.isEmpty(mIndiaExtInfo.getSecureImg()) || !TextUtils.isEmpty(mIndiaExtInfo.getPciImg()))) {
                                childCount--;
                            }
                            for (int j = 0; j < childCount; j++) {
                                View view = ll_types.getChildAt(j);
                                if (view == null) {
                                    continue;
                                }
                                if (view == current) {
                                    finalHolder.cb_item.setBackgroundResource(ResourceUtil.getDrawableResource(acitivity, "lepay_checkbox_checked"));
                                    if ("paypalFast".equals(payType) || PayType_CardFast.equals(payType)) {
                                        finalHolder.rl_item_cyber_fast.setVisibility(View.VISIBLE);
                                    } else if (payType.equals(PayType_CardBind)) {
                                        finalHolder.ll_item_cyber_other.setVisibility(View.VISIBLE);
                                    } else if (PayType_NetBanking.equals(payType)) {
                                        finalHolder.ll_item_net_banking.setVisibility(View.VISIBLE);
                                    } else if (PayType_Wallet.equals(payType)) {
                                        finalHolder.ll_item_wallet.setVisibility(View.VISIBLE);
                                    }
                                    // Card types get the lepay_btn_continue_pawnow label, and all
                                    // other types get label 4.
                                    if ("paypalFast".equals(payType) || PayType_CardFast.equals(payType) || PayType_CardBind.equals(payType))
                                        btn_continue.setText(ResourceUtil.getStringResource(acitivity, "lepay_btn_continue_pawnow"));
                                    else
                                        btn_continue.setText(getStringByLang(4));
                                } else {
                                    ViewHolder holder_temp = new ViewHolder(view);
                                    holder_temp.cb_item.setBackgroundResource(ResourceUtil.getDrawableResource(acitivity, "lepay_checkbox_unchecked"));
                                    holder_temp.cb_item.setChecked(false);
                                    holder_temp.rl_item_cyber_fast.setVisibility(View.GONE);
                                    if (holder_temp.ll_item_cyber_other != null)
                                        holder_temp.ll_item_cyber_other.setVisibility(View.GONE);
                                    holder_temp.ll_item_net_banking.setVisibility(View.GONE);
                                    holder_temp.ll_item_wallet.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
                Log.i("test", "add:" + i);
                // Added at index i so that selectedPosition, which indexes channels, also indexes
                // this row in ll_types.
                ll_types.addView(current, i);
            }
            // Preselects the first row with a simulated click, which sets selectedPosition, the
            // footer and the expanded section. cb_debuct is then forced checked so the button is
            // enabled.
            if (ll_types.getChildCount() > 0) {
                View temp = ll_types.getChildAt(0);
                if (temp != null) {
                    ViewHolder holder_1 = new ViewHolder(temp);
                    holder_1.ll_item_container.performClick();
                }
                cb_debuct.setChecked(true);
            }
            selectedPosition = 0;
            // Badge row with secure and PCI images, added last when either URL is non-empty. The
            // checkbox walk skips it.
            if (mIndiaExtInfo != null && (!TextUtils.isEmpty(mIndiaExtInfo.getSecureImg()) || !TextUtils.isEmpty(mIndiaExtInfo.getPciImg()))) {
                final View temp = mLayoutInflater.inflate(ResourceUtil.getLayoutResource(acitivity, "lepay_aboard_in_extview"), ll_types, false);
                final ImageView img_secure = (ImageView) temp.findViewById(ResourceUtil.getIdResource(acitivity, "img_secure"));
                if (!TextUtils.isEmpty(mIndiaExtInfo.getSecureImg())) {
                    ThreadUtil.exec(new Runnable() {

                        @Override
                        public void run() {
                            BitmapUtils.loadBitmap(NetworkManager.getInstance(context), context, mIndiaExtInfo.getSecureImg(), 35, 25, img_secure);
                        }
                    });
                }
                final ImageView img_pci = (ImageView) temp.findViewById(ResourceUtil.getIdResource(acitivity, "img_pci"));
                if (!TextUtils.isEmpty(mIndiaExtInfo.getPciImg())) {
                    ThreadUtil.exec(new Runnable() {

                        @Override
                        public void run() {
                            BitmapUtils.loadBitmap(NetworkManager.getInstance(context), context, mIndiaExtInfo.getPciImg(), 35, 25, img_pci);
                        }
                    });

                    // The PCI image opens its link in LepayH5Activity only when both the image URL
                    // and the link are present.
                    if (!TextUtils.isEmpty(mIndiaExtInfo.getPciHref())) {
                        img_pci.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), LepayH5Activity.class);
                                intent.putExtra("H5_URL", mIndiaExtInfo.getPciHref());
                                startActivity(intent);
                            }
                        });
                    }
                }
                ll_types.addView(temp);
            }
        }

        btn_continue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabled for one second to absorb double taps, then enabled again by a delayed
                // runnable on the main looper.
                btn_continue.setClickable(false);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        btn_continue.setClickable(true);
                    }
                }, 1000);
                if (channels == null || channels.size() == 0) {
                    return;
                }
                // selectedPosition indexes channels. The saved-card branch below also uses it as
                // the ll_types child index, which works because rows were added at matching
                // indexes.
                LepayChannel item = channels.get(selectedPosition);
                if (PayType_CardFast.equals(item.getPayType())) {
                    ViewHolder holder = new ViewHolder(ll_types.getChildAt(selectedPosition));
                    String cvv_code = holder.et_code.getText().toString().trim();
                    if (TextUtils.isEmpty(cvv_code)) {
                        holder.tv_tip.setText(ResourceUtil.getStringResource(acitivity, "lepay_tip_et_code"));
                        holder.tv_tip.setVisibility(View.VISIBLE);
                        holder.view_code.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableResource(acitivity, "lepay_bg_editerror")));
                        return;
                    } else if (cvv_code.length() == 1 || cvv_code.length() == 2) {
                        holder.tv_tip.setText(ResourceUtil.getStringResource(acitivity, "lepay_tip_invalid"));
                        holder.tv_tip.setVisibility(View.VISIBLE);
                        holder.view_code.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableResource(acitivity, "lepay_bg_editerror")));
                        return;
                    }
                    getCyberCardFastPayInfo(item, cvv_code);
                    LePayAgnesManger.getInstance().addClick_version_pay("1.2", "1", btn_continue.getText().toString(), item.getPayType(), item.getName());
                } else if (PayType_CardBind.equals(item.getPayType())) {
                    // Checks run in field order and stop at the first empty field, so each tap
                    // shows at most one new error. An expiry shorter than five characters is
                    // invalid.
                    String cardNumber = cardBindHolder.et_cyber_card_number.getText().toString();
                    if (cardNumber.length() == 0) {
                        showCardNumberEmpty();
                        return;
                    }
                    String nameString = cardBindHolder.et_cyber_card_name.getText().toString();
                    if (nameString.length() == 0) {
                        showCardNameEmpty();
                        return;
                    }
                    String expiryDate = cardBindHolder.et_cyber_expiry_date.getText().toString();
                    if (expiryDate.length() == 0) {
                        showExpiryDateEmpty();
                        return;
                    } else if (cardBindHolder.et_cyber_expiry_date.getText().toString().length() < 5) {
                        showExpiryDateInalid();
                        return;
                    }
                    String code = cardBindHolder.et_cyber_code.getText().toString();
                    if (code.length() == 0) {
                        showCodeEmpty();
                        return;
                    }
                    // Errors already on screen from the watchers or from checkCard also block the
                    // request. Only the card number and expiry errors are checked, since name and
                    // CVV were just tested for emptiness.
                    if (cardBindHolder.tx_card_number_error.getVisibility() == View.VISIBLE || cardBindHolder.tx_cyber_expiry_date_error.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    LePayAgnesManger.getInstance().addClick_version_pay("1.2", "3", btn_continue.getText().toString(), item.getPayType(), item.getName());
                    getCyberCardInfo(item);
                } else if (PayType_NetBanking.equals(item.getPayType())) {
                    // in_chooseBannkInfo is set while the rows are built only when a top bank
                    // exists. With no top banks and no picker choice, this toast stops the
                    // request.
                    if (in_chooseBannkInfo == null) {
                        Toast.makeText(acitivity, "Bank required", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mLoadingDialog = new MProgressDialog(acitivity);
                    mLoadingDialog.setCancelable(false);
                    mLoadingDialog.show();
                    mNetworkManager.createGetIndiaNetBankingPayInfo(token, in_chooseBannkInfo.getBankCode(), item.getChannelId(), new ILePayNetWorkCallback() {

                        @Override
                        public void callBackResult(int status, int subStatus, String errorInfo, JSONObject response) {
                            if (mLoadingDialog.isShowing())
                                mLoadingDialog.dismiss();
                            if (status == 0 && response.length() > 0) {
                                payForNetBanking(response);
                            } else {
                                Toast.makeText(acitivity, errorInfo, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    LePayAgnesManger.getInstance().addClick_version_pay("1.2", "1", btn_continue.getText().toString(), item.getPayType(), item.getName());
                } else if (PayType_Wallet.equals(item.getPayType())) {
                    // Guards the tile index against this channel's wallet list. The index counts
                    // tiles across every wallet channel.
                    if (item.getWallet().size() <= indexOfNetBankingImagViews)
                        return;
                    final LepayWalletInfo walletInfo = item.getWallet().get(indexOfNetBankingImagViews);
                    // Only the Wallet_Paytem code starts a request. Other wallet codes reach only
                    // the analytics calls.
                    if (Wallet_Paytem.equals(walletInfo.getWalletCode())) {
                        mLoadingDialog = new MProgressDialog(acitivity);
                        mLoadingDialog.setCancelable(false);
                        mLoadingDialog.show();
                        mNetworkManager.createGetIndiaWalletPayInfo(token, walletInfo.getChannelId(), new ILePayNetWorkCallback() {

                            @Override
                            public void callBackResult(int status, int subStatus, String errorInfo, JSONObject response) {
                                if (mLoadingDialog.isShowing())
                                    mLoadingDialog.dismiss();
                                if (status == 0 && response.length() > 0) {
                                    payForPaytm(response);
                                } else {
                                    Toast.makeText(acitivity, errorInfo, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                    LePayAgnesManger.getInstance().addClick_version_pay("1.2", "1", btn_continue.getText().toString(), item.getPayType(), item.getName());
                } else {
                    Toast.makeText(acitivity, "Paytype:" + item.getPayType(), Toast.LENGTH_SHORT).show();
                }
                // Runs after every branch that did not return early, including the toast for an
                // unknown pay type.
                LePayAgnesManger.getInstance().addClick_version_pay("1.2", "1", btn_continue.getText().toString(), item.getPayType(), item.getName());
            }

        });
        LePayActionBar lepay_actionbar = (LePayActionBar) findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_actionbar"));
        // A non-empty config.lepaymentCenterTitle wins over the localized default at index 0.
        if (!TextUtils.isEmpty(config.lepaymentCenterTitle)) {
            lepay_actionbar.setTitle(config.lepaymentCenterTitle);
        } else {
            lepay_actionbar.setTitle(getStringByLang(0));
        }

        lepay_actionbar.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a synthetic back key-down to the activity, so this button follows the same
                // path as the hardware back key in the activity's onKeyDown.
                getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
        });

        lepay_actionbar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_tip_order_id.setText(getStringByLang(1));
        tv_tip_order_date.setText(getStringByLang(2));
        tv_tip_total.setText(getStringByLang(3));
    }

    /**
     * Unlike the invalid-number variant, this also shows the supported-card logos again, which
     * typing hides.
     */
    private void showCardNumberEmpty() {
        cardBindHolder.ll_cbyer_suport_card.setVisibility(View.VISIBLE);
        cardBindHolder.tx_card_number_error.setText(ResourceUtil.getStringResource(acitivity, "lepay_et_required"));
        cardBindHolder.tx_card_number_error.setVisibility(View.VISIBLE);
        cardBindHolder.view_cyber_card_number.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableResource(acitivity, "lepay_bg_editerror")));
    }

    private void showCardNumberInalid() {
        cardBindHolder.tx_card_number_error.setText(ResourceUtil.getStringResource(acitivity, "lepay_et_card_number_invaild"));
        cardBindHolder.tx_card_number_error.setVisibility(View.VISIBLE);
        cardBindHolder.view_cyber_card_number.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableResource(acitivity, "lepay_bg_editerror")));
    }

    /**
     * The hide helpers only hide the error text and restore the normal background. The message is
     * left in place for the next show call to overwrite.
     */
    private void hideCardNumberErrorTip() {
        cardBindHolder.tx_card_number_error.setVisibility(View.GONE);
        cardBindHolder.view_cyber_card_number.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableResource(acitivity, "lepay_bg_edittext")));
    }

    private void showCardNameEmpty() {
        cardBindHolder.tx_card_name_error.setText(ResourceUtil.getStringResource(acitivity, "lepay_et_required"));
        cardBindHolder.tx_card_name_error.setVisibility(View.VISIBLE);
        cardBindHolder.view_cyber_card_name.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableResource(acitivity, "lepay_bg_editerror")));
    }

    private void hideCardNameErrorTip() {
        cardBindHolder.tx_card_name_error.setVisibility(View.GONE);
        cardBindHolder.view_cyber_card_name.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableResource(acitivity, "lepay_bg_edittext")));
    }

    private void showExpiryDateEmpty() {
        cardBindHolder.tx_cyber_expiry_date_error.setText(ResourceUtil.getStringResource(acitivity, "lepay_et_required"));
        cardBindHolder.tx_cyber_expiry_date_error.setVisibility(View.VISIBLE);
        cardBindHolder.view_cyber_expiry_date.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableResource(acitivity, "lepay_bg_editerror")));
    }

    /**
     * Used both by the typing checks and by the continue button, so an expiry shorter than five
     * characters and an out-of-range one show the same message.
     */
    private void showExpiryDateInalid() {
        cardBindHolder.tx_cyber_expiry_date_error.setText(ResourceUtil.getStringResource(acitivity, "lepay_et_expiry_date_invaild"));
        cardBindHolder.view_cyber_expiry_date.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableResource(acitivity, "lepay_bg_editerror")));
        cardBindHolder.tx_cyber_expiry_date_error.setVisibility(View.VISIBLE);
    }

    private void hideCardExpiryDateErrorTip() {
        cardBindHolder.tx_cyber_expiry_date_error.setVisibility(View.GONE);
        cardBindHolder.view_cyber_expiry_date.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableResource(acitivity, "lepay_bg_edittext")));
    }

    private void showCodeEmpty() {
        cardBindHolder.tx_cyber_code_error.setText(ResourceUtil.getStringResource(acitivity, "lepay_et_required"));
        cardBindHolder.tx_cyber_code_error.setVisibility(View.VISIBLE);
        cardBindHolder.view_cyber_code.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableResource(acitivity, "lepay_bg_editerror")));
    }

    private void hideCodeErrorTip() {
        cardBindHolder.tx_cyber_code_error.setVisibility(View.GONE);
        cardBindHolder.view_cyber_code.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableResource(acitivity, "lepay_bg_edittext")));
    }

    /**
     * Copies a fixed set of request fields from postParams into a map, where a missing key becomes
     * an empty string through optString. The map is wrapped in HttpConfig and the two checksum
     * values in ChecksumParams. Both go to the object returned by a_2.d(), and the PlayList
     * callbacks turn the result into status dialogs.
     */
    private void payForPaytm(JSONObject data) {
        if (data == null)
            return;
        JSONObject postBody = data.optJSONObject("postParams");
        a_2 paymentService = a_2.d();
        Map<String, String> requestData = new HashMap<>();
        requestData.put("REQUEST_TYPE", postBody.optString("REQUEST_TYPE"));
        requestData.put("MID", postBody.optString("MID"));
        requestData.put("ORDER_ID", postBody.optString("ORDER_ID"));
        requestData.put("CUST_ID", postBody.optString("CUST_ID"));
        requestData.put("TXN_AMOUNT", postBody.optString("TXN_AMOUNT"));
        requestData.put("CHANNEL_ID", postBody.optString("CHANNEL_ID"));
        requestData.put("WEBSITE", postBody.optString("WEBSITE"));
        requestData.put("INDUSTRY_TYPE_ID", postBody.optString("INDUSTRY_TYPE_ID"));
        requestData.put("MOBILE_NO", postBody.optString("MOBILE_NO"));
        requestData.put("EMAIL", postBody.optString("EMAIL"));
        requestData.put("ORDER_DETAILS", postBody.optString("ORDER_DETAILS"));
        requestData.put("CALLBACK_URL", postBody.optString("CALLBACK_URL"));

        HttpConfig httpConfig = new HttpConfig(requestData);

        // The checksum values come from the keys "checkSumGenrator" and "checkSumVerify", spelled
        // exactly as the server sends them.
        ChecksumParams checksumParams = new ChecksumParams(postBody.optString("checkSumGenrator"), postBody.optString("checkSumVerify"));

        paymentService.e(httpConfig, checksumParams, null);
        // Only the failure and success callbacks act. Network, authentication, UI and page-load
        // errors and back-press cancellation show nothing.
        paymentService.f(getActivity(), true, true, new PlayList() {
            @Override
            public void networkNotAvailable() {

            }

            @Override
            public void clientAuthenticationFailed(String incompleteUrl) {
            }

            @Override
            public void someUIErrorOccurred(String incompleteUrl) {
            }

            @Override
            public void onErrorLoadingWebPage(int iError, String strDes, String strFailingUrl) {
            }

            @Override
            public void onBackPressedCancelTransaction() {
            }

            @Override
            public void onTransactionFailure(String inResponse, Bundle bundle) {
                LOG.logI("Payment Transaction Failed " + inResponse);
                // The library's response text becomes the failure dialog's description.
                showStatusDialog(ELePayState.FAILT, getStringByLang(6), inResponse, getStringByLang(7));
            }

            @Override
            public void onTransactionSuccess(Bundle bundle1) {
                LOG.logI("Payment Transaction is successful " + bundle1);
                // As with the web flows, success shows a dialog only when config.hasShowPaySuccess
                // is set.
                if (config.hasShowPaySuccess)
                    showStatusDialog(ELePayState.OK, getStringByLang(8), getStringByLang(9), getStringByLang(12));
            }
        });
    }

    /**
     * Rounds to the nearest pixel. 15 dp at density 2.0 gives 15*2+0.5=30.5, cast to 30. At
     * density 1.5 it gives 22.5+0.5=23.0, cast to 23.
     */
    public int pixelsFromDP(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Fills the product header only when config.hasShowOrderInfo is set. One product uses the
     * single-item layout. Several products use a list of the items that have an image, plus a
     * total quantity. The multi-product block starts hidden.
     */
    private void showHead() {
        RelativeLayout lepay_cashier_one_orderinfo = (RelativeLayout) findViewById(ResourceUtil.getIdResource(acitivity, "lepay_cashier_one_orderinfo"));
        TextView lepay_cashier_product_name = (TextView) findViewById(ResourceUtil.getIdResource(acitivity, "lepay_cashier_product_name"));
        TextView lepay_cashier_product_desc = (TextView) findViewById(ResourceUtil.getIdResource(acitivity, "lepay_cashier_product_desc"));
        TextView lepay_cashier_one_product_count = (TextView) findViewById(ResourceUtil.getIdResource(acitivity, "lepay_cashier_one_product_count"));
        LinearLayout lepay_cashier_more_list = (LinearLayout) findViewById(ResourceUtil.getIdResource(acitivity, "lepay_cashier_more_list"));
        RelativeLayout lepay_cashier_more_orderinfo = (RelativeLayout) findViewById(ResourceUtil.getIdResource(acitivity, "lepay_cashier_more_orderinfo"));
        lepay_cashier_more_orderinfo.setVisibility(View.GONE);
        TextView lepay_cashier_all_product_count = (TextView) findViewById(ResourceUtil.getIdResource(acitivity, "lepay_cashier_all_product_count"));
        final ImageView lepay_cashier_one_imgeview = (ImageView) findViewById(ResourceUtil.getIdResource(acitivity, "lepay_cashier_one_imgeview"));
        if (config.hasShowOrderInfo) {
            List<OrderInfo.ProductBean> list = orderInfo.getProduct();
            if (list != null && list.size() > 0) {
                {
                    try {
                        if (list.size() == 1) {
                            OrderInfo.ProductBean info = list.get(0);
                            final String product_url = info.getImg1X1();
                            final String quantity = info.getQuantity();

                            lepay_cashier_one_orderinfo.setVisibility(View.VISIBLE);
                            ThreadUtil.exec(new Runnable() {

                                @Override
                                public void run() {
                                    BitmapUtils.loadBitmap(NetworkManager.getInstance(acitivity), acitivity, product_url, 43, 43, lepay_cashier_one_imgeview);
                                }
                            });
                            lepay_cashier_product_name.setText(TextUtils.isEmpty(info.getName()) ? "" : info.getName());
                            lepay_cashier_product_desc.setText(TextUtils.isEmpty(info.getDesc()) ? "" : info.getDesc());
                            // parseInt on a null or non-numeric quantity throws. The catch below
                            // swallows it, after the image, name and description have already been
                            // set.
                            int pCount = Integer.parseInt(quantity);
                            if (pCount < 2) {
                                lepay_cashier_one_product_count.setVisibility(View.GONE);
                            } else {
                                // Quantities below 2 hide the badge, 2 to 99 show "x" plus the
                                // number, and above 99 show "x…". For example, 5 shows "x5" and
                                // 120 shows "x…".
                                String product_count = pCount <= 99 ? "" + pCount : "\u2026";
                                lepay_cashier_one_product_count.setVisibility(View.VISIBLE);
                                lepay_cashier_one_product_count.setText("x" + product_count);
                            }
                        } else {
                            // Items without an image are skipped entirely, including from
                            // totalCount. Quantities 2 (with image) and 3 (without) give a total
                            // of 2. If no item has an image, the whole list block stays hidden.
                            Boolean isShowList = false;
                            int totalCount = 0;
                            for (int i = 0; i < list.size(); i++) {
                                OrderInfo.ProductBean info = list.get(i);
                                final String product_url = info.getImg1X1();
                                final String quantity = info.getQuantity();

                                if (!TextUtils.isEmpty(product_url)) {
                                    isShowList = true;
                                    View view = mLayoutInflater.inflate(ResourceUtil.getLayoutResource(acitivity, "lepay_cashier_more_listitem"), lepay_cashier_more_list, false);
                                    final ImageView imageView = (ImageView) view.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_cashier_more_listitem_imgeview"));
                                    ThreadUtil.exec(new Runnable() {

                                        @Override
                                        public void run() {
                                            BitmapUtils.loadBitmap(NetworkManager.getInstance(acitivity), acitivity, product_url, 43, 43, imageView);
                                        }
                                    });
                                    TextView lepay_cashier_more_listitem_product_count = (TextView) view.findViewById(ResourceUtil.getIdResource(acitivity, "lepay_cashier_more_listitem_product_count"));
                                    int pCount = Integer.parseInt(quantity);
                                    totalCount += pCount;
                                    if (pCount < 2) {
                                        lepay_cashier_more_listitem_product_count.setVisibility(View.GONE);
                                    } else {
                                        String product_count = pCount > 99 ? "\u2026" : "" + pCount;
                                        lepay_cashier_more_listitem_product_count.setVisibility(View.VISIBLE);
                                        lepay_cashier_more_listitem_product_count.setText("x" + product_count);
                                    }
                                    lepay_cashier_more_list.addView(view);
                                }
                            }
                            if (isShowList) {
                                lepay_cashier_more_orderinfo.setVisibility(View.VISIBLE);
                                // The total is formatted into the lepay_tip_count string as its
                                // single argument.
                                lepay_cashier_all_product_count.setText(getString(ResourceUtil.getStringResource(acitivity, "lepay_tip_count"), totalCount + ""));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // When products are listed, the order-date row and its divider are hidden,
                    // even if an exception cut the product setup short.
                    findViewById(ResourceUtil.getIdResource(acitivity, "ll_order_date")).setVisibility(View.GONE);
                    findViewById(ResourceUtil.getIdResource(acitivity, "view_line_tip")).setVisibility(View.GONE);
                }
            } else {
                // An empty product list shows the order-date row and divider instead. When
                // hasShowOrderInfo is false, neither is touched.
                findViewById(ResourceUtil.getIdResource(acitivity, "ll_order_date")).setVisibility(View.VISIBLE);
                findViewById(ResourceUtil.getIdResource(acitivity, "view_line_tip")).setVisibility(View.VISIBLE);
            }
        }
    }
}
