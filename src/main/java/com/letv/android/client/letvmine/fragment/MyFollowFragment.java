/*
 * Shows one of three server lists in a pull-to-refresh list with a shared empty and login view:
 * followed uppers (type 1), followed stars (type 2) or the user's fans (any other type). onResume
 * or a retry from PublicLoadLayout goes through loadData to onRefresh, which resets pageIndex and
 * asks requestList for page 0. Reaching the last item calls loadData in load-more mode, which
 * bumps pageIndex first. The Volley callback hands the bean to setList (replace) or appendList
 * (add), and both end in finishLoading. page, pageIndex, count and pageCount decide through
 * hasMorePages whether paging continues, and the loading flag keeps one load-more in flight.
 */
package com.letv.android.client.letvmine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.letv.android.client.commonlib.config.FeedUpperActivityConfig;
import com.letv.android.client.commonlib.config.StarActivityConfig;
import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.utils.LeadingPageJumpOutUtil;
import com.letv.android.client.commonlib.utils.ListFootController;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.commonlib.view.PullToRefreshBase;
import com.letv.android.client.commonlib.view.PullToRefreshListView;
import com.letv.android.client.letvmine.R;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.MyFollowBean;
import com.letv.core.bean.MyFollowItemBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import app.syrenex.LoginParams;

import app.jalteto.MyFollowAdapter;

public class MyFollowFragment extends LetvBaseFragment implements PullToRefreshBase.OnRefreshListener, PullToRefreshBase.OnLastItemVisibleListener, PublicLoadLayout.RefreshData, AdapterView.OnItemClickListener {

    private PublicLoadLayout loadLayout;
    private PullToRefreshListView listView;
    private MyFollowAdapter adapter;
    private ListFootController listHelper;

    private View emptyLayout;
    private TextView emptyTip1;
    private TextView accountLoginTip;
    private View bottomLoginLayout;
    private View loginBg;

    /**
     * Zero-based index of the last page requested; loadData raises it before a load-more and the
     * callback lowers it again if that request hits a network failure.
     */
    private int pageIndex = 0;
    private int page = 0;
    /**
     * Set with page and pageCount from each full response and reset to 0 on null data;
     * finishLoading shows the no-more footer only when count exceeds pageCount.
     */
    private int count = 0;
    private int pageCount;

    /**
     * List kind read from the "type" argument in initViews: 1, 2 or anything else (0 without
     * arguments). It chooses the URL, the empty text and the click target.
     */
    private int type;
    /**
     * True while a load-more is in flight; set in onLastItemVisible and cleared in appendList or
     * on a network failure of that request.
     */
    private boolean loading = false;

    /**
     * Passes the failure to loadLayout.netError(false); does nothing before onCreateView has built
     * loadLayout.
     */
    private void clearNetError() {
        if (this.loadLayout != null) {
            loadLayout.netError(false);
        }
    }

    /**
     * Keeps type in the arguments Bundle so it is still there when the fragment is recreated;
     * initViews reads it back.
     */
    public static MyFollowFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        MyFollowFragment myFollowFragment = new MyFollowFragment();
        myFollowFragment.setArguments(bundle);
        return myFollowFragment;
    }

    /**
     * A null data block clears the adapter and zeroes page and count, so hasMorePages turns false
     * (0 > pageIndex + 1 never holds) and no further load-more fires. Otherwise page, pageCount
     * and count come from the response before the list or the empty state is shown.
     */
    private void setList(MyFollowBean bean) {
        if (bean.data == null) {
            showEmptyState();
            adapter.setFollows(null);
            page = 0;
            count = 0;
            finishLoading();
            return;
        }
        page = bean.data.page;
        pageCount = bean.data.pagecount;
        count = bean.data.count;
        if (BaseTypeUtils.isListEmpty(bean.data.getList())) {
            adapter.setFollows(null);
            showEmptyState();
        } else {
            // Turned back on here because onResume disables pull-to-refresh while logged out.
            listView.setPullToRefreshEnabled(true);
            hideEmptyState();
            adapter.setFollows(bean.data.getList());
        }
        finishLoading();
        updateFooter();
    }

    /**
     * Ends both the page-loading view and a running pull-to-refresh. Example: page 2, pageIndex 1,
     * count 25 and pageCount 20 give no more pages (2 > 2 is false) and 25 > 20, so the no-more
     * footer is shown.
     */
    private void finishLoading() {
        if (loadLayout != null) {
            loadLayout.finish();
        }
        if (listView != null) {
            listView.onRefreshComplete();
        }
        if (!hasMorePages() && count > pageCount) {
            hideLoadMore();
        }
    }

    /**
     * Clears loading first so that even a null data block lets the next scroll try again; count
     * and pageCount keep their first-page values.
     */
    private void appendList(MyFollowBean bean) {
        loading = false;
        if (bean.data == null) {
            finishLoading();
            return;
        }
        page = bean.data.page;
        adapter.appendFollows(bean.data.getList());
        finishLoading();
    }

    /**
     * NETWORK_ONLY with VolleyNoCache means every refresh and load-more reads the server. isAppend
     * picks appendList or setList for a successful response.
     */
    private void requestList(final int pageIndex, final boolean isAppend) {
        MediaAssetApi.getInstance().getMyFollowUppers(pageIndex);
        String myFollowUrl;
        if (type == 1) {
            myFollowUrl = MediaAssetApi.getInstance().getMyFollowUppers(pageIndex);
            LogInfo.log("followdebug", "我的关注(up)接口：" + myFollowUrl);
        } else if (type == 2) {
            myFollowUrl = MediaAssetApi.getInstance().getMyFollow(pageIndex);
            LogInfo.log("followdebug", "我的关注(star)接口：" + myFollowUrl);
        } else {
            myFollowUrl = LetvUrlMaker.getUpperFans(pageIndex, PreferencesManager.getInstance().getUserId());
            LogInfo.log("followdebug", "我的粉丝接口：" + myFollowUrl);
        }

        new LetvRequest<>(MyFollowBean.class).setUrl(myFollowUrl)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setCache(new VolleyNoCache())
                .setCallback(new SimpleResponse<MyFollowBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<MyFollowBean> request, MyFollowBean bean, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            if (isAppend) {
                                appendList(bean);
                            } else {
                                setList(bean);
                            }
                        } else if (state == VolleyResponse.NetworkResponseState.NETWORK_ERROR || state == VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE) {
                            // Network failures end loading (a failed load-more is asked again on the
                            // next scroll) and show the net error. Other failures replace the view with
                            // the empty state.
                            if (isAppend) {
                                loading = false;
                                // Undoes the increment made in loadData, so pageIndex points at
                                // the last page that did load.
                                MyFollowFragment.this.pageIndex--;
                                updateFooter();
                            }
                            finishLoading();
                            clearNetError();
                        } else {
                            showEmptyState();
                        }
                    }
                }).add();
    }

    /**
     * showLoading puts loadLayout into its loading state first. loadMore increments pageIndex,
     * shows the loading footer and requests that page for appending; otherwise onRefresh restarts
     * from page 0.
     */
    private void loadData(boolean showLoading, boolean loadMore) {
        if (loadLayout != null && showLoading) {
            loadLayout.loading(false);
        }
        if (loadMore) {
            pageIndex++;
            showLoadMore();
            requestList(pageIndex, true);
            return;
        }
        onRefresh();
    }

    /**
     * Returns early when the fragment is not added, since getString needs an attached context.
     * Logged-in users see a no-data text for the list type with the bottom login bar hidden.
     * Logged-out users see a login prompt and the bar. Only type 2 also sets accountLoginTip.
     */
    private void showEmptyState() {
        if (isAdded() == false) {
            return;
        }
        boolean isLogin = PreferencesManager.getInstance().isLogin();

        emptyLayout.setVisibility(View.VISIBLE);
        if (loadLayout != null) {
            loadLayout.finish();
        }
        if (isLogin) {
            bottomLoginLayout.setVisibility(View.GONE);
            String tip1 = "";
            if (type == 1) {
                tip1 = "您还没有关注的人";
            } else if (type == 2) {
                tip1 = TipUtils.getTipMessage("700048", getString(R.string.my_follow_empty));
                String tip2 = TipUtils.getTipMessage("700049", getString(R.string.my_follow_goto_star_page));
                accountLoginTip.setText(tip2);
            } else {
                tip1 = "您还没有粉丝";
            }
            emptyTip1.setText(tip1);
            return;
        }
        String tip1 = "";
        if (type == 1) {
            tip1 = "登录后查看关注的人";
        } else if (type == 2) {
            tip1 = TipUtils.getTipMessage("700050", getString(R.string.my_follow_unlogin));
            String tip2 = TipUtils.getTipMessage("700051", getString(R.string.my_follow_goto_login));
            accountLoginTip.setText(tip2);
        } else {
            tip1 = "登录后查看您的粉丝";
        }
        emptyTip1.setText(tip1);
        bottomLoginLayout.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        loadLayout = PublicLoadLayout.createPage(this.context, R.layout.my_follow_content, true, 0);
        return loadLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Runs from onViewCreated, before onResume uses listView and starts the first request, whose
     * URL depends on type.
     */
    private void initViews() {
        listView = (PullToRefreshListView) loadLayout.findViewById(R.id.list);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setOnItemClickListener(this);
        adapter = new MyFollowAdapter(context);
        listView.getRefreshableView().setAdapter(adapter);
        emptyTip1 = (TextView) loadLayout.findViewById(R.id.empty_tip1);
        accountLoginTip = (TextView) loadLayout.findViewById(R.id.account_login);
        bottomLoginLayout = loadLayout.findViewById(R.id.bottom_login_layout);
        emptyLayout = loadLayout.findViewById(R.id.empty_layout);
        loadLayout.setRefreshData(this);
        loginBg = loadLayout.findViewById(R.id.login_bg);
        // Tapping the login area dispatches message 1921 with a label, then message 1904 carrying
        // LoginParams(16).
        loginBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1921, "我的关注-底部登录"));
                LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1904,
                        new LoginParams(16)));
            }
        });
        if (getArguments() != null) {
            this.type = getArguments().getInt("type");
        }
    }

    private void hideEmptyState() {
        emptyLayout.setVisibility(View.GONE);
        bottomLoginLayout.setVisibility(View.GONE);
    }

    /**
     * More pages exist while the server page value exceeds pageIndex + 1. Example: page 3 with
     * pageIndex 0 gives 3 > 1, true; after two load-mores pageIndex is 2 and 3 > 3 is false.
     */
    public boolean hasMorePages() {
        return this.page > this.pageIndex + 1;
    }

    @Override
    public int getContainerId() {
        return 0;
    }

    @Override
    public String getTagName() {
        return getClass().getName();
    }

    /**
     * Retry callback from PublicLoadLayout: offline it only shows a toast, otherwise it reloads
     * page 0 with the loading view.
     */
    @Override
    public void refreshData() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getActivity(), R.string.load_data_no_net);
        } else {
            loadData(true, false);
        }
    }

    /**
     * The three footer helpers create the ListFootController lazily on the inner ListView, so any
     * of them can be called first.
     */
    public void showLoadMore() {
        if (listHelper == null) {
            listHelper = new ListFootController(listView.getRefreshableView());
        }
        listHelper.showLoading();
    }

    public void hideLoadMore() {
        if (listHelper == null) {
            listHelper = new ListFootController(listView.getRefreshableView());
        }
        listHelper.showNoMore();
    }

    public void updateFooter() {
        if (listHelper == null) {
            listHelper = new ListFootController(listView.getRefreshableView());
        }
        listHelper.hideFooter();
    }

    /**
     * Skips when offline, when hasMorePages is false or while a load-more is running; otherwise it
     * marks loading before asking loadData for the next page.
     */
    @Override
    public void onLastItemVisible() {
        if (!NetworkUtils.isNetworkAvailable() || !hasMorePages() || loading) {
            return;
        }
        loading = true;
        loadData(false, true);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getActivity(), R.string.load_data_no_net);
        } else {
            // the list has a header row, so adapter positions are shifted by one
            int item_position = position - 1;
            MyFollowItemBean dataItem = (MyFollowItemBean) adapter.getItem(item_position);
            // In leading mode it jumps out through LeadingPageJumpOutUtil with the item's id,
            // nickname and head image, and skips the statistics call.
            if (LetvConfig.isLeading()) {
                LeadingPageJumpOutUtil.jumpMyLetvAttDetail((Activity) this.context, dataItem.follow_id, dataItem.nickname, dataItem.headimg, "2");
            } else {
                // With the web app disabled, type 1 opens the upper feed page and other non-zero
                // types open the star page; type 0 opens nothing. With it enabled, every type
                // sends message 1110 with a star page config.
                if (!PreferencesManager.getInstance().getWebAppEnable()) {
                    if (type != 0) {
                        if (type == 1) {
                            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new FeedUpperActivityConfig(context).create(dataItem.follow_id, 0)));
                        } else {
                            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new StarActivityConfig(context).create(dataItem.follow_id, dataItem.nickname, PageIdConstant.myAttention)));
                        }
                    }
                } else {
                    LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1110, new StarActivityConfig(context).create(dataItem.follow_id, dataItem.nickname, PageIdConstant.myAttention)));
                }
                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.myAttention, "0", "s01", dataItem.nickname, -1, null);
            }
        }
    }

    /**
     * Pull-to-refresh entry and the non-append path of loadData; resetting pageIndex makes
     * hasMorePages count from page 0.
     */
    @Override
    public void onRefresh() {
        pageIndex = 0;
        requestList(0, false);
    }

    /**
     * Reloads on every resume while logged in. When logged out it disables pull-to-refresh and
     * shows the login prompt without making a request.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isLogin = PreferencesManager.getInstance().isLogin();
        if (isLogin) {
            listView.setPullToRefreshEnabled(true);
            loadData(true, false);
            return;
        }
        if (listView != null) {
            listView.setPullToRefreshEnabled(false);
        }
        showEmptyState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.myAttention, "19", null, "star", -1, null);
        }
    }

}
