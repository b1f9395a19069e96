package com.letv.lepaysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.letv.lepaysdk.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import stubs.content.ContentServer;

/**
 * The pay SDK's half-screen cashier opens on the order's trade from the pay server (order number,
 * price, first pay mode), and paying with Alipay leaves the order unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class EUICashierAcitivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    /** The cashier turns on StrictMode's death penalty for the process; later tests run in the same JVM. */
    @After
    public void laxPolicy() {
        android.os.StrictMode.setVmPolicy(android.os.StrictMode.VmPolicy.LAX);
        android.os.StrictMode.setThreadPolicy(android.os.StrictMode.ThreadPolicy.LAX);
    }

    @Test
    public void showsTheOrderAndAlipayLeavesItUnpaid() throws Exception {
        Intent order = new Intent(RuntimeEnvironment.getApplication(), EUICashierAcitivity.class);
        order.putExtra("lepayinfo", "merchant_no=M400&out_trade_no=E20261214001&price=9.90&product_name=VIP"
                + "&merchant_business_id=B400");
        EUICashierAcitivity cashier = Robolectric.buildActivity(EUICashierAcitivity.class, order).setup().get();
        TextView orderNo = (TextView) cashier.findViewById(R.id.lepay_tv_orderno);
        for (int i = 0; i < 500 && orderNo.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("M400", orderNo.getText().toString());
        assertEquals("￥9.90", ((TextView) cashier.findViewById(R.id.lepay_tv_money)).getText().toString());
        assertEquals("Alipay", ((TextView) cashier.findViewById(R.id.lepay_tv_title)).getText().toString());

        cashier.findViewById(R.id.lepay_tv_paynow).performClick();
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("支付宝钱包未安装，请下载安装！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payAnswerAfterTheUserLeftIsIgnored() throws Exception {
        Intent order = new Intent(RuntimeEnvironment.getApplication(), EUICashierAcitivity.class);
        order.putExtra("lepayinfo", "merchant_no=M401&out_trade_no=E20261214002&price=9.90&product_name=VIP"
                + "&merchant_business_id=B401");
        EUICashierAcitivity cashier = Robolectric.buildActivity(EUICashierAcitivity.class, order).setup().get();
        TextView orderNo = (TextView) cashier.findViewById(R.id.lepay_tv_orderno);
        for (int i = 0; i < 500 && orderNo.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the user taps pay now, then leaves with back before the pay server answers
        cashier.findViewById(R.id.lepay_tv_paynow).performClick();
        cashier.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        for (int i = 0; i < 100 && !ShadowProcess.wasKilled(android.os.Process.myPid()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("the app keeps running", ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
