package com.letv.android.client.live.view;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.commonlib.view.PullToRefreshBase;
import com.letv.android.client.commonlib.view.PullToRefreshListView;
import com.letv.android.client.live.adapter.LiveLunboAdapter;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveBeanLeChannelProgramList;
import com.letv.core.utils.RxBus;

import live.channel.LiveChannelListFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One tab of the carousel page's channel lists (LiveLunboTypeFragment, LiveLunoTabsAdapter): the
 * channels of the tab whose code it holds (101: the favourites) with their programmes now and
 * next; a tap on a row plays that channel (LiveLunboAdapter). Its channels are asked through the
 * page's tab event (ChannelIndexEvent, as the full-screen tab strip does) and come back as the
 * flow's ChannelListEvent, which the fragment hands to the page of that code.
 */
public class LunboChannelPage {

    public int code;
    public PullToRefreshListView refreshView;
    public ListView listView;
    public LiveLunboAdapter adapter;
    private PublicLoadLayout loadLayout;
    private List<LiveBeanLeChannel> favorites = new ArrayList<LiveBeanLeChannel>();
    private HashMap<String, LiveLunboAdapter.ProgramInfo> programMap = new HashMap<String, LiveLunboAdapter.ProgramInfo>();

    public LunboChannelPage(Context context, int code) {
        this.code = code;
        refreshView = new PullToRefreshListView(context);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
        listView = refreshView.getRefreshableView();
        listView.setDivider(null);
        adapter = new LiveLunboAdapter(context, 1);
        listView.setAdapter(adapter);
        loadLayout = PublicLoadLayout.createPage(context, refreshView);
        loadLayout.setRefreshData(new PublicLoadLayout.RefreshData() {
            @Override
            public void refreshData() {
                loadData(true);
            }
        });
    }

    public int getCode() {
        return code;
    }

    public View getView() {
        return loadLayout;
    }

    /** Asks the channels of this tab. */
    public void loadData(boolean refresh) {
        if (!refresh) {
            loadLayout.loading(false);
        }
        RxBus.getInstance().send(new LiveChannelListFlow.ChannelIndexEvent(code));
    }

    /** Shows these channels; favorite: they are the saved channels themselves. */
    public void setChannels(List<LiveBeanLeChannel> channels, boolean favorite) {
        loadLayout.finish();
        refreshView.onRefreshComplete();
        adapter.clear();
        if (channels == null) {
            return;
        }
        for (LiveBeanLeChannel channel : channels) {
            channel.saveFlag = favorite || isFavorite(channel) ? 1 : 0;
        }
        adapter.addList(new ArrayList<LiveBeanLeChannel>(channels));
    }

    /** The saved channels, which the tab's channels are marked against. */
    public void setFavorites(List<LiveBeanLeChannel> favorites) {
        this.favorites = favorites == null ? new ArrayList<LiveBeanLeChannel>() : favorites;
    }

    private boolean isFavorite(LiveBeanLeChannel channel) {
        for (LiveBeanLeChannel favorite : favorites) {
            if (favorite.channelId != null && favorite.channelId.equals(channel.channelId)) {
                return true;
            }
        }
        return false;
    }

    /** Marks the channel playing. */
    public void setCurrentChannel(LiveBeanLeChannel channel) {
        adapter.currentChannel = channel;
        adapter.notifyDataSetChanged();
    }

    /** Each channel's programme now and next (the first two of its list). */
    public void setPrograms(List<LiveBeanLeChannelProgramList.LiveLunboProgramListBean> programs) {
        if (programs == null) {
            return;
        }
        for (LiveBeanLeChannelProgramList.LiveLunboProgramListBean bean : programs) {
            if (bean.programs == null || bean.programs.isEmpty()) {
                continue;
            }
            LiveLunboAdapter.ProgramInfo info = new LiveLunboAdapter.ProgramInfo();
            info.title = bean.programs.get(0).title;
            info.viewPic = bean.programs.get(0).viewPic;
            if (bean.programs.size() > 1) {
                info.nextTitle = bean.programs.get(1).title;
                info.nextPlayTime = bean.programs.get(1).playTime;
            }
            programMap.put(bean.channelId, info);
        }
        adapter.setProgramInfoMap(programMap);
        adapter.notifyDataSetChanged();
    }

    /** The request failed: the error page when the tab shows nothing yet. */
    public void showNetError(boolean showError) {
        loadLayout.finish();
        refreshView.onRefreshComplete();
        if (showError && adapter.getCount() == 0) {
            loadLayout.netError(false);
        }
    }

    /** The page left the pager: its list rows go. */
    public void release() {
        refreshView.onRefreshComplete();
    }
}
