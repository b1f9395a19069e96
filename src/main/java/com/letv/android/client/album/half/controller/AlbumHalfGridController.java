package com.letv.android.client.album.half.controller;

import android.content.Context;

import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter.ItemViewHolder;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.VideoBean;
import com.letv.core.pagecard.LayoutParser;

/**
 * The episodes of a series as numbered buttons (videoList style 1): the page that plays in the
 * card, the other pages by range in the expand panel. A tap plays the episode.
 */
public class AlbumHalfGridController extends AlbumHalfViewPagerController {

    public AlbumHalfGridController(Context context, AlbumHalfFragment fragment, AlbumPlayManager playManager) {
        super(context, fragment, playManager);
    }

    @Override
    protected AlbumPageCard.AlbumPageCardBlock getCardBlock(AlbumPageCard card) {
        return card.gridCard;
    }

    @Override
    public AlbumItemHolder createCard(LayoutParser parser, String name) {
        return new AlbumItemHolder(context, parser, name);
    }

    @Override
    public void bindItem(ItemViewHolder<AlbumItemHolder> holder, VideoBean data, int position) {
        fragment.getAnchorController().bindWithPlayState(data, holder.cardHolder, isHorizontalList(), true, 1);
    }

    @Override
    public void bindItemWithPosition(ItemViewHolder<AlbumItemHolder> holder, VideoBean data, int position, int realPosition) {
        fragment.getAnchorController().bind(data, holder.cardHolder, true, 1);
    }

    @Override
    protected void onItemClick(VideoBean data, int position) {
        playBeanDefault(data);
    }
}
