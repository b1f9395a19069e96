/*
 * Gets the fetcher's result for fetchPageCardData: a null result clears fetching and shows the
 * data error view; otherwise the data is stored on the fragment and PageCardUpdateTask is queued
 * to put it into the adapter off the UI thread.
 */
package com.letv.android.home.fragment;

import com.letv.core.bean.PageCardListBean;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.pagecard.PageCardFetcher;

class PageCardFetchCallback implements PageCardFetcher.PageCardCallback {

    final HomeBaseFragment fragment;
    final boolean refresh;

    @Override
    public void onFetch(PageCardListBean pageCardListBean) {
        if (pageCardListBean == null) {
            fragment.fetching = false;
            fragment.showDataError();
            return;
        }
        fragment.pageCardData = pageCardListBean;
        ThreadManager.getInstance().add(new PageCardUpdateTask(this));
    }


    PageCardFetchCallback(HomeBaseFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }
}
