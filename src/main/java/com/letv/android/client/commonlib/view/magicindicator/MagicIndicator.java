package com.letv.android.client.commonlib.view.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.letv.android.client.commonlib.view.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The frame of a tab bar: holds a CommonNavigator and hands the pager's page events on to it.
 * It is the library's MagicIndicator (net.lucode stand-in), so its pager binder serves it too.
 */
public class MagicIndicator extends net.lucode.hackware.magicindicator.MagicIndicator {

    private CommonNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonNavigator getNavigator() {
        return mNavigator;
    }

    public void setNavigator(CommonNavigator navigator) {
        if (mNavigator == navigator) {
            return;
        }
        mNavigator = navigator;
        removeAllViews();
        if (navigator != null) {
            addView(navigator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }
}
