package playercontrol;

import android.app.Activity;

import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.constant.PlayConstant;

import java.util.Observable;
import java.util.Observer;

/**
 * The album player's mask layer; it observes the activity's and the screen's events.
 */
public class PlayerMaskController implements Observer {
    public PlayerMaskController(Activity activity, PlayConstant.PlayerType type, AlbumPlayManager player) {
    }

    @Override
    public void update(Observable observable, Object data) {
    }
}
