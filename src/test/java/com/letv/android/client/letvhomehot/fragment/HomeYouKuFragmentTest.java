package com.letv.android.client.letvhomehot.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.view.ChannelListFootView;
import com.letv.android.client.letvhomehot.R;
import com.letv.android.client.letvhomehot.bean.YouKuFeedListBean;
import com.letv.android.client.webview.LetvHeadWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import launch.Finger;
import stubs.content.ContentServer;
import stubs.content.YouKuContent;

/**
 * A YouKu channel's page (bus task 248's fragment, with the arguments of a type 7 channel of the home
 * channel list): it lists the served videos and ads, and a tap on a video's cover opens its web page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class HomeYouKuFragmentTest {

    @Test
    public void listsTheChannelsFeedAndACoverTapOpensTheVideosPage() throws Exception {
        ContentServer.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeYouKuFragment fragment = new HomeYouKuFragment();
        Bundle args = new Bundle();
        args.putString("channel_key", "97");
        args.putString("track_info", "tr97");
        args.putInt("type", 7);
        args.putString("channel_name", "\u641e\u7b11");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // the pager shows the page
        fragment.setUserVisibleHint(true);

        ListView list = fragment.getView().findViewById(R.id.home_hot_pull_list);
        for (int i = 0; i < 500 && countItems(list.getAdapter()) < 3; i++) {
            idle();
        }
        // two videos and an ad; the component of an unknown template is dropped
        ListAdapter adapter = list.getAdapter();
        assertEquals(3, countItems(adapter));
        YouKuFeedListBean.YouKuFeedItemBean ad = (YouKuFeedListBean.YouKuFeedItemBean) adapter.getItem(list.getHeaderViewsCount() + 1);
        assertEquals("ad", ad.type);
        assertEquals("\u65b0\u8f66\u8bd5\u9a7e", ad.title);

        layout(activity);
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            if (list.getChildAt(i).findViewById(R.id.home_hot_item_cover_layout) != null) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull(row);
        assertEquals("\u6d77\u8fb9\u7684\u65e5\u51fa", ((TextView) row.findViewById(R.id.home_hot_item_title)).getText().toString());
        row.findViewById(R.id.home_hot_item_cover_layout).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LetvHeadWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://m.youku.example/video/id_4001.html", started.getStringExtra("url"));
        for (int i = 0; i < 500 && !YouKuContent.REPORTS.contains("click:t4001"); i++) {
            idle();
        }
        assertTrue(YouKuContent.REPORTS.contains("click:t4001"));
        activity.finish();
    }

    @Test
    public void loadingMoreAsksForTheNextPageNotTheFirstAgain() throws Exception {
        ContentServer.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeYouKuFragment fragment = new HomeYouKuFragment();
        Bundle args = new Bundle();
        args.putString("channel_key", "97");
        args.putString("track_info", "tr97");
        args.putInt("type", 7);
        args.putString("channel_name", "\u641e\u7b11");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        ListView list = fragment.getView().findViewById(R.id.home_hot_pull_list);
        for (int i = 0; i < 500 && countItems(list.getAdapter()) < 3; i++) {
            idle();
        }
        assertEquals(3, countItems(list.getAdapter()));

        // the user scrolls to the list's end; the stand-in serves the channel's feed on page 1 only
        ListAdapter adapter = list.getAdapter();
        ChannelListFootView foot = (ChannelListFootView) adapter.getView(adapter.getCount() - 1, null, list);
        for (int i = 0; i < 10 && !foot.isShown(); i++) {
            Finger.drag(list, 0, -200);
        }
        for (int i = 0; i < 500 && foot.state != ChannelListFootView.State.ERROR && countItems(adapter) == 3; i++) {
            idle();
        }
        assertEquals(3, countItems(adapter));
        assertEquals(ChannelListFootView.State.ERROR, foot.state);
        activity.finish();
    }

    /** The feed's rows, without the list's pull header and load-more footer. */
    private static int countItems(ListAdapter adapter) {
        int count = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof YouKuFeedListBean.YouKuFeedItemBean) {
                count++;
            }
        }
        return count;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    private static void layout(FragmentActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
