package com.letv.lesophoneclient.module.search.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.letv.lesophoneclient.module.search.ui.fragment.MainHotRecommendFragment;

import java.util.List;

/**
 * The pages of the hot recommendation card, one list a tab.
 */
public class MainHotRecommendPageAdapter extends FragmentPagerAdapter {

    private final List<MainHotRecommendFragment> mFragments;
    private final List<String> mTitles;

    public MainHotRecommendPageAdapter(FragmentManager fm, List<MainHotRecommendFragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
