package com.letv.android.client.album.half.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * GridView that gives every cell in a row the same height and reports top and bottom overscroll
 * and touch release to a BorderListener.
 */
public class SlidingGridView extends GridView implements BorderListenerHolder {

    private BorderListener borderListener;

    public SlidingGridView(Context context) {
        this(context, null);
    }

    public SlidingGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only visible children are handled. Each run of getNumColumns() children is one row, and
     * every cell gets a minimum height equal to the tallest cell in its row.
     */
    private void equalizeRowHeights() {
        ListAdapter adapter = getAdapter();
        int columns = getNumColumns();
        // if there is no adapter, don't worry about it
        if (null == adapter) {
            return;
        }
        // for each item in the rows
        for (int i = 0; i < getChildCount(); i += columns) {
            // pass 1, determine row height
            int maxHeight = 0;
            for (int maxI = i; maxI < i + columns; maxI++) {
                // if child 'maxI' is not null and its height is greater than maxHeight
                View child = getChildAt(maxI);
                if (child != null && child.getHeight() > maxHeight) {
                    maxHeight = child.getHeight();
                }
            }
            // pass 2, apply the row height to all children
            if (maxHeight > 0) {
                // for each column in the row
                for (int col = i; col < i + columns; col++) {
                    // set the minimum height of the child to be the max height determined
                    View child = getChildAt(col);
                    if (child != null && child.getHeight() != maxHeight) {
                        child.setMinimumHeight(maxHeight);
                    }
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs after super so the children already have measured heights.
        super.onLayout(changed, l, t, r, b);
        // make sure each item is through its paces first
        equalizeRowHeights();
    }

    /**
     * Update the offending items when scrolled
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        int firstPosition = getFirstVisiblePosition();
        // Rows are only recomputed when the first visible position changes, not on every pixel of
        // scroll.
        if (lastFirstPosition != firstPosition) {
            lastFirstPosition = firstPosition;
            equalizeRowHeights();
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Remember the first visible position.
     * <p/>
     * This is to enable us to only redraw when the first position has changed.
     */
    private int lastFirstPosition;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (borderListener != null) {
                borderListener.onTouchRelease();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnBorderListener(BorderListener borderListener) {
        this.borderListener = borderListener;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only overscroll from touch is reported, not fling. deltaY below 0 means top and above 0
        // means bottom.
        if (borderListener != null && isTouchEvent) {
            if (deltaY < 0) {
                borderListener.onOverScrollTop();
            } else if (deltaY > 0) {
                borderListener.onOverScrollBottom();
            }
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

}
