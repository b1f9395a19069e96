package com.letv.android.client.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.live.R;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.constant.LiveRoomConstant;
import com.letv.core.db.ChannelHisListHandler;
import com.letv.core.db.DBManager;
import com.letv.core.utils.LiveLunboUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/** The full-screen "recently watched" channels: the carousel channels watched, each with the programme the server says is on now. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class FullChannelHisFragmentTest {

    @Test
    public void listsTheWatchedChannelWithItsProgrammeNow() throws Exception {
        ContentServer.start();
        int lunbo = LiveRoomConstant.LIVE_INDEX_LUNBO;
        String type = LiveLunboUtils.getChannelDBType(lunbo);
        ChannelHisListHandler history = DBManager.getInstance().getChannelHisListTrace();
        LiveBeanLeChannel watched = new LiveBeanLeChannel();
        watched.channelId = "101";
        watched.channelName = "Movie Carousel";
        watched.channelEname = "lb_movie";
        watched.numericKeys = "1";
        LiveBeanLeChannel other = new LiveBeanLeChannel();
        other.channelId = "102";
        other.channelName = "Series Carousel";
        other.channelEname = "lb_series";
        other.numericKeys = "2";
        history.addToChannelList(watched, type);
        history.addToChannelList(other, type);
        history.updateHisChannel("101", type);

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FullChannelHisFragment fragment = new FullChannelHisFragment();
        Bundle args = new Bundle();
        args.putInt(FullChannelBaseFragment.pageIndexKey, lunbo);
        fragment.setArguments(args);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ListView list = (ListView) fragment.getView().findViewById(R.id.his_listview);
        String programme = "";
        for (int i = 0; i < 500 && !"Night Train".equals(programme); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            if (list.getAdapter() != null && list.getAdapter().getCount() > 0) {
                View row = list.getAdapter().getView(0, null, list);
                programme = ((TextView) row.findViewById(R.id.videos_list_item_detail)).getText().toString();
            }
        }
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Movie Carousel", ((TextView) row.findViewById(R.id.player_movie_item_title)).getText().toString());
        assertEquals("Night Train", programme);
        controller.pause().stop().destroy();
    }

    @Test
    public void leavingWhileTheHistoryIsReadKeepsTheAppRunning() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FullChannelHisFragment fragment = new FullChannelHisFragment();
        Bundle args = new Bundle();
        args.putInt(FullChannelBaseFragment.pageIndexKey, LiveRoomConstant.LIVE_INDEX_LUNBO);
        fragment.setArguments(args);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        controller.pause().stop().destroy();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
