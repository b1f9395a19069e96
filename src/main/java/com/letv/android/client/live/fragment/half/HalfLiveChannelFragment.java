/*
 * Shows the live channel list in a half-screen panel, driven by events on the shared RxBus rather
 * than by direct callbacks. requestRelated makes a ChannelPresenter and asks it to load channels
 * for fragmentType. Its results come back as ChannelListEvent, NetworkStatusEvent or
 * ProgramListEvent, and these are handled on the main thread. Channel lists are sorted and copied
 * into the list the adapter shows, then passed back to the presenter in batches of ten; program
 * lists fill per-channel info, and ChannelChangeEvent moves the selection. Bus events are only
 * handled between onResume, which subscribes, and onPause, which unsubscribes.
 */
package com.letv.android.client.live.fragment.half;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.live.R;
import com.letv.android.client.live.bean.ChannelProgramInfo;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveBeanLeChannelProgramList;
import com.letv.core.constant.LetvConstant;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.UIsUtils;

import live.adapter.ChannelAdapter;

import liveevent.ChannelChangeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.channel.ChannelPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class HalfLiveChannelFragment extends LetvLiveBaseFragment {

    /**
     * Set in onViewCreated and null before it, which is why selectListPosition checks it.
     */
    private ListView listView = null;

    private ChannelAdapter adapter; // 频道列表适配器
    /**
     * The adapter holds this same instance, so updates clear and refill it in place; assigning a
     * new list here would leave the adapter showing the old one.
     */
    private ArrayList<LiveBeanLeChannel> channelList = new ArrayList<LiveBeanLeChannel>(); // 频道列表集合
    /**
     * Keyed by channelId. Entries are overwritten by later program events but never removed, so
     * info builds up across events.
     */
    protected HashMap<String, ChannelProgramInfo> programInfoMap = new HashMap<String, ChannelProgramInfo>();
    private ChannelPresenter presenter;
    private PublicLoadLayout loadLayout;

    /**
     * Null while the fragment is paused, and rebuilt by subscribeRxBus.
     */
    private CompositeSubscription subscriptions;
    private void subscribeRxBus(){
        LogInfo.log("RxBus","HalfLiveChannelFragment\u6ce8\u518cRxBus");
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        // Skips adding a second bus subscriber when onResume runs again without an unsubscribe in
        // between.
        if (!subscriptions.hasSubscriptions()) {
            LogInfo.log("RxBus","HalfLiveChannelFragment\u6dfb\u52a0RxBus Event");
            // The handler touches views and the adapter, so delivery is moved to the main thread.
            subscriptions.add(RxBus.getInstance().toObserverable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object event) {
                            LogInfo.log("RxBus","HalfLiveChannelFragment\u63a5\u6536\u5230"+event.getClass().getName());
                            if (event instanceof ChannelPresenter.ChannelListEvent) {
                                ChannelPresenter.ChannelListEvent channelListEvent = (ChannelPresenter.ChannelListEvent) event;
                                //频道列表数据
                                loadLayout.finish();
                                if(channelListEvent.channels != null){
                                    // Sorts the event's own list in place, so the batches sent to
                                    // the presenter below are in the same order as the list on
                                    // screen.
                                    LetvUtils.sortChannelList(channelListEvent.channels, LetvConstant.SortType.SORT_BYNO);
                                    channelList.clear();
                                    channelList.addAll(channelListEvent.channels);
                                    // channel is the inherited current channel, which may still be
                                    // null here.
                                    adapter.setSelectedChannel(channel);
                                    adapter.notifyDataSetChanged();
                                    int index = findCurrentChannelIndex();
                                    selectListPosition(index);
                                    pushChannelsToPresenter(channelListEvent);
                                }
                            }else if (event instanceof ChannelPresenter.NetworkStatusEvent) {
                                ChannelPresenter.NetworkStatusEvent errorEvent = (ChannelPresenter.NetworkStatusEvent) event;
                                loadLayout.finish();
                                if (errorEvent.networkError) {
                                    loadLayout.netError(false);
                                } else {
                                    loadLayout.dataError(false);
                                }
                            }else if (event instanceof ChannelPresenter.ProgramListEvent) {
                                ChannelPresenter.ProgramListEvent programListEvent = (ChannelPresenter.ProgramListEvent) event;
                                // 节目单数据
                                if(BaseTypeUtils.isListEmpty(programListEvent.programList) || adapter == null){
                                    return;
                                }

                                if(BaseTypeUtils.isListEmpty(programListEvent.programList)){
                                    return;
                                }
                                // Each item is cast to LiveLunboProgramListBean, and items with no
                                // programs are skipped.
                                for(LetvBaseBean bean : programListEvent.programList){
                                    LiveBeanLeChannelProgramList.LiveLunboProgramListBean tmpBean = (LiveBeanLeChannelProgramList.LiveLunboProgramListBean)bean;
                                    ChannelProgramInfo info = new ChannelProgramInfo();
                                    if (BaseTypeUtils.isListEmpty(tmpBean.programs)) {
                                        continue;
                                    }
                                    // The first program is taken as current and the second as
                                    // next. For example, programs [A, B, C] give current A and
                                    // next B, and C is ignored.
                                    info.currentTitle = tmpBean.programs.get(0).title;
                                    info.picUrl = tmpBean.programs.get(0).viewPic;
                                    if (tmpBean.programs.size() > 1) {
                                        info.nextTitle = tmpBean.programs.get(1).title;
                                        info.nextPlayTime =tmpBean.programs.get(1).playTime;
                                    }
                                    //内容为空不展示
                                    if (TextUtils.isEmpty(info.currentTitle) && TextUtils.isEmpty(info.nextTitle)) {
                                        continue;
                                    }
                                    programInfoMap.put(tmpBean.channelId, info);
                                }
                                adapter.setChannelInfoMap(programInfoMap);
                                adapter.notifyDataSetChanged();
                            }else if (event instanceof ChannelChangeEvent) {
                                LogInfo.log("RxBus","HalfLiveChannelFragment\u63a5\u6536\u5230"+event.getClass().getSimpleName());
                                ChannelChangeEvent channelChangeEvent = (ChannelChangeEvent) event;
                                // remenBean is stored even when the event's channel is null, but
                                // the adapter selection only changes for a non-null channel.
                                HalfLiveChannelFragment.this.remenBean = channelChangeEvent.remenBean;
                                LiveBeanLeChannel channel = channelChangeEvent.channel;
                                HalfLiveChannelFragment.this.channel = channel;
                                if (channel != null) {
                                    adapter.setSelectedChannel(channel);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Errors are only logged, with no retry or resubscribe here.
                            LogInfo.log("RxBus",throwable.getMessage());
                        }
                    }));
        }
    }

    /**
     * 把频道列表每10个一批传入Presenter
     */
    private void pushChannelsToPresenter(ChannelPresenter.ChannelListEvent channelListEvent) {

        if (presenter != null) {
            List<LiveBeanLeChannel> subList = new ArrayList<>();
            // Sends channels in groups of ten: with 23 channels, indexes 0–9 and 10–19 go out
            // inside the loop when i % 10 == 9, and 20–22 go out in the final call after it.
            for (int i = 0; i < channelListEvent.channels.size(); i++) {
                subList.add(channelListEvent.channels.get(i));
                if (i % 10 == 9) {
                    // The boolean flag is fragmentType == 2 and is passed unchanged with every
                    // batch.
                    presenter.appendChannels(subList, fragmentType == 2);
                    subList.clear();
                }
            }
            if (subList.size() > 0) {
                presenter.appendChannels(subList, fragmentType == 2);
            }
        }
    }

    private void unsubscribeRxBus(){
        LogInfo.log("RxBus","HalfLiveChannelFragment\u53d6\u6d88\u6ce8\u518cRxBus");
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
        // Reset to null because an unsubscribed CompositeSubscription unsubscribes anything added
        // later, so the next subscribeRxBus must build a fresh one.
        subscriptions = null;
    }

    /**
     * 找到当前直播频道在频道列表中的下标位置
     *
     * @return 在频道列表中的下标位置
     */
    private int findCurrentChannelIndex() {
        // Stays 0 when the list is empty, channel is null or no id matches. If several ids match,
        // the loop keeps the last match.
        int index = 0;
        if (!BaseTypeUtils.isListEmpty(channelList)) {
            for (int i = 0; i < channelList.size(); i++) {
                LiveBeanLeChannel live = BaseTypeUtils.getElementFromList(channelList, i);
                if (channel != null && channel.channelId.equals(live.channelId)) {
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * 当前频道所在位置显示
     *
     * @param index 频道下标
     */
    public boolean selectListPosition(int index) {
        // Steps back one row so the row above the current channel shows at the top: index 5
        // selects row 4, and index 0 stays 0. getCount also counts the footer.
        index = index > 0 ? index - 1 : index;
        if (listView != null && listView.getCount() > index && index > -1) {
            listView.setSelection(index);
            return true;
        }

        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page starts in the loading state until a channel list or network event calls finish.
        loadLayout = PublicLoadLayout.createPage(getActivity(), R.layout.live_half_content);
        loadLayout.loading(false);
        loadLayout.setRefreshData(new PublicLoadLayout.RefreshData() {

            @Override
            public void refreshData() {
                // The retry action on the error view repeats the same load through the presenter.
                requestRelated();
            }
        });
        return loadLayout;
    }

    @Override
    public void onPause() {
        super.onPause();
        unsubscribeRxBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeRxBus();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.livechannel_epg_list);
        ImageView moreImage = new ImageView(getActivity());
        // Footer height is one sixth of the shorter screen side; for example, a 1080×1920 screen
        // gives 180 px.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, Math.min(UIsUtils.getScreenHeight(), UIsUtils.getScreenWidth()) / 6);
        moreImage.setImageResource(R.drawable.home_foot_image);
        moreImage.setBackgroundColor(getActivity().getResources().getColor(R.color.letv_base_bg));
        moreImage.setLayoutParams(layoutParams);
        moreImage.setPadding(0, UIsUtils.zoomWidth(5), 0, UIsUtils.zoomWidth(10));
        moreImage.setScaleType(ImageView.ScaleType.CENTER);
        // Adds the footer only when the list has none yet, so the list never gets two footers.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(moreImage);
        }
        // Built over channelList, so later in-place changes to that list show after
        // notifyDataSetChanged.
        adapter = new ChannelAdapter(context, channelList);
        listView.setAdapter(adapter);
    }

    @Override
    public void requestRelated() {
        if(presenter == null){
            // Made once and reused for later requests. Until this runs, presenter is null and
            // pushChannelsToPresenter does nothing.
            presenter = new ChannelPresenter("HalfLiveChannelFragment");
        }
        presenter.loadChannels(fragmentType);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Adds nothing beyond the base class behaviour.
        super.onActivityCreated(savedInstanceState);
    }
}
