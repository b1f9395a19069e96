package com.malinskiy.superadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter whose rows come from several binders: the view type picks the binder that
 * makes the holder, the position picks the binder and its own index that binds it.
 */
public abstract class DataBindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getDataBinderByViewType(viewType).newViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        getDataBinder(position).bindViewHolder(holder, getBinderPosition(position));
    }

    public abstract int getBinderPosition(int flattenedPosition);

    public abstract <T extends DataBinder> T getDataBinder(int position);

    public abstract <T extends DataBinder> T getDataBinderByViewType(int viewType);

    public abstract <T extends DataBinder> T getDefaultDataBinder();

    /**
     * The adapter position of the binder's row binderPosition.
     */
    public abstract int getPosition(DataBinder binder, int binderPosition);

    public abstract void notifyBinderItemRangeChanged(DataBinder binder, int positionStart, int itemCount);

    public abstract void notifyBinderItemRangeInserted(DataBinder binder, int positionStart, int itemCount);

    public abstract void notifyBinderItemRangeRemoved(DataBinder binder, int positionStart, int itemCount);
}
