package com.malinskiy.superadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One-row binder that shows a view built elsewhere; binding does nothing because the view's
 * content is set by its owner.
 */
public class HeaderFooterBinder extends DataBinder<HeaderFooterBinder.SimpleViewHolder> {

    private View view;

    public HeaderFooterBinder(DataBindAdapter dataBindAdapter) {
        super(dataBindAdapter);
    }

    public void setView(View v) {
        view = v;
    }

    @Override
    public SimpleViewHolder newViewHolder(ViewGroup parent) {
        // Returns the same View instance each time, so the view is detached from any previous
        // parent before the holder is created.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new SimpleViewHolder(view);
    }

    @Override
    public void bindViewHolder(SimpleViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {

        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

}
