/*
 * Builds the two pages of the half-screen live panel. setPages picks the pair by type: for types
 * that isLunBoWeiShiType rejects, a chat page and a more page; otherwise a playing page and a
 * channel page. Fragments are cached by page title, so calling setPages again with the same titles
 * reuses the same instances. After building, the type is pushed to every page that is a
 * LetvLiveBaseFragment, and dispatchChannel and dispatchBean forward later data the same way.
 * setPages does not call notifyDataSetChanged itself.
 */
package com.letv.android.client.live.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.fragement.LetvEmptyFragment;
import com.letv.android.client.live.fragment.half.HalfLiveChannelFragment;
import com.letv.android.client.live.fragment.half.HalfLiveChatFragmant;
import com.letv.android.client.live.fragment.half.HalfLiveMoreFragment;
import com.letv.android.client.live.fragment.half.HalfLivePlayingFragment;
import com.letv.android.client.live.fragment.half.LetvLiveBaseFragment;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LiveLunboUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.syrenex.ChatPanel;

public class LivePlayPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * getCount is taken from this array, not from the built fragment list.
     */
    private String[] titles;
    private ChatPanel callback;

    private ArrayList<LetvBaseFragment> fragments = new ArrayList<LetvBaseFragment>();
    /**
     * Keyed by title. A title has to keep mapping to one fragment class, because the cached value
     * is cast back to the class expected for its slot.
     */
    private HashMap<String, LetvBaseFragment> fragmentCache = new HashMap<String, LetvBaseFragment>();

    public LivePlayPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setPages(String[] titles, ChatPanel callback, int type, int mode) {
        this.titles = titles;
        // Only the page list is cleared. The cache keeps earlier fragments for reuse.
        fragments.clear();
        this.callback = callback;

        if (!LiveLunboUtils.isLunBoWeiShiType(type)) {
            // This branch needs at least one title, and a shorter array leaves the page list
            // empty.
            if (titles.length < 1) {
                return;
            }
            String title = getPageTitle(0);
            HalfLiveChatFragmant item = null;
            if (!fragmentCache.containsKey(title)) {
                item = new HalfLiveChatFragmant();
                fragmentCache.put(title, item);
            } else {
                item = (HalfLiveChatFragmant) fragmentCache.get(title);
            }
            // The chat panel and mode are applied on every call, including to a cached instance.
            item.setChatPanel(this.callback);
            item.setMode(mode);
            fragments.add(item);

            title = getPageTitle(1);
            HalfLiveMoreFragment moreFragment = null;
            if (!fragmentCache.containsKey(title)) {
                moreFragment = new HalfLiveMoreFragment();
                fragmentCache.put(title, moreFragment);
            } else {
                moreFragment = (HalfLiveMoreFragment) fragmentCache.get(title);
            }
            fragments.add(moreFragment);
        } else {
            // This branch needs two titles and otherwise leaves the page list empty.
            if (titles.length < 2) {
                return;
            }
            String title = getPageTitle(0);

            LetvBaseFragment chat = null;
            if (!fragmentCache.containsKey(title)) {
                chat = new HalfLivePlayingFragment();
                fragmentCache.put(title, chat);
            } else {
                chat = (HalfLivePlayingFragment) fragmentCache.get(title);
            }
            fragments.add(chat);

            title = getPageTitle(1);
            HalfLiveChannelFragment channel = null;
            if (!fragmentCache.containsKey(title)) {
                channel = new HalfLiveChannelFragment();
                fragmentCache.put(title, channel);
            } else {
                channel = (HalfLiveChannelFragment) fragmentCache.get(title);
            }
            fragments.add(channel);
        }

        // Runs only after both pages are added, so each of them receives the type.
        dispatchPosition(type);
    }

    private void dispatchPosition(int type) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof LetvLiveBaseFragment) {
                ((LetvLiveBaseFragment) fragment).setFragmentType(type);
            }
        }
    }

    public void dispatchChannel(LiveBeanLeChannel channel) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof LetvLiveBaseFragment) {
                ((LetvLiveBaseFragment) fragment).setChannel(channel);
            }
        }
    }

    public void dispatchBean(LiveRemenListBean.LiveRemenBaseBean bean) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof LetvLiveBaseFragment) {
                ((LetvLiveBaseFragment) fragment).setRemenBean(bean);
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on each notify, so pages are
        // requested again through getItem.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        LetvBaseFragment fragment = BaseTypeUtils.getElementFromList(fragments, position);

        // An empty slot, for example after setPages returned early, yields a LetvEmptyFragment.
        return fragment == null ? new LetvEmptyFragment() : fragment;
    }

    @Override
    public String getPageTitle(int position) {
        return BaseTypeUtils.getElementFromArray(titles, position);
    }

    @Override
    public int getCount() {
        // A titles array of length 3 gives three pages, and the third is a LetvEmptyFragment.
        return BaseTypeUtils.isArrayEmpty(titles) ? 0 : titles.length;
    }

}
