package com.letv.android.client.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of my bookings' pages; while the list is edited it keeps its page (no swiping), so
 * the selection stays on the page it was made on.
 */
public class MyBookViewPager extends ViewPager {

    private boolean mIsEdit;

    public MyBookViewPager(Context context) {
        super(context);
    }

    public MyBookViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsEdit(boolean isEdit) {
        mIsEdit = isEdit;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !mIsEdit && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mIsEdit && super.onTouchEvent(ev);
    }
}
