package com.malinskiy.superadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One section of a DataBindAdapter: makes and binds its own rows.
 */
public abstract class DataBinder<T extends RecyclerView.ViewHolder> {

    private final DataBindAdapter mDataBindAdapter;

    public DataBinder(DataBindAdapter dataBindAdapter) {
        mDataBindAdapter = dataBindAdapter;
    }

    public abstract T newViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(T holder, int position);

    public abstract int getItemCount();

    public void notifyDataSetChanged() {
        mDataBindAdapter.notifyDataSetChanged();
    }

    public void notifyBinderItemInserted(int position) {
        mDataBindAdapter.notifyBinderItemRangeInserted(this, position, 1);
    }
}
