/*
 * Controller for the ShanYin card, which lists HomeMetaData items through the list controller
 * base. setCardData accepts data only when the list is non-empty and the preference flag is on; it
 * then sets the rank, page info and card layout. Header clicks and item clicks each send
 * statistics and dispatch a LeMessage, one built from MainActivityConfig's ShanYin tab config, the
 * other a bundle describing the room. bindItem fills cells through ShanYinViewHolder and records
 * in maxShownIndex how far down the list has been bound.
 */
package com.letv.android.client.album.half.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter;
import com.letv.android.client.commonlib.config.MainActivityConfig;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StringUtils;

public class ShanYinController extends AlbumHalfListController<HomeMetaData, ShanYinController.ShanYinViewHolder> {


    public ShanYinController(Context context, AlbumHalfFragment fragment, AlbumPlayManager playController) {
        super(context, fragment, playController);
        // The header click sends position 0 statistics first, then dispatches the main-activity
        // message for the ShanYin tab.
        headerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPlayStatistics(true, "h33", 0, title, "type=bee", false, false);
                Context context = ShanYinController.this.context;
                LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1, new MainActivityConfig(context).createForShanYinTab()));
            }
        };
    }

    /**
     * One-based index of the furthest item bound so far; binding positions 0 to 4 leaves it at 5,
     * and binding only grows it.
     */
    private int maxShownIndex = 0;

    private void bindHolder(ShanYinViewHolder holder, HomeMetaData data) {
        // The watch-count field shows score, with the watermark and anchor name hidden and a fixed
        // hot icon.
        ImageDownloader.getInstance().download(holder.image, data.pic169, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY);
        holder.title.setText(data.nameCn);
        holder.watchNum.setText(data.score);
        holder.watermark.setVisibility(View.GONE);
        holder.anchorName.setVisibility(View.GONE);
        holder.watchNumIcon.setImageResource(R.drawable.shanyin_hot);
    }

    @Override
    public ShanYinViewHolder createCard(LayoutParser parser, String prefix) {
        return new ShanYinViewHolder(context, parser, prefix);
    }


    @Override
    public void bindItem(PageCardRecyclerAdapter.ItemViewHolder<ShanYinViewHolder> holder, HomeMetaData data, int position) {
        bindHolder(holder.cardHolder, data);
        if (position + 1 > maxShownIndex) {
            maxShownIndex = position + 1;
        }
    }

    @Override
    public void bindItemWithPosition(PageCardRecyclerAdapter.ItemViewHolder<ShanYinViewHolder> holder, HomeMetaData data, int position, int type) {

    }

    @Override
    protected void onItemClick(HomeMetaData data, int position) {
        // A null item is ignored, with no message and no statistics.
        if (data == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("room_id", data.id);
        bundle.putString("from", "album");
        bundle.putString("category", LetvUtils.getChannelName(data.cid));
        // Dispatched without a context, unlike the header message.
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(23008, bundle));
        // Positions are reported one-based, so the first item is sent as 1.
        sendPlayStatistics(true, "h33", position + 1, title, "type=bee", false, true);
    }

    public void reportExit() {
        // The exit statistic is sent only while the card is expanded, with position -1.
        if (expanded) {
            sendPlayStatistics(false, "h33", -1, title, "type=bee", false, false);
        }
    }

    public void setCardData(AlbumCardList.CardArrayList<HomeMetaData> beanList, AlbumPageCard card) {
        // rank is reset first, so an empty list or a disabled flag leaves rank at -1 and keeps the
        // earlier beanList.
        rank = -1;
        if (BaseTypeUtils.isListEmpty(beanList) || !PreferencesManager.getInstance().getShanningEnable()) {
            return;
        }
        this.beanList = beanList;
        rank = card.shanYin.position;
        String style = "517";
        // The card style falls back to "517" through StringUtils.getString.
        String cardStyle = StringUtils.getString(beanList.cardStyle, style);
        setPageInfo(beanList.cardRows, cardStyle, beanList.cardTitle);
        // card and card.shanYin must be non-null once the list passes the check, since shanYin is
        // read above and passed here.
        setCardLayout(card, card.shanYin, beanList.size());
    }


    /**
     * Looks up each view by prefix and name through LayoutParser, giving a new view of the
     * matching type as the second argument.
     */
    public static class ShanYinViewHolder {
        private ImageView image;
        public TextView watchNum;
        public TextView title;
        private ImageView watermark;
        public TextView anchorName;
        private ImageView watchNumIcon;

        public ShanYinViewHolder(Context context, LayoutParser parser, String prefix) {
            this.image = parser.getViewByName(prefix, "image", new ImageView(context));
            this.watchNum = parser.getViewByName(prefix, "watch_num", new TextView(context));
            this.title = parser.getViewByName(prefix, "title", new TextView(context));
            this.watermark = parser.getViewByName(prefix, "watermark", new ImageView(context));
            this.anchorName = parser.getViewByName(prefix, "anchor_name", new TextView(context));
            this.watchNumIcon = parser.getViewByName(prefix, "watch_num_icon", new ImageView(context));
        }
    }
}
