/*
 * Runs one payment for an OrderResultBean through LePayApi, either on the SDK's cashier screen
 * (mainland config or Hong Kong config) or directly through a chosen pay channel, and turns each
 * ELePayState result into an OrderCallback call. setOrderResult must be called before
 * payWithCashier or payByChannel, because both read orderResult's allparams and aliPayParams. In
 * direct mode, some channels register a broadcast receiver that records channelId and message from
 * the SDK. resumeWxTask and the LOOP result later use those values, together with the saved
 * tradeInfo, to poll the order state. Once payByChannel gets a final state it clears the callback
 * and tradeInfo, so each direct payment needs setCashierCallback again.
 */
package pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import com.letv.core.bean.OrderResultBean;
import com.letv.core.utils.LogInfo;
import com.letv.lepaysdk.ELePayCountry;
import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePay;
import com.letv.lepaysdk.LePayApi;
import com.letv.lepaysdk.LePayConfig;
import com.letv.lepaysdk.view.SelectDialog;

import org.json.JSONException;
import org.json.JSONObject;

import paycallback.OrderCallback;

// 进入收银台时做的事
public class CashierTask {

    /**
     * Log tag shared by every log line in the class, including those inside the anonymous
     * callbacks.
     */
    private final String tag = "EnterCashierTask";
    private Activity activity;
    private OrderCallback cashierCallback;
    private OrderResultBean orderResult;
    private BroadcastReceiver receiver;
    /**
     * Set by registerWxPayReceiver and cleared by unregisterReceiver, so the receiver is
     * unregistered only while it is registered.
     */
    private boolean isReceiverRegistered = false;
    private String payChannelId;
    /**
     * Last message extra delivered by the receiver; resumeWxTask and the LOOP branch pass it to
     * loopOrderState.
     */
    private String message;
    /**
     * Written both by the receiver and by showQuickPayPrompt's JSON parse, and read by
     * resumeWxTask and the LOOP branch to decide whether to poll; it is not the payChannelId
     * argument.
     */
    private String channelId;
    private String bindId;
    /**
     * Taken from the broadcast's boolean extra, which is false when the extra is absent.
     */
    private boolean hasWxCallback = false;
    // 记录直接支付的订单详情，以便回到应用后轮询订单状态
    private String tradeInfo;

    /**
     * The activity is the context for every SDK call, the receiver and the quick-pay dialog; the
     * receiver and dialog paths check it for null.
     */
    public CashierTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * The receiver is created once and reused by later calls, but it is registered on every call
     * that has an activity; onReceive runs on the main thread because no handler is given.
     */
    private void registerWxPayReceiver() {
        LogInfo.log(tag, "registerWXPayReceiver");
        if (null == receiver) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent intent) {
                    String action = intent.getAction();
                    LogInfo.log(tag, "action: " + action);
                    // Missing extras leave channelId and message null and hasWxCallback false.
                    if ("com.letv.lepaysdk.Constants.IAction.qianyue_Action".equals(action)) {
                        channelId = intent.getStringExtra("channel_id");
                        message = intent.getStringExtra("message");
                        hasWxCallback = intent.getBooleanExtra("hasWxQinayueCallback",false);
                        LogInfo.log(tag, "channel_id: " + channelId + " message: " + message+" hasWxQinayueCallback: "+hasWxCallback);
                    }
                };
            };
        }
        if (null != activity) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.letv.lepaysdk.Constants.IAction.qianyue_Action");
            activity.registerReceiver(receiver, filter);
            isReceiverRegistered = true;
        }
    }

    /**
     * message is the SHOWMODE JSON from the SDK; optString gives "" for a missing key, and
     * malformed JSON leaves channelId and bindId at their previous values before the dialog still
     * opens.
     */
    private void showQuickPayPrompt(String message,String tradeInfo) {
        try {
            JSONObject json = new JSONObject(message);
            channelId = json.optString("channelId");
            bindId = json.optString("bind_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When no dialog can be shown, the callback gets onStart, the same call that payByChannel
        // makes for FAILT and NONETWORK.
        if (null == activity || activity.isFinishing()){
            if(null != cashierCallback){
                cashierCallback.onStart();
            }
            LogInfo.log(tag, "activity finished!!");
        }else {
            final SelectDialog dialog = new SelectDialog(activity);
            // Back key and outside taps cannot close the dialog, so it only closes through one of
            // its two buttons, and each button dismisses it first.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if(null != cashierCallback){
                        cashierCallback.onSuccess();
                    }
                    return;
                }
            });
            dialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // channelId and bindId are read from the fields when the button is clicked,
                    // not when the dialog is built.
                    LePayApi.payForQuickPayPropmt(activity,tradeInfo, channelId, bindId);
                }
            });
            dialog.show();
        }
    }

    /**
     * All three checks must hold; the flag keeps Activity.unregisterReceiver from being called for
     * a receiver that is not registered, which would throw IllegalArgumentException.
     */
    public void unregisterReceiver() {
        if (null != activity && null != receiver && isReceiverRegistered) {
            LogInfo.log(tag, "unregisterReceiver");
            activity.unregisterReceiver(receiver);
            isReceiverRegistered = false;
        }
    }

    /**
     * Example: payByChannel("56") registers the receiver and a broadcast sets channelId to "56".
     * If the result was WAITTING, tradeInfo is still set, so coming back polls the order. If the
     * result was OK, tradeInfo was cleared and nothing happens.
     */
    public void resumeWxTask() {
        LogInfo.log(tag, "onResumeTaskForWX channel_id: " + channelId + " simpleTradeInfo == null? : " + (null == tradeInfo));
        // 轮询订单
        if (!TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(tradeInfo) && "56".equals(channelId)) {
            LogInfo.log(tag, "loopOrderState");
            LePayApi.loopOrderState(activity, channelId, tradeInfo, message, 2);
        }
    }

    // 收银台支付模式
    public void payWithCashier(boolean hasHalfPay, String lepaymentCenterTitle) {
        // A local that shadows the field, so cashier mode never leaves tradeInfo for resumeWxTask
        // to poll.
        String tradeInfo = getTradeInfo();
        LogInfo.log(tag, "tradeInfo : " + tradeInfo);
        LePayConfig config = new LePayConfig();
        config.hasShowTimer = false;
        config.eLePayCountry = ELePayCountry.CN;
        config.hasHalfPay = hasHalfPay;
        // An empty or null title keeps the config's default title.
        if (!TextUtils.isEmpty(lepaymentCenterTitle)) {
            config.lepaymentCenterTitle = lepaymentCenterTitle;
        }
        // The config is applied before doPay so that the cashier screen uses these settings.
        LePayApi.initConfig(activity, config);
        // The SDK state is mapped onto OrderCallback methods as OK and PAYED (already paid) to onFail, FAILT/NONETWORK/NONE
        // to onStart and CANCEL to onFinish. Callers must follow this mapping, not the method
        // names.
        LePayApi.doPay(activity, tradeInfo, orderResult.aliPayParams, new LePay.ILePayCallback() {
            @Override
            public void payResult(ELePayState status, String message) {
                LogInfo.log(tag, "payResult status: " + status + " message: " + message);
                // With no callback, the result is dropped; unlike payByChannel, no state is
                // cleared here.
                if (null == cashierCallback)
                    return;
                switch (status) {
                    case OK:
                    case PAYED:
                        cashierCallback.onFail(message);
                        break;
                    case FAILT:
                    case NONETWORK:
                    case NONE:
                        cashierCallback.onStart();
                        break;
                    case CANCEL:
                        cashierCallback.onFinish();
                        break;
                    // WAITTING, SHOWMODE, LOOP, REINIT and any other state are ignored in cashier
                    // mode.
                    default:
                        break;
                }
            }
        });
    }

    // 收银台香港支付模式
    public void payHongKong(String tradeInfo) {
        // The trade info comes from the argument, not orderResult, so this path does not read
        // orderResult; the Hong Kong config shows the timer and hides the order info.
        LePayConfig config = new LePayConfig();
        config.hasShowTimer = true;
        config.eLePayCountry = ELePayCountry.HK;
        config.hasShowOrderInfo = false;
        LePayApi.initConfig(activity, config);
        LePayApi.doPayHW(activity, tradeInfo, new LePay.ILePayCallback() {
            @Override
            public void payResult(ELePayState eLePayState, String msg) {
                LogInfo.log(tag, "eLePayState: " + eLePayState + "msg: " + msg);
                // Compared with payWithCashier, PAYED and NONE fall to default here, so only OK,
                // FAILT, NONETWORK and CANCEL reach the callback.
                switch (eLePayState) {
                    case OK:
                        cashierCallback.onFail(msg);
                        break;
                    case FAILT:
                    case NONETWORK:
                        cashierCallback.onStart();
                        break;
                    case CANCEL:
                        cashierCallback.onFinish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 直接支付模式
     *
     */
    public void payByChannel(String payChannelId) {
        // An empty channel reports onStart and returns before orderResult or the receiver is
        // touched.
        if (TextUtils.isEmpty(payChannelId)) {
            LogInfo.log(tag, "payChannelId is empty");
            if (cashierCallback != null)
                cashierCallback.onStart();
            return;
        }
        // Stored in the field, unlike payWithCashier, so that the quick-pay prompt, LOOP polling
        // and resumeWxTask can use it after this call returns.
        tradeInfo = getTradeInfo();
        this.payChannelId = payChannelId;
        LogInfo.log(tag, "createGetdirectpay payChannelId： " + payChannelId);
        LePayApi.pay(activity, payChannelId, tradeInfo, orderResult.aliPayParams, new LePay.ILePayCallback() {
            @Override
            public void payResult(ELePayState status, String message) {
                LogInfo.log(tag, "payResult status: " + status + " message: " + message);
                LogInfo.log(tag, "mEnterCashierCallback == null ? :" + (null == cashierCallback));
                if (null == cashierCallback)
                    return;
                // Direct-mode mapping: OK/PAYED go to onFail, NONE to onSuccess,
                // FAILT/NONETWORK/REINIT to onStart, WAITTING to onCancel and CANCEL to onFinish;
                // SHOWMODE opens the quick-pay dialog and LOOP may poll.
                switch (status) {
                    case OK:
                    case PAYED:
                        cashierCallback.onFail(message);
                        // The same unregister runs again below; the second call does nothing
                        // because the flag is already cleared.
                        unregisterReceiver();
                        break;
                    case NONE:
                        cashierCallback.onSuccess();
                        break;
                    case FAILT:
                    case NONETWORK:
                    case REINIT:
                        cashierCallback.onStart();
                        break;
                    case SHOWMODE:
                        // message is this callback's parameter, the JSON the prompt parses;
                        // tradeInfo is the field saved above, because no local of that name exists
                        // in this method.
                        showQuickPayPrompt(message, tradeInfo);
                        break;
                    case WAITTING:
                        cashierCallback.onCancel();
                        break;
                    case LOOP:
                        // The check uses the channelId field recorded from the broadcast or the
                        // quick-pay JSON; for any other value, LOOP only keeps the state.
                        if (!TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(tradeInfo) && ("50".equals(channelId) || "82".equals(channelId) || "52".equals(channelId) || "86".equals(channelId))) {
                            LogInfo.log(tag, "EnterCashierCallback  LOOP  loopOrderState");
                            // CashierTask.this is needed to reach the broadcast's message, because
                            // the callback's own message parameter shadows the field.
                            LePayApi.loopOrderState(activity, channelId, tradeInfo, CashierTask.this.message, 2);
                        }
                        break;
                    case CANCEL:
                        cashierCallback.onFinish();
                        break;
                    default:
                        break;
                }
                // 等待、弹窗和轮询状态下保留回调和订单信息
                if (status != ELePayState.WAITTING && status != ELePayState.SHOWMODE && status != ELePayState.LOOP) {
                    // After this, later SDK results for the same payment stop at the null-callback
                    // check, and resumeWxTask no longer polls because tradeInfo is empty.
                    unregisterReceiver();
                    cashierCallback = null;
                    // Qualified because the method parameter payChannelId shadows the field inside
                    // this callback.
                    CashierTask.this.payChannelId = null;
                    tradeInfo = null;
                }
            }
        });
        // 这些渠道需要注册receiver
        if ("56".equals(payChannelId) || "57".equals(payChannelId) || "50".equals(payChannelId) || "82".equals(payChannelId) || "52".equals(payChannelId)||"86".equals(payChannelId)
                || "51".equals(payChannelId) || "83".equals(payChannelId) || "53".equals(payChannelId) || "87".equals(payChannelId)) {
            registerWxPayReceiver();
        } else {
            // Unregistering a receiver left from an earlier listed channel keeps its broadcasts
            // from overwriting channelId and message during this payment.
            unregisterReceiver();
        }
    }



    /**
     * The allparams string is the trade info that both pay methods send.
     */
    private String getTradeInfo() {
        return orderResult.allparams;
    }


    public OrderResultBean getOrderResult() {
        return orderResult;
    }

    /**
     * payByChannel sets this to null after a final state, so it has to be set again before the
     * next direct payment.
     */
    public void setCashierCallback(OrderCallback cashierCallback) {
        this.cashierCallback = cashierCallback;
    }

    public void setOrderResult(OrderResultBean orderResult) {
        this.orderResult = orderResult;
    }

}
