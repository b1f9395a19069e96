/*
 * Abstract base for card controllers that show their bean list in a RecyclerView, in both a
 * half-screen and a full-screen form. createHalfView and createFullView each reuse or build a list
 * view, store it in recyclerView2 and call setupAdapter, which attaches an expand adapter and then
 * scrolls to the item now playing. When the first bean is a VideoBean with a non-empty adPosId,
 * that entry is left out of the adapter's data, and the scroll index is shifted down by one to
 * match. Item clicks from the adapter are forwarded to the subclass's onItemClick.
 */
package com.letv.android.client.album.half.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.half.adapter.AlbumHalfExpandAdapter;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AlbumHalfListController<M extends LetvBaseBean, E> extends AlbumHalfBaseController<M, E> {

    /**
     * Holds whichever view, half or full, was created last; setupAdapter, scrollToPlaying and
     * refreshCardData all act on it.
     */
    RecyclerView recyclerView2;
    private AlbumHalfExpandAdapter<M, E> expandAdapter;

    public AlbumHalfListController(Context context, AlbumHalfFragment fragment, AlbumPlayManager playController) {
        super(context, fragment, playController);
    }

    protected void setupAdapter() {
        expandAdapter = new AlbumHalfExpandAdapter<>(this);
        // Example: five beans with an ad entry first give the adapter four items, beanList indices
        // 1 to 4. Copying into temp first means the subList is a view of the copy, not of the
        // shared beanList.
        if (!BaseTypeUtils.isListEmpty(beanList) && beanList.get(0) instanceof VideoBean && !TextUtils.isEmpty(((VideoBean) beanList.get(0)).adPosId)) {
            int size = beanList.size();
            List<M> temp = new ArrayList<>(beanList);
            List subList = temp.subList(1, size);
            expandAdapter.setDataList(subList);
        } else {
            expandAdapter.setDataList(beanList);
        }
        expandAdapter.setOnItemClickListener(new PageCardRecyclerAdapter.OnItemClickListener<M>() {
            @Override
            public void onItemClick(M bean, int position) {
                AlbumHalfListController.this.onItemClick(bean, position);
            }
        });
        recyclerView2.setAdapter(expandAdapter);
        // Runs after setAdapter so the list already has items to scroll to.
        scrollToPlaying();
    }


    @Override
    public View createHalfView() {
        // sideView is kept across calls, so only the first call builds the view; later calls
        // rebind a new adapter to it.
        if (sideView == null) {
            sideView = createListRecyclerView(ListStyle.LIST_VERTICAL);
        }
        recyclerView2 = (RecyclerView) sideView;
        setupAdapter();
        return recyclerView2;
    }

    @Override
    public View createFullView() {
        if (footerView == null) {
            footerView = createListRecyclerView(isGridStyle() ? ListStyle.GRID : ListStyle.LIST_VERTICAL);
        }
        recyclerView2 = (RecyclerView) footerView;
        setupAdapter();
        return recyclerView2;
    }

    private void scrollToPlaying() {
        if (recyclerView2 == null || BaseTypeUtils.isListEmpty(beanList)) {
            return;
        }
        if (fragment.getCurrentVideo() == null) {
            return;
        }
        int index = fragment.indexOfCurrent(beanList);
        // If the playing video is not in this card, the card expansion is closed instead of
        // scrolling.
        if (index == -1) {
            fragment.closeCardExpand();
            return;
        }
        // Example: the playing video at beanList index 3 with an ad entry at 0 sits at adapter
        // position 2, because setupAdapter dropped that entry.
        if (beanList.get(0) instanceof VideoBean && !TextUtils.isEmpty(((VideoBean) beanList.get(0)).adPosId)) {
            index--;
        }
        // GridLayoutManager extends LinearLayoutManager, so grid lists are scrolled here too.
        if (recyclerView2.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView2.getLayoutManager()).scrollToPositionWithOffset(index, 0);
        }
    }

    public void onRelease() {

    }

    @Override
    public void refreshCardData() {
        // Nothing is refreshed until an adapter and a view exist and there is data.
        if (expandAdapter == null || recyclerView2 == null || BaseTypeUtils.isListEmpty(beanList)) {
            return;
        }
        expandAdapter.notifyDataSetChanged();
    }

    @Override
    public int getColumnCount() {
        return 3;
    }
}
