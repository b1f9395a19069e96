package com.letv.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.HomePageBean;
import com.letv.core.db.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import home.HomeBlockCache;
import v6.SwapAdapter;

@RunWith(RobolectricTestRunner.class)
public class FirstPageCustomActivityTest {

    /** The user drags the second card above the first and saves: the next home page comes in that order. */
    @Test
    public void savedOrderSortsTheNextHomePage() {
        HomeBlockCache.sortBlocks(page("a", "b", "c"));

        FirstPageCustomActivity activity = Robolectric.buildActivity(FirstPageCustomActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_first_page_frig);
        assertEquals(3, list.getAdapter().getItemCount());
        ((SwapAdapter) list.getAdapter()).onItemSwap(0, 1);
        activity.findViewById(R.id.common_nav_right_text).performClick();

        assertEquals("b_a_c", PreferencesManager.getInstance().getCardSort());
        assertEquals(1004, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        HomePageBean next = HomeBlockCache.sortBlocks(page("a", "b", "c"));
        assertEquals("b", next.block.get(0).fragId);
        assertEquals("a", next.block.get(1).fragId);
    }

    private static HomePageBean page(String... fragIds) {
        HomePageBean bean = new HomePageBean();
        List<HomeBlock> blocks = new ArrayList<HomeBlock>();
        for (String fragId : fragIds) {
            HomeBlock block = new HomeBlock();
            block.fragId = fragId;
            block.blockname = fragId;
            blocks.add(block);
        }
        bean.block = blocks;
        return bean;
    }
}
