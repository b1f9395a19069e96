/*
 * Pages one LiveBookFragment per tab, passing the tab type as the "name" argument, and caches each
 * fragment by tab type. While a page lives, getItem hands back the cached instance. destroyItem
 * drops the entry before calling the base class, so revisiting a tab builds a new fragment.
 * addTabs only appends, and the title comes from each tab's name.
 */
package com.letv.android.client.live.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.letv.android.client.live.fragment.LiveBookFragment;
import com.letv.core.bean.LiveBookTabBean;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveBookFragmentAdapter extends FragmentStatePagerAdapter {

    private List<LiveBookTabBean> tabs = new ArrayList<LiveBookTabBean>();
    private Context context;
    /**
     * Keyed by tab type. Tabs sharing a type also share a fragment.
     */
    private HashMap<String, Fragment> fragmentCache = new HashMap<String, Fragment>();
    /**
     * Only the last fragment built by getItem.
     */
    private LiveBookFragment currentFragment;

    public LiveBookFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * Null or empty lists are skipped. Otherwise the tabs are added after the existing ones.
     */
    public void addTabs(List<LiveBookTabBean> tabs) {
        if (BaseTypeUtils.isListEmpty(tabs)) {
            return;
        }
        this.tabs.addAll(tabs);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cache entry is removed before the base class destroys the page. A position with no
        // tab changes nothing.
        LiveBookTabBean data = BaseTypeUtils.getElementFromList(tabs, position);
        if (data != null && BaseTypeUtils.isMapContainsKey(fragmentCache, data.type)) {
            fragmentCache.remove(data.type);
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        // When there is no context or no tab at this position, a throwaway Fragment is returned
        // and not cached.
        if (context == null || BaseTypeUtils.getElementFromList(tabs, position) == null) {
            return new Fragment();
        }

        String type = tabs.get(position).type;

        if (fragmentCache.containsKey(type)) {
            return fragmentCache.get(type);
        }

        currentFragment = new LiveBookFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", type);
        currentFragment.setArguments(bundle);

        fragmentCache.put(type, currentFragment);

        return currentFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        LiveBookTabBean data = BaseTypeUtils.getElementFromList(tabs, position);

        return data != null ? data.name : "";
    }

    @Override
    public int getCount() {
        return BaseTypeUtils.isListEmpty(tabs) ? 0 : tabs.size();
    }

}
