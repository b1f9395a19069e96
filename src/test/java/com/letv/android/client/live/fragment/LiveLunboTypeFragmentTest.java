package com.letv.android.client.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.config.LiveSubActivityConfig;
import com.letv.android.client.live.R;
import com.letv.android.client.live.activity.LiveSubTypeActivity;
import com.letv.android.client.live.view.LunboChannelPage;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.content.ContentServer;

/**
 * The carousel page (LiveSubActivityConfig, page 1): the server's tabs behind the favourites tab; the first
 * server tab lists that tab's channels with their programme now and next and plays the first; a tapped
 * channel plays in the page's player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class LiveLunboTypeFragmentTest {

    /** Until the title shows and the first server tab holds its channels with their programmes (they come apart). */
    private static void await(LiveLunboTypeFragment fragment, String title, int channels) throws InterruptedException {
        for (int i = 0; i < 800 && !(title.equals(fragment.titleView.getText().toString())
                && fragment.tabsAdapter.getTabView(1) != null
                && fragment.tabsAdapter.getTabView(1).adapter.getCount() == channels
                && ((TextView) fragment.tabsAdapter.getTabView(1).adapter.getView(0, null, null)
                .findViewById(R.id.live_lunbo_channel_next)).getText().length() > 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void listsTheCarouselChannelsWithTheirProgrammesAndPlaysATappedOne() throws Exception {
        ContentServer.start();
        BaseApplication app = BaseApplication.getInstance();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LiveSubActivityConfig(app).launchLiveSubActivityForLunbo(null)));
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<LiveSubTypeActivity> controller = Robolectric.buildActivity(LiveSubTypeActivity.class, started).setup();
        LiveLunboTypeFragment fragment = (LiveLunboTypeFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.live_sub_type_container);
        // the first server tab, as a tap on it (the page moves there by itself only when no tab change came first)
        for (int i = 0; i < 800 && fragment.tabsAdapter.getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ((ViewPager) fragment.getView().findViewById(R.id.live_lunbo_cn_viewpager)).setCurrentItem(1);
        await(fragment, "Movie Carousel : Night Train", 2);

        assertEquals(4, fragment.tabsAdapter.getCount());
        assertEquals("Carousel", fragment.tabsAdapter.getPageTitle(1).toString());
        LunboChannelPage page = fragment.tabsAdapter.getTabView(1);
        assertEquals("page shown: " + ((ViewPager) fragment.getView().findViewById(R.id.live_lunbo_cn_viewpager)).getCurrentItem(),
                2, page.adapter.getCount());
        View row = page.adapter.getView(0, null, page.listView);
        assertEquals("Movie Carousel", ((TextView) row.findViewById(R.id.live_lunbo_channel_name)).getText().toString());
        assertEquals("Night Train", ((TextView) row.findViewById(R.id.live_lunbo_channel_program)).getText().toString());
        assertEquals("22:00 Harbour Lights", ((TextView) row.findViewById(R.id.live_lunbo_channel_next)).getText().toString());
        assertEquals("Movie Carousel : Night Train", fragment.titleView.getText().toString());

        page.adapter.getView(1, null, page.listView).performClick();
        await(fragment, "Series Carousel : Village Doctor 12", 2);
        assertEquals("Series Carousel : Village Doctor 12", fragment.titleView.getText().toString());
        assertEquals("102", page.adapter.currentChannel.channelId);
        controller.pause().stop().destroy();
    }
}
