/*
 * Extends the tab strip so that clicking the tab already selected smooth-scrolls a linked list to
 * the top before the caller's listener runs, and lets default tab titles use a chosen typeface.
 * The view pager and list are stored through setViewPager and setRecyclerView; the click check
 * reads the pager's current item, so setViewPager must be called before any tab click.
 */
package com.letv.lesophoneclient.widget;

import android.graphics.Typeface;
import android.widget.TextView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.letv.lesophoneclient.utils.RecyclerViewUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class BetterSmartTabLayout extends SmartTabLayout {
    /**
     * The list scrolled to the top on a repeated tab click; it can be replaced at any time with
     * setRecyclerView.
     */
    private RecyclerView mRecyclerView;
    private ViewPager mViewPager;
    private Typeface mTypeface;

    public BetterSmartTabLayout(Context context) {
        this(context, null);
    }

    public BetterSmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterSmartTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnTabClickListener(final SmartTabLayout.OnTabClickListener listener){
        // The caller's listener is wrapped, so the scroll-to-top check runs first on every click
        // and the caller still receives every position, repeats included.
        super.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // clicking the current tab again scrolls its list back to the top
                if (position == mViewPager.getCurrentItem()) {
                    RecyclerViewUtil.handleSmoothScrollToTop(mRecyclerView);
                }
                listener.onTabClicked(position);
            }
        });
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        // Stored before the library sets up the strip so the click wrapper can compare against the
        // current page.
        this.mViewPager = viewPager;
        super.setViewPager(viewPager);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    /**
     * The strip of this library always scrolls to the selected tab, so there is nothing to switch.
     */
    public void setAutoScrollTab(boolean autoScrollTab) {
    }

    /**
     * The typeface of the default tab titles made from now on.
     */
    public void setFontTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    @Override
    protected TextView createDefaultTabView(CharSequence title) {
        TextView view = super.createDefaultTabView(title);
        // Without a typeface set, the library's default title style is kept.
        if (mTypeface != null) {
            view.setTypeface(mTypeface);
        }
        return view;
    }
}
