/*
 * Shows a dialog-style screen for buying a single paid video, built from a TVODPayInfoBean passed
 * in the launch Intent. The static start method either opens it or sends message 1933 instead.
 * onCreate reads the bean, fills the price area in one of three layouts, then fetches payment
 * methods into a single-choice list. Pressing pay reads the checked row and hands the bean and pay
 * type to PayManager, or starts login if the user is signed out. readIntentData must run before
 * initViews, which dereferences payInfo, and initViews must run before loadPaymentMethods, whose
 * callbacks use paymentAdapter.
 */
package com.letv.android.client.vip.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.bean.RedPacketFrom;
import com.letv.android.client.vip.R;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.PaymentMethodBean;
import com.letv.core.bean.TVODPayInfoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import app.vip.pay.PaymentListAdapter;

import pay.PayManager;
import pay.PaymentMethodTask;

import java.util.ArrayList;
import java.util.List;

import app.syrenex.LoginParams;

/**
 * 分集付费弹出框
 * 
 */
public class LetvAlbumPayDialogActivity extends LetvBaseActivity implements View.OnClickListener {

    /**
     * Set only by readIntentData from the "TVODPayInfoBean" extra, and read by the price layout,
     * the statistics call and payByType.
     */
    private TVODPayInfoBean payInfo;
    private TextView titleTv;
    private TextView validDateTv;
    private TextView priceTitleTv;
    private TextView priceTv;
    private TextView priceDescTv;
    private TextView payTv;
    private TextView abortPriceTv;
    private ImageView cancelIv;
    private ListView paymentsListView;

    /**
     * Holds the filtered payment methods; its row indexes match the ListView's checked position
     * that payNow reads.
     */
    private PaymentListAdapter paymentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.album_pay_dialog_activity);
        readIntentData();
        initViews();
        loadPaymentMethods();
        // The extra field is added only when pageIdFlWz is non-empty, e.g. "abc" gives "ref=abc";
        // otherwise null is passed.
        StatisticsUtils.statisticsActionInfo(this, UIsUtils.isLandscape(mContext) ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage, "19", "vp25",
                null, -1, payInfo == null || TextUtils.isEmpty(payInfo.pageIdFlWz) ? null : "ref=" + payInfo.pageIdFlWz);
    }

    private void initViews() {
        setRedPacketFrom(new RedPacketFrom(0));
        titleTv = (TextView) findViewById(R.id.title_tv);
        validDateTv = (TextView) findViewById(R.id.valid_data_tv);
        priceTitleTv = (TextView) findViewById(R.id.price_title_tv);
        priceTv = (TextView) findViewById(R.id.price_tv);
        priceDescTv = (TextView) findViewById(R.id.price_desc_tv);
        payTv = (TextView) findViewById(R.id.pay_tv);
        abortPriceTv = (TextView) findViewById(R.id.abort_price_tv);
        cancelIv = (ImageView) findViewById(R.id.cancel);
        paymentsListView = (ListView) findViewById(R.id.payments_lv);
        titleTv.setText(StringUtils.getString(R.string.tvod_dialog_title, payInfo.videoName));
        validDateTv.setText(StringUtils.getString(R.string.tvod_valid_date) + payInfo.validDate);

        // Three layouts follow: logged-in VIP with a VIP price, logged-in VIP without one, and
        // everyone else.
        if (PreferencesManager.getInstance().isLogin() && PreferencesManager.getInstance().isVip()) {
            if (payInfo.hasVipPrice) {
                // 样式2
                priceTitleTv.setText(getString(R.string.tvod_vip_price_title));
                priceTitleTv.setTextColor(getResources().getColor(R.color.letv_color_ffc8a06c));
                // Moves the title to 15dp left and 6dp top, and only in this layout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) priceTitleTv.getLayoutParams();
                params.setMargins(UIsUtils.dipToPx(15), UIsUtils.dipToPx(6), 0, 0);
                priceTitleTv.setLayoutParams(params);
                priceDescTv.setVisibility(View.GONE);
                // With price "5" and vipPrice "3", the main text reads "¥ 3" and the
                // struck-through line below shows the tvod_abort_price string formatted with 5.
                priceTv.setText("¥ " + payInfo.vipPrice);
                priceTv.setTextColor(getResources().getColor(R.color.letv_color_ffc8a06c));
                abortPriceTv.setVisibility(View.VISIBLE);
                abortPriceTv.setText(StringUtils.getString(R.string.tvod_abort_price, payInfo.price));
                // setFlags replaces the paint's whole flag set with the strike-through flag alone.
                abortPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // 样式1
                priceTitleTv.setText(getString(R.string.tvod_normal_price_title));
                priceTitleTv.setTextColor(getResources().getColor(R.color.letv_color_ff444444));
                priceTv.setText("¥ " + payInfo.price);
                priceTv.setTextColor(getResources().getColor(R.color.letv_color_ff0b0b0b));
                priceDescTv.setVisibility(View.VISIBLE);
                priceDescTv.setText(R.string.tvod_abort_price_desc);
                abortPriceTv.setVisibility(View.GONE);
            }
        } else {
            // 普通用户
            priceTitleTv.setText(getString(R.string.tvod_normal_price_title));
            priceTitleTv.setTextColor(getResources().getColor(R.color.letv_color_ff444444));
            priceTv.setText("¥ " + payInfo.price);
            priceTv.setTextColor(getResources().getColor(R.color.letv_color_ff0b0b0b));
            priceDescTv.setVisibility(View.GONE);
            abortPriceTv.setVisibility(View.GONE);
        }

        cancelIv.setOnClickListener(this);
        payTv.setOnClickListener(this);
        paymentAdapter = new PaymentListAdapter(this);
        paymentsListView.setAdapter(paymentAdapter);

    }

    private void readIntentData() {
        // The key must match the one start puts the bean under.
        payInfo = (TVODPayInfoBean) getIntent().getSerializableExtra("TVODPayInfoBean");
    }

    /**
     * For an isHx bean with a logged-in user and an empty stored mobile, message 1933 carries the
     * bean and no dialog opens. A logged-out user or a non-isHx bean always opens the dialog.
     */
    public static void start(Context context, TVODPayInfoBean payInfo) {
        if (payInfo.isHx) {
            if (PreferencesManager.getInstance().isLogin()) {
                if (TextUtils.isEmpty(PreferencesManager.getInstance().getUserMobile())) {
                    LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1933, payInfo));
                    return;
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("TVODPayInfoBean", payInfo);
        intent.setClass(context, LetvAlbumPayDialogActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            finish();
        } else if (v.getId() == R.id.pay_tv) {
            payNow();
        }
    }

    private void payNow() {
        // Returns -1 when no row is checked, e.g. before any methods load; the bounds check then
        // makes the click do nothing.
        int checkedPosition = paymentsListView.getCheckedItemPosition();
        if (checkedPosition >= paymentAdapter.getCount() || checkedPosition < 0)
            return;

        // payType is stored as a string, so a non-numeric value makes parseInt throw.
        int payType = Integer.parseInt(((PaymentMethodBean.PaymentMethod) paymentAdapter.getItem(checkedPosition)).payType);
        String pageId = UIsUtils.isLandscape(mContext) ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage;
        // The statistics label is chosen by type 2 versus anything else, not by the list contents.
        StatisticsUtils.statisticsActionInfo(this, pageId, "0", "vp25", "buynow", 1, "payType=" + (payType == 2 ? "weixin" : "zhifubao"));
        if (PreferencesManager.getInstance().isLogin()) {
            payByType(payType);
        } else {
            // A signed-out user is sent to login with LoginParams(16), message 1452 is dispatched,
            // and this dialog closes without starting a payment.
            LeMessageManager.getInstance().dispatchMessage(mContext, new LeMessage(1904, new LoginParams(16)));
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1452));
            finish();
        }
    }

    private void payByType(int payType) {
        PayManager.getInstance().payVodOrder(this, payInfo, payType);
    }

    private void loadPaymentMethods() {
        // The cache callback can fire before the network callback, so the list may be filled
        // twice.
        PaymentMethodTask.requestPaymentMethods(getActivity(), 2, "1",
                new SimpleResponse<PaymentMethodBean>() {

                    @Override
                    public void onCacheResponse(VolleyRequest<PaymentMethodBean> request, PaymentMethodBean result, DataHull dataHull, VolleyResponse.CacheResponseState state) {
                        // A cached result is shown only when the cache state is SUCCESS.
                        if (state == VolleyResponse.CacheResponseState.SUCCESS) {
                            showPaymentMethods(result.paymentMethodList);
                        }
                    }

                    @Override
                    public void onNetworkResponse(VolleyRequest<PaymentMethodBean> request, PaymentMethodBean result, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                        switch (state) {
                        case SUCCESS:
                            showPaymentMethods(result.paymentMethodList);
                            break;
                        // The server reports no change, so the list already shown from cache stays
                        // as it is, with no toast.
                        case RESULT_NOT_UPDATE:
                            break;
                        // Any other network state only shows a toast and leaves the list as it
                        // was.
                        default:
                            ToastUtils.showToast(mContext, R.string.net_error);
                            break;
                        }
                    }
                });
    }

    private void showPaymentMethods(List<PaymentMethodBean.PaymentMethod> methods) {
        List<PaymentMethodBean.PaymentMethod> validMethods = new ArrayList<>();
        int payType = 0;
        // Example: types "1", "3", "2" yield a two-row list holding 1 and 2 in that order.
        for (PaymentMethodBean.PaymentMethod method : methods) {
            payType = Integer.parseInt(method.payType);
            // only pay types 1 and 2 are offered here
            if (payType == 1 || payType == 2) {
                validMethods.add(method);
            }
        }
        // Replaces the whole list on each call, so a network result overwrites a cached one rather
        // than appending.
        paymentAdapter.setList(validMethods);
        // Pre-selects the first row after every refill, so pay works without the user choosing; an
        // empty list leaves payNow's guard to block the click.
        paymentsListView.setItemChecked(0, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return LetvAlbumPayDialogActivity.class.getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        // Returns null; there are no fragment tags to report.
        return null;
    }

}
