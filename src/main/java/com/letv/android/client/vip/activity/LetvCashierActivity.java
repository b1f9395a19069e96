/*
 * Runs a membership cashier screen. On create it builds the views, reads the intent extras and
 * requests the product list cache-then-network; each successful response binds the packages,
 * payment methods and group ids, then resets to the standard package tab. Picking a package sets
 * selectedProduct, the price bar and the agreement text, then re-checks a payment row. The pay
 * button runs submitProduct, which checks network, the auto-renew agreement and login before pay()
 * builds an order and submitPayOrder hands it to a CashierTask. Task callbacks, onActivityResult
 * and the login message lead to the failure page, the success page or a reload, all reading and
 * writing selectedProduct, pendingProduct, payTypeId and isSeniorVip.
 */
package com.letv.android.client.vip.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.bean.RedPacketFrom;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.task.RequestUserByTokenTask;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.commonlib.view.LoadingDialog;
import com.letv.android.client.vip.PayFailBean;
import com.letv.android.client.vip.R;
import com.letv.android.client.vip.adapter.CashierPackageAdapter;
import com.letv.android.client.vip.view.CashierUserInfoView;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.PayCenterApi;
import com.letv.core.api.UserCenterApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.OrderRequestBean;
import com.letv.core.bean.OrderResultBean;
import com.letv.core.bean.PaymentMethodBean.PaymentMethod;
import com.letv.core.bean.UserBean;
import com.letv.core.bean.VipProductBean;
import com.letv.core.bean.VipProductBean.ProductBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.constant.FragmentConstant;
import com.letv.core.constant.LoginConstant;
import com.letv.core.constant.VipProductContant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.message.LeSubject;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDiskCache;
import com.letv.core.parser.VipProductParser;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.lepaysdk.LePayApi;
import com.letv.lepaysdk.callback.ILePayNetWorkCallback;
import com.umeng.analytics.MobclickAgent;

import app.vip.pay.PaymentMethodAdapter;

import pay.VipPackageView;
import pay.CashierTask;
import pay.VipOrderBuilder;
import pay.OrderTask;
import pay.VipHeaderView;

import paycallback.OrderCallback;
import paycallback.OrderResultListener;

import vip.badge.VipUtils;
import vip.dialog.VipProtocolDialog;

import app.syrenex.LoginParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 收银台页面
 */
public class LetvCashierActivity extends LetvBaseActivity implements View.OnClickListener {

    /**
     * Page wrapper created in onCreate around the activity layout; it shows the loading,
     * network-error and data-error states, and its retry runs refreshCallback.
     */
    private PublicLoadLayout loadLayout;

    /**
     * 用户信息
     */
    private CashierUserInfoView userInfoView;

    /**
     * 包列表
     */
    private RecyclerView packageList;
    /**
     * Holds the selected package position that refreshSelectedPackage reads; its select listener,
     * set in initViews, drives the bottom bar.
     */
    private CashierPackageAdapter packageAdapter;
    /**
     * Shown with the listener's title and fee for the picked package, and hidden when either is
     * empty.
     */
    private TextView packageFirstRule, packageSecondRule;

    /**
     * 支付方式
     */
    private ListView payTypeList;
    /**
     * discountText is visible only when updatePriceInfo finds a saving; paySubtitle holds the
     * clickable agreement text built by setProtocolText.
     */
    private TextView discountText, paySubtitle;
    /**
     * Shown for ordinary packages; for TV packages the listener hides it and shows openVipLayout
     * instead.
     */
    private View payLayout;
    private View openVipLayout;// 立即开通会员按钮
    /**
     * Visible only for auto-renew packages; its image mirrors protocolChecked.
     */
    private ImageView protocolCheckButton;

    // 去支付按钮和价格
    private TextView payButton;
    /**
     * Shown only when a discounted product is paired with payment method id "368" or "369".
     */
    private View phonePayTips;
    /**
     * Spacer whose height updatePriceInfo and the package listener set to 60, 100 or 116 dp to
     * make room for the bottom bar.
     */
    private View spaceOutLayout;

    /**
     * Payment method rows; loaded per product bean in bindProducts and re-signed after login in
     * reloadAfterLogin.
     */
    private PaymentMethodAdapter payTypeAdapter;

    /**
     * Tab controller for the package types; onDestroy uses isRightsSelected to decide whether to
     * cancel the product request.
     */
    private VipPackageView vipPayController;
    private VipHeaderView productController;

    /**
     * Picks the group id and the "9"/"1" order argument in pay(), the subscription check in
     * submitProduct and the statistics codes.
     */
    private boolean isSeniorVip;// 付款时的状态
    /**
     * Both group ids are copied from the product bean in bindProducts and sent with the order
     * according to isSeniorVip.
     */
    private String normalGroupId;
    private String superGroupId;

    // 选中的会员类型
    private ProductBean selectedProduct;
    // 选中的支付方式
    private String payTypeId;
    // 选中的支付方式的标题
    private String payTypeTitle;

    /**
     * Last checked payment row; refreshPayTypeList resets it to 0 when it is out of range of the
     * visible rows.
     */
    private int selectedPayPosition = 0;

    private ScrollView scrollView;

    /**
     * True between onResume and onPause; submitProduct checks it to defer a payment until the page
     * is in front.
     */
    private boolean resumed = false;
    /**
     * Set when submitProduct defers; onResume then resubmits pendingProduct once and clears it.
     */
    private boolean pendingLeadingPay = false;
    /**
     * Sent in page statistics; refPage also prefixes the order paypath and becomes "138_-_-" after
     * gotoPayFail.
     */
    private String fromSource;
    private String refPage;

    /**
     * Created lazily in pay() as a non-cancelable dialog; toggleLoading and dismissLoading show
     * and hide it.
     */
    private LoadingDialog loadingDialog;

    private boolean showVipSwitch = false;// 是否显示会员切换器

    /**
     * Product being paid for: submitProduct sets it, and the success callbacks and gotoPayFail
     * clear it, so later callbacks for the same order see null.
     */
    private ProductBean pendingProduct;
    /**
     * Subscription to the login message; it is unregistered in onDestroy.
     */
    private LeSubject messageSubject;

    /**
     * Keeps repeated onCancel callbacks from opening more than one failure page per order;
     * submitPayOrder resets it.
     */
    private boolean fromCashierFailPage = false;

    /**
     * Last CashierTask: onActivityResult reads its order result, onResume resumes it and onDestroy
     * unregisters its receiver.
     */
    private CashierTask payTask;

    /**
     * Must be true before an auto-renew package is submitted; set by the agreement dialog or
     * toggled by the check button.
     */
    private boolean protocolChecked = false;

    /**
     * Packs the source, order result, product and header film data into a PayFailBean and opens
     * the failure activity.
     */
    private void gotoPayFail(OrderResultBean orderResultBean) {
        PayFailBean payFailBean = new PayFailBean();
        payFailBean.mFrom = fromSource;
        payFailBean.mOrderResultBean = orderResultBean;
        // the chosen package, also when an answer (NONE) has cleared pendingProduct already
        payFailBean.mProductBean = pendingProduct != null ? pendingProduct : selectedProduct;
        // Trailer title and film list are added only when the header controller exists.
        if(productController != null) {
            payFailBean.mVipFilmTitle = productController.getTrailersTitle();
            payFailBean.mVipFilmsList = productController.getFilmList();
        }

        CashierFailActivity.launch(this, payFailBean);
        // Later paypaths and page statistics use this value, and pendingProduct is cleared so the
        // same product is not reused for a second order.
        refPage = "138_-_-";
        pendingProduct = null;
    }

    /**
     * Reached directly when logged in, or from reloadAfterLogin after a login of type 22.
     */
    private void openExchangePage() {
        new LetvWebViewActivityConfig(LetvCashierActivity.this.getActivity()).launch("https://shop.example/v2/exchange/index.html?ref=0101"
                , getString(R.string.exchange), true, false);
    }

    // 在切换会员包时候统计
    private void statisticsPackagePage() {
        // Builds the extra query: fromSource "a" and refPage "b" give "src=a&ref=b"; only refPage
        // gives "ref=b"; both empty send null.
        StringBuilder extra = new StringBuilder();
        if (!TextUtils.isEmpty(fromSource)) {
            extra.append("src=" + fromSource);
        }
        if (!TextUtils.isEmpty(refPage)) {
            if (!TextUtils.isEmpty(extra)) {
                extra.append("&");
            }
            extra.append("ref=" + refPage);
        }
        // The action title is the TV or the mobile package string, chosen by isSeniorVip.
        String title = StringUtils.getString(isSeniorVip ? R.string.vip_tv_package : R.string.vip_mobile_package);
        StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.vipPage, "19", "b3",
                title, -1, TextUtils.isEmpty(extra) ? null : extra.toString());
    }

    /**
     * Resets to the standard tab: isSeniorVip always ends false, whatever the caller set, and the
     * payment list stays hidden until refreshSelectedPackage shows it again.
     */
    private void switchVip() {
        LogInfo.log("switchVip", "mIsSenior--" + isSeniorVip);
        isSeniorVip = false;

        showVipSwitch = false;
        vipPayController.updateTabs(isSeniorVip, false);
        packageAdapter.setSuperVip(isSeniorVip);

        payTypeList.setVisibility(View.GONE);

        // Posted so that selecting the first package and refreshing without statistics happens
        // after the list has handled its new data.
        packageList.post(new Runnable() {
            @Override
            public void run() {
                packageAdapter.selectFirstPackage();
                refreshSelectedPackage(false);
            }
        });

        // Scrolls to the top on a later main-loop pass, after the content has been rebound.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    // 同步登录状态
    private void syncLoginState() {
        // Only acts when a login is recorded but no user id is stored; reloadAfterLogin(20) then
        // reloads products and user info once the user lookup succeeds.
        if (PreferencesManager.getInstance().isLogin()) {
            String userId = PreferencesManager.getInstance().getUserId();
            if (TextUtils.isEmpty(userId)) {
                // 本地已经有Token，但是没有User信息，这时候去获取一次
                BaseApplication.getInstance().syncLeadingLoginState();
                reloadAfterLogin(20);
            }
        }
    }

    /**
     * Auto-renew ("1") shows the check button and the two-link agreement text; any other value
     * hides it and uses the one-link text.
     */
    private void updateAutoRenewHint() {
        if (selectedProduct == null) {
            return;
        }
        if ("1".equals(selectedProduct.autoRenew)) {
            protocolCheckButton.setVisibility(View.VISIBLE);
            setProtocolText(true, StringUtils.getString(R.string.cashier_auto_pay_subtitle));
        } else {
            protocolCheckButton.setVisibility(View.GONE);
            setProtocolText(false, StringUtils.getString(R.string.cashier_pay_subtitle));
        }
    }

    /**
     * The text must contain one 《…》 pair, or two when isAutoRenew; each span runs from 《 through 》
     * inclusive, so with 《 at 6 and 》 at 8 the span is [6, 9).
     */
    private void setProtocolText(boolean isAutoRenew, String text) {
        SpannableString spanableInfo = new SpannableString(text);
        int firstAtPosition = text.indexOf("《");
        int firstFnPosition = text.indexOf("》");

        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                new LetvWebViewActivityConfig(mContext).launch(UserCenterApi.getLetvVipServiceProtocolUrl(),
                        StringUtils.getString(R.string.membershipa_service_agreement), false, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the link text free of underlines; the color comes from the
                // ForegroundColorSpan below.
                ds.setUnderlineText(false);
            }
        };

        spanableInfo.setSpan(agreementSpan, firstAtPosition, firstFnPosition + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), firstAtPosition, firstFnPosition + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (isAutoRenew) {
            // The second pair is searched for from one past the first markers, so the first pair
            // is not matched twice.
            int secondAtPosition = text.indexOf("《", firstAtPosition + 1);
            int secondFnPosition = text.indexOf("》", firstFnPosition + 1);

            ClickableSpan renewSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    new LetvWebViewActivityConfig(mContext).launch(UserCenterApi.getContinueServiceProtocolUrl(),
                            StringUtils.getString(R.string.cashier_continue_service), false, false);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            spanableInfo.setSpan(renewSpan, secondAtPosition, secondFnPosition + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), secondAtPosition, secondFnPosition + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        paySubtitle.setText(spanableInfo);
        // A transparent highlight keeps the tapped link from flashing a color.
        paySubtitle.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        paySubtitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Sets the pay button to price minus discount and chooses the discount line; with
     * originalPrice 40, price 30 and discount 5 the button shows 25 and the saving shows 40 - 30 +
     * 5 = 15.
     */
    private void updatePriceInfo(float originalPrice, float productPrice, float productDiscount, boolean showContinue) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) spaceOutLayout.getLayoutParams();
        float realPrice = productPrice - productDiscount;
        String realPriceTitle = VipUtils.formatTrimmedNumber(realPrice);
        payButton.setText(StringUtils.getString(R.string.cashier_order_price_title) + realPriceTitle);

        // Float.compare > 0 means strictly greater, so an originalPrice equal to the real price
        // shows no saving.
        if (Float.compare(originalPrice, 0) > 0 && Float.compare(originalPrice, realPrice) > 0) {
            // 立减
            layoutParams.height = UIsUtils.dipToPx(116.0F);
            discountText.setVisibility(View.VISIBLE);
            discountText.setText(StringUtils.getString(R.string.cashier_order_discount_title)
                    + VipUtils.formatTrimmedNumber(originalPrice - productPrice + productDiscount));

        } else if (Float.compare(productDiscount, 0) > 0) {
            // 专享
            layoutParams.height = UIsUtils.dipToPx(116.0F);
            discountText.setVisibility(View.VISIBLE);
            discountText.setText(StringUtils.getString(R.string.cashier_order_discount_title) + VipUtils.formatTrimmedNumber(productDiscount));
        } else {
            // No original-price saving and no discount: the discount line is hidden and the spacer
            // shrinks to 100 dp.
            layoutParams.height = UIsUtils.dipToPx(100.0F);
            discountText.setVisibility(View.GONE);
        }
    }

    // 刷新当前会员选择
    // statistics: 是否需要统计
    private void refreshSelectedPackage(boolean statistics) {
        // Nothing runs before initViews has bound the list.
        if (packageList == null) {
            return;
        }

        // An out-of-range position keeps the previous selectedProduct rather than clearing it.
        int position = packageAdapter.getSelectedPosition();
        if (position >= 0 && packageAdapter != null && position < packageAdapter.getItemCount()) {
            selectedProduct = packageAdapter.getPackageAt(position);
        }

        if (selectedProduct == null) {
            return;
        }

        // Statistics are sent only for user picks (the listener passes true); switchVip passes
        // false.
        if (statistics) {
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.vipPage, "0",
                    isSeniorVip ? "b322" : "b321", selectedProduct.name, position, null);
        }

        // The adapter gets the product before the price and hint are refreshed; refreshPayTypeList
        // then re-checks a row, and updatePayTypeSelection may override the price.
        payTypeAdapter.setProduct(isSeniorVip, selectedProduct);
        updatePriceInfo(selectedProduct.originalPrice, selectedProduct.price, selectedProduct.discount, "1".equals(selectedProduct.autoRenew));
        updateAutoRenewHint();
        refreshPayTypeList();
    }

    /**
     * Reads the checked row and stores its position, title and id for pay() and the pay-button
     * statistics.
     */
    private void updatePayTypeSelection() {
        try {
            if (payTypeList == null) {
                return;
            }

            PaymentMethod paymentMethod = null;
            int position = payTypeList.getCheckedItemPosition();
            if (position >= 0 && payTypeAdapter != null && position < payTypeAdapter.getCount()) {
                selectedPayPosition = position;
                paymentMethod = payTypeAdapter.getItem(position);
                payTypeTitle = paymentMethod.title;
            }
            if (paymentMethod != null) {
                payTypeId = paymentMethod.id;
            }
            // For a discounted product, ids "368" and "369" reprice with discount 0 and show the
            // tips: price 30 with discount 5 shows 25 for other methods and 30 for those two.
            if (selectedProduct != null && Float.compare(selectedProduct.discount, 0) > 0) {
                if (!"368".equals(paymentMethod.id) && !"369".equals(paymentMethod.id)) {
                    phonePayTips.setVisibility(View.GONE);
                    updatePriceInfo(selectedProduct.originalPrice, selectedProduct.price, selectedProduct.discount,
                            "1".equals(selectedProduct.autoRenew));
                } else {
                    phonePayTips.setVisibility(View.VISIBLE);
                    updatePriceInfo(selectedProduct.originalPrice, selectedProduct.price, 0, "1".equals(selectedProduct.autoRenew));
                }
            } else {
                phonePayTips.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels only a showing dialog; exceptions, for example after the window has gone, are
     * printed and ignored.
     */
    private void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 20 comes from syncLoginState, 22 from the exchange entry and 9 from a purchase; the
     * payment list is hidden until it is refreshed.
     */
    private void reloadAfterLogin(final int type) {
        payTypeList.post(new Runnable() {
            @Override
            public void run() {
                payTypeList.setVisibility(View.GONE);
            }
        });

        if (packageAdapter != null) {
            // Re-signs the payment methods for the new user; refreshPayTypeList runs when the
            // callback returns.
            payTypeAdapter.requestPayTypeSign(LetvCashierActivity.this, new ILePayNetWorkCallback() {
                @Override
                public void callBackResult(int code, int errno, String operation, JSONObject data) {
                    refreshPayTypeList();
                }
            });
        }

        // 兑换码登录过来，继续打开兑换码
        if (type == 22) {
            // The exchange page opens straight away, before the user lookup below completes.
            openExchangePage();
        }

        // 购买时登录过来，非自动续费套餐直接继续支付
        if (type == 9) {
            // Only non-auto-renew packages continue automatically; an auto-renew package waits for
            // another tap.
            if (selectedProduct != null && !"1".equals(selectedProduct.autoRenew)) {
                submitProduct(selectedProduct);
            }
        }

        // Looks up the user by the stored token; products and user info are reloaded only on a
        // successful cache response and only for types 20, 22 and 9.
        RequestUserByTokenTask.getUserByTokenTask(LetvCashierActivity.this, PreferencesManager.getInstance()
                .getSso_tk(), new SimpleResponse<UserBean>() {

            @Override
            public void onCacheResponse(VolleyRequest<UserBean> request, UserBean bean, DataHull cacheKey,
                                        VolleyResponse.CacheResponseState responseState) {
                if (VolleyResponse.CacheResponseState.SUCCESS == responseState) {
                    if (type == 20 || type == 22 || type == 9) {
                        // The running product request is cancelled by its tag first, so two
                        // responses do not both bind.
                        Volley.getQueue().cancelWithTag("requestProductsTask");
                        requestProducts();
                        refreshUserInfo();
                    }
                }
            }
        });
    }

    /**
     * Needs pendingProduct from submitProduct and payTypeId from updatePayTypeSelection; if the id
     * is missing it shows a toast and stops.
     */
    private void pay() {
        if (pendingProduct == null) {
            return;
        }
        if (TextUtils.isEmpty(payTypeId)) {
            ToastUtils.showToast(this, R.string.paytype_select_errpr);
            return;
        }
        // The dialog is created once and cannot be dismissed by the user; the order callbacks
        // close it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        }
        // Shows the dialog if it is hidden; if it is already showing, this call hides it.
        toggleLoading();
        String mTvodPrice = getIntent().getStringExtra("tvod_price");
        String mTvodVipPrice = getIntent().getStringExtra("tvod_vip_price");
        // The message is sent only when both tvod price extras are present.
        if (!TextUtils.isEmpty(mTvodPrice) && !TextUtils.isEmpty(mTvodVipPrice)) {
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1452));
        }
        // Builds the order from the pending product and payment id, with "100" fixed and "9" for
        // senior or "1" for standard.
        OrderRequestBean orderRequest = VipOrderBuilder.getInstance().buildOrderRequest(pendingProduct, payTypeId,
                "100",
                isSeniorVip ? "9" : "1");
        // Auto-renew packages are marked quick on the order.
        if ("1".equals(pendingProduct.autoRenew)) {
            orderRequest.setQuick(true);
        }

        // A refPage of "138_-_-" gives the paypath "138_-_-_010".
        orderRequest.setPaypath(refPage + "_010");

        // 会员换包
        orderRequest.setGroupId(isSeniorVip ? superGroupId : normalGroupId);

        OrderTask orderTask = new OrderTask();
        orderTask.setOrderRequest(orderRequest);

        // onLoading only closes the dialog and logs; onOrderResult passes the order on to
        // submitPayOrder.
        orderTask.setCallback(new OrderResultListener() {
            @Override
            public void onLoading() {
                dismissLoading();
                LogInfo.log("devlog", "下单失败");
            }

            @Override
            public void onOrderResult(OrderResultBean result) {
                submitPayOrder(result);
            }
        });

        orderTask.requestOrder();
    }

    /**
     * Records an analytics event with the user, order number, item and amount, then hands the
     * order to a new CashierTask.
     */
    private void submitPayOrder(final OrderResultBean orderResultBean) {
        // 友盟支付统计
        Map<String, String> payParams = new HashMap<String, String>();
        payParams.put("userid", PreferencesManager.getInstance().getUserId());
        if (orderResultBean != null) {
            payParams.put("orderid", orderResultBean.merchant_no);
        }
        if (pendingProduct != null) {
            payParams.put("item", pendingProduct.name);
            payParams.put("amount", pendingProduct.getPayPrice() + "");
        }
        MobclickAgent.onEvent(mContext, "__submit_payment", payParams);

        // Stored in payTask so that onActivityResult, onResume and onDestroy can reach the same
        // task.
        payTask = new CashierTask(this);
        payTask.setOrderResult(orderResultBean);
        // 重置
        fromCashierFailPage = false;

        // In this callback, onStart and onFinish open the failure page, onCancel opens it at most
        // once, onSuccess only clears the pending product, and onFail opens the success page and
        // returns 257.
        payTask.setCashierCallback(new OrderCallback() {
            @Override
            public void onStart() {
                dismissLoading();

                // Result 258 goes back to the caller of this activity before the failure page
                // opens.
                setResult(258);
                gotoPayFail(orderResultBean);
            }

            @Override
            public void onSuccess() {
                dismissLoading();
                pendingProduct = null;
            }

            @Override
            public void onCancel() {
                dismissLoading();

                LogInfo.log("devuser06", "mFromCashierFailPage==" + fromCashierFailPage);
                // The flag keeps a second cancel for the same order from opening another failure
                // page.
                if (!fromCashierFailPage) { // 取消支付跳转
                    gotoPayFail(orderResultBean);
                    fromCashierFailPage = true;
                }
            }

            @Override
            public void onFail(String price) {
                dismissLoading();
                boolean mIsOpenVip = getIntent().getBooleanExtra("tvod_open_vip", false);
                if (mIsOpenVip) {
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(134));
                }

                // With no price reported, the product's pay price is used, e.g. a product paying
                // 25 gives "25.0".
                if (TextUtils.isEmpty(price) && pendingProduct != null) {
                    price = "" + pendingProduct.getPayPrice();
                }

                // 支付成功
                if (pendingProduct != null && orderResultBean != null) {
                    PaySucceedActivity.startWithOperation(LetvCashierActivity.this, pendingProduct.name, price,
                            pendingProduct.description, orderResultBean.merchant_no,
                            pendingProduct.mOperationDesc, pendingProduct.mOperationPic, pendingProduct.mOperationSkipUrl,//运营
                            ""); //token
                }
                // Result 257 is also what onActivityResult passes back up when the success flow
                // returns it.
                setResult(257);
                pendingProduct = null;
            }

            @Override
            public void onFinish() {
                dismissLoading();
                gotoPayFail(orderResultBean);
            }
        });

        // Starts payment through the channel chosen in the payment list.
        payTask.payByChannel(payTypeId);
    }

    /**
     * Runs after initViews and before requestProducts in onCreate, so bindProducts sees the tier
     * from the intent.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        isSeniorVip = intent.getBooleanExtra("isSeniorVip", false);

        // getStringExtra returns a String or null, so the instanceof check also filters out a
        // missing title.
        Object obj = getIntent().getStringExtra("title");
        if (obj instanceof String) {
            VipProductContant.setVideoTitle((String) obj);
        }

        // hasExtra keeps the fields null when the caller did not send them.
        if (getIntent().hasExtra("from")) {
            fromSource = getIntent().getStringExtra("from");
        }
        if (getIntent().hasExtra("pageid_fl_wz")) {
            refPage = getIntent().getStringExtra("pageid_fl_wz");
        }

        showVipSwitch = false;
    }

    /**
     * Without a product the more button is hidden and the list visibility is left as it is.
     */
    private void refreshPayTypeList() {
        if (payTypeList == null) {
            return;
        }

        if (selectedProduct == null) {
            if (payTypeAdapter != null) {
                payTypeAdapter.hideMoreButton();
            }
            return;
        }

        payTypeList.setVisibility(View.VISIBLE);

        // Posted so that the ListView has laid out its rows; getChildCount counts the row views on
        // screen, and an out-of-range position is reset to 0 before it is checked.
        payTypeList.post(new Runnable() {
            @Override
            public void run() {
                if (payTypeList.getChildCount() > 0) {
                    if (selectedPayPosition < 0 || selectedPayPosition >= payTypeList.getChildCount()) {
                        selectedPayPosition = 0;
                    }
                    payTypeList.setItemChecked(selectedPayPosition, true);
                    updatePayTypeSelection();
                }
            }
        });
    }

    /**
     * Builds the views and listeners; needs loadLayout from onCreate and must run before any
     * method that touches these fields.
     */
    private void initViews() {
        setRedPacketFrom(new RedPacketFrom(0));

        // The loading state stays until a product response calls loadLayout.finish() or shows an
        // error.
        loadLayout.loading(true);

        scrollView = (ScrollView) findViewById(R.id.letv_vip_activity_layout);
        spaceOutLayout = findViewById(R.id.letv_vip_activity_layout_spaceout);

        userInfoView = (CashierUserInfoView) findViewById(R.id.vip_layout_head_login);

        packageList = (RecyclerView) findViewById(R.id.package_list);
        packageFirstRule = (TextView) findViewById(R.id.package_item_firrule);
        packageSecondRule = (TextView) findViewById(R.id.package_item_secrule);

        payTypeList = (ListView) findViewById(R.id.paytype_list);

        discountText = (TextView) findViewById(R.id.cashier_order_discount);
        paySubtitle = (TextView) findViewById(R.id.cashier_order_pay_subtitle);
        payLayout = findViewById(R.id.cashier_pay_layout);

        protocolCheckButton = (ImageView) findViewById(R.id.cashier_protocol_check_bt);
        // Starts unchecked to match protocolChecked being false.
        protocolCheckButton.setImageResource(R.drawable.cashier_protocol_uncheck);
        protocolCheckButton.setOnClickListener(this);

        openVipLayout = findViewById(R.id.cashier_openvip_layout);

        payButton = (TextView) findViewById(R.id.pay_btn);
        phonePayTips = findViewById(R.id.pay_btn_phone_pay_tips);
        // Placeholder price until the first package is selected.
        payButton.setText(StringUtils.getString(R.string.cashier_order_price_title) + "0.0");

        vipPayController = new VipPackageView(loadLayout, this);
        productController = new VipHeaderView(loadLayout, this);

        packageAdapter = new CashierPackageAdapter(mContext);
        packageList.setAdapter(packageAdapter);
        // The package list scrolls horizontally.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
        packageList.setLayoutManager(layoutManager);
        packageAdapter.setOnPackageSelectListener(new CashierPackageAdapter.OnPackageSelectListener() {
            @Override
            public void onPackageSelected(String title, String fee, boolean isSelectTVVip, final HomeMetaData meta) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) spaceOutLayout.getLayoutParams();
                // TV packages replace the pay bar with an open-membership button and a 60 dp
                // spacer; the button does nothing for a null meta.
                if (isSelectTVVip == true) { // 是电视vip
                    layoutParams.height = UIsUtils.dipToPx(60.0F);
                    payLayout.setVisibility(View.GONE);
                    openVipLayout.setVisibility(View.VISIBLE);
                    openVipLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (meta == null) {
                                return;
                            }

                            // Type 5 opens the checked web URL if one is set; any other type is
                            // routed by UIControllerUtils.
                            if (meta.at == 5) {
                                if (!TextUtils.isEmpty(meta.webViewUrl)) {
                                    new LetvWebViewActivityConfig(mContext).launch(
                                            LetvUtils.checkUrl(meta.webViewUrl),
                                            meta.nameCn, false, false
                                    );
                                }
                            } else {
                                UIControllerUtils.gotoActivity(mContext, meta);
                            }
                        }
                    });
                } else {
                    layoutParams.height = UIsUtils.dipToPx(100.0F);
                    payLayout.setVisibility(View.VISIBLE);
                    openVipLayout.setVisibility(View.GONE);
                }

                // The selection is refreshed with statistics before the rule texts are updated.
                refreshSelectedPackage(true);

                if (!TextUtils.isEmpty(title)) {
                    packageFirstRule.setVisibility(View.VISIBLE);
                    packageFirstRule.setText(title);
                } else {
                    packageFirstRule.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(fee)) {
                    packageSecondRule.setVisibility(View.VISIBLE);
                    packageSecondRule.setText(fee);
                } else {
                    packageSecondRule.setVisibility(View.GONE);
                }
            }
        });

        payTypeAdapter = new PaymentMethodAdapter(this, findViewById(R.id.more_paytype));
        payTypeList.setAdapter(payTypeAdapter);
        payTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView has already marked the tapped row as checked, so
                // updatePayTypeSelection reads it from there.
                updatePayTypeSelection();
            }
        });

        payButton.setOnClickListener(this);
        payLayout.setOnClickListener(this);

        findViewById(R.id.exchange_layout).setOnClickListener(this);
        findViewById(R.id.vip_back_btn).setOnClickListener(this);
    }

    /**
     * Hong Kong logins go to their own activity; otherwise the tier comes from preferences, and
     * request code 102 is used when an Activity can receive a result.
     */
    public static void start(Context context, String fromWZ) {
        if (LoginConstant.isHongKong()) {
            HongKongVipActivity.launch((Activity) context, "");
        } else {
            Intent intent = new Intent(context, LetvCashierActivity.class);
            intent.putExtra("isSeniorVip", PreferencesManager.getInstance().isSViP());
            intent.putExtra("pageid_fl_wz", fromWZ);
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 102);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * pendingProduct is set first, so a deferred or login-interrupted submission can reuse it.
     */
    private void submitProduct(ProductBean bean) {
        pendingProduct = bean;
        // 页面未恢复时延后到onResume再提交
        if (LetvConfig.isLeading() && !resumed) {
            pendingLeadingPay = true;
            return;
        }

        if (pendingProduct == null) {
            ToastUtils.showToast(LetvCashierActivity.this, R.string.package_select_error);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(LetvCashierActivity.this, R.string.net_error);
            return;
        }

        // Auto-renew needs the agreement; on confirm the flag and image are set and
        // selectedProduct, not pendingProduct, is submitted again.
        if ("1".equals(pendingProduct.autoRenew) && !protocolChecked) {
            new VipProtocolDialog(mContext, new VipProtocolDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    protocolChecked = true;
                    protocolCheckButton.setImageResource(R.drawable.cashier_protocol_check);
                    submitProduct(selectedProduct);
                }
            }).show();
            return;
        }

        // Not logged in: a login with type 9 is requested, and reloadAfterLogin(9) continues for
        // non-auto-renew packages.
        if (!PreferencesManager.getInstance().isLogin()) {
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1921,
                    pendingProduct.name));// 登录前调起登录浮层的统计
            // 未登录，弹出登录框
            LeMessageManager.getInstance().dispatchMessage(LetvCashierActivity.this, new LeMessage(1904,
                    new LoginParams(9)));
        } else if ("1".equals(pendingProduct.autoRenew)
                && ((PreferencesManager.getInstance().getSuperIsSubscribe() && isSeniorVip) || (PreferencesManager.getInstance().getNormalIsSubscribe()
                        && !isSeniorVip))) { // 已开通包月
            ToastUtils.showToast(TipUtils.getTipMessage("700057", R.string.alipay_auto_pay_already_open_service_content));
        } else {
            // 已经登录
            pay();
        }

    }

    // 请求商品详情页
    private void requestProducts() {
        // Cache-then-network request under the tag "requestProductsTask"; both a cache hit and a
        // network success bind the products and reset the tabs.
        new LetvRequest<VipProductBean>(VipProductBean.class)

                .setRequestType(VolleyRequest.RequestManner.CACHE_THEN_NETROWK)

                .setCache(new VolleyDiskCache("requestProductsTask"))

                .setTag("requestProductsTask")

                .setParser(new VipProductParser())

                .setCallback(new SimpleResponse<VipProductBean>() {

                    @Override
                    public void onCacheResponse(VolleyRequest<VipProductBean> request, VipProductBean bean, DataHull cacheKey,
                                                VolleyResponse.CacheResponseState responseState) {
                        LogInfo.log("devlog", "requestProductsTask onCacheResponse + state: " + responseState);
                        if (VolleyResponse.CacheResponseState.SUCCESS == responseState) {
                            loadLayout.finish();
                            bindProducts(bean);
                            switchVip();
                            scrollView.setVisibility(View.VISIBLE);
                        }

                        // Set after every cache attempt, hit or miss, so the network stage uses
                        // the product URL built from the cache key's markId.
                        request.setUrl(PayCenterApi.getInstance().requestVipProduct(cacheKey.markId, "1", -1));
                    }

                    @Override
                    public void onNetworkResponse(VolleyRequest<VipProductBean> request, VipProductBean bean, DataHull cacheKey,
                                                  VolleyResponse.NetworkResponseState responseState) {
                        switch (responseState) {
                        case SUCCESS:
                            loadLayout.finish();
                            bindProducts(bean);
                            switchVip();
                            scrollView.setVisibility(View.VISIBLE);
                            break;
                        // Network failures show the retry page; a bad result shows the data-error
                        // page; both retry through refreshCallback.
                        case PRE_FAIL:
                        case NETWORK_NOT_AVAILABLE:
                        case NETWORK_ERROR:
                            // 请求失败
                            loadLayout.netError(false);
                            break;
                        case RESULT_ERROR:
                            loadLayout.dataError(false);
                            break;
                        default:
                            break;
                        }
                    }
                })

                .add();

    }

    /**
     * Binds a product bean to the adapters and controllers and stores the group ids used in pay().
     */
    private void bindProducts(VipProductBean bean) {
        if (!isSeniorVip) {
            // Only upgrades the tier from preferences here; it never downgrades a true value.
            isSeniorVip = PreferencesManager.getInstance().isSViP();
        }

        // The tab listeners are attached even when the bean is null.
        if (isSeniorVip || showVipSwitch) {
            findViewById(R.id.package_mobile_vip).setOnClickListener(this);
            findViewById(R.id.package_tv_vip).setOnClickListener(this);
        }

        if (bean == null) {
            return;
        }

        packageAdapter.setVipData(bean, isSeniorVip);
        packageAdapter.notifyDataSetChanged();

        vipPayController.bindProduct(bean, isSeniorVip, showVipSwitch);
        productController.bindProduct(bean);

        // Payment methods are requested for this bean, and the list is refreshed when the callback
        // returns.
        payTypeAdapter.requestPayTypes(this, bean, new ILePayNetWorkCallback() {
            @Override
            public void callBackResult(int code, int errno, String operation, JSONObject data) {
                refreshPayTypeList();
            }
        });

        if (bean.mNormalVipPackageBean != null) {
            normalGroupId = bean.mNormalVipPackageBean.groupId;
        }
        if (bean.mSuperVipPackageBean != null) {
            superGroupId = bean.mSuperVipPackageBean.groupId;
        }
    }

    /**
     * Assumes pay() has already created loadingDialog; any exception is printed and swallowed.
     */
    private void toggleLoading() {
        try {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            } else {
                loadingDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogInfo.log("devlog", "onActivityResult requestcode: " + requestCode + " resultcode: " + resultCode);
        // 257 passes 257 on, hides the content, updates the tier if the user is a member, and
        // reloads products and user info.
        if (resultCode == 257) {
            setResult(257);
            scrollView.setVisibility(View.GONE);
            if (PreferencesManager.getInstance().isVip()) {// 是会员时更新是否为超级会员
                isSeniorVip = PreferencesManager.getInstance().isSViP();
            }
            requestProducts();
            refreshUserInfo();
            return;
        } else if (resultCode == 259) {
            setResult(257);
            finish();
            return;
        }

        // Cancel (21) and failure (22) open the failure page when payTask holds an order;
        // otherwise they only show a toast.
        if (resultCode == 21) {// 取消支付
            dismissLoading();

            if (payTask != null && payTask.getOrderResult() != null) {
                gotoPayFail(payTask.getOrderResult());
            } else {
                ToastUtils.showToast(mContext.getString(R.string.pay_cancel_string));
            }

        } else if (resultCode == 22) {// 支付失败
            dismissLoading();

            if (payTask != null && payTask.getOrderResult() != null) {
                gotoPayFail(payTask.getOrderResult());
            } else {
                ToastUtils.showToast(mContext.getString(R.string.order_pay_fail));
            }

        } else if (resultCode == Activity.RESULT_OK || resultCode == 19) {// 支付成功
            dismissLoading();

            if (data == null) {
                return;
            }

            if (pendingProduct == null) {
                return;
            }

            // 实际支付的金额和订单号
            String price = data.getStringExtra("price");
            String lepayOrderNo = data.getStringExtra("lepay_order_no");
            // The token passed to the success page is always empty here.
            String token = "";

            if (!TextUtils.isEmpty(lepayOrderNo)) {
                PaySucceedActivity.startWithOperation(
                        LetvCashierActivity.this,
                        pendingProduct.name,
                        price,
                        pendingProduct.description,
                        lepayOrderNo,
                        pendingProduct.mOperationDesc,
                        pendingProduct.mOperationPic,
                        pendingProduct.mOperationSkipUrl,
                        token); // token
            }

        }
    }

    /**
     * Routes clicks for the tabs, pay button, exchange entry, back button and agreement checkbox.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.package_mobile_vip) {
            StatisticsUtils.statisticsActionInfo(this, PageIdConstant.vipPage, "0", "b32",
                    getResources().getString(R.string.vip_mobile_package), 2, null);
            // The flip is followed by switchVip, which then sets isSeniorVip to false.
            isSeniorVip = !isSeniorVip;
            switchVip();
        } else if (i == R.id.package_tv_vip) {
            StatisticsUtils.statisticsActionInfo(this, PageIdConstant.vipPage, "0", "b32",
                    getResources().getString(R.string.vip_tv_package), 1, null);
            isSeniorVip = !isSeniorVip;
            switchVip();
        } else if (i == R.id.pay_btn) {
            if (selectedProduct != null) {
                // Sends payment type, a discount flag (1 when discount > 0, else 0) and the rank,
                // then writes the same rank back.
                int rank = PreferencesManager.getInstance().getStatisticsAcrank();
                StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.vipPage, "0",
                        "b35", selectedProduct.name, 0, "paytype=" + payTypeTitle + "&type="
                                + ((Float.compare(selectedProduct.discount, 0) > 0) ? "1" : "0") + "&acrank=" + rank);
                PreferencesManager.getInstance().setStatisticsAcrank(rank);
                submitProduct(selectedProduct);
            }
        } else if (i == R.id.exchange_layout) {
            StatisticsUtils.statisticsActionInfo(this, PageIdConstant.vipPage, "0", "b36",
                    isSeniorVip ? "超级影视会员" : "乐次元影视会员", 1, null);
            if (!PreferencesManager.getInstance().isLogin()) {
                // 未登录，弹出登录框
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1921,
                        isSeniorVip ? "超级影视会员使用兑换码" : "乐次元影视会员使用兑换码"));// 登录前调起登录浮层的统计
                // Login type 22 makes reloadAfterLogin open the exchange page afterwards.
                LeMessageManager.getInstance().dispatchMessage(mContext, new LeMessage(1904,
                        new LoginParams(22)));
            } else {
                openExchangePage();
            }
        } else if (i == R.id.vip_back_btn) {
            finish();
        } else if (i == R.id.cashier_protocol_check_bt) {
            // Toggles the agreement flag that submitProduct checks and swaps the image to match.
            protocolChecked = !protocolChecked;
            if (protocolChecked) {
                protocolCheckButton.setImageResource(R.drawable.cashier_protocol_check);
            } else {
                protocolCheckButton.setImageResource(R.drawable.cashier_protocol_uncheck);
            }
        }

    }

    /**
     * Order matters: the load layout must exist before initViews finds views in it, and
     * readIntentExtras runs before requestProducts so the tier is known when products bind.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIsUtils.setWindowStatusBarColor(getActivity(), R.color.letv_color_FF181C21);

        loadLayout = PublicLoadLayout.createPage(this, R.layout.letv_vip_activity_new);

        loadLayout.setRefreshData(refreshCallback);

        registerMessages();
        setContentView(loadLayout);

        initViews();
        readIntentExtras();
        requestProducts();

        // 乐视平台下同步一次登录状态
        if (LetvConfig.isLeading()) {
            // Only the leading configuration syncs the login state here.
            syncLoginState();
        }

    }

    /**
     * Retry from the error page shows loading again and reloads both user info and products.
     */
    private PublicLoadLayout.RefreshData refreshCallback = new PublicLoadLayout.RefreshData() {

        @Override
        public void refreshData() {
            loadLayout.loading(true);
            refreshUserInfo();
            requestProducts();
        }
    };

    /**
     * Unregisters the login subscription, cancels pending requests and the task receiver, and
     * resets shared payment state.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销
        LeMessageManager.getInstance().unregisterRx(messageSubject);

        // The product request is kept when the controller reports rights selected.
        if (vipPayController != null && !vipPayController.isRightsSelected()) {
            // 离开页面时，取消指定的网络请求任务
            Volley.getQueue().cancelWithTag("requestProductsTask");
        }
        Volley.getQueue().cancelWithTag("requestPayTypeSign");

        if (payTask != null) {
            payTask.unregisterReceiver();
        }

        // Resets the shared pay-success type and releases the payment library's state for this
        // activity.
        VipProductContant.setPaySuccessType(VipProductContant.PaySuccessType.NORMAL);
        LePayApi.destory(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing pendingLeadingPay here means only a deferral made while paused reaches the next
        // onResume.
        resumed = false;
        pendingLeadingPay = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page statistics are sent on every resume, using the current tier, source and ref.
        statisticsPackagePage();
        if (userInfoView != null) {
            userInfoView.refreshUserInfo();
        }
        if (payTask != null) {
            // Lets the payment task pick up a flow that finished while the page was paused.
            payTask.resumeWxTask();
        }
        resumed = true;
        // Resubmits a deferred payment once, after resumed is true so it does not defer again.
        if (pendingLeadingPay && pendingProduct != null) {
            pendingLeadingPay = false;
            submitProduct(pendingProduct);
        }
    }

    private void refreshUserInfo() {
        userInfoView.updateView();
    }

    /**
     * Subscribes to login message 1923; each message reloads with the LoginParams type and sets
     * result 250.
     */
    private void registerMessages() {
        /**
         * 注册登录消息事件
         */
        messageSubject = LeMessageManager
                .getInstance()
                .registerRxOnMainThread(1923)
                .subscribe(new Action1<LeResponseMessage>() {
                    @Override
                    public void call(LeResponseMessage msg) {
                        // 消息接收方法需要在主线程中执行
                        final LoginParams loginfrom = (LoginParams) msg.getData();
                        reloadAfterLogin(loginfrom.type);
                        setResult(250);
                    }
                });

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return LetvCashierActivity.class.getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return FragmentConstant.TAG_VIP;
    }

}
