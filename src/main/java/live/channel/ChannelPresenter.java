package live.channel;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.LiveRemenParser;
import com.letv.core.utils.LiveLunboUtils;
import com.letv.core.utils.RxBus;

import liveevent.NetErrorEvent;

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
     * Loads what a live type page shows (LiveBaseTypeFragment): the channels of the carousel and
     * satellite pages, as loadChannels does; for the other types the page's programmes (live now,
     * coming up, replays), sent as a RemenListEvent, or a NetErrorEvent when the request fails.
     */
    public void requestData(int pageIndex) {
        if (LiveLunboUtils.isLunBoWeiShiType(pageIndex)) {
            loadChannels(pageIndex);
            return;
        }
        String url = LetvUrlMaker.getLivePageDataUrl() + "&type=" + LiveLunboUtils.getRealChannelType(pageIndex);
        new LetvRequest<LiveRemenListBean>(LiveRemenListBean.class)
                .setUrl(url)
                .setTag(requestTag)
                .setParser(new LiveRemenParser())
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setCallback(new SimpleResponse<LiveRemenListBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<LiveRemenListBean> request, LiveRemenListBean result,
                            DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            RemenListEvent event = new RemenListEvent();
                            event.remenList = result;
                            RxBus.getInstance().send(event);
                        } else {
                            NetErrorEvent error = new NetErrorEvent();
                            error.showError = state == VolleyResponse.NetworkResponseState.NETWORK_ERROR
                                    || state == VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE;
                            RxBus.getInstance().send(error);
                        }
                    }
                }).add();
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
        loadChannels(index, false);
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
