package com.letv.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class ChannelWallActivityTest {
    private static final String SERIES = "\u7535\u89c6\u5267";

    /** A channel picked on the channel wall opens that channel's page on the home page. */
    @Test
    public void aPickedChannelOpensOnTheHomePage() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = null;
        for (int i = 0; i < 200 && (pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() < 3); i++) {
            idle();
            pager = (ViewPager) home.findViewById(R.id.channel_detail_viewpager);
        }
        home.findViewById(R.id.channel_wall_icon).performClick();
        Intent wallIntent = shadowOf(home).getNextStartedActivity();
        ChannelWallActivity wall = Robolectric.buildActivity(ChannelWallActivity.class, wallIntent).setup().get();
        ListView list = (ListView) ((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0);
        int series = -1;
        for (int i = 0; i < 200 && series < 0; i++) {
            idle();
            for (int j = 0; j < list.getCount(); j++) {
                if (SERIES.equals(list.getItemAtPosition(j))) {
                    series = j;
                }
            }
        }
        list.performItemClick(null, series, series);
        assertTrue(wall.isFinishing());
        assertEquals(1002, shadowOf(wall).getResultCode());

        shadowOf(home).receiveResult(wallIntent, shadowOf(wall).getResultCode(), shadowOf(wall).getResultIntent());
        idle();
        assertEquals(SERIES, String.valueOf(pager.getAdapter().getPageTitle(pager.getCurrentItem())));
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }
}
