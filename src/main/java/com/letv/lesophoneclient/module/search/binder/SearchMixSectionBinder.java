/*
 * Adds a single divider row to mixed search results: it inflates a fixed layout and binds nothing,
 * so the row always looks as inflated.
 */
package com.letv.lesophoneclient.module.search.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.malinskiy.superadapter.DataBindAdapter;
import com.malinskiy.superadapter.DataBinder;

/**
 * 混合结果中的分割线Binder
 */
public class SearchMixSectionBinder extends DataBinder<SearchMixSectionBinder.ViewHolder> {
    private SearchResultActivity mActivity;

    public SearchMixSectionBinder(DataBindAdapter adapter, SearchResultActivity activity) {
        super(adapter);
        mActivity = activity;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        // Inflates with the activity's context rather than the parent's.
        View itemView = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_search_result_mix_line, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // The divider is always exactly one row.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }

    }
}
