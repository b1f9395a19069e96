package com.letv.android.client.commonlib.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Watches a list's touches and scrolling, and tells its listener when the page's navigation bar
 * should hide (the finger moves the list up) or show again (down, or back at the top).
 */
public class NavAnimatorHelper {

    /** The bar's owner overrides what it animates. */
    public static class NavAnimatorListener {
        public void onShowNav() {
        }

        public void onHideNav() {
        }
    }

    private static final int TOUCH_SLOP_DP = 8;

    private final int mSlop;
    private NavAnimatorListener mListener;
    private float mLastY = -1;
    private boolean mHidden;

    public NavAnimatorHelper(View view) {
        mSlop = (int) (TOUCH_SLOP_DP * view.getResources().getDisplayMetrics().density);
    }

    public void setListener(NavAnimatorListener listener) {
        mListener = listener;
    }

    public void handleTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY < 0) {
                    mLastY = ev.getY();
                    break;
                }
                float dy = ev.getY() - mLastY;
                if (dy < -mSlop) {
                    setHidden(true);
                    mLastY = ev.getY();
                } else if (dy > mSlop) {
                    setHidden(false);
                    mLastY = ev.getY();
                }
                break;
            default:
                mLastY = -1;
                break;
        }
    }

    public void onScroll(int firstVisibleItem) {
        if (firstVisibleItem == 0) {
            setHidden(false);
        }
    }

    public void onScrollStateChanged(int scrollState) {
    }

    public void reset() {
        mLastY = -1;
        setHidden(false);
    }

    /**
     * Drops the listener, for a list that left its window.
     */
    public void release() {
        mListener = null;
    }

    private void setHidden(boolean hidden) {
        if (hidden == mHidden) {
            return;
        }
        mHidden = hidden;
        if (mListener != null) {
            if (hidden) {
                mListener.onHideNav();
            } else {
                mListener.onShowNav();
            }
        }
    }
}
