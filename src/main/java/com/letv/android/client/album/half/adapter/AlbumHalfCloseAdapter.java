package com.letv.android.client.album.half.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.album.half.controller.AlbumHalfBaseController;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.pagecard.LayoutParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of a half-page card while the card is closed: each item takes the card's closed-style
 * layout and the card's own holder, and the card binds it (with the item's place in the card's
 * whole list, since the row shows a window of it).
 */
public class AlbumHalfCloseAdapter<M extends LetvBaseBean, E> extends PageCardRecyclerAdapter<M, E> {

    private final AlbumHalfBaseController<M, E> controller;
    private final RecyclerView recyclerView;

    public AlbumHalfCloseAdapter(AlbumHalfBaseController<M, E> controller, RecyclerView recyclerView) {
        this.controller = controller;
        this.recyclerView = recyclerView;
    }

    @Override
    public ItemViewHolder<E> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutParser parser = LayoutParser.from(recyclerView.getContext());
        View view = controller.createPlaceholderView(parser);
        return new ItemViewHolder<>(view, controller.createCard(parser, ""));
    }

    /** An earlier page of items goes before the shown ones. */
    public void insertAtHead(List<M> items) {
        List<M> list = new ArrayList<>(items);
        list.addAll(mList);
        setList(list);
    }

    /** A later page of items goes after the shown ones. */
    public void append(List<M> items) {
        List<M> list = new ArrayList<>(mList);
        list.addAll(items);
        setList(list);
    }

    @Override
    protected void onBindItem(ItemViewHolder<E> holder, M item, int position) {
        controller.bindItemWithPosition(holder, item, position, position + controller.getStartIndex());
    }
}
