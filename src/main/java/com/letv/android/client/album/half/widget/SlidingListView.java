/*
 * Reports touch release and touch-driven overscroll of a ListView to a BorderListener, so an owner
 * can react when the user lets go or drags past either end. Without a listener it behaves as a
 * plain ListView.
 */
package com.letv.android.client.album.half.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class SlidingListView extends ListView implements BorderListenerHolder {

    public SlidingListView(Context context) {
        this(context, null);
    }

    public SlidingListView(Context context, AttributeSet attrs) {
        // Passes the platform list style, so the default list attributes still apply when the view
        // is inflated from XML.
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SlidingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnBorderListener(BorderListener borderListener) {
        this.borderListener = borderListener;
    }

    private BorderListener borderListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every ACTION_UP is reported, whether or not the list moved, before the ListView handles
        // the event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (borderListener != null) {
                borderListener.onTouchRelease();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only touch-driven overscroll is reported, so flings do not reach the listener. The sign
        // of deltaY picks the top or the bottom callback.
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
