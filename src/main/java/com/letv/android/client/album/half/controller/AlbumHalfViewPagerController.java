/*
 * Runs an album's episode card and its expand panel, loading episode pages on demand.
 * bindVideoList takes the current page from the card data and sets the cursors prevPage and
 * nextPage around it. The card's endless adapter calls onHeaderLoad or onFooterLoad, and each
 * either reuses a page already in videoListCard.videoListMap or requests it, then adds it at the
 * head or tail and moves the cursor. The expand panel is a ViewPager of ExpandRecyclerFragment
 * pages, built into sideView when the player is full screen and into footerView otherwise. Each
 * page reads its list from videoListMap under its index as a string, and loadPage fills that same
 * key. PeriodsController subclasses request a year from periodsYearList instead of an episode page
 * number.
 */
package com.letv.android.client.album.half.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.half.adapter.AlbumHalfExpandAdapter;
import com.letv.android.client.album.half.adapter.AlbumHalfPagerAdapter;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.EndlessRecyclerViewAdapter;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter;
import com.letv.android.client.commonlib.fragement.LazyLoadBaseFragment;
import com.letv.android.client.commonlib.view.magicindicator.MagicIndicator;
import com.letv.android.client.commonlib.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.letv.core.BaseApplication;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VideoListBean;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import indicator.IndicatorPagerBinder;
import tabindicator.ChannelTabStyle;

public abstract class AlbumHalfViewPagerController extends AlbumHalfBaseController<VideoBean, AlbumHalfBaseController.AlbumItemHolder> implements EndlessRecyclerViewAdapter.LoadListener {
    private static final String TAG = "AlbumHalfViewPagerController";
    protected ViewPager viewPager;
    protected AlbumHalfPagerAdapter pagerAdapter;
    protected MagicIndicator magicIndicator;
    protected AlbumInfo albumInfo;
    protected AlbumCardList.VideoListCardBean videoListCard;
    /**
     * Indexes of the next pages to fetch before and after the loaded range. For example, currPage
     * 2 gives prevPage 1 and nextPage 3. prevPage below 0 means no earlier page, and nextPage
     * reaching pageCount means no later one.
     */
    protected int prevPage, nextPage;
    /**
     * Number of pages, copied from the card's pageSize; hasNextPage compares nextPage against it.
     */
    protected int pageCount;
    /**
     * Network state seen at the last onNetChange, so a reload happens only when going from offline
     * to online.
     */
    private boolean lastNetworkAvailable = NetworkUtils.isNetworkAvailable();

    public AlbumHalfViewPagerController(Context context, AlbumHalfFragment fragment, AlbumPlayManager playController) {
        super(context, fragment, playController);
    }

    /**
     * Sets up the adapter, tab navigator and binding for one inflated expand layout. The indicator
     * padding is adjusted only in the half view (isFull false).
     */
    private void initPagerAndIndicator(View view, boolean isFull) {
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        MagicIndicator indicator = (MagicIndicator) view.findViewById(R.id.indicator);

        if (!isFull) {
            // Style-1 cards reserve the landscape navigation bar width on the right, so the last
            // tab is not covered by the bar.
            if (videoListCard != null && videoListCard.style == 1) {
                int right = 0;
                if (BaseApplication.getInstance().hasNavigationBar()) {
                    right = BaseApplication.getInstance().getNavigationBarLandscapeWidth();
                }

                indicator.setPadding(0, 0, right, 0);
            } else {
                indicator.setPadding(0, 0, 0, 0);
            }
        }

        onCreateExtraView();

        // Pages are added to the expand fragment's child fragment manager, so they live and die
        // with that fragment.
        AlbumHalfPagerAdapter adapter = new AlbumHalfPagerAdapter(fragment.getCardExpandFragment().getChildFragmentManager(), createPagerFragments());
        pager.setAdapter(adapter);

        ChannelTabStyle titleAdapter = new ChannelTabStyle() {
            @Override
            public int getNavigatorWidth() {
                return UIsUtils.isLandscape() ? AlbumPlayActivity.LAND_PANEL_WIDTH : UIsUtils.getScreenWidth();
            }
        };
        titleAdapter.setViewPager(pager);
        // In the full view, tabs are white (-1 is 0xFFFFFFFF) in black mode and near-black
        // otherwise. The half view always uses light grey.
        titleAdapter.setNormalColor(isFull ? (fragment.isBlackMode() ? -1 : 0xFF0B0B0B) : 0xFFCCCCCC);
        titleAdapter.setSelectedColor(0xFFE42112);
        titleAdapter.setTextSize(UIsUtils.dipToPx(15.0F));

        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdapter(titleAdapter);
        navigator.setFollowTouch(false);
        navigator.setSkimOver(false);
        indicator.setNavigator(navigator);

        // Keeps the selected tab and the pager page in step in both directions.
        IndicatorPagerBinder.bind(indicator, pager);
    }

    /**
     * Adds a loaded page and moves the cursor away from it, then tells the endless adapter whether
     * more pages remain that way. For example, with prevPage 0, loading page 0 makes prevPage -1,
     * so finishRefresh gets false and the header stops loading.
     */
    private void addPageData(boolean isPre, List<VideoBean> videoList) {
        if (isPre) {
            closeAdapter.insertAtHead(videoList);
            --prevPage;
            endlessAdapter.finishRefresh(hasPrevPage());
        } else {
            closeAdapter.append(videoList);
            ++nextPage;
            endlessAdapter.finishLoadMore(hasNextPage());
        }

        updateMoreVisibility();
    }

    /**
     * currentPage is the page that was requested, not the live cursor. On success, the page is
     * stored under that key before configPreview so the preview setup sees it. On failure, loading
     * stays enabled (true) so the user can pull again.
     */
    private void handleEpisodeResponse(VideoListBean videoList, VolleyResponse.NetworkResponseState networkResponseState, boolean isPre, int currentPage) {
        if (networkResponseState == VolleyResponse.NetworkResponseState.SUCCESS) {
            LogInfo.log(TAG, "**** card  mVideoListCardBean.videoListMap.put pos:" + currentPage);
            videoListCard.videoListMap.put(currentPage + "", videoList);
            videoListCard.configPreview();
            addPageData(isPre, videoList);
        } else {
            if (isPre) {
                endlessAdapter.finishRefresh(true);
            } else {
                endlessAdapter.finishLoadMore(true);
            }
        }
    }

    /**
     * Shows the tab indicator only when there are at least two tab titles, and moves the pager
     * down to make room for it.
     */
    private void updateIndicatorVisibility() {
        if (viewPager == null || magicIndicator == null) {
            return;
        }

        ViewGroup.MarginLayoutParams pagerParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        ViewGroup.MarginLayoutParams indicatorParams = (RelativeLayout.LayoutParams) magicIndicator.getLayoutParams();
        if (pagerParams == null) {
            return;
        }

        boolean hideIndicator = videoListCard == null || videoListCard.tabTitleList.isEmpty() || videoListCard.tabTitleList.size() <= 1;
        if (hideIndicator) {
            magicIndicator.setVisibility(View.GONE);
            // With the indicator hidden, the pager sits at the top in both orientations; portrait
            // also clears the indicator's margin.
            if (UIsUtils.isLandscape()) {
                pagerParams.topMargin = UIsUtils.dipToPx(0.0F);
            } else {
                pagerParams.topMargin = 0;
                indicatorParams.topMargin = 0;
            }
        } else {
            magicIndicator.setVisibility(View.VISIBLE);
            if (UIsUtils.isLandscape()) {
                // The visible indicator takes 40dp at the top in landscape and 38dp in portrait;
                // the pager starts below it.
                pagerParams.topMargin = UIsUtils.dipToPx(40.0F);
                indicatorParams.topMargin = UIsUtils.dipToPx(0.0F);
            } else {
                pagerParams.topMargin = UIsUtils.dipToPx(38.0F);
            }
        }
    }

    /** The expand panel shows the side view: full screen, AlbumHalfFragment opens it with getLandscapeView. */
    private boolean isSideViewShown() {
        return playController.getPlayerHelper().isFullScreen;
    }

    /** The page card's block that places this episode card. */
    protected abstract AlbumPageCard.AlbumPageCardBlock getCardBlock(AlbumPageCard card);

    /**
     * Shows the album's episodes: the page that plays in the card's row, the other pages on
     * demand. refresh rebuilds the expand panel's pages when it is open.
     */
    public void bindVideoList(AlbumCardList.VideoListCardBean list, AlbumInfo albumInfo, AlbumPageCard card, boolean refresh) {
        // rank is reset before the null check, so a rejected bind does not leave the previous
        // card's position behind.
        rank = -1;
        if (list == null || card == null) {
            return;
        }
        this.videoListCard = list;
        this.albumInfo = albumInfo;
        this.beanList = list.videoList;
        pageCount = list.pageSize;
        // The cursors start one page on either side of the page the card shows.
        prevPage = list.currPage - 1;
        nextPage = list.currPage + 1;
        rank = getCardBlock(card).position;
        setPageInfo(list.cardRows, list.cardStyle, list.cardTitle);
        setCardLayout(card, getCardBlock(card), beanList.size());
        refreshAndScrollTo();
        if (refresh) {
            // Only a refresh rebuilds the expand pages; a plain bind updates just the card row.
            refreshPager(true);
        }
    }

    /** Turns the open expand panel to the page (from 0). */
    public void scrollToPage(int page) {
        // Pages outside 0..count-1, or a pager with no adapter, are ignored.
        if (viewPager != null && page >= 0 && viewPager.getAdapter() != null && page < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(page);
        }
    }

    @Override
    protected void setCardLayout(AlbumPageCard card, AlbumPageCard.AlbumPageCardBlock moduleBlock, int index) {
        // The base layout runs only once bindVideoList has stored the card data.
        if (card == null || moduleBlock == null || videoListCard == null) {
            return;
        }

        super.setCardLayout(card, moduleBlock, index);
    }

    @Override
    protected void showMore() {
        if (moreView == null) {
            return;
        }

        // The "more" entry appears only when there are episodes and album info to open the panel
        // with.
        if (BaseTypeUtils.isListEmpty(beanList) || albumInfo == null) {
            moreView.setVisibility(View.GONE);
        } else {
            moreView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only for style-1 cards that have a noVipPreviewList but no vipFirstVideo yet, and only
     * when the requested page is two before the last one. Episode requests are 1-based (index +
     * 1), so with pageSize 5, loading index 3 (request page 4) fetches request page 5, the last
     * one.
     */
    public void preloadLastPagePreview(int pageNum) {
        if (videoListCard == null || BaseTypeUtils.isListEmpty(videoListCard.noVipPreviewList)
                || videoListCard.vipFirstVideo != null
                || videoListCard.style != 1
                || videoListCard.pageSize < 2 || pageNum != videoListCard.pageSize - 2) {
            return;
        }

        // Only one last-page preview request is kept in flight; a newer call cancels the older
        // one.
        Volley.getQueue().cancelWithTag("request_tag_last_page_preview");
        int size = 50;
        getPlayCallback().requestEpisodeVideoListWithTag(albumInfo.pid, videoListCard.pageSize, size, new SimpleResponse<VideoListBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<VideoListBean> request, VideoListBean result, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                super.onNetworkResponse(request, result, dataHull, state);
                // Looks in the last page for the video whose episode matches the first
                // noVipPreviewList entry and stores it as vipFirstVideo, which also stops later
                // preloads.
                if (state == VolleyResponse.NetworkResponseState.SUCCESS && !BaseTypeUtils.isListEmpty(videoListCard.noVipPreviewList)) {
                    String episodeIdNeed = videoListCard.noVipPreviewList.get(0).episode;
                    for (VideoBean videoBean : result) {
                        if (videoBean.episode.equals(episodeIdNeed)) {
                            videoListCard.vipFirstVideo = videoBean;
                            break;
                        }
                    }

                }
            }
        }, "request_tag_last_page_preview");
    }

    /**
     * In player-only mode there is a single page with no title or load listener, because its list
     * comes from the album fragment. Otherwise there is one page per tab title, and the list is
     * empty when there are no titles.
     */
    List<LazyLoadBaseFragment> createPagerFragments() {
        List<LazyLoadBaseFragment> list = new ArrayList<>();
        if (fragment.isPlayerOnly()) {
            list.add(createExpandFragment(0));
        } else if (videoListCard != null && !videoListCard.tabTitleList.isEmpty()) {
            for (int i = 0; i < videoListCard.tabTitleList.size(); i++) {
                String title = videoListCard.tabTitleList.get(i);
                LazyLoadBaseFragment<RecyclerView, PageCardRecyclerAdapter<VideoBean, AlbumItemHolder>> fragment = createExpandFragment(i);
                fragment.setOnLoadDataListener(fragmentLoadListener);
                fragment.setTitle(title);
                list.add(fragment);
            }
        }

        return list;
    }

    /**
     * The page index goes into the arguments, so onCreateAdapter can find its list in videoListMap
     * under the same key.
     */
    protected LazyLoadBaseFragment<RecyclerView, PageCardRecyclerAdapter<VideoBean, AlbumItemHolder>> createExpandFragment(int position) {
        ExpandRecyclerFragment fragment = new ExpandRecyclerFragment(AlbumHalfViewPagerController.this);
        Bundle args = new Bundle();
        args.putInt("expand_page_position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the current video's page when it is not -1. Otherwise it returns the position of the
     * first non-empty list in videoListMap's iteration order, and 0 when nothing fits.
     */
    protected int getCurrentPagePosition() {
        if (fragment.getCurrentVideo() != null) {
            int page = fragment.getCurrentVideo().page;
            if (page != -1) {
                return page;
            } else if (videoListCard == null) {
                return 0;
            } else {
                int i = 0;
                for (Map.Entry<String, List<VideoBean>> entry : videoListCard.videoListMap.entrySet()) {
                    if (!BaseTypeUtils.isListEmpty(entry.getValue())) {
                        return i;
                    }

                    ++i;
                }
            }
        }

        return 0;
    }

    @Override
    public View createHalfView() {
        // sideView is inflated once and reused, while createFullView inflates a new footerView on
        // every call.
        if (sideView == null) {
            sideView = UIsUtils.inflate(context, R.layout.album_half_expend_viewpager_layout, null);
            initPagerAndIndicator(sideView, false);
        }

        refreshPager(false);
        return sideView;
    }

    @Override
    public View createFullView() {
        footerView = UIsUtils.inflate(context, R.layout.album_half_expend_viewpager_layout, null);
        initPagerAndIndicator(footerView, true);
        refreshPager(false);
        return footerView;
    }

    @Override
    public void onHeaderLoad() {
        LogInfo.log(TAG, "\u534a\u5c4fcard\u5267\u96c6\u8bf7\u6c42\u524d\u4e00\u9875 pageNum: " + prevPage);
        loadAdjacentPage(true);
    }

    @Override
    public void onFooterLoad() {
        LogInfo.log(TAG, "\u534a\u5c4fcard\u5267\u96c6\u8bf7\u6c42\u540e\u4e00\u9875 pageNum: " + nextPage);
        loadAdjacentPage(false);
    }

    /**
     * Works on the side view when the page is full screen, and on the footer view
     * otherwise. It returns early if that view has not been created yet or the expand fragment is
     * detached.
     */
    void refreshPager(boolean forceSetAdapter) {
        View parentView = isSideViewShown() ? sideView : footerView;
        if (parentView == null || fragment.getCardExpandFragment().getActivity() == null) {
            return;
        }

        viewPager = (ViewPager) parentView.findViewById(R.id.pager);
        magicIndicator = (MagicIndicator) parentView.findViewById(R.id.indicator);
        // The adapter was set in initPagerAndIndicator, so it is always an AlbumHalfPagerAdapter
        // here.
        pagerAdapter = (AlbumHalfPagerAdapter) viewPager.getAdapter();

        // A forced rebuild drops the view that is not in use, so the next createHalfView or
        // createFullView builds it again from the new data. Setting the same adapter again makes
        // the ViewPager read the new page set.
        if (forceSetAdapter) {
            if (isSideViewShown()) {
                footerView = null;
            } else {
                sideView = null;
            }

            pagerAdapter.setFragments(createPagerFragments());
            viewPager.setAdapter(pagerAdapter);
        }

        // Selects the page that holds the current video, then redraws only that page's list.
        int currentPageToShow = getCurrentPagePosition();
        viewPager.setCurrentItem(currentPageToShow);
        updateIndicatorVisibility();

        LazyLoadBaseFragment<RecyclerView, PageCardRecyclerAdapter<VideoBean, AlbumItemHolder>> fragment = pagerAdapter.getItem(currentPageToShow);
        if (fragment == null) {
            return;
        }

        PageCardRecyclerAdapter<VideoBean, AlbumItemHolder> adapter = fragment.getListAdapter();
        if (adapter == null) {
            return;
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Loads the page before (isPre) or after the loaded range. A page already cached in
     * videoListMap is added at once without a request.
     */
    protected void loadAdjacentPage(final boolean isPre) {
        if (getPlayCallback() == null || albumInfo == null) {
            return;
        }

        String pageKey = (isPre ? prevPage : nextPage) + "";
        final List<VideoBean> videoList = BaseTypeUtils.getElementFromMap(videoListCard.videoListMap, pageKey);
        boolean needLoadPage = BaseTypeUtils.isListEmpty(videoList);
        if (!needLoadPage) {
            LogInfo.log(TAG, "--------  \u534a\u5c4fcard\u5267\u96c6\u8bf7\u6c42\u5230\u5185\u5b58\u6570\u636e ---------- cardAfterPos : " + nextPage);
            addPageData(isPre, videoList);
            return;
        }

        // Captured now because the cursor can move before the response arrives, and the result
        // must be stored under the key that was asked for.
        final int currentPage = isPre ? prevPage : nextPage;
        if (isPeriodsMode()) {
            Volley.getQueue().cancelWithTag("half_tag_requestPeriodsVideolist");
            // In periods mode the page index picks a year. An index with no year makes no request.
            String year = BaseTypeUtils.getElementFromList(videoListCard.periodsYearList, currentPage);
            if (TextUtils.isEmpty(year)) {
                return;
            }

            getPlayCallback().requestPeriodsVideoList(albumInfo.pid, year, new SimpleResponse<VideoListBean>() {
                @Override
                public void onNetworkResponse(VolleyRequest<VideoListBean> request, VideoListBean result, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                    super.onNetworkResponse(request, result, dataHull, state);
                    handleEpisodeResponse(result, state, isPre, currentPage);
                }
            });
        } else {
            // Map keys are 0-based and requests are 1-based. For example, nextPage 3 cancels any
            // request tagged for page 4, requests page 4 in batches of 50, and stores the result
            // under "3".
            Volley.getQueue().cancelWithTag("half_tag_requestEpisodeVideolist" + (currentPage + 1));
            getPlayCallback().requestEpisodeVideoList(albumInfo.pid, currentPage + 1, 50, new SimpleResponse<VideoListBean>() {
                @Override
                public void onNetworkResponse(VolleyRequest<VideoListBean> request, VideoListBean result, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                    super.onNetworkResponse(request, result, dataHull, state);
                    handleEpisodeResponse(result, state, isPre, currentPage);
                }
            });
            preloadLastPagePreview(currentPage);
        }
    }

    /**
     * Fills expand page `position` when it lazily asks for data. A cached response shows data
     * first, and a successful network response replaces it. The error view appears only when the
     * network fails and the cache delivered nothing.
     */
    protected void loadPage(final int position) {
        if (getPlayCallback() == null || albumInfo == null) {
            return;
        }

        final LazyLoadBaseFragment pageFragment = pagerAdapter.getItem(position);
        pageFragment.showLoading();
        if (isPeriodsMode()) {
            String year = BaseTypeUtils.getElementFromList(videoListCard.periodsYearList, position);
            if (TextUtils.isEmpty(year)) {
                return;
            }

            // Periods requests share one tag, so starting one cancels any earlier periods request.
            Volley.getQueue().cancelWithTag("half_tag_requestPeriodsVideolist");
            getPlayCallback().requestPeriodsVideoList(albumInfo.pid, year, new SimpleResponse<VideoListBean>() {
                @Override
                public void onCacheResponse(VolleyRequest<VideoListBean> request, VideoListBean result, DataHull dataHull, VolleyResponse.CacheResponseState state) {
                    super.onCacheResponse(request, result, dataHull, state);
                    if (state == VolleyResponse.CacheResponseState.SUCCESS) {
                        cacheAndShowPage(pageFragment, result, position);
                        pageFragment.hideLoading();
                    }
                }

                @Override
                public void onNetworkResponse(VolleyRequest<VideoListBean> request, VideoListBean result, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                    super.onNetworkResponse(request, result, dataHull, state);
                    if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                        pageFragment.hideLoading();
                        cacheAndShowPage(pageFragment, result, position);
                    } else if (!request.isCacheSuccess()) {
                        pageFragment.showError();
                    }
                }
            });
        } else {
            // The tag is per request page, so only a repeat request for the same page is
            // cancelled.
            Volley.getQueue().cancelWithTag("half_tag_requestEpisodeVideolist" + (position + 1));
            getPlayCallback().requestEpisodeVideoList(albumInfo.pid, position + 1, 50, new SimpleResponse<VideoListBean>() {
                @Override
                public void onCacheResponse(VolleyRequest<VideoListBean> request, VideoListBean result, DataHull dataHull, VolleyResponse.CacheResponseState state) {
                    super.onCacheResponse(request, result, dataHull, state);
                    if (state == VolleyResponse.CacheResponseState.SUCCESS) {
                        cacheAndShowPage(pageFragment, result, position);
                        pageFragment.hideLoading();
                    }
                }

                @Override
                public void onNetworkResponse(VolleyRequest<VideoListBean> request, VideoListBean result, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                    super.onNetworkResponse(request, result, dataHull, state);
                    if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                        pageFragment.hideLoading();
                        cacheAndShowPage(pageFragment, result, position);
                    } else if (!request.isCacheSuccess()) {
                        pageFragment.showError();
                    }
                }
            });
            preloadLastPagePreview(position);
        }
    }

    /**
     * Header and footer loading are on only in horizontal list style, and only while pages remain
     * on that side.
     */
    protected void configLoadMore() {
        if (videoListCard == null || endlessAdapter == null) {
            return;
        }

        endlessAdapter.setHeaderEnabled(hasPrevPage());
        endlessAdapter.setFooterEnabled(hasNextPage());
        endlessAdapter.setLoadListener(this);
    }

    /**
     * Pages call this when they first need data; it loads the page currently selected in
     * viewPager.
     */
    private LazyLoadBaseFragment.OnLoadDataListener fragmentLoadListener = new LazyLoadBaseFragment.OnLoadDataListener() {
        @Override
        public void onLoadData() {
            int currentPageToShow = viewPager.getCurrentItem();
            loadPage(currentPageToShow);
        }
    };

    /**
     * Empty results change neither the cache nor the page. The position key matches the one
     * onCreateAdapter reads.
     */
    protected void cacheAndShowPage(LazyLoadBaseFragment pageFragment, VideoListBean videoList, int position) {
        if (pagerAdapter == null || BaseTypeUtils.isListEmpty(videoList)) {
            return;
        }

        LogInfo.log(TAG, "------ Expand  mVideoListCardBean.videoListMap.put pos:" + position);
        videoListCard.videoListMap.put(String.valueOf(position), videoList);
        videoListCard.configPreview();
        pageFragment.updateData(videoList);
    }

    @Override
    public void onNetChange() {
        super.onNetChange();
        boolean isAvailable = NetworkUtils.isNetworkAvailable();
        if (isAvailable && !lastNetworkAvailable) {
            notifyDataChanged();
        }
        lastNetworkAvailable = isAvailable;
    }

    private boolean hasNextPage() {
        // For example, pageCount 5 and nextPage 5 gives false. Any style other than
        // LIST_HORIZONTAL gives false.
        return nextPage < pageCount && listStyle == ListStyle.LIST_HORIZONTAL;
    }

    private boolean hasPrevPage() {
        // prevPage -1 means the first page is already loaded.
        return prevPage >= 0 && listStyle == ListStyle.LIST_HORIZONTAL;
    }

    private boolean isPeriodsMode() {
        return this instanceof PeriodsController;
    }

    @Override
    public int getColumnCount() {
        // Four columns in compact player mode, five otherwise.
        return playController.playerView.compactMode ? 4 : 5;
    }

    @Override
    public void disableLoadMore() {
        configLoadMore();
    }

    @Override
    public void refreshCardData() {
    }

    /**
     * Page fragment that takes its controller through the constructor. That is why the
     * ValidFragment lint warning is suppressed. The fragment manager re-creates a page on restore
     * through the no-argument constructor; such a page has no controller and shows nothing.
     */
    @SuppressLint("ValidFragment")
    public static class ExpandRecyclerFragment extends LazyLoadBaseFragment<RecyclerView, PageCardRecyclerAdapter<VideoBean, AlbumItemHolder>> {
        private AlbumHalfViewPagerController controller;
        private AlbumHalfFragment albumFragment;

        public ExpandRecyclerFragment() {
        }

        public ExpandRecyclerFragment(AlbumHalfViewPagerController controller) {
            this.controller = controller;
            this.albumFragment = controller.fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A page re-created without a controller returns no view and so never reaches
            // onCreateAdapter.
            return controller == null ? null : super.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public PageCardRecyclerAdapter<VideoBean, AlbumItemHolder> onCreateAdapter() {
            // Player-only pages show albumFragment.leboxVideos.second. Other pages read
            // videoListMap by their index, and missing arguments count as page 0.
            PageCardRecyclerAdapter<VideoBean, AlbumItemHolder> adapter = new AlbumHalfExpandAdapter<>(controller);
            List<VideoBean> videoList = null;
            if (albumFragment.isPlayerOnly()) {
                videoList = albumFragment.leboxVideos.second;
            } else {
                Bundle args = getArguments();
                int position = args == null ? 0 : args.getInt("expand_page_position");
                videoList = controller.videoListCard.videoListMap.get(String.valueOf(position));
            }
            // When the page has data, it scrolls to the playing video if that video is in the list
            // and then shows the content. Without data the page keeps its initial state.
            if (!BaseTypeUtils.isListEmpty(videoList)) {
                adapter.setDataList(videoList);
                int positionToScroll = albumFragment.indexOfCurrent(videoList);
                if (positionToScroll > -1) {
                    setScrollPosition(positionToScroll);
                }

                showContent();
            }

            adapter.setOnItemClickListener(new PageCardRecyclerAdapter.OnItemClickListener<VideoBean>() {
                @Override
                public void onItemClick(VideoBean bean, int position) {
                    controller.onItemClick(bean, position);
                }
            });

            return adapter;
        }

        @Override
        public RecyclerView onCreateRecyclerView() {
            // Grid or vertical list, depending on the controller's style.
            return controller.createListRecyclerView(controller.isGridStyle() ? ListStyle.GRID : ListStyle.LIST_VERTICAL);
        }

        @Override
        public View.OnClickListener getBlankClickListener() {
            // Tapping a blank area closes the expand panel only in landscape.
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UIsUtils.isLandscape()) {
                        if (albumFragment != null) {
                            albumFragment.closeCardExpand();
                        }
                    }
                }
            };
        }
    }
}
