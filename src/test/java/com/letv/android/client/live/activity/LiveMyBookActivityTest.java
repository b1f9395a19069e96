package com.letv.android.client.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.live.R;
import com.letv.android.client.live.fragment.LiveMyBookFragment;
import com.letv.core.BaseApplication;
import com.letv.core.bean.PushBookLive;
import com.letv.core.constant.LetvConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import stubs.content.ContentServer;
import stubs.content.LiveContent;

/** My bookings: the booked page lists the device's bookings still to come on the server, and deleting one in edit mode cancels it there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class LiveMyBookActivityTest {

    private static Map<String, String> booking(String title, long time) {
        Map<String, String> booking = new HashMap<String, String>();
        booking.put("dev_id", LetvConstant.Global.DEVICEID);
        booking.put("p_name", title);
        booking.put("play_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(time));
        booking.put("channel_code", "sports1");
        booking.put("channel_name", "Sports");
        booking.put("live_id", "7001");
        return booking;
    }

    @Test
    public void listsTheComingBookingsAndCancelsOne() throws Exception {
        ContentServer.start();
        BaseApplication app = BaseApplication.getInstance();
        Map<String, String> coming = booking("Harbour Derby", System.currentTimeMillis() + 86400000L);
        Map<String, String> over = booking("Old Final", System.currentTimeMillis() - 86400000L);
        LiveContent.BOOKINGS.add(coming);
        LiveContent.BOOKINGS.add(over);
        try {
            LiveMyBookActivity activity = Robolectric.buildActivity(LiveMyBookActivity.class,
                    new Intent(app, LiveMyBookActivity.class)).setup().get();
            ListView list = null;
            for (int i = 0; i < 500 && (list == null || list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof LiveMyBookFragment && fragment.getArguments() != null && fragment.getView() != null) {
                        list = (ListView) fragment.getView().findViewById(R.id.live_my_book_list);
                    }
                }
            }
            assertEquals(1, list.getAdapter().getCount());
            assertEquals("Harbour Derby", ((PushBookLive) list.getAdapter().getItem(0)).programName);

            activity.findViewById(R.id.common_nav_right_text).performClick();
            activity.findViewById(R.id.common_button_select).performClick();
            assertTrue(activity.findViewById(R.id.common_button_delete).isEnabled());
            activity.findViewById(R.id.common_button_delete).performClick();
            for (int i = 0; i < 500 && list.getAdapter().getCount() > 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(LiveContent.BOOKINGS.contains(coming));
            assertTrue(LiveContent.BOOKINGS.contains(over));
            assertEquals(0, list.getAdapter().getCount());
            assertEquals(View.GONE, activity.findViewById(R.id.common_nav_right_text).getVisibility());
        } finally {
            // the server's bookings are shared by the tests of this run
            LiveContent.BOOKINGS.remove(coming);
            LiveContent.BOOKINGS.remove(over);
        }
    }
}
