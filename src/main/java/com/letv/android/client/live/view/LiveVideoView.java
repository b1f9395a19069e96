package com.letv.android.client.live.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

import com.letv.core.utils.RxBus;

import liveevent.BaseEvent;

/**
 * The live player's video surface. It tells the player's layers its play state on the bus, tagged
 * with the player's liveId: -1 error, 3 playing, 4 paused, 6 stopped (VideoViewEvent), and when
 * the stream is ready (ReadyEvent).
 */
public class LiveVideoView extends VideoView {
    private final long liveId;

    public LiveVideoView(Context context, long liveId) {
        super(context);
        this.liveId = liveId;
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                RxBus.getInstance().send(new ReadyEvent(LiveVideoView.this.liveId));
            }
        });
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                RxBus.getInstance().send(new VideoViewEvent(-1, LiveVideoView.this.liveId));
                return true;
            }
        });
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                RxBus.getInstance().send(new VideoViewEvent(6, LiveVideoView.this.liveId));
            }
        });
    }

    /** Plays the stream at url. */
    public void play(String url) {
        setVideoPath(url);
        start();
    }

    @Override
    public void start() {
        super.start();
        RxBus.getInstance().send(new VideoViewEvent(3, liveId));
    }

    @Override
    public void pause() {
        super.pause();
        RxBus.getInstance().send(new VideoViewEvent(4, liveId));
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        RxBus.getInstance().send(new VideoViewEvent(6, liveId));
    }

    public static class VideoViewEvent extends BaseEvent {
        public int state;

        public VideoViewEvent(int state, long liveId) {
            super(liveId);
            this.state = state;
        }
    }

    public static class ReadyEvent extends BaseEvent {
        public ReadyEvent(long liveId) {
            super(liveId);
        }
    }
}
