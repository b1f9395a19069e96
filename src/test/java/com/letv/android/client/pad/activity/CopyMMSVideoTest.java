package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.letv.android.client.pad.R;
import com.media.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A video from a multimedia message opened in the local player is copied to the card and played. */
@RunWith(RobolectricTestRunner.class)
public class CopyMMSVideoTest {

    @Test
    public void mmsVideoCopiedAndPlayed() throws Exception {
        Uri part = Uri.parse("content://mms/part/7");
        byte[] video = {0, 0, 0, 20, 'f', 't', 'y', 'p', '3', 'g', 'p', '4', 0, 0, 0, 0};
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(part, new ByteArrayInputStream(video));

        Intent view = new Intent(Intent.ACTION_VIEW, part, RuntimeEnvironment.getApplication(), LocalPlayActivity.class);
        LocalPlayActivity first = Robolectric.buildActivity(LocalPlayActivity.class, view).setup().get();
        Intent copy = shadowOf(first).getNextStartedActivity();
        CopyMMSVideo copier = Robolectric.buildActivity(CopyMMSVideo.class, copy).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (!copier.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Intent play = shadowOf(copier).getNextStartedActivity();
        assertEquals("mms_local.tmp", play.getData().getLastPathSegment());

        LocalPlayActivity player = Robolectric.buildActivity(LocalPlayActivity.class, play).setup().get();
        VideoView surface = (VideoView) ((RelativeLayout) player.findViewById(R.id.videoview_container)).getChildAt(0);
        end = System.currentTimeMillis() + 10000;
        while (!surface.isPlaying() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(surface.isPlaying());
    }

    /** A message's video that fails to read is not played: the copy screen closes without opening the player. */
    @Test
    public void unreadableMmsVideoNotPlayed() throws Exception {
        Uri part = Uri.parse("content://mms/part/8");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(part, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("read error");
            }
        });
        Intent view = new Intent(Intent.ACTION_VIEW, part, RuntimeEnvironment.getApplication(), LocalPlayActivity.class);
        LocalPlayActivity first = Robolectric.buildActivity(LocalPlayActivity.class, view).setup().get();
        CopyMMSVideo copier = Robolectric.buildActivity(CopyMMSVideo.class, shadowOf(first).getNextStartedActivity()).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (!copier.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(copier.isFinishing());
        assertNull(shadowOf(copier).getNextStartedActivity());
    }

    /** A media store video that the store holds no row for is not played: the player closes and opens nothing. */
    @Test
    public void mediaStoreVideoWithoutRowClosesThePlayer() {
        Uri video = Uri.parse("content://media/external/video/media/42");
        Intent view = new Intent(Intent.ACTION_VIEW, video, RuntimeEnvironment.getApplication(), LocalPlayActivity.class);
        LocalPlayActivity player = Robolectric.buildActivity(LocalPlayActivity.class, view).setup().get();
        assertTrue(player.isFinishing());
        assertNull(shadowOf(player).getNextStartedActivity());
    }
}
