package app.player;

import android.app.Activity;
import android.content.Context;

import com.letv.android.client.simpleplayer.ClosurePlayActivity;
import com.letv.android.client.simpleplayer.controller.ClosureErrorTopController;
import com.letv.android.client.simpleplayer.controller.ClosureLoadController;
import com.letv.android.client.simpleplayer.player.ClosurePlayerView;
import com.letv.android.client.simpleplayer.view.ClosurePlayFragment;

import albumplay.BasePlayer;
import app.closure.next.AlbumMediaController2;
import app.closure.next.AlbumPlayingHandler;
import app.closure.next.ClosureGestureController;
import app.closure.next.NextVideoFinder;

/**
 * Holds the pieces of one closure play page together: its activity, the player view and play
 * fragment, the play flow now running (the playback session), the media controller, the loading
 * and error layers, the gesture and next-video helpers, and the page's session state.
 */
public class ClosurePlayPresenter {
    public Activity activity;
    public ClosurePlayerView playerView;
    public ClosurePlayFragment playFragment;
    /** Watches the playing video's progress and goes on to the next one at its end. */
    public AlbumPlayingHandler pendingPlay;
    public ClosureErrorTopController errorTopController;

    private BasePlayer playbackSession;
    private AlbumMediaController2 playerController;
    private ClosureLoadController controlPanel;
    private ClosureGestureController controlHelper;
    private NextVideoFinder playerSupport;
    private final ClosureSessionHelper sessionHelper;

    public ClosurePlayPresenter(Activity activity) {
        this.activity = activity;
        this.sessionHelper = new ClosureSessionHelper(this);
    }

    /**
     * The presenter of the closure play page that the context belongs to; null for any other
     * context.
     */
    public static ClosurePlayPresenter getInstance(Context context) {
        if (context instanceof ClosurePlayActivity) {
            return ((ClosurePlayActivity) context).getPresenter();
        }
        return null;
    }

    public BasePlayer getPlaybackSession() {
        return playbackSession;
    }

    public void setPlaybackSession(BasePlayer playbackSession) {
        this.playbackSession = playbackSession;
    }

    public AlbumMediaController2 getPlayerController() {
        return playerController;
    }

    public void setPlayerController(AlbumMediaController2 playerController) {
        this.playerController = playerController;
    }

    public ClosureLoadController getControlPanel() {
        return controlPanel;
    }

    public void setControlPanel(ClosureLoadController controlPanel) {
        this.controlPanel = controlPanel;
    }

    public ClosureGestureController getControlHelper() {
        return controlHelper;
    }

    public void setControlHelper(ClosureGestureController controlHelper) {
        this.controlHelper = controlHelper;
    }

    public NextVideoFinder getPlayerSupport() {
        return playerSupport;
    }

    public void setPlayerSupport(NextVideoFinder playerSupport) {
        this.playerSupport = playerSupport;
    }

    public ClosureSessionHelper getSessionHelper() {
        return sessionHelper;
    }

    public void setPlayerView(ClosurePlayerView playerView) {
        this.playerView = playerView;
    }
}
