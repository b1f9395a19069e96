/*
 * Video card controller that shows a list of LetvBaseBean items as AlbumItemHolder cells, in a
 * vertical list or a grid. bindItem fills each cell either as an ad slot, with a banner fetched
 * through a LeMessageManager message, or as a video cell whose play state is drawn by the
 * fragment's anchor controller. Item clicks and playVideo both send a ClickFlag on RxBus and then
 * call playBean, deciding whether playback is a preview from the bean's pid. Expansion is turned
 * off in short-video mode, and the grid full view gets a grid list of its own.
 */
package com.letv.android.client.album.half.controller;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import app.event.ClickFlag;
import app.syrenex.AdBanner;

public class AlbumHalfVideoController extends AlbumHalfListController<LetvBaseBean, AlbumHalfBaseController.AlbumItemHolder> {

    public AlbumHalfVideoController(Context context, AlbumHalfFragment fragment, AlbumPlayManager playController) {
        super(context, fragment, playController);
    }

    @Override
    protected boolean canExpand() {
        // Short-video mode never expands; other cases defer to the base rule.
        if (fragment.isShortVideoMode) {
            return false;
        }
        return super.canExpand();
    }

    @Override
    protected void measureItem() {
        super.measureItem();
    }

    @Override
    public AlbumItemHolder createCard(LayoutParser parser, String prefix) {
        return new AlbumItemHolder(context, parser, prefix);
    }

    @Override
    public void bindItem(PageCardRecyclerAdapter.ItemViewHolder<AlbumItemHolder> holder, LetvBaseBean data, int poi) {
        AlbumItemHolder h = holder.cardHolder;
        // The ad branch needs position 0, a VideoBean in data and a non-empty adPosId on
        // beanList's first entry; the ad id is read from beanList, not from data.
        if (poi == 0 && data instanceof VideoBean && !TextUtils.isEmpty(((VideoBean) beanList.get(0)).adPosId)) {
            h.adLayout.setVisibility(View.VISIBLE);
            h.videoLayout.setVisibility(View.GONE);
            // Holders are recycled, so an earlier banner is removed before the new one is added.
            h.adLayout.removeAllViews();

            Bundle bundle = new Bundle();
            bundle.putString("statistic_pageid", PageIdConstant.brateNixPage);
            bundle.putString("statistic_fl", "h49");
            bundle.putInt("statistic_wz", 2);
            bundle.putBoolean("page_is_black_mode", fragment.isBlackMode());
            // The banner comes back as the data of the dispatched message's result and is cast to
            // AdBanner.
            AdBanner adBanner = (AdBanner) LeMessageManager.getInstance().dispatchMessage(playController.activity, new LeMessage(3400, bundle)).getData();
            View v = adBanner.getAdView();
            adBanner.setAdUrl(((VideoBean) beanList.get(0)).adPosId);
            h.adLayout.addView(v);
        } else {
            h.adLayout.setVisibility(View.GONE);
            h.videoLayout.setVisibility(View.VISIBLE);

            // In grid style the image frame height is set from calcCardWidth, so the image height
            // follows the card width.
            if (isGridStyle() && h.imageFrame.getLayoutParams() != null) {
                h.imageFrame.getLayoutParams().height = calcCardWidth();
            }
            fragment.getAnchorController().bindWithPlayState(data, h, isHorizontalList(), isGridStyle(), 3);
        }
    }

    @Override
    public void bindItemWithPosition(PageCardRecyclerAdapter.ItemViewHolder<AlbumItemHolder> holder, LetvBaseBean data, int position, int type) {
        AlbumItemHolder h = holder.cardHolder;
        if (isGridStyle() && h.imageFrame.getLayoutParams() != null) {
            h.imageFrame.getLayoutParams().height = calcCardWidth();
        }
        if (UIsUtils.isLandscape(context) && h.container != null) {
            h.container.setBackgroundColor(Color.TRANSPARENT);
        }
        fragment.getAnchorController().bind(data, h, isGridStyle(), 3);
    }

    @Override
    protected void onItemClick(LetvBaseBean bean, int poi) {
        // A ClickFlag(false) goes out on RxBus before statistics and playback.
        RxBus.getInstance().send(new ClickFlag(false));
        VideoBean videoBean = null;
        String extra = null;
        if (bean instanceof VideoBean) {
            videoBean = (VideoBean) bean;
            // Example: vid 100 and pid 7 give "tovid=100&topid=7"; a bean that is not a VideoBean
            // sends a null extra.
            extra = "tovid=" + videoBean.vid + "&topid=" + videoBean.pid;
        }
        // Positions are reported one-based, so the first item is sent as 1.
        sendPlayStatistics(true, "h214", poi + 1, getTitleText(), extra, true, true);
        boolean preview = false;
        // Playback is a preview unless the page holds a single video or the bean is a VideoBean
        // whose pid is the current one; a non-video bean counts as another pid.
        if (!fragment.isSingleVideo() && (videoBean == null || !fragment.isCurrentPid(videoBean.pid))) {
            preview = true;
        }
        playBean(bean, 25, preview, true, true);
    }

    public void reportExit() {
        reportPlayStatistics("25", "h214");
    }

    public void playVideo(LetvBaseBean data) {
        RxBus.getInstance().send(new ClickFlag(false));
        // Same preview rule as onItemClick, but without the click statistics.
        boolean isPreview = !fragment.isSingleVideo() && (!(data instanceof VideoBean) || !fragment.isCurrentPid(((VideoBean) data).pid));
        playBean(data, 25, isPreview, true, true);
    }

    @Override
    public void onRelease() {
        // Sends a statistics call with position 0 and no extra when the controller is released.
        sendPlayStatistics(true, "h214", 0, getTitleText(), null, false, false);
    }


    @Override
    public View createFullView() {
        if (isGridStyle()) {
            // A new grid list is built when footerView is not a RecyclerView or its layout manager
            // is a LinearLayoutManager; otherwise the existing view is reused.
            if (!(footerView instanceof RecyclerView) || ((RecyclerView) footerView).getLayoutManager() instanceof LinearLayoutManager) {
                footerView = createListRecyclerView(ListStyle.GRID);
            }
            recyclerView2 = (RecyclerView) footerView;
            setupAdapter();
        } else {
            super.createFullView();
        }
        return recyclerView2;
    }
}
