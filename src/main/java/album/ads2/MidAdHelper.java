package album.ads2;

import android.os.Handler;
import android.os.Looper;

import com.letv.android.client.album.player.AlbumPlayManager;

import playinfo.VideoPlayInfo;

/**
 * The mid-roll ad of the combined stream (the manager's "float" helper): the ad sits in the
 * video's stream at the flow's midAdPosition and lasts AdState.midAdCost ms. While it plays
 * (isFloatPlaying) the controls stay hidden; a pause of the play holds its end. Positions of the
 * stream are turned into the video's own time by taking the ads' lengths off.
 */
public class MidAdHelper {
    /** The mid-roll ad plays now. */
    public boolean isFloatPlaying;
    /** The guide that announces the mid-roll shows (its material came). */
    public boolean guideShowing;
    private final AlbumPlayManager player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining;
    private long resumedAt;
    private final Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            onAdEnd();
        }
    };

    public MidAdHelper(AlbumPlayManager player) {
        this.player = player;
    }

    public void showGuide() {
        guideShowing = true;
    }

    public void hideGuide() {
        guideShowing = false;
    }

    /** The mid-roll is due at posMs (ms of the stream): it is on, not shown yet, and the play reached it. */
    public boolean shouldShowAt(long posMs) {
        VideoPlayInfo info = player.getCurrentPlayer();
        AdState state = AdState.getInstance();
        return info != null && state.midAdOn && !state.midAdShown && !info.midAdDone && state.midAdCost > 0
                && info.midAdPosition >= 0 && posMs >= info.midAdPosition;
    }

    /** The mid-roll starts: the controls go and it ends after its length. */
    public void showNow() {
        AdState state = AdState.getInstance();
        state.midAdShown = true;
        guideShowing = false;
        isFloatPlaying = true;
        if (player.getMediaController() != null) {
            player.getMediaController().setControllerVisible(false);
        }
        remaining = state.midAdCost;
        resume();
    }

    public void pause() {
        if (isFloatPlaying && resumedAt > 0) {
            handler.removeCallbacks(endRunnable);
            remaining -= System.currentTimeMillis() - resumedAt;
            resumedAt = 0;
        }
    }

    public void resume() {
        if (isFloatPlaying) {
            handler.removeCallbacks(endRunnable);
            resumedAt = System.currentTimeMillis();
            handler.postDelayed(endRunnable, Math.max(0, remaining));
        }
    }

    private void onAdEnd() {
        isFloatPlaying = false;
        VideoPlayInfo info = player.getCurrentPlayer();
        if (info != null) {
            info.midAdDone = true;
        }
    }

    /** A position of the combined stream (ms) in the video's own time: the ads before it are taken off. */
    public long convertTime(long posMs) {
        VideoPlayInfo info = player.getCurrentPlayer();
        AdState state = AdState.getInstance();
        long time = posMs;
        if (info != null && info.hasFrontAd) {
            time -= state.preAdCost;
        }
        if (info != null && state.midAdShown && info.midAdPosition >= 0 && posMs >= info.midAdPosition + state.midAdCost) {
            time -= state.midAdCost;
        }
        return Math.max(0, time);
    }
}
