package com.letv.android.client.commonlib.view.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import indicator.IndicatorPosition;
import indicator.navigator.CommonNavigatorAdapter;
import indicator.navigator.ContentPositionDataProvider;
import indicator.navigator.PageChangeListener;
import indicator.navigator.PositionSelectListener;

/**
 * A tab bar: a row of the adapter's title views with the adapter's indicator drawn over them.
 * In title mode the row scrolls (and with needAverage, titles that fit in the adapter's page width
 * share it evenly); otherwise the titles share the bar by the adapter's page widths. The selected
 * title is told so; with skim-over, titles the pager passes are told how far they enter and leave;
 * with follow-touch, the indicator and the row follow the pager's scroll, else they move when the
 * selected page changes.
 */
public class CommonNavigator extends FrameLayout {

    private final HorizontalScrollView mScrollView;
    private final FrameLayout mContent;
    private final LinearLayout mTitleContainer;
    private CommonNavigatorAdapter mAdapter;
    private PageChangeListener mIndicator;
    private final List<IndicatorPosition> mPositions = new ArrayList<IndicatorPosition>();
    private boolean mTitleMode;
    private boolean mSkimOver;
    private boolean mFollowTouch = true;
    private boolean mNeedAverage;
    private int mSelected;
    private boolean mDragged;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setFillViewport(true);
        mContent = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mContent.addView(mTitleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mScrollView.addView(mContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTitleMode(boolean titleMode) {
        mTitleMode = titleMode;
    }

    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }

    public void setFollowTouch(boolean followTouch) {
        mFollowTouch = followTouch;
    }

    public void setNeedAverage(boolean needAverage) {
        mNeedAverage = needAverage;
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.setNavigator(this);
            adapter.registerDataSetObserver(mObserver);
            notifyDataSetChanged();
        } else {
            mTitleContainer.removeAllViews();
        }
    }

    /**
     * Reads the adapter's titles and indicator again (after its list or colours changed).
     */
    public void notifyDataSetChanged() {
        mTitleContainer.removeAllViews();
        if (mIndicator instanceof View) {
            mContent.removeView((View) mIndicator);
        }
        mIndicator = null;
        mPositions.clear();
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        int count = mAdapter.getCount();
        int averageWidth = 0;
        if (mTitleMode && mNeedAverage && count > 0) {
            int titlesWidth = 0;
            for (int i = 0; i < count; i++) {
                titlesWidth += mAdapter.getPageTitleWidth(i);
            }
            if (titlesWidth <= mAdapter.getPageCount()) {
                averageWidth = mAdapter.getPageCount() / count;
            }
        }
        for (int i = 0; i < count; i++) {
            PositionSelectListener title = mAdapter.getTitleView(context, i);
            if (!(title instanceof View)) {
                continue;
            }
            LinearLayout.LayoutParams params;
            if (!mTitleMode) {
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, mAdapter.getPageWidth(context, i));
            } else if (averageWidth > 0) {
                params = new LinearLayout.LayoutParams(averageWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mTitleContainer.addView((View) title, params);
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            mContent.addView((View) mIndicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mSelected >= mTitleContainer.getChildCount()) {
            mSelected = 0;
        }
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            PositionSelectListener title = title(i);
            if (i == mSelected) {
                title.onSelected(i, mTitleContainer.getChildCount());
            } else {
                title.onDeselected(i, mTitleContainer.getChildCount());
            }
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        preparePositions();
        if (mIndicator != null) {
            mIndicator.setPositionDataList(mPositions);
            mIndicator.onPageScrolled(mSelected, 0f, 0);
        }
        scrollToTitle(mSelected, 0f);
    }

    private void preparePositions() {
        mPositions.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View view = mTitleContainer.getChildAt(i);
            IndicatorPosition position = new IndicatorPosition();
            position.left = view.getLeft();
            position.top = view.getTop();
            position.right = view.getRight();
            position.bottom = view.getBottom();
            if (view instanceof ContentPositionDataProvider) {
                ContentPositionDataProvider provider = (ContentPositionDataProvider) view;
                position.contentLeft = provider.getContentLeft();
                position.contentTop = provider.getContentTop();
                position.contentRight = provider.getContentRight();
                position.contentBottom = provider.getContentBottom();
            } else {
                position.contentLeft = position.left;
                position.contentTop = position.top;
                position.contentRight = position.right;
                position.contentBottom = position.bottom;
            }
            mPositions.add(position);
        }
    }

    private PositionSelectListener title(int index) {
        View view = mTitleContainer.getChildAt(index);
        return view instanceof PositionSelectListener ? (PositionSelectListener) view : null;
    }

    /** Centres the title at index (moved on by offset towards the next one) in a scrolling row. */
    private void scrollToTitle(int index, float offset) {
        if (!mTitleMode || mTitleContainer.getChildCount() == 0) {
            return;
        }
        View current = mTitleContainer.getChildAt(Math.min(Math.max(index, 0), mTitleContainer.getChildCount() - 1));
        View next = mTitleContainer.getChildAt(Math.min(index + 1, mTitleContainer.getChildCount() - 1));
        float center = (current.getLeft() + current.getRight()) / 2f;
        float nextCenter = (next.getLeft() + next.getRight()) / 2f;
        int x = (int) (center + (nextCenter - center) * offset - mScrollView.getWidth() / 2f);
        mScrollView.scrollTo(Math.max(x, 0), 0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mFollowTouch) {
            if (mIndicator != null) {
                mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            scrollToTitle(position, positionOffset);
        }
        // Titles between a jump's start and end are passed over: they hear of it only with skim-over.
        if (mSkimOver || mDragged) {
            int count = mTitleContainer.getChildCount();
            PositionSelectListener leaving = title(position);
            PositionSelectListener entering = title(position + 1);
            if (leaving != null) {
                leaving.onLeave(position, count, positionOffset, true);
            }
            if (entering != null) {
                entering.onEnter(position + 1, count, positionOffset, true);
            }
        }
    }

    public void onPageSelected(int position) {
        int count = mTitleContainer.getChildCount();
        PositionSelectListener old = title(mSelected);
        if (old != null && mSelected != position) {
            old.onDeselected(mSelected, count);
            old.onLeave(mSelected, count, 1f, true);
        }
        mSelected = position;
        PositionSelectListener selected = title(position);
        if (selected != null) {
            selected.onSelected(position, count);
            selected.onEnter(position, count, 1f, true);
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
            if (!mFollowTouch) {
                mIndicator.onPageScrolled(position, 0f, 0);
            }
        }
        if (!mFollowTouch) {
            scrollToTitle(position, 0f);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            mDragged = true;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            mDragged = false;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
