/*
 * Binds the full-screen channel list, one row per channel: the channel number and name, a pay
 * badge, the current programme title, and a red highlight when the row's channelId matches
 * selectedChannelId. A title found in programCache for the channel's id wins over the channel's
 * own cur programme title. Clicking a row stores that channel's id as selected, posts a
 * ChannelSelectEvent with the channel on RxBus and redraws every row. Until setChannels supplies a
 * non-empty list, getItemCount returns 0, so no rows are bound.
 */
package com.letv.android.client.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.ads.utils.LogInfo;
import com.letv.android.client.live.R;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.ProgramEntity;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.RxBus;

import java.util.LinkedHashMap;
import java.util.List;

import live.channel.LiveChannelListFlow;

/**
 * 包名：com.letv.android.client.live.adapter 文件名：FullChannelListAdaper.java 简述：全屏时频道列表适配器。
 */
public class FullChannelListAdaper extends RecyclerView.Adapter {
    private Context context;

    private String selectedChannelId = "";                                  // 选中的频道id
    /**
     * Keyed by channelId and replaced wholesale by setProgramCache. When it is null, binding skips
     * the cache lookup, and selectChannel ignores clicks when it is null or empty.
     */
    private LinkedHashMap<String, ChannelProgramData.ProgramInfo> programCache = new LinkedHashMap<>();
    public List<LiveBeanLeChannel> channels;

    public FullChannelListAdaper(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.full_lunbo_channel_list_item, parent, false);

        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Safe to index because getItemCount reports 0 whenever channels is null or empty, so
        // binding only happens for a non-empty list.
        LiveBeanLeChannel channelBean = channels.get(position);
        if (channelBean == null) {
            return;
        }

        ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
        String numericKeys = channelBean.numericKeys;
        String channelName = channelBean.channelName;
        // Single-digit numbers are zero-padded and joined to the name with a tab. For example, "5"
        // and "CCTV" become "05\tCCTV", while "12" stays "12". Rows without a number show only the
        // name.
        if (!TextUtils.isEmpty(numericKeys)) {
            String tempName = channelBean.channelName;
            // 如果只显示 0-9
            if (Integer.valueOf(numericKeys) < 10) {
                numericKeys = "0" + numericKeys;
            }

            channelName = numericKeys + "\t" + tempName;
        }

        channelViewHolder.titleView.setText(channelName);

        // Only mIsPay == 1 shows the pay badge. Both branches set visibility because recycled
        // holders keep the previous row's state.
        if (1 == channelBean.mIsPay) {
            channelViewHolder.payView.setVisibility(View.VISIBLE);
        } else {
            channelViewHolder.payView.setVisibility(View.GONE);
        }

        ProgramEntity programEntity = channelBean.cur;

        // First pass at the programme line, taken from the channel's own current programme. When
        // its title is empty, the loading text is shown and the drawables are cleared.
        if (programEntity != null) {
            LogInfo.log("livedev", "channelBean" + channelBean.channelName
                    + "cur.title ---> " + programEntity.title);
            if (!TextUtils.isEmpty(programEntity.title)) {
                channelViewHolder.nameView.setText(programEntity.title);
            } else {
                channelViewHolder.nameView.setText(context.getResources().getString(R.string.loadingPname));
                channelViewHolder.nameView.setCompoundDrawables(null, null, null, null);
            }
        }

        // 节目单
        if (programCache != null) {
            // A channel with no cache entry gets an empty ProgramInfo, so the title check falls
            // through. The loading text is then shown only when neither the cache nor cur has a
            // title.
            ChannelProgramData.ProgramInfo programInfo = programCache.get(channelBean.channelId);
            if (programInfo == null) {
                programInfo = new ChannelProgramData.ProgramInfo();
            }

            if (!TextUtils.isEmpty(programInfo.title)) {
                channelViewHolder.nameView.setText(programInfo.title);
            } else if (programEntity == null || TextUtils.isEmpty(programEntity.title)) {
                channelViewHolder.nameView.setText(context.getResources().getString(R.string.loadingPname));
                channelViewHolder.nameView.setCompoundDrawables(null, null, null, null);
            }
        }

        // The selected row uses fixed red colours and the selected icon. Other rows get color
        // state lists and a selector drawable so they follow the view's state. Both branches run
        // on every bind because holders are reused.
        if (TextUtils.equals(selectedChannelId, channelBean.channelId)) {
            channelViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.letv_main_red));
            channelViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.letv_main_red));
            channelViewHolder.playStateView.setImageDrawable(context.getResources().getDrawable(R.drawable.live_channel_selected));
        } else {
            channelViewHolder.titleView.setTextColor(context.getResources().getColorStateList(R.color.live_full_channel_list_title_selector));
            channelViewHolder.nameView.setTextColor(context.getResources().getColorStateList(R.color.live_full_channel_list_name_selector));
            channelViewHolder.playStateView.setImageDrawable(context.getResources().getDrawable(R.drawable.channel_play_state_selector));
        }
    }

    @Override
    public int getItemCount() {
        return BaseTypeUtils.isListEmpty(channels) ? 0 : channels.size();
    }

    public String getSelectedChannelId() {
        return selectedChannelId;
    }

    /**
     * Does not refresh the list, so the caller must trigger a redraw for the highlight to move.
     */
    public void setSelectedChannelId(String selectedChannelId) {
        this.selectedChannelId = selectedChannelId;
    }

    /**
     * Also does not refresh the list; cached titles show only after rows are rebound.
     */
    public void setProgramCache(LinkedHashMap<String, ChannelProgramData.ProgramInfo> programCache) {
        this.programCache = programCache;
    }

    public void setChannels(List<LiveBeanLeChannel> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {
        ImageView playStateView;
        TextView titleView;
        TextView nameView;
        TextView payView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            playStateView = (ImageView) itemView.findViewById(R.id.play_state);
            titleView = (TextView) itemView.findViewById(R.id.title);
            nameView = (TextView) itemView.findViewById(R.id.name);
            payView = (TextView) itemView.findViewById(R.id.pay_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be negative when the holder no longer has a position,
                    // and selectChannel ignores negative positions.
                    getOuterAdapter().selectChannel(getAdapterPosition());
                }
            });
        }

        final FullChannelListAdaper getOuterAdapter() {
            return FullChannelListAdaper.this;
        }
    }

    /**
     * Ignores the click when there is no programme cache or the position is negative. Otherwise it
     * records the id, broadcasts the event, and calls notifyDataSetChanged so the previous row
     * loses its highlight.
     */
    private void selectChannel(int position) {
        if (programCache == null || programCache.isEmpty() || position < 0) {
            return;
        }

        LiveBeanLeChannel channelBean = channels.get(position);
        selectedChannelId = channelBean.channelId;
        RxBus.getInstance().send(new LiveChannelListFlow.ChannelSelectEvent(channelBean));
        notifyDataSetChanged();
    }
}
