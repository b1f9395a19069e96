package com.letv.android.client.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager over a list of items that goes round: after the last item comes the first again. Each
 * page's view is made by createItemView from its item, its place in the list and its raw page.
 */
public abstract class LoopViewPager<T> extends ViewPager {
    /** Pages of each item on either side of the start, so the pager can go round for long. */
    private static final int LOOP_ROUNDS = 500;

    protected Context context;
    protected final List<T> dataList = new ArrayList<T>();

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LoopViewPager.this.onPageScrolled(getRealPosition(position), positionOffsetPixels);
            }
        });
    }

    protected abstract View createItemView(T data, int position, int rawPosition);

    /** The pager moved: the item shown and the pixels it is scrolled by. */
    protected void onPageScrolled(int position, int positionOffset) {
    }

    public void setDataForPager(List<T> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        setAdapter(new LoopAdapter());
        if (dataList.size() > 1) {
            setCurrentItem(dataList.size() * LOOP_ROUNDS, false);
        }
    }

    /** The item's place in the list for a page of the pager. */
    public int getRealPosition(int rawPosition) {
        return dataList.isEmpty() ? 0 : rawPosition % dataList.size();
    }

    public void scrollToNext() {
        if (getAdapter() != null && getAdapter().getCount() > 1) {
            setCurrentItem(getCurrentItem() + 1, true);
        }
    }

    private class LoopAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return dataList.size() > 1 ? dataList.size() * LOOP_ROUNDS * 2 : dataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition = getRealPosition(position);
            View view = createItemView(dataList.get(realPosition), realPosition, position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
