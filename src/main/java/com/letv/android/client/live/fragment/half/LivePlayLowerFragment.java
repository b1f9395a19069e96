package com.letv.android.client.live.fragment.half;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.live.R;
import com.letv.android.client.live.adapter.LivePlayPagerAdapter;
import com.letv.android.client.live.view.HalfLiveChatView;
import com.letv.android.client.live.view.LiveBookTabPageIndicator;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.utils.LiveLunboUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RxBus;

import live.channel.LivePlayerFlow;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The lower half of the live play screen in half screen, under the player, for the page type
 * (pageIndex, LiveRoomConstant.LIVE_INDEX_*). LiveChatEvent on the bus asks the screen to open the
 * chat input. It shows the half-screen pages in tabs (LivePlayPagerAdapter): the lives playing and
 * the channel list for the carousel and satellite types, else the programme's chat and more.
 */
public class LivePlayLowerFragment extends LetvBaseFragment {
    private static final String PAGE_INDEX = "pageIndex";
    private static final String CHANNEL_ID = "channelid";
    private FrameLayout content;
    private int contentHeight;
    private LivePlayPagerAdapter pagerAdapter;
    private CompositeSubscription subscriptions;

    /** channelId: the channel the screen plays, if any: the channel pages show it from their start. */
    public static LivePlayLowerFragment newInstance(int pageIndex, String channelId) {
        LivePlayLowerFragment fragment = new LivePlayLowerFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE_INDEX, pageIndex);
        args.putString(CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        content = new FrameLayout(inflater.getContext());
        applyContentHeight();
        inflater.inflate(R.layout.live_play_lower, content, true);
        int pageIndex = getArguments() == null ? -1 : getArguments().getInt(PAGE_INDEX, -1);
        String[] titles = LiveLunboUtils.isLunBoWeiShiType(pageIndex)
                ? new String[]{getString(R.string.half_playing_live_title), getString(R.string.live_half_tab_channel)}
                : new String[]{getString(R.string.live_half_tab_chat), getString(R.string.live_half_tab_more)};
        pagerAdapter = new LivePlayPagerAdapter(getChildFragmentManager());
        pagerAdapter.setPages(titles, new HalfLiveChatView(inflater.getContext()), pageIndex, 0);
        // the channel the screen plays, until the player tells what it plays
        String channelId = getArguments() == null ? null : getArguments().getString(CHANNEL_ID);
        if (!TextUtils.isEmpty(channelId)) {
            LiveBeanLeChannel channel = new LiveBeanLeChannel();
            channel.channelId = channelId;
            pagerAdapter.dispatchChannel(channel);
        }
        ViewPager pager = content.findViewById(R.id.live_viewpager);
        pager.setAdapter(pagerAdapter);
        LiveBookTabPageIndicator indicator = content.findViewById(R.id.live_indicator);
        indicator.setViewPager(pager);
        indicator.refreshTabs();
        subscriptions = new CompositeSubscription();
        subscriptions.add(RxBus.getInstance().toObserverable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof LivePlayerFlow.ChannelInfoEvent) {
                            onChannelInfo((LivePlayerFlow.ChannelInfoEvent) event);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogInfo.log("RxBus", throwable.getMessage());
                    }
                }));
        return content;
    }

    /** Hands the programme or channel playing to the pages, and the pages shown ask again for it. */
    private void onChannelInfo(LivePlayerFlow.ChannelInfoEvent event) {
        if (event.liveInfo != null) {
            pagerAdapter.dispatchBean(event.liveInfo);
        } else if (event.channel != null) {
            pagerAdapter.dispatchChannel(event.channel);
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment page = pagerAdapter.getItem(i);
            if (page instanceof LetvLiveBaseFragment && page.getView() != null) {
                ((LetvLiveBaseFragment) page).requestRelated();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.unsubscribe();
    }

    /** The height left for this part under the player, in pixels. */
    public void setContentHeight(int height) {
        contentHeight = height;
        applyContentHeight();
    }

    private void applyContentHeight() {
        if (content != null && contentHeight > 0) {
            content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
        }
    }

    /** Shows the new programme or channel after the screen got a new intent. */
    public void refresh() {
    }

    /** Whether this part used the back key (it closes what it has open first). */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public String getTagName() {
        return LivePlayLowerFragment.class.getSimpleName();
    }

    @Override
    public int getContainerId() {
        return 0;
    }

    /** Asks the play screen to open the chat input. */
    public static class LiveChatEvent {
    }
}
