/*
 * Shows related-search keywords in a RecyclerView, one TextView row per entry of the
 * RelatedSearch's rs_data_list. The list reference is read once in the constructor. Each bound
 * row's click hands its position and keyword name to the OnItemClickListener given at
 * construction.
 */
package com.letv.lesophoneclient.module.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.module.search.model.RelatedData;
import com.letv.lesophoneclient.module.search.model.RelatedSearch;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;

import java.util.List;

public class RelatedSearchAdapter extends RecyclerView.Adapter<RelatedSearchAdapter.ViewHolder> {
    private RelatedSearch mRelatedSearch;
    private SearchResultActivity mActivity;
    private List<RelatedData> mRelateDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mListener;

    public RelatedSearchAdapter(SearchResultActivity activity, RelatedSearch relatedSearch, OnItemClickListener listener) {
        mActivity = activity;
        mRelatedSearch = relatedSearch;
        // Keeps the RelatedSearch's own list reference without copying it. The row count and names
        // follow whatever that list holds when the RecyclerView asks.
        mRelateDatas = mRelatedSearch.getRs_data_list();
        mInflater = LayoutInflater.from(activity.getContext());
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.leso_item_related_search, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.search_key.setText(mRelateDatas.get(position).getName());
        // The listener is attached on each bind, and it captures the position the row was bound
        // at.
        holder.search_key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(v, position, mRelateDatas.get(position).getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the related-search list.
        return mRelateDatas.size();
    }

    /**
     * Holds the keyword TextView so findViewById runs once per created row instead of on every
     * bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView search_key;

        public ViewHolder(View itemView) {
            super(itemView);
            search_key = (TextView) itemView.findViewById(R.id.search_key);
        }
    }

}
