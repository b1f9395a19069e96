/*
 * Shows one channel's short-video feed in a pull-to-refresh list and loads it page by page with
 * network-only requests. loadData(type) takes a mode: 0 for the first load, 1 for a pull refresh
 * and 2 for the next page. Each successful response passes through handleFeedData into the
 * adapter. The visibility callbacks (setUserVisibleHint, onResume, onHiddenChanged) decide when
 * the first load runs and when exposure reports are sent, and they share the canLoadData,
 * userVisible and visibleCount flags. For channels of type 8, PageIndex events from the RxBus
 * scroll the list to the top and refresh it.
 */
package com.letv.android.client.letvhomehot.fragment;

import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.utils.ListFootController;
import com.letv.android.client.commonlib.utils.ScrollHelper;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.commonlib.view.refresh.PullToRefreshListView;
import com.letv.android.client.letvhomehot.R;
import com.letv.android.client.letvhomehot.bean.YouKuChannelListBean;
import com.letv.android.client.letvhomehot.bean.YouKuFeedListBean;
import com.letv.android.client.letvhomehot.bean.YouKuReportResultBean;
import com.letv.android.client.letvhomehot.parser.YouKuFeedListParser;
import com.letv.android.client.letvhomehot.parser.YouKuReportParser;
import com.letv.android.client.letvhomehot.view.HomeHotListView;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import app.syrenex.PanelHost;
import app.event.PageIndex;
import app.homehot.YouKuFeedAdapter;

/**
 * Acts as a PanelHost. Its list view, footer and channel bean are set up in initView, so methods
 * that touch them assume initView has already run.
 */
public class HomeYouKuFragment extends HomeYouKuBaseFragment implements PanelHost {

    /**
     * Used both as the log tag and as the prefix of the per-channel list request tag.
     */
    public static final String TAG3 = HomeYouKuFragment.class.getSimpleName();

    /**
     * Also assigned to the inherited listView in initView, so the base class and the margin
     * animations in loadData work on this same view.
     */
    private HomeHotListView listView2;

    private ListFootController footer;

    /**
     * Filled in initView, either from a serialized bean or from separate argument keys. mTypeId
     * keys the feed URL and the request tag, and type picks both the statistics branch and whether
     * the RxBus is used.
     */
    private YouKuChannelListBean.YouKuChannelBean typeBean;

    TextView topTipsView;

    /**
     * Stays null until the first loadData call. onDestroy cancels with this tag, so at most one
     * list request per channel can still be pending.
     */
    String listRequestTag;

    /**
     * Mirrors the last setUserVisibleHint value. The scroll listener and scrollToTopAndRefresh
     * ignore events while it is false.
     */
    boolean userVisible = false;

    private boolean exposureDone = false;

    /**
     * True until a first load has been started. It goes back to true after any failed response, so
     * a later onResume or visibility change retries the load.
     */
    private boolean canLoadData = true;

    /**
     * The last page that loaded successfully. Loads of type 0 and 1 reset it to 1, and only a
     * successful type 2 load moves it forward. Example: after the first load it is 1, load-more
     * asks for page 2, and on success it becomes 2, so the next request asks for page 3.
     */
    private int curPage = 1;

    /**
     * Goes up by one each time the page becomes visible and each time scrollToTopAndRefresh is
     * ignored, and drops to 0 when the page is hidden.
     */
    int visibleCount = 0;

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (!userVisible) {
                return;
            }
            ScrollHelper scrollHelper = ((HomeHotListView) view).scrollHelper;
            if (scrollHelper != null) {
                scrollHelper.onScroll(firstVisibleItem);
            }
            // True when the last visible row is the last row. For example, first 5, visible 5 and
            // total 10 gives 5 + 5 == 10.
            isAtEnd = firstVisibleItem + visibleItemCount == totalItemCount;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (!userVisible) {
                return;
            }
            ScrollHelper scrollHelper = ((HomeHotListView) view).scrollHelper;
            if (scrollHelper != null) {
                scrollHelper.onScrollStateChanged(scrollState);
            }
            // Loads more only once scrolling has stopped at the end, not while a fling is passing
            // through it. Because loadData cancels by tag first, repeated stops keep at most one
            // page request in flight.
            if (scrollState == SCROLL_STATE_IDLE && isAtEnd) {

                LogInfo.log(TAG3, "+++onScroll++scroll to end");
                if (NetworkUtils.isNetworkAvailable()) {
                    loadingMore = false;
                    footer.showLoading();
                    loadData(2);
                } else {
                    // Without a network no request is made: the footer switches to its error state
                    // and a toast is shown.
                    showFootError();
                    ToastUtils.showToast(TipUtils.getTipMessage("1201", R.string.load_data_no_net));
                }
            }
        }
    };

    private boolean isAtEnd;

    private void initVideoLayout(AbsListView view) {
        if (!videoLayoutEnabled) {
            return;
        }
        super.autoPlayInList(view, R.id.home_hot_item_video_layout);
    }

    private boolean loadingMore = false;

    private boolean videoLayoutEnabled = false;

    private CompositeSubscription subscriptions;

    /**
     * Applies a successful response. A null or empty list shows the data-error layout only on a
     * first load with an empty adapter, or a footer error on load-more; a pull refresh changes
     * nothing. Otherwise it resets the adapter's play state, sets up the footer and adapter on a
     * first load, then hands the list to the adapter's updateList along with the mode.
     */
    private void handleFeedData(int type, YouKuFeedListBean mData) {
        if (mData == null || BaseTypeUtils.isListEmpty(mData.mList)) {
            if (type == 0 && adapter.getCount() == 0) {
                loadLayout.dataError(false);
            } else if (type == 2) {
                showFootError();
            }
            return;
        }
        adapter.setPlayStateAndRefresh(0);

        if (type == 0) {
            // With 3 or more items the footer offers "more"; with 1 or 2 it is hidden.
            if (mData.mList.size() > 2) {
                footer.showMore();
            } else {
                footer.hide();
            }
            // Setting the adapter again on a first load makes the ListView rebuild its rows from
            // the top.
            listView2.setAdapter(adapter);
        }
        ((YouKuFeedAdapter) adapter).updateList(type, mData);
    }

    private RxBus rxBus;

    /**
     * Creates the CompositeSubscription lazily and subscribes only while it holds nothing, so
     * repeated calls do not stack listeners. Events are observed on the Android main thread, and
     * an error in the stream removes the subscription.
     */
    private void subscribeRxBus() {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        if (!subscriptions.hasSubscriptions()) {
            subscriptions.add(rxBus.toObserverable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object event) {
                    if (event instanceof PageIndex) {
                        if (typeBean.type == 8) {
                            scrollToTopAndRefresh();
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    unsubscribeRxBus();
                }
            }));
        }
    }

    private void showFootError() {
        footer.showError();
        LogInfo.log(TAG3, "+++showFootError++", loadingMore);
    }

    /**
     * Sends nothing unless visible is true and both adapter and typeBean exist. It logs a
     * statistics event chosen by channel type (8, 7 or any other), then sends a network-only,
     * uncached report for the channel and only logs its result.
     */
    private void reportExposure(boolean visible) {
        if (adapter != null && visible && typeBean != null) {
            LogInfo.log(TAG3, "page exposure visible=", visible);

            //负一屏上报
            if (typeBean.type == 8) {
                LogInfo.log(TAG3, "负一屏 mTypeBean.mTitle:" + typeBean.mTitle + "channel_id ---> " + typeBean.mTypeId);
                StatisticsUtils.statisticsActionInfo(context, "158", "19", null, "优酷短视频", -1, null);

            } else if (typeBean.type == 7) {  //频道页
                LogInfo.log(TAG3, "频道页 mTypeBean.mTitle:" + typeBean.mTitle + "channel_id ---> " + typeBean.mTypeId);
                StatisticsUtils.statisticsActionInfo(context, "0", "19", null, "优酷_" +
                        typeBean.mTypeId, -1, null);
            } else {
                LogInfo.log(TAG3, "二级页 mTypeBean.mTitle:" + typeBean.mTitle + "channel_id ---> " + typeBean.mTypeId);
                StatisticsUtils.statisticsActionInfo(context, "159", "19", null, typeBean.mTitle, -1, null);
            }

            LetvRequest<YouKuReportResultBean> push = new LetvRequest<>(YouKuReportResultBean.class);
            // The fixed tag lets onDestroy cancel any report that is still pending.
            push.setUrl(LetvUrlMaker.getYouKuReport("visit", typeBean.mTypeId, typeBean.track_info)).setTag("YouKuChannelReport").setCache(new VolleyNoCache()).setParser(new
                    YouKuReportParser()).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setCallback(new
                    SimpleResponse<YouKuReportResultBean>() {
                        @Override
                        public void onNetworkResponse(VolleyRequest<YouKuReportResultBean> request, YouKuReportResultBean result, DataHull
                                dataHull, VolleyResponse.NetworkResponseState state) {
                            if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                                if (result != null) {
                                    LogInfo.log(TAG3, "频道曝光接口返回成功 --->" + " " + result.msg);
                                }
                            } else {
                                LogInfo.log(TAG3, "频道曝光失败");
                            }
                        }
                    });
            push.add();

        }
    }

    /**
     * An unsubscribed RxJava CompositeSubscription cannot take new subscriptions, so the field is
     * cleared and subscribeRxBus builds a fresh one.
     */
    private void unsubscribeRxBus() {
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
        subscriptions = null;
    }

    /**
     * Refreshes only once visibleCount has reached 2. Trace: the page becomes visible (count 1),
     * the first event raises it to 2 without refreshing, and the next event scrolls to the top and
     * reloads. Because the count stays at 2, every later event refreshes until the page is hidden
     * again.
     */
    public void scrollToTopAndRefresh() {
        if (!userVisible) {
            return;
        }
        if (visibleCount == 2) {
            refreshPanel();
            listView2.setRefreshing();
            loadData(1);
        } else {
            visibleCount++;
        }
    }

    public void loadData(final int type) {
        LogInfo.log(TAG3, "loadData type ---> ", type);
        // A first load skips the network check, so an offline failure reaches the error layouts
        // through the response callback. Refresh and load-more stop the pull header and show a
        // toast instead.
        if (type != 0 && !NetworkUtils.isNetworkAvailable()) {
            listView2.finishRefresh(true);
            ToastUtils.showToast(TipUtils.getTipMessage("1201", R.string.load_data_no_net));
            return;
        }
        if (typeBean == null) {
            return;
        }
        if (type == 0) {
            loadLayout.loading(false);
        }

        listRequestTag = TAG3 + typeBean.mTypeId + "_list";
        // Cancels this channel's earlier list request, so only the newest response reaches the
        // list; for example, a pull refresh drops a pending load-more.
        Volley.getQueue().cancelWithTag(listRequestTag);

        if (type != 2) {
            curPage = 1;
        }

        LogInfo.log("guanggao", "curPage---> ", curPage);
        // Load-more asks for curPage + 1 and the other modes ask for curPage, always with a page
        // size of 10. For example, curPage 3 and type 2 request page "4".
        VolleyRequest<YouKuFeedListBean> request = new LetvRequest<YouKuFeedListBean>()
                .setUrl(LetvUrlMaker.getYouKuFeed(typeBean.mTypeId, String.valueOf(type == 2 ? curPage + 1 : curPage), "10"))
                .setParser(new YouKuFeedListParser()).setTag(listRequestTag).setPriority(VolleyRequest.RequestPriority.HIGH).setRequestType(VolleyRequest.RequestManner
                        .NETWORK_ONLY).setCallback(new SimpleResponse<YouKuFeedListBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<YouKuFeedListBean> request, final YouKuFeedListBean mData, DataHull hull, VolleyResponse.NetworkResponseState state) {
                        LogInfo.log(TAG3, "request head content list state= ", state, ",type= ", type, "result= ", mData);
                        // Load-more leaves the loading layout and the pull header alone; only the
                        // footer reports its outcome.
                        if (type != 2) {
                            loadLayout.finish();
                            listView2.finishRefresh(true);
                        }
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {

                            LogInfo.log("guanggao", "result  ----------curPage---> ", curPage);
                            // After a pull refresh a tip with the item count is shown, and the
                            // list slides down by animating its top margin from 0 to 33 dp over
                            // 200 ms. Then the adapter's records are cleared before the new data
                            // is applied.
                            if (type == 1) {

                                if (mData == null || BaseTypeUtils.isListEmpty(mData.mList)) {
                                    topTipsView.setText("没有发现新内容，请再加载一次");
                                } else {
                                    topTipsView.setText("为您推荐了" + mData.mList.size() + "条新内容");
                                }
                                topTipsView.setVisibility(View.VISIBLE);

                                RelativeLayout.LayoutParams nmargin=new RelativeLayout.LayoutParams(listView.getLayoutParams());
                                nmargin.setMargins(0, BaseTypeUtils.dp2px(context,33), 0, 0);


                                final ValueAnimator animator = ValueAnimator.ofInt(0,33);
                                animator.setDuration(200);
                                animator.setInterpolator(new LinearInterpolator());
                                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                                {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation)
                                    {

                                        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(listView.getLayoutParams());
                                        LogInfo.log("devuser","animation.getAnimatedValue():"+animation.getAnimatedValue());
                                        params.setMargins(0, BaseTypeUtils.dp2px(context, (int) animation.getAnimatedValue()), 0, 0);
                                        listView.setLayoutParams(params);
                                        listView.invalidate();
                                    }
                                });
                                animator.start();

                                ((YouKuFeedAdapter) adapter).clearRecords();
                            } else if (type == 2) {

                                // Moves forward only on success, so a failed load-more retries the
                                // same page next time.
                                curPage++;
                            }

                            // Runs after every successful response, whatever the mode: one second
                            // later it restores a zero top margin and hides the tip.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable()
                            {
                                public void run()
                                {
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(listView
                                            .getLayoutParams());
                                    params.setMargins(0, 0, 0, 0);
                                    listView.setLayoutParams(params);
                                    topTipsView.setVisibility(View.GONE);
                                }
                            }, 1000);

                            handleFeedData(type, mData);

                        } else {

                            // Both branches set canLoadData back to true so the page can retry
                            // later. An empty list also shows the network-error layout.
                            if (listView2.getAdapter().getCount() == 0) {
                                canLoadData = true;
                                loadLayout.netError(false);
                            } else {
                                canLoadData = true;
                            }
                            // Load-more failures go to the footer. On a first load the state picks
                            // the layout, data error for RESULT_ERROR and network error for
                            // network states, and only while the adapter is empty. A failed pull
                            // refresh only stops the header.
                            if (type == 2) {
                                showFootError();
                            } else if (type == 0 && loadLayout != null) {
                                if (state == VolleyResponse.NetworkResponseState.RESULT_ERROR) {
                                    if (adapter.getCount() == 0) {
                                        loadLayout.dataError(false);
                                    }
                                } else if (state == VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE || state == VolleyResponse.NetworkResponseState.NETWORK_ERROR) {
                                    if (adapter.getCount() == 0) {
                                        loadLayout.netError(false);
                                    }
                                }
                            }
                        }
                    }
                });
        request.add();
    }

    @Override
    public void setOrientation(int orientation) {
        // Calls initVideoLayout in portrait mode when no player exists yet; that call does nothing
        // while videoLayoutEnabled is false.
        if (orientation == Configuration.ORIENTATION_PORTRAIT && player == null && listView2 != null) {
            initVideoLayout(listView2);
        }
    }


    @Override
    public void refreshPanel() {
        if (listView2 != null) {
            // Jumps to the first row, then smooth-scrolls so that a running fling also ends at the
            // top.
            listView2.setSelection(0);
            listView2.smoothScrollToPosition(0);
        }
    }

    @Override
    protected void onItemPlayStateChanged(YouKuFeedListBean.YouKuFeedItemBean bean, boolean isPlay) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_hot;
    }


    /**
     * Wires the views, adapter, refresh hooks and footer first. Only after that does it read the
     * arguments into typeBean, pass the channel to the adapter and, for type 8 only, subscribe to
     * the RxBus.
     */
    @Override
    protected void initView() {

        LogInfo.log(TAG3, "start init view");
        listView2 = (HomeHotListView) loadLayout.findViewById(R.id.home_hot_pull_list);
        topTipsView = (TextView) loadLayout.findViewById(R.id.textview_top_tips);
        LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(240));

        if (response != null && response.getData() != null && response.getData() instanceof ViewGroup) {
            container = (ViewGroup) response.getData();
        }

        adapter = new YouKuFeedAdapter(context, playerCallback);
        listView2.setAdapter(adapter);
        loadLayout.setRefreshData(new PublicLoadLayout.RefreshData() {
            @Override
            public void refreshData() {
                loadData(0);
            }
        });

        listView2.setOnScrollListener(scrollListener);
        listView2.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadData(1);
            }
        });

        String remoteUrl = PreferencesManager.getInstance().getHotDropDownPic();
        if (!TextUtils.isEmpty(remoteUrl)) {
            listView2.setLoadGifUrl(remoteUrl);
        }
        // Shares the list with the base class, whose field the margin animations in loadData use.
        listView = listView2;
        footer = new ListFootController(listView2);
        footer.getFootView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadData(2);
            }
        });
        // page defaults to 1 and becomes 2 only when a serialized bean is passed; pageName and
        // sourceTag are set only in that case.
        page = 1;
        Bundle args = getArguments();
        if (args != null) {
            typeBean = (YouKuChannelListBean.YouKuChannelBean) args.getSerializable("typeBean");
            if (typeBean != null) {
                page = 2;
                pageName = typeBean.mTypeId;
                sourceTag = typeBean.mTitle;
            }
            // Falls back to separate argument keys. A missing type becomes -1, which sends
            // exposure statistics down the last branch, and type 8 always gets a fixed title.
            if (typeBean == null) {
                typeBean = new YouKuChannelListBean.YouKuChannelBean();
                typeBean.mTypeId = args.getString("channel_key");
                typeBean.track_info = args.getString("track_info");
                typeBean.type = args.getInt("type", -1);
                typeBean.mTitle = args.getString("channel_name", "");
                if (typeBean.type == 8) {
                    typeBean.mTitle = "热点";
                }
            }

        }

        // Receives null when there are no arguments, since typeBean is only built inside that
        // block.
        adapter.setChannel(typeBean);

        if ((typeBean != null) && (typeBean.type == 8)) {
            rxBus = RxBus.getInstance();
            subscribeRxBus();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the list and report requests and drops the RxBus subscription, so no callback
        // reaches a destroyed view.
        super.onDestroy();
        Volley.getQueue().cancelWithTag(listRequestTag);
        Volley.getQueue().cancelWithTag("YouKuChannelReport");
        unsubscribeRxBus();
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        LogInfo.log(TAG3, "+++onHiddenChanged+++", hidden);
        // On hide, the play state is reset now and the player is released on a later turn of the
        // handler's looper.
        if (hidden) {

            if (adapter != null) {
                adapter.setPlayStateAndRefresh(0);
            }
            Handler handler = new Handler();
            handler.post(new Runnable() {

                @Override
                public void run() {
                    releasePlayer();
                }

            });
            exposureDone = false;
        }

        // Requires a parent fragment. Passing !hidden means a hide only goes through
        // reportExposure's guard and sends nothing.
        if (adapter.getCount() != 0 && userVisible && getParentFragment().isVisible()) {
            reportExposure(!hidden);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 若数据从未加载过并且该页面可见才去加载数据
        if (canLoadData && userVisible && typeBean != null && typeBean.type != 8) {
            if (adapter.getCount() == 0 && canLoadData) {
                canLoadData = false;
                LogInfo.log(TAG3, "onResume has type=", "loaddata:" + typeBean.mTitle + "hashCode:" + hashCode());
                loadData(0);
                reportExposure(true);
            }
        } else {
            if (adapter.getCount() != 0 && userVisible && !mIsHidden && getParentFragment().isVisible()) {
                // The argument is always true here, because the condition above has already
                // checked it.
                reportExposure(getParentFragment().isVisible());
            }
        }

        if (userVisible) {
            if (adapter.needRefresh || StatisticsUtils.mIsHomeClicked) {
                adapter.needRefresh = false;
                exposureDone = false;
            }
        }

        // Redraws rows on every resume, whichever branch ran above.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogInfo.log(TAG3, "setUserVisibleHint ", isVisibleToUser, ",mCanLoadData=", canLoadData);
        // Called by the pager, possibly before initView. In that case listView2 is null, only the
        // flags are updated, and onResume later starts the load.
        userVisible = isVisibleToUser;

        if (isVisibleToUser) {
            visibleCount++;
        } else {
            visibleCount = 0;
        }

        if (isVisibleToUser && listView2 != null) {

            // If a load has already started and content is showing, the rows are only redrawn.
            // Otherwise a first load starts, and canLoadData is cleared so onResume does not start
            // it again.
            if (!canLoadData && loadLayout.getContentView().getVisibility() == View.VISIBLE) {
                adapter.notifyDataSetChanged();
            } else {
                LogInfo.log(TAG3, "setUserVisibleHint start load data");
                loadData(0);

                canLoadData = false;
            }
        }
        // Runs on both show and hide; a hide sends nothing because reportExposure requires visible
        // to be true.
        reportExposure(isVisibleToUser);
    }

    @Override
    public void hidePanel() {
        // Stops onResume from starting a first load. setUserVisibleHint still loads if the content
        // view is not showing.
        canLoadData = false;
    }

    @Override
    public int getContainerId() {
        return R.id.home_hot_pull_list;
    }

    @Override
    public String getTagName() {
        return getTag();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public boolean isPanelVisible() {
        // True only when the list's first visible position is 0, meaning it is scrolled to the
        // top.
        return listView2 != null && listView2.getFirstVisiblePosition() == 0;
    }

}
