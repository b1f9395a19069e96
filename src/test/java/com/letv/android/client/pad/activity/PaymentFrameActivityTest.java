package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.content.ContentServer;

/** Buying an album from its page builds an order; with no balance the purchase is refused. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFrameActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void orderBuiltAndEmptyBalanceRefused() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.gotoPaymentFrameActivity(detail, "", "10001", "远山", 500, 2L * 24 * 60 * 60 * 1000,
                AppSetting.Payment_Service.consume, PaymentFrameActivity.DIANBO, true);
        Intent started = shadowOf(detail).getNextStartedActivity();
        PaymentFrameActivity pay = Robolectric.buildActivity(PaymentFrameActivity.class, started).setup().get();
        TextView orderId = (TextView) pay.findViewById(R.id.payment_orderid);
        long end = System.currentTimeMillis() + 10000;
        while (!orderId.getText().toString().contains("10001") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            orderId = (TextView) pay.findViewById(R.id.payment_orderid);
        }
        assertTrue(orderId.getText().toString(), orderId.getText().toString().contains("10001"));
        assertEquals("0", ((TextView) pay.findViewById(R.id.payment_balance)).getText().toString());
        assertEquals("50", ((TextView) pay.findViewById(R.id.payment_need)).getText().toString());

        pay.findViewById(R.id.payment_ensure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("账户乐点余额不足，请上主站充值", shadowOf(refused).getMessage().toString());
    }
}
