/*
 * Shows the screen after a VIP cashier payment fails and lets the user retry or leave. launch puts
 * a PayFailBean into the Intent and starts this activity for a result. onCreate binds the views,
 * then unpacks that bean into from, productBean and orderResult and fills in the order details. It
 * also requests an event-planning block over the network, which is shown only when it has content.
 * The continue button reruns the cashier with the same product and order, while the back and
 * cancel actions go through a confirm dialog. The result codes 257, 258 and 259 are set here or
 * passed up from activities started from this one.
 */
package com.letv.android.client.vip.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.vip.PayFailBean;
import com.letv.android.client.vip.R;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.PayCenterApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.OrderResultBean;
import com.letv.core.bean.VipFailEventPlanningBlockBean;
import com.letv.core.bean.VipProductBean;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.VipFailEventPlanningBlockParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.ToastUtils;

import app.vip.pay.VipEventBlockAdapter;

import pay.CashierTask;

import java.util.List;

import paycallback.OrderCallback;

public class CashierFailActivity extends LetvBaseActivity implements View.OnClickListener {

    /**
     * The extra key that launch writes the PayFailBean under and readIntentData reads it back
     * from, so both must use this same constant.
     */
    private static String PAY_FAIL_DATA_KEY = "payFailData";

    // /////////////////////////活动运营位
    private View eventPlanningBlockHeader;
    private TextView blockHeadTitle;
    private GridView blockGridView;
    private VipEventBlockAdapter blockAdapter;
    private TextView orderNumberValue;
    private TextView productNameValue;
    private TextView productDescValue;
    private TextView failPriceValue;
    private View orderNumberGroup;
    private View productNameGroup;
    private View productDescGroup;

    // //////////////////////////订单信息
    private String from;
    private VipProductBean.ProductBean productBean;
    private OrderResultBean orderResult;

    /**
     * Reopens the cashier for the existing order instead of creating a new one. onFail reads
     * fields of both arguments, so it needs productBean and orderResult to be non-null.
     */
    private void startPayment(final VipProductBean.ProductBean productBean, final OrderResultBean orderResult) {
        CashierTask cashierTask = new CashierTask(this);
        cashierTask.setOrderResult(orderResult);
        cashierTask.setCashierCallback(new OrderCallback() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(String desc) {
                // Hands the failure description and the product's operation fields to
                // PaySucceedActivity. Code 257 is then set so the caller of this screen receives
                // it.
                PaySucceedActivity.startWithOperation(CashierFailActivity.this, productBean.name, desc,
                        productBean.description, orderResult.merchant_no, productBean.mOperationDesc,
                        productBean.mOperationPic, productBean.mOperationSkipUrl, from);
                setResult(257);
            }

            @Override
            public void onFinish() {
                // onFinish shows only this toast and sets no result code.
                ToastUtils.showToast(StringUtils.getString(R.string.pay_cancel_string));
            }

            @Override
            public void onStart() {
                // Resets the result to 258, the same value onCreate sets, each time a new payment
                // attempt begins.
                setResult(258);
            }
        });
        // The product name is passed alongside the order that was set on the task just above.
        cashierTask.payWithCashier(true, productBean.name);
    }

    /**
     * Must run before readIntentData, because bindProductInfo writes into the views looked up
     * here.
     */
    private void initViews() {
        eventPlanningBlockHeader = findViewById(R.id.vip_eventplanning_block_header);
        blockHeadTitle = (TextView) findViewById(R.id.vip_eventplanning_block_head_title);
        blockGridView = (GridView) findViewById(R.id.vip_eventplanning_block_girdview);
        orderNumberGroup = findViewById(R.id.order_number_group);
        productNameGroup = findViewById(R.id.product_name_group);
        productDescGroup = findViewById(R.id.product_desc_group);

        orderNumberValue = (TextView) findViewById(R.id.order_number_value);
        productNameValue = (TextView) findViewById(R.id.product_name_value);
        productDescValue = (TextView) findViewById(R.id.product_desc_value);
        failPriceValue = (TextView) findViewById(R.id.fail_price_value);

        findViewById(R.id.back_btn).setOnClickListener(this);

        // 运营位设置
        blockAdapter = new VipEventBlockAdapter(this);
        blockGridView.setAdapter(blockAdapter);
        // Stops the grid from taking focus, so the grid does not pull focus onto itself.
        blockGridView.setFocusable(false);

        // buttons listener
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.continue_pay_btn).setOnClickListener(this);
    }

    /**
     * Returns quietly when there is no Intent or no bean. In that case the fields stay null and no
     * product info is bound, though the views still hold their layout defaults.
     */
    private void readIntentData() {
        if (getIntent() == null)
            return;
        PayFailBean payFailBean = (PayFailBean) getIntent().getSerializableExtra(PAY_FAIL_DATA_KEY);
        if (payFailBean == null)
            return;
        from = payFailBean.mFrom;
        productBean = payFailBean.mProductBean;
        orderResult = payFailBean.mOrderResultBean;
        bindProductInfo();
    }

    private void loadEventPlanningBlock() {
        // Uses NETWORK_ONLY, so only a fresh response from the network can fill the block.
        LetvRequest<VipFailEventPlanningBlockBean> request = new LetvRequest<VipFailEventPlanningBlockBean>(
                VipFailEventPlanningBlockBean.class);
        request.setUrl(PayCenterApi.getInstance().requestVipEventPlanningBlock())
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setParser(new VipFailEventPlanningBlockParser())
                .setCallback(new SimpleResponse<VipFailEventPlanningBlockBean>() {

                    @Override
                    public void onNetworkResponse(VolleyRequest<VipFailEventPlanningBlockBean> request,
                            VipFailEventPlanningBlockBean result, DataHull hull,
                            VolleyResponse.NetworkResponseState state) {
                        super.onNetworkResponse(request, result, hull, state);
                        // A null result leaves the block hidden, and no error is shown to the
                        // user.
                        if (result != null) {
                            showEventPlanningBlock(result);
                        }
                    }
                }).add();
    }

    /**
     * Request code 17 is used to start this activity for a result. The bean must be Serializable
     * for putExtra here and for getSerializableExtra in readIntentData.
     */
    public static void launch(Activity context, PayFailBean payFailBean) {
        Intent intent = new Intent(context, CashierFailActivity.class);
        intent.putExtra(PAY_FAIL_DATA_KEY, payFailBean);
        context.startActivityForResult(intent, 17);
    }

    private void bindProductInfo() {
        if (productBean != null) {
            // getPayPrice must return a string that Double.valueOf can parse, or this line throws
            // before any of the rows below are bound.
            double price = Double.valueOf(productBean.getPayPrice());
            failPriceValue.setText("¥" + LetvUtils.formatDoubleNum(price, 2));
        }

        // The order-number, name and description rows each hide themselves when their value is
        // null or empty, so missing data leaves no blank labels.
        if (orderResult == null || TextUtils.isEmpty(orderResult.merchant_no)) {
            orderNumberGroup.setVisibility(View.GONE);
        } else {
            orderNumberGroup.setVisibility(View.VISIBLE);
            orderNumberValue.setText(orderResult.merchant_no);
        }

        if (productBean == null || TextUtils.isEmpty(productBean.name)) {
            productNameGroup.setVisibility(View.GONE);
        } else {
            productNameGroup.setVisibility(View.VISIBLE);
            productNameValue.setText(productBean.name);
        }

        {
            if (productBean == null || TextUtils.isEmpty(productBean.description)) {
                productDescGroup.setVisibility(View.GONE);
            } else {
                productDescGroup.setVisibility(View.VISIBLE);
                productDescValue.setText(productBean.description);
            }
        }

    }

    /**
     * Does nothing when contentList is null or empty, so the header and grid stay in their layout
     * state. The statistics event is sent only after the block is actually shown.
     */
    private void showEventPlanningBlock(VipFailEventPlanningBlockBean block) {
        List<HomeMetaData> datas = block.contentList;
        if (BaseTypeUtils.isListEmpty(datas)) {
            return;
        }
        blockHeadTitle.setText(block.blockname);
        blockAdapter.setList(datas);
        eventPlanningBlockHeader.setVisibility(View.VISIBLE);
        blockGridView.setVisibility(View.VISIBLE);

        StatisticsUtils.statisticsActionInfo(mContext, "138", "19", "b43", "会员影片", -1, null);

    }

    /**
     * Only the OK button finishes the activity. NO just closes the dialog, and each choice logs
     * the same event with 1 or 2 as its distinguishing value.
     */
    private void showExitConfirmDialog() {
        DialogUtil.showDialog(this, StringUtils.getString(R.string.order_fail_confirm_title),
                getString(R.string.order_fail_confirm_content),
                getResources().getString(R.string.dialog_default_ok),
                getResources().getString(R.string.dialog_default_no), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StatisticsUtils.statisticsActionInfo(mContext, "138", "0", "b42", null, 1, null);
                        dialog.dismiss();
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StatisticsUtils.statisticsActionInfo(mContext, "138", "0", "b42", null, 2, null);
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results 259 and 257 from an activity started here, such as PaySucceedActivity, are
        // passed up unchanged and this screen closes. Any other code leaves the user on this
        // screen.
        if (resultCode == 259 || resultCode == 257) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        LogInfo.log("CashierFailActivity", "onBackPressed");
        showExitConfirmDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and cancel both lead to the same confirmation. They differ only in the statistics
        // event they send, where the cancel and continue buttons share b41 and tell themselves
        // apart by 1 and 2.
        if (id == R.id.back_btn) {
            StatisticsUtils.statisticsActionInfo(mContext, "138", "0", "b40", null, -1, null);
            showExitConfirmDialog();
        } else if (id == R.id.cancel_btn) {
            StatisticsUtils.statisticsActionInfo(mContext, "138", "0", "b41", null, 1, null);
            showExitConfirmDialog();
        } else if (id == R.id.continue_pay_btn) {
            StatisticsUtils.statisticsActionInfo(mContext, "138", "0", "b41", null, 2, null);
            // Uses whatever readIntentData stored; these fields are still null if the Intent
            // carried no bean.
            startPayment(productBean, orderResult);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cashier_fail_activity);
        initViews();
        readIntentData();
        loadEventPlanningBlock();
        // 258 is the default result in case the user leaves without any code being set later.
        // startPayment's callbacks and onActivityResult may replace it.
        setResult(258);
        StatisticsUtils.statisticsActionInfo(mContext, "138", "19", null, null, -1, null);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return CashierFailActivity.class.getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        // This screen has no fragments, so an empty array is returned.
        return new String[0];
    }

}
