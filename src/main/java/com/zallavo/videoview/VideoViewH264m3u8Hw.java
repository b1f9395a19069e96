package com.zallavo.videoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.media.ffmpeg.FFMpegPlayer;

/**
 * The FFmpeg video view (HW_COMMON) with hardware decoding turned on.
 */
public class VideoViewH264m3u8Hw extends VideoViewH264m3u8 {

    public VideoViewH264m3u8Hw(Context context) {
        super(context);
    }

    public VideoViewH264m3u8Hw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected MediaPlayer createPlayer() {
        FFMpegPlayer player = new FFMpegPlayer();
        player.setHardwareDecode(1);
        return player;
    }
}
