package com.letv.android.client.commonlib.view.refresh;

/**
 * What the refreshable lists offer to the pull-to-refresh wrappers around them.
 */
public interface Refreshable {
    void setOnRefreshListener(PullToRefreshListView.OnRefreshListener listener);

    void setPullToRefreshEnabled(boolean enabled);

    void setRefreshing();

    boolean isRefreshing();

    void onRefreshComplete();
}
