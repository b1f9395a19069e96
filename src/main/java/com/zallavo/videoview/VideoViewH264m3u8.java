package com.zallavo.videoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.media.ffmpeg.FFMpegPlayer;

/**
 * The software-decoding (SW_COMMON) video view on a surface: it plays through the FFmpeg decoder.
 */
public class VideoViewH264m3u8 extends SurfacePlayerView {

    public VideoViewH264m3u8(Context context) {
        super(context);
    }

    public VideoViewH264m3u8(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected MediaPlayer createPlayer() {
        FFMpegPlayer player = new FFMpegPlayer();
        player.setHardwareDecode(0);
        return player;
    }
}
