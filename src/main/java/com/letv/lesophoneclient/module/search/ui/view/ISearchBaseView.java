package com.letv.lesophoneclient.module.search.ui.view;

import com.letv.lesophoneclient.module.search.model.SearchMixResult;

/**
 * View contract of the screens that show a search result.
 */
public interface ISearchBaseView extends IBaseView {

    void showResultView(SearchMixResult result);
}
