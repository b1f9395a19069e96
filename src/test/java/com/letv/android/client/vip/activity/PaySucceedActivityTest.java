package com.letv.android.client.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.vip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After a paid order, the success screen shows the order and its return button answers 259. */
@RunWith(RobolectricTestRunner.class)
public class PaySucceedActivityTest {

    @Test
    public void showsTheOrderAndReturns() {
        Activity cashier = Robolectric.buildActivity(Activity.class).setup().get();
        PaySucceedActivity.start(cashier, "VIP month", "15", "30 days of VIP", "A20261214001");
        Intent started = shadowOf(cashier).getNextStartedActivity();
        assertEquals(PaySucceedActivity.class.getName(), started.getComponent().getClassName());

        PaySucceedActivity screen = Robolectric.buildActivity(PaySucceedActivity.class, started).setup().get();
        assertEquals("VIP month", ((TextView) screen.findViewById(R.id.product_name_value)).getText().toString());
        assertEquals("A20261214001", ((TextView) screen.findViewById(R.id.order_number_value)).getText().toString());
        assertEquals("30 days of VIP", ((TextView) screen.findViewById(R.id.product_desc_value)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.pay_result_price)).getText().toString().startsWith("¥15"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.order_number_group).getVisibility());

        screen.findViewById(R.id.btn_return).performClick();
        assertEquals(259, shadowOf(screen).getResultCode());
    }
}
