/*
 * Stand-in for the scroll listener of the "superrecyclerview" library, in the form the search
 * module extends it.
 */
package com.malinskiy.superrecyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns RecyclerView scrolls into up, down, scrolled (dx, dy, last visible item, visible count)
 * and bottom-reached events.
 */
public abstract class OnRcvScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int last = lastVisible(recyclerView);
        int visible = recyclerView.getChildCount();
        if (dy > 0) {
            onScrollUp();
        } else if (dy < 0) {
            onScrollDown();
        }
        onScrolled(dx, dy, last, visible);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && visible > 0 && last >= adapter.getItemCount() - 1 && (dx != 0 || dy != 0)) {
            onBottom();
        }
    }

    private int lastVisible(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        return -1;
    }

    public abstract void onScrollUp();

    public abstract void onScrollDown();

    public abstract void onScrolled(int dx, int dy, int lastVisibleItem, int visibleItemCount);

    public abstract void onBottom();
}
