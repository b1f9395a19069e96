package com.letv.android.home.fragment;

import android.os.Bundle;
import android.view.View;

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.android.client.commonlib.adapter.BaseChannelAdapter;
import com.letv.core.BaseApplication;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.SiftKVP;
import com.letv.core.bean.channel.ChannelHomeBean;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;

import app.cyneren.ChannelAdapter;
import app.home.page.ChannelDataLoader;

/**
 * The page of one channel of the home pager (arguments "channel_tag": the channel, "channel_type":
 * whether it sits in the VIP tab): the channel's blocks from the channel data loader, in the channel
 * card list; pulling reloads the first page.
 */
public class ChannelDetailFragment extends ChannelBaseFragment {
    private ChannelAdapter adapter;
    private int containerId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            channel = (ChannelListBean.Channel) bundle.getSerializable("channel_tag");
        }
        if (channel == null) {
            return;
        }
        if (adapter != null) {
            adapter.destroy();
        }
        if (dataLoader != null) {
            dataLoader.release();
        }
        adapter = new ChannelAdapter(mActivity);
        adapter.setFragment(this);
        adapter.setChannelInfo(channel.id, channel.pageid);
        pullToRefreshList.getRefreshableView().setAdapter(adapter);
        dataLoader = new ChannelDataLoader(BaseApplication.getInstance(), 0, null, channelType);
        dataLoader.setCallback(this);
        loadData(false);
        showLoadingLayout();
    }

    @Override
    public void onDestroy() {
        if (dataLoader != null) {
            dataLoader.release();
            dataLoader = null;
        }
        super.onDestroy();
        if (adapter != null) {
            adapter.destroy();
        }
    }

    @Override
    protected void requestData(boolean isPullToRefresh) {
        if (dataLoader == null || pageCardData == null) return;
        dataLoader.requestChannelData(isPullToRefresh, false, 1, pageCardData);
        if (adapter != null) {
            adapter.setPageCard(pageCardData);
        }
        if (channel != null) {
            startAdTask(String.valueOf(channel.id));
        }
    }

    @Override
    public void onChannelSuccess(ChannelHomeBean channelHomeBean, boolean isRefrence, boolean isLoadingMore, boolean isFromNet) {
        if (isRefrence) {
            completeRefresh();
        }
        if (channelHomeBean != null && !BaseTypeUtils.isListEmpty(channelHomeBean.block)) {
            hideLoadingLayout();
            pageBean = channelHomeBean;
            pullToRefreshList.getRefreshableView().setAdapter(adapter);
            adapter.setPageData(pullToRefreshList.getRefreshableView(), pageBean, isFromNet, userVisible, channel, channelType);
        } else if (pageBean == null && isFromNet) {
            showNetError();
        } else if (pageBean == null) {
            showDataError();
        }
    }

    @Override
    void onSiftChanged(int pageId, ArrayList<SiftKVP> mSelectKvps, String mSelectId) {
    }

    @Override
    protected void onAdsLoaded(ArrayList<AdElementMime> adElements, boolean firstLoad) {
    }

    @Override
    public String getTagName() {
        return ChannelDetailFragment.class.getName() + (channel == null ? "" : channel.id);
    }

    @Override
    void clearPendingLoad() {
    }

    @Override
    public void setFocusVisible(boolean visible) {
    }

    @Override
    protected BaseChannelAdapter getListAdapter() {
        return adapter;
    }

    @Override
    protected void startFocusMove() {
    }

    @Override
    protected void stopFocusMove() {
    }

    @Override
    protected void removeVipHeader() {
    }

    @Override
    public int getContainerId() {
        return containerId;
    }

    @Override
    HomeBaseFragment.PageType getPageType() {
        return HomeBaseFragment.PageType.CHANNEL;
    }
}
