package com.letv.android.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static launch.Finger.findText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.config.ChannelDetailItemActivityConfig;
import com.letv.core.bean.ChannelListBean;

import launch.Finger;
import launch.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/** A channel's page (ChannelDetailItemActivityConfig): its cards from the content stand-in, and as a filter list its albums narrowed by a filter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class ChannelDetailItemActivityTest {
    private ActivityController<ChannelDetailItemActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The film channel's page lists its served albums, each card with its name and subtitle. */
    @Test
    public void showsTheChannelsCardsWithTheirTexts() throws Exception {
        Activity activity = open(false);
        String tree = waitFor(activity, "\"\u6d77\u6e2f\u591c\u8bdd\" shown");
        assertTrue(tree, tree.contains("\"\u8fdc\u5c71\" shown"));
        assertTrue(tree, tree.contains("\"\u4e00\u90e8\u5173\u4e8e\u5c71\u6751\u7684\u7535\u5f71\" shown"));
        assertTrue(tree, tree.contains("\"\u6674\u7a7a\" shown"));
    }

    /**
     * As the filter list it shows the channel's albums under the served filters, pinned over the list; a finger on
     * a year (2020) and on 确定 narrows the list to that year's albums.
     */
    @Test
    public void aYearAndConfirmNarrowTheChannelsAlbums() throws Exception {
        Activity activity = open(true);
        String tree = waitFor(activity, "\"\u6d77\u6e2f\u591c\u8bdd\" shown");
        assertTrue(tree, tree.contains("\"\u8fdc\u5c71\" shown"));
        View year = findText(activity.getWindow().getDecorView(), "2020");
        assertNotNull(tree, year);

        Finger.tap(year);
        Finger.tap(findText(activity.getWindow().getDecorView(), activity.getString(R.string.ok)));
        for (int i = 0; i < 300 && tree.contains("\"\u8fdc\u5c71\" shown"); i++) {
            idle(activity);
            tree = Screen.tree(activity.getWindow().getDecorView());
        }
        assertFalse(tree, tree.contains("\"\u8fdc\u5c71\" shown"));
        assertTrue(tree, tree.contains("\"\u6d77\u6e2f\u591c\u8bdd\" shown"));
        assertTrue(tree, tree.contains("\"\u6674\u7a7a\" shown"));
    }

    /** The all-channels filter list (1000) shows a tab for each served channel, also past the first one's filter rows, and a finger on one shows its filters. */
    @Test
    public void allChannelsFilterShowsATabForEachChannel() throws Exception {
        Activity activity = open(true, 1000, "\u5168\u90e8");
        String tree = waitFor(activity, "\"\u7535\u89c6\u5267\" shown");
        assertTrue(tree, tree.contains("\"\u7535\u5f71\" shown"));
        assertTrue(tree, tree.contains("\"\u7535\u89c6\u5267\" shown"));
        assertTrue(tree, tree.contains("\"\u52a8\u6f2b\" shown"));

        Finger.tap(findText(activity.getWindow().getDecorView(), "\u52a8\u6f2b"));
        tree = waitFor(activity, "\"\u65e5\u672c\" shown");
        assertTrue(tree, tree.contains("\"\u65e5\u672c\" shown"));
    }

    private Activity open(boolean isFilter) throws Exception {
        return open(isFilter, 1, "\u7535\u5f71");
    }

    private Activity open(boolean isFilter, int id, String name) throws Exception {
        ContentServer.start();
        ChannelListBean.Channel channel = new ChannelListBean.Channel();
        channel.id = id;
        channel.name = name;
        channel.pageid = "1001";
        Intent intent = new ChannelDetailItemActivityConfig(RuntimeEnvironment.getApplication())
                .create(channel, isFilter, null, null, "").getIntent();
        controller = Robolectric.buildActivity(ChannelDetailItemActivity.class, intent).setup();
        return controller.get();
    }

    private static String waitFor(Activity activity, String text) throws InterruptedException {
        String tree = "";
        for (int i = 0; i < 300 && !tree.contains(text); i++) {
            idle(activity);
            tree = Screen.tree(activity.getWindow().getDecorView());
        }
        return tree;
    }

    private static void idle(Activity activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
