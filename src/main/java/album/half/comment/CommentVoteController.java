/*
 * Shows a two-sided vote card in the half-screen comment area and sends the user's votes to the
 * server. loadData must run first: it rebuilds the header and VoteView inside a fixed container,
 * then requests the vote list for the fragment's pid from cache and then from the network, binding
 * or hiding the views on each response. VoteView reports each action through voteListener, which
 * stores it in pendingAction and either patches the vote or, when the user is logged out, offers a
 * login dialog. After a successful patch, the first vote shows a guide dialog and later votes open
 * the comment editor for the chosen side.
 */
package album.half.comment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import playcore.PlayRequestIds.CombineParams;

import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import album.half.controller.AlbumHalfController;
import com.letv.android.client.album.half.vote.VoteGuideDialogFragment;
import com.letv.android.client.album.half.vote.VoteView;
import ui.RefreshableAdCard;
import app.syrenex.LoginParams;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.CodeBean;
import com.letv.core.bean.CommentVoteBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.VoteListBean;
import com.letv.core.bean.VoteOptionBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDiskCache;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LetvTools;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;

public class CommentVoteController extends AlbumHalfController implements RefreshableAdCard {

    /**
     * Created once in the constructor and returned by every getCardView call. initViews only
     * clears and refills it, so the card keeps one view identity across reloads.
     */
    private LinearLayout container;
    private View headView;
    private TextView titleView;
    private VoteView voteView;

    private CommentVoteBean voteBean;

    private Context context;
    private AlbumHalfFragment fragment;
    /**
     * Last action reported by VoteView, read by handleVote, so it has to be set before handleVote
     * runs for a vote.
     */
    private VoteView.VoteAction pendingAction;

    public CommentVoteController(Context context, AlbumHalfFragment fragment) {
        super(context, fragment);
        this.context = context;
        this.fragment = fragment;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        container.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
    }

    @Override
    public View getCardView(int what, View view, ViewGroup group) {
        return container;
    }

    public void refresh() {
    }

    /**
     * Removes earlier children so that calling loadData again does not stack duplicate headers.
     * Both views stay hidden until vote data arrives.
     */
    private void initViews() {
        container.removeAllViews();
        voteView = new VoteView(context);
        headView = UIsUtils.inflate(context, com.letv.android.client.album.R.layout.half_comment_vote_head_layout, null);
        titleView = (TextView) headView.findViewById(com.letv.android.client.album.R.id.title);

        container.addView(headView);
        voteView.setVoteListener(voteListener);
        container.addView(voteView);
        headView.setVisibility(View.GONE);
        voteView.setVisibility(View.GONE);
    }

    /**
     * A null conversion hides the card. Otherwise the title and options are shown. voteBean is
     * replaced here, and later patches read it for option ids and side titles.
     */
    private void bindVoteList(VoteListBean bean) {
        voteBean = CommentVoteBean.generateByVoteListBean(bean);
        if (voteBean == null) {
            headView.setVisibility(View.GONE);
            voteView.setVisibility(View.GONE);
        } else {
            headView.setVisibility(View.VISIBLE);
            voteView.setVisibility(View.VISIBLE);
            titleView.setText(voteBean.voteBean.title);
            voteView.bindVote(voteBean);
        }
    }

    /**
     * ADD_LEFT_VOTE and CANCEL_LEFT_VOTE map to the left option and any other action maps to the
     * right one. An empty string marks a missing option and makes requestPatchVote skip the
     * request.
     */
    private String getVoteOptionId(VoteView.VoteAction action) {
        VoteOptionBean optionBean = null;
        if (action == VoteView.VoteAction.CANCEL_LEFT_VOTE || action == VoteView.VoteAction.ADD_LEFT_VOTE) {
            optionBean = voteBean.leftBean;
        } else {
            optionBean = voteBean.rightBean;
        }
        if (optionBean == null) {
            return "";
        } else {
            return optionBean.optionId;
        }
    }

    // Cancel actions send "-1", add actions send "+1"
    private String getVoteValue(VoteView.VoteAction action) {
        return (action == VoteView.VoteAction.CANCEL_LEFT_VOTE || action == VoteView.VoteAction.CANCEL_RIGHT_VOTE) ? "-1" : "+1";
    }

    /**
     * Returns early when there is no vote data or no option id; the view is never disabled in
     * those cases, so it stays clickable.
     */
    private void requestPatchVote(final VoteView.VoteAction action) {
        if (voteBean == null) {
            return;
        }
        String voteOptionId = getVoteOptionId(action);
        if (TextUtils.isEmpty(voteOptionId)) {
            return;
        }
        String voteValue = getVoteValue(action);
        // Blocks further clicks while the patch is pending. onNetworkResponse enables them again
        // whatever the state.
        this.voteView.setClickAble(false);

        // Cancelling by tag drops any earlier patch that is still pending, so only the latest
        // vote's response is handled.
        Volley.getQueue().cancelWithTag("half_tag_requestPatchVote");
        new LetvRequest<CodeBean>(CodeBean.class).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setUrl(MediaAssetApi.getInstance().getPatchVoteUrl(voteOptionId, voteValue)).setTag("half_tag_requestPatchVote").setCallback(new SimpleResponse<CodeBean>() {

            @Override
            public void onNetworkResponse(VolleyRequest<CodeBean> request, CodeBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                super.onNetworkResponse(request, result, hull, state);
                CommentVoteController.this.voteView.setClickAble(true);
                // result.isSuccess is read only when the state is SUCCESS. On any failure the view
                // is asked to restore its state and a toast reports the failure.
                if (state == VolleyResponse.NetworkResponseState.SUCCESS && result.isSuccess()) {
                    // The first-vote flag is cleared before the guide is shown, so the guide
                    // appears only once. Its add-content button then opens the same editor.
                    if (PreferencesManager.getInstance().isFirstVote()) {
                        PreferencesManager.getInstance().setIsFirstVote(false);
                        showGuideDialog();
                    } else {
                        openEditor();
                    }
                } else {
                    CommentVoteController.this.voteView.restoreState();
                    ToastUtils.showToast(R.string.vote_failed);
                }
            }

            @Override
            public void onErrorReport(VolleyRequest<CodeBean> request, String errorInfo) {
                super.onErrorReport(request, errorInfo);
            }

            // Only add actions open the editor, and cancels do nothing here. A left vote passes 1
            // and a right vote passes 2 to showCommentInput, with a hint built from that side's
            // title.
            private void openEditor() {
                if (action == VoteView.VoteAction.ADD_LEFT_VOTE) {
                    CommentVoteController.this.fragment.getCommentController().showCommentInput(1, context.getString(R.string.detail_half_comment_edit_text_hint_select, voteBean.getLeftTitle()), "", true, true);
                }
                if (action == VoteView.VoteAction.ADD_RIGHT_VOTE) {
                    CommentVoteController.this.fragment.getCommentController().showCommentInput(2, context.getString(R.string.detail_half_comment_edit_text_hint_select, voteBean.getRightTitle()), "", true, true);
                }
            }

            private void showGuideDialog() {
                VoteGuideDialogFragment guideDialog = VoteGuideDialogFragment.newInstance();
                guideDialog.setOnAddContentClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openEditor();
                    }
                });

                // context must be a FragmentActivity here, or the cast throws ClassCastException.
                guideDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "guide_dialog_fragment_tag");
            }
        }).add();
    }

    /**
     * Without combine params there is no pid to query, so the card stays hidden.
     */
    private void requestVoteList() {
        CombineParams params = this.fragment.getCombineParams();
        if (params == null) {
            return;
        }
        Volley.getQueue().cancelWithTag("half_tag_requsetVoteList");
        // The disk cache key includes the pid, so for pid 123 it is CACHE_KEY + "_123" and each
        // album keeps its own cached list. The cache and network callbacks below each bind or hide
        // the card, so whichever of them runs last decides what is shown.
        new LetvRequest<VoteListBean>(VoteListBean.class).setRequestType(VolleyRequest.RequestManner.CACHE_THEN_NETROWK).setUrl(MediaAssetApi.getInstance().getCommentVoteListUrl(params.pid)).setCache(new VolleyDiskCache(VoteListBean.CACHE_KEY + "_" + params.pid)).setTag("half_tag_requsetVoteList").setAlwaysCallbackNetworkResponse(true).setCallback(new SimpleResponse<VoteListBean>() {

            @Override
            public void onNetworkResponse(VolleyRequest<VoteListBean> volleyRequest, VoteListBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                super.onNetworkResponse(volleyRequest, result, hull, state);
                // A successful response with an empty data list is treated like a failure and
                // hides the card.
                if (VolleyResponse.NetworkResponseState.SUCCESS == state && !BaseTypeUtils.isListEmpty(result.data)) {
                    bindVoteList(result);
                } else {
                    headView.setVisibility(View.GONE);
                    voteView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCacheResponse(VolleyRequest<VoteListBean> volleyRequest, VoteListBean result, DataHull hull, VolleyResponse.CacheResponseState state) {
                super.onCacheResponse(volleyRequest, result, hull, state);
                if (VolleyResponse.CacheResponseState.SUCCESS == state && !BaseTypeUtils.isListEmpty(result.data)) {
                    bindVoteList(result);
                } else {
                    headView.setVisibility(View.GONE);
                    voteView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorReport(VolleyRequest<VoteListBean> volleyRequest, String errorInfo) {
                super.onErrorReport(volleyRequest, errorInfo);
            }
        }).add();
    }

    /**
     * Must run before any vote, because initViews creates the views that bindVoteList and the
     * request callbacks use.
     */
    public void loadData() {
        initViews();
        requestVoteList();
    }

    /**
     * Cancels both tagged requests so that their responses are not handled after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Volley.getQueue().cancelWithTag("half_tag_requsetVoteList");
        Volley.getQueue().cancelWithTag("half_tag_requestPatchVote");
    }

    private VoteView.VoteListener voteListener = new VoteView.VoteListener() {

        @Override
        public void onVoteAction(VoteView.VoteAction action) {
            pendingAction = action;
            handleVote();
        }

        // Returns true only when the device is online and the user is logged in, which lets
        // VoteView go on to report an action. When offline it shows a toast. When logged out it
        // calls handleVote, which sees isLogin as false and shows the login prompt.
        @Override
        public boolean shouldHandleClick(View v) {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(LetvTools.getTextFromServer("500003", context.getString(R.string.network_unavailable)));
                return false;
            } else if (!PreferencesManager.getInstance().isLogin()) {
                handleVote();
                return false;
            }
            return true;
        }

        // Checks the login state again: when logged in it patches pendingAction, otherwise it
        // shows a dialog that offers to log in.
        private void handleVote() {
            if (PreferencesManager.getInstance().isLogin()) {
                requestPatchVote(pendingAction);
            } else {
                // context must be an Activity here, or the cast throws ClassCastException.
                DialogUtil.showDialog((Activity) context, "", context.getString(R.string.standpoint_dialog_content), context.getString(R.string.cancel), context.getString(R.string.standpoint_dialog_select_standpoint), null, confirmListener, R.layout.layout_common_lower_dialog);
            }
        }

        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog is dismissed before the login message is dispatched through the
                // message bus.
                LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1904, new LoginParams(16)));
            }
        };
    };
}
