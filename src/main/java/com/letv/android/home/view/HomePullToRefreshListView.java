/*
 * Pull-to-refresh expandable list that feeds its touches and scroll events to a NavAnimatorHelper
 * and lets mostly horizontal drags pass to its children.
 */
package com.letv.android.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.letv.android.client.commonlib.utils.NavAnimatorHelper;
import com.letv.android.client.commonlib.view.refresh.PullToRefreshExpandableListView;

public class HomePullToRefreshListView extends PullToRefreshExpandableListView {

    /**
     * Field initializers run only after the super constructor returns, so callbacks made during
     * super construction would see null here; the overrides check for null for that reason.
     */
    private NavAnimatorHelper navHelper = new NavAnimatorHelper(this);

    public HomePullToRefreshListView(Context context) {
        this(context, null);
    }

    public HomePullToRefreshListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (navHelper != null) {
            // The helper sees every event before normal dispatch, including events a child later
            // consumes.
            navHelper.handleTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void resetNav() {
        navHelper.reset();
    }

    public void setNavAnimatorListener(NavAnimatorHelper.NavAnimatorListener listener) {
        navHelper.setListener(listener);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        if (navHelper != null) {
            navHelper.onScrollStateChanged(scrollState);
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (navHelper != null) {
            // Only the first visible position is passed to the helper.
            navHelper.onScroll(firstVisibleItem);
        }
    }

    private float downX;
    private float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The down point is the reference for the direction test on later move events.
                downX = ev.getX();
                downY = ev.getY();
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                float y = ev.getY();
                float absX = Math.abs(x - downX);
                float absY = Math.abs(y - downY);
                // A drag is left to the child when its horizontal distance is more than twice its
                // vertical one: 30 px across and 10 px down gives 30 > 20, so it is not
                // intercepted.
                if (absX > absY * 2) {
                    return false;
                }
            }
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The helper is released after the superclass detach; resetNav and setNavAnimatorListener
        // rely on it still being usable.
        navHelper.release();
    }
}
