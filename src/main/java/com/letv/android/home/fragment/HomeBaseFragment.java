/*
 * Hosts a pull-to-refresh list of page cards: it loads card data into a subclass adapter, requests
 * ads for the cards, and plays an inline video inside one visible card. onCreateView builds the
 * load layout and wires the list listeners; requestData then starts a fetch whose callback and
 * worker tasks fill the adapter off the UI thread and call onPageCardLoaded back on it. The
 * fetching flag blocks a second fetch until a worker task clears it. Scroll events and changes of
 * visibility (hide, visible hint, resume) lead through notifyScrollStateChanged and
 * onScrollStateChanged into checkAndPlay, which attaches a player to a card; releasePlayer removes
 * it. Subclasses supply the page type, adapter, playback hooks and data clearing.
 */
package com.letv.android.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.adlib.sdk.types.AdReqParam;
import com.letv.ads.ex.http.LetvSimpleAsyncTask;
import com.letv.ads.ex.utils.AdsManagerProxy;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.player.DrameMexView;
import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.adapter.BaseChannelAdapter;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.utils.NavAnimatorUtils;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.commonlib.view.refresh.PullToRefreshListView;
import com.letv.android.home.R;
import com.letv.android.home.view.HomePullToRefreshListView;
import com.letv.component.utils.NetWorkTypeUtils;
import com.letv.core.BaseApplication;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.PageCardListBean;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.pagecard.PageCardFetcher;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.cyneren.HomeCardAdapter;

import home.ServiceFlagChecker;

import debug.DebugLog2;

public abstract class HomeBaseFragment extends LetvBaseFragment implements AbsListView.OnScrollListener {
    /**
     * Looked up from loadLayout in initView, so it is null until onCreateView has run.
     */
    protected HomePullToRefreshListView pullToRefreshList;
    /**
     * Inner view of pullToRefreshList, set in initListListeners; scrollToTop and
     * notifyScrollStateChanged check it for null.
     */
    protected ExpandableListView listView;
    protected TextView channelDetailTag;
    /**
     * Written by the fetch callback or onFetchPageCard, then pushed into the adapter by a worker
     * task.
     */
    protected PageCardListBean pageCardData;
    protected ArrayList<AdElementMime> adElements;
    protected PublicLoadLayout loadLayout;
    /**
     * Package-private so the helper tasks can reset it; true from the start of a fetch until the
     * adapter has the data or the result was null, and while true fetchPageCardData and
     * onFetchPageCard return without doing anything.
     */
    boolean fetching;
    // 页面当前是否对用户可见
    protected boolean userVisible = true;
    /**
     * -1 in both fields means no card is playing; checkAndPlay fills them from a card's tag and
     * releasePlayer(true) resets them.
     */
    private int currentPlayId = -1;
    private int currentPlayIndex = -1;
    // 为true时不自动播放卡片视频
    private boolean autoPlayDisabled = true;
    /**
     * 播放器悬浮时距离状态栏最小的距离，低于这个距离认为是不可见，需要关闭
     */
    private int minVisibleBottom = UIsUtils.dipToPx(44.0F);

    /**
     * Starts true; notifyScrollStateChanged sets it false just before its own idle call, so
     * getAndSet in onScrollStateChanged returns false once, skips forwarding that call to the
     * adapter and list, and sets it true again for real events.
     */
    private AtomicBoolean scrollPending = new AtomicBoolean(true);
    /**
     * 随着滚动视频最大可见数据总数变化
     */
    private int visibleItemCount;
    /**
     * Created by startAdTask even when it is not started, so onDestroy can cancel whatever task is
     * held.
     */
    protected AdLoadTask adLoadTask;
    /**
     * Non-null only while a card player is attached; onScroll re-checks play only while it is set,
     * and onScrollStateChanged starts no new play while it is set.
     */
    public AlbumPlayManager drameMex;
    /**
     * Lets requestCardAds send one request per data load; requestData sets it back to false.
     */
    public boolean adRequested;
    /** Whether the page's data has come since the last request. */
    protected boolean dataLoaded;
    /** Set while a resume must not reload the page (e.g. back from a push page). */
    protected boolean skipResumeLoad;
    public boolean resumed;
    public boolean channelType;
    public int position;
    public int tabPosition;
    public View topMarginView;

    /** The activity the page is attached to; null once it is detached. */
    protected Context attachedContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With this null, requestCardAds and the page-card worker tasks return instead of posting
        // to the activity.
        attachedContext = null;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public enum TabType {
        NORMAL_TAB, HOME_TAB, VIP_TAB
    }


    public void setAutoPlayDisabled(boolean autoPlayDisabled) {
        this.autoPlayDisabled = autoPlayDisabled;
    }

    public void setPageIndex(int position){
        this.position=position;
    }

    /**
     * Decides the layout, the top margin, the ad zone types and whether the player is always shown
     * as visible.
     */
    abstract PageType getPageType();

    public enum PageType {
        NORMAL, HOME, CHANNEL, CHANNEL_ITEM, VIP
    }

    /**
     * Only a HomeCardAdapter gets the state; other adapters ignore it.
     */
    private void setPlayerVisible(boolean visible) {
        // 首页始终按可见处理
        if (getPageType() == PageType.HOME) visible = true;
        if (getAdapter() instanceof HomeCardAdapter) {
            ((HomeCardAdapter) getAdapter()).setVisibleState(visible);
        }
    }

    /**
     * releasePlayer passes -1 to clear the card that holds the video.
     */
    private void setPlayerPosition(int position) {
        BaseChannelAdapter adapter = getAdapter();
        if (adapter instanceof HomeCardAdapter) {
            ((HomeCardAdapter) adapter).setCardVideoPosition(position);
        }
    }

    /**
     * Needs loadLayout from onCreateView. Home and channel-item pages get no top margin; others
     * get 25dp plus the status bar, e.g. at 2x density with a 50px status bar, 50 + 50 = 100px.
     */
    private void initView() {
        pullToRefreshList = (HomePullToRefreshListView) loadLayout.findViewById(R.id.pull_list);
        channelDetailTag = (TextView) loadLayout.findViewById(R.id.channel_detail_dobly_tag);
        topMarginView = loadLayout.findViewById(R.id.top_margin_view);

        if (null != topMarginView) {
            if (getPageType() == PageType.HOME || getPageType() == PageType.CHANNEL_ITEM) {
                topMarginView.getLayoutParams().height = 0;
            } else {
                int topMargin = UIsUtils.dipToPx(25.0F) + UIsUtils.getStatusBarHeight();
                topMarginView.getLayoutParams().height = topMargin;
            }
        }
        initListListeners();
        initRefreshListener();
    }

    /**
     * Called by onHiddenChanged and setUserVisibleHint after userVisible is updated and before the
     * player check runs.
     */
    public abstract void onVisibilityChanged(boolean visible);

    /**
     * The task starts only when the ad manager says ads are shown; an exception from start is
     * printed and dropped.
     */
    protected void startAdTask(String cid) {
        adLoadTask = new AdLoadTask(getActivity(), cid);
        if (AdsManagerProxy.getInstance(getActivity()).isShowAd()) {
            if (adLoadTask != null) {
                try {
                    adLoadTask.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The adapter's card ads are cleared on each call, even when a request was already sent; the
     * request itself runs on a worker thread and only for a HomeCardAdapter.
     */
    protected void requestCardAds(int index) {
        final BaseChannelAdapter adapter = getAdapter();
        if (!(adapter instanceof HomeCardAdapter)) {
            return;
        }
        ((HomeCardAdapter) adapter).setAdElements(null, false);
        if (adRequested) {
            return;
        }
        adRequested = true;
        ThreadManager.getInstance().add(new ThreadManager.GlobalRunnable() {
            @Override
            public Object run() {
                // Read once so a detach during the request is seen the same way for the whole run.
                final Context ctx = attachedContext;
                if (ctx == null) {
                    return null;
                }
                final boolean isHome = getPageType() == PageType.HOME;
                AdReqParam adParam = new AdReqParam();
                // Home pages ask one ad zone type and all other pages another.
                if (isHome) {
                    adParam.adZoneType = 38;
                } else {
                    adParam.adZoneType = 39;
                }
                adParam.sspid = MediaAssetApi.getInstance().getSspid();
                adParam.reqSever = "ssp";
                adParam.slotid = MediaAssetApi.getInstance().getSlotid(ctx);
                ArrayList<AdElementMime> ads = AdsManagerProxy.getInstance(ctx).getAD(ctx, adParam);
                // With no ads, the adapter keeps the empty state set above.
                if (!BaseTypeUtils.isListEmpty(ads)) {
                    // 卡片位置从1开始，每个位置对应一条广告
                    final Map adMap = new HashMap<>();
                    // Slots count from 1 and skip nulls, e.g. ads [A, null, B] give {1: [A], 2:
                    // [B]}; the map is then set on the adapter on the UI thread.
                    int slot = 1;
                    for (AdElementMime mime : ads) {
                        if (mime == null) {
                            continue;
                        }
                        ArrayList<AdElementMime> list = new ArrayList<>();
                        list.add(mime);
                        adMap.put(slot, list);
                        slot++;
                    }
                    ((Activity) ctx).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((HomeCardAdapter) adapter).setAdElements(adMap, isHome);
                        }
                    });
                }
                return null;
            }
        });
    }

    /**
     * onScroll calls startPlayback while the list shows its first item and stopPlayback otherwise;
     * onResume and onPause call them too.
     */
    abstract protected void startPlayback();

    abstract protected void stopPlayback();

    /**
     * Called on each pull, before the network check.
     */
    abstract void onRefreshStart();

    /**
     * Called on the UI thread once the adapter holds the new page cards.
     */
    abstract void onPageCardLoaded(boolean refresh);

    /**
     * AdLoadTask always passes true for isRefresh.
     */
    abstract protected void onAdLoaded(ArrayList<AdElementMime> adList, boolean isRefresh);

    /**
     * The fragment is the list's scroll listener, and the load layout's retry button reloads with
     * the loading view shown.
     */
    protected void initListListeners() {
        listView = pullToRefreshList.getRefreshableView();
        listView.setScrollingCacheEnabled(false);
        pullToRefreshList.setOnScrollListener(this);
        pullToRefreshList.setNeedLoadGif(true);
        loadLayout.setRefreshData(new PublicLoadLayout.RefreshData() {
            @Override
            public void refreshData() {
                requestData(false);
            }
        });

        // attachedContext is already set here, since onAttach runs before onCreateView.
        if ((PageType.CHANNEL == getPageType() || PageType.HOME == getPageType()) && ServiceFlagChecker.isOtherFlagOn(attachedContext)) {
            pullToRefreshList.setNavAnimatorListener(new NavAnimatorUtils.NavAnimatorListener() {
            });
        }
    }

    /**
     * Shows a toast and returns false when no network is available.
     */
    protected boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getActivity(), R.string.load_data_no_net);
            return false;
        }
        return true;
    }

    /**
     * These view helpers do nothing once onDestroy has set loadLayout to null.
     */
    protected void showLoading() {
        if (loadLayout != null) {
            loadLayout.loading(false);
        }
    }

    protected void showNetError() {
        if (loadLayout != null) {
            loadLayout.netError(false);
        }
    }

    protected void showDataError() {
        if (loadLayout != null) {
            loadLayout.dataError(false);
        }
    }

    protected void finishLoading() {
        if (loadLayout != null) {
            loadLayout.finish();
        }
    }

    /**
     * May return null; callers check, and the worker tasks call it off the UI thread.
     */
    abstract protected BaseChannelAdapter getAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Channel and home pages get the layout with a header and a colored background; all others
        // get the header-less layout with background 0. initView must run before the layout is
        // returned.
        if (getPageType() == PageType.CHANNEL || getPageType() == PageType.HOME) loadLayout = PublicLoadLayout.createPage(attachedContext, R.layout.fragment_top_home,
                true, ContextCompat.getColor(attachedContext, R.color.letv_color_fff5f6f7));
        else loadLayout = PublicLoadLayout.createPage(attachedContext, R.layout.fragment_top_home_nohead, true, 0);

        initView();
        return loadLayout;
    }

    protected abstract void clearPageData();

    /**
     * Order: drop the player reference, let the subclass clear its data, cancel the ad task, empty
     * and drop the layout, clear ads, destroy the list, then call super.
     */
    @Override
    public void onDestroy() {
        drameMex = null;
        clearPageData();
        if (adLoadTask != null) {
            adLoadTask.cancel(true);
            adLoadTask = null;
        }
        if (null != loadLayout) {
            loadLayout.removeAllViews();
            loadLayout = null;
        }
        clearAdElements();
        if (pullToRefreshList != null) pullToRefreshList.destroy();

        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogInfo.log("focusview", this + " onHiddenChanged " + hidden);
        super.onHiddenChanged(hidden);
        // Set before the callbacks so notifyScrollStateChanged sees the new state and releases the
        // player when hidden.
        userVisible = !hidden;
        onVisibilityChanged(userVisible);
        notifyScrollStateChanged();

        setPlayerVisible(!hidden);
    }

    @Override
    public void onPause() {
        resumed = false;
        if (drameMex != null) {
            if (drameMex.albumFragment != null) {
                drameMex.albumFragment.onPause();
            }
        }
        stopPlayback();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Set before super and before the player resumes, then the auto-play check runs again.
        resumed = true;
        super.onResume();
        if (drameMex != null) {
            if (drameMex.albumFragment != null) {
                drameMex.albumFragment.resume();
            }
        }
        startPlayback();
        notifyScrollStateChanged();
    }

    @Override
    public void onStop() {
        if (drameMex != null) {
            if (drameMex.albumFragment != null) {
                drameMex.albumFragment.onActivityStop(false);
            }
        }
        if (LetvUtils.getSDKVersion() <= 19) {
            releasePlayer(true);
        }
        super.onStop();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stored even while the page is not visible, so checkAndPlay scans the current number of
        // children.
        this.visibleItemCount = visibleItemCount;
        // 不可见时不处理滚动事件
        if (!userVisible) {
            return;
        }

        if (getAdapter() != null) {
            getAdapter().onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (pullToRefreshList != null) {
            pullToRefreshList.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // Playback follows whether item 0 is the first visible item.
        if (firstVisibleItem == 0) {
            startPlayback();
        } else {
            stopPlayback();
        }
        // While a player exists, a moving check releases it as soon as another tagged card leads
        // or no card qualifies.
        if (drameMex != null) {
            checkAndPlay(view, true /*true:滑动中  false:快速停止滑动再检查*/);
        }


    }

    /**
     * Events are passed to the adapter and list before the auto-play gates, so they arrive even
     * when auto play is off.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 不可见时不处理滚动事件
        if (!userVisible) {
            return;
        }

        // Skipped only for the call made by notifyScrollStateChanged.
        if (scrollPending.getAndSet(true)) {
            if (getAdapter() != null) getAdapter().onScrollStateChanged(view, scrollState);
            if (pullToRefreshList != null) pullToRefreshList.onScrollStateChanged(view, scrollState);
        }

        if (autoPlayDisabled) return;
        // 视频只有在非滚动中再检测
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) return;
        // 一定是4.2 及以上手机才会自动播放
        if (LetvUtils.getSDKVersion() < 17) return;

        // 移动网络下不自动播放
        if (!NetWorkTypeUtils.isWifi(attachedContext)) return;
        // 独立窗口模式下不自动播放
        if (BaseApplication.getInstance().isWindowProcessLive()) return;

        // A player is already attached, so no new one is started.
        if (drameMex != null) return;

        LogInfo.log("channelvideo", "---------onScrollStateChanged");
        checkAndPlay(view, false /*true:滑动中  false:快速停止滑动再检查*/);

    }

    /**
     * Children scanned in checkAndPlay without a play decision; reset to 0 at each call.
     */
    private int scanIndex;

    /**
     * The first child whose tag is a string "playId_playIndex" and whose bottom passes
     * isBottomBelowMin decides, e.g. "1234_2" gives id 1234, index 2. A tag without a second part
     * stops the scan with no change, and the card already playing is left alone. Otherwise the
     * player is released; while moving that is all, and when idle a new player is put into the
     * card.
     */
    public void checkAndPlay(AbsListView view, final boolean isMoving) {
        LogInfo.log("channelvideo", "--------checkAndplay");
        //1. view之内遍历Item List  获取/初始化 tag变量(playId, playIndex)
        scanIndex = 0;
        View child;
        Object tag;
        String tagValue = "";// playId_playIndex
        int playId = 0;
        int playIndex;
        for (int i = 0; i < visibleItemCount; i++) {
            child = view.getChildAt(i);
            if (child != null) {
                tag = child.getTag(R.id.channel_card_video);
                if (tag instanceof String && isBottomBelowMin(child)) {//保证播放区域在手机可见区域内（播放器距离手机状态栏值大于44）
                    tagValue = (String) (child.getTag(R.id.channel_card_video));
                    String[] playerTag = tagValue.split("_");
                    if (BaseTypeUtils.getElementFromArray(playerTag, 1) == null) {
                        return;
                    }
                    playId = BaseTypeUtils.stoi(playerTag[0]);
                    playIndex = BaseTypeUtils.stoi(playerTag[1]);

                    if (playId == currentPlayId && playIndex == currentPlayIndex) {//如果要播放的就是当前播放的视频，则跳过播放逻辑，直接跳出循环
                        return;
                    }

                    // Resets the current ids too, so the next idle check will start this card.
                    releasePlayer(true);

                    if (isMoving) {//滑动中就返回
                        return;
                    }

                    // Recorded before the container check, so if the card has no ViewGroup
                    // container the same card returns early on later checks.
                    currentPlayId = playId;
                    currentPlayIndex = playIndex;
                    setPlayerPosition(playIndex);
                    LogInfo.log("channelvideo", "--------------------mCurrentPlayVid" + currentPlayId);


                    BaseChannelAdapter.CardTag cardTag = (BaseChannelAdapter.CardTag) child.getTag();
                    if (cardTag != null && !BaseTypeUtils.isArrayEmpty(cardTag.items) && cardTag.items[0].container instanceof ViewGroup) {
                        LogInfo.log("channelvideo", "--------checkAndplay play");
                        ViewGroup container  = (ViewGroup) cardTag.items[0].container;
                        // attachedContext must be a LetvBaseActivity here, or the cast fails.
                        AlbumPlayManager.initInstance((LetvBaseActivity) attachedContext);
                        drameMex = AlbumPlayManager.getInstance(attachedContext);
                        View drameMexView = LayoutInflater.from(attachedContext).inflate(R.layout.album_player_view, null);
                        // -1 for both sizes is MATCH_PARENT, so the player fills the card's first
                        // item container.
                        container.addView(drameMexView, new ViewGroup.LayoutParams(-1,-1));
                        DrameMexView realDrameMexView = (DrameMexView)container.findViewById(R.id.album_player_view);
                        realDrameMexView.setPlayer(drameMex);
                        Intent intent = new AlbumPlayActivityConfig(attachedContext).create(0L, currentPlayId, 0, false).getIntent();
                        drameMex.enterMode(intent, AlbumPlayManager.PlayMode.Channel_Card, container);
                    }
                    return;
                }
            }
            scanIndex++;
        }
        // Only reached when the loop ends, as each qualifying child returns; null children and
        // untagged children all add to scanIndex.
        if (scanIndex == visibleItemCount ) {//如果不加整个循环则上个playerTag将还是用户可见
            //用户不可见就停止播放
            releasePlayer(true);
        }
    }

    /**
     * item底部是否低于最小可见距离
     */
    private boolean isBottomBelowMin(View itemView) {
        // Null gives false. With the 44dp limit at 3x density (132px), a card whose bottom is at
        // 120px is skipped.
        return itemView != null && itemView.getBottom() > minVisibleBottom;
    }

    public void clearAdElements() {
        if (null != adElements) {
            adElements.clear();
            adElements = null;
        }
    }

    /**
     * Loads page-level ads on a background thread and hands them to onAdLoaded.
     */
    protected class AdLoadTask extends LetvSimpleAsyncTask<ArrayList<AdElementMime>> {
        String cid;

        public AdLoadTask(Context context, String cid) {
            super(context);
            this.cid = cid;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public ArrayList<AdElementMime> doInBackground() {
            AdReqParam adParam = new AdReqParam();
            // Home pages ask one zone type without a cid; other pages ask another zone type for
            // their cid.
            if (getPageType() == PageType.HOME) {
                adParam.adZoneType = 1;
            } else {
                adParam.adZoneType = 18;
                adParam.cid = cid;
            }
            return AdsManagerProxy.getInstance(getActivity()).getAD(getActivity(), adParam);
        }

        @Override
        public void onPostExecute(ArrayList<AdElementMime> result) {
            // Stored so clearAdElements can release the list on destroy.
            adElements = result;
            onAdLoaded(result, true);
        }
    }

    /**
     * fetching is set before the fetch starts; the callback keeps the fragment and the refresh
     * flag for the later steps.
     */
    public void fetchPageCardData(boolean isRefresh) {
        if (fetching) return;
        LogInfo.log("pagetrace1", "fetchPageCardData  --> ");
        fetching = true;
        PageCardFetcher.fetchPageCard(attachedContext, new PageCardFetchCallback(this, isRefresh));
    }

    /**
     * Takes data that is already at hand: a null bean clears fetching and shows the data error
     * view; otherwise the data is stored and PageCardDataTask applies it on a worker thread.
     * Ignored while another fetch is running.
     */
    public void onFetchPageCard(PageCardListBean pageCardListBean, boolean isRefresh) {
        LogInfo.log("hometrace999", "onFetchPageCard  --> ");
        if (fetching) return;
        LogInfo.log("hometrace999", "onFetchPageCard  \u7ee7\u7eed\u5f80\u4e0b --> ");
        fetching = true;
        if (pageCardListBean == null) {
            fetching = false;
            showDataError();
            return;
        }
        pageCardData = pageCardListBean;
        ThreadManager.getInstance().add(new PageCardDataTask(this, isRefresh));
    }

    protected void setLoadingGif(String url) {
        if (pullToRefreshList != null) {
            pullToRefreshList.setLoadGifUrl(url);
        }
    }

    public void completeRefresh() {
        if (pullToRefreshList != null) {
            pullToRefreshList.finishRefresh(true);
        }
    }

    /**
     * With reset true the current ids are forgotten so the same card may start again; with false
     * they stay, so checkAndPlay treats that card as already playing. Either way the card position
     * is cleared, the player for this context is destroyed and the reference dropped.
     */
    public void releasePlayer(boolean reset) {
        DebugLog2.log("channelvideo", "release player...1");
        if (reset) {
            currentPlayId = -1;
            currentPlayIndex = -1;
        }
        DebugLog2.log("channelvideo", "release player...2");
        setPlayerPosition(-1);
        DebugLog2.log("channelvideo", "release player...3");
        AlbumPlayManager.onDestroyByContext(attachedContext);
        drameMex = null;
    }

    public void initRefreshListener() {
        pullToRefreshList.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogInfo.log("hometrace_\u5207\u6362", "----------\u7236onRefresh");
                // The subclass is told first; with no network the refresh ends at once and the
                // toast is shown, otherwise the page reloads without the loading view.
                onRefreshStart();
                if (!checkNetwork()) {
                    pullToRefreshList.finishRefresh(true);
                } else {
                    requestData(true);
                }
            }

            @Override
            public void onPulling() {
                LogInfo.log("hometrace_\u5207\u6362", "----------\u7236onPulling");
            }
        });
    }

    protected void requestData(boolean isRefresh) {
        // Allows the next requestCardAds call to send a new ad request.
        adRequested = false;
        if (!isRefresh) showLoading();
        LogInfo.log("pagetrace1", "requestData begin--> ");
        fetchPageCardData(isRefresh);
    }

    /**
     * Returns true only when the list already shows its first item; otherwise it jumps to the top
     * and returns false.
     */
    public boolean scrollToTop() {
        if (listView == null) return false;
        if (listView.getFirstVisiblePosition() == 0) return true;
        listView.setSelection(0);
        listView.smoothScrollToPosition(0);
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogInfo.log("focusview", this + " setUserVisibleHint " + isVisibleToUser);
        // Set before the callbacks so the auto-play check and visibility state use the new value.
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);

        onVisibilityChanged(isVisibleToUser);
        notifyScrollStateChanged();

        setPlayerVisible(isVisibleToUser);
    }

    public void notifyScrollStateChanged() {
        // Does nothing before the view exists or after detach or destroy.
        if (loadLayout == null || attachedContext == null) return;
        LogInfo.log("channelvideo", "--------notifyScrollStateChanged");
        // When visible on Wi-Fi it runs the auto-play check as an idle scroll state (0); when not
        // visible it releases the player; when visible without Wi-Fi it does nothing.
        if (listView != null && userVisible && NetWorkTypeUtils.isWifi(attachedContext)) {
            scrollPending.getAndSet(false);
            onScrollStateChanged(listView, 0);
        } else if (!userVisible) {
            releasePlayer(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getBoolean gives false when the key is missing.
            channelType = bundle.getBoolean("channel_type");
        }
    }
}
