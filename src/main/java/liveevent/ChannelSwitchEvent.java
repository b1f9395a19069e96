package liveevent;

import com.letv.core.bean.LiveBeanLeChannel;

/** The user picked a channel of a channel list; type is the list's page type. */
public class ChannelSwitchEvent {
    public LiveBeanLeChannel channel;
    public int type;

    public ChannelSwitchEvent(LiveBeanLeChannel channel, int type) {
        this.channel = channel;
        this.type = type;
    }
}
