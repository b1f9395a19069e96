package playercontrol;

import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.activity.LetvBaseActivity;

/**
 * The album player's side layer, made on the first getSideController call.
 */
public class PlayerSideController {
    public PlayerSideController(LetvBaseActivity activity, AlbumPlayManager player) {
    }
}
