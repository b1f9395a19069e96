package com.letv.android.client.commonlib.utils;

import android.widget.ListView;

import com.letv.android.client.commonlib.view.ChannelListFootView;

/**
 * Puts a foot row (ChannelListFootView) under a paged list and sets what it shows: loading the
 * next page, a failure, the end of the list, or nothing.
 */
public class ListFootController {

    private final ChannelListFootView mFootView;
    private ListView mListView;

    public ListFootController(ListView listView) {
        mListView = listView;
        mFootView = new ChannelListFootView(listView.getContext());
        listView.addFooterView(mFootView, null, false);
    }

    public ChannelListFootView getFootView() {
        return mFootView;
    }

    public ChannelListFootView getFooterView() {
        return mFootView;
    }

    public void showLoading() {
        mFootView.showLoading();
    }

    public void showLoadingMore() {
        mFootView.showLoading();
    }

    public void showMore() {
        mFootView.showLoading();
    }

    public void showFooter() {
        mFootView.showLoading();
    }

    public void showError() {
        mFootView.showError();
    }

    public void showLoadFailed() {
        mFootView.showError();
    }

    public void loadFailed() {
        mFootView.showError();
    }

    public void showNoMore() {
        mFootView.showNoMore();
    }

    public void showNoMoreData() {
        mFootView.showNoMore();
    }

    public void hide() {
        mFootView.hide();
    }

    public void hideFooter() {
        mFootView.hide();
    }

    /** Back to the state of a new list, before its first page. */
    public void resetLoadMore() {
        mFootView.hide();
    }

    public void release() {
        if (mListView != null) {
            mListView.removeFooterView(mFootView);
            mListView = null;
        }
        mFootView.destroy();
    }
}
