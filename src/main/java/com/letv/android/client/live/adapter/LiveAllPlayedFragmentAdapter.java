/*
 * Pages one LiveAllPlayedFragment per tab, handing each fragment its tab type as the "name"
 * argument. Fragments are cached by tab type, so getItem returns the same instance while that page
 * is alive. destroyItem lets the base class tear the page down first and then drops the cache
 * entry, so a later visit builds a fresh fragment. Tabs are only ever appended.
 */
package com.letv.android.client.live.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.letv.android.client.live.fragment.LiveAllPlayedFragment;
import com.letv.core.bean.LiveBookTabBean;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveAllPlayedFragmentAdapter extends FragmentStatePagerAdapter {

    private List<LiveBookTabBean> tabs = new ArrayList<LiveBookTabBean>();
    private Context context;
    /**
     * Keyed by tab type, so two tabs with the same type share one fragment instance.
     */
    private HashMap<String, Fragment> fragmentCache = new HashMap<String, Fragment>();
    /**
     * Holds only the fragment most recently created by getItem.
     */
    private LiveAllPlayedFragment currentFragment;

    public LiveAllPlayedFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * Null or empty input is ignored. New tabs are appended, so existing tabs keep their
     * positions.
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
        super.destroyItem(container, position, object);
        // The tab is looked up at the destroyed position in the current list. If no tab is found
        // there, the cache is left untouched.
        LiveBookTabBean data = BaseTypeUtils.getElementFromList(tabs, position);
        if (data != null && BaseTypeUtils.isMapContainsKey(fragmentCache, data.type)) {
            fragmentCache.remove(data.type);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Without a context, or with no tab at this position, a bare placeholder Fragment is
        // returned and nothing is cached.
        if (context == null || BaseTypeUtils.getElementFromList(tabs, position) == null) {
            return new Fragment();
        }

        String type = tabs.get(position).type;

        if (fragmentCache.containsKey(type)) {
            return fragmentCache.get(type);
        }

        currentFragment = new LiveAllPlayedFragment();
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
