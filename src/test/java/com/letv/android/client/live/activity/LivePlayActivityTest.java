package com.letv.android.client.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.messagemodel.LiveConfig;
import com.letv.android.client.live.R;
import com.letv.android.client.live.view.LiveVideoView;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.constant.LiveRoomConstant;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Map;
import java.util.function.BooleanSupplier;

import launch.Finger;
import liveevent.ChannelChangeEvent;
import stubs.content.ContentServer;
import stubs.content.LiveContent;
import stubs.tv.CastTv;

/** The live play screen on Wi-Fi, opened by LiveConfig on the message bus: it plays a carousel channel, lists its programmes, then plays the channel picked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class LivePlayActivityTest {

    @Test
    public void playsTheChannelThenSwitchesChannel() throws Exception {
        ActivityController<LivePlayActivity> controller = openChannel("101", LiveRoomConstant.LIVE_INDEX_LUNBO);
        LivePlayActivity activity = controller.get();
        try {
            assertTrue(waitForPath(activity, "/live/media/lb_movie.m3u8"));
            TextView title = (TextView) activity.getPlayerView().findViewById(R.id.full_title);
            assertEquals("01  Movie Carousel : Night Train", title.getText().toString());

            // the programme list button opens the channel's programmes (the one playing and the next)
            activity.getPlayerView().findViewById(R.id.play_program_list).performClick();
            ViewGroup programs = (ViewGroup) activity.getPlayerView().findViewById(R.id.full_program_list_lt);
            assertEquals(View.VISIBLE, programs.getVisibility());
            assertEquals(2, ((RecyclerView) programs.getChildAt(0)).getAdapter().getItemCount());

            LiveBeanLeChannel next = new LiveBeanLeChannel();
            next.channelId = "102";
            RxBus.getInstance().send(new ChannelChangeEvent(next, true));
            assertTrue(waitForPath(activity, "/live/media/lb_series.m3u8"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** On a satellite channel the programme list books the programme to come: OK to the reminder, and the server and the row have it. */
    @Test
    public void theProgrammeListBooksTheNextProgramme() throws Exception {
        ActivityController<LivePlayActivity> controller = openChannel("201", LiveRoomConstant.LIVE_INDEX_WEISHI);
        LivePlayActivity activity = controller.get();
        try {
            assertTrue(waitForPath(activity, "/live/media/ws_east.m3u8"));
            activity.getPlayerView().findViewById(R.id.play_program_list).performClick();
            RecyclerView programs = (RecyclerView) ((ViewGroup) activity.getPlayerView().findViewById(R.id.full_program_list_lt)).getChildAt(0);
            programs.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            programs.layout(0, 0, 720, 1280);
            // the second row: Weather Report, after the news playing now
            View next = programs.getChildAt(1);
            int before = LiveContent.BOOKINGS.size();
            next.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TextView status = (TextView) next.findViewById(R.id.item_live_program_status);
            for (int i = 0; i < 500 && !activity.getString(R.string.live_program_status_booked).contentEquals(status.getText()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                programs.layout(0, 0, 720, 1280);
                status = (TextView) programs.getChildAt(1).findViewById(R.id.item_live_program_status);
            }
            assertEquals(activity.getString(R.string.live_program_status_booked), status.getText().toString());
            assertEquals(before + 1, LiveContent.BOOKINGS.size());
            Map<String, String> booking = LiveContent.BOOKINGS.get(before);
            // LiveBookManager sends the start to the minute
            assertEquals("2026-12-14 19:30", booking.get("play_time"));
            // the server's bookings are shared by the tests of this run
            LiveContent.BOOKINGS.remove(booking);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** In full screen the controls hide for the programme list (the shopping cart starts hidden), and no casting overlay lies over the player while nothing is cast. */
    @Test
    public void fullScreenHidesTheControlsForTheProgrammeListWithNoCastingOverlay() throws Exception {
        ActivityController<LivePlayActivity> controller = openChannel("201", LiveRoomConstant.LIVE_INDEX_WEISHI);
        LivePlayActivity activity = controller.get();
        try {
            assertTrue(waitForPath(activity, "/live/media/ws_east.m3u8"));
            assertFalse(activity.getPlayerView().findViewById(R.id.dlna_playing_root).isShown());
            activity.getPlayerView().findViewById(R.id.play_half).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            activity.getPlayerView().findViewById(R.id.play_program_list).performClick();
            assertEquals(View.VISIBLE, activity.getPlayerView().findViewById(R.id.full_program_list_lt).getVisibility());
            assertEquals(View.GONE, activity.getPlayerView().findViewById(R.id.live_full_controller_cart).getVisibility());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** Cast from the full screen's more panel: the cast layer covers the player with the TV's name, and its 退出 stops the TV and the phone plays on. */
    @Test
    public void theCastLayerShowsTheTvAndItsExitStopsTheCast() throws Exception {
        CastTv tv = new CastTv("tv-live", "Bedroom TV", 3600).switchOn();
        ActivityController<LivePlayActivity> controller = openChannel("201", LiveRoomConstant.LIVE_INDEX_WEISHI);
        LivePlayActivity activity = controller.get();
        try {
            assertTrue(waitForPath(activity, "/live/media/ws_east.m3u8"));
            View player = activity.getPlayerView();
            Finger.tap(player.findViewById(R.id.play_half));
            Finger.tap(player.findViewById(R.id.play_more));
            Finger.tap(player.findViewById(R.id.live_more_push));
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ((ListView) ShadowDialog.getLatestDialog()
                    .findViewById(com.letv.android.client.dlna.R.id.devices_list)).getChildCount() > 0);
            Finger.tap(((ListView) ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.dlna.R.id.devices_list)).getChildAt(0));
            View layer = player.findViewById(R.id.dlna_playing_root);
            waitFor(layer::isShown);
            assertEquals(CastTv.State.PLAYING, tv.getState());
            assertTrue(tv.getUrl(), tv.getUrl().endsWith("/live/media/ws_east.m3u8"));
            assertEquals("Bedroom TV", ((TextView) layer.findViewById(R.id.dlna_playing_title)).getText().toString());
            LiveVideoView video = find(player);
            assertFalse(video.isPlaying());
            Finger.tap(layer.findViewById(R.id.dlna_hp_close));
            waitFor(() -> tv.getState() == CastTv.State.STOPPED && video.isPlaying());
            assertEquals(CastTv.State.STOPPED, tv.getState());
            assertFalse(layer.isShown());
            assertTrue(video.isPlaying());
        } finally {
            tv.switchOff();
            controller.pause().stop().destroy();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The live play screen on Wi-Fi, opened by LiveConfig on the message bus on the channel of the page's type. */
    private static ActivityController<LivePlayActivity> openChannel(String channelId, int pageIndex) throws Exception {
        ContentServer.start();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LeMessageManager.getInstance().dispatchMessage(home,
                new LeMessage(1, new LiveConfig(home).launchLunboWeishi(channelId, pageIndex)));
        return Robolectric.buildActivity(LivePlayActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** True once the player's video plays an address that ends so (five seconds at most). */
    public static boolean waitForPath(LivePlayActivity activity, String end) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            LiveVideoView video = find(activity.getPlayerView());
            String path = video == null ? null : shadowOf(video).getVideoPath();
            if (path != null && path.endsWith(end)) {
                return true;
            }
        }
        return false;
    }

    private static LiveVideoView find(View view) {
        if (view instanceof LiveVideoView) {
            return (LiveVideoView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LiveVideoView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
