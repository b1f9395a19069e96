package live.channel;

import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.network.volley.Volley;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel lists of a live page (carousel, satellite, ...): the page's tabs, its channels and
 * their current and next programmes, sent on the bus as the flow's events (ChannelListEvent,
 * ProgramListEvent, ...). One presenter a page, its requests tagged with the page's tag.
 */
public class ChannelPresenter extends LiveChannelListFlow {

    private String requestTag;
    private int channelIndex;

    public ChannelPresenter(String requestTag) {
        super(requestTag);
        this.requestTag = requestTag;
    }

    /**
     * Loads the channels of a page type (LiveRoomConstant.LIVE_INDEX_*): the tabs first, then the
     * channels of the type.
     */
    public void loadChannels(int pageIndex) {
        init(pageIndex, true, pageIndex);
    }

    /**
     * Asks the current and next programmes of these channels; the list may be reused by the caller
     * once this returns.
     */
    public void appendChannels(List<LiveBeanLeChannel> channels, boolean refresh) {
        requestProgramList(new ArrayList<LiveBeanLeChannel>(channels), refresh);
    }

    /** The tab shown, as the page's tab strip tells it. */
    public void setChannelIndex(int index) {
        channelIndex = index;
    }

    public void destroy() {
        Volley.getQueue().cancelWithTag(requestTag);
    }

    /** A page's live programmes (playing, coming, played). */
    public static class RemenListEvent {
        public LiveRemenListBean remenList;
    }

    /** The lists of the player's half-screen pages. */
    public static class HalfScreenListEvent {
    }
}
