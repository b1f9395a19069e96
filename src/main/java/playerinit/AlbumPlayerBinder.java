package playerinit;

import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.activity.LetvBaseActivity;

/**
 * Made first when the manager builds its player.
 */
public class AlbumPlayerBinder {
    public AlbumPlayerBinder(LetvBaseActivity activity, AlbumPlayManager player) {
    }
}
