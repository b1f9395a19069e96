package com.letv.android.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AbsListView;

import com.letv.android.client.commonlib.adapter.BaseChannelAdapter;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.SiftKVP;
import com.letv.core.bean.channel.ChannelNavigation;

import java.util.ArrayList;

import app.channel.filter.ChannelFilterPresenter;

/**
 * The page of a channel's navigation item (ChannelDetailItemActivity): the channel page of the
 * item's channel (its cid, page id and name). Choosing another item of the channel shows that
 * item's page in its place. As the channel's filter list ("is_filter"), it shows the channel's
 * albums under their filters (ChannelFilterPresenter), the filters of "sift_kvps" chosen before.
 */
public class ChannelDetailItemFragment extends ChannelDetailFragment {
    private ChannelFilterPresenter filterPresenter;

    public static ChannelDetailItemFragment create(ChannelListBean.Channel channel, ChannelNavigation navigation) {
        return create(channel, navigation, false, null);
    }

    public static ChannelDetailItemFragment create(ChannelListBean.Channel channel, ChannelNavigation navigation,
            boolean isFilter, ArrayList<SiftKVP> siftKVPs) {
        ChannelDetailItemFragment fragment = new ChannelDetailItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("channel_tag", pageChannel(channel, navigation));
        bundle.putBoolean("is_filter", isFilter);
        bundle.putSerializable("sift_kvps", siftKVPs);
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean isFilter() {
        return getArguments() != null && getArguments().getBoolean("is_filter");
    }

    /** The filter list, once the page cards (its album grid's rows) are there; later loads reload its first page. */
    @Override
    protected void requestData(boolean isPullToRefresh) {
        if (!isFilter()) {
            super.requestData(isPullToRefresh);
            return;
        }
        if (pageCardData == null || channel == null) {
            return;
        }
        if (filterPresenter == null) {
            filterPresenter = new ChannelFilterPresenter(mActivity, pullToRefreshList, loadLayout, channel);
            filterPresenter.setup(ChannelFilterPresenter.FilterMode.MORE,
                    (ArrayList<SiftKVP>) getArguments().getSerializable("sift_kvps"), pageCardData);
        } else {
            filterPresenter.loadData(0, false, false, isPullToRefresh);
        }
    }

    @Override
    protected BaseChannelAdapter getListAdapter() {
        return filterPresenter != null ? filterPresenter.getAdapter() : super.getListAdapter();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (filterPresenter != null) {
            filterPresenter.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        if (filterPresenter != null) {
            filterPresenter.onListScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onDestroyView() {
        if (filterPresenter != null) {
            filterPresenter.release();
            filterPresenter = null;
        }
        super.onDestroyView();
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
