/*
 * Builds the rows of a scrolling video feed list and tracks which video in it is playing. Each
 * protected row builder gets or reuses a row through getViewHolder, fills it with the bind
 * helpers, and sends exposure statistics once per key using the three dedup sets. Clicks go
 * through playVideo, playItem or the listener callback. playVideo records the new current bean and
 * a per-vid play state, then posts notifyDataSetChanged so that the rebind in bindVideoCover
 * attaches the player view to the row in state 1. markReplaying, updatePlayState and reset change
 * the same shared state, and reset also releases the shared ad banner.
 */
package feed.dark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import app.syrenex.AdBanner;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.LetvHeadWebViewActivityConfig;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.client.commonlib.view.RoundedImageView;
import com.letv.android.client.feed.R;
import com.letv.android.client.feed.bean.HotFeedBean;
import com.letv.android.client.feed.bean.HotFeedExtraBean;
import com.letv.android.client.feed.fragment.HotFeedBaseFragment;
import com.letv.android.client.feed.view.FeedUpperActivity;
import com.letv.core.BaseApplication;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.recommenddatareport.RecommendDataReportUtils;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.letv.core.utils.StringUtils;

import log.DebugLog2;
import tools.AppInstallHelper;
import utils.TitleMarkUtils;

public abstract class HotFeedAdapter extends LetvBaseAdapter<LetvBaseBean> {

    public static final String TAG = DebugLog2.getTag(HotFeedAdapter.class);

    /**
     * Selects the statistics page id in getPageId: 1 and 2 map to fixed ids, and any other value
     * gives an empty id.
     */
    public int feedType;
    /**
     * Receives the player, share, detail and follow actions; several click paths check it for null
     * before using it.
     */
    public HotFeedBaseFragment.PlayerCallback listener;
    /**
     * The bean last started by playVideo. updatePlayState, markReplaying and the holder binding in
     * getViewHolder all key on its vid, and it stays set until clearCurrentBean or reset.
     */
    public HotFeedBean currentBean;
    /**
     * Maps a feed vid to its play state, and a vid with no entry reads as 0 through getPlayState.
     * bindVideoCover shows the video layout for 1, 2 and 4, attaches the player only for 1, and
     * shows the replay layout for 3.
     */
    private HashMap<Long, Integer> playStateMap = new HashMap<>();
    /**
     * Computed once when the class loads as 11/20 of the shorter screen side; for example 1080 px
     * gives 594 px. It is applied to the cover, replay and video layouts so all three overlap
     * exactly.
     */
    public static int coverHeight = UIsUtils.getMinScreen() * 11 / 20;
    /**
     * Vids whose extra-row exposure has already been reported. reset does not clear this set, so
     * each vid is reported at most once for the life of the adapter.
     */
    public Set<Long> exposedVids = new HashSet<>();
    /**
     * Each key is the partner link followed by the 1-based row position, so the same link at
     * another position is counted again.
     */
    public Set<String> exposedStatKeys = new HashSet<>();// 合作方统计时去重
    /**
     * Holds the extra keys built in getCmsView and getCmsH5View, which are an aid, a vid or an H5
     * url depending on the extra type.
     */
    public Set<String> reportedH5Urls = new HashSet<>(); // 推广位曝光上报去重
    /**
     * The row that getViewHolder treats as holding the player. While a current bean exists, every
     * getViewHolder call rewrites this row's holder bindObj to the current vid.
     */
    public View cachedView;
    /**
     * Position passed to the latest playVideo call that got past the network check; it is -1 until
     * then, and reset leaves it unchanged.
     */
    public int playPosition = -1;
    /**
     * Bound to the UI thread, so playVideo can create the player view and refresh the list there
     * whatever thread calls it.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on the first third-party ad row and reused for every later one until reset. The statistics
     * bundle is only read when it is created.
     */
    AdBanner melraTia;

    /**
     * Fills the three CMS text fields from the feed extra. With no bean or no extra, these views
     * keep whatever text a recycled row already showed.
     */
    private void bindCmsInfo(ViewHolder holder, HotFeedBean bean, int position) {
        if (bean == null || bean.getFeedExtra() == null) {
            return;
        }
        ((TextView) holder.getView(R.id.hot_feed_cms_actor)).setText(bean.getFeedExtra().getStarring());
        ((TextView) holder.getView(R.id.hot_feed_cms_category)).setText(bean.getFeedExtra().getCategory());
        ((TextView) holder.getView(R.id.hot_feed_cms_area)).setText(bean.getFeedExtra().getExtraArea());
    }

    /**
     * Binds the extra strip under the cover: style 13 gets the collection look and every other
     * style gets the full-episode look. getFeedExtra is dereferenced without a check, so callers
     * must pass only beans that carry an extra.
     */
    private void bindExtraItem(ViewHolder holder, final HotFeedBean bean, final int position) {
        final ImageView extraImage = (ImageView) holder.getView(R.id.hot_feed_item_extra_img);
        // The extra image is scaled to fit inside its view and drawn with corners rounded by a
        // dimension resource.
        ImageDownloader.getInstance().download(extraImage, bean.getFeedExtra().getExtraImageUrl(), R.drawable.placeholder_corner, ImageView.ScaleType.CENTER_INSIDE,
                new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.CORNER, (int) (BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.letv_dimens_3))));

        View lineOne = holder.getView(R.id.folder_line_one);
        View lineTwo = holder.getView(R.id.folder_line_two);
        // The divider lines are shown only for style 13 and hidden otherwise, so a recycled row
        // does not keep them.
        if (bean.getStyleType() == 13) {
            lineOne.setVisibility(View.VISIBLE);
            lineTwo.setVisibility(View.VISIBLE);
        } else {
            lineOne.setVisibility(View.GONE);
            lineTwo.setVisibility(View.GONE);
        }
        final TextView extraName = (TextView) holder.getView(R.id.hot_feed_item_extra_name);
        if (bean.getStyleType() == 13) {
            // Style 13 wraps the name in book-title brackets and shifts it 2 dp left with a
            // negative left padding.
            extraName.setText("《" + bean.getFeedExtra().getExtraName() + "》");
            extraName.setPadding(UIsUtils.dipToPx(-2), 0, 0, 0);
        } else {
            extraName.setText(bean.getFeedExtra().getExtraName());
        }
        // The image, the name and the icon all open the item through playItem, which chooses the
        // target by style type.
        extraImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playItem(bean, position);
            }
        });
        extraName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playItem(bean, position);
            }
        });
        final TextView extraIcon = (TextView) holder.getView(R.id.hot_feed_extra_icon);
        if (bean.getStyleType() == 13) {
            extraIcon.setText(mContext.getResources().getString(R.string.hot_feed_watch_album));
            extraIcon.setTextColor(mContext.getResources().getColor(R.color.letv_color_10a6f7));
            // setCompoundDrawables draws a drawable using its own bounds, so the bounds are set
            // first. The icon goes in the end (right) slot, offset one pixel down.
            Drawable leftR = mContext.getResources().getDrawable(R.drawable.hot_feed_extra_icon_blue);
            leftR.setBounds(0, 1, leftR.getMinimumWidth(), leftR.getMinimumHeight());
            extraIcon.setCompoundDrawables(null, null, leftR, null);
        } else {
            extraIcon.setText(mContext.getResources().getString(R.string.hot_feed_watch_full));
            extraIcon.setTextColor(mContext.getResources().getColor(R.color.letv_main_red));
            Drawable leftR = mContext.getResources().getDrawable(R.drawable.hot_feed_extra_icon_red);
            leftR.setBounds(0, 1, leftR.getMinimumWidth(), leftR.getMinimumHeight());
            extraIcon.setCompoundDrawables(null, null, leftR, null);
        }
        extraIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playItem(bean, position);
            }
        });
    }

    /**
     * Binds the uploader bar and the comment and like controls. The avatar and the name both open
     * the uploader page and log the same action with value 1; follow logs value 2, but only when a
     * listener exists.
     */
    private void bindUpperInfo(ViewHolder holder, final HotFeedBean bean, final int position) {
        if (bean == null) {
            return;
        }
        // 长短片或者其他
        holder.getView(R.id.hot_feed_item_upper_bar_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole bar opens the hot-feed album page from the bean's cid, aid and vid.
                // cid and aid are unboxed here, so both must be non-null.
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(mContext)
                        .create4HotFeed(bean.getCid().longValue(), bean.getAid().longValue(), bean.getFeedVid(), 33, false)));

            }
        });
        RoundedImageView upperImage = (RoundedImageView) holder.getView(R.id.hot_feed_upper_img);
        ImageDownloader.getInstance().download(upperImage, bean.getAuthorIcon(), R.drawable.bg_head_default,
                new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.ROUND, 0));
        upperImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedUpperActivity.start(mContext, bean.getAuthorId(), bean.isFollow(), 1);
                StatisticsUtils.statisticsActionInfo(mContext, getPageId(), "0", "d08", "拌饭首页up主头像区", 1, "", null, null, "", null, null);
            }
        });
        TextView upperName = (TextView) holder.getView(R.id.hot_feed_upper_name);
        upperName.setText(bean.getAuthorName());
        upperName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedUpperActivity.start(mContext, bean.getAuthorId(), bean.isFollow(), 1);
                StatisticsUtils.statisticsActionInfo(mContext, getPageId(), "0", "d08", "拌饭首页up主头像区", 1, "", null, null, "", null, null);
            }
        });
        TextView followView = (TextView) holder.getView(R.id.hot_feed_upper_follow);
        // A follow value of 1 shows the grey followed label with no icon. Any other value shows
        // the red follow label with the icon in the start slot.
        if (bean.isFollow() == 1) {
            followView.setTextColor(mContext.getResources().getColor(R.color.letv_color_999999));
            followView.setText(mContext.getString(R.string.star_followed));
            followView.setCompoundDrawables(null, null, null, null);
        } else {
            followView.setTextColor(0xFFE42112);
            followView.setText(mContext.getString(R.string.star_follow));
            Drawable rightR = mContext.getResources().getDrawable(R.drawable.hot_feed_follow);
            rightR.setBounds(0, 0, rightR.getMinimumWidth(), rightR.getMinimumHeight());
            followView.setCompoundDrawables(rightR, null, null, null);
        }
        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the author id is passed to the listener, which performs the follow
                    // itself.
                    listener.setCurrentUrl(bean.getAuthorId());
                    StatisticsUtils.statisticsActionInfo(mContext, getPageId(), "0", "d08", "拌饭首页up主头像区", 2, "", null, null, "", null, null);
                }
            }
        });
        holder.getView(R.id.hot_feed_comment_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentClick(position);
            }
        });
        ImageView commentIcon = (ImageView) holder.getView(R.id.hot_feed_comment);
        TextView commentCount = (TextView) holder.getView(R.id.hot_feed_comment_count);
        // Counts of zero or less show an empty label instead of a number.
        if (bean.getCommentCount() > 0) {
            commentCount.setText(StringUtils.getPlayCountsToStr(bean.getCommentCount()));
        } else {
            commentCount.setText("");
        }
        holder.getView(R.id.hot_feed_thumb_up_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.toggleThumbsUp(bean);
                StatisticsUtils.statisticsActionInfo(mContext, getPageId(), "0", "d06", "拌饭首页点赞", -1, "", null, null, "", null, null);
            }
        });
        TextView thumbUpCount = (TextView) holder.getView(R.id.hot_feed_thumb_up_count);
        if (bean.getUpCount() > 0) {
            thumbUpCount.setText(StringUtils.getPlayCountsToStr(bean.getUpCount()));
        } else {
            thumbUpCount.setText("");
        }
        ImageView thumbUpIcon = (ImageView) holder.getView(R.id.hot_feed_thumb_up);
        // A thumbs-up value of 1 shows the filled heart and a red count; any other value shows the
        // outline icon and a grey count.
        if (bean.isThumbsUp() == 1) {
            thumbUpIcon.setImageResource(R.drawable.hot_feed_heart);
            thumbUpCount.setTextColor(mContext.getResources().getColor(R.color.letv_color_FFE42112));
        } else {
            thumbUpIcon.setImageResource(R.drawable.hot_feed_like);
            thumbUpCount.setTextColor(mContext.getResources().getColor(R.color.letv_color_ff666666));
        }
    }

    /**
     * Binds the cover area shared by the CMS, H5, extra and no-extra rows, and uses the vid's play
     * state to decide whether the cover or the live video layout shows. Promotion styles show the
     * extra's image and name, with no duration and no normal play button.
     */
    private void bindVideoCover(final ViewHolder holder, final HotFeedBean bean, final int position) {
        ViewGroup videoLayout = (ViewGroup) holder.getView(R.id.hot_feed_item_video_layout);
        // Tags the video container with the vid of the row it belongs to.
        videoLayout.setTag(bean.getFeedVid());
        RelativeLayout coverLayout = (RelativeLayout) holder.getView(R.id.hot_feed_item_cover_layout);
        // All three stacked layouts get the same fixed height, so switching between cover, replay
        // and video never resizes the row.
        coverLayout.getLayoutParams().height = coverHeight;
        ImageView coverImage = (ImageView) holder.getView(R.id.hot_feed_item_image);
        coverImage.getLayoutParams().height = coverHeight;
        if(isPromotionStyle(bean)) {
            ImageDownloader.getInstance().download(coverImage, bean.getFeedExtra().getExtraImageUrl(), R.drawable.placeholder_corner, ImageView.ScaleType.CENTER_CROP, true, false);
        } else{
            ImageDownloader.getInstance().download(coverImage, bean.getFeedCoverUrl(), R.drawable.placeholder_corner, ImageView.ScaleType.CENTER_CROP, true, false);
        }
        final RelativeLayout replayLayout = (RelativeLayout) holder.getView(R.id.hot_feed_item_replay_layout);
        replayLayout.getLayoutParams().height = coverHeight;
        // The replay button restarts with click set to true, through the same path the play button
        // uses.
        holder.getView(R.id.replay_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo(bean, position, true, false);
            }
        });
        holder.getView(R.id.share_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the bean to the listener, which performs the share.
                listener.shareFeed(bean);
            }
        });
        TextView duration = (TextView) holder.getView(R.id.hot_feed_duration);
        if(isPromotionStyle(bean)){
            duration.setVisibility(View.GONE);
        } else {
            duration.setVisibility(View.VISIBLE);
            duration.setText(formatDuration(bean.getFeedDuration()));
        }
        View topShade = holder.getView(R.id.top_shade);
        TextView mTextView = (TextView) holder.getView(R.id.hot_feed_item_title);
        String title ;
        if(isPromotionStyle(bean)){
            title = bean.getFeedExtra().getExtraName();
        }else {
            title = bean.getFeedName();
        }
        if (bean.getStyleType() == 13) {
            mTextView.setText(TitleMarkUtils.wrapTitle(title));
        } else {
            mTextView.setText(title);
        }
        final ImageView playIcon = (ImageView) holder.getView(R.id.hot_feed_item_play_icon);
        if(isPromotionStyle(bean)){
            playIcon.setVisibility(View.GONE);
            // Style 34 gets no CMS play button. For the other promotion styles the button is
            // centred by a top margin; for example a 594 px cover and 14 dp = 42 px at density 3
            // give (594 − 42) / 2 = 276 px.
            if(bean.getStyleType() != 34) {
                RelativeLayout cmsPlayIconLayout = (RelativeLayout) holder.getView(R.id.hot_feed_cms_play_icon);
                RelativeLayout.LayoutParams cmsPlayIconLayoutParams = (RelativeLayout.LayoutParams) cmsPlayIconLayout.getLayoutParams();
                int offsetHeight = (coverHeight - UIsUtils.dipToPx(14)) / 2;
                cmsPlayIconLayoutParams.setMargins(0, offsetHeight, 0, 0);
                cmsPlayIconLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playItem(bean, position);
                    }
                });
            }
        } else {
            playIcon.setVisibility(View.VISIBLE);
            // These touch listeners return false and so do not consume the event, which lets the
            // click listeners below still fire.
            playIcon.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            coverImage.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            // The play button passes click = true, so tapping it on the item already in state 1
            // pauses or resumes it instead of restarting it.
            playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportAction(true, "短带长短视频推荐", position + 1, "17", String.valueOf(bean.getFeedVid()), "d01", bean.getFeedVid());
                    playVideo(bean, position, true, false);
                }
            });
        }
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog2.log("FeedTrace", "cover view onclick...");
                if(isPromotionStyle(bean)){
                    playItem(bean, position);
                    return;
                }
                // While the replay layout covers the row, cover taps are ignored and only the
                // replay button restarts playback.
                if (replayLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                reportAction(true, "短带长短视频推荐", position + 1, "17", String.valueOf(bean.getFeedVid()), "d01", bean.getFeedVid());
                // The cover passes click = false, so a cover tap on the item already in state 1
                // does nothing.
                playVideo(bean, position, false, false);
            }
        });
        // States 1, 2 and 4 hide the overlays and show the video layout at cover height. Only
        // state 1 re-attaches the player; that happens on the rebind triggered by the
        // notifyDataSetChanged that playVideo posts.
        int state = getPlayState(bean.getFeedVid());
        if (state == 1 || state == 2 || state == 4) {
            topShade.setVisibility(View.GONE);
            duration.setVisibility(View.GONE);
            mTextView.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);
            videoLayout.getLayoutParams().height = coverHeight;
            if (state == 1 && listener != null && currentBean != null) {
                DebugLog2.log(TAG, "call in adapter getView()...bean:" + bean.getFeedVid() + "--mVideoLayout:" + videoLayout);
                listener.addPlayerView(videoLayout);
            }
        } else {
            // Every other state, including 0 and 3, falls back to the cover with its title and
            // shade; the duration returns only for non-promotion rows.
            videoLayout.setVisibility(View.GONE);
            topShade.setVisibility(View.VISIBLE);
            if(!isPromotionStyle(bean)) {
                duration.setVisibility(View.VISIBLE);
            }
            mTextView.setVisibility(View.VISIBLE);
        }
        if(!isPromotionStyle(bean)) {
            // Promotion rows skip updatePlayIcon, so their play icon stays hidden in every state.
            updatePlayIcon(playIcon, replayLayout, state);
        }
    }

    /**
     * True for the promotion style types 32, 33, 34 and 41. These rows show the extra's image and
     * name and open through playItem.
     */
    private boolean isPromotionStyle(HotFeedBean bean){
        return bean != null && bean.getStyleType() == 32 || bean.getStyleType() == 33
                || bean.getStyleType() == 34 || bean.getStyleType() == 41;
    }

    /**
     * A recycled row counts as the player's row only when its tag is a ViewHolder whose bindObj
     * equals the current vid.
     */
    private boolean isViewBoundToCurrent(View convertView) {
        return convertView != null && convertView.getTag() instanceof ViewHolder &&
                isHolderBoundToCurrent((ViewHolder) convertView.getTag());
    }

    /**
     * Covers style types 11, 12, 13, 32 and 33. findPositionByVid uses it to limit which rows a
     * vid lookup may match.
     */
    private boolean isAlbumLikeStyle(HotFeedBean bean) {
        return bean != null && bean.getStyleType() == 11 ||
                bean.getStyleType() == 12 || bean.getStyleType() == 13 ||
                bean.getStyleType() == 32 || bean.getStyleType() == 33;
    }

    /**
     * @param position 抽象位置，从1开始
     */
    private void reportAction(boolean isClick, String adName, int position, String fl, String vid, String actionId, long rvid) {
        // isClick only changes the log wording. Both paths send the same statistics call with this
        // feed's page id, the given fl and action id, and "rvid=" plus the vid as the extra field.
        if(isClick) {
            DebugLog2.log(TAG, "点击上报:" + adName + ",wz:" + position + ",vid:" + vid + ",rvid:" + rvid);
        }else{
            DebugLog2.log(TAG, "曝光上报:" + adName + ",wz:" + position + ",vid:" + vid + ",rvid:" + rvid);
        }
        StatisticsUtils.statisticsActionInfo(mContext, getPageId(), fl, actionId, adName, position, "rvid=" + rvid, null, null, vid, null, null);
    }

    /**
     * Logs the click, then opens a target chosen by style type. Styles 11 and 12 open the album
     * player from the bean's aid and vid, 13 opens the hot-feed album page, 32 and 33 open the
     * album named by the extra's aid and vid, and 34 opens an in-app web page from the extra's H5
     * url. Every other style, 41 included, neither opens anything nor logs.
     */
    private void playItem(HotFeedBean bean, int position) {
        switch (bean.getStyleType()) {
            case 11:
            case 12:
                reportAction(true, "短带长剧集推荐", position + 1, "17", String.valueOf(bean.getFeedVid()), "d02", bean.getFeedVid());
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(mContext).create(bean
                        .getAid().longValue(), bean.getFeedVid(), 2, false, "", false, false)));
                break;
            case 13:
                reportAction(true, "拌饭首页看合集", position + 1, "0", String.valueOf(bean.getFeedVid()), "d07", bean.getFeedVid());
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(mContext).create4HotFeed(bean
                        .getCid().longValue(), bean.getAid().longValue(), bean.getFeedVid(), 33, false)));
                break;
            case 32:
                reportAction(true, "拌饭首页推广位", position + 1, "0", String.valueOf(bean.getFeedVid()), "d03", bean.getFeedVid());
                LeMessageManager.getInstance().dispatchMessage(
                        new LeMessage(1, new AlbumPlayActivityConfig(mContext).create(bean.getFeedExtra()
                                .getExtraAid(), bean.getFeedExtra().getExtraVid(), 2, false, "", false, false)));
                break;
            case 33:
                reportAction(true, "拌饭首页推广位", position + 1, "0", String.valueOf(bean.getFeedVid()), "d03", bean.getFeedVid());
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(mContext).create(bean
                        .getFeedExtra().getExtraAid(), bean.getFeedExtra().getExtraVid(), 2, false, "", false, false)));
                break;
            case 34:
                reportAction(true, "拌饭首页推广位", position + 1, "0", String.valueOf(bean.getFeedVid()), "d03", bean.getFeedVid());
                LeMessageManager.getInstance().dispatchMessage(mContext, new LeMessage(23009));
                new LetvHeadWebViewActivityConfig(mContext).launch(bean.getFeedExtra().getExtraH5Url(), bean.getFeedExtra().getExtraName());
                break;
            default:
                break;
        }
    }

    /**
     * Opens the detail view for the row's bean. A non-feed row, a missing network or a null
     * listener each ends the call without a report; with no network a toast is also shown.
     */
    protected void onCommentClick(int position) {
        HotFeedBean bean = getFeedBean(position);
        if (bean == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(TipUtils.getTipMessage("1201", R.string.load_data_no_net));
            return;
        }
        if (listener != null) {
            reportAction(true, "短带长评论", position + 1, "0", String.valueOf(bean.getFeedVid()), "d04", bean.getFeedVid());
            listener.openDetail(bean);
        }
    }

    /**
     * Returns the first index whose album-like bean has this vid. With no match it returns 0,
     * which is the same result as a match in the first row; for example, a vid found only in a
     * style 21 row yields 0.
     */
    public int findPositionByVid(long vid) {
        int pos = 0;
        int count = mList.size();
        for (int i = 0; i < count; i++) {
            LetvBaseBean bean = mList.get(i);
            if (bean != null && bean instanceof HotFeedBean) {
                HotFeedBean tempBean = (HotFeedBean) bean;
                if (isAlbumLikeStyle(tempBean) && vid == tempBean.getFeedVid()) {
                    return i;
                }
            }
        }
        return pos;
    }

    protected View getMelraTiaView(final HotFeedBean bean, View convertView, final int position) {
        // 第三方广告关闭时返回空View
        if (!PreferencesManager.getInstance().getMelraTiaEnable()) {
            // When the preference is off, a bare View is returned, and a later call may receive it
            // as convertView.
            return new View(mContext);
        }
        ViewHolder holder = ViewHolder.get(mContext, convertView, R.layout.hot_feed_default_ad_item);
        ViewGroup adRoot = (ViewGroup) holder.getView(R.id.ad_third_root);
        // The bundle carries the page id, fl "h50", wz 2 and the row position as the rank.
        Bundle bundle = new Bundle();
        bundle.putString("statistic_pageid", getPageId());
        bundle.putString("statistic_fl", "h50");
        bundle.putInt("statistic_wz", 2);
        bundle.putInt("statistic_rank", position);
        if (melraTia == null) {
            LeMessage message = new LeMessage(3400, bundle);
            melraTia = (AdBanner) LeMessageManager.getInstance().dispatchMessage(mContext, message).getData();
        }
        View adView = melraTia.getAdView();
        // One banner view is shared by every ad row, and an Android View can have only one parent,
        // so it is removed from the previous row before being added here.
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        melraTia.setAdUrl(bean.getFeedAdposid());
        // A null ad view is replaced by an empty placeholder so the row still inflates.
        adRoot.addView(adView == null ? new View(mContext) : adView);
        return holder.getConvertView();
    }

    /**
     * Binds an H5 promotion row with the shared cover binding, then reports its exposure once per
     * extra key, but only for style types 32 and 33.
     */
    protected View getCmsH5View(final HotFeedBean bean, View convertView, final int position) {
        ViewHolder holder = getViewHolder(convertView, position, R.layout.hot_feed_cms_h5_item);
        bindVideoCover(holder, bean, position);
        HotFeedExtraBean hotFeedExtra = bean.getFeedExtra();
        if (hotFeedExtra != null) {
            // The key depends on the extra type: 1 or 2 uses the aid as text and 3 the vid (for
            // example aid 100 gives "100"), and 4 uses the H5 url. Any other type leaves the key
            // empty, so nothing is reported.
            String extra = "";
            if (hotFeedExtra.getExtraType() == 1 || hotFeedExtra.getExtraType() == 2) {
                extra += hotFeedExtra.getExtraAid();
            }
            if (hotFeedExtra.getExtraType() == 3) {
                extra += hotFeedExtra.getExtraVid();
            }
            if (hotFeedExtra.getExtraType() == 4) {
                extra = hotFeedExtra.getExtraH5Url();
            }
            if ((bean.getStyleType() == 32 || bean.getStyleType() == 33) && !TextUtils.isEmpty(extra) && !reportedH5Urls.contains(extra)) {
                reportedH5Urls.add(extra);
                reportAction(false, "拌饭首页推广位", position + 1, "19", extra, "d03", bean.getFeedVid());
            }
        }
        return holder.getConvertView();
    }

    /**
     * Works like getCmsH5View but also fills the CMS text fields, and its exposure report applies
     * to every style type.
     */
    protected View getCmsView(final HotFeedBean bean, View convertView, final int position) {
        ViewHolder holder = getViewHolder(convertView, position, R.layout.hot_feed_cms_item);
        bindVideoCover(holder, bean, position);
        bindCmsInfo(holder, bean, position);
        HotFeedExtraBean hotFeedExtra = bean.getFeedExtra();
        if (hotFeedExtra != null) {
            String extra = "";
            if (hotFeedExtra.getExtraType() == 1 || hotFeedExtra.getExtraType() == 2) {
                extra += hotFeedExtra.getExtraAid();
            }
            if (hotFeedExtra.getExtraType() == 3) {
                extra += hotFeedExtra.getExtraVid();
            }
            if (hotFeedExtra.getExtraType() == 4) {
                extra = hotFeedExtra.getExtraH5Url();
            }
            if (!TextUtils.isEmpty(extra) && !reportedH5Urls.contains(extra)) {
                reportedH5Urls.add(extra);
                reportAction(false, "拌饭首页推广位", position + 1, "19", extra, "d03", bean.getFeedVid());
            }
        }
        return holder.getConvertView();
    }

    /**
     * Returns the play state stored for the current bean's vid, not a list index; it gives 0 when
     * there is no current bean or no entry.
     */
    public int getCurrentPosition() {
        if (currentBean != null && playStateMap.containsKey(currentBean.getFeedVid())) {
            return playStateMap.get(currentBean.getFeedVid());
        }
        return 0;
    }

    /**
     * Binds a short-video row with the cover, the uploader bar and the extra strip. The first bind
     * of each vid logs a short-video exposure and a recommendation exposure, plus a series
     * exposure for extra type 1. Later binds of the same vid log nothing.
     */
    protected View getExtraView(final HotFeedBean bean, View convertView, final int position) {
        ViewHolder holder = getViewHolder(convertView, position, R.layout.hot_feed_extra_item);

        bindVideoCover(holder, bean, position);
        bindUpperInfo(holder, bean, position);
        bindExtraItem(holder, bean, position);

        if (!exposedVids.contains(bean.getFeedVid())) {
            exposedVids.add(bean.getFeedVid());
            reportAction(false, "短带长短视频推荐", position + 1, "25", String.valueOf(bean.getFeedVid()), "d01", bean.getFeedVid());

            // getAid and getCid are turned to text with toString, so both must be non-null here.
            RecommendDataReportUtils.exposureReport(mContext, false, bean.getGlobalId(), String.valueOf(bean.getFeedVid()), bean.getAid().toString(),
                    bean.getRecId(), bean.getRecsource(), bean.getExpvarid(), bean.getCid().toString(), bean.getArea());

            if (bean.getFeedExtra() != null && bean.getFeedExtra().getExtraType() == 1) {
                reportAction(false, "短带长剧集推荐", position + 1, "25", String.valueOf(bean.getFeedVid()), "d02", bean.getFeedVid());
            }
        }
        return holder.getConvertView();
    }

    /**
     * Binds the partner-app promotion row. Each bind of a bean with an extra logs an analytics
     * exposure event, without dedup.
     */
    protected View getLeviewView(final HotFeedBean bean, View convertView, final int position) {
        ViewHolder holder = getViewHolder(convertView, position, R.layout.hot_feed_leview_item);
        ImageView viewIv = (ImageView) holder.getView(R.id.ad_third_iv);
        ImageView iconIv = (ImageView) holder.getView(R.id.ad_third_icon);
        TextView subtitle = (TextView) holder.getView(R.id.ad_subtitle);
        // The image height is 9/16 of the shorter screen side; for example 1080 px gives 607 px
        // after integer division.
        viewIv.getLayoutParams().height = UIsUtils.getMinScreen() * 9 / 16;
        if (bean != null && bean.getFeedExtra() != null) {
            Map<String, Object> datas = new HashMap<String, Object>();
            datas.put("lejiandaoliu_exp", "feed流");
            MobclickAgent.onEventObject(mContext, "lejiandaoliu", datas);

            subtitle.setText(bean.getFeedExtra().getExtraName());
            ImageDownloader.getInstance().download(viewIv, bean.getFeedExtra().getExtraImageUrl(), R.drawable.placeholder_corner, ImageView.ScaleType.CENTER_INSIDE,
                    new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.CORNER, (int) (BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.letv_dimens_3))));
            ImageDownloader.getInstance().download(iconIv, bean.getFeedExtra().getExtraIconUrl(), R.drawable.placeholder_corner, ImageView.ScaleType.CENTER_INSIDE,
                    new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.CORNER, (int) (BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.letv_dimens_3))));
            viewIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Map<String, Object> datas = new HashMap<String, Object>();
                    datas.put("lejiandaoliu_cli", "feed流");
                    MobclickAgent.onEventObject(mContext, "lejiandaoliu", datas);

                    // If the partner app is installed, its launch intent is started and any
                    // failure is caught and printed. Otherwise the extra's H5 url is passed to the
                    // APK downloader.
                    if (AppInstallHelper.isInstalled()) {
                        DebugLog2.log(TAG, "乐见安装了...");
                        try {
                            mContext.startActivity(AppInstallHelper.getLaunchIntent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        DebugLog2.log(TAG, "乐见没安装...");
                        UIControllerUtils.downloadApk(mContext, bean.getFeedExtra().getExtraH5Url(), "");
                    }
                }
            });
        }
        return holder.getConvertView();
    }

    /**
     * Binds only the cover and the uploader bar, for rows that have no extra strip.
     */
    protected View getNoExtraView(final HotFeedBean bean, View convertView, final int position) {
        ViewHolder holder = getViewHolder(convertView, position, R.layout.hot_feed_no_extra_item);
        bindVideoCover(holder, bean, position);
        bindUpperInfo(holder, bean, position);
        return holder.getConvertView();
    }


    /**
     * Inflates a new partner row on every call, with no recycling, and fills it from the bean's
     * extra. With a null bean, the cover and icon use default drawables and the title keeps its
     * built-in default. A non-null bean must carry an extra, because getFeedExtra is dereferenced
     * without a check.
     */
    protected View getPartnerView(final HotFeedBean bean, final int position) {
        String adTitleStr = "快看漫画";
        String adSubtitleStr = "";
        String iconUrl = "";
        String coverUrl = "";
        String adLinkUrl = "";
        final View view = LayoutInflater.from(mContext).inflate(R.layout.hot_feed_default_partner_item, null);
        TextView adTitle = (TextView) view.findViewById(R.id.ad_title);
        ImageView viewIv = (ImageView) view.findViewById(R.id.ad_third_iv);
        ImageView iconIv = (ImageView) view.findViewById(R.id.ad_third_icon);
        TextView subtitle = (TextView) view.findViewById(R.id.ad_subtitle);
        TextView adTagTitle = (TextView) view.findViewById(R.id.ad_tag_title);
        TextView adTagLinkurl = (TextView) view.findViewById(R.id.ad_tag_linkurl);
        TextView adTextview = (TextView) view.findViewById(R.id.ad_textview);

        viewIv.getLayoutParams().height = UIsUtils.getMinScreen() * 9 / 16;
        // default partner是快看漫画定制位
        if (bean != null) {
            HotFeedExtraBean extraBean = bean.getFeedExtra();
            adLinkUrl = extraBean.getExtraH5Url();
            adTitleStr = extraBean.getExtraName();
            coverUrl = extraBean.getExtraImageUrl();
            iconUrl = extraBean.getExtraIconUrl();
        }
        ImageDownloader.getInstance().download(viewIv, coverUrl, R.drawable.cartoon_default_bg, ImageView.ScaleType.CENTER_CROP, true, true);
        ImageDownloader.getInstance().download(iconIv, iconUrl, R.drawable.cartoon_default_icon, new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.ROUND, 0));

        // The extra name goes to the subtitle and to the title, which is then hidden. The
        // reassigned locals only feed the two tag labels with fixed text.
        subtitle.setText(adTitleStr);
        adTitle.setText(adTitleStr);
        adTitleStr = "漫画";
        adSubtitleStr = "阅读漫画";
        adTagTitle.setText(adTitleStr);
        adTagLinkurl.setText(adSubtitleStr);
        adTitle.setVisibility(View.GONE);
        adTextview.setVisibility(View.GONE);
        adTagLinkurl.setVisibility(View.VISIBLE);

        // Every click target opens the same web page, built from the extra's H5 url. The image and
        // the tag link report with this feed's page id; the icon and the subtitle report with the
        // fixed id "132".
        final String url = LetvUtils.getKuaiKanCartoonUrl(adLinkUrl);
        viewIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LetvWebViewActivityConfig config;
                config = new LetvWebViewActivityConfig(mContext);
                config.launch(url, "漫画频道", false, false);
                StatisticsUtils.statisticsActionInfo(mContext, getPageId(), "0", "d63", "拌饭运营位", position + 1, null, "", null, null, null, null);
            }
        });
        adTagLinkurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LetvWebViewActivityConfig config;
                config = new LetvWebViewActivityConfig(mContext);
                config.launch(url, "漫画频道", false, false);
                StatisticsUtils.statisticsActionInfo(mContext, getPageId(), "0", "d63", "拌饭运营位", position + 1, null, "", null, null, null, null);
            }
        });
        iconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LetvWebViewActivityConfig config;
                config = new LetvWebViewActivityConfig(mContext);
                config.launch(url, "漫画频道", false, false);
                StatisticsUtils.statisticsActionInfo(mContext, "132", "0", "d63", "拌饭运营位", position + 1, null, "", null, null, null, null);
            }
        });
        subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LetvWebViewActivityConfig config;
                config = new LetvWebViewActivityConfig(mContext);
                config.launch(url, "漫画频道", false, false);
                StatisticsUtils.statisticsActionInfo(mContext, "132", "0", "d63", "拌饭运营位", position + 1, null, "", null, null, null, null);
            }
        });

        // Exposure is logged once per link and position pair; for example row 0 builds its key
        // from the link followed by "1".
        int wz = position + 1;
        String key = url + wz;
        if (!exposedStatKeys.contains(key)) {
            exposedStatKeys.add(key);
            StatisticsUtils.statisticsActionInfo(mContext, getPageId(), "19", "d62", "拌饭运营位", wz, null, "", null, null, null, null);
        }
        return view;
    }

    /**
     * Returns the item only when it is a HotFeedBean, and null for any other bean type.
     */
    public HotFeedBean getFeedBean(int position) {
        LetvBaseBean letvBaseBean = getItem(position);
        return letvBaseBean != null && letvBaseBean instanceof HotFeedBean ? (HotFeedBean) letvBaseBean : null;
    }

    /**
     * Returns a holder for the layout and keeps cachedView on the row that holds the player. A
     * recycled row already bound to the current vid replaces cachedView; otherwise cachedView is
     * filled only when it is empty.
     */
    public ViewHolder getViewHolder(View convertView, int pos, @LayoutRes int resId) {
        ViewHolder holder;
        if (isViewBoundToCurrent(convertView)) {
            holder = ViewHolder.get(mContext, convertView, resId);
            cachedView = convertView;
        } else {
            holder = ViewHolder.get(mContext, convertView, resId);
            if (cachedView == null) {
                cachedView = holder.getConvertView();
            }
        }

        // 缓存的View绑定当前播放视频的vid
        if (cachedView.getTag() instanceof ViewHolder && currentBean != null) {
            ((ViewHolder) cachedView.getTag()).bindObj = currentBean.getFeedVid();
        }

        return holder;
    }

    /**
     * Compares the holder's bindObj with the current vid. A null holder, a bindObj that is not a
     * Long, or no current bean gives false.
     */
    public boolean isHolderBoundToCurrent(ViewHolder holder) {
        if (holder != null) {
            Object tag = holder.bindObj;
            if (tag instanceof Long && currentBean != null) {
                return ((long) (Long) tag) == currentBean.getFeedVid();
            }
        }
        return false;
    }

    /**
     * Destroys the shared ad banner so the next ad row creates a new one, then clears the play
     * states, the item list, the cached row and the current bean. The three exposure sets and
     * playPosition are kept, and the list is not refreshed here.
     */
    public void reset() {
        if(melraTia != null){
            melraTia.destroy();
            melraTia = null;
        }
        playStateMap.clear();
        mList.clear();
        cachedView = null;
        clearCurrentBean();
    }

    public void playVideo(HotFeedBean bean, int position, boolean click, boolean stopPlay) {
        if (bean == null) {
            return;
        }

        final HotFeedBean finalBean = bean;
        final int finalPosition = position;

        // State 1 means this vid is already the playing one, so the call only toggles pause and
        // resume for a click and never restarts the video.
        if(getPlayState(finalBean.getFeedVid()) == 1){
            if(click && currentBean != null){
                if (listener != null) {
                    listener.pauseOrResumePlay(listener.isPlaying());
                }
                playStateMap.put(currentBean.getFeedVid(), 2);
            }
            return;
        }
        RecommendDataReportUtils.exposureReport(mContext, true, finalBean.getGlobalId(), String.valueOf(finalBean.getFeedVid()),
                finalBean.getAid().toString(), finalBean.getRecId(), finalBean.getRecsource(), finalBean.getExpvarid(), finalBean.getCid().toString(),
                finalBean.getArea());

        StatisticsUtils.setActionProperty("d01", position + 1, getPageId());
        // Switching to a different vid drops the old one to state 0 without a refresh. A vid in
        // state 3 is left alone, so its row still shows the replay layout.
        if (currentBean != null && finalBean.getFeedVid() != currentBean.getFeedVid() && getPlayState(currentBean.getFeedVid()) != 3) {
            updatePlayState("play", 0, false);
        }
        // The network check runs after the old vid was reset. With no network, the old row
        // therefore shows as stopped while currentBean still points at it.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(TipUtils.getTipMessage("1201", R.string.load_data_no_net));
            return;
        }
        currentBean = bean;
        this.playPosition = finalPosition;
        playStateMap.put(bean.getFeedVid(), 1);

        // createPlayerView must run before notifyDataSetChanged, because the rebind of the row in
        // state 1 calls addPlayerView with that row's video layout.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // 在列表中，没有初始化，需要初始化
                if (listener != null && currentBean != null) {
                    listener.createPlayerView(currentBean);
                }
                notifyDataSetChanged();
                DebugLog2.log("FeedTrace", "notifyDataSetChanged 5...pos:" + finalPosition + ",title:" + finalBean.getFeedName());
            }
        });

        // The message is dispatched on a worker thread, off the calling thread.
        ThreadManager.startRun(new Runnable() {
            @Override
            public void run() {
                LeMessageManager.getInstance().dispatchMessage(mContext, new LeMessage(801));
            }
        });
    }

    /**
     * Maps style 21 to type 0, 11 to 1, 12 or 13 to 2, 41 to 3, 34 to 4 and 51 to 5, and every
     * other style to 6; getViewTypeCount returns 7 to cover them.
     */
    @Override
    public int getItemViewType(int position) {
        HotFeedBean bean = getFeedBean(position);
        int styleType = bean.getStyleType();
        if(styleType == 21){
            return 0;
        } else if(styleType == 11){
            return 1;
        } else if(styleType == 12 || styleType == 13)
        {
            return 2;
        } else if(styleType == 41) {
            return 3;
        } else if(styleType == 34) {
            return 4;
        } else if(styleType == 51) {
            return 5;
        }
        return 6;
    }

    /**
     * Makes the current bean the only vid in replay state: every other entry in state 3 goes back
     * to 0 first, then the list refreshes so the replay layout appears. Calling put on an existing
     * key while iterating the entry set is not a structural change to a HashMap, so the loop is
     * allowed.
     */
    public void markReplaying() {
        if (currentBean == null) {
            return;
        }

        Set<Map.Entry<Long, Integer>> entries = playStateMap.entrySet();
        for(Map.Entry<Long, Integer> entry : entries){
            if(entry.getValue() == 3){
                playStateMap.put(entry.getKey(), 0);
            }
        }

        HotFeedBean tempBean = currentBean;
        playStateMap.put(tempBean.getFeedVid(), 3);
        DebugLog2.log(TAG, "更新视频" + tempBean.getFeedVid() + ",为重播状态...");
        this.notifyDataSetChanged();
        DebugLog2.log("FeedTrace", "notifyDataSetChanged 4...");
    }

    /**
     * States 0 and 2 show the play button, and 3 shows the replay layout. Every other value hides
     * both; for 1 and 4, bindVideoCover shows the video layout instead.
     */
    public void updatePlayIcon(ImageView playIcon, View replayLayout, int state) {
        switch (state) {
            case 0:
            case 2:
                playIcon.setVisibility(View.VISIBLE);
                playIcon.setImageResource(R.drawable.hot_feed_play_bt);
                replayLayout.setVisibility(View.GONE);
                break;
            case 3:
                playIcon.setVisibility(View.GONE);
                replayLayout.setVisibility(View.VISIBLE);
                break;
            default:
                playIcon.setVisibility(View.GONE);
                replayLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 更新作者的关注状态并刷新列表
     */
    public void updateFollowState(String authorId, boolean follow, boolean isSlidePlay) {
        // Sets follow to 1 or 0 on every bean by that author, with case-insensitive id matching,
        // so all rows of one uploader change together.
        int count = getCount();

        for (int i = 0; i < count; i++) {
            HotFeedBean bean = getHotFeedItem(i);
            if (bean != null && bean.getAuthorId() != null && bean.getAuthorId().equalsIgnoreCase(authorId)) {
                if (follow) {
                    bean.setFollow(1);
                } else {
                    bean.setFollow(0);
                }
            }
        }
        DebugLog2.log("FeedTrace", "notifyDataSetChanged 2...");

        notifyDataSetChanged();
    }

    /**
     * 更新播放状态
     *
     * @param action 调用来源，方便追查
     */
    public void updatePlayState(String action, int state, boolean notify) {
        // Does nothing without a current bean. Passing notify as false lets a caller such as
        // playVideo change a state without a refresh, because it triggers one itself later.
        if (currentBean == null) {
            return;
        }
        DebugLog2.log(TAG, "更新视频" + currentBean.getFeedVid() + ",播放状态..." + state + "@" + action);
        playStateMap.put(currentBean.getFeedVid(), state);
        if (notify) {
            DebugLog2.log("FeedTrace", "notifyDataSetChanged 1...");
            notifyDataSetChanged();
        }
    }

    /**
     * Each bean with this vid gets the new flag, and its count moves by one: a value of 1 adds one
     * and any other value subtracts one, so 5 becomes 6 or 4. A count of 0 becomes -1, which
     * bindUpperInfo shows as an empty label.
     */
    public void updateThumbsUp(long vid, int thumbsUpValue) {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            HotFeedBean bean = getHotFeedItem(i);
            if (bean != null && bean.getFeedVid() == vid) {
                bean.setThumbsUp(thumbsUpValue);
                int thumbUpCount = bean.getUpCount();
                if (thumbsUpValue == 1) {
                    thumbUpCount++;
                } else {
                    thumbUpCount--;
                }
                bean.setUpCount(thumbUpCount);
            }
        }

        notifyDataSetChanged();
        DebugLog2.log("FeedTrace", "notifyDataSetChanged 3...");
    }

    /**
     * Formats seconds as h:mm:ss from one hour up and as mm:ss below that, with hours unpadded.
     * For example 3725 gives "1:02:05", 3605 gives "1:00:05" and 45 gives "00:45".
     */
    private String formatDuration(int duration) {
        int hour = 0;
        int minute = 0;
        int second = 0;

        if (duration >= 3600) {
            hour = duration / 3600;
            duration = duration % 3600;
        }

        if (duration >= 60) {
            minute = duration / 60;
            duration = duration % 60;
        }

        second = duration;

        StringBuilder result = new StringBuilder();

        if (hour > 0) {
            result.append(String.valueOf(hour));
            result.append(":");
        }
        if (minute > 0) {
            if (minute < 10) {
                result.append("0");
            }
            result.append(String.valueOf(minute));
            result.append(":");
        } else {
            result.append("00:");
        }
        if (second < 10) {
            result.append("0");
        }
        result.append(String.valueOf(second));

        return result.toString();
    }

    /**
     * Private twin of getFeedBean, used by the loops that update follow and thumbs-up state.
     */
    private HotFeedBean getHotFeedItem(int position) {
        LetvBaseBean letvBaseBean = getItem(position);
        return letvBaseBean != null && letvBaseBean instanceof HotFeedBean ? (HotFeedBean) letvBaseBean : null;
    }

    @Override
    public LetvBaseBean getItem(int position) {
        // Delegates the index lookup to the list helper rather than reading the list directly.
        return BaseTypeUtils.getElementFromList(mList, position);
    }

    @Override
    public int getViewTypeCount() {
        // Must stay one above the largest value getItemViewType returns, which is 6.
        return 7;
    }

    public List<LetvBaseBean> getBeans() {
        return mList;
    }

    /**
     * Casts the cached row's tag to ViewHolder, and returns null when no row is cached.
     */
    public ViewHolder getCachedHolder() {
        return cachedView != null ? (ViewHolder) cachedView.getTag() : null;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    /**
     * Vids with no entry give 0, which bindVideoCover treats as the idle cover state.
     */
    public int getPlayState(long v) {
        return playStateMap.containsKey(v) ? playStateMap.get(v) : 0;
    }

    public void clearCurrentBean() {
        this.currentBean = null;
    }

    public void clearCachedView() {
        this.cachedView = null;
    }

    /**
     * Supplies the page id for every statistics call in this class except the two partner clicks
     * that use a fixed id. feedType 1 gives "162", 2 gives the library constant, and anything else
     * gives an empty string.
     */
    private String getPageId(){
        switch(feedType){
            case 1:
                return "162";
            case 2:
                return PageIdConstant.byFunPage;
            default:
                return "";
        }
    }

    /**
     * type fixes feedType, and with it the page id of every report. listener may be null; several
     * click paths then skip their callback.
     */
    public HotFeedAdapter(Context context, int type, HotFeedBaseFragment.PlayerCallback listener) {
        super(context);
        this.feedType = type;
        this.listener = listener;
    }

}
