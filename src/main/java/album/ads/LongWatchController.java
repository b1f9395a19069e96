package album.ads;

import com.letv.android.client.album.player.AlbumPlayManager;

/**
 * The play page's long watch controller: the page's container tells it of every touch-down, and
 * the page releases it when it is destroyed. Nothing in the program shows the long watch notice,
 * so neither call has more to do.
 */
public class LongWatchController {
    private AlbumPlayManager player;

    public LongWatchController(AlbumPlayManager player) {
        this.player = player;
    }

    public void onTouchDown() {
    }

    public void release() {
        player = null;
    }
}
