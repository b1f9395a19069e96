package com.letv.lesophoneclient.module.search.ui.view;

/**
 * View contract of one page of the search result.
 */
public interface ISearchResultPageView extends ISearchBaseView {

    void loadResultView();
}
