package com.letv.lepaysdk.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.alipay.AliPay;
import com.letv.lepaysdk.alipay.AliPayCallback;
import com.letv.lepaysdk.alipay.AliPayResult;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.LePayHelper;
import com.letv.lepaysdk.network.LePaySDKException;
import com.letv.lepaysdk.network.NetworkManager;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.NetworkUtils;
import com.letv.lepaysdk.utils.ThreadUtil;
import com.letv.lepaysdk.wxpay.WXPay;
import com.letv.lepaysdk.wxpay.WXPayCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.json.JSONObject;

import java.net.URLDecoder;

/**
 * The half-screen cashier (HalfPayManager): a bottom dialog that opens the order (the lepayinfo
 * argument) with the pay server, offers its Alipay and WeChat pay modes, and tells the listener how
 * the pay ended: paid (the price), not paid (the reason), cancelled, or the order could not be had.
 */
public class HalfPayFragment extends DialogFragment {

    public interface PayResultListener {
        void paySuccess(String content);

        void payFailt(String content);

        void cancel();

        void dataFailtCancel(String content);
    }

    private PayResultListener payResultListener;
    private String contextKey;
    private TradeInfo tradeInfo;
    private LinearLayout payList;
    private TextView title;

    public void setPayResultListener(PayResultListener payResultListener) {
        this.payResultListener = payResultListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(16);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        title = new TextView(getActivity());
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(title);
        payList = new LinearLayout(getActivity());
        payList.setOrientation(LinearLayout.VERTICAL);
        root.addView(payList);
        TextView cancel = button("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (payResultListener != null) {
                    payResultListener.cancel();
                }
            }
        });
        root.addView(cancel);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCancelable(false);
        String lepayinfo = getArguments() != null ? getArguments().getString("lepayinfo") : null;
        if (TextUtils.isEmpty(lepayinfo)) {
            dataFailt("参数错误");
            return;
        }
        contextKey = NetworkUtils.keysToValues(NetworkUtils.extractUrlMaps(lepayinfo), "merchant_no");
        LePayManager.getInstance().initManager(getActivity(), contextKey);
        title.setText("正在加载…");
        new LePayHelper(getActivity(), contextKey).cnPay(lepayinfo, new TaskListener<Message>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onFinish(TaskResult<Message> taskResult) {
                Message msg = taskResult.getResult();
                if (getActivity() == null) {
                    return;
                }
                if (msg != null && msg.arg1 == 0 && msg.obj instanceof TradeInfo) {
                    tradeInfo = (TradeInfo) msg.obj;
                    LePayManager.getInstance().getmTradeManager(contextKey).putTradeInfo(contextKey, tradeInfo);
                    LePayManager.getInstance().getmNetworkManager(contextKey).setSign(tradeInfo.getSign());
                    showPayModes();
                } else {
                    dataFailt(msg == null ? null : msg.getData().getString(Result.ResultConstant.errormsg));
                }
            }
        });
    }

    private void dataFailt(String content) {
        dismissAllowingStateLoss();
        if (payResultListener != null) {
            payResultListener.dataFailtCancel(content);
        }
    }

    private void showPayModes() {
        title.setText(tradeInfo.getProduct_name() + "  ¥" + tradeInfo.getPrice());
        payList.removeAllViews();
        for (final Paymodes paymodes : tradeInfo.getPaylist()) {
            if (!"1".equals(paymodes.getPay_type()) && !"2".equals(paymodes.getPay_type())) {
                continue;
            }
            TextView item = button(TextUtils.isEmpty(paymodes.getName()) ? paymodes.getDesc() : paymodes.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pay(paymodes);
                }
            });
            payList.addView(item);
        }
    }

    /** Opens the pay with the pay server and hands its content to the Alipay or WeChat app. */
    private void pay(final Paymodes paymodes) {
        final NetworkManager networkManager = LePayManager.getInstance().getmNetworkManager(contextKey);
        ThreadUtil.execUi(new ThreadUtil.IThreadTask() {
            private Message msg = new Message();

            @Override
            public void didCommand() {
                try {
                    msg = networkManager.createPay(paymodes.getChannel_id(), tradeInfo.getLepay_order_no(),
                            tradeInfo.getMerchant_business_id(), null, null, null);
                } catch (LePaySDKException e) {
                    msg.arg1 = -1;
                    msg.getData().putString(Result.ResultConstant.errormsg, "网络异常");
                }
            }

            @Override
            public void didCommandFinishInvokeMainThread() {
                if (getActivity() == null) {
                    return;
                }
                if (msg.arg1 != 0 || msg.obj == null) {
                    payFailt(msg.getData().getString(Result.ResultConstant.errormsg));
                    return;
                }
                String content = ((JSONObject) msg.obj).optString("content");
                if ("1".equals(paymodes.getPay_type())) {
                    AliPay aliPay = new AliPay();
                    aliPay.setAliPayCallback(new AliPayCallback() {
                        @Override
                        public void aliPayCalledBack(String result) {
                            AliPayResult aliPayResult = new AliPayResult(getActivity(), result);
                            if (TextUtils.equals(aliPayResult.getStaus(), "9000")) {
                                paySuccess();
                            } else {
                                payFailt(aliPayResult.getResult());
                            }
                        }
                    });
                    aliPay.pay("HalfPayFragment", getActivity(), paymodes.getChannel_id(), content);
                } else {
                    WXPay wxPay = WXPay.getInstance(getActivity());
                    if (!wxPay.isWXAppInstalled()) {
                        payFailt("您还没安装微信");
                        return;
                    }
                    wxPay.setCallback(new WXPayCallback() {
                        @Override
                        public void wxPayCallback(BaseResp resp) {
                            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                                paySuccess();
                            } else {
                                payFailt(TextUtils.isEmpty(resp.errStr) ? "支付失败" : resp.errStr);
                            }
                        }
                    });
                    wxPay.wxpay(URLDecoder.decode(content));
                }
            }
        });
    }

    /** The pay app says paid: the pay server's state of the order decides. */
    private void paySuccess() {
        final NetworkManager networkManager = LePayManager.getInstance().getmNetworkManager(contextKey);
        ThreadUtil.execUi(new ThreadUtil.IThreadTask() {
            private Message msg = new Message();

            @Override
            public void didCommand() {
                try {
                    msg = networkManager.createQueryOrderState(tradeInfo.getLepay_order_no(),
                            tradeInfo.getMerchant_business_id(), null);
                } catch (LePaySDKException e) {
                    msg.arg1 = -1;
                    msg.getData().putString(Result.ResultConstant.errormsg, "网络异常");
                }
            }

            @Override
            public void didCommandFinishInvokeMainThread() {
                if (msg.arg1 != 0) {
                    payFailt(msg.getData().getString(Result.ResultConstant.errormsg));
                } else if (payResultListener != null) {
                    payResultListener.paySuccess(tradeInfo.getPrice());
                }
            }
        });
    }

    private void payFailt(String content) {
        if (payResultListener != null) {
            payResultListener.payFailt(TextUtils.isEmpty(content) ? "支付失败" : content);
        }
    }

    private TextView button(String text) {
        TextView button = new TextView(getActivity());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(0, dp(12), 0, dp(12));
        return button;
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
