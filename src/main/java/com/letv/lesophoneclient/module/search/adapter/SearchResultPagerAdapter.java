package com.letv.lesophoneclient.module.search.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.letv.lesophoneclient.module.search.model.SearchChannel;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.ui.fragment.SearchResultPageFragment;
import com.letv.lesophoneclient.module.search.ui.view.SearchResultFilter;

import java.util.List;

/**
 * One result page a channel of the search result. The first page shows the result already
 * fetched; the others ask for their channel when they are made.
 */
public class SearchResultPagerAdapter extends FragmentStatePagerAdapter {

    private final List<SearchChannel> mChannels;
    private final String mKeyword;
    private final SearchMixResult mSearchMixResult;
    private SearchResultPageFragment mCurrentFragment;

    public SearchResultPagerAdapter(FragmentManager fm, SearchResultActivity activity, List<SearchChannel> channels,
            String keyword, SearchMixResult searchMixResult, SearchResultFilter filter) {
        super(fm);
        mChannels = channels;
        mKeyword = keyword;
        mSearchMixResult = searchMixResult;
    }

    @Override
    public Fragment getItem(int position) {
        SearchChannel channel = mChannels.get(position);
        Bundle bundle = new Bundle();
        if (channel.getCategory() != null) {
            bundle.putString("category", channel.getCategory().getId());
            bundle.putString("category_name", channel.getCategory().getName());
        }
        bundle.putString("keyword", mKeyword);
        bundle.putString("dt", channel.getData_type());
        bundle.putString("eid", mSearchMixResult != null ? mSearchMixResult.getEvent_id() : "");
        bundle.putInt("position", position);
        if (position == 0) {
            bundle.putSerializable("result", mSearchMixResult);
        }
        SearchResultPageFragment fragment = new SearchResultPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mChannels == null ? 0 : mChannels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        SearchChannel channel = mChannels.get(position);
        return channel.getCategory() != null ? channel.getCategory().getName() : "";
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        mCurrentFragment = (SearchResultPageFragment) object;
    }

    public SearchResultPageFragment getCurrentFragment() {
        return mCurrentFragment;
    }
}
