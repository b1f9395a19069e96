package com.letv.android.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.channel.ChannelNavigation;

/**
 * The page of a channel's navigation item (ChannelDetailItemActivity): the channel page of the
 * item's channel (its cid, page id and name). Choosing another item of the channel shows that
 * item's page in its place.
 */
public class ChannelDetailItemFragment extends ChannelDetailFragment {

    public static ChannelDetailItemFragment create(ChannelListBean.Channel channel, ChannelNavigation navigation) {
        ChannelDetailItemFragment fragment = new ChannelDetailItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("channel_tag", pageChannel(channel, navigation));
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The channel whose page the item shows; without a navigation item, the channel itself. */
    static ChannelListBean.Channel pageChannel(ChannelListBean.Channel channel, ChannelNavigation navigation) {
        if (navigation == null) {
            return channel;
        }
        ChannelListBean.Channel page = new ChannelListBean.Channel();
        page.id = navigation.cid > 0 ? navigation.cid : (channel == null ? 0 : channel.id);
        page.pageid = !TextUtils.isEmpty(navigation.pageid) ? navigation.pageid : (channel == null ? null : channel.pageid);
        page.name = !TextUtils.isEmpty(navigation.nameCn) ? navigation.nameCn : (channel == null ? null : channel.name);
        return page;
    }

    /** Shows another item's page: the view is made again for it. */
    public void updateNavigation(ChannelListBean.Channel channel, ChannelNavigation navigation) {
        if (getArguments() == null || !isAdded()) {
            return;
        }
        getArguments().putSerializable("channel_tag", pageChannel(channel, navigation));
        getParentFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
    }

    /** A filter list of the page tells its state: 0 loaded, 1 nothing or an error, 2 few items. */
    public void onLoadingStateChanged(int flag) {
        if (flag == 0) {
            hideLoadingLayout();
        } else if (flag == 1) {
            showDataError();
        }
    }

    @Override
    HomeBaseFragment.PageType getPageType() {
        return HomeBaseFragment.PageType.CHANNEL_ITEM;
    }
}
