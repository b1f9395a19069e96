/*
 * Static entry points the host app calls to start LePay payments and cashier screens. Most methods
 * check their arguments, get the LePay instance for the given context and pass the call on to it.
 * The cashier request goes to NetworkManager instead, and init and setDebug only set SdkConfig.
 * Callbacks on the direct-pay routes are wrapped in ILePayCallbackDebugProxy, so each result is
 * logged before it reaches the app. The methods handle bad input in different ways: some log and
 * return, doPay throws, and some do no checking at all.
 */
package com.letv.lepaysdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.letv.lepaysdk.callback.ILePayNetWorkCallback;
import com.letv.lepaysdk.config.SdkConfig;
import com.letv.lepaysdk.network.NetworkManager;
import com.letv.lepaysdk.utils.LOG;

import timber.log.Timber;

public class LePayApi {

    private static final String TAG = "LePayApi";

    /**
     * 创建支付收银台接口
     *
     * @param context     上下文
     * @param params      请求后台接口的string类型的参数 由开发者自行拼接
     * @param iNetWorkCallback 网络响应回调
     */
    public static void createGetShowcashier(Context context, String params, ILePayNetWorkCallback iNetWorkCallback) {
        // All three arguments are required. If any is null or params is empty, the request is
        // dropped after a debug log and the callback is never called.
        if (context == null || TextUtils.isEmpty(params) || iNetWorkCallback == null) {
            LOG.logD("传递的参数为空，请检查！");
            return;
        }
        NetworkManager.getInstance(context).createGetShowcashier(params, iNetWorkCallback);
    }

    /**
     * 支付
     * @deprecated 建议使用 {@link #pay(Activity, String, String, String, LePay.ILePayCallback)}
     */
    @Deprecated
    public static void createGetdirectpay(Activity activity,String channel_id, String payData, LePay.ILePayCallback pay_callback) {
        LOG.logI("channelId: " + channel_id + ", params: " + payData);
        if (activity == null || TextUtils.isEmpty(payData) || TextUtils.isEmpty(channel_id) || pay_callback == null) {
            LOG.logD("传递的参数为空，请检查！");
            return;
        }
        LePay lePay = LePay.getInstance(activity);
        // This deprecated route has no separate pay JSON, so null is passed where pay() passes
        // payinfo.
        lePay.createGetdirectpay(activity, channel_id, payData, null, new ILePayCallbackDebugProxy(pay_callback));
    }

    /**
     * 扫码下单返回的时间戳 ,需要自己处理
     *
     * @param context 上下文
     * @param channel_id 支付渠道
     * @param lepayinfo  扫码传入参数
     * @param stamp_time 下单时间戳
     * @param loop_count 循环次数
     */
    public static void loopOrderState(Activity context, String channel_id, String lepayinfo, String stamp_time, int loop_count) {
        // No argument is checked before the values are handed to LePay.
        LOG.logI("channel_id: " + channel_id + ", lepayinfo: " + lepayinfo + ", message: " + stamp_time + ", count: " + loop_count);
        LePay lePay = LePay.getInstance(context);
        lePay.loopOrderState(context, channel_id, lepayinfo, stamp_time, loop_count);
    }

    /**
     * 显示快捷支付提示框
     *
     * @param context       上下文
     * @param lepayinfo     lepayInfo
     * @param channel_id    支付渠道
     * @param quick_pay_id  快捷支付
     */
    public static void payForQuickPayPropmt(Activity context, String lepayinfo, String channel_id, String quick_pay_id) {
        LOG.logI("lepayinfo: " + lepayinfo + ", channelId: " + channel_id + ", bind_id: " + quick_pay_id);
        LePay lePay = LePay.getInstance(context);
        lePay.payForQuickPayPropmt(context, lepayinfo, channel_id, quick_pay_id);
    }

    /**
     * 显示 支付收银台 // 支付收银台下单
     *
     * @param activity  上下文
     * @param lepayInfo lepayInfo
     * @param callback  网络请求回调
     */
    public static void createGetdirectshowCashier(Activity activity, String lepayInfo, ILePayNetWorkCallback callback) {
        if (activity == null || TextUtils.isEmpty(lepayInfo) || callback == null) {
            LOG.logD("传递的参数为空，请检查！");
            return;
        }
        LePay lePay = LePay.getInstance(activity);
        lePay.createDirectshowCashier(activity, lepayInfo, callback);
    }

    /**
     * 简单支付
     *
     * @param activity      上下文
     * @param params      支付参数
     * @param payCallback 支付回调
     */
    public static void doPay(Context activity, String params, String tradeType , LePay.ILePayCallback payCallback) {
        Timber.tag("LePayApi").i("支付平台入口(doPay()@LePayApi)：params: %s", params);
        // Unlike the other entry points, a null context or empty params throws a RuntimeException
        // instead of returning. tradeType and payCallback are passed on without any check.
        if (activity == null || TextUtils.isEmpty(params)) {
            throw new RuntimeException("[context  params callback is null]");
        }

        LePay lePay = LePay.getInstance(activity);
        lePay.payTask(params,tradeType,payCallback);

    }

    public static void init(Context application) {
        SdkConfig.init(application);
    }

    /**
     * 设置是否启动调试模式，启动调试模式之后，程序界面会输出系统相关的信息，包括网络请求，方法调用等
     *
     * @param isDebug 是否启动调试模式
     */
    public static void setDebug(boolean isDebug) {
        SdkConfig.setDebug(isDebug);
    }

    public static void destory(Activity activity) {
        LePay lePay = LePay.getInstance(activity);
        lePay.destory(activity);
    }

    /**
     * 初始化配置
     *
     * @param config 配置信息
     */
    public static void initConfig(Context activity, LePayConfig config) {
        LePay lePay = LePay.getInstance(activity);
        lePay.setConfig(config);
    }

    /**
     * @param params      payforcharge data
     * @param payCallback pay callback
     */
    public static void doPayHW(Context activity, String params, LePay.ILePayCallback payCallback) {
        // Invalid input returns silently, with no log and no callback, and payCallback itself is
        // not checked.
        if (activity == null || TextUtils.isEmpty(params)) {
            return;
        }
        LePay lePay = LePay.getInstance(activity);
        lePay.payHW(params, payCallback);
    }

    /**
     * 半屏支付
     */
    public static void doHalfPay(FragmentActivity activity, String lePayinfo,
                                 LePay.ILePayCallback iLePayCallback) {
        if (activity == null || TextUtils.isEmpty(lePayinfo)) {
            return;
        }
        LePay lePay = LePay.getInstance(activity);
        lePay.doHalfPay(activity, lePayinfo, iLePayCallback);
    }

    /**
     * @param channel_id 通道号
     * @param lepayinfo 平台下单的字符串链接
     * @param payinfo 支付所需要的json
     * @param callback 支付回调
     */
    public static void pay(Activity activty, String channel_id, String lepayinfo,String payinfo, LePay.ILePayCallback callback){
        Timber.tag("LePayApi").i("pay()@LePayApi: %s:%s",channel_id,lepayinfo);
        // Every argument except payinfo is required; payinfo may be empty or null and is passed
        // through as it is.
        if(activty == null || TextUtils.isEmpty(lepayinfo) || TextUtils.isEmpty(channel_id) || callback == null){
            Timber.tag("LePayApi").e("参数传入有误！");
            return;
        }
        LePay lePay = LePay.getInstance(activty);
        //银联不在走这个通道，需要单独弹框
        if("115".equals(channel_id)){
            // Channel id "115" goes to unionPay with the app's callback unwrapped, so the proxy
            // does not log its result and payinfo is not used. For example, pay(a, "115", info,
            // json, cb) calls unionPay(a, info, cb).
            lePay.unionPay(activty, lepayinfo,callback);
        }else{
            // Every other channel id takes the direct-pay path and gets the logging proxy.
            lePay.createGetdirectpay(activty, channel_id, lepayinfo, payinfo,new ILePayCallbackDebugProxy(callback));
        }
    }

    /**
     * Decorator that logs each pay result, then forwards the same state and message unchanged to
     * the app's callback. Both places that build it check the callback for null first, so
     * mRealCallback is never null in this code.
     */
    private static class ILePayCallbackDebugProxy implements LePay.ILePayCallback {

        private final LePay.ILePayCallback mRealCallback;

        private ILePayCallbackDebugProxy(LePay.ILePayCallback realCallback) {
            mRealCallback = realCallback;
        }

        @Override
        public void payResult(ELePayState state, String result) {
            final String msg = "Send pay result via callback to app, status: " + state
                    + ", message: " + result;
            LOG.logI(msg, 2);
            mRealCallback.payResult(state, result);
        }
    }
}
