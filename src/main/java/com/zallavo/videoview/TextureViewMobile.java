package com.zallavo.videoview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.media.NativePlayer;
import com.media.ffmpeg.FFMpegPlayer;
import com.zallavo.LetvVideoViewBuilder;

/**
 * The video view on a TextureView. Its decoder follows the type it is built for: the native player
 * for HW_EXO (the default), the FFmpeg decoder for HW_COMMON (hardware) and SW_COMMON, and the
 * system's MediaPlayer for DEFAULT.
 */
public class TextureViewMobile extends TextureView implements PlaybackDelegate {
    private final PlaybackCore core;
    private final LetvVideoViewBuilder.Type type;
    private int ratioType;

    public TextureViewMobile(Context context) {
        this(context, LetvVideoViewBuilder.Type.HW_EXO);
    }

    public TextureViewMobile(Context context, AttributeSet attrs) {
        this(context, attrs, LetvVideoViewBuilder.Type.HW_EXO);
    }

    public TextureViewMobile(Context context, LetvVideoViewBuilder.Type type) {
        this(context, null, type);
    }

    private TextureViewMobile(Context context, AttributeSet attrs, LetvVideoViewBuilder.Type type) {
        super(context, attrs);
        this.type = type;
        core = new PlaybackCore(context) {
            @Override
            protected MediaPlayer createPlayer() {
                return TextureViewMobile.this.createPlayer();
            }

            @Override
            protected View view() {
                return TextureViewMobile.this;
            }
        };
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                core.setSurface(new Surface(surface));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                core.setSurface(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private MediaPlayer createPlayer() {
        switch (type) {
            case HW_COMMON:
            case SW_COMMON:
                FFMpegPlayer player = new FFMpegPlayer();
                player.setHardwareDecode(type == LetvVideoViewBuilder.Type.HW_COMMON ? 1 : 0);
                return player;
            case DEFAULT:
                return new MediaPlayer();
            default:
                return new NativePlayer();
        }
    }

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
