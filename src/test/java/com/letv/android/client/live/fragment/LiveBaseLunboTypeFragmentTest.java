package com.letv.android.client.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.live.R;
import com.letv.core.BaseApplication;
import com.letv.core.constant.LiveRoomConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.content.ContentServer;

/**
 * The satellite channels page: the channels the server lists, each with its programme now and next,
 * and the first channel playing in the page's player, its name and programme in the title bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class LiveBaseLunboTypeFragmentTest {

    @Test
    public void listsTheSatelliteChannelsAndPlaysTheFirst() throws Exception {
        ContentServer.start();
        ConnectivityManager connectivity = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        LiveBaseLunboTypeFragment fragment = new LiveBaseLunboTypeFragment();
        Bundle args = new Bundle();
        args.putInt("pageIndex", LiveRoomConstant.LIVE_INDEX_WEISHI);
        fragment.setArguments(args);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ListView list = fragment.listView;
        TextView title = fragment.titleView;
        String programme = "";
        for (int i = 0; i < 500 && !("Evening News".equals(programme) && title.getText().length() > 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            if (fragment.adapter.getCount() > 0) {
                View row = fragment.adapter.getView(0, null, list);
                programme = ((TextView) row.findViewById(R.id.live_lunbo_channel_program)).getText().toString();
            }
        }
        assertEquals(1, fragment.adapter.getCount());
        View row = fragment.adapter.getView(0, null, list);
        assertEquals("East Satellite", ((TextView) row.findViewById(R.id.live_lunbo_channel_name)).getText().toString());
        assertEquals("Evening News", programme);
        assertEquals("19:30 Weather Report", ((TextView) row.findViewById(R.id.live_lunbo_channel_next)).getText().toString());
        assertEquals("East Satellite : Evening News", title.getText().toString());
        fragment.finish();
        controller.pause().stop().destroy();
    }
}
