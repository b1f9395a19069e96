/*
 * Shows the screen reached after a successful VIP purchase: it fills price, account, order and
 * product rows from the launching Intent and stored preferences, and can show an operation banner
 * image that opens a web page. onCreate builds the views, fires a network request whose non-null
 * successful result is shown as a VideoGuideDialog, then reads the pay-success type captured from
 * VipProductContant to label and route the return button. Closing through either bottom button
 * sets result 259, while the top back button keeps 257. Each onResume re-subscribes to message 195
 * and broadcasts VIP_AUTH_PASS when the user is a VIP.
 */
package com.letv.android.client.vip.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.WrapActivity;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.config.MainActivityConfig;
import com.letv.android.client.commonlib.config.MyDownloadActivityConfig;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.client.vip.R;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.constant.LoginConstant;
import com.letv.core.constant.VipProductContant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloadStateListener;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.message.LeSubject;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.OperationActivityParser;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.download.manager.DownloadManager;

import vip.dialog.VideoGuideDialog;

import rx.functions.Action1;

/**
 * 支付成功
 */
public class PaySucceedActivity extends WrapActivity implements View.OnClickListener  {

    private Button returnButton;

    private Button seeMovieButton;

    private TextView priceView;
    private View orderNumberGroup;
    private View productNameGroup;
    private View productDescGroup;

    private TextView accountNameView;
    private TextView accountPhoneView;

    private TextView orderNumberView;
    private TextView productNameView;
    private TextView productDescView,hongKongTipView;

    public String operationTitle;
    public String operationSkipUrl;
    public String operationPic;

    /**
     * 来源页面，用于统计上报
     */
    private String fromSource;
    private ImageView operationImageView;

    private TextView operationTextView;

    private View operationTitleLayout;

    private View operationGroup;

    private View priceLayout;

    /**
     * 支付成功后返回按钮的处理类型
     */
    private VipProductContant.PaySuccessType paySuccessType = VipProductContant.PaySuccessType.NORMAL;

    private LeSubject vipAuthSubscription;

    /**
     * Must run before init() and bindIntentData(), which set listeners, text and visibility on
     * these fields. The Hong Kong tip uses LoginConstant.isHongKong(), while the price format in
     * bindIntentData uses a separate LetvUtils.isInHongKong() check.
     */
    private void initViews() {
        returnButton = (Button) findViewById(R.id.btn_return);
        seeMovieButton = (Button) findViewById(R.id.btn_see_movie);

        priceView = (TextView) findViewById(R.id.pay_result_price);

        orderNumberGroup = findViewById(R.id.order_number_group);
        productNameGroup = findViewById(R.id.product_name_group);
        productDescGroup = findViewById(R.id.product_desc_group);

        accountNameView = (TextView) findViewById(R.id.user_account_name_value);
        accountPhoneView = (TextView) findViewById(R.id.user_account_phone_value);

        orderNumberView = (TextView) findViewById(R.id.order_number_value);
        productNameView = (TextView) findViewById(R.id.product_name_value);
        productDescView = (TextView) findViewById(R.id.product_desc_value);
        hongKongTipView = (TextView) findViewById(R.id.hongkong_tip);
        operationImageView = (ImageView) findViewById(R.id.pay_success_operation_image);
        operationTextView = (TextView) findViewById(R.id.pay_success_operation_tv);
        operationTitleLayout = findViewById(R.id.pay_success_operation_title_layout);
        operationGroup = findViewById(R.id.pay_success_operation_group);
        priceLayout = findViewById(R.id.pay_success_price_layout);
        if(LoginConstant.isHongKong()){
            hongKongTipView.setVisibility(View.VISIBLE);
        }else{
            hongKongTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Masks the middle of the number: "13812345678" splits into "138", "1234" and "5678" and
     * becomes "(已绑定138****5678)". Input with fewer than eight digits does not match and is wrapped
     * unchanged; empty or null returns null so the phone row is hidden.
     */
    private String formatBoundPhone(String mobile) {
        if(!TextUtils.isEmpty(mobile)) {
            return "(已绑定" + mobile.replaceAll("(\\d{3})(\\d+)(\\d{4})", "$1****$3") + ")";
        } else {
            return null;
        }
    }

    /**
     * Launches with request code 17 and no operation extras, so the operation fields read null and
     * bindIntentData skips every banner step.
     */
    public static void start(Activity activity, String pname, String price, String description, String orderId) {
        Intent it = new Intent(activity, PaySucceedActivity.class);
        it.putExtra("pname", pname);
        it.putExtra("price", price);
        it.putExtra("description", description);
        it.putExtra("orderId", orderId);
        activity.startActivityForResult(it, 17);
    }

    /**
     * Same as start() but also passes the banner title, image URL, click target and the source tag
     * used by the page-view statistics.
     */
    public static void startWithOperation(Activity activity, String pname, String price, String description, String orderId, String operationTitle, String operationImage, String operationSkipUrl, String from) {
        Intent it = new Intent(activity, PaySucceedActivity.class);
        it.putExtra("pname", pname);
        it.putExtra("price", price);
        it.putExtra("description", description);
        it.putExtra("orderId", orderId);
        it.putExtra("operationTitle", operationTitle);
        it.putExtra("operationPic", operationImage);
        it.putExtra("operationSkipUrl", operationSkipUrl);
        it.putExtra("from", from);
        activity.startActivityForResult(it, 17);
    }

    /**
     * Runs inside init(), after initViews(), because it writes into the views found there.
     */
    private void bindIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        operationTitle = intent.getStringExtra("operationTitle");
        operationSkipUrl = intent.getStringExtra("operationSkipUrl");
        operationPic = intent.getStringExtra("operationPic");

        // fromSource stays null without this extra, and onCreate then sends the page-view
        // statistic with a null ref.
        if (getIntent().hasExtra("from")) {
            fromSource = getIntent().getStringExtra("from");
        }

        String price = intent.getStringExtra("price");
        try {
            // A price already containing the currency string is shown as is; otherwise it is
            // parsed and formatted to two decimals. A non-numeric value such as "abc" throws
            // NumberFormatException, becomes "" and hides the whole price row below.
            if (!price.contains(getString(R.string.letv_currency))){
                price = LetvUtils.formatDoubleNum(Double.valueOf(price), 2);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            price = "";
        }

        if (TextUtils.isEmpty(price)) {
            priceLayout.setVisibility(View.GONE);
        } else {
            if (LetvUtils.isInHongKong()) {
                priceView.setText(getResources().getString(R.string.price_number_hongkong, price));
            } else {
                priceView.setText(getResources().getString(R.string.price_number, price));
            }
        }

        String accountName = PreferencesManager.getInstance().getNickName();
        // Falls back to a generic user label when no nickname is stored.
        accountName = TextUtils.isEmpty(accountName) ? "乐视用户" : accountName ;

        String boundPhone = PreferencesManager.getInstance().getUserMobile();
        boundPhone = formatBoundPhone(boundPhone);

        accountNameView.setText(accountName);

        if (TextUtils.isEmpty(boundPhone)) {
            accountPhoneView.setVisibility(View.GONE);
        } else {
            accountPhoneView.setVisibility(View.VISIBLE);
            accountPhoneView.setText(boundPhone);
        }

        String orderId = intent.getStringExtra("orderId");
        String pName = intent.getStringExtra("pname");
        String description = intent.getStringExtra("description");
        // Each optional row (order id, product name, description) is shown only when its extra is
        // non-empty, so a reused layout never keeps a stale row visible.
        if (TextUtils.isEmpty(orderId)) {
            orderNumberGroup.setVisibility(View.GONE);
        } else {
            orderNumberGroup.setVisibility(View.VISIBLE);
            orderNumberView.setText(orderId);
        }

        if (TextUtils.isEmpty(pName)) {
            productNameGroup.setVisibility(View.GONE);
        } else {
            productNameGroup.setVisibility(View.VISIBLE);
            productNameView.setText(pName);
        }

        if (TextUtils.isEmpty(description)) {
            productDescGroup.setVisibility(View.GONE);
        } else {
            productDescGroup.setVisibility(View.VISIBLE);
            productDescView.setText(description);
        }

        // With a title shown above it, the image switches from all-corner to upper-corner
        // rounding; the title layout gets its bottom-corner background once the image loads.
        ImageDownloader.BitmapStyle style = ImageDownloader.BitmapStyle.CORNER;
        if (!TextUtils.isEmpty(operationTitle)) {
            operationTitleLayout.setVisibility(View.VISIBLE);
            operationGroup.setVisibility(View.VISIBLE);
            operationTextView.setText(operationTitle);
            style = ImageDownloader.BitmapStyle.UPPERCORNER;
        }
        if (!TextUtils.isEmpty(operationPic)) {
            loadOperationImage(operationPic, style);
        }
        // The click listener is only attached when a target URL exists; the field is rechecked at
        // click time because it is public and read when the click happens.
        if (!TextUtils.isEmpty(operationSkipUrl)) {
            operationImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pt "0" records a banner click; loadOperationImage sends pt "19" when the
                    // banner is actually shown.
                    sendStatistics("0", "vp15", -1, null);
                    if (!TextUtils.isEmpty(operationSkipUrl)) {
                        new LetvWebViewActivityConfig(mContext).launch(operationSkipUrl, operationTitle);
                    }
                }
            });
        }
    }

    /**
     * The image view is made visible only in loadSuccess, so a failed download leaves it as the
     * layout set it. The group is also revealed here, covering the case where a picture arrives
     * without a title. Rounding uses the given style with a 3dp radius.
     */
    private void loadOperationImage(String operationImage, ImageDownloader.BitmapStyle style) {
        ImageDownloader.getInstance().download(operationImageView, operationImage, new ImageDownloadStateListener() {
            @Override
            public void loading() {
            }

            @Override
            public void loadSuccess(Bitmap bitmap) {
                sendStatistics("19", "vp15", -1, null);
                operationImageView.setImageBitmap(bitmap);
                operationImageView.setVisibility(View.VISIBLE);
                if (operationGroup.getVisibility() == View.GONE) {
                    operationGroup.setVisibility(View.VISIBLE);
                }
                // isShown() is true only when the title layout and its ancestors are visible, i.e.
                // when bindIntentData found a title.
                if (operationTitleLayout.isShown()) {
                    operationTitleLayout.setBackgroundResource(R.drawable.pay_success_operation_text_bottom_corner_bg);
                }
            }

            @Override
            public void loadFailed() {
            }

            @Override
            public void loadSuccess(Bitmap bitmap, String imageUrl) {
            }

            @Override
            public void loadSuccess(View v, Bitmap bitmap, String imageUrl) {
            }
        }, new ImageDownloader.CustomConfig(style, UIsUtils.dipToPx(3.0f)));
    }

    /**
     * Result 259 is set before any routing and finish() runs after every branch, so the caller
     * always gets 259 from this button. The switch reads the field captured in init(), so onClick
     * resetting the shared type to NORMAL just before does not change this routing.
     */
    private void handleReturnClick() {
        setResult(259);
        switch (paySuccessType) {
        case PLAYER:
            LetvUtils.sendBroadcast(mContext, "VIP_AUTH_PASS");
            break;
        case H5ACTIVITY:
            new LetvWebViewActivityConfig(this).launch(VipProductContant.getH5ActivityUrl(), VipProductContant.getH5ActivityTitle(), true, false);
            break;
        case CACHE:
            StatisticsUtils.statisticsActionInfo(this, PageIdConstant.woOrderSuccessPage, "0", "vp33", "0022", 1, null);

            // hasDownloadingVideo was sampled in init() when the page opened, not at click time.
            if (hasDownloadingVideo) {
                // 有正在缓存的视频
                LeMessageManager.getInstance().dispatchMessage(mContext, new LeMessage(1504, null));
            } else {
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new MyDownloadActivityConfig(mContext).create(0)));
            }

            break;
        default:
            break;
        }
        finish();
    }

    /**
     * Network-only request with the fixed argument "101"; the dialog appears only on SUCCESS with
     * a non-null parsed result, and nothing is shown on failure. It is sent before init(), and its
     * callback runs after onCreate returns.
     */
    private void requestOperationActivity() {

        new LetvRequest<HomeMetaData>(HomeMetaData.class).setUrl(LetvUrlMaker.getPaySuccessedOperationActivityUrl("101")).setParser(new OperationActivityParser()).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setCallback(new SimpleResponse<HomeMetaData>() {
            @Override
            public void onNetworkResponse(VolleyRequest<HomeMetaData> request, HomeMetaData result,
                    DataHull hull, VolleyResponse.NetworkResponseState state) {
                super.onNetworkResponse(request, result, hull, state);

                LogInfo.log("snoway", "requestOperationActivity result " + result + " NetworkResponseState  " + state);
                if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null) {
                    new VideoGuideDialog(mContext, result.icon, result).show();
                }
            }

        }).add();

    }
    
    /**
     * Only assigned in the CACHE branch of init() and only read in the CACHE branch of
     * handleReturnClick; for other types it stays false.
     */
    boolean hasDownloadingVideo;

    /**
     * Reads the shared pay-success type once; both the button label here and handleReturnClick
     * depend on this captured value.
     */
    private void init() {
        paySuccessType = VipProductContant.getPaySuccessType();

        findViewById(R.id.pay_success_back_btn).setOnClickListener(this);

        returnButton.setOnClickListener(this);
        seeMovieButton.setOnClickListener(this);
        switch (paySuccessType) {
        case NORMAL:
            returnButton.setText(R.string.pay_success_return);
            break;
        case PLAYER:
            returnButton.setText(R.string.pay_success_return_play);
            break;
        case H5ACTIVITY:
            returnButton.setText(R.string.pay_success_return_h5);
            break;
        case CACHE:
            // The CACHE label comes from a remotely configurable tip with a string resource as
            // fallback, and pt "19" here logs that the cache button was shown.
            returnButton.setText(TipUtils.getTipMessage("2000064", R.string.pay_success_return_set_cache));
            StatisticsUtils.statisticsActionInfo(this, PageIdConstant.woOrderSuccessPage, "19", "vp33", null, 0, null);
            hasDownloadingVideo = DownloadManager.INSTANCE.getDownloadingVideoNum() > 0;
            break;
        default:
            break;
        }
        bindIntentData();
    }

    /**
     * Runs from onResume(), so each resume subscribes again to message 195 and sends message 100;
     * the earlier subscription is removed first.
     */
    public void registerVipAuthListener() {
        if (vipAuthSubscription != null) {
            LeMessageManager.getInstance().unregisterRx(vipAuthSubscription);
        }
        // Subscribes on the main thread; the broadcast is sent only if preferences say the user is
        // a VIP when message 195 arrives.
        vipAuthSubscription = LeMessageManager.getInstance().registerRxOnMainThread(195).subscribe(new Action1<LeResponseMessage>() {
            @Override
            public void call(LeResponseMessage msg) {
                if (PreferencesManager.getInstance().isVip() ) {
                    LetvUtils.sendBroadcast(PaySucceedActivity.this.getActivity(), "VIP_AUTH_PASS");
                }
            }
        });
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(100));
    }

    @Override
    public void onClick(View v) {
        // Every click resets the shared type to NORMAL, so a later pay-success screen does not
        // inherit this routing.
        VipProductContant.setPaySuccessType(VipProductContant.PaySuccessType.NORMAL);
        int id = v.getId();
        // The top back button finishes without changing the result, so the caller sees 257 from
        // onCreate.
        if (id == R.id.pay_success_back_btn) {// 返回
            finish();
        } else if (id == R.id.btn_return) {
            handleReturnClick();
        } else if (id == R.id.btn_see_movie) {
            setResult(259);
            ChannelListBean.Channel channelVip = UIControllerUtils.getVipChannel(BaseApplication.getInstance());
            if (channelVip != null) {
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new MainActivityConfig(mContext).createForChannelDetail(channelVip)));
            }
        }
    }

    /**
     * Order matters: views first, then init() (which binds Intent data and sets fromSource), then
     * result 257 as the default, and the page statistic last so it can include fromSource.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIsUtils.setWindowStatusBarColor(getActivity(), R.color.letv_color_FF181C21);
        setContentView(R.layout.pay_success);
        initViews();
        requestOperationActivity();
        init();
        setResult(257);
        StatisticsUtils.statisticsActionInfo(PaySucceedActivity.this, PageIdConstant.woOrderSuccessPage, "19", "-", null, -1,
                TextUtils.isEmpty(fromSource) ? null : "ref=" + fromSource);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerVipAuthListener();
    }

    @Override
    protected void onDestroy() {
        // Unregisters and clears the subscription so the message manager no longer calls back into
        // a destroyed activity.
        if (vipAuthSubscription != null) {
            LeMessageManager.getInstance().unregisterRx(vipAuthSubscription);
            vipAuthSubscription = null;
        }
        super.onDestroy();
    }

    /**
     * Every event from this page is reported under the same order-success page id; only pt, zone,
     * item and ref vary.
     */
    private void sendStatistics(String pt,String zone, int item,String ref){
        StatisticsUtils.statisticsActionInfo(PaySucceedActivity.this, PageIdConstant.woOrderSuccessPage, pt, zone, null, item, ref);
    }

    /**
     * Returns the activity itself; registerVipAuthListener and the status-bar color call in
     * onCreate use it as their context.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return PaySucceedActivity.class.getName();
    }

}
