package com.letv.android.client.commonlib.view.title;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of titles over a ViewPager, one tab a page, that scrolls sideways to keep the chosen tab in
 * view. Subclasses build the tabs (addTab) and may size them (updateTabWidths).
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /** Told of taps on the tabs. */
    public interface TabListener {
        void onTabReselected(int position);

        void onTabClicked();
    }

    protected Context context;
    protected final LinearLayout tabLayout;
    protected ViewPager viewPager;
    protected int selectedTabIndex = -1;
    protected TabListener tabListener;
    /** When true the row is not stretched to the view's width. */
    protected boolean disableFillViewport;

    private boolean autoWidth = true;
    private ViewPager.OnPageChangeListener pageListener;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** With auto width (the default) the tabs share the row equally. */
    public void setAutoWidth(boolean autoWidth) {
        this.autoWidth = autoWidth;
    }

    public void setTabListener(TabListener tabListener) {
        this.tabListener = tabListener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Builds the tabs again from the pager's page titles. */
    public void notifyDataSetChanged() {
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title, 0);
        }
        int current = selectedTabIndex;
        selectedTabIndex = -1;
        setCurrentItem(current < 0 || current >= adapter.getCount() ? viewPager.getCurrentItem() : current);
        requestLayout();
    }

    /** Sizes the tabs again: the base builds them again. */
    public void updateTabWidths() {
        notifyDataSetChanged();
    }

    protected void addTab(int index, CharSequence text, int iconResId) {
        final TabView tabView = new TabView(context, text);
        tabView.setIndex(index);
        tabView.setFocusable(true);
        if (iconResId != 0) {
            tabView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = tabView.getIndex();
                if (tabListener != null) {
                    if (viewPager != null && viewPager.getCurrentItem() == index) {
                        tabListener.onTabReselected(index);
                    }
                    tabListener.onTabClicked();
                }
                setCurrentItem(index);
            }
        });
        if (autoWidth) {
            tabLayout.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        } else {
            tabLayout.addView(tabView, new LinearLayout.LayoutParams(getTextWidth(text) + tabView.getPaddingLeft() + tabView.getPaddingRight(),
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The width in pixels that the text takes in a tab. */
    protected int getTextWidth(CharSequence text) {
        if (text == null) {
            return 0;
        }
        Paint paint = new TextView(context).getPaint();
        return (int) Math.ceil(paint.measureText(text.toString()));
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            return;
        }
        selectedTabIndex = item;
        viewPager.setCurrentItem(item);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View child = tabLayout.getChildAt(i);
            boolean selected = i == item;
            child.setSelected(selected);
            if (selected) {
                scrollToTab(item);
            }
        }
    }

    /** Scrolls so the tab stands in the middle of the row, as far as the row allows. */
    protected void scrollToTab(final int position) {
        final View tabView = tabLayout.getChildAt(position);
        if (tabView == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2, 0);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setFillViewport(!disableFillViewport && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }

    /** A tab: its title, its place in the row and a fixed size when one is set. */
    public class TabView extends TextView {
        private int index;
        private int tabWidth = -1;
        private int tabHeight = -1;

        public TabView(Context context, CharSequence text) {
            super(context);
            setText(text);
            setGravity(Gravity.CENTER);
            setSingleLine(true);
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public void setTabSize(int width, int height) {
            tabWidth = width;
            tabHeight = height;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (tabWidth > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(tabWidth, MeasureSpec.EXACTLY);
            }
            if (tabHeight > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(tabHeight, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
