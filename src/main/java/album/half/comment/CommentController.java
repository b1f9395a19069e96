package album.half.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.half.fragment.AlbumCommentFragment;
import com.letv.android.client.album.half.parser.CommentAddParser;
import com.letv.android.client.album.half.parser.CommentListParser;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.config.AlbumCommentDetailActivityConfig;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.CommentAddBean;
import com.letv.core.bean.CommentListBean;
import com.letv.core.bean.DataHull;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.ToastUtils;

import album.adapter.AlbumHalfAdapter;
import app.syrenex.LoginParams;
import playcore.PlayRequestIds;

/**
 * The half page's comments: it requests the comment list of the video that plays (page by page),
 * puts it into the comment list and its header card (count, declaration, empty, loading and
 * no-network states), opens a comment's replies in the expand panel, and sends the user to
 * sign-in before a like or a comment when signed out.
 */
public class CommentController {

    /** Where the comment list of the current video stands. */
    public enum CommentState {NULL, LOADING, LOADED, ERROR}

    private static final String REQUEST_TAG = "request_tag_comment_list";
    private static final String ADD_TAG = "request_tag_add_comment";

    public CommentState commentState = CommentState.NULL;
    /** Shown in place of the list when the video has no comments. */
    public View emptyView;

    private final Activity activity;
    private final AlbumHalfFragment halfFragment;
    private final AlbumCommentFragment commentFragment;
    private final AlbumPlayManager playManager;
    private AlbumHalfCommentHeadController commentCard;
    private AlbumPageCard pageCard;
    private boolean commentEnabled = true;
    private int page = 1;
    private int total;

    public CommentController(Activity activity, AlbumHalfFragment halfFragment, AlbumCommentFragment commentFragment,
            AlbumPlayManager playManager) {
        this.activity = activity;
        this.halfFragment = halfFragment;
        this.commentFragment = commentFragment;
        this.playManager = playManager;
        emptyView = new View(activity);
        emptyView.setVisibility(View.GONE);
    }

    public AlbumHalfCommentHeadController getCommentCard() {
        return commentCard;
    }

    public void setCommentCard(AlbumHalfCommentHeadController commentCard) {
        this.commentCard = commentCard;
        if (commentCard != null && commentCard.emptyLayout != null) {
            emptyView = commentCard.emptyLayout;
        }
    }

    public void bindPageCard(AlbumPageCard pageCard) {
        this.pageCard = pageCard;
        if (commentCard != null) {
            commentCard.setData(pageCard);
        }
    }

    public void setCommentEnabled(boolean enabled) {
        this.commentEnabled = enabled;
        if (commentCard != null) {
            commentCard.enabled = enabled;
        }
    }

    public boolean isCommentEnabled() {
        return commentEnabled;
    }

    /** The video changed: its comments are requested from the first page. */
    public void reload() {
        commentState = CommentState.NULL;
        Volley.getQueue().cancelWithTag(REQUEST_TAG);
        refresh(true, true);
    }

    /** Once the cards are shown, the comments come too, unless they are already there. */
    public void onCardsRendered() {
        if (commentState == CommentState.NULL) {
            refresh(true, true);
        }
    }

    /**
     * Requests the first page of comments again when needRefresh, else the next page. isFirst
     * marks the page's first request, which shows the loading state.
     */
    public void refresh(boolean needRefresh, boolean isFirst) {
        PlayRequestIds.CombineParams params = halfFragment.getCombineParams();
        if (!commentEnabled || params == null || commentState == CommentState.LOADING) {
            return;
        }
        if (!needRefresh && commentState == CommentState.LOADED && getAdapter() != null
                && getAdapter().getCommentCount() >= total) {
            return;
        }
        final int requestPage = needRefresh ? 1 : page + 1;
        if (isFirst && commentCard != null) {
            commentCard.setLoadingVisibility(View.VISIBLE);
            commentCard.setNetworkNullVisibility(View.GONE);
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            showError();
            return;
        }
        commentState = CommentState.LOADING;
        new LetvRequest<CommentListBean>(CommentListBean.class).setTag(REQUEST_TAG)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setUrl(MediaAssetApi.getInstance().getCommentListUrl(params.pid, params.vid, requestPage))
                .setParser(new CommentListParser())
                .setCallback(new SimpleResponse<CommentListBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<CommentListBean> request, CommentListBean result,
                            DataHull hull, VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null) {
                            showComments(result, requestPage);
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onErrorReport(VolleyRequest<CommentListBean> request, String errorInfo) {
                        showError();
                    }
                }).add();
    }

    private void showComments(CommentListBean result, int requestPage) {
        commentState = CommentState.LOADED;
        page = requestPage;
        total = result.total;
        AlbumHalfAdapter adapter = getAdapter();
        if (adapter != null) {
            // the rows' reply and like taps come back here
            adapter.setCommentListener(this);
            if (requestPage == 1) {
                adapter.clearComments();
            }
            adapter.addComments(result.data);
            adapter.notifyDataSetChanged();
        }
        halfFragment.setCommentCount(String.valueOf(result.total));
        if (commentCard != null) {
            commentCard.setLoadingVisibility(View.GONE);
            commentCard.setNetworkNullVisibility(View.GONE);
            commentCard.setDeclaration(result.declaration);
            boolean empty = adapter == null || adapter.getCommentCount() == 0;
            commentCard.setEmptyVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    private void showError() {
        commentState = CommentState.ERROR;
        if (commentCard != null) {
            commentCard.setLoadingVisibility(View.GONE);
            commentCard.setNetworkNullVisibility(View.VISIBLE);
        }
    }

    private AlbumHalfAdapter getAdapter() {
        return commentCard != null ? commentCard.getAdapter() : commentFragment.getCommentAdapter();
    }

    /** Rows laid out for the other orientation: shown again. */
    public void onScreenChanged() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** The sign-in state may have changed: the send bar's hint follows it. */
    public void refreshCommentBar() {
        if (commentCard != null) {
            commentCard.updateEditHint();
        }
    }

    /**
     * Opens a comment's replies in the expand panel, whose replies count in the row's countView
     * and in the row's comment.
     * showKeyboard is true when the reply button was tapped rather than the replies' count.
     */
    public void onReplyClicked(int position, String commentId, boolean showKeyboard, TextView countView) {
        AlbumCommentDetailActivityConfig.sVideo = halfFragment.getCurrentVideo();
        AlbumCommentDetailActivityConfig.sAlbum = halfFragment.getCardList();
        Intent intent = new Intent();
        intent.putExtra("id", commentId);
        intent.putExtra("level", position);
        intent.putExtra("single_comment", false);
        AlbumHalfCommentDetailController detail = halfFragment.getRelatedController();
        detail.setReplyCountView(countView, getAdapter().getItem(position));
        detail.initFromIntent(intent);
        halfFragment.openViewExpand(detail.getView(), "", "");
    }

    /** A like was tapped while signed out: the sign-in page opens. */
    public void onLikedWithoutLogin() {
        LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(1904, new LoginParams(10002)));
    }

    /**
     * Signed out, the sign-in page opens. Signed in, the comment editor opens with the hint; type
     * is the vote side the comment answers (0 a plain comment).
     */
    public void showCommentInput(int type, String hint, String prefix, boolean showKeyboard, boolean fromVote) {
        if (!commentEnabled) {
            return;
        }
        if (!PreferencesManager.getInstance().isLogin()) {
            onLikedWithoutLogin();
            return;
        }
        halfFragment.getCommentInputController().showCommentInput(type, hint, prefix, "", true, false, fromVote);
    }

    /**
     * A typed comment (comment_content; bundle_key_vote, the vote side, 0 a plain comment), from
     * the comment editor or the barrage input, is posted on the video that plays; once taken, the
     * list is read again with it on top.
     */
    public void updatePlayInfo(Bundle bundle) {
        PlayRequestIds.CombineParams params = halfFragment.getCombineParams();
        String content = bundle == null ? null : bundle.getString("comment_content");
        if (params == null || TextUtils.isEmpty(content) || !commentEnabled) {
            return;
        }
        if (!PreferencesManager.getInstance().isLogin()) {
            onLikedWithoutLogin();
            return;
        }
        Volley.getQueue().cancelWithTag(ADD_TAG);
        new LetvRequest<CommentAddBean>(CommentAddBean.class).setTag(ADD_TAG)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setUrl(MediaAssetApi.getInstance().addCommentUrl())
                .addPostParams(MediaAssetApi.getInstance().addCommentUrlParams(params.pid, params.vid, params.cid, content,
                        bundle.getInt("bundle_key_vote")))
                .setNeedCheckToken(true).setCache(new VolleyNoCache())
                .setParser(new CommentAddParser())
                .setCallback(new SimpleResponse<CommentAddBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<CommentAddBean> request, CommentAddBean result,
                            DataHull hull, VolleyResponse.NetworkResponseState state) {
                        if (state != VolleyResponse.NetworkResponseState.SUCCESS || result == null) {
                            return;
                        }
                        if ("200".equals(result.result)) {
                            halfFragment.getCommentInputController().onReplySuccess();
                            reload();
                        }
                        ToastUtils.showToastString(result.getResultToastString(true));
                    }
                }).add();
    }
}
