/*
 * Generic list adapter base that holds the items, sends a row click to OnItemClickListener2 with
 * the item and its position, and leaves drawing to bindItem. Its own item count is zero and it
 * creates no view holders.
 */
package com.letv.android.client.commonlib.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EpisodeRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected List<T> items = new ArrayList<>();
    protected EpisodeRecyclerAdapter.OnItemClickListener2 listener;
    public String sourceCode = "222";

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final T item = items.get(position);
        // A null entry gets neither a click listener nor bindItem, so a recycled holder keeps
        // whatever listener it had before.
        if (item == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            }
        });
        bindItem(holder, item, position);
    }

    public void bindItem(RecyclerView.ViewHolder holder, final T item, int position) {

    }

    public void setOnItemClickListener(EpisodeRecyclerAdapter.OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener2<T> {

        void onItemClick(T t, int position);
    }
}
