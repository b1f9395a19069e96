/*
 * Grid layout manager whose vertical scrolling stays off until setScrollEnabled(true) is called;
 * it can be turned off again with false.
 */
package com.letv.lesophoneclient.module.search.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class ScrollGridLayoutManager extends GridLayoutManager {
    private boolean isScrollEnabled = false;

    public ScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        //未启用时禁止滑动
        return isScrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean scroll) {
        isScrollEnabled = scroll;
    }
}
