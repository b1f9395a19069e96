package com.letv.android.client.feed.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.config.FeedUpperActivityConfig;
import com.letv.android.client.feed.R;
import com.letv.android.client.feed.bean.UpperVideo;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/** The uploader page: his info above (name, counts, follow button) and his videos below, from one info request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class FeedUpperActivityTest {

    @Test
    public void showsTheUploadersInfoAndVideos() throws Exception {
        ContentServer.start();
        // as the half page's title bar opens it: the config on message 1
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1,
                new FeedUpperActivityConfig(RuntimeEnvironment.getApplication()).create("u100", 0)));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedUpperActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<FeedUpperActivity> controller = Robolectric.buildActivity(FeedUpperActivity.class, intent).setup();
        FeedUpperActivity activity = controller.get();
        for (int i = 0; i < 500 && videos(activity) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // stubs/data/feed: u100 has fans u101-u103, follows u101, two videos and 340 likes
        assertEquals("山间拍客", text(activity, R.id.upper_name));
        assertEquals("3", text(activity, R.id.tv_fans_count));
        assertEquals("1", text(activity, R.id.tv_follow_count));
        assertEquals("2", text(activity, R.id.tv_video_count));
        assertEquals("340", text(activity, R.id.tv_like_count));
        // each count's caption, in the row under the counts
        ViewGroup captions = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tv_video_count).getParent().getParent()).getChildAt(2);
        int[] names = {R.string.upgc_video_count, R.string.upgc_follow_count, R.string.upgc_fan_count, R.string.upgc_like_count};
        for (int i = 0; i < names.length; i++) {
            assertEquals(activity.getString(names[i]), ((TextView) captions.getChildAt(i)).getText().toString());
        }
        assertEquals(activity.getString(R.string.upper_follow), text(activity, R.id.bt_follow));
        ListView list = videos(activity);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("山顶的云海", ((UpperVideo) list.getAdapter().getItem(0)).getName());
        assertEquals("山顶的云海", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.upper_video_title)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void theFollowAndFansCountsOpenTheirLists() throws Exception {
        ContentServer.start();
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1,
                new FeedUpperActivityConfig(RuntimeEnvironment.getApplication()).create("u100", 0)));
        ActivityController<FeedUpperActivity> controller = Robolectric.buildActivity(FeedUpperActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        FeedUpperActivity activity = controller.get();
        for (int i = 0; i < 500 && videos(activity) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        int[] counts = {R.id.tv_follow_count, R.id.tv_fans_count};
        for (int type = 1; type <= 2; type++) {
            activity.findViewById(counts[type - 1]).performClick();
            Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(FeedFansActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(type, list.getIntExtra("upper_request_type", 0));
            assertEquals("u100", list.getStringExtra("upper_request_followid"));
        }
        controller.pause().stop().destroy();
    }

    private static ListView videos(FeedUpperActivity activity) {
        ListView list = activity.findViewById(R.id.upper_video_list);
        return list == null || list.getAdapter() == null ? null : list;
    }

    private static String text(FeedUpperActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
