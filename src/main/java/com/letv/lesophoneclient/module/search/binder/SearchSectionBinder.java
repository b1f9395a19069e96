/*
 * Shows one section header row whose title is fixed when the binder is constructed and written
 * into the header text on every bind.
 */
package com.letv.lesophoneclient.module.search.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.malinskiy.superadapter.DataBindAdapter;
import com.malinskiy.superadapter.DataBinder;

/**
 * Section类型binder
 */
public class SearchSectionBinder extends DataBinder<SearchSectionBinder.ViewHolder> {
    private SearchResultActivity mActivity;
    private String mTitle;

    public SearchSectionBinder(DataBindAdapter adapter,SearchResultActivity activity,String title) {
        super(adapter);
        mActivity = activity;
        mTitle = title;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        holder.mTvSectionName.setText(mTitle);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        // Inflates with the activity's context rather than the parent's.
        View itemView = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_search_result_section, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A section header is always exactly one row.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvSectionName;

        public ViewHolder(View view) {
            super(view);
            mTvSectionName = view.findViewById(R.id.section_name);
        }

    }
}
