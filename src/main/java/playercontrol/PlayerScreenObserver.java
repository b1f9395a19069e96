package playercontrol;

import com.letv.android.client.album.player.AlbumPlayManager;

import java.util.Observable;
import java.util.Observer;

/**
 * Observes the album player's screen changes; the manager destroys it with the page.
 */
public class PlayerScreenObserver implements Observer {
    public PlayerScreenObserver(AlbumPlayManager player) {
    }

    @Override
    public void update(Observable observable, Object data) {
    }

    public void destroy() {
    }
}
