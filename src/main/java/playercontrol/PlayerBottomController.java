package playercontrol;

import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.activity.LetvBaseActivity;

/**
 * The album player's bottom layer, made on the first getBottomController call.
 */
public class PlayerBottomController {
    public PlayerBottomController(LetvBaseActivity activity, AlbumPlayManager player) {
    }
}
