package helper;

import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.CodeBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.VideoBean;
import com.letv.core.db.DBManager;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.core.network.volley.toolbox.SimpleResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The collect (favourite) state of the video the album page plays, shown by the half page's
 * bottom bar and the player's more panel. A signed-in user collects on the favourite server, a
 * guest in the local favourite table.
 */
public class CollectHelper {

    public enum CollectState {
        NOT_COLLECT, HAS_COLLECTED, DISABLE_COLLECT
    }

    public interface CollectListener {
        void onCollectStateChanged(CollectState state);
    }

    private static final String TAG = "MediaHelper_collect";

    private final AlbumPlayManager player;
    private final List<CollectListener> listeners = new ArrayList<>();
    private CollectState state = CollectState.NOT_COLLECT;

    public CollectHelper(AlbumPlayManager player) {
        this.player = player;
    }

    public void addCollectListener(CollectListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The state read elsewhere (the favourite server's answer) becomes this page's. */
    public void setFavourite(boolean collected) {
        setState(collected ? CollectState.HAS_COLLECTED : CollectState.NOT_COLLECT);
    }

    /** Tells the listeners the state again (their views were reset). */
    public void refreshCollectState() {
        for (CollectListener listener : new ArrayList<>(listeners)) {
            listener.onCollectStateChanged(state);
        }
    }

    public CollectState getCollectState() {
        return state;
    }

    public boolean isCollected() {
        return state == CollectState.HAS_COLLECTED;
    }

    /** Collects the video that plays, or takes it out of the favourites when it is in. */
    public void toggleCollect() {
        final VideoBean video = player.getCurrentPlayer() == null ? null : player.getCurrentPlayer().videoBean;
        if (video == null || state == CollectState.DISABLE_COLLECT) {
            return;
        }
        final boolean collect = state != CollectState.HAS_COLLECTED;
        if (PreferencesManager.getInstance().isLogin()) {
            SimpleResponse<CodeBean> callback = new SimpleResponse<CodeBean>() {
                @Override
                public void onNetworkResponse(VolleyRequest<CodeBean> request, CodeBean result, DataHull hull, NetworkResponseState netState) {
                    if (netState == NetworkResponseState.SUCCESS && result != null && result.isSuccess()) {
                        setFavourite(collect);
                    } else {
                        refreshCollectState();
                    }
                }
            };
            if (collect) {
                DBManager.getInstance().getFavoriteTrace().requestGetAddFavourite(video.pid, video.vid, 1, 3, TAG, callback);
            } else {
                DBManager.getInstance().getFavoriteTrace().requestGetDeleteFavourite(video.pid, video.vid, 1, TAG, callback);
            }
        } else {
            AlbumInfo record = new AlbumInfo();
            record.pid = video.pid;
            record.vid = video.vid;
            record.cid = video.cid;
            record.nameCn = video.nameCn;
            record.pic320_200 = video.pic320_200;
            record.type = 3;
            if (collect) {
                DBManager.getInstance().getFavoriteTrace().saveFavoriteTrace(record, System.currentTimeMillis() / 1000);
            } else {
                DBManager.getInstance().getFavoriteTrace().remove(record);
            }
            setFavourite(collect);
        }
    }

    private void setState(CollectState newState) {
        state = newState;
        refreshCollectState();
    }
}
