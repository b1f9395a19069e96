/*
 * Shows one tile per HkChannel constant, in declaration order, with that constant's title and
 * icon. The tile at position 7 is widened to 70dp. Every other tile goes back to the width its
 * layout had when inflated, so recycled tiles keep the right size. Clicks look up the constant's
 * channelId: 0 opens the all-playing screen and any other value opens the sub-type screen. Both
 * cases are reported through reportTabSelect.
 */
package com.letv.android.client.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.live.R;
import com.letv.android.client.live.activity.LiveAllPlayingActivity;
import com.letv.android.client.live.activity.LiveSubTypeActivity;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;

import app.util.ChannelIconMapper;

/**
 * 直播的热门港澳台频道adapter
 */
public class LiveRemenHkChannelAdapter extends RecyclerView.Adapter {
    private Context context;

    public LiveRemenHkChannelAdapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_remen_hk_channel, parent, false);
        return new HkChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HkChannelViewHolder channelHolder = (HkChannelViewHolder) holder;
        channelHolder.title.setText(ChannelIconMapper.HkChannel.values()[position].title);
        channelHolder.icon.setImageResource(ChannelIconMapper.HkChannel.values()[position].icon);
        // A recycled holder can arrive here after showing position 7, so the else branch restores
        // defaultWidth, and it calls setLayoutParams only when the width differs, which avoids a
        // relayout on every bind.
        if (position == 7){
            ViewGroup.LayoutParams params = channelHolder.root.getLayoutParams();
            // The params object is changed in place and passed back through setLayoutParams so
            // that the new width triggers a layout pass.
            params.width = UIsUtils.dipToPx(70);
            channelHolder.root.setLayoutParams(params);
        } else if (channelHolder.root.getLayoutParams().width != channelHolder.defaultWidth) {
            ViewGroup.LayoutParams params = channelHolder.root.getLayoutParams();
            params.width = channelHolder.defaultWidth;
            channelHolder.root.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        // The count equals the enum size, so with fewer than 8 constants the position 7 branch
        // never runs.
        return ChannelIconMapper.HkChannel.values().length;
    }

    private class HkChannelViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout root;
        private ImageView icon;
        private TextView title;
        private int defaultWidth;

        public HkChannelViewHolder(View itemView) {
            super(itemView);
            // The inflated item layout's root must be a RelativeLayout, or this cast throws.
            root = (RelativeLayout)itemView;
            // Captured once, before any bind changes the width, so it holds the inflated value;
            // since inflate was given the parent, the layout params are already set here.
            defaultWidth = root.getLayoutParams().width;
            icon = (ImageView)itemView.findViewById(R.id.item_live_remen_hk_channel_icon);
            title = (TextView)itemView.findViewById(R.id.item_live_remen_hk_channel_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    int cId = ChannelIconMapper.HkChannel.values()[position].channelId;
                    // The all-playing choice is made by channelId 0, not by position, so it
                    // follows whichever constant carries that id.
                    if (cId == 0){//所有直播
                        LiveAllPlayingActivity.launch(context);
                    }else {
                        LiveSubTypeActivity.launch(context, cId);

                    }
                    // Unlike LiveRemenChannelAdapter, the report also runs for channelId 0, with
                    // the channel name looked up for id 0.
                    reportTabSelect(cId, position);
                }
            });
        }

        /***
         * 统计页面
         *
         * @param cId 频道ID
         * @param position tab列表序号
         */
        private void reportTabSelect(int cId, int position) {
            String channelName = ChannelIconMapper.getChannelName(context, cId);
            String pageId = StatisticsUtils.getLivePageId(cId);
            StatisticsUtils.setActionProperty("c21", -1, pageId);
            // position + 1 gives a 1-based index, so the tile at position 7 is reported as 8.
            StatisticsUtils.statisticsActionInfo(context,
                    pageId, "0",
                    "c21", channelName, position + 1, null);

            LogInfo.LogStatistics("livefragment hk tab select:name=" + channelName);
        }
    }

}
