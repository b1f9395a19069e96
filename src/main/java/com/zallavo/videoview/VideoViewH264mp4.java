package com.zallavo.videoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

/**
 * The DEFAULT video view on a surface: it plays through the system's MediaPlayer.
 */
public class VideoViewH264mp4 extends SurfacePlayerView {

    public VideoViewH264mp4(Context context) {
        super(context);
    }

    public VideoViewH264mp4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected MediaPlayer createPlayer() {
        return new MediaPlayer();
    }
}
