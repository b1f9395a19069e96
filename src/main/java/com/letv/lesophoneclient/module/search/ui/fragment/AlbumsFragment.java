/*
 * Shows the album hits of a search as a paginated grid and reports clicks and exposures.
 * newInstance puts the query values into the arguments Bundle, and onCreate copies them into
 * fields. initPresenter either starts a first load, which answers through onFirstLoad or
 * onRequestFailed, or skips it when setData supplied a result. Reaching the bottom calls loadMore,
 * which requests mNextPage and is answered by onLoadMoreSuccess or onLoadMoreFailed. mNextPage,
 * mTotalAlbumCount and mIsLoadingMore are the shared paging state, and firstLoad resets the page
 * to 1 whenever the query reloads.
 */
package com.letv.lesophoneclient.module.search.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.decoration.SpacesItemDecoration;
import com.letv.lesophoneclient.base.ui.fragment.BaseFragment;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.common.route.LeSoRouteParamsAdapters;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.http.api.Parameters;
import com.letv.lesophoneclient.module.search.adapter.AlbumsAdapter;
import com.letv.lesophoneclient.module.search.callback.HidingScrollListener;
import com.letv.lesophoneclient.module.search.callback.ReportCallback;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.presenter.AlbumsPresenter;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.widget.NetStateView;
import com.letv.lesophoneclient.widget.NetStateViewImpl;
import com.letv.letvframework.servingBase.VideoMetaData;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the state view's reload hook so a retry restarts the first load, and
 * OnItemClickListener so tapping an album reports the click and opens the player.
 */
public class AlbumsFragment extends BaseFragment<AlbumsPresenter>
        implements NetStateViewImpl.OnReloadRequestListener, OnItemClickListener<VideoMetaData> {

    /**
     * Pages are 1-based. firstLoad fetches page 1, so after it succeeds, or after setData runs,
     * the next request is page 2.
     */
    private static final int ALBUMS_FIRST_PAGE = 1;
    private static final int ALBUMS_SECOND_PAGE = 2;

    /**
     * Bundle key that carries mPaddingTop through a state save, so a recreated fragment keeps the
     * same top inset.
     */
    private static final String KEY_PADDING_TOP = "KEY_PADDING_TOP";

    /**
     * The host Activity implements this, and onAttach picks it up, so the host can hide or show
     * its controls as the list scrolls.
     */
    public interface OnViewVisibilityChangeListener {
        void onHideView();
        void onShowView();
    }

    private OnViewVisibilityChangeListener mOnViewVisibilityChangeListener;

    private String mSearchKeyword;
    private String mOr;
    private String mIsPay;
    /**
     * The empty default is replaced in onCreate by the "cg" argument, which is null when
     * newInstance was given null.
     */
    private String mCg = "";
    private String mAggregateType;
    private String mEid;
    /**
     * Extra top padding in pixels, added to the RecyclerView's own top padding in initState. It is
     * set through setFragmentPaddingTop or restored from saved state.
     */
    private int mPaddingTop;

    /**
     * Posts the delayed switch back to preload status after a page request. Created with no Looper
     * argument, so it is bound to the thread that constructs the fragment.
     */
    private Handler mHandler = new Handler();

    /**
     * Page number the next request asks for. loadMore also uses it to estimate how many albums are
     * already shown.
     */
    private int mNextPage = ALBUMS_FIRST_PAGE;

    private RecyclerView mRecyclerView;
    private NetStateView mNetStateView;
    private TextView mEmptyView;
    private AlbumsAdapter mAdapter;

    /**
     * Mirrors setUserVisibleHint so that onFirstLoad reports exposure only for the page on screen.
     */
    private boolean mIsVisibleToUser;
    private ReportCallback mReportCallback;

    private SearchMixResult mSearchMixResult;
    private String mExperimentId;
    private String mIsTrigger;
    private String mCardType;

    /**
     * Event and experiment identifiers from the latest response, read through the getChild
     * getters. Unlike mEid and mExperimentId, which come from the arguments, these come from the
     * server.
     */
    private String mChildEid;
    private String mChildExperimentId;
    private String mChildIsTrigger;

    /**
     * Total hit count sent by the server, compared with the pages already fetched to decide
     * whether more remain.
     */
    private int mTotalAlbumCount;
    /**
     * List that initState hands to the adapter. setData replaces it with the albums of a result.
     */
    private List<VideoMetaData> mAlbums = new ArrayList<>();

    /**
     * Set while a page request is in flight so repeated onBottom calls do not send duplicate
     * requests. setToPreloadStatus clears it after success or failure.
     */
    private boolean mIsLoadingMore;

    /**
     * Cleared through setShouldDoFirstLoading when results come from setData, so that
     * initPresenter skips the network request.
     */
    private boolean mShouldDoFirstLoading = true;

    private HidingScrollListener mOnScrollListener = new HidingScrollListener() {
        @Override
        public void onHide() {
            if (mOnViewVisibilityChangeListener != null) {
                mOnViewVisibilityChangeListener.onHideView();
            }
        }

        @Override
        public void onShow() {
            if (mOnViewVisibilityChangeListener != null) {
                mOnViewVisibilityChangeListener.onShowView();
            }
        }

        @Override
        public void onBottom() {
            // Reaching the end of the list is the only trigger for fetching further pages.
            super.onBottom();

            loadMore();
        }
    };

    /**
     * Stores every query value in the arguments so it survives fragment recreation. initArguments
     * reads the values back with the same keys, so a key renamed here must be renamed there too.
     */
    public static AlbumsFragment newInstance(String keyword,
                                             String or,
                                             String isPay,
                                             String cg,
                                             String aggregateType,
                                             String eid,
                                             String experimentId,
                                             String trigger,
                                             String cardType) {
        Bundle bundle = new Bundle();
        bundle.putString(Parameters.KEYWORD, keyword);
        bundle.putString("or", or);
        bundle.putString("ispay", isPay);
        bundle.putString("cg", cg);
        bundle.putString(Parameters.AGGREGATE_TYPE, aggregateType);
        bundle.putString("eid", eid);
        bundle.putString("experiment_id", experimentId);
        bundle.putString("trigger", trigger);
        bundle.putString("cardType", cardType);

        AlbumsFragment fragment = new AlbumsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the padding saved in onSaveInstanceState. initState later adds it to the
            // list's padding.
            mPaddingTop = savedInstanceState.getInt(KEY_PADDING_TOP);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.leso_fragment_albums;
    }

    @Override
    protected void onBindView() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.albums_recyclerview);
        mNetStateView = (NetStateView) view.findViewById(R.id.net_state);
        mEmptyView = (TextView) view.findViewById(R.id.emptyView);

        initState();
        bindListener();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();

        presenter = new AlbumsPresenter(this);
        // With first loading turned off, the data came from setData and page 1 counts as fetched,
        // so paging continues at page 2.
        if (mShouldDoFirstLoading) {
            firstLoad();
        } else {
            mNextPage = ALBUMS_SECOND_PAGE;
        }
    }

    /**
     * 第一次加载
     */
    private void firstLoad() {
        // Shows the progress state and hides the empty view before the request goes out.
        showNetStateView();

        // Reset so that a refresh or reload starts paging again. On success onFirstLoad increments
        // it to 2.
        mNextPage = ALBUMS_FIRST_PAGE;
        presenter.firstLoad(mSearchKeyword, mOr, mIsPay, mCg, mAggregateType, mEid);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only a host that implements the interface gets hide and show events. Otherwise the
        // scroll callbacks do nothing.
        if (context instanceof OnViewVisibilityChangeListener) {
            mOnViewVisibilityChangeListener = (OnViewVisibilityChangeListener) context;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState); // 先调用super
        outState.putInt(KEY_PADDING_TOP, mPaddingTop);
    }

    @Override
    public void onDestroyView() {
        // Dropped together with the view, so a first load that finishes later cannot report
        // through a stale callback.
        mReportCallback = null;
        super.onDestroyView();
    }

    private void initArguments() {
        mSearchKeyword = getArguments().getString(Parameters.KEYWORD);
        mOr = getArguments().getString("or");
        mIsPay = getArguments().getString("ispay");
        mCg = getArguments().getString("cg");
        mAggregateType = getArguments().getString(Parameters.AGGREGATE_TYPE);
        mEid = getArguments().getString("eid");

        mExperimentId = getArguments().getString("experiment_id");
        mIsTrigger = getArguments().getString("trigger");
        mCardType = getArguments().getString("cardType");
    }

    private void initState() {
        Context context = getWrapActivity().getContext();
        Resources res = context.getResources();

        int spacing = getActivity().getResources().getDimensionPixelSize(R.dimen.star_album_colums_spacing);
        RecyclerView.ItemDecoration itemDecoration = new SpacesItemDecoration(spacing);
        mRecyclerView.addItemDecoration(itemDecoration);

        final int albumSpanCount = res.getInteger(R.integer.star_album_number_of_columns);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,
                albumSpanCount,
                GridLayoutManager.VERTICAL,
                false);

        // Album cells take one column each, and any other view type spans the whole row. For
        // example, with a 3-column resource a non-album item gets span size 3.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.getItemViewType(position) == AlbumsAdapter.ViewType.TYPE_ALBUM) {
                        return 1;
                } else {
                    return albumSpanCount;
                }
            }
        });

        mRecyclerView.setLayoutManager(gridLayoutManager);

        // Adds mPaddingTop to the top padding the layout already declares instead of replacing it.
        mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(),
                mRecyclerView.getPaddingTop() + mPaddingTop,
                mRecyclerView.getPaddingRight(),
                mRecyclerView.getPaddingBottom());

        mAdapter = new AlbumsAdapter(mAlbums, getWrapActivity(), this);
        // The adapter starts in loading state. onFirstLoad sets its albums and later pages are
        // appended with addAlbums.
        mAdapter.setIsShowLoading(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void bindListener() {
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        mNetStateView.setOnReloadRequestListener(this);
    }

    private void loadMore() {
        // 每页 18 条
        boolean hasMore = (mNextPage - 1) * 18 < mTotalAlbumCount;
        // Pages fetched times 18 stands in for albums shown. With mNextPage 2 and 30 in total, 18
        // < 30, so page 2 is requested. After that mNextPage is 3 and 36 < 30 fails, so the
        // no-more status is shown.
        if (hasMore) {
            // While a request is in flight, further bottom hits are ignored.
            if (!mIsLoadingMore) {
                mIsLoadingMore = true;
                mAdapter.setLoadingStatus();

                presenter.loadMore(mSearchKeyword, mOr, mIsPay, mCg, mAggregateType, mEid, mNextPage);
            }
        } else {
            mAdapter.setNoMoreDataStatus();
        }
    }

    public void setReportCallback(ReportCallback reportCallback) {
        mReportCallback = reportCallback;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
    }

    /**
     * Re-runs the search from page 1 with a new pay filter. The other query values stay as they
     * were.
     */
    public void refresh(@NonNull String isPay) {
        mIsPay = isPay;
        firstLoad();
    }

    public void showNetStateView() {
        mNetStateView.showProgress(0);
        mEmptyView.setVisibility(View.GONE);
    }

    public void showEmptyView() {
        mNetStateView.hide();
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void showRecyclerView() {
        mNetStateView.hide();
        mEmptyView.setVisibility(View.GONE);
    }

    public void toastNetworkError() {
        final String errorMsg = getString(R.string.leso_net_error);
        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Seeds the fragment with a first page that was already fetched, so paging resumes at page 2.
     * The total count and identifiers are taken from the same result.
     */
    public void setData(SearchMixResult result) {
        mChildEid = result.getEvent_id();
        mChildExperimentId = result.getExperiment_str();
        mChildIsTrigger = result.getTrigger_str();

        mSearchMixResult = result;
        mNextPage = ALBUMS_FIRST_PAGE + 1;

        mTotalAlbumCount = mSearchMixResult.getAlbum_count();
        mAlbums = new ArrayList<>(mSearchMixResult.getAlbum_list());
    }

    /**
     * A null or empty list shows the empty view and leaves mNextPage and the total unchanged.
     * Otherwise the albums are copied into the adapter and the footer follows the total. For
     * example, 40 in total with 18 returned gives preload status, while 18 of 18 gives no-more.
     */
    public void onFirstLoad(SearchMixResult searchMixResult) {
        mChildEid = searchMixResult.getEvent_id();
        mChildExperimentId = searchMixResult.getExperiment_str();
        mChildIsTrigger = searchMixResult.getTrigger_str();

        mSearchMixResult = searchMixResult;
        List<? extends VideoMetaData> albums = searchMixResult.getAlbum_list();
        if (albums == null || albums.size() == 0) {
            showEmptyView();
        } else {
            mNextPage++;
            showRecyclerView();
            mTotalAlbumCount = mSearchMixResult.getAlbum_count();
            List<VideoMetaData> videoList = new ArrayList<>(albums);
            mAdapter.setAlbums(videoList);
            mAdapter.notifyDataSetChanged();

            if (mTotalAlbumCount > videoList.size()) {

                mAdapter.setPreloadStatus();
            } else {

                mAdapter.setNoMoreDataStatus();
            }
            // Exposure is reported only when this page is visible and a callback is attached.
            if (mIsVisibleToUser && mReportCallback != null) {
                mReportCallback.onReport();
            }
        }
    }

    /**
     * showNetStateView first hides the empty view. Type 0 then shows the network-error view, and
     * any other type shows the generic load failure.
     */
    public void onRequestFailed(int requestFailedType) {
        showNetStateView();

        switch (requestFailedType) {
            case 0:
                mNetStateView.showNetError();
                break;
            default:
                mNetStateView.showLoadFail();
        }
    }

    public void onLoadMoreSuccess(List<VideoMetaData> albums) {
        // The page number advances only on success, so a failed page is requested again on the
        // next bottom hit.
        mNextPage++;
        mAdapter.addAlbums(albums);
        setToPreloadStatus();
    }

    public void onLoadMoreFailed() {
        setToPreloadStatus();
    }

    private void setToPreloadStatus() {
        final long duration = mRecyclerView.getItemAnimator().getAddDuration();
        // 等添加动画时长过后再切换为预加载状态
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.setPreloadStatus();
            }
        }, duration);

        // Cleared right away rather than inside the Runnable, so a new request can start before
        // the delayed footer update runs.
        mIsLoadingMore = false;
    }

    @Override
    public void onItemClick(View view, int position, VideoMetaData data) {
        // The click is reported only once a result is held, and the player opens either way. The
        // button index is 1-based, so the first cell sends "1".
        if (mSearchMixResult != null) {
            final String btn = java.lang.Integer.toString(position + 1);
            SearchReportUtil.reportAggregateCoverClick(getWrapActivity(),
                    btn, mCardType,
                    mSearchKeyword, mEid, data.getLetv_original_id(),
                    mExperimentId, mIsTrigger,
                    data);
        }

        LeSoRouteParams params = LeSoRouteParamsAdapters.wrapVideoMetaData(data);
        Route.openPlayer(getActivity(), params);
    }

    @Override
    public void onReloadRequest(int netStateType) {
        // Every reload request restarts from page 1, whatever its type.
        firstLoad();
    }

    public void resetControlsVisible() {
        // Hands the reset to the scroll listener, which owns the hide and show tracking.
        mOnScrollListener.resetControlsVisible();
    }

    public void setFragmentPaddingTop(int paddingTop) {
        // Takes effect once initState adds the value to the list's padding, and is kept through
        // onSaveInstanceState.
        mPaddingTop = paddingTop;
    }

    public void setShouldDoFirstLoading(boolean shouldDoFirstLoading) {
        // Read only in initPresenter, so it matters only when set before that runs.
        mShouldDoFirstLoading = shouldDoFirstLoading;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Null until setData or onFirstLoad has run.
     */
    public String getChildEid() {
        return mChildEid;
    }

    public String getChildExperimentId() {
        return mChildExperimentId;
    }

    public String getChildIsTrigger() {
        return mChildIsTrigger;
    }

    public String getIsPay() {
        return mIsPay;
    }
}
