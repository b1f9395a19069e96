package com.letv.android.client.live.fragment.half;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.live.R;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.constant.LiveRoomConstant;
import com.letv.core.utils.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import liveevent.ChannelChangeEvent;
import rx.Subscription;
import rx.functions.Action1;
import stubs.content.ContentServer;

/** The half-screen channel list of a carousel page: the server's carousel channels, the playing one marked, a tap on another asks for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class HalfLiveChannelFragmentTest {

    @Test
    public void listsTheCarouselChannelsAndAsksForTheOneTapped() throws Exception {
        ContentServer.start();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        LiveBeanLeChannel playing = new LiveBeanLeChannel();
        playing.channelId = "101";
        HalfLiveChannelFragment page = new HalfLiveChannelFragment();
        page.setFragmentType(LiveRoomConstant.LIVE_INDEX_LUNBO);
        page.setChannel(playing);
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), page).commitNow();

        final List<ChannelChangeEvent> asked = new ArrayList<ChannelChangeEvent>();
        Subscription subscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof ChannelChangeEvent) {
                    asked.add((ChannelChangeEvent) event);
                }
            }
        });
        try {
            ListView list = (ListView) page.getView().findViewById(R.id.livechannel_epg_list);
            for (int i = 0; i < 500 && list.getCount() <= list.getFooterViewsCount(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(2, list.getCount() - list.getFooterViewsCount());
            View first = list.getAdapter().getView(0, null, list);
            assertEquals("01\tMovie Carousel", ((TextView) first.findViewById(R.id.itemTitle)).getText().toString());
            View second = list.getAdapter().getView(1, null, list);
            assertEquals("02\tSeries Carousel", ((TextView) second.findViewById(R.id.itemTitle)).getText().toString());

            // the row playing takes no tap; another row asks the player for its channel
            assertFalse(first.performClick());
            assertTrue(second.performClick());
            assertEquals(1, asked.size());
            assertEquals("102", asked.get(0).channel.channelId);
        } finally {
            subscription.unsubscribe();
            controller.pause().stop().destroy();
        }
    }
}
