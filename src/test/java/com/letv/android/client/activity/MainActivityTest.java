package com.letv.android.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static launch.Finger.findText;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.commonlib.config.LiveSubActivityConfig;
import com.letv.android.client.live.activity.LivePlayActivity;
import com.letv.android.client.live.activity.LiveSubTypeActivity;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;
import com.letv.android.home.R;
import com.letv.android.home.fragment.FirstPageFragment;
import com.letv.android.home.fragment.HomeFragment;
import com.letv.android.home.view.HomePullToRefreshListView;
import com.letv.core.bean.HomeBlock;
import com.letv.core.constant.LiveRoomConstant;

import launch.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class MainActivityTest {
    /** The first album of the film channel: the home page's first focus item and a card of its block. */
    private static final String FIRST_ALBUM = "\u8fdc\u5c71";

    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The launcher opens on the home tab (task 215's HomeFragment), whose first page shows what the content stand-in serves. */
    @Test
    public void opensOnTheHomePageWithTheServedItems() throws Exception {
        MainActivity activity = openHome();
        assertSame(activity, MainActivity.getInstance());
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(MainTab.HOME.name());
        assertTrue(String.valueOf(home), home instanceof HomeFragment);

        String tree = Screen.tree(activity.getWindow().getDecorView());
        // the home tab's channels (the home page's own first), the focus items of the three channels
        assertTrue(tree, tree.contains("\"\u7cbe\u9009\" shown"));
        assertTrue(tree, tree.contains("\"" + FIRST_ALBUM + "\" shown"));
        assertTrue(tree, tree.contains("\"\u957f\u8857\" shown"));
        assertEquals("\u7535\u5f71", ((HomeBlock) homeList(activity).getExpandableListAdapter().getGroup(0)).blockname);
    }

    /** Back on the home page asks first (the exit retain dialog): staying keeps the app, exit leaves it. */
    @Test
    public void backAsksBeforeLeaving() throws Exception {
        MainActivity activity = openHome();
        activity.onBackPressed();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof com.letv.android.client.view.ExitRetainDialog && dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.findViewById(com.letv.android.client.pad.R.id.exit_retain_dialog_rightbutton).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(com.letv.android.client.pad.R.id.exit_retain_dialog_leftbutton).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Pulling the home page down loads it again from the server: the list gets the new answer's blocks. */
    @Test
    public void pullingReloadsTheHomePage() throws Exception {
        MainActivity activity = openHome();
        HomePullToRefreshListView list = homeList(activity);
        Object before = list.getExpandableListAdapter().getGroup(0);

        list.setRefreshing();
        assertTrue(list.isRefreshing());
        for (int i = 0; i < 200 && list.isRefreshing(); i++) {
            idle();
        }
        Object after = list.getExpandableListAdapter().getGroup(0);
        assertTrue(!list.isRefreshing());
        assertNotSame(before, after);
        assertEquals(((HomeBlock) before).blockname, ((HomeBlock) after).blockname);
    }

    /** A tap on a focus item opens its album's play page through AlbumPlayActivityConfig. */
    @Test
    public void openingAFocusItemGoesToItsAlbumPage() throws Exception {
        MainActivity activity = openHome();
        View title = findText(activity.getWindow().getDecorView(), FIRST_ALBUM);
        assertNotNull(title);
        View item = (View) title.getParent().getParent();
        item.findViewById(R.id.channel_top_gallery_item_picture).performClick();
        idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AlbumPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(10001L, started.getLongExtra("aid", 0));
    }

    /** At start the float balls of all pages are fetched (task 500): the home's own (position 1) shows over it. */
    @Test
    public void showsTheHomeFloatBall() throws Exception {
        MainActivity activity = openHome();
        String ball = "\"\u770b\u7247\u6709\u793c\" shown";
        String tree = Screen.tree(activity.getWindow().getDecorView());
        for (int i = 0; i < 100 && !tree.contains(ball); i++) {
            idle();
            tree = Screen.tree(activity.getWindow().getDecorView());
        }
        assertTrue(tree, tree.contains(ball));
    }

    /** The home page's live block shows the live list; a satellite channel's tile opens the satellite page on that channel. */
    @Test
    public void theLiveBlocksChannelOpensTheChannelList() throws Exception {
        // the tile's title is the channel's name (ws_east: East Satellite, 201)
        Intent started = tapLiveTile(openHome(), "East Satellite");
        assertEquals(LiveSubTypeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(LiveRoomConstant.LIVE_INDEX_WEISHI, started.getIntExtra(LiveSubActivityConfig.INTENT_KEY_PAGEINDEX, 0));
        assertEquals("201", started.getStringExtra(LiveSubActivityConfig.CHANNEL_ID));
    }

    /** A carousel channel's tile of the live block, titled with its name (lb_movie: Movie Carousel, 101), opens the carousel page. */
    @Test
    public void theLiveBlocksCarouselOpensTheCarouselPage() throws Exception {
        Intent started = tapLiveTile(openHome(), "Movie Carousel");
        assertEquals(LiveSubTypeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(LiveRoomConstant.LIVE_INDEX_LUNBO, started.getIntExtra(LiveSubActivityConfig.INTENT_KEY_PAGEINDEX, 0));
    }

    /** A programme on the air among the live block's tiles (Harbour Jazz Night, with a barrage) opens its own page. */
    @Test
    public void theLiveBlocksProgrammeOnTheAirOpensItsPage() throws Exception {
        Intent started = tapLiveTile(openHome(), "Harbour Jazz Night");
        assertEquals(LivePlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("7201", started.getStringExtra("liveid"));
    }

    /** The live block's header heads it, over the tiles; a tile shows its picture with the label on it and its title whole under it. */
    @Test
    public void theLiveBlocksHeaderHeadsItsTilesWhichShowTheirTitlesWhole() throws Exception {
        MainActivity activity = openHome();
        View title = liveTileTitle(activity, "Harbour Derby");
        View tile = (View) title.getParent();
        View picture = tile.findViewById(R.id.layout_icon_content);
        assertTrue(picture.getHeight() > 0);
        assertTrue(title.getTop() >= picture.getBottom() && title.getBottom() <= tile.getHeight());
        assertEquals(picture, tile.findViewById(R.id.lable).getParent());
        View block = (View) tile.getParent().getParent();
        int[] header = new int[2];
        int[] line = new int[2];
        block.findViewById(R.id.group_item_frame).getLocationInWindow(header);
        ((View) tile.getParent()).getLocationInWindow(line);
        assertTrue(header[1] + block.findViewById(R.id.group_item_frame).getHeight() <= line[1]);
    }

    /** Scrolls the home page down to its live block and taps the tile whose title is the text: the screen it starts. */
    private static Intent tapLiveTile(MainActivity activity, String text) throws Exception {
        View tile = liveTileTitle(activity, text);
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    /** Scrolls the home page down to its live block: the title of the tile whose title is the text. */
    private static View liveTileTitle(MainActivity activity, String text) throws Exception {
        ExpandableListView list = homeList(activity).getRefreshableView();
        int live = -1;
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            live = ((HomeBlock) list.getExpandableListAdapter().getGroup(i)).contentType == 14 ? i : live;
        }
        assertTrue(live >= 0);
        View title = null;
        for (int i = 0; i < 200 && title == null; i++) {
            list.setSelectedGroup(live);
            idle();
            title = findText(activity.getWindow().getDecorView(), text);
        }
        assertNotNull(title);
        return title;
    }

    private MainActivity openHome() throws Exception {
        ContentServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        String tree = "";
        // the focus items and the blocks may come in apart (a second start finds the focus already loaded)
        for (int i = 0; i < 300 && !(tree.contains("\"" + FIRST_ALBUM + "\" shown") && hasBlocks(activity)); i++) {
            idle();
            tree = Screen.tree(activity.getWindow().getDecorView());
        }
        return activity;
    }

    private static boolean hasBlocks(MainActivity activity) {
        try {
            return homeList(activity).getExpandableListAdapter().getGroupCount() > 0;
        } catch (AssertionError | RuntimeException e) {
            return false;
        }
    }

    private static HomePullToRefreshListView homeList(MainActivity activity) {
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(MainTab.HOME.name());
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof FirstPageFragment) {
                return (HomePullToRefreshListView) page.getView().findViewById(R.id.pull_list);
            }
        }
        throw new AssertionError("no home page in " + home.getChildFragmentManager().getFragments());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
