package com.letv.android.client.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.commonlib.config.LiveBookActivityConfig;
import com.letv.android.client.live.R;
import com.letv.android.client.LetvApplication;
import com.letv.core.BaseApplication;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.util.LiveBookApi;
import stubs.content.ContentServer;
import stubs.content.LiveContent;

/** The bookings screen: opened by its config, it lists the programmes the server offers, and booking one keeps it on the server and the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class LiveBookActivityTest {

    @Test
    public void listsTheProgrammesAndBooksOne() throws Exception {
        ContentServer.start();
        BaseApplication app = BaseApplication.getInstance();
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LiveBookActivityConfig(app)));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LiveBookActivity.class.getName(), started.getComponent().getClassName());
        LiveBookActivity activity = Robolectric.buildActivity(LiveBookActivity.class, started).setup().get();

        ListView list = null;
        for (int i = 0; i < 500 && (list == null || list.getAdapter() == null || list.getAdapter().getCount() < 5); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            list = (ListView) activity.findViewById(R.id.right_data_list);
        }
        // "all": two dates, each a header and its programmes
        assertEquals(5, list.getAdapter().getCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Harbour Derby", ((TextView) row.findViewById(R.id.live_book_title)).getText().toString());
        assertEquals("07:30 PM", ((TextView) row.findViewById(R.id.live_book_time)).getText().toString());

        LiveRemenListBean.LiveRemenBaseBean programme = (LiveRemenListBean.LiveRemenBaseBean) list.getAdapter().getItem(1);
        int before = LiveContent.BOOKINGS.size();
        row.findViewById(R.id.live_book).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // OK to the reminder question books as Cancel does
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 500 && !LiveBookApi.hasBook(programme.title, programme.channelName, programme.ch, programme.beginTime); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(before + 1, LiveContent.BOOKINGS.size());
        Map<String, String> booking = LiveContent.BOOKINGS.get(before);
        assertEquals("2026-12-15 19:30:00", booking.get("play_time"));
        assertEquals("7001", booking.get("live_id"));
        assertTrue(LiveBookApi.hasBook(programme.title, programme.channelName, programme.ch, programme.beginTime));
        // the server's bookings are shared by the tests of this run
        LiveContent.BOOKINGS.remove(booking);
    }
}
