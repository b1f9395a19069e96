package event;

import com.letv.core.bean.LiveRemenListBean;

/**
 * A live programme picked from the half-screen list (HalfPlayingLiveAdapter), for the player to play.
 */
public class PlayItemEvent {

    public LiveRemenListBean.LiveRemenBaseBean item;

    public PlayItemEvent(LiveRemenListBean.LiveRemenBaseBean item) {
        this.item = item;
    }
}
