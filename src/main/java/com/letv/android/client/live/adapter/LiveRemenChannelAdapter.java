/*
 * Shows a fixed grid of channel shortcuts, one tile per RemenChannel constant in declaration
 * order. Binding sets only the constant's title and icon. The holder, built once per view,
 * attaches a click handler that reads the holder's current adapter position. Position 0 opens the
 * all-playing screen and logs a fixed action. Any other position opens the sub-type screen for
 * that constant's channelId and logs the tab choice through reportTabSelect.
 */
package com.letv.android.client.live.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.letv.android.client.live.R;
import com.letv.android.client.live.activity.LiveAllPlayingActivity;
import com.letv.android.client.live.activity.LiveSubTypeActivity;
import com.letv.core.config.LetvConfig;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import app.util.ChannelIconMapper;

/**
 * 直播的热门频道adapter
 */
public class LiveRemenChannelAdapter extends RecyclerView.Adapter{
    /**
     * Used for inflation, the 72dp conversion, launching screens and statistics.
     */
    private Context context;

    public LiveRemenChannelAdapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_remen_channel, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
       // The index follows the enum's declaration order, so reordering the constants reorders the
       // grid and changes which one sits at position 0.
       channelHolder.title.setText(ChannelIconMapper.RemenChannel.values()[position].title);
        channelHolder.icon.setImageResource(ChannelIconMapper.RemenChannel.values()[position].icon);
    }

    @Override
    public int getItemCount() {
        // Item count and every values() lookup use the same enum, so bound and clicked positions
        // stay within its range.
        return ChannelIconMapper.RemenChannel.values().length;
    }

    private class ChannelViewHolder extends RecyclerView.ViewHolder{
        private ImageView icon;
        private TextView title;

        public ChannelViewHolder(View itemView) {
            super(itemView);
           // Only when this config flag is set is the tile width fixed at 72dp, converted with the
           // display density; at density 3.0, for example, that is 216px. The inflated params are
           // copied into StaggeredGridLayoutManager.LayoutParams so that the other settings are
           // kept.
           if(LetvConfig.isLeading()){
                int width = (int)(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 72, context.getResources().getDisplayMetrics()));
                StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(itemView.getLayoutParams());
                layoutParams.width = width;
                itemView.setLayoutParams(layoutParams);
            }
            icon = (ImageView)itemView.findViewById(R.id.item_live_remen_channel_icon);
            title = (TextView)itemView.findViewById(R.id.item_live_remen_channel_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind; NO_POSITION
                    // appears while the item is removed or its data awaits layout, and the click
                    // is then ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;

                    if (position == 0) {//所有直播
                        StatisticsUtils.statisticsActionInfo(context,
                                PageIdConstant.onLiveremenCtegoryPage, "0",
                                "c21", "直播热门", -1, null);
                        LiveAllPlayingActivity.launch(context);
                    } else {//各区热门直播
                        int cId = ChannelIconMapper.RemenChannel.values()[position].channelId;
                        LiveSubTypeActivity.launch(context, cId);
                        reportTabSelect(cId, position);
                    }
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
            // The same pageId is set as the action property before the action is sent.
            StatisticsUtils.setActionProperty("c21", -1, pageId);
            // position + 1 makes the reported index 1-based, so the tile at position 2 is reported
            // as 3.
            StatisticsUtils.statisticsActionInfo(context,
                    pageId, "0",
                    "c21", channelName, position + 1, null);

            LogInfo.LogStatistics("livefragment tab select:name=" + channelName);
        }
    }

}
