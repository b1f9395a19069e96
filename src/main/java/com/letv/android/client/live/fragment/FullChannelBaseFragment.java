/*
 * Shows one page of live channels in a full-screen list, along with the program currently airing
 * on each channel, and keeps a local database copy of the channel list. pageIndex, read from the
 * fragment arguments in onCreate, selects both the request URL and the database type for
 * everything the page loads and saves. ChannelListLoader fetches the channel list from a
 * database-backed cache and then from the network, and passes each result to the subclass through
 * showChannelList. ChannelProgramRequest fetches program information for a comma-separated set of
 * channel ids and passes it to showProgramList. The current channel id, name and code are static,
 * so every instance shares them, and onDestroy clears them.
 */
package com.letv.android.client.live.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.letv.android.client.commonlib.view.LeBaseLoadingView;
import com.letv.android.client.live.R;
import com.letv.component.core.async.LetvBaseTaskImpl;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveBeanLeChannelList;
import com.letv.core.bean.LiveBeanLeChannelProgramList;
import com.letv.core.bean.LiveLunboWeishiData;
import com.letv.core.constant.LetvConstant;
import com.letv.core.db.ChannelListHandler;
import com.letv.core.db.DBManager;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyRequestQueue;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDbCache;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.LiveBeanLeChannelListParser;
import com.letv.core.parser.LiveLunboChannelProgramListParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LiveLunboUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;

import live.adapter.LiveChannelAdapter;
import live.callback.LiveRemenCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播全屏--频道列表Fragment基类
 */
public abstract class FullChannelBaseFragment extends Fragment implements AbsListView.OnScrollListener {
    /**
     * Argument key under which onCreate reads pageIndex.
     */
    public static String pageIndexKey = "pageIndex";

    protected LinearLayout channelListLayout;

    protected LinearLayout channelSaveLayout;

    protected LinearLayout channelHisLayout;

    private View rootView;

    /**
     * Static, so one value is shared by every instance of this class and its subclasses; it is set
     * by updateChannelInfo and channel clicks, and cleared in onDestroy.
     */
    protected static String channelId;

    protected static String channelName;

    protected static String channelEname;

    protected ChannelProgramRequest programRequest;

    protected boolean initialLoad = true;

    protected int pageSize = 20;

    /**
     * Chooses the channel-list URL in ChannelListLoader, the program URL type, and the database
     * type used for every save and read.
     */
    protected int pageIndex;

    protected LiveRemenCallback channelInfo;

    /**
     * 乐视微视的数据
     */
    protected LiveLunboWeishiData weishiData = null;

    /**
     * 利用频道下的频道ID获取频道正在直播节目信息接口数据
     */
    protected LiveBeanLeChannelProgramList programList = null;

    /**
     * 频道信息合集
     */
    protected List<LiveBeanLeChannel> channelList = new ArrayList<>();

    /**
     * tab频道加载数据中
     */
    protected boolean isLoading = false;

    public List<LetvBaseTaskImpl> taskList = new ArrayList<>();

    /**
     * The channel most recently clicked in the list.
     */
    protected LiveBeanLeChannel selectedChannel;

    /**
     * 选择频道回调
     */
    public ChannelListener channelListener;

    /**
     * 网络、服务端等异常ui回调接口
     */
    protected ChannelViewCallback viewCallback;

    protected RelativeLayout statusRelative;

    protected LeBaseLoadingView loadingView;

    protected TextView tipTv;

    protected Button refreshBtn;

    protected LayoutInflater layoutInflater;

    /**
     * Static and set through setDisplaySize; onDestroy resets it to null.
     */
    protected static int[] displaySize;

    /**
     * Index of the first visible row, kept up to date by the subclass's scroll handling and used
     * to pick which channels get program requests.
     */
    protected int firstVisibleIndex;

    protected int lastVisibleIndex;

    protected boolean isAtBottom;

    /**
     * Incremented once per instance, so the first instance gets the suffix "_1_", the second
     * "_2_", and so on.
     */
    private static int tagCounter;

    /**
     * Appended to the request tags so onDestroy only cancels this instance's requests; the closing
     * "_" keeps "_1_" from matching the end of "_11_".
     */
    private final String tagSuffix = "_" + (++tagCounter) + "_";

    /**
     * Milliseconds from building the latest program request to receiving its response, so the time
     * spent waiting in the queue is included.
     */
    private long requestDuration;

    /**
     * Cleared as soon as channel data arrives from the cache or the network.
     */
    private boolean reloadPending;

    /**
     * Request for the currently airing programs of the channels whose ids it is given; the whole
     * request is configured in the constructor, so pageIndex is read when the request is built,
     * not when it is sent.
     */
    protected class ChannelProgramRequest extends LetvRequest<LiveBeanLeChannelProgramList> {

        private Context context;

        private String channelIds;

        long startTime, endTime;

        public ChannelProgramRequest(Context context, String channelIds) {
            this.context = context;
            this.channelIds = channelIds;
            setupRequest();
        }

        private void setupRequest() {

            // The timer starts here at construction, so requestDuration also counts any delay
            // before add() is called.
            startTime = System.currentTimeMillis();

            setUrl(LetvUrlMaker.getLunboListUrl(LiveLunboUtils.getRealChannelType(pageIndex), channelIds));

            // The tag prefix and this instance's suffix are what onDestroy matches in order to
            // cancel the request.
            setTag("tag_full_channelrequest_program" + tagSuffix);

            setCache(new VolleyNoCache());

            setParser(new LiveLunboChannelProgramListParser());

            setCallback(new SimpleResponse<LiveBeanLeChannelProgramList>() {

                @Override
                public void onNetworkResponse(VolleyRequest<LiveBeanLeChannelProgramList> request, LiveBeanLeChannelProgramList result, DataHull hull,
                        VolleyResponse.NetworkResponseState state) {
                    endTime = System.currentTimeMillis();

                    requestDuration = endTime - startTime;

                    switch (state) {
                        case SUCCESS:
                            // A successful response with a null body leaves programList and the
                            // adapter unchanged.
                            if (result != null) {
                                programList = result;
                                showProgramList(result);
                            }
                            break;
                        // The two failure states report different result codes; any other state is
                        // ignored.
                        case NETWORK_ERROR:
                            // 直播页面接口
                            sendPageStatistics(context, "2004", "liveError", 0, -1);
                            break;
                        case RESULT_ERROR:
                            // 直播页面接口
                            sendPageStatistics(context, "2005", "liveError", 0, -1);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onErrorReport(VolleyRequest<LiveBeanLeChannelProgramList> request, String msg) {
                    StatisticsUtils.statisticsErrorInfo(context, "06005", null, msg, null, null, null, null, null, null);
                }
            });
        }
    }

    /**
     * Wraps the statistics call so that an exception thrown inside it is only printed and never
     * breaks response handling; issue is sent as a string, so -1 becomes "-1".
     */
    private void sendPageStatistics(Context context, String result, String tag, int bucket, int issue) {
        try {
            StatisticsUtils.statisticsActionInfo(context, null, "20", result, tag, bucket, null, issue + "", null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the channel list for the current pageIndex, delivering a cached copy first when there
     * is one and then the network result.
     */
    protected class ChannelListLoader {

        private boolean showErrorOnFail;

        /**
         * When showErrorOnFail is true, a loading indicator is shown and failures put up an error
         * tip. When it is false, the status area is hidden and failures stay silent. The callbacks
         * below read the parameter passed to this call, not the field.
         */
        public void loadChannelList(Context activity, boolean showErrorOnFail) {
            if (showErrorOnFail) {
                showLoading();
            } else {
                hideStatus();
            }
            this.showErrorOnFail = showErrorOnFail;
            LetvRequest<LiveBeanLeChannelList> lrequest = null;
            isLoading = true;
            String url = "";
            // A pageIndex outside 1, 2 and 13–17 leaves the URL as an empty string.
            if (pageIndex == 1) {//乐视直播
                url = LetvUrlMaker.getLunboListBeanUrl(0);
            } else if (pageIndex == 2) {//微视
                url = LetvUrlMaker.getWeishilListBeanUrl();
            } else if (pageIndex == 13) {//电影
                url = LetvUrlMaker.getHKLunboListBeanUrl("movie");
            } else if (pageIndex == 14) {//电视剧
                url = LetvUrlMaker.getHKLunboListBeanUrl("drama");
            } else if (pageIndex == 15) {//综艺
                url = LetvUrlMaker.getHKLunboListBeanUrl("multi");
            } else if (pageIndex == 16) {//音乐
                url = LetvUrlMaker.getHKLunboListBeanUrl("music");
            } else if (pageIndex == 17) {//体育
                url = LetvUrlMaker.getHKLunboListBeanUrl("sports");
            }

            lrequest = new LetvRequest<LiveBeanLeChannelList>();
            lrequest.setUrl(url).setParser(new LiveBeanLeChannelListParser())
                    .setTag("tag_full_channelrequest_channel" + tagSuffix)
                    .setCache(new VolleyDbCache<LiveBeanLeChannelList>() {
                        // Each network result is written to the database on a background thread.
                        @Override
                        public void add(VolleyRequest<?> request, LiveBeanLeChannelList result) {
                            String cid = LiveLunboUtils.getChannelDBType(pageIndex);
                            saveChannelListAsync(result, cid);
                        }

                        @Override
                        public LiveBeanLeChannelList get(VolleyRequest<?> request) {
                            String cid = LiveLunboUtils.getChannelDBType(pageIndex);
                            return DBManager.getInstance().getChannelHisListTrace().getAllChannelList(cid);
                        }
                    })
                    .setCallback(new SimpleResponse<LiveBeanLeChannelList>() {

                        @Override
                        public void onCacheResponse(VolleyRequest<LiveBeanLeChannelList> request, LiveBeanLeChannelList result, DataHull hull,
                                VolleyResponse.CacheResponseState state) {
                            // An empty or missing cached list is ignored, so the loading indicator
                            // stays up until the network responds.
                            if (result != null && !BaseTypeUtils.isListEmpty(result.mLiveBeanLeChannelList)) {
                                if (reloadPending) {
                                    reloadPending = false;
                                }
                                // The old contents are replaced rather than appended to, so the
                                // cached copy followed by the network copy never leaves
                                // duplicates.
                                if (channelList != null && channelList.size() > 0) {
                                    channelList.clear();
                                }
                                channelList.addAll(result.mLiveBeanLeChannelList);
                                showChannelList(channelList);

                                hideStatus();
                                isLoading = false;
                            }
                        }

                        @Override
                        public void onNetworkResponse(VolleyRequest<LiveBeanLeChannelList> request, LiveBeanLeChannelList result, DataHull hull,
                                VolleyResponse.NetworkResponseState state) {
                            switch (state) {
                                case SUCCESS:
                                    if (reloadPending) {
                                        reloadPending = false;
                                    }
                                    // The status area is hidden even when a successful response
                                    // has a null body.
                                    if (result != null) {
                                        if (channelList != null && channelList.size() > 0) {
                                            channelList.clear();
                                        }
                                        channelList.addAll(result.mLiveBeanLeChannelList);
                                        showChannelList(channelList);
                                    }
                                    hideStatus();
                                    isLoading = false;
                                    break;
                                case NETWORK_NOT_AVAILABLE:
                                    // An error tip is shown only when nothing has been displayed
                                    // yet, so channels that came from the cache stay on screen
                                    // when the network fails afterwards.
                                    if (showErrorOnFail && channelList.size() == 0) {
                                        showNetworkUnavailableTip(R.string.request_data_fail);
                                    }
                                    isLoading = false;
                                    break;
                                case NETWORK_ERROR:
                                    if (showErrorOnFail && channelList.size() == 0) {
                                        showNetworkErrorTip(R.string.request_data_fail);
                                    }
                                    isLoading = false;
                                    break;
                                case RESULT_ERROR:
                                    if (showErrorOnFail && channelList.size() == 0) {
                                        showResultErrorTip(R.string.request_data_fail);
                                    }
                                    isLoading = false;
                                    break;
                                // Other states leave isLoading unchanged.
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onErrorReport(VolleyRequest<LiveBeanLeChannelList> request, String msg) {
                            if (showErrorOnFail && channelList.size() == 0) {
                                showErrorTip(R.string.request_data_fail);
                            }
                            isLoading = false;
                        }
                    }).add();
        }

    }

    /**
     * Same display as showResultErrorTip; the refresh button stays hidden and viewCallback is not
     * notified. Like the other tip methods, it needs the views bound in onCreate and an attached
     * activity, because it calls getActivity().
     */
    private void showErrorTip(int id) {
        statusRelative.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        tipTv.setVisibility(View.VISIBLE);
        tipTv.setText(getActivity().getResources().getString(id));
        refreshBtn.setVisibility(View.GONE);
    }

    private void showResultErrorTip(int id) {
        statusRelative.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        tipTv.setVisibility(View.VISIBLE);
        tipTv.setText(getActivity().getResources().getString(id));
        refreshBtn.setVisibility(View.GONE);
    }

    /**
     * Unlike the result-error tip, this one shows the refresh button and tells viewCallback that a
     * retry is being offered.
     */
    private void showNetworkErrorTip(int id) {
        statusRelative.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        tipTv.setVisibility(View.VISIBLE);
        tipTv.setText(getActivity().getResources().getString(id));
        refreshBtn.setVisibility(View.VISIBLE);
        if (viewCallback != null) {
            viewCallback.onRetryShown();
        }
    }

    private void showNetworkUnavailableTip(int id) {
        statusRelative.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        tipTv.setVisibility(View.VISIBLE);
        tipTv.setText(getActivity().getResources().getString(id));
        refreshBtn.setVisibility(View.VISIBLE);
        if (viewCallback != null) {
            viewCallback.onUnavailableShown();
        }
    }

    /**
     * 异步存储所有频道数据
     */
    private void saveChannelListAsync(final LiveBeanLeChannelList result, final String cid) {
        // A plain thread, so the writes do not block the network callback. channelId is read when
        // the thread runs, not when it is scheduled.
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveChannelList(result, cid);
                saveChannelListToHistory(channelId, result);
            }
        }).start();
    }

    /**
     * Writes each channel of the result to the channel-list table under cid, one call per channel.
     */
    private void saveChannelList(LiveBeanLeChannelList result, String cid) {
        ChannelListHandler db = DBManager.getInstance().getChannelListTrace();
        int count = result.mLiveBeanLeChannelList.size();
        for (int i = 0; i < count; i++) {
            db.addToChannelList(result.mLiveBeanLeChannelList.get(i), cid);
        }
    }

    public void hideStatus() {
        statusRelative.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        tipTv.setVisibility(View.GONE);
        refreshBtn.setVisibility(View.GONE);
    }

    /**
     * Copies the callback's values into the shared static fields; channelInfo must be non-null.
     */
    public void updateChannelInfo() {
        channelEname = channelInfo.getCode();
        channelId = channelInfo.getChannelId();
        channelName = channelInfo.getTitle();
    }

    public void showLoading() {
        statusRelative.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
        tipTv.setVisibility(View.VISIBLE);
        tipTv.setText(getActivity().getResources().getString(R.string.loading));
    }

    /**
     * Called by the host so the subclass can refresh the highlighted channel name.
     */
    public abstract void updateChannelName();

    /**
     * Called from onDestroy, so the views it releases must not be touched afterwards.
     */
    protected abstract void releaseViews();

    abstract protected void showChannelList(List<LiveBeanLeChannel> channels);

    abstract protected void showProgramList(LiveBeanLeChannelProgramList result);

    /**
     * Called from onCreate before any of the base views are looked up, so the returned layout must
     * contain the status views and the three section layouts.
     */
    abstract protected View createContentView();

    /**
     * Returns true when the rows, measured one at a time with unspecified size constraints, add up
     * to more than size[1] from UIsUtils.measure. For example, 5 rows of 80 px give 400, so a
     * size[1] of 360 returns true. Any exception during measuring is printed and the method
     * returns false.
     */
    protected boolean isListOverflowing(LiveChannelAdapter adapter, ListView listView) {
        try {
            int[] size = UIsUtils.measure(listView);
            int totalHeight = 0;
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                View view = adapter.getView(i, null, listView);
                view.measure(0, 0);
                totalHeight += view.getMeasuredHeight();
            }

            // Equal totals count as not overflowing.
            if (!(totalHeight > size[1])) {
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores the callback and immediately copies its values into the static channel fields.
     */
    public void setChannelInfo(LiveRemenCallback channelInfo) {
        this.channelInfo = channelInfo;
        updateChannelInfo();
    }

    public abstract void loadHisChannelList();

    /**
     * An empty or null id is ignored; otherwise the history table is updated under this page's
     * database type.
     */
    public void updateChannelHistory(String cid) {
        if (TextUtils.isEmpty(cid))
            return;
        String bd = LiveLunboUtils.getChannelDBType(pageIndex);
        DBManager.getInstance().getChannelHisListTrace().updateHisChannel(cid, bd);
    }

    /**
     * onRetryShown is called by showNetworkErrorTip, onUnavailableShown by
     * showNetworkUnavailableTip, and onHide by hide().
     */
    public interface ChannelViewCallback {
        void onRetryShown();

        void onUnavailableShown();

        void onHide();
    }

    public void hide() {
        if (viewCallback != null) {
            viewCallback.onHide();
        }
    }

    /**
     * The content view is built here rather than in onCreateView, so it lasts as long as the
     * fragment instance. Arguments must be present; a missing pageIndex reads as 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layoutInflater = getActivity().getLayoutInflater();

        rootView = createContentView();

        channelHisLayout = (LinearLayout) rootView.findViewById(R.id.channelHisLayout);
        channelListLayout = (LinearLayout) rootView.findViewById(R.id.channelListLayout);
        channelSaveLayout = (LinearLayout) rootView.findViewById(R.id.channelSaveLayout);
        statusRelative = (RelativeLayout) rootView.findViewById(R.id.statusRelative);
        loadingView = (LeBaseLoadingView) rootView.findViewById(R.id.loading_loadingview);
        tipTv = (TextView) rootView.findViewById(R.id.tipTv);
        refreshBtn = (Button) rootView.findViewById(R.id.refreshBtn);

        // Subclass code that uses pageIndex must run after this call to super.onCreate.
        pageIndex = getArguments().getInt(pageIndexKey);
    }

    /**
     * The same rootView is returned each time the view is recreated. It is first removed from its
     * old parent, because Android throws IllegalStateException when a view that already has a
     * parent is added again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup vgParent = (ViewGroup) rootView.getParent();
        if (null != vgParent) {
            vgParent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these statics also clears them for every other instance, because they are
        // shared.
        channelId = null;
        channelName = null;
        channelEname = null;
        displaySize = null;
        releaseViews();
        // Cancels every request whose tag starts with "tag_full_channel", covering both channel
        // and program requests, that carry this instance's tag suffix.
        Volley.getQueue().cancelAll(new VolleyRequestQueue.RequestFilter() {
            @Override
            public boolean apply(VolleyRequest<?> request) {
                if (request != null && !TextUtils.isEmpty(request.getTag()) && request.getTag().startsWith("tag_full_channel")
                        && request.getTag().endsWith(tagSuffix)) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sorts the result with SORT_BYNO, adds each channel to the history table under this page's
     * database type, and then passes cid to updateChannelHistory. It runs on the background thread
     * started by saveChannelListAsync.
     */
    public void saveChannelListToHistory(final String cid, LiveBeanLeChannelList result) {
        List<LiveBeanLeChannel> listChannel = result.mLiveBeanLeChannelList;
        listChannel = LetvUtils.sortChannelList(listChannel, LetvConstant.SortType.SORT_BYNO);
        for (int i = 0; i < listChannel.size(); i++) {
            String cid_db = LiveLunboUtils.getChannelDBType(pageIndex);
            DBManager.getInstance().getChannelHisListTrace().addToChannelList(listChannel.get(i), cid_db);
        }

        updateChannelHistory(cid);
    }

    public static void setDisplaySize(int[] size) {
        displaySize = size;
    }

    public void setChannelListener(ChannelListener listener) {
        this.channelListener = listener;
    }

    public interface ChannelListener {

        /**
         * Receives the load state together with the id of the related channel.
         */
        public void onLoadStateChanged(boolean isLoading, String channelId);

        /**
         * 选择频道回调
         */
        public void onChannelSelected(LiveBeanLeChannel channel, String showName);

    }

    /**
     * These lifecycle overrides only call super and add no behavior.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
