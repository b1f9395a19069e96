/*
 * Keeps one process-wide IMediaPlayer in a static field and offers a service that can be started
 * but not bound, since onBind returns null.
 */
package com.letv.android.client.album.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaPlayerService extends Service {
    private static IMediaPlayer player;

    /**
     * Passing a different player stops the current one if it is playing and releases it first.
     * Passing the same instance, or storing into an empty slot, just keeps it, and passing null
     * releases the current player and clears the slot.
     */
    public static void setPlayer(IMediaPlayer player) {
        if (MediaPlayerService.player != null && MediaPlayerService.player != player) {
            if (MediaPlayerService.player.isPlaying()) {
                MediaPlayerService.player.stop();
            }
            MediaPlayerService.player.release();
            MediaPlayerService.player = null;
        }
        MediaPlayerService.player = player;
    }

    public static IMediaPlayer getPlayer() {
        return player;
    }

    /***
     * 启动本地服务。
     */
    public static void startPlayerService(Context sender) {
        sender.startService(createIntent(sender));
    }

    public static Intent createIntent(Context sender) {
        return new Intent(sender, MediaPlayerService.class);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
