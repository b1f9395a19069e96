package channeldata;

import com.letv.core.bean.channel.ChannelFilterTypes;

/**
 * Hears a channel's filter options (ChannelDataLoader.requestFilterData): the filter types of the
 * channel, or none, with whether the network failed.
 */
public interface ChannelDataCallback {

    void onFilterLoaded(ChannelFilterTypes filterTypes, boolean networkError);
}
