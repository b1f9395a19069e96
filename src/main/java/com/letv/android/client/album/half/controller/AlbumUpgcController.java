/*
 * Shows a half-screen card of uploader profiles, each with an avatar, a name, video and fan counts
 * and a follow button. onFragmentShow starts a tagged network request, and its response is wrapped
 * in a list and passed to setCardData. setCardData resets beanList, lays the card out, redraws it
 * and then asks followManager for each user's follow state. The followManager callbacks find the
 * matching bean by userId, change its isFollowed or fansnumber and redraw. A follow tap records
 * pendingBean so that onResume can resume that follow once; release drops followManager, and every
 * later use of it checks for null.
 */
package com.letv.android.client.album.half.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import playcore.PlayRequestIds;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter;
import com.letv.android.client.commonlib.config.UpgcHomePageActivityConfig;
import com.letv.android.client.commonlib.utils.UserFollowHelper;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.DataHull;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StringUtils;

public class AlbumUpgcController extends AlbumHalfListController<AlbumCardList.UpgcBean, AlbumUpgcController.UpgcViewHolder> {

    /**
     * Resolved once from application resources when the class loads; bindItem puts it directly in
     * front of the upload count, so any separator must be part of the string itself.
     */
    private static final String videosLabel = BaseApplication.getInstance().getString(R.string.album_upgc_videos);

    private static final String fansLabel = BaseApplication.getInstance().getString(R.string.album_upgc_fans);

    /**
     * One listener serves all follow calls made by this controller; each callback searches
     * beanList for the first bean with the given userId and changes only that bean.
     */
    private UserFollowHelper followManager = new UserFollowHelper(new UserFollowHelper.FollowListenerAdapter() {
        @Override
        public void onFollowResult(String userId, boolean success, boolean follow) {
            if (BaseTypeUtils.isListEmpty(beanList)) return;
            for (AlbumCardList.UpgcBean info : beanList) {
                if (TextUtils.equals(userId, info.userId)) {
                    // On failure the flag is set to the opposite of the requested state, so a
                    // failed follow (follow=true) leaves the button showing unfollowed.
                    if (success) info.isFollowed = follow;
                    else info.isFollowed = !follow;
                    break;
                }
            }
            // Runs whenever the request was a follow, whatever success says; the null check
            // matters because release may already have cleared the field.
            if (followManager != null && follow) {
                followManager.fetchFansNumber(userId);
            }
            notifyDataChanged();
        }

        @Override
        public void onFansNumber(String userId, int number) {
            if (BaseTypeUtils.isListEmpty(beanList)) return;
            boolean update = false;
            for (AlbumCardList.UpgcBean info : beanList) {
                if (TextUtils.equals(userId, info.userId)) {
                    update = true;
                    info.fansnumber = String.valueOf(number);
                    break;
                }
            }
            // Redraws only when a bean matched, so counts for users who are no longer in the list
            // cause no refresh.
            if (update) notifyDataChanged();
        }

        @Override
        public void onCheckResult(String userId, boolean follow) {
            for (AlbumCardList.UpgcBean info : beanList) {
                if (TextUtils.equals(userId, info.userId)) {
                    info.isFollowed = follow;
                    break;
                }
            }
            notifyDataChanged();
        }
    });

    public AlbumUpgcController(Context context, AlbumHalfFragment fragment, AlbumPlayManager playManager) {
        super(context, fragment, playManager);
    }

    public void setCardData(AlbumCardList.CardArrayList<AlbumCardList.UpgcBean> cardData, AlbumPageCard card) {
        // The list is cleared and rank is reset before any check, so an empty response or a
        // released controller leaves an empty card with rank -1.
        rank = -1;
        beanList.clear();
        if (BaseTypeUtils.isListEmpty(cardData)) return;
        if (followManager == null) return;
        this.beanList.addAll(cardData);
        rank = card.upgcCard.position;
        // Falls back to the default style when the data names none; this card gets an empty title.
        String cardStyle = StringUtils.getString(cardData.cardStyle, "317");
        setPageInfo(cardData.cardRows, cardStyle, "");
        setCardLayout(card, card.upgcCard, cardData.size());
        // The card is drawn first with whatever isFollowed values the beans carry; the real follow
        // states arrive later through onCheckResult, which redraws again.
        this.refreshAll();
        // 逐个查询用户的关注状态
        for (AlbumCardList.UpgcBean info:cardData) {
            followManager.checkFollowStatus(info.userId);
        }
    }

    /**
     * Bean whose follow button was tapped last; the click listener sets it and onResume consumes
     * it once.
     */
    private AlbumCardList.UpgcBean pendingBean;

    @Override
    public void reportExposure() {
        // Only the first bean's sourceId is reported; with an empty list nothing is sent.
        AlbumCardList.UpgcBean bean = BaseTypeUtils.getElementFromList(beanList, 0);
        // h42=UPGC卡
        if (bean != null) {
            sendPlayStatistics(false, "h42", -1, getTitleText(), "sourceid=" + bean.sourceId, false, false);
        }
    }

    public void onFragmentShow() {
        requestUpgcList();
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        if (recyclerView != null) {
            // Done after super.setupRecyclerView so that the zero padding is the last value set on
            // the recycler.
            recyclerView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected boolean canExpand() {
        return false;
    }

    @Override
    protected boolean shouldShowBorder() {
        return false;
    }


    public void release() {
        super.release();
        if (followManager != null) {
            // After this the field is null, so later follow clicks, fan count fetches, setCardData
            // and onResume all skip their follow work.
            followManager.release();
            followManager = null;
        }
        pendingBean = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the follow for the last tapped user when the page returns, then clears
        // pendingBean so that the follow is resumed only once.
        if (followManager != null && pendingBean != null) {
            followManager.resumeFollow(context, pendingBean.userId);
            pendingBean = null;
        }
    }

    @Override
    protected void onItemClick(AlbumCardList.UpgcBean info, int position) {
        // In Hong Kong a tap on a card does nothing.
        if (LetvUtils.isInHongKong()) {
            return;
        }
        // Opens the uploader's home page through the message bus, keyed by userId and the source
        // tag "031_upname".
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1,
                new UpgcHomePageActivityConfig(context).create(info.userId, "031_upname")));
    }

    @Override
    public UpgcViewHolder createCard(LayoutParser parser, String tag) {
        return new UpgcViewHolder(context, parser, tag);
    }

    @Override
    public void bindItem(PageCardRecyclerAdapter.ItemViewHolder<UpgcViewHolder> holder, final AlbumCardList.UpgcBean bean, int position) {
        // Both binding paths ignore page and position and share the private bindItem.
        bindItem(holder.cardHolder, bean);
    }

    @Override
    public void bindItemWithPosition(PageCardRecyclerAdapter.ItemViewHolder<UpgcViewHolder> holder, final AlbumCardList.UpgcBean bean, int page, int position) {
        bindItem(holder.cardHolder, bean);
    }

    private void bindItem(UpgcViewHolder holder, final AlbumCardList.UpgcBean bean) {
        holder.titleView.setText(bean.userNickName);
        holder.fansView.setText(fansLabel + bean.fansnumber);
        holder.videosView.setText(videosLabel + bean.uploadvideonum);
        ImageDownloader.getInstance().download(holder.iconView, bean.userpicture,
                R.drawable.placeholder_corner, ImageView.ScaleType.FIT_XY, true, true);
        // Background, text colour and label all follow isFollowed, so each bind fully resets a
        // recycled holder.
        if (bean.isFollowed) {
            holder.followButton.setBackgroundResource(R.drawable.bg_star_btn_followed);
            holder.followButton.setTextColor(0xff0b0b0b);
            holder.followButton.setText(context.getString(R.string.star_followed));
        } else {
            holder.followButton.setBackgroundResource(R.drawable.red_ffb5b3_round_rect_stroke_shape);
            holder.followButton.setTextColor(0xffe42112);
            holder.followButton.setText(context.getString(R.string.star_follow));
        }

        // A new listener is set on every bind so that a tap always refers to the bean now shown in
        // this holder; the result comes back through onFollowResult.
        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followManager != null) {
                    pendingBean = bean;
                    followManager.toggleFollow(context, bean.userId, false);
                }
            }
        });
    }

    private void requestUpgcList() {
        PlayRequestIds.CombineParams holder = fragment.getCombineParams();
        AlbumCardList cardList = fragment.getCardList();
        // Gives up without a request unless the fragment has combine params and a card list and
        // the card has an UPGC slot, meaning a position other than -1.
        if (holder == null || cardList == null || card == null || card.upgcCard.position == -1) {
            return;
        }
        // Cancels any earlier UPGC request still in flight so that only the latest response
        // reaches setCardData.
        Volley.getQueue().cancelWithTag("request_upgc_tag");
        new LetvRequest<>(AlbumCardList.UpgcBean.class).setTag("request_upgc_tag")
                .setUrl(MediaAssetApi.getInstance().getHalfUPGCListDataUrl(holder.pid)).setCallback(
                new SimpleResponse<AlbumCardList.UpgcBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<AlbumCardList.UpgcBean> request,
                                                  AlbumCardList.UpgcBean data, DataHull dataHull,
                                                  VolleyResponse.NetworkResponseState responseState) {
                        // The endpoint returns a single bean. On success it is wrapped in a
                        // one-item list; any other state yields an empty list, which clears the
                        // card.
                        AlbumCardList.CardArrayList<AlbumCardList.UpgcBean> dataList = new AlbumCardList.CardArrayList<>();
                        if (responseState == VolleyResponse.NetworkResponseState.SUCCESS) {
                            dataList.add(data);
                        }
                        setCardData(dataList, card);
                        // Tells the loading controller whether an uploader card was filled,
                        // together with whether the page is an album.
                        fragment.getLoadingController().onUpgcDataLoaded(dataList.size() > 0, fragment.isAlbum());
                    }
                }).add();
    }

    static class UpgcViewHolder {
        ImageView iconView;
        TextView followButton;
        TextView titleView;
        TextView videosView;
        TextView fansView;

        UpgcViewHolder(Context context, LayoutParser parser, String tag) {
            iconView = parser.getViewByName(tag, "icon", new ImageView(context));
            followButton = parser.getViewByName(tag, "follow", new TextView(context));
            titleView = parser.getViewByName(tag, "title", new TextView(context));
            videosView = parser.getViewByName(tag, "videos", new TextView(context));
            fansView = parser.getViewByName(tag, "fans", new TextView(context));
        }
    }
}
