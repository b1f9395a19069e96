package com.letv.android.client.letvmine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.activity.JumpProcessActivity;
import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.letvmine.R;
import com.letv.core.db.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/** The consume records link (actionType 11) opens the signed-in user's orders, as the passport server lists them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class ConsumeRecordActivityTest {

    @Test
    public void theLinkShowsTheUsersOrders() throws Exception {
        ContentServer.start();
        // signed in (the login screen's part) as the user of stubs/data/account/users.json
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("userName", "13800138000").commit();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("letvclient://msiteAction?actionType=11"));
        Robolectric.buildActivity(JumpProcessActivity.class, link).create();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConsumeRecordActivity.class.getName(), started.getComponent().getClassName());

        ConsumeRecordActivity page = Robolectric.buildActivity(ConsumeRecordActivity.class, started).setup().get();
        ListView list = (ListView) page.findViewById(R.id.consume_record_list);
        for (int i = 0; i < 500 && list.getAdapter().getCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("订单名称：超级影视会员 1个月", ((TextView) first.findViewById(R.id.consume_name)).getText().toString());
        assertEquals("订单金额：现金19.8元", ((TextView) first.findViewById(R.id.consume_price)).getText().toString());
        assertTrue(((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.consume_order_status)).getText().toString().endsWith("未支付"));
        assertEquals(View.GONE, page.findViewById(R.id.consume_error_text).getVisibility());
        main.pause().stop().destroy();
    }
}
