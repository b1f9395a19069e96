package com.letv.android.client.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.live.R;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.UIsUtils;

import liveevent.ChannelSwitchEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * The channels of a carousel or satellite page: a row a channel with its programme now and the
 * next one; the channel playing is marked, and a tap asks to switch to the channel.
 */
public class LiveLunboAdapter extends LetvBaseAdapter<LiveBeanLeChannel> {

    /** The channel playing. */
    public LiveBeanLeChannel currentChannel;
    private int pageIndex;
    private Map<String, ProgramInfo> programInfoMap = new HashMap<String, ProgramInfo>();

    public LiveLunboAdapter(Context context, int pageIndex) {
        super(context);
        this.pageIndex = pageIndex;
    }

    public void clear() {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    /** The programmes now and next by channel id. */
    public void setProgramInfoMap(Map<String, ProgramInfo> programInfoMap) {
        this.programInfoMap = programInfoMap;
    }

    public void destroy() {
        clear();
        programInfoMap = new HashMap<String, ProgramInfo>();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ChannelHolder holder;
        if (view != null && view.getTag() instanceof ChannelHolder) {
            holder = (ChannelHolder) view.getTag();
        } else {
            view = UIsUtils.inflate(mContext, R.layout.item_live_lunbo_channel, null);
            holder = new ChannelHolder();
            holder.nameView = (TextView) view.findViewById(R.id.live_lunbo_channel_name);
            holder.titleView = (TextView) view.findViewById(R.id.live_lunbo_channel_program);
            holder.nextView = (TextView) view.findViewById(R.id.live_lunbo_channel_next);
            view.setTag(holder);
        }
        final LiveBeanLeChannel channel = getItem(position);
        holder.nameView.setText(channel.channelName);
        ProgramInfo info = programInfoMap == null ? null : programInfoMap.get(channel.channelId);
        holder.titleView.setText(info == null ? "" : info.title);
        if (info != null && !TextUtils.isEmpty(info.nextTitle)) {
            holder.nextView.setText(StringUtils.formatPlayTime(info.nextPlayTime) + " " + info.nextTitle);
        } else {
            holder.nextView.setText("");
        }
        boolean playing = currentChannel != null && TextUtils.equals(currentChannel.channelId, channel.channelId);
        view.setSelected(playing);
        holder.nameView.setSelected(playing);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().send(new ChannelSwitchEvent(channel, pageIndex));
            }
        });
        return view;
    }

    private static class ChannelHolder {
        TextView nameView;
        TextView titleView;
        TextView nextView;
    }

    /** A channel's programme now (title, picture) and the next one (title, start time). */
    public static class ProgramInfo {
        public String title;
        public String viewPic;
        public String nextTitle;
        public String nextPlayTime;
    }
}
