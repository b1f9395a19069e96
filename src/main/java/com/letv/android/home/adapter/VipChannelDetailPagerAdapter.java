/*
 * Supplies one fragment per channel to a FragmentStatePagerAdapter and keeps built fragments in
 * fragmentCache keyed by channel, so getItem reuses the instance for a channel it already built.
 * The channel with id 1000 gets a VipFragment, which is never removed by destroyItem and is
 * carried over by updateChannels. Any other cached fragment is dropped when its page is destroyed
 * or the list is replaced. getItemPosition answers POSITION_NONE, so every notifyDataSetChanged
 * makes the pager ask for all pages again through getItem.
 */
package com.letv.android.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.home.fragment.ChannelDetailFragment;
import com.letv.android.home.fragment.ChannelWebViewFragment;
import com.letv.android.home.fragment.HomeBaseFragment;
import com.letv.android.home.fragment.VipChannelDetailFragment;
import com.letv.android.home.fragment.VipFragment;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VipChannelDetailPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private List<ChannelListBean.Channel> channels = new ArrayList<>();
    private ChannelListBean.Channel vipChannel;
    /**
     * Filled by getItem and pruned by destroyItem and updateChannels. vipChannel is the key of the
     * single entry that updateChannels keeps.
     */
    private HashMap<ChannelListBean.Channel, Fragment> fragmentCache = new HashMap<>();

    public VipChannelDetailPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    public void clearFragmentCache() {
        if (fragmentCache != null) {
            fragmentCache.clear();
        }
    }

    /**
     * Returns an empty string for a position outside the list or holding a null entry.
     */
    public String getChannelId(int position) {
        if (BaseTypeUtils.getElementFromList(channels, position) != null) {
            return String.valueOf(channels.get(position).id);
        }
        return "";
    }

    /**
     * The cache is reset even when the new list is null or empty. In that case channels keeps its
     * old entries and no refresh is triggered.
     */
    public void updateChannels(List<ChannelListBean.Channel> channels) {
        Fragment fragment = null;
        if (BaseTypeUtils.isMapContainsKey(fragmentCache, vipChannel)) {
            fragment = fragmentCache.get(vipChannel);
        }
        fragmentCache.clear();
        if (fragment != null) {
            fragmentCache.put(vipChannel, fragment);
        }

        if (!BaseTypeUtils.isListEmpty(channels)) {
            this.channels.clear();
            this.channels.addAll(channels);
            notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            if (fragmentCache != null && BaseTypeUtils.getElementFromList(channels, position) != null) {
                if (channels.get(position).id == 1000) {
                    // 会员频道页保留，不销毁
                    return;
                }
                if (fragmentCache.containsKey(channels.get(position))) {
                    fragmentCache.remove(channels.get(position));
                }
            }
            super.destroyItem(container, position, object);
        } catch (Exception e) {
        }
    }

    /**
     * Fragment type is picked in this order: id 1000, then flag 1, then a non-empty htmlUrl, then
     * the generic detail fragment. For htmlUrl the URL string is passed under channel_tag instead
     * of the channel. Page indexes are set on every call, cached or not, so a reused fragment gets
     * its current position.
     */
    @Override
    public Fragment getItem(int position) {
        if (context != null && BaseTypeUtils.getElementFromList(channels, position) != null) {
            ChannelListBean.Channel channel = channels.get(position);
            Fragment fragment;
            if (!fragmentCache.containsKey(channel)) {
                if (channel.id == 1000) {
                    vipChannel = channel;
                    fragment = new VipFragment();
                    Bundle bundle = new Bundle();

                    bundle.putSerializable("channel", UIControllerUtils.getVipChannel(context));
                    bundle.putSerializable("original_channel", channel);
                    bundle.putBoolean("channel_type", true);
                    fragment.setArguments(bundle);
                } else if (channel.flag == 1) {
                    fragment = new VipChannelDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("channel_tag", channel);
                    fragment.setArguments(bundle);
                } else if (!TextUtils.isEmpty(channel.htmlUrl)) {
                    fragment = new ChannelWebViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("channel_tag", channel.htmlUrl);
                    fragment.setArguments(bundle);
                } else {
                    fragment = new ChannelDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("channel_tag", channel);
                    bundle.putBoolean("channel_type", true);
                    fragment.setArguments(bundle);
                }
                fragmentCache.put(channel, fragment);
            } else {
                fragment = fragmentCache.get(channel);
            }
            if (fragment instanceof HomeBaseFragment) {
                ((HomeBaseFragment) fragment).setPageIndex(position);
            }
            if (fragment instanceof VipChannelDetailFragment) {
                ((VipChannelDetailFragment) fragment).setMainPagerPosition(position);
            }

            return fragment;
        }
        // An out-of-range position, a null entry or a missing context yields a blank Fragment that
        // is not cached.
        return new Fragment();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (BaseTypeUtils.getElementFromList(channels, position) != null) {
            return channels.get(position).name;
        }
        return "";
    }

    public ChannelListBean.Channel getChannel(int position) {
        return BaseTypeUtils.getElementFromList(channels, position);
    }

    @Override
    public int getCount() {
        return BaseTypeUtils.isListEmpty(channels) ? 0 : channels.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
