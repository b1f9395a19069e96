/*
 * Gives subclasses the player manager and its activity, and passes quality-view visibility to the
 * ad proxy's video status informer, skipping the call when the play helper, ad proxy or informer
 * is null.
 */
package album.control;

import android.app.Activity;

import com.letv.android.client.album.player.AlbumPlayManager;

class BaseController {
    protected AlbumPlayManager player;
    protected Activity activity;

    BaseController(AlbumPlayManager player) {
        this.player = player;
        this.activity = player.activity;
    }

    void setQualityViewVisible(boolean visible) {
        if (player.getPlayHelper() != null
                && player.getPlayHelper().getAdProxy() != null
                && player.getPlayHelper().getAdProxy().getIVideoStatusInformer() != null) {
            player.getPlayHelper().getAdProxy().getIVideoStatusInformer().onQualityChangeViewVisible(visible);
        }
    }
}
