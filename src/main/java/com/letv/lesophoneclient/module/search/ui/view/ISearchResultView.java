/*
 * Contract for the search result screen: swapping fragments, reading and setting the query text,
 * toggling the clear icon, and showing either the no-result view or the suggestion view.
 */
package com.letv.lesophoneclient.module.search.ui.view;

import androidx.fragment.app.Fragment;

import com.letv.lesophoneclient.module.outerDetail.model.RecommendVideoBean;

public interface ISearchResultView extends ISearchBaseView {

    void replaceFragment(Fragment fragment);

    void setSearchWord(String name);

    String getQueryString();

    void setCleanIconVisibile(boolean isVisible);

    void showNoResultView(String searchWord, RecommendVideoBean data);

    void showSuggestView(String lastSearchWords);

    void clear();
}
