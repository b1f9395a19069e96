package com.letv.android.client.feed.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.feed.R;
import com.letv.android.client.feed.bean.HotFeedBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/**
 * A hot feed channel's page (HotFeedPagerAdapter's page for the channel "rec", in the main screen,
 * whose full screen container it takes on message 240): it lists the channel's served videos with
 * their titles and counts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class HotFeedFragmentTest {

    @Test
    public void listsTheChannelsFeedItems() throws Exception {
        ContentServer.start();
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HotFeedFragment fragment = HotFeedFragment.newInstance(2, "rec");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // the pager shows the page
        fragment.setUserVisibleHint(true);

        ListView list = fragment.getView().findViewById(R.id.home_hot_pull_list);
        for (int i = 0; i < 500 && countItems(list.getAdapter()) < 3; i++) {
            idle();
        }
        ListAdapter adapter = list.getAdapter();
        assertEquals(3, countItems(adapter));
        HotFeedBean first = (HotFeedBean) adapter.getItem(list.getHeaderViewsCount());
        assertEquals(30001L, first.getFeedVid());
        assertEquals("\u4e3a\u60a8\u63a8\u8350\u4e863\u6761\u65b0\u5185\u5bb9",
                ((TextView) fragment.getView().findViewById(R.id.textview_top_tips)).getText().toString());

        layout(fragment.getView());
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            View title = list.getChildAt(i).findViewById(R.id.hot_feed_item_title);
            if (title != null && "\u591c\u91cc\u7684\u57ce\u5e02".equals(((TextView) title).getText().toString())) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull(row);
        // 15000 likes in units of ten thousand
        assertEquals("1.5\u4e07", ((TextView) row.findViewById(R.id.hot_feed_thumb_up_count)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.hot_feed_comment_count)).getText().toString());
        activity.finish();
    }

    /** The feed's rows, without the list's pull header and load-more footer. */
    private static int countItems(ListAdapter adapter) {
        int count = 0;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof HotFeedBean) {
                count++;
            }
        }
        return count;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
