/*
 * Serves a star's albums or videos to a handler, from a shared cache keyed by request parameters
 * or else from page 1 on the network. The network returns 6 albums or 4 videos. getAlbum and
 * getVideo set mAskedKey before looking anything up. Each network answer is cached under its own
 * key but reaches the handler only if that key is still the one last asked for. This way, an
 * answer to an earlier request never replaces what is shown. forgetAsked clears the key, so no
 * pending answer is delivered afterwards.
 */
package com.letv.lesophoneclient.module.search.presenter;

import app.log.StringUtil2;

import com.letv.lesophoneclient.base.presenter.BasePresenter;
import com.letv.lesophoneclient.http.api.HttpApi;
import com.letv.lesophoneclient.module.search.data.CachedDataWrapper;
import com.letv.lesophoneclient.module.search.data.FetchStarWorksParams;
import com.letv.lesophoneclient.module.search.data.StarWorksCache;
import com.letv.lesophoneclient.module.search.data.StarWorksCacheRepository;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.ui.fragment.StarGroupWorksHandler;
import com.letv.lesophoneclient.module.star.model.AlbumList;
import com.letv.lesophoneclient.module.star.model.VideoList;

import http.HttpCallback;
import http.HttpSubscriber;

import java.util.ArrayList;

public class StarWorksPresenter extends BasePresenter<StarGroupWorksHandler> {

    /**
     * Taken from StarWorksCacheRepository.getInstance(), the same instance that getInstance hands
     * out on every call.
     */
    private StarWorksCache mCacheRepository;
    private StarGroupWorksHandler mHandler;
    private static final String VIDEO_PAGE_SIZE = "4";
    private static final String ALBUM_PAGE_SIZE = "6";
    /**
     * Requests always ask for the first page only.
     */
    private static final String PAGE_NUMBER = "1";
    private SearchResultActivity mActivity;
    /**
     * The key of the works asked last; an answer for another key comes from a tab the user has
     * left, and is cached but not shown.
     */
    private String mAskedKey;

    public StarWorksPresenter(StarGroupWorksHandler handler, SearchResultActivity activity) {
        super();
        mHandler = handler;
        mCacheRepository = StarWorksCacheRepository.getInstance();
        mActivity = activity;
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

    /**
     * Builds a wrapper from the album answer, shows it if still asked for, and caches it in every
     * success case. Failures are not cached, so the next getAlbum for the same key goes to the
     * network again.
     */
    private void getRemoteAlbums(final FetchStarWorksParams params) {
        addSubscription(HttpApi.requestSearchStarAlbum(
                mActivity.getActivity(), params.getCategoryId(), PAGE_NUMBER,
                ALBUM_PAGE_SIZE, params.getLeId()), new HttpSubscriber<>(new HttpCallback<AlbumList>() {
            @Override
            public void onSuccess(AlbumList result) {
                ArrayList alist = new ArrayList(result.album_list);
                // The album count arrives as a string and is parsed here.
                int count = StringUtil2.parseInt(result.album_count);
                CachedDataWrapper wrapper = new CachedDataWrapper(alist, count);
                wrapper.setEvent_id(result.event_id);
                wrapper.setExperiment_str(result.experiment_str);
                wrapper.setTrigger_str(result.trigger_str);
                // The handler is notified before caching. For example, after getAlbum then
                // getVideo, mAskedKey holds the video key, so a late album answer is only cached.
                if (params.uniqueKey().equals(mAskedKey)) {
                    mHandler.onRequestSuccess(wrapper);
                }
                // Saved under the same key that getAlbum looks up, so the next call for these
                // parameters is served from the cache.
                mCacheRepository.saveCachedWork(params.uniqueKey(), wrapper);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailure(int code, String msg) {
                if (params.uniqueKey().equals(mAskedKey)) {
                    mHandler.onRequestFailed(code);
                }
            }
        }));
    }

    /**
     * Same flow as getRemoteAlbums, using the video list, video count and page size 4.
     */
    private void getRemoteVideo(final FetchStarWorksParams params) {
        addSubscription(HttpApi.requestSearchStarVideo(
                mActivity.getActivity(), params.getCategoryId(), PAGE_NUMBER,
                VIDEO_PAGE_SIZE, params.getLeId()), new HttpSubscriber<>(new HttpCallback<VideoList>() {

            @Override
            public void onSuccess(VideoList result) {
                ArrayList alist = new ArrayList(result.video_list);
                int count = StringUtil2.parseInt(result.video_count);
                CachedDataWrapper wrapper = new CachedDataWrapper(alist, count);
                wrapper.setEvent_id(result.event_id);
                wrapper.setExperiment_str(result.experiment_str);
                wrapper.setTrigger_str(result.trigger_str);
                if (params.uniqueKey().equals(mAskedKey)) {
                    mHandler.onRequestSuccess(wrapper);
                }
                mCacheRepository.saveCachedWork(params.uniqueKey(), wrapper);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailure(int code, String msg) {
                if (params.uniqueKey().equals(mAskedKey)) {
                    mHandler.onRequestFailed(code);
                }
            }
        }));
    }

    public void getAlbum(String id, String leid) {
        // The third argument is "1" here and "2" in getVideo, so album and video requests for the
        // same id and leid build different parameters.
        FetchStarWorksParams params = new FetchStarWorksParams(id, leid, String.valueOf(1));
        mAskedKey = params.uniqueKey();
        CachedDataWrapper cachedWork = mCacheRepository.getCachedWork(params.uniqueKey());
        // A cached wrapper of size 0 counts as a miss and is fetched again. A hit reaches the
        // handler synchronously, inside this call.
        if (cachedWork != null && cachedWork.size() != 0) {
            mHandler.onRequestSuccess(cachedWork);
        } else {
            getRemoteAlbums(params);
        }
    }

    /** The star's own works are shown next, so no answer asked before is. */
    public void forgetAsked() {
        mAskedKey = null;
    }

    public void getVideo(String id, String leid) {
        // Same lookup as getAlbum, but with "2" as the third parameter and falling back to
        // getRemoteVideo.
        FetchStarWorksParams params = new FetchStarWorksParams(id, leid, String.valueOf(2));
        mAskedKey = params.uniqueKey();
        CachedDataWrapper cachedWork = mCacheRepository.getCachedWork(params.uniqueKey());
        if (cachedWork != null && cachedWork.size() != 0) {
            mHandler.onRequestSuccess(cachedWork);
        } else {
            getRemoteVideo(params);
        }
    }

}
