/*
 * Binds the cards of one home block into a RecyclerView. The cards come from the block's metadata
 * list, or from its newList when content_style is "1"; newList entries may be HomeMetaData or
 * PlayRecord items. setBlock or setBlockWithList must run before binding because getItem reads
 * block.content_style. Those two methods also set the card size and compactLayout, and each
 * ItemHolder reads the size once when it is built. onBindViewHolder fills a card, sends statistics
 * and recommendation reports (with per-pid dedup through exposedIds), and attaches a click
 * listener that opens the item through UIControllerUtils or dispatches a play message for a
 * PlayRecord.
 */
package com.letv.android.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.letv.android.client.commonlib.R;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.ClosurePlayActivityConfig;
import com.letv.android.client.commonlib.utils.EpisodeTitleUtils;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.PlayRecord;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.recommenddatareport.RecommendDataReportUtils;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;

import home.HomeStatistics;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SingleLineScrollViewAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * videoType is combined with each item's panorama flag through PlayUtils.getVideoType when an
     * item is opened. fromPage and sourceType are passed on to navigation and the block click
     * report.
     */
    private int videoType;
    private String fromPage;
    private int sourceType;

    /**
     * Card size in pixels. It is recomputed by setBlock or setBlockWithList for certain content
     * styles and read only in the ItemHolder constructor, so holders built earlier keep their old
     * size.
     */
    private int itemWidth;
    private int itemHeight;
    private HomeBlock block;
    private List<HomeMetaData> metaDataList;
    private List<Object> newList;

    /**
     * Extra dp added on top of the image height in every itemHeight calculation.
     */
    private int cardMarginDp = 58;

    /**
     * Starts true and is only ever set to false, for content style "438" or (through
     * setBlockWithList) "571". When false, the ranking badge gets a 24dp top margin.
     */
    private boolean compactLayout = true;

    /**
     * Pids already sent to waterFallExposureReport as exposures. Nothing in this class removes
     * entries, so a pid is reported once per adapter even when its card is rebound.
     */
    public Set<Long> exposedIds = new HashSet<>();
    /**
     * whiteTheme, channel and noChannelTheme together choose the title and subtitle colors in
     * onBindViewHolder.
     */
    public boolean whiteTheme = false;
    public ChannelListBean.Channel channel;
    public boolean noChannelTheme;

    /**
     * The default card is 148dp wide with a 3:4 image. At one dp per pixel the height is 148 * 4 /
     * 3 = 197 (integer division) plus 58, giving 255.
     */
    public SingleLineScrollViewAdapter(Context context, int videoType, String fromPage, int sourceType, boolean whiteTheme, ChannelListBean.Channel channel, boolean noChannelTheme) {
        super();
        this.context = context;
        this.videoType = videoType;
        this.fromPage = fromPage;
        this.itemWidth = UIsUtils.dipToPx(148);
        this.itemHeight = itemWidth * 4 / 3 + UIsUtils.dipToPx(cardMarginDp);
        this.sourceType = sourceType;
        this.whiteTheme = whiteTheme;
        this.channel = channel;
        this.noChannelTheme = noChannelTheme;
    }

    /**
     * Shows a numbered badge only for items whose subContentStyle is 1, at positions 0 to 5:
     * position 0 maps to no_1, up to 5 mapping to no_6. Position 6 or later leaves id at -1 and
     * hides the view.
     */
    private void setRankingImage(ImageView imageView, HomeMetaData homeMetaData, int position) {
        if (homeMetaData != null && homeMetaData.subContentStyle == 1) {
            LogInfo.log("devtrace", "index --> " + position + "homeMetaData --> " + homeMetaData.nameCn);
            int id = -1;
            switch (position) {
                case 0:
                    id = R.drawable.no_1;
                    break;
                case 1:
                    id = R.drawable.no_2;
                    break;
                case 2:
                    id = R.drawable.no_3;
                    break;
                case 3:
                    id = R.drawable.no_4;
                    break;
                case 4:
                    id = R.drawable.no_5;
                    break;
                case 5:
                    id = R.drawable.no_6;
                    break;
            }
            // Visibility is set on every call because holders are reused, and a badge left from a
            // previously bound item has to be cleared.
            imageView.setVisibility(View.VISIBLE);
            if (id != -1) {
                imageView.setImageResource(id);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }


    /**
     * A null or empty list is ignored: the previous list stays and no refresh happens.
     */
    public void setMetaDataList(List<HomeMetaData> list) {
        if (!BaseTypeUtils.isListEmpty(list)) {
            this.metaDataList = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Picks the source list by the same content_style test that getItemCount uses. block must not
     * be null here.
     */
    public Object getItem(int position) {
        if ("1".equals(block.content_style)) {
            return newList.get(position);
        } else {
            return metaDataList.get(position);
        }
    }

    @Override
    public int getItemCount() {
        if (block != null && "1".equals(block.content_style)) {
            return newList != null ? newList.size() : 0;
        } else {
            return metaDataList != null ? metaDataList.size() : 0;
        }
    }

    /**
     * Joins the non-empty recommendation fields in the order model, score, source as key=value
     * pairs separated by '&'. For example, rec_model "a", an empty rec_score and rec_source "b"
     * give "model=a&source=b"; all empty gives an empty string.
     */
    public String buildExpandProperty(HomeMetaData homeMetaData) {
        String expandProperty = "";
        if (!TextUtils.isEmpty(homeMetaData.rec_model)) {
            expandProperty = "model=" + homeMetaData.rec_model;
        }
        if (!TextUtils.isEmpty(homeMetaData.rec_score)) {
            if (TextUtils.isEmpty(expandProperty)) {
                expandProperty = "score=" + homeMetaData.rec_score;
            } else {
                expandProperty += "&score=" + homeMetaData.rec_score;
            }
        }
        if (!TextUtils.isEmpty(homeMetaData.rec_source)) {
            if (TextUtils.isEmpty(expandProperty)) {
                expandProperty = "source=" + homeMetaData.rec_source;
            } else {
                expandProperty += "&source=" + homeMetaData.rec_source;
            }
        }
        return expandProperty;
    }

    /**
     * A null block clears both lists. Otherwise metaDataList always comes from block.list, while
     * newList is replaced only when content_style is "1". An older newList can therefore remain,
     * but it is read only if the block has that style.
     */
    public void setBlock(HomeBlock block) {
        this.block = block;
        if (block != null) {
            if ("1".equals(block.content_style)) {
                newList = block.mNewList;
            }
            metaDataList = block.list;
            // Content style "438" switches to a 16:9 card 168dp wide. At one dp per pixel that is
            // 168 * 9 / 16 = 94 plus 58, giving a height of 152.
            if ("438".equals(block.contentStyle)) {
                compactLayout = false;
                this.itemWidth = UIsUtils.dipToPx(168);
                this.itemHeight = itemWidth * 9 / 16 + UIsUtils.dipToPx(cardMarginDp);
            }
        } else {
            newList = null;
            metaDataList = null;
        }

        notifyDataSetChanged();
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView imageView;
        private ImageView rankingImageView;
        private TextView titleView;
        private TextView subtitleView;
        private View titleLayout;
        private TextView leftStampView;
        private TextView rightStampView;
        private TextView leftBottomStampView;
        private TextView rightBottomStampView;
        private View bottomLabelView;

        private ItemHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            imageView = (ImageView) itemView.findViewById(R.id.image);
            rankingImageView = (ImageView) itemView.findViewById(R.id.ranking_no);
            titleView = (TextView) itemView.findViewById(R.id.title);
            subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
            titleLayout = itemView.findViewById(R.id.title_layout);
            leftStampView = (TextView) itemView.findViewById(R.id.left_stamp);
            rightStampView = (TextView) itemView.findViewById(R.id.right_stamp);
            leftBottomStampView = (TextView) itemView.findViewById(R.id.left_bottom_stamp);
            rightBottomStampView = (TextView) itemView.findViewById(R.id.right_bottom_stamp);
            bottomLabelView = itemView.findViewById(R.id.bottom_lable);

            // The size is applied only here, not when binding, so a later size change reaches only
            // holders created afterwards.
            rootView.setLayoutParams(new RecyclerView.LayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight)));
        }
    }


    /**
     * HomeMetaData entries get the full card: theme colors, labels, reports and ranking badge. Any
     * other entry is cast to PlayRecord.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        if (getItem(position) instanceof HomeMetaData) {
            final HomeMetaData homeMetaData = (HomeMetaData) getItem(position);

            String pic169 = homeMetaData.pic169;

            // Only URLs ending in .gif go through Glide as animated images. Everything else,
            // including an empty URL, goes to ImageDownloader.
            if (!TextUtils.isEmpty(pic169) && pic169.endsWith(".gif")) {
                Glide.with(context)
                        .asGif()
                        .load(pic169)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.placeholder_no_corner)
                        .into(itemHolder.imageView);
            } else {
                ImageDownloader.getInstance().download(itemHolder.imageView, pic169, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY, true, true);
            }

            EpisodeTitleUtils.setTitle(homeMetaData.nameCn, itemHolder.titleLayout, itemHolder.titleView, homeMetaData.subTitle, itemHolder.subtitleView, "-1");
            // Color priority: the white theme first. Next comes the channel theme, used only when
            // it exists, is not suppressed by noChannelTheme, and getIntColor returns something
            // other than -100 for both of its colors. Otherwise the fixed resource colors are
            // used.
            if (whiteTheme) {
                itemHolder.titleView.setTextColor(context.getResources().getColor(R.color.letv_color_ffffff));
                itemHolder.subtitleView.setTextColor(context.getResources().getColor(R.color.letv_color_80ffffff));
            } else if (!noChannelTheme && channel != null && channel.channelTheme != null && EpisodeTitleUtils.getIntColor(channel.channelTheme.navigationColorValue) != -100 && EpisodeTitleUtils.getIntColor(channel.channelTheme.navUnSelColorValue) != -100) {
                itemHolder.titleView.setTextColor(EpisodeTitleUtils.getIntColor(channel.channelTheme.navigationColorValue));
                itemHolder.subtitleView.setTextColor(EpisodeTitleUtils.getIntColor(channel.channelTheme.navUnSelColorValue));
            } else {
                itemHolder.titleView.setTextColor(context.getResources().getColor(R.color.letv_color_000000));
                itemHolder.subtitleView.setTextColor(context.getResources().getColor(R.color.letv_color_80000000));
            }
            // The four stamp views are first reset with empty values, because a reused holder may
            // still show a previous item's labels. The item's own top and bottom labels are
            // applied afterwards.
            EpisodeTitleUtils.setLable(itemHolder.leftStampView, "", "", itemHolder.rightStampView, "", "#B3000000", true);
            EpisodeTitleUtils.setLable(itemHolder.leftBottomStampView, "", "", itemHolder.rightBottomStampView, "", "#B3000000", false);
            EpisodeTitleUtils.setLable(itemHolder.leftStampView, homeMetaData.leftSubscipt, homeMetaData.leftSubsciptColor, itemHolder.rightStampView, homeMetaData.extendSubscript, homeMetaData.subsciptColor,
                    true);
            EpisodeTitleUtils.setBottomLable(itemHolder.bottomLabelView, itemHolder.leftBottomStampView, homeMetaData.leftCorner, itemHolder.rightBottomStampView, homeMetaData.rightCorner);
            // Token items with at equal to 5 send a statistics action on every bind, with no
            // dedup.
            if ("token".equals(homeMetaData.source) && 5 == homeMetaData.at) {
                StatisticsUtils.statisticsActionInfo(context,
                        "001",
                        "19",
                        "12",
                        homeMetaData.nameCn,
                        0, null, null, null, null, null, null, null, -1, null, null, null, null, null);
            }

            // Waterfall blocks send a statistics action with a 1-based position on every bind;
            // position 0 reports 1. The recommendation exposure report goes out only for pids not
            // yet in exposedIds.
            if ("1".equals(block.content_style)) {
                String expandProperty = buildExpandProperty(homeMetaData);
                LogInfo.log("devtrace0109", "expose expandProperty : " + expandProperty);

                StatisticsUtils.statisticsActionInfo(context, "001", "25", "12a", homeMetaData.nameCn, position + 1, expandProperty, null, String.valueOf(homeMetaData.pid), null, null, null, null,
                        -1, null, null, null, null, null);
                //瀑布流单个曝光数据上报，每个pid只报一次
                if (!exposedIds.contains(homeMetaData.pid)) {
                    exposedIds.add(homeMetaData.pid);
                    RecommendDataReportUtils.waterFallExposureReport(false, String.valueOf(homeMetaData.pid));
                }
            }

            // Uses the item and position captured at bind time. It opens the item first, then
            // sends one click report, where the token case takes priority over the waterfall case.
            // Waterfall blocks also send the RecommendDataReportUtils click report, even for token
            // items.
            itemHolder.rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String expandProperty = buildExpandProperty(homeMetaData);
                    LogInfo.log("devtrace0109", "click expandProperty : " + expandProperty);
                    UIControllerUtils.gotoActivity(context, homeMetaData, PlayUtils.getVideoType(videoType, homeMetaData.isPanorama()), fromPage);
                    if ("token".equals(homeMetaData.source) && 5 == homeMetaData.at) {
                        StatisticsUtils.statisticsActionInfo(context, "001",
                                "0",
                                "12",
                                homeMetaData.nameCn,
                                1, null, null, null, null, null, null, null, -1, null, null, null, null, null);
                    } else {
                        if ("1".equals(block.content_style)) {
                            StatisticsUtils.statisticsActionInfo(context, "001", "17", "12a", homeMetaData.nameCn, 1, expandProperty, null, String.valueOf(homeMetaData.pid), null, null, null, null, -1, null,
                                    null, null, null, null);
                        } else {
                            HomeStatistics.reportBlockClick(context, homeMetaData, block, position, videoType, fromPage, sourceType);
                        }
                    }
                    //瀑布流点击数据上报
                    if ("1".equals(block.content_style)) {
                        LogInfo.log("devtrace0109", "mBlock.content_style == 1 ");
                        RecommendDataReportUtils.waterFallExposureReport(true, String.valueOf(homeMetaData.pid));
                    }
                }
            });

            // Non-compact cards push the ranking badge 24dp down by editing its existing layout
            // params in place.
            if (!compactLayout) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemHolder.rankingImageView.getLayoutParams();
                params.setMargins(0, UIsUtils.dipToPx(24), 0, 0);
            }
            setRankingImage(itemHolder.rankingImageView, homeMetaData, position);
        } else {
            // Uses img, falling back to img300 only when img is empty. Play records show no
            // subtitle and always hide the ranking badge, since null metadata is passed.
            final PlayRecord playRecord = (PlayRecord) getItem(position);
            ImageDownloader.getInstance().download(itemHolder.imageView, TextUtils.isEmpty(playRecord.img) ? playRecord.img300 : playRecord.img, R.drawable.placeholder_corner, ImageView.ScaleType.FIT_XY,
                    true, false);
            EpisodeTitleUtils.setTitle(playRecord.title, itemHolder.titleLayout, itemHolder.titleView, null, itemHolder.subtitleView, "-1");
            EpisodeTitleUtils.setLable(itemHolder.leftStampView, "", "", itemHolder.rightStampView, "", "#B3000000", true);
            EpisodeTitleUtils.setLable(itemHolder.leftBottomStampView, "", "", itemHolder.rightBottomStampView, "", "#B3000000", false);
            setRankingImage(itemHolder.rankingImageView, null, position);
            itemHolder.rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A segmentVideo above 0 selects closure playback. Value 1 passes the album
                    // and video ids as strings; 2 and 3 use the closure fields; any other positive
                    // value dispatches nothing. Otherwise, type 1 plays with the album id and any
                    // other type passes 0 as the album id.
                    if (playRecord.segmentVideo > 0) {
                        switch (playRecord.segmentVideo) {
                            case 1:
                                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new ClosurePlayActivityConfig(context).create(playRecord.albumId + "", playRecord.videoId + "",
                                        35, 0, "")));
                                break;
                            case 2:
                            case 3:
                                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new ClosurePlayActivityConfig(context).create(playRecord.closurePid, playRecord.closureVid,
                                        36, playRecord.closureSource, playRecord.closureAlbumTitle, playRecord.img)));
                                break;
                        }
                    } else {
                        if (playRecord.type == 1) {
                            LeMessageManager.getInstance().dispatchMessage(
                                new LeMessage(1, new AlbumPlayActivityConfig(context).create(playRecord.albumId, playRecord.videoId, 4, false)));
                        } else {
                            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(context).create(0L, playRecord.videoId, 4, false)));
                        }
                    }
                }
            });
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.singline_scroll_view_item, parent, false);
        ItemHolder itemHolder = new ItemHolder(itemView);
        return itemHolder;
    }

    /**
     * Like setBlock, but the list comes from the caller and newList is never touched; an empty
     * list is accepted here. Styles "438" and "571" make the card 184dp wide: at one dp per pixel,
     * 184 * 9 / 16 = 103 plus 58 gives a height of 161.
     */
    public void setBlockWithList(HomeBlock block, List<HomeMetaData> list) {
        this.block = block;
        if (block != null) {
            metaDataList = list;
            if ("438".equals(block.contentStyle) || "571".equals(block.contentStyle)) {
                compactLayout = false;
                itemWidth = UIsUtils.dipToPx(184);
                itemHeight = this.itemWidth * 9 / 16 + UIsUtils.dipToPx(cardMarginDp);
            }
        } else {
            metaDataList = null;
        }

        notifyDataSetChanged();
    }

}
