package playercontrol;

import com.letv.android.client.album.player.AlbumPlayManager;

/**
 * The album player's extension layer; the manager makes it with the media controller.
 */
public class PlayerExtensionController {
    public PlayerExtensionController(AlbumPlayManager player) {
    }
}
