package com.letv.android.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.android.client.commonlib.adapter.BaseChannelAdapter;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.SiftKVP;
import com.letv.core.bean.channel.ChannelHomeBean;
import com.letv.core.bean.channel.TopList;

import java.util.ArrayList;

import app.home.page.ChannelDataLoader;

/**
 * Base of the channel pages of the home pager (ChannelDetailFragment, VipFragment): the channel
 * page's data comes from a ChannelDataLoader once the page cards are there; the home page hooks
 * (playback, ads, adapter) are handed on to the channel page's own.
 */
public abstract class ChannelBaseFragment extends HomeBaseFragment implements ChannelDataLoader.Callback {
    protected Activity mActivity;
    protected ChannelListBean.Channel channel;
    protected ChannelDataLoader dataLoader;
    protected ChannelHomeBean pageBean;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    abstract void onSiftChanged(int pageId, ArrayList<SiftKVP> mSelectKvps, String mSelectId);

    protected abstract void onAdsLoaded(ArrayList<AdElementMime> adElements, boolean firstLoad);

    abstract void clearPendingLoad();

    public abstract void setFocusVisible(boolean visible);

    protected abstract BaseChannelAdapter getListAdapter();

    protected abstract void startFocusMove();

    protected abstract void stopFocusMove();

    protected abstract void removeVipHeader();

    /**
     * Loads the page: the page cards first when they are not there yet (the channel data follows
     * in onPageCardLoaded), else the channel data at once.
     */
    protected void loadData(boolean isRefresh) {
        if (pageCardData == null) {
            fetchPageCardData(isRefresh);
        } else {
            requestData(isRefresh);
        }
    }

    @Override
    void onPageCardLoaded(boolean refresh) {
        requestData(refresh);
    }

    @Override
    void onRefreshStart() {
        clearPendingLoad();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        setFocusVisible(visible);
    }

    @Override
    protected void startPlayback() {
        startFocusMove();
    }

    @Override
    protected void stopPlayback() {
        stopFocusMove();
    }

    @Override
    protected void onAdLoaded(ArrayList<AdElementMime> adList, boolean isRefresh) {
        onAdsLoaded(adList, isRefresh);
    }

    @Override
    protected BaseChannelAdapter getAdapter() {
        return getListAdapter();
    }

    @Override
    protected void clearPageData() {
        clearPageState();
    }

    /** Forgets the page shown: its data and its header. */
    protected void clearPageState() {
        pageBean = null;
        removeVipHeader();
    }

    protected void showLoadingLayout() {
        showLoading();
    }

    protected void hideLoadingLayout() {
        finishLoading();
    }

    /** Whether the list is at its top. */
    public boolean isAtTop() {
        if (listView == null || listView.getChildCount() == 0) {
            return true;
        }
        View first = listView.getChildAt(0);
        return listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop();
    }

    @Override
    public ChannelListBean.Channel getChannel() {
        return channel;
    }

    @Override
    public void onTopListLoaded(TopList topList, boolean isFromDb) {
    }
}
