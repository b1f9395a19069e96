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

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.config.LiveSubActivityConfig;
import com.letv.android.client.live.R;
import com.letv.android.client.live.activity.LiveSubTypeActivity;
import com.letv.core.BaseApplication;
import com.letv.core.constant.LiveRoomConstant;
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
 * The Hong Kong movie carousel page (LiveSubTypeActivity with page index 13): it lists the server's
 * channels of that type with their programme now, under the history / carousel / saved tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class LiveLunboHKTypeFragmentTest {

    @Test
    public void listsTheHongKongMovieChannelsWithTheirProgrammes() throws Exception {
        ContentServer.start();
        BaseApplication app = BaseApplication.getInstance();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // No screen of the app opens an HK page yet; the sub-type page's intent with the HK page index.
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LiveSubActivityConfig(app).launchLiveSubActivityForLunbo(null)));
        Intent started = shadowOf(app).getNextStartedActivity();
        started.putExtra(LiveSubActivityConfig.INTENT_KEY_PAGEINDEX, LiveRoomConstant.LIVE_INDEX_HK_MOVIE);
        ActivityController<LiveSubTypeActivity> controller = Robolectric.buildActivity(LiveSubTypeActivity.class, started).setup();
        LiveLunboHKTypeFragment fragment = (LiveLunboHKTypeFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.live_sub_type_container);
        // the title and the programme list come apart: until both show
        for (int i = 0; i < 800 && !("Harbour Movies : Kowloon Nights".equals(fragment.titleView.getText().toString())
                && fragment.mChannelAdapter.getCount() > 0 && "Kowloon Nights".equals(((TextView) fragment.mChannelAdapter
                .getView(0, null, fragment.mListView).findViewById(R.id.live_lunbo_channel_program)).getText().toString())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(1, fragment.mChannelAdapter.getCount());
        View row = fragment.mChannelAdapter.getView(0, null, fragment.mListView);
        assertEquals("Harbour Movies", ((TextView) row.findViewById(R.id.live_lunbo_channel_name)).getText().toString());
        assertEquals("Kowloon Nights", ((TextView) row.findViewById(R.id.live_lunbo_channel_program)).getText().toString());
        controller.pause().stop().destroy();
    }
}
