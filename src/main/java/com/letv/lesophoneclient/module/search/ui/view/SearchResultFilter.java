/*
 * Builds and drives the video filter panel in the search result header. It has three horizontal
 * option rows (the multiple, duration and release-time lists), each backed by a
 * VideoFilterAdapter, plus a button that expands or collapses them and a no-result hint. The
 * constructor binds views through the inner ViewHolder and fills the option lists. It then either
 * hides the panel or creates the row adapters and renders the initial collapsed state. Each
 * adapter receives this object and the click callback, and the selected index of each row is kept
 * in mFilterFirstLine, mFilterSecondLine and mFilterThirdLine; in mix mode the setters also push
 * that index into the row's adapter and refresh it.
 */
package com.letv.lesophoneclient.module.search.ui.view;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.module.search.adapter.SearchResultAdapter;
import com.letv.lesophoneclient.module.search.adapter.VideoFilterAdapter;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;

import java.util.ArrayList;

public class SearchResultFilter {

    private WrapActivity mActivity;
    private RecyclerView mMultipleRecycler;
    private RecyclerView mDurationRecycler;
    private RecyclerView mReleaseTimeRecycler;
    private TextView mVideoFilter;
    private LinearLayout mFilterSpread;

    private ArrayList<String> mMultipleString;
    private ArrayList<String> mDurationString;
    private ArrayList<String> mReleaseTimeString;

    private ViewHolder mViewHolder;

    /**
     * Selected index in each filter row. The default 0 is the first entry of the matching list,
     * which initString fills with the unlimited string.
     */
    private int mFilterFirstLine = 0;
    private int mFilterSecondLine = 0;
    private int mFilterThirdLine = 0;

    /**
     * Row type codes handed to VideoFilterAdapter so each adapter knows which row it serves.
     */
    private static final int MULTIPLE = 0;
    private static final int DURATION = 1;
    private static final int RELEASETIME = 2;

    /**
     * Category for which the filter is shown even outside mix mode; the constructor compares it
     * case-insensitively.
     */
    private static final String ALL_CHANNEL = "0";

    private static final boolean EXPAND_FILTER = true;
    /**
     * Whether the option rows are visible. It starts false, so the first showExpandView call
     * renders them collapsed, and each filter button click flips it.
     */
    public boolean mExpand = false;

    private OnItemClickListener mCallback;
    private SearchResultAdapter mSearchResultAdapter;
    private String mCategory;

    /**
     * Besides binding the header views, the constructor copies the three row RecyclerViews into
     * the outer fields that initFilter and the setters read, so a ViewHolder must exist before
     * either is used.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView multipleRecycler;
        RecyclerView durationRecycler;
        RecyclerView releaseTimeRecycler;
        TextView noDataView;
        RelativeLayout filterSugguest;
        LinearLayout filterSpread;
        TextView videoFilter;

        public ViewHolder(View itemView) {
            super(itemView);

            videoFilter = (TextView) itemView.findViewById(R.id.video_filter);
            filterSpread = (LinearLayout)itemView.findViewById(R.id.filter_spread);
            multipleRecycler = (RecyclerView) itemView.findViewById(R.id.multiple_recycler);
            durationRecycler = (RecyclerView) itemView.findViewById(R.id.duration_recycler);
            releaseTimeRecycler = (RecyclerView) itemView.findViewById(R.id.release_time_recycler);
            filterSugguest = (RelativeLayout) itemView.findViewById(R.id.filter_sugguest);
            noDataView = (TextView) itemView.findViewById(R.id.tv_suggest_no_data);
            mMultipleRecycler = multipleRecycler;
            mDurationRecycler = durationRecycler;
            mReleaseTimeRecycler = releaseTimeRecycler;
        }
    }
    /**
     * Order matters here. initString must fill the lists before initFilter hands them to the
     * adapters, and mFilterSpread and mVideoFilter must be assigned before showFilterView calls
     * showExpandView, which dereferences them.
     */
    public SearchResultFilter(WrapActivity activity, String category,
                              SearchResultAdapter searchResultAdapter, View view, OnItemClickListener callback) {
        mActivity = activity;
        mCategory = category;
        mSearchResultAdapter = searchResultAdapter;
        mViewHolder = new ViewHolder(view);
        mCallback = callback;
        initString();
        mFilterSpread = mViewHolder.filterSpread;
        mVideoFilter = mViewHolder.videoFilter;
        // The panel is hidden unless the category is "0" or the activity is in mix mode, and in
        // the hidden case no row adapters are created. Once the category check fails, the cast
        // requires mActivity to be a SearchResultActivity.
        if(!ALL_CHANNEL.equalsIgnoreCase(mCategory) && !((SearchResultActivity)mActivity).isMix) {
            mViewHolder.videoFilter.setVisibility(View.GONE);
            mViewHolder.filterSpread.setVisibility(View.GONE);
        } else {
            if (null != mViewHolder.videoFilter) {
                mViewHolder.videoFilter.setVisibility(View.VISIBLE);
                initFilter();
                showFilterView(mViewHolder);
            }
        }

    }

    /**
     * Lays the row out horizontally and gives it its own adapter over filterData, passing this
     * filter and the click callback along with the row type.
     */
    private void initRecyclerView(RecyclerView recyclerView, ArrayList<String> filterData, int type) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        VideoFilterAdapter videoFilterAdapter = new VideoFilterAdapter(filterData,
                mActivity.getContext(), type, this, mCallback);
        recyclerView.setAdapter(videoFilterAdapter);
    }
    /**
     * The index order of each list is what the selected positions refer to. The multiple list has
     * 3 entries and the duration and release-time lists 5 each, with index 0 of every list the
     * unlimited string.
     */
    private void initString() {
        mMultipleString = new ArrayList<>();
        mDurationString = new ArrayList<>();
        mReleaseTimeString = new ArrayList<>();
        mMultipleString.add(mActivity.getResources().getString(R.string.leso_unlimited));
        mMultipleString.add(mActivity.getResources().getString(R.string.leso_hottest));
        mMultipleString.add(mActivity.getResources().getString(R.string.leso_newest));

        mDurationString.add(mActivity.getResources().getString(R.string.leso_unlimited));
        mDurationString.add(mActivity.getResources().getString(R.string.leso_zero_to_ten_minutes));
        mDurationString.add(mActivity.getResources().getString(R.string.leso_ten_to_thirty_minutes));
        mDurationString.add(mActivity.getResources().getString(R.string.leso_thirty_to_sixty_minutes));
        mDurationString.add(mActivity.getResources().getString(R.string.leso_above_sixty_minutes));

        mReleaseTimeString.add(mActivity.getResources().getString(R.string.leso_unlimited));
        mReleaseTimeString.add(mActivity.getResources().getString(R.string.leso_one_day));
        mReleaseTimeString.add(mActivity.getResources().getString(R.string.leso_one_week));
        mReleaseTimeString.add(mActivity.getResources().getString(R.string.leso_one_month));
        mReleaseTimeString.add(mActivity.getResources().getString(R.string.leso_one_year));
    }
    private void showFilterView(final ViewHolder viewHolder) {
        showExpandView();
        // Each click reports the button press when an activity is present, then toggles mExpand
        // and re-renders, so two clicks return the panel to collapsed.
        viewHolder.videoFilter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(null!=mActivity)
                     SearchReportUtil.reportClickFilterButton(mActivity, mSearchResultAdapter);
                mExpand=!mExpand;
                showExpandView();
            }
        });
    }

    public void hideFilterSugguest(){
        if(mViewHolder.filterSugguest!=null){
            mViewHolder.filterSugguest.setVisibility(View.GONE);
        }
    }

    /**
     * Depends on the row fields set by ViewHolder and the lists from initString; calling it again
     * installs fresh adapters on all three rows.
     */
    public void initFilter() {
        initRecyclerView(mMultipleRecycler, mMultipleString, MULTIPLE);
        initRecyclerView(mDurationRecycler, mDurationString, DURATION);
        initRecyclerView(mReleaseTimeRecycler, mReleaseTimeString, RELEASETIME);
    }

    /**
     * Records the first-row selection, but only in mix mode is it pushed to the row adapter.
     * notifyDataSetChanged runs only when the adapter's mNowPosition differs: with the current
     * value 0, setting 2 updates and refreshes, while setting 2 again does nothing.
     */
    public void setmFilterFirstLine(int filterFirstLine) {
        this.mFilterFirstLine = filterFirstLine;
        if(((SearchResultActivity)mActivity).isMix) {
            if(mMultipleRecycler != null && mMultipleRecycler.getAdapter() != null && ((VideoFilterAdapter)mMultipleRecycler.getAdapter()).mNowPosition != mFilterFirstLine) {
                ((VideoFilterAdapter)mMultipleRecycler.getAdapter()).mNowPosition = mFilterFirstLine;
                mMultipleRecycler.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Same sync rule as setmFilterFirstLine, applied to the duration row.
     */
    public void setmFilterSecondLine(int filterSecondLine) {
        this.mFilterSecondLine = filterSecondLine;
        if(((SearchResultActivity)mActivity).isMix) {
            if(mDurationRecycler != null && mDurationRecycler.getAdapter() != null && ((VideoFilterAdapter)mDurationRecycler.getAdapter()).mNowPosition != mFilterSecondLine) {
                ((VideoFilterAdapter)mDurationRecycler.getAdapter()).mNowPosition = mFilterSecondLine;
                mDurationRecycler.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Same sync rule, applied to the release-time row.
     */
    public void setmFilterThirdLine(int filterThirdLine) {
        this.mFilterThirdLine = filterThirdLine;
        if(((SearchResultActivity)mActivity).isMix) {
            if (mReleaseTimeRecycler != null && mReleaseTimeRecycler.getAdapter() != null && ((VideoFilterAdapter) mReleaseTimeRecycler.getAdapter()).mNowPosition != mFilterThirdLine) {
                ((VideoFilterAdapter) mReleaseTimeRecycler.getAdapter()).mNowPosition = mFilterThirdLine;
                mReleaseTimeRecycler.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows or hides the option rows according to mExpand, then sets the button's right-hand
     * compound drawable at its intrinsic bounds.
     */
    public void showExpandView(){

        Drawable drawableRight=null;
        if(mExpand) {
            mFilterSpread.setVisibility(View.VISIBLE);
            drawableRight = ContextCompat.getDrawable(mActivity.getContext(),R.drawable.leso_collect_default);
        }else {
            mFilterSpread.setVisibility(View.GONE);
            drawableRight= ContextCompat.getDrawable(mActivity.getContext(),R.drawable.leso_collect_default);
        }
        mVideoFilter.setCompoundDrawablesWithIntrinsicBounds(null, null,drawableRight, null);
    }

    /**
     * Acts only when the hint is not already visible, so the text is built once per showing and
     * hideFilterSugguest must run before a new word appears. The current search word from
     * mSearchResultAdapter is wrapped in a coloured font tag and rendered through Html.fromHtml.
     */
    public void showFilterSugguest(){
        if(mViewHolder.filterSugguest!=null&&mViewHolder.filterSugguest.getVisibility()!=View.VISIBLE) {
            mViewHolder.filterSugguest.setVisibility(View.VISIBLE);
            mViewHolder.noDataView.setText(Html.fromHtml("亲，没有找到<font color=\"#E42112\">"+mSearchResultAdapter.mSearchWord+"</font>相关的视频内容"));
        }
    }

    public int getmFilterFirstLine() {
        return mFilterFirstLine;
    }

    public int getmFilterSecondLine() {
        return mFilterSecondLine;
    }

    public int getmFilterThirdLine() {
        return mFilterThirdLine;
    }

    /**
     * Replaces the adapter used both for click reporting and for the search word in the no-result
     * hint.
     */
    public void setSearchResultAdapter(SearchResultAdapter adapter) {
        this.mSearchResultAdapter = adapter;
    }
}
