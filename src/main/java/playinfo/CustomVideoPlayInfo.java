package playinfo;

import android.content.Context;
import android.os.Bundle;

import com.letv.android.client.album.player.AlbumPlayManager;

/**
 * A flow for a video that the launch gives by its address rather than by album and video ids;
 * the ad controller keeps the player's screen mode to the user's wish for it.
 */
public class CustomVideoPlayInfo extends VideoPlayInfo {
    public CustomVideoPlayInfo(Context context, int launchMode, Bundle extras, AlbumPlayManager player) {
        super(context, launchMode, extras, player);
    }
}
