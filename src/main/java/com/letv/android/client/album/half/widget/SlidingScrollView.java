/*
 * Reports touch release and touch-driven pulls past the top or bottom of a ScrollView to a
 * BorderListener. The vertical scrollbar is hidden.
 */
package com.letv.android.client.album.half.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class SlidingScrollView extends ScrollView implements BorderListenerHolder {

    public SlidingScrollView(Context context) {
        this(context, null);
    }

    public SlidingScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SlidingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
    }

    @Override
    public void setOnBorderListener(BorderListener borderListener) {
        this.borderListener = borderListener;
    }

    private BorderListener borderListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each ACTION_UP is reported before ScrollView handles it, whether or not anything
        // scrolled.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (borderListener != null) {
                borderListener.onTouchRelease();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Flings are left out because they call overScrollBy with isTouchEvent false. Example:
        // scrollY 0 with deltaY -12 reports top; scrollY 200 in a range of 200 with deltaY 15
        // reports bottom; a drag in the middle reports nothing.
        if (borderListener != null && isTouchEvent) {
            // Top is reported only when the view is already at scrollY 0. Bottom is reported only
            // when the view is already at the end of its scroll range.
            if (deltaY < 0 && scrollY == 0) {
                borderListener.onOverScrollTop();
            } else if (deltaY > 0 && scrollY >= scrollRangeY) {
                borderListener.onOverScrollBottom();
            }
        }
        // The ScrollView still applies the scroll and any overscroll after the report.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

}
