/*
 * Fetches album search results for a fragment in pages of PS items. firstLoad always asks for page
 * 1 and reports through the first-load callback, while loadMore asks for a given page and reports
 * through the load-more callback. Both go through fetchGeneralizedSearchResult, which registers
 * its subscription with addSubscription, and every callback forwards its outcome to the fragment.
 */
package com.letv.lesophoneclient.module.search.presenter;

import com.letv.core.utils.NetworkUtils;

import com.letv.lesophoneclient.base.presenter.StubPresenter;
import com.letv.lesophoneclient.http.api.HttpApi;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.ui.fragment.AlbumsFragment;

import http.HttpCallback;
import http.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPage fragment 专辑列表
 */
public class AlbumsPresenter extends StubPresenter<AlbumsFragment> {

    public static final int PS = 18;

    public AlbumsPresenter(AlbumsFragment view) {
        this.view = view;
    }

    /**
     * A null result is routed to onFailure with code 0, so the fragment sees it as a failed
     * request.
     */
    private HttpCallback<SearchMixResult> mFirstLoadLesoApiCallback = new HttpCallback<SearchMixResult>() {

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

    private HttpCallback<SearchMixResult> mLoadMoreLesoApiCallback = new HttpCallback<SearchMixResult>() {

        @Override
        public void onSuccess(SearchMixResult data) {
            // A null result returns without telling the view, while an empty or missing album list
            // reports onLoadMoreFailed.
            if (data == null) {
                return;
            }
            List resultSet = data.getAlbum_list();
            if (resultSet == null || resultSet.size() == 0) {
                view.onLoadMoreFailed();
                return;
            }
            // Copies the list into a new ArrayList before handing it to the view.
            ArrayList result = new ArrayList(resultSet);
            view.onLoadMoreSuccess(result);

        }

        @Override
        public void onFailure(int errorCode, String msg) {
            view.onLoadMoreFailed();
        }

        @Override
        public void onCompleted() {

        }
    };

    public void loadMore (String text, String clarity, String copyRight, String order, String duration, String drm, int currentPage){
        // The toast does not stop the request; it is sent either way.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.toastNetworkError();
        }
        fetchGeneralizedSearchResult(text, clarity, copyRight, order, duration, drm, currentPage, mLoadMoreLesoApiCallback);
    }

    public void firstLoad (String text, String clarity, String copyRight, String order, String duration, String drm){
        fetchGeneralizedSearchResult(text, clarity, copyRight, order, duration, drm, 1, mFirstLoadLesoApiCallback);
    }

    private void fetchGeneralizedSearchResult(String text, String clarity, String copyRight, String order, String duration, String drm, int currentPage, HttpCallback<SearchMixResult> callback) {
        // Page arguments are sent as text: for currentPage 3 the call carries "1", "3" and "18".
        String pageStr1 = Integer.toString(1);//视频结果列表默认显示第1页
        String pageStr = Integer.toString(currentPage);
        String pagesizeStr = Integer.toString(PS);
        addSubscription(HttpApi.requestSearchResult(view.getActivity(), text, pageStr1, pageStr, pagesizeStr, order, drm, clarity, copyRight, duration),
                new HttpSubscriber<SearchMixResult>(callback));
    }

}
