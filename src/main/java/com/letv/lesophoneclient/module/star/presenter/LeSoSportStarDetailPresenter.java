/*
 * Loads a sports star's works for LeSoSearchSportStarActivity and reports the outcome back to it.
 * fetchSportStarHotWorkDetail builds the request from the activity, star name and sport id, then
 * registers it with addSubscription together with a callback. On success the parsed
 * SportStarHotWork goes to the activity's onRequestSuccess; on failure the error code goes to
 * onRequestFailed. The lifecycle hooks are empty, so nothing is fetched until the activity calls
 * the fetch method itself.
 */
package com.letv.lesophoneclient.module.star.presenter;

import app.log.LogUtil2;

import com.letv.lesophoneclient.base.presenter.BasePresenter;
import com.letv.lesophoneclient.http.api.HttpApi;
import com.letv.lesophoneclient.module.star.model.SportStarHotWork;
import com.letv.lesophoneclient.module.star.ui.activity.LeSoSearchSportStarActivity;

import http.HttpSubscriber;
import http.HttpCallback;

public class LeSoSportStarDetailPresenter extends BasePresenter<LeSoSearchSportStarActivity> {
    private static final String TAG = LeSoSportStarDetailPresenter.class.getSimpleName();

    public LeSoSportStarDetailPresenter(LeSoSearchSportStarActivity view) {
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
        addSubscription(HttpApi.requestSportStarHotWorkDetail(view.getActivity(), starName, sportId), new HttpSubscriber<SportStarHotWork>(
                new HttpCallback<SportStarHotWork>() {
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
                        // Only the code reaches the view, and the message is just logged; the
                        // activity maps code 0 to a network-error screen and every other code to a
                        // load-failure screen.
                        view.onRequestFailed(code);
                    }
                }));
    }
}
