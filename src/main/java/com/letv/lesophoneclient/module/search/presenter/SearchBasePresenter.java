/*
 * Runs one search request and delivers its outcome to the view. Each call records the query in
 * search history and shows loading for the first page. It then fetches results and, when cg is
 * empty, ads, each on a new thread, and zips the two so ads are attached to the result before the
 * view sees it. The ad branch is cut off after a timeout read from shared preferences and falls
 * back to null, so results still go out without ads. Subclasses supply their own lifecycle
 * behavior on top.
 */
package com.letv.lesophoneclient.module.search.presenter;

import app.log.LogUtil2;
import app.log.SharedPrefsUtil;

import android.text.TextUtils;

import com.letv.lesophoneclient.base.presenter.BasePresenter;
import com.letv.lesophoneclient.common.route.OuterRouteLeSoUtil;
import com.letv.lesophoneclient.db.DatabaseManager;
import com.letv.lesophoneclient.http.api.HttpApi;
import com.letv.lesophoneclient.module.search.model.AdBean;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.task.GetAdTask;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.ui.view.ISearchBaseView;

import http.HttpCallback;
import http.HttpSubscriber;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class SearchBasePresenter<I extends ISearchBaseView> extends BasePresenter<ISearchBaseView> {

    private static final String TAG = "SearchBasePresenter";

    /**
     * Gives the task id for the outer route source, the contexts for history, preferences and ads,
     * and the activity passed to HttpApi.
     */
    protected SearchResultActivity mActivity;

    public SearchBasePresenter(SearchResultActivity activity, ISearchBaseView view) {
        super();
        this.view = view;
        mActivity = activity;
    }

    public void requestSearchResultData(final String wd, String at, int pn, int ps, String scope,
                                         String cg, String hl, String ch, String vd, String o) {
        String outerFrom = OuterRouteLeSoUtil.getOuterFrom(mActivity.getTaskId());
        // This runs on every call, later pages included, so each page request writes wd to
        // history, tagged with the outer source of this activity's task.
        DatabaseManager.insertSearchHistory(wd, outerFrom, mActivity.getApplicationContext());
        // Only pn 1 shows the loading view; pages 2, 3 and so on skip it.
        if (pn == 1) {
            view.showLoading();
        }

        // Page number and size go out as strings, e.g. pn 1 and ps 22 become "1" and "22".
        Observable<SearchMixResult> searchResultObservable = HttpApi.requestSearchResult(
                mActivity.getActivity(), wd, at, "" + pn, "" + ps, scope, cg, hl, ch, vd, o)
                .subscribeOn(Schedulers.newThread());
        // A final copy of cg lets the anonymous Func0 below read it.
        final String cg_f = cg;
        // Ad timeout in milliseconds, 100 when the preference is absent.
        int timeout = SharedPrefsUtil.getInt2(mActivity.getContext(), "ad_timeout", 100);
        // Emits a single null item, so zip still gets its second value when the ad call times out.
        final Observable<ArrayList<AdBean>> defaultObservable = Observable.just(null);
        // Ads are only fetched when cg is empty; if they take too long, null is used instead
        Observable<ArrayList<AdBean>> adHttpObservable = Observable.defer(new Func0<Observable<ArrayList<AdBean>>>() {

                // Because of defer, the blocking ad fetch runs only at subscription time, on the
                // new thread given by subscribeOn, not while the chain is being built.
                @Override
                public Observable<ArrayList<AdBean>> call() {
                    ArrayList<AdBean> ads = null;
                    if (TextUtils.isEmpty(cg_f)) {
                        GetAdTask adTask = new GetAdTask(wd);
                        ads = adTask.getAdSynchronously(mActivity.getContext());
                        LogUtil2.log(TAG, "Ad Thread -> " + Thread.currentThread().getName());
                    }
                    // With a non-empty cg this emits null at once and no ad request is made.
                    return Observable.just(ads);
                }
            }).timeout(timeout, TimeUnit.MILLISECONDS, defaultObservable)
                .subscribeOn(Schedulers.newThread());

        // zip waits for one item from each side. For example, with search taking 300 ms and ads
        // 500 ms against a 100 ms timeout, the result goes out after about 300 ms without ads.
        Observable<SearchMixResult> observable = Observable.zip(
                searchResultObservable, adHttpObservable,
                new Func2<SearchMixResult, ArrayList<AdBean>, SearchMixResult>() {
                    @Override
                    public SearchMixResult call(SearchMixResult searchMixResult, ArrayList<AdBean> adBeans) {
                        // A null ad list (timeout, non-empty cg, or an ad fetch returning null)
                        // leaves the result untouched.
                        if (searchMixResult != null && adBeans != null) {
                            searchMixResult.setAdBeans(adBeans);
                            LogUtil2.log(TAG, "Zip Thread -> " + Thread.currentThread().getName());
                        }
                        return searchMixResult;
                    }
                }
        );
        addSubscription(observable, new HttpSubscriber<SearchMixResult>(new HttpCallback<SearchMixResult>() {
                @Override
                public void onSuccess(final SearchMixResult result) {
                    LogUtil2.log(TAG, "requst onSuccess");
                    // A null result is shown as a load failure, the same as onFailure.
                    if (result != null) {
                        LogUtil2.log(TAG, "" + result);
                        view.showResultView(result);
                        LogUtil2.log(TAG, "Subscriber Thread -> " + Thread.currentThread().getName());
                    } else {
                        view.showLoadFail();
                    }
                }

                @Override
                public void onCompleted() {
                    LogUtil2.log(TAG, "requst onCompleted");
                }

                @Override
                public void onFailure(int code, String msg) {
                    view.showLoadFail();
                    LogUtil2.log(TAG, "requst onFailure");
                }
            }));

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
}
