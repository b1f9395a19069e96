/*
 * Fills the "guess you like" half-screen card with videos. setCardData adopts the card list and
 * layout, then redraws and scrolls. Binding hands each item to the fragment's anchor controller,
 * and a click reports statistics and starts playback.
 */
package com.letv.android.client.album.half.controller;

import android.content.Context;

import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.VideoBean;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StringUtils;

/**
 * 详情半屏播放页-猜你喜欢
 */

public class GuessLikeController extends AlbumHalfListController<VideoBean, AlbumHalfBaseController.AlbumItemHolder> {

    public GuessLikeController(Context context, AlbumHalfFragment fragment, AlbumPlayManager playManager) {
        super(context, fragment, playManager);
    }

    @Override
    public void reportExposure() {
        reportPlayStatistics("19", "h214");
    }

    @Override
    public void onRelease() {
        sendPlayStatistics(true, "h214", 0, getTitleText(), null, false, false);
    }

    @Override
    protected void onItemClick(VideoBean bean, int position) {
        // Reports the click with a one-based position, so the first item sends 1.
        sendPlayStatistics(true, "h214", position + 1, getTitleText(), null, false,  true);
        // Outside single-video pages every click passes true as the third argument. On a
        // single-video page it passes false when the bean's pid is the current one, and a null
        // bean is skipped.
        if (!fragment.isSingleVideo()) {
            playBean(bean, 25, true, true, true);
        } else {
            if (bean != null) {
                if (!fragment.isCurrentPid(bean.pid)) {
                    playBean(bean, 25, true, true, true);
                } else {
                    playBean(bean, 25, false, true, true);
                }
            }
        }
    }

    @Override
    public void bindItem(PageCardRecyclerAdapter.ItemViewHolder<AlbumHalfBaseController.AlbumItemHolder> itemViewHolder, VideoBean item, int position) {
        AlbumHalfBaseController.AlbumItemHolder holder = itemViewHolder.cardHolder;
        // In grid style the image frame's height is set to calcCardWidth() before binding.
        if (isGridStyle()) {
            if (holder.imageFrame.getLayoutParams() != null) {
                holder.imageFrame.getLayoutParams().height = calcCardWidth();
            }
        }
        // This path binds with play state and the horizontal-list flag, while bindItemWithPosition
        // uses plain bind.
        fragment.getAnchorController().bindWithPlayState(item, holder, isHorizontalList(),  isGridStyle(),  6);
    }

    @Override
    public void bindItemWithPosition(PageCardRecyclerAdapter.ItemViewHolder<AlbumHalfBaseController.AlbumItemHolder> itemViewHolder, VideoBean item, int position, int position1) {
        AlbumHalfBaseController.AlbumItemHolder holder = itemViewHolder.cardHolder;
        if (isGridStyle()) {
            if (holder.imageFrame.getLayoutParams() != null) {
                holder.imageFrame.getLayoutParams().height = calcCardWidth();
            }
        }
        fragment.getAnchorController().bind(item, holder, this.isGridStyle(), 6);
    }

    @Override
    public AlbumHalfBaseController.AlbumItemHolder createCard(LayoutParser parser, String tag) {
        return new AlbumHalfBaseController.AlbumItemHolder(context, parser, tag);
    }

    public void setCardData(AlbumCardList.CardArrayList<VideoBean> cardData, AlbumPageCard card) {
        rank = -1;
        // An empty list leaves beanList and the layout untouched, with rank set to -1.
        if (BaseTypeUtils.isListEmpty(cardData)) {
            return;
        }
        // The list is kept by reference, not copied, so later changes to cardData show up in
        // beanList.
        this.beanList = cardData;

        rank = card.yourLikeCard.position;
        // The default style "108" and the guess_like string apply when the data gives none.
        String cardStyle = StringUtils.getString(cardData.cardStyle, "108");
        String title = StringUtils.getString(cardData.cardTitle, R.string.guess_like);
        setPageInfo(cardData.cardRows, cardStyle, title);
        setCardLayout(card, card.yourLikeCard, beanList.size());

        refreshAndScrollTo();
    }
}
