/*
 * Runs a UnionPay payment for a merchant and reports the outcome to a caller-supplied callback.
 * open() stores the callback in a static field and starts the activity with a params string.
 * onCreate parses that string, sets up the helpers for its merchant_no and calls requestCashier.
 * That path continues through requestSuccess, createOrder and unionPay, which launches the
 * UnionPay control. onActivityResult then triggers server verification, which VerifyHandlerUtils
 * may repeat through onVerifyAgain. Outcomes go through finish(state, msg), which dismisses the
 * progress dialog, notifies the callback and closes the activity.
 */
package com.letv.lepaysdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePay;
import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.R;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.LePayHelper;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.NetworkUtils;
import com.letv.lepaysdk.utils.ThreadUtil;
import com.letv.lepaysdk.utils.VerifyHandlerUtils;
import com.letv.lepaysdk.view.MProgressDialog;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Description：银联支付页面
 */
public class UnionPayActivity extends BaseActivity implements VerifyHandlerUtils.VerifyCallback {
    public static final String TAG = "UnionPayActivity";

    /**
     * Key/value pairs parsed from mParams in onCreate; verifyOrder reads merchant_business_id from
     * it.
     */
    private Map<String, String> mParamsMap;
    private String mParams;
    /**
     * Set in unionPay from lepay_payment_no and reused by every verifyOrder call, including
     * retries.
     */
    private String mSerialNum;// 支付流水号
    /**
     * Static, so open() can hand it over before any activity instance exists; each call to open
     * replaces it for all instances.
     */
    private static LePay.ILePayCallback sCallback;
    private CardPayHelper mPayHelper;

    /**
     * The callback is optional; when it is null the activity still closes silently.
     */
    private void finish(ELePayState state, String msg) {
        Timber.tag("UnionPayActivity").i("Finish: %s,%s", state.name(), msg);
        MProgressDialog.dismissProgressDialog();

        if (sCallback != null) {
            sCallback.payResult(state, msg);
        }

        finish();
    }

    public static void open(Context context, String params,
                            LePay.ILePayCallback callback) {
        Timber.tag("UnionPayActivity").i("Open union pay.");

        // Stored even when context is null, in which case no activity is started.
        sCallback = callback;

        if (null != context) {
            Intent intent = new Intent(context, UnionPayActivity.class);
            intent.putExtra("params", params);
            context.startActivity(intent);
        }
    }

    /** 第一步 请求银联支付参数 **/
    private void requestCashier() {
        MProgressDialog.showProgressDialog(this,
                getString(R.string.lepay_pay_wait), false);

        lePayHelper.cnPay(mParams, new TaskListener<Message>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onFinish(TaskResult<Message> taskResult) {
                Message message = taskResult.getResult();
                // A null result is reported as a failure so the progress dialog is dismissed and
                // the callback fires.
                if (message == null) {
                    finish(ELePayState.FAILT, taskResult.getDesc());
                    return;
                }

                // Read before the switch so both error branches can report the server's message;
                // Message.getData() creates an empty Bundle if none exists.
                String msg = message.getData().getString("msg");

                // arg1 0 means success and -1 means no network; any other value is a plain
                // failure.
                switch (message.arg1) {
                    case 0:
                        requestSuccess(message);
                        break;

                    case -1:
                        finish(ELePayState.NONETWORK, msg);
                        break;

                    default:
                        finish(ELePayState.FAILT, msg);
                        break;
                }
            }
        });
    }

    private void requestSuccess(Message message) {
        // A non-TradeInfo object here would throw ClassCastException.
        TradeInfo tradeInfo = (TradeInfo) message.obj;
        if (tradeInfo == null) {
            finish(ELePayState.FAILT, "参数传入有误！");
            return;
        }

        String sign = tradeInfo.getSign();
        // The sign must be set on the network manager before createOrder calls createPay through
        // it.
        mNetworkManager.setSign(sign);

        String lePayOrderNo = tradeInfo.getLepay_order_no();
        String merchantBusiId = tradeInfo.getMerchant_business_id();

        List<Paymodes> paymodesList = tradeInfo.getPaylist();

        // Keyed by channel id, so a duplicate channel keeps the later entry; only membership is
        // checked below.
        Map<String, Paymodes> maps = new HashMap<String, Paymodes>();
        for (Paymodes modes : paymodesList) {
            maps.put(modes.getChannel_id(), modes);
        }

        // For example, a paylist holding channels "115" and "200" proceeds to createOrder, while
        // one without "115" ends with REINIT.
        if (maps.containsKey("115")) {
            createOrder(lePayOrderNo, merchantBusiId);
        } else {
            finish(ELePayState.REINIT, "暂不支持银联支付！");
        }
    }

    /** 启动银联支付控件 **/
    private void unionPay(Message message) {
        Object object = message.obj;
        if (null == object) {
            String msg = message.getData().getString("msg");
            finish(ELePayState.FAILT, msg);
            return;
        }

        JSONObject jsonObject = (JSONObject) object;
        // optString yields an empty string rather than null when a key is missing.
        String content = jsonObject.optString("content");

        mSerialNum = jsonObject.optString("lepay_payment_no");
        // The control's result comes back through onActivityResult below.
        UPPayAssistEx.startPay(UnionPayActivity.this, null, null, content, "00");
    }

    /** 第二步 请求生成支付订单 **/
    private void createOrder(final String orderNo, final String businessId) {
        ThreadUtil.execUi(new ThreadUtil.IThreadTask() {
            // Pre-created so the catch block has a non-null Message to mark when createPay throws.
            private Message message = new Message();

            @Override
            public void didCommand() {
                try {
                    message = mNetworkManager.createPay(
                            "115", orderNo,
                            businessId, null, null, null);
                } catch (Exception e) {
                    // Unlike requestCashier, a -1 here still ends as FAILT, because the check
                    // below only tests for 0.
                    message.arg1 = -1;
                    message.getData().putString("msg", "网络异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void didCommandFinishInvokeMainThread() {

                if (message.arg1 == 0) {
                    unionPay(message);
                } else {
                    String msg = message.getData().getString("msg");
                    finish(ELePayState.FAILT, msg);
                }
            }
        });
    }

    // 客户端校验是否订单支付成功
    private void verifyOrder(String serialNum) {
        String businID = NetworkUtils.keysToValues(mParamsMap,
                "merchant_business_id");
        mPayHelper.verifyUnionOrder(serialNum, businID,
                new TaskListener<Bundle>() {

                    @Override
                    public void onPreExecute() {
                    }

                    @Override
                    public void onFinish(TaskResult<Bundle> taskResult) {
                        if (taskResult.isOk()) {
                            finish(ELePayState.OK, "success");
                        } else {
                            // Error code 2005 does not finish the activity. It puts
                            // VerifyHandlerUtils into WAITTING and posts a verify. Because this
                            // activity is the registered callback, onVerifyAgain then re-runs this
                            // check and onVerifyStop ends it.
                            if (taskResult.getResult().getInt("errorcode") == 2005) {
                                VerifyHandlerUtils.getsInstance().setState(
                                        ELePayState.WAITTING);
                                VerifyHandlerUtils.getsInstance().setMessage(
                                        taskResult.getDesc());
                                VerifyHandlerUtils.getsInstance().postVerify();
                            } else {
                                finish(ELePayState.FAILT, taskResult.getDesc());
                            }
                        }

                    }
                });
    }

    /*************************************************
     * 步骤3：处理银联手机支付控件返回的支付结果
     ************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
        super.onActivityResult(requestCode, resultCode, data);

        // Without extras there is no pay_result to read, so this is treated as a failure.
        if (data == null || data.getExtras() == null) {
            finish(ELePayState.FAILT, "支付失败");
            return;
        }

        Timber.tag("UnionPayActivity").i("data: %s", data.getExtras().toString());

        // The comparison ignores case. A missing value, or any value other than these three,
        // leaves the activity open with no callback.
        String str = data.getExtras().getString("pay_result");
        if ("success".equalsIgnoreCase(str)) {
            // The control's success is not final; the server check in verifyOrder decides between
            // OK, waiting and failure.
            verifyOrder(mSerialNum);
        } else if ("fail".equalsIgnoreCase(str)) {
            finish(ELePayState.FAILT, "支付失败");
        } else if ("cancel".equalsIgnoreCase(str)) {
            finish(ELePayState.CANCEL, "取消支付");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mParams = getIntent().getStringExtra("params");
        Timber.tag("UnionPayActivity").i("Params: %s", mParams);

        // merchant_no and merchant_business_id are both looked up by key in this map.
        mParamsMap = NetworkUtils.extractUrlMaps(mParams);
        String merchantNo = NetworkUtils.keysToValues(mParamsMap,
                "merchant_no");

        // 初始化管理类
        LePayManager.getInstance().initManager(this, merchantNo);
        // Fetched after initManager for the same merchantNo, so it belongs to this merchant.
        mNetworkManager = LePayManager.getInstance().getmNetworkManager(
                merchantNo);// 网络访问管理类
        lePayHelper = new LePayHelper(this, merchantNo);
        mPayHelper = new CardPayHelper(this, merchantNo);

        // Must be registered before any verify is posted, so retries and stops reach this
        // instance.
        VerifyHandlerUtils.getsInstance().setCallback(this);

        // Runs last because it needs lePayHelper and mNetworkManager, which are assigned above.
        requestCashier();
    }

    @Override
    public void onVerifyAgain() {
        // Retries with the same serial number stored by unionPay.
        verifyOrder(mSerialNum);
    }

    @Override
    public void onVerifyStop(ELePayState state, String msg) {
        // The state and message come from VerifyHandlerUtils.
        finish(state, msg);
    }
}
