/*
 * Shows the user's liked items in a pull-to-refresh list and swaps behaviour by login status
 * through a small state object. When signed in, the list is paged from the server; when signed
 * out, favourites are read from the local database. onCreateView builds the page and wires the
 * listeners, and onActivityCreated attaches the adapter. onStart then picks the state and calls
 * its refreshState, which starts the first load. The scroll, retry and refresh listeners share
 * pageNumber, totalCount and loadingMore with the request callbacks, and the edit and selection
 * callbacks are forwarded to whichever state is current.
 */
package com.letv.android.client.collect;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.letv.android.client.commonlib.utils.ListFootController;
import com.letv.android.client.commonlib.view.ChannelListFootView;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.commonlib.view.PullToRefreshBase;
import com.letv.android.client.commonlib.view.PullToRefreshListView;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.FavouriteBeanList;
import com.letv.core.db.DBManager;
import com.letv.core.db.FavoriteTraceHandler;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;

@SuppressLint("ValidFragment")
public class MyLikeFragment extends MyBaseFragment implements CollectListAdapter.CollectListCallback {

    private PublicLoadLayout loadLayout;
    private CollectListAdapter adapter;
    /**
     * Starts as the signed-out state, so the first onStart after a login counts as a change in
     * updateState.
     */
    private FavouriteState state = new LoggedOutState();
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private LinearLayout errorTipLayout;
    /**
     * Set when a next-page request starts and cleared in the cache and network callbacks; it stops
     * repeated last-item events from issuing the same page twice.
     */
    private boolean loadingMore = false;
    private VolleyRequest likeRequest;
    private FavoriteTraceHandler favoriteTraceHandler = DBManager.getInstance().getFavoriteTrace();
    /**
     * Items asked for per request; with a total of 45 the list fills over pages 1, 2 and 3.
     */
    private int pageSize = 20;
    private int totalCount = 0;
    private boolean stateChanged = true;
    private View.OnClickListener errorRetryListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Retries only when the footer shows an error, and reloads the current pageNumber
            // without moving it forward.
            if (listStateHelper.getFootView().state == ChannelListFootView.State.ERROR) {
                loadPage(pageNumber);
            }
        }
    };
    private PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new PullToRefreshBase.OnLastItemVisibleListener() {

        @Override
        public void onLastItemVisible() {
            LogInfo.log("tlq", "达到底部请求网络");
            // Example: totalCount 45, 20 items shown and no refresh running gives true;
            // hasMorePages is then false because 20 differs from 45, so pageNumber goes from 1 to
            // 2. A first page shorter than pageSize never triggers a further load.
            boolean b = totalCount > 0 && adapter.getCount() >= pageSize && !refreshListView.isRefreshing();
            if (b) {
                if (!hasMorePages()) {
                    if (loadingMore) {
                        return;
                    }
                    LogInfo.log("tlq", "进行数据请求");
                    // The page number is raised before the request, so a failed page is retried
                    // under this same number by the footer listener.
                    pageNumber++;
                    loadingMore = true;
                    loadPage(pageNumber);
                    listStateHelper.showLoading();
                }
            }
        }
    };
    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Signed-out users have no server list, so the pull spinner is closed at once.
            if (!PreferencesManager.getInstance().isLogin()) {
                refreshListView.onRefreshComplete();
                return;
            }
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(R.string.net_error);
                refreshListView.onRefreshComplete();
            } else {
                LogInfo.log("fanyue", "下拉刷新");
                requestData(true);
            }
        }
    };

    @Override
    public int getContainerId() {
        return 0;
    }

    @Override
    public String getTagName() {
        return null;
    }

    private void loadLocalFavorites() {
        FavouriteBeanList favoriteList = favoriteTraceHandler.getAllFavoriteTrace();
        // Any non-null list is shown, an empty one included, which clears what the adapter held
        // before.
        if (favoriteList != null && favoriteList.size() >= 0) {

            showList(favoriteList);
        }
    }

    private void initViews() {
        refreshListView = (PullToRefreshListView) loadLayout.findViewById(R.id.my_like_listview);
        listView = refreshListView.getRefreshableView();
        errorTipLayout = (LinearLayout) loadLayout.findViewById(R.id.my_like_error_tip);
        listStateHelper = new ListFootController(listView);
        listStateHelper.getFootView().setOnClickListener(errorRetryListener);
        refreshListView.setOnLastItemVisibleListener(loadMoreListener);
        refreshListView.setOnRefreshListener(refreshListener);
        refreshListView.setParams(true, "MyLikeFragment");
    }

    /**
     * A refresh always restarts from page 1; otherwise the current pageNumber is requested again.
     */
    private void requestData(boolean isRefresh) {

        if (isRefresh) {
            pageNumber = 1;
        }
        requestLikeList(pageNumber, isRefresh);
    }

    private void showList(FavouriteBeanList list) {
        adapter.setList(list);
        getActivity();
    }

    @Override
    public void onEditModeChanged() {
        state.onEditModeChanged();

        if (getActivity() != null) {
            ((MyCollectActivity) getActivity()).cancelEditMode();
        }
    }

    @Override
    public void onSelectAll() {
        state.onSelectAll();
    }

    @Override
    public void onSelectionChanged(boolean isAll) {
        state.onSelectionChanged(isAll);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created once. Calls after the view is recreated reuse it and attach it
        // and the empty view to the new list view.
        if (null == adapter) {
            adapter = new CollectListAdapter(getActivity(), this);
        }
        listView.setEmptyView(errorTipLayout);
        listView.setAdapter(adapter);
        loadLayout.loading(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadLayout = PublicLoadLayout.createPage(context, R.layout.fragment_my_like, true, 0);
        // The load layout calls back here to reload the list from page 1.
        loadLayout.setRefreshData(new PublicLoadLayout.RefreshData() {

            @Override
            public void refreshData() {
                requestData(true);
            }
        });
        initViews();
        return loadLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the outstanding like-list request when the fragment goes away.
        if (likeRequest != null) {
            likeRequest.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // updateState must run first so that refreshState is called on the state matching the
        // current login; for a signed-in user every start reloads page 1.
        updateState();
        state.refreshState();
    }

    @Override
    public void refreshContent() {
        if (refreshListView == null) {
            return;
        }
        // Leaves 50dp of room below the list while the activity's bottom login bar or delete bar
        // is visible, and removes it otherwise.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) refreshListView.getLayoutParams();
        if ((context instanceof MyCollectActivity && null != ((MyCollectActivity) context).bottomLoginLayout && ((MyCollectActivity) context).bottomLoginLayout
                .getVisibility() == View.VISIBLE) || (null != ((MyCollectActivity) context).deleteLayout && ((MyCollectActivity) context).deleteLayout
                .getVisibility() == View.VISIBLE)) {
            params.bottomMargin = UIsUtils.dipToPx(50);
            refreshListView.setLayoutParams(params);
        } else {
            params.bottomMargin = 0;
            refreshListView.setLayoutParams(params);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming the visible page switches the activity out of edit mode.
        if (isVisibleToUser && getActivity() != null) {
            ((MyCollectActivity) getActivity()).setEditMode(false);
            ((MyCollectActivity) getActivity()).cancelEditMode();
        }
    }

    private void updateState() {

        // stateChanged is true only when the login status differs from the previous state's kind;
        // a new state object is made on every call either way.
        if (PreferencesManager.getInstance().isLogin()) {
            if (state instanceof LoggedOutState) {
                stateChanged = true;
            } else {
                stateChanged = false;
            }
            state = new LoggedInState();
        } else {
            if (state instanceof LoggedInState) {
                stateChanged = true;
            } else {
                stateChanged = false;
            }
            state = new LoggedOutState();
        }
    }

    private void loadPage(int mPageNumber) {
        requestLikeList(mPageNumber, false);
    }

    private void requestLikeList(final int page, boolean isRefresh) {
        // The request is kept so onDestroy can cancel it; the callbacks below update the adapter,
        // footer and loading views.
        likeRequest = favoriteTraceHandler.requestGetLikeList(page, pageSize, isRefresh,
                new SimpleResponse<FavouriteBeanList>() {

                    @Override
                    public void onCacheResponse(VolleyRequest<FavouriteBeanList> request, FavouriteBeanList bean,
                            DataHull dataHull, VolleyResponse.CacheResponseState state) {
                        super.onCacheResponse(request, bean, dataHull, state);
                        if (VolleyResponse.CacheResponseState.SUCCESS == state) {
                            // Cached data is used only for the first page; for any page the pull
                            // spinner is closed and loadingMore is cleared.
                            if (page == 1) {
                                totalCount = bean.total;
                                adapter.setList(bean);
                                listStateHelper.hide();
                                // An empty cache leaves the loading view up until the network
                                // answer arrives.
                                if (!BaseTypeUtils.isListEmpty(bean)) {

                                    loadLayout.finish();
                                }
                                getActivity();
                            }
                        }
                        refreshListView.onRefreshComplete();
                        loadingMore = false;
                    }

                    @Override
                    public void onNetworkResponse(VolleyRequest<FavouriteBeanList> request, FavouriteBeanList bean,
                            DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                        super.onNetworkResponse(request, bean, dataHull, state);

                        if (VolleyResponse.NetworkResponseState.SUCCESS == state) {
                            refreshContent();
                            totalCount = bean.total;
                            loadLayout.finish();
                            // Page 1 replaces the adapter contents; later pages are appended to
                            // them.
                            if (page <= 1) {
                                adapter.setList(bean);
                            } else {
                                adapter.addList(bean);

                                // An appended page joins an existing select-all. The whole list is
                                // marked as selected, and then the delete button count is taken.
                                if (((MyCollectActivity) context).isAllSelected()) {
                                    adapter.setAllSelected(true);
                                    ((MyCollectActivity) context).updateDeleteButton(adapter.getSelectedItems().size());
                                }
                            }
                            // Example: total 45, page 3, 45 items shown gives 45 <= 60, so the
                            // no-more footer appears; on page 1 the footer is hidden even when
                            // everything fits on it.
                            if (hasMorePages() && pageNumber != 1 && totalCount <= pageSize * pageNumber) {
                                listStateHelper.showNoMore();
                            } else {
                                listStateHelper.hide();
                            }

                            getActivity();

                        } else if (page <= 1 && !NetworkUtils.isNetworkAvailable()) {
                            loadLayout.netError(false);
                        } else {
                            loadLayout.finish();
                        }
                        refreshListView.onRefreshComplete();
                        loadingMore = false;
                    }

                    @Override
                    public void onErrorReport(VolleyRequest<FavouriteBeanList> request, String msg) {
                        super.onErrorReport(request, msg);
                        // Errors apply the same footer rule as a successful network response.
                        if (hasMorePages() && pageNumber != 1 && totalCount <= pageSize * pageNumber) {
                            listStateHelper.showNoMore();
                        } else {
                            listStateHelper.hide();
                        }
                    }

                });

    }

    @Override
    public PullToRefreshListView getPullListView() {
        return refreshListView;
    }

    @Override
    public CollectListAdapter getListAdapter() {
        return adapter;
    }

    // true once the adapter holds as many items as the server reported in total
    @Override
    public boolean hasMorePages() {
        // With nothing loaded and a total of 0 this is true, so the scroll listener asks for no
        // more pages.
        return adapter.getCount() == totalCount ? true : false;
    }

    /**
     * Adds refreshState to the adapter callbacks, so one object holds all behaviour that depends
     * on the login status.
     */
    private abstract class FavouriteState implements CollectListAdapter.CollectListCallback {
        abstract void refreshState();
    }

    /**
     * 登录用户状态
     */
    private class LoggedInState extends FavouriteState {

        /**
         * Turns on pull-to-refresh, shows the spinner and footer loading, hides the activity's
         * edit button and reloads from page 1.
         */
        @Override
        void refreshState() {
            refreshListView.setPullToRefreshEnabled(true);
            refreshListView.setRefreshing();
            loadLayout.loading(false);
            listStateHelper.showLoading();

            if (getActivity() != null) {
                ((MyCollectActivity) getActivity()).updateEditButtonVisibility(false);
            }
            requestData(true);
        }

        @Override
        public void onSelectionChanged(boolean isAll) {
            if (adapter != null) {
                adapter.selectAll(isAll);
            }
        }

        @Override
        public void onEditModeChanged() {
            // Leaving edit mode reloads the list from the server, starting at page 1.
            requestData(true);
        }

        /**
         * Here select-all clears every selection through selectAll(false).
         */
        @Override
        public void onSelectAll() {
            if (adapter != null) {
                adapter.selectAll(false);
            }
        }
    }

    /**
     * 未登录状态
     */
    private class LoggedOutState extends FavouriteState {

        /**
         * Turns off pull-to-refresh, hides the footer, shows the local favourites and ends the
         * loading view, with no network call.
         */
        @Override
        void refreshState() {
            refreshListView.setPullToRefreshEnabled(false);
            listStateHelper.hide();
            loadLocalFavorites();
            loadLayout.finish();
        }

        /**
         * The local list only refreshes its selection display instead of selecting or clearing
         * items.
         */
        @Override
        public void onSelectionChanged(boolean isAll) {

            if (adapter != null) {
                adapter.refreshSelection();
            }
        }

        /**
         * Leaving edit mode needs no reload here, since the local list is read again on each
         * start.
         */
        @Override
        public void onEditModeChanged() {
        }

        @Override
        public void onSelectAll() {
            if (adapter != null) {
                adapter.refreshSelection();
            }
        }
    }

}
