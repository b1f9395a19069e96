/*
 * Supplies one AlbumsFragment per tab item to a ViewPager and tracks which fragments are currently
 * attached. instantiateItem records each fragment the base adapter returns, whether new from
 * getItem or reused. destroyItem drops it, so getAlbumsFragment returns null for a page that is
 * not attached. setTabItems must be called before the pager asks for getCount, a page or a title.
 */
package com.letv.lesophoneclient.module.search.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.letv.lesophoneclient.module.search.model.AlbumsTabItem;
import com.letv.lesophoneclient.module.search.ui.fragment.AlbumsFragment;

import java.util.List;

public class AlbumsPagerAdapter extends FragmentPagerAdapter {

    private List<AlbumsTabItem> mTabItems;

    private SparseArray<AlbumsFragment> mAlbumsFragments = new SparseArray<>();

    private int mPagePaddingTop;

    public AlbumsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mAlbumsFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        AlbumsTabItem item = mTabItems.get(position);
        AlbumsFragment fragment = AlbumsFragment.newInstance(item.getKeyword(),item.getOr(),item.getIsPay(),
                item.getCg(),item.getAggregate_type(),item.getEid(),item.getExperimentId(),item.getIsTrigger(),item.getCardType());
        // Padding is applied only here, so setPagePaddingTop reaches fragments created later, not
        // ones already made.
        fragment.setFragmentPaddingTop(mPagePaddingTop);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        mAlbumsFragments.put(position, (AlbumsFragment) object);
        return object;
    }

    public AlbumsFragment getAlbumsFragment(int position){
        return mAlbumsFragments.get(position);
    }

    @Override
    public int getCount() {
        return mTabItems.size();
    }

    public int getPagePaddingTop() {
        return mPagePaddingTop;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabItems.get(position).getTitle();
    }

    public List<AlbumsTabItem> getTabItems() {
        return mTabItems;
    }

    public void setPagePaddingTop(int pagePaddingTop) {
        mPagePaddingTop = pagePaddingTop;
    }

    public void setTabItems(List<AlbumsTabItem> tabItems) {
        mTabItems = tabItems;
    }
}
