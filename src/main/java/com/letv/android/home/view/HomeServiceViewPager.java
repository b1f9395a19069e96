/*
 * ViewPager meant to sit inside another ViewPager. During a gesture it asks the parent passed to
 * setParentViewPager not to intercept, and lifts that request on up or cancel. Without a parent it
 * behaves as a plain ViewPager.
 */
package com.letv.android.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HomeServiceViewPager extends ViewPager {

    private ViewPager parentPager;

    public HomeServiceViewPager(Context context) {
        this(context, null);
    }

    public HomeServiceViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentViewPager(ViewPager parent) {
        this.parentPager = parent;
    }

    /**
     * Only these exact action codes are matched; any other action leaves the parent's setting
     * unchanged.
     */
    private void handleParentTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (parentPager != null) {
                    parentPager.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parentPager != null) {
                    parentPager.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleParentTouch(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Both touch paths call this, because once this pager takes over a gesture, later events
        // arrive only in onTouchEvent and no longer in onInterceptTouchEvent.
        handleParentTouch(ev);
        return super.onTouchEvent(ev);
    }

}
