package com.letv.android.client.letvmusiclib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.letv.core.BaseApplication;
import com.letv.core.bean.VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The background sound of a video: the play page's session commands play and pause it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MusicServiceTest {

    @Test
    public void playsAndPausesTheSoundThatThePlayPageAsksFor() throws Exception {
        String url = "http://127.0.0.1:8080/video/7.mp4?dur=600";
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        MediaControllerCompat controller = new MediaControllerCompat(RuntimeEnvironment.getApplication(), service.getSessionToken());

        VideoBean video = new VideoBean();
        video.vid = 7;
        video.nameCn = "Episode 7";
        Bundle item = new Bundle();
        item.putSerializable("videobean", video);
        controller.getTransportControls().playFromUri(Uri.parse(url), item);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());
        assertEquals(600000, controller.getPlaybackState().getExtras().getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        assertEquals("Episode 7", controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE));

        controller.getTransportControls().pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.getPlaybackState().getState());
    }
}
