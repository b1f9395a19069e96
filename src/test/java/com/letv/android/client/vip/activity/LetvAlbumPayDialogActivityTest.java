package com.letv.android.client.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.vip.R;
import com.letv.core.bean.PaymentMethodBean;
import com.letv.core.bean.TVODPayInfoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.content.ContentServer;
import stubs.content.PayContent;

/**
 * Buying a film (message 1451) opens the album pay dialog with the film's price and the pay kinds of
 * the pay centre that the dialog takes (Alipay and WeChat, not the phone bill); a viewer who is not
 * signed in is sent to sign in and the dialog closes; a signed-in viewer's pay orders the film at its
 * price, and the pay stays unpaid (Alipay is not installed).
 */
@RunWith(RobolectricTestRunner.class)
public class LetvAlbumPayDialogActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void aSignedInViewerOrdersTheFilmUnpaid() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("userId", "2001001").putString("sso_tk", "tk2001").commit();
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        TVODPayInfoBean film = new TVODPayInfoBean("10002", "P2", "海港夜话", "6", "4", "48小时", true, "");
        LeMessageManager.getInstance().dispatchMessage(player, new LeMessage(1451, film));
        LetvAlbumPayDialogActivity dialog = Robolectric.buildActivity(LetvAlbumPayDialogActivity.class,
                shadowOf(player).getNextStartedActivity()).setup().get();
        ListView kinds = (ListView) dialog.findViewById(R.id.payments_lv);
        for (int i = 0; i < 500 && kinds.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int orders = PayContent.orders().size();
        dialog.findViewById(R.id.pay_tv).performClick();
        for (int i = 0; i < 500 && !dialog.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(orders + 1, PayContent.orders().size());
        JSONObject order = PayContent.orders().get(orders);
        assertEquals("10002", order.getString("package_id"));
        assertEquals("6.00", order.getString("price"));
        assertEquals("2001001", order.getString("user_id"));
        assertTrue(dialog.isFinishing());
        assertEquals(dialog.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsTheTwoPayKindsAndSendsASignedOutViewerToSignIn() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .remove("userId").remove("sso_tk").commit();
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        TVODPayInfoBean film = new TVODPayInfoBean("10001", "P1", "远山", "5", "3", "48小时", true, "");
        LeMessageManager.getInstance().dispatchMessage(player, new LeMessage(1451, film));
        Intent started = shadowOf(player).getNextStartedActivity();
        assertEquals(LetvAlbumPayDialogActivity.class.getName(), started.getComponent().getClassName());

        LetvAlbumPayDialogActivity dialog = Robolectric.buildActivity(LetvAlbumPayDialogActivity.class, started).setup().get();
        assertEquals("¥ 5", ((TextView) dialog.findViewById(R.id.price_tv)).getText().toString());
        ListView kinds = (ListView) dialog.findViewById(R.id.payments_lv);
        for (int i = 0; i < 500 && kinds.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, kinds.getAdapter().getCount());
        assertEquals("1", ((PaymentMethodBean.PaymentMethod) kinds.getAdapter().getItem(0)).payType);
        assertEquals("2", ((PaymentMethodBean.PaymentMethod) kinds.getAdapter().getItem(1)).payType);
        assertEquals(0, kinds.getCheckedItemPosition());

        dialog.findViewById(R.id.pay_tv).performClick();
        assertTrue(dialog.isFinishing());
    }
}
