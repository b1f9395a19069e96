/*
 * Fetches search suggestions for a keyword and hands them to the fragment together with that
 * keyword. It also opens the player for a tapped suggestion. A failed request is only logged, and
 * a null answer is ignored, so the fragment keeps what it already shows. Both jump methods wrap
 * the suggestion the same way and open the player with the fragment's activity.
 */
package com.letv.lesophoneclient.module.search.presenter;

import app.log.LogUtil2;

import com.letv.lesophoneclient.base.presenter.BasePresenter;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.common.route.LeSoRouteParamsAdapters;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.http.api.HttpApi;
import com.letv.lesophoneclient.module.search.model.SearchSuggestData;
import com.letv.lesophoneclient.module.search.model.SearchSuggestTotalData;
import com.letv.lesophoneclient.module.search.ui.fragment.SuggestFragment;

import http.HttpCallback;
import http.HttpSubscriber;

public class SuggestPresenter extends BasePresenter<SuggestFragment> {

    /**
     * Kept directly and used for the activity, the suggestion callback and routing; the
     * constructor does not attach it as the base view.
     */
    private SuggestFragment mSuggestFragment;
    private static final String TAG = "SuggestPresenter";

    public SuggestPresenter(SuggestFragment fragment) {
        super();
        mSuggestFragment = fragment;
    }

    @Override
    public void onCreate() {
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
     * Each call adds a new subscription. keyWord is passed back with the data, so the fragment
     * receives the query each answer belongs to.
     */
    public void searchSuggestData(final String keyWord) {
        addSubscription(HttpApi.requestSearchSuggest(
                mSuggestFragment.getActivity(), keyWord), new HttpSubscriber<SearchSuggestTotalData>(new HttpCallback<SearchSuggestTotalData>() {
            @Override
            public void onSuccess(SearchSuggestTotalData searchResultData) {
                LogUtil2.log(TAG, "requst onSuccess");
                if (searchResultData != null) {
                    LogUtil2.log(TAG, "" + searchResultData.getData_list().size());
                    mSuggestFragment.setSuggestData(keyWord, searchResultData);
                }
            }

            @Override
            public void onCompleted() {
                LogUtil2.log(TAG, "requst onCompleted");
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the fragment is not told, so its current suggestions stay on screen.
                LogUtil2.log(TAG, "requst onFailure");
            }
        }));
    }

    public void albumJumpToDetail(SearchSuggestData data) {
        LeSoRouteParams params = LeSoRouteParamsAdapters.wrapSuggestData(data);
        // The player is opened with the activity held by the fragment's mActivity field.
        Route.openPlayer(mSuggestFragment.mActivity.getActivity(), params);
    }

    public void videoJumpToPlay(SearchSuggestData data) {
        // Identical to albumJumpToDetail: the same adapter wraps the data and the same player
        // route is opened.
        LeSoRouteParams params = LeSoRouteParamsAdapters.wrapSuggestData(data);
        Route.openPlayer(mSuggestFragment.mActivity.getActivity(), params);
    }
}
