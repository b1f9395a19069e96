package com.letv.android.client.letvhomehot.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.letvhomehot.R;
import com.letv.android.client.letvhomehot.bean.YouKuFeedListBean;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;
import com.letv.core.db.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/**
 * The Hot bottom tab with the YouKu switch on (task 210's other host): the served YouKu channels
 * are its tabs, and the first one lists its feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class YouKuPagerFragmentTest {

    @Test
    public void theHotTabShowsTheYouKuChannelsAndTheFirstOnesFeed() throws Exception {
        ContentServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("banFanYouKuEnable", true).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle(activity);
        activity.bottomBar.getChildAt(MainTab.HOT.ordinal()).performClick();
        idle(activity);

        Fragment hot = activity.getSupportFragmentManager().findFragmentByTag(MainTab.HOT.name());
        assertTrue(String.valueOf(hot), hot instanceof YouKuPagerFragment);
        ViewPager pager = null;
        ListView list = null;
        for (int i = 0; i < 500 && (list == null || countItems(list.getAdapter()) < 3); i++) {
            idle(activity);
            pager = hot.getView() == null ? null : (ViewPager) hot.getView().findViewById(R.id.feed_view_pager);
            View page = pager == null || pager.getChildCount() == 0 ? null : pager.getChildAt(0);
            list = page == null ? null : (ListView) page.findViewById(R.id.home_hot_pull_list);
        }
        // the served channels as tabs, the first one's videos and ad listed
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("\u641e\u7b11", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("\u97f3\u4e50", pager.getAdapter().getPageTitle(1).toString());
        assertEquals(3, countItems(list.getAdapter()));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The feed's rows, without the list's pull header and load-more footer. */
    private static int countItems(ListAdapter adapter) {
        int count = 0;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof YouKuFeedListBean.YouKuFeedItemBean) {
                count++;
            }
        }
        return count;
    }

    private static void idle(MainActivity activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
