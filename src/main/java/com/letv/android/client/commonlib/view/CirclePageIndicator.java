package com.letv.android.client.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Page dots of a ViewPager, one a page, the current one marked: the ViewPagerIndicator library's
 * CirclePageIndicator, redrawn when the pager's pages change.
 */
public class CirclePageIndicator extends com.viewpagerindicator.CirclePageIndicator {

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageColor(0xffcccccc);
        setFillColor(0xff2f80ed);
        setRadius(getResources().getDisplayMetrics().density * 3);
    }

    /**
     * Draws the dots again after the pager's adapter changed its page count.
     */
    public void notifyDataSetChanged2() {
        requestLayout();
        invalidate();
    }
}
