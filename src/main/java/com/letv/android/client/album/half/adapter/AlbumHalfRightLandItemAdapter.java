package com.letv.android.client.album.half.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.utils.EpisodeTitleUtils;
import com.letv.android.client.commonlib.utils.EpisodeUtils;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.datastatistics.util.DataUtils;

import java.util.List;

public class AlbumHalfRightLandItemAdapter extends RecyclerView.Adapter<AlbumHalfRightLandItemAdapter.AlbumItemViewHolder>  {


    /**
     * Taken from fragment.getHostContext(). playItem does anything only when this is an
     * AlbumPlayActivity.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference and not copied. getItemCount calls size() on it, so it must not be null.
     */
    private List<LetvBaseBean> beans;
    private AlbumHalfFragment fragment;

    public AlbumHalfRightLandItemAdapter(AlbumHalfFragment fragment, List<LetvBaseBean> beans){
        this.fragment = fragment;
        this.context = fragment.getHostContext();
        inflater = LayoutInflater.from(context);
        this.beans = beans;
    }

    /**
     * Swaps in the new list and redraws every row through notifyDataSetChanged; no per-item diff
     * is computed.
     */
    public void updateData(List<LetvBaseBean> beans){
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    @NonNull
    public AlbumItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every bean type shares this one layout; viewType is ignored.
        return new AlbumItemViewHolder(inflater.inflate(R.layout.activity_land_left_pic_right_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumItemViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The bean's runtime type chooses how the row is bound. Any other type is not bound at
        // all, so the recycled holder's views stay as they were last bound.
        final LetvBaseBean item = this.beans.get(position);
        if (item instanceof HomeMetaData){
            bindHomeMetaItem(item, holder, false);
        }else if (item instanceof VideoBean){
            bindVideoItem(item, holder, false, false, false);
        }else if (item instanceof AlbumInfo){
            bindAlbumItem(item, holder, false);
        }

        // The listener is replaced on every bind, so it always captures the item and position of
        // the latest bind.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item == null){
                    return;
                }
                if (item instanceof HomeMetaData) {
                    // The statistics position is 1-based: row 0 is reported as 1. The report runs
                    // before navigating, and the card is collapsed afterwards.
                    reportPlayStatistics(true, "h33", position + 1, ((HomeMetaData) item).nameCn, null, false, true);
                    UIControllerUtils.gotoActivity(context, (HomeMetaData)item, position, 25);
                    fragment.closeCardExpand();
                }else {
                    // VideoBean is used as is and AlbumInfo is converted; for other types video
                    // stays null, so the title and extra are reported as null.
                    VideoBean video = null;
                    if (item instanceof VideoBean) {
                        video = (VideoBean) item;
                    } else if (item instanceof AlbumInfo) {
                        AlbumInfo info = (AlbumInfo) item;
                        video = info.convertToVideoBean();
                    }
                    // Example: vid 123 and pid 45 give "tovid=123&topid=45".
                    String extra = video == null ? null : "tovid=" + video.vid + "&" + "topid=" + video.pid;
                    // Always false when the fragment shows a single video. Otherwise it is true
                    // for every non-VideoBean item, and for a VideoBean whose pid is not the
                    // current pid. A VideoBean from the playing album gives false, which playItem
                    // treats as "same album".
                    boolean otherVideo = !fragment.isSingleVideo() && (!(item instanceof VideoBean) || !fragment.isCurrentPid(((VideoBean) item).pid));
                    reportPlayStatistics(true, "h214", position + 1, video == null ? null : video.nameCn, extra, true, true);
                    // Clicks always pass tabPosition 25, check=true and fromClick=true.
                    playItem(item, 25, otherVideo, true, true);
                }
            }
        });
    }

    /**
     * 播放相关视频
     */
    protected void playItem(LetvBaseBean aVideoBean, int tabPosition, boolean otherVideo, boolean check, boolean fromClick) {

        // With check set, tapping the row that is already playing does nothing, unless the item
        // belongs to another album.
        if (check && fragment.isCurrentVideo(aVideoBean) && !otherVideo) {
            return;
        }

        // Outside AlbumPlayActivity the method returns before touching statistics or playback.
        if (!(context instanceof AlbumPlayActivity)) {
            return;
        }
        // Reset before any playback path runs, including the paths that end up dispatching
        // nothing.
        StatisticsUtils.sCont = -1;

        final AlbumPlayActivity aAlbumPlayActivity = (AlbumPlayActivity) context;

        LogInfo.log("janedoe", "AlbumHalfBaseController play");
        // Read only for its noCopyright flag, and only on the paths where fromClick is false.
        AlbumPlayManager mAlbumPlayController = fragment.getPlayManager();


        // Any non-VideoBean item and any other-album video collapse the card here. A same-album
        // VideoBean keeps it open unless its vid is 0 further down.
        if (otherVideo || !(aVideoBean instanceof VideoBean)) {
            fragment.closeCardExpand();
        }
        if (aVideoBean instanceof AlbumInfo) {
            AlbumInfo album = (AlbumInfo) aVideoBean;
            // An AlbumInfo always launches by pid with vid 0, so the album's default episode
            // starts.
            LogInfo.log("JD 切换相同视频播放的方法 : pid == "
                    + album.pid + " vid == " + album.vid + " zid == " + album.cid);
            if (fromClick) {
                LeMessageManager
                        .getInstance()
                        .dispatchMessage(
                                new LeMessage(
                                        1,
                                        new AlbumPlayActivityConfig(context)
                                                .create(album.pid,
                                                        0,
                                                        tabPosition,
                                                        album.noCopyright,
                                                        album.externalUrl,
                                                        album.needPay())));
            } else {
                // Without a click, the player's noCopyright state wins: the launch forces
                // noCopyright=true with "-1" as the url. Otherwise it matches the click call.
                if (mAlbumPlayController.noCopyright) {
                    LeMessageManager
                            .getInstance()
                            .dispatchMessage(
                                    new LeMessage(
                                            1,
                                            new AlbumPlayActivityConfig(context)
                                                    .create(album.pid, 0, tabPosition, true, "-1", album.needPay())));
                } else {
                    LeMessageManager
                            .getInstance()
                            .dispatchMessage(
                                    new LeMessage(
                                            1,
                                            new AlbumPlayActivityConfig(context)
                                                    .create(album.pid,
                                                            0,
                                                            tabPosition,
                                                            album.noCopyright,
                                                            album.externalUrl,
                                                            album.needPay())));
                }
            }
        } else if (aVideoBean instanceof VideoBean) {
            VideoBean video = (VideoBean) aVideoBean;
            LogInfo.log("JD 切换相同视频播放的方法 : pid == "
                    + video.pid + " vid == " + video.vid + " zid == " + video.cid + " 是否是正片 = " + video.videoTypeKey);
            LogInfo.log("JD 切换视频的loading图片地址 : loading == "
                    + video.poster960_540 + "  " + video.poster1080_608);
            // This mutates the bean held in the adapter's list. Later binds and clicks of this row
            // therefore see vid 0, and the code below takes the album path.
            if (TextUtils.equals(video.isAlbum, "1")) {

                video.vid = 0;
            }

            if (video.noCopyright) {
                LeMessageManager
                        .getInstance()
                        .dispatchMessage(
                                new LeMessage(
                                        1,
                                        new AlbumPlayActivityConfig(context)
                                                .create(video.pid,
                                                        video.vid,
                                                        tabPosition,
                                                        true,
                                                        video.externalUrl,
                                                        video.needPay())));
                return;
            }

            // Another album is always launched by pid and vid. Only the non-click path checks the
            // player's noCopyright flag to pick the "-1" url form.
            if (otherVideo) {
                if (fromClick) {
                    LeMessageManager
                            .getInstance()
                            .dispatchMessage(
                                    new LeMessage(
                                            1,
                                            (new AlbumPlayActivityConfig(context))
                                                    .create(video.pid, video.vid, tabPosition, video.needPay())));
                } else {
                    if (mAlbumPlayController.noCopyright) {
                        LeMessageManager
                                .getInstance()
                                .dispatchMessage(
                                        new LeMessage(
                                                1,
                                                new AlbumPlayActivityConfig(context)
                                                        .create(video.pid, video.vid, tabPosition, true, "-1", video.needPay())));
                    } else {
                        LeMessageManager
                                .getInstance()
                                .dispatchMessage(
                                        new LeMessage(
                                                1,
                                                new AlbumPlayActivityConfig(context)
                                                        .create(video.pid, video.vid, tabPosition, video.needPay())));
                    }
                }
            } else {
                // Same album but vid 0 (including the isAlbum reset above): the card is collapsed
                // and the album is relaunched by pid.
                if (video.vid == 0) {//获取专辑
                    fragment.closeCardExpand();
                    if (fromClick) {
                        LeMessageManager
                                .getInstance()
                                .dispatchMessage(
                                        new LeMessage(
                                                1,
                                                new AlbumPlayActivityConfig(context)
                                                        .create(video.pid, 0, tabPosition, video.needPay())));
                    } else {
                        if (mAlbumPlayController.noCopyright) {
                            LeMessageManager
                                    .getInstance()
                                    .dispatchMessage(
                                            new LeMessage(
                                                    1,
                                                    new AlbumPlayActivityConfig(context)
                                                            .create(video.pid, 0, tabPosition, true, "-1", video.needPay())));
                        } else {
                            LeMessageManager
                                    .getInstance()
                                    .dispatchMessage(
                                            new LeMessage(
                                                    1,
                                                    new AlbumPlayActivityConfig(context)
                                                            .create(video.pid, 0, tabPosition, video.needPay())));
                        }
                    }
                } else {
                    // Only a click while the page plays without copyright relaunches through the message bus.
                    // Otherwise the same album plays the new vid inside the current activity, with
                    // no relaunch.
                    if (fromClick && mAlbumPlayController.noCopyright) {
                        LeMessageManager.getInstance().dispatchMessage(
                                new LeMessage(
                                        1,
                                        new AlbumPlayActivityConfig(context)
                                                .create(video.pid, video.vid, tabPosition, video.needPay())));
                    } else {
                        // Switches the video in place through the activity's player helper,
                        // without a new message.
                        aAlbumPlayActivity.getPlayerHelper().playVideo(video);
                    }
                }
            }

        } else if (aVideoBean instanceof AlbumCardList.MusicCardBean) {
            // Music cards launch with pid 0 and the card's vid; the paid flag is always false.
            AlbumCardList.MusicCardBean music = (AlbumCardList.MusicCardBean) aVideoBean;
            LeMessageManager.getInstance().dispatchMessage(
                    new LeMessage(
                            1,
                            new AlbumPlayActivityConfig(context)
                                    .create(0, music.vid, tabPosition, false)));
        } else if (aVideoBean instanceof AlbumCardList.StarVideoBean) {
            // Star videos pass aid in the pid slot; the paid flag is always false. Any other bean
            // type dispatches nothing.
            AlbumCardList.StarVideoBean starBean = (AlbumCardList.StarVideoBean) aVideoBean;
            LeMessageManager.getInstance().dispatchMessage(
                    new LeMessage(
                            1,
                            new AlbumPlayActivityConfig(context)
                                    .create(starBean.aid, starBean.vid, tabPosition, false)));
        }
    }

    /**
     * isSerise selects the 300x400 picture url over the default one.
     */
    protected void bindVideoImage(VideoBean video, AlbumItemViewHolder holder, boolean focusEnabled, boolean isSerise) {

        ImageDownloader.getInstance().download(
                holder.image,
                isSerise ? video.getUrl300_400() : video.getUrl(),
                R.drawable.placeholder_no_corner,
                ImageView.ScaleType.FIT_XY,
                true, true);

        // A non-null tag under pagecard_view_default freezes the border and the playing tag,
        // leaving them as they are.
        if (holder.playingBorder.getTag(R.id.pagecard_view_default) != null) {
            return;
        }

        // The border and the "playing" tag appear only when focus is enabled and this video is the
        // fragment's current one.
        if (focusEnabled && fragment.isCurrentVideo(video)) {
            holder.playingBorder.setVisibility(View.VISIBLE);
            holder.curPlayingTag.setVisibility(View.VISIBLE);
        } else {
            holder.playingBorder.setVisibility(View.GONE);
            holder.curPlayingTag.setVisibility(View.GONE);
        }

    }

    /**
     * Accepts HomeMetaData (converted to a VideoBean) or a VideoBean; anything else leaves the row
     * unbound. focusEnabled is false, so no playing border is drawn.
     */
    private void bindHomeMetaItem(LetvBaseBean item, AlbumItemViewHolder holder, boolean isSeries) {
        VideoBean video = null;
        if (item instanceof HomeMetaData) {
            video = ((HomeMetaData) item).convertToVideoBean();
        } else if (item instanceof VideoBean) {
            video = (VideoBean) item;
        } else {
            return;
        }
        bindVideoImage(video, holder, false, isSeries);
        holder.title.setText(video.nameCn);
        // White text only in black mode in portrait; no other branch here sets the title colour.
        if (fragment.isBlackMode() && !UIsUtils.isLandscape(context)) {
            holder.title.setTextColor(Color.WHITE);
        }
        holder.desc.setSingleLine();
        holder.desc.setText(video.subTitle);
        holder.playCount.setVisibility(View.GONE);
        // duration is in seconds and is passed to the formatter in milliseconds, e.g. 95 becomes
        // 95000. A zero duration hides both the time label and its shadow.
        if (video.duration == 0) {
            holder.time.setVisibility(View.GONE);
            holder.shadow.setVisibility(View.GONE);
        } else {
            holder.time.setVisibility(View.VISIBLE);
            holder.shadow.setVisibility(View.VISIBLE);
            holder.time.setText(StringUtils.timeFormatter(video.duration * 1000));
        }
    }

    /**
     * Only AlbumInfo is bound; the time badge follows the same zero-duration rule as the meta
     * item.
     */
    private void bindAlbumItem(LetvBaseBean item, AlbumItemViewHolder holder, boolean isSeries) {
        if (!(item instanceof AlbumInfo)) {
            return;
        }
        AlbumInfo album = (AlbumInfo) item;
        holder.title.setText(album.nameCn);
        if (album.duration == 0) {
            holder.time.setVisibility(View.GONE);
            holder.shadow.setVisibility(View.GONE);
        } else {
            holder.time.setVisibility(View.VISIBLE);
            holder.shadow.setVisibility(View.VISIBLE);
            holder.time.setText(StringUtils.timeFormatter(album.duration * 1000));
        }
        bindAlbumImage(album, holder, true, isSeries);
    }

    protected void bindAlbumImage(AlbumInfo album, AlbumItemViewHolder holder, boolean focusEnabled, boolean isSeries) {
        ImageDownloader.getInstance().download(
                holder.image,
                isSeries ? album.pic_300_400 : album.getUrl(),
                R.drawable.placeholder_corner,
                ImageView.ScaleType.FIT_XY,
                true, true);
        // The same tag check as in bindVideoImage: a tagged holder keeps its border state.
        if (holder.playingBorder.getTag(R.id.pagecard_view_default) != null) {
            return;
        }
        holder.curPlayingTag.setVisibility(View.GONE);
        // The border also requires the static AlbumHalfFragment.needRefresh flag to be false.
        if (focusEnabled && fragment.isCurrentVideo(album)
                && !AlbumHalfFragment.needRefresh) {
            // A 1dp inset on the image and shadow keeps them inside the border. The else branch
            // clears that padding so recycled rows do not keep it.
            int padding = UIsUtils.dipToPx(1);
            holder.image.setPadding(padding, padding, padding, padding);
            holder.shadow.setPadding(padding, 0, padding, padding);
            holder.playingBorder.setVisibility(View.VISIBLE);
        } else {
            holder.playingBorder.setVisibility(View.GONE);
            holder.image.setPadding(0, 0, 0, 0);
            holder.shadow.setPadding(0, 0, 0, 0);
        }

    }

    /**
     * In portrait, the corner label is created once per holder and reused across rebinds.
     */
    protected void bindLeftSubscript(VideoBean video, AlbumItemViewHolder holder) {
        if (holder.leftSubscriptView == null && !UIsUtils.isLandscape()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageFrame.getLayoutParams();
            if (params != null) {
                // The label is 27x16 dp, placed at the image frame's left and top margins, and
                // added to the container, which is cast to RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UIsUtils.dipToPx(27.0F),
                        UIsUtils.dipToPx(16.0F));
                layoutParams.setMargins(params.leftMargin, params.topMargin, 0, 0);
                holder.leftSubscriptView = createCornerLabel();
                ((RelativeLayout) holder.container).addView(holder.leftSubscriptView, layoutParams);
            }
        }

        String leftSubscipt = video.leftSubscipt;
        // In landscape a non-empty subscript is shown in rightTag with a fixed colour, and the
        // portrait label is hidden.
        if (!TextUtils.isEmpty(leftSubscipt) && UIsUtils.isLandscape()) {
            holder.rightTag.setVisibility(View.VISIBLE);
            holder.rightTag.setText(leftSubscipt);
            setBackgroundFromColor(holder.rightTag, "#DAB176");
            if (holder.leftSubscriptView != null) {
                holder.leftSubscriptView.setVisibility(View.GONE);
            }

        } else if (!TextUtils.isEmpty(leftSubscipt) && (!UIsUtils.isLandscape()) && holder.leftSubscriptView != null) {
            holder.leftSubscriptView.setVisibility(View.VISIBLE);
            holder.leftSubscriptView.setText(leftSubscipt);
            // The resource colour is set first as a fallback. setBackgroundFromColor replaces it
            // only when the bean's colour string parses.
            holder.leftSubscriptView.setBackgroundResource(R.color.letv_color_ffe2b26d);
            setBackgroundFromColor(holder.leftSubscriptView, video.leftSubsciptColor);
            holder.rightTag.setVisibility(View.GONE);
        } else {
            // With no subscript, or in portrait before a label could be created, both labels are
            // hidden.
            if (holder.leftSubscriptView != null) {
                holder.leftSubscriptView.setVisibility(View.GONE);
            }
            holder.rightTag.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the portrait corner label: white 10dp text, centred, on the default corner colour.
     */
    private TextView createCornerLabel() {
        TextView s = new TextView(context);
        s.setTextColor(context.getResources().getColor(R.color.letv_color_ffffffff));
        s.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        s.setGravity(Gravity.CENTER);
        s.setBackgroundResource(R.color.letv_color_ffe2b26d);
        return s;
    }

    /**
     * Takes a VideoBean or an AlbumInfo (converted); other types return without binding.
     * onBindViewHolder calls it with all flags false, so desc is not hidden here and the image
     * uses the default url.
     */
    private void bindVideoItem(LetvBaseBean item, AlbumItemViewHolder vh, boolean isMoreTV, boolean isSeries, boolean showVideoTag) {
        VideoBean video = null;
        if (item instanceof VideoBean) {
            video = (VideoBean) item;
        } else if (item instanceof AlbumInfo) {
            AlbumInfo album = (AlbumInfo) item;
            video = album.convertToVideoBean();
        } else {
            return;
        }
        int zid = video.cid;
        int type = video.type;
        // This cuts releaseDate at its first "-" and writes the result back into the bean, e.g.
        // "ab-cd" becomes "ab".
        if (!TextUtils.isEmpty(video.releaseDate) && video.releaseDate.indexOf("-") != -1) {
            video.releaseDate = video.releaseDate.substring(0, video.releaseDate.indexOf("-"));
        }
        vh.title.setMaxLines(2);

        if (!isSeries && isMoreTV) {
            vh.desc.setVisibility(View.GONE);
        }

        String title = null;
        // For cid 1, 2 and 5, only the line-count choice here carries forward. The title chosen
        // here is overwritten by the type check below, and the line count is set again once
        // subTitle1 is known.
        if (zid == 2 || zid == 1 || zid == 5) {
            if (type == 1) {
                vh.title.setSingleLine();
                title = video.pidname;
                if (TextUtils.isEmpty(title)) {
                    title = video.title;
                }
            } else {
                vh.title.setMaxLines(2);
                title = video.title;
            }
        } else if (zid == 9) {
            if (type == 1) {
                vh.title.setMaxLines(2);
            } else {
                vh.title.setSingleLine();
            }
        } else {
            vh.title.setMaxLines(2);
        }
        // type 1 prefers pidname and falls back to title; every other type uses title. nameCn is
        // the last fallback.
        if (type == 1) {
            title = video.pidname;
            if (TextUtils.isEmpty(title)) {
                title = video.title;
            }
        } else {
            title = video.title;
        }

        if (TextUtils.isEmpty(title)) {
            title = video.nameCn;
        }

        setTitle(video, vh, title, true);

        // Only cid 11 and 16 get a subscript label.
        if (zid == 11 || zid == 16) {
            bindLeftSubscript(video, vh);
        }
        String subTitle1 = "";
        String subTitle2 = "";
        // subTitle1 is the localized prefix followed by the starring text, or empty when starring
        // is empty.
        if (!TextUtils.isEmpty(video.starring)) {
            subTitle1 = context.getString(R.string.search_result_album_movie_subtitle1) + video.starring;
        }

        subTitle2 = joinSubCategories(video);

        if (TextUtils.isEmpty(subTitle2)) {
            subTitle2 = "";
        }

        vh.desc.setText(subTitle1);
        vh.desc2.setText(subTitle2);
        // This final line setting overrides all earlier ones: two lines when there is no cast
        // line, one line when there is.
        if (TextUtils.isEmpty(subTitle1)) {
            vh.title.setMaxLines(2);
        } else {
            vh.title.setSingleLine();
        }

        // In short-video mode the row shows the play count and the uploader name (in the
        // publish-time slot). The shadow is hidden on every branch, and the duration is hidden for
        // the playing video.
        if (fragment.isShortVideoMode) {
            if (video.playCount == 0) {
                vh.playCountTv.setVisibility(View.GONE);
            } else {
                vh.playCountTv.setVisibility(View.VISIBLE);
                vh.playCountTv.setText(EpisodeUtils.getPlayCountsToStr(video.playCount) + "次播放");
            }
            LogInfo.log("johnroe9231", "video.upName   ---> " + video.upName);
            if (TextUtils.isEmpty(video.upName)) {
                vh.publicTimeTv.setVisibility(View.GONE);
            } else {
                vh.publicTimeTv.setVisibility(View.VISIBLE);
                vh.publicTimeTv.setText(video.upName);
            }
            if (fragment.isCurrentVideo(video)) {
                vh.time.setVisibility(View.GONE);
                vh.shadow.setVisibility(View.GONE);
            } else if (video.duration == 0) {
                vh.time.setVisibility(View.GONE);
                vh.shadow.setVisibility(View.GONE);
            } else {
                vh.time.setVisibility(View.VISIBLE);
                vh.shadow.setVisibility(View.GONE);
                vh.time.setText(StringUtils.timeFormatter(video.duration * 1000));
            }
        } else {
            vh.playCountTv.setVisibility(View.GONE);
            vh.publicTimeTv.setVisibility(View.GONE);

            // An AlbumInfo with a positive episode total and zero current episodes, both parsed
            // with stoi, shows no corner mark. Otherwise cornerMark, when present, is shown with
            // its shadow.
            if (item instanceof AlbumInfo && BaseTypeUtils.stoi(((AlbumInfo) item).episode) > 0 && BaseTypeUtils.stoi(((AlbumInfo) item).nowEpisodes) == 0) {
                vh.time.setVisibility(View.GONE);
                vh.shadow.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(video.cornerMark)) {
                vh.time.setVisibility(View.GONE);
                vh.shadow.setVisibility(View.GONE);
            } else {
                vh.time.setVisibility(View.VISIBLE);
                vh.shadow.setVisibility(View.VISIBLE);
                vh.time.setText(video.cornerMark);
            }
        }
        // Collapses empty description lines so they take no space.
        updateVisibility(vh.desc);
        updateVisibility(vh.desc2);
        // showVideoTag is passed as isSerise, so it picks the portrait picture url.
        bindVideoImage(video, vh, true, showVideoTag);
    }

    /**
     * Splits on the full-width comma and joins the parts with "/". For example "a，b" gives "a/b/",
     * which the trailing-slash trim turns into "a/b". Empty or null input returns "".
     */
    protected String joinSubCategories(VideoBean video) {
        String subTitle2 = "";
        if (!TextUtils.isEmpty(video.subCategory)) {
            String[] subCategorys = video.subCategory.split("，");
            for (int i = 0; i < subCategorys.length; i++) {
                subTitle2 += subCategorys[i] + "/";
            }
        }
        if (subTitle2.endsWith("/")) {
            subTitle2 = subTitle2.substring(0, subTitle2.length() - 1);
        }
        return subTitle2;
    }

    /**
     * EpisodeTitleUtils.getIntColor parses the colour string. A result of -100, or an empty
     * colour, leaves the current background unchanged.
     */
    void setBackgroundFromColor(TextView t, String color) {
        if (!TextUtils.isEmpty(color)) {
            int intColor = EpisodeTitleUtils.getIntColor(color);
            if (intColor != -100) {
                t.setBackgroundColor(intColor);
            }
        }
    }

    /**
     * Null is ignored; empty text hides the view and non-empty text shows it.
     */
    void updateVisibility(TextView t) {
        if (t == null) {
            return;
        }
        if (TextUtils.isEmpty(t.getText())) {
            t.setVisibility(View.GONE);
        } else {
            t.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Here this only sets the text; video and isMoreTV are unused. Being protected, it can be
     * overridden.
     */
    protected void setTitle(VideoBean video, AlbumItemViewHolder vh, String title, boolean isMoreTV) {
        vh.title.setText(title);
    }

    /**
     * onClick的时候统计
     *
     * @param isCard    是否卡片
     * @param actionId  当前 actionId
     * @param actionpos 需要保留 显示位置
     * @param title     标题
     * @param extra     额外拼接参数
     * @param isItem    是否为条目
     * @param isClick   是否是点击
     */
    public void reportPlayStatistics(boolean isCard, String actionId, int actionpos, String title, String extra, boolean isItem,
                                     boolean isClick) {
        // Landscape reports against the full-play page id, and every other orientation against the
        // half-page id.
        String pageId = UIsUtils.isLandscape(context) ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage;
        StatisticsUtils.sPlayFromCard = true;
        // Only non-item card reports start a fresh relate-info object. In this adapter that is the
        // HomeMetaData click, since video clicks pass isItem=true.
        if (isCard && !isItem) {
            StatisticsUtils.sPlayStatisticsRelateInfo = new StatisticsUtils.PlayStatisticsRelateInfo();
        }
        // sLastPlayRef is captured at most once: on a click during the first play, and only while
        // it is still empty.
        if (fragment != null && fragment.getPlayManager().getCurrentPlayer() != null && fragment.getPlayManager().getCurrentPlayer().playParams.isFirstPlay && isClick && TextUtils.isEmpty(StatisticsUtils.sLastPlayRef)) {
            StatisticsUtils.sLastPlayRef = StatisticsUtils.getPlayInfoRef();
        }
        if (isClick) {
            StatisticsUtils.setActionProperty(actionId, actionpos, pageId);
        }
        // Without a current video, only the action property is set and no action info is sent.
        VideoBean currentVideo = fragment.getCurrentVideo();
        if (currentVideo == null) {
            return;
        }
        String videoCid = DataUtils.getData(currentVideo.cid);
        String videoPid = DataUtils.getData(currentVideo.pid);
        String videoVid = DataUtils.getData(currentVideo.vid);
        String videoZid = DataUtils.getData(currentVideo.zid);
        String reid = currentVideo.reid;
        String area = currentVideo.area;
        String page = currentVideo.bucket;
        // The recommendation id is stored on the existing relate-info object only when the current
        // video carries its own reid.
        if (isCard && isItem && !TextUtils.isEmpty(reid)) {
            StatisticsUtils.sPlayStatisticsRelateInfo.mReid = reid;
            StatisticsUtils.sPlayStatisticsRelateInfo.mIsRecommend = currentVideo.isRec;
        }
        // The fragment's relateId is used only for this report, not for the stored relate info.
        if (TextUtils.isEmpty(reid) && fragment != null) {
            reid = fragment.relateId;
        }
        String from = "";
        // Worked cases: a video click (card, item) gives "17"; the HomeMetaData click (card, not
        // item) gives "0"; item-only gives "25"; neither gives "19".
        if (isItem) {
            from = isCard ? "17" : "25";
        } else {
            from = isCard ? "0" : "19";
        }
        // actionpos is sent both as the action position and again in the later position slot.
        StatisticsUtils.statisticsActionInfo(context, pageId, from,
                actionId, title, actionpos, extra,
                videoCid,
                videoPid,
                videoVid,
                videoZid, null, reid, actionpos, page, area, null, null, null);
    }

    /**
     * Caches every child view of the row layout once, so binds never search the view tree.
     */
    class AlbumItemViewHolder extends RecyclerView.ViewHolder {

        public View container;
        public FrameLayout imageFrame;
        public RelativeLayout curPlayingTag;
        public ImageView image;
        public ImageView shadow;
        public TextView time;
        public TextView videoType;
        public TextView title;
        public TextView desc;
        public TextView desc2;
        public TextView desc3;
        public TextView playCount;
        public TextView playCountTv;
        public TextView publicTimeTv;
        public ImageView download;
        public View bottomLine;
        public View bottomLineFull;
        public View playingBorder;
        // created on demand in bindLeftSubscript
        public TextView leftSubscriptView;
        public TextView rightTag;
        public RelativeLayout videoLayout;
        public RelativeLayout adLayout;

        /**
         * The casts assume the layout declares these ids with the matching view classes.
         */
        AlbumItemViewHolder(View convertView) {
            super(convertView);
            container = convertView.findViewById(R.id.container);
            imageFrame = (FrameLayout) convertView.findViewById(R.id.image_frame);
            curPlayingTag = (RelativeLayout) convertView.findViewById(R.id.cur_playing_tag);
            image = (ImageView) convertView.findViewById(R.id.image);
            shadow = (ImageView) convertView.findViewById(R.id.shadow);
            time = (TextView) convertView.findViewById(R.id.time);
            videoType = (TextView) convertView.findViewById(R.id.videoType);
            title = (TextView) convertView.findViewById(R.id.title);
            desc = (TextView) convertView.findViewById(R.id.desc);
            desc2 = (TextView) convertView.findViewById(R.id.desc2);
            desc3 = (TextView) convertView.findViewById(R.id.desc3);
            playCount = (TextView) convertView.findViewById(R.id.play_count);
            playCountTv = (TextView) convertView.findViewById(R.id.play_count_tv);
            publicTimeTv = (TextView) convertView.findViewById(R.id.public_time_tv);
            download = (ImageView) convertView.findViewById(R.id.download);
            bottomLine = convertView.findViewById(R.id.bottom_line);
            bottomLineFull = convertView.findViewById(R.id.bottom_line_full);
            playingBorder = convertView.findViewById(R.id.playing_border);
            rightTag = (TextView) convertView.findViewById(R.id.right_tag);
            videoLayout = (RelativeLayout) convertView.findViewById(R.id.video_layout);
            adLayout = (RelativeLayout) convertView.findViewById(R.id.ad_layout);
        }

    }
}
