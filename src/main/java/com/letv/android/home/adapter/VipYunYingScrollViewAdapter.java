/*
 * Binds a block's HomeMetaData list into cards showing an image, title and subtitle, and opens the
 * item when a card is tapped. setBlock replaces the list, sends one statistics action per call and
 * refreshes the view. Each click sends a statistics action carrying the 1-based position before
 * navigating.
 */
package com.letv.android.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.home.R;
import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.List;

public class VipYunYingScrollViewAdapter extends RecyclerView.Adapter {
    private boolean showDivider = true;

    private Context context;
    private int videoType;
    private String fromPage;

    private HomeBlock block;
    private List<HomeMetaData> metaDataList;

    public VipYunYingScrollViewAdapter(Context context, int videoType, String fromPage, int sourceType) {
        super();
        this.context = context;
        this.videoType = videoType;
        this.fromPage = fromPage;
    }

    /**
     * A null block clears the list, but the statistics action is still sent, once per call rather
     * than once per card.
     */
    public void setBlock(HomeBlock block) {
        this.block = block;
        if (block != null) {
            metaDataList = block.list;
        } else {
            metaDataList = null;
        }
        StatisticsUtils.statisticsActionInfo(context, PageIdConstant.vipCategoryPage, "19", "213", "小版块活动位", -1, "");
        notifyDataSetChanged();
    }

    private class VipItemHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView imageView;
        private TextView titleView;
        private TextView subtitleView;

        private VipItemHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            imageView = (ImageView) itemView.findViewById(R.id.image);
            titleView = (TextView) itemView.findViewById(R.id.title);
            subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VipItemHolder itemHolder = (VipItemHolder) holder;
        // Every entry is treated as a non-null HomeMetaData.
        final HomeMetaData homeMetaData = (HomeMetaData) getItem(position);

        final String pic169 = homeMetaData.pic169;
        // A null or empty image URL hides the image view; it is made visible again otherwise
        // because holders are reused. Only .gif URLs load through Glide as animations.
        if (!TextUtils.isEmpty(pic169)) {
            itemHolder.imageView.setVisibility(View.VISIBLE);
            if (pic169.endsWith(".gif")) {
                Glide.with(context)
                        .asGif()
                        .load(pic169)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.placeholder_no_corner)
                        .into(itemHolder.imageView);
            } else {
                ImageDownloader.getInstance().download(itemHolder.imageView, pic169, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY, true, true);
            }
        } else {
            itemHolder.imageView.setVisibility(View.GONE);
        }
        // Text is set directly, with no theme coloring or labels.
        itemHolder.titleView.setText(homeMetaData.nameCn);
        itemHolder.subtitleView.setText(homeMetaData.subTitle);

        itemHolder.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, 1-based, so the first card reports
                // 1, before opening the item.
                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.vipCategoryPage, "0", "213", homeMetaData.nameCn, position + 1, "");
                UIControllerUtils.gotoActivity(context, homeMetaData, PlayUtils.getVideoType(videoType, homeMetaData.isPanorama()), fromPage);
            }
        });

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every card uses this one layout, so viewType is not consulted.
        View itemView = LayoutInflater.from(context).inflate(R.layout.vip_yunying_scroll_view_item, parent, false);
        VipItemHolder vipItemHolder = new VipItemHolder(itemView);
        return vipItemHolder;
    }

    public Object getItem(int position) {
        // Reads metaDataList without a null check; getItemCount returns 0 for a null list, so
        // binding never reaches here in that case.
        return metaDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return metaDataList == null ? 0 : metaDataList.size();
    }

}
