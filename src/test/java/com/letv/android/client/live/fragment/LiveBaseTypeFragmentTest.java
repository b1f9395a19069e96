package com.letv.android.client.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.live.R;
import com.letv.android.client.live.activity.LiveSubTypeActivity;
import com.letv.core.BaseApplication;
import com.letv.core.constant.LiveRoomConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Map;

import app.util.LiveBookApi;

import stubs.content.ContentServer;
import stubs.content.LiveContent;

/**
 * A live type page on its own screen (LiveSubTypeActivity with the sports page): the programmes the
 * server lists for the type, those to book under their date and the replays; booking one from the
 * list keeps it on the server and the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class LiveBaseTypeFragmentTest {

    /** Opens the sports page as the program does (LiveSubTypeActivity.launch) and waits for its five rows. */
    private static ActivityController<LiveSubTypeActivity> openSports() throws Exception {
        ContentServer.start();
        BaseApplication app = BaseApplication.getInstance();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        LiveSubTypeActivity.launch(app, LiveRoomConstant.LIVE_INDEX_SPORTS);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        ActivityController<LiveSubTypeActivity> controller = Robolectric.buildActivity(LiveSubTypeActivity.class, started).setup();
        LiveBaseTypeFragment page = page(controller);
        assertNotNull(page);
        for (int i = 0; i < 500 && page.mPageAdapter.getCount() < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return controller;
    }

    private static LiveBaseTypeFragment page(ActivityController<LiveSubTypeActivity> controller) {
        return (LiveBaseTypeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.live_sub_type_container);
    }

    @Test
    public void listsTheTypesProgrammesToBookAndItsReplays() throws Exception {
        ActivityController<LiveSubTypeActivity> controller = openSports();
        LiveBaseTypeFragment page = page(controller);
        // coming up: its title, the date, the programme; replays: its title, a row of two
        assertEquals(5, page.mPageAdapter.getCount());
        ListView list = page.mListView;
        View day = page.mPageAdapter.getView(1, null, list);
        assertEquals("15", ((TextView) day.findViewById(R.id.item_live_remen_comingsoon_tv_day)).getText().toString());
        View programme = page.mPageAdapter.getView(2, null, list);
        assertEquals("Harbour Derby", ((TextView) programme.findViewById(R.id.item_live_remen_comingsoon_tv_main)).getText().toString());
        assertEquals("19:30", ((TextView) programme.findViewById(R.id.item_live_remen_comingsoon_tv_time)).getText().toString());
        View replays = page.mPageAdapter.getView(4, null, list);
        assertEquals("Harbour Derby replay", ((TextView) replays.findViewById(R.id.item_live_remen_fantastic_tv_title)).getText().toString());
        assertEquals(View.INVISIBLE, replays.findViewById(R.id.item_live_remen_fantastic_layout_2).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void bookingAProgrammeKeepsItOnTheServerAndTheDevice() throws Exception {
        ActivityController<LiveSubTypeActivity> controller = openSports();
        LiveBaseTypeFragment page = page(controller);
        // the live parser names a sports programme's channel by the sports channel's name
        String channel = BaseApplication.getInstance().getString(R.string.channel_pe);
        int before = LiveContent.BOOKINGS.size();
        View programme = page.mPageAdapter.getView(2, null, page.mListView);
        programme.findViewById(R.id.rl_item_live_tv_book).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        for (int i = 0; i < 500 && !LiveBookApi.hasBook("Harbour Derby", channel, "letv_live_sports", "2026-12-15 19:30:00"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(before + 1, LiveContent.BOOKINGS.size());
        Map<String, String> booking = LiveContent.BOOKINGS.get(before);
        assertEquals("7001", booking.get("live_id"));
        assertTrue(LiveBookApi.hasBook("Harbour Derby", channel, "letv_live_sports", "2026-12-15 19:30:00"));
        // the server's bookings are shared by the tests of this run
        LiveContent.BOOKINGS.remove(booking);
        controller.pause().stop().destroy();
    }
}
