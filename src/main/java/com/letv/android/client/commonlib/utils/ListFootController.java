package com.letv.android.client.commonlib.utils;

import android.widget.ListView;

import com.letv.android.client.commonlib.view.ChannelListFootView;

/**
 * Puts a foot row (ChannelListFootView) under a paged list once it first shows something, and sets
 * what it shows: loading the next page, a failure, the end of the list, or nothing. Until then the
 * list holds none of its footers (the home page adds its own bottom footers only to a list without
 * footers).
 */
public class ListFootController {

    private final ChannelListFootView mFootView;
    private ListView mListView;
    private boolean mAttached;

    public ListFootController(ListView listView) {
        mListView = listView;
        mFootView = new ChannelListFootView(listView.getContext());
    }

    private void attach() {
        if (mListView != null && !mAttached) {
            mAttached = true;
            mListView.addFooterView(mFootView, null, false);
        }
    }

    public ChannelListFootView getFootView() {
        return mFootView;
    }

    public ChannelListFootView getFooterView() {
        return mFootView;
    }

    public void showLoading() {
        attach();
        mFootView.showLoading();
    }

    public void showLoadingMore() {
        attach();
        mFootView.showLoading();
    }

    public void showMore() {
        attach();
        mFootView.showLoading();
    }

    public void showFooter() {
        attach();
        mFootView.showLoading();
    }

    public void showError() {
        attach();
        mFootView.showError();
    }

    public void showLoadFailed() {
        attach();
        mFootView.showError();
    }

    public void loadFailed() {
        attach();
        mFootView.showError();
    }

    public void showNoMore() {
        attach();
        mFootView.showNoMore();
    }

    public void showNoMoreData() {
        attach();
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
        if (mListView != null && mAttached) {
            mListView.removeFooterView(mFootView);
        }
        mAttached = false;
    }

    public void release() {
        if (mListView != null) {
            mListView.removeFooterView(mFootView);
            mListView = null;
        }
        mFootView.destroy();
    }
}
