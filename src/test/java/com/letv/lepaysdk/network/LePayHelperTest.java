package com.letv.lepaysdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.content.ContentServer;

/**
 * The cashier's first step: the order the app made is sent to the pay server, and the cashier's
 * trade for it comes back unpaid, under the order's price, and keyed to the merchant.
 */
@RunWith(RobolectricTestRunner.class)
public class LePayHelperTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void orderComesBackAsAnUnpaidTrade() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LePayManager.getInstance().initManager(context, "M100");
        final Message[] answer = new Message[1];
        new LePayHelper(context, "M100").cnPay(
                "merchant_no=M100&out_trade_no=A20261214001&price=15.00&product_name=VIP+month",
                new TaskListener<Message>() {
                    @Override
                    public void onPreExecute() {
                    }

                    @Override
                    public void onFinish(TaskResult<Message> taskResult) {
                        answer[0] = taskResult.getResult();
                    }
                });
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(0, answer[0].arg1);
        TradeInfo trade = (TradeInfo) answer[0].obj;
        assertEquals("15.00", trade.getPrice());
        assertEquals("LPM100-A20261214001", trade.getLepay_order_no());
        assertEquals(0, trade.getOrderstatus());
        assertTrue(trade.getPaylist().size() > 0);
    }
}
