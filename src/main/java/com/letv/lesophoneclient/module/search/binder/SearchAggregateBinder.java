/*
 * Shows the aggregated search results as a single list row: a title with the current search
 * keyword, a three-column grid of aggregate items and a view-all entry. bindViewHolder gives the
 * grid a new SearchAggregateAdapter over the list passed to the constructor and wires view-all to
 * open the aggregate page for the first aggregate type. It also joins the items' global ids into a
 * comma list, which goes to the parent SearchResultAdapter and to SearchReportUtil as a show
 * report. View-all is hidden when the aggregate count is six or less.
 */
package com.letv.lesophoneclient.module.search.binder;

import app.log.StringUtil2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.base.decoration.SpacesItemDecoration;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.search.adapter.SearchAggregateAdapter;
import com.letv.lesophoneclient.module.search.adapter.SearchResultAdapter;
import com.letv.lesophoneclient.module.search.model.SearchAggregate;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.utils.ListUtil;

import java.util.List;

/**
 * 搜索结果聚合列表
 */
public class SearchAggregateBinder extends BaseDataBinder<SearchAggregateBinder.ViewHolder> {
    /**
     * Items for the grid, fixed at construction. The same list feeds both the grid adapter and the
     * gid report.
     */
    private List<SearchAggregate> mSearchAggregateList;
    private SearchResultAdapter mAdapter;
    private SearchResultActivity mActivity;
    /**
     * Used only by the view-all click report.
     */
    private String mCategory;
    private SearchMixResult mSearchMixResult;

    public SearchAggregateBinder(SearchResultActivity activity, SearchResultAdapter mAdapter, List<SearchAggregate> searchAggregateList, SearchMixResult searchMixResult, String category) {
        super(mAdapter);

        this.mAdapter = mAdapter;
        mSearchAggregateList = searchAggregateList;
        this.mActivity = activity;

        mSearchMixResult = searchMixResult;

        mCategory = category;

    }



    /**
     * Joins the global ids of the list's items with commas, skipping null items and items whose id
     * is empty. For ids "12", "", a null item and "40", the result is "12,40". An empty list, or
     * one where every item is skipped, yields an empty string.
     */
    private String getGids(List<SearchAggregate> list) {
        if (ListUtil.isListEmpty(list)) {
            return "";
        }
        int len = list.size();
        boolean isFirst = true;
        String result = "";
        for (int i = 0; i < len; i++) {

            if (list.get(i) != null && !StringUtil2
                    .isEmpty(list.get(i).getGlobal_id())) {
                // isFirst keeps a comma off the front of the result, even when the leading items
                // are skipped.
                if (!isFirst) {
                    result += ",";
                }
                result += list.get(i).getGlobal_id();
                isFirst = false;
            }
        }

        return result;
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, final int position) {

        // A new grid adapter is built on every bind and shares the binder's callback, so clicks on
        // aggregate items go to the same listener as other rows.
        SearchAggregateAdapter searchAggregateAdapter = new SearchAggregateAdapter(
                mSearchAggregateList, mActivity,mCallback, mSearchMixResult);

        holder.recyclerView.setAdapter(searchAggregateAdapter);

        // When the keyword is null, the title keeps the text it already had.
        if(mActivity.getSearchKeyWord()!=null){
            holder.searchTitle.setText(mActivity.getSearchKeyWord());
        }

        int [] aggregate_types = mSearchMixResult.getAggregate_types();

        // A click listener is set only when the type array is non-empty, and only its first entry
        // is used: types {5, 9} open the page for type "5". With no types, no listener is set
        // here.
        if(null != aggregate_types && aggregate_types.length > 0){
            final String aggregateType = Integer.toString(aggregate_types[0]);

            holder.viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Route.openAggregateActivity(mActivity.getActivity(), mActivity.mSearchWordForResult,aggregateType, mSearchMixResult.getEvent_id()
                            ,mSearchMixResult.getTrigger_str(), mSearchMixResult.getExperiment_str());

                    SearchReportUtil.reportAggregateMore(mActivity, mActivity.mSearchWordForResult, mSearchMixResult, mCategory);
                }
            });
        }

        // The gids are recomputed and the show report sent again on each bind, so rebinding the
        // row repeats the report.
        String gids = getGids(mSearchAggregateList);
        mAdapter.addReportAggregateGid(gids);
        SearchReportUtil.reportAggregateShow(mActivity, mActivity.mSearchWordForResult, mSearchMixResult, gids);

        // View-all is hidden only when the count is present and parses to 6 or less. A count of
        // "6" hides it; "7" or a null count shows it.
        if(null != mSearchMixResult && null != mSearchMixResult.getAggregate_count() && Integer.parseInt(mSearchMixResult.getAggregate_count())<=6){
            holder.viewAll.setVisibility(View.GONE);
        }else {
            holder.viewAll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public SearchAggregateBinder.ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.leso_search_aggregate_binder_layout, parent, false);

        return new SearchAggregateBinder.ViewHolder(view, mActivity);
    }

    /**
     * Sets up the grid once per inflated row, with spacing from dimen4 and three columns. Doing
     * this in bindViewHolder would add another spacing decoration on every rebind, because
     * addItemDecoration appends.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;

        private TextView searchTitle;

        private LinearLayout viewAll;

        public ViewHolder(View itemView, SearchResultActivity activity) {

            super(itemView);

            recyclerView = (RecyclerView) itemView
                    .findViewById(R.id.aggregate_list);
            viewAll = (LinearLayout) itemView.findViewById(R.id.view_all);
            searchTitle = (TextView) itemView.findViewById(R.id.search_title);
            // 聚合网格嵌套在列表中显示，为了保证样式，需要设置间距
            int margin = activity.getContext().getResources().getDimensionPixelSize(R.dimen.dimen4);
            SpacesItemDecoration itemDecoration = new SpacesItemDecoration(margin);
            recyclerView.addItemDecoration(itemDecoration);
            GridLayoutManager layoutManager = new GridLayoutManager(activity.getContext(), 3);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, since all aggregate items live in the nested grid.
        return 1;
    }

}
