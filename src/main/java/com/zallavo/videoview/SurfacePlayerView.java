package com.zallavo.videoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * A video view on a SurfaceView: the play state is PlaybackCore's, the decoder the subclass's
 * (createPlayer). The ratio set by adjust is kept for the layout.
 */
abstract class SurfacePlayerView extends SurfaceView implements PlaybackDelegate {
    private final PlaybackCore core;
    private int ratioType;

    SurfacePlayerView(Context context) {
        this(context, null);
    }

    SurfacePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        core = new PlaybackCore(context) {
            @Override
            protected MediaPlayer createPlayer() {
                return SurfacePlayerView.this.createPlayer();
            }

            @Override
            protected View view() {
                return SurfacePlayerView.this;
            }
        };
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                core.setSurfaceHolder(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                core.setSurfaceHolder(null);
            }
        });
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** The decoder of this kind of view. */
    protected abstract MediaPlayer createPlayer();

    @Override
    public PlaybackCore core() {
        return core;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void adjust(int value) {
        ratioType = value;
        requestLayout();
    }

    public int getRatioType() {
        return ratioType;
    }
}
