/*
 * Drives the outer video detail screen by chaining network requests and pushing each result into
 * the activity. requestData first starts the heavy-recommendation request and then the detail
 * request for the view's aid. A detail result with a name is shown, then optionally followed by a
 * video-source request, and then by a category recommendation request. All requests go through
 * addSubscription, and every failure except the heavy recommendation ends in showLoadFail. The two
 * paging methods reuse the same endpoints but hand the response to a subscriber the caller
 * supplies.
 */
package com.letv.lesophoneclient.module.outerDetail.presenter;

import android.text.TextUtils;

import com.letv.lesophoneclient.base.presenter.BasePresenter;
import com.letv.lesophoneclient.http.api.HttpApi;
import com.letv.lesophoneclient.module.outerDetail.model.HeavyRecommendBean;
import com.letv.lesophoneclient.module.outerDetail.model.OuterDetailBean;
import com.letv.lesophoneclient.module.outerDetail.model.RecommendVideoBean;
import com.letv.lesophoneclient.module.outerDetail.model.VideoSourceBean;
import com.letv.lesophoneclient.module.outerDetail.ui.activity.VideoDetailActivity;

import http.HttpSubscriber;
import http.HttpCallback;

import rx.Subscriber;

public class VideoDetailPresenter extends BasePresenter<VideoDetailActivity> {

    /**
     * Passed unchanged to every request so the server can filter by these sites.
     */
    private String mWebsiteIdList;

    public VideoDetailPresenter(VideoDetailActivity view,String websiteIdList) {
        this.view = view;
        this.mWebsiteIdList = websiteIdList;
    }

    @Override
    public void onCreate() {
        requestData();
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
     * The loading status is shown before the aid check, so an empty aid ends in showLoadFail
     * with no request sent, not even the heavy recommendation.
     */
    public void requestData() {
        view.showLoadingStatus();
        String videoAid = view.getVideoAid();
        if(TextUtils.isEmpty(videoAid)){
            view.showLoadFail();
            return;
        }
        // This runs independently of the detail request, so its result can reach the view before,
        // after or without the detail data.
        requestHeavyRecommendData();
        // Fixed first page: offset "0" and a page size of "30", sent in both page-size slots.
        addSubscription(HttpApi.requestOuterDetailInfo(view.getActivity(), "0", "30", videoAid, "30", mWebsiteIdList), new HttpSubscriber<>(new HttpCallback<OuterDetailBean>() {
            @Override
            public void onSuccess(OuterDetailBean outerDetailBean) {
                // A null bean or a null or empty name counts as failure, even when the request
                // succeeded.
                if (outerDetailBean == null || outerDetailBean.getName() == null || outerDetailBean.getName().equals("")) {
                    view.showLoadFail();
                } else {
                    view.setVideoBaseInfo(outerDetailBean);
                    // Runs only after the base info is set, so the source and recommendation steps
                    // start from a displayed detail.
                    requestVideoSourceInfos(outerDetailBean);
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

    private void requestVideoSourceInfos(final OuterDetailBean outerDetailBean) {
        final String videoAid = view.getVideoAid();
        // A null sub_src skips the source request and goes straight to recommendations.
        if (outerDetailBean.getSub_src() != null) {
            addSubscription(HttpApi.requestVideoSourceInfos(view.getActivity(), 0, 30, videoAid, outerDetailBean.getSub_src(),mWebsiteIdList), new HttpSubscriber<>(new HttpCallback<VideoSourceBean>() {

                @Override
                public void onSuccess(VideoSourceBean videoSourceBean) {
                    view.addVideoSourceToUI(videoSourceBean);
                    // The category id is turned into a string by concatenation, so a numeric id 5
                    // becomes "5".
                    String categoryId = outerDetailBean.getCategory().getId() + "";
                    requestRecommendVideoData(categoryId);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onFailure(int code, String msg) {
                    view.showLoadFail();
                }
            }));
        } else {
            String categoryId = outerDetailBean.getCategory().getId() + "";
            requestRecommendVideoData(categoryId);
        }
    }


    /**
     * index and pageSize become strings, and pageSize fills both size slots, as in the first-page
     * call of requestData.
     */
    public void requestEpisodeByPage(int index, int pageSize, Subscriber subscriber) {
        String videoAid = view.getVideoAid();
        addSubscription(HttpApi.requestOuterDetailInfo(view.getActivity(), index + "", pageSize + "", videoAid, pageSize + "", mWebsiteIdList), subscriber);
    }

    public void requestVideoSourceInfosByPage(int offset, int pageSize, String subSrc, Subscriber subscriber) {
       String videoAid = view.getVideoAid();
        addSubscription(HttpApi.requestVideoSourceInfos(view.getActivity(), offset, pageSize, videoAid, subSrc,mWebsiteIdList), subscriber);
    }

    private void requestHeavyRecommendData(){
        addSubscription(HttpApi.requestHeavyRecommendInfo(view.getActivity()), new HttpSubscriber<>(new HttpCallback<HeavyRecommendBean>() {

            @Override
            public void onSuccess(HeavyRecommendBean videoRecommendBackwardData) {
                // A null result is dropped silently instead of failing the screen.
                if(videoRecommendBackwardData != null){
                    view.addHeavyRecommendDataToList(videoRecommendBackwardData);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onFailure(int code, String msg) {
                //数据解散不做处理
            }
        }));
    }

    private void requestRecommendVideoData(String categoryId) {

        addSubscription(HttpApi.requestVideoRecommendInfo(view.getActivity(), categoryId), new HttpSubscriber<>(new HttpCallback<RecommendVideoBean>() {

            @Override
            public void onSuccess(RecommendVideoBean videoRecommendBackwardData) {
                // An empty recommendation fails the screen even though the detail is already
                // shown.
                if(videoRecommendBackwardData == null){
                    view.showLoadFail();
                }else{
                    view.addVideoRecommendDataToList(videoRecommendBackwardData);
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
