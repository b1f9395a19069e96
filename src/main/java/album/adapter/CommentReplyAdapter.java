/*
 * Shows a list of replies to a comment, each with avatar, name, time and city, a like count and a
 * reply button, and handles liking a reply. setData fills the internal LinkedList, and getView
 * binds each ReplyBean to a ReplyHolder. getView also caches the emoji-rendered text on the bean
 * so later binds reuse it. On a tap, bindLikeView calls likeReply, which updates the bean and the
 * row at once and then calls sendLikeRequest to post the like. The reply button passes the row to
 * the ReplyClickListener given to setListener, and network checks guard both actions with a toast
 * when offline.
 */
package album.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.android.client.album.half.widget.MessageToast;
import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.utils.EpisodeUtils;
import com.letv.android.client.commonlib.view.RoundedImageView;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.CommentLikeBean;
import com.letv.core.bean.ReplyBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvTools;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.LinkedList;
import java.util.List;
import ui.ReplyClickListener;

public class CommentReplyAdapter extends LetvBaseAdapter {

    /**
     * Backing list, created empty in the constructor and refilled by setData. getItem reads it
     * through BaseTypeUtils.getElementFromList rather than indexing it directly.
     */
    private LinkedList<ReplyBean> replies;
    private ReplyClickListener listener;
    /**
     * Created lazily by showTip on first use and reused for every later tip.
     */
    private MessageToast tipToast;
    private Activity activity;
    /**
     * When true, getView sets the reply text color to white on each bind.
     */
    private boolean whiteText;

    public CommentReplyAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        replies = new LinkedList<ReplyBean>();
    }

    @Override
    public int getCount() {
        if (replies == null) {
            return 0;
        }

        return replies.size();
    }

    @Override
    public ReplyBean getItem(int position) {
        return BaseTypeUtils.getElementFromList(replies, position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (replies == null) {
            return null;
        }
        final ReplyBean replyBean = replies.get(position);
        if (replyBean == null) {
            return null;
        }
        ReplyHolder holder;
        // A new row is inflated when there is nothing to recycle or the recycled view's tag is not
        // a ReplyHolder, so views from other layouts are never reused. Otherwise the holder saved
        // in the tag supplies the child views without another lookup.
        if ((convertView == null) || (!(convertView.getTag() instanceof ReplyHolder))) {
            convertView = UIsUtils.inflate(activity, R.layout.half_comment_item_second_layer, null,false);
            holder = new ReplyHolder();
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.detailplay_half_comment_item);
            holder.userHead = (ImageView) convertView.findViewById(R.id.imagev_user_head);
            holder.userName = (TextView) convertView.findViewById(R.id.comment_user_name);
            holder.publicDate = (TextView) convertView.findViewById(R.id.public_date);
            holder.likeLayout = (RelativeLayout) convertView.findViewById(R.id.comment_user_like_layout);
            holder.likeIcon = (ImageView) convertView.findViewById(R.id.comment_user_like);
            holder.likeText = (TextView) convertView.findViewById(R.id.comment_user_like_text);
            holder.contentText = (EmojiconTextView) convertView.findViewById(R.id.comment_user_info);
            holder.photoEdit = (RoundedImageView) convertView.findViewById(R.id.comment_photo_edit);
            holder.replyButton = (TextView) convertView.findViewById(R.id.reply);
            convertView.setTag(holder);
        } else {
            holder = (ReplyHolder) convertView.getTag();
        }
        final View rootView = convertView;
        // The photo edit image is hidden on every bind. The avatar is downloaded as a round bitmap
        // with the default head as placeholder.
        holder.photoEdit.setVisibility(View.GONE);
        ImageDownloader.getInstance().download(holder.userHead, replyBean.user.photo, R.drawable.bg_head_default,
                new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.ROUND, 0));
        holder.userName.setText(BaseTypeUtils.ensureStringValidate(replyBean.user.username));
        String commentContent ;
        String quoteSoucreOwner = "";
        String quoteSoucreContent = "";
        // A quoted owner and quoted text are collected only when this reply has content, refers to
        // another reply, and that reply has a user. Each stays empty otherwise, and
        // buildReplyContent appends the quote only when both are set.
        if (!TextUtils.isEmpty(replyBean.content) && replyBean.reply != null) {
            if (replyBean.reply.user != null
                && !TextUtils.isEmpty(replyBean.reply.user.username)) {
                quoteSoucreOwner = replyBean.reply.user.username;
            }
            if (replyBean.reply.user != null
                && !TextUtils.isEmpty(replyBean.reply.content)) {
                quoteSoucreContent = replyBean.reply.content;
            }
        }
        // LinkMovementMethod lets clickable spans in the text respond to taps.
        holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // Two cached renderings exist on the bean: emojiContentAll for the expanded text (showAll,
        // set by showAllContent) and emojiContent for the collapsed one. On the first bind the
        // text is built and passed to EmojiconTextView.setText, whose callback stores the
        // resulting SpannableStringBuilder on the bean. Later binds set the cached spans directly
        // and skip rebuilding.
        if (replyBean.showAll) {
            if (replyBean.emojiContentAll == null) {
                commentContent = BaseTypeUtils.ensureStringValidate(replyBean.content);
                LogInfo.log("replyemoji", "reply.content  " +replyBean.content);
                commentContent = buildReplyContent(commentContent,quoteSoucreOwner,
                    quoteSoucreContent);
                holder.contentText.setText(
                    commentContent, quoteSoucreOwner, position, true, 2, new EmojiconTextView.EmojiCallBack() {

                        @Override
                        public void onGetEmojiString(SpannableStringBuilder sb) {
                            replyBean.emojiContentAll = sb;

                        }
                    });
            } else {
                holder.contentText.setText(replyBean.emojiContentAll);
            }
        } else {
            if (replyBean.emojiContent == null) {
                commentContent = BaseTypeUtils.ensureStringValidate(replyBean.content);
                LogInfo.log("replyemoji", "reply.content  " +replyBean.content);
                commentContent = buildReplyContent(commentContent,quoteSoucreOwner,quoteSoucreContent);
                holder.contentText.setText(
                    commentContent, quoteSoucreOwner, position, false, 2, new EmojiconTextView.EmojiCallBack() {

                        @Override
                        public void onGetEmojiString(SpannableStringBuilder sb) {
                            replyBean.emojiContent = sb;

                        }
                    });
            } else {
                holder.contentText.setText(replyBean.emojiContent);
            }
        }
        // The time line is vtime, followed by "  来自" and the city when the city is not empty. For
        // example, vtime "10:00" and city "X" give "10:00  来自X".
        String publicDate = BaseTypeUtils.ensureStringValidate(replyBean.vtime);
        String publicTime = publicDate;
        if (!TextUtils.isEmpty(replyBean.city)) {
            publicTime = publicTime + "  来自" + replyBean.city;
        }
        holder.publicDate.setText(publicTime);
        // 点赞
        bindLikeView(replyBean.like, replyBean.isLike, false, position, 0, holder.likeText, holder.likeIcon, holder.likeLayout);
        // Tapping reply does nothing when offline (checkNetwork shows a toast), when no listener
        // is set, or when the reply has no _id. Otherwise the listener receives the row view,
        // position, content and like state.
        holder.replyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (checkNetwork()) {
                    if (listener != null) {
                        if (TextUtils.isEmpty(replyBean._id)) {
                            return;
                        }
                        listener.onReplyClick(rootView, null, 0, position, replyBean.content, null, replyBean.isLike);
                    }
                }
            }
        });

        if (whiteText) {
            holder.contentText.setTextColor(Color.WHITE);
        }
        return rootView;
    }

    /**
     * Holds the child views of one row and is stored as that row's tag, so getView can recognise
     * and reuse the row.
     */
    private class ReplyHolder {
        private RelativeLayout itemLayout;
        private ImageView userHead;
        private TextView userName;
        private TextView publicDate;
        private RelativeLayout likeLayout;
        private TextView likeText;
        private ImageView likeIcon;
        private EmojiconTextView contentText;
        private RoundedImageView photoEdit;
        private TextView replyButton;
    }

    /**
     * When offline, shows the text that LetvTools.getTextFromServer returns for key "100008", with
     * the local network-unavailable string as its fallback argument, and returns false.
     */
    public boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(LetvTools.getTextFromServer("100008", activity.getString(R.string.network_unavailable)));
            return false;
        }
        return true;
    }

    /**
     * Empties the list without notifying the view, so the caller must refresh afterwards.
     */
    public void clearReplies() {
        if (replies != null) {
            replies.clear();
        }
    }


    /**
     * Marks one reply to show its full text and refreshes, so the next bind takes the showAll
     * branch and its separate cache. The index must be in range, because LinkedList.get throws
     * otherwise.
     */
    public void showAllContent(int position){
        if(replies.get(position) != null){
            replies.get(position).showAll = true;
            notifyDataSetChanged();
        }
    }


    /**
     * A null list leaves the current data untouched; any other list replaces it in order. Each
     * element must be a ReplyBean or the cast throws ClassCastException. Nothing is refreshed
     * here, so notifyDataSetChanged must follow.
     */
    public void setData(List<?> list) {
        if (list == null) {
            return;
        }
        replies.clear();
        for (Object object : list) {
            ReplyBean reply = (ReplyBean) object;
            replies.addLast(reply);
        }
    }

    /**
     * The same toast instance is reused, and each call resets it to the non-error style and
     * replaces the message before showing it.
     */
    public void showTip(String toast) {
        if (tipToast == null) {
            tipToast = new MessageToast(BaseApplication.getInstance());
            tipToast.setDuration(0);
        }
        tipToast.setErrorStyle(false);
        tipToast.setMessage(toast);
        tipToast.show();
    }

    private Drawable loadDrawable(int res) {
        return activity.getResources().getDrawable(res);
    }

    public void setListener(ReplyClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false without changes when offline. Otherwise the bean is marked liked and its count
     * increased, and the row shows previousLike + 1 (a count of 5 becomes 6) with the liked icon.
     * The like is then posted and the list refreshed, so the next bind reads the updated bean. If
     * there is no item at the position, bid stays empty.
     */
    private boolean likeReply(TextView likeText, boolean isAidl, int position, int linkedStyle, int previousLike, ImageView likeIcon) {
        if (!checkNetwork()) {
            return false;
        }
        String bid = "";
        if (getItem(position) != null) {
            bid = getItem(position)._id;
            getItem(position).isLike = true;
            getItem(position).like = getItem(position).like + 1;
        }
        int like = previousLike + 1;
        likeText.setVisibility(View.VISIBLE);
        likeText.setText(EpisodeUtils.getPlayCountsToStr(like));
        likeIcon.setImageDrawable(loadDrawable(R.drawable.quick_fav));
        sendLikeRequest(bid, isAidl);
        notifyDataSetChanged();
        return true;
    }

    /**
     * Checks the network again, with a different toast. The request posts bid and isAidl to the
     * like URL using network only, no cache and a token check; this method attaches no response
     * callback.
     */
    private void sendLikeRequest(String bid, final boolean isAidl) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(activity.getResources().getString(R.string.net_null));
            return;
        }
        String url = MediaAssetApi.getInstance().getLikeCommentUrl(true);
        LetvRequest<CommentLikeBean> request = new LetvRequest<CommentLikeBean>(CommentLikeBean.class);
        request.setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).addPostParams(MediaAssetApi.getInstance().getLikeCommentUrlParams(0, bid, true, isAidl))
                .setUrl(url).setNeedCheckToken(true).setCache(new VolleyNoCache()).add();
    }

    /**
     * 有被回复的评论时，在内容后追加 "//@作者:内容"
     */
    public String buildReplyContent(String content, String quoteSoucreOwner,
        String quoteSoucreContent) {

        // For example, content "hi" with owner "u1" and quote "ok" gives "hi//@u1:ok". If either
        // part is empty, the content is returned unchanged.
        if (!TextUtils.isEmpty(quoteSoucreOwner)
            && !TextUtils.isEmpty(quoteSoucreContent)) {
            content = content +"//@" +quoteSoucreOwner
                +":" +quoteSoucreContent;
            LogInfo.log("replyemoji", "要回复的评论处理掉//@后---》 "+content);
        }
        return content;
    }
    /**
     * Returns early when there is no count view. A count of 0 shows empty text while the view
     * stays visible; other counts are formatted by EpisodeUtils.getPlayCountsToStr. The icon is
     * the liked drawable or the praise selector, depending on isLike.
     */
    private void bindLikeView(int like, final boolean isLike, final boolean isAidl, final int position, final int linkedStyle, final TextView likeTextView,
            final ImageView likeIcon, RelativeLayout likeLayout) {
        if (likeTextView == null) {
            return;
        }
        if (like != 0) {
            likeTextView.setText(EpisodeUtils.getPlayCountsToStr(like));
            likeTextView.setVisibility(View.VISIBLE);
        } else {
            likeTextView.setText("");
            likeTextView.setVisibility(View.VISIBLE);
        }
        if (isLike) {
            likeIcon.setImageDrawable(loadDrawable(R.drawable.quick_fav));
        } else {
            likeIcon.setImageDrawable(loadDrawable(R.drawable.praise_selector_small));
        }
        // The listener captures the like state at bind time. An unliked reply is liked, and a
        // statistics event is sent with the 1-based position, while an already liked reply only
        // shows a tip. After likeReply refreshes, the rebind installs a listener with the new
        // state, so a second tap shows the tip.
        likeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isLike) {
                    likeReply(likeTextView, isAidl, position, linkedStyle, like, likeIcon);
                    StatisticsUtils.statisticsActionInfo(activity, PageIdConstant.brateNixPage, "0", "86", null , position+1, null);
                    return;
                }
                showTip(TipUtils.getTipMessage("700004", R.string.detail_comment_toast_unlike_play));
            }
        });
    }

    /**
     * Takes effect the next time each row is bound.
     */
    public void setWhiteText(boolean whiteText) {
        this.whiteText = whiteText;
    }
}
