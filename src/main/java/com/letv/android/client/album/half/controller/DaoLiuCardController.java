/*
 * Shows one promotional card in the album half screen, built from only the first HomeMetaData of a
 * card list. setData stores the list, that first entry and the rank from card.daoLiu. createView
 * inflates card.daoLiu's layout and wires the clicks, and onShown then calls refreshView, which
 * fills the card or hides it. The card is filled only when pic169, nameCn, remark and subTitle are
 * all non-empty, and reportExposure checks the same four fields, so an exposure is sent only for a
 * card that could appear.
 */
package com.letv.android.client.album.half.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.view.listener.TouchListenerUtil;

public class DaoLiuCardController extends AlbumHalfBaseController<LetvBaseBean,Object> {

    private RelativeLayout container;
    private ImageView coverImage;
    private TextView titleView3;
    private TextView subTitleView;
    private TextView readButton;


    /**
     * Used for its cardTitle in statistics; it is null after setData gets a null or empty list,
     * which stops both exposure and click reports.
     */
    private AlbumCardList.CardArrayList<HomeMetaData> cardList;
    private HomeMetaData metaData;

    /**
     * Stays null when createView returns the empty fallback view, which makes refreshView return
     * without touching any views.
     */
    private View cardView;

    public DaoLiuCardController(Context context, AlbumHalfFragment fragment, AlbumPlayManager player) {
        super(context, fragment, player);
    }

    public void setData(AlbumCardList.CardArrayList<HomeMetaData> cardList, AlbumPageCard card) {
        rank = -1;
        this.card = card;
        rank = card.daoLiu.position;
        // A null or empty list clears both fields, so refreshView hides the card and
        // reportExposure sends nothing.
        if (cardList != null && cardList.size() > 0) {
            this.cardList = cardList;
            this.metaData = cardList.get(0);
        }else{
            this.cardList = null;
            this.metaData = null;
        }
    }

    @Override
    protected View createView() {
        if (card == null || card.daoLiu == null) return new View(context);
        this.layoutParser = LayoutParser.from(context);
        cardView = layoutParser.inflate(card.daoLiu.layout, null);
        // The inflated card sits inside a vertical LinearLayout that is returned instead, so
        // refreshView can set the inner cardView to GONE while the wrapper stays in place.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(cardView);
        this.container = layoutParser.getViewByName("layout", new RelativeLayout(context));
        this.coverImage = layoutParser.getViewByName("book_image", new ImageView(context));
        this.titleView3 = layoutParser.getViewByName("title", new TextView(context));
        this.subTitleView = layoutParser.getViewByName("sub_title", new TextView(context));
        this.readButton = layoutParser.getViewByName("read_btn", new TextView(context));
        TouchListenerUtil.setOnTouchListener(container);
        // The card body and the read button share one path: record the click, then open the target
        // in metaData as it is when tapped.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportClick();
                UIControllerUtils.gotoActivity(context, metaData);
            }
        });
        TouchListenerUtil.setOnTouchListener(readButton);
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportClick();
                UIControllerUtils.gotoActivity(context, metaData);
            }
        });
        return linearLayout;
    }


    @Override
    public void reportExposure() {
        if (expanded && metaData != null && cardList != null
                && !TextUtils.isEmpty(metaData.pic169) && !TextUtils.isEmpty(metaData.nameCn) && !TextUtils.isEmpty(metaData.remark)
                && !TextUtils.isEmpty(metaData.subTitle)) {
            // Exposure is sent with position -1, while reportClick sends position 0.
            sendPlayStatistics(false, "h33", -1, cardList.cardTitle, "", false, false);
        }
    }


    private void reportClick() {
        if(cardList != null){
            sendPlayStatistics(true, "h33", 0, cardList.cardTitle, "", false, false);
        }
    }

    @Override
    public void onShown(View holder) {
        super.onShown(holder);
        refreshView();
    }

    /**
     * 更新UI
     */
    private void refreshView() {
        if(cardView == null){
            return;
        }
        if(metaData != null){
            if(!TextUtils.isEmpty(metaData.pic169) && !TextUtils.isEmpty(metaData.nameCn) && !TextUtils.isEmpty(metaData.remark)
                    && !TextUtils.isEmpty(metaData.subTitle)){
                cardView.setVisibility(View.VISIBLE);
                loadCover(metaData.pic169);
                titleView3.setText(metaData.nameCn);
                // The title colour is picked again on every show, so it follows a black-mode
                // change without rebuilding the view.
                if (fragment.isBlackMode()) {
                    titleView3.setTextColor(context.getResources().getColor(R.color.letv_color_ffffff));
                }else{
                    titleView3.setTextColor(context.getResources().getColor(R.color.letv_color_ff0b0b0b));
                }
                subTitleView.setText(metaData.subTitle);
                String remark = metaData.remark;
                // The button shows at most six characters of remark; for example, an
                // eight-character remark "ABCDEFGH" becomes "ABCDEF".
                if(remark.length() > 6) {
                    remark = metaData.remark.substring(0, 6);
                }
                readButton.setText(remark);
            }else{
                cardView.setVisibility(View.GONE);
            }
        }else{
            cardView.setVisibility(View.GONE);
        }
    }

    private void loadCover(String url) {
        // URLs ending in .gif load through Glide as animated GIFs with the decoded resource cached
        // on disk; all other URLs go through ImageDownloader with a placeholder and FIT_XY
        // scaling.
        if(url.endsWith(".gif")) {
            coverImage.setVisibility(View.VISIBLE);
            if(context != null) {
                Glide.with(context).asGif().load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(coverImage);
            }
        }else{
            ImageDownloader.getInstance().download(coverImage,url, R.drawable.placeholder_corner, ImageView.ScaleType.FIT_XY,true,true);
        }
    }

    /**
     * These overrides return null, return a constant or do nothing, because this card builds its
     * whole view in createView and fills it in refreshView instead of through the item hooks.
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
    public int getColumnCount() {
        return 3;
    }

    @Override
    public void refreshCardData() {

    }

    @Override
    public Object createCard(LayoutParser lp, String s) {
        return null;
    }

    @Override
    public void bindItem(final PageCardRecyclerAdapter.ItemViewHolder holder, LetvBaseBean data, int position) {

    }

    @Override
    public void bindItemWithPosition(PageCardRecyclerAdapter.ItemViewHolder<Object> holder, LetvBaseBean data, int position, int totalCount) {

    }

    @Override
    protected void onItemClick(LetvBaseBean meta, int finalIndex) {

    }

}
