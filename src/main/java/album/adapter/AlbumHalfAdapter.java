/*
 * Feeds a ListView on the half-screen play page: the first rows come from HalfCardBase cards, and
 * the rows after them show either short videos (with inline ad rows) or comments, chosen by
 * contentType. getView, getItemViewType and getPlayingListPosition all offset by items.size(), so
 * list position p maps to video or comment index p minus the card count. Inline playback is
 * tracked through playingVideo, playingPosition and a per-vid state map: playVideo marks a video
 * state 1 and binds it to the player callback, and the next bind of that row hands its container
 * to the player. Comment rows bind text, pictures and a like button that updates the model,
 * redraws the list and posts a like request. Most setters swap list contents without refreshing,
 * so callers notify afterwards.
 */
package album.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import album.half.comment.CommentController;
import album.half.controller.HalfCardBase;

import app.syrenex.AdBanner;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.half.widget.MessageToast;
import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.commonlib.utils.EpisodeUtils;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.client.commonlib.view.RoundedImageView;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.CommentBean;
import com.letv.core.bean.CommentLikeBean;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.ShortVideoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloadStateListener;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.ThreadManager;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AlbumHalfAdapter extends LetvBaseAdapter {

    /**
     * Comment rows, indexed from 0 after the cards; getItem reads from here, so getItem(i) is the
     * i-th comment, not the i-th list row.
     */
    private LinkedList<CommentBean> comments = new LinkedList<>();

    /**
     * Short-video rows mixing ItemType.VIDEO and ItemType.AD entries; getView renders them only
     * when contentType is VIDEO.
     */
    private LinkedList<ShortVideoBean> videos = new LinkedList<>();

    /**
     * Header cards rendered before everything else; each card takes one list row and gets its own
     * view type equal to its position.
     */
    private List<HalfCardBase> items = new ArrayList<>();
    private CommentController commentListener;

    public enum ContentType {
        VIDEO, COMMENT
    }
    /**
     * Chooses what getView renders after the cards; getItemViewType only tells ads from videos
     * when this is VIDEO.
     */
    public ContentType contentType;

    /**
     * Height of a 16:9 cover that spans the shorter screen side minus 20 dp. Example: 1080 px with
     * 20 dp equal to 60 px gives (1080 - 60) * 9 / 16 = 573, integer division dropping the .75.
     */
    public static int coverHeight = (UIsUtils.getMinScreen() - UIsUtils.dipToPx(20)) * 9 / 16;


    private Activity activity;

    /**
     * Stored and returned as is; no other method here reads it.
     */
    private int listMode = 0;

    /**
     * Created lazily by showToast and reused for every later message.
     */
    private MessageToast toast;

    /**
     * Vids, as strings, whose impression statistic has already been sent; getShortVideoView adds
     * to it and setVideos empties it so a new list reports again.
     */
    public Set<String> shownVids = new HashSet<String>();

    /**
     * Play state per vid; a vid with no entry reads as 0 through getPlayState. States 1, 2 and 4
     * count as playing, and 3 makes a row fall back to its cover.
     */
    private HashMap<Long, Integer> playStates = new HashMap<Long, Integer>();

    /**
     * Video index, not list position, of the video last started by playVideo, or -1 when none;
     * getPlayingListPosition adds the card count.
     */
    public int playingPosition = -1;
    public ShortVideoBean playingVideo;
    /**
     * Row view that last hosted the playing video, recorded by getViewHolder and reset by
     * clearPlayingView.
     */
    public View playingConvertView;
    /**
     * Player callback; when null, playVideo and initPlayView only update adapter state and never
     * hand a container to a player.
     */
    public AlbumHalfFragment.PlayerViewCallback videoPlayer;
    public ArrayList<LetvBaseBean> extras = new ArrayList<LetvBaseBean>();
    /**
     * Ad row views keyed by the string form of their list position plus one, filled by getAdView
     * and emptied in setVideos.
     */
    protected HashMap<String, View> adViewCache;

    /**
     * 广告view
     */
    protected HashMap<String, AdBanner> adViews;

    /**
     * Keeps the Activity for inflating, resources and statistics; several methods cast it to
     * AlbumPlayActivity, so that is the required host.
     */
    public AlbumHalfAdapter(Activity activity, ContentType contentType) {
        super(activity);
        this.activity = activity;
        this.contentType = contentType;
    }

    /**
     * Positions below items.size() go to the matching card, which builds its view and is then told
     * it is shown; later positions become an ad, video or comment row. Example with 2 cards in
     * VIDEO mode: position 5 reads videos[3]; an ad there is built under key 6, otherwise the row
     * is bound as video index 3.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogInfo.log("leiting", " AlbumHalfAdapter getView : " + position);
        final View view;
        if (position < items.size()) {
            final HalfCardBase item = items.get(position);
            LogInfo.log("songhang", item.getClass().getSimpleName() + " AlbumHalfAdapter getView : " + position);
            view = item.createView(position, convertView, parent);
            // Gives the card's view AbsListView params so the row fills the list width and sizes
            // to its content, whatever params the card set.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            item.onShown(view);
        } else if (contentType == ContentType.VIDEO) {
            ShortVideoBean video = BaseTypeUtils.getElementFromList(videos, toVideoIndex(position));
            if (video.type == ShortVideoBean.ItemType.AD) {
                // Ads are keyed by list position plus one, so the same slot returns its cached
                // view on every later getView.
                view = getAdView(video, convertView, position + 1);
            } else {
                view = getShortVideoView(video, convertView, toVideoIndex(position));
            }
        } else {
            view = getCommentView(toCommentIndex(position), convertView);
        }
        return view;
    }

    /**
     * Both index helpers subtract the card count and go negative for card positions, so they are
     * only used past the cards.
     */
    private int toVideoIndex(int position) {
        return position - items.size();
    }
    private int toCommentIndex(int position) {
        return position - items.size();
    }

    /**
     * Binds the comment at index position, already offset past the cards, into a recycled or
     * freshly inflated row; the holder spares repeated findViewById calls.
     */
    @NonNull
    private View getCommentView(final int position, View view) {
        CommentBean comment = getItem(position);

        CommentViewTag holder;
        // Inflates when there is nothing to recycle or the recycled view belongs to another row
        // kind, whose tag is not a CommentViewTag.
        if (view == null || !(view.getTag() instanceof CommentViewTag)) {
            view = UIsUtils.inflate(activity, R.layout.half_comment_item_top_layer, null, false);
            holder = new CommentViewTag();
            holder.a = (RelativeLayout) view.findViewById(R.id.detailplay_half_comment_item);
            holder.b = (ImageView) view.findViewById(R.id.imagev_user_head);
            holder.c = (TextView) view.findViewById(R.id.comment_user_name);
            holder.d = (TextView) view.findViewById(R.id.public_date);
            holder.e = (RelativeLayout) view.findViewById(R.id.comment_user_like_layout);
            holder.g = (ImageView) view.findViewById(R.id.comment_user_like);
            holder.f = (TextView) view.findViewById(R.id.comment_user_like_text);
            holder.h = (EmojiconTextView) view.findViewById(R.id.comment_user_info);
            holder.i = (RoundedImageView) view.findViewById(R.id.comment_photo_edit);
            holder.k = (TextView) view.findViewById(R.id.reply);
            holder.j = (TextView) view.findViewById(R.id.reply_num);
            view.setTag(holder);
        } else {
            holder = (CommentViewTag) view.getTag();
        }
        // An empty img or the literal text false means no attached picture, so the thumbnail is
        // hidden.
        if (TextUtils.isEmpty(comment.img) || comment.img.equalsIgnoreCase("false")) {
            holder.i.setVisibility(View.GONE);
        } else {
            // The attached picture is shown at a fixed 120 by 76 dp with rounded corners.
            ViewGroup.LayoutParams lp = holder.i.getLayoutParams();
            lp.width = UIsUtils.dipToPx(120);
            lp.height = UIsUtils.dipToPx(76);
            holder.i.setLayoutParams(lp);
            holder.i.setVisibility(View.VISIBLE);
            ImageDownloader.getInstance().download(holder.i, comment.img,
                    new ImageDownloadStateListener() {

                        @Override
                        public void loading() {
                        }

                        @Override
                        public void loadSuccess(Bitmap bitmap) {
                        }

                        @Override
                        public void loadSuccess(Bitmap bitmap, String path) {
                        }

                        @Override
                        public void loadSuccess(View view, Bitmap bitmap, String path) {
                            // A success callback that carries no bitmap hides the thumbnail rather
                            // than leaving an empty box.
                            if (view != null && bitmap == null) {
                                view.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void loadFailed() {
                        }
                    }, new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.CORNER,
                            activity.getResources().getDimensionPixelSize(R.dimen.letv_dimens_2)));
        }

        // The avatar is drawn round, with the default head image as placeholder.
        ImageDownloader.getInstance().download(holder.b, comment.user.photo,
                R.drawable.bg_head_default, new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.ROUND, 0));
        holder.c.setText(BaseTypeUtils.ensureStringValidate(comment.user.username));
        // LinkMovementMethod lets clickable spans inside the comment text receive taps.
        holder.h.setMovementMethod(LinkMovementMethod.getInstance());
        // showAll, set by expandComment, selects the full text; the other branch passes false for
        // the shorter form. Each form's spannable is stored on the bean by its callback, so later
        // binds set it directly instead of parsing the emoji again.
        if (comment.showAll) {
            if (comment.emojiContentAll == null) {
                String all = BaseTypeUtils.ensureStringValidate(comment.content);
                holder.h.setText(all, "", position, true, 1, new EmojiconTextView.EmojiCallBack() {
                    @Override
                    public void onGetEmojiString(SpannableStringBuilder emojiContentAll) {
                        comment.emojiContentAll = emojiContentAll;
                    }
                });
            } else {
                holder.h.setText(comment.emojiContentAll);
            }
        } else {
            if (comment.emojiContent == null) {
                String some = BaseTypeUtils.ensureStringValidate(comment.content);
                holder.h.setText(some, "", position, false, 1, new EmojiconTextView.EmojiCallBack() {
                    @Override
                    public void onGetEmojiString(SpannableStringBuilder emojiContent) {
                        comment.emojiContent = emojiContent;
                    }
                });
            } else {
                holder.h.setText(comment.emojiContent);
            }

        }
        String timeText = BaseTypeUtils.ensureStringValidate(comment.vtime);

        if (!TextUtils.isEmpty(comment.city)) {
            // When a city is present it is appended to the time text after two spaces and a
            // prefix.
            timeText += "  来自" + comment.city;
        }

        holder.d.setText(timeText);
        // Negative reply counts are clamped to 0, so -1 takes the else branch. When replies exist,
        // the count label replaces the reply button; otherwise only the reply button shows.
        if (Math.max(comment.replynum, 0) > 0) {
            holder.j.setVisibility(View.VISIBLE);
            String replyCount = BaseTypeUtils.ensureStringValidate(EpisodeUtils
                    .getPlayCountsToStrNoZero(Math.max(comment.replynum, 0)));
            replyCount += "条回复";
            holder.j.setText(replyCount);
            holder.k.setVisibility(View.GONE);
        } else {
            holder.j.setVisibility(View.GONE);
            holder.k.setVisibility(View.VISIBLE);
        }

        // Comment rows always bind as a comment, isComment true, with reply index 0.
        bindLikeButton(comment.like, comment.isLike, true, position, 0, holder.f, holder.g, holder.e);
        // Captured so both click listeners can hand the count label to the controller.
        final TextView replyNumView = holder.j;
        // Both listeners look the comment up again in comments at click time and skip when the
        // lookup gives null. Only the reply button requires a non-empty _id; it passes true, while
        // the count label passes false.
        holder.k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentBean commentBean = BaseTypeUtils.getElementFromList(comments, position);
                if (commentListener != null && commentBean != null &&
                        !TextUtils.isEmpty(commentBean._id)) {
                    commentListener.onReplyClicked(position, commentBean._id, true, replyNumView);
                }
            }
        });
        holder.j.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentBean commentBean = BaseTypeUtils.getElementFromList(comments, position);
                if (commentListener != null && commentBean != null) {
                    commentListener.onReplyClicked(position, commentBean._id, false, replyNumView);
                }
            }
        });
        // Casts the host to AlbumPlayActivity; any other Activity would throw ClassCastException
        // here.
        AlbumHalfFragment albumHalfFragment = ((AlbumPlayActivity) activity).getHalfFragment();
        if (albumHalfFragment != null && albumHalfFragment.isBlackMode()) {
            // 黑色模式下评论文字为白色
            holder.h.setTextColor(Color.WHITE);
        }
        return view;
    }

    /**
     * 绑定点赞按钮
     *
     * @param likeNum  赞的数量
     * @param isLike   是否已经点赞
     * @param index    被点赞的评论
     * @param replyIdx 被点赞的评论列表的回复
     */
    private void bindLikeButton(int likeNum, final boolean isLike, final boolean isComment,
                                final int index, final int replyIdx, final TextView tv, final ImageView icon,
                                RelativeLayout layout) {
        // Returns without binding when the count view is missing. A count of 0 shows an empty
        // label rather than a number, and liked items get the filled icon with red text. The click
        // listener, rebuilt on each bind, starts a like only when not yet liked and otherwise
        // shows a tip.
        if (tv == null)
            return;
        // Copied into a final local so the listener passes the count this row was bound with.
        final int like = likeNum;
        if (like == 0) {
            tv.setText("");
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setText(EpisodeUtils.getPlayCountsToStr(like));
            tv.setVisibility(View.VISIBLE);
        }
        if (isLike) {
            icon.setImageDrawable(getDrawable2(R.drawable.quick_fav));
            tv.setTextColor(activity.getResources().getColor(R.color.letv_color_FFE42112));
        } else {
            icon.setImageDrawable(getDrawable2(R.drawable.praise_selector_small));
            tv.setTextColor(activity.getResources().getColor(R.color.letv_color_ff666666));
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistic rank is index + 1, so the first comment reports 1.
                if (!isLike) {
                    onLikeClicked(tv, isComment, index, replyIdx, like, icon);
                    StatisticsUtils.statisticsActionInfo(activity, PageIdConstant.brateNixPage,
                            "0", "86", null, index + 1, null);
                } else {
                    // Tip text comes from TipUtils under key 700004, with the local string
                    // resource as fallback.
                    String msg = TipUtils.getTipMessage("700004",
                            R.string.detail_comment_toast_unlike_play);
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Uses the application context rather than the Activity; error style is applied again on every
     * call.
     */
    public void showToast(String msg) {
        if (toast == null) {
            toast = new MessageToast(BaseApplication.getInstance());
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.setErrorStyle(true);
        toast.setMessage(msg);
        toast.show();
    }

    /**
     * Returns false only when the network check fails, before anything changes. Otherwise it marks
     * the comment, or its reply at replyIdx, as liked and bumps the count on the bean, bumps the
     * local copy to redraw the tapped row at once, sends the request, and refreshes so every row
     * rebinds from the model. Example: like 9 becomes 10 both on the bean and on screen.
     */
    private boolean onLikeClicked(TextView tv, final boolean isComment, int commentIdx, int replyIdx, int like, ImageView icon) {
        if (!checkNetwork())
            return false;

        String id = "";
        if (getItem(commentIdx) != null) {
            if (isComment) {
                id = getItem(commentIdx)._id;
                getItem(commentIdx).isLike = true;
                getItem(commentIdx).like++;
            } else {
                // The reply path indexes replys directly, so replyIdx must be inside that list.
                id = getItem(commentIdx).replys.get(replyIdx)._id;
                getItem(commentIdx).replys.get(replyIdx).isLike = true;
                getItem(commentIdx).replys.get(replyIdx).like++;
            }
        }
        // Only the local copy changes here; the bean was already incremented above.
        like++;
        tv.setVisibility(View.VISIBLE);
        tv.setText(EpisodeUtils.getPlayCountsToStr(like));
        tv.setTextColor(activity.getResources().getColor(R.color.letv_color_FFE42112));
        icon.setImageDrawable(getDrawable2(R.drawable.quick_fav));

        requestLikeComment(id, isComment);

        // Rebinding after the model update gives the row a listener that sees isLike true, so a
        // second tap shows the tip instead of liking again.
        notifyDataSetChanged();
        // Without a login the like is still sent and shown; the controller is told afterwards.
        if (!PreferencesManager.getInstance().isLogin()) {
            if (commentListener != null) {
                commentListener.onLikedWithoutLogin();
            }
        }
        return true;
    }

    /**
     * Resources.getDrawable(int) without a theme, shared by the like icon updates.
     */
    private Drawable getDrawable2(int id) {
        return activity.getResources().getDrawable(id);
    }

    /**
     * Posts the like to the URL from MediaAssetApi, network only, with token check and no cache.
     * No listener is attached in this chain, so the response is not read here.
     */
    private void requestLikeComment(String id, boolean isComment) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(activity.getResources().getString(R.string.net_null));
            return;
        }

        String url = MediaAssetApi.getInstance().getLikeCommentUrl(true);
        new LetvRequest<CommentLikeBean>(CommentLikeBean.class)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .addPostParams(MediaAssetApi.getInstance().getLikeCommentUrlParams(0, id, true, isComment))
                .setUrl(url)
                .setNeedCheckToken(true)
                .setCache(new VolleyNoCache()).add();
    }

    /**
     * When offline, shows the server text for key 100008, or the local string, and returns false.
     */
    private boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(LetvTools.getTextFromServer("100008",
                    activity.getString(R.string.network_unavailable)));
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only when the view's tag is a ViewHolder already bound to the vid of playingVideo.
     */
    private boolean isPlayingConvertView(View view) {
        return view != null && view.getTag() instanceof ViewHolder && isPlayingHolder((ViewHolder) view.getTag());
    }

    /**
     * A row whose item counts as playing gets a holder like any other, but its convert view is
     * recorded in playingConvertView: always when the recycled view was the playing one, otherwise
     * only when none is recorded yet. That view's holder is then tagged with playingVideo's vid so
     * isPlayingHolder recognises it. Non-playing rows just get a holder for layoutRes.
     */
    public ViewHolder getViewHolder(View convertView, ShortVideoBean item,
                                    @LayoutRes int layoutRes) {
        ViewHolder viewHolder;
        // 生成viewHolder并传值
        if (getPlayingFlag(item) == 1) {
            if (isPlayingConvertView(convertView)) {
                LogInfo.log("leiting", "getViewHolder 可以复用 ---> ", item.nameCn);
                viewHolder = ViewHolder.get(activity, convertView, layoutRes);
                playingConvertView = convertView;
            } else {
                viewHolder = ViewHolder.get(activity, convertView, layoutRes);
                LogInfo.log("leiting", "getViewHolder 不能复用1111111111111---> ", item.nameCn, " , mPlayStateConvertView  --> " + playingConvertView + "viewHolder --> " + viewHolder);

                if (playingConvertView == null) {
                    playingConvertView = viewHolder.getConvertView();
                }
                LogInfo.log("leiting", "getViewHolder 不能复用11111111111111---> ", item.nameCn, " , mPlayStateConvertView  --> " + playingConvertView);
            }
            // bindObj receives the boxed vid; isPlayingHolder checks it with instanceof Long.
            if (playingConvertView.getTag() instanceof ViewHolder) {
                ((ViewHolder) playingConvertView.getTag()).bindObj = playingVideo.vid;
            }
            LogInfo.log("leiting", "getViewHolder不能复用111111111111-->", item.nameCn);
        } else {
            LogInfo.log("leiting", "非播放getViewHolder222222222222222222--->", "  ,convertView -- >" + convertView);
            viewHolder = ViewHolder.get(activity, convertView, layoutRes);
            LogInfo.log("leiting", "非播放getViewHolder222222222222222222--->", item.nameCn + ",viewHolder --> " + viewHolder);
        }
        return viewHolder;
    }

    /**
     * Binds one video row and chooses between the inline player container and the cover. Taps on
     * the play icon and on the picture both call playVideo with the video index; only isLogo
     * differs.
     */
    public void initPlayView(final int pos, final ShortVideoBean item, ImageView pic, ViewGroup
            videoLayoutView, TextView videoTitle, ImageView icon,
                             TextView duration, View durationBg, View titleBg, View userImage, TextView userName, View adImage, TextView advertisementTitle, RelativeLayout advertisementLayout) {
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo(pos, item, true, false);
            }
        });
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo(pos, item, false, false);
            }
        });

        if (item != null) {
            // The container is tagged with the vid so it can be matched to its video later.
            videoLayoutView.setTag(item.vid);

            int playState = getPlayState(item.vid);

            // States 1, 2 and 4 show the player container at cover height and hide title, duration
            // and their backgrounds; only state 1 hands the container to the player.
            if (playState == 1 || playState == 2 || playState == 4) {
                LogInfo.log("leiting", "initPlayView IMP1111111111111111111" + item.nameCn + ", status " + playState);
                titleBg.setVisibility(View.GONE);
                durationBg.setVisibility(View.GONE);
                duration.setVisibility(View.GONE);
                videoTitle.setVisibility(View.GONE);
                videoLayoutView.setVisibility(View.VISIBLE);
                videoLayoutView.getLayoutParams().height = coverHeight;
                if (playState == 1 && videoPlayer != null) {
                    LogInfo.log("leiting", "playVideoView " + item.nameCn);
                    videoPlayer.onPlayerViewReady(videoLayoutView);
                }
                updatePlayIcon(icon, playState);
            } else {
                LogInfo.log("leiting", "initPlayView 222222222222222222" + item.nameCn + ", status " + playState);
                videoLayoutView.setVisibility(View.GONE);
                titleBg.setVisibility(View.VISIBLE);
                durationBg.setVisibility(View.VISIBLE);
                duration.setVisibility(View.VISIBLE);
                videoTitle.setVisibility(View.VISIBLE);
                // State 3 shows the play icon on the cover and, when this row is the recorded
                // playing position, clears playingVideo and playingPosition.
                if (playState == 3) {
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.drawable.home_hot_play);
                    if (playingPosition == pos) {
                        clearPlaying();
                    }
                } else if (playState == 0) {
                    icon.setVisibility(View.VISIBLE);
                }
                videoTitle.setText(item.nameCn);
                duration.setText(item.duration);

                if (item.userName == null || TextUtils.isEmpty(item.userName)) {
                    userName.setVisibility(View.GONE);
                } else {
                    userName.setVisibility(View.VISIBLE);
                    userName.setText(item.userName);
                }
                ImageDownloader.getInstance().download(userImage, item.userUrl, R.drawable.placeholder_circle, ImageView.ScaleType.FIT_XY, true, true);

                // The promotion strip appears when metadata exists: with a name it shows the title
                // plus the picture if any, with only a picture it shows that, and with neither it
                // turns INVISIBLE so the row keeps its space. It is GONE when there is no
                // metadata.
                if (item.homeMetaData != null) {
                    advertisementLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.homeMetaData.nameCn)) {
                        advertisementTitle.setText(item.homeMetaData.nameCn);
                        if (!TextUtils.isEmpty(item.homeMetaData.pic169)) {
                            ImageDownloader.getInstance().download(adImage, item.homeMetaData.pic169, R.drawable.placeholder_circle, ImageView.ScaleType.FIT_XY, true, true);
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.homeMetaData.pic169)) {
                            ImageDownloader.getInstance().download(adImage, item.homeMetaData.pic169, R.drawable.placeholder_circle, ImageView.ScaleType.FIT_XY, true, true);
                        } else {
                            advertisementLayout.setVisibility(View.INVISIBLE);
                        }
                    }

                    // A click logs a promotion statistic with rank pos + 1 and opens the target
                    // described by homeMetaData.
                    advertisementLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 广告推广点击
                            if (item != null && item.homeMetaData != null) {
                                StatisticsUtils.statisticsActionInfo(activity, "031", "17", "h215", "短视频推广", pos + 1, item.homeMetaData.nameCn, "", "", "", null, null, null, -1, null, null, null, null, null);
                            }
                            UIControllerUtils.gotoActivity(activity, item.homeMetaData);
                        }
                    });
                } else {
                    advertisementLayout.setVisibility(View.GONE);
                }
            }
            // Black mode switches the author name, promotion title and strip background to light
            // variants; the same AlbumPlayActivity cast applies.
            AlbumHalfFragment albumHalfFragment = ((AlbumPlayActivity) activity).getHalfFragment();
            if (albumHalfFragment != null && albumHalfFragment.isBlackMode()) {
                userName.setTextColor(activity.getResources().getColor(R.color.letv_color_ffffff));
                advertisementTitle.setTextColor(activity.getResources().getColor(R.color.letv_color_80ffffff));
                advertisementLayout.setBackgroundResource(R.drawable.letv_advertising_promotion_bit_white);
            }
            // The cover is downloaded in every state, so it is ready when the row falls back from
            // the player.
            ImageDownloader.getInstance().download(pic, item.pic400_225, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY, true, true);
        }
    }

    /**
     * The cast unboxes bindObj and compares it with the long vid, so equal values match even when
     * they are distinct Long objects.
     */
    public boolean isPlayingHolder(ViewHolder holder) {
        if (holder != null && holder.bindObj instanceof Long
                && playingVideo != null
                && (Long) holder.bindObj == playingVideo.vid) {
            return true;
        }
        return false;
    }

    /**
     * Releases the current player and logs a click with rank position + 1. The previous video is
     * reset to state 0 when switching to a different vid or when the same vid is in state 3; the
     * new video is then recorded at state 1 and bound to the player, and message 801 is dispatched
     * on a worker thread through ThreadManager.
     */
    public void playVideo(int position, ShortVideoBean item, boolean isLogo,
                          boolean isRush) {
        if (item == null) {
            return;
        }
        if (videoPlayer != null) {
            videoPlayer.onPlayerRelease();
        }

        StatisticsUtils.statisticsActionInfo(activity,
                "031",
                "17",
                "h215",
                "短视频推荐",
                position + 1,
                "rvid=" + getPlayingVid(),
                "",
                "",
                "" + item.vid, null, null, null, -1, null, null, null, null, null);
        LogInfo.log("leiting", "play vid=", item.vid, ",from image=" + isLogo, ",position=", position);
        boolean flag = true;
        if (playingVideo != null) {
            LogInfo.log("leiting", "play last Playingvid is : " + playingVideo.vid);
            // setPlayState writes to playingVideo, so it must run while playingVideo is still the
            // previous video, before the assignment below.
            flag = playingVideo.vid == item.vid && getPlayState(item.vid) != 3;
            if (!flag) {
                setPlayState(0, false);
            }
        }
        playingVideo = item;
        playingPosition = position;
        // State 1 makes the next bind of this row show the container and call onPlayerViewReady.
        playStates.put(item.vid, 1);

        if (videoPlayer != null) {
            LogInfo.log("leiting", "createkfkfjaskflajsdfklasdj");
            videoPlayer.onPlayerBound(item);
        }

        ThreadManager.startRun(new Runnable() {

            @Override
            public void run() {
                LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(801));
            }
        });

    }

    /**
     * Drops the playing reference without touching playStates, so the vid keeps its last state.
     */
    public void clearPlaying() {
        playingPosition = -1;
        playingVideo = null;
    }

    @Override
    public int getCount() {
        return items.size() + getCommentCount() + getVideoCount();
    }

    /**
     * Indexes comments only; getCommentView and the like handlers pass comment indexes, never list
     * positions.
     */
    @Override
    public CommentBean getItem(int position) {
        return BaseTypeUtils.getElementFromList(comments, position);
    }

    /**
     * 返回 Item 的种类总数
     */
    @Override
    public int getViewTypeCount() {
        // One type per card, plus one each for comments, ads and videos, matching getItemViewType.
        // Example with 2 cards: types 0 and 1 are the cards, 2 comments, 3 ads and 4 videos, for a
        // count of 5.
        return items.size() + 3;
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getCommentCount() {
        return comments.size();
    }

    public int getVideoCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Past the cards the base type is the card count; ads add 1 and videos add 2, while
        // comments or a missing video keep the base.
        int size = items.size();
        if (position < size) {
            return position;
        }
        if (contentType == ContentType.VIDEO) {
            ShortVideoBean video = BaseTypeUtils.getElementFromList(videos, toVideoIndex(position));
            if (video != null) {
                if (video.type == ShortVideoBean.ItemType.AD) {
                    size++;
                } else {
                    size += 2;
                }
            }
        }
        return size;
    }


    /**
     * 1 when the item's state counts as playing, else 0, which is also the result for null.
     */
    public int getPlayingFlag(ShortVideoBean item) {
        return item != null && isPlaying(item.vid) ? 1 : 0;
    }

    /**
     * Vids without an entry read as 0.
     */
    public int getPlayState(long vid) {
        return playStates.containsKey(vid) ? playStates.get(vid) : 0;
    }

    public int getListMode() {
        return listMode;
    }

    /**
     * States 1, 2 and 4 count as playing; 0 and 3 do not.
     */
    public boolean isPlaying(long vid) {
        int state = getPlayState(vid);
        return state == 1 || state == 4 || state == 2;
    }

    /**
     * Only logs the visible range; no adapter state changes.
     */
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        LogInfo.log("pjf", view + "onScroll, first:" + firstVisibleItem + " last:" + (firstVisibleItem + visibleItemCount - 1));
    }

    public void clearPlayingView() {
        playingConvertView = null;
    }

    public void setPlayController(AlbumHalfFragment.PlayerViewCallback videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public void setCommentListener(CommentController commentListener) {
        this.commentListener = commentListener;
    }

    public void setListMode(int listMode) {
        this.listMode = listMode;
    }

    public void setPlayStateAndRefresh(int state) {
        setPlayState(state, true);
    }

    /**
     * Applies only to the current playingVideo; without one the call does nothing. isRefresh false
     * lets playVideo reset the old video without an extra redraw.
     */
    public void setPlayState(int state, boolean isRefresh) {
        if (playingVideo == null) {
            return;
        }
        playStates.put(playingVideo.vid, state);
        if (isRefresh) {
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the comments; a null list keeps the current ones. Nothing is refreshed here, so the
     * caller must notify.
     */
    public synchronized void setComments(List<CommentBean> comments) {
        if (comments == null) {
            return;
        }
        this.comments.clear();
        this.comments.addAll(comments);
    }

    /**
     * Replaces the cards; view type numbers shift with them, since each card's type is its
     * position.
     */
    public synchronized void setItems(@NonNull List<HalfCardBase> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * An icon shows only while the player reports playing: the pause drawable for state 1, the
     * play drawable for state 2, hidden for other states. It is also hidden when no player is set
     * or the player is not playing.
     */
    public void updatePlayIcon(ImageView smallPlayIcon, int playState) {
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            if (playState == 1) {
                smallPlayIcon.setVisibility(View.VISIBLE);
                smallPlayIcon.setImageResource(R.drawable.home_hot_pause);
            } else if (playState == 2) {
                smallPlayIcon.setVisibility(View.VISIBLE);
                smallPlayIcon.setImageResource(R.drawable.home_hot_play);
            } else {
                smallPlayIcon.setVisibility(View.GONE);
            }
        } else {
            smallPlayIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Replacing the videos also drops cached ad views and destroys each non-null AdBanner, because
     * both are keyed by position and the old entries no longer match the new list. shownVids is
     * cleared so impressions are reported again; no refresh happens here.
     */
    public synchronized void setVideos(List<ShortVideoBean> videos) {
        if (videos == null) {
            return;
        }
        if (adViewCache != null) {
            adViewCache.clear();
        }
        if (adViews != null) {
            for (Map.Entry<String, AdBanner> entry : adViews.entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().destroy();
                }
            }
            adViews.clear();
        }
        shownVids.clear();
        this.videos.clear();
        this.videos.addAll(videos);
    }

    /**
     * Position 0 inserts at the head; any other position goes through LinkedList.add, which throws
     * IndexOutOfBoundsException beyond the current size. No refresh here.
     */
    public synchronized void addComment(int position, CommentBean comment) {
        if (comment == null) {
            return;
        }
        if (position == 0) {
            comments.addFirst(comment);
        } else {
            comments.add(position, comment);
        }
    }

    /**
     * Appends after the existing comments without refreshing; a null list is ignored.
     */
    public synchronized void addComments(List<CommentBean> comments) {
        if (comments == null) {
            return;
        }
        this.comments.addAll(comments);
    }

    /**
     * Appends without clearing ad caches or shownVids, unlike setVideos, so existing ad slots keep
     * their views.
     */
    public synchronized void addVideos(List<ShortVideoBean> videos) {
        if (videos == null) {
            return;
        }
        this.videos.addAll(videos);
    }

    /**
     * Marks the comment for full text and redraws; getCommentView then uses or builds
     * emojiContentAll.
     */
    public void expandComment(int position) {
        CommentBean commentBean = getItem(position);
        if (commentBean != null) {
            commentBean.showAll = true;
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike clear, this leaves cards and videos in place and does not refresh.
     */
    public void clearComments() {
        this.comments.clear();
    }

    /** Empties the list before the page's cards are requested again. */
    public synchronized void clear() {
        this.items.clear();
        this.comments.clear();
        this.videos.clear();
        notifyDataSetChanged();
    }

    /**
     * index is the video index, used for spacing, statistic ranks and as the position handed to
     * playVideo. The first video gets no top gap, and every later one gets 10 dp.
     */
    private View getShortVideoView(ShortVideoBean video, View convertView, int index) {
        LogInfo.log("leiting", " getShortVideoView getView : " + index);
        ViewHolder viewHolder = getViewHolder(convertView, video, R.layout.album_half_short_video_item);
        ViewGroup playLayout = viewHolder.getView(R.id.home_hot_item_video_layout);
        View coverTopView = viewHolder.getView(R.id.top_bg);
        View coverBottomView = viewHolder.getView(R.id.bottom_bg);
        RelativeLayout pictureLayout = viewHolder.getView(R.id.home_hot_item_cover_layout);
        TextView duration = viewHolder.getView(R.id.home_hot_item_detail);
        // Cover layout and picture are forced to coverHeight so each video row keeps a 16:9 cover
        // whatever the image size.
        pictureLayout.getLayoutParams().height = coverHeight;
        ImageView pictursURL = viewHolder.getView(R.id.home_hot_item_image);
        pictursURL.getLayoutParams().height = coverHeight;
        TextView videoTitle = viewHolder.getView(R.id.home_hot_item_title);
        ImageView icon = viewHolder.getView(R.id.home_hot_item_play_icon);
        View topSpace = viewHolder.getView(R.id.home_hot_top_space);
        topSpace.getLayoutParams().height = (0 == index)
                ? 0
                : UIsUtils.dipToPx(10);

        TextView userName = viewHolder.getView(R.id.home_hot_item_author_name);
        View userImage = viewHolder.getView(R.id.home_hot_item_author_image);
        RelativeLayout advertisementLayout = viewHolder.getView(R.id.advertisement_layout);
        View adImage = viewHolder.getView(R.id.advertisement_icon);
        TextView advertisementTitle = viewHolder.getView(R.id.advertisementTitle);
        initPlayView(index, video, pictursURL, playLayout, videoTitle, icon, duration, coverTopView, coverBottomView, userImage, userName, adImage, advertisementTitle, advertisementLayout);
        //埋点
        if (!shownVids.contains("" + video.vid)) {
            shownVids.add("" + video.vid);
            StatisticsUtils.statisticsActionInfo(activity,
                    "031",
                    "25",
                    "h215",
                    "短视频推荐",
                    index + 1,
                    "rvid=" + getPlayingVid(),
                    "",
                    "",
                    "" + video.vid, null, null, null, -1, null, null, null, null, null);

            HomeMetaData homeMetaData = video.homeMetaData;
            if (homeMetaData != null) {
                StatisticsUtils.statisticsActionInfo(
                        activity,
                        "031",
                        "25",
                        "h215",
                        "短视频推广",
                        index + 1,
                        homeMetaData.nameCn, "", "", "", null, null, null, -1, null, null, null, null, null);
            }
        }
        return viewHolder.getConvertView();
    }

    /**
     * When PreferencesManager.getMelraTiaEnable() is false, every ad slot renders as an empty
     * View. Otherwise the AdBanner for key pos is created once through message 3400 with statistic
     * keys and the black-mode flag, its view is cached, and later calls return that view;
     * convertView is not used.
     */
    private View getAdView(ShortVideoBean video, View convertView, final int pos) {
        if (!PreferencesManager.getInstance().getMelraTiaEnable()) {
            return new View(activity);
        }

        if (adViewCache == null) {
            adViewCache = new HashMap<String, View>();
        }
        if (adViews == null) {
            adViews = new HashMap<String, AdBanner>();
        }
        if (adViews.get("" + pos) == null) {
            Bundle bundle = new Bundle();
            bundle.putString("statistic_pageid", PageIdConstant.brateNixPage);
            bundle.putString("statistic_fl", "h47");
            bundle.putInt("statistic_wz", 2);
            bundle.putInt("statistic_rank", pos);
            AlbumHalfFragment albumHalfFragment = ((AlbumPlayActivity) activity).getHalfFragment();
            if (albumHalfFragment != null && albumHalfFragment.isBlackMode()) {
                bundle.putBoolean("page_is_black_mode", true);
            }
            // 实例化广告条
            AdBanner adView = (AdBanner) LeMessageManager.getInstance().dispatchMessage(
                    activity, new LeMessage(3400, bundle)).getData();
            adViews.put("" + pos, adView);
        }
        if (adViewCache.get("" + pos) == null && adViews.get("" + pos) != null) {
            View tmpView = adViews.get("" + pos).getAdView();
            adViewCache.put("" + pos, tmpView);
            // setAdUrl runs only when the view is first cached, so later binds do not repeat it.
            adViews.get("" + pos).setAdUrl(video.adId);
        }
        // An empty View stands in when no banner or banner view is available.
        View ret = null;
        if (adViewCache.get("" + pos) != null) {
            ret = adViewCache.get("" + pos);
        } else {
            ret = new View(activity);
        }
        return ret;
    }

    /**
     * 返回目前播放的VID，如果没有返回空字符串
     */
    public String getPlayingVid() {
        // Checks the host type before casting, unlike the other AlbumPlayActivity casts here; the
        // value is used as rvid in statistics.
        if (activity instanceof AlbumPlayActivity) {
            AlbumHalfFragment albumHalfFragment = ((AlbumPlayActivity) activity).getHalfFragment();
            if (albumHalfFragment != null && albumHalfFragment.getCurrentVideo() != null) {
                return "" + albumHalfFragment.getCurrentVideo().vid;
            }
        }
        return "";
    }

    public String getLastAdId() {
        // The loop walks from the end down to index 0 and returns the last ad id, or "" if none.
        for (int i = videos.size() - 1; i >= 0; i--) {
            ShortVideoBean b = BaseTypeUtils.getElementFromList(videos, i);
            if (b != null && b.type == ShortVideoBean.ItemType.AD) {
                return b.adId;
            }
        }
        return "";
    }

    public ShortVideoBean getLastVideo() {
        // Like getLastAdId, this walks down to index 0 and returns null only when no video exists.
        for (int i = videos.size() - 1; i >= 0; i--) {
            ShortVideoBean b = BaseTypeUtils.getElementFromList(videos, i);
            if (b != null && b.type == ShortVideoBean.ItemType.VIDEO) {
                return b;
            }
        }
        return null;
    }

    /**
     * Converts the video index to a list position by adding the cards. Example: playingPosition 3
     * with 2 cards gives 5, while -1 stays -1.
     */
    public int getPlayingListPosition() {
        return playingPosition == -1 ? -1 : playingPosition + items.size();
    }

    /**
     * Holds the views found once per inflated comment row, so rebinding skips findViewById;
     * getCommentView recognises its own rows by this tag type.
     */
    private class CommentViewTag {
        private RelativeLayout a;
        private ImageView b;
        private TextView c;
        private TextView d;
        private RelativeLayout e;
        private TextView f;
        private ImageView g;
        private EmojiconTextView h;
        private RoundedImageView i;
        private TextView j;
        private TextView k;
    }
}
