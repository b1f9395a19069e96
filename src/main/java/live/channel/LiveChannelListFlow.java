/*
 * Loads the TV live channel lists for one page and publishes the outcomes as RxBus events (tabs,
 * channel list, network status, program list, page error) instead of returning them. init stores
 * the page's channel type and starting tab, then requests the tab navigation. A successful tabs
 * response sorts and publishes the tabs and calls loadChannels for the current tab. loadChannels
 * either reads the saved channel table on a background thread or fetches the list over the
 * network, and the request's cache hook writes a response into a history table and a main table.
 * The callbacks read the fields init sets, so calls made before init see the default zero values.
 */
package live.channel;

import android.os.AsyncTask;

import com.letv.android.client.live.bean.LiveLunboTabsBean;
import com.letv.android.client.live.parser.LiveLunboTabsParser;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveBeanLeChannelList;
import com.letv.core.bean.LiveBeanLeChannelProgramList;
import com.letv.core.constant.LetvConstant;
import com.letv.core.db.ChannelHisListHandler;
import com.letv.core.db.ChannelListHandler;
import com.letv.core.db.DBManager;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDbCache;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.LiveBeanLeChannelListParser;
import com.letv.core.parser.LiveLunboChannelProgramListParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LiveLunboUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RxBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import liveevent.NetErrorEvent;

/**<pre>
 *  
 * 电视直播频道列表流程
 * 1.初始化后先加载 tabs 数据，成功后按当前 tab 加载频道列表
 * 2.频道列表的结果通过 RxBus 事件发出
 *  
 */
public class LiveChannelListFlow {

    private boolean requestFlag = false;
    /**
     * Tag attached to every request this flow issues, so they can be found together in the request
     * queue.
     */
    private String requestTag;
    /**
     * Page channel type set by init; it picks the database tables through
     * LiveLunboUtils.getChannelDBType and decides whether a network channel list is published.
     */
    private int channelType;
    /**
     * Last channel list from a successful non-empty cache read or a successful network response;
     * only the request callbacks write it.
     */
    private LiveBeanLeChannelList channelList;

    /**
     * Tab whose channels are loaded once the tabs response arrives; it is read at response time,
     * not when init runs.
     */
    private int currentTab;

    public LiveChannelListFlow(String requestTag) {
        super();
        this.requestTag = requestTag;
    }

    /**
     * Reads the saved channel list of this page's type on the thread pool and publishes it in
     * onPostExecute on the main thread. A null list publishes nothing. A non-empty list always
     * becomes a ChannelListEvent. An empty list becomes an empty ChannelListEvent only on refresh,
     * and otherwise a NetworkStatusEvent with networkError false, so subscribers can tell an empty
     * refresh from an empty first load.
     */
    private void loadChannelsFromDb(final int position, final boolean refresh) {
        final String cacheType = LiveLunboUtils.getChannelDBType(channelType);
        new AsyncTask<String, Void, LiveBeanLeChannelList>() {

            @Override
            protected void onPostExecute(LiveBeanLeChannelList list) {
                super.onPostExecute(list);
                if (list != null) {
                    if (list.mLiveBeanLeChannelList.size() > 0) {
                        RxBus.getInstance().send(new ChannelListEvent(list.mLiveBeanLeChannelList, position, refresh));
                    } else if (refresh && list.mLiveBeanLeChannelList.size() == 0) {
                        RxBus.getInstance().send(new ChannelListEvent(list.mLiveBeanLeChannelList, position, refresh));
                    } else {
                        RxBus.getInstance().send(new NetworkStatusEvent(false, refresh));
                    }
                }
            }

            @Override
            protected LiveBeanLeChannelList doInBackground(String... params) {
                return DBManager.getInstance().getChannelListTrace().getSaveChannelList(params[0]);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cacheType);
    }

    /**
     * Fetches the channel list for position over the network only. The URL is built only when
     * cacheState is 1, and any other value leaves it null. The VolleyDbCache hooks tie the request
     * to local storage: get reads the history table and treats an empty list as no cache, and add
     * hands a response to saveChannelList.
     */
    private void requestLunboList(final int cacheState, final int position, final boolean refresh) {
        String url = null;
        if (cacheState == 1) {
            url = LetvUrlMaker.getLunboListBeanUrl(position);
        }
        // The tables are those of the page's type (channelType), as loadChannelsFromDb and the
        // player's channel panel read them.
        final String channelDBType = LiveLunboUtils.getChannelDBType(channelType);
        new LetvRequest<LiveBeanLeChannelList>(LiveBeanLeChannelList.class)
                .setUrl(url)
                .setTag(requestTag)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setParser(new LiveBeanLeChannelListParser())
                .setCache(new VolleyDbCache<LiveBeanLeChannelList>() {

                    @Override
                    public LiveBeanLeChannelList get(VolleyRequest<?> request) {
                        LiveBeanLeChannelList channelList = DBManager.getInstance().getChannelHisListTrace()
                                .getAllChannelList(channelDBType);
                        if (channelList != null && !BaseTypeUtils.isListEmpty(channelList.mLiveBeanLeChannelList)) {
                            return channelList;
                        }
                        return null;
                    }

                    @Override
                    public void add(VolleyRequest<?> request, LiveBeanLeChannelList response) {
                        saveChannelList(response, cacheState);
                    }

                })
                .setCallback(new SimpleResponse<LiveBeanLeChannelList>() {

                    @Override
                    public void onCacheResponse(VolleyRequest<LiveBeanLeChannelList> request, LiveBeanLeChannelList result,
                            DataHull dataHull, VolleyResponse.CacheResponseState state) {
                        // Only a successful, non-empty cache result replaces the stored
                        // channelList; an empty one leaves the previous list in place.
                        if (state == VolleyResponse.CacheResponseState.SUCCESS && !BaseTypeUtils.isListEmpty(result.mLiveBeanLeChannelList)) {
                            channelList = result;
                        }
                    }

                    @Override
                    public void onNetworkResponse(VolleyRequest<LiveBeanLeChannelList> request, LiveBeanLeChannelList result,
                            DataHull dataHull, VolleyResponse.NetworkResponseState state) {

                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            // The flag is written once, on the first successful channel response,
                            // and left alone after that.
                            if (!PreferencesManager.getInstance().isRequestLunboData()) {
                                PreferencesManager.getInstance().setRequestLunboData(true);
                            }

                            channelList = result;
                            if (channelList != null) {
                                List<LiveBeanLeChannel> list = channelList.mLiveBeanLeChannelList;
                                if (list != null) {
                                    // The list is sorted by channel number before publishing, and
                                    // only types for which isLunBoWeiShiType holds send a
                                    // ChannelListEvent, so other types get no event from this
                                    // network path.
                                    List<LiveBeanLeChannel> liveBeanLeChannels = LetvUtils.sortChannelList(list,
                                            LetvConstant.SortType.SORT_BYNO);
                                    if (LiveLunboUtils.isLunBoWeiShiType(channelType)) {
                                        RxBus.getInstance().send(new ChannelListEvent(liveBeanLeChannels, position, refresh));
                                    }
                                }
                            }
                            // Returning here keeps a success out of the switch below, whose
                            // default branch logs the state as a failure.
                            return;
                        }
                        switch (state) {
                            case NETWORK_NOT_AVAILABLE:
                            case NETWORK_ERROR:
                                LogInfo.log("leiting", "requestLunboWeishi NETWORK_ERROR");
                                // A network failure sends two events: a NetworkStatusEvent with
                                // networkError true for the list, and the page-wide error event.
                                RxBus.getInstance().send(new NetworkStatusEvent(true, refresh));
                                sendNetError();
                                break;
                            case RESULT_ERROR:
                            case RESULT_NOT_UPDATE:
                                LogInfo.log("leiting", "requestLunboWeishi RESULT_ERROR");
                                // Server result errors and not-updated results report networkError
                                // false and do not raise the page error event.
                                RxBus.getInstance().send(new NetworkStatusEvent(false, refresh));
                                break;

                            default:
                                LogInfo.log("LiveChannelListFlow", "Request from network LiveRemenListBean failed: " + state);
                                break;
                        }
                    }

                }).add();
    }

    /**
     * History is written before the main table, and saveChannelsToDb ends by sending the 2800
     * signal, so that signal goes out only after both tables are written.
     */
    private void saveChannelList(LiveBeanLeChannelList liveRemenListBean, int cacheState) {
        saveHistoryChannels(liveRemenListBean, cacheState);
        saveChannelsToDb(liveRemenListBean, cacheState);
    }

    /**
     * Rebuilds the history table for this page's type from the response sorted by channel number.
     * When the table already holds rows, every stored row is deleted, then each response channel
     * is added back with status "normal", and channels whose id is in the record list first get
     * isRecord 1. When the table is empty the channels are only added, with no record marking and
     * no status update.
     */
    private void saveHistoryChannels(LiveBeanLeChannelList liveRemenListBean, int cacheState) {
        String channelHisDBType = LiveLunboUtils.getChannelDBType(channelType);
        List<LiveBeanLeChannel> channels = LetvUtils.sortChannelList(liveRemenListBean.mLiveBeanLeChannelList,
                    LetvConstant.SortType.SORT_BYNO);
        ChannelHisListHandler hisHandler = DBManager.getInstance().getChannelHisListTrace();
        List<LiveBeanLeChannel> channelHisDBList = hisHandler.getAllChannelList(channelHisDBType).mLiveBeanLeChannelList;
        LiveBeanLeChannelList liveBeanLeChannelHisRecordList = hisHandler.getHisChannelList(channelHisDBType);
        // The record ids are gathered before any delete runs, so the set reflects the stored state
        // from before the rebuild.
        HashSet<String> recordSet = new HashSet<String>();
        if (liveBeanLeChannelHisRecordList != null) {
            List<LiveBeanLeChannel> list = liveBeanLeChannelHisRecordList.mLiveBeanLeChannelList;
            for (int i = 0; i < list.size(); i++) {
                recordSet.add(list.get(i).channelId);
            }
        }
        if (!BaseTypeUtils.isListEmpty(channelHisDBList)) {
            for (LiveBeanLeChannel chId : channelHisDBList) {
                hisHandler.delete(chId, channelHisDBType);
            }
            for (LiveBeanLeChannel chId : channels) {
                // Example: record ids 5 and 9 with a response holding 5 and 7 store channel 5 with
                // isRecord 1, while channel 7 keeps the isRecord value the response gave it.
                if (recordSet.contains(chId.channelId)) {
                    chId.isRecord = 1;
                }
                hisHandler.addToChannelList(chId, channelHisDBType);
                hisHandler.updateChannelStatus(chId, "normal", channelHisDBType);
            }
        } else {
            for (LiveBeanLeChannel chId : channels) {
                hisHandler.addToChannelList(chId, channelHisDBType);
            }
        }

    }

    /**
     * Merges the sorted response into the main channel table instead of replacing it. An empty
     * table simply gets every channel added. Otherwise stored rows missing from the response are
     * deleted, then each response channel is updated in place when a row with its numericKeys
     * exists, or added and marked "normal" when none does. Example: stored ids A, B, C and a
     * response of B, C, D delete A, update B and C when their keys match, and add D.
     */
    private void saveChannelsToDb(LiveBeanLeChannelList liveRemenListBean, int cacheState) {
        String cacheType = LiveLunboUtils.getChannelDBType(channelType);
        List<LiveBeanLeChannel> channels = LetvUtils.sortChannelList(liveRemenListBean.mLiveBeanLeChannelList,
                LetvConstant.SortType.SORT_BYNO);
        ChannelListHandler handler = DBManager.getInstance().getChannelListTrace();
        int size = channels.size();
        List<LiveBeanLeChannel> remenlists = handler.getAllChannelList(cacheType).mLiveBeanLeChannelList;
        if (!remenlists.isEmpty()) {
            // Keyed by channelId for membership tests only; a duplicate id in the response keeps
            // the later channel, which does not change which rows are deleted.
            HashMap<String, LiveBeanLeChannel> channelHashMap = new HashMap<String, LiveBeanLeChannel>();
            for (int i = 0; i < size; i++) {
                channelHashMap.put(channels.get(i).channelId, channels.get(i));
            }
            // cacheState 1, the only value loadChannels passes (and the only one with a request
            // address), deletes the rows missing from the response.
            if (cacheState == 1) {
                for (LiveBeanLeChannel myLiveBeanLeChannel : remenlists) {
                    if (!channelHashMap.containsKey(myLiveBeanLeChannel.channelId)) {
                        handler.delete(myLiveBeanLeChannel, cacheType);
                    }
                }
            }
            for (int i = 0; i < size; i++) {
                if (handler.isExistByNumberKeysAndStatus(channels.get(i).numericKeys, cacheType)) {
                    handler.updateByNumberkeys(channels.get(i), "normal", "0",
                            cacheType);
                } else {
                    handler.addToChannelList(channels.get(i), cacheType);
                    handler.updateChannelStatus(channels.get(i), "normal", cacheType);
                }
            }
        } else {
            for (int i = 0; i < size; i++) {
                handler.addToChannelList(channels.get(i), cacheType);
            }
        }
        // The first-load flag is cleared after any list has been saved.
        if (PreferencesManager.getInstance().getFirstLoadLunboChannel()) {
            PreferencesManager.getInstance().setFirstLoadLunboChannel(false);
        }
        RxBus.getInstance().send(2800);
    }

    /**
     * Fetches the tab navigation over the network only. A successful, non-empty response is
     * published as a TabsEvent marked as coming from the network, and then the channel list for
     * currentTab is loaded with refresh true. A successful but empty tab list publishes nothing.
     */
    public void requestLunboTabs() {
        String url = LetvUrlMaker.getLunboNavigationUrl();
        new LetvRequest<LiveLunboTabsBean>(LiveLunboTabsBean.class)
                .setUrl(url)
                .setTag(requestTag)
                .setParser(new LiveLunboTabsParser())
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setCallback(new SimpleResponse<LiveLunboTabsBean>() {

                    // The tabs are sorted in place before the tabs event is sent, so subscribers
                    // get them in their final order.
                    @Override
                    public void onNetworkResponse(VolleyRequest<LiveLunboTabsBean> request, LiveLunboTabsBean result,
                            DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null
                                && !BaseTypeUtils.isListEmpty(result.mTabsList)) {
                            // Larger mSort comes first: values 3, 1, 5 end up as 5, 3, 1.
                            Collections.sort(result.mTabsList, new Comparator<LiveLunboTabsBean.LunboTabsItem>() {
                                @Override
                                public int compare(LiveLunboTabsBean.LunboTabsItem lhs, LiveLunboTabsBean.LunboTabsItem rhs) {
                                    return rhs.mSort - lhs.mSort;
                                }
                            });
                            RxBus.getInstance().send(new TabsEvent(result, true));
                            int position = currentTab;
                            LogInfo.log("leiting", "tabChannelSync onResponse --> " + position);
                            // refresh is true here, so an empty saved list for position 101 still
                            // yields a ChannelListEvent rather than a status event.
                            loadChannels(position, true);
                        }

                        // This switch runs for every state, so a SUCCESS handled above falls into
                        // default and is only logged.
                        switch (state) {
                            case NETWORK_NOT_AVAILABLE:
                            case NETWORK_ERROR:
                                // Network failures report networkError true and also raise the
                                // page error event, while result errors report false.
                                RxBus.getInstance().send(new TabsStatusEvent(true));
                                sendNetError();
                                break;
                            case RESULT_ERROR:
                            case RESULT_NOT_UPDATE:
                                RxBus.getInstance().send(new TabsStatusEvent(false));
                                break;
                            default:
                                LogInfo.log("LiveChannelListFlow", "LiveChannelListFlow get Tabs --> " + state);
                                break;
                        }

                    }
                }).add();
    }

    /**
     * Any position other than 101 fetches from the network with cacheState 1, the value that
     * builds the request URL and lets the save step prune stored rows missing from the response.
     */
    public void loadChannels(final int position, final boolean refresh) {
        // 101 时从本地数据库读取频道列表
        if (position == 101) {
            loadChannelsFromDb(position, refresh);
        } else {
            requestLunboList(1, position, refresh);
        }
    }

    /**
     * Requests the program schedules of all given channels in one call and publishes a non-empty
     * result as a ProgramListEvent; an empty result and every failure state publish nothing.
     */
    public void requestProgramList(final List<LiveBeanLeChannel> channels, final boolean refresh) {
        if (channels == null || channels.size() == 0) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < channels.size(); i++) {
            ids.append(channels.get(i).channelId).append(",");
        }
        // The loop leaves a trailing comma, which is cut off here: channel ids 11 and 12 give
        // "11,12," and then "11,12".
        int index = ids.lastIndexOf(",");
        if (index == -1) {
            return;
        }
        String ids_str = ids.substring(0, index);

        // Two days are requested only for a non-refresh load outside Hong Kong; a refresh, or any
        // load in Hong Kong, asks for one day.
        int day = !refresh && !LetvUtils.isInHongKong() ? 2 : 1;
        String url = LetvUrlMaker.getLunboListUrl(day, ids_str);
        new LetvRequest<LiveBeanLeChannelProgramList>(LiveBeanLeChannelProgramList.class)
                .setTag(requestTag)
                .setUrl(url)
                .setParser(new LiveLunboChannelProgramListParser())
                .setCache(new VolleyNoCache())
                .setCallback(new SimpleResponse<LiveBeanLeChannelProgramList>() {

                    @Override
                    public void onNetworkResponse(VolleyRequest<LiveBeanLeChannelProgramList> request,
                            LiveBeanLeChannelProgramList result, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                        switch (state) {

                            case SUCCESS:
                                List<LiveBeanLeChannelProgramList.LiveLunboProgramListBean> mLiveLunboProgramListBean = result.mLiveLunboProgramListBean;
                                if (!BaseTypeUtils.isListEmpty(mLiveLunboProgramListBean)) {
                                    // The beans are copied with a cast into a list of the concrete
                                    // program type, which is what ProgramListEvent carries.
                                    List<LiveBeanLeChannelProgramList.LiveLunboProgramListBean> list = new ArrayList<LiveBeanLeChannelProgramList.LiveLunboProgramListBean>();
                                    list.clear();
                                    for (LetvBaseBean bean : mLiveLunboProgramListBean) {
                                        list.add((LiveBeanLeChannelProgramList.LiveLunboProgramListBean) bean);
                                    }
                                    RxBus.getInstance().send(new ProgramListEvent(list));
                                }
                                break;
                            case PRE_FAIL:
                            case NETWORK_NOT_AVAILABLE:
                            case NETWORK_ERROR:
                            case RESULT_ERROR:
                            case RESULT_NOT_UPDATE:

                                break;
                            default:
                                LogInfo.log("LiveChannelListFlow", "Request from network LiveRemenListBean failed: " + state);
                                break;
                        }

                    }

                }).add();
    }

    /** A network failure also tells the live pages (NetErrorEvent), which then show the error page when they show nothing yet. */
    private static void sendNetError() {
        NetErrorEvent event = new NetErrorEvent();
        event.showError = true;
        RxBus.getInstance().send(event);
    }

    /**
     * The fields are set before the tabs request, because its callback reads currentTab and the
     * channel loads read channelType. Calling init again overwrites all three fields and sends
     * another tabs request.
     */
    public void init(int channelType, boolean requestFlag, int currentTab) {
        this.channelType = channelType;
        this.requestFlag = requestFlag;
        this.currentTab = currentTab;
        requestLunboTabs();
    }

    /**
     * In this class the only sender passes the sorted tabs with fromNetwork true.
     */
    public static class TabsEvent {
        public LiveLunboTabsBean tabs;
        public boolean fromNetwork;

        public TabsEvent(LiveLunboTabsBean tabs, boolean fromNetwork) {
            this.tabs = tabs;
            this.fromNetwork = fromNetwork;
        }
    }

    /**
     * position echoes the tab that was loaded, including 101 for the saved list, and channels may
     * be empty when a refresh reads an empty table.
     */
    public static class ChannelListEvent {
        public List<LiveBeanLeChannel> channels;
        public int position;
        public boolean refresh;

        public ChannelListEvent(List<LiveBeanLeChannel> channels, int position, boolean refresh) {
            this.channels = channels;
            this.position = position;
            this.refresh = refresh;
        }
    }

    public static class ChannelErrorEvent {

        public String message;
        public int errorCode;
        public boolean retry;

        public ChannelErrorEvent(int errorCode, String message, boolean retry) {
            this.errorCode = errorCode;
            this.message = message;
            this.retry = retry;
        }
    }

    public static class ChannelIndexEvent {
        public int index;

        public ChannelIndexEvent(int index) {
            this.index = index;
        }
    }

    public static class ChannelSelectEvent {
        public LiveBeanLeChannel channel;

        public ChannelSelectEvent(LiveBeanLeChannel channel) {
            this.channel = channel;
        }
    }

    /**
     * networkError is true only for network failures; false covers server result errors and an
     * empty saved list on a non-refresh load.
     */
    public static class NetworkStatusEvent {
        public boolean networkError;
        public boolean refresh;

        public NetworkStatusEvent(boolean networkError, boolean refresh) {
            this.networkError = networkError;
            this.refresh = refresh;
        }
    }

    public static class ProgramListEvent {
        public List<LiveBeanLeChannelProgramList.LiveLunboProgramListBean> programList;

        public ProgramListEvent(List<LiveBeanLeChannelProgramList.LiveLunboProgramListBean> programList) {
            this.programList = programList;
        }
    }

    /**
     * Reports a failed tabs request: networkError is true for network failures and false for
     * result errors.
     */
    public static class TabsStatusEvent {
        public boolean networkError;

        public TabsStatusEvent(boolean networkError) {
            this.networkError = networkError;
        }
    }

}
