package com.letv.android.client.album.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** The shared player of MediaPlayerService: a new player stops and releases the one held before. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerServiceTest {

    private static IMediaPlayer recordingPlayer(final boolean playing, final List<String> calls) {
        return (IMediaPlayer) Proxy.newProxyInstance(IMediaPlayer.class.getClassLoader(), new Class<?>[] {IMediaPlayer.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getName().equals("isPlaying") ? playing : null;
                });
    }

    @Test
    public void startsItselfAndHandsOverThePlayer() {
        Application app = RuntimeEnvironment.getApplication();
        MediaPlayerService.startPlayerService(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MediaPlayerService.class.getName(), started.getComponent().getClassName());

        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        IMediaPlayer a = recordingPlayer(true, first);
        IMediaPlayer b = recordingPlayer(false, second);
        MediaPlayerService.setPlayer(a);
        MediaPlayerService.setPlayer(a);
        assertEquals(new ArrayList<String>(), first);

        MediaPlayerService.setPlayer(b);
        assertEquals(Arrays.asList("isPlaying", "stop", "release"), first);
        assertSame(b, MediaPlayerService.getPlayer());

        MediaPlayerService.setPlayer(null);
        assertEquals(Arrays.asList("isPlaying", "release"), second);
        assertNull(MediaPlayerService.getPlayer());
    }
}
