/*
 * Issues the live page's network requests for viewer counts, channel program schedules and page
 * data, and publishes each result as an RxBus event instead of returning it. All requests carry
 * the same tag, so cancelRequests drops every pending request of this instance at once. Page data
 * passes through procLiveOrderData, which removes past order entries before the event is sent.
 */
package live.channel;

import android.text.TextUtils;

import com.letv.android.client.live.bean.LivePageBean;
import com.letv.android.client.live.bean.LivePageOrderBean;
import com.letv.android.client.live.bean.LiveWatchNumBean;
import com.letv.android.client.live.parser.LivePageDataParser;
import com.letv.android.client.live.parser.LiveWatchNumParser;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveBeanLeChannelProgramList;
import com.letv.core.bean.TimestampBean;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.LiveLunboChannelProgramListParser;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RxBus;

import liveevent.PageLoadFailEvent;
import liveevent.WatchNumEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class LivePageFlow {

    /**
     * cancelRequests cancels by this value, so each request here must keep using it to stay
     * cancellable.
     */
    private String tag = "LivePageFlow";

    /**
     * 请求观看人数
     */
    public void requestWatchNum(String liveId) {
        // A null or empty id sends neither a request nor an event.
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        String url = LetvUrlMaker.getLiveWatchNumUrl(liveId);
        new LetvRequest<LiveWatchNumBean>(LiveWatchNumBean.class)
                .setTag(tag)
                .setUrl(url)
                .setParser(new LiveWatchNumParser())
                .setCallback(new SimpleResponse<LiveWatchNumBean>() {

                    @Override
                    public void onNetworkResponse(VolleyRequest<LiveWatchNumBean> request, LiveWatchNumBean watchNumbers,
                                                  DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                        super.onNetworkResponse(request, watchNumbers, dataHull, state);
                        // Subscribers get a WatchNumEvent for success and for each listed failure,
                        // and the no-argument event stands for no data; states outside these cases
                        // send nothing.
                        switch (state) {
                            case SUCCESS:
                                if (watchNumbers != null) {
                                    RxBus.getInstance().send(new WatchNumEvent(watchNumbers));
                                } else {
                                    RxBus.getInstance().send(new WatchNumEvent());
                                }
                                break;
                            case PRE_FAIL:
                            case NETWORK_NOT_AVAILABLE:
                            case NETWORK_ERROR:
                            case RESULT_ERROR:
                            case RESULT_NOT_UPDATE:
                                RxBus.getInstance().send(new WatchNumEvent());
                                break;
                        }
                    }

                }).add();
    }

    /**
     * 请求频道节目单数据
     *
     * @param playbackType 为 false 且不在香港时取两天的数据，否则取一天的
     */
    public void requestChannelPrograms(final ArrayList<LiveBeanLeChannel> channels, final boolean playbackType) {
        if (channels == null || channels.size() == 0) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < channels.size(); i++) {
            ids.append(channels.get(i).channelId).append(",");
        }
        // The loop leaves a trailing comma, which is cut off: ids 3 and 8 give "3,8," and then
        // "3,8".
        int index = ids.lastIndexOf(",");
        if (index == -1) {
            return;
        }
        String ids_str = ids.substring(0, index);

        int day = !playbackType && !LetvUtils.isInHongKong() ? 2 : 1;
        String url = LetvUrlMaker.getLunboListUrl(day, ids_str);
        new LetvRequest<LiveBeanLeChannelProgramList>(LiveBeanLeChannelProgramList.class)
                .setTag(tag)
                .setUrl(url)
                .setParser(new LiveLunboChannelProgramListParser())
                .setCache(new VolleyNoCache())
                .setCallback(new SimpleResponse<LiveBeanLeChannelProgramList>() {

                    @Override
                    public void onNetworkResponse(VolleyRequest<LiveBeanLeChannelProgramList> request,
                                                  LiveBeanLeChannelProgramList programList, DataHull dataHull, VolleyResponse.NetworkResponseState state) {

                        switch (state) {
                            case SUCCESS:
                                // A non-null result is published even when its program list is
                                // empty, carrying playbackType along with it.
                                if (programList != null) {
                                        RxBus.getInstance().send(new ChannelProgramEvent(playbackType, programList));
                                }
                                break;
                            // These failures publish nothing and are not logged; only states not
                            // listed reach the log below.
                            case PRE_FAIL:
                            case NETWORK_NOT_AVAILABLE:
                            case NETWORK_ERROR:
                            case RESULT_ERROR:
                            case RESULT_NOT_UPDATE:

                                break;
                            default:
                                LogInfo.log("LivePageFlow", "Request from network LiveRemenListBean failed: " + state);
                                break;
                        }
                    }

                    // Cache responses and error reports are received but ignored.
                    @Override
                    public void onCacheResponse(VolleyRequest<LiveBeanLeChannelProgramList> request,
                                                LiveBeanLeChannelProgramList programList, DataHull dataHull, VolleyResponse.CacheResponseState state) {
                    }

                    @Override
                    public void onErrorReport(VolleyRequest<LiveBeanLeChannelProgramList> request, String errorInfo) {
                    }

                }).add();
    }

    /**
     * Removes, in place, order entries dated before today. Today is the server time, taken as
     * seconds and scaled to milliseconds, then formatted as yyyyMMdd in the device's default time
     * zone. tagCode is compared as text, which follows day order for eight-digit codes in this
     * format, so entries dated today or later are kept, and so are entries with no date or an
     * empty tagCode.
     */
    private void procLiveOrderData(LivePageBean list) {
        if (list == null || list.mOrderData == null) {
            return;
        }
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date(TimestampBean.getTm().getCurServerTime() * 1000L));
        // Removal goes through the iterator, the supported way to delete from a collection while
        // walking it.
        for (Iterator<LivePageOrderBean> it = list.mOrderData.iterator(); it.hasNext(); ) {
            LivePageOrderBean orderItem = it.next();
            if (orderItem != null && orderItem.date != null && !TextUtils.isEmpty(orderItem.date.tagCode) && orderItem.date.tagCode.compareTo(today) < 0) {
                it.remove();
            }
        }
    }

    /**
     * Fetches page data over the network only. pageDataOnly picks the event: false sends
     * PageBeanEvent and true sends PageDataEvent, both with the pruned bean, while the listed
     * failures send PageLoadFailEvent.
     */
    public void requestPageData(final boolean pageDataOnly) {
        String url = LetvUrlMaker.getLivePageDataUrl();
        LivePageDataParser parser = new LivePageDataParser();
        new LetvRequest<LivePageBean>(LivePageBean.class)
                .setUrl(url)
                .setParser(parser)
                .setTag(tag)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setCallback(new SimpleResponse<LivePageBean>() {

                    @Override
                    public void onNetworkResponse(VolleyRequest<LivePageBean> request, LivePageBean beans, DataHull dataHull,
                                                  VolleyResponse.NetworkResponseState state) {
                        super.onNetworkResponse(request, beans, dataHull, state);
                        // Pruning runs before the state check on every response; it returns at
                        // once when beans or its order data is null.
                        procLiveOrderData(beans);
                        switch (state) {
                            case SUCCESS:
                                if (!pageDataOnly) {
                                    RxBus.getInstance().send(new PageBeanEvent(beans));
                                } else {
                                    RxBus.getInstance().send(new PageDataEvent(beans));
                                }
                                break;
                            case PRE_FAIL:
                            case NETWORK_NOT_AVAILABLE:
                            case NETWORK_ERROR:
                            case RESULT_ERROR:
                            case RESULT_NOT_UPDATE:
                                RxBus.getInstance().send(new PageLoadFailEvent());
                                break;
                        }
                    }

                }).add();
    }

    /**
     * Cancels every pending request made by this class, since they all share the same tag.
     */
    public void cancelRequests() {
        Volley.getQueue().cancelWithTag(tag);
    }

    /**
     * Sent on success when pageDataOnly is true.
     */
    public static class PageDataEvent {
        public LivePageBean pageBean;

        public PageDataEvent(LivePageBean pageBean) {
            this.pageBean = pageBean;
        }
    }

    /**
     * Sent on success when pageDataOnly is false.
     */
    public static class PageBeanEvent {
        public LivePageBean pageBean;

        public PageBeanEvent(LivePageBean pageBean) {
            this.pageBean = pageBean;
        }
    }

    /**
     * playbackFlag repeats the request's playbackType, which chose between one and two days of
     * programs.
     */
    public static class ChannelProgramEvent {
        public boolean playbackFlag;
        public LiveBeanLeChannelProgramList programList;

        public ChannelProgramEvent(boolean playbackFlag, LiveBeanLeChannelProgramList programList) {
            this.playbackFlag = playbackFlag;
            this.programList = programList;
        }
    }
}
