package com.letv.android.client.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.live.R;
import com.letv.android.client.live.fragment.LiveAllPlayedFragment;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.constant.LiveRoomConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/** The played programmes: opened on a live page's type as the live lists open it, the tab of that type lists what the server played. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class LiveAllPlayedActivityTest {

    @Test
    public void opensOnTheMusicTabWithItsPlayedProgrammes() throws Exception {
        ContentServer.start();
        Activity live = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAllPlayedActivity.startWithTitleAndIndex(live, "Played", LiveRoomConstant.LIVE_INDEX_MUSIC);
        Intent started = shadowOf(live).getNextStartedActivity();
        assertNotNull(started);
        LiveAllPlayedActivity activity = Robolectric.buildActivity(LiveAllPlayedActivity.class, started).setup().get();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.live_allplayed_cn_viewpager);
        assertEquals(2, pager.getCurrentItem());
        ListView list = null;
        for (int i = 0; i < 500 && (list == null || list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof LiveAllPlayedFragment && "music".equals(fragment.getArguments().getString("name"))
                        && fragment.getView() != null) {
                    list = (ListView) fragment.getView().findViewById(R.id.live_allplayed_list);
                }
            }
        }
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Winter Concert", ((LiveRemenListBean.LiveRemenBaseBean) list.getAdapter().getItem(0)).title);
    }
}
