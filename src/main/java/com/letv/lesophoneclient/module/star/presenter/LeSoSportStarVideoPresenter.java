/*
 * Sends the same sports-star works request as the activity's presenter, but for
 * LeSoSportStarVideoFragment, using the fragment's host activity as context. On success the parsed
 * SportStarHotWork is handed to the fragment's onRequestSuccess. Completion and failure are only
 * logged, so the fragment gets no call when the request fails. The lifecycle hooks are empty, and
 * a request runs only when the fetch method is called.
 */
package com.letv.lesophoneclient.module.star.presenter;

import app.log.LogUtil2;

import com.letv.lesophoneclient.base.presenter.BasePresenter;
import com.letv.lesophoneclient.http.api.HttpApi;
import com.letv.lesophoneclient.module.star.fragment.LeSoSportStarVideoFragment;
import com.letv.lesophoneclient.module.star.model.SportStarHotWork;

import http.HttpSubscriber;
import http.HttpCallback;

public class LeSoSportStarVideoPresenter extends BasePresenter<LeSoSportStarVideoFragment> {
    private static final String TAG = LeSoSportStarVideoPresenter.class.getSimpleName();

    /**
     * The fragment that the success callback reports to, set once in the constructor.
     */
    private LeSoSportStarVideoFragment view;

    public LeSoSportStarVideoPresenter(LeSoSportStarVideoFragment view) {
        this.view = view;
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

    public void fetchSportStarHotWorkDetail(String starName, String sportId) {
        addSubscription(HttpApi.requestSportStarHotWorkDetail(view.getActivity(), starName, sportId), new HttpSubscriber<SportStarHotWork>(new
                HttpCallback<SportStarHotWork>() {
            @Override
            public void onSuccess(SportStarHotWork tSportStarHotWork) {
                LogUtil2.debug(TAG, "requst onSuccess");
                view.onRequestSuccess(tSportStarHotWork);
            }

            @Override
            public void onCompleted() {
                LogUtil2.debug(TAG, "requst onCompleted");
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                LogUtil2.debug(TAG, "requst onFailure");
            }
        }));
    }
}
