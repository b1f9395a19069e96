package com.letv.android.client.feed.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.feed.R;
import com.letv.android.client.feed.bean.UpperFans;
import com.letv.android.client.letvhomehot.view.HomeHotListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/** An uploader's fans page: the users the server lists as his fans, each with his own number of fans. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class FeedFansActivityTest {

    @Test
    public void listsTheServedFans() throws Exception {
        ContentServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedFansActivity.class)
                .putExtra("upper_request_type", 2).putExtra("upper_request_followid", "u100");
        ActivityController<FeedFansActivity> controller = Robolectric.buildActivity(FeedFansActivity.class, intent).setup();
        FeedFansActivity activity = controller.get();
        HomeHotListView list = activity.findViewById(R.id.upper_fans_list);
        for (int i = 0; i < 500 && fans(list) < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // stubs/data/feed/uppers.json: u100's fans are u101, u102 and u103
        assertEquals(3, fans(list));
        assertEquals("TA的粉丝", ((TextView) activity.findViewById(R.id.upper_page_title)).getText().toString());
        UpperFans first = (UpperFans) list.getItemAtPosition(list.getHeaderViewsCount());
        assertEquals("城市夜行", first.getNickName());
        assertEquals(1, first.getFollowNum());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("城市夜行", ((TextView) row.findViewById(R.id.upper_fans_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.fans_empty_tips).getVisibility());
        controller.pause().stop().destroy();
    }

    private static int fans(HomeHotListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
