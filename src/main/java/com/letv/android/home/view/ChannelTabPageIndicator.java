/*
 * Shows a row of channel tabs tied to a ViewPager. Each tab is normally as wide as its title text
 * plus a fixed gap. When all titles together fit inside the width given to setWidth and there are
 * at most five pages, every tab gets an equal share instead. updateTabWidths stores that shared
 * width in tabWidthOverride before calling the superclass version, and addTab reads it for each
 * tab it creates. A tab click reports reselection to the tab listener, moves the pager without
 * animation, and sends an action statistic when the adapter is a ChannelDetailPagerAdapter.
 */
package com.letv.android.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.letv.android.client.commonlib.view.title.TabPageIndicator;
import com.letv.android.home.R;
import com.letv.android.home.adapter.ChannelDetailPagerAdapter;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import theme.ThemeManager;

/**
 * 主频道导航
 */
public class ChannelTabPageIndicator extends TabPageIndicator{
    /**
     * Last positive value passed to setWidth. It stays 0 until then, so updateTabWidths never
     * picks equal widths before setWidth is called.
     */
    private int width = 0;


    /**
     * Gap added to each tab's width. updateTabWidths also counts it once more for the start of the
     * row.
     */
    private static final int tabSpacing = UIsUtils.dipToPx(10);

    /**
     * -1 means each tab is sized from its own text. Any other value is the shared text width
     * computed by updateTabWidths.
     */
    private int tabWidthOverride = - 1;

    private boolean hasTheme;

    public ChannelTabPageIndicator(Context context) {
        this(context, null);
    }

    public ChannelTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        setAutoWidth(false);

        // With this flag set, onMeasure turns fill-viewport back off after every measure pass.
        disableFillViewport = true;
        setBackgroundColor(getResources().getColor(com.letv.android.home.R.color.transparent));
    }

    @Override
    protected void addTab(int index, CharSequence text, int iconResId) {
        TabView tabView = new TabView(getContext(), text);
        tabView.setIndex(index);
        tabView.setFocusable(true);
        tabView.setOnClickListener(tabClickListener);

        if (iconResId != 0) {
            tabView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }

        // Both branches give the same size: text width (or the override) plus tabSpacing, with a
        // fixed height of 44dp.
        int width = tabWidthOverride == - 1 ? getTextWidth(text) : tabWidthOverride;
        if(tabWidthOverride == -1){
            tabView.setTabSize(width + tabSpacing, UIsUtils.dipToPx(44));
        }else{
            tabView.setTabSize(tabWidthOverride + tabSpacing, UIsUtils.dipToPx(44));
        }
        tabView.setTextColor(context.getResources().getColorStateList(com.letv.android.home.R.color.home_lab_text_selector));
        tabView.setBackgroundResource(R.color.transparent);

        // The theme color only reaches tabs added after setHasTheme(true); tabs that already exist
        // keep their colors.
        if (hasTheme) {
            ThemeManager.getInstance(context).applyColor(tabView, "top_navigation_color");
        }

        tabLayout.addView(tabView);

        // The left padding of the tab row is set when the first tab is added.
        if (index == 0) {
            tabLayout.setPadding(UIsUtils.dipToPx(6), 0, 0, 0);
        }
    }

    @Override
    public void updateTabWidths() {
        if (viewPager == null) {
            super.updateTabWidths();
            return;
        }

        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        if (0 == count) {
            return;
        }

        // Example with a 30px spacing and three 40px titles: widthSum = 30 + 3 × (40 + 30) = 240.
        int widthSum = tabSpacing;
        for (int i = 0; i < count; i++) {
            CharSequence pageTitle = adapter.getPageTitle(i);
            int width = getTextWidth(pageTitle);
            widthSum += width + tabSpacing;
        }

        // The override is reset first, so a row that no longer fits goes back to text-based
        // widths.
        tabWidthOverride = - 1;
        if (width > widthSum && count <= 5) {
            // Example with width 1080, count 4 and spacing 30: (1080 − 150) / 4 = 232. addTab then
            // makes each tab 262px wide.
            tabWidthOverride = (width - tabSpacing * (count + 1)) / count;
        }
        super.updateTabWidths();
    };

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (disableFillViewport) {
            setFillViewport(false);
        }
    }

    public void setHasTheme(boolean hasTheme) {
        this.hasTheme = hasTheme;
    }

    private final OnClickListener tabClickListener = new OnClickListener() {
        public void onClick(View v) {
            final int tabIndex = ((TabView) v).getIndex();

            // The pager is read before setCurrentItem moves it, so onTabReselected fires only when
            // the clicked tab was already current. onTabClicked fires on every click that has a
            // listener.
            if (null != tabListener) {
                // 点击同一个Item（未滑动）的情况下，需要通知到activity的重复选择。
                if (viewPager.getCurrentItem() == tabIndex) {
                    tabListener.onTabReselected(tabIndex);
                }
                tabListener.onTabClicked();
            }

            setCurrentItem(tabIndex);
            //集团上报
            if(viewPager!=null&&viewPager.getAdapter()instanceof ChannelDetailPagerAdapter){
                // Both values are turned into strings. The channel id is parsed back to an int to
                // look up the page id for the statistic.
                String channelName = ""+ viewPager.getAdapter().getPageTitle(tabIndex);
                String channelId =  ""+((ChannelDetailPagerAdapter)viewPager.getAdapter()).getChannelId(tabIndex);
                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.getPageIdByChannelId(BaseTypeUtils.stoi(channelId)), "0", "a10", channelName, -1, null);
            }
        }
    };

    @Override
    public void setCurrentItem(int item) {
        if (null == viewPager) {
            return;
        }
        // It returns early only when both values are -1. Selecting the current item again still
        // reapplies selection, scroll and pager position.
        if (item == -1 && selectedTabIndex == item) {
            return;
        }
        selectedTabIndex = item;

        int tabCount = tabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            TabView child = (TabView) tabLayout.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected)
                scrollToTab(item);
        }
        // Passing false moves the pager without a scroll animation.
        viewPager.setCurrentItem(item, false);
    }

    public void setWidth(int width){
        // Zero or negative widths are ignored. A valid width replaces the layout params with
        // RelativeLayout params that are 44dp high.
        if(width > 0){
            this.width = width;
            this.setLayoutParams(new RelativeLayout.LayoutParams(this.width, UIsUtils.dipToPx(44)));
        }
    }
}
