package com.letv.android.client.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A pull-to-refresh frame around an expandable list.
 */
public class PullToRefreshExpandableListView extends PullToRefreshBase<com.letv.android.client.commonlib.view.refresh.PullToRefreshExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected com.letv.android.client.commonlib.view.refresh.PullToRefreshExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        com.letv.android.client.commonlib.view.refresh.PullToRefreshExpandableListView list =
                new com.letv.android.client.commonlib.view.refresh.PullToRefreshExpandableListView(context);
        list.setId(android.R.id.list);
        return list;
    }
}
