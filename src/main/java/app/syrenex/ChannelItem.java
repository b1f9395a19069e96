/*
 * Pairs a channel from a channel list with its navigation entry.
 */
package app.syrenex;

import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.channel.ChannelNavigation;

public class ChannelItem {
    public ChannelListBean.Channel channel;
    public ChannelNavigation navigation;
    
    /**
     * Stores both arguments unchanged and both fields stay public, so either may be null or
     * replaced later.
     */
    public ChannelItem(ChannelListBean.Channel channel, ChannelNavigation navigation) {
        this.channel = channel;
        this.navigation = navigation;
    }
}
