/*
 * Renders live-content rows, each with a category name, a horizontally paged ViewPager of entries
 * and a dot indicator. The constructor copies the beans and then fills two per-row maps: the page
 * each row's pager opens on, and whether a type "2" program list is expanded. On each bind, the
 * bean type picks the pager adapter, the pager returns to its remembered page, and a page listener
 * writes later swipes back into the page map and reports them. Rows are keyed by their position
 * inside this binder, not by their position in the whole adapter.
 */
package com.letv.lesophoneclient.module.search.binder;

import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.module.search.adapter.SearchResultAdapter;
import com.letv.lesophoneclient.module.search.adapter.SearchResultLivePagerAdapter;
import com.letv.lesophoneclient.module.search.model.LiveBean;
import com.letv.lesophoneclient.module.search.model.LiveInnerBean;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.malinskiy.superadapter.DataBindAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Live类型binder
 */
public class SearchLiveBinder extends BaseDataBinder<SearchLiveBinder.ViewHolder> {
    /**
     * Passed as the isExpand argument of expandProgramList; the matching boolean is also stored in
     * mExpandMap.
     */
    private static final boolean COLLECT = false; //切换收起
    private static final boolean EXPAND = true; //切换展开
    private static final float INDICATOR_POINT_RADIUS = 2.5f;
    /**
     * Handed to the indicator's setmSpacingDividedByRadius in setIndicatorParams.
     */
    private static final float SPACING_DIVIDED_BY_RADIUS = 4.0f;
    private static final String ALL_CHANNEL = "0";
    /**
     * Entries shown per pager page. It is the divisor for page numbers (entry index 7 gives page 7
     * / 3 = 2) and the threshold above which the indicator is shown.
     */
    private final int mNumberOfPage = 3;
    /**
     * Kept as the concrete SearchResultAdapter so report calls and the pager adapters can reach
     * it.
     */
    private SearchResultAdapter mSearchResultAdapter; //用于上报
    private ArrayList<LiveBean> mDataList;
    /**
     * Key is the row position inside this binder, value is the pager page that row last showed or
     * should open on; a missing key reads as page 0.
     */
    private SparseIntArray mPositionMap = new SparseIntArray(); //管理当前视图页码的map
    private SparseBooleanArray mExpandMap = new SparseBooleanArray(); // 展开或收起map  true 展开 :false 收起
    /**
     * Position of this binder's block in the outer adapter; when it is above 0 the first row shows
     * its top line.
     */
    private int mAdapterPosition = 0; //在适配器中的位置
    private SearchMixResult mSearchMixResult;
    private String mCategory;
    private SearchResultActivity mActivity;

    public SearchLiveBinder(DataBindAdapter searchResultAdapter, SearchResultActivity activity, List<LiveBean> data, String category, SearchMixResult result, int adapterPosition) {
        super(searchResultAdapter);
        mSearchResultAdapter = (SearchResultAdapter) searchResultAdapter;
        mDataList = new ArrayList<>();
        mActivity = activity;
        // The beans must be copied before the two maps are built, because both init methods
        // iterate mDataList.
        bindData(data);
        //初始化
        mPositionMap.clear();
        mExpandMap.clear();
        initialCurrentPage(mDataList);
        initExpandMap(mDataList); //初始化展开map全部为false
        mCategory = category;
        mSearchMixResult = result;
        mAdapterPosition = adapterPosition;
    }

    /**
     * 根据类型创建对应的Adapter
     */
    private SearchResultLivePagerAdapter createPagerAdapter(final LiveBean cur_select_live, final ViewHolder holder, final int position) {
        //根据类型创建相应类型ViewPager套件数据
        SearchResultLivePagerAdapter tempLiveViewPagerAdapter = null;
        // Only type "2" program lists can be expanded or collapsed. Their adapter comes from
        // expandProgramList with the stored state, and both click listeners are set again on every
        // bind so they capture this row's bean and position.
        if (cur_select_live.getType().equalsIgnoreCase("2")) {
            boolean expand = mExpandMap.get(position);
            tempLiveViewPagerAdapter = expandProgramList(holder, cur_select_live, expand, position);
            holder.mTvLiveViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click rebuilds and installs the adapter straight away, so the returned
                    // adapter is not needed. The stored flag is what a later rebind of the row
                    // reads.
                    expandProgramList(holder, cur_select_live, EXPAND, position);
                    mExpandMap.put(position, true);
                    SearchReportUtil.reportLiveViewMore();
                }
            });

            holder.mTvLiveCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expandProgramList(holder, cur_select_live, COLLECT, position);
                    mExpandMap.put(position, false);
                }
            });

        } else if (cur_select_live.getType().equalsIgnoreCase("3")) {
            //赛事类型
            tempLiveViewPagerAdapter = new SearchResultLivePagerAdapter(mActivity, cur_select_live, "3", true, position, mSearchResultAdapter);
            // Types "3" and "7" page through their games list, so the indicator is shown only when
            // there are more than three games.
            showIndicator(cur_select_live.getGames().size(), holder); //展示indicator
        } else if (cur_select_live.getType().equalsIgnoreCase("7")) {
            // Type "7" uses the games list like type "3", but is passed its own type string to the
            // pager adapter.
            tempLiveViewPagerAdapter = new SearchResultLivePagerAdapter(mActivity, cur_select_live, "7", true, position, mSearchResultAdapter);
            showIndicator(cur_select_live.getGames().size(), holder); //展示indicator
        } else {
            //卫视类型
            tempLiveViewPagerAdapter = new SearchResultLivePagerAdapter(mActivity, cur_select_live, "6", true, position, mSearchResultAdapter);
            //展示indicator
            showIndicator(cur_select_live.getPlay_list().size(), holder);
        }
        // Each pager adapter gets the binder's inherited callback, so item actions inside the
        // pager reach the same handler.
        tempLiveViewPagerAdapter.setCallBack(mCallback);
        return tempLiveViewPagerAdapter;
    }

    /**
     * 展开或收起节目单列表
     */
    private SearchResultLivePagerAdapter expandProgramList(final ViewHolder holder, LiveBean data, boolean isExpand, int position) {
        // Besides returning the adapter, this method installs it on the pager itself, because it
        // is also called from the click listeners, where no setViewPager follows.
        SearchResultLivePagerAdapter tempLiveViewPagerAdapter;
        // Made visible first; the collapsed branch may hide it again for single-entry lists.
        holder.mLlDividerLine.setVisibility(View.VISIBLE);
        //展开
        if (isExpand) {
            //隐藏掉展开按钮，展示收起按钮
            holder.mTvLiveViewMore.setVisibility(View.GONE);
            holder.mTvLiveCollect.setVisibility(View.VISIBLE);
            // Expanded mode is built with the flag true and pages through all program infos, so
            // the indicator depends on the full list size.
            tempLiveViewPagerAdapter = new SearchResultLivePagerAdapter(mActivity, data, "2", true, position, mSearchResultAdapter);
            showIndicator(data.getProgram_infos().size(), holder); //展示indicator
            // Reopens the page this row showed before, or the page holding the live entry as set
            // when the list was last collapsed.
            int last_position = mPositionMap.get(position);
            holder.mLiveViewpager.setAdapter(tempLiveViewPagerAdapter);
            holder.mLiveViewpager.setCurrentItem(last_position);
        } else {//收起
            // The collapsed view shows only the first page. Its live-entry page is still stored so
            // that a later expand opens on it: a live entry at index 4 gives page 4 / 3 = 1.
            int selectedInt = this.searchCurrentLive(data.getProgram_infos());
            //展示展开按钮，隐藏掉收起按钮
            holder.mTvLiveViewMore.setVisibility(View.VISIBLE);
            holder.mTvLiveCollect.setVisibility(View.GONE);
            tempLiveViewPagerAdapter = new SearchResultLivePagerAdapter(mActivity, data, "2", false, position, mSearchResultAdapter);
            //只显示一个页面，隐藏掉Indicator
            this.showIndicator(1, holder);
            holder.mLiveViewpager.setAdapter(tempLiveViewPagerAdapter);
            holder.mLiveViewpager.setCurrentItem(0);
            int current_page = selectedInt / 3;
            mPositionMap.put(position, current_page);
            // With one program there is nothing to expand, so the view-more button and the divider
            // are both hidden.
            if (data.getProgram_infos().size() == 1) {
                //只有一个数据的时候，隐藏掉“展开按钮”和分割线
                holder.mTvLiveViewMore.setVisibility(View.GONE);
                holder.mLlDividerLine.setVisibility(View.INVISIBLE);
            } else {
                holder.mLlDividerLine.setVisibility(View.VISIBLE);
            }
        }
        tempLiveViewPagerAdapter.setCallBack(mCallback);
        return tempLiveViewPagerAdapter;
    }

    /**
     * 初始化展开map 全部为false
     */
    private void initExpandMap(ArrayList<LiveBean> data) {
        // Every row starts collapsed. A missing key in a SparseBooleanArray also reads false, so
        // rows are treated as collapsed either way.
        for (int i = 0, length = data.size(); i < length; i++) {
            mExpandMap.put(i, false);
        }
    }

    /**
     * Resets the row's header and button states on every bind, because a recycled holder keeps the
     * visibility left by its previous row.
     */
    private void initLiveView(final ViewHolder holder, LiveBean data, int position) {
        if (data.getName() != null) {
            holder.mTvLiveCategoryName.setText(UIs.signRed(data.getName()));
        }
        holder.mTvLiveViewMore.setVisibility(View.GONE);
        // Puts the collapse drawable on the right side of the collapse text.
        Drawable drawable = ContextCompat.getDrawable(mActivity.getContext(), R.drawable.leso_collect_image);
        holder.mTvLiveCollect.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        holder.mTvLiveCollect.setVisibility(View.GONE);
        holder.mTvLiveMark.setVisibility(View.VISIBLE);
        // The last row of this block drops the wide divider below it.
        if (position == mDataList.size() - 1) {
            holder.mLlWideLine.setVisibility(View.GONE);
        } else {
            holder.mLlWideLine.setVisibility(View.VISIBLE);
        }

        // A top line is drawn only on the first row, and only when this block does not start the
        // whole list.
        if (mAdapterPosition > 0 && position == 0) {
            holder.mTopLine.setVisibility(View.VISIBLE);
        } else {
            holder.mTopLine.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化当前页map
     */
    private void initialCurrentPage(ArrayList<LiveBean> data) {
        for (int i = 0, length = data.size(); i < length; i++) {
            LiveBean live = data.get(i);
            List plive_list;
            // Chooses which inner list holds the live entry: games for types "3" and "7", the play
            // list for "6", and program infos for all other types.
            if (live.getType().equalsIgnoreCase("3") || live.getType().equalsIgnoreCase("7")) {
                plive_list = live.getGames();
            } else if (live.getType().equalsIgnoreCase("6")) {
                plive_list = live.getPlay_list();
            } else {
                plive_list = live.getProgram_infos();
            }
            int selected_index = this.searchCurrentLive(plive_list);
            // Integer division turns the entry index into a page index; a live entry at index 5
            // opens page 1.
            mPositionMap.put(i, selected_index / mNumberOfPage);
        }

    }

    /**
     * 查找当前正在直播的条目位置，未找到返回0
     */
    private int searchCurrentLive(List<? extends LiveInnerBean> mlive_list) {
        // Returns the index of the first entry whose state id is "1", ignoring case; for an empty
        // list or no match the result stays 0, so such rows open on page 0.
        int selectedInt = 0;
        for (int i = 0, ilength = mlive_list.size(); i < ilength; i++) {
            LiveInnerBean pInfo = mlive_list.get(i);
            if (pInfo.getState().getId().equalsIgnoreCase("1")) {
                selectedInt = i;
                break;
            }
        }
        return selectedInt;
    }

    /**
     * 设置indicator的样式
     */
    private void setIndicatorParams(final ViewHolder holder) {
        holder.mIndicator.setFillColor(
                ContextCompat.getColor(mActivity.getContext(), R.color.color_EF4444));
        holder.mIndicator.setPageColor(
                ContextCompat.getColor(mActivity.getContext(), R.color.color_d4d4d4));
        // The radius is given in dp and converted to pixels for the current screen density.
        holder.mIndicator.setRadius(UIs.dp2px(mActivity.getContext(), INDICATOR_POINT_RADIUS));
        holder.mIndicator.setmSpacingDividedByRadius(SPACING_DIVIDED_BY_RADIUS);
        holder.mIndicator.setHiddenTailHead(false);
        // Binds the indicator to the pager. This runs after setViewPager in bindViewHolder, so the
        // pager already has the new adapter and current page.
        holder.mIndicator.setViewPager(holder.mLiveViewpager);
    }

    /**
     * 设置ViewPage
     * 1:设置适配器，设置当前显示页号，并监听页号的改变
     */
    private void setViewPager(final ViewHolder holder, final SearchResultLivePagerAdapter tempLiveViewPagerAdapter, final int position) {
        holder.mLiveViewpager.setAdapter(tempLiveViewPagerAdapter);
        // Restores the row's remembered page before the listener is attached, so this restore is
        // neither reported nor written back to the map.
        holder.mLiveViewpager.setCurrentItem(mPositionMap.get(position));
        // Each bind replaces the listener left on the pager by the previous bind.
        final int rowPosition = position;
        holder.mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The row is the position within this binder from the current bind; a rebind
                // replaces this listener, so the right entry is used after recycling.
                int lastIndex = mPositionMap.get(rowPosition);
                // Acts only on a real page change, so selecting the page already stored does not
                // report or rewrite the map.
                if (lastIndex != position) {
                    int page_index = rowPosition;
                    // 上报滑动事件
                    SearchReportUtil.reportLiveScroll(mPositionMap.get(page_index), position, mActivity, mSearchResultAdapter);
                    mPositionMap.put(page_index, position);
                    // Keeps the dot indicator in step with the pager page.
                    holder.mIndicator.setCurrentItem(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // The listener is kept on the holder so that the next bind of this holder can remove it
        // before installing a new one.
        holder.mLiveViewpager.addOnPageChangeListener(holder.mPageChangeListener);
    }

    private void showIndicator(int size, ViewHolder holder) {
        // The indicator shows only when the entries need more than one page of three: 4 entries
        // shows it, 3 hides it.
        if (size > mNumberOfPage) {
            holder.mIndicator.setVisibility(View.VISIBLE);
            holder.mLlDividerLine.setVisibility(View.VISIBLE);
        } else {
            holder.mIndicator.setVisibility(View.GONE);
            holder.mLlDividerLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, int position) {
        // Bind order: report the gid, reset the header views, drop the old page listener, build
        // the type-specific adapter, install it with the remembered page and a new listener, then
        // attach the indicator.
        final LiveBean cur_select_live = mDataList.get(position);
        //用于添加节目gid
        mSearchResultAdapter.addReportGid(cur_select_live.getGlobal_id());
        //初始化live部分
        initLiveView(holder, cur_select_live, position);
        // The previous bind's listener goes before the new adapter pages the pager.
        if (holder.mPageChangeListener != null) {
            // Removing it first stops the old row's listener from firing, and writing into another
            // row's map entry, when the new adapter and page are set.
            holder.mLiveViewpager.removeOnPageChangeListener(holder.mPageChangeListener);
        }
        //根据类型创建相应类型ViewPager套件数据
        SearchResultLivePagerAdapter tempLiveViewPagerAdapter = createPagerAdapter(cur_select_live, holder, position);
        //设置ViewPager
        setViewPager(holder, tempLiveViewPagerAdapter, position);
        //设置indicator的样式
        setIndicatorParams(holder);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, so the RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.leso_search_result_live_cell, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    public void bindData(List<LiveBean> data) {
        // Appends to the existing list and keeps the given order.
        mDataList.addAll(data);
    }

    @Override
    public int getItemCount() {
        // One row per live bean.
        return mDataList.size();
    }

    /**
     * Caches the row's views and the page listener installed by the last bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvLiveCategoryName;
        ViewPager mLiveViewpager;
        CirclePageIndicator mIndicator;
        LinearLayout mTvLiveViewMore;
        TextView mTvLiveCollect;
        TextView mTvLiveMark;
        LinearLayout mLlDividerLine;//浅色的分割线
        View mLlWideLine; //深色的分割线
        View mTopLine;
        /**
         * Null until the first bind; afterwards it is the listener currently attached to
         * mLiveViewpager.
         */
        ViewPager.OnPageChangeListener mPageChangeListener;


        public ViewHolder(View itemView) {
            super(itemView);
            mTvLiveCategoryName = itemView.findViewById(R.id.section_name);
            mLiveViewpager = itemView.findViewById(R.id.live_viewpager);
            mIndicator = itemView.findViewById(R.id.indicator);
            mTvLiveViewMore = itemView.findViewById(R.id.view_more_programs);
            mTvLiveCollect = itemView.findViewById(R.id.tv_collect);
            mTvLiveMark = itemView.findViewById(R.id.only_for_live);
            mLlDividerLine = itemView.findViewById(R.id.divider_below_view_pager);
            mLlWideLine =  itemView.findViewById(R.id.wide_line);
            mTopLine =  itemView.findViewById(R.id.top_line);
        }

    }
}
