/*
 * Shows a list of HomeMetaData items as image cards, each with a rounded picture and a truncated
 * title and subtitle. Each card uses a badge layout when the item has a pic400_250 image and the
 * default layout otherwise. setCardData stores the list and sets the page layout. bindItem draws
 * each card and reports exposure once per position, tracked in reportedIndexes, while maxIndex
 * records the furthest one-based position bound so far. A click opens the item's target and sends
 * a click statistic, and reportExposure sends a list-level report only while the list is expanded.
 */
package com.letv.android.client.album.half.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.UIsUtils;

import java.util.HashSet;
import java.util.Set;

public class OperationCardController extends AlbumHalfListController<HomeMetaData, OperationCardController.CardViewHolder> {
    /**
     * Highest one-based position bound so far; it is 0 until the first bind.
     */
    private int maxIndex = 0;
    /**
     * Holds positions as decimal strings; a position is added the first time it is bound, so
     * binding it again after a scroll does not repeat its report.
     */
    public Set<String> reportedIndexes = new HashSet<>();

    public OperationCardController(Context context, AlbumHalfFragment fragment, AlbumPlayManager mAlbumPlayManager) {
        super(context, fragment, mAlbumPlayManager);
        this.headerClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        };
    }


    /**
     * 填充Card数据
     */
    private void bindCard(CardViewHolder holder, HomeMetaData homeMetaData) {
        ImageView imgView;
        // Changes the title layout's params object in place: a 48dp left margin for the default
        // layout, 50dp when the badge layout is used.
        RelativeLayout.LayoutParams layouParams = (RelativeLayout.LayoutParams) holder.titleLayout.getLayoutParams();
        int leftMargin = UIsUtils.dipToPx(48);
        // A non-empty pic400_250 chooses the badge layout and loads that image into redPot; each
        // branch sets all three visibilities because holders are reused.
        if (!TextUtils.isEmpty(homeMetaData.pic400_250)) {
            leftMargin = UIsUtils.dipToPx(50);
            holder.redLayout.setVisibility(View.VISIBLE);
            holder.defaultLayout.setVisibility(View.GONE);
            imgView = holder.redImage;
            holder.redPot.setVisibility(View.VISIBLE);
            ImageDownloader.getInstance().download(holder.redPot, homeMetaData.pic400_250, R.drawable.red_pot, ImageView.ScaleType.FIT_XY);
        } else {
            imgView = holder.image;
            holder.redLayout.setVisibility(View.GONE);
            holder.defaultLayout.setVisibility(View.VISIBLE);
            holder.redPot.setVisibility(View.GONE);
        }

        layouParams.setMargins(leftMargin, 0, 0, 0);
        final ImageView imageView = imgView;
        // Loads pic169 as a center-cropped bitmap, and the custom target wraps it in a drawable
        // with 7dp rounded corners instead of setting the bitmap directly.
        Glide.with(imageView.getContext()).asBitmap().load(homeMetaData.pic169).centerCrop().placeholder(R.drawable.yuying_place_holder).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // The load finishes later, so the callback stops here if the controller's context
                // is already gone.
                if (context == null) {
                    return;
                }
                RoundedBitmapDrawable bitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                bitmapDrawable.setCornerRadius(UIsUtils.dipToPx(7));
                imageView.setImageDrawable(bitmapDrawable);
            }
        });
        String title = homeMetaData.nameCn;
        String subtitle = homeMetaData.subTitle;
        // Limits the title to 6 characters and the subtitle to 7; for example, an 8-character name
        // keeps its first 6, and null or empty text passes through unchanged.
        if (!TextUtils.isEmpty(title) && (homeMetaData.nameCn.length() > 6)) {
            title = homeMetaData.nameCn.substring(0, 6);
        }
        if (!TextUtils.isEmpty(homeMetaData.subTitle) && (homeMetaData.subTitle.length() > 7)) {
            subtitle = homeMetaData.subTitle.substring(0, 7);
        }
        holder.title.setText(title);
        holder.subTitle.setText(subtitle);

        // Colors are set only in black mode; in other cases the text keeps the colors it already
        // has.
        if (fragment.isBlackMode()) {
            holder.title.setTextColor(context.getResources().getColor(R.color.letv_color_ffffff));
            holder.subTitle.setTextColor(context.getResources().getColor(R.color.letv_color_80ffffff));
        }
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        int padding = UIsUtils.dipToPx(5);
        // Only the "518" style, which is also the default in setCardData, gets 5dp side padding
        // and a background chosen by black mode.
        if (recyclerView != null && "518".equals(styleKey)) {
            recyclerView.setPadding(padding, 0, padding, 0);
            if (fragment.isBlackMode()) {
                recyclerView.setBackgroundColor(context.getResources().getColor(R.color.letv_color_1E2329));
            } else {
                recyclerView.setBackgroundColor(context.getResources().getColor(R.color.letv_color_FDF4E7));
            }
        }
    }

    @Override
    public void bindItemWithPosition(PageCardRecyclerAdapter.ItemViewHolder<CardViewHolder> holderItem, HomeMetaData item, int position,
                                int viewType) {

    }


    @Override
    public void bindItem(PageCardRecyclerAdapter.ItemViewHolder<CardViewHolder> holderItem, HomeMetaData item, int position) {
        bindCard(holderItem.cardHolder, item);
        // 当前位置索引与最大曝光位置索引
        if (!reportedIndexes.contains(position + "")) {
            reportedIndexes.add(position + "");
            LogInfo.log("leiting", "index -- > " + position + ",name --> " + item.nameCn);
            sendPlayStatistics(false, "h33", position + 1, title, "", false, true);
        }
        // For example, after positions 0 through 3 are bound, maxIndex is 4.
        if ((position + 1) > maxIndex) {
            maxIndex = position + 1;
        }
    }

    @Override
    protected void onItemClick(HomeMetaData data, int position) {
        // A null item returns before both the navigation and the click statistic.
        if (data == null) {
            return;
        }
        UIControllerUtils.gotoActivity(context, data);
        sendPlayStatistics(true, "h33", position + 1, title, "", false, true);
    }

    @Override
    public void reportExposure() {
        // 用户收起了，则不上报曝光
        if (expanded) {
            // Sends a list-wide report with position -1, and its last flag differs from the one in
            // the per-item reports.
            sendPlayStatistics(false, "h33", -1, title, "", false, false);
        }
    }

    public void setCardData(AlbumCardList.CardArrayList<HomeMetaData> arrayList, AlbumPageCard pagecard) {
        // The selection is cleared before the empty check, so an empty or null list leaves
        // rank at -1 and keeps the previous beanList.
        rank = -1;
        if (BaseTypeUtils.isListEmpty(arrayList)) {
            return;
        }

        this.beanList = arrayList;
        // The rank comes from the yunYing card's position; unlike the follow card, this card
        // passes the list's own title to setPageInfo.
        rank = pagecard.yunYing.position;
        String cardStyle = StringUtils.getString(arrayList.cardStyle, "518");
        setPageInfo(arrayList.cardRows, cardStyle, arrayList.cardTitle);
        setCardLayout(pagecard, pagecard.yunYing, arrayList.size());
    }

    @Override
    public CardViewHolder createCard(LayoutParser parser, String className) {
        return new CardViewHolder(context, parser, className);
    }

    @Override
    protected boolean shouldShowBorder() {
        return false;
    }



    /**
     * Each view is looked up by name in the parsed card layout, with a newly built view of the
     * matching type passed as the third argument.
     */
    public static class CardViewHolder {
        public ImageView image;
        public ImageView redImage;
        public TextView title;
        public TextView subTitle;
        public RelativeLayout titleLayout;
        public RelativeLayout redLayout;
        public RelativeLayout defaultLayout;
        public ImageView redPot;


        public CardViewHolder(Context context, LayoutParser parser, String className) {
            image = parser.getViewByName(className, "image", new ImageView(context));
            redImage = parser.getViewByName(className, "red_image", new ImageView(context));
            redPot = parser.getViewByName(className, "red_pot", new ImageView(context));
            title = parser.getViewByName(className, "title", new TextView(context));
            subTitle = parser.getViewByName(className, "sub_title", new TextView(context));
            titleLayout = parser.getViewByName(className, "title_layout", new RelativeLayout(context));
            redLayout = parser.getViewByName(className, "red_layout", new RelativeLayout(context));
            defaultLayout = parser.getViewByName(className, "default_layout", new RelativeLayout(context));
        }
    }
}
