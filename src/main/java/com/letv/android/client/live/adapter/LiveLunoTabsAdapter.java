/*
 * Pages the tabs of a LiveLunboTabsBean, each shown by a LunboChannelPage kept in viewCache under
 * its tab code (mCode) rather than its position. createItemView reuses the cached page for a code,
 * onItemDestroyed releases that page but keeps it cached, and getTabView and getTabPosition
 * convert between positions and codes. setTabsBean has to run before getTabPosition, which reads
 * tabsBean directly.
 */
package com.letv.android.client.live.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.letv.android.client.commonlib.adapter.LetvBasePagerAdapter;
import com.letv.android.client.live.bean.LiveLunboTabsBean;
import com.letv.android.client.live.view.LunboChannelPage;
import com.letv.core.utils.BaseTypeUtils;

public class LiveLunoTabsAdapter extends LetvBasePagerAdapter<LiveLunboTabsBean.LunboTabsItem> {
    /**
     * Keyed by tab code. Pages outlive destroyItem and are handed back when their tab is shown
     * again.
     */
    public SparseArray<LunboChannelPage> viewCache = new SparseArray<>();
    private LiveLunboTabsBean tabsBean;


    public LiveLunoTabsAdapter(Context context) {
        super(context, null);
    }

    /**
     * Returns 0 for an out-of-range position, so getTabView then yields whatever page is cached
     * under code 0, if any.
     */
    private int getTabCode(int position) {
        if (position >= getCount() || getCount() == 0) {
            return 0;
        }
        LiveLunboTabsBean.LunboTabsItem data = tabsBean.mTabsList.get(position);
        if (data != null) {
            return data.mCode;
        }
        return 0;
    }

    @Override
    public void onItemDestroyed(ViewGroup container, int position, int pageCount, Object object) {
        // The page is released but stays in viewCache, so createItemView later returns the same
        // object.
        LunboChannelPage view = getTabView(position);
        if (view != null) {
            view.release();
        }
    }

    /**
     * Empties the cache without calling release on its pages and forgets the tabs bean.
     */
    public void clear() {
        viewCache.clear();
        tabsBean = null;
    }

    @Override
    protected View createItemView(LiveLunboTabsBean.LunboTabsItem item, int position, int pageCount) {
        int code = item.mCode;

        // Lookup is by code, so two tabs with the same code get the same page.
        LunboChannelPage view = viewCache.get(code);

        if (view == null) {
            view = new LunboChannelPage(context, item.mCode);
            viewCache.put(item.mCode, view);
        }
        return view.getView();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Guards before indexing. A missing bean or an empty tab list gives an empty title.
        if (tabsBean == null || BaseTypeUtils.isListEmpty(tabsBean.mTabsList)) {
            return "";
        }
        LiveLunboTabsBean.LunboTabsItem data = tabsBean.mTabsList.get(position);

        return data != null ? data.mName : "";
    }

    /**
     * 根据tab下标获取tab页面
     */
    public LunboChannelPage getTabView(int position) {
        int tabCode = getTabCode(position);
        LunboChannelPage view = viewCache.get(tabCode);
        return view;
    }

    /**
     * 根据tab code 获取对应下标
     */
    public int getTabPosition(int code) {
        // Linear scan that returns the first tab whose code matches, or -1 if none does.
        for (int i = 0; i < tabsBean.mTabsList.size(); i++) {
            if (tabsBean.mTabsList.get(i).mCode == code) {
                return i;
            }
        }
        return -1;
    }

    public void setTabsBean(LiveLunboTabsBean data) {
        // A null argument becomes an empty bean, so tabsBean is non-null after this call. The same
        // list is also handed to the base adapter through setItems.
        this.tabsBean = data == null ? new LiveLunboTabsBean() : data;
        setItems(tabsBean.mTabsList);
        notifyDataSetChanged();
    }
}
