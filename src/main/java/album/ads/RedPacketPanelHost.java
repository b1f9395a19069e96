package album.ads;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.player.AlbumPlayManager;

import java.util.Observable;

import app.syrenex.RedPacketController;

/**
 * The play page's host of the red packet panel. The page calls update() once its player is set up
 * and on each new intent; the panel comes from the red packet module (message 605). When the
 * panel is dismissed, the observers get 1 (the bridge holds playback while the panel shows and
 * resumes on it).
 */
public class RedPacketPanelHost extends Observable {
    private final AlbumPlayActivity activity;
    private final AlbumPlayManager player;
    private RedPacketController listenedPanel;

    public RedPacketPanelHost(AlbumPlayActivity activity, AlbumPlayManager player) {
        this.activity = activity;
        this.player = player;
    }

    public void update() {
        if (activity.getRedPacketProtocol() == null) {
            activity.initRedPacketProtocol();
        }
        RedPacketController panel = activity.getRedPacketProtocol();
        if (panel != null && panel != listenedPanel) {
            listenedPanel = panel;
            panel.addDismissListener(new RedPacketController.DismissListener() {
                @Override
                public void onShow() {
                }

                @Override
                public void onDismiss() {
                    setChanged();
                    notifyObservers(1);
                }
            });
        }
    }

    public void resume() {
        update();
    }

    public void onOrientationChanged(boolean isLandscape) {
        RedPacketController panel = activity.getRedPacketProtocol();
        if (panel != null) {
            panel.setFullScreen(isLandscape);
        }
    }

    public RedPacketController getRedPacketController() {
        return activity.getRedPacketProtocol();
    }
}
