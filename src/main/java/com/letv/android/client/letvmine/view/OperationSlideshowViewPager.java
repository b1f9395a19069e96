package com.letv.android.client.letvmine.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the "mine" page's operation banner (style "560"): turns to the next page every few
 * seconds while auto scroll is on, and wraps to the first page after the last.
 */
public class OperationSlideshowViewPager extends ViewPager {

    private static final long INTERVAL = 4000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mAutoScroll;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!mAutoScroll || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public OperationSlideshowViewPager(Context context) {
        super(context);
    }

    public OperationSlideshowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        stopAutoScroll();
        mAutoScroll = true;
        mHandler.postDelayed(mNext, INTERVAL);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        mHandler.removeCallbacks(mNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
