package playercontrol;

import com.letv.android.client.album.player.AlbumPlayManager;

/**
 * The album player's popup layer; ensurePopupController makes it and the page's end dismisses it.
 */
public class PlayerPopupController {
    public PlayerPopupController(AlbumPlayManager player) {
    }

    public void dismiss() {
    }
}
