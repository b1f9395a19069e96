/*
 * Shows a list of installment payment options taken from the payment mode data, lets the user pick
 * one, and starts an Alipay payment for the chosen option. onActivityCreated runs setup in a fixed
 * order: parse the options, build one row per option and preselect the first, create the payment
 * helpers, fill the totals for the selection, register the Alipay result callback, then attach
 * click handlers. The index of the selected option is kept as the tag of the next button, which
 * both the row click handler and the pay handler read. Paying asks the network manager for an
 * order string, hands it to AliPay, and the callback reports the outcome through CardPayHelper.
 */
package com.letv.lepaysdk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePay;
import com.letv.lepaysdk.LePayAgnesManger;
import com.letv.lepaysdk.activity.ProtocolActivity;
import com.letv.lepaysdk.alipay.AliPay;
import com.letv.lepaysdk.alipay.AliPayCallback;
import com.letv.lepaysdk.alipay.AliPayResult;
import com.letv.lepaysdk.model.HBZfInfo;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.LePaySDKException;
import com.letv.lepaysdk.utils.BitmapUtils;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.ThreadUtil;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.LePayActionBar;
import com.letv.tracker2.enums.EventType;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fragment for the installment checkout page; view references come from the inflated layout in
 * initView, and the option list comes from paymodes in checkData.
 */
public class CNhbzfFragment extends BaseFragment {

    private LePayActionBar mActionBar;
    private LinearLayout lepay_hbfq_list;
    private ProgressBar progressBar;
    private RelativeLayout rl_leypay_ok;
    private AliPay mAliPay;
    private CardPayHelper cardPayHelper;
    private TextView lepay_cashier_moeny, lepay_cashier_next, lepay_tv_sxf;
    /**
     * Parsed installment options; each position is also the Integer tag of its row view and the
     * value stored as the next button's tag on selection.
     */
    private List<HBZfInfo> hbZfInfos;


    /**
     * Builds one row per option into lepay_hbfq_list and wires single-choice selection. Each row
     * is tagged with its index so the click handler can find every sibling with findViewWithTag
     * and uncheck all but the clicked one.
     */
    private void createViews(){
        final int size = hbZfInfos.size();
        for (int i=0;i<size;i++){
            final HBZfInfo hbZfInfo = hbZfInfos.get(i);
            //创建项
            View view = mLayoutInflater.inflate(ResourceUtil.getLayoutResource(context, "lepay_fragment_hbzf_item"), lepay_hbfq_list,false);
            TextView hb_count = (TextView) view.findViewById(ResourceUtil.getIdResource(context, "lepay_hbfq_count"));
            TextView hb_price = (TextView) view.findViewById(ResourceUtil.getIdResource(context, "lepay_tv_hbfq_price"));
            TextView hb_num = (TextView) view.findViewById(ResourceUtil.getIdResource(context, "lepay_tv_hbfq_num"));
            TextView hb_total = (TextView) view.findViewById(ResourceUtil.getIdResource(context, "lepay_tv_hbfq_total"));
            TextView hb_tip = (TextView) view.findViewById(ResourceUtil.getIdResource(context, "tv_tip_money"));
            TextView hb_desc = (TextView) view.findViewById(ResourceUtil.getIdResource(context, "lepay_tv_hbfq_decription"));
            CheckBox hb_checkBox = (CheckBox) view.findViewById(ResourceUtil.getIdResource(context, "lepay_cb_hbfq"));
            //适配复用初始化 中间过程需设置为未选状态
            hb_checkBox.setChecked(false);
            setCheckBoxBG(skinMaps.get("checkedBoxImg"), null);
            // The tag must be the plain loop index: the click handler finds rows with
            // findViewWithTag(i), and the Integer tags match by equals.
            view.setTag(i);
            hb_checkBox.setTag(false);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving the position on the next button is what makes this row the one that
                    // the pay click charges and that initText displays.
                    int position = (Integer) v.getTag();
                    lepay_cashier_next.setTag(position);
                    for (int i=0;i<size;i++) {
                        View findViewWithTag = lepay_hbfq_list.findViewWithTag(i);
                        CheckBox checkBox = (CheckBox) findViewWithTag.findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_cb_hbfq"));
                        if (i==position){
                            checkBox.setChecked(true);
                            setCheckBoxBG(skinMaps.get("checkedBoxImg"),checkBox);
                        }else {
                            checkBox.setChecked(false);
                            checkBox.setBackgroundResource(ResourceUtil.getDrawableResource(context, "lepay_checkbox_unchecked"));
                        }
                    }
                    lepay_cashier_moeny.setText(hbZfInfo.getSum());
                    // Float.valueOf throws if the rate is not numeric. An empty rate or count, or a
                    // rate of "0", hides the fee line entirely.
                    if (TextUtils.isEmpty(hbZfInfo.getRateAccount()) || TextUtils.isEmpty(hbZfInfo.getNum()) || Float.valueOf(hbZfInfo.getRateAccount()) ==  0f){
                        lepay_tv_sxf.setVisibility(View.GONE);
                    }else {
                        lepay_tv_sxf.setVisibility(View.VISIBLE);
                        // The fee is rate times period count, e.g. rate "2.5" and num "6" give
                        // 15.0, formatted as "15.00"; with this pattern a value below one, such as
                        // 0.5, becomes ".50" without a leading zero.
                        DecimalFormat decimalFormat =  new DecimalFormat(".00");
                        lepay_tv_sxf.setText(getString(ResourceUtil.getStringResource(context, "lepay_hb_fq_description"),decimalFormat.format(Double.valueOf(hbZfInfo.getRateAccount())*Integer.valueOf(hbZfInfo.getNum()))));
                    }

                }
            });


            //设置数据
            if (!TextUtils.isEmpty(hbZfInfo.getNum())){
                hb_count.setText(hbZfInfo.getNum());
                hb_num.setText(hbZfInfo.getNum());
            }
            hb_price.setText(hbZfInfo.getAccount());
            //分期特殊要求 desc字段为空不展示
            if (TextUtils.isEmpty(hbZfInfo.getDesc())){
                hb_tip.setVisibility(View.GONE);
            } else {
                hb_tip.setText(hbZfInfo.getDesc());
            }
            hb_total.setText(getString(ResourceUtil.getStringResource(context, "lepay_hb_fq_total"), TextUtils.isEmpty(hbZfInfo.getSum()) ? "0" : hbZfInfo.getSum()));
            // The rate description is shown only for a non-empty rate that parses to a value other
            // than zero; a zero rate hides the line.
            if (!TextUtils.isEmpty(hbZfInfo.getRateAccount()) && Float.valueOf(hbZfInfo.getRateAccount()) != 0f){
                hb_desc.setText(getString(ResourceUtil.getStringResource(context, "lepay_hbfq_description"), TextUtils.isEmpty(hbZfInfo.getRateAccount()) ? "0" : hbZfInfo.getRateAccount()));
            }else {
                hb_desc.setVisibility(View.GONE);
            }
            lepay_hbfq_list.addView(view);
        }
        // Preselects the first row so the next button always has a valid index whenever at least
        // one option exists; with an empty list the tag stays null and the pay click only shows a
        // toast.
        if (lepay_hbfq_list.getChildCount() >0){
            View findViewWithTag = lepay_hbfq_list.getChildAt(0);
            CheckBox checkBox = (CheckBox) findViewWithTag.findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_cb_hbfq"));
            checkBox.setChecked(true);
            setCheckBoxBG(skinMaps.get("checkedBoxImg"), checkBox);
            lepay_cashier_next.setTag(0);
        }
        lepay_hbfq_list.invalidate();

    }
    /**
     * Must run before payCallBacks, which registers its callback on mAliPay, and before any pay
     * click, which uses both objects.
     */
    private void initPayType() {
        mAliPay = new AliPay();
        cardPayHelper = new CardPayHelper(context, contextKey);
    }

    private void setlistener() {
        // 返回点击事件
        mActionBar.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backing out reports a CANCEL state to LePay for this contextKey before closing
                // the host activity.
                LePay.getInstance(getActivity()).finishPay(contextKey, ELePayState.CANCEL, "用户取消");
                getActivity().finish();
            }
        });
        // 关闭点击事件
        mActionBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        lepay_cashier_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null tag only happens when no row was ever selected, which createViews rules
                // out unless the option list is empty.
                Object  tag = v.getTag();
                if (tag == null) {
                    Toast.makeText(context, "请选择支付类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                int i = (int) tag;
                HBZfInfo hbZfInfo = hbZfInfos.get(i);
                String order_no = mTradeInfo.getLepay_order_no();
                String merchat_business_id = mTradeInfo.getMerchant_business_id();
                // Payment starts only when both the order number and the merchant business id are
                // non-empty; otherwise only a toast is shown.
                if (!TextUtils.isEmpty(order_no) && !TextUtils.isEmpty(merchat_business_id)) {
                    Map<String, String> params = new HashMap<String, String>();
                    LePayAgnesManger.getInstance().addClick_version_4("4.1", "1", lepay_cashier_next.getText().toString(), hbZfInfo.getNum());
                    // The option's period count is passed as other_flag and its seller percentage
                    // as sellSercent to the order request.
                    alipayWxPay(order_no, merchat_business_id, hbZfInfo.getNum(), hbZfInfo.getSeller_percent());
                } else {
                    ToastUtils.makeText(context, "参数为空");
                }
            }
        });

        findViewById(ResourceUtil.getIdResource(context, "tv_more")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProtocolActivity.class);
                intent.putExtra("title", "花呗支付协议");
                intent.putExtra("key_url", "https://ds.alipay.com/fd-iiiblm8p/m-index.html");
                startActivity(intent);
            }
        });
    }

    /**
     * 解析分期数据
     */
    void checkData() {
        // Must run before createViews and initText, which both index into hbZfInfos.
        hbZfInfos = HBZfInfo.fromJsonObject(paymodes.getData());
    }

    /**
     * 设置对应文本弄
     */
    void initText() {
        // actionBar
        mActionBar.setTitle(getString(ResourceUtil.getStringResource(context, "lepay_hb_payment_title")));
        // 底部
        lepay_cashier_next.setText(ResourceUtil.getStringResource(context, "lepay_activity_btn_next"));
        // Reads the index left by createViews, so this must run after it; the tag is turned into a
        // string and parsed back, which yields the same index.
        Object tag = lepay_cashier_next.getTag();
        if (tag != null){
            int i = Integer.valueOf(String.valueOf(tag));
            HBZfInfo hbZfInfo = hbZfInfos.get(i);
            mTradeInfo.getPrice();
            lepay_cashier_moeny.setText(TextUtils.isEmpty(hbZfInfo.getSum()) ? "0" : hbZfInfo.getSum());
            // Same fee rule as the row click handler, so the first row's fee appears without a
            // tap.
            if (TextUtils.isEmpty(hbZfInfo.getRateAccount()) || TextUtils.isEmpty(hbZfInfo.getNum()) || Float.valueOf(hbZfInfo.getRateAccount()) ==  0f){
                lepay_tv_sxf.setVisibility(View.GONE);
            }else {
                lepay_tv_sxf.setVisibility(View.VISIBLE);
                DecimalFormat decimalFormat =  new DecimalFormat(".00");
                lepay_tv_sxf.setText(getString(ResourceUtil.getStringResource(context, "lepay_hb_fq_description"),decimalFormat.format(Double.valueOf(hbZfInfo.getRateAccount())*Integer.valueOf(hbZfInfo.getNum()))));
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // mActionBar
        mActionBar = (LePayActionBar) findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_actionbar"));
        mActionBar.setLeftButtonVisable(View.VISIBLE);
        lepay_hbfq_list = (LinearLayout) findViewById(ResourceUtil.getIdResource(context, "lepay_hbfq_list"));
        lepay_cashier_moeny = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_cashier_moeny"));
        lepay_cashier_next = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_pay_ok"));
        progressBar = (ProgressBar) findViewById(ResourceUtil.getIdResource(context, "progress"));
        rl_leypay_ok = (RelativeLayout) findViewById(ResourceUtil.getIdResource(context, "rl_leypay_ok"));
        lepay_tv_sxf = (TextView) findViewById(ResourceUtil.getIdResource(context, "lepay_tv_sxf"));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: each step relies on fields or tags set by the steps before it, as
        // noted on those methods.
        checkData();
        createViews();
        initPayType();
        initText();
        payCallBacks();
        setlistener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String userId = mTradeInfo.getUserId();
        LOG.logD("onDestroy() userId: " + userId);
        // The back event is recorded only when the trade has a user id.
        if ( !TextUtils.isEmpty( userId ) ) {
            // 返回事件
            LePayAgnesManger.getInstance().addClick_version("4.2", "6", "返回", null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LOG.logD("onPause()");
        // 页面结束
        LePayAgnesManger.getInstance().addAc("4.0", EventType.acEnd);
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.logD("onResume()");
        // 页面开始
        LePayAgnesManger.getInstance().addAc("4.0", EventType.acStart);
    }


    /**
     * Requests a Huabei order for the chosen option and passes the returned order string to
     * Alipay. The msg field is shared: didCommand fills it, then didCommandFinishInvokeMainThread
     * reads it to pick a branch.
     */
    private void alipayWxPay(final String order_no, final String marchant_id, final String other_flag, final String sellSercent) {
        ThreadUtil.execUi(new ThreadUtil.IThreadTask() {
            Message msg = new Message();

            @Override
            public void didCommand() {
                try {
                    // On success the network manager supplies a new Message that replaces the
                    // empty one created above.
                    msg = mNetworkManager.createHbzfPay(paymodes.getChannel_id(), order_no, marchant_id, other_flag, sellSercent);
                } catch (LePaySDKException e) {
                    // A failed request is marked with arg1 -1, which falls into the last branch
                    // below and shows the network error toast.
                    msg.arg1 = -1;
                    msg.getData().putString(Result.ResultConstant.errormsg, "网络异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void didCommandFinishInvokeMainThread() {
                if (msg.arg1 == 0) {//成功
                    // arg1 0 with no payload is treated as a server-side error: its message is
                    // shown and the spinner hidden.
                    if (msg.obj == null) {//服务器数据错误时不应该为null
                        String errormsg = msg.getData().getString(Result.ResultConstant.errormsg);
                        ToastUtils.makeText(context, errormsg);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        JSONObject obj = (JSONObject) msg.obj;
                        // The "content" field is the order string handed to AliPay; optString
                        // gives an empty string when the field is missing. The spinner stays up
                        // until the Alipay callback hides it.
                        String orderString = obj.optString("content");
                        String methodName = "didCommandFinishInvokeMainThread@CNhbzfFragment";
                        mAliPay.pay(methodName, getActivity(), paymodes.getChannel_id(), orderString);
                    }

                } else if (msg.arg1 == 1) {//系统异常
                    progressBar.setVisibility(View.GONE);
                    String errormsg = msg.getData().getString(Result.ResultConstant.errormsg);
                    ToastUtils.makeText(context, errormsg);

                } else {
                    progressBar.setVisibility(View.GONE);
                    ToastUtils.makeText(context, "网络异常");
                }

            }
        });
    }

    /**
     * Registers the handler for Alipay results; it re-enables the next button, hides the spinner
     * and maps the status to a page outcome.
     */
    private void payCallBacks() {
        mAliPay.setAliPayCallback(new AliPayCallback() {

            @Override
            public void aliPayCalledBack(String resultStatus) {
                LOG.logI("支付宝" + resultStatus);

                lepay_cashier_next.setClickable(true);

                progressBar.setVisibility(View.GONE);


                AliPayResult mAliPayResult = new AliPayResult(getActivity(), resultStatus);

                // 判断resultStatus 为“9000”则代表支付成功
                String strRet = mAliPayResult.getStaus();
                // Success shows the OK state with the trade price; "4000" only shows a toast
                // telling the user to install the wallet and leaves the page open; any other
                // status shows a failure state with the result text.
                if (TextUtils.equals(strRet, "9000")) {
                    cardPayHelper.showPayStatus(contextKey, ELePayState.OK, mTradeInfo.getPrice());
                } else if (TextUtils.equals(strRet, "4000")) {
                    ToastUtils.makeText(context, "支付宝钱包未安装，请下载安装！");
                } else {
                    String reusult = mAliPayResult.getResult();
                    cardPayHelper.showPayStatus(contextKey, ELePayState.FAILT, reusult);
                }
            }
        });

    }

    @Override
    public int getLayoutResourceId() {
        return ResourceUtil.getLayoutResource(getActivity(), "lepay_fragment_hbzf");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void reInitSkin() {
        super.reInitSkin();
    }

    /**
     * Loads a skin image as the background of the given view, at a size of 20 by 20, on a
     * ThreadUtil task rather than on the calling thread.
     */
    void setCheckBoxBG(final String img, final View v) {
        ThreadUtil.exec(new Runnable() {
            @Override
            public void run() {
                BitmapUtils.loadBitmapTB(mNetworkManager, context, img, 20, 20, v);
            }
        });
    }
}
