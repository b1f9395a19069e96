package com.letv.android.client.feed.fragment;

import android.os.Bundle;

import com.letv.android.client.feed.R;

/**
 * One channel of the hot feed (HotFeedPagerAdapter's pages, task 14007): HotFeedBaseFragment's
 * list with its own layout.
 */
public class HotFeedFragment extends HotFeedBaseFragment {
    /** Set by whoever moves the play position; false when a channel is reloaded for a vid. */
    public boolean isSeekFromProgressbar;

    public static HotFeedFragment newInstance(int pageType, String feedChannel) {
        HotFeedFragment fragment = new HotFeedFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("page_type", pageType);
        arguments.putString("feed_channel", feedChannel);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Loads the channel again and plays vid once it is there (0: just reload).
     */
    public void seekTo(long vid) {
        loadData(0, vid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_feed;
    }

    @Override
    public int getContainerId() {
        return 0;
    }
}
