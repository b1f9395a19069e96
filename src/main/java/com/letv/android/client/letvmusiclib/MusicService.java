package com.letv.android.client.letvmusiclib;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.media.MediaBrowserServiceCompat;

import com.letv.core.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

import app.audio.AudioPlayer;
import app.audio.PlayerListener;
import video.util.MusicLog;
import video.util.VideoMetadata;

/**
 * Plays a video's sound in the background. The play page drives it through its media session
 * (play from uri, seek, pause, speed and the next and previous custom actions), and the music
 * notification shows and controls it.
 */
public class MusicService extends MediaBrowserServiceCompat implements PlayerListener {
    private static final String TAG = MusicLog.tagFor(MusicService.class);
    private static final String ACTION_CMD = "com.example.android.uamp.ACTION_CMD";

    private MediaSessionCompat session;
    private AudioPlayer audioPlayer;
    private MediaNotificationManager notificationManager;
    private long duration;

    @Override
    public void onCreate() {
        super.onCreate();
        session = new MediaSessionCompat(this, "MusicService");
        setSessionToken(session.getSessionToken());
        session.setCallback(new SessionCallback());
        audioPlayer = new AudioPlayer(this);
        audioPlayer.setListener(this);
        try {
            notificationManager = new MediaNotificationManager(this);
        } catch (RemoteException e) {
            throw new IllegalStateException("Could not create a MediaNotificationManager", e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The headphone-disconnect command of AudioPlayer
        if (intent != null && ACTION_CMD.equals(intent.getAction())
                && "CMD_PAUSE".equals(intent.getStringExtra("CMD_NAME"))) {
            audioPlayer.pause();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        notificationManager.stopNotification();
        audioPlayer.stop(false);
        session.release();
        super.onDestroy();
    }

    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, Bundle rootHints) {
        return new BrowserRoot("root", null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(new ArrayList<MediaBrowserCompat.MediaItem>());
    }

    public long getCurrentPosition() {
        return audioPlayer.getCurrentPosition();
    }

    @Override
    public void onCompletion() {
        notificationManager.stopNotification();
    }

    /** The AudioPlayer states are the PlaybackStateCompat ones, but for its user pause and reset. */
    @Override
    public void onStateChanged(int state) {
        if (state == 10) {
            state = PlaybackStateCompat.STATE_PAUSED;
        } else if (state == 9) {
            state = PlaybackStateCompat.STATE_NONE;
        }
        setPlaybackState(state);
        if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED) {
            notificationManager.startNotification();
        }
    }

    private void setPlaybackState(int state) {
        long playerDuration = audioPlayer.getDuration();
        if (playerDuration > 0) {
            duration = playerDuration;
        }
        Bundle extras = new Bundle();
        extras.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration);
        session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                .setState(state, audioPlayer.getCurrentPosition(), 1.0f)
                .setExtras(extras)
                .build());
    }

    private class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
            MusicLog.debug(TAG, "onPlayFromUri ", uri);
            if (extras != null) {
                MediaMetadataCompat metadata = VideoMetadata.toMediaMetadata((VideoBean) extras.getSerializable("videobean"));
                if (metadata != null) {
                    session.setMetadata(metadata);
                }
            }
            session.setActive(true);
            duration = 0;
            audioPlayer.play(uri);
        }

        @Override
        public void onPlay() {
            audioPlayer.resume();
        }

        @Override
        public void onPause() {
            audioPlayer.pause();
        }

        @Override
        public void onSeekTo(long pos) {
            audioPlayer.seekTo((int) pos);
        }

        @Override
        public void onStop() {
            audioPlayer.stop(true);
            notificationManager.stopNotification();
            session.setActive(false);
        }

        /** The play page plays the next or previous video itself when it sees these states. */
        @Override
        public void onSkipToNext() {
            setPlaybackState(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT);
        }

        @Override
        public void onSkipToPrevious() {
            setPlaybackState(PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS);
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            if ("music_set_speed".equals(action) && extras != null) {
                audioPlayer.setSpeed(extras.getFloat("key_speed", 1.0f));
            } else if ("nextShow".equals(action) && extras != null) {
                notificationManager.setNextState(extras.getInt("flag"));
            } else if ("preShow".equals(action) && extras != null) {
                notificationManager.setPreState(extras.getInt("flag"));
            }
        }
    }
}
