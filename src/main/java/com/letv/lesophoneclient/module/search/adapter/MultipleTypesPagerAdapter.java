/*
 * Supplies the fragments for a tabbed albums pager. Page 0 is built here as an AlbumsFragment from
 * its tab item; every other page comes from the AlbumsPagerAdapter base. Page 0 is handed the
 * SearchMixResult stored by setSearchMixResult, so that setter should run before the pager asks
 * for page 0.
 */
package com.letv.lesophoneclient.module.search.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.letv.lesophoneclient.module.search.model.AlbumsTabItem;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.ui.fragment.AlbumsFragment;

public class MultipleTypesPagerAdapter extends AlbumsPagerAdapter {
    private SearchMixResult mSearchMixResult;

    public MultipleTypesPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built whenever the pager asks for page 0.
        if (position == 0) {
            AlbumsTabItem item = (AlbumsTabItem) getTabItems().get(position);
            AlbumsFragment fragment = AlbumsFragment.newInstance(
                    item.getKeyword(),
                    item.getOr(),
                    item.getIsPay(),
                    item.getCg(),
                    item.getAggregate_type(),
                    item.getEid(),
                    item.getExperimentId(),
                    item.getIsTrigger(),
                    item.getCardType());
            // First loading is turned off and the stored mixed result is passed in instead. If
            // setSearchMixResult has not run yet, null is passed.
            fragment.setShouldDoFirstLoading(false);
            fragment.setData(mSearchMixResult);
            // Uses the same top padding the base adapter exposes, so page 0 lines up with the
            // other pages.
            fragment.setFragmentPaddingTop(getPagePaddingTop());
            return fragment;
        }
        return super.getItem(position);
    }

    public void setSearchMixResult(SearchMixResult mSearchMixResult) {
        this.mSearchMixResult = mSearchMixResult;
    }
}
