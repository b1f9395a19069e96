package com.letv.android.client.album.half.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.letv.android.client.commonlib.fragement.LazyLoadBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a card's expand panel (episodes by range or year, collections): one list page a
 * tab, titled by the page's title.
 */
public class AlbumHalfPagerAdapter extends FragmentStatePagerAdapter {

    private List<LazyLoadBaseFragment> fragments = new ArrayList<>();

    public AlbumHalfPagerAdapter(FragmentManager fm, List<LazyLoadBaseFragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        setFragments(fragments);
    }

    public void setFragments(List<LazyLoadBaseFragment> fragments) {
        this.fragments = fragments == null ? new ArrayList<LazyLoadBaseFragment>() : fragments;
        notifyDataSetChanged();
    }

    @Override
    public LazyLoadBaseFragment getItem(int position) {
        return position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        LazyLoadBaseFragment fragment = getItem(position);
        return fragment == null ? "" : fragment.getTitle();
    }
}
