/*
 * Runs the cashier payment for an order that already exists, with a lazily created singleton that
 * holds no state. handleOrderResult wraps the given OrderResultBean in a new CashierTask and
 * attaches an OrderCallback. That callback sets result codes on the calling activity, starts
 * activities or shows a toast. Payment then starts with payWithCashier(false, "").
 */
package pay;

import android.app.Activity;

import com.letv.android.client.vip.activity.PayFailedActivity;
import com.letv.android.client.vip.activity.PaySucceedActivity;
import com.letv.core.bean.OrderResultBean;
import com.letv.core.utils.ToastUtils;

import paycallback.OrderCallback;

/**
 * 处理支付结果
 */
public class OrderResultHandler {

    private static volatile OrderResultHandler instance;

    private OrderResultHandler() {

    }

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock ensure
     * that racing threads build only one instance.
     */
    public static OrderResultHandler getInstance() {
        if (instance == null) {
            synchronized (OrderResultHandler.class) {
                if (instance == null) {
                    instance = new OrderResultHandler();
                }
            }
        }
        return instance;
    }

    /**
     * A new CashierTask is built on each call. The callback captures both arguments, and onFail
     * reads order fields, so order must not be null.
     */
    public void handleOrderResult(final Activity activity, final OrderResultBean order) {
        CashierTask task = new CashierTask(activity);
        task.setOrderResult(order);
        task.setCashierCallback(new OrderCallback() {
            @Override
            public void onStart() {
                // setResult only changes the result this activity delivers when it finishes, so
                // calling it before or after starting the next activity makes no difference.
                activity.setResult(258);
                PayFailedActivity.start(activity);
            }

            @Override
            public void onFail(String errorDes) {
                PaySucceedActivity.start(activity, order.product_name, errorDes, order.product_desc, order.merchant_no);
                activity.setResult(257);
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {
                ToastUtils.showToast("支付取消");
            }
        });

        task.payWithCashier(false, "");
    }
}
