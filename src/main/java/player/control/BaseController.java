/*
 * Holds the state the player's panel controllers share: the presenter, its activity as context,
 * the playback view, the anchor view and the panel that each subclass assigns to contentView.
 * Construction registers the controller as a listener on the playback view and builds an episode
 * controller. The visibility helpers read the anchor and that panel.
 */
package player.control;

import android.content.Context;
import android.view.View;

import app.closure.next.AlbumMediaController2;
import app.player.ClosurePlayPresenter;
import com.letv.android.client.simpleplayer.controller.ClosurePlayEpisodeController;

public abstract class BaseController implements PlayerController {

    protected Context context;
    protected ClosurePlayPresenter host;
    protected AlbumMediaController2 playbackView;
    protected View anchorView;

    protected View contentView;
    protected int panelWidth;
    protected int panelHeight;

    protected ClosurePlayEpisodeController mediaController;

    public BaseController(ClosurePlayPresenter host, AlbumMediaController2 palybackView, View anchorView) {
        this.host = host;
        this.context = host.activity;
        this.playbackView = palybackView;
        this.anchorView = anchorView;
        // This runs before the subclass constructor, so the subclass's view fields are still null
        // when the controller is registered.
        playbackView.addListener(this);
        mediaController = new ClosurePlayEpisodeController(context, host);
    }

    public void setContentVisible(boolean visible) {
        if (contentView != null) {
            contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void onInit() {

    }

    public ClosurePlayEpisodeController getMediaController() {
        return mediaController;
    }

    protected boolean isAnchorVisible() {
        return anchorView.getVisibility() == View.VISIBLE;
    }

    protected boolean isContentVisible() {
        // Returns false while a subclass has not set contentView.
        return contentView != null && contentView.getVisibility() == View.VISIBLE;
    }
}
