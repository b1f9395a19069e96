/*
 * Feeds a RecyclerView with recommendation cards built from HomeMetaData. appendItems and
 * addItemsAndRefresh tag each incoming item with a shape value (tid) based on its absolute
 * position, and onBindViewHolder uses that tag to choose the card height and image. Binding also
 * sets title colours for dark or light mode, corner stamps and an optional third-line element,
 * reports an exposure statistic, and installs click handlers that report a click and open the item
 * or post events on RxBus. toggleFavorite and updateFavorite change isfavorite in place and rebind
 * only the affected row.
 */
package com.letv.android.home.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.letv.android.client.commonlib.config.AlbumCollectionActivityConfig;
import com.letv.android.client.commonlib.utils.EpisodeTitleUtils;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.home.R;
import com.letv.android.home.fragment.HomeFragment;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.event.RecWaterFallEvent;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.recommenddatareport.RecommendDataReportUtils;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;
import java.util.List;

public class RecWaterFallViewAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Passed with the item's panorama flag to PlayUtils.getVideoType when a card is clicked, to
     * pick the video type for the launched page.
     */
    private int playType;
    private String statPageId;
    /**
     * Card width in pixels, computed once in the constructor and shared by every card's height
     * calculation.
     */
    private int itemWidth;
    /**
     * Backing list for the adapter. Items are added only through appendItems and
     * addItemsAndRefresh, so each one has had its tid set by position before it is bound.
     */
    private List<HomeMetaData> items;
    private int columnCount;
    private int extraHeightDp; // 标题部分高度 79dp
    private boolean showBorder;
    /**
     * Read on every bind to choose white or black title and subtitle colours, so changing it
     * affects only rows bound afterwards.
     */
    public boolean darkMode;

    public RecWaterFallViewAdapter(Context context, int playType, String pageId, int columnCount, boolean darkMode) {
        items = new ArrayList<>();
        this.extraHeightDp = 79;
        this.showBorder = true;
        this.darkMode = false;
        this.context = context;
        this.playType = playType;
        // Every statistics call from this adapter reports the supplied pageId.
        this.statPageId = pageId;
        // Half of the screen width minus 25dp. Example: on a 1080px screen where 25dp is 75px,
        // (1080 - 75) / 2 = 502 with integer division.
        itemWidth = (UIsUtils.getScreenWidth() - UIsUtils.dipToPx(25.0F)) / 2;
        this.columnCount = columnCount;
        this.darkMode = darkMode;
    }

    /**
     * Caches the card's child views once per inflated layout so each rebind of a recycled row
     * skips the findViewById lookups.
     */
    private class RecWaterFallViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView image;
        private ImageView rankingNo;
        private TextView title;
        private TextView subtitle;
        private View titleLayout; 
        private TextView leftStamp;
        private TextView rightStamp;
        private TextView leftBottomStamp;
        private TextView rightBottomStamp;
        private View bottomLabel;
        private View title3RankLayout;
        private TextView title3Rank;
        private TextView title3Tv;
        private TextView title3Type;
        private ImageView feedbackBtn;
        private ImageView favBtn;

        private RecWaterFallViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            image = (ImageView) itemView.findViewById(R.id.image);
            rankingNo = (ImageView) itemView.findViewById(R.id.ranking_no);
            title = (TextView) itemView.findViewById(R.id.title);
            subtitle = (TextView) itemView.findViewById(R.id.subtitle);
            titleLayout = itemView.findViewById(R.id.title_layout);
            leftStamp = (TextView) itemView.findViewById(R.id.left_stamp);
            rightStamp = (TextView) itemView.findViewById(R.id.right_stamp);
            leftBottomStamp = (TextView) itemView.findViewById(R.id.left_bottom_stamp);
            rightBottomStamp = (TextView) itemView.findViewById(R.id.right_bottom_stamp);
            bottomLabel = itemView.findViewById(R.id.bottom_lable);
            title3RankLayout = itemView.findViewById(R.id.title3_rank_layout);
            title3Rank = (TextView) itemView.findViewById(R.id.title3_rank);
            title3Tv = (TextView) itemView.findViewById(R.id.title3_tv);
            title3Type = (TextView) itemView.findViewById(R.id.title3_type);
            feedbackBtn = (ImageView) itemView.findViewById(R.id.feedback_btn);
            favBtn = (ImageView) itemView.findViewById(R.id.fav_btn);
        }
    }


    /**
     * Adds a 0x0F alpha byte after the leading '#', so "#FDAC68" becomes "#0FFDAC68". Returns ""
     * for null, empty or any input that does not start with '#'.
     */
    public String toAlphaColor(String bgColor) {
        String bgcolor = "";
        try {
            if (!TextUtils.isEmpty(bgColor) && bgColor.charAt(0) == '#') {
                bgcolor = "#0F" + bgColor.substring(1);
            }
        } catch (Exception e) {
        }

        return bgcolor;
    }

    /**
     * Joins the item's non-empty rec_model, rec_score and rec_source into a query-style string in
     * that fixed order, adding '&' only between present values. Example: model "a", empty score
     * and source "x" give "model=a&source=x". If all three are empty the result is "". video must
     * not be null.
     */
    public String buildStatParams(HomeMetaData video) {

        String params = "";

        if (!TextUtils.isEmpty(video.rec_model)) {
            params = "model=" + video.rec_model;
        }

        //拼接分数
        if (!TextUtils.isEmpty(video.rec_score)) {
            if (TextUtils.isEmpty(params)) {
                params = "score=" + video.rec_score;
            } else {
                params = params + "&" + "score=" + video.rec_score;
            }

        }

        //拼接来源
        if (!TextUtils.isEmpty(video.rec_source)) {
            if (TextUtils.isEmpty(params)) {
                params = "source=" + video.rec_source;
            } else {
                params = params + "&" + "source=" + video.rec_source;
            }

        }

        return params;
    }

    /**
     * Adds items at the end and notifies only the inserted range, so rows already on screen are
     * not rebound. The caller's HomeMetaData objects have their tid overwritten before they are
     * stored.
     */
    public void appendItems(List<HomeMetaData> data) {
        int start = items.size();

        for (int i = 0; i < data.size(); i++) {
            int tid = 1;
            // The tag depends on the index in the whole list, not in this batch, so the pattern 1,
            // 2, 2, 1 repeats across batches. Example: with 6 items already stored, new items at
            // indices 6, 7, 8 get (6%4 = 2) → 2, (7%4 = 3) → 1, (8%4 = 0) → 1.
            switch ((start + i) % 4) {
                case 0:
                    tid = 1;
                    break;
                case 1:
                case 2:
                    tid = 2;
                    break;
                case 3:
                    tid = 1;
                    break;
                default:
                    tid = 1;
                    break;
            }

            data.get(i).tid = tid;
        }
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /**
     * Tags items with the same position rule as appendItems, but then rebinds the whole list
     * instead of only the new range.
     */
    public void addItemsAndRefresh(List<HomeMetaData> data) {
        int start = items.size();

        for (int i = 0; i < data.size(); i++) {
            int tid = 1;
            switch ((start + i) % 4) {
                case 0:
                    tid = 1;
                    break;
                case 1:
                case 2:
                    tid = 2;
                    break;
                case 3:
                    tid = 1;
                    break;
                default:
                    tid = 1;
                    break;
            }

            data.get(i).tid = tid;
        }

        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Flips isfavorite between 0 and 1, and any non-zero value becomes 0. position must be a valid
     * index into items. Rebinding the row redraws favBtn with the matching icon.
     */
    public void toggleFavorite(int position) {
        if (!BaseTypeUtils.isListEmpty(items) && items.get(position) != null) {
            HomeMetaData homeMetaData = items.get(position);
            if (homeMetaData.isfavorite == 0) {
                homeMetaData.isfavorite = 1;
            } else {
                homeMetaData.isfavorite = 0;
            }

            notifyItemRangeChanged(position, 1);
        }
    }

    /**
     * Finds the first item whose pid equals aid and whose isfavorite differs from status, updates
     * it and stops. Items that already have that status are skipped and the search goes on. If no
     * item matches, nothing is notified.
     */
    public void updateFavorite(long aid, int status) {
        if (!BaseTypeUtils.isListEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                HomeMetaData homeMetaData = items.get(i);
                if (homeMetaData.pid == aid && homeMetaData.isfavorite != status) {
                    homeMetaData.isfavorite = status;

                    LogInfo.log("leiting0105", "updateFavState : " + homeMetaData.nameCn);
                    notifyItemRangeChanged(i, 1);
                    return;
                }
            }
        }
    }

    /**
     * Views are recycled, so every visible property and every click listener is set again on each
     * bind. Values from the previous item never carry over because each element is either
     * overwritten or hidden first.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rvh, final int position) {
        RecWaterFallViewHolder holder = (RecWaterFallViewHolder) rvh;
        final HomeMetaData homeMetaData = (HomeMetaData) getItem(position);

        String imgUrl = homeMetaData.pic169;
        // Height is the image area plus the fixed 79dp text area. tid 1 gives a 16:9 image from
        // pic169, tid 2 gives a 3:4 image from pic34, and any other tid keeps the 3:4 height but
        // still uses pic169. Example with width 502 and 79dp = 237px: tid 1 gives 502*9/16 = 282 +
        // 237 = 519, and tid 2 gives 502*4/3 = 669 + 237 = 906.
        int itemHeight = itemWidth * 4 / 3 + UIsUtils.dipToPx(extraHeightDp);
        if (homeMetaData.tid == 1) { // 横
            itemHeight = itemWidth * 9 / 16 + UIsUtils.dipToPx(extraHeightDp);
        } else if (homeMetaData.tid == 2) { // 竖
            itemHeight = itemWidth * 4 / 3 + UIsUtils.dipToPx(extraHeightDp);
            imgUrl = homeMetaData.pic34;
        }

        // A new LayoutParams object is set on each bind so the recycled view takes this item's
        // fixed height, not the last one's.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, itemHeight)));

        // 加载图片
        LogInfo.log("leiting0103", "isfavorite : " + homeMetaData.isfavorite + " , pos is: " + position);
        // URLs ending in ".gif" go through Glide as animated GIFs and cache the decoded resource.
        // All other URLs, including an empty one, go through ImageDownloader with FIT_XY scaling.
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.endsWith(".gif")) {
            Glide.with(context)
                    .asGif()
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.placeholder_no_corner)
                    .into(holder.image);
        } else {
            ImageDownloader.getInstance().download(holder.image,
                    imgUrl, R.drawable.placeholder_no_corner,
                    ImageView.ScaleType.FIT_XY, true, true);
        }

        //设置title
        LogInfo.log("leiting0830", "onBindViewHolder position : " + position + ", homeMetaData.nameCn : " + homeMetaData.nameCn);
        EpisodeTitleUtils.setTitle(homeMetaData.nameCn, holder.titleLayout, holder.title, homeMetaData.subTitle,
                holder.subtitle, "-1");
        if (darkMode == true) {
            holder.title.setTextColor(context.getResources().getColor(com.letv.android.client.commonlib.R.color.letv_color_ffffff));
            holder.subtitle.setTextColor(context.getResources().getColor(com.letv.android.client.commonlib.R.color.letv_color_80ffffff));
        } else {
            holder.title.setTextColor(context.getResources().getColor(com.letv.android.client.commonlib.R.color.letv_color_000000));
            holder.subtitle.setTextColor(context.getResources().getColor(com.letv.android.client.commonlib.R.color.letv_color_80000000));
        }

        //设置角标
        EpisodeTitleUtils.setLable(holder.leftStamp, "", "", holder.rightStamp, "", "#B3000000", true);
        EpisodeTitleUtils.setLable(holder.leftBottomStamp, "", "", holder.rightBottomStamp, "", "#B3000000", false);
        // Both stamp pairs were set with empty text and a "#B3000000" colour just above. This call
        // applies the item's top stamps, and setBottomLable below handles the bottom pair.
        EpisodeTitleUtils.setLable(holder.leftStamp, homeMetaData.leftSubscipt, homeMetaData.leftSubsciptColor,
                holder.rightStamp, homeMetaData.extendSubscript, homeMetaData.subsciptColor, true);

        EpisodeTitleUtils.setBottomLable(holder.bottomLabel, holder.leftBottomStamp,
                homeMetaData.leftCorner, holder.rightBottomStamp, homeMetaData.rightCorner);

        // Exposure report with action code "25". It runs on every bind, so a row scrolled back
        // into view reports again. position + 1 makes the reported position one-based.
        String params = this.buildStatParams(homeMetaData);
        StatisticsUtils.statisticsActionInfo(context,
                statPageId,
                "25", "f09", homeMetaData.nameCn,
                position + 1, params, String.valueOf(homeMetaData.cid),
                String.valueOf(homeMetaData.pid), null, null, null);

        //set on click
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //数据统计
                String params = buildStatParams(homeMetaData);
                // Same fields as the exposure report but with action code "17". position is the
                // adapter index captured when this row was last bound.
                StatisticsUtils.statisticsActionInfo(context,
                        statPageId,
                        "17", "f09", homeMetaData.nameCn,
                        position + 1, params,
                        String.valueOf(homeMetaData.cid),
                        String.valueOf(homeMetaData.pid), null, null, null);

                RecommendDataReportUtils.waterFallExposureReport(true, String.valueOf(homeMetaData.pid));
                //启动页面
                UIControllerUtils.gotoActivity(context, homeMetaData, PlayUtils.getVideoType(playType, homeMetaData
                        .isPanorama()), statPageId);
            }
        });

        // Only an isfavorite value of 0 shows the unfavourited icon, and any other value shows the
        // favourited one, matching the rule in toggleFavorite.
        if (homeMetaData.isfavorite == 0) {
            holder.favBtn.setImageResource(R.drawable.water_fall_unfav_icon);
        } else {
            holder.favBtn.setImageResource(R.drawable.water_fall_fav_icon);
        }

        holder.favBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Event type 0 carries the item and its bound position so a subscriber can act on
                // this row. The adapter itself does not change isfavorite here.
                RecWaterFallEvent event = new RecWaterFallEvent(0);
                event.mData = homeMetaData;
                event.mPos = position;
                RxBus.getInstance().send(event);
            }
        });

        holder.feedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Event type 1 carries only the item's pid for feedback.
                RecWaterFallEvent event = new RecWaterFallEvent(1);
                event.mFeedBackAid = homeMetaData.pid;
                RxBus.getInstance().send(event);
            }
        });

        // All three third-line views are hidden first, so at most one of them is visible, chosen
        // by at3 below.
        holder.title3RankLayout.setVisibility(View.GONE);
        holder.title3Tv.setVisibility(View.GONE);
        holder.title3Type.setVisibility(View.GONE);

        // at3 1 shows a clickable rank link that opens an album collection for id3. at3 2 shows a
        // styled pill that posts a PageIdEvent with id3. Any other value shows title3 as plain
        // text with no click handler.
        if (homeMetaData.at3 == 1) {
            holder.title3RankLayout.setVisibility(View.VISIBLE);
            holder.title3Rank.setText(homeMetaData.title3 + " >");
            holder.title3RankLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsUtils.statisticsActionInfo(context, PageIdConstant.index, "0", "f11", homeMetaData
                            .title3, 0, null);
                    AlbumCollectionActivityConfig config = new AlbumCollectionActivityConfig(context).create
                            (homeMetaData.id3);
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
                }
            });
        } else if (homeMetaData.at3 == 2) {
            holder.title3Tv.setVisibility(View.VISIBLE);
            holder.title3Tv.setText(homeMetaData.title3 + " >");
            // The server background colour gets a 0x0F alpha through toAlphaColor. getIntColor
            // returning -100 is treated as an unusable colour.
            int color = EpisodeTitleUtils.getIntColor(toAlphaColor(homeMetaData.title3BgColor));
            GradientDrawable drawable;
            if (color != -100) {
                drawable = EpisodeTitleUtils.getCornerRadius(color, UIsUtils.dipToPx(10.0F), UIsUtils.dipToPx(10.0F),
                        UIsUtils.dipToPx(10.0F), UIsUtils.dipToPx(10.0F));
                holder.title3Tv.setBackground(drawable);

            } else {
                // The fallback is the same orange with the same 0x0F alpha, so a missing
                // background colour still gives a faint orange pill with 10dp corners.
                color = EpisodeTitleUtils.getIntColor("#0FFDAC68");
                drawable = EpisodeTitleUtils.getCornerRadius(color, UIsUtils.dipToPx(10.0F), UIsUtils.dipToPx(10.0F),
                        UIsUtils.dipToPx(10.0F), UIsUtils.dipToPx(10.0F));
                holder.title3Tv.setBackground(drawable);
            }

            // Text colour uses the server value as given; only on failure does it fall back to the
            // opaque "#FDAC68".
            color = EpisodeTitleUtils.getIntColor(homeMetaData.title3TextColor);
            if (color != -100) {
                holder.title3Tv.setTextColor(color);

            } else {
                color = EpisodeTitleUtils.getIntColor("#FDAC68");
                holder.title3Tv.setTextColor(color);
            }

            holder.title3Tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsUtils.statisticsActionInfo(context, PageIdConstant.index, "0", "f10",
                            homeMetaData.title3, 0, null);

                    // Sends id3 as the pageId on RxBus instead of starting an activity.
                    HomeFragment.PageIdEvent event = new HomeFragment.PageIdEvent();
                    event.pageId = homeMetaData.id3;
                    RxBus.getInstance().send(event);
                }
            });

        } else {
            // Plain-text case for any at3 other than 1 or 2. Its text has no " >" suffix because
            // it has no click action.
            holder.title3Type.setVisibility(View.VISIBLE);
            holder.title3Type.setText(homeMetaData.title3);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
            {
        // Every row uses the same layout, so viewType is ignored. attachToRoot is false because
        // RecyclerView attaches the view itself, while parent still supplies the layout params
        // used during inflation.
        View v = LayoutInflater.from(context).inflate(R.layout.water_fall_view_item, parent, false);
        return new RecWaterFallViewHolder(v);
    }

    /**
     * Returns Object, so callers cast it back to HomeMetaData, as onBindViewHolder does. position
     * must be a valid index into items.
     */
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
