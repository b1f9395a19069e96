package com.letv.android.client.live.fragment.half;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.album.half.AlbumHalfFragmentTest;
import com.letv.android.client.commonlib.config.LiveSubActivityConfig;
import com.letv.android.client.commonlib.messagemodel.LiveConfig;
import com.letv.android.client.live.R;
import com.letv.android.client.live.activity.LivePlayActivity;
import com.letv.android.client.live.activity.LivePlayActivityTest;
import com.letv.core.bean.ChatEntity;
import com.letv.android.client.live.activity.LiveSubTypeActivity;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.constant.LiveRoomConstant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.RxBus;
import com.letv.loginsdk.activity.login.LetvLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Map;

import launch.Finger;
import liveevent.ChannelChangeEvent;
import stubs.content.ContentServer;
import stubs.content.LiveContent;
import stubs.tv.CastTv;

/** The live play screen's half-screen tabs (LivePlayPagerAdapter), opened by LiveConfig: their pages switch and show what the content stand-in serves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class LivePlayLowerFragmentTest {

    @Test
    public void carouselTabsShowTheLivesPlayingThenTheChannels() throws Exception {
        ActivityController<LivePlayActivity> controller = open(new LiveConfig(home()).launchLunboWeishi("101", LiveRoomConstant.LIVE_INDEX_LUNBO));
        try {
            LivePlayActivity activity = controller.get();
            ViewGroup tabs = activity.findViewById(R.id.live_indicator);
            assertEquals(activity.getString(R.string.half_playing_live_title), ((TextView) tabs.getChildAt(0)).getText().toString());
            assertEquals(activity.getString(R.string.live_half_tab_channel), ((TextView) tabs.getChildAt(1)).getText().toString());
            RecyclerView playing = waitForRows(activity, R.id.playing_listview, 2);
            View first = playing.getChildAt(0);
            assertEquals("Harbour Jazz Night", ((TextView) first.findViewById(R.id.title)).getText().toString());

            tabs.getChildAt(1).performClick();
            assertEquals(1, ((ViewPager) activity.findViewById(R.id.live_viewpager)).getCurrentItem());
            ListView channels = waitForChannels(activity);
            assertEquals(2, channels.getCount() - channels.getFooterViewsCount());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** A programme tapped in the carousel's "Live now" tab plays in the player: its stream, from its play data. */
    @Test
    public void aLiveNowRowPlaysItsProgramme() throws Exception {
        ActivityController<LivePlayActivity> controller = open(new LiveConfig(home()).launchLunboWeishi("101", LiveRoomConstant.LIVE_INDEX_LUNBO));
        try {
            LivePlayActivity activity = controller.get();
            assertTrue(LivePlayActivityTest.waitForPath(activity, "/live/media/lb_movie.m3u8"));
            // Harbour Jazz Night
            waitForRows(activity, R.id.playing_listview, 2).getChildAt(0).performClick();
            assertTrue(LivePlayActivityTest.waitForPath(activity, "/live/media/live_jazz.m3u8"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** A programme played from a satellite channel's "Live now" tab gets a programme's tabs: a barrage typed in the player reaches its room. */
    @Test
    public void aProgrammePlayedFromLiveNowGetsItsChatWhereTheBarrageGoes() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putString("userId", "2001001").putString("sso_tk", "tk2001").commit();
        ActivityController<LivePlayActivity> controller = open(new LiveConfig(home()).launchLunboWeishi("201", LiveRoomConstant.LIVE_INDEX_WEISHI));
        Map<String, String> sent = null;
        try {
            LivePlayActivity activity = controller.get();
            // Harbour Jazz Night, with a barrage
            waitForRows(activity, R.id.playing_listview, 2).getChildAt(0).performClick();
            assertTrue(LivePlayActivityTest.waitForPath(activity, "/live/media/live_jazz.m3u8"));
            assertEquals(activity.getString(R.string.live_half_tab_chat), ((TextView) ((ViewGroup) activity.findViewById(R.id.live_indicator)).getChildAt(0)).getText().toString());
            activity.getPlayerView().findViewById(R.id.play_barrage).performClick();
            activity.getPlayerView().findViewById(R.id.barrage_input_btn_id).performClick();
            ((EditText) activity.findViewById(R.id.barrage_input_edit)).setText("Swing on");
            activity.findViewById(R.id.barrage_input_send).performClick();
            for (int i = 0; i < 500 && sent == null; i++) {
                idle();
                for (Map<String, String> chat : LiveContent.CHATS) {
                    sent = "room7201".equals(chat.get("roomId")) && "Swing on".equals(chat.get("message")) ? chat : sent;
                }
            }
            assertNotNull(sent);
        } finally {
            LiveContent.CHATS.remove(sent);
            controller.pause().stop().destroy();
        }
    }

    /** A programme's lives playing (its second tab) play another programme live now: Winter Cup Finals, its stream. */
    @Test
    public void aProgrammesLivesPlayingPlayAnotherProgramme() throws Exception {
        ActivityController<LivePlayActivity> controller = open(new LiveConfig(home()).launchLive("7201"));
        try {
            LivePlayActivity activity = controller.get();
            ((ViewGroup) activity.findViewById(R.id.live_indicator)).getChildAt(1).performClick();
            // Winter Cup Finals
            waitForRows(activity, R.id.playing_listview, 2).getChildAt(1).performClick();
            assertTrue(LivePlayActivityTest.waitForPath(activity, "/live/media/live_cup.m3u8"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void programmeTabsShowItsChatThenTheLivesPlaying() throws Exception {
        ActivityController<LivePlayActivity> controller = open(new LiveConfig(home()).launchLive("7001"));
        try {
            LivePlayActivity activity = controller.get();
            ViewGroup tabs = activity.findViewById(R.id.live_indicator);
            assertEquals(activity.getString(R.string.live_half_tab_chat), ((TextView) tabs.getChildAt(0)).getText().toString());
            ListView chat = null;
            for (int i = 0; i < 500 && (chat == null || chat.getCount() < 2); i++) {
                idle();
                chat = activity.findViewById(R.id.fragment_chat_list);
            }
            assertEquals(2, chat.getCount());

            tabs.getChildAt(1).performClick();
            assertEquals(2, waitForRows(activity, R.id.playing_listview, 2).getAdapter().getItemCount());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** A signed-out user sees the programme chat's own hint; a tap on it asks him to sign in (1904) first, as the not-started page's chat does. */
    @Test
    public void theChatInputAsksASignedOutUserToSignIn() throws Exception {
        ActivityController<LivePlayActivity> controller = open(new LiveConfig(home()).launchLive("7001"));
        try {
            LivePlayActivity activity = controller.get();
            TextView input = activity.findViewById(R.id.chat_et);
            assertEquals(activity.getString(R.string.live_chat_input_hint), input.getHint().toString());
            input.performClick();
            idle();
            assertEquals(LetvLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertNull(activity.findViewById(R.id.live_chat_send_input));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** The chat lists its room oldest first, as new lines come at its end; Winter Cup Finals, played from More, has no room: the chat is left, with no line and no input. */
    @Test
    public void theChatListsOldestFirstAndIsLeftForAProgrammeWithoutRoom() throws Exception {
        ActivityController<LivePlayActivity> controller = open(new LiveConfig(home()).launchLive("7001"));
        try {
            LivePlayActivity activity = controller.get();
            ListView chat = waitForChat(activity);
            assertEquals("Kick-off at half past seven", ((ChatEntity) chat.getItemAtPosition(0)).message);
            ((ViewGroup) activity.findViewById(R.id.live_indicator)).getChildAt(1).performClick();
            waitForRows(activity, R.id.playing_listview, 2).getChildAt(1).performClick();
            assertTrue(LivePlayActivityTest.waitForPath(activity, "/live/media/live_cup.m3u8"));
            idle();
            assertEquals(0, chat.getCount());
            assertEquals(View.GONE, activity.findViewById(R.id.chat_et).getVisibility());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** An error on the bus (more events at once than the main thread takes) does not end the chat: a line typed after it goes to the room. */
    @Test
    public void theChatSendsALineAfterABusError() throws Exception {
        AlbumHalfFragmentTest.signInWithMobile();
        ActivityController<LivePlayActivity> controller = open(new LiveConfig(home()).launchLive("7001"));
        Map<String, String> sent = null;
        try {
            LivePlayActivity activity = controller.get();
            // the page has joined the programme's room (its lines show) before the bus fails
            waitForChat(activity);
            for (int i = 0; i < 1000; i++) {
                RxBus.getInstance().send(i);
            }
            idle();
            activity.findViewById(R.id.chat_et).performClick();
            EditText box = null;
            for (int i = 0; i < 500 && (box == null || !box.isShown()); i++) {
                idle();
                box = activity.findViewById(R.id.live_chat_send_input);
            }
            box.setText("Who scores first?");
            activity.findViewById(R.id.live_chat_send_button).performClick();
            for (int i = 0; i < 500 && sent == null; i++) {
                idle();
                for (Map<String, String> line : LiveContent.CHATS) {
                    sent = "room7001".equals(line.get("roomId")) && "Who scores first?".equals(line.get("message")) ? line : sent;
                }
            }
            assertNotNull(sent);
        } finally {
            LiveContent.CHATS.remove(sent);
            controller.pause().stop().destroy();
        }
    }

    /** The "Live now" rows show how many watch each programme (its online number). */
    @Test
    public void liveNowRowsShowTheirViewers() throws Exception {
        ActivityController<LivePlayActivity> controller = open(new LiveConfig(home()).launchLunboWeishi("101", LiveRoomConstant.LIVE_INDEX_LUNBO));
        try {
            LivePlayActivity activity = controller.get();
            // Harbour Jazz Night
            TextView count = waitForRows(activity, R.id.playing_listview, 2).getChildAt(0).findViewById(R.id.count);
            assertEquals(activity.getString(R.string.player_count, "3400"), count.getText().toString());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** The full-screen Channels panel of a programme played from a satellite channel's "Live now" lists the channels; a pick plays one with its tabs, whose "Live now" plays the programme again. */
    @Test
    public void theChannelsPanelLeadsFromAProgrammeBackToAChannel() throws Exception {
        ActivityController<LivePlayActivity> controller = open(new LiveConfig(home()).launchLunboWeishi("201", LiveRoomConstant.LIVE_INDEX_WEISHI));
        try {
            LivePlayActivity activity = controller.get();
            waitForChannels(activity);
            // Harbour Jazz Night
            waitForRows(activity, R.id.playing_listview, 2).getChildAt(0).performClick();
            assertTrue(LivePlayActivityTest.waitForPath(activity, "/live/media/live_jazz.m3u8"));
            openChannelsPanel(activity);
            // the carousel channels, which the channel list flow loads and keeps, then the satellite ones
            ListView panel = waitForPanel(activity, 4);
            // North Satellite
            panel.performItemClick(null, 3, 3);
            assertTrue(LivePlayActivityTest.waitForPath(activity, "/live/media/ws_north.m3u8"));
            assertEquals(2, openChannelsPanel(activity).getCount());
            assertEquals(activity.getString(R.string.half_playing_live_title),
                    ((TextView) ((ViewGroup) activity.findViewById(R.id.live_indicator)).getChildAt(0)).getText().toString());
            waitForRows(activity, R.id.playing_listview, 2).getChildAt(0).performClick();
            assertTrue(LivePlayActivityTest.waitForPath(activity, "/live/media/live_jazz.m3u8"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /**
     * A programme opened as its home tile opens it (Harbour Jazz Night): in full screen its 频道 panel lists the carousel and satellite
     * channels, which the channel list flow loads and keeps; a channel tapped there plays with its tabs, whose 频道 tab, back in half
     * screen, lists the satellite channels with their programmes, the one playing marked, whichever of the list and the player's
     * channel comes first.
     */
    @Test
    public void theChannelsPanelOfAProgrammeFromItsTileListsTheChannels() throws Exception {
        ActivityController<LivePlayActivity> controller = open(new LiveConfig(home()).homeLaunchLive("7201"));
        try {
            LivePlayActivity activity = controller.get();
            assertTrue(LivePlayActivityTest.waitForPath(activity, "/live/media/live_jazz.m3u8"));
            Finger.tap(activity.getPlayerView().findViewById(R.id.play_half));
            Finger.tap(activity.getPlayerView().findViewById(R.id.play_select_channel));
            TextView east = (TextView) waitForPanel(activity, 4).getChildAt(2);
            assertEquals("East Satellite", east.getText().toString());
            Finger.tap(east);
            // a list row is clicked when its pressed state ends
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
            assertTrue(LivePlayActivityTest.waitForPath(activity, "/live/media/ws_east.m3u8"));
            ViewGroup tabs = activity.findViewById(R.id.live_indicator);
            assertEquals(activity.getString(R.string.half_playing_live_title), ((TextView) tabs.getChildAt(0)).getText().toString());

            Finger.tap(activity.getPlayerView().findViewById(R.id.play_half));
            Finger.tap(tabs.getChildAt(1));
            ListView channels = waitForChannels(activity);
            for (int i = 0; i < 500 && !"Evening News".contentEquals(((TextView) channels.getChildAt(0).findViewById(R.id.itemDescPlayNameTitle)).getText()); i++) {
                idle();
            }
            assertEquals("21\tEast Satellite", ((TextView) channels.getChildAt(0).findViewById(R.id.itemTitle)).getText().toString());
            assertEquals("Evening News", ((TextView) channels.getChildAt(0).findViewById(R.id.itemDescPlayNameTitle)).getText().toString());
            // the one playing in red
            assertEquals(activity.getResources().getColor(R.color.letv_color_ef534e), ((TextView) channels.getChildAt(0).findViewById(R.id.itemTitle)).getCurrentTextColor());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** A programme opened as its home tile opens it, cast from full screen (More, 投屏, a TV): the TV plays the stream the player plays (task 1619); after a switch to Winter Cup Finals (the lower part's More page) a cast plays that one's. */
    @Test
    public void theTvPlaysTheStreamThePlayerPlays() throws Exception {
        CastTv tv = new CastTv("tv-54", "Living Room TV", 3600).switchOn();
        ActivityController<LivePlayActivity> controller = open(new LiveConfig(home()).homeLaunchLive("7201"));
        try {
            LivePlayActivity activity = controller.get();
            assertTrue(LivePlayActivityTest.waitForPath(activity, "/live/media/live_jazz.m3u8"));
            castTo(activity, tv, "/live/media/live_jazz.m3u8");
            // a swipe to the lower part's second page
            Finger.drag(activity.findViewById(R.id.live_viewpager), -480, 0);
            Finger.tap(waitForRows(activity, R.id.playing_listview, 2).getChildAt(1));
            assertTrue(LivePlayActivityTest.waitForPath(activity, "/live/media/live_cup.m3u8"));
            castTo(activity, tv, "/live/media/live_cup.m3u8");
        } finally {
            tv.switchOff();
            controller.pause().stop().destroy();
        }
    }

    /** Full screen, More, 投屏, then the TV in the device list: the TV plays an address that ends so. */
    private static void castTo(LivePlayActivity activity, CastTv tv, String stream) {
        Finger.tap(activity.getPlayerView().findViewById(R.id.play_half));
        Finger.tap(activity.getPlayerView().findViewById(R.id.play_more));
        Finger.tap(activity.getPlayerView().findViewById(R.id.live_more_push));
        ListView devices = null;
        for (int i = 0; i < 500 && (devices == null || devices.getChildCount() == 0); i++) {
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            devices = dialog != null && dialog.isShowing() ? (ListView) dialog.findViewById(com.letv.android.client.dlna.R.id.devices_list) : null;
        }
        Finger.tap(devices.getChildAt(0));
        for (int i = 0; i < 500 && (tv.getUrl() == null || !tv.getUrl().endsWith(stream)); i++) {
            idle();
        }
        assertTrue(tv.commands.toString(), tv.getUrl() != null && tv.getUrl().endsWith(stream));
    }

    /** A channel picked while a programme plays gets a channel's tabs, though the satellite page's player tells the bus of its own channel meanwhile. */
    @Test
    public void aChannelAfterAProgrammeGetsItsTabsWhateverAnotherPlayerPlays() throws Exception {
        Activity home = home();
        ActivityController<LivePlayActivity> controller = open(new LiveConfig(home).launchLive("7201"));
        LeMessageManager.getInstance().dispatchMessage(home, new LeMessage(1, new LiveSubActivityConfig(home).launchLiveSubActivityForWeishi("201")));
        ActivityController<LiveSubTypeActivity> satellite = Robolectric.buildActivity(LiveSubTypeActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        try {
            LivePlayActivity activity = controller.get();
            TextView title = satellite.get().findViewById(R.id.tv_live_lunbo_program_title);
            for (int i = 0; i < 500 && title.getText().length() == 0; i++) {
                idle();
            }
            assertEquals("East Satellite : Evening News", title.getText().toString());
            LiveBeanLeChannel north = new LiveBeanLeChannel();
            north.channelId = "202";
            RxBus.getInstance().send(new ChannelChangeEvent(north, true));
            assertTrue(LivePlayActivityTest.waitForPath(activity, "/live/media/ws_north.m3u8"));
            assertEquals(activity.getString(R.string.half_playing_live_title),
                    ((TextView) ((ViewGroup) activity.findViewById(R.id.live_indicator)).getChildAt(0)).getText().toString());
        } finally {
            satellite.pause().stop().destroy();
            controller.pause().stop().destroy();
        }
    }

    private static Activity home() throws Exception {
        ContentServer.start();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static ActivityController<LivePlayActivity> open(LiveConfig config) {
        Activity home = (Activity) config.getContext();
        LeMessageManager.getInstance().dispatchMessage(home, new LeMessage(1, config));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        ActivityController<LivePlayActivity> controller = Robolectric.buildActivity(LivePlayActivity.class, started).setup();
        idle();
        return controller;
    }

    /** The list of that id on the page shown, once it has the rows. */
    /** The chat's list once it shows the room's two lines. */
    private static ListView waitForChat(Activity activity) throws InterruptedException {
        ListView chat = activity.findViewById(R.id.fragment_chat_list);
        for (int i = 0; i < 500 && chat.getCount() < 2; i++) {
            idle();
        }
        return chat;
    }

    private static RecyclerView waitForRows(Activity activity, int id, int rows) throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.live_viewpager);
        RecyclerView list = null;
        for (int i = 0; i < 500 && (list == null || list.getChildCount() < rows); i++) {
            idle();
            Thread.sleep(10);
            list = find(pager, id);
        }
        assertNotNull(list);
        assertEquals(rows, list.getChildCount());
        return list;
    }

    /** The full-screen player's Channels panel, opened: its list. */
    private static ListView openChannelsPanel(LivePlayActivity activity) {
        activity.getPlayerView().findViewById(R.id.play_select_channel).performClick();
        return (ListView) ((ViewGroup) activity.getPlayerView().findViewById(R.id.channelListFloatView)).getChildAt(0);
    }

    /** The full-screen player's Channels panel's list, once it shows that many rows. */
    private static ListView waitForPanel(LivePlayActivity activity, int rows) {
        ViewGroup panel = (ViewGroup) activity.getPlayerView().findViewById(R.id.channelListFloatView);
        for (int i = 0; i < 500 && ((ViewGroup) panel.getChildAt(0)).getChildCount() < rows; i++) {
            idle();
        }
        assertEquals(rows, ((ViewGroup) panel.getChildAt(0)).getChildCount());
        return (ListView) panel.getChildAt(0);
    }

    /** The channels tab's list, once it has its rows (the channel list is then kept on the device too). */
    private static ListView waitForChannels(Activity activity) {
        ListView channels = null;
        for (int i = 0; i < 500 && (channels == null || channels.getCount() <= channels.getFooterViewsCount()); i++) {
            idle();
            channels = activity.findViewById(R.id.livechannel_epg_list);
        }
        return channels;
    }

    private static RecyclerView find(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
