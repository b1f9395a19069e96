package com.letv.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;
import com.letv.android.home.adapter.FirstPageCustomAdapter;
import com.letv.android.home.fragment.FirstPageFragment;
import com.letv.core.bean.HomeBlock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;

import v6.SwapAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class FirstPageCustomActivityTest {

    /**
     * The home page's "arrange cards" footer opens the card list; the user swaps the first card and the
     * last (the live block) and saves: back on the home page the cards come in that order.
     */
    @Test
    public void savedOrderSortsTheHomePage() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ExpandableListView list = loadedHomeList(controller);
        String first = ((HomeBlock) list.getExpandableListAdapter().getGroup(0)).blockname;
        int last = list.getExpandableListAdapter().getGroupCount() - 1;
        String live = ((HomeBlock) list.getExpandableListAdapter().getGroup(last)).blockname;
        Intent started = arrange(controller, list);

        controller.pause();
        FirstPageCustomActivity custom = Robolectric.buildActivity(FirstPageCustomActivity.class, started).setup().get();
        RecyclerView cards = (RecyclerView) custom.findViewById(R.id.list_first_page_frig);
        ((SwapAdapter) cards.getAdapter()).onItemSwap(0, last);
        custom.findViewById(R.id.common_nav_right_text).performClick();
        assertTrue(custom.isFinishing());

        controller.resume();
        idle();
        assertEquals(live, ((HomeBlock) list.getExpandableListAdapter().getGroup(0)).blockname);
        assertEquals(first, ((HomeBlock) list.getExpandableListAdapter().getGroup(last)).blockname);
    }

    /** The cards show on the screen, and dragging the first one's handle down past the second moves it there. */
    @Test
    public void aCardIsDraggedByItsHandle() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Intent started = arrange(controller, loadedHomeList(controller));
        controller.pause();
        ActivityController<FirstPageCustomActivity> custom = Robolectric.buildActivity(FirstPageCustomActivity.class, started).setup();
        idle();
        // the title bar: the back button's art, the title and Save in one row
        assertNotNull(((ImageView) custom.get().findViewById(R.id.common_nav_left)).getDrawable());
        assertEquals(custom.get().findViewById(R.id.common_nav_title).getTop(), custom.get().findViewById(R.id.common_nav_right_text).getTop());
        RecyclerView cards = (RecyclerView) custom.get().findViewById(R.id.list_first_page_frig);
        assertTrue(cards.getChildCount() > 1);
        List<HomeBlock> blocks = ((FirstPageCustomAdapter) cards.getAdapter()).getBlocks();
        HomeBlock first = blocks.get(0);
        ViewGroup row = (ViewGroup) cards.getChildAt(0);
        View handle = row.getChildAt(1);
        float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + handle.getTop() + handle.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // a frame between the touches: the lifted card is laid out anew
            cards.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, actions[i], x, y + row.getHeight() * 0.6f * i, 0));
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(first, blocks.get(1));
        custom.pause().stop().destroy();
        controller.stop().destroy();
    }

    private static ExpandableListView loadedHomeList(ActivityController<MainActivity> controller) throws Exception {
        ExpandableListView list = null;
        for (int i = 0; i < 300 && (list == null || list.getExpandableListAdapter() == null
                || list.getExpandableListAdapter().getGroupCount() < 2 || list.getFooterViewsCount() == 0); i++) {
            idle();
            list = homeList(controller.get());
        }
        return list;
    }

    /** The home page's footer 卡片管理 opens the card list. */
    private static Intent arrange(ActivityController<MainActivity> controller, ExpandableListView list) throws Exception {
        list.setSelection(list.getCount() - 1);
        View arrange = null;
        for (int i = 0; i < 100 && arrange == null; i++) {
            idle();
            arrange = list.findViewById(R.id.card_manager);
        }
        assertNotNull(arrange);
        arrange.performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(FirstPageCustomActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private static ExpandableListView homeList(MainActivity activity) {
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(MainTab.HOME.name());
        if (home == null) {
            return null;
        }
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof FirstPageFragment && page.getView() != null) {
                return (ExpandableListView) page.getView().findViewById(R.id.pull_list);
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }
}
