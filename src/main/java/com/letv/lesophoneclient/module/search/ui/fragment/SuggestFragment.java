/*
 * Shows search suggestions for a typed word in a list and routes taps on them to the player, a
 * search result page, a star page or album detail. searchSuggestData records the word and asks
 * SuggestPresenter to load it. setSuggestData takes a word and its result, shows or hides the
 * list, and hands non-empty data to showSuggestData, which builds a fresh SuggestAdapter with this
 * fragment as its click listener. Each tap branch in onItemClick first sends a report through
 * SearchReportUtil with the current word and the last shown total data. mActivity is set in
 * initData and is read by view setup, reports and routing, so it must be set before those run.
 */
package com.letv.lesophoneclient.module.search.ui.fragment;

import app.log.SharedPrefsUtil;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.base.ui.fragment.BaseFragment;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.common.route.LeSoRouteParamsAdapters;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.search.adapter.SuggestAdapter;
import com.letv.lesophoneclient.module.search.adapter.SuggestTvAdapter;
import com.letv.lesophoneclient.module.search.model.SearchStar;
import com.letv.lesophoneclient.module.search.model.SearchSuggestData;
import com.letv.lesophoneclient.module.search.model.SearchSuggestTotalData;
import com.letv.lesophoneclient.module.search.presenter.SuggestPresenter;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.utils.KeyBoardUtils;
import com.letv.letvframework.servingBase.VideoMetaData;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;

public class SuggestFragment extends BaseFragment<SuggestPresenter> implements OnItemClickListener {
    private static final String TAG = SuggestFragment.class.getSimpleName();

    /**
     * Host activity taken in initData; onBindView, the scroll listener, reports and routes all
     * read it.
     */
    public WrapActivity mActivity;
    SuperRecyclerView mLesoSuggestListView;// 建议列表
    private SuggestAdapter mSuggestAdapter;
    /**
     * Word the current suggestions belong to; set both when a load is started and when its result
     * arrives, and passed to every report and to the adapter.
     */
    private String mSearchWord;

    private ArrayList<SearchSuggestData> mSuggestDatas;
    /**
     * Last non-empty result shown; onItemClick and onResume pass it to reports, and its event id
     * is copied to the result page on text taps.
     */
    public SearchSuggestTotalData mSearchSuggestTotalData;

    /**
     * Stays true until the first non-empty result is reported, so onResume skips the page-view
     * report before any suggestions were shown.
     */
    private boolean mIsFirstLoad = true;
    private OnPerformSearchListener mOnPerformSearchListener;

    /**
     * Clears the rows without calling notifyDataSetChanged; does nothing before the first adapter
     * is built.
     */
    public void clearAdapter() {
        if (mSuggestAdapter != null) {
            mSuggestAdapter.clearData();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        this.mActivity = getWrapActivity();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter = new SuggestPresenter(this);
    }

    public static final SuggestFragment newInstance() {
        SuggestFragment fragment = new SuggestFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.leso_fragment_suggest;
    }

    @Override
    protected void onBindView() {
        // The list starts hidden; only setSuggestData makes it visible once there is data.
        mLesoSuggestListView = (SuperRecyclerView) view.findViewById(R.id.leso_suggest_listview);
        mLesoSuggestListView.showRecycler();
        mLesoSuggestListView.setLayoutManager(new LinearLayoutManager(mActivity
                .getContext()));
        mLesoSuggestListView.setRefreshingColorResources(
                android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        mLesoSuggestListView.setVisibility(View.GONE);
        mLesoSuggestListView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any movement on either axis, such as dx 0 and dy 12, hides the soft keyboard
                // while the user scrolls the list.
                if (!(dx == 0)||!(dy == 0)) {
                    KeyBoardUtils.hideSoftkeyboard(mActivity.getActivity());
                }
            }
        });
    }

    /**
     * Picks the action from the id of the tapped view; the third argument is the row's
     * SearchSuggestData for most views but the episode adapter for episode taps.
     */
    @Override
    public void onItemClick(View parent, int position, Object parentAdapter) {
        KeyBoardUtils.hideSoftkeyboard(getActivity());
        // Left null when the third argument is not a SearchSuggestData, as for episode taps, which
        // read their data from the adapter instead.
        SearchSuggestData mSearchSuggestData = null;
        if (parentAdapter != null && parentAdapter instanceof SearchSuggestData) {
            mSearchSuggestData = (SearchSuggestData) parentAdapter;
        }

        if (parent.getId() == R.id.leso_play_layout) {
            SearchReportUtil.reportSuggestPlay(mActivity, mSearchWord, position, mSearchSuggestData, mSearchSuggestTotalData);
            LeSoRouteParams lesoRouteParams = LeSoRouteParamsAdapters.wrapSuggestData(mSearchSuggestData);
            Route.openPlayer(getActivity(), lesoRouteParams);
        } else if (parent.getId() == R.id.leso_text_layout) {
            SearchReportUtil.reportSuggestText(mActivity, mSearchWord, position, mSearchSuggestData, mSearchSuggestTotalData);
            // Inside the result page the search runs again in place and the parent event and
            // global ids are stored on that activity; elsewhere a new result page is opened and
            // the listener is told.
            if (getWrapActivity() instanceof SearchResultActivity) {
                SearchResultActivity mSearchResultActivity = (SearchResultActivity) getWrapActivity();
                if (!TextUtils.isEmpty(mSearchSuggestData.getName())) {
                    if (mSearchSuggestTotalData != null) {
                        mSearchResultActivity.mParent_eid = mSearchSuggestTotalData.getEvent_id();
                    }
                    mSearchResultActivity.mParent_gid = mSearchSuggestData.getGlobal_id();
                    // Same constant as the one passed to openSearchResult below, so both paths
                    // record the search the same way.
                    mSearchResultActivity.mSearchFrom = "09010000";
                    mSearchResultActivity.searchResultData(mSearchSuggestData.getName());
                }
            } else {
                Route.openSearchResult(getActivity(), mSearchSuggestData.getName(), false, "09010000");
                if (mOnPerformSearchListener != null) {
                    mOnPerformSearchListener.onClick();
                }
            }
        } else if (parent.getId() == R.id.leso_episode) {
            // Here the third argument must be a SuggestTvAdapter; the cast throws if another
            // object is passed.
            SuggestTvAdapter adapter = (SuggestTvAdapter) parentAdapter;
            VideoMetaData videoMetaData = (VideoMetaData) adapter.getItem(position);
            SearchSuggestData suggestData = adapter.getmSearchSuggestData();

            // The tapped cell may carry the "more" label instead of an episode; then the video id
            // is copied from the suggestion and position becomes -1 before the route params are
            // built, instead of the tapped index.
            if (mActivity.getContext().getString(R.string.leso_suggest_more).equals(videoMetaData.getEpisode())) {
                SearchReportUtil.reportSuggestMoreEpisode(mActivity, mSearchWord, position, suggestData, mSearchSuggestTotalData);
                videoMetaData.setVideo_id(suggestData.getVideo_id());
                position = -1;
            } else {
                if (suggestData != null) {
                    SearchReportUtil.reportSuggestEpisode(mActivity, mSearchWord, position, suggestData, mSearchSuggestTotalData);
                }
            }

            LeSoRouteParams lesoRouteParams = LeSoRouteParamsAdapters.wrapSuggestData(suggestData, position);
            Route.openPlayer(mActivity.getActivity(), lesoRouteParams);
        } else if (parent.getId() == R.id.rl_album_play) {
            SearchReportUtil.reportSuggestRichPlay(mActivity, mSearchWord, position, mSearchSuggestData, mSearchSuggestTotalData);
            // Rich album play goes through the presenter rather than opening the player directly.
            presenter.videoJumpToPlay(mSearchSuggestData);
        } else if (parent.getId() == R.id.leso_variety_listview) {
            SearchReportUtil.reportSuggestVariety(mActivity, mSearchWord, position, mSearchSuggestData, mSearchSuggestTotalData);
            LeSoRouteParams lesoRouteParams = LeSoRouteParamsAdapters.wrapSuggestData(mSearchSuggestData, position);
            Route.openPlayer(mActivity.getActivity(), lesoRouteParams);
        } else if (parent.getId() == R.id.leso_suggestinfo_body) {
            SearchReportUtil.reportSuggestRichTitlePoster("09010600", "title", mActivity, mSearchWord, position, mSearchSuggestData, mSearchSuggestTotalData);
            String dataType = mSearchSuggestData.getData_type();
            // A data type that parses to 3 opens the star page built from le_id and name; an empty
            // value or any other number goes to album detail through the presenter.
            if (!TextUtils.isEmpty(dataType) && 3 == Integer.parseInt(dataType)) {
//                跳转到明星
                SearchStar starItem = new SearchStar();
                starItem.setLe_id(mSearchSuggestData.getLe_id());
                starItem.setName(mSearchSuggestData.getName());
                Route.openStarDetailActivity(mActivity.getActivity(), starItem);
                // Passing 0 for both animations turns off the activity transition.
                mActivity.overridePendingTransition(0, 0);
            } else {
                presenter.albumJumpToDetail(mSearchSuggestData);
            }
        } else if (parent.getId() == R.id.lesoposter || parent.getId() == R.id.star_detail_entrance) {
            SearchReportUtil.reportSuggestRichTitlePoster("09010700", "cover", mActivity, mSearchWord, position, mSearchSuggestData, mSearchSuggestTotalData);
            String dataType = mSearchSuggestData.getData_type();
            if (!TextUtils.isEmpty(dataType) && 3 == Integer.parseInt(dataType)) {
//                跳转到明星
                SearchStar starItem = new SearchStar();
                starItem.setLe_id(mSearchSuggestData.getLe_id());
                starItem.setName(mSearchSuggestData.getName());
                Route.openStarDetailActivity(mActivity.getActivity(), starItem);
                mActivity.overridePendingTransition(0, 0);
            } else {
                presenter.albumJumpToDetail(mSearchSuggestData);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the page-view report when the fragment comes back, but only once a non-empty
        // result has been reported.
        if (!mIsFirstLoad) {
            SearchReportUtil.reportSuggestPV(mActivity, mSearchWord, mSearchSuggestTotalData);
        }
    }

    /**
     * Records the word before the request so that reports and getSearchWord already refer to it.
     */
    public void searchSuggestData(String word) {
        this.mSearchWord = word;
        presenter.searchSuggestData(word);
    }

    public void setRecyclerViewGone() {//gone
        if (mLesoSuggestListView != null)
            mLesoSuggestListView.setVisibility(View.GONE);
    }

    /**
     * Requires onBindView to have run; unlike setRecyclerViewGone it does not check for null.
     */
    public int getRecyclerViewVisibility() {
        return mLesoSuggestListView.getVisibility();
    }

    public String getSearchWord() {
        return this.mSearchWord;
    }

    /**
     * Only clears once showSuggestData has built an adapter and stored a list.
     */
    private void setSuggestNullState() {
        if (mSuggestAdapter != null && mSuggestDatas != null) {
            mSuggestAdapter.clearData();
            mSuggestAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty word hides the list even when data exists; for example 4 rows with word "" leave
     * the list gone, yet the report block below still runs.
     */
    public void setSuggestData(String searchWord, SearchSuggestTotalData searchSuggestData) {
        mSearchWord = searchWord;
        if (searchSuggestData == null || searchSuggestData.getData_list() == null || searchSuggestData.getData_list().size() <= 0
                || TextUtils.isEmpty(searchWord)) {
            setSuggestNullState();
            mLesoSuggestListView.setVisibility(View.GONE);
        } else {
            mLesoSuggestListView.setVisibility(View.VISIBLE);
            showSuggestData(searchSuggestData);
        }

        // Reporting depends only on the list, not on the word; the first report also clears
        // mIsFirstLoad so later onResume calls report again.
        if (searchSuggestData != null && searchSuggestData.getData_list() != null && searchSuggestData.getData_list()
                .size() > 0) {
            SearchReportUtil.reportSuggestPV(mActivity, mSearchWord, searchSuggestData);
            mIsFirstLoad = false;
            SearchReportUtil.reportSuggestExposure(mActivity, mSearchWord, searchSuggestData);
        }
    }

    /**
     * Caller must pass data with a non-null list; setSuggestData checks this before calling.
     */
    public void showSuggestData(SearchSuggestTotalData totalData) {
        this.mSearchSuggestTotalData = totalData;
        mSuggestDatas = mSearchSuggestTotalData.getData_list();
        if (mSuggestDatas.size() <= 0 ) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity.getContext());
        // A new adapter is built for each result, replacing the old one and its rows, with this
        // fragment as the click listener.
        mSuggestAdapter = new SuggestAdapter(this, linearLayoutManager, mSearchWord, this);
        mSuggestAdapter.setSuggestList(mSuggestDatas, mSearchSuggestTotalData);
        mLesoSuggestListView.setAdapter(mSuggestAdapter);
        // The word is saved under "query" in shared preferences each time rows are shown.
        SharedPrefsUtil.putString(getActivity(), "query", mSearchWord);
    }

    public void setOnPerformSearchListener(OnPerformSearchListener performSearchListener) {
        this.mOnPerformSearchListener = performSearchListener;
    }

    /**
     * Callback fired only when a text tap opens a new result page, not when it reruns the search
     * inside SearchResultActivity.
     */
    public interface OnPerformSearchListener {
        void onClick();
    }

    public SuperRecyclerView getRecyclerView() {
        return mLesoSuggestListView;
    }
}
