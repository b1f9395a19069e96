/*
 * Shows one row holding a two-column grid of related search terms. The binder acts as the item
 * click listener of the inner grid adapter. A click on a term starts a new search for that term in
 * the activity, pauses the activity for the player, and reports the click together with the
 * current mixed result. Every bind also reports a page view.
 */
package com.letv.lesophoneclient.module.search.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.module.search.adapter.RelatedSearchAdapter;
import com.letv.lesophoneclient.module.search.adapter.SearchResultAdapter;
import com.letv.lesophoneclient.module.search.model.RelatedSearch;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;

/**
 * 相关搜索binder
 */
public class SearchRelatedSearchBinder extends BaseDataBinder<SearchRelatedSearchBinder.ViewHolder> implements OnItemClickListener {
    private SearchResultActivity mActivity;
    private RelatedSearch mRelatedSearch;
    private SearchResultAdapter mAdapter;

    public SearchRelatedSearchBinder(SearchResultAdapter adapter, SearchResultActivity activity, RelatedSearch relatedSearch) {
        super(adapter);
        mAdapter = adapter;
        mActivity = activity;
        mRelatedSearch = relatedSearch;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        // A new grid layout manager and inner adapter are created on every bind, so a recycled
        // holder always shows the current related terms.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity.getContext(), 2);
        holder.mRecyclerView.setLayoutManager(gridLayoutManager);
        RelatedSearchAdapter relatedSearchAdapter = new RelatedSearchAdapter(mActivity, mRelatedSearch, this);
        holder.mRecyclerView.setAdapter(relatedSearchAdapter);
        // Runs on every bind, so the page view is reported again each time this row is rebound.
        SearchReportUtil.reportRelatedSearchPV(mActivity, mRelatedSearch);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // Only string items trigger a search; null or any other type is ignored, since instanceof
        // is already false for null.
        if (null != data && data instanceof String) {
            // The term's text is the new query; the click is reported after the search is started.
            mActivity.searchResultData(data.toString());
            mActivity.onPauseToOpenPlayer();
            SearchReportUtil.reportRelatedSearchClick(mActivity, mRelatedSearch, position, mAdapter.getSearchMixResult());
        }
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.leso_search_result_more_search, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // The related-search block is always one row.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRecyclerView;

        public ViewHolder(View view) {
            super(view);
            mRecyclerView = view.findViewById(R.id.more_search_recyclerview);
        }
    }
}
