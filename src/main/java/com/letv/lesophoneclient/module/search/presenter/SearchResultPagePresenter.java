/*
 * Presenter for the search result page; on creation it asks its view to load the result view, and
 * its other lifecycle methods pass through to SearchBasePresenter.
 */
package com.letv.lesophoneclient.module.search.presenter;

import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.ui.view.ISearchBaseView;
import com.letv.lesophoneclient.module.search.ui.view.ISearchResultPageView;

public class SearchResultPagePresenter<I extends ISearchBaseView> extends SearchBasePresenter<ISearchResultPageView> {

    public SearchResultPagePresenter(SearchResultActivity activity, ISearchResultPageView view) {
        super(activity, view);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The cast holds because the constructor only accepts an ISearchResultPageView, which is
        // stored in the base view field.
        loadSearchResultView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * 加载搜索结果页面
     */
    private void loadSearchResultView() {
        ((ISearchResultPageView) view).loadResultView();
    }
}
