package com.letv.android.client.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import com.letv.android.client.commonlib.view.BaseFloatViewLayout;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveBeanLeChannelList;
import com.letv.core.constant.LiveRoomConstant;
import com.letv.core.db.DBManager;
import com.letv.core.network.volley.Volley;
import com.letv.core.utils.LiveLunboUtils;
import com.letv.core.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import live.callback.LiveRemenCallback;
import live.channel.LiveChannelListFlow;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The full-screen player's channel panel: the channels of the page's type as the channel list
 * kept them on the device (a programme's: the carousel and satellite ones, which the channel list flow
 * loads and keeps). Picking one tells the listener (onChannelSelected); the channel playing is checked.
 */
public class ChannelFloatView extends BaseFloatViewLayout {
    protected final List<LiveBeanLeChannel> channels = new ArrayList<LiveBeanLeChannel>();
    protected ListView listView;
    protected LiveRemenCallback callback;
    private int liveType;
    private Subscription subscription;

    public ChannelFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void initChannels(Context context, LiveRemenCallback callback, int liveType, FragmentManager fm) {
        this.callback = callback;
        this.liveType = liveType;
        channels.clear();
        // a programme has no channels of its own: it lists the carousel and satellite channels, a way back to one
        int[] types = LiveLunboUtils.isLunBoWeiShiType(liveType) ? new int[] {liveType}
                : new int[] {LiveRoomConstant.LIVE_INDEX_LUNBO, LiveRoomConstant.LIVE_INDEX_WEISHI};
        for (int type : types) {
            LiveBeanLeChannelList list = DBManager.getInstance().getChannelListTrace()
                    .getAllChannelList(LiveLunboUtils.getChannelDBType(type));
            if (list != null && list.mLiveBeanLeChannelList != null) {
                channels.addAll(list.mLiveBeanLeChannelList);
            }
        }
        List<String> names = new ArrayList<String>();
        for (LiveBeanLeChannel channel : channels) {
            names.add(channel.channelName);
        }
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // light rows on the panel's dark ground
        listView.setAdapter(new ArrayAdapter<String>(new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault), android.R.layout.simple_list_item_single_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hide();
                if (mCallBackListener != null) {
                    mCallBackListener.onChannelSelected(channels.get(position));
                }
            }
        });
        removeAllViews();
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (callback != null) {
            selectChannel(liveType, callback.getChannelId());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
            Volley.getQueue().cancelWithTag("ChannelFloatView");
        }
    }

    /** Checks the channel whose id (or code) is given. */
    public void selectChannel(int liveType, String id) {
        if (listView == null) {
            return;
        }
        for (int i = 0; i < channels.size(); i++) {
            LiveBeanLeChannel channel = channels.get(i);
            if (!TextUtils.isEmpty(id) && (id.equals(channel.channelId) || id.equals(channel.channelEname))) {
                listView.setItemChecked(i, true);
                return;
            }
        }
    }

    public void showChannelList() {
        setVisibility(View.VISIBLE);
        if (mCallBackListener != null) {
            mCallBackListener.onFloatStateChanged(true);
        }
        if (!LiveLunboUtils.isLunBoWeiShiType(liveType) && subscription == null) {
            // a programme's page loads no channel list: the channel list flow loads and keeps the carousel and
            // satellite ones, as a channel page does, and the panel lists them again once kept (2800)
            subscription = RxBus.getInstance().toObserverable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object event) {
                    if (Integer.valueOf(2800).equals(event)) {
                        initChannels(getContext(), callback, liveType, null);
                    }
                }
            });
            new LiveChannelListFlow("ChannelFloatView").init(LiveRoomConstant.LIVE_INDEX_LUNBO, true, LiveRoomConstant.LIVE_INDEX_LUNBO);
            new LiveChannelListFlow("ChannelFloatView").init(LiveRoomConstant.LIVE_INDEX_WEISHI, true, LiveRoomConstant.LIVE_INDEX_WEISHI);
        }
    }

    public void hide() {
        setVisibility(View.GONE);
        if (mCallBackListener != null) {
            mCallBackListener.onFloatStateChanged(false);
            mCallBackListener.onDismiss();
        }
    }

    public boolean isOpened() {
        return getVisibility() == View.VISIBLE;
    }
}
