/*
 * Loads the list from LetvUrlMaker.getUPGCFollowUrl page by page into a pull-to-refresh list, and
 * shows an empty or login view when there is nothing to show. requestList sends one network-only
 * request under a tag. Its callback sends results to handleResult or handleFailure and network
 * failures to showNetError. While the collected list holds fewer than three items, handleResult
 * keeps chaining requests for later pages before rendering. onScroll fetches the next page at the
 * bottom. page, listSize, followList, hasMore and loading are shared by these calls.
 */
package com.letv.android.client.letvmine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.utils.ListFootController;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.commonlib.view.PullToRefreshBase;
import com.letv.android.client.commonlib.view.PullToRefreshListView;
import com.letv.android.client.letvmine.R;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.UPGCFollowListBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.MyUPGCFollowParse;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import app.syrenex.LoginParams;

import app.jalteto.UpgcFollowAdapter;

public class MyUPGCFollowFragment extends LetvBaseFragment implements AbsListView.OnScrollListener {

    /**
     * Base of the request tag; requestList and onDestroy both use cacheTag + "_list".
     */
    private final String cacheTag = this.getClass().getName();
    private PublicLoadLayout loadLayout;
    private PullToRefreshListView listView;
    private UpgcFollowAdapter adapter;
    private ListFootController listHelper;

    private TextView emptyTip1;
    private TextView emptyTip2;
    private View emptyLayout;
    private TextView loginTip;
    private View loginBg;
    private View bottomLoginLayout;
    private boolean loggedIn = false;
    private boolean loading;
    private boolean hasMore;
    /**
     * Index of the last requested page; reset to 0 by any non-append request and raised before
     * each follow-up request.
     */
    private int page = 0;
    /**
     * Item count of followList, which decides whether chaining stops.
     */
    private int listSize;
    private UPGCFollowListBean followList;

    /**
     * refresh turns on the loading view and a non-append call resets page and listSize; the page
     * argument alone picks the URL. Any earlier request under the same tag is cancelled first, and
     * a successful null result is treated as a failure.
     */
    private void requestList(final boolean refresh, final boolean append, int page) {
        if (refresh) {
            loadLayout.loading(false);
        }
        if (!append) {
            this.page = 0;
            listSize = 0;
        }
        String finalCacheTag = cacheTag + "_list";
        String url = LetvUrlMaker.getUPGCFollowUrl(page);
        Volley.getQueue().cancelWithTag(finalCacheTag);
        new LetvRequest<>(UPGCFollowListBean.class).setUrl(url).setParser(new MyUPGCFollowParse())
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setCache(new VolleyNoCache())
                .setCallback(new SimpleResponse<UPGCFollowListBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<UPGCFollowListBean> request, UPGCFollowListBean result,
                                                  DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                        loading = false;
                        listView.onRefreshComplete();
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            if (result == null) {
                                handleFailure(append);
                            } else {
                                handleResult(append, result);
                            }
                        } else if (state == VolleyResponse.NetworkResponseState.NETWORK_ERROR || state == VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE) {
                            // A chained request passes refresh and append both true, so its
                            // network error goes to the load layout; only a scroll-triggered
                            // load-more shows the footer error.
                            showNetError(append && !refresh);
                        } else {
                            handleFailure(append);
                        }

                    }
                }).add();
    }

    /**
     * Stops paging. A failed load-more only changes the footer, while a failed first page hides
     * the list, drops followList and shows the empty state.
     */
    private void handleFailure(boolean append) {
        hasMore = false;
        if (append) {
            listHelper.showNoMore();
        } else {
            listView.setVisibility(View.GONE);
            followList = null;
            loadLayout.finish();
            showEmptyState();
        }
    }

    private void handleResult(boolean append, UPGCFollowListBean result) {
        // hasMore comes from beanSize, the size the parser reports, which can differ from
        // list.size().
        hasMore = result.beanSize >= 10;
        listView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        // Example: with listSize 0, a page with beanSize 10 but one list item gives 0 + 1 < 3. The
        // item is kept, page becomes 1 and the next page is requested without rendering. This
        // repeats until three items are collected or a page's beanSize is not 10.
        if (listSize < 3 && result.beanSize == 10 && result.list != null && (listSize + result.list.size() < 3)) {
            //如果数据不够一屏，则选择继续加载
            if (append) {
                followList.list.addAll(result.list);
            } else {
                followList = result;
            }
            listSize = followList.list.size();
            // Set so onScroll does not start a second request while the chained one runs.
            loading = true;
            page++;
            requestList(true, true, page);
        } else {
            //否则，执行列表渲染逻辑
            loadLayout.finish();
            // An append with no earlier followList falls back to replacing the list with this
            // result.
            if (append && followList != null) {
                followList.list.addAll(result.list);
                adapter.setList(followList.list);
            } else {
                followList = result;
                adapter.setList(result.list);
            }
            listSize = followList.list.size();
            // The loading footer appears only once ten or more items are shown.
            if (listSize >= 10) {
                listHelper.showLoading();
            }
        }
    }

    /**
     * Cancels the pending list request by its tag before the fragment is torn down.
     */
    @Override
    public void onDestroy() {
        Volley.getQueue().cancelWithTag(cacheTag + "_list");
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        loadLayout = PublicLoadLayout.createPage(this.context, R.layout.my_follow_content, true, 0);
        return loadLayout;
    }

    /**
     * Login state is read again on each resume. Logged-in users get a fresh page 0 request with
     * the loading view; others get the login prompt.
     */
    @Override
    public void onResume() {
        super.onResume();
        loggedIn = PreferencesManager.getInstance().isLogin();
        if (loggedIn) {
            listView.setPullToRefreshEnabled(true);
            bottomLoginLayout.setVisibility(View.GONE);
            requestList(true, false, 0);
        } else {
            listView.setPullToRefreshEnabled(false);
            showEmptyState();
        }
    }

    /**
     * Text updates call getString, so they run only while the fragment is added; visibility
     * changes happen either way. When logged out, the same tip id and string fill both emptyTip1
     * and loginTip.
     */
    private void showEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        if (loggedIn) {
            emptyTip2.setVisibility(View.VISIBLE);
            bottomLoginLayout.setVisibility(View.GONE);
            if (isAdded() == false) {
                return;
            }
            emptyTip1.setText(TipUtils.getTipMessage("5000009", getString(R.string.upgc_follow_empty_tip1)));
            emptyTip2.setText(TipUtils.getTipMessage("5000006", getString(R.string.upgc_follow_empty_tip2)));
        } else {
            if (isAdded()) {
                emptyTip1.setText(TipUtils.getTipMessage("5000005", getString(R.string.upgc_unlogin_tip)));
                loginTip.setText(TipUtils.getTipMessage("5000005", getString(R.string.upgc_unlogin_tip)));
            }
            emptyTip2.setVisibility(View.INVISIBLE);
            bottomLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showNetError(boolean append) {
        if (append) {
            listHelper.showError();
        } else {
            loadLayout.netError(false);
        }
    }

    /**
     * Fetches the next page when the last item is visible, hasMore holds, nothing is loading and
     * there are more than three items. Example: firstVisibleItem 5 plus visibleItemCount 6 equals
     * totalItemCount 11, which is the end. When hasMore is false the footer shows no more; with
     * three or fewer items it is hidden.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (hasMore && (firstVisibleItem + visibleItemCount == totalItemCount) && !loading && totalItemCount > 3) {
            loading = true;
            page++;
            requestList(false, true, page);
        } else if (!hasMore && totalItemCount > 3) {
            listHelper.showNoMore();
        } else if (totalItemCount <= 3) {
            listHelper.hideFooter();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.beizengNumberPage, "19", null, "bzh", -1, null);
        }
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
     * Pull-to-refresh and the load layout's retry share one behaviour: offline they just end the
     * refresh, online they request page 0 without the loading view. The footer controller is
     * created here, before any request can reach handleResult or onScroll.
     */
    private void initViews() {
        listView = (PullToRefreshListView) loadLayout.findViewById(R.id.list);
        emptyTip1 = (TextView) loadLayout.findViewById(R.id.empty_tip1);
        emptyTip2 = (TextView) loadLayout.findViewById(R.id.empty_tip2);
        emptyLayout = loadLayout.findViewById(R.id.empty_layout);
        loginTip = (TextView) loadLayout.findViewById(R.id.account_login);
        loginBg = loadLayout.findViewById(R.id.login_bg);
        bottomLoginLayout = loadLayout.findViewById(R.id.bottom_login_layout);
        loginBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1921, "我的关注-底部登录"));
                LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1904,
                        new LoginParams(16)));
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable() == false) {
                    listView.onRefreshComplete();
                    return;
                }
                requestList(false, false, 0);
            }
        });
        loadLayout.setRefreshData(new PublicLoadLayout.RefreshData() {
            @Override
            public void refreshData() {
                if (NetworkUtils.isNetworkAvailable() == false) {
                    listView.onRefreshComplete();
                    return;
                }
                requestList(false, false, 0);
            }
        });
        listHelper = new ListFootController(listView.getRefreshableView());
        adapter = new UpgcFollowAdapter(this.context);
        listView.getRefreshableView().setAdapter(adapter);
        listView.getRefreshableView().setOnScrollListener(this);
    }

}
