/*
 * Generic ViewPager that owns one adapter and routes its page-creation, selection and destruction
 * hooks back to overridable methods on the pager. The setData variants build the adapter on first
 * use and on later calls hand it the new list, then apply it and jump to the given page.
 * Subclasses must supply createItemView; onPageChanged and onItemDestroyed default to doing
 * nothing.
 */
package com.letv.android.client.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.commonlib.adapter.LetvBasePagerAdapter;

import java.util.List;

/**
 * ViewPager 封装基类
 * 使用说明： 在使用的viewpager中覆写 createItemView(T, int, int) 方法
 */
public abstract class LetvBaseViewPager<T> extends ViewPager {

    protected Context context;
    /**
     * Target of the adapter's callbacks, so the adapter reaches the pager's overrides.
     */
    protected LetvBaseViewPager<T> callback = this;
    private LetvBasePagerAdapter adapter;
    protected List<T> items;

    public LetvBaseViewPager(Context context) {
        this(context, null);
    }

    public LetvBaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    protected abstract View createItemView(T item, int key, int index);

    protected void onItemDestroyed(ViewGroup container, int key, int index, Object data) {

    }

    protected void onPageChanged(int key, int index) {
    }

    /**
     * 使用者可通过覆写此方法，返回 LetvBasePagerAdapter 实现类对象
     */
    public LetvBasePagerAdapter<T> createPagerAdapter(final Context context, final List<T> items) {
        // The anonymous adapter forwards each hook to callback so subclasses override the pager,
        // not the adapter; selectItem keeps the base behaviour before notifying.
        return new LetvBasePagerAdapter<T>(context, items) {

            @Override
            public void selectItem(ViewGroup container, int key, int index, Object data) {
                super.selectItem(container, key, index, data);
                callback.onPageChanged(key, index);
            }

            @Override
            public void onItemDestroyed(ViewGroup container, int key, int index, Object data) {
                callback.onItemDestroyed(container, key, index, data);
            }

            @Override
            protected View createItemView(T item, int key, int index) {
                return callback.createItemView(item, key, index);
            }
        };
    }

    public void setData(List<T> items, boolean jump2first) {
        // Always starts at page 0.
        setDataAtPosition(items, 0, jump2first);
    }

    public void setDataForPager(List<T> data) {
        setData(data, false);
    }

    public void setDataAtPosition(List<T> items, int position, boolean jump2first) {
        // The adapter is built only once; later lists reuse it via setItems.
        if (adapter == null) {
            adapter = createPagerAdapter(context, items);
        } else {
            adapter.setItems(items);
        }
        applyData(items, position, adapter, jump2first);
    }

    public void applyData(List<T> items, int position, LetvBasePagerAdapter<T> adapter, boolean jump2first) {
        this.items = items;
        // setAdapter runs on every call, and setCurrentItem with false jumps without a scroll
        // animation.
        setAdapter(adapter);
        setCurrentItem(position, false);
    }
}
