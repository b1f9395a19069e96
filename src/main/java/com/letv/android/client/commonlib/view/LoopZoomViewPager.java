package com.letv.android.client.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.commonlib.adapter.LetvBasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager over a list of items that goes round (after the last item comes the first), for the
 * focus rows whose side pages show zoomed down. A page is an item's place in the list, so the
 * pager's own listeners and the loop listener hear the same places (the focus controllers look
 * the page views up by them); scrollToNext goes from the last item back to the first. Each page's
 * view is made by createItemView from its item, its page and its place in the list.
 */
public abstract class LoopZoomViewPager<T> extends ViewPager {
    protected List<T> dataList = new ArrayList<T>();
    /** The current item's place in the list. */
    protected int currentIndex;
    private OnPageChangeListener loopListener;

    public LoopZoomViewPager(Context context) {
        this(context, null);
    }

    public LoopZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (loopListener != null) {
                    loopListener.onPageScrolled(getRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = getRealPosition(position);
                if (loopListener != null) {
                    loopListener.onPageSelected(getRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (loopListener != null) {
                    loopListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    protected abstract View createItemView(T item, int virtualPosition, int realPosition);

    /** A page's view was made and added. */
    protected void onItemInstantiated(ViewGroup container, int position, int realPosition, Object item) {
    }

    /** A page left the pager. */
    protected void destroyItemView(int virtualPosition, int realPosition) {
    }

    public void setLoopOnPageChangeListener(OnPageChangeListener listener) {
        loopListener = listener;
    }

    /** isNewData: the items are a fresh answer, not the same ones again. */
    public void setData(List<T> items, boolean isNewData) {
        setItems(items, 0, null, isNewData);
    }

    /**
     * Shows the items from the item at currPage on; with an adapter given its pages are used,
     * else the pager's own (createItemView).
     */
    public void setItems(List<T> items, int currPage, LetvBasePagerAdapter adapter, boolean isNewData) {
        dataList.clear();
        if (items != null) {
            dataList.addAll(items);
        }
        setAdapter(adapter != null ? adapter : new LoopAdapter());
        setCurrentItem(dataList.isEmpty() ? 0 : Math.max(currPage, 0) % dataList.size(), false);
        currentIndex = getRealPosition();
    }

    public void scrollToNext() {
        if (getAdapter() != null && getAdapter().getCount() > 1) {
            int next = getCurrentItem() + 1;
            if (next < getAdapter().getCount()) {
                setCurrentItem(next, true);
            } else {
                setCurrentItem(0, false);
            }
        }
    }

    /** The current item's place in the list. */
    public int getRealPosition() {
        return getRealPosition(getCurrentItem());
    }

    public int getRealPosition(int virtualPosition) {
        return dataList.isEmpty() ? 0 : virtualPosition % dataList.size();
    }

    private class LoopAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition = getRealPosition(position);
            View view = createItemView(dataList.get(realPosition), position, realPosition);
            container.addView(view);
            onItemInstantiated(container, position, realPosition, view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            destroyItemView(position, getRealPosition(position));
        }
    }
}
