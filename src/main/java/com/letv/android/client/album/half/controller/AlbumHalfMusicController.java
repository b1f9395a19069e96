package com.letv.android.client.album.half.controller;

import android.content.Context;
import android.text.TextUtils;

import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter.ItemViewHolder;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumCardList.CardArrayList;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.utils.BaseTypeUtils;

/**
 * The album's music card: each song with its singer; a tap plays the song's video.
 */
public class AlbumHalfMusicController extends AlbumHalfListController<AlbumCardList.MusicCardBean, AlbumHalfBaseController.AlbumItemHolder> {

    public AlbumHalfMusicController(Context context, AlbumHalfFragment fragment, AlbumPlayManager playManager) {
        super(context, fragment, playManager);
    }

    /** fromCache is true for the cached page: the row keeps its place then. */
    public void bindMusicCards(CardArrayList<AlbumCardList.MusicCardBean> list, AlbumPageCard card, boolean fromCache) {
        rank = -1;
        if (BaseTypeUtils.isListEmpty(list)) {
            return;
        }
        beanList = list;
        rank = card.musicCard.position;
        setPageInfo(list.cardRows, TextUtils.isEmpty(list.cardStyle) ? "124" : list.cardStyle,
                list.cardTitle == null ? "" : list.cardTitle);
        setCardLayout(card, card.musicCard, list.size());
        if (fromCache) {
            refreshAll();
        } else {
            refreshAndScrollTo();
        }
    }

    @Override
    public AlbumItemHolder createCard(LayoutParser parser, String name) {
        return new AlbumItemHolder(context, parser, name);
    }

    @Override
    public void bindItem(ItemViewHolder<AlbumItemHolder> holder, AlbumCardList.MusicCardBean item, int position) {
        holder.cardHolder.title.setText(item.nameCn);
        holder.cardHolder.desc.setText(item.singerName);
    }

    @Override
    public void bindItemWithPosition(ItemViewHolder<AlbumItemHolder> holder, AlbumCardList.MusicCardBean item, int position,
            int realPosition) {
        bindItem(holder, item, position);
    }

    @Override
    protected void onItemClick(AlbumCardList.MusicCardBean item, int position) {
        playBeanDefault(item);
    }
}
