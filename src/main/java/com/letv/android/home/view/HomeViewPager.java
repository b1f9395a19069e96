/*
 * ViewPager that yields horizontal drags to certain nested scrolling views and pages over
 * GridViews.
 */
package com.letv.android.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

public class HomeViewPager extends ViewPager {

    public HomeViewPager(Context context) {
        this(context, null);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return (v != this && (v instanceof ViewPager || v instanceof CartoonRecycleView || v instanceof SingleLineZoomScrollView || v instanceof SingleLineScrollView || v instanceof RankingScrollView || v instanceof NoticeView)) ? true
                : (v != this && (v instanceof GridView)) ? false : super.canScroll(v, checkV, dx, x, y);
    }
}
