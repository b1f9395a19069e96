package com.letv.android.home.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.commonlib.utils.EpisodeTitleUtils;
import com.letv.android.home.R;
import com.letv.android.home.view.RankingScrollView;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.RankingBlock;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.List;

import home.HomeStatistics;

/**
 * The titles of a ranking block's lists (RankingScrollView's title row). The first is chosen at
 * the start; tapping another shows its items in the view's item row and reports the ranking click.
 */
public class RankingTitleViewAdapter extends RecyclerView.Adapter<RankingTitleViewAdapter.TitleHolder> {
    private Context context;
    private int videoType;
    private String detailsPage;
    private RankingScrollView rankingView;
    private boolean whiteTheme;
    private ChannelListBean.Channel channel;
    private boolean noChannelTheme;
    private HomeBlock block;
    private List<RankingBlock> rankings = new ArrayList<RankingBlock>();
    private int selected = 0;

    public RankingTitleViewAdapter(Context context, int videoType, String detailsPage, int groupPosition, RankingScrollView rankingView,
            boolean whiteTheme, ChannelListBean.Channel channel, boolean noChannelTheme) {
        this.context = context;
        this.videoType = videoType;
        this.detailsPage = detailsPage;
        this.rankingView = rankingView;
        this.whiteTheme = whiteTheme;
        this.channel = channel;
        this.noChannelTheme = noChannelTheme;
    }

    public void setBlock(HomeBlock block) {
        this.block = block;
        rankings = block == null || block.rankingList == null ? new ArrayList<RankingBlock>() : block.rankingList;
        selected = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rankings.size();
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UIsUtils.dipToPx(36)));
        return new TitleHolder(titleView);
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, final int position) {
        final RankingBlock ranking = BaseTypeUtils.getElementFromList(rankings, position);
        if (ranking == null) {
            return;
        }
        holder.titleView.setText(ranking.title);
        holder.titleView.setTextColor(getTitleColor(position == selected));
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == selected) {
                    return;
                }
                selected = position;
                notifyDataSetChanged();
                rankingView.updateList(ranking.list);
                HomeStatistics.reportRankingClick(context, ranking, block, position, videoType, detailsPage);
            }
        });
    }

    /** The chosen title in the strong colour: white, the channel theme's or black, as the item titles. */
    private int getTitleColor(boolean chosen) {
        if (whiteTheme) {
            return context.getResources().getColor(chosen ? R.color.letv_color_ffffff : R.color.letv_color_80ffffff);
        }
        if (!noChannelTheme && channel != null && channel.channelTheme != null
                && EpisodeTitleUtils.getIntColor(channel.channelTheme.navigationColorValue) != -100
                && EpisodeTitleUtils.getIntColor(channel.channelTheme.navUnSelColorValue) != -100) {
            return EpisodeTitleUtils.getIntColor(chosen ? channel.channelTheme.navigationColorValue : channel.channelTheme.navUnSelColorValue);
        }
        return context.getResources().getColor(chosen ? R.color.letv_color_000000 : R.color.letv_color_80000000);
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        TitleHolder(TextView itemView) {
            super(itemView);
            titleView = itemView;
        }
    }
}
