package com.letv.android.client.album.half.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.letv.android.client.album.half.controller.AlbumHalfBaseController;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.pagecard.LayoutParser;

/**
 * The whole list of a half-page card in the expand panel: each item takes the card's expand
 * layout (list or grid) and the card's own holder, and the card binds it.
 */
public class AlbumHalfExpandAdapter<M extends LetvBaseBean, E> extends PageCardRecyclerAdapter<M, E> {

    private final AlbumHalfBaseController<M, E> controller;

    public AlbumHalfExpandAdapter(AlbumHalfBaseController<M, E> controller) {
        this.controller = controller;
    }

    @Override
    public ItemViewHolder<E> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutParser parser = LayoutParser.from(parent.getContext());
        View view = controller.createExpandView(parser);
        return new ItemViewHolder<>(view, controller.createCard(parser, ""));
    }

    @Override
    protected void onBindItem(ItemViewHolder<E> holder, M item, int position) {
        controller.bindItem(holder, item, position);
    }
}
