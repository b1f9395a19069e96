/*
 * Pager adapter over a replaceable list of page fragments; a null list counts as zero pages.
 */
package com.letv.android.client.album.smilies;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class SmiliesViewPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<? extends Fragment> fragments;

    public SmiliesViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(ArrayList<? extends Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // ViewPager asks only for positions below getCount, so the index stays within the list.
        return fragments == null ? null : fragments.get(position);
    }

}
