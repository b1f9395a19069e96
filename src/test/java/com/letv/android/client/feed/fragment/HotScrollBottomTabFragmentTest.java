package com.letv.android.client.feed.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.feed.R;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import launch.Screen;
import stubs.content.ContentServer;

/**
 * The Hot bottom tab (task 210's fragment): a tap on it shows the hot scroll feed with the served
 * short videos, and the first one plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class HotScrollBottomTabFragmentTest {

    @Test
    public void theHotTabShowsTheScrollFeedAndPlaysItsFirstVideo() throws Exception {
        ContentServer.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle(activity);
        activity.bottomBar.getChildAt(MainTab.HOT.ordinal()).performClick();
        idle(activity);

        Fragment hot = activity.getSupportFragmentManager().findFragmentByTag(MainTab.HOT.name());
        assertTrue(String.valueOf(hot), hot instanceof HotScrollBottomTabFragment);
        HotScrollBottomTabFragment feed = (HotScrollBottomTabFragment) hot;
        RecyclerView list = null;
        for (int i = 0; i < 500 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 3 || feed.currentVid != 500011L); i++) {
            idle(activity);
            list = feed.getView() == null ? null : (RecyclerView) feed.getView().findViewById(R.id.list_view);
        }
        // the served feed's three videos, the first one shown with its title and playing
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(500011L, feed.currentVid);
        String tree = Screen.tree(list);
        assertTrue(tree, tree.contains("\"\u5c0f\u732b\u7b2c\u4e00\u6b21\u51fa\u95e8\" shown"));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(MainActivity activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
