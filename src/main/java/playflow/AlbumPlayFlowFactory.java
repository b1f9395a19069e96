package playflow;

import android.content.Context;
import android.os.Bundle;

import com.letv.android.client.album.player.AlbumPlayManager;

import playinfo.VideoPlayInfo;

/**
 * Makes the flow for a start of the album player from the launch's extras.
 */
public class AlbumPlayFlowFactory {
    public static VideoPlayInfo create(Context context, int launchMode, Bundle extras, AlbumPlayManager player) {
        return new VideoPlayInfo(context, launchMode, extras, player);
    }
}
