/*
 * Loads pages of a star's full result list for an activity, which the constructor attaches as the
 * view. On creation, page 1 is requested only when the activity's leId is non-empty. Each request
 * first checks the network. Without a network, page 1 shows the full network error, while later
 * pages hide the load-more footer and show a toast.
 */
package com.letv.lesophoneclient.module.search.presenter;

import app.log.LogUtil2;
import com.letv.core.utils.NetworkUtils;

import android.text.TextUtils;

import com.letv.lesophoneclient.base.presenter.BasePresenter;
import com.letv.lesophoneclient.http.api.HttpApi;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.ui.activity.StarAllResultActivity;

import http.HttpCallback;
import http.HttpSubscriber;

public class StarAllResultPresenter extends BasePresenter<StarAllResultActivity> {

    private static final String TAG = "StarAllResultPresenter";

    public StarAllResultPresenter(StarAllResultActivity activity) {
        super();
        // onCreate and requestData read fields of view, so the activity is attached here before
        // either runs.
        attach(activity);
    }

    @Override
    public void onCreate() {
        if(!TextUtils.isEmpty(view.mLeId)) {
            requestData(1);
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    public void requestData(int pn) {
        if(NetworkUtils.isNetworkAvailable()) {
            // Category id, data type, page, page size and leId all come from the activity's
            // fields, with numbers turned into strings, e.g. pn 2 becomes "2".
            addSubscription(HttpApi.requestStarAllResult(view.getActivity(),
                            view.mCategory.getId(), "" + view.mDataType, ""+pn, "" + view.mPs, view.mLeId),
                    new HttpSubscriber<SearchMixResult>(new HttpCallback<SearchMixResult>() {
                        @Override
                        public void onFailure(int code, String msg) {
                            LogUtil2.log(TAG, "requst onFailure");
                            view.showLoadFail();
                        }

                        @Override
                        public void onSuccess(SearchMixResult result) {
                            LogUtil2.log(TAG, "requst onSuccess");
                            view.showResultView(result);
                        }

                        @Override
                        public void onCompleted() {
                            LogUtil2.log(TAG, "requst onCompleted");
                        }
                    }));
        } else {
            // Pages after the first keep the list on screen and only end the load-more state.
            if(pn > 1) {
                view.hideLoadMore();
                view.toastNetError();
            } else {
                view.showNetError();
            }
        }
    }
}
