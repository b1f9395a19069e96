package liveevent;

import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveRemenListBean;

/**
 * Sent when the user picks another live programme (remenBean) or TV channel (channel) to play;
 * fromFullScreen is true when the pick came from a full-screen panel of the player.
 */
public class ChannelChangeEvent {
    public LiveRemenListBean.LiveRemenBaseBean remenBean;
    public LiveBeanLeChannel channel;
    public boolean fromFullScreen;

    public ChannelChangeEvent(LiveRemenListBean.LiveRemenBaseBean remenBean) {
        this.remenBean = remenBean;
    }

    public ChannelChangeEvent(LiveBeanLeChannel channel, boolean fromFullScreen) {
        this.channel = channel;
        this.fromFullScreen = fromFullScreen;
    }
}
