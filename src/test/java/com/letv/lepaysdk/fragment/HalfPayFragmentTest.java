package com.letv.lepaysdk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.content.ContentServer;

/**
 * The half-screen cashier opens the app's order with the pay server, offers its pay modes, and a
 * pay with Alipay reports the order unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class HalfPayFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void alipayAttemptReportsUnpaid() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HalfPayFragment fragment = new HalfPayFragment();
        Bundle args = new Bundle();
        args.putString("lepayinfo", "merchant_no=M200&out_trade_no=H20261214001&price=25.00&product_name=VIP");
        fragment.setArguments(args);
        final String[] result = new String[2];
        fragment.setPayResultListener(new HalfPayFragment.PayResultListener() {
            @Override
            public void paySuccess(String content) {
                result[0] = content;
            }

            @Override
            public void payFailt(String content) {
                result[1] = content;
            }

            @Override
            public void cancel() {
            }

            @Override
            public void dataFailtCancel(String content) {
                result[1] = "data: " + content;
            }
        });
        fragment.show(activity.getSupportFragmentManager(), "lepay_half");
        shadowOf(Looper.getMainLooper()).idle();

        View root = fragment.getDialog().getWindow().getDecorView();
        TextView alipay = null;
        for (int i = 0; i < 500 && alipay == null && result[1] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            alipay = find(root, "Alipay");
        }
        assertNotNull("the pay modes from the pay server", alipay);
        assertNotNull(find(root, "VIP  ¥25.00"));

        alipay.performClick();
        for (int i = 0; i < 500 && result[1] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(result[0]);
        assertEquals("Alipay is not installed", result[1]);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
