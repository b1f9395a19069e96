/*
 * Shows a single footer row that reuses the load-more progress layout, hiding its progress bar and
 * setting the no-more text. The views are looked up once per holder and set on every bind.
 */
package com.letv.lesophoneclient.module.search.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.malinskiy.superadapter.DataBindAdapter;
import com.malinskiy.superadapter.DataBinder;

public class SearchNoResultBinder extends DataBinder<SearchNoResultBinder.ViewHolder> {
    private WrapActivity mActivity;

    public SearchNoResultBinder(DataBindAdapter adapter, WrapActivity activity) {
        super(adapter);
        mActivity = activity;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        // The text and the progress bar visibility are set on each bind, not at inflation, so a
        // recycled holder always ends up in the no-more state.
        holder.load_text.setText(mActivity.getString(R.string.leso_no_more));
        holder.load_progressBar.setVisibility(View.GONE);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_view_more_progress, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // The footer is always exactly one row.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView load_text;
        ProgressBar load_progressBar;

        public ViewHolder(View view) {
            super(view);
            load_text = view.findViewById(R.id.load_text);
            load_progressBar = view.findViewById(R.id.load_progressBar);
        }

    }
}
