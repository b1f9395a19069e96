package com.letv.android.client.commonlib.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the page card lists: the items (M), a row holder that keeps the card's own view holder
 * (E), and a click on a row handed to the OnItemClickListener with the row's item.
 */
public abstract class PageCardRecyclerAdapter<M, E> extends RecyclerView.Adapter<PageCardRecyclerAdapter.ItemViewHolder<E>> {

    public interface OnItemClickListener<M> {
        void onItemClick(M data, int position);
    }

    public static class ItemViewHolder<E> extends RecyclerView.ViewHolder {
        /** The card's view holder; callers name it cardHolder or card. */
        public final E cardHolder;
        public final E card;

        public ItemViewHolder(View itemView, E cardHolder) {
            super(itemView);
            this.cardHolder = cardHolder;
            this.card = cardHolder;
        }
    }

    protected List<M> mList = new ArrayList<M>();
    protected OnItemClickListener<M> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<M> listener) {
        mOnItemClickListener = listener;
    }

    public void setList(List<M> list) {
        mList = list == null ? new ArrayList<M>() : list;
        notifyDataSetChanged();
    }

    public void setDataList(List<M> list) {
        setList(list);
    }

    public M getItem(int position) {
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<E> holder, final int position) {
        final M item = getItem(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, position);
                }
            }
        });
        onBindItem(holder, item, position);
    }

    /** Shows the item in the row. */
    protected abstract void onBindItem(ItemViewHolder<E> holder, M item, int position);
}
