/*
 * Binds one list item into an AlbumItemHolder for the half-screen album view, choosing the layout
 * by card type. The public entry points all lead into dispatchBind. It runs either the short
 * feature-cell binder or the detail-row binder, then balances the title and description lines
 * through updateTitleMaxLines. Both binders skip items that are not a VideoBean. They ask the
 * fragment for playing, watched, downloaded, black-mode and player-only state. The detail row
 * picks its title, description, time label and corner label by the video's cid and uses the shared
 * helpers of BaseEpisodeBinder.
 */
package album.half.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.half.controller.AlbumHalfBaseController.AlbumItemHolder;
import com.letv.android.client.commonlib.utils.EpisodeUtils;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.UIsUtils;

public class VideoEpisodeBinder extends BaseEpisodeBinder {

    /**
     * Card type 1 gets the short feature cell and types 2, 3 and 6 (the "you may like" videos) get
     * the detail row. Any other type binds nothing but still has its title line count reset. A null
     * fragment, holder or item makes this a no-op.
     */
    private void dispatchBind(LetvBaseBean resItem, AlbumItemHolder holder, boolean loadImg, boolean showThumb, boolean compact, int cardType) {
        if (fragment == null || holder == null || resItem == null) return;
        switch (cardType) {
            case 1:
                bindFeatureItem(resItem, holder, showThumb, compact);
                break;
            case 2:
            case 3:
            case 6:
                bindDetailItem(resItem, holder, loadImg, showThumb, compact);
                break;
        }
        // Runs after either binder. A visible, non-empty description ends with a one-line title.
        // In any other case the title gets two lines and the description is hidden.
        updateTitleMaxLines(holder, false);
    }

    public VideoEpisodeBinder(Context context, AlbumHalfFragment fragment) {
        super(context, fragment);
    }

    /**
     * Default entry point: the same as bindWithPlayState with showPlayState set to true.
     */
    public void bind(LetvBaseBean resItem, AlbumItemHolder holder, boolean loadImg, int cardType) {
        bindWithPlayState(resItem, holder, true, loadImg, cardType);
    }

    /**
     * Always binds in non-compact mode. Compact rows go through bindCompact.
     */
    public void bindWithPlayState(LetvBaseBean resItem, AlbumItemHolder holder, boolean showPlayState, boolean loadImg, int cardType) {
        dispatchBind(resItem, holder, showPlayState, loadImg, false, cardType);
    }

    /**
     * Compact binding, with the two flags fixed to true and false. In landscape this lets
     * applyLandscapeLayout turn a detail row into a plain 44dip title row.
     */
    public void bindCompact(LetvBaseBean resItem, AlbumItemHolder holder, int cardType) {
        dispatchBind(resItem, holder, true, false, true, cardType);
    }

    /**
     * Fills the short episode cell. It sets the title and a tag (VIP, preview or none), the
     * playing GIF, the text colors and, in player-only mode, the download icon.
     */
    private void bindFeatureItem(LetvBaseBean resItem, AlbumItemHolder holder, boolean loadImg, boolean compact) {
        if (!(resItem instanceof VideoBean))
            return;
        VideoBean videoBean = (VideoBean) resItem;
        TextView mTitle = holder.title;
        TextView mFeatureTag = holder.tag;
        String title;
        if (videoBean.isFeature()) {
            title = videoBean.episode;
            if (videoBean.needPay()) {
                // The text is cleared so that only the VIP drawable shows and no "preview" text
                // from an earlier binding remains.
                mFeatureTag.setText("");
                mFeatureTag.setBackgroundResource(R.drawable.vip_tag_half_screen);
                mFeatureTag.setVisibility(View.VISIBLE);
            } else {
                mFeatureTag.setVisibility(View.GONE);
            }
        } else {
            // A preview gets a translucent grey tag with the preview string. Its title falls back
            // to porder when episode is empty.
            mFeatureTag.setVisibility(View.VISIBLE);
            mFeatureTag.setBackgroundColor(0x73888888);
            mFeatureTag.setText(context.getResources().getString(R.string.episode_preview));
            if (!TextUtils.isEmpty(videoBean.episode)) {
                title = videoBean.episode;
            } else {
                title = videoBean.porder;
            }
        }
        // Titles longer than 3 characters drop to 12dip; shorter ones get the layout's size back,
        // so a recycled view does not keep its earlier size.
        if (!TextUtils.isEmpty(title) && title.length() > 3) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        } else {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.titleTextSize);
        }
        mTitle.setText(title);
        boolean isPlaying = fragment.isCurrentVideo(videoBean);
        if (isPlaying) {
            holder.playingTag.setVisibility(View.VISIBLE);
            // When black mode is forced, the regular GIF is always used. Otherwise the fragment's
            // current black mode picks the GIF.
            if (fragment.blackModeForced) {
                Glide.with(context).asGif().load(R.drawable.playing_gif).into(holder.playingTag);
            } else {
                Glide.with(context).asGif().load(fragment.isBlackMode() ? R.drawable.playing_blackmode_gif :
                        R.drawable.playing_gif).into(holder.playingTag);
            }
        } else {
            holder.playingTag.setVisibility(View.GONE);
        }
        holder.applyTextColor(context, videoBean, fragment.downloadedVideos, isPlaying,
                fragment.isWatched(videoBean), loadImg, compact, true);
        // The download icon is only set visible here and is never hidden in this method.
        if (fragment.isPlayerOnly()) {
            holder.download.setImageResource(R.drawable.downloaded_page_episode_icon);
            holder.download.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills a detail row. Layout first, then title and flags, and the corner label for cids 11 and
     * 16. Landscape compact rows stop there. Other rows go on to set the description, type tag,
     * time label, play count and cover.
     */
    private void bindDetailItem(LetvBaseBean resItem, AlbumItemHolder holder, boolean showThumb, boolean loadImg, boolean compact) {
        if (!(resItem instanceof VideoBean)) {
            return;
        }
        VideoBean videoBean = (VideoBean) resItem;
        applyLandscapeLayout(holder, compact);
        int cid = videoBean.cid;
        // For cid 11 a feature uses subTitle and a non-feature uses nameCn. Every other cid uses
        // nameCn.
        String title = cid == 11 ? (videoBean.isFeature() ? videoBean.subTitle : videoBean.nameCn) : videoBean.nameCn;
        setTitleText(videoBean, holder, title, true);
        holder.bindWithFlag(context, videoBean, fragment.downloadedVideos,
                fragment.isCurrentVideo(videoBean), fragment.isWatched(videoBean), loadImg, compact);
        if (cid == 11 || cid == 16) {
            bindCornerLabel(videoBean, holder);
        }
        // A compact landscape row was already reduced by applyLandscapeLayout. It only gets a
        // 13dip title and a hidden playing tag, then returns before the description, time and
        // cover steps.
        if (UIsUtils.isLandscape(context) && compact) {
            if (fragment.isPlayerOnly()) {
                holder.download.setImageResource(R.drawable.downloaded_page_episode_icon);
                holder.download.setVisibility(View.VISIBLE);
            }
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            holder.curPlayingTag.setVisibility(View.GONE);
            return;
        }
        holder.title.setMaxLines(2);

        String desc = "";
        // With images on in a full row, the description starts hidden. Only a cid 9 video with a
        // singer shows it again here.
        if (loadImg && !compact) {
            holder.desc.setVisibility(View.GONE);
        }
        // The description text depends on cid: 9 uses the singer prefix, 11 the guest prefix, and
        // 1, 1000, 1001 or 2001 use subTitle. Any other cid clears it to "".
        if (cid == 9) {
            if (!TextUtils.isEmpty(videoBean.singer)) {
                desc = context.getString(R.string.play_half_video_musician_title) + videoBean.singer;
                if (loadImg && !compact) {
                    holder.title.setMaxLines(1);
                    holder.desc.setVisibility(View.VISIBLE);
                }
            }
        } else if (cid == 11) {
            if (!TextUtils.isEmpty(videoBean.guest)) {
                desc = context.getString(R.string.episode_item_view_guest) + videoBean.guest;
            }
        } else if (cid == 1 || cid == 1001 || cid == 2001 || cid == 1000) {
            desc = videoBean.subTitle;
        }
        holder.desc.setText(desc);

        // The feature type tag is touched only for cid 1. For other cids it keeps whatever
        // visibility it had before.
        if (cid == 1) {
            if (videoBean.isFeature()) {
                holder.videoType.setVisibility(View.VISIBLE);
                holder.videoType.setText(R.string.video_zhenpian);
                holder.videoType.setBackgroundResource(R.drawable.album_half_video_type_yellow);
            } else {
                holder.videoType.setVisibility(View.GONE);
            }
        }
        // duration is in seconds. The 1000L multiplier turns it into milliseconds in long
        // arithmetic, so large values do not overflow an int.
        String durationStr = StringUtils.timeFormatter(videoBean.duration * 1000L);
        // For cid 11, and for any video in an album with varietyShow 1, the time label prefers the
        // formatted episode date and falls back to the duration. Other videos show only the
        // duration. The shadow always follows the time label's visibility.
        if (cid == 11) {
            String episodeStr = formatDateString(videoBean.episode);
            if (TextUtils.isEmpty(episodeStr)) {
                if (!TextUtils.isEmpty(durationStr)) {
                    holder.time.setVisibility(View.VISIBLE);
                    holder.shadow.setVisibility(View.VISIBLE);
                    holder.time.setText(durationStr);
                } else {
                    holder.time.setVisibility(View.GONE);
                    holder.shadow.setVisibility(View.GONE);
                }
            } else {
                holder.time.setVisibility(View.VISIBLE);
                holder.shadow.setVisibility(View.VISIBLE);
                holder.time.setText(episodeStr);
            }
        } else {
            if (fragment.getAlbumInfo() == null || fragment.getAlbumInfo().varietyShow != 1) {
                if (TextUtils.isEmpty(durationStr)) {
                    holder.time.setVisibility(View.GONE);
                    holder.shadow.setVisibility(View.GONE);
                } else {
                    holder.time.setVisibility(View.VISIBLE);
                    holder.shadow.setVisibility(View.VISIBLE);
                    holder.time.setText(durationStr);
                }
            } else {
                String episodeStr = formatDateString(videoBean.episode);
                if (TextUtils.isEmpty(episodeStr)) {
                    if (!TextUtils.isEmpty(durationStr)) {
                        holder.time.setVisibility(View.VISIBLE);
                        holder.shadow.setVisibility(View.VISIBLE);
                        holder.time.setText(durationStr);
                    } else {
                        holder.time.setVisibility(View.GONE);
                        holder.shadow.setVisibility(View.GONE);
                    }
                } else {
                    holder.time.setVisibility(View.VISIBLE);
                    holder.shadow.setVisibility(View.VISIBLE);
                    holder.time.setText(episodeStr);
                }
            }
        }
        // A play count of zero hides the label. Any other count shows it formatted by EpisodeUtils
        // after a fixed prefix.
        if (videoBean.playCount == 0) {
            holder.playCount.setVisibility(View.GONE);
        } else {
            holder.playCount.setVisibility(View.VISIBLE);
            holder.playCount.setText("播放量: " + EpisodeUtils.getPlayCountsToStr(videoBean.playCount));
        }
        // The cover is always loaded in non-compact form, since compact landscape rows have
        // already returned.
        loadCoverImage(videoBean, holder, showThumb, false);
    }

    // Turns an 8+ character date such as yyyyMMdd into yyyy-MM-dd; shorter input gives "".
    private String formatDateString(String date) {
        if (TextUtils.isEmpty(date))
            return "";
        // The second dash goes at index 7 because the first insert shifted the later characters by
        // one. For example "12345678" becomes "1234-5678" and then "1234-56-78". Characters past
        // the eighth stay after the last part.
        if (date.length() >= 8) {
            StringBuilder sb = new StringBuilder(date);
            sb.insert(4, "-");
            sb.insert(7, "-");
            return sb.toString();
        }
        return "";
    }
}
