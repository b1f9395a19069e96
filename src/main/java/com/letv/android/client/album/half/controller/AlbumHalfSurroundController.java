/*
 * Shows a half-screen card of surrounding videos: bindSurroundCards stores the list, records its
 * total count and lays the card out. In short-video mode showMore replaces the more label with a
 * count subtitle capped at "99+". Taps send a click flag on RxBus, report statistics unless the
 * item is already playing, and then play the item. Statistics use page id h41 for a single video
 * and h26 otherwise.
 */
package com.letv.android.client.album.half.controller;

import android.content.Context;
import android.text.TextUtils;

import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter.ItemViewHolder;
import com.letv.core.bean.AlbumCardList.CardArrayList;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.VideoBean;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StringUtils;

import app.event.ClickFlag;

/**
 * 半屏周边卡片
 */
public class AlbumHalfSurroundController extends AlbumHalfListController<VideoBean, AlbumHalfBaseController.AlbumItemHolder> {

    /**
     * Copied from list.totalNum in bindSurroundCards and read only by showMore to build the count
     * subtitle.
     */
    protected int surroundingTotal;

    public AlbumHalfSurroundController(Context context, AlbumHalfFragment fragment, AlbumPlayManager playManager) {
        super(context, fragment, playManager);
    }

    /**
     * Always empty, because showMore builds the label text itself.
     */
    @Override
    public String getExtraTag() {
        return "";
    }

    @Override
    protected void showMore() {
        super.showMore();
        if (moreNumView == null) {
            return;
        }
        // Outside short-video mode, or with an empty list, the text set by super.showMore stays.
        // Example: a total of 35 shows "35", 150 shows "99+", and 0 or a negative total leaves
        // extraTag empty.
        if (fragment.isShortVideoMode && !BaseTypeUtils.isListEmpty(beanList)) {
            extraTag = "";
            String num = "";
            int total = surroundingTotal;
            if (total < 100 && total > 0) {
                num = total + "";
            } else if (total >= 100) {
                num = "99+";
            }
            if (TextUtils.isEmpty(num)) {
                extraTag = "";
            } else {
                extraTag = context.getString(R.string.surrounding_sub_title, num);
            }
            moreNumView.setText(extraTag);
        }
    }

    @Override
    public void bindItem(ItemViewHolder<AlbumItemHolder> holder, VideoBean item, int index) {
        AlbumItemHolder itemHolder = holder.cardHolder;
        // In grid style the image frame's height is set to the card width, making it square; it is
        // skipped when there are no layout params.
        if (isGridStyle() && itemHolder.imageFrame.getLayoutParams() != null) {
            itemHolder.imageFrame.getLayoutParams().height = calcCardWidth();
        }
        fragment.getAnchorController().bindWithPlayState(item, itemHolder, isHorizontalList(), false, 2);
    }

    @Override
    public void bindItemWithPosition(final ItemViewHolder<AlbumItemHolder> holder, final VideoBean item, int index, int style) {
        AlbumItemHolder itemHolder = holder.cardHolder;
        fragment.getAnchorController().bind(item, itemHolder, false, 2);
    }

    /**
     * The ClickFlag is sent before anything else. Statistics use a 1-based position and are
     * skipped for the video already playing, but playback is requested either way.
     */
    @Override
    protected void onItemClick(VideoBean item, int index) {
        RxBus.getInstance().send(new ClickFlag(false));
        if (!fragment.isCurrentVideo(item)) {
            sendPlayStatistics(true, getPageId(), index + 1, getTitleText(), null, false, true);
        }
        playBeanDefault(item);
    }

    private String getPageId() {
        return fragment.isSingleVideo() ? "h41" : "h26";
    }

    /**
     * rank is reset to -1 first, so an empty list leaves rank at -1 and returns before beanList or
     * the layout change. The style defaults to "134" and the title to
     * detail_half_player_surround_videos.
     */
    public void bindSurroundCards(CardArrayList<VideoBean> list, AlbumPageCard card, boolean isAlbumPage) {
        rank = -1;
        if (BaseTypeUtils.isListEmpty(list)) {
            return;
        }
        beanList = list;

        rank = card.surroundingCard.position;
        String cardStyle = StringUtils.getString(list.cardStyle, "134");
        String cardTitle = StringUtils.getString(list.cardTitle, R.string.detail_half_player_surround_videos);
        surroundingTotal = list.totalNum;
        setPageInfo(list.cardRows, cardStyle, cardTitle);
        setCardLayout(card, card.surroundingCard, list.size());
        refreshAndScrollTo();
    }

    @Override
    public void onRelease() {
        // Reports release with position 0 under the same page id used for clicks.
        sendPlayStatistics(true, getPageId(), 0, getTitleText(), null, false, false);
    }

    @Override
    public void reportExposure() {
        // Exposure is reported as type "19" under the current page id.
        reportPlayStatistics("19", getPageId());
    }

    @Override
    public AlbumItemHolder createCard(LayoutParser parser, String cardId) {
        return new AlbumItemHolder(context, parser, cardId);
    }
}
