package com.letv.android.client.collect;

import android.widget.BaseAdapter;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.utils.ListFootController;
import com.letv.android.client.commonlib.view.PullToRefreshListView;

/**
 * Base of the lists of {@link MyCollectActivity}: a paged pull-to-refresh list with its footer.
 */
public abstract class MyBaseFragment extends LetvBaseFragment {

    /** The page of the list last asked for, from 1. */
    protected int pageNumber = 1;
    protected ListFootController listStateHelper;

    /** Lays the list out again around the activity's bottom bars. */
    public abstract void refreshContent();

    public abstract PullToRefreshListView getPullListView();

    public abstract BaseAdapter getListAdapter();

    public abstract boolean hasMorePages();
}
