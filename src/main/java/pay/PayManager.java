/*
 * Starts payments for two flows and reports outcomes through message-bus messages, toasts and
 * finishing the activity. payVodOrder first requests a TVOD order with OrderTask. Only when
 * onOrderResult delivers that order does it build a CashierTask and pay on a channel derived from
 * payType. startCashierPay requests an album order with HongKongOrderTask and passes the returned
 * channel to showPayDialog, which pays through payHongKong without setting an order on the task.
 * Apart from its lazily created singleton, PayManager keeps no state.
 */
package pay;

import android.app.Activity;

import com.letv.android.client.vip.R;
import com.letv.core.bean.OrderResultBean;
import com.letv.core.bean.TVODPayInfoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.ToastUtils;

import paycallback.OrderActionCallback;
import paycallback.OrderCallback;
import paycallback.OrderResultListener;

/**
 * 支付管理类
 *
 */
public class PayManager {

    private static volatile PayManager instance;

    private PayManager() {

    }

    /**
     * Double-checked locking: volatile makes the fully built instance visible to other threads,
     * and the inner check stops a second construction.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Creates a TVOD order and pays it through the cashier.
     *
     * @param payType 2 pays on channel "24", 1 on channel "501"
     */
    public void payVodOrder(final Activity activity, TVODPayInfoBean payInfo, final int payType) {
        // A fresh OrderTask, and later a fresh CashierTask, is created on every call, so
        // concurrent payments do not share task state.
        OrderTask task = new OrderTask();
        task.setCallback(new OrderResultListener() {
            @Override
            public void onOrderResult(OrderResultBean order) {

                CashierTask cashierTask = new CashierTask(activity);
                cashierTask.setOrderResult(order);
                cashierTask.setCashierCallback(new OrderCallback() {
                    @Override
                    public void onStart() {
                        LeMessageManager.getInstance().dispatchMessage(new LeMessage(191));
                        ToastUtils.showToast(StringUtils.getString(R.string.pay_failed));
                        // The activity may be null here, so each outcome guards finish() while
                        // still dispatching its message and showing its toast.
                        if (activity != null) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onFail(String errorDes) {
                        LeMessageManager.getInstance().dispatchMessage(new LeMessage(192));
                        ToastUtils.showToast(StringUtils.getString(R.string.pay_success));
                        if (activity != null) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        LeMessageManager.getInstance().dispatchMessage(new LeMessage(191));
                        ToastUtils.showToast(StringUtils.getString(R.string.pay_cancel_string));
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });
                // Any payType other than 1 or 2 yields an empty channel string; for example 0
                // calls payByChannel("").
                cashierTask.payByChannel(payType == 2 ? "24" : (payType == 1 ? "501" : ""));
            }

            @Override
            public void onLoading() {
                ToastUtils.showToast(StringUtils.getString(R.string.pay_failed));
            }
        });
        // payInfo is read field by field without a check, so it must not be null.
        String pid = payInfo.pid;
        // The price depends on the stored VIP flag: a VIP user is charged payInfo.vipPrice, anyone
        // else payInfo.price, and the string is passed on unchanged.
        String price = PreferencesManager.getInstance().isVip() ? payInfo.vipPrice : payInfo.price;
        String videoName = payInfo.videoName;
        // videoName fills both the name and the description arguments of the order request.
        task.requestTvodOrder(pid, price, videoName, videoName, payInfo.pageIdFlWz);
    }

    public void startCashierPay(final Activity activity, String pid, String price,
                                String videoName, String videoDesc, String pageids) {
        HongKongOrderTask hkorder = new HongKongOrderTask();
        hkorder.setCallback(new OrderActionCallback() {
            @Override
            public void onRetry() {
                // Message 191 is also sent from showPayDialog's onStart and onFinish, while 192 is
                // sent only from its onFail.
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(191));
            }

            @Override
            public void onResult(String orderId, String channel) {
                showPayDialog(activity, channel);
            }
        });
        hkorder.requestAlbumOrder(pid, price, videoName, videoDesc, pageids);
    }

    private void showPayDialog(final Activity activity, String channel) {
        // Unlike payVodOrder, this task never gets setOrderResult; payHongKong receives only the
        // channel from the album order.
        CashierTask task = new CashierTask(activity);
        task.setCashierCallback(new OrderCallback() {
            @Override
            public void onStart() {
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(191));

            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(191));
            }

            @Override
            public void onFail(String errorDes) {
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(192));

            }

            @Override
            public void onSuccess() {

            }
        });
        task.payHongKong(channel);
    }
}
