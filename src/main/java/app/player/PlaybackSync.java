package app.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;

import com.letv.android.client.album.player.AlbumPlayManager;

import playinfo.VideoPlayInfo;

/**
 * Keeps the play page's progress bar in step with the background play service: the page hands
 * it the service's position whenever the service reports playing, and while it updates, the
 * position moves on with the clock at the service's speed, once a second.
 */
public class PlaybackSync {
    private static final long UPDATE_INTERVAL = 1000;

    private final AlbumPlayManager player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long syncedPosition;
    private long syncedAt;
    private float speed = 1f;
    private boolean updating;

    private final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            if (!updating) {
                return;
            }
            VideoPlayInfo info = player.getCurrentPlayer();
            if (info != null && player.getMediaController() != null) {
                player.getMediaController().updateBuffer((int) (getPosition() / 1000), -1);
            }
            handler.postDelayed(this, UPDATE_INTERVAL);
        }
    };

    public PlaybackSync(AlbumPlayManager player) {
        this.player = player;
    }

    public void syncPosition(long position, PlaybackStateCompat state) {
        syncedPosition = position;
        syncedAt = SystemClock.elapsedRealtime();
        if (state != null && state.getPlaybackSpeed() > 0) {
            speed = state.getPlaybackSpeed();
        }
    }

    /** The service's position now, in milliseconds. */
    private long getPosition() {
        return syncedPosition + (long) ((SystemClock.elapsedRealtime() - syncedAt) * speed);
    }

    public void startUpdate() {
        if (updating) {
            return;
        }
        updating = true;
        handler.post(updateTask);
    }

    public void stopUpdate() {
        updating = false;
        handler.removeCallbacks(updateTask);
    }
}
