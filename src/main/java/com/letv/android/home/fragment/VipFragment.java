/*
 * Shows a paged VIP channel list with a focus-carousel header, a VIP bar, positioned ad blocks and
 * a bottom guide tip. initViews builds the list, adapter, foot controller and a ChannelDataLoader
 * whose onChannelSuccess callback hands each response to renderChannelBean, which either replaces
 * the page or appends the next one. Reaching the list's end while idle calls loadNextPage;
 * loadingMore blocks overlapping requests, and an empty load-more response rolls pageNumber back.
 * setUserVisibleHint, onHiddenChanged and onResume reload the page when it has no data or the
 * login state changed, refresh the VIP bar's user, and send page statistics once per visible
 * period.
 */
package com.letv.android.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.android.client.commonlib.adapter.BaseChannelAdapter;
import com.letv.android.client.commonlib.config.MainActivityConfig;
import com.letv.android.client.commonlib.utils.ListFootController;
import com.letv.android.client.commonlib.view.ChannelListFootView;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.home.R;
import com.letv.android.home.view.FootSearchView;
import com.letv.android.home.view.HomePullToRefreshListView;
import com.letv.android.home.view.VipFocusViewPager;
import com.letv.core.BaseApplication;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.SiftKVP;
import com.letv.core.bean.TimestampBean;
import com.letv.core.bean.UserBean;
import com.letv.core.bean.channel.ChannelHomeBean;
import com.letv.core.bean.channel.TopList;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.message.LeSubject;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import app.cyneren.ChannelAdapter;
import app.home.page.ChannelDataLoader;
import app.syrenex.HomeCardBinder;
import app.home.banner.VipHeaderView;
import debug.DebugLog2;

public class VipFragment extends ChannelBaseFragment {
    /**
     * Read from the "original_channel" argument; passed to the list background, the adapter and
     * the focus header.
     */
    private ChannelListBean.Channel originalChannel;
    private View contentView;
    /**
     * Inflated once in onCreateView; each path that shows it removes it before adding it as a
     * footer, so repeated calls don't stack copies.
     */
    private View bottomTipView;
    private FootSearchView footSearchView;

    /**
     * Set in loadNextPage and cleared by every onChannelSuccess; while set, onScrollStateChanged
     * ignores scroll stops.
     */
    private boolean loadingMore;
    /**
     * True from onViewCreated and then !hidden; when false, showVipGuide sends the guide hidden
     * whatever the caller asks.
     */
    private boolean visibleToUser;

    /**
     * Makes sendVipPageStatistics report once; reset on pause and whenever the page leaves view,
     * so the next showing reports again.
     */
    private boolean hasReportedStatistics = false;


    private ChannelAdapter adapter;
    private ListFootController footController;

    /**
     * Obtained through message 1408 in initVipManager and may stay null, so every use is guarded.
     */
    private HomeCardBinder vipManager;

    /**
     * One-based page index: reset to 1 on pull-to-refresh and retry, raised before a load-more
     * request, lowered again if that response is empty.
     */
    private int pageNumber = 1;

    //会员
    private UserBean userInfo = null;
    //登录与非登录切换时，记录下
    private boolean wasLoggedIn = PreferencesManager.getInstance().isLogin();

    private int containerId;

    /**
     * Registered in initViews and unregistered in onDestroyView.
     */
    private LeSubject userInfoSubscription;

    /**
     * Any message sends the guide with the hidden flag set and stores the current server time as
     * the time the tip was shown; posted 25 s after a render or 15 s after unhiding, and removed
     * in onDestroy.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showVipGuide(true, true);
        }
    };

    /**
     * On a first page the response becomes pageBean and rebuilds header, positioned blocks and
     * adapter data; on load-more its blocks are appended to the existing pageBean, which an
     * earlier first-page render must have set.
     */
    private void renderChannelBean(ChannelHomeBean channelHomeBean, boolean isLoadingMore, boolean isFromNet) {
        // The search-word footer is only built from first-page responses.
        if (!isLoadingMore && !BaseTypeUtils.isListEmpty(channelHomeBean.searchWords)) {
            this.addSearchFooter(channelHomeBean.searchWords);
        }
        hideLoadingLayout();
        if (isLoadingMore) {
            pageBean.block.addAll(channelHomeBean.block);
            adapter.appendBlocks(channelHomeBean.block, listView);
        } else {
            // pageBean must be assigned before renderFocusBlock, which reads
            // pageBean.vipYunYingTag, and applyPageData strips the ad blocks from this same object
            // before the adapter receives it.
            pageBean = channelHomeBean;
            renderFocusBlock(channelHomeBean.focus, isFromNet, originalChannel, HomeBaseFragment.TabType.VIP_TAB);
            applyPageData(channelHomeBean, adapter.blockData, channelType);
            pullToRefreshList.getRefreshableView().setAdapter(adapter);
            adapter.setPageData(pullToRefreshList.getRefreshableView(), pageBean, isFromNet, userVisible, channel, channelType);

        }

        // Outside Hong Kong, with a first tip element present, the guide is sent visible now and
        // the delayed handler message hides it 25 s later.
        if (!LetvUtils.isInHongKong() && pageBean.mVipPageBottomTipBlock != null && BaseTypeUtils.getElementFromList(pageBean.mVipPageBottomTipBlock.list, 0) != null) {
            showVipGuide(false, false);
            refreshHandler.sendEmptyMessageDelayed(0, 25 * 1000);
        }

        // 第一页且第一个block的isPage为"1"时显示加载状态，否则隐藏底部栏
        if (pageNumber == 1 && BaseTypeUtils.getElementFromList(pageBean.block, 0) != null &&
                TextUtils.equals(pageBean.block.get(0).isPage, "1")) {
            // applyPageData has already removed the style-113 and contentType-15 blocks, so block
            // 0 is the first remaining block; on later pages pageNumber is above 1 and the footer
            // is hidden here.
            footController.showLoading();
        } else {
            footController.hide();
        }
    }

    /**
     * Puts the page's ad blocks (style 113 and the envelope cards) among the blocks that the
     * adapter places by position, as the home page does with its unsorted blocks: each leaves the
     * page's block list and goes back in at its own place when the adapter shows the page. The
     * blocks placed for an earlier page are dropped first.
     */
    private void applyPageData(ChannelHomeBean bean, SparseArray<HomeBlock> blockData, boolean channelType) {
        // Cleared even when the bean is null, so positions from an earlier page never carry over.
        blockData.clear();
        if (bean == null || bean.block == null) {
            return;
        }
        ArrayList<HomeBlock> pageBlocks = new ArrayList<HomeBlock>();
        for (int i = 0; i < bean.block.size(); i++) {
            HomeBlock block = bean.block.get(i);
            // Example: blocks [A, ad(style 113), B, envelope(contentType 15)] give blockData {1:
            // ad, 3: envelope} and a block list [A, B]; keys are positions in the original list,
            // and null entries stay in the list.
            if (block != null && ("113".equals(block.contentStyle) || block.contentType == 15)) {
                blockData.put(i, block);
            } else {
                pageBlocks.add(block);
            }
        }
        // Replaces the list on the bean itself, so pageBean, being the same object, loses these
        // blocks too.
        bean.block = pageBlocks;
    }

    /**
     * hiden asks for the guide to be hidden; showed also stores the current server time as the
     * time the tip was shown.
     */
    private void showVipGuide(boolean hiden, boolean showed) {
        if (pageBean != null && pageBean.mVipPageBottomTipBlock != null && BaseTypeUtils.getElementFromList(pageBean.mVipPageBottomTipBlock.list, 0) != null) {
            LeMessageManager.getInstance().dispatchMessage(mActivity, new LeMessage(219, new MainActivityConfig.ShowVipGuide(pageBean.mVipPageBottomTipBlock.list.get(0), hiden || !visibleToUser)));
            if (showed) {
                PreferencesManager.getInstance().showedVipPageTip(TimestampBean.getTm().getCurServerTime());
            }
        }
    }

    /**
     * Sends the page action once, using the literal "scid=null" when pageid is empty, then enables
     * the adapter's statistics and reports what it is currently exposing.
     */
    private void sendVipPageStatistics() {
        if (hasReportedStatistics) return;
        hasReportedStatistics = true;
        StatisticsUtils.statisticsActionInfo(mActivity, PageIdConstant.vipCategoryPage, "19", null, "影视会员", -1, "scid=" + (TextUtils.isEmpty(channel.pageid) ? null : channel.pageid));
        if (adapter != null) {
            adapter.setStatisticsEnabled(true);
            adapter.reportExposure();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both views are inflated without a parent; bottomTipView is only attached later as a list
        // footer.
        contentView = inflater.inflate(R.layout.fragment_vip, null, true);
        bottomTipView = inflater.inflate(R.layout.bottom_vip_area, null, true);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before initViews because it uses channel.id, channel.pageid and
        // originalChannel.
        visibleToUser = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            channel = (ChannelListBean.Channel) bundle.getSerializable("channel");
            originalChannel = (ChannelListBean.Channel) bundle.getSerializable("original_channel");
        }
        initViews();
    }

    @Override
    public void onDestroy() {
        // Loader and page data are released before the adapter is destroyed; pending guide
        // messages are removed so the handler cannot run after destruction.
        clear();
        super.onDestroy();
        if (null != adapter) {
            adapter.destroy();
        }

        refreshHandler.removeMessages(0);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends user-info callbacks once the views they update are gone.
        LeMessageManager.getInstance().unregisterRx(userInfoSubscription);
        userInfoSubscription = null;
    }

    /**
     * Releases the loader, detaches this fragment as scroll listener and empties the page bean, so
     * no response or scroll event reaches the torn-down list.
     */
    private void clear() {
        if (dataLoader != null) {
            dataLoader.release();
            dataLoader = null;
        }
        pullToRefreshList.setOnScrollListener(null);
        if (pageBean != null) {
            pageBean.clear();
            pageBean = null;
        }
        clearPageState();
        pageCardData = null;
        pageBean = null;
        footController = null;
    }

    /**
     * A first block whose isPage is not "1" marks an unpaged channel: only the bottom tip footer
     * is shown and nothing is requested.
     */
    private void loadNextPage() {
        if (pageBean != null && BaseTypeUtils.getElementFromList(pageBean.block, 0) != null &&
                !TextUtils.equals(pageBean.block.get(0).isPage, "1")) {
            pullToRefreshList.removeFooterView(bottomTipView);
            pullToRefreshList.addFooterView(bottomTipView);
            return;
        }

        // 已经加载了所有的数据，现在只剩一个footview，判断其状态，如果已经是最后一页，那么就不需要重新设置状态
        if (footController != null && footController.getFootView() != null) {
            if (footController.getFootView().state == ChannelListFootView.State.NOMORE) {
                return;
            }
        }
        // No network shows the error footer without touching pageNumber, so the next scroll
        // retries the same page.
        if (!checkNetwork()) {
            footController.showError();
            return;
        }
        if (adapter == null) {
            footController.hide();
            return;
        }
        // Example: pageNumber 1 becomes 2 and page 2 is requested; if it comes back empty,
        // onChannelSuccess sets it back to 1.
        loadingMore = true;
        pageNumber++;
        footController.showLoading();
        dataLoader.requestChannelData(false, true, pageNumber, pageCardData);
        StatisticsUtils.statisticsActionInfo(mActivity, null, "0", "213", channel.name, 0, null, channel.id + "", null, null, null, null);
    }

    /**
     * Builds the list, adapter and foot controller before creating the loader and starting the
     * first load, since callbacks and scroll events use all of them.
     */
    private void initViews() {
        loadLayout = (PublicLoadLayout) contentView.findViewById(R.id.public_laod_layout);
        loadLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.letv_color_FF181C21));
        contentView.setBackgroundColor(mActivity.getResources().getColor(R.color.letv_color_FF181C21));
        pullToRefreshList = (HomePullToRefreshListView) contentView.findViewById(R.id.pull_list);
        initListListeners();
        initRefreshListener();
        pullToRefreshList.setNeedLoadGif(false);
        pullToRefreshList.setBackGroundColor(originalChannel);
        adapter = new ChannelAdapter(mActivity);
        adapter.setVipStyle(true);
        adapter.setFragment(this);
        adapter.setChannelInfo(channel.id, channel.pageid);
        adapter.setOriginalChannel(originalChannel);

        pullToRefreshList.getRefreshableView().setAdapter(adapter);
        if ((topMarginView = contentView.findViewById(R.id.top_margin_view)) != null) {
            // Example: if 44 dp is 132 px and the status bar is 72 px, the spacer is 204 px tall.
            int top_margin = UIsUtils.dipToPx(44.0F) + UIsUtils.getStatusBarHeight();
            topMarginView.getLayoutParams().height = top_margin;
        }
        footSearchView = new FootSearchView(mActivity, 0);
        footController = new ListFootController(pullToRefreshList);
        // Routes list scrolling to onScroll and onScrollStateChanged, which drive paging and title
        // messages.
        pullToRefreshList.setOnScrollListener(this);
        // 数据加载器
        dataLoader = new ChannelDataLoader(BaseApplication.getInstance(), 0, null, true);
        // Responses arrive through onChannelSuccess and onTopListLoaded on this fragment.
        dataLoader.setCallback(this);

        loadLayout.setRefreshData(new PublicLoadLayout.RefreshData() {

            @Override
            public void refreshData() {
                showLoadingLayout();
                pageNumber = 1;
                // 开始加载数据
                dataLoader.requestChannelData(false, false, pageNumber, pageCardData);
            }
        });
        initVipManager();
        registerUserInfoListener();
        LogInfo.log("vipload", "vipfragment request start=1=");
        loadData(false);
        showLoadingLayout();
    }

    /**
     * The search view is removed before being added so it is not listed twice; the removal is
     * tried only when the list already has a footer, and on any exception the view is hidden
     * instead.
     */
    private void addSearchFooter(ArrayList<String> searchWords) {
        try {
            footSearchView.setList(searchWords);
            if (pullToRefreshList != null && pullToRefreshList.getRefreshableView().getFooterViewsCount() >= 1) {
                pullToRefreshList.getRefreshableView().removeFooterView(footSearchView);
            }
            pullToRefreshList.getRefreshableView().addFooterView(footSearchView);
        } catch (Exception e) {
            footSearchView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void refreshUserInfo() {
        // Logged in: message 1500 is dispatched and the bar is not bound here; logged out: it is
        // bound to no user at once.
        if (PreferencesManager.getInstance().isLogin()) {
            //触发refreshUserInfo调用之前，先发UserInfo的message
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1500));
        } else {
            LogInfo.log("vipuser", "更新会员栏");
            updateVipInfo(null);
        }
    }

    /**
     * A null user resets the VIP bar to the logged-out state.
     */
    private void updateVipInfo(UserBean userInfo) {
        if (vipManager != null) {
            vipManager.bindUser(userInfo);
        }
    }

    @Override
    void onSiftChanged(int pageId, ArrayList<SiftKVP> mSelectKvps, String mSelectId) {

    }

    @Override
    protected void onAdsLoaded(ArrayList<AdElementMime> adElements, boolean firstLoad) {
        if (vipHeaderView == null) return;
        // The first load applies even an empty list; later only a non-empty list replaces the
        // header's ads, and the stored ads are cleared after use.
        if (firstLoad || !BaseTypeUtils.isListEmpty(adElements)) {
            vipHeaderView.setAdData(adElements);
            clearAdElements();
        }
    }

    @Override
    public String getTagName() {
        return VipFragment.class.getName();
    }

    /**
     * Reloads when there is no page, no blocks, or the login state differs from the last visible
     * check. Example: last seen logged out, user logs in elsewhere, page shown again: reload, then
     * wasLoggedIn becomes true so the next showing doesn't reload.
     */
    public void refreshOnLoginChange(boolean visble) {
        if (visble) {
            // pageBean如果为空，则说明没有数据刷新，则要首个接口，只要当前的登录状态发生变化，就要刷新数据
            if (pageBean == null || BaseTypeUtils.isListEmpty(pageBean.block) || wasLoggedIn != PreferencesManager.getInstance().isLogin()) {
                loadData(false);
            }
            wasLoggedIn = PreferencesManager.getInstance().isLogin();
        }
    }

    @Override
    protected void requestData(boolean isPullToRefresh) {
        // Pull-to-refresh restarts at page 1 even when the request is then skipped for a missing
        // loader or page card data.
        if (isPullToRefresh) pageNumber = 1;
        if (dataLoader == null || pageCardData == null) return;
        LogInfo.log("vipload", "vipfragment request start=2= ,isPullToRefresh==" + isPullToRefresh);
        dataLoader.requestChannelData(isPullToRefresh, false, pageNumber, pageCardData);
        if (adapter != null) {
            adapter.setPageCard(pageCardData);
        }

        if (null != channel) {
            // Ad loading is keyed by the channel id.
            startAdTask(String.valueOf(channel.id));
        }
    }

    @Override
    void clearPendingLoad() {
    }

    /**
     * An empty focus list removes the header; otherwise the header is built and added to the list
     * once, and later calls only rebind its data.
     */
    protected void renderFocusBlock(List<HomeMetaData> result, boolean isFromNet, ChannelListBean.Channel channel, HomeBaseFragment.TabType tabType) {
        if (BaseTypeUtils.isListEmpty(result)) {
            removeVipHeader();
            return;
        }
        try {
            if (vipHeaderView == null) {
                vipHeaderView = new VipHeaderView(mActivity, channel, tabType == HomeBaseFragment.TabType.HOME_TAB);
                if (vipManager != null && vipManager.createView(mActivity) != null) {
                    vipHeaderView.addVipView(vipManager.createView(mActivity));
                }
                // The pager is configured before its header view enters the list.
                focusViewPager = vipHeaderView.getFocusViewPager();
                focusViewPager.setPositionInMainViewPager(position);
                focusViewPager.setCurrentPage(getPageType());
                focusViewPager.setIsVipChannel(channelType);
                focusViewPager.setChannelId(tabPosition);

                focusViewPager.setBaseFragment(this);
                listView.addHeaderView(vipHeaderView.getView());
            }
            if (vipManager != null && vipManager.createView(mActivity) != null) {
                // Reads pageBean, so callers must have set it before this runs, as
                // renderChannelBean does.
                vipManager.bindMeta(pageBean.vipYunYingTag);
            }
            PreferencesManager.getInstance().setPlayerMute(true);
            focusViewPager.setVisiable(userVisible);
            vipHeaderView.setData(result, isFromNet);
            // firstLoad false means only a non-empty pending ad list is applied.
            onAdsLoaded(adElements, false);
            startFocusMove();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setFocusVisible(boolean visible) {
        if (focusViewPager != null) {
            focusViewPager.setVisiable(visible);
        }
    }

    @Override
    protected BaseChannelAdapter getListAdapter() {
        return adapter;
    }

    @Override
    protected void startFocusMove() {
        // Auto-scroll starts only while the page is both visible to the user and resumed.
        if (focusViewPager != null && userVisible && resumed) {
            LogInfo.log("vipfocus", this + " focusStartMove");
            focusViewPager.startAutoScroll();
        }
    }

    @Override
    protected void stopFocusMove() {
        LogInfo.log("vipfocus", this + " focusStopMove");
        if (focusViewPager != null) {
            focusViewPager.stopAutoScroll();
        }
    }

    @Override
    protected void hideLoadingLayout() {
        super.hideLoadingLayout();
        if (loadLayout != null) {
            loadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showLoadingLayout() {
        super.showLoadingLayout();
        if (loadLayout != null) {
            loadLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onChannelSuccess(ChannelHomeBean channelHomeBean, boolean isRefrence, boolean isLoadingMore, boolean isFromNet) {
        LogInfo.log("vipload", "vipfragment request onChannelSuccess== ,isRefrence==" + isRefrence + " ,isLoadingMore==" + isLoadingMore + " ,isFromNet==" + isFromNet);
        if (isRefrence) {
            completeRefresh();
        }
        loadingMore = false;
        if (channelHomeBean != null && !BaseTypeUtils.isListEmpty(channelHomeBean.block)) {
            renderChannelBean(channelHomeBean, isLoadingMore, isFromNet);
        } else {
            if (isLoadingMore) {
                // Undoes loadNextPage's increment so the next attempt asks for the same page.
                pageNumber--;
            }
            pullToRefreshList.removeFooterView(bottomTipView);
            if (isLoadingMore && isFromNet) {
                footController.showError();
                pullToRefreshList.addFooterView(bottomTipView);
            } else if (isLoadingMore) {
                footController.showNoMore();
                pullToRefreshList.addFooterView(bottomTipView);
            }
            if (pageBean == null && isFromNet) {
                showNetError();
            } else if (pageBean == null) {
                showDataError();
            }
        }
    }

    @Override
    protected void removeVipHeader() {
        if (vipHeaderView == null) return;
        // Header and pager are nulled only when the list had headers, so the next renderFocusBlock
        // builds a fresh header.
        if (pullToRefreshList.getRefreshableView().getHeaderViewsCount() > 0) {
            pullToRefreshList.getRefreshableView().removeHeaderView(vipHeaderView.getView());
            vipHeaderView.destroy();
            vipHeaderView = null;
            focusViewPager = null;
        }
    }

    @Override
    public void releasePlayer(boolean isRelease) {
        DebugLog2.log("channelvideo", "release player...1");
        if (focusViewPager != null) {
            if (PreferencesManager.getInstance().isNewCoreEnable() || LetvUtils.isLeading()) {
                focusViewPager.setEnableMove(true);
                focusViewPager.pausePlayer();
            }
            focusViewPager.releaseDrameMex();
        }
        super.releasePlayer(isRelease);

    }

    protected VipHeaderView vipHeaderView;
    protected VipFocusViewPager focusViewPager;


    @Override
    public void onTopListLoaded(TopList topList, boolean isFromDb) {

    }

    @Override
    public int getContainerId() {
        return containerId;
    }

    @Override
    HomeBaseFragment.PageType getPageType() {
        return HomeBaseFragment.PageType.VIP;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The login-change reload waits until initViews has created the list.
        if (pullToRefreshList != null) {
            refreshOnLoginChange(isVisibleToUser);
        }
        if (adapter != null && isVisibleToUser) {
            if (vipManager != null) {
                refreshUserInfo();
            }
            sendVipPageStatistics();
        } else {
            hasReportedStatistics = false;
        }
    }

    /**
     * Looks the binder up through message 1408 only while none is held; its view is made visible
     * again if it was gone.
     */
    public void initVipManager() {
        if (vipManager == null) {
            LeResponseMessage leResponseMessage = LeMessageManager.getInstance().dispatchMessage(mActivity, new LeMessage(1408));
            if (LeResponseMessage.checkResponseMessageValidity(leResponseMessage, HomeCardBinder.class)) {
                vipManager = (HomeCardBinder) leResponseMessage.getData();
            }
        }
        if (vipManager != null && vipManager.createView(mActivity).getVisibility() == View.GONE) {
            vipManager.createView(mActivity).setVisibility(View.VISIBLE);
        }
    }

    private void registerUserInfoListener() {
        // Delivered on the main thread; only a valid UserBean is stored and bound to the VIP bar.
        userInfoSubscription = LeMessageManager.getInstance().registerRxOnMainThread(1501).subscribe(new Action1<LeResponseMessage>() {

            @Override
            public void call(LeResponseMessage leResponseMessage) {
                if (LeResponseMessage.checkResponseMessageValidity(leResponseMessage, UserBean.class)) {
                    userInfo = (UserBean) leResponseMessage.getData();
                    updateVipInfo(userInfo);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibleToUser = !hidden;
        if (!LetvUtils.isInHongKong() && pageBean != null && pageBean.mVipPageBottomTipBlock != null && BaseTypeUtils.getElementFromList(pageBean.mVipPageBottomTipBlock.list, 0) != null) {
            showVipGuide(hidden, false);
            // The 15 s hide timer is posted only when the page is being shown and no tip display
            // has been recorded yet.
            if (!PreferencesManager.getInstance().getShowedVipPageTip()) {
                if (!hidden) {
                    refreshHandler.sendEmptyMessageDelayed(0, 15 * 1000);
                }
            }
        }
        refreshOnLoginChange(!hidden);
        if (adapter != null && !hidden) {
            // When logged out, the VIP bar is reset to no user. Otherwise the user info is asked
            // again and fills the VIP bar when it comes.
            if (!hidden && !PreferencesManager.getInstance().isLogin()) {
                updateVipInfo(null);
            } else {
                if (vipManager != null) {
                    refreshUserInfo();
                }
            }
            LogInfo.log("vipshow", "firstpage onHiddenChanged=" + hidden);
            sendVipPageStatistics();
        } else {
            hasReportedStatistics = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only when visible and not asked to skip the resume load; the reload and statistics
        // are skipped when the current page id is the push page.
        if (getUserVisibleHint() && !skipResumeLoad) {
            if (focusViewPager != null) {
                focusViewPager.resumePlayer();
            }
            LogInfo.log("vipuser", "onResume");
            refreshUserInfo();
            if (!TextUtils.equals(PageIdConstant.pushPage, StatisticsUtils.getPageId())) {
                refreshOnLoginChange(!skipResumeLoad);
                sendVipPageStatistics();
            }
        }
    }

    @Override
    public void onPause() {
        // Pauses the header player and auto-scroll and resets statistics so the next resume
        // reports again.
        super.onPause();
        if (focusViewPager != null) {
            focusViewPager.pausePlayer();
        }
        stopFocusMove();
        hasReportedStatistics = false;
    }

    /**
     * The last onScroll values, kept for the end-of-list check in onScrollStateChanged.
     */
    int firstVisibleItem = -1;
    int visibleItemCount = -1;
    int totalItemCount = -1;
    /**
     * First visible item of the previous scroll, used to detect crossing the top of the list.
     */
    public int lastScrollFirstItem = 0;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!userVisible) return;
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (focusViewPager != null) {
            focusViewPager.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // Message 28002 is sent only when crossing the top. Example: first item 0 to 3 sends true
        // once, 3 to 5 sends nothing, 5 to 0 sends false.
        if (lastScrollFirstItem != 0 && firstVisibleItem == 0) {
            LogInfo.log("viptitle_切换", "onScroll 变透明");
            LeMessageManager.getInstance().sendMessageByRx(new LeResponseMessage(28002, false));
        }
        if (lastScrollFirstItem == 0 && firstVisibleItem != 0) {
            LogInfo.log("viptitle_切换", "onScroll 出颜色");
            LeMessageManager.getInstance().sendMessageByRx(new LeResponseMessage(28002, true));
        }
        lastScrollFirstItem = firstVisibleItem;

        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!userVisible) return;
        super.onScrollStateChanged(view, scrollState);
        // While a page request is in flight, further scroll stops are ignored so pageNumber is not
        // advanced twice; loadingMore is cleared whenever a response arrives in
        // onChannelSuccess.
        if (loadingMore) {
            return;
        }

        // End reached when the last visible row is the last item: 14 + 6 == 20 loads the next
        // page; lists of 5 or fewer items hide the footer instead.
        if (scrollState == SCROLL_STATE_IDLE && totalItemCount > 5 && firstVisibleItem + visibleItemCount == totalItemCount) {
            loadNextPage();
        } else if (scrollState == SCROLL_STATE_IDLE && totalItemCount <= 5) {
            footController.hide();
        }
    }

}
