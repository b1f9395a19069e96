package com.letv.loginsdk.datepicker.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ui.wheelview.ItemsRange;
import ui.wheelview.OnWheelScrollListener;
import ui.wheelview.WheelViewRecycler;
import wheeladapter.WheelViewAdapter;

/**
 * A vertical wheel of items: it shows visibleItems rows with the current item in the middle, and
 * a drag moves the current item by one per row height (around the ends when cyclic).
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private int firstItem;
    private final WheelViewRecycler recycler = new WheelViewRecycler(this);
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private float lastY;
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        recycler.clearCache();
        removeAllViews();
        if (currentItem >= getCount()) {
            currentItem = Math.max(getCount() - 1, 0);
        }
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            currentItem = index;
            rebuild();
        }
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /** Shows the rows around the current item, reusing the views that left the range. */
    private void rebuild() {
        if (viewAdapter == null) {
            return;
        }
        ItemsRange range = new ItemsRange(currentItem - visibleItems / 2, visibleItems);
        firstItem = recycler.recycleOutOfRange(this, firstItem, range);
        if (getChildCount() == 0) {
            firstItem = range.getFirst();
        }
        for (int index = firstItem - 1; index >= range.getFirst(); index--) {
            addView(itemView(index), 0);
            firstItem = index;
        }
        for (int index = firstItem + getChildCount(); range.isInRange(index); index++) {
            addView(itemView(index));
        }
        for (int i = 0; i < getChildCount(); i++) {
            boolean current = firstItem + i == currentItem;
            getChildAt(i).setSelected(current);
            getChildAt(i).setAlpha(current ? 1f : 0.5f);
        }
    }

    private View itemView(int index) {
        int count = getCount();
        boolean exists = count > 0 && (cyclic || (index >= 0 && index < count));
        View convert = exists ? recycler.takeCachedView() : recycler.takeRecycledView();
        if (!exists) {
            View empty = viewAdapter.getItem(-1, convert, this);
            empty.setSelected(false);
            return empty;
        }
        int item = ((index % count) + count) % count;
        View view = viewAdapter.getItem(item, convert, this);
        view.setSelected(index == currentItem);
        view.setAlpha(index == currentItem ? 1f : 0.5f);
        return view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int rowHeight = getChildCount() > 0 ? Math.max(getChildAt(0).getHeight(), 1) : Math.max(getHeight() / Math.max(visibleItems, 1), 1);
                int rows = (int) ((lastY - event.getY()) / rowHeight);
                if (rows != 0) {
                    if (!scrolling) {
                        scrolling = true;
                        for (OnWheelScrollListener listener : scrollingListeners) {
                            listener.onScrollStart(this);
                        }
                    }
                    lastY -= rows * rowHeight;
                    setCurrentItem(currentItem + rows);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollEnd(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
