package playercontrol;

import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.activity.LetvBaseActivity;

/**
 * The album player's top layer, made on the first getTopController call.
 */
public class PlayerTopController {
    public PlayerTopController(LetvBaseActivity activity, AlbumPlayManager player) {
    }
}
