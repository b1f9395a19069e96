package com.letv.android.client.letvhomehot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.commonlib.view.magicindicator.MagicIndicator;
import com.letv.android.client.commonlib.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.letv.android.client.letvhomehot.R;
import com.letv.android.client.letvhomehot.bean.YouKuChannelListBean;
import com.letv.android.client.letvhomehot.parser.YouKuChannelListParser;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.FindListDataBean;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;

import app.syrenex.FindDetailHost;
import indicator.IndicatorPagerBinder;
import tabindicator.ChannelTabStyle;

/**
 * The Hot bottom tab with YouKu on (task 210): the YouKu channels as tabs over a pager, one
 * HomeYouKuFragment a channel.
 */
public class YouKuPagerFragment extends LetvBaseFragment implements FindDetailHost {
    private static final String REQUEST_TAG = "youku_channel_list";
    private int containerId;
    private PublicLoadLayout loadLayout;
    private ViewPager viewPager;
    private MagicIndicator indicator;
    private ChannelPagerAdapter pagerAdapter;

    @Override
    public void setIndex(int index) {
        containerId = index;
    }

    @Override
    public int getContainerId() {
        return containerId;
    }

    @Override
    public String getTagName() {
        return "YouKuPagerFragment";
    }

    @Override
    public LetvBaseFragment getFragment() {
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadLayout = PublicLoadLayout.createPage(mContext, R.layout.fragment_pager_feed_layout);
        return loadLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        indicator = (MagicIndicator) loadLayout.findViewById(R.id.feed_pager_indicator);
        viewPager = (ViewPager) loadLayout.findViewById(R.id.feed_view_pager);
        View topMargin = loadLayout.findViewById(R.id.top_margin_view);
        if (topMargin != null) {
            topMargin.getLayoutParams().height = UIsUtils.getStatusBarHeight();
        }
        View poster = loadLayout.findViewById(R.id.feed_poster_container);
        if (poster != null) {
            poster.setVisibility(View.GONE);
        }
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        loadLayout.setRefreshData(new PublicLoadLayout.RefreshData() {
            @Override
            public void refreshData() {
                requestChannels();
            }
        });
        requestChannels();
    }

    private void requestChannels() {
        Volley.getQueue().cancelWithTag(REQUEST_TAG);
        loadLayout.loading(true);
        new LetvRequest<YouKuChannelListBean>()
                .setUrl(LetvUrlMaker.getYouKuChannels())
                .setParser(new YouKuChannelListParser())
                .setTag(REQUEST_TAG)
                .setPriority(VolleyRequest.RequestPriority.HIGH)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setCallback(new SimpleResponse<YouKuChannelListBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<YouKuChannelListBean> request, YouKuChannelListBean result, DataHull hull,
                                                  VolleyResponse.NetworkResponseState state) {
                        loadLayout.finish();
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null && !result.mList.isEmpty()) {
                            showChannels(result.mList);
                        } else if (state == VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE
                                || state == VolleyResponse.NetworkResponseState.NETWORK_ERROR) {
                            loadLayout.netError(false);
                        } else {
                            loadLayout.dataError(false);
                        }
                    }
                })
                .add();
    }

    private void showChannels(ArrayList<YouKuChannelListBean.YouKuChannelBean> channels) {
        pagerAdapter.setChannels(channels);
        viewPager.setAdapter(pagerAdapter);
        ChannelTabStyle tabStyle = new ChannelTabStyle();
        tabStyle.bindViewPager(viewPager);
        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(tabStyle);
        indicator.setNavigator(navigator);
        IndicatorPagerBinder.bind(indicator, viewPager);
    }

    /** The channel page shown, or null before the channels came. */
    private Fragment getCurrentPage() {
        return pagerAdapter == null || pagerAdapter.getCount() == 0 ? null : pagerAdapter.current;
    }

    /** The YouKu pages have no find data. */
    @Override
    public void bindFindData(FindListDataBean findBean) {
    }

    /** The YouKu pages play web videos, whose progress is not kept here. */
    @Override
    public void updateVideoProgress(String vid, long playTime) {
    }

    @Override
    public void clearData() {
        if (pagerAdapter != null) {
            pagerAdapter.setChannels(new ArrayList<YouKuChannelListBean.YouKuChannelBean>());
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void refresh() {
        if (loadLayout != null) {
            requestChannels();
        }
    }

    @Override
    public boolean isEmpty() {
        return pagerAdapter == null || pagerAdapter.getCount() == 0;
    }

    @Override
    public boolean onBackPressed() {
        Fragment page = getCurrentPage();
        return page instanceof HomeYouKuFragment && ((HomeYouKuFragment) page).onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Volley.getQueue().cancelWithTag(REQUEST_TAG);
    }

    private static class ChannelPagerAdapter extends FragmentStatePagerAdapter {
        private final ArrayList<YouKuChannelListBean.YouKuChannelBean> channels = new ArrayList<YouKuChannelListBean.YouKuChannelBean>();
        private Fragment current;

        ChannelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void setChannels(ArrayList<YouKuChannelListBean.YouKuChannelBean> list) {
            channels.clear();
            channels.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            HomeYouKuFragment fragment = new HomeYouKuFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("typeBean", channels.get(position));
            fragment.setArguments(arguments);
            return fragment;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            current = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channels.get(position).mTitle;
        }
    }
}
