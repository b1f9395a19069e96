package com.zallavo.videoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.media.NativePlayer;

/**
 * The hardware (HW_EXO) video view on a surface: it plays through the native player.
 */
public class VideoViewMobile extends SurfacePlayerView {

    public VideoViewMobile(Context context) {
        super(context);
    }

    public VideoViewMobile(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected MediaPlayer createPlayer() {
        return new NativePlayer();
    }
}
