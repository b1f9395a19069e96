/*
 * Keeps a pool of list-style item controllers for CMS operation cards in the album half screen and
 * binds each item to one incoming card bean. bindCards picks the VIP or regular configuration from
 * the AlbumPageCard, grows the pool to that configuration's number of positions, resets every rank
 * to -1 and then gives the i-th bean the i-th position as its rank. getItems returns the pool
 * itself, where an item still ranked -1 got no bean with videos on the last bind. The isVip flag
 * from the latest bind is shared by all items and chooses the default style, the layout
 * configuration and the onShown visibility rule.
 */
package com.letv.android.client.album.half.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.half.controller.AlbumHalfBaseController.AlbumItemHolder;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.VideoBean;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.List;

public class OperateCardController {

    protected Context context;
    protected AlbumHalfFragment fragment;
    private AlbumPlayManager player;
    private boolean isVip;

    /**
     * Only ever grows and is reused across bindCards calls.
     */
    private final List<OperateCardItem> items = new ArrayList<>();

    public OperateCardController(Context context, AlbumHalfFragment fragment, AlbumPlayManager player) {
        this.context = context;
        this.fragment = fragment;
        this.player = player;
    }

    public void bindCards(AlbumCardList.CardArrayList<AlbumCardList.CmsOperateCardBean> operateCards,
                          AlbumPageCard card, boolean isVip) {
        this.isVip = isVip;
        List<Integer> positionList = (isVip ? card.cmsVipOperateCard : card.cmsOperateCard).positionList;
        final int count = positionList.size();
        while (items.size() < count) {
            items.add(new OperateCardItem(context, fragment, player));
        }
        // Items past the current count, left over from an earlier and larger bind, are reset too,
        // so they keep -1.
        for (OperateCardItem item : items) {
            item.rank = -1;
        }
        if (BaseTypeUtils.isListEmpty(operateCards)) return;
        // For example, positions [3, 8] with one bean give item 0 rank 3, while item 1 stays at -1
        // because no bean comes back for index 1.
        for (int i = 0; i < count; i++) {
            int startIndex = positionList.get(i);
            AlbumCardList.CmsOperateCardBean operateCard = BaseTypeUtils.getElementFromList(operateCards, i);
            if (operateCard == null) continue;
            items.get(i).bindCard(operateCard, card, startIndex);
        }
    }

    public List<OperateCardItem> getItems() {
        return items;
    }

    private class OperateCardItem extends AlbumHalfListController<HomeMetaData, AlbumItemHolder> {

        public OperateCardItem(Context context, AlbumHalfFragment fragment, AlbumPlayManager player) {
            super(context, fragment, player);
        }

        @Override
        protected void setupRecyclerView() {
            super.setupRecyclerView();
            // The 8dp horizontal padding is applied only for style "484".
            int padding = UIsUtils.dipToPx(8.0f);
            if (recyclerView != null && "484".equals(styleKey)) {
                recyclerView.setPadding(padding, 0, padding, 0);
            }
        }

        @Override
        public void reportExposure() {
            reportPlayStatistics("19", "h33");
        }

        @Override
        public void onShown(View view) {
            super.onShown(view);
            // Only VIP cards change visibility: each direct child of the shown view becomes
            // visible when the fragment's current video needs payment, otherwise it becomes GONE.
            if (!isVip) return;
            VideoBean video = OperateCardController.this.fragment.getCurrentVideo();
            if (video == null) return;
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0, count = group.getChildCount(); i < count; i++) {
                    View vip = group.getChildAt(i);
                    vip.setVisibility(video.needPay() ? View.VISIBLE : View.GONE);
                }
            }
        }

        @Override
        public void onRelease() {
            // Release sends statistics with position 0 and the card title.
            sendPlayStatistics(true, "h33", 0, getTitleText(), null, false, false);

        }

        @Override
        protected void onItemClick(HomeMetaData meta, int index) {
            // The reported position is 1-based, so the first item (index 0) is sent as 1.
            sendPlayStatistics(true, "h33", index + 1, getTitleText(), null, false, true);
            UIControllerUtils.gotoActivity(context, meta, index, 25);
            fragment.closeCardExpand();
            // Ad cards are refreshed only if this card was expanded, which is why this check comes
            // before expanded is reset and the vid and pid sets are cleared.
            if (expanded) fragment.refreshAdCards();
            this.expanded = false;
            vidSet.clear();
            pidSet.clear();
        }

        @Override
        public AlbumItemHolder createCard(LayoutParser lp, String s) {
            return new AlbumItemHolder(context, lp, s);
        }

        @Override
        public void bindItem(PageCardRecyclerAdapter.ItemViewHolder<AlbumItemHolder> holder, HomeMetaData data, int index) {
            VideoBean videoInfo = data.convertToVideoBean();
            AlbumItemHolder vh = holder.cardHolder;
            // In grid style the image frame's height is set to the computed card width.
            if (isGridStyle() && vh.imageFrame.getLayoutParams() != null) {
                int height = calcCardWidth();
                vh.imageFrame.getLayoutParams().height = height;
            }
            // Style "484" is passed as expanded here, but bindItemWithPosition passes only
            // isGridStyle.
            boolean expand = isGridStyle() || "484".equals(styleKey);
            fragment.getAnchorController().bindWithPlayState(videoInfo, vh, isHorizontalList(), expand, 1);
        }

        @Override
        public void bindItemWithPosition(PageCardRecyclerAdapter.ItemViewHolder<AlbumItemHolder> holder, HomeMetaData data, int index, int totalCount) {
            VideoBean videoInfo = data.convertToVideoBean();
            final AlbumItemHolder vh = holder.cardHolder;
            if (isGridStyle() && vh.imageFrame.getLayoutParams() != null) {
                int height = calcCardWidth();
                vh.imageFrame.getLayoutParams().height = height;
            }
            fragment.getAnchorController().bind(videoInfo, vh, isGridStyle(), 1);
        }

        public void bindCard(AlbumCardList.CmsOperateCardBean bean, AlbumPageCard card, int startIndex) {
            // An empty video list leaves the item unbound and its rank at -1 from the reset in
            // bindCards.
            if (BaseTypeUtils.isListEmpty(bean.videoList)) return;
            this.beanList = bean.videoList;
            this.rank = startIndex;
            // bean.cardStyle is passed with "313" for VIP or "136" otherwise as the alternative
            // style, and the VIP or regular configuration then sets the layout for this bean's
            // video count.
            String style = StringUtils.getString(bean.cardStyle, isVip ? "313" : "136");
            setPageInfo(bean.cardRows, style, bean.blockName);
            setCardLayout(card, isVip ? card.cmsVipOperateCard : card.cmsOperateCard, beanList.size());
        }
    }
}
