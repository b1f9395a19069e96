package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.letv.android.client.pad.R;
import com.media.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/** A video file on the card is listed in the local media screen, and a tap plays it in the local player. */
@RunWith(RobolectricTestRunner.class)
public class LocalMediaActivityTest {

    @Test
    public void localFileListedAndPlayed() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        Files.write(new File(movies, "holiday.mp4").toPath(), new byte[] {0, 0, 0, 24});
        Files.write(new File(movies, "notes.txt").toPath(), new byte[] {1});

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalMediaActivity.class);
        LocalMediaActivity local = Robolectric.buildActivity(LocalMediaActivity.class, intent).setup().get();
        GridView grid = (GridView) local.findViewById(R.id.local_media_gridview);
        long end = System.currentTimeMillis() + 10000;
        while (grid.getAdapter().getCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("holiday.mp4", ((File) grid.getAdapter().getItem(0)).getName());

        grid.performItemClick(null, 0, 0);
        Intent play = shadowOf(local).getNextStartedActivity();
        LocalPlayActivity player = Robolectric.buildActivity(LocalPlayActivity.class, play).setup().get();
        VideoView video = (VideoView) ((RelativeLayout) player.findViewById(R.id.videoview_container)).getChildAt(0);
        end = System.currentTimeMillis() + 10000;
        while (!video.isPlaying() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(video.isPlaying());
    }
}
