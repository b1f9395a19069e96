/*
 * Shows one category tab of search results as a list that loads more pages on scroll, built either
 * from a result handed in through the arguments or from pages requested through the presenter.
 * initData reads the keyword, category and optional prefetched result, and onBindView attaches the
 * scroll listener. loadResultView then either builds the adapter from that result or requests the
 * current page. Each presenter reply goes to showResultView, which creates the adapter when none
 * exists, appends later pages into the shared mSearchMixResult lists and advances mPn. Item clicks
 * either open the player with routing params or, for filter items, reset paging and request again;
 * reports are sent on pause and 2000 ms after the tab becomes visible.
 */
package com.letv.lesophoneclient.module.search.ui.fragment;

import app.log.LogUtil2;
import com.letv.core.utils.NetworkUtils;
import app.log.StringUtil2;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.fragment.BaseFragment;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.common.route.LeSoRouteParamsAdapters;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.search.adapter.SearchResultAdapter;
import com.letv.lesophoneclient.module.search.decoration.SearchAlbumGridItemDecoration;
import com.letv.lesophoneclient.module.search.model.LiveBean;
import com.letv.lesophoneclient.module.search.model.SearchAlbum;
import com.letv.lesophoneclient.module.search.model.SearchMixData;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.model.Subject;
import com.letv.lesophoneclient.module.search.model.VideoRequestFilter;
import com.letv.lesophoneclient.module.search.presenter.SearchResultPagePresenter;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.ui.view.ISearchResultPageView;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.utils.LeSoStringUtil;
import com.letv.lesophoneclient.utils.ListUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.NetStateViewImpl;
import com.letv.letvframework.servingBase.VideoMetaData;
import com.malinskiy.superrecyclerview.OnRcvScrollListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchResultPageFragment extends BaseFragment<SearchResultPagePresenter<ISearchResultPageView>> implements ISearchResultPageView, OnItemClickListener, NetStateViewImpl.OnReloadRequestListener {
    private SearchResultActivity mActivity;
    private String mCategoryId;
    private String mCategoryName;
    private NetStateViewImpl netStateView;
    private RecyclerView mRecyclerView;
    private SearchResultAdapter mAdapter;
    private String TAG = "SearchResultFragment";
    private String mKeyword;
    private boolean mIsGeneralized;
    private SearchMixResult mSearchMixResult;
    /**
     * Accumulates albums across pages; addAlbum appends here and then installs this list as
     * mSearchMixResult's album list, so both refer to the same list afterwards.
     */
    private ArrayList<SearchAlbum> mAlbums;
    /**
     * Accumulates videos across pages in the same way through addVideos; filtered page-one replies
     * clear and refill it.
     */
    private ArrayList<VideoMetaData> mVideos;
    private String mDataType;
    /**
     * Page size sent with every request; onBottom also multiplies it by mPn to compare against the
     * server totals.
     */
    private int mPs = 22;
    /**
     * Next page number to request: a filter click resets it to 1, showResultView increments it
     * after each non-null reply it does not return from early, and loadAllItemSearchResultView
     * sets it to 2.
     */
    private int mPn = 1;
    private static final int NO_LIMIT = 0;
    private String mEvent_id;
    private int mChannelPosition;
    /**
     * Its or, dr and rr fields go into every request; initData creates it with all three at
     * NO_LIMIT, and it is replaced by the VideoRequestFilter item the user clicks.
     */
    private VideoRequestFilter mVideoRequestFilter;
    /**
     * Set by a filter click; it suppresses showLoading, keeps empty replies from ending paging,
     * and in mix mode makes the first reply rebuild the adapter, after which it is cleared.
     */
    private boolean mIsFilter = false;
    private String mWidgetId;
    /**
     * Event id of the latest video reply; once non-empty, getEid returns it ahead of mEvent_id.
     */
    private String mVideoEid;
    public int mFilterFirstLine = 0; //排序
    public int mFilterSecondLine = 0; // 时长 全部默认
    public int mFilterThirdLine = 0; //几天前/最新 上架默认
    /**
     * Set when a filtered mix-mode reply is empty and the filter suggestion is shown; cleared on
     * the next filter click in mix mode.
     */
    public boolean isFilterNoResult = false;
    private String mClick_area;
    private int mPosition;
    private SuperRecyclerView mSuperRecyclerView;
    /**
     * Gates onBottom; cleared when no further page is needed and set again by
     * requestSearchResultForFilter.
     */
    private boolean isLoadMore = true;
    /**
     * Ids added through addReportGid for the exposure report; the set drops repeated ids.
     */
    public Set<String> mGids = new HashSet<>();
    public Set<String> mAggregateGids = new HashSet<>();
    public String mAd_Id;

    @Override
    protected int getLayoutResID() {
        return R.layout.leso_fragment_search_result;
    }

    @Override
    protected void initData() {
        // The host must be a SearchResultActivity, otherwise this cast throws ClassCastException.
        mActivity = (SearchResultActivity) getWrapActivity();
        Bundle bundle = getArguments();
        mCategoryId = bundle.getString("category");
        mCategoryName = bundle.getString("category_name");
        mKeyword = bundle.getString("keyword");
        mDataType = bundle.getString("dt");
        mEvent_id = bundle.getString("eid");
        mChannelPosition = bundle.getInt("position");
        // A prefetched result becomes page one locally; setSearchMixResult must run before
        // initDataList because initDataList reads mIsGeneralized and mSearchMixResult.
        Serializable result = bundle.getSerializable("result");
        if (result != null) {
            setSearchMixResult((SearchMixResult) result);
            initDataList();
        }
        mVideoRequestFilter = new VideoRequestFilter(NO_LIMIT, NO_LIMIT, NO_LIMIT);
    }

    @Override
    protected void initPresenter() {
        // The presenter receives mActivity, which initData sets.
        presenter = new SearchResultPagePresenter<>(mActivity, this);
    }

    @Override
    protected void onBindView() {
        mSuperRecyclerView = (SuperRecyclerView) view.findViewById(R.id.list);
        mRecyclerView = mSuperRecyclerView.getRecyclerView();
        // The listener goes on the inner RecyclerView so that onScrolled and onBottom below
        // receive its scroll events.
        mSuperRecyclerView.getRecyclerView().addOnScrollListener(mOnRcvScrollListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only after initAdapter has run, so a tab that never got data skips
        // this.
        if (mAdapter != null) {
            mAdapter.onDestory();
        }
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        LogUtil2.log(TAG, "item click:" + position);

        LeSoRouteParams params = null;
        if (data instanceof Subject) {
            params = LeSoRouteParamsAdapters.wrapSubjectData((Subject) data);
            Route.openPlayer(mActivity.getActivity(),params);
        } else if (data instanceof SearchAlbum) {
            SearchAlbum mSearchAlbum = (SearchAlbum) data;
            // Positions -3, -2 and -1 use the wrapAlbumData overload without a position; any other
            // position is treated as an index into the album's video_list.
            if (position == -3 || position == -2 || position == -1) {
                params = LeSoRouteParamsAdapters.wrapAlbumData((SearchAlbum) data, mSearchMixResult.getEvent_id(),
                        mSearchMixResult.getTrigger_str(), mSearchMixResult.getExperiment_str());
                // For albums whose sub-source is "imgo", a non-empty ext_data.playType of the
                // album is copied into extraPlayType.
                if (mSearchAlbum.getSub_src().equalsIgnoreCase("imgo")) {
                    if (mSearchAlbum.ext_data != null && !TextUtils.isEmpty(mSearchAlbum.ext_data.playType)) {
                        params.extraPlayType = mSearchAlbum.ext_data.playType;
                    }
                }
                Route.openPlayer(mActivity.getActivity(), params);
            } else {
                params = LeSoRouteParamsAdapters.wrapAlbumData((SearchAlbum) data, position, mSearchMixResult.getEvent_id(),
                        mSearchMixResult.getTrigger_str(), mSearchMixResult.getExperiment_str());

                if (mSearchAlbum.getSub_src().equalsIgnoreCase("imgo")) {
                    // The index is checked against the list size before get, so a position past
                    // the end of video_list leaves extraPlayType unset.
                    if (!ListUtil.isListEmpty(mSearchAlbum.getVideo_list())
                            && mSearchAlbum.getVideo_list().size() > position
                            && mSearchAlbum.getVideo_list().get(position).ext_data != null
                            && !TextUtils.isEmpty(mSearchAlbum.getVideo_list().get(position).ext_data.playType)) {
                        params.extraPlayType = mSearchAlbum.getVideo_list().get(position).ext_data.playType;
                    }
                }
                Route.openPlayer(mActivity.getActivity(), params);
            }
        } else if (data instanceof VideoMetaData) {
            VideoMetaData mVideoMetaData = (VideoMetaData) data;
            params = LeSoRouteParamsAdapters.wrapVideoMetaData(mVideoMetaData, mSearchMixResult.getEvent_id(),
                    mSearchMixResult.getTrigger_str(), mSearchMixResult.getExperiment_str());
            // For "imgo" videos with a play type, video_id is replaced by the letv original id
            // after LeSoStringUtil.deleteSpecical with "_", and the play type is passed on.
            if (mVideoMetaData.getSub_src().equalsIgnoreCase("imgo")) {
                if (mVideoMetaData.ext_data != null && !TextUtils.isEmpty(mVideoMetaData.ext_data.playType)) {
                    params.video_id = LeSoStringUtil.deleteSpecical(mVideoMetaData.getLetv_original_id(), "_");
                    params.extraPlayType = mVideoMetaData.ext_data.playType;
                }
            }
            Route.openPlayer(mActivity.getActivity(), params);
        } else if (data instanceof LiveBean) {
            LiveBean liveBean = (LiveBean) data;
            params = LeSoRouteParamsAdapters.wrapLiveData(liveBean, position);
            Route.openPlayer(mActivity.getActivity(), params);
        } else if (data instanceof VideoRequestFilter) {
            // A filter choice restarts paging at page 1 with the clicked criteria.
            mIsFilter = true;
            mPn = 1;
            mVideoRequestFilter = (VideoRequestFilter) data;
            // Click area 0, 1 or anything else picks which row's selection is stored and which
            // base widget id and click-area name are reported.
            if (mVideoRequestFilter.getClickArea() == 0) {
                //排序
                mWidgetId = "07030101";
                mClick_area = "sort_ranking";
                mFilterFirstLine = position;
            } else if (mVideoRequestFilter.getClickArea() == 1) {
                //时长
                mWidgetId = "07030201";
                mClick_area = "sort_duration_range";
                mFilterSecondLine = position;
            } else {
                //时间
                mWidgetId = "07030301";
                mClick_area = "sort_releasetime";
                mFilterThirdLine = position;
            }
            StringBuilder builder = new StringBuilder(mWidgetId);
            // Replaces the last character of the base id with position + 1: "07030201" with
            // position 2 becomes "07030203", while position 9 gives "070302010", one character
            // longer.
            builder.replace(mWidgetId.length() - 1, mWidgetId.length(), "" + (position + 1));
            mWidgetId = builder.toString();
            mPosition = position;
            // In mix mode the suggestion is hidden and the empty view's progress is shown, because
            // showLoading draws nothing while mIsFilter is set.
            if (mActivity.isMix) {
                mActivity.getSearchResultFilter().hideFilterSugguest();
                isFilterNoResult = false;
                showLoadingAnimation();
            }
            requestSearchResultForFilter();
        }
        if (!(data instanceof VideoRequestFilter)) {
            mActivity.onPauseToOpenPlayer();
        }
        mActivity.mParams = params;
    }

    @Override
    public void loadResultView() {
        if (isLoadAllItemView()) {
            hideLoading();
            loadAllItemSearchResultView();
            return;
        }
        requestSearchResult();
    }

    @Override
    public void showResultView(SearchMixResult result) {
        hideLoading();
        if (result != null) {
            // A filtered page one in mix mode drops the adapter and held result so the reply below
            // rebuilds the list from scratch.
            if (mIsFilter && mPn == 1 && mActivity.isMix) {
                mAdapter = null;
                mSearchMixResult = null;
            }
            if (mSearchMixResult == null) {
                if (isSearchResultNoData(result)) {
                    // An empty filtered reply in mix mode shows the filter suggestion and hides
                    // the state views instead of the load-fail view.
                    if (mActivity.isMix && mIsFilter) {
                        isFilterNoResult = true;
                        mActivity.getSearchResultFilter().showFilterSugguest();
                        initNetStateView();
                        netStateView.hideAll();
                    } else {
                        showLoadFail();
                    }
                } else {
                    if (mActivity.isMix) {
                        initNetStateView();
                        netStateView.hideAll();
                    }
                    setSearchMixResult(result);
                    initDataList();
                }
            } else {
                // An empty later page outside filtering only stops the footer spinner and returns
                // before mPn++, so the same page number is requested on the next bottom event.
                if (isSearchResultNoData(result) && !mIsFilter) {
                    hideLoadMore();
                    return;
                } else if (mAdapter != null) {
                    // Appending follows the display mode: mixed data_list first, then generalized
                    // albums, then plain videos.
                    if (result.isUse_leso_mix_display()) {
                        addMixAlbum(result);
                        mAdapter.showMixArray(result.getData_list());
                        hideLoadMore();
                    } else if (mIsGeneralized) {
                        addAlbum(result);
                        mAdapter.bindGridAlbum(result.getAlbum_list());
                        hideLoadMore();
                    } else {
                        addVideos(result);
                        mVideoEid = result.getEvent_id();
                        // addVideos has already appended this page, so on page 1 the list is
                        // cleared and refilled with only this page, the adapter is reset and the
                        // filter click is reported.
                        if (mPn == 1) {
                            mVideos.clear();
                            mVideos.addAll(result.getVideo_list());
                            mSearchMixResult.setVideo_list(mVideos);
                            mAdapter.resetVideoData(result.getVideo_list());
                            SearchReportUtil.reportClickFilterOption(mActivity, mClick_area, mWidgetId, mPosition, mAdapter, mVideoEid);
                        } else {
                            mAdapter.bindVideoData(result.getVideo_list());
                        }
                        hideLoadMore();
                    }
                }
            }
            // Runs when no adapter exists yet, either on the first reply or after the mix-mode
            // reset above; in that mix-mode filtered case the click report needs the new adapter,
            // so it is sent here and mIsFilter is cleared.
            if (mAdapter == null) {
                initAdapter(result);
                if (mIsFilter && mActivity.isMix && mPn == 1) {
                    mVideoEid = result.getEvent_id();
                    SearchReportUtil.reportClickFilterOption(mActivity, mClick_area, mWidgetId, mPosition, mAdapter, mVideoEid);
                    mIsFilter = false;
                }
                mAdapter.notifyDataSetChanged();
            }
            // Counts this reply as a consumed page so the next request asks for the following one.
            mPn++;
        }
    }

    /**
     * Makes the empty view visible and creates the state view only once, registering this fragment
     * for reload requests; callers rely on netStateView being non-null afterwards.
     */
    private void initNetStateView() {
        View emptyView = mSuperRecyclerView.getEmptyView();
        emptyView.setVisibility(View.VISIBLE);
        if (netStateView == null) {
            netStateView = new NetStateViewImpl(emptyView);
            netStateView.setOnReloadRequestListener(this);
        }
    }

    @Override
    public void showLoadFail() {
        hideLoading();
        initNetStateView();
        netStateView.showLoadFail();
    }

    @Override
    public void showNetError() {
        hideLoading();
        initNetStateView();
        netStateView.showNetError();
    }

    @Override
    public void showLoading() {
        // During filter requests the list's own progress view is not used.
        if (!mIsFilter) {
            mSuperRecyclerView.showProgress();
        }
    }

    /**
     * Shows progress inside the empty view, used for filter requests in mix mode.
     */
    public void showLoadingAnimation() {
        initNetStateView();
        netStateView.showProgress(0);
    }

    @Override
    public void hideLoading() {
        // Switching the SuperRecyclerView back to its list view hides the progress view.
        mSuperRecyclerView.showRecycler();
    }

    public RecyclerView getRecyclerView() {
        return mSuperRecyclerView.getRecyclerView();
    }

    public SearchResultAdapter getSearchResultAdapter() {
        return mAdapter;
    }

    public void hideLoadMore(){
        // The footer spinner is hidden through a Runnable posted to the view's message queue
        // rather than directly in this call.
        mSuperRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mSuperRecyclerView.hideMoreProgress();
            }
        });
    }

    private void initAdapter(SearchMixResult result) {
        // Generalized results outside mix mode get a grid with a header showing the searched term;
        // every other case gets a vertical linear list. Any exception is logged and swallowed.
        try {
            if (mIsGeneralized && !mActivity.isMix) {
                // Landscape uses 5 columns with 5 dp side padding, portrait uses 3.
                int span = 5 ;
                if(UIs.isLandOritation(mActivity)){
                    mSuperRecyclerView.setPadding(UIs.dipToPx(mActivity.getContext(),5),0,UIs.dipToPx(mActivity.getContext(),5),0);
                }else{
                    span = 3;
                }
                final int columns = span;
                GridLayoutManager mGridLayoutManager = new GridLayoutManager(mActivity.getContext(), span);
                mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The grid position is shifted by the adapter's header count before the
                        // view type is read; with one header, position 0 is looked up as adapter
                        // item 1.
                        position += mAdapter.getHeaderCount();
                        int viewType = mAdapter.getItemViewType(position);
                        // view types 9 and 12 fill the whole row, all others take one cell
                        switch (viewType) {
                            case 9:
                                return columns;
                            case 12:
                                return columns;
                            default:
                                break;
                        }
                        return 1;
                    }
                });
                mSuperRecyclerView.setLayoutManager(mGridLayoutManager);
                int space = getActivity().getResources().getDimensionPixelSize(R.dimen.dimen2_5);
                SearchAlbumGridItemDecoration decoration = new SearchAlbumGridItemDecoration(space);
                mRecyclerView.addItemDecoration(decoration);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mSuperRecyclerView.getLayoutParams();
                lp.setMargins(UIs.dipToPx(mActivity.getContext(),7),0,UIs.dipToPx(mActivity.getContext(),7),0);
                mSuperRecyclerView.setLayoutParams(lp);
                mAdapter = new SearchResultAdapter(mGridLayoutManager, mActivity, result, mKeyword, this, mCategoryId, this);
                Log.d("devtag1","设置adapter SearchResultAdapter");
                View headView = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_search_result_section, null);
                TextView tvSectionName = (TextView) headView.findViewById(R.id.section_name);
                // The header shows the corrected key when ec is "2" and a corrected key is
                // present, otherwise the typed keyword.
                tvSectionName.setText("2".equals(result.getEc()) &&
                        !TextUtils.isEmpty(result.getCorrected_key()) ? result.getCorrected_key() : mKeyword);
                mAdapter.setHeaderView(headView);
            } else {
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity.getContext());
                mSuperRecyclerView.setLayoutManager(mLayoutManager);
                mAdapter = new SearchResultAdapter(mLayoutManager, mActivity, result, mKeyword, this, mCategoryId, this);
                Log.d("devtag1","设置adapter SearchResultAdapter");
            }
            mRecyclerView.setItemAnimator(null);
            mSuperRecyclerView.setAdapter(mAdapter);
            // The adapter gets the activity's filter widget and the category id used for its
            // reports.
            mAdapter.setSearchResultFilter(mActivity.getSearchResultFilter());
            mAdapter.setReportCategoryId(mCategoryId);
        } catch (Exception e) {
            LogUtil2.log(TAG, "INIT ADAPTER ERROR");
        }
    }

    /**
     * Resets the accumulator for the current mode and seeds it with the held result; only mAlbums
     * or only mVideos is used, depending on mIsGeneralized.
     */
    private void initDataList() {
        if (mIsGeneralized) {
            if (mAlbums == null) {
                mAlbums = new ArrayList<>();
            } else {
                mAlbums.clear();
            }
            addAlbum(mSearchMixResult);
        } else {
            if (mVideos == null) {
                mVideos = new ArrayList<>();
            } else {
                mVideos.clear();
            }
            addVideos(mSearchMixResult);
        }
    }

    /**
     * Appends a page's videos to mVideos and points mSearchMixResult's video list at mVideos; a
     * null result or empty list changes nothing.
     */
    private void addVideos(SearchMixResult searchMixResult) {
        if (searchMixResult != null && !ListUtil.isListEmpty(searchMixResult.getVideo_list())) {
            if (searchMixResult.getVideo_list() != null) {
                mVideos.addAll(searchMixResult.getVideo_list());
            }
            mSearchMixResult.setVideo_list(mVideos);
        }
    }

    /**
     * Album counterpart of addVideos, appending into mAlbums.
     */
    private void addAlbum(SearchMixResult searchMixResult) {
        if (searchMixResult != null && !ListUtil.isListEmpty(searchMixResult.getAlbum_list())) {
            if (searchMixResult.getAlbum_list() != null) {
                mAlbums.addAll(searchMixResult.getAlbum_list());
            }
            mSearchMixResult.setAlbum_list(mAlbums);
        }
    }

    /**
     * Mixed data has no separate accumulator: the page's entries are appended directly to the held
     * result's own data_list.
     */
    private void addMixAlbum(SearchMixResult searchMixResult) {
        if (searchMixResult != null && !ListUtil.isListEmpty(searchMixResult.getData_list())) {
            if (searchMixResult.getData_list() != null) {
                List<SearchMixData> allAlbum = mSearchMixResult.getData_list();
                allAlbum.addAll(searchMixResult.getData_list());
                mSearchMixResult.setData_list(allAlbum);
            }
        }
    }

    /**
     * Null counts as empty. In generalized non-mix mode, missing albums make the reply empty
     * unless mixed display is on; otherwise it is empty only when all seven lists are empty, so a
     * reply with only a star_list is not empty.
     */
    public boolean isSearchResultNoData(SearchMixResult results) {
        if (results == null) {
            return true;
        }
        if ((!mActivity.isMix && mIsGeneralized) && ListUtil.isListEmpty(results.getAlbum_list()) && !results.isUse_leso_mix_display()) {
            return true;
        }
        return ListUtil.isListEmpty(results.getAlbum_list())
                && ListUtil.isListEmpty(results.getVideo_list())
                && ListUtil.isListEmpty(results.getStar_list())
                && ListUtil.isListEmpty(results.getLive_list())
                && ListUtil.isListEmpty(results.getSubject_list())
                && ListUtil.isListEmpty(results.getData_list())
                && ListUtil.isListEmpty(results.getAggregate_list());
    }

    public boolean isLoadAllItemView() {
        return mSearchMixResult != null;
    }


    /**
     * The held result serves as page 1, so the next request asks for page 2.
     */
    public void loadAllItemSearchResultView() {
        if (mAdapter == null) {
            initAdapter(mSearchMixResult);
        }
        mAdapter.notifyDataSetChanged();
        mPn = 2;
    }

    public void setSearchMixResult(SearchMixResult searchMixResult) {
        // Boolean.valueOf yields true only for "true" in any letter case; null or any other text
        // gives false. The query info must be non-null here.
        mIsGeneralized = Boolean.valueOf(searchMixResult.getQuery_info().getIs_generalized());
        mSearchMixResult = searchMixResult;
    }

    private void requestSearchResult() {
        // Requests page mPn of size mPs with the current filter criteria and the event id from
        // getEid.
        presenter.requestSearchResultData(mKeyword, mDataType, mPn, mPs, mActivity.mEC, mCategoryId, getEid(),
                mVideoRequestFilter.or, mVideoRequestFilter.dr, mVideoRequestFilter.rr);
    }

    /**
     * Differs from requestSearchResult by sending an empty event id and re-arming load-more for
     * the new filter.
     */
    private void requestSearchResultForFilter() {
        isLoadMore = true;
        presenter.requestSearchResultData(mKeyword, mDataType, mPn, mPs, mActivity.mEC, mCategoryId, "", mVideoRequestFilter.or, mVideoRequestFilter.dr, mVideoRequestFilter.rr);
    }

    @Override
    public void onReloadRequest(int type) {
        requestSearchResult();
    }

    /**
     * Prefers mVideoEid; otherwise, while mEvent_id is empty, copies the held result's event id
     * into it, so the value can still be empty when neither is known.
     */
    public String getEid() {
        if (!StringUtil2.isEmpty(mVideoEid)) {
            return mVideoEid;
        }
        if (StringUtil2.isEmpty(mEvent_id)) {
            if (mSearchMixResult != null) {
                mEvent_id = mSearchMixResult.getEvent_id();
            }
        }
        return mEvent_id;
    }

    @Override
    public void onPause() {
        super.onPause();
        // isShowToUser only becomes true through the delayed task in setUserVisibleHint and is
        // never set back, so pauses before that first delay finishes send no exposure report.
        if(isShowToUser){
            //统计上报
            reportSearchExposure();
        }
    }

    public void reportSearchExposure() {
        try {
            // isShowStar is reported as false when no adapter exists; any exception from reporting
            // is printed and ignored.
            SearchReportUtil.reportSearchExposure(mActivity, mGids, mAggregateGids, mSearchMixResult, mKeyword, mCategoryId, mAdapter!=null?mAdapter.isShowStar:false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportSearchClickTab() {
        SearchReportUtil.reportSearchTab(mKeyword, mCategoryId, mCategoryName, mSearchMixResult);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mIsGeneralized){
            SearchReportUtil.reportSearchGridAlbumPV();
        }
    }

    public void toastNetError() {
        Toast.makeText(getContext(), getString(R.string.leso_net_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Only onScrolled and onBottom act; the other callbacks are empty.
     */
    private OnRcvScrollListener mOnRcvScrollListener = new OnRcvScrollListener() {

        @Override
        public void onScrollUp() {

        }

        @Override
        public void onScrolled(int dx, int dy, int oldScrollX, int oldScrollY) {
            // Any scroll with a non-zero previous offset collapses the mix-mode filter panel if it
            // is expanded, by flipping mExpand and redrawing it.
            if ((oldScrollX != 0 || oldScrollY != 0)
                    && mActivity.isMix && mActivity.getSearchResultFilter().mExpand) {
                mActivity.getSearchResultFilter().mExpand = !mActivity.getSearchResultFilter().mExpand;
                mActivity.getSearchResultFilter().showExpandView();
            }
        }

        @Override
        public void onScrollDown() {

        }

        @Override
        public void onBottom() {
            // Decides whether another page exists. With mPn 2, mPs 22, video_count 100 and 22
            // videos held, 100 > 22 so page 2 is requested; albums need both tests, so with
            // album_count 40 and 22 albums held, 44 < 40 fails and loading stops.
            if(isLoadMore){
                // Without a network connection only a toast is shown and isLoadMore stays set, so
                // the next bottom event tries again.
                if (!NetworkUtils.isNetworkAvailable()) {
                    toastNetError();
                    return;
                }
                int videoCount = 0, dataCount = 0, albumCount = 0;
                if(mSearchMixResult.getVideo_list() != null){
                    videoCount = mSearchMixResult.getVideo_list().size();
                }
                if(mSearchMixResult.getData_list() != null){
                    dataCount = mSearchMixResult.getData_list().size();
                }
                if(mSearchMixResult.getAlbum_list() != null){
                    albumCount = mSearchMixResult.getAlbum_list().size();
                }
                boolean needLoadVideo = videoCount > 0 && ( mSearchMixResult.getVideo_count() > videoCount || mPn * mPs < mSearchMixResult.getVideo_count() ) && !mIsGeneralized;
                boolean needLoadData = dataCount > 0 && (mSearchMixResult.getData_count() > dataCount || mPn * mPs < mSearchMixResult.getData_count()) && !mIsGeneralized;
                boolean needLoadAlbum = mIsGeneralized && albumCount > 0 && mSearchMixResult.getAlbum_count() > albumCount && mPn * mPs < mSearchMixResult.getAlbum_count();
                if (needLoadVideo || needLoadData || needLoadAlbum) {
                    mSuperRecyclerView.showMoreProgress();
                    requestSearchResult();
                }else {
                    // Paging stops here until a filter request sets isLoadMore again, and the
                    // adapter shows its no-more-results state.
                    isLoadMore = false;
                    mAdapter.showNoResult();
                    hideLoadMore();
                }
            }

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };


    /**
     * Marks that this tab has been visible for the delay set in setUserVisibleHint; onPause
     * reports exposure only after that.
     */
    private boolean isShowToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isShowToUser = true;
                    reportSearchTab();
                }
            },2000);
        }
    }

    public void reportSearchTab(){
        if (mActivity != null) {
            SearchReportUtil.reportSearchTabPV(mKeyword, mCategoryId, !isSearchResultNoData(mSearchMixResult));
            SearchReportUtil.reportServceSearchPV(mActivity, mSearchMixResult,mKeyword);
            // The QV report is skipped when the arguments carry show_all_tab_count equal to 1; a
            // missing value counts as 0.
            if(getArguments().getInt("show_all_tab_count", 0) != 1){
                reportSearchTabQV(mSearchMixResult);
            }
        }
    }

    /**
     * The event id comes from the activity's result, not this tab's, and is empty when the
     * activity holds none.
     */
    public void reportSearchTabQV(SearchMixResult result){
        String eventId = "";
        if(mActivity.mSearchMixResult != null){
            eventId = mActivity.mSearchMixResult.getEvent_id();
        }
        SearchReportUtil.reportSearchTabQV(mActivity, mKeyword, mCategoryId, mChannelPosition,
                eventId, result, "0");
    }

    /**
     * Recreates the set if it was set to null; duplicate ids are ignored.
     */
    public void addReportGid(String gid) {
        if(mGids == null){
            mGids = new HashSet<>();
        }
        mGids.add(gid);
    }

    public void addReportAggregateGid(String gid) {
        if(mAggregateGids == null){
            mAggregateGids = new HashSet<>();
        }
        mAggregateGids.add(gid);
    }
}
