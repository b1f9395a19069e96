/*
 * Drives a half-screen card listing stars, each with an avatar, a name and a follow button, and
 * picks one of two follow strategies once, from isLeading(). Star data arrives through
 * bindStarCards, either from the caller or from requestStarList's network fetch, and setStarList
 * copies it into beanList without duplicate ids. bindStarCards raises followQueryPending, and
 * queryFollowStatusIfNeeded consumes it on onShown and onResume, asking the strategy to refresh
 * isFollow for the listed stars when the user is logged in. Follow taps go through toggleFollow,
 * which requires login; then the strategy updates the bean and redraws the card.
 */
package com.letv.android.client.album.half.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter.ItemViewHolder;
import com.letv.android.client.commonlib.config.StarActivityConfig;
import com.letv.android.client.commonlib.utils.LeadingPageJumpOutUtil;
import com.letv.business.flow.star.StarFlow;
import com.letv.business.flow.star.StarFlowCallback;
import com.letv.business.flow.star.StarFlowCallback.StarFollowType;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumCardList.CardArrayList;
import com.letv.core.bean.AlbumCardList.StarCardBean;
import com.letv.core.bean.AlbumCardList.StarListBean;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.FollowStatusMapBean;
import com.letv.core.bean.PlayVoteListBean.PlayVoteResultBean;
import com.letv.core.bean.StarInfoBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.leprovider.ProviderCallBackInf;
import com.letv.core.leprovider.ProviderConstants;
import com.letv.core.leprovider.bean.EcoResultBean;
import com.letv.core.leprovider.bean.LetvEcoBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.parser.AlbumHalfStarParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.music.EcoTagManager;
import playcore.PlayRequestIds;
import app.syrenex.LoginParams;

/**
 * 半屏明星卡片
 */
public class AlbumHalfStarController extends AlbumHalfListController<StarCardBean, AlbumHalfStarController.StarViewHolder> {

    /**
     * Assigned once in the constructor, so it is never null afterwards; every follow click and
     * status query goes through it.
     */
    private FollowStrategy followStrategy;
    /**
     * 是否需要重新查询关注状态
     */
    private AtomicBoolean followQueryPending = new AtomicBoolean(false);

    /**
     * The strategy is fixed here, so a later change in isLeading() does not switch it for this
     * controller.
     */
    public AlbumHalfStarController(Context context, AlbumHalfFragment fragment, AlbumPlayManager playManager) {
        super(context, fragment, playManager);
        if (LetvConfig.isLeading()) {
            followStrategy = new LeadingFollowStrategy();
        } else {
            followStrategy = new StarFlowFollowStrategy();
        }
    }

    /**
     * Each view is looked up by name within the given card id, and a new view of the matching type
     * is passed along as the third argument.
     */
    public static class StarViewHolder {

        /**
         * root
         */
        private RelativeLayout rootView;
        /**
         * avatar
         */
        private ImageView avatarView;
        /**
         * name
         */
        public TextView nameView;
        /**
         * follower
         */
        public TextView followerView;

        public StarViewHolder(Context context, LayoutParser parser, String cardId) {
            rootView = parser.getViewByName(cardId, "root", new RelativeLayout(context));
            avatarView = parser.getViewByName(cardId, "avatar", new ImageView(context));
            nameView = parser.getViewByName(cardId, "name", new TextView(context));
            followerView = parser.getViewByName(cardId, "follower", new TextView(context));
        }
    }

    /**
     * Builds one holder per card view, using the controller's context.
     */
    @Override
    public StarViewHolder createCard(LayoutParser parser, String cardId) {
        return new StarViewHolder(context, parser, cardId);
    }

    /**
     * Passing true gives list items only the 10dp bottom padding.
     */
    @Override
    public void bindItem(final ItemViewHolder<StarViewHolder> holder, final StarCardBean bean, int index) {
        final StarViewHolder starViewHolder = holder.cardHolder;
        bindStarItem(starViewHolder, bean, true);
    }

    /**
     * Passing false gives positioned items 20dp of padding at top and bottom instead.
     */
    @Override
    public void bindItemWithPosition(final ItemViewHolder<StarViewHolder> holder, final StarCardBean bean, int index, int style) {
        final StarViewHolder starViewHolder = holder.cardHolder;
        bindStarItem(starViewHolder, bean, false);
    }

    /**
     * The card lays its stars out four to a row.
     */
    @Override
    public int getColumnCount() {
        return 4;
    }

    /**
     * Left empty because taps are handled by the avatar and follow-button listeners set in
     * bindStarItem.
     */
    @Override
    protected void onItemClick(StarCardBean bean, int index) {
    }

    /**
     * Binds avatar, name and follow button from the bean on every bind, so a recycled holder
     * always reflects the bean's current isFollow and isRequseting values.
     */
    private void bindStarItem(StarViewHolder holder, final StarCardBean star, boolean bItem) {
        if (bItem) {
            holder.rootView.setPadding(0, 0, 0, UIsUtils.dipToPx(10.0f));
        } else {
            holder.rootView.setPadding(0, UIsUtils.dipToPx(20.0f), 0, UIsUtils.dipToPx(20.0f));
        }
        // The album_star_head drawable is the placeholder while the 300x300 poster loads.
        ImageDownloader.getInstance().download(holder.avatarView, star.postS1_11_300_300, R.drawable.album_star_head, ScaleType.FIT_XY, true, true);
        holder.nameView.setText(star.leName);
        holder.avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openStarPage(star);
            }
        });

        // The followed style depends on black mode; the not-followed style below uses the same red
        // stroke and text in both modes.
        if (star.isFollow) {
            if (fragment.isBlackMode()) {
                holder.followerView.setTextColor(context.getResources().getColor(R.color.letv_color_999999));
                holder.followerView.setBackgroundResource(R.drawable.bg_star_btn_followed_black);
            } else {
                holder.followerView.setTextColor(context.getResources().getColor(R.color.letv_color_ff0b0b0b));
                holder.followerView.setBackgroundResource(R.drawable.bg_star_btn_followed);
            }
            holder.followerView.setText(R.string.star_followed);
        } else {
            holder.followerView.setBackgroundResource(R.drawable.red_ffb5b3_round_rect_stroke_shape);
            holder.followerView.setTextColor(0xffe42112);
            String title = context.getString(R.string.star_follow);
            holder.followerView.setText(title);
        }

        // The name color is only set in black mode; in normal mode it keeps whatever color the
        // layout gives it.
        if (fragment.isBlackMode()) {
            holder.nameView.setTextColor(Color.WHITE);
        }

        // Disables the button while a follow request is in flight; in this class only
        // StarFlowFollowStrategy sets isRequseting, so the leading strategy leaves it enabled.
        holder.followerView.setEnabled(!star.isRequseting);
        holder.followerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check runs before the login check in toggleFollow, so an offline
                // user sees the network toast even when logged out.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showToast(context, R.string.net_error);
                    return;
                }
                toggleFollow(star);
            }
        });
    }

    /**
     * Returns the leId of each bean in beanList order, or an empty list when there are none; after
     * setStarList the ids are distinct.
     */
    private List<String> getStarIds() {
        List<String> idList = new ArrayList<>();
        if (!BaseTypeUtils.isListEmpty(beanList)) {
            for (StarCardBean tempBean : beanList) {
                idList.add(tempBean.leId);
            }
        }

        return idList;
    }

    /**
     * A null bean does nothing. In leading mode it raises followQueryPending, so the next onResume
     * or onShown re-queries follow status and picks up any change made on the opened page.
     */
    private void openStarPage(StarCardBean starBean) {
        if (starBean == null) {
            return;
        }
        if (LetvConfig.isLeading()) {
            followQueryPending.set(true);
            LeadingPageJumpOutUtil.jumpMyLetvAttDetail((Activity) context, starBean.leId, starBean.leName, starBean.postS1_11_300_300, "2");
        } else {
            // With the web app off, message 1 is sent with no context; with it on, message 1110
            // with the context, both with the same star page config.
            if (!PreferencesManager.getInstance().getWebAppEnable()) {
                LeMessageManager.getInstance().dispatchMessage(
                        new LeMessage(1, new StarActivityConfig(context).create(starBean.leId, starBean.leName, PageIdConstant.brateNixPage)));
            } else {
                LeMessageManager.getInstance().dispatchMessage(
                        context, new LeMessage(1110,
                                new StarActivityConfig(context).create(starBean.leId, starBean.leName, PageIdConstant.brateNixPage)));
            }

        }
        // Reports the avatar click under h29 with the star's name, in both modes.
        sendPlayStatistics(true, "h29", 101, starBean.leName, null, false, false);
    }

    /**
     * When logged out, two messages are dispatched, 1921 with a label and 1904 with
     * LoginParams(16), and the follow itself is not carried out or retried here.
     */
    private void toggleFollow(StarCardBean star) {
        if (PreferencesManager.getInstance().isLogin()) {
            followStrategy.handleFollowClick(star);
        } else {
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1921, "点播半屏-明星关注"));
            LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1904, new LoginParams(16)));
        }
    }

    /**
     * Clears beanList first, so an empty or null-free empty input leaves the card empty.
     * Duplicates by leId keep the first occurrence, and a null element returns at once, dropping
     * everything after it. Example: [A, B, A, C] gives [A, B, C]; [A, null, B] gives [A].
     */
    private void setStarList(List<StarCardBean> list) {
        beanList.clear();
        if (BaseTypeUtils.isListEmpty(list)) {
            return;
        }
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            StarCardBean bean = BaseTypeUtils.getElementFromList(list, i);
            if (bean == null) {
                return;
            }
            if (ids.contains(bean.leId)) {
                continue;
            }
            ids.add(bean.leId);
            beanList.add(bean);
        }
    }

    /**
     * When the header or recycler is missing, the card is only marked collapsed. Otherwise both
     * views are hidden and the card collapsed whenever beanList is empty, before any pending
     * follow query runs.
     */
    @Override
    public void onShown(View view) {
        super.onShown(view);
        if (headerLayout == null || recyclerView == null) {
            expanded = false;
        } else {
            boolean empty = BaseTypeUtils.isListEmpty(beanList);
            int visibility = empty ? View.GONE : View.VISIBLE;
            headerLayout.setVisibility(visibility);
            recyclerView.setVisibility(visibility);
            if (empty) {
                expanded = false;
            }
        }
        queryFollowStatusIfNeeded();
    }

    public void bindStarCards(CardArrayList<StarCardBean> list, AlbumPageCard card) {
        // rank is set before the list is checked, so an empty result still updates the
        // position, while the list itself ends up empty.
        rank = card.starCard.position;
        // Must run before setCardLayout, which receives the deduplicated beanList size rather than
        // list.size(). Example: five entries with one repeated id give a layout count of 4.
        setStarList(list);
        if (!BaseTypeUtils.isListEmpty(list)) {
            // Only a non-empty result schedules a follow-status query, applies the card style
            // (default "109") and sets the title (default star_recommend).
            followQueryPending.set(true);
            String style = StringUtils.getString(list.cardStyle, "109");
            String title = StringUtils.getString(list.cardTitle, R.string.star_recommend);
            setPageInfo(list.cardRows, style, title);
        }
        setCardLayout(card, card.starCard, beanList.size());
        refreshAll();
    }

    /**
     * Entry point for a fresh fetch; the result reaches the card asynchronously through
     * bindStarCards.
     */
    public void onShow() {
        requestStarList();
    }

    /**
     * Returning to the screen re-runs the pending follow query, for example after openStarPage in
     * leading mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        queryFollowStatusIfNeeded();
    }

    /**
     * An empty beanList returns before the flag is touched, so the query stays pending. Otherwise
     * getAndSet clears the flag even when the user is logged out, and that pending query is then
     * dropped rather than deferred.
     */
    private void queryFollowStatusIfNeeded() {
        if (BaseTypeUtils.isListEmpty(beanList)) {
            return;
        }
        if (followQueryPending.getAndSet(false)) {
            if (PreferencesManager.getInstance().isLogin()) {
                LogInfo.log("jdoe", "批量获取 明星关注状态");
                // 获取部分明星的关注状态
                followStrategy.queryFollowStatus();
            }
        }
    }

    /**
     * 请求明星推荐
     */
    private void requestStarList() {
        // Nothing is requested unless the combine params, the card list and the card exist and the
        // star card's position is not -1.
        PlayRequestIds.CombineParams params = fragment.getCombineParams();
        AlbumCardList list = fragment.getCardList();
        if (params == null || list == null || card == null || card.starCard.position == -1) {
            return;
        }
        AlbumInfo aInfo = list.albumInfo;
        if (aInfo == null) {
            return;
        }
        // Fetches only when the album's cid is 9 and isVarietyShow() returns 1; other albums keep
        // whatever star list was bound before.
        if (aInfo.cid == 9 && aInfo.isVarietyShow() == 1) {
            String url = MediaAssetApi.getInstance().getHalfStarListDataUrl(params.cid, params.zid, params.pid, params.vid);
            // Cancelling by the shared tag first means only the latest request can call
            // bindStarCards.
            Volley.getQueue().cancelWithTag("request_star_list_tag");
            new LetvRequest<StarListBean>(StarListBean.class).setTag("request_star_list_tag").setUrl(url).setParser(new AlbumHalfStarParser())
                    .setCallback(new SimpleResponse<StarListBean>() {
                        @Override
                        public void onNetworkResponse(VolleyRequest<StarListBean> request, StarListBean result, DataHull hull, NetworkResponseState state) {
                            // Both SUCCESS and RESULT_ERROR bind the result; any other state
                            // leaves the card as it was.
                            if (state == NetworkResponseState.SUCCESS || state == NetworkResponseState.RESULT_ERROR) {
                                bindStarCards(result, card);
                            }
                        }
                    }).add();
        }
    }

    /**
     * Reports release under h29 with position 0 and the card title.
     */
    @Override
    public void onRelease() {
        sendPlayStatistics(true, "h29", 0, getTitleText(), null, false, false);
    }

    /**
     * Exposure is reported as type "19" under h29.
     */
    @Override
    public void reportExposure() {
        reportPlayStatistics("19", "h29");
    }

    /**
     * 关注策略
     */
    private interface FollowStrategy {
        /**
         * Called only after toggleFollow has confirmed login; implementations decide between
         * following and unfollowing from star.isFollow.
         */
        void handleFollowClick(StarCardBean star);

        /**
         * Called only from queryFollowStatusIfNeeded, after it has checked that beanList is not
         * empty and the user is logged in.
         */
        void queryFollowStatus();
    }

    /**
     * Leading版本的关注
     */
    private class LeadingFollowStrategy implements FollowStrategy {

        /**
         * A followed star asks for confirmation in a dialog before unsubscribing; an unfollowed
         * star is subscribed at once.
         */
        @Override
        public void handleFollowClick(final StarCardBean star) {
            if (star.isFollow) {// 关注状态点击需要取消
                showUnfollowDialog(star);
            } else { // 未关注状态点击关注
                followStar(star);
            }
        }

        @Override
        public void queryFollowStatus() {
            // On an unsupported version the query is skipped entirely, and every isFollow value
            // stays as it was.
            if (!EcoTagManager.getInstance().isSupportedVersion()) {
                return;
            }

            EcoTagManager.getInstance().queryTagsByIds(getStarIds(), new ProviderCallBackInf<LetvEcoBean>() {
                @Override
                public void onProviderCallBack(int status, int errno, String errmsg, EcoResultBean<LetvEcoBean> bean) {
                    // The callback can arrive after the card is detached or emptied, and is
                    // ignored in that case.
                    if (isDetached() || BaseTypeUtils.isListEmpty(beanList)) {
                        return; // 界面已销毁
                    }

                    if (ProviderConstants.STATUS_OK == status) {
                        List<LetvEcoBean> resultList = bean.getResultList();
                        // 1、标记全部无关注
                        // 2、匹配到一个关注后，匹配数递增，全部匹配后跳过剩余明星
                        int hitCount = 0;
                        // Example: resultList holds tags for A and C, and beanList is [A, B, C,
                        // D]. A matches (hit 1), B stays false, C matches (hit 2), and D is reset
                        // to false and skipped, because hitCount has reached 2.
                        int matchCount = resultList.size();
                        for (StarCardBean starBean : beanList) {
                            starBean.isFollow = false;
                            if (hitCount >= matchCount) { // 已完成所有标记，跳过
                                continue;
                            }

                            for (LetvEcoBean followBean : resultList) {
                                if (followBean.getTagid() != null && followBean.getTagid().equals(starBean.leId)) {
                                    hitCount += 1;
                                    starBean.isFollow = true;
                                }
                            }
                        }

                        // Only a STATUS_OK response redraws; on failure, isFollow values from
                        // before are kept.
                        notifyDataChanged();
                    }
                }
            });
        }

        /**
         * 弹出取消关注Dialog
         */
        private void showUnfollowDialog(final StarCardBean star) {
            // The confirm listener issues the unsubscribe and then dismisses the dialog straight
            // away, without waiting for the callback.
            DialogUtil.showDialog((Activity) context, getHostContext().getString(R.string.half_play_cancel_attention_prompt, star.leName), getHostContext()
                    .getString(R.string.dialog_default_no), getHostContext().getString(R.string.dialog_default_ok), null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    EcoTagManager.getInstance().unsubscribe(star.leId, new ProviderCallBackInf() {
                        @Override
                        public void onProviderCallBack(int status, int errno, String errmsg, EcoResultBean bean) {
                            if (isDetached()) {
                                return; // 界面已销毁
                            }

                            if (ProviderConstants.STATUS_OK == status) {
                                // On success the bean flips and the card redraws; on failure only
                                // a toast is shown, and isFollow is unchanged.
                                star.isFollow = false;
                                String message = TipUtils.getTipMessage("700065", R.string.star_unfollow_success);
                                ToastUtils.showToast(context, message);
                                notifyDataChanged();
                            } else {
                                String message = TipUtils.getTipMessage("700067", R.string.star_unfollow_failed);
                                ToastUtils.showToast(context, message);
                            }
                        }
                    });
                    dialog.dismiss();
                }
            });
        }

        /**
         * 点击关注
         */
        private void followStar(final StarCardBean star) {
            // On success isFollow becomes true and the card redraws; a failure only shows a toast.
            EcoTagManager.getInstance().subscribe(star.leId, new ProviderCallBackInf() {
                @Override
                public void onProviderCallBack(int status, int errno, String errmsg, EcoResultBean bean) {
                    if (isDetached()) {
                        return; // 界面已销毁
                    }

                    if (ProviderConstants.STATUS_OK == status) {
                        star.isFollow = true;
                        String message = TipUtils.getTipMessage("700064", R.string.star_follow_success);
                        ToastUtils.showToast(context, message);
                        notifyDataChanged();
                    } else {
                        String message = TipUtils.getTipMessage("700066", R.string.star_follow_failed);
                        ToastUtils.showToast(context, message);
                    }
                }
            });
        }
    }

    /**
     * 通过StarFlow的关注
     */
    private class StarFlowFollowStrategy implements FollowStrategy {

        /**
         * Created with the controller's context when the strategy is built in the controller's
         * constructor, and shared by clicks and status queries.
         */
        private StarFlow starFlow = new StarFlow(context);

        @Override
        public void handleFollowClick(final StarCardBean star) {
            // The flag takes effect on the button only at the next bind, and is cleared in
            // onStarFollow. The request asks for status 0 (unfollow) when the star is followed and
            // 1 otherwise.
            star.isRequseting = true;
            // 关注状态点击需要取消
            starFlow.requestStarFollow(new StarFlowCallback() {
                @Override
                public void onVoteSuccess(PlayVoteResultBean resultBean) {
                    //no action
                }

                @Override
                public void onStarSuccess(StarInfoBean starBean) {
                    //no action
                }

                @Override
                public void onAskFollowStatusList(FollowStatusMapBean mapBean) {
                    //no action
                }

                @Override
                public void onAskFollowStatus(boolean isFollow) {
                    //no action
                }

                /*
                 * *
                 * 请求关注状态, 关注或者取消关注
                 * @param status
                 *            当前请求的关注状态，0为取消关注，1为关注
                 */
                @Override
                public void onStarFollow(boolean netSuccess, int status) {
                    // Cleared whatever the outcome, so the button is enabled again by the
                    // refreshAll below.
                    star.isRequseting = false;
                    // The status here is the one requested: 0 means unfollow, any other value
                    // means follow. isFollow changes only when netSuccess is true.
                    if (status == 0) {
                        // 取消关注
                        if (netSuccess) {
                            star.isFollow = false;
                            String message = TipUtils.getTipMessage("700065", R.string.star_unfollow_success);
                            ToastUtils.showToast(context, message);
                        } else {
                            String message = TipUtils.getTipMessage("700067", R.string.star_unfollow_failed);
                            ToastUtils.showToast(context, message);
                        }
                    } else {
                        // 关注
                        if (netSuccess) {
                            star.isFollow = true;
                            String message = TipUtils.getTipMessage("700064", R.string.star_follow_success);
                            ToastUtils.showToast(context, message);
                        } else {
                            String message = TipUtils.getTipMessage("700066", R.string.star_follow_failed);
                            ToastUtils.showToast(context, message);
                        }
                    }

                    // Redraws after both success and failure, so the cleared isRequseting value is
                    // shown.
                    refreshAll();
                }

                @Override
                public void netError(StarFollowType type) {
                    //no action
                }
            }, star.leId, star.isFollow ? 0 : 1);
        }

        /**
         * Asks for the status of every id in beanList in a single request.
         */
        @Override
        public void queryFollowStatus() {
            // 获取部分明星的关注状态
            starFlow.requestFollowStatus(new StarFlowCallback() {
                @Override
                public void onVoteSuccess(PlayVoteResultBean resultBean) {
                    //no action
                }

                @Override
                public void onStarSuccess(StarInfoBean starBean) {
                    //no action
                }

                @Override
                public void onAskFollowStatusList(FollowStatusMapBean mapBean) {
                    // The response is ignored if the card has been detached or emptied in the
                    // meantime.
                    if (isDetached() || BaseTypeUtils.isListEmpty(beanList)) {
                        return; // 界面已销毁
                    }

                    for (StarCardBean starBean : beanList) {
                        Integer integer = mapBean.get(starBean.leId);
                        // A missing id, or any value other than 1, counts as not followed.
                        // Example: map {A:1, B:0} with beans [A, B, C] gives A true, B false, C
                        // false.
                        boolean flag = (integer != null && integer.intValue() == 1); // 1为关注
                        starBean.isFollow = flag;
                    }
                    notifyDataChanged();
                }

                @Override
                public void onAskFollowStatus(boolean isFollow) {
                    //no action
                }

                @Override
                public void onStarFollow(boolean netSuccess, int status) {
                    //no action
                }

                @Override
                public void netError(StarFollowType type) {
                    //no action
                }
            }, getStarIds());
        }
    }
}
