package com.letv.android.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.commonlib.utils.EpisodeTitleUtils;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.home.R;
import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.List;

import home.HomeStatistics;

/**
 * The day's cartoons of the cartoon schedule card (ChannelCartoonCard): portrait posters side by
 * side, as high as the card's list. Tapping one opens it and reports the block click.
 */
public class ChannelCartoonAdapter extends RecyclerView.Adapter<ChannelCartoonAdapter.ItemHolder> {
    private Context context;
    private int channelId;
    private int groupPosition;
    private HomeBlock block;
    private List<HomeMetaData> list = new ArrayList<HomeMetaData>();

    /** Three posters a screen, 3:4, like the card's empty tip (its height less the title area). */
    private int itemWidth = (UIsUtils.getMinScreen() - UIsUtils.dipToPx(28f)) / 3;
    private int itemHeight = itemWidth * 4 / 3 + UIsUtils.dipToPx(64f);

    public ChannelCartoonAdapter(Context context, int channelId, String groupName, int groupPosition) {
        this.context = context;
        this.channelId = channelId;
        this.groupPosition = groupPosition;
    }

    /** A null block empties the list. */
    public void setData(HomeBlock block) {
        this.block = block;
        list = block == null || block.list == null ? new ArrayList<HomeMetaData>() : block.list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.singline_scroll_view_item, parent, false);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight));
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        final HomeMetaData data = BaseTypeUtils.getElementFromList(list, position);
        if (data == null) {
            return;
        }
        ImageDownloader.getInstance().download(holder.imageView, data.pic34, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY, true, true);
        EpisodeTitleUtils.setTitle(data.nameCn, holder.titleLayout, holder.titleView, data.subTitle, holder.subtitleView, "-1");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIControllerUtils.gotoActivity(context, data, PlayUtils.getVideoType(channelId, data.isPanorama()), channelId);
                HomeStatistics.reportBlockClick(context, data, block, position, channelId, null, groupPosition);
            }
        });
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final View titleLayout;
        final TextView titleView;
        final TextView subtitleView;

        ItemHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            titleLayout = itemView.findViewById(R.id.title_layout);
            titleView = (TextView) itemView.findViewById(R.id.title);
            subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
        }
    }
}
