package com.letv.android.client.commonlib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * A tab bar whose tabs are added by title, in the page's light or black style: the selected tab
 * takes the style's accent colour.
 */
public class EnhanceTabLayout extends FrameLayout {

    private final TabLayout tabLayout;
    private boolean blackMode;

    public EnhanceTabLayout(Context context) {
        this(context, null);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new TabLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshTabStyle();
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Links the tabs to the pager without taking their titles from the pager's adapter: the tabs
     * are the ones added with addTab.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        int count = tabLayout.getTabCount();
        CharSequence[] titles = new CharSequence[count];
        for (int i = 0; i < count; i++) {
            titles[i] = tabLayout.getTabAt(i).getText();
        }
        tabLayout.setupWithViewPager(viewPager, false);
        for (int i = 0; i < count && i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        tabLayout.addOnTabSelectedListener(listener);
    }

    public void addTab(String title) {
        tabLayout.addTab(tabLayout.newTab().setText(title));
    }

    public void setBlackMode(boolean blackMode) {
        this.blackMode = blackMode;
    }

    public void refreshTabStyle() {
        int accent = blackMode ? Color.parseColor("#DAB176") : Color.parseColor("#E42112");
        tabLayout.setTabTextColors(Color.parseColor("#696969"), accent);
        tabLayout.setSelectedTabIndicatorColor(accent);
        tabLayout.setBackgroundColor(blackMode ? Color.parseColor("#181C21") : Color.WHITE);
    }
}
