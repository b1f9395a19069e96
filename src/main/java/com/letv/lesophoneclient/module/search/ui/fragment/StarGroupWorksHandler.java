/*
 * Fills the star works grid inside a search result page. bindView creates the presenter, two grid
 * layouts, two spacing decorations and the net-state view; fetchData or setStarGroupWorks then
 * supplies data. The data is shown either as an album grid capped at six items or as a video grid
 * capped at four. Loads go through StarWorksPresenter, which is built with this handler, and
 * results come in through onRequestSuccess or onRequestFailed. handleData picks and fills the
 * grid, and done hides the net-state view, tells the Fetchable callback the result count and keeps
 * the child report ids. bindView must run before any fetch, because the fetch and load paths use
 * what it creates.
 */
package com.letv.lesophoneclient.module.search.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.decoration.SpacesItemDecoration;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.common.route.LeSoRouteParamsAdapters;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.search.adapter.AlbumsAdapter;
import com.letv.lesophoneclient.module.search.adapter.VideosAdapter;
import com.letv.lesophoneclient.module.search.callback.Fetchable;
import com.letv.lesophoneclient.module.search.callback.ReportCallback;
import com.letv.lesophoneclient.module.search.data.CachedDataWrapper;
import com.letv.lesophoneclient.module.search.data.StarWorksDataReport;
import com.letv.lesophoneclient.module.search.model.Category;
import com.letv.lesophoneclient.module.search.model.SearchStar;
import com.letv.lesophoneclient.module.search.presenter.StarWorksPresenter;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.widget.NetStateView;
import com.letv.lesophoneclient.widget.NetStateViewImpl;
import com.letv.letvframework.servingBase.VideoMetaData;

import java.util.ArrayList;
import java.util.List;

public class StarGroupWorksHandler
        implements Fetchable, OnItemClickListener<VideoMetaData>, NetStateViewImpl.OnReloadRequestListener {
    /**
     * Cap applied through grabSpecificNumOfWorks; the video grid uses VIDEOS_COUNT the same way.
     */
    private static final int ALBUMS_COUNT = 6;
    private static final int VIDEOS_COUNT = 4;
    private RecyclerView.ItemDecoration mAlbumDecoration;
    private GridLayoutManager mAlbumGridLayoutManager;
    private SearchResultActivity mActivity;
    private Fetchable.Callback mCallback;
    private Category mCategory;
    private CachedDataWrapper mDataWrapper;
    private StarWorksDataReport mDataReport;
    /**
     * Echoed back to the callback in done so the caller knows which page finished.
     */
    private int mFragmentPosition;
    private NetStateView mNetStateView;
    private StarWorksPresenter mPresenter;
    private RecyclerView mRecyclerView;
    private SearchStar mStar;
    private RecyclerView.ItemDecoration mVideoDecoration;
    private GridLayoutManager mVideoGridLayoutManager;
    private ReportCallback mReportCallback;
    /**
     * The three child ids are filled from the last result passed to done and exposed through the
     * getters for reporting.
     */
    private String mChildEid;
    private String mChildExperimentId;
    private String mChildIsTrigger;

    public StarGroupWorksHandler(SearchResultActivity activity, CachedDataWrapper dataWrapper,
            StarWorksDataReport dataReport) {
        // dataWrapper may be null; when it is not, bindView renders it at once.
        mActivity = activity;
        mDataWrapper = dataWrapper;
        mDataReport = dataReport;
    }

    /**
     * Hides the net-state view and notifies the callback with the position and the wrapper's
     * remote result count. The child ids are stored before onReport fires so that the report can
     * already read them through the getters.
     */
    private void done(CachedDataWrapper remoteData) {
        mNetStateView.hide();

        if (mCallback != null) {
            mCallback.done(mFragmentPosition, remoteData.getRemoteResultCount());
        }
        mChildEid = remoteData.getEvent_id();
        mChildExperimentId = remoteData.getExperiment_str();
        mChildIsTrigger = remoteData.getTrigger_str();
        if (mReportCallback != null) {
            mReportCallback.onReport();
        }
    }

    @Override
    public void fetchData(int fragmentPosition, Fetchable.Callback callback, Category category,
            SearchStar star) {
        // Stored so that onReloadRequest can repeat exactly this request.
        mFragmentPosition = fragmentPosition;
        mCallback = callback;
        mCategory = category;
        mStar = star;

        // Progress stays visible until done hides the view or onRequestFailed swaps it for an
        // error state.
        mNetStateView.showProgress(0);
        doFetch(category, star);
    }

    private void doFetch(Category category, SearchStar star) {
        int categoryId = category.categoryId;
        int searchCategoryPosition = category.dataType;
        String starLeId = star.getLe_id();
        // categoryId 0 makes no request: the presenter's asked state is cleared and the star's own
        // data is wrapped and fed synchronously into onRequestSuccess. categoryId 9 or dataType 2
        // fetches videos and anything else fetches albums. Example: id 5 with dataType 2 gives
        // videos, id 5 with dataType 1 gives albums.
        if (categoryId == 0) {
            mPresenter.forgetAsked();
            onRequestSuccess(CachedDataWrapper.getWrapper(star));
        } else if (categoryId == 9 || searchCategoryPosition == 2) {
            fetchVideoData(categoryId, starLeId);

        } else {
            fetchAlbumData(categoryId, starLeId);
        }
    }

    @NonNull
    private List<VideoMetaData> grabSpecificNumOfWorks(List<VideoMetaData> data, int number) {
        if (data == null) {
            return new ArrayList<>();
        }
        return data.size() > number ? data.subList(0, number) : data;
    }

    private void handleData(CachedDataWrapper cachedDataWrapper, Category category) {
        // A null wrapper does nothing, not even calling done.
        if (cachedDataWrapper != null) {
            // Both decorations are removed before a loader adds one, so switching between grids
            // does not stack spacing.
            resetRecyclerView();

            int categoryId = category.categoryId;
            int searchCategoryPosition = category.dataType;
            if (categoryId == 0) {
                // For category 0 the star type decides the grid: "2" gives videos, any other value
                // gives albums.
                if ("2".equals(cachedDataWrapper.getStarType())) {
                    loadVideoData(cachedDataWrapper);
                } else {
                    loadAlbumData(cachedDataWrapper);
                }
            } else if (categoryId == 9 || searchCategoryPosition == 2) {
                loadVideoData(cachedDataWrapper);
            } else {
                loadAlbumData(cachedDataWrapper);
            }

            done(cachedDataWrapper);
        }
    }

    private void loadAlbumData(CachedDataWrapper cachedDataWrapper) {
        mRecyclerView.addItemDecoration(mAlbumDecoration);
        mRecyclerView.setLayoutManager(mAlbumGridLayoutManager);
        List<VideoMetaData> data = grabSpecificNumOfWorks(cachedDataWrapper.getCachedData(),
                ALBUMS_COUNT);
        // Each load builds a fresh adapter with this handler as the click listener.
        AlbumsAdapter albumsAdapter = new AlbumsAdapter(data, mActivity, this);
        mRecyclerView.setAdapter(albumsAdapter);
    }

    private void loadVideoData(CachedDataWrapper cachedDataWrapper) {
        mRecyclerView.addItemDecoration(mVideoDecoration);
        mRecyclerView.setLayoutManager(mVideoGridLayoutManager);
        List<VideoMetaData> data = grabSpecificNumOfWorks(cachedDataWrapper.getCachedData(),
                VIDEOS_COUNT);
        VideosAdapter videosAdapter = new VideosAdapter(data, mActivity, this);
        mRecyclerView.setAdapter(videosAdapter);
    }

    private void removeItemDecorationsIfNeeded() {
        mRecyclerView.removeItemDecoration(mVideoDecoration);
        mRecyclerView.removeItemDecoration(mAlbumDecoration);
    }

    public void bindView(View root) {
        // Column counts and spacings come from resources, so each grid's layout is fixed once here
        // and reused by every later load.
        Context context = mActivity.getContext();
        Resources res = context.getResources();

        // for data loading
        mPresenter = new StarWorksPresenter(this, mActivity);

        // for album
        int albumColumns = res.getInteger(R.integer.star_album_number_of_columns);
        mAlbumGridLayoutManager = new GridLayoutManager(context, albumColumns, GridLayoutManager
                .VERTICAL, false);
        int albumSpace = res.getDimensionPixelSize(R.dimen.star_album_colums_spacing);
        mAlbumDecoration = new SpacesItemDecoration(albumSpace);

        // for video
        int videoColumns = res.getInteger(R.integer.star_video_number_of_columns);
        mVideoGridLayoutManager = new GridLayoutManager(context, videoColumns, GridLayoutManager
                .VERTICAL, false);
        int videoSpace = res.getDimensionPixelSize(R.dimen.star_video_colums_spacing);
        mVideoDecoration = new SpacesItemDecoration(videoSpace);

        // general
        mNetStateView = (NetStateView) root.findViewById(R.id.net_state);
        mNetStateView.setOnReloadRequestListener(this);
        mRecyclerView = (RecyclerView) root.findViewById(R.id.star_works_grid);

        // init data
        if (mDataWrapper != null) {
            // Initial data is rendered by star type without touching the net-state view or calling
            // done, so no callback fires for it.
            if ("2".equals(mDataWrapper.getStarType())) {
                loadVideoData(mDataWrapper);
            } else {
                loadAlbumData(mDataWrapper);
            }
        }
    }

    @Override
    public void onItemClick(View itemView, int position, VideoMetaData actionData) {
        if (mDataReport != null) {
            // The report uses a 1-based index: position 0 is reported as "1".
            int index = position + 1;
            SearchReportUtil.reportSearchStarCoverClick(mActivity, mDataReport.getGid(), mDataReport.getEid(), mDataReport.getExp_str(),
                    mDataReport.getTrigger_str(), Integer.toString(index), actionData);
        }

        // The player opens whether or not report data is present.
        LeSoRouteParams routeParams = LeSoRouteParamsAdapters.wrapVideoMetaData(actionData);
        Route.openPlayer(mActivity.getActivity(), routeParams);
    }

    private void fetchAlbumData(int searchCategoryId, String starLeId) {
        mPresenter.getAlbum(Integer.toString(searchCategoryId), starLeId);
    }

    private void fetchVideoData(int searchCategoryId, String starLeId) {
        mPresenter.getVideo(Integer.toString(searchCategoryId), starLeId);
    }

    private void resetRecyclerView() {
        removeItemDecorationsIfNeeded();
    }

    public String getChildEid() {
        return mChildEid;
    }

    public String getChildExperimentId() {
        return mChildExperimentId;
    }

    public String getChildIsTrigger() {
        return mChildIsTrigger;
    }

    public CachedDataWrapper getDataWrapper() {
        return mDataWrapper;
    }

    @Override
    public void onReloadRequest(int fromType) {
        // fromType is ignored; the last fetchData arguments are replayed, so this relies on
        // fetchData having run once.
        fetchData(mFragmentPosition, mCallback, mCategory, mStar);

    }

    public void onRequestFailed(int errorCode) {
        switch (errorCode) {
            // Code 0 shows the network error state; 1 and any other code show the load-failure
            // state.
            case 0:
                mNetStateView.showNetError();
                break;
            case 1:
                mNetStateView.showLoadFail();
                break;
            default:
                mNetStateView.showLoadFail();
                break;
        }
    }

    public void onRequestSuccess(CachedDataWrapper remoteData) {
        // The wrapper is stored before any check, so getDataWrapper reflects the last response
        // even when nothing is drawn.
        mDataWrapper = remoteData;
        if (mDataWrapper != null) {
            // With no category or an empty result, done runs without touching the grid, so the
            // callback still gets its count, which may be zero.
            if (mCategory == null || mDataWrapper.size() == 0) {
                done(mDataWrapper);
            } else {
                handleData(mDataWrapper, mCategory);
            }
        }
    }

    public void setReportCallback(ReportCallback mReportCallback) {
        this.mReportCallback = mReportCallback;
    }

    public void setReportData(StarWorksDataReport reportData) {
        this.mDataReport = reportData;
    }

    /**
     * Renders with the given category without storing it, so a later reload still uses the
     * category from fetchData; a null wrapper is stored but nothing is rendered.
     */
    public void setStarGroupWorks(CachedDataWrapper mDataWrapper, Category category) {
        this.mDataWrapper = mDataWrapper;
        handleData(mDataWrapper, category);
    }


}
