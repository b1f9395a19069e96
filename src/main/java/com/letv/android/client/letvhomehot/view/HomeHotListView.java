/*
 * Pull-to-refresh list that feeds each touch event to a ScrollHelper before normal dispatch and
 * releases the helper when the view is detached from its window. The helper is given an empty
 * listener. Over-scroll mode 2, View.OVER_SCROLL_NEVER, turns off over-scroll effects.
 */
package com.letv.android.client.letvhomehot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.letv.android.client.commonlib.utils.ScrollHelper;
import com.letv.android.client.commonlib.view.refresh.PullToRefreshListView;

public class HomeHotListView extends PullToRefreshListView {
    public ScrollHelper scrollHelper;

    public HomeHotListView(Context context) {
        this(context, null);
    }

    public HomeHotListView(Context context, AttributeSet paramAttributeSet) {
        this(context, paramAttributeSet, 0);
    }

    public HomeHotListView(Context context, AttributeSet paramAttributeSet, int paramInt) {
        super(context, paramAttributeSet, paramInt);
        scrollHelper = new ScrollHelper(this);
        scrollHelper.setListener(new ScrollHelper.ScrollListener() {
        });
        setOverScrollMode(2);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
        if (scrollHelper != null) {
            // The helper sees each event first, but the value returned still comes from the normal
            // dispatch, so the helper's handling does not change it.
            scrollHelper.dispatchTouch(paramMotionEvent);
        }
        return super.dispatchTouchEvent(paramMotionEvent);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollHelper.release();
    }
}
