package com.letv.android.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.home.fragment.ChannelDetailFragment;
import com.letv.android.home.fragment.ChannelWebViewFragment;
import com.letv.android.home.fragment.FirstPageFragment;
import com.letv.android.home.fragment.HomeBaseFragment;
import com.letv.android.home.fragment.VipFragment;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The home pager: the hot spot page first when it is shown (the same switches as HomeFragment's
 * hotSpotOffset), then one page a channel. Fragments are kept per position until release.
 */
public class ChannelDetailPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private List<ChannelListBean.Channel> channels = new ArrayList<>();
    private HashMap<Integer, Fragment> fragmentCache = new HashMap<>();
    private int hotSpotOffset;

    public ChannelDetailPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        hotSpotOffset = PreferencesManager.getInstance().getHomeHotSwitch()
                && PreferencesManager.getInstance().getHotSpotShow()
                && !PreferencesManager.getInstance().getPrileTraEnable() ? 1 : 0;
    }

    public void setChannelList(ChannelListBean channelList) {
        channels.clear();
        fragmentCache.clear();
        if (channelList != null && channelList.listChannel != null) {
            channels.addAll(channelList.listChannel);
        }
        notifyDataSetChanged();
    }

    public List<ChannelListBean.Channel> getChannels() {
        return channels;
    }

    public String getChannelId(int position) {
        ChannelListBean.Channel channel = BaseTypeUtils.getElementFromList(channels, position - hotSpotOffset);
        return channel == null ? "" : String.valueOf(channel.id);
    }

    @Override
    public Fragment getItem(int position) {
        if (fragmentCache.containsKey(position)) {
            return fragmentCache.get(position);
        }
        Fragment fragment = null;
        if (position < hotSpotOffset) {
            LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(14001));
            if (LeResponseMessage.checkResponseMessageValidity(response, Fragment.class)) {
                fragment = (Fragment) response.getData();
            }
        } else {
            ChannelListBean.Channel channel = BaseTypeUtils.getElementFromList(channels, position - hotSpotOffset);
            if (channel != null) {
                fragment = createChannelFragment(channel);
            }
        }
        if (fragment == null) {
            return new Fragment();
        }
        if (fragment instanceof HomeBaseFragment) {
            ((HomeBaseFragment) fragment).setPageIndex(position);
        }
        fragmentCache.put(position, fragment);
        return fragment;
    }

    private Fragment createChannelFragment(ChannelListBean.Channel channel) {
        Fragment fragment;
        Bundle bundle = new Bundle();
        if (channel.id == 3000) {
            fragment = new FirstPageFragment();
            bundle.putSerializable("channel_tag", channel);
        } else if (channel.id == 1000) {
            fragment = new VipFragment();
            bundle.putSerializable("channel", UIControllerUtils.getVipChannel(context));
            bundle.putSerializable("original_channel", channel);
        } else if (!TextUtils.isEmpty(channel.htmlUrl)) {
            fragment = new ChannelWebViewFragment();
            bundle.putSerializable("channel_tag", channel.htmlUrl);
        } else {
            fragment = new ChannelDetailFragment();
            bundle.putSerializable("channel_tag", channel);
            bundle.putBoolean("channel_type", false);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        ChannelListBean.Channel channel = BaseTypeUtils.getElementFromList(channels, position - hotSpotOffset);
        return channel == null ? "" : channel.name;
    }

    @Override
    public int getCount() {
        return channels.size() + hotSpotOffset;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public void release() {
        fragmentCache.clear();
        channels.clear();
    }
}
