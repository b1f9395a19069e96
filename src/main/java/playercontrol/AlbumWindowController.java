package playercontrol;

import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.activity.LetvBaseActivity;

/**
 * The play activity's window controller; only the full play activity has one.
 */
public class AlbumWindowController {
    public AlbumWindowController(LetvBaseActivity activity, AlbumPlayManager player) {
    }

    public void onDestory() {
    }
}
