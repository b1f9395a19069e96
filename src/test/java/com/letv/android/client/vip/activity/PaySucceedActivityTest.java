package com.letv.android.client.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.vip.R;
import com.letv.android.client.album.AlbumPlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.content.ContentServer;
import vip.dialog.VideoGuideDialog;

/**
 * After a paid order, the success screen shows the order and its return button answers 259; the
 * activity that the server offers after a pay shows as a guide once its picture is in, and opens its album.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySucceedActivityTest {

    /** The guide's picture loads on another thread: its answer lands here, not in a later test. */
    @After
    public void letTheGuidesPictureArrive() throws Exception {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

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

    @Test
    public void guideOfTheServedActivityOpensItsAlbum() throws Exception {
        ContentServer.start();
        Activity cashier = Robolectric.buildActivity(Activity.class).setup().get();
        PaySucceedActivity.start(cashier, "VIP month", "15", "30 days of VIP", "A20261214002");
        Activity screen = Robolectric.buildActivity(PaySucceedActivity.class, shadowOf(cashier).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof VideoGuideDialog
                && ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext() == screen); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue("the guide shows", guide instanceof VideoGuideDialog && guide.isShowing());
        guide.findViewById(R.id.dialog_bg_Imageview).performClick();
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlbumPlayActivity.class.getName(), album.getComponent().getClassName());
        assertTrue(!guide.isShowing());
    }
}
