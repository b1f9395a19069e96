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
import com.letv.core.bean.ChannelListBean;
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
 * The notice row of a channel (NoticeView): the block's items side by side, 16:9 pictures with
 * their titles. Tapping one opens it and reports the block click.
 */
public class NoticeViewAdapter extends RecyclerView.Adapter<NoticeViewAdapter.ItemHolder> {
    private Context context;
    private int videoType;
    private String fromPage;
    private int groupPosition;
    private HomeBlock block;
    private List<HomeMetaData> list = new ArrayList<HomeMetaData>();

    private int itemWidth = UIsUtils.dipToPx(168);
    private int itemHeight = itemWidth * 9 / 16 + UIsUtils.dipToPx(58);

    public NoticeViewAdapter(Context context, int videoType, String fromPage, int groupPosition) {
        this.context = context;
        this.videoType = videoType;
        this.fromPage = fromPage;
        this.groupPosition = groupPosition;
    }

    public void bind(HomeBlock block, boolean isSubscribeChannel, ChannelListBean.Channel channel, boolean isOnLine) {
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
        ImageDownloader.getInstance().download(holder.imageView, data.pic169, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY, true, true);
        EpisodeTitleUtils.setTitle(data.nameCn, holder.titleLayout, holder.titleView, data.subTitle, holder.subtitleView, "-1");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIControllerUtils.gotoActivity(context, data, PlayUtils.getVideoType(videoType, data.isPanorama()), fromPage);
                HomeStatistics.reportBlockClick(context, data, block, position, videoType, fromPage, groupPosition);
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
