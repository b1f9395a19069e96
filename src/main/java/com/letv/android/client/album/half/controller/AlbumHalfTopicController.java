/*
 * Shows a half-screen card of topic albums that builds no standalone half or full view and cannot
 * expand. Items are sized by measureItem to three across with a 3:4 image. A tap opens a topic
 * player when the combine params carry a non-zero zid, and otherwise plays the album directly.
 * Release, exposure and refresh hooks do nothing.
 */
package com.letv.android.client.album.half.controller;

import android.content.Context;
import android.view.View;

import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter.ItemViewHolder;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.core.bean.AlbumCardList.CardArrayList;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.UIsUtils;

/**
 * 半屏专题专辑卡片
 */
public class AlbumHalfTopicController extends AlbumHalfListController<AlbumInfo, AlbumHalfBaseController.AlbumItemHolder> {

    public AlbumHalfTopicController(Context context, AlbumHalfFragment fragment, AlbumPlayManager playManager) {
        super(context, fragment, playManager);
    }

    /**
     * Returns null, so no standalone half view is built for this card; createFullView below does
     * the same for the full view.
     */
    @Override
    public View createHalfView() {
        return null;
    }

    @Override
    public View createFullView() {
        return null;
    }

    @Override
    public AlbumItemHolder createCard(LayoutParser parser, String cardId) {
        return new AlbumItemHolder(context, parser, cardId);
    }

    /**
     * Forces the image frame and the title to the sizes from measureItem, so every item matches
     * regardless of its layout defaults.
     */
    @Override
    public void bindItem(ItemViewHolder<AlbumItemHolder> holder, AlbumInfo item, int index) {
        AlbumItemHolder albumHolder = holder.cardHolder;
        albumHolder.imageFrame.getLayoutParams().width = itemWidth;
        albumHolder.imageFrame.getLayoutParams().height = itemHeight;
        albumHolder.title.getLayoutParams().width = itemWidth;
        fragment.getAnchorController().bindWithPlayState(item, albumHolder, isHorizontalList(), true, 5);
    }

    @Override
    public void bindItemWithPosition(ItemViewHolder<AlbumItemHolder> holder, AlbumInfo item, int index, int style) {
    }

    @Override
    protected void onItemClick(AlbumInfo item, int index) {
        // zid is parsed with stoi, and a value of 0 falls through to playing the album directly.
        if (fragment.getCombineParams() != null && BaseTypeUtils.stoi(fragment.getCombineParams().zid) != 0) {
            LeMessageManager.getInstance().dispatchMessage(
                    new LeMessage(
                            1,
                            new AlbumPlayActivityConfig(context).createTopic(BaseTypeUtils.stol(fragment.getCombineParams().zid), item.pid, 0L, 25, item.needPay())));
        } else {
            playBeanDefault(item);
        }
    }

    /**
     * rank is reset to -1 first, so an empty list leaves it at -1 and returns early. The style
     * defaults to "116", and the title is always topic_list, whatever list.cardTitle holds.
     */
    public void bindTopicAlbums(CardArrayList<AlbumInfo> list, AlbumPageCard card) {
        rank = -1;
        if (BaseTypeUtils.isListEmpty(list)) {
            return;
        }
        beanList = list;

        rank = card.topicAlbumCard.position;
        String cardStyle = StringUtils.getString(list.cardStyle, "116");
        String cardTitle = context.getString(R.string.topic_list);
        setPageInfo(list.cardRows, cardStyle, cardTitle);
        setCardLayout(card, card.topicAlbumCard, list.size());
        refreshAndScrollTo();
    }

    @Override
    protected void measureItem() {
        // Example: a minimum screen side of 1080 px, with 36dp equal to 108 px, gives a width of
        // (1080 - 108) / 3 = 324 and a height of 324 * 4 / 3 = 432.
        itemWidth = (UIsUtils.getMinScreen() - UIsUtils.dipToPx(36.0f)) / 3;
        itemHeight = itemWidth * 4 / 3;
    }

    @Override
    protected boolean canExpand() {
        // Returning false keeps this card from expanding.
        return false;
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void reportExposure() {
    }

    @Override
    public void refreshCardData() {
    }
}
