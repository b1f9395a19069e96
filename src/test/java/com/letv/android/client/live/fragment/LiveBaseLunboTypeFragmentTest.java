package com.letv.android.client.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.config.LiveSubActivityConfig;
import com.letv.android.client.live.activity.LiveSubTypeActivity;
import com.letv.android.client.live.R;
import com.letv.core.BaseApplication;
import com.letv.core.constant.LiveRoomConstant;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.content.ContentServer;
import stubs.content.LiveContent;

/**
 * The satellite channels page: the channels the server lists, each with its programme now and next,
 * and the first channel playing in the page's player, its name and programme in the title bar; a tapped
 * channel plays in that player; the page's config opens it on its own screen on the channel given; without a network the page shows the network error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class LiveBaseLunboTypeFragmentTest {

    /** Opens the satellite page in an activity, the network as given (null: none). */
    private static LiveBaseLunboTypeFragment open(NetworkInfo network) throws Exception {
        ContentServer.start();
        ConnectivityManager connectivity = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        LiveBaseLunboTypeFragment fragment = new LiveBaseLunboTypeFragment();
        Bundle args = new Bundle();
        args.putInt("pageIndex", LiveRoomConstant.LIVE_INDEX_WEISHI);
        fragment.setArguments(args);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static NetworkInfo wifi() {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
    }

    /** Waits until the title bar reads the text. */
    private static void awaitTitle(LiveBaseLunboTypeFragment fragment, String text) throws InterruptedException {
        for (int i = 0; i < 500 && !text.equals(fragment.titleView.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void listsTheSatelliteChannelsAndPlaysTheFirst() throws Exception {
        LiveBaseLunboTypeFragment fragment = open(wifi());
        ListView list = fragment.listView;
        TextView title = fragment.titleView;
        String programme = "";
        for (int i = 0; i < 500 && !("Evening News".equals(programme) && title.getText().length() > 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            if (fragment.adapter.getCount() > 0) {
                View row = fragment.adapter.getView(0, null, list);
                programme = ((TextView) row.findViewById(R.id.live_lunbo_channel_program)).getText().toString();
            }
        }
        assertEquals(2, fragment.adapter.getCount());
        View row = fragment.adapter.getView(0, null, list);
        assertEquals("East Satellite", ((TextView) row.findViewById(R.id.live_lunbo_channel_name)).getText().toString());
        assertEquals("Evening News", programme);
        assertEquals("19:30 Weather Report", ((TextView) row.findViewById(R.id.live_lunbo_channel_next)).getText().toString());
        assertEquals("East Satellite : Evening News", title.getText().toString());
        fragment.finish();
    }

    @Test
    public void aTappedChannelPlaysInThePagesPlayer() throws Exception {
        LiveBaseLunboTypeFragment fragment = open(wifi());
        awaitTitle(fragment, "East Satellite : Evening News");
        assertEquals("East Satellite : Evening News", fragment.titleView.getText().toString());
        fragment.adapter.getView(1, null, fragment.listView).performClick();
        awaitTitle(fragment, "North Satellite : Mountain Diaries");
        assertEquals("North Satellite : Mountain Diaries", fragment.titleView.getText().toString());
        assertEquals("202", fragment.playingChannel.channelId);
        fragment.finish();
    }

    @Test
    public void theConfigOpensTheSatellitePageOnItsChannel() throws Exception {
        ContentServer.start();
        BaseApplication app = BaseApplication.getInstance();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(wifi());
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LiveSubActivityConfig(app).launchLiveSubActivityForWeishi("202")));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LiveSubTypeActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<LiveSubTypeActivity> controller = Robolectric.buildActivity(LiveSubTypeActivity.class, started).setup();
        LiveBaseLunboTypeFragment fragment = (LiveBaseLunboTypeFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.live_sub_type_container);
        awaitTitle(fragment, "North Satellite : Mountain Diaries");
        assertEquals("North Satellite : Mountain Diaries", fragment.titleView.getText().toString());
        assertEquals("202", fragment.adapter.currentChannel.channelId);
        controller.pause().stop().destroy();
    }

    /** The programme list (currentPlayBill) lists the channel's programmes; the one to come is booked through the reminder's OK. */
    @Test
    public void theProgrammeListBooksTheProgrammeToCome() throws Exception {
        ContentServer.start();
        BaseApplication app = BaseApplication.getInstance();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi());
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LiveSubActivityConfig(app).launchLiveSubActivityForWeishi("201")));
        ActivityController<LiveSubTypeActivity> controller = Robolectric.buildActivity(LiveSubTypeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        LiveBaseLunboTypeFragment fragment = (LiveBaseLunboTypeFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.live_sub_type_container);
        awaitTitle(fragment, "East Satellite : Evening News");
        fragment.getView().findViewById(R.id.iv_live_lunbo_programlist).performClick();
        ListView programs = (ListView) shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_live_lunbo_program_list);
        for (int i = 0; i < 500 && (programs.getAdapter() == null || programs.getAdapter().getCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, programs.getAdapter().getCount());
        int before = LiveContent.BOOKINGS.size();
        View next = programs.getAdapter().getView(1, null, programs);
        // the programme to come offers its booking in the list's language
        assertEquals("\u9884\u7ea6", ((TextView) next.findViewById(R.id.operate_btn)).getText().toString());
        next.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 500 && LiveContent.BOOKINGS.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(before + 1, LiveContent.BOOKINGS.size());
        // the server's bookings are shared by the tests of this run
        LiveContent.BOOKINGS.remove(before);
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutANetworkThePageShowsTheNetworkError() throws Exception {
        LiveBaseLunboTypeFragment fragment = open(null);
        String noNet = fragment.getString(R.string.public_loading_no_net);
        TextView error = null;
        for (int i = 0; i < 500 && error == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            error = shownText((ViewGroup) fragment.getView(), noNet);
        }
        assertNotNull(error);
        assertEquals(0, fragment.adapter.getCount());
        fragment.finish();
    }

    private static TextView shownText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE
                    && text.equals(((TextView) child).getText().toString())) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView found = shownText((ViewGroup) child, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
