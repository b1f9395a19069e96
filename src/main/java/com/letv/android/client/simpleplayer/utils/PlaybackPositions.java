package com.letv.android.client.simpleplayer.utils;

import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * Estimates the current position from the last reported position.
 */
public class PlaybackPositions {
    /**
     * Computes the real time position of the player based on the last reported position and time.
     *
     */
    public static long getPlaybackPosition(PlaybackStateCompat mPlaybackState) {
        long position = 0;
                // Elapsed time is scaled by the playback speed. Any state other than
                // playing or fast-forwarding returns the stored position. Example: position
                // 10000 reported 500 ms ago at speed 1 gives 10500.
                if (mPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING ||
                        mPlaybackState.getState() == PlaybackStateCompat.STATE_FAST_FORWARDING) {
                    long timeDiff = SystemClock.elapsedRealtime() - mPlaybackState.getLastPositionUpdateTime();
                    position = (long) (mPlaybackState.getPosition()
                            + (timeDiff * mPlaybackState.getPlaybackSpeed()));
                } else {
                    position = mPlaybackState.getPosition();
                }



        return position;
    }
}
