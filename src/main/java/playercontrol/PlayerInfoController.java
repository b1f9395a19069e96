package playercontrol;

import com.letv.android.client.album.player.AlbumPlayManager;

/**
 * The album player's info layer; the manager makes it with the other controllers.
 */
public class PlayerInfoController {
    public PlayerInfoController(AlbumPlayManager player) {
    }
}
