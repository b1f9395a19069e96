package com.letv.android.client.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A pull-to-refresh frame around a list.
 */
public class PullToRefreshListView extends PullToRefreshBase<com.letv.android.client.commonlib.view.refresh.PullToRefreshListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected com.letv.android.client.commonlib.view.refresh.PullToRefreshListView createRefreshableView(Context context, AttributeSet attrs) {
        com.letv.android.client.commonlib.view.refresh.PullToRefreshListView list =
                new com.letv.android.client.commonlib.view.refresh.PullToRefreshListView(context);
        list.setId(android.R.id.list);
        return list;
    }
}
