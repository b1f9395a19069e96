package com.letv.lepaysdk.alipay;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.ThreadUtil;

import java.util.Map;

/**
 * Description：支付宝支付. Hands the order string from the pay server to the Alipay SDK off the main
 * thread, and its answer to the callback on the main thread.
 */
public class AliPay {

    /** Told the outcome of a share to Alipay (pay for another). */
    public interface AlishareCallBack {
        void aliCallback(com.alipay.share.sdk.openapi.BaseResp resp);
    }

    private static AliPay sInstance;

    private AliPayCallback mAliPayCallback;
    private AlishareCallBack mShareCallBack;
    private AliPayCallbackV2 mAliPayCallbackV2;

    /** The one instance the share answer reaches. */
    public static synchronized AliPay getInstance() {
        if (sInstance == null) {
            sInstance = new AliPay();
        }
        return sInstance;
    }

    public void setCallback(AlishareCallBack callBack) {
        mShareCallBack = callBack;
    }

    public void setAliPayCallback(AliPayCallback aliPayCallback) {
        mAliPayCallback = aliPayCallback;
    }

    public void setAliPayCallbackV2(AliPayCallbackV2 aliPayCallbackV2) {
        mAliPayCallbackV2 = aliPayCallbackV2;
    }

    /**
     * @param caller where the pay was started (for the log)
     * @param channelId the pay mode's channel
     * @param orderInfo the signed order string from the pay server
     */
    public void pay(final String caller, final Context context, final String channelId, final String orderInfo) {
        LOG.logI("AliPay.pay from " + caller + ", channel " + channelId);
        final PayTask payTask = new PayTask((Activity) context);
        ThreadUtil.execUi(new ThreadUtil.IThreadTask() {
            private String result;

            @Override
            public void didCommand() {
                result = payTask.pay(orderInfo, true);
            }

            @Override
            public void didCommandFinishInvokeMainThread() {
                if (mAliPayCallback != null) {
                    mAliPayCallback.aliPayCalledBack(result);
                }
            }
        });
    }

    public void payV2(final Activity activity, final String orderInfo) {
        final PayTask payTask = new PayTask(activity);
        ThreadUtil.execUi(new ThreadUtil.IThreadTask() {
            private Map<String, String> result;

            @Override
            public void didCommand() {
                result = payTask.payV2(orderInfo, true);
            }

            @Override
            public void didCommandFinishInvokeMainThread() {
                if (mAliPayCallbackV2 != null) {
                    mAliPayCallbackV2.aliPayCallbackV2(result);
                }
            }
        });
    }
}
