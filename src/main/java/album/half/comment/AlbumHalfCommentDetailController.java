/*
 * Drives the half-screen detail page for one comment. It fetches the comment with its first
 * replies, binds them to a list under a header, pages in more replies as the user scrolls, and
 * posts likes and replies. Loading starts in initFromIntent, whose detail request fills
 * detailBean; bindDetailView then shows it, and the paging, like and reply steps read or change
 * that same detailBean. updateFootState compares replyTotal with the adapter count to set
 * loadState, and the scroll callbacks fetch another page only while that state is HASMORE. Replies
 * sent through checkLoginThenReply pass a login check and a phone-binding check via message-bus
 * subscriptions, and a successful reply is inserted locally at the top of the list.
 */
package album.half.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.half.parser.CommentDetailParser;
import com.letv.android.client.album.half.parser.CommentAddParser;
import com.letv.android.client.album.half.parser.ReplyListParser;
import com.letv.android.client.album.half.widget.MessageToast;
import com.letv.android.client.album.half.widget.SlidingListView;
import com.letv.android.client.commonlib.config.AlbumCommentDetailActivityConfig;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.messagemodel.ShareWindowProtocol;
import com.letv.android.client.commonlib.utils.EpisodeUtils;
import com.letv.android.client.commonlib.view.ChannelListFootView;
import com.letv.android.client.commonlib.view.RoundedImageView;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.CommentAddBean;
import com.letv.core.bean.CommentBean;
import com.letv.core.bean.CommentDetailBean;
import com.letv.core.bean.CommentLikeBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.ReplyBean;
import com.letv.core.bean.ReplyListBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.event.RxJavaEvent;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.message.LeSubject;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDiskCache;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvTools;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;

import java.util.LinkedList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import album.adapter.CommentReplyAdapter;
import album.half.controller.AlbumHalfController;
import app.syrenex.LoginParams;
import ui.ReplyClickListener;

/**
 * Most header controls get inline listeners. The View.OnClickListener part handles only the
 * video-shot time view, and ReplyClickListener receives reply taps on rows from the adapter once
 * bindDetailView registers this controller.
 */
public class AlbumHalfCommentDetailController extends AlbumHalfController implements View.OnClickListener,
        ReplyClickListener {

    /**
     * Host fragment. It supplies the black-mode flag, the shared comment input controller and the
     * border listener for the list.
     */
    private AlbumHalfFragment parentFragment;

    private View rootView;
    private RelativeLayout rootLayout;
    private RelativeLayout loadingLayout;
    private RelativeLayout errorLayout;
    private SlidingListView listView;
    private ChannelListFootView footView;
    private LinearLayout footContainer;
    private CommentReplyAdapter adapter;
    /**
     * Set by onScroll when the last visible item is the last list item, header and footer
     * included. onScrollStateChanged reads it to decide whether to load more.
     */
    private boolean isListAtEnd;
    private CompositeSubscription rxSubscriptions;
    private Context context;
    private RelativeLayout bottomBar;
    private TextView replyEditView;
    private ImageView praiseButton;
    private View copyToastView;
    private TextView copyTextView;

    private RelativeLayout likeLayout;
    private ImageView likeIcon;
    private TextView likeCountView;
    private TextView replyCountView;
    /** The comment of the row whose count replyCountView shows: it keeps the count for the row's next bind. */
    private CommentBean replyComment;
    private TextView allCommentTitleView;
    private TextView contentView;
    private TextView userNameView;
    private ImageView userHeadView;
    private ImageView myHeadView;
    private TextView publicDateView;
    private RoundedImageView photoView;

    private LeSubject loginSubject;
    private LeSubject bindPhoneSubject;
    /**
     * Seeded from detailBean.isLike in bindDetailView and set by likeComment's result. While it is
     * true, a like tap only shows a tip, so no second like request is posted for the main comment.
     */
    boolean isLiked = false;

    private boolean canLoadMore = true;
    /**
     * Written only by updateFootState and read only by loadMoreReplies.
     */
    private LoadState loadState = LoadState.NULL;
    private CommentDetailBean detailBean;
    private ShareWindowProtocol shareProtocol;
    private String commentId;
    private int level = -1;
    private AlbumCardList album;
    private VideoBean video;
    /**
     * Page number put into the detail URL. It stays 1 in this code, while later pages are counted
     * by detailBean.replyPage.
     */
    private int replyPage = 1;
    private String commentContent;
    /**
     * Taken from the "single_comment" extra. When it is true, the reply input opens right after
     * the detail binds, and the flag is then cleared.
     */
    private Boolean singleComment;

    /**
     * Created without a Looper, so it binds to the looper of the thread that builds the
     * controller. requestCommentDetail posts 1235 with a one-second delay when offline, and
     * onDestroy removes it.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 延迟显示无网络错误页
            if (msg.what == 1235) {
                LogInfo.log("detailtrace", "SHOW_NO_NET_DELAY SHOW_NO_NET_DELAY");
                rootLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Built lazily by showToast and reused for every later message.
     */
    private MessageToast toast;
    /**
     * Index into detailBean.data of the reply being answered, or -1 for the main comment.
     * requestReplyComment uses it for the target id and addLocalReply uses it for the quoted
     * reply.
     */
    private int replyPosition = -1;
    /**
     * Starts at 1 and is raised by updateFootState whenever it finds more pages. setReplyData
     * treats page 1 as the case where an empty result clears the list.
     */
    private int currentPage = 1;
    /**
     * replyTotal is the server's reply count and drives paging. commentTotal is the number shown
     * in replyCountView; updateDetailData raises it by one per local reply without touching
     * replyTotal.
     */
    private int replyTotal = 0;
    private int commentTotal = 0;

    /**
     * Inflates the layout and wires the views at once. The context must therefore be an Activity,
     * because the adapter casts it, and the fragment must already answer isBlackMode.
     */
    public AlbumHalfCommentDetailController(Context context, AlbumHalfFragment fragment) {
        super(context, fragment);
        this.context = context;
        parentFragment = fragment;
        rootView = UIsUtils.inflate(context, R.layout.activity_album_expand_comment_detail, null);
        initViews();
    }

    /**
     * NULL means no replies, HASMORE means replyTotal exceeds the rows in the adapter, and NOMORE
     * means all are loaded.
     */
    private enum LoadState {NULL, HASMORE, NOMORE}

    /**
     * Copies a detail's replies into the adapter and resets both totals to its replynum. isRequest
     * marks the first bind from the detail request. Later calls come from onReplyListLoaded and
     * pass the whole accumulated detailBean.data, so setData receives every row each time, not
     * just the new page.
     */
    private void setReplyData(CommentDetailBean commentDetailBean, boolean isRequest) {
        if (adapter == null || commentDetailBean == null) {
            return;
        }
        // The first bind always starts from an empty list and fills rows only for a positive
        // replynum.
        if (isRequest) {
            adapter.clearReplies();
            if (commentDetailBean.replynum > 0) {
                replyTotal = commentDetailBean.replynum;// 回复数
                adapter.setData(commentDetailBean.data);
            } else {
                replyTotal = commentDetailBean.replynum;
            }
        } else {
            // After the first bind, a positive replynum reloads every accumulated row and takes
            // the server total.
            if (commentDetailBean.replynum > 0) {
                replyTotal = commentDetailBean.replynum;// 回复数
                adapter.setData(commentDetailBean.data);
            } else if (commentDetailBean.replynum == 0 && currentPage == 1) {
                // 回复数为0但列表中仍有数据时，照常显示
                if (commentDetailBean.data != null && commentDetailBean.data.size() > 0) {
                    replyTotal = commentDetailBean.replynum;
                    adapter.setData(commentDetailBean.data);
                } else {
                    // replynum is zero and this is page 1, so the condition holds: the total
                    // becomes 0 and the empty list is cleared.
                    if (commentDetailBean.replynum > 0 || currentPage == 1) {
                        replyTotal = commentDetailBean.replynum;
                    }
                    if (currentPage == 1) {
                        adapter.clearReplies();
                    }
                }
            } else {
                // Reached when replynum is negative, or zero beyond page 1. replynum cannot be
                // positive here, so the total and the rows change only on page 1; otherwise they
                // keep their previous values.
                if (commentDetailBean.replynum > 0 || currentPage == 1) {
                    replyTotal = commentDetailBean.replynum;
                }
                if (currentPage == 1) {
                    adapter.clearReplies();
                }
            }
        }
        // The shown count is reset to the server total here, so any local +1 from updateDetailData
        // is replaced.
        commentTotal = replyTotal;
        LogInfo.log("replytrace", "AlbumHalfCommentDetailController old setData total --> " + replyTotal);
        // Written only after setReplyCountView has supplied the view together with its bean.
        if (replyCountView != null) {
            replyCountView.setText(commentTotal + "条回复");
            replyComment.replynum = commentTotal;
        }
        adapter.notifyDataSetChanged();
        // Posted so updateFootState runs after the list has laid out the new rows, because
        // isListAtBottom reads child positions that are only current then.
        listView.post(new Runnable() {

            @Override
            public void run() {
                updateFootState();
            }
        });
    }

    /**
     * Same reconciliation as setReplyData, but used after a local reply: commentTotal is not reset
     * to replyTotal and is raised by one when isReply is true. Example: with replynum 5 and
     * commentTotal 5, one reply shows "6条回复" and a second shows "7条回复", while replyTotal stays 5.
     * For a comment with no replies, the new local row on page 1 is still shown, replyTotal stays
     * 0 and commentTotal becomes 1, so updateFootState shows the title and hides the footer.
     */
    private void updateDetailData(CommentDetailBean commentDetailBean, boolean isRequest, boolean isReply) {
        if (adapter == null || commentDetailBean == null) {
            return;
        }
        if (isRequest) {
            adapter.clearReplies();
            if (commentDetailBean.replynum > 0) {
                replyTotal = commentDetailBean.replynum;// 回复数
                adapter.setData(commentDetailBean.data);
            } else {
                replyTotal = commentDetailBean.replynum;
            }
        } else {
            if (commentDetailBean.replynum > 0) {
                replyTotal = commentDetailBean.replynum;// 回复数
                adapter.setData(commentDetailBean.data);
            } else if (commentDetailBean.replynum == 0 && currentPage == 1) {
                // 回复数为0但列表中仍有数据时，照常显示
                if (commentDetailBean.data != null && commentDetailBean.data.size() > 0) {
                    replyTotal = commentDetailBean.replynum;
                    adapter.setData(commentDetailBean.data);
                } else {
                    if (commentDetailBean.replynum > 0 || currentPage == 1) {
                        replyTotal = commentDetailBean.replynum;
                    }
                    if (currentPage == 1) {
                        adapter.clearReplies();
                    }
                }
            } else {
                if (commentDetailBean.replynum > 0 || currentPage == 1) {
                    replyTotal = commentDetailBean.replynum;
                }
                if (currentPage == 1) {
                    adapter.clearReplies();
                }
            }
        }
        LogInfo.log("replytrace", "AlbumHalfCommentDetailController setData total --> " + replyTotal + ",createReply" + isReply);
        if (isReply) {
            commentTotal += 1;
        }
        if (replyCountView != null) {
            replyCountView.setText(commentTotal + "条回复");
            replyComment.replynum = commentTotal;
        }
        adapter.notifyDataSetChanged();
        listView.post(new Runnable() {

            @Override
            public void run() {
                updateFootState();
            }
        });
    }

    /**
     * Paints a like count and its two icons. A zero count leaves an empty but visible label, and a
     * non-zero count is formatted by EpisodeUtils. The liked state picks red text, quick_fav for
     * likeImageView and praise_selected for bottomView. A null likeTextView skips everything, and
     * a null icon view is simply skipped.
     */
    private void bindLikeState(int like, boolean isLike, boolean DefaultText, int btnIcon, TextView likeTextView,
                               ImageView likeImageView, ImageView bottomView, RelativeLayout likelayout) {
        if (likeTextView == null) {
            return;
        }
        int likeCount = like;
        if (likeCount != 0) {
            likeTextView.setText(BaseTypeUtils.ensureStringValidate(EpisodeUtils.getPlayCountsToStr(likeCount)));
            likeTextView.setVisibility(View.VISIBLE);
        } else {
            likeTextView.setText("");
            likeTextView.setVisibility(View.VISIBLE);
        }
        if (isLike) {
            likeTextView.setTextColor(context.getResources().getColor(R.color.letv_color_FFE42112));
        } else {
            likeTextView.setTextColor(context.getResources().getColor(R.color.letv_color_ff666666));
        }
        if (likeImageView != null) {
            if (isLike) {
                likeImageView.setImageDrawable(getResources().getDrawable(R.drawable.quick_fav));
            } else {
                likeImageView.setImageDrawable(getResources().getDrawable(R.drawable.praise_selector_small));
            }
        }
        if (bottomView != null) {
            if (isLike) {
                bottomView.setImageDrawable(getResources().getDrawable(R.drawable.praise_selected));
            } else {
                bottomView.setImageDrawable(getResources().getDrawable(R.drawable.praise_selector_big));

            }
        }
    }

    /**
     * The field is nulled because, in RxJava 1, an unsubscribed CompositeSubscription immediately
     * unsubscribes anything added to it later. registerRxBus therefore builds a fresh one.
     */
    private void unsubscribeRxBus() {
        LogInfo.log("emojitrace", getClass().getSimpleName() + "取消注册RxBus");
        if (rxSubscriptions != null && rxSubscriptions.hasSubscriptions()) {
            rxSubscriptions.unsubscribe();
        }
        rxSubscriptions = null;
    }

    /**
     * Fills the header from the detail, loads the first replies with setReplyData(bean, true) and
     * wires the like and reply controls. It is called with detailBean itself and reads
     * detailBean.isLike directly, so detailBean must already be set.
     */
    private void bindDetailView(CommentDetailBean bean) {
        if (bean == null) {
            return;
        }
        adapter.setListener(this);
        rootLayout.setVisibility(View.VISIBLE);
        replyEditView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reset so the reply goes to the main comment, not to a row picked earlier through
                // onReplyClick.
                replyPosition = -1;
                showCommentInput(0, context.getString(R.string.detail_half_comment_edit_text_hint_reply, bean.user.username), "", "", true, false);
            }
        });
        // Picks the first non-empty picture URL in the order imgOri, img310, img180, img.
        String url = TextUtils.isEmpty(bean.imgOri)
                ? (TextUtils.isEmpty(bean.img310) ? (TextUtils.isEmpty(bean.img180) ? bean.img : bean.img180) : bean.img310)
                : bean.imgOri;
        // The literal text "false" is also treated as no picture.
        if (TextUtils.isEmpty(url) || url.equalsIgnoreCase("false")) {
            photoView.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams lp;
            lp = photoView.getLayoutParams();
            // Width is four tenths of the screen minus 20 dp, and height is 9/16 of the width, all
            // in integer math. For example, a 1080 px screen where 20 dp is 60 px gives 108*4-60 =
            // 372 px wide and 372*9/16 = 209 px high.
            lp.width = UIsUtils.getScreenWidth() / 10 * 4 - UIsUtils.dipToPx(20.0F);
            lp.height = lp.width * 9 / 16;
            photoView.setLayoutParams(lp);
            photoView.setVisibility(View.VISIBLE);
            ImageDownloader.getInstance().download(
                    photoView,
                    url,
                    new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.CORNER, BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.letv_dimens_2)));
        }

        ImageDownloader.getInstance().download(userHeadView, bean.user.photo, R.drawable.bg_head_default, new ImageDownloader.CustomConfig(
                ImageDownloader.BitmapStyle.ROUND, 0));
        userNameView.setText(BaseTypeUtils.ensureStringValidate(bean.user.username));
        replyEditView.setText(context.getString(R.string.detail_half_comment_edit_text_hint_reply, bean.user.username));
        contentView.setText(BaseTypeUtils.ensureStringValidate(bean.content));

        // When a city is present, it is appended after two spaces to the time text.
        String vtime = BaseTypeUtils.ensureStringValidate(bean.vtime);
        if (!TextUtils.isEmpty(bean.city)) {
            vtime += "  " + "来自" + bean.city;
        }
        publicDateView.setText(vtime);
        bindLikeState(bean.like, bean.isLike, true, 0, likeCountView, likeIcon, praiseButton, likeLayout);
        // The like views are captured in finals for the two click listeners below.
        final TextView countLocal = likeCountView;
        final ImageView likeIconLocal = likeIcon;
        final ImageView praiseLocal = praiseButton;
        isLiked = detailBean.isLike;
        setReplyData(bean, true);
        praiseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogInfo.log("liketrace", "mCommentPraiseBtn ---> 外面 isLike" + isLiked);
                if (!isLiked) {
                    // Both listeners pass DefaultText true, so the main comment is the one liked
                    // and the position argument plays no part on that path.
                    isLiked = likeComment(countLocal, true, replyPosition, bean.like, likeIconLocal, praiseLocal);
                } else {
                    // Already liked: no request is sent, only a tip text looked up by key with a
                    // resource fallback.
                    String text = TipUtils.getTipMessage("700004", R.string.detail_comment_toast_unlike_play);
                    showToast(text);
                }
            }
        });
        likeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogInfo.log("liketrace", "likeLayoutView ---> 外面 isLike" + isLiked);
                if (!isLiked) {
                    isLiked = likeComment(countLocal, true, 0, bean.like, likeIconLocal, praiseLocal);
                } else {
                    String text = TipUtils.getTipMessage("700004", R.string.detail_comment_toast_unlike_play);
                    showToast(text);
                }
            }
        });
    }

    /**
     * Second check before a reply. With a bound phone number the reply is sent at once. Otherwise
     * the method subscribes to response 3, dispatches message 2 with the context, and sends once
     * any response 3 arrives, without reading its contents. A null bundle passes both checks but
     * sends nothing.
     */
    private void checkPhoneBindAndReply(final Bundle bundle) {
        if (PreferencesManager.getInstance().getUserPhoneNumberBindState()) {
            LogInfo.log("replylogin", "-----notify :bundle ");
            if (bundle != null) {
                commentContent = bundle.getString("comment_content");
                requestReplyComment();
            }
        } else {
            // Each call replaces any pending subscription, which fires once with this call's
            // bundle.
            if (bindPhoneSubject != null) {
                LeMessageManager.getInstance().unregisterRx(bindPhoneSubject);
            }
            bindPhoneSubject = LeMessageManager.getInstance().registerRxOnMainThread(3).subscribe(new Action1<LeResponseMessage>() {
                @Override
                public void call(LeResponseMessage leResponseMessage) {
                    // Unregistered first so this subscription fires only once.
                    LeMessageManager.getInstance().unregisterRx(bindPhoneSubject);
                    bindPhoneSubject = null;
                    if (bundle != null) {
                        commentContent = bundle.getString("comment_content");
                        requestReplyComment();
                    }
                }
            });
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(2, context));
        }
    }


    /**
     * Builds a reply from the signed-in user's stored profile and commentContent, then puts it at
     * the head of detailBean.data so it shows without a reload. Rule 2 marks it open ("true"); any
     * other rule gives "false". When pos is not -1, the id, comment id, text and user of row pos
     * are copied in as the quoted reply. When the list was null, it is created and nothing is
     * quoted.
     */
    private void addLocalReply(int pos, int rule) {
        if (detailBean != null) {
            ReplyBean reply = new ReplyBean();
            reply.commentid = detailBean._id;
            reply.content = commentContent;
            reply.vtime = BaseApplication.getInstance().getResources().getString(R.string.record_date_now);
            reply.isOpen = String.valueOf(rule == 2);
            reply.user = new CommentBean.User();
            reply.user.uid = PreferencesManager.getInstance().getUserId();
            reply.user.photo = PreferencesManager.getInstance().getUserHeadImage();
            reply.user.username = PreferencesManager.getInstance().getNickName();
            if (detailBean.data == null) {
                detailBean.data = new LinkedList<ReplyBean>();
            } else {
                // -1 means the reply answers the main comment, so no quote is attached.
                if (pos == -1) {
                    reply.reply = null;
                } else {
                    reply.reply = new ReplyBean();
                    reply.reply._id = detailBean.data.get(pos)._id;
                    reply.reply.commentid = detailBean.data.get(pos).commentid;
                    reply.reply.content = detailBean.data.get(pos).content;
                    reply.reply.user = new CommentBean.User();
                    reply.reply.user.uid = detailBean.data.get(pos).user.uid;
                    reply.reply.user.photo = detailBean.data.get(pos).user.photo;
                    reply.reply.user.username = detailBean.data.get(pos).user.username;
                    reply.reply.user.ssouid = detailBean.data.get(pos).user.ssouid;
                }
            }
            // addFirst places the new reply above every fetched row, so existing indices in
            // detailBean.data shift up by one.
            detailBean.data.addFirst(reply);
        }
        // Runs before updateDetailData posts its own update, so the footer is set once with the
        // old commentTotal and again after the count is raised.
        updateFootState();
    }

    private void requestDetailWithLoading() {
        ImageDownloader.getInstance().download(myHeadView, PreferencesManager.getInstance().getUserHeadImage(), R.drawable.bg_head_default, new ImageDownloader.CustomConfig(
                ImageDownloader.BitmapStyle.ROUND, 0));
        // Cleared so a retry starts with no detail; requestReplyComment returns early until a new
        // response binds.
        detailBean = null;
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        // A tap on the error layout shows loading again and repeats the fetch.
        errorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadingLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                requestCommentDetail();
            }
        });
        requestCommentDetail();
    }

    /**
     * Looks up the views in the inflated root, builds the list header from a separate layout, and
     * wires the list. The header and footer are added before setAdapter, which ListView requires
     * on older Android versions.
     */
    private void initViews() {
        registerRxBus();
        loadingLayout = (RelativeLayout) findViewInRoot(R.id.comment_detail_loading_layout);
        rootLayout = (RelativeLayout) findViewInRoot(R.id.rl_root_layout);
        listView = (SlidingListView) findViewInRoot(R.id.comment_detail_listview);
        bottomBar = (RelativeLayout) findViewInRoot(R.id.bottom_bar);
        replyEditView = (TextView) findViewInRoot(R.id.send_coment_text_view_bottom);
        praiseButton = (ImageView) findViewInRoot(R.id.comment_praise_bottom_btn);
        // Inflated with the application context rather than the activity context used for
        // rootView.
        copyToastView = UIsUtils.inflate(BaseApplication.getInstance(), R.layout.detailplay_half_comment_item_toast_playerlibs, null);
        copyTextView = (TextView) copyToastView.findViewById(R.id.textv_copy);

        errorLayout = (RelativeLayout) findViewInRoot(R.id.error);

        View headerView = UIsUtils.inflate(context, R.layout.half_comment_popup_header, null);
        userHeadView = (ImageView) headerView.findViewById(R.id.imagev_user_head);
        userNameView = (TextView) headerView.findViewById(R.id.comment_user_name);
        publicDateView = (TextView) headerView.findViewById(R.id.public_date);
        allCommentTitleView = (TextView) headerView.findViewById(R.id.all_comment_title);
        likeCountView = (TextView) headerView.findViewById(R.id.comment_user_like_text);
        likeIcon = (ImageView) headerView.findViewById(R.id.comment_user_like);
        likeLayout = (RelativeLayout) headerView.findViewById(R.id.comment_user_like_layout);
        contentView = (TextView) headerView.findViewById(R.id.comment_user_info);
        photoView = (RoundedImageView) headerView.findViewById(R.id.comment_photo_edit);

        adapter = new CommentReplyAdapter((Activity) context);
        adapter.setWhiteText(parentFragment.isBlackMode());
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                AlbumHalfCommentDetailController.this.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                AlbumHalfCommentDetailController.this.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
        listView.addHeaderView(headerView);
        footView = new ChannelListFootView(context);
        // The footer sits inside a container with list layout params, so footView can be hidden
        // while the container stays in the list.
        footContainer = new LinearLayout(context);
        footContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        footContainer.addView(footView);
        listView.addFooterView(footContainer);
        listView.setAdapter(adapter);

        // Applied once here, before setReplyCountView has supplied its view; that view is coloured
        // separately when it arrives.
        if (parentFragment.isBlackMode()) {
            applyBlackMode();
        }
    }

    /**
     * Decides whether the "no more" footer is shown. It returns true when the child cannot be
     * found, or when the list is scrolled away from its end or its last child overflows.
     */
    private boolean isListAtBottom() {
        if (listView == null) {
            return false;
        }
        boolean atBottom = false;
        int lastIndex = listView.getLastVisiblePosition();
        // getChildAt takes an index among the visible children, so the adapter position is offset
        // by the first visible position. For example, with positions 3 to 9 visible, the last
        // child has index 6.
        View lastView = listView.getChildAt(lastIndex - listView.getFirstVisiblePosition());
        if (lastView == null) {
            return true;
        }
        if (lastIndex != listView.getCount() - 1 || lastView.getBottom() > listView.getHeight()) {
            atBottom = true;
        }

        return atBottom;
    }

    /**
     * Sets loadState and the footer from replyTotal against the adapter count: 0 gives NULL, a
     * count at or above the total gives NOMORE, and anything else gives HASMORE with the loading
     * footer. Example: replyTotal 25 with 10 items gives HASMORE and raises currentPage from 1 to
     * 2; once the count reaches 25, the state is NOMORE. With 0 replies, the title and footer
     * depend on commentTotal, so a local reply hides the "no more" footer.
     */
    private void updateFootState() {
        if (replyTotal == 0) {
            loadState = LoadState.NULL;
            LogInfo.log("replytrace", "空数据");
            if (commentTotal == 0) {
                allCommentTitleView.setVisibility(View.GONE);
                footView.showNoMoreForReply(getResources().getString(R.string.channel_list_foot_no_more_reply));
                if (parentFragment.isBlackMode()) {
                    footView.refreshBlackmodeUI();
                }
            } else {
                allCommentTitleView.setVisibility(View.VISIBLE);
                footView.setVisibility(View.GONE);
            }
        } else if (replyTotal <= adapter.getCount()) {
            loadState = LoadState.NOMORE;
            allCommentTitleView.setVisibility(View.VISIBLE);
            LogInfo.log("replytrace", "没有更多");
            if (isListAtBottom()) {
                footView.showNoMoreForReply(getResources().getString(R.string.channel_list_foot_no_more_reply));
                if (parentFragment.isBlackMode()) {
                    footView.refreshBlackmodeUI();
                }
            } else {
                footView.setVisibility(View.GONE);
            }
        } else {
            allCommentTitleView.setVisibility(View.VISIBLE);
            currentPage++;  // 加载更多时，页码+1
            loadState = LoadState.HASMORE;
            LogInfo.log("replytrace", "加载中...");
            footView.showLoading();
        }
    }

    /**
     * NULL and NOMORE ignore the scroll. A failed fetch leaves the state at HASMORE, so the next
     * idle scroll at the end tries again.
     */
    private void loadMoreReplies() {
        if (loadState == LoadState.HASMORE) {
            requestReplyList2(detailBean);
        }
    }

    /**
     * Subscribes once to the app-wide RxBus, observed on the main thread. A later call adds
     * nothing while a subscription is held. Only ClickEvents with tag 2 are handled, and they
     * expand the full text of the reply at clickPos.
     */
    private void registerRxBus() {
        LogInfo.log("RxBus", getClass().getSimpleName() + "注册RxBus");
        if (rxSubscriptions == null) {
            rxSubscriptions = new CompositeSubscription();
        }
        if (!rxSubscriptions.hasSubscriptions()) {
            LogInfo.log("RxBus", getClass().getSimpleName() + "添加RxBus Event");
            rxSubscriptions.add(RxBus.getInstance().toObserverable().observeOn(AndroidSchedulers.mainThread()).subscribe
                    (new Action1<Object>() {
                        @Override
                        public void call(Object event) {
                            if (event instanceof RxJavaEvent.ClickEvent) {
                                RxJavaEvent.ClickEvent clickEvent = (RxJavaEvent.ClickEvent) event;
                                LogInfo.log("emojitrace", "二级评论接到收  ：" + clickEvent.clickPos +
                                        " , clickEvent.tag : " + clickEvent.tag);
                                // initViews registers the bus before the adapter exists, hence the
                                // null check.
                                if (adapter != null && clickEvent.tag == 2) {
                                    adapter.showAllContent(clickEvent.clickPos);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogInfo.log("emojitrace", "onError :" + throwable.getMessage());
                            // An errored Rx stream delivers nothing more, so the old composite is
                            // discarded before a new subscription is built.
                            unsubscribeRxBus();
                            //重新注册，避免解除之后不重新注册
                            registerRxBus();
                        }
                    }));
        }
    }

    /**
     * Inserts the sent reply locally and refreshes the list and the shown count instead of
     * fetching the detail again.
     */
    private void afterReplySent(int rule) {
        addLocalReply(replyPosition, rule);
        updateDetailData(detailBean, false, true);
    }

    /**
     * Appends a fetched page to detailBean.data, stores the server total as replynum, and advances
     * replyPage for the next fetch. A null result or a total of 0 changes nothing, and null data
     * only updates replynum.
     */
    private void onReplyListLoaded(ReplyListBean resultBean) {
        if (resultBean != null && resultBean.total > 0) {
            LogInfo.log("replytrace", "replynum" + resultBean.total);
            detailBean.replynum = resultBean.total;
            LinkedList<ReplyBean> data = resultBean.data;
            if (data != null) {
                if (detailBean.data == null) {
                    detailBean.data = new LinkedList<ReplyBean>();
                }
                detailBean.data.addAll(data);
                detailBean.replyPage += 1;
                setReplyData(detailBean, false);
            }
        }
    }

    /**
     * Fetches the comment for commentId and replyPage, then shows either the bound detail or the
     * error layout. Offline, it shows a toast and switches to the error page one second later
     * through the handler. Any earlier detail request is cancelled by tag, so only the latest
     * response binds.
     */
    private void requestCommentDetail() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(BaseApplication.getInstance().getResources().getString(R.string.network_unavailable));
            // The handler swaps to the error page when 1235 arrives.
            handler.sendEmptyMessageDelayed(1235, 1000);
            return;
        }

        String url = MediaAssetApi.getInstance().requestCommmentDetailUrl(commentId, replyPage);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(commentId)) {
            rootLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        Volley.getQueue().cancelWithTag("request_tag_comment_detail");
        new LetvRequest<CommentDetailBean>().setUrl(url).setParser(new CommentDetailParser()).setTag("request_tag_comment_detail").setMaxRetries(2).setCache(new VolleyDiskCache("CommentDetail"))
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setCallback(new SimpleResponse<CommentDetailBean>() {

                    @Override
                    public void onNetworkResponse(VolleyRequest<CommentDetailBean> request,
                                                  CommentDetailBean bean, DataHull dataHull,
                                                  VolleyResponse.NetworkResponseState state) {
                        // A null bean shows the error page whatever the state.
                        if (bean == null) {
                            rootLayout.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        loadingLayout.setVisibility(View.GONE);
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            detailBean = bean;
                            // Advanced before binding, so the first load-more asks
                            // requestReplyList2 for the following page.
                            detailBean.replyPage += 1;
                            bindDetailView(bean);
                            // Opens the reply input once after the first successful bind; clearing
                            // the flag keeps a retry from opening it again.
                            if (singleComment) {
                                replyEditView.performClick();
                                singleComment = false;
                            }
                        }
                        // A non-null bean with any state other than SUCCESS also ends on the error
                        // page.
                        if (state != VolleyResponse.NetworkResponseState.SUCCESS) {
                            rootLayout.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onErrorReport(VolleyRequest<CommentDetailBean> request, String message) {
                        super.onErrorReport(request, message);
                        LogInfo.log("detailtrace", "requestCommentDetail 失败 errorInfo:" + message);
                    }

                }).add();
    }

    /**
     * Fetches one page of replies for commentBean at its replyPage and passes only SUCCESS results
     * to onReplyListLoaded; other states are dropped without a message. A pending reply-list
     * request is cancelled first, so a newer page request replaces it.
     */
    public void requestReplyList2(CommentDetailBean commentBean) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getResources().getString(R.string.network_unavailable));
            return;
        }

        if (commentBean == null) {
            LogInfo.log("replylist", "requestReplyList() commentBean == null");
            return;
        }
        Volley.getQueue().cancelWithTag("request_tag_reply_list");
        new LetvRequest<ReplyListBean>(ReplyListBean.class).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setUrl(MediaAssetApi.getInstance().requestReplyListUrl(commentBean._id, commentBean.replyPage)).setCache(new VolleyDiskCache("TabReplyList"))
                .setParser(new ReplyListParser()).setTag("request_tag_reply_list")
                .setCallback(new SimpleResponse<ReplyListBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<ReplyListBean> request, ReplyListBean bean, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            onReplyListLoaded(bean);
                        }
                    }
                }).add();
    }

    /**
     * Receives the counter view and its bean from outside this view. setReplyData and
     * updateDetailData then write each new total into both.
     */
    public void setReplyCountView(TextView replyCountView, CommentBean replyComment) {
        this.replyCountView = replyCountView;
        this.replyComment = replyComment;
        // Black mode was applied in initViews before this view existed, so it is coloured here.
        if (parentFragment.isBlackMode()) {
            this.replyCountView.setTextColor(Color.WHITE);
        }
    }

    /**
     * Reuses one MessageToast built on the application context, reset to the normal style before
     * each show.
     */
    public void showToast(String mess) {
        if (toast == null) {
            toast = new MessageToast(BaseApplication.getInstance());
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.setErrorStyle(false);
        toast.setMessage(mess);
        toast.show();
    }

    /**
     * Marks the main comment (DefaultText true) or the reply at position as liked in detailBean,
     * paints the given views, and posts the like. The UI changes before the server answers, and
     * the answer is not read. Example: a main-comment like count of 7 becomes 8, and the label
     * shows the formatted 8. Offline, it returns false and changes nothing, so callers keep
     * isLiked false; otherwise it returns true.
     */
    public boolean likeComment(TextView tv, boolean DefaultText, int position, int like, ImageView bottomLikeIndicatorView, ImageView likeImageView) {
        if (!checkNetwork()) {
            return false;
        }
        String id = "";
        int like2 = 0;
        if (detailBean != null) {
            if (DefaultText) {
                id = detailBean._id;
                detailBean.isLike = true;
                detailBean.like = (detailBean.like + 1);
                like2 = detailBean.like;
            } else {
                id = detailBean.data.get(position)._id;
                detailBean.data.get(position).isLike = true;
                detailBean.data.get(position).like = (detailBean.data.get(position).like + 1);
            }
        }
        tv.setVisibility(View.VISIBLE);
        tv.setTextColor(context.getResources().getColor(R.color.letv_color_FFE42112));
        tv.setText(EpisodeUtils.getPlayCountsToStr(like2));

        // The callers pass praiseButton as likeImageView and likeIcon as bottomLikeIndicatorView,
        // which matches the icons bindLikeState uses for the liked state.
        likeImageView.setImageDrawable(getResources().getDrawable(R.drawable.praise_selected));
        bottomLikeIndicatorView.setImageDrawable(getResources().getDrawable(R.drawable.quick_fav));
        requestLikeComment(id, DefaultText);
        return true;
    }

    /**
     * Login gate for replying. If logged out, it subscribes once to message 1923 and opens login
     * with message 1904. After login, the phone-binding check continues with the bundle of the
     * latest call.
     */
    public void checkLoginThenReply(final Bundle bundle) {
        if (PreferencesManager.getInstance().isLogin()) {
            checkPhoneBindAndReply(bundle);
        } else {
            LogInfo.log("replylogin", "评论登录");
            if (loginSubject != null) {
                LeMessageManager.getInstance().unregisterRx(loginSubject);
            }
            loginSubject = LeMessageManager.getInstance().registerRxOnMainThread(1923).subscribe(
                    new Action1() {
                        @Override
                        public void call(Object o) {
                            LeMessageManager.getInstance().unregisterRx(loginSubject);
                            loginSubject = null;
                            checkPhoneBindAndReply(bundle);
                        }
                    });
            // Login opens through the message bus; the reply resumes only through the subscription
            // above.
            LeMessageManager.getInstance().dispatchMessage(context,
                    new LeMessage(1904, new LoginParams(10002)));
        }
    }

    /**
     * Returns false and shows a toast when offline; the toast text comes from getTextFromServer by
     * key, with the local string as fallback.
     */
    public boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(LetvTools.getTextFromServer("100008",
                    BaseApplication.getInstance().getString(R.string.network_unavailable)));
            return false;
        }
        return true;
    }

    private View findViewInRoot(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Opens the input with type 0 and display false; the prefix is the reply hint shown to the
     * user.
     */
    private void showReplyInput(String commentVal, String userNameStr, String mCommentDetailBeanId, boolean back) {
        showCommentInput(0, commentVal, userNameStr, mCommentDetailBeanId, back, false);
    }

    public Resources getResources() {
        return context.getResources();
    }

    /**
     * Attaches the expand fragment's border listener on each call, so getCardExpandFragment must
     * return a fragment by the time the view is requested.
     */
    public View getView() {
        listView.setOnBorderListener(parentFragment.getCardExpandFragment().getBorderListener());
        return rootView;
    }

    /**
     * Reads the comment id, level and single_comment flag, takes video and album from static
     * fields of AlbumCommentDetailActivityConfig, and starts the first load. A null intent leaves
     * commentId null, which requestCommentDetail turns into the error page.
     */
    public void initFromIntent(Intent intent) {
        if (intent != null) {
            level = intent.getIntExtra("level", -1);
            commentId = intent.getStringExtra("id");
            singleComment = intent.getBooleanExtra("single_comment", false);
        }
        video = AlbumCommentDetailActivityConfig.sVideo;
        album = AlbumCommentDetailActivityConfig.sAlbum;

        requestDetailWithLoading();
    }

    /**
     * Cancels the four request tags and the pending 1235 message, and drops every subscription. It
     * also clears the static config fields that initFromIntent read and hides any share dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeMessages(1235);
        Volley.getQueue().cancelWithTag("request_tag_reply_comment");
        Volley.getQueue().cancelWithTag("request_tag_comment_detail");
        Volley.getQueue().cancelWithTag("request_tag_reply_list");
        Volley.getQueue().cancelWithTag("request_tag_comment_like");
        AlbumCommentDetailActivityConfig.sVideo = null;
        AlbumCommentDetailActivityConfig.sAlbum = null;
        LeMessageManager.getInstance().unregisterRx(loginSubject);
        LeMessageManager.getInstance().unregisterRx(bindPhoneSubject);
        unsubscribeRxBus();
        if (shareProtocol != null) {
            shareProtocol.hideShareDialog();
        }
        shareProtocol = null;
    }

    /**
     * Uses the level argument, not position, as the index into detailBean.data, and that parameter
     * shadows the field of the same name. The chosen reply's user name fills the hint, and
     * replyPosition makes the send target and quote that reply.
     */
    @Override
    public void onReplyClick(View convertView, TextView textView, int position, final int level, String dataId,
                               ImageView bottomLikeIndicatorView, boolean DefaultText) {
        ReplyBean replyBean = detailBean.data.get(level);
        showReplyInput(BaseApplication.getInstance().getString(R.string.detail_half_comment_edit_text_hint_reply, replyBean.user.username), replyBean.user.username, dataId, false);
        replyPosition = level;
    }

    /**
     * Only the video-shot time view reacts, and only once a detail is loaded. htime is widened to
     * long before the multiplication by 1000, so, for example, 95 becomes 95000 without int
     * overflow.
     */
    @Override
    public void onClick(View v) {
        //点画面时间跳转播放
        if (v.getId() == R.id.rl_videoshot_time_layout && detailBean != null) {
            LeMessageManager.getInstance().dispatchMessage(
                    new LeMessage(1,
                            new AlbumPlayActivityConfig(context).create(detailBean.pid, detailBean.vid, 27, (long) detailBean.htime * 1000)));
        }
    }

    /**
     * totalItemCount includes the header and footer. For example, 1 header, 10 rows and 1 footer
     * make 12, so a first visible item of 5 with 7 visible items is at the end.
     */
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        isListAtEnd = (firstVisibleItem + visibleItemCount == totalItemCount);
    }

    /**
     * Loads only when scrolling stops, so a fling that reaches the end triggers one fetch.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isListAtEnd && canLoadMore) {
            loadMoreReplies();
        }
    }

    /**
     * Recolours the fixed views for the dark theme; the rows are coloured through the adapter's
     * setWhiteText instead.
     */
    public void applyBlackMode() {
        if (replyCountView != null) {
            this.replyCountView.setTextColor(Color.WHITE);
        }
        rootLayout.setBackgroundColor(Color.parseColor("#181C21"));
        contentView.setTextColor(Color.WHITE);
        bottomBar.setBackgroundColor(Color.parseColor("#111417"));
        replyEditView.setTextColor(Color.parseColor("#999999"));
        replyEditView.setBackgroundResource(R.drawable.bottom_comment_send_selector_blackmode);
        allCommentTitleView.setTextColor(Color.WHITE);
        userNameView.setTextColor(Color.parseColor("#666666"));
    }

    /**
     * Checks the network, then opens the parent fragment's shared input. Offline, it shows a toast
     * from getTextFromServer and opens nothing.
     */
    public void showCommentInput(int type, String prefix, final String username, final String id, boolean back, boolean display) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(LetvTools.getTextFromServer("500003",
                    context.getString(R.string.network_unavailable)));
            return;
        }
        parentFragment.getCommentInputController().showCommentInput(type, prefix, username, id, back, display, false);
    }

    /**
     * Posts the like with a token check and no cache. No callback is set, so the result is not
     * read, and a newer like request cancels a pending one.
     */
    public void requestLikeComment(String commentId, boolean DefaultText) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getResources().getString(R.string.network_unavailable));
            return;
        }
        final String url = MediaAssetApi.getInstance().getLikeCommentUrl(true);
        Volley.getQueue().cancelWithTag("request_tag_comment_like");

        new LetvRequest<CommentLikeBean>(CommentLikeBean.class).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .addPostParams(MediaAssetApi.getInstance().getLikeCommentUrlParams(0, commentId, true, DefaultText))
                .setUrl(url)
                .setTag("request_tag_comment_like").setNeedCheckToken(true)
                .setCache(new VolleyNoCache()).add();
    }

    /**
     * Sends commentContent as a reply to the main comment, or to the row at replyPosition, whose
     * id is passed as the target. Only a SUCCESS response with result "200" tells the input
     * controller and inserts the reply locally; any SUCCESS response shows the result toast.
     * commentContent must have been set beforehand, as checkPhoneBindAndReply does.
     */
    public void requestReplyComment() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context.getResources().getString(R.string.network_unavailable));
            return;
        }
        if (detailBean == null) {
            return;
        }
        String id = "";
        if (replyPosition != -1) {
            id = detailBean.data.get(replyPosition)._id;
        }
        // A pending reply send is cancelled, so only the latest send gets its response handled.
        Volley.getQueue().cancelWithTag("request_tag_reply_comment");
        new LetvRequest<CommentAddBean>(CommentAddBean.class)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .addPostParams(
                        MediaAssetApi.getInstance().replyCommentUrlParams(String.valueOf(detailBean.pid),
                                String.valueOf(detailBean.vid), String.valueOf(detailBean.cid),
                                detailBean._id, id, commentContent)).setUrl(MediaAssetApi.getInstance().replyCommentUrl()).setNeedCheckToken(true)
                .setTag("request_tag_reply_comment").setCache(new VolleyDiskCache("ReplyComment"))
                .setParser(new CommentAddParser()).setCallback(new SimpleResponse<CommentAddBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<CommentAddBean> request, CommentAddBean bean, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                    if ("200".equals(bean.result)) {
                        parentFragment.getCommentInputController().onReplySuccess();
                        afterReplySent(bean.rule);
                    }
                    ToastUtils.showToastString(bean.getResultToastString(false));
                }
            }

            @Override
            public void onErrorReport(VolleyRequest<CommentAddBean> request, String message) {
                super.onErrorReport(request, message);
            }
        }).add();
    }
}
