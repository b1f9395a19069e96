/*
 * Drives the first home tab: a pull-to-refresh expandable list with two kinds of headers, two
 * kinds of footers and rows from HomeFeedAdapter. The headers are a focus carousel and an optional
 * service block; the footers are a bottom recommendation view and a card-manager entry. Loading
 * starts in onViewCreated with requestData, which gets page-card data and then, through
 * onPageCardLoaded and requestHomeData, asks FirstPageTask for the home page, live list,
 * recommendations and play records. Those results arrive through onDataReady, which dispatches by
 * bean type. When a page carries waterfall data, resting at the list end pages in more items
 * through loadMore. RxBus events from rows toggle favorites and open a feedback popup, while flags
 * such as statisticsSent, footerAdded and loadingMore keep lifecycle callbacks, statistics and
 * paging in step.
 */
package com.letv.android.home.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.android.client.commonlib.adapter.BaseChannelAdapter;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.ClosurePlayActivityConfig;
import com.letv.android.client.commonlib.utils.CursorLoader;
import com.letv.android.client.commonlib.utils.ListFootController;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.commonlib.view.refresh.PullToRefreshListView;
import com.letv.android.home.FirstPageCustomActivity;
import com.letv.android.home.R;
import com.letv.android.home.adapter.FeedbacksAdapter;
import com.letv.android.home.parse.RecWaterFallFeedBackParser;
import com.letv.android.home.parse.RecWaterFallParser;
import com.letv.android.home.view.HomeZoomFocusViewPager;
import com.letv.android.home.view.RecWaterFallFeedBackBean;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.CodeBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.HomeBottomRecommendBean;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.HomePageBean;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.PlayRecord;
import com.letv.core.bean.PlayRecordList;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.DBManager;
import com.letv.core.db.FavoriteTraceHandler;
import com.letv.core.db.LetvContentProvider;
import com.letv.core.db.PreferencesManager;
import com.letv.core.event.RecWaterFallEvent;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvTools;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import app.home.page.FirstPageTask;

import app.home.banner.HomeMetaHolder;
import app.home.banner.HomeBottomRecommendView;
import app.home.banner.HomeServiceBlockView;
import app.home.banner.HomeZoomFocusController;
import app.cyneren.HomeFeedAdapter;
import home.HomeBlockCache;
import debug.DebugLog2;

/**
 * 首页-第一页 Fragment
 */
public class FirstPageFragment extends HomeBaseFragment implements
        FirstPageTask.FirstPageListener,
        View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Static, so all instances share it and it outlives this one. It becomes true when the
     * continue-play prompt is shown and in onDestroy; while it is true, requestHomeData and
     * showContinuePlay skip the play record. Nothing in this class sets it back to false.
     */
    public static boolean recordPlayed = false;
    /**
     * 是否登录
     */
    private boolean isLogin = false;
    // 页面是否可见
    private boolean visibleToUser = false;
    /**
     * Guards reportPageShow so page statistics go out once per visible stretch; onPause,
     * onHiddenChanged(true) and setUserVisibleHint(false) clear it so the next showing reports
     * again.
     */
    private boolean statisticsSent = false;
    private HomeFeedAdapter feedAdapter;
    /**
     * 首页数据
     */
    private HomePageBean homePageBean;
    private FirstPageTask dataLoader;
    /**
     * 服务入口
     */
    private HomeServiceBlockView serviceBlockView;
    /**
     * 我的足迹浮层
     */
    private View recordContainer;
    private TextView recordContentView;
    private ImageView recordCloseButton;
    /**
     * Ensures the live-booking cursor loader 1003 is started only on the first LiveRemenListBean;
     * getAndSet returns the old value, so later live results skip initLoader.
     */
    private AtomicBoolean loaderStarted = new AtomicBoolean(false);
    /**
     * 底部推荐页
     */
    private HomeBottomRecommendView bottomRecommendView;
    /**
     * Hides the record bar ten seconds after toggleRecordBar shows it; cancelled when the bar is
     * closed and in onDestroy.
     */
    private CountDownTimer recordTimer;
    /**
     * Filled from the local play trace when logged out or from a PlayRecordList result when logged
     * in; this class only ever reads element 0, for the prompt and for playLastRecord.
     */
    private PlayRecordList playRecords;
    private ListFootController footerLoader;
    // list是否已经到底
    private boolean atListEnd;
    /**
     * True while a loadMore request is in flight; onScrollStateChanged returns early on it, so
     * resting at the end again does not issue a duplicate page request.
     */
    private boolean loadingMore;
    /**
     * Recomputed for each HomePageBean: true only when the page carries waterfall data and the
     * preference enables it. It chooses between paging through loadMore and attaching the fixed
     * bottom footers.
     */
    private boolean hasRecWaterFall = false;
    private CompositeSubscription subscriptions;
    private String pageId;
    private View customManagerFooter;
    private TextView customManagerView;
    /**
     * Set once the bottom footers are attached; it stops onDataReady from calling addBottomFooter
     * again and, together with hasRecWaterFall, disables end-of-list paging. Reset in onDestroy.
     */
    private boolean footerAdded;
    /**
     * 顶部焦点图
     */
    protected HomeZoomFocusController channelHeader;
    protected HomeZoomFocusViewPager focusViewPager;
    protected ChannelListBean.Channel channel;
    private View feedbackView, feedbackContentLayout;
    /**
     * Last first-visible position seen by onScroll; comparing it with the new value detects
     * crossing to or from the top row, e.g. 0 then 3 sends 28001 with true once, while 3 then 5
     * sends nothing.
     */
    public int firstVisibleItem = 0;
    /**
     * Options shown in the feedback popup; requestFeedbacks replaces it only when the server
     * returns a non-empty list, so an earlier list survives a failed or empty reply.
     */
    public ArrayList<RecWaterFallFeedBackBean.FeedBackBean> feedBacks = new ArrayList<RecWaterFallFeedBackBean.FeedBackBean>();
    private PopupWindow feedbackPopup;
    private PublicLoadLayout feedbackLoadLayout;
    private RecyclerView feedbackRecycler;
    private FeedbacksAdapter feedbacksAdapter;
    /**
     * Album id stored by the type-1 RxBus event that opens the popup and sent by the type-2 event
     * with the chosen reason, so a type-2 event uses whatever id the last opening stored.
     */
    private long feedBackAid = 0;
    /**
     * Set by onFavoriteClick before a favorite change and cleared on each completion path of
     * updateFavoriteOnline and updateFavoriteLocal, including a null item; while it is true,
     * further favorite taps are ignored.
     */
    private boolean feedbackRequesting = false;
    /**
     * Waterfall page cursor: loadMore asks for page recPage + 1 and then stores the server's
     * result.position. Each new HomePageBean resets it to 0, so the first loadMore after a reload
     * asks for page 1.
     */
    int recPage = 0;

    /**
     * Must run before setupList, because it assigns listView from the pull-to-refresh widget that
     * setupList attaches the adapter to. It also wires the record bar's three click targets to
     * onClick and builds the card-manager footer, which addFeedbackFooter attaches later.
     */
    private void initRecordViews() {
        listView = pullToRefreshList.getRefreshableView();
        recordContainer = loadLayout.findViewById(R.id.my_home_record_container);
        // Raises the record bar above its siblings in loadLayout so the list does not cover it;
        // toggleRecordBar repeats this on each show.
        recordContainer.bringToFront();
        recordContainer.setOnClickListener(this);

        recordContentView = (TextView) recordContainer.findViewById(R.id.home_record_content);
        recordContentView.setOnClickListener(this);
        recordCloseButton = (ImageView) recordContainer.findViewById(R.id.home_close_button);
        recordCloseButton.setOnClickListener(this);
        /**添加 分类管理入口*/
        customManagerFooter = LayoutInflater.from(activity).inflate(R.layout.first_page_custom_table, null);
        customManagerView = (TextView) customManagerFooter.findViewById(R.id.card_manager);
        customManagerView.setText(TipUtils.getTipMessage("700092", R.string.manager_card_order));
        customManagerView.setOnClickListener(this);
    }

    /**
     * Builds the AlbumInfo used by the local favorite store; a null item yields an empty AlbumInfo
     * rather than null.
     */
    private AlbumInfo toAlbumInfo(HomeMetaData metaData) {
        AlbumInfo info = new AlbumInfo();

        if (metaData == null) {
            return info;
        }

        // Type 1 needs both a movie, TV or cartoon cid and a positive pid; e.g. a cartoon with pid
        // 0 falls to type 3.
        if (AlbumInfo.isMovieOrTvOrCartoon(metaData.cid) && metaData.pid > 0) {
            info.type = 1;
        } else {
            info.type = 3;
        }
        info.nameCn = metaData.nameCn;
        info.subTitle = metaData.subTitle;
        info.pic320_200 = metaData.pic169;
        info.pid = metaData.pid;
        info.cid = metaData.cid;
        return info;
    }

    private void setupList() {
        // The task gets the application context and this fragment as listener, so its results come
        // back into onDataReady.
        dataLoader = new FirstPageTask(BaseApplication.getInstance());
        dataLoader.setListener(this);
        feedAdapter = new HomeFeedAdapter(getActivity());
        if (pullToRefreshList != null) {
            pullToRefreshList.setBackGroundColor(channel);
        }
        feedAdapter.setPageId(pageId);
        listView.setAdapter(feedAdapter);
        footerLoader = new ListFootController(listView);
        // An empty listener makes the footer clickable while a tap on it does nothing.
        footerLoader.getFooterView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        subscribeRxBus();
    }

    /**
     * Runs after each applied home page. Pages without mHasAd request nothing; in the HK or CN
     * region card ads are requested with argument -1, otherwise the adapter is told to apply with
     * no ad elements.
     */
    private void loadAds() {
        if (!homePageBean.mHasAd)
            return;

        if (LetvUtils.inHKorCN()) {
            requestCardAds(-1);
        } else {
            feedAdapter.applyAdElements(null, true, true);
        }
    }

    private void requestHomeData() {
        // On a cold start the cached application HomePageBean goes straight to onDataReady; the
        // flag is cleared first, so every later call takes the network path with a loading view.
        if (BaseApplication.getInstance().coolStartForHome) {
            BaseApplication.getInstance().coolStartForHome = false;
            if (BaseApplication.getInstance().mHomePageBean != null) {
                onDataReady(BaseApplication.getInstance().mHomePageBean, false);
            } else {
                showLoading();
                dataLoader.requestHomePage(pageCardData, false);
            }
        } else {
            showLoading();
            dataLoader.requestHomePage(pageCardData, false);
        }
        // The live list is always requested; recommendations only when the bottom-recommend switch
        // is on. Logged-in users fetch their level and, unless already prompted, play records from
        // the server.
        if (PreferencesManager.getInstance().getBottomRecommendSwitch()) {
            dataLoader.requestRecommend(false);
        }
        dataLoader.requestLiveList();
        if (isLogin) {
            dataLoader.requestCustomerLevel();
            if (!recordPlayed) {
                dataLoader.requestPlayRecord();
            }
        } else if (!recordPlayed) {
            // Logged-out users read the last local trace here; it is not shown now but when
            // onDataReady applies the page or setVisibleForRecord makes the page visible.
            playRecords = DBManager.getInstance().getPlayTrace().getLastPlayTrace(1);
        }
    }

    /**
     * Stops the refresh and loading indicators before checking the result, so they end even when
     * nothing is applied. A null result or one with no blocks keeps the previous homePageBean and
     * views. Otherwise it updates the focus header, the service block and then the feed rows, and
     * requests ads last, once the adapter holds the new data.
     */
    private void applyHomePage(HomePageBean result, boolean isAppend) {
        completeRefresh();
        finishLoading();
        if (result != null && !BaseTypeUtils.isListEmpty(result.block)) {
            setAutoPlayDisabled(result.hasFocusVideo);
            homePageBean = result;
            applyFocusChannel(homePageBean.focus, isAppend, null, HomeBaseFragment.TabType.HOME_TAB);
            updateServiceBlock(isAppend);
            if (feedAdapter != null) {
                listView.setAdapter(feedAdapter);
                feedAdapter.setSearchWords(homePageBean.searchWords);
                feedAdapter.setExposeState(isAppend, getUserVisibleHint());
                feedAdapter.setHomePageData(homePageBean, isAppend);
                // expandAllGroups also calls notifyDataSetChanged, so the new rows are drawn and
                // every group is opened.
                expandAllGroups();
            }
            sendHomeShownMessage();
            loadAds();
        }
    }

    /**
     * Subscribes at most once while the CompositeSubscription still holds a subscription. Events
     * arrive on the main thread, so the handlers touch views directly. Type 0 toggles a favorite,
     * 1 stores the album id and opens the feedback popup, 2 sends the chosen reason for the stored
     * id, closes the popup and toasts, and 3 copies one item's favorite flag into the adapter.
     * Other objects and types are ignored, and the error action is empty.
     */
    private void subscribeRxBus() {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        if (!subscriptions.hasSubscriptions()) {
            subscriptions.add(RxBus.getInstance().toObserverable().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            if (o instanceof RecWaterFallEvent) {
                                LogInfo.log("leiting0105", "WaterFallFavEvent 收到： ");
                                RecWaterFallEvent event = (RecWaterFallEvent) o;
                                if (event.mType == 0) {
                                    onFavoriteClick(event.mPos, event.mData);
                                } else if (event.mType == 1) {
                                    feedBackAid = event.mFeedBackAid;
                                    showFeedbackPopup();
                                } else if (event.mType == 2) {
                                    sendFeedback(feedBackAid, event.mFeedBackType, event.mTitle);
                                    dismissFeedbackPopup();
                                    ToastUtils.showToast("已为您优化内容展示");
                                } else if (event.mType == 3) {
                                    if (feedAdapter == null) {
                                        return;
                                    }
                                    LogInfo.log("leiting0105", "收到收藏状态变化");
                                    // isFav maps to 1 or 0, the same encoding as
                                    // HomeMetaData.isfavorite tested in the favorite updaters.
                                    feedAdapter.setFavoriteState(event.mFavAid, event.isFav ? 1 : 0);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    }));
        }
    }

    /**
     * Refreshes the adapter, then expands groups 0 to getGroupCount() - 1. The click listener
     * returns true and so consumes header taps, which means the user cannot collapse a group; the
     * null indicator hides the expand arrow.
     */
    private void expandAllGroups() {
        feedAdapter.notifyDataSetChanged();
        for (int i = 0; i < feedAdapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    private void showContinuePlay(PlayRecord mPlayRecord) {
        // Callers such as onDataReady and setVisibleForRecord may run before the record, page,
        // visibility or views exist; the method then simply returns, and a later caller retries.
        if (mPlayRecord == null || homePageBean == null || !visibleToUser ||
                recordContentView == null) {
            return;
        }
        try {
            if (!recordPlayed && !TextUtils.isEmpty(mPlayRecord.title)) {
                String strContinue = LetvTools.getTextFromServer("70011", activity.getString(R.string.continue_play));
                // recordPlayed is set before the text is built, so the prompt is not offered again
                // even if display throws below.
                recordPlayed = true;
                String strTitile = "";
                strTitile = mPlayRecord.title;
                // home_record_title takes two arguments: the server-provided continue label and
                // the record title.
                String strTip = String.format(activity.getString(R.string.home_record_title), strContinue, strTitile);
                recordContentView.setText(strTip);
                toggleRecordBar(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once when LetvUtils.isGooglePlay() is true. With no service block, an existing
     * view is removed only when the list has more than one header, and then dropped. Otherwise the
     * view is created on first use and rebound; with one header or fewer it is added, with more it
     * is removed and re-added, which puts it after the other headers rather than adding it twice.
     */
    private void updateServiceBlock(boolean isAutoRefresh) {
        if (LetvUtils.isGooglePlay()) {
            return;
        }
        if (homePageBean == null || homePageBean.mServiceBlock == null) {
            if (listView.getHeaderViewsCount() > 1 && serviceBlockView != null) {
                listView.removeHeaderView(serviceBlockView.getView());
                serviceBlockView = null;
            }
            return;
        }
        try {
            if (serviceBlockView == null) {
                serviceBlockView = new HomeServiceBlockView(activity);
            }
            serviceBlockView.bind(homePageBean.mServiceBlock);
            // The block is reported here only for an appended update while visible; first loads
            // report it through reportPageShow.
            if (getUserVisibleHint() && isAutoRefresh) {
                serviceBlockView.reportBlock(homePageBean.mServiceBlock);
            }
            if (listView.getHeaderViewsCount() <= 1) {
                listView.addHeaderView(serviceBlockView.getView());
            } else {
                listView.removeHeaderView(serviceBlockView.getView());
                listView.addHeaderView(serviceBlockView.getView());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only onDataReady calls it, and only when no page exists yet. The append flag of the failed
     * load picks the message: true shows the network error, false the data error.
     */
    private void handleLoadFailure(boolean isAutoRefresh) {
        if (isAutoRefresh) {
            showNetError();
        } else {
            showDataError();
        }
    }

    /**
     * Sends the page statistic once per visible stretch. When a page and adapter exist it also
     * marks the feed as exposed, reports exposure and reports the service block.
     */
    private void reportPageShow() {
        if (statisticsSent) {
            return;
        }
        statisticsSent = true;
        StatisticsUtils.statisticsActionInfo(activity, PageIdConstant.index,
                "19", null, null, -1, null);
        if (homePageBean != null && feedAdapter != null) {
            feedAdapter.setExposeState(true, true);
            feedAdapter.statisticsExpose();
            HomeBlock serviceBlock = homePageBean.mServiceBlock;
            if (serviceBlock != null && serviceBlockView != null) {
                serviceBlockView.reportBlock(serviceBlock);
            }
        }
    }

    /**
     * Runs on resume, when shown and when the page becomes visible. When the edit-card preference
     * is set and a page exists, HomeBlockCache.sortBlocks reorders the blocks and the result is
     * applied as a fresh, non-append page. The flag is then cleared, so later calls do nothing
     * until it is set again.
     */
    private void refreshEditedCards() {
        if (PreferencesManager.getInstance().getHasEditCard() && homePageBean != null) {
            HomePageBean sorted = HomeBlockCache.sortBlocks(homePageBean);
            applyHomePage(sorted, false);
            PreferencesManager.getInstance().setHasEditCard(false);
        }
    }

    /**
     * Gives the parentless card-manager footer full-width, wrap-content params and
     * UIsUtils.zoomWidth(10) of padding above and below before adding it to the list.
     */
    private void addFeedbackFooter() {
        AbsListView.LayoutParams params;
        params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        customManagerFooter.setLayoutParams(params);
        customManagerFooter.setPadding(0, UIsUtils.zoomWidth(10), 0,
                UIsUtils.zoomWidth(10));
        if (listView != null) {
            listView.addFooterView(customManagerFooter);
        }
    }

    private void addBottomFooter() {
        // Adds footers only while the list has none, so repeated calls cannot stack them. The
        // recommendation view goes first when the switch is on and LetvConfig.isLeading() is
        // false; the card-manager footer follows unless LetvUtils.isInHongKong() is true.
        if (listView != null && listView.getFooterViewsCount() == 0) {
            if (PreferencesManager.getInstance().getBottomRecommendSwitch()
                    && !LetvConfig.isLeading()) {
                if (bottomRecommendView == null) {
                    bottomRecommendView = new HomeBottomRecommendView(activity);
                }
                listView.addFooterView(bottomRecommendView.getRootView());
            }

            if (customManagerFooter != null && !LetvUtils.isInHongKong()) {
                addFeedbackFooter();
            }
        }
    }

    /**
     * Logged-in path. isfavorite == 1 sends a delete request under DEL_FAV_REQUEST_TAG, and any
     * other value sends an add request under ADD_FAV_REQUEST_TAG, both keyed by pid. Each callback
     * clears feedbackRequesting whatever the outcome and flips the adapter state at pos only on
     * SUCCESS with a successful CodeBean; onDestroy cancels both tags.
     */
    private void updateFavoriteOnline(final int pos, HomeMetaData metaData) {
        if (metaData == null) {
            feedbackRequesting = false;
            return;
        }
        FavoriteTraceHandler favoriteTrace = DBManager.getInstance().getFavoriteTrace();
        final long pid = metaData.pid;
        boolean isFavaroute = metaData.isfavorite == 1;
        if (isFavaroute) {
            favoriteTrace.requestGetDeleteFavourite(pid, 0, 1, "DEL_FAV_REQUEST_TAG",
                    new SimpleResponse<CodeBean>() {

                        @Override
                        public void onNetworkResponse(VolleyRequest<CodeBean> request,
                                                      CodeBean result, DataHull dataHull,
                                                      VolleyResponse.NetworkResponseState state) {
                            super.onNetworkResponse(request, result, dataHull,
                                    state);
                            feedbackRequesting = false;
                            // The state is tested first, so isSuccess is called only on a SUCCESS
                            // response.
                            if (state == VolleyResponse.NetworkResponseState.SUCCESS
                                    && result.isSuccess()) {
                                ToastUtils.showToast(LetvTools.getTextFromServer(
                                        "700007",
                                        BaseApplication
                                                .getInstance()
                                                .getString(
                                                        com.letv.android.client.album.R.string.toast_favorite_cancel)));
                                feedAdapter.updateFavoriteState(pos);
                            } else {
                                ToastUtils.showToast(com.letv.android.client.album.R.string.toast_favorite_cancel_failed);
                            }
                        }
                    });
        } else {
            favoriteTrace.requestGetAddFavourite(pid, 0, 1, 3,
                    "ADD_FAV_REQUEST_TAG", new SimpleResponse<CodeBean>() {

                        @Override
                        public void onNetworkResponse(VolleyRequest<CodeBean> request,
                                                      CodeBean result, DataHull dataHull,
                                                      VolleyResponse.NetworkResponseState state) {
                            feedbackRequesting = false;
                            super.onNetworkResponse(request, result, dataHull,
                                    state);
                            if (state == VolleyResponse.NetworkResponseState.SUCCESS
                                    && result.isSuccess()) {
                                ToastUtils.showToast(LetvTools.getTextFromServer(
                                        "100062",
                                        BaseApplication
                                                .getInstance()
                                                .getString(
                                                        com.letv.android.client.album.R.string.toast_favorite_ok)));
                                feedAdapter.updateFavoriteState(pos);
                            } else {
                                ToastUtils.showToast(com.letv.android.client.album.R.string.toast_favorite_failed);
                            }
                        }
                    });
        }
    }

    /**
     * Logged-out path, written straight to the local favorite trace, so it completes
     * synchronously. An item that is not a favorite is saved with the current time in whole
     * seconds, e.g. 12,345 ms becomes 12; a favorite is removed by its AlbumInfo. Both branches
     * clear feedbackRequesting, flip the adapter state at pos and toast.
     */
    private void updateFavoriteLocal(final int pos, HomeMetaData metaData) {
        if (metaData == null) {
            feedbackRequesting = false;
            return;
        }
        boolean isFavaroute = metaData.isfavorite == 1;
        if (!isFavaroute) {
            feedbackRequesting = false;
            DBManager.getInstance().getFavoriteTrace()
                    .saveFavoriteTrace(toAlbumInfo(metaData), System.currentTimeMillis() / 1000);
            feedAdapter.updateFavoriteState(pos);
            ToastUtils.showToast(LetvTools.getTextFromServer("100062",
                    BaseApplication.getInstance().getString(
                            com.letv.android.client.album.R.string.toast_favorite_ok)));
        } else {
            feedbackRequesting = false;
            DBManager.getInstance().getFavoriteTrace().remove(toAlbumInfo(metaData));
            feedAdapter.updateFavoriteState(pos);
            ToastUtils.showToast(LetvTools.getTextFromServer("700007",
                    BaseApplication.getInstance().getString(
                            com.letv.android.client.album.R.string.toast_favorite_cancel)));
        }
    }

    /**
     * Turns the search-shortcut preference off when it is on; onViewCreated is its only caller
     * here.
     */
    private void clearSearchShortcut() {
        if (PreferencesManager.getInstance().getSearchShortcut()) {
            PreferencesManager.getInstance().setSearchShortcut(false);
        }
    }

    /**
     * Dispatches LeMessage 239 only while HomeFragment.pendingRefresh is false, then sets the flag
     * true, so later page applications do not resend it while the flag stays true.
     */
    private void sendHomeShownMessage() {
        if (HomeFragment.pendingRefresh == false) {
            LeMessageManager.getInstance().dispatchMessage(
                    new LeMessage(239));
        }
        HomeFragment.pendingRefresh = true;
    }

    /**
     * An empty live list leaves the adapter's previous live rows untouched; the append flag is not
     * used.
     */
    private void applyLiveList(LiveRemenListBean result, boolean isAppend) {
        if (!BaseTypeUtils.isListEmpty(result.mList) && feedAdapter != null) {
            feedAdapter.setLiveList(result.mList, result.liveNum, result.mHasHuya);
            feedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing without a first record. segmentVideo 1 opens the closure player by album and
     * video id as strings; 2 or 3 opens it with the record's closure pid, vid, source, title and
     * image; any other value opens the album player. Only that last branch removes the record bar
     * from loadLayout.
     */
    private void playLastRecord() {
        if (BaseTypeUtils.getElementFromList(playRecords, 0) != null) {
            PlayRecord history = playRecords.get(0);
            int segment = history.segmentVideo;
            if (segment == 1) {
                ClosurePlayActivityConfig config = new ClosurePlayActivityConfig(activity);
                LeMessageManager.getInstance().dispatchMessage(
                        new LeMessage(1, config
                                .create(history.albumId + "", history.videoId + "", 4, 0, "")));
            } else if (segment == 2 || segment == 3) {
                ClosurePlayActivityConfig config = new ClosurePlayActivityConfig(activity);
                LeMessageManager.getInstance().dispatchMessage(
                        new LeMessage(1, config
                                .create(history.closurePid, history.closureVid, 4,
                                        history.closureSource, history.closureAlbumTitle, history.img)));
            } else {
                // e.g. a type-1 record with albumId 42 passes 42; any other type passes 0 with the
                // video id.
                long albumId = history.type == 1 ? history.albumId : 0;
                AlbumPlayActivityConfig config = new AlbumPlayActivityConfig(this.getActivity());
                LeMessageManager.getInstance().dispatchMessage(
                        new LeMessage(1, config
                                .create(albumId, history.videoId, 3, false)));
                loadLayout.removeView(recordContainer);
            }
        }
    }

    /**
     * A null bean removes the recommendation footer only when the list has more than two footers.
     * A non-null bean creates the view on first use and binds it whether or not addBottomFooter
     * attached it. Exceptions from removal or binding are swallowed.
     */
    private void applyBottomRecommend(HomeBottomRecommendBean bottomInfo) {
        try {
            if (bottomInfo == null) {
                if (listView.getFooterViewsCount() > 2) {
                    if (bottomRecommendView != null) {
                        listView.removeFooterView(bottomRecommendView.getRootView());
                    }
                }
            } else {
                if (bottomRecommendView == null) {
                    bottomRecommendView = new HomeBottomRecommendView(activity);
                }
                bottomRecommendView.bindRecommends(bottomInfo);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onAdLoaded(final ArrayList<AdElementMime> list, boolean is_append) {
        // Ignored until the focus header exists. An empty list is passed on only for an append, so
        // a non-append empty result keeps the header's current ads; once a list is applied, the
        // stored elements are cleared.
        if (channelHeader == null) {
            return;
        }
        if (is_append || !BaseTypeUtils.isListEmpty(list)) {
            channelHeader.setAdList(list);
            clearAdElements();
        }
    }

    @Override
    void onRefreshStart() {
        // Called by the refresh listener before its network check; it only logs and broadcasts Rx
        // message 24001.
        LogInfo.log("leiting-search", "精选刷新");
        LeMessageManager.getInstance().sendMessageByRx(24001);
    }

    /**
     * 初始化反馈页面
     **/
    public void initFeedbackView() {
        // Builds the popup content once per view creation. The cancel button and the
        // half-transparent backdrop both dismiss it, and the load layout's retry calls
        // requestFeedbacks(true). Options sit in a two-column grid, which is why heights elsewhere
        // count ceil(size / 2) rows. The final requestFeedbacks(false) preloads options without
        // touching the load layout.
        feedbackView = UIsUtils.inflate(BaseApplication.getInstance(), R.layout.water_fall_feedback_layout, null);
        feedbackView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissFeedbackPopup();
            }
        });
        feedbackContentLayout = feedbackView.findViewById(R.id.content_layout);
        View waterFreeFeedbackHalfTransLayout = feedbackView.findViewById(R.id.v_half_transparent);
        waterFreeFeedbackHalfTransLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissFeedbackPopup();
            }
        });
        RelativeLayout rootLoading = (RelativeLayout) feedbackView.findViewById(R.id.root_loading);
        feedbackLoadLayout = PublicLoadLayout.createPage(activity, R.layout.water_fall_feedback_recyler);
        feedbackLoadLayout.setRefreshData(new PublicLoadLayout.RefreshData() {

            @Override
            public void refreshData() {
                requestFeedbacks(true);
            }
        });
        rootLoading.addView(feedbackLoadLayout);
        feedbackRecycler = (RecyclerView) feedbackLoadLayout.findViewById(R.id.feedback_recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        feedbackRecycler.setLayoutManager(layoutManager);
        feedbackRecycler.addItemDecoration(new SpaceItemDecoration());
        feedbacksAdapter = new FeedbacksAdapter(activity);
        feedbackRecycler.setAdapter(feedbacksAdapter);
        requestFeedbacks(false);
    }

    /**
     * Fetches feedback options, network only. With needRefresh false it just stores a non-empty
     * list for showFeedbackPopup to lay out later. With needRefresh true it also drives the load
     * layout: loading first, then either finish with a sized grid or the error state at the fixed
     * height on an empty list, a failure or a non-SUCCESS state. A null result on SUCCESS changes
     * nothing.
     */
    public void requestFeedbacks(final boolean needRefresh) {
        if (needRefresh && feedbackLoadLayout != null) {
            feedbackLoadLayout.loading(false);
        }
        new LetvRequest<RecWaterFallFeedBackBean>()
                .setUrl(LetvUrlMaker.getRecWaterFallFeedBacks())
                .setParser(new RecWaterFallFeedBackParser())
                .setTag("MCN_REC_WATER_FALL_GET_FEEDBACK_REQUEST_TAG")
                .setPriority(VolleyRequest.RequestPriority.HIGH)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setCallback(new SimpleResponse<RecWaterFallFeedBackBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<RecWaterFallFeedBackBean> request,
                                                  RecWaterFallFeedBackBean result,
                                                  DataHull dataHull,
                                                  VolleyResponse.NetworkResponseState state) {
                        super.onNetworkResponse(request, result, dataHull, state);
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            if (result != null) {
                                if (!BaseTypeUtils.isListEmpty(result.feedBacks)) {
                                    feedBacks = result.feedBacks;
                                    if (needRefresh && feedbackLoadLayout != null) {
                                        feedbackLoadLayout.finish();
                                        if (feedbacksAdapter != null) {
                                            if (BaseTypeUtils.isListEmpty(feedBacks)) {
                                                feedbackContentLayout.getLayoutParams().height = UIsUtils.dipToPx(102.0F) + UIsUtils.dipToPx(235);
                                                feedbackLoadLayout.dataError(false);
                                            } else {
                                                // Height is 102 dp plus 45 dp per two-item row plus
                                                // 10 dp, with at most 5 rows; e.g. 7 options give
                                                // ceil(3.5) = 4 rows and 102 + 190 dp, while 12
                                                // options give 6, capped to 5, and 102 + 235 dp, the
                                                // same height as the error state.
                                                int rows = (int) Math.ceil(feedBacks.size() * 1.0 / 2);
                                                rows = rows > 5 ? 5 : rows;
                                                feedbackContentLayout.getLayoutParams().height = UIsUtils.dipToPx(102.0F) + UIsUtils.dipToPx(rows * 45 + 10);
                                                feedbacksAdapter.setData(feedBacks);
                                            }
                                        }
                                    }
                                } else {
                                    if (needRefresh) {
                                        if (feedbackContentLayout != null) {
                                            feedbackContentLayout.getLayoutParams().height = UIsUtils.dipToPx(102.0F) + UIsUtils.dipToPx(235);
                                        }
                                        if (feedbackLoadLayout != null) {
                                            feedbackLoadLayout.dataError(false);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (needRefresh) {
                                if (feedbackContentLayout != null) {
                                    feedbackContentLayout.getLayoutParams().height = UIsUtils.dipToPx(102.0F) + UIsUtils.dipToPx(235);
                                }
                                if (feedbackLoadLayout != null) {
                                    feedbackLoadLayout.dataError(false);
                                }
                            }
                        }
                    }
                }).add();
    }

    @Override
    protected void startPlayback() {
        // Auto-advance starts only when the page is user-visible and resumed; applyFocusChannel
        // calls this after each bind.
        if (focusViewPager != null && userVisible && resumed) {
            LogInfo.log("pjf", this + " focusStartMove");
            focusViewPager.startAutoMove();
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Gathers the md5 column of every row of the live-booking cursor into a set, so duplicates
        // collapse, and hands it to the adapter. A null cursor changes nothing, and a
        // SQLiteException while reading leaves the adapter's previous set.
        if (data != null) {
            Set<String> filters = new HashSet<>();
            try {
                while (data.moveToNext()) {
                    int columnIndex = data.getColumnIndexOrThrow("md5");
                    if (columnIndex != -1) {
                        filters.add(data.getString(columnIndex));
                    }
                }
                feedAdapter.setBookedLiveMd5s(filters);
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void stopPlayback() {
        // Unlike startPlayback, it stops auto-advance whenever the pager exists, with no
        // visibility check.
        LogInfo.log("pjf", this + " focusStopMove");
        if (focusViewPager != null) {
            focusViewPager.stopAutoMove();
        }
    }

    public void reloadOnVisible(boolean isVisible) {
        LogInfo.log("leiting999", "reloadPage 开始请求  isVisible --> " + isVisible);

        // Loads only when becoming visible with no page or an empty block list, so showing a
        // loaded page does no network work; requestData(false) shows the full loading view.
        if (isVisible && (homePageBean == null || BaseTypeUtils.isListEmpty(homePageBean.block))) {
            LogInfo.log("leiting999", "reloadPage  真正请求  --> isVisible " + isVisible);
            requestData(false);
        }
    }

    /***
     * 发送反馈提示
     **/

    public void sendFeedback(long mAid, final int feedBackType, String title) {
        // Cancels any queued request with the same tag first, so rapid choices leave only the
        // latest pending. The GET has no callback, so its outcome is not observed.
        Volley.getQueue().cancelWithTag("MCN_REC_WATER_FALL_PUSH_FEEDBACK_REQUEST_TAG");
        new LetvRequest<Object>(Object.class).
                setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).
                setHttpMethod(VolleyRequest.HttpRequestMethod.GET)
                .setTag("MCN_REC_WATER_FALL_PUSH_FEEDBACK_REQUEST_TAG")
                .setUrl(LetvUrlMaker.sendWaterFallFeedBack(mAid, feedBackType, title))
                .add();
    }

    /**
     * An empty list tears the header down through clearPageData. Otherwise the controller, pager
     * and header view are created once and reused, and later calls only rebind. The player-mute
     * preference is set true on every bind; then ads held in adElements are replayed through
     * onAdLoaded and auto-advance starts if the page is visible and resumed. Any exception is
     * printed and the header stays as it was.
     */
    protected void applyFocusChannel(final List<HomeMetaData> list, final boolean isAutoRefresh,
                                     ChannelListBean.Channel targetChannel, HomeBaseFragment.TabType targetTabType) {
        if (BaseTypeUtils.isListEmpty(list)) {
            clearPageData();
            return;
        }
        try {
            if (channelHeader == null) {
                channelHeader = new HomeZoomFocusController(activity, targetChannel, targetTabType == TabType.HOME_TAB);
                focusViewPager = channelHeader.getViewPager();
                focusViewPager.setPositionInMainViewPager(position);
                focusViewPager.setCurrentPage(getPageType());
                focusViewPager.setIsVipChannel(channelType);
                focusViewPager.setChannelId(tabPosition);
                focusViewPager.setBaseFragment(this);
                listView.addHeaderView(channelHeader.getRootView());
            }
            PreferencesManager.getInstance().setPlayerMute(true);
            focusViewPager.setVisiable(userVisible);
            channelHeader.bindData(list, isAutoRefresh);
            onAdLoaded(adElements, false);
            startPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The only place in this class that sets visibleToUser, which showContinuePlay requires;
     * becoming visible with a first record tries the prompt.
     */
    public void setVisibleForRecord(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        if (visibleToUser && BaseTypeUtils.getElementFromList(playRecords, 0) != null) {
            showContinuePlay(playRecords.get(0));
        }
    }

    @Override
    void onPageCardLoaded(boolean isAutoRefresh) {
        // Skipped after onDestroy, which nulls activity. On auto-refresh it reloads the home page
        // and, if enabled, recommendations with the refresh flag. On a first load it stores the
        // page card in the adapter and runs requestHomeData; a first load with no page card or
        // adapter requests nothing.
        if (activity == null) {
            return;
        }
        LogInfo.log("zhaoxiang", "first page data load");
        startAdTask("");
        if (isAutoRefresh) {
            // 刷新数据
            dataLoader.requestHomePage(pageCardData, true);
            if (PreferencesManager.getInstance()
                    .getBottomRecommendSwitch()) {
                dataLoader.requestRecommend(true);
            }
        } else if (pageCardData != null && feedAdapter != null) {
            feedAdapter.setPageCard(pageCardData);
            requestHomeData();
        }
    }

    public void showFeedbackPopup() {
        // Requires initFeedbackView to have run, since it sizes feedbackContentLayout and drives
        // feedbackLoadLayout. The popup is created once at full screen; the background drawable
        // with outside-touchable and focusable lets taps outside and the back key dismiss it.
        // Content is sized from the stored list as in requestFeedbacks, then shown at the bottom
        // of the activity's root view.
        if (feedbackPopup == null) {
            feedbackPopup = new PopupWindow(feedbackView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            feedbackPopup.setBackgroundDrawable(new BitmapDrawable());
            feedbackPopup.setOutsideTouchable(true);
            feedbackPopup.setFocusable(true);
        }
        if (BaseTypeUtils.isListEmpty(feedBacks)) {
            feedbackContentLayout.getLayoutParams().height = UIsUtils.dipToPx(102.0F) + UIsUtils.dipToPx(235);
            feedbackLoadLayout.dataError(false);
        } else {
            int rows = (int) Math.ceil(feedBacks.size() * 1.0 / 2);
            rows = rows > 5 ? 5 : rows;
            feedbackContentLayout.getLayoutParams().height = UIsUtils.dipToPx(102.0F) + UIsUtils.dipToPx(rows * 45 + 10);
            feedbacksAdapter.setData(feedBacks);
            feedbackLoadLayout.finish();
        }
        feedbackPopup.showAtLocation(((Activity) activity).getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
        feedbackPopup.update();
    }

    @Override
    public void releasePlayer(boolean isDestoty) {
        DebugLog2.log("channelvideo", "release player...1");
        // When the new core is enabled or LetvUtils.isLeading() is true, paging is re-enabled and
        // the current focus view released; releaseDrameMex runs for any existing pager, and the
        // base release runs last.
        if (focusViewPager != null) {
            if (PreferencesManager.getInstance().isNewCoreEnable() || LetvUtils.isLeading()) {
                focusViewPager.setEnableMove(true);
                focusViewPager.releaseCurrentFocusView();
            }
            focusViewPager.releaseDrameMex();
        }
        super.releasePlayer(isDestoty);
    }

    @Override
    protected void clearPageData() {
        // Removes the focus header only while the list still has headers, then releases the
        // controller and nulls both references so the next applyFocusChannel builds a fresh
        // header. With no headers the controller is kept.
        if (channelHeader == null) {
            return;
        }
        if (pullToRefreshList.getRefreshableView().getHeaderViewsCount() > 0) {
            pullToRefreshList.getRefreshableView().removeHeaderView(channelHeader.getRootView());
            channelHeader.release();
            channelHeader = null;
            focusViewPager = null;
        }
    }

    @Override
    protected void requestData(boolean refresh) {
        // Resets dataLoaded, then uses page-card data already preloaded on the application when
        // present, otherwise fetches it; the full loading view is shown only for non-refresh
        // loads.
        dataLoaded = false;
        if (BaseApplication.getInstance().mPageCardList != null) {
            LogInfo.log("leiting999", "mPageCardList 已经预计加载了！！！");
            onFetchPageCard(BaseApplication.getInstance().mPageCardList, refresh);
        } else {
            if (!refresh) {
                showLoading();
            }
            fetchPageCardData(refresh);
        }
    }


    public void toggleRecordBar(boolean isShow) {
        if (recordContainer == null) {
            return;
        }
        try {
            // Showing an already visible bar does nothing, so a second call cannot start a second
            // timer. The timer's tick interval equals its 10 s length and onTick is empty, so only
            // onFinish acts, hiding the bar; hiding cancels the timer.
            if (isShow && recordContainer.getVisibility() != View.VISIBLE) {
                recordContainer.bringToFront();
                recordContainer.setVisibility(View.VISIBLE);
                recordTimer = new CountDownTimer(10 * 1000, 10 * 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (recordContainer != null) {
                            recordContainer.setVisibility(View.GONE);
                        }

                    }

                };
                recordTimer.start();
            } else if (!isShow) {
                if (recordTimer != null) {
                    recordTimer.cancel();
                }
                recordContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVisibilityChanged(final boolean isVisible) {
        // Forwards visibility to the carousel pager when one exists.
        if (focusViewPager != null) {
            focusViewPager.setVisiable(isVisible);
        }
    }

    /**
     * Requests the next waterfall page and clears loadingMore on every response. On SUCCESS with a
     * result, recPage takes the server's position even when the list is empty, and any items are
     * appended to the adapter. The aids string, e.g. pids 11 and 22 giving "11,22", is built only
     * for the log.
     */
    public void loadMore() {
        loadingMore = true;
        new LetvRequest<HomeMetaHolder>()
                .setUrl(LetvUrlMaker.getRecWaterFallDatas(recPage + 1))
                .setParser(new RecWaterFallParser())
                .setTag("MCN_REC_WATER_FALL_REQUEST_TAG")
                .setPriority(VolleyRequest.RequestPriority.HIGH)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setCallback(new SimpleResponse<HomeMetaHolder>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<HomeMetaHolder> request,
                                                  HomeMetaHolder result,
                                                  DataHull dataHull,
                                                  VolleyResponse.NetworkResponseState state) {
                        super.onNetworkResponse(request, result, dataHull, state);
                        loadingMore = false;
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            if (result != null) {
                                recPage = result.position;
                                LogInfo.log("leiting0920", "mRecPage is :  " + recPage);
                                if (!BaseTypeUtils.isListEmpty(result.metaList)) {
                                    if (feedAdapter != null) {
                                        feedAdapter.appendWaterFallData(result.metaList);
                                        String aids = "";
                                        for (int i = 0; i < result.metaList.size(); i++) {
                                            HomeMetaData metaData = result.metaList.get(i);
                                            if (metaData != null) {
                                                if (TextUtils.isEmpty(aids)) {
                                                    aids = String.valueOf(metaData.pid);
                                                } else {
                                                    aids = aids + "," + metaData.pid;
                                                }
                                            }
                                        }
                                        LogInfo.log("leiting0920", "aids : " + aids);
                                    }
                                }
                            }
                        }
                    }
                })
                .add();
    }

    @Override
    public void onDataReady(LetvBaseBean bean, boolean append) {
        // A null bean with no page yet reports failure; a null bean while a page exists only stops
        // the indicators and keeps what is shown.
        if (bean == null && homePageBean == null) {
            handleLoadFailure(append);
            return;
        }
        if (bean == null) {
            completeRefresh();
            finishLoading();
            return;
        }
        if (bean instanceof HomePageBean) {
            // A home page resets paging, chooses waterfall or footers (footers attached once),
            // turns off the pager's stat flag, applies the page and then tries the resume prompt.
            recPage = 0;
            HomePageBean result = (HomePageBean) bean;
            hasRecWaterFall = result.hasRecWaterFallData && PreferencesManager.getInstance().getHomeWaterFallEnable();
            if (!footerAdded && !hasRecWaterFall) {
                footerAdded = true;
                addBottomFooter();
            }
            if (channelHeader != null && channelHeader.getViewPager() != null) {
                channelHeader.getViewPager().statEnabled = false;
            }
            applyHomePage(result, append);

            showContinuePlay(BaseTypeUtils.getElementFromList(playRecords, 0));
        } else if (bean instanceof LiveRemenListBean) {
            // Live lists start the booking loader once; recommendations feed the footer; play
            // records replace the stored list and try the prompt.
            if (!loaderStarted.getAndSet(true)) {
                getLoaderManager().initLoader(1003, null, this);
            }
            applyLiveList((LiveRemenListBean) bean, append);
        } else if (bean instanceof HomeBottomRecommendBean) {
            applyBottomRecommend((HomeBottomRecommendBean) bean);
        } else if (bean instanceof PlayRecordList) {
            playRecords = (PlayRecordList) bean;
            showContinuePlay(BaseTypeUtils.getElementFromList(playRecords, 0));
        }
    }

    @Override
    public void onClick(View view) {
        // Closing the bar reports value 2; tapping the bar or its text reports 1 and plays the
        // last record. Each first hides the bar, which also cancels its timer. The card-manager
        // footer opens FirstPageCustomActivity.
        if (view.getId() == R.id.home_close_button) {
            toggleRecordBar(false);
            StatisticsUtils.statisticsActionInfo(getActivity(), PageIdConstant.index, "0", "1c", null,
                    2, null);
        } else if (view.getId() == R.id.my_home_record_container) {
            toggleRecordBar(false);
            playLastRecord();
            StatisticsUtils.statisticsActionInfo(getActivity(), PageIdConstant.index, "0", "1c", null,
                    1, null);
        } else if (view.getId() == R.id.home_record_content) {
            toggleRecordBar(false);
            playLastRecord();
            StatisticsUtils.statisticsActionInfo(getActivity(), PageIdConstant.index, "0", "1c", null,
                    1, null);
        } else if (view.getId() == R.id.card_manager) {
            FirstPageCustomActivity.start(activity);
            StatisticsUtils.statisticsActionInfo(activity, "001", "0", "1a", getString(R.string.first_page_custom), 2, null);
        }
    }

    @Override
    public void onDestroy() {
        // Tears down in order: loader 1003, the activity reference (which turns onPageCardLoaded
        // into a no-op), recordPlayed set true so no later prompt appears, then the data task,
        // adapter, timer, RxBus subscription and the tagged Volley requests. footerAdded is reset
        // so footers can be added again.
        super.onDestroy();
        if (pullToRefreshList != null) {
            pullToRefreshList.resetNav();
        }
        getLoaderManager().destroyLoader(1003);
        activity = null;
        recordPlayed = true;
        if (dataLoader != null) {
            dataLoader.cancel();
        }
        if (feedAdapter != null) {
            feedAdapter.destroy();
            feedAdapter = null;
        }
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        footerAdded = false;
        if (homePageBean != null) {
            homePageBean = null;
        }
        recordContainer = null;
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        subscriptions = null;
        Volley.getQueue().cancelWithTag("MCN_REC_WATER_FALL_EXPOSE_REQUEST_TAG");
        Volley.getQueue().cancelWithTag("MCN_REC_WATER_FALL_GET_FEEDBACK_REQUEST_TAG");
        Volley.getQueue().cancelWithTag("MCN_REC_WATER_FALL_PUSH_FEEDBACK_REQUEST_TAG");
        Volley.getQueue().cancelWithTag("ADD_FAV_REQUEST_TAG");
        Volley.getQueue().cancelWithTag("DEL_FAV_REQUEST_TAG");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes !hidden, so the reload below runs when the fragment is shown while holding no
        // blocks, not when it becomes hidden.
        reloadOnVisible(!hidden);
        // Card edits made while hidden are re-sorted when the page is shown.
        if (!hidden) {
            refreshEditedCards();
        }
        if (feedAdapter != null) {
            feedAdapter.setVisibleState(!hidden);
        }
        // Statistics go out only when shown with a page and adapter; otherwise the flag is cleared
        // so the next showing reports.
        if (homePageBean != null && feedAdapter != null && !hidden) {
            reportPageShow();
        } else {
            statisticsSent = false;
        }
    }

    @Override
    public void onPause() {
        // Releases the current focus view, clears statisticsSent so onResume reports again, hides
        // the record bar with its timer and marks the adapter invisible.
        super.onPause();
        if (focusViewPager != null) {
            focusViewPager.releaseCurrentFocusView();
        }
        statisticsSent = false;
        toggleRecordBar(false);
        if (feedAdapter != null) {
            feedAdapter.setVisibleState(false);
        }
    }

    @Override
    public void onResume() {
        // Refreshes the carousel page and applies pending card edits; adapter visibility and
        // statistics are restored only when user-visible and skipResumeLoad is false.
        super.onResume();
        if (focusViewPager != null) {
            focusViewPager.refreshCurrentPage();
        }
        refreshEditedCards();
        if (getUserVisibleHint() && !skipResumeLoad) {
            if (feedAdapter != null) {
                feedAdapter.setVisibleState(true);
            }
            reportPageShow();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Ignored while not user-visible, so firstVisibleItem is not updated then either. Leaving
        // the top row sends 28001 with true, returning sends false, each once per crossing.
        if(!userVisible){
            return;
        }
        if (firstVisibleItem == 0 && this.firstVisibleItem != 0) {
            LogInfo.log("leiting_切换", "onScroll 变透明");
            LeMessageManager.getInstance().sendMessageByRx(new LeResponseMessage(28001,false));
        }
        if (firstVisibleItem != 0 && this.firstVisibleItem == 0) {
            LogInfo.log("leiting_切换", "onScroll 出颜色");
            LeMessageManager.getInstance().sendMessageByRx(new LeResponseMessage(28001,true));
        }
        this.firstVisibleItem = firstVisibleItem;

        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (focusViewPager != null) {
            focusViewPager.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
        // True when the last row is visible, e.g. first 10 plus 5 visible equals a total of 15.
        atListEnd = firstVisibleItem + visibleItemCount == totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Pages only when the list comes to rest at the end, waterfall data is on, footers were
        // not attached and no load is in flight. Without network the footer shows failure and a
        // toast appears instead of a request.
        if(!userVisible){
            return;
        }
        super.onScrollStateChanged(view, scrollState);
        if (loadingMore) {
            return;
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && atListEnd && (hasRecWaterFall & !footerAdded)) {
            // load more data if has
            LogInfo.log("leiting0901", "+++onScroll++scroll to end");
            if (NetworkUtils.isNetworkAvailable()) {
                footerLoader.showLoading();
                loadMore();
            } else {
                footerLoader.showLoadFailed();
                ToastUtils.showToast(TipUtils.getTipMessage("1201",
                        R.string.load_data_no_net));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: arguments set channel and pageId before setupList uses both,
        // initRecordViews assigns listView before setupList attaches the adapter, initFeedbackView
        // builds the views later RxBus events show, and requestData starts loading last.
        super.onViewCreated(view, savedInstanceState);
        LogInfo.log("zhaoxiang", "first page onViewCreated");
        Bundle args = getArguments();
        if (args != null) {
            channel = (ChannelListBean.Channel) args.getSerializable("channel_tag");
            if (channel != null) {
                pageId = channel.pageid;
            }
            setLoadingGif(args.getString("gifUrl"));
        }

        isLogin = PreferencesManager.getInstance().isLogin();

        initRecordViews();
        clearSearchShortcut();

        setupList();

        initFeedbackView();
        LogInfo.log("leiting999", "onViewCreated  --> ");
        requestData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // May run before the view exists; loadLayout null means no view yet, so reloading is
        // skipped and onViewCreated loads instead. Becoming visible applies card edits, marks the
        // adapter visible and reports statistics; becoming invisible clears statisticsSent.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshEditedCards();
        }
        LogInfo.log("leiting0105", "setUserVisibleHint isVisibleToUser --> " + isVisibleToUser + ",mRoot  --> " + loadLayout);
        if (loadLayout != null) {
            LogInfo.log("leiting999", "setUserVisibleHint reloadPage");
            reloadOnVisible(isVisibleToUser);
        }
        if (feedAdapter != null) {
            feedAdapter.setVisibleState(isVisibleToUser);
        }
        if (feedAdapter != null && isVisibleToUser) {
            reportPageShow();
        } else {
            statisticsSent = false;
        }
    }

    public void onFavoriteClick(int pos, HomeMetaData metaData) {
        // Toasts and returns without network; otherwise ignores taps while a change is in flight,
        // sets the busy flag and picks the server path when logged in, the local store when not.
        // Login is read fresh here, not from isLogin, which is fixed at view creation.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(LetvTools.getTextFromServer("500003",
                    activity.getString(com.letv.android.client.album.R.string.network_unavailable)));
            return;
        }
        if (feedbackRequesting) {
            LogInfo.log("leiting0103", "当前正在请求中！！！！！");
            return;
        }
        feedbackRequesting = true;
        if (PreferencesManager.getInstance().isLogin()) {
            updateFavoriteOnline(pos, metaData);
        } else {
            updateFavoriteLocal(pos, metaData);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Loads every column and row of the live-booking trace; the id argument is not checked.
        return new CursorLoader(this.activity,
                LetvContentProvider.URI_LIVEBOOKTRACE, null, null, null, null);
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Applied to every cell; in the two-column grid the 5.5 dp sides give 11 dp between
            // neighbours, plus 10 dp below each row.
            outRect.set(UIsUtils.dipToPx(5.5F), 0, UIsUtils.dipToPx(5.5F), UIsUtils.dipToPx(10.0F));
        }
    }

    public void dismissFeedbackPopup() {
        // Does nothing before showFeedbackPopup has created the popup.
        if (feedbackPopup != null) {
            feedbackPopup.dismiss();
        }
    }

    @Override
    HomeBaseFragment.PageType getPageType() {
        return HomeBaseFragment.PageType.HOME;
    }

    @Override
    protected BaseChannelAdapter getAdapter() {
        // Null after onDestroy, which clears feedAdapter.
        return feedAdapter;
    }

    @Override
    public void initRefreshListener() {
        // Pulling sends 28001 with true, refreshing sends it with false. A refresh calls
        // onRefreshStart, then either ends at once without network or reloads with
        // requestData(true), which reuses preloaded page-card data when present.
        pullToRefreshList.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onPulling() {
                LogInfo.log("leiting_切换","----------子onPulling");
                LeMessageManager.getInstance().sendMessageByRx(new LeResponseMessage(28001,true));
            }

            @Override
            public void onRefreshing() {
                LogInfo.log("leiting_切换","----------子onRefresh");
                LeMessageManager.getInstance().sendMessageByRx(new LeResponseMessage(28001,false));
            }

            @Override
            public void onRefresh() {
                onRefreshStart();
                if (!checkNetwork()) {
                    pullToRefreshList.finishRefresh(true);
                } else {
                    requestData(true);
                }

            }
        });
    }

    @Override
    public int getContainerId() {
        return R.id.pull_list;
    }

    @Override
    public String getTagName() {
        return FirstPageFragment.class.getName();
    }
}
