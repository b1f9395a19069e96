/*
 * Stand-in for CommonNavigator of the MagicIndicator library (not served by Maven Central): the
 * members the app calls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import pager.IPagerAdapter;
import pager.IPagerTitleView;

/**
 * A scrolling row of the adapter's title views; the selected one is told so, and while the pager
 * scrolls the two titles between pages are told how far they enter and leave.
 */
public class CommonNavigator extends HorizontalScrollView {

    private final LinearLayout mTitleContainer;
    private IPagerAdapter mAdapter;
    private int mSelected = -1;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        mTitleContainer = new LinearLayout(context);
        addView(mTitleContainer);
    }

    public void setAdapter(IPagerAdapter adapter) {
        mAdapter = adapter;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mTitleContainer.removeAllViews();
        mSelected = -1;
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                mTitleContainer.addView((View) title);
            }
        }
        onPageSelected(0);
    }

    private IPagerTitleView title(int index) {
        View view = mTitleContainer.getChildAt(index);
        return view instanceof IPagerTitleView ? (IPagerTitleView) view : null;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = mTitleContainer.getChildCount();
        IPagerTitleView leaving = title(position);
        IPagerTitleView entering = title(position + 1);
        if (leaving != null) {
            leaving.onLeave(position, count, positionOffset, true);
        }
        if (entering != null) {
            entering.onEnter(position + 1, count, positionOffset, true);
        }
    }

    public void onPageSelected(int position) {
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = title(i);
            if (title == null) {
                continue;
            }
            if (i == position) {
                title.onSelected(i, count);
                title.onEnter(i, count, 1f, true);
            } else if (i == mSelected || mSelected == -1) {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1f, true);
            }
        }
        mSelected = position;
        View selected = mTitleContainer.getChildAt(position);
        if (selected != null) {
            smoothScrollTo(selected.getLeft(), 0);
        }
    }
}
