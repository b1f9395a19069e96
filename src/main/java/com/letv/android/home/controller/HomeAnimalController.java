package com.letv.android.home.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.letv.android.client.commonlib.view.MainTopHomeNavigationView;
import com.letv.android.home.R;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.HomeMetaData;
import com.letv.datastatistics.constant.PageIdConstant;

/**
 * The home page's top bar (search box and icons): its colours follow the channel page shown, its
 * page id follows the pager, and its search words are refreshed when asked.
 */
public class HomeAnimalController {
    private final MainTopHomeNavigationView navigationView;
    private ChannelListBean channelList;
    private Fragment currentFragment;

    public HomeAnimalController(Context context, View rootView) {
        navigationView = (MainTopHomeNavigationView) rootView.findViewById(R.id.home_navigation);
        navigationView.updateLayoutForMode();
    }

    /**
     * A meta data item names the word the search box offers.
     */
    public void bindBean(LetvBaseBean data) {
        if (data instanceof HomeMetaData) {
            navigationView.setNavigationSeachText(((HomeMetaData) data).nameCn);
        }
    }

    public void setChannelList(ChannelListBean channelList) {
        this.channelList = channelList;
    }

    public void setCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }

    public void setWhiteStyle() {
        navigationView.setWhiteIcons();
    }

    public void setBlackStyle() {
        navigationView.setBlackIcons();
    }

    public void setMixedStyle() {
        navigationView.applySkinIcons();
    }

    /**
     * Back to the stored search words and the layout of the current mode (young mode, region).
     */
    public void reset() {
        navigationView.setNavigationSeachText(null);
        navigationView.updateLayoutForMode();
    }

    public void refresh() {
        navigationView.updateSearchWords();
    }

    public void setVisible(boolean visible) {
        navigationView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void resume() {
        navigationView.updateSearchWords();
        navigationView.reportSignExposure();
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Searches started from the bar count for the page shown: its channel's page id.
     */
    public void onPageSelected(int position) {
        String pageId = PageIdConstant.index;
        Bundle args = currentFragment == null ? null : currentFragment.getArguments();
        if (args != null && args.getSerializable("channel_tag") instanceof ChannelListBean.Channel) {
            ChannelListBean.Channel channel = (ChannelListBean.Channel) args.getSerializable("channel_tag");
            if (channel.id != 3000) {
                pageId = PageIdConstant.getPageIdByChannelId(channel.id);
            }
        }
        navigationView.setCurrentPageId(pageId);
    }

    public void release() {
        channelList = null;
        currentFragment = null;
    }
}
