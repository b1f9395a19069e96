/*
 * Drives the search result screen. On creation it takes the keyword from the activity unless one
 * is already held, and requests page 1 of mixed results, 22 per page, for types "1,2,3,4,6", with
 * every other filter empty. It can also load recommendations, which are shown in the no-result
 * view together with the keyword.
 */
package com.letv.lesophoneclient.module.search.presenter;

import app.log.StringUtil2;

import android.text.TextUtils;

import com.letv.lesophoneclient.http.api.HttpApi;
import com.letv.lesophoneclient.module.outerDetail.model.RecommendVideoBean;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.ui.view.ISearchResultView;

import http.HttpCallback;
import http.HttpSubscriber;

public class SearchResultPresenter extends SearchBasePresenter<ISearchResultView> {

    private static final String TAG = "SearchResultPresenter";

    /**
     * Sent as the at argument of requestSearchResultData.
     */
    private static final String SEARCH_TYPE = "1,2,3,4,6";

    /**
     * Only onCreate assigns this, so once it is set, a later onCreate keeps the earlier word
     * instead of rereading the activity.
     */
    private String mSearchWord;

    public SearchResultPresenter(SearchResultActivity activity, ISearchResultView view) {
        super(activity, view);
    }


    @Override
    public void onCreate() {
        // Passing 0 and 0 turns off the activity transition animation.
        mActivity.overridePendingTransition(0, 0);
        if (StringUtil2.isEmpty(mSearchWord)) {
            mSearchWord = mActivity.mSearchKeyWord;
        }

        // With an empty keyword no request is made and no loading view is shown.
        if (!TextUtils.isEmpty(mSearchWord)) {
            // Because pn is 1, the base presenter shows the loading view first.
            requestSearchResultData(mSearchWord, SEARCH_TYPE, 1, 22, "", "", "", "", "", "");
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 请求搜索推荐页面数据
     */
    public void requestSearchRecommendData(final String keyWord, String type) {
        // Loading is shown before the request. A null bean and a failed request both end in
        // showLoadFail.
        view.showLoading();
        addSubscription(HttpApi.requestVideoRecommendInfo(mActivity.getActivity(), type),
                new HttpSubscriber<RecommendVideoBean>(new HttpCallback<RecommendVideoBean>(){

                    @Override
                    public void onSuccess(RecommendVideoBean bean) {
                        if (bean == null) {
                            view.showLoadFail();
                        } else {
                            ((ISearchResultView) view).showNoResultView(keyWord, bean);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.showLoadFail();
                    }
                }));
    }

}
