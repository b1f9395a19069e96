package com.letv.lepaysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.letv.lepaysdk.activity.CashierAcitivity;
import com.letv.lepaysdk.activity.HKCashierAcitivity;
import com.letv.lepaysdk.activity.UnionPayActivity;
import com.letv.lepaysdk.callback.ILePayNetWorkCallback;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.LePayDirectPayManager;
import com.letv.lepaysdk.network.LePayHelper;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's entry: opens the cashier (or a direct, half-screen or union pay) for an order and hands
 * its result back. Each pay keeps its callback under the pay's context key (the order's merchant_no,
 * or the whole order string for the HK cashier); the screens report through finishPay with that key.
 */
public class LePay {

    /** The result of one pay, as the SDK's screens report it. */
    public interface ILePayCallback {
        void payResult(ELePayState state, String message);
    }

    private static LePay instance;

    private final Context mContext;
    private LePayConfig mConfig = new LePayConfig();
    private final Map<String, ILePayCallback> mCallbacks = new HashMap<String, ILePayCallback>();

    private LePay(Context context) {
        mContext = context.getApplicationContext();
    }

    /** The SDK of the application the context belongs to (one per application). */
    public static synchronized LePay getInstance(Context context) {
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            instance = new LePay(context);
        }
        return instance;
    }

    public void setConfig(LePayConfig config) {
        if (config != null) {
            mConfig = config;
        }
    }

    /**
     * Cashier pay: asks the pay server for the order's trade, keeps it under the merchant_no, then
     * opens the cashier on it. aliPayParams goes with the trade token request.
     */
    public void payTask(final String lepayinfo, String aliPayParams, final ILePayCallback callback) {
        final String contextKey = NetworkUtils.keysToValues(NetworkUtils.extractUrlMaps(lepayinfo), "merchant_no");
        mCallbacks.put(contextKey, callback);
        Constants.NetWorkURl.chooseHost(mContext, mConfig.eLePayCountry);
        final LePayManager manager = LePayManager.getInstance();
        manager.initManager(mContext, contextKey);
        new LePayHelper(mContext, contextKey).cnPay(lepayinfo, aliPayParams, new TaskListener<Message>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onFinish(TaskResult<Message> taskResult) {
                Message msg = taskResult.getResult();
                if (msg != null && msg.arg1 == 0 && msg.obj instanceof TradeInfo) {
                    TradeInfo tradeInfo = (TradeInfo) msg.obj;
                    manager.getmTradeManager(contextKey).putTradeInfo(contextKey, tradeInfo);
                    manager.getmNetworkManager(contextKey).setSign(tradeInfo.getSign());
                    Intent intent = new Intent(mContext, CashierAcitivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Constants.ApiIntentExtraKEY.LEPAY_INFO, lepayinfo);
                    intent.putExtra(Constants.ApiIntentExtraKEY.LEPAY_CONFIG, mConfig);
                    intent.putExtra(Constants.ApiIntentExtraKEY.LEPAY_CONTEXT, contextKey);
                    mContext.startActivity(intent);
                } else if (msg != null && msg.arg1 == -1) {
                    finishPay(contextKey, ELePayState.NONETWORK, msg.getData().getString(Result.ResultConstant.errormsg));
                } else {
                    finishPay(contextKey, ELePayState.FAILT, msg == null ? null : msg.getData().getString(Result.ResultConstant.errormsg));
                }
            }
        });
    }

    /** HK/US cashier: it fetches the order itself; the whole order string is its context key. */
    public void payHW(String lepayinfo, ILePayCallback callback) {
        mCallbacks.put(lepayinfo, callback);
        Intent intent = new Intent(mContext, HKCashierAcitivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Constants.ApiIntentExtraKEY.LEPAY_INFO, lepayinfo);
        intent.putExtra(Constants.ApiIntentExtraKEY.LEPAY_CONFIG, mConfig);
        intent.putExtra(Constants.ApiIntentExtraKEY.LEPAY_CONTEXT, lepayinfo);
        mContext.startActivity(intent);
    }

    /** Half-screen pay on the caller's own activity. */
    public void doHalfPay(FragmentActivity activity, String lepayinfo, ILePayCallback callback) {
        new HalfPayManager(activity, lepayinfo, callback, mConfig);
    }

    /** Union pay (channel 115) has its own screen, which reports to the callback itself. */
    public void unionPay(Activity activity, String lepayinfo, ILePayCallback callback) {
        UnionPayActivity.open(activity, lepayinfo, callback);
    }

    /** Direct pay by one channel: the contract and quick pay run without the cashier. */
    public void createGetdirectpay(Activity activity, String channelId, String lepayinfo, String payinfo,
                                   ILePayCallback callback) {
        LePayDirectPayManager.getInstance(activity, lepayinfo)
                .requestContractQuickPay(lepayinfo, payinfo, channelId, callback);
    }

    /** Polls the state of the last direct pay's order, at most loopCount times. */
    public void loopOrderState(Activity activity, String channelId, String lepayinfo, String message, int loopCount) {
        LePayDirectPayManager.getInstance(activity, lepayinfo).loopOrderState(channelId, message, loopCount);
    }

    /** Confirms a quick pay that a SHOWMODE result asked the user about. */
    public void payForQuickPayPropmt(Activity activity, String lepayinfo, String channelId, String bindId) {
        LePayDirectPayManager.getInstance(activity, lepayinfo).quickPay(activity, channelId, bindId);
    }

    public void createDirectshowCashier(Activity activity, String lepayinfo, ILePayNetWorkCallback callback) {
        LePayDirectPayManager.getInstance(activity, lepayinfo).createDirectshowCashier(lepayinfo, callback);
    }

    /**
     * Hands a pay's result to the callback kept under its context key, once. A screen that
     * reports again for the same pay finds no callback.
     */
    public void finishPay(String contextKey, ELePayState state, String content) {
        ILePayCallback callback = mCallbacks.remove(contextKey);
        LOG.logI("finishPay key: " + contextKey + ", state: " + state + ", content: " + content);
        if (callback != null) {
            callback.payResult(state, content);
        }
    }

    /** Drops the direct-pay state and every pending callback. */
    public void destory(Activity activity) {
        LePayDirectPayManager.getInstance(activity, "").destroy();
        mCallbacks.clear();
    }
}
