/*
 * Loads the first page of search results for an activity: firstLoad fetches page 1 with PS items
 * and hands the result to the activity, treating a null result as a failure with code 0.
 */
package com.letv.lesophoneclient.module.search.presenter;

import com.letv.lesophoneclient.base.presenter.StubPresenter;
import com.letv.lesophoneclient.http.api.HttpApi;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.ui.activity.MultipleTypesActivity;

import http.HttpCallback;
import http.HttpSubscriber;

public class MultipleTypesPresenter extends StubPresenter<MultipleTypesActivity> {

    public static final int PS = 18;

    public MultipleTypesPresenter(MultipleTypesActivity view) {
        this.view = view;
    }

    private HttpCallback<SearchMixResult> mFirstLoadCallback = new HttpCallback<SearchMixResult>() {

        @Override
        public void onSuccess(SearchMixResult data) {
            if (data == null) {
                onFailure(0, "");
                return;
            }
            view.onFirstLoad(data);
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            view.onRequestFailed(errorCode);
        }

        @Override
        public void onCompleted() {

        }
    };

    public void firstLoad(String keyword, String order, String sort) {
        fetchGeneralizedSearchResult(keyword, order, sort, 1, mFirstLoadCallback);
    }

    private void fetchGeneralizedSearchResult(String text, String order, String sort, int currentPage, HttpCallback<SearchMixResult> callback) {
        // Sends "1", "1" and "18" for the page arguments, since firstLoad is the only caller and
        // passes page 1.
        String pageStr1 = Integer.toString(1);//视频结果列表默认显示第1页
        String pageStr = Integer.toString(currentPage);
        String pagesizeStr = Integer.toString(PS);
        // Only sort and order carry values: sort fills the position AlbumsPresenter uses for drm
        // and order fills the one it uses for duration, while the other filters are sent as empty
        // strings.
        addSubscription(HttpApi.requestSearchResult(view.getActivity(), text, pageStr1, pageStr, pagesizeStr, "", sort, "", "", order),
                new HttpSubscriber<SearchMixResult>(callback));
    }

}
