/*
 * Shows a card list of followable tags, each with an icon, a title, a follower count and a follow
 * button that toggles between follow and unfollow. setCardData stores the list in beanList and
 * sets up the page layout, and both bind entry points draw each bean through the private bindItem.
 * A button tap goes through FollowClickListener, which checks that the tag feature is supported
 * and that the user is logged in before it calls onFollowClick. onFollowClick then either confirms
 * an unfollow or subscribes at once. The subscribe, unsubscribe and sync callbacks change the
 * shared beans in place (isFollowed, num) and call notifyDataChanged, so the next bind shows the
 * new state.
 */
package com.letv.android.client.album.half.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter;
import com.letv.android.client.commonlib.utils.EpisodeUtils;
import com.letv.android.client.commonlib.utils.LeadingPageJumpOutUtil;
import com.letv.android.client.commonlib.view.UpdateInfoDialog;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.leprovider.ProviderCallBackInf;
import com.letv.core.leprovider.ProviderConstants;
import com.letv.core.leprovider.bean.EcoResultBean;
import com.letv.core.leprovider.bean.LetvEcoBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LetvTools;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;

import app.music.EcoTagManager;
import app.syrenex.LoginParams;

import java.util.ArrayList;
import java.util.List;

public class LeadingFollowController extends AlbumHalfListController<AlbumCardList.LeadingFollowAlbumBean, LeadingFollowController.LeadingFollowViewHolder> {

    /**
     * Built on the first showUpdateDialog call and reused by every later call.
     */
    private UpdateInfoDialog updateDialog;

    public LeadingFollowController(Context context, AlbumHalfFragment fragment, AlbumPlayManager mAlbumPlayManager) {
        super(context, fragment, mAlbumPlayManager);
    }

    @Override
    protected boolean canExpand() {
        return false;
    }

    @Override
    public LeadingFollowViewHolder createCard(LayoutParser parser, String className) {
        return new LeadingFollowViewHolder(context, parser, className);
    }

    @Override
    protected void onItemClick(AlbumCardList.LeadingFollowAlbumBean data, int position) {
        // Casts context to Activity, so this controller must be created with an Activity context;
        // the bean's tag id, name and icon are passed to the detail page.
        LeadingPageJumpOutUtil.jumpMyLetvAttDetail((Activity) context, data.tag_id, data.name, data.icon, "3");
    }

    @Override
    public void bindItem(PageCardRecyclerAdapter.ItemViewHolder<LeadingFollowViewHolder> item, AlbumCardList.LeadingFollowAlbumBean data, int position) {
        // Both bind entry points go to the private bindItem, so the list renders the same
        // whichever one the adapter calls.
        bindItem(item.cardHolder, data);
    }

    private void bindItem(LeadingFollowViewHolder holder, AlbumCardList.LeadingFollowAlbumBean data) {
        holder.title.setText(data.name);
        ImageDownloader.getInstance().download(holder.icon, data.icon, R.drawable.placeholder_corner, ImageView.ScaleType.FIT_XY, true, true);
        int att = data.num;
        // A count of zero shows its own prompt instead of a formatted number; any other count is
        // formatted by getPlayCountsToStrNoZero and put into the prompt string.
        if (att == 0) {
            holder.subtitle.setText(R.string.album_detail_no_people_att_prompt);
        } else {
            holder.subtitle.setText(context.getString(R.string.album_detail_att_num_prompt, EpisodeUtils.getPlayCountsToStrNoZero(att)));
        }

        // Holders are reused, so each branch sets background, text color and text, and no style
        // from an earlier bean is left behind.
        if (data.isFollowed) {
            holder.followButton.setBackgroundResource(R.drawable.bg_star_btn_followed);
            holder.followButton.setTextColor(context.getResources().getColor(R.color.letv_color_ff0b0b0b));
            holder.followButton.setText(R.string.star_followed);
        } else {
            holder.followButton.setBackgroundResource(R.drawable.red_ffb5b3_round_rect_stroke_shape);
            holder.followButton.setTextColor(0xffe42112);
            String follow = context.getString(R.string.star_follow);
            holder.followButton.setText(follow);
        }
        // A new listener is attached on every bind and captures the bean being shown, so a reused
        // button always acts on its current bean.
        holder.followButton.setOnClickListener(new FollowClickListener(this, data));
    }

    @Override
    public void reportExposure() {

    }

    @Override
    protected boolean shouldShowBorder() {
        return false;
    }

    /**
     * Looks up each view by name in the parsed card layout, passing a newly built view of the
     * expected type as the third argument.
     */
    public static class LeadingFollowViewHolder {
        ImageView icon;
        TextView title;
        TextView subtitle;
        TextView followButton;

        public LeadingFollowViewHolder(Context context, LayoutParser parser, String className) {
            icon = parser.getViewByName(className, "icon", new ImageView(context));
            title = parser.getViewByName(className, "title", new TextView(context));
            subtitle = parser.getViewByName(className, "subtitle", new TextView(context));
            followButton = parser.getViewByName(className, "follow", new TextView(context));
        }
    }

    /**
     * Runs in this order: an unsupported tag feature shows the update dialog, a logged-out user is
     * sent to login, and only a logged-in user reaches onFollowClick directly.
     */
    class FollowClickListener implements View.OnClickListener {
        final LeadingFollowController controller;
        final AlbumCardList.LeadingFollowAlbumBean bean;

        @Override
        public void onClick(View v) {
            if (!EcoTagManager.getInstance().isSupportedVersion()) {
                controller.showUpdateDialog();
            } else {
                if (!PreferencesManager.getInstance().isLogin()) {
                    // The task under id 110 is registered before the login message is dispatched,
                    // so it is already in place when that message arrives and the follow resumes.
                    LeMessageManager.getInstance().registerTask(new LeMessageTask(110, new LoginCallbackTask(this)));
                    LeMessageManager.getInstance().dispatchMessage(controller.context, new LeMessage(1904, new LoginParams(16, "", 12001)));
                } else {
                    controller.onFollowClick(bean);
                }
            }
        }

        // 登录完成后继续执行关注操作
        class LoginCallbackTask implements LeMessageTask.TaskRunnable {

            final FollowClickListener listener;

            @Override
            public LeResponseMessage run(LeMessage message) {
                // Uses the bean captured when the button was tapped, so the action applies to that
                // item; onFollowClick still checks the network and reads the bean's current flag.
                listener.controller.onFollowClick(listener.bean);
                // Unregisters id 110 after one run, so a later message under that id does not
                // repeat the follow.
                LeMessageManager.getInstance().unRegister(110);
                return null;
            }

            LoginCallbackTask(FollowClickListener followclicklistener) {
                listener = followclicklistener;
            }
        }

        FollowClickListener(LeadingFollowController leadingfollowcontroller, AlbumCardList.LeadingFollowAlbumBean leadingfollowalbumbean) {
            controller = leadingfollowcontroller;
            bean = leadingfollowalbumbean;
        }
    }

    /**
     * Without a network only a toast is shown, using server-provided text with the local string as
     * fallback; otherwise the choice depends on the bean's current flag.
     */
    final void onFollowClick(AlbumCardList.LeadingFollowAlbumBean bean) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(LetvTools.getTextFromServer("500003", context.getString(R.string.network_unavailable)));
        } else {
            if (bean.isFollowed) {
                this.confirmUnfollow(bean);
            } else {
                this.doFollow(bean);
            }
        }
    }

    /**
     * Collects every tag id in beanList, asks which of them are followed, and rewrites each bean's
     * flag and count from the answer.
     */
    private void syncFollowStatus() {
        if (BaseTypeUtils.isListEmpty(beanList)) {
            return;
        }

        List<String> bean_tagids = new ArrayList<>();
        for (AlbumCardList.LeadingFollowAlbumBean bean : beanList) {
            bean_tagids.add(bean.tag_id);
        }
        EcoTagManager.getInstance().queryTagsByIds(bean_tagids, new ProviderCallBackInf<LetvEcoBean>() {
            @Override
            public void onProviderCallBack(int statusCode, int requestType, String errorString, EcoResultBean<LetvEcoBean> resultBean) {

                // The answer can arrive after the controller is detached or the list is emptied,
                // and in either case it is dropped.
                if (isDetached()) {
                    return;
                }
                if (BaseTypeUtils.isListEmpty(beanList)) {
                    return;
                }
                // A status other than OK leaves every flag and count as it was.
                if (ProviderConstants.STATUS_OK == statusCode) {
                    List<LetvEcoBean> ecoTags = resultBean.getResultList();
                    for (AlbumCardList.LeadingFollowAlbumBean bean : beanList) {
                        boolean oldValue = bean.isFollowed;
                        // Each flag is reset first and set again only if some returned tag has a
                        // non-null id equal to the bean's tag_id.
                        bean.isFollowed = false;
                        for (LetvEcoBean tag : ecoTags) {
                            if (tag.getTagid() != null && tag.getTagid().equals(bean.tag_id)) {
                                bean.isFollowed = true;
                            }
                        }

                        // The count changes only when the flag changes; for example, num 10 with
                        // an old flag of false and a tag now returned becomes 11, and an unchanged
                        // flag leaves num alone.
                        if (!oldValue && bean.isFollowed) {
                            bean.num++;
                        } else if (oldValue && !bean.isFollowed) {
                            bean.num--;
                        }
                    }
                    // One notify after the whole loop refreshes every card at once.
                    notifyDataChanged();
                }
            }
        });
    }

    @Override
    public void onShown(View rootView) {
        super.onShown(rootView);
        // Sync needs the same two conditions the click path checks before following: a supported
        // tag feature and a logged-in user.
        if (EcoTagManager.getInstance().isSupportedVersion()) {
            if (PreferencesManager.getInstance().isLogin()) {
                syncFollowStatus();
            }
        }
    }

    @Override
    public void bindItemWithPosition(PageCardRecyclerAdapter.ItemViewHolder<LeadingFollowViewHolder> item, AlbumCardList.LeadingFollowAlbumBean data, int position,
                                int viewType) {
        bindItem(item.cardHolder, data);
    }

    final void showUpdateDialog() {
        if (updateDialog == null) {
            // Uses the host context for both the dialog and its message; the message is set only
            // once, when the dialog is built.
            updateDialog = new UpdateInfoDialog(getHostContext());
            updateDialog.setMessage(getHostContext().getString(R.string.component_system_update_leword_info));
        }

        updateDialog.show();
    }

    private void confirmUnfollow(final AlbumCardList.LeadingFollowAlbumBean bean) {
        // Casts context to Activity; the prompt is formatted with the bean's name, and the
        // supplied click listener starts the unsubscribe.
        DialogUtil.showDialog((Activity) context, getHostContext().getString(R.string.half_play_cancel_attention_prompt, bean.name),
                getHostContext().getString(R.string.dialog_default_no), getHostContext().getString(R.string.dialog_default_ok), null,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        EcoTagManager.getInstance().unsubscribe(bean.tag_id, new ProviderCallBackInf() {
                            @Override
                            public void onProviderCallBack(int statusCode, int requestType, String errorString, EcoResultBean resultBean) {
                                if (isDetached()) {
                                    return;
                                }
                                // On success the bean is changed in place (num 5 becomes 4) and
                                // the list is refreshed; on failure only a toast is shown and the
                                // bean stays followed.
                                if (ProviderConstants.STATUS_OK == statusCode) {
                                    bean.isFollowed = false;
                                    bean.num--;
                                    String msg = TipUtils.getTipMessage("700065", R.string.star_unfollow_success);
                                    ToastUtils.showToast(context, msg);
                                    notifyDataChanged();
                                } else {
                                    String msg = TipUtils.getTipMessage("700067", R.string.star_unfollow_failed);
                                    ToastUtils.showToast(context, msg);
                                }
                            }
                        });
                        // The dialog is dismissed as soon as the request is sent, without waiting
                        // for its callback.
                        dialogInterface.dismiss();
                    }
                });
    }

    private void doFollow(final AlbumCardList.LeadingFollowAlbumBean bean) {
        EcoTagManager.getInstance().subscribe(bean.tag_id, new ProviderCallBackInf() {
            @Override
            public void onProviderCallBack(int statusCode, int requestType, String errorString, EcoResultBean resultBean) {
                if (isDetached()) {
                    return;
                }
                // On success num goes up by one; for example, 0 becomes 1, so on the next bind the
                // subtitle changes from the no-follower prompt to the formatted count.
                if (ProviderConstants.STATUS_OK == statusCode) {
                    bean.isFollowed = true;
                    bean.num++;
                    String msg = TipUtils.getTipMessage("700064", R.string.star_follow_success);
                    ToastUtils.showToast(context, msg);
                    notifyDataChanged();
                } else {
                    String msg = TipUtils.getTipMessage("700066", R.string.star_follow_failed);
                    ToastUtils.showToast(context, msg);
                }
            }
        });
    }

    public void setCardData(AlbumCardList.CardArrayList<AlbumCardList.LeadingFollowAlbumBean> arrayList, AlbumPageCard pagecard) {
        // The selection is cleared before the empty check, so an empty or null list leaves
        // rank at -1 and keeps the previous beanList.
        rank = -1;
        if (BaseTypeUtils.isListEmpty(arrayList)) {
            return;
        }

        this.beanList = arrayList;
        rank = pagecard.leadingFollowAlbumCard.position;
        // The card style falls back to "270" when the list carries none, and an empty string is
        // passed as the page title.
        String cardStyle = StringUtils.getString(arrayList.cardStyle, "270");
        setPageInfo(arrayList.cardRows, cardStyle, "");
        setCardLayout(pagecard, pagecard.leadingFollowAlbumCard, arrayList.size());
    }
}
