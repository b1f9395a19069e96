/*
 * Shows one page of an album's episodes as a grid of square cells labelled with episode numbers,
 * and plays the episode a user picks. loadVideoList must run first: it picks the current page from
 * the card's page map, fills the inherited items list, sets the neighbouring page numbers and
 * binds and refreshes the card. The list adapter then calls bindItemView for each cell, which
 * sizes the cell and hands the label and selection state to the card holder. A tap reaches
 * bindItem, which records statistics before starting the chosen episode.
 */
package com.letv.android.client.simpleplayer.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter;
import com.letv.android.client.simpleplayer.ClosurePlayActivity;
import com.letv.android.client.simpleplayer.R;
import com.letv.core.BaseApplication;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import albumplay.BasePlayer;
import app.pagecard.BaseCardView;
import app.player.ClosurePlayPresenter;

import java.util.List;

public class ClosureAlbumEpisodeController extends ClosureAlbumViewPagerController {

    /**
     * Read once when the controller is built, so a later change of VIP status is not seen by this
     * instance.
     */
    private boolean isVipUser = PreferencesManager.getInstance().isVip();

    /**
     * Title text size in pixels as first laid out, before any long label shrinks it.
     */
    private float defaultTitleTextSize = -1;

    public ClosureAlbumEpisodeController(Context context, ClosurePlayPresenter presenter) {
        super(context, presenter);
    }

    @Override
    public BaseCardView.ItemHolder parseItem(LayoutParser parser, String style) {
        return new BaseCardView.ItemHolder(context, parser, style);
    }

    @Override
    public void bindItemView(PageCardRecyclerAdapter.ItemViewHolder<BaseCardView.ItemHolder> holder, VideoBean bean,
            int position, int itemType) {
        // Cells are square; in landscape the width is the screen width split across the columns
        // (1920 px over 6 columns gives 320 by 320), in portrait it is a fifth of the shorter
        // screen side (1080 / 5 gives 216 by 216).
        if (UIsUtils.isLandscape(context)) {
            holder.itemView.getLayoutParams().width = ClosurePlayActivity.screenWidth / getColumnCount();
            holder.itemView.getLayoutParams().height = holder.itemView.getLayoutParams().width;
        } else {
            holder.itemView.getLayoutParams().width = UIsUtils.getMinScreen() / 5;
            holder.itemView.getLayoutParams().height = holder.itemView.getLayoutParams().width;
        }
        // Cells are bound with no highlight effect and in full-screen mode.
        bindEpisodeItem(bean, position, holder.cardHolder, false, true);
    }

    private void bindEpisodeItem(LetvBaseBean bean, int position, BaseCardView.ItemHolder holder, boolean shine, boolean
            fullScreen) {
        // Beans of any other type leave the cell as it was.
        if (!(bean instanceof VideoBean)) {
            return;
        }
        VideoBean videoBean = (VideoBean) bean;
        TextView title = holder.title;

        holder.tag.setVisibility(View.GONE);
        String text;
        // Without an episode label the cell shows its one-based position, so position 0 reads "1".
        if (!TextUtils.isEmpty(videoBean.episode)) {
            text = videoBean.episode;
        } else {
            text = (position + 1) + "";
        }
        // The size is captured only on the first bind, before any shrink, so later binds of a
        // recycled view can restore the original size rather than a shrunken one.
        if (defaultTitleTextSize < 0) {
            defaultTitleTextSize = title.getTextSize();
        }
        // Long episode labels get a smaller font
        if (!TextUtils.isEmpty(text) && text.length() > 3) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        } else {
            // A recycled view may still carry the 12 dip size from a longer label such as "1234",
            // so short labels like "12" reset to the captured pixel size.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleTextSize);
        }

        title.setText(text);
        boolean isCurrentlyPlaying = isCurrentlyPlaying(videoBean);
        // The holder draws the playing and playable state from these flags.
        holder.bindSelectState(context, videoBean, isCurrentlyPlaying, canPlay(videoBean), shine, fullScreen, true);
    }

    @Override
    protected void bindItem(VideoBean bean, int position) {
        // Statistics are sent first, then the last play reference is saved before playBeanDefault
        // starts the new episode, so the saved value refers to the outgoing playback.
        StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.fullPlayPage,
                "0",
                "j65", "0003", 6, null);
        BasePlayer playbackSession = playerHelper.getPlaybackSession();
        if (playbackSession != null && playbackSession.playInfo.recordLastPlayRef) {
            StatisticsUtils.sLastPlayRef = StatisticsUtils.getPlayInfoRef();
        }
        StatisticsUtils.setActionProperty("-", -1, PageIdConstant.fullPlayPage);
        playBeanDefault(bean);
    }

    public void loadVideoList(AlbumCardList.VideoListCardBean cardBean, AlbumInfo albumInfo,
            AlbumPageCard cardList, boolean hideCard) {
        // Clearing the selection first means an early return, whether from a null card or an empty
        // page, leaves no cell selected.
        selectedPosition = -1;
        videoListCard = cardBean;
        currentAlbum = albumInfo;
        if (videoListCard == null)
            return;

        // The page count is the number of entries in the page map; on page 0 previousPage becomes
        // -1 and nextPage becomes 1.
        pageCount = videoListCard.videoListMap.size();
        int page = getCurrentPage();
        page = Math.max(page, 0);
        previousPage = page - 1;
        nextPage = page + 1;
        // Items are cleared before the lookup, so a page with no videos leaves an empty list.
        items.clear();
        // The map is keyed by the page number as a string, for example "0" for the first page.
        List<VideoBean> val = BaseTypeUtils.getElementFromMap(videoListCard.videoListMap, page + "");
        if (BaseTypeUtils.isListEmpty(val)) {
            return;
        }
        items.addAll(val);
        selectedPosition = 0;
        String style = videoListCard.cardStyle;
        // Any card style other than the two accepted ones falls back to "125".
        if (!"125".equals(style) && !"124".equals(style)) {
            style = "125";
        }
        String title = StringUtils.getString(videoListCard.cardTitle, R.string.episode);
        init(videoListCard.cardRows, style, title);
        bindCard(cardList, null, items != null ? items.size() : 0);
        refreshCard(hideCard);
    }
}
