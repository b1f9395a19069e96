package com.letv.android.client.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.letv.android.client.vip.R;
import com.letv.core.bean.TVODPayInfoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A signed-in viewer who is not a VIP asks to buy a film that has a member price (message 1450):
 * the choose dialog offers both prices, and the member price opens the VIP page for that purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class LetvAlbumPayChooseDialogActivityTest {

    @Test
    public void memberPriceOpensTheVipPageForTheFilm() {
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("userId", "2002").putString("sso_tk", "tk2002").commit();
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        TVODPayInfoBean film = new TVODPayInfoBean("10001", "P1", "远山", "5", "3", "48小时", true, "");
        LeMessageManager.getInstance().dispatchMessage(player, new LeMessage(1450, film));
        Intent dialog = shadowOf(player).getNextStartedActivity();
        assertEquals(LetvAlbumPayChooseDialogActivity.class.getName(), dialog.getComponent().getClassName());

        LetvAlbumPayChooseDialogActivity choose = Robolectric.buildActivity(LetvAlbumPayChooseDialogActivity.class, dialog).setup().get();
        assertEquals(choose.getString(R.string.tvod_buy, "5"), ((TextView) choose.findViewById(R.id.price_tv)).getText().toString());
        choose.findViewById(R.id.vip_price_tv).performClick();
        Intent cashier = shadowOf(choose).getNextStartedActivity();
        assertEquals(LetvCashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("3", cashier.getStringExtra("tvod_vip_price"));
        assertTrue(cashier.getBooleanExtra("tvod_open_vip", false));
        assertTrue(choose.isFinishing());
    }
}
