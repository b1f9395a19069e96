package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.WelcomeActivity;
import com.letv.android.client.pad.domain.LiveChannel;
import com.letv.android.client.pad.widget.HorizontalListView;
import com.media.VideoView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import launch.Finger;
import stubs.content.ContentServer;

/** The live screen lists the TV channels, plays the first one and shows its programmes. */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void firstChannelPlaysWithItsProgrammes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveChannelActivity.class);
        LiveChannelActivity live = Robolectric.buildActivity(LiveChannelActivity.class, intent).setup().get();
        LinearLayout programmes = (LinearLayout) live.findViewById(R.id.listview_epq);
        VideoView video = (VideoView) ((RelativeLayout) live.findViewById(R.id.videoview_container)).getChildAt(0);
        long end = System.currentTimeMillis() + 10000;
        while ((programmes.getChildCount() == 0 || !video.isPlaying()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, programmes.getChildCount());
        assertEquals("海港夜话", ((TextView) programmes.getChildAt(1).findViewById(R.id.live_epq_name)).getText().toString());
        assertTrue(video.isPlaying());
        HorizontalListView channels = (HorizontalListView) live.findViewById(R.id.listview_channel);
        assertEquals("电影台", ((LiveChannel) channels.getAdapter().getItem(0)).getName());
    }

    /** From the pad's start, 直播 lists every channel the server sends, the last one too. */
    @Test
    public void liveListsEveryChannel() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent home = null;
        for (int i = 0; i < 1000 && home == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(10);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(((ViewGroup) main.findViewById(R.id.main_middlebar_live)).getChildAt(0));
        LiveChannelActivity live = Robolectric.buildActivity(LiveChannelActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        HorizontalListView channels = (HorizontalListView) live.findViewById(R.id.listview_channel);
        for (int i = 0; i < 1000 && channels.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, channels.getAdapter().getCount());
        assertEquals("少儿台", ((LiveChannel) channels.getAdapter().getItem(2)).getName());
    }
}
