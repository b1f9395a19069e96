/*
 * Runs a merchant's direct payment flow through one lazily created shared instance, whose network
 * manager and helpers are keyed by the merchant_no read from the context string.
 * requestContractQuickPay fetches trade info through LePayHelper.cnPay and keeps the order number,
 * price, business id and Alipay consult fields in instance fields. contractQuickPay then routes by
 * channel id to one of these: a WeChat contract request, an Ali contract or quick-pay request, the
 * phone-bill activity, a direct WeChat/Ali payment, or a SHOWMODE result that later resumes
 * through quickPay. Network calls run as ThreadUtil tasks whose results are read in
 * didCommandFinishInvokeMainThread, and quick-pay outcomes are settled by polling the order state.
 * The contract flow reports to the single stored ILePayCallback, so each new request replaces the
 * callback of the one before.
 */
package com.letv.lepaysdk.network;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePay;
import com.letv.lepaysdk.LePayConfig;
import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.activity.PhoneBillPayPreActivity;
import com.letv.lepaysdk.alipay.AliPay;
import com.letv.lepaysdk.alipay.AliPayCallback;
import com.letv.lepaysdk.alipay.AliPayCallbackV2;
import com.letv.lepaysdk.alipay.AliPayResult;
import com.letv.lepaysdk.callback.ILePayNetWorkCallback;
import com.letv.lepaysdk.callback.WXQuikPayCallback;
import com.letv.lepaysdk.constants.ChannelIds;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.AppUtils;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.NetworkUtils;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.ThreadUtil;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.wxpay.WXPay;
import com.letv.lepaysdk.wxpay.WXPayCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LePayDirectPayManager {

    /**
     * Error codes read from the order-state query bundle: SERVER_RESP_PAY_WAITING schedules
     * another poll, while SERVER_RESP_PAY_FAIL is reported as FAILT, the same as any other code.
     */
    private final static int SERVER_RESP_PAY_FAIL = 1029;
    private final static int SERVER_RESP_PAY_WAITING = 2005;

    /**
     * Polling bounds: the first query runs at once and at most four more follow, each 1000 ms
     * apart. A still-pending order therefore reports WAITTING after five queries, about four
     * seconds of delays.
     */
    private final static int QUERY_ORDER_LIMIT = 5;
    private final static int QUERY_ORDER_INTERVAL_MS = 1000;

    private Activity activity;
    private String contextKey;
    private NetworkManager networkManager;
    private LePayHelper lePayHelper;
    private CardPayHelper payHelper;
    private AliPay mAliPay;
    private WXPay mWxPay;
    private String directpayPrice;
    /**
     * Shared instance, cleared only by destroy; until then every getInstance call returns it
     * unchanged.
     */
    private static LePayDirectPayManager instance = null;
    private LePayConfig lePayConfig = new LePayConfig();

    /**
     * Order fields filled by contractQuickPay and read again by quickPay, so quickPay depends on
     * an earlier requestContractQuickPay for the same order.
     */
    private String mOrderNo;
    private String mPrice;
    private String mMerchantBusinessId;
    private String mAlipayConsultinfo;//支付宝信息项
    private String mAlipayConsultId;//支付宝参数

    private static final String TAG = "LePayDirectPayManager";

    /**
     * Poll counters, reset by loopOrderState and advanced in validOrderState each time the server
     * answers SERVER_RESP_PAY_WAITING.
     */
    private int queryOrderCount;
    private int queryOrderLimit;
    /**
     * Payment number for the order-state query, set from the Ali request response
     * (lepay_payment_no) or the WeChat contract response (lepay_order_no).
     */
    private String mPaymentNo;

    /**
     * Handler bound to the looper of the thread that builds the manager; delayed order queries run
     * on that thread.
     */
    final Handler handler = new Handler();

    private LePay.ILePayCallback callback;


    /**
     * Later calls ignore their activity and context arguments. For example, a second call with
     * another merchant_no still returns the manager keyed to the first one until destroy is
     * called.
     */
    public static LePayDirectPayManager getInstance(Activity activity, String context) {
        if (instance == null) {
            instance = new LePayDirectPayManager(activity, context);
        }
        return instance;
    }

    private LePayDirectPayManager(Activity activity, String context) {
        this.activity = activity;
        mAliPay = new AliPay();
        mWxPay = WXPay.getInstance(activity);
        // The key is the merchant_no value parsed from the URL-style context string; it selects
        // the network manager and the helpers built in initManager.
        this.contextKey = NetworkUtils.keysToValues(NetworkUtils.extractUrlMaps(context), "merchant_no");
        initManager(contextKey);
    }


    /**
     * LePayManager must be initialised for the key before getmNetworkManager is asked for that
     * key's network manager, so these two calls keep their order.
     */
    private void initManager(String context) {
        LePayManager lepayManager = LePayManager.getInstance();
        lepayManager.initManager(activity, context);
        networkManager = lepayManager.getmNetworkManager(context);
        lePayHelper = new LePayHelper(activity, context);
        payHelper = new CardPayHelper(activity, context);
    }

    /**
     * Releases LePayManager state only for a non-empty key, then drops the shared instance so the
     * next getInstance builds a new one. Clearing activity also makes sendContractBroadcast do
     * nothing.
     */
    public void destroy() {
        LePayManager manager = LePayManager.getInstance();
        if (!TextUtils.isEmpty(contextKey)) {
            manager.destroy(contextKey);
        }
        instance = null;
        activity = null;
    }

    /**
     * 发起签约
     */

    public void requestContractQuickPay(final String lepayinfo,final String aliPayParams,
                                        final String channelId, final LePay.ILePayCallback callback) {
        LOG.logI("lepayinfo: " + lepayinfo + ", channelId: " + channelId);
        // Stored so the later asynchronous steps (contract results, SHOWMODE, polling) report to
        // this caller.
        this.callback = callback;
        lePayHelper.cnPay(lepayinfo, new TaskListener<Message>() {
            @Override
            public void onFinish(TaskResult<Message> taskResult) {
                Message msg = taskResult.getResult();
                // A null message ends the flow without any callback.
                if (msg == null) {
                    return;
                }
                LOG.logD("payForQuickPay - LePayHelper.cnPay() return result"
                        + ", arg1: " + msg.arg1 + ", data: " + msg.getData() + ", tradeInfo: " + msg.obj);

                // arg1 0 carries a TradeInfo in obj, -1 is reported as NONETWORK, and any other
                // value as FAILT, each with the server's errormsg.
                switch (msg.arg1) {
                    case 0:
                        TradeInfo tradeInfo = (TradeInfo) msg.obj;
                        // product_id is parsed again from the raw lepayinfo and set on the trade
                        // info, so the phone-bill activity receives it in the TradeInfo extra.
                        Map<String, String> maps = NetworkUtils.extractUrlMaps(lepayinfo);
                        String productId = NetworkUtils.keysToValues(maps,
                                "product_id");
                        contractQuickPay(channelId, tradeInfo, productId, aliPayParams);
                        break;
                    case -1:
                        String errorMsg = msg.getData().getString(Result.ResultConstant.errormsg);
                        callback.payResult(ELePayState.NONETWORK, errorMsg);
                        break;
                    default:
                        String errormsg = msg.getData().getString(Result.ResultConstant.errormsg);
                        callback.payResult(ELePayState.FAILT, errormsg);
                        break;

                }
            }

            @Override
            public void onPreExecute() {
            }
        });
    }

    private void contractQuickPay(final String channelId, TradeInfo taskResult, String productId, String aliPayParams) {
        if (taskResult == null) {
            callback.payResult(ELePayState.FAILT, "传入参数错误");
            return;
        }
        // Sign and Ali params are set on the shared network manager before any follow-up request
        // uses it.
        String sign = taskResult.getSign();
        networkManager.setSign(sign);
        networkManager.setAliPayParams(aliPayParams);
        mMerchantBusinessId = taskResult.getMerchant_business_id();
        mOrderNo = taskResult.getLepay_order_no();
        mPrice = taskResult.getPrice();
        mAlipayConsultinfo = taskResult.getAlipayConsultinfo();
        mAlipayConsultId = taskResult.getAlipayConsultId();
        taskResult.setProduct_id(productId);

        // Indexes the offered pay modes by channel id; if an id appears twice, the later entry
        // wins.
        List<Paymodes> paylist = taskResult.getPaylist();
        Map<String, Paymodes> paymode = new HashMap<String, Paymodes>();
        for (Paymodes pay : paylist) {
            paymode.put(pay.getChannel_id(), pay);
        }

        // For a request of 56 or 57: if the server offers 56, the WeChat contract starts;
        // otherwise, if it offers 57, SHOWMODE is sent with 57's bind id. If neither is offered,
        // nothing is reported.
        if ("56".equals(channelId) || "57".equals(channelId)) {
            if (paymode.containsKey("56")) {
                requestContractWx("56", mOrderNo, mPrice, mMerchantBusinessId);
            } else if (paymode.containsKey("57")) {
                quickPayCallback("57", paymode.get("57").getBind_id());
            }
        } else if (ChannelIds.isAliHbContract(channelId)
                || ChannelIds.isAliHbQuick(channelId)) {
            // Same pattern for the Hb channels: offered 50 starts the Ali contract request,
            // otherwise offered 51 yields SHOWMODE.
            if (paymode.containsKey("50")) {
                String bind_id = paymode.get("50").getBind_id();
                requestContractAliQuickPay(activity, "50", mOrderNo, mPrice, mMerchantBusinessId, bind_id);
            } else if (paymode.containsKey("51")) {
                quickPayCallback("51", paymode.get("51").getBind_id());
            }

        }else if(ChannelIds.isAliNoHbContract(channelId)||ChannelIds.isAliNoHbQuick(channelId)){
            // Checked in order 52, 86, 53, 87. The first two start the Ali contract request and
            // the last two yield SHOWMODE; if none is offered, no result is sent.
            if(paymode.containsKey("52")){
                String bind_id = paymode.get("52").getBind_id();
                requestContractAliQuickPay(activity, "52", mOrderNo, mPrice, mMerchantBusinessId, bind_id);
            }else if (paymode.containsKey("86")){
                String bind_id = paymode.get("86").getBind_id();
                requestContractAliQuickPay(activity, "86", mOrderNo, mPrice, mMerchantBusinessId, bind_id);
            } else if (paymode.containsKey("53")) {
                quickPayCallback("53", paymode.get("53").getBind_id());
            }else if (paymode.containsKey("87")){
                quickPayCallback("87", paymode.get("87").getBind_id());
            }
        }  else if ("368".equals(channelId)
                || "369".equals(channelId)) {
            // Passes the pay mode for the requested id, which is null when the server did not
            // offer it.
            toPhoneBillPrePay(paymode.get(channelId), taskResult,channelId);
        } else if ("8".equals(channelId) || "501".equals(channelId) || "24".equals(channelId) || "503".equals(channelId)) {
            requestWxAliPay(mOrderNo, channelId, callback);
        } else {
            callback.payResult(ELePayState.REINIT, "传递的支付方式有误，请检查");
        }
    }

    /**
     * Starts the pre-pay activity with request code 9; its result arrives in the hosting
     * activity's onActivityResult, not through this class's callback. setPackage keeps the intent
     * inside the app's own package.
     */
    void toPhoneBillPrePay(Paymodes payModes, TradeInfo tradeInfo,String paytype) {
        Intent intent = new Intent(activity, PhoneBillPayPreActivity.class);
        intent.putExtra("PaymodesTAG", payModes);
        intent.putExtra("TradeinfoTAG", tradeInfo);
        intent.putExtra("PayTypeTAG", paytype);
        intent.putExtra("lepay_context", contextKey);
        intent.putExtra("lepay_config", lePayConfig);
        intent.setPackage(activity.getPackageName());
        activity.startActivityForResult(intent, 9);
    }

    /**
     * Reports SHOWMODE with JSON such as {"channelId":"51","bind_id":"..."} so the caller can
     * later call quickPay. If building the JSON throws, nothing is reported.
     */
    private void quickPayCallback(String channelId, String bindId) {
        LOG.logI("quickPayPrompt: channelId: " + channelId + ", bindId: " + bindId);

        try {
            JSONObject tradJson = new JSONObject();
            tradJson.put("channelId", channelId);
            tradJson.put("bind_id", bindId);
            callback.payResult(ELePayState.SHOWMODE, tradJson.toString());
        } catch (Exception e) {

        }


    }

    /**
     * Ali quick ids are mapped to their V2 form by ChannelIds.toAliV2Quick before the request; the
     * order fields come from the earlier contract request.
     */
    public void quickPay(Activity activity, String channelId, String bindId) {
        if (ChannelIds.isAliQuick(channelId)) {
            channelId = ChannelIds.toAliV2Quick(channelId);
        }
        requestContractAliQuickPay(activity, channelId, mOrderNo, mPrice, mMerchantBusinessId, bindId);
    }

    /**
     * Ali V2 results are not read here; the caller receives LOOP with no message.
     */
    AliPayCallbackV2 mAliPayCallback = new AliPayCallbackV2() {

        @Override
        public void aliPayCallbackV2(Map<String, String> params) {
            callback.payResult(ELePayState.LOOP, null);
        }

    };

    private void requestContractAliQuickPay(final Activity activity, final String channelId,
                                            final String orderNo, final String price, final String businessId, final String bindId) {
        // The V2 callback is registered only for contract channels; quick channels are settled by
        // polling.
        if (ChannelIds.isAliContract(channelId)) {
            mAliPay.setAliPayCallbackV2(mAliPayCallback);
        }
        ThreadUtil.IThreadTask task = new ThreadUtil.IThreadTask() {

            // Pre-created so the catch block can set arg1 to -1 and an error text when the request
            // throws before assigning a message.
            private Message message = new Message();

            @Override
            public void didCommand() {
                try {
                    if (ChannelIds.isAliContract(channelId)) {
                        // Consult id and info are pushed only when non-empty; otherwise the
                        // network manager keeps whatever values it already holds.
                        if (!TextUtils.isEmpty(mAlipayConsultId)) {
                            networkManager.setAlipayConsultId(mAlipayConsultId);
                        }
                        if (!TextUtils.isEmpty(mAlipayConsultinfo)) {
                            networkManager.setAlipayConsultinfo(mAlipayConsultinfo);
                        }
                        message = networkManager.requestAliPayContract(channelId, orderNo, businessId);
                    } else {
                        message = networkManager.createQuickPay(channelId, orderNo, businessId, bindId);
                    }
                } catch (Exception e) {
                    message.arg1 = -1;
                    message.getData().putString(Result.ResultConstant.errormsg, "网络异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void didCommandFinishInvokeMainThread() {
                // arg1 0 goes on to the content step, 1 to the failure handler, and any other
                // value, including the -1 from the catch, is shown as a toast and reported as
                // FAILT.
                switch (message.arg1) {
                    case 0:
                        contractAliQuickPay(message, channelId, price);
                        break;
                    case 1:
                        contractAliQuickPayFail(message, channelId);
                        break;
                    default:
                        String errormsg = message.getData().getString(Result.ResultConstant.errormsg);
                        ToastUtils.makeText(activity, errormsg);
                        callback.payResult(ELePayState.FAILT, errormsg);
                        break;
                }
            }
        };
        ThreadUtil.execUi(task);
    }

    private void contractAliQuickPay(Message msg, String channelId, String price) {
        String errormsg;
        // With no response object the toast shows the server's errormsg, but the callback gets the
        // fixed "参数异常" text.
        if (msg.obj == null) {
            errormsg = msg.getData().getString(Result.ResultConstant.errormsg);
            ToastUtils.makeText(activity, errormsg);
            callback.payResult(ELePayState.FAILT, "参数异常");
            return;
        }
        JSONObject trobj = (JSONObject) msg.obj;
        String txmsg = trobj.optString("content");
        // Saved for validOrderState, which polls with this payment number.
        mPaymentNo = trobj.optString("lepay_payment_no");

        if (ChannelIds.isAliContract(channelId)) {
            // The contract broadcast goes out before payV2 starts. When AppUtils.isInstalled
            // reports the package missing, the resource tip is shown and reported as NONE.
            if (AppUtils.isInstalled(activity, "com.eg.android.AlipayGphone")) {
                sendContractBroadcast(channelId, price);
                mAliPay.payV2(activity, txmsg);
            } else {
                String tipStr = activity.getString(
                        ResourceUtil.getStringResource(activity, "lepay_activity_alipay_no_install"));
                ToastUtils.makeText(activity, tipStr);
                callback.payResult(ELePayState.NONE, tipStr);
            }
        } else if (ChannelIds.isAliQuick(channelId)
                || "57".equals(channelId)) {
            // Ali quick channels and 57 poll the order state; price becomes the message an OK
            // result carries.
            LOG.logD("channelId is Ali/WX QuickPay, invoke loopOrderState");
            loopOrderState(channelId, price, QUERY_ORDER_LIMIT);
        } else {
            ToastUtils.makeText(activity, "不支持此支付方式");
            callback.payResult(ELePayState.NONE, "不支持此支付方式");
        }
    }

    private void contractAliQuickPayFail(Message msg, String channelId) {
        // errorcode defaults to 0 when the bundle has no code. A null bundle gives the fixed
        // "支付失败" text.
        int errorcode = 0;
        String errormsg;
        Bundle data = msg.getData();
        if (data != null) {
            errorcode = data.getInt(Result.ResultConstant.errorcode, 0);
            errormsg = data.getString(Result.ResultConstant.errormsg);
        } else {
            errormsg = "支付失败";
        }
        // The toast is skipped only when the code is 1033 and the channel is Ali quick. For
        // example, 1033 on a contract channel still shows it, and FAILT is reported in every case.
        if (errorcode != 1033 || !ChannelIds.isAliQuick(channelId)) {
            ToastUtils.makeText(activity, errormsg);
        }
        callback.payResult(ELePayState.FAILT, errormsg);
    }

    /**
     * Both SDK callbacks are registered before the network call because either may answer later.
     * They report to the callback parameter, not to the stored field.
     */
    public void requestWxAliPay(final String orderNo, final String channelId, final LePay.ILePayCallback callback) {
        LOG.logI("channelId: " + channelId);

        // 支付宝,微信(内部处理安装)
        mAliPay.setAliPayCallback(new AliPayCallback() {

            @Override
            public void aliPayCalledBack(String resultString) {
                AliPayResult payResult = new AliPayResult(activity, resultString);
                String result = payResult.getStaus();

                String message = payResult.getResult();

                LOG.logI("AliPay's callback, status: " + result + ", message: " + message);

                // Status "9000" is reported as OK with the price saved in wxAliPay; any other
                // status is reported as FAILT with the result text.
                if (TextUtils.equals(result, "9000")) {
                    callback.payResult(ELePayState.OK, directpayPrice);
                } else {
                    callback.payResult(ELePayState.FAILT, message);
                }
            }
        });

        mWxPay.setCallback(new WXPayCallback() {

            @Override
            public void wxPayCallback(BaseResp respond) {
                int errorCode = respond.errCode;
                String errorString = respond.errStr;

                LOG.logI("WXPay's callback result, errCode: " + errorCode + ", errStr: " + errorString);

                // errCode -2 is reported as CANCEL, 0 as OK with the saved price, and anything
                // else as FAILT with errStr.
                switch (errorCode) {
                    case -2:
                        callback.payResult(ELePayState.CANCEL, errorString);
                        break;
                    case 0:
                        callback.payResult(ELePayState.OK, directpayPrice);
                        break;
                    default:
                        callback.payResult(ELePayState.FAILT, errorString);
                        break;
                }
            }
        });

        networkManager.createGetdirectpay(channelId, orderNo,
                new ILePayNetWorkCallback() {
                    @Override
                    public void callBackResult(int resultCode, int errorcode, String errormsg,
                                               JSONObject object) {

                        LOG.logD("NetworkManager.createGetdirectpay() return, code: " + resultCode
                                + ", errorCode: " + errorcode);
                        // A non-zero resultCode goes to the failure handler with the server's code
                        // and message.
                        if (resultCode != 0) {
                            wxAliPayFail(errorcode, channelId, errormsg, callback);
                        } else {
                            wxAliPay(activity, object, channelId, callback);
                        }
                    }
                });
    }

    private void wxAliPay(Activity activity, JSONObject data, String channelId, LePay.ILePayCallback callback) {


        // optDouble gives NaN for a missing price, so the reported price would be "NaN". A price
        // of 1 becomes "1.0".
        directpayPrice = String.valueOf(data.optDouble("price"));
        String content = data.optString("content");
        // 8 and 501 go to Alipay, 24 and 503 to WeChat. Any other id does nothing here, though
        // this method is public.
        if ("8".equals(channelId) || "501".equals(channelId)) {
            mAliPay.pay("wxAliPay@LePayDirectPayManager", activity, channelId, content);
        } else if ("24".equals(channelId)
                || "503".equals(channelId)) {

            if (mWxPay.isWXAppInstalled()) {
                if (mWxPay.isSupportWXPay()) {
                    // The single-argument URLDecoder.decode uses the platform default charset.
                    String contentStr = URLDecoder.decode(content);
                    mWxPay.wxpay(contentStr);
                } else {
                    ToastUtils.makeText(activity, "您的微信版本不支持支付，请更新最新版微信");
                    callback.payResult(ELePayState.NONE, "您的微信版本不支持支付，请更新最新版微信");
                }
            } else {
                ToastUtils.makeText(activity, "您还没安装微信");
                callback.payResult(ELePayState.NONE, "您还没安装微信");
            }
        }
    }

    private void wxAliPayFail(int errorcode, String channelId, String errormsg, LePay.ILePayCallback callback) {
        // For WeChat channels, a missing WeChat app takes precedence over the server error, which
        // is then dropped.
        if (("24".equals(channelId) || "503".equals(channelId))
                && !mWxPay.isWXAppInstalled()) {
            ToastUtils.makeText(activity, "您还没安装微信");
            callback.payResult(ELePayState.NONE, "您还没安装微信");
            return;
        }
        ToastUtils.makeText(activity, errormsg);
        // A positive server code is reported as ORDERSTATE. Zero or negative is reported as
        // NONETWORK, e.g. errorcode 0 from a failed connection.
        if (errorcode > 0) {
            callback.payResult(ELePayState.ORDERSTATE, errormsg);
        } else {
            callback.payResult(ELePayState.NONETWORK, errormsg);
        }

    }

    private void requestContractWx(final String channelId, final String orderNo, final String price, final String businessId) {//签约
        ThreadUtil.IThreadTask wxTask = new ThreadUtil.IThreadTask() {
            private Message message = new Message();

            @Override
            public void didCommandFinishInvokeMainThread() {
                // Any non-zero arg1, including -1 from the catch, is reported with the fixed
                // "支付失败" text, and only if a callback is set.
                if (message.arg1 != 0) {
                    if (callback != null) {
                        callback.payResult(ELePayState.FAILT, "支付失败");
                    }
                } else {
                    contractWx(message, channelId, price);
                }
            }

            @Override
            public void didCommand() {
                try {
                    message = networkManager.requestWxContract(channelId, orderNo, businessId);
                } catch (Exception e) {
                    message.arg1 = -1;
                    message.getData().putString(Result.ResultConstant.errormsg, "网络异常");
                    e.printStackTrace();
                }
            }
        };
        ThreadUtil.execUi(wxTask);
    }

    /**
     * Broadcasts under a fixed action with the price in the "message" extra; it is skipped once
     * destroy has cleared the activity.
     */
    private void sendContractBroadcast(String channelId, String price) {//签约广播
        // 发送签约结果广播
        Intent intent = new Intent();
        intent.putExtra("channel_id", channelId);
        intent.putExtra("hasWxQinayueCallback", true);
        intent.putExtra("message", price);
        intent.setAction("com.letv.lepaysdk.Constants.IAction.qianyue_Action");
        if (activity != null) {
            activity.sendBroadcast(intent);
        }
    }

    private void contractWx(Message msg, final String channelId, final String price) {//签约
        String errormsg;
        // A missing response object shows the toast but sends no callback.
        if (msg.obj == null) {
            errormsg = msg.getData().getString(Result.ResultConstant.errormsg);
            ToastUtils.makeText(activity, errormsg);
            return;
        }
        JSONObject trobj = (JSONObject) msg.obj;
        String url = trobj.optString("url");
        String sdkAppId = trobj.optString("sdk_appid");
        mPaymentNo = trobj.optString("lepay_order_no");

        if (!TextUtils.isEmpty(url)) {
            if (mWxPay.isWXAppInstalled()) {
                if (mWxPay.isSupportWXPay()) {
                    // The broadcast is sent whatever isSuccess holds, so listeners of that action,
                    // not the stored callback, learn the WeChat contract outcome.
                    mWxPay.wxQianyue(url, sdkAppId, new WXQuikPayCallback() {

                        @Override
                        public void onPayed(boolean isSuccess) {
                            sendContractBroadcast(channelId, price);
                        }
                    });
                } else {
                    String tipStr = activity
                            .getString(ResourceUtil.getStringResource(activity,
                                    "lepay_activity_wx_versions_nonsupport"));
                    ToastUtils.makeText(activity, tipStr);
                    callback.payResult(ELePayState.NONE, tipStr);
                }
            } else {
                ToastUtils.makeText(activity, "您还没安装微信");
                callback.payResult(ELePayState.NONE, "您还没安装微信");
            }
        } else {
            ToastUtils.makeText(activity, "数据错误");
            callback.payResult(ELePayState.FAILT, "数据错误");
        }
    }

    public void loopOrderState(final String channelId, final String message, int maxCount) {
        LOG.logI("channel_id: " + channelId + ", message: " + message + ", count: " + maxCount);

        // Resets the counters so each poll cycle gets the full maxCount queries; the first query
        // runs at once.
        queryOrderCount = 0;
        queryOrderLimit = maxCount;

        validOrderState(channelId, message);
    }


    /**
     * 通过bundle中服务器返回状态判断是否支付成功
     */

    private void validOrderState(final String channelId, final String message) {

        // The query uses the payment number and business id saved by the earlier request steps.
        payHelper.queryOrderState(mPaymentNo, mMerchantBusinessId, channelId, new TaskListener<Bundle>() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onFinish(TaskResult<Bundle> taskResult) {
                LOG.logD("QueryOrderState return result, resultCode: " + taskResult.getResultCode()
                        + ", result bundle: " + taskResult.getResult());

                // With no callback set, the result is dropped and polling stops.
                if (callback == null) {
                    LOG.logD("QueryOrderState, onFinish-result is NOT ok, callback: " + callback);
                    return;
                }

                if (taskResult.isOk()) {
                    callback.payResult(ELePayState.OK, message);
                } else {
                    Bundle bundle = taskResult.getResult();

                    if (bundle.containsKey(Result.ResultConstant.errorcode)) {
                        int errorCode = bundle.getInt(Result.ResultConstant.errorcode);

                        LOG.logD("QueryOrderState, result is NOT ok, errorcode: " + errorCode);

                        // Each waiting answer increments the counter. With limit 5, counts 1 to 4
                        // repost after 1000 ms and count 5 reports WAITTING with the task's
                        // description.
                        if (errorCode == SERVER_RESP_PAY_WAITING) {
                            queryOrderCount++;

                            if (queryOrderCount < queryOrderLimit) {
                                LOG.logD("QueryOrderState, not get order's status, try next query #" + (queryOrderCount + 1));

                                handler.postDelayed(new QueryOrderStateRunnable(channelId, message), QUERY_ORDER_INTERVAL_MS);
                            } else {
                                LOG.logD("QueryOrderState, not get order's status, timeout");

                                callback.payResult(ELePayState.WAITTING, taskResult.getDesc());
                            }

                        } else if (errorCode == SERVER_RESP_PAY_FAIL) {
                            // A fail code and any other code both end as FAILT with the task's
                            // description.
                            callback.payResult(ELePayState.FAILT, taskResult.getDesc());
                        } else {
                            callback.payResult(ELePayState.FAILT, taskResult.getDesc());
                        }

                    } else {
                        // A failed result whose bundle has no error code also ends as FAILT.
                        callback.payResult(ELePayState.FAILT, taskResult.getDesc());
                    }
                }
            }
        });
    }

    /**
     * Carries the arguments into the delayed query. As an inner class it reads the manager's
     * current fields when it runs, not those at posting time.
     */
    private final class QueryOrderStateRunnable implements Runnable {
        private final String channelId;
        private final String message;

        private QueryOrderStateRunnable(final String channelId, final String message) {
            this.channelId = channelId;
            this.message = message;
        }

        @Override
        public void run() {
            validOrderState(channelId, message);
        }
    }


    /**
     * 创建直连展示台订单
     */

    public void createDirectshowCashier(String lepayinfo, ILePayNetWorkCallback callback) {
        // Delegates to the network manager; the result goes to the callback given here, not to the
        // stored one.
        networkManager.createDirectshowCashier(lepayinfo, callback);
    }

}
