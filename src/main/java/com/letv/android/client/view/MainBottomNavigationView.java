package com.letv.android.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The main screen's bottom bar: one child view a tab, in the order of MainTab. A tap checks that
 * tab and tells the listener.
 */
public class MainBottomNavigationView extends LinearLayout {

    public enum MainTab {
        HOME, HOT, VIP, MINE
    }

    public interface OnTabChangedListener {
        void onTabChanged(MainTab tab);
    }

    private MainTab mCheckedTab = MainTab.HOME;
    private OnTabChangedListener mListener;

    public MainBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && i < MainTab.values().length; i++) {
            final MainTab tab = MainTab.values()[i];
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    check(tab);
                }
            });
        }
        getChildAt(mCheckedTab.ordinal()).setSelected(true);
    }

    public void setOnTabChangedListener(OnTabChangedListener listener) {
        mListener = listener;
    }

    public MainTab getCheckedCurrentType() {
        return mCheckedTab;
    }

    public void check(MainTab tab) {
        getChildAt(mCheckedTab.ordinal()).setSelected(false);
        mCheckedTab = tab;
        getChildAt(tab.ordinal()).setSelected(true);
        if (mListener != null) {
            mListener.onTabChanged(tab);
        }
    }
}
