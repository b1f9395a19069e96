/*
 * Estimates the live playback position from a PlaybackStateCompat snapshot, scaled by the album
 * play speed stored in preferences.
 */
package app.dramemex.control;

import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;

import com.letv.core.db.PreferencesManager;

public class PlaybackPositionUtil {

    /**
     * 获取当前播放位置
     */
    public static long getCurrentPosition(PlaybackStateCompat playbackState) {

        // Any state but playing or fast-forwarding reports the last known position.
        if(playbackState.getState() != PlaybackStateCompat.STATE_PLAYING && playbackState.getState()!= PlaybackStateCompat.STATE_FAST_FORWARDING){
            return playbackState.getPosition();
        }

        long timeDelta = SystemClock.elapsedRealtime() - playbackState.getLastPositionUpdateTime();

        // Adds the elapsed time, scaled by speed: for example, position 10000 ms, updated 2000 ms
        // ago, at speed 1.5 gives 13000.
        return (long) (playbackState.getPosition() + (timeDelta * PreferencesManager.getInstance().getAlbumPlaySpeed()));
    }
}
