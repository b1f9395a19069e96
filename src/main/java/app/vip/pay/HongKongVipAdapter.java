/*
 * Lists Hong Kong VIP packages and runs a purchase from a tap through login, order and cashier.
 * Each row's layout and its price button both call onPackageClicked, which checks protocol
 * agreement and network, logs a statistic, records the product as selected, and then either places
 * the order or, when the user is not logged in, dispatches a message to open the login web view.
 * placeOrder shows the loading dialog and sends an order request built with the current payType;
 * its result feeds startPayment, which hands off to the cashier, and the loading dialog stays up
 * until a callback dismisses it.
 */
package app.vip.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.config.HongKongLoginWebviewConfig;
import com.letv.android.client.commonlib.view.LoadingDialog;
import com.letv.android.client.vip.R;
import com.letv.android.client.vip.activity.PayFailedActivity;
import com.letv.android.client.vip.activity.PaySucceedActivity;
import com.letv.core.BaseApplication;
import com.letv.core.bean.HongKongOrderRequestBean;
import com.letv.core.bean.HongKongVipProductBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import pay.CashierTask;
import pay.HongKongOrderBuilder;
import pay.HongKongOrderTask;
import paycallback.OrderActionCallback;
import paycallback.OrderCallback;

/**
 * 香港套餐购买
 */
public class HongKongVipAdapter extends LetvBaseAdapter<HongKongVipProductBean.ProductBean> {

    private Activity activity;
    private LoadingDialog loadingDialog;
    /**
     * Starts true; once cleared through setAgreeProtocol, taps only show a toast asking for
     * agreement.
     */
    private boolean agreeProtocol = true;
    /**
     * Pay type sent in every order request; defaults to "1" until setPayType changes it.
     */
    private String payType = "1";
    private HongKongVipProductBean.ProductBean selectedProduct;


    public HongKongVipAdapter(Activity context) {
        super(context);
        this.activity = context;
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PackageViewHolder holder;
        View view;
        // Inflates and caches the child views once per new row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            holder = new PackageViewHolder();
            view = RelativeLayout.inflate(activity, R.layout.hongkong_vip_package_item, null);
            holder.expireText = (TextView) view.findViewById(R.id.hongkong_vip_package_name_tv);
            holder.normalPriceText = (TextView) view.findViewById(R.id.hongkong_vip_normal_price);
            holder.priceButton = (Button) view.findViewById(R.id.hongkong_vip_package_price_btn);
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.hongkong_vip_package_item);
            holder.descText = (TextView) view.findViewById(R.id.hongkong_vip_package_description_tv);
            holder.discountText = (TextView) view.findViewById(R.id.hongkong_vip_package_discount_tv);
            view.setTag(holder);
        } else {
            holder = (PackageViewHolder) convertView.getTag();
            view = convertView;
        }

        bindView(holder, position);

        return view;
    }

    private void bindView(PackageViewHolder holder, int position) {
        final HongKongVipProductBean.ProductBean product = mList.get(position);
        holder.expireText.setText(product.mExpire); // 使用时效
        // Both prices are cast to int before formatting, so fractions are dropped, e.g. 29.9 is
        // shown as 29.
        holder.priceButton.setText(BaseApplication.getInstance().getString(R.string.vip_hongkong_package_price, (int) product.getNormalPrice()));
        holder.normalPriceText.setText(BaseApplication.getInstance().getString(R.string.vip_hongkong_package_normal_price, (int) product.currentPrice));
        if (!TextUtils.isEmpty(product.mLable)) {
            holder.discountText.setVisibility(View.VISIBLE);
            holder.discountText.setText(product.mLable);
        } else {
            holder.discountText.setVisibility(View.GONE);
        }
        // The normal price is shown only for products with an activity package id.
        if (TextUtils.isEmpty(product.mActivityPackageId)) {
            holder.normalPriceText.setVisibility(View.GONE);
        } else {
            holder.normalPriceText.setVisibility(View.VISIBLE);
        }

        // The description hides only when there is neither package text nor remaining quota; with
        // quota, a comma separates the two only when package text exists, e.g. text Gift and quota
        // 5 give Gift, a comma, then the quota string, while empty text gives the quota string
        // alone.
        if (TextUtils.isEmpty(product.mPackageText) && product.leftQuota <= 0) {
            holder.descText.setVisibility(View.GONE);
        } else {
            holder.descText.setVisibility(View.VISIBLE);
            if (product.leftQuota > 0) {
                String splitString =  TextUtils.isEmpty(product.mPackageText) ? "" : ",";
                holder.descText.setText(product.mPackageText + splitString + activity.getString(R.string.pay_left_quoto, product.leftQuota));
            } else {
                holder.descText.setText(product.mPackageText);
            }
        }

        // Listeners are set on every bind, not just on inflate, because a recycled row must
        // capture the product at its new position.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPackageClicked(product);
            }
        });

        holder.priceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPackageClicked(product);
            }
        });
    }

    private void onPackageClicked(HongKongVipProductBean.ProductBean product) {
        // Agreement is checked before network, so with both failing only the agreement toast
        // shows; either failure returns before any statistic is logged or the selection changes.
        if (!agreeProtocol) {
			ToastUtils.showToast(R.string.agree_service_protocol_tip);
			return;
		} else if (!NetworkUtils.isNetworkAvailable()) {
			ToastUtils.showToast(activity, R.string.net_error);
			return;
		}

        // Maps mMonthType to the statistic's vip type: 1 and 2 give 1, 3 gives 2, 5 gives 3, and
        // any other value keeps the default 1.
        int statVipType = 1;
        switch (product.mMonthType) {
            case 1:
                statVipType = 1;
                break;
            case 2:
                statVipType = 1;
                break;
            case 3:
                statVipType = 2;
                break;
            case 5:
                statVipType = 3;
                break;
        }
        StatisticsUtils.statisticsActionInfo(activity, PageIdConstant.vipPage, "0", "b322", product.mName, statVipType, null);
        // 保存当前选中的product
        setSelectedProduct(product);
        if (PreferencesManager.getInstance().isLogin()) {
            placeOrder(product);
        } else {
            HongKongLoginWebviewConfig config = new HongKongLoginWebviewConfig(activity);
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config.create(9)));
        }
    }

    private void placeOrder(final HongKongVipProductBean.ProductBean product) {
        // toggleLoading shows the dialog if it is hidden but hides it if it is already showing, so
        // this step assumes no loading dialog is up when an order starts.
        toggleLoading();

        HongKongOrderBuilder builder = HongKongOrderBuilder.getInstance();
        HongKongOrderRequestBean requestBean = builder.buildOrderRequest(product, payType);

        HongKongOrderTask orderTask = new HongKongOrderTask();
        orderTask.setOrderRequest(requestBean);
        orderTask.setCallback(new OrderActionCallback() {
            @Override
            public void onResult(String backUrl, String orderNubmer) {
                // The loading dialog is left open here; the cashier callbacks dismiss it.
                startPayment(product, backUrl, orderNubmer);
            }

            @Override
            public void onRetry() {
                // Dismisses the loading dialog and only logs; nothing is shown to the user and no
                // retry is made.
                dismissLoading();
                LogInfo.log("liuqiang", "下单失败");
            }
        });
        orderTask.requestVipOrder();
    }

    private void startPayment(final HongKongVipProductBean.ProductBean product, final String transactionId, final String payUrl) {
        CashierTask cashierTask = new CashierTask(activity);
        // Each callback with a body dismisses the loading dialog first, since placeOrder leaves it
        // showing through the order request.
        cashierTask.setCashierCallback(new OrderCallback() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onStart() {
                dismissLoading();
                activity.setResult(258);
                PayFailedActivity.start(activity);
            }

            @Override
            public void onFail(String orderNumber) {
                dismissLoading();
                PaySucceedActivity.startWithOperation(activity, product.mName, orderNumber, product.mVipDesc, transactionId, product.mOperationTitle, product.mOperationPic, product.mOperationSkipUrl, "");
                activity.setResult(257);
                activity.finish();
            }

            @Override
            public void onFinish() {
                dismissLoading();
                // onFinish is handled as a cancelled payment and shows the cancel toast.
                ToastUtils.showToast(activity.getString(R.string.pay_cancel_string));
            }
        });
        cashierTask.payHongKong(payUrl);
    }

    public void dismissLoading() {
        // Can be called repeatedly: it cancels only a dialog that is showing, and any exception
        // from the check or cancel is caught and printed.
        try {
            if (null != loadingDialog) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toggleLoading(){
        try {
            if(!loadingDialog.isShowing()){
                loadingDialog.show();
            }else{
                loadingDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HongKongVipProductBean.ProductBean getSelectedProduct() {
        return selectedProduct;
    }

    public void setSelectedProduct(HongKongVipProductBean.ProductBean product) {
        selectedProduct = product;
    }

    public void setAgreeProtocol(boolean agree) {
        agreeProtocol = agree;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Public entry that skips the protocol, network and login checks of onPackageClicked and goes
     * straight to placeOrder.
     */
    public void orderPackage(HongKongVipProductBean.ProductBean product) {
        this.placeOrder(product);
    }

    final class PackageViewHolder {
        TextView expireText;
        TextView normalPriceText;
        Button priceButton;
        RelativeLayout itemLayout;
        TextView descText;
        TextView discountText;
    }

}
