/*
 * Binds a list of McnVideoBean items in a RecyclerView as one of two cards: a short-video card
 * with a player container, cover, titles and danmaku view, or a recommended-album card when the
 * item carries recAlbumBean. Playback is driven by goToPlayPos. When the holder at that position
 * is bound, the adapter hands its player container, cover layout and danmaku view to the fragment,
 * then calls playAt or playFirstAt. Those methods inflate a player view into the container and
 * start the fragment's player for the item's vid. Click handlers read the fragment's current item
 * and dispatch a LeMessage carrying a play or collection config, and reportedVids limits bind-time
 * exposure reports to one per vid.
 */
package com.letv.android.client.feed.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.player.DrameMexView;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.LetvMcnActivityConfig;
import com.letv.android.client.feed.R;
import com.letv.android.client.feed.bean.McnVideoListBean.McnVideoBean;
import com.letv.android.client.feed.fragment.HotScrollFragment;
import com.letv.android.client.feed.holder.BaseRecViewHolder;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.recommenddatareport.RecommendDataReportUtils;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.core.view.LeTouchRelativeLayout;

import java.util.HashSet;
import java.util.Set;

import danmakuview.IDanmakuView;
import master.flame.danmaku.ui.widget.DanmakuView;

import statistics.StatisticsReporter;

/**
 * 热门短视频滑动列表适配器
 * */

public class HotScrollAdapter extends BaseRecAdapter<McnVideoBean, BaseRecViewHolder> {

    /**
     * Used for inflating item layouts and for building every AlbumPlayActivityConfig and
     * LetvMcnActivityConfig in this adapter.
     */
    private Context context;
    /**
     * Owner of the shared player and of the current position. VideoViewHolder reads
     * fragment.playerTag unguarded, so it must be non-null with a playerTag before any video
     * holder is created.
     */
    private HotScrollFragment fragment;
    /**
     * Container chosen during bind for the card that plays. playAt and playFirstAt return without
     * playing while it is still null.
     */
    RelativeLayout playerViewParent;
    /**
     * Re-read from fragment.getPlayer() at the start of each play call, so it always reflects the
     * fragment's player at that moment.
     */
    AlbumPlayManager player;
    /**
     * Stays true until position 0 is bound once without a pending play there; after that the
     * record-only branch in onBindViewHolder never runs again.
     */
    public boolean isFirstLoaded = true;
    /**
     * Fixed by the constructor for the adapter's life. It selects the margins, which title view is
     * shown, which layouts are hidden, whether play scrolls the list, and whether the cover click
     * hands off to the fragment.
     */
    private boolean isFullScreen = false;
    /**
     * Set to -1 when no play is pending. Set from outside, then reset to -1 by the bind that
     * starts playback, so each request plays once.
     */
    public int goToPlayPos = -1;
    /**
     * Start position handed to buildPlayIntentAt, and used only by playFirstAt.
     */
    public long playPosition = -1;
    /**
     * When true, the next pending play goes through playFirstAt with playPosition, and the flag is
     * cleared in the same step.
     */
    public boolean isFirstEntry = false;
    /**
     * Static and computed once at class load as a 16:9 height from the smaller screen side. For
     * example, 1080 gives 1080*9/16 = 9720/16 = 607 after integer division.
     */
    public static int videoHeight = (UIsUtils.getMinScreen() * 9) / 16;
    /**
     * Vids whose bind-time exposure has already been reported. Nothing here ever clears it, so
     * each vid reports once per adapter instance.
     */
    public Set<Long> reportedVids = new HashSet<Long>();

    public HotScrollAdapter(Context context, HotScrollFragment fragment,  boolean isFullScreen) {
        this.context = context;
        this.isFullScreen = isFullScreen;
        this.fragment = fragment;
    }

    /**
     * Inner class, so it reads the adapter's isFullScreen and fragment. All size and margin
     * changes here happen once per holder creation, not on each bind.
     */
    public class VideoViewHolder extends BaseRecViewHolder {
        public View rootView;
        //播放器父容器
        public RelativeLayout hotFeedVideoLayout;
        //封面
        public ImageView cover;
        //全片引导
        public View wholeVideoLayout;
        public View collectionLayout;
        public TextView title;
        public TextView titleStyle2;
        public TextView collectionTitle;
        //全片引导
        public LeTouchRelativeLayout goToWholeVideo;
        public ImageView wholeVideo;
        public IDanmakuView danmakuView;
        public RelativeLayout danmakuLayout;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.hotFeedVideoLayout = (RelativeLayout) itemView.findViewById(R.id.hot_feed_item_video_layout);
            this.wholeVideoLayout = itemView.findViewById(R.id.whole_video_layout);
            this.collectionLayout = itemView.findViewById(R.id.collection_layout);
            this.goToWholeVideo = (LeTouchRelativeLayout) itemView.findViewById(R.id.go_to_whole_video);
            this.wholeVideo = (ImageView) itemView.findViewById(R.id.whole_video);

            this.cover = (ImageView) itemView.findViewById(R.id.cover);
            // Every video card gets the same cover height, regardless of what the layout XML sets.
            this.cover.getLayoutParams().height = videoHeight;
            if (!isFullScreen) {
                if (fragment != null) {
                    fragment.playerTag.equals("Fragment_Tab");
                }
                // Outside full-screen, the player container gets a 100dp bottom margin and no top
                // margin.
                UIsUtils.setMargins(hotFeedVideoLayout, 0, UIsUtils.dipToPx(0), 0, UIsUtils.dipToPx(100.0F));
            }

            // Runs after the block above and replaces its margins when the tag is "Activity",
            // adding a 50dp top margin. This applies in full-screen too.
            if (fragment.playerTag.equals("Activity")) {
                UIsUtils.setMargins(hotFeedVideoLayout, 0, UIsUtils.dipToPx(50.0F), 0, UIsUtils.dipToPx(100.0F));

            }

            this.title = (TextView) itemView.findViewById(R.id.title);
            this.titleStyle2 = (TextView) itemView.findViewById(R.id.title_style_2);
            this.collectionTitle = (TextView) itemView.findViewById(R.id.collection_title);

            danmakuView = (IDanmakuView) itemView.findViewById(R.id.danmaku_view);
            danmakuLayout = (RelativeLayout) itemView.findViewById(R.id.danmaku_layout);
            // In full-screen, the danmaku layer is pushed below the status bar plus 44dp, so
            // comments do not start under it.
            if (isFullScreen) {
                UIsUtils.setMargins(danmakuLayout,0, UIsUtils.getStatusBarHeight()+UIsUtils.dipToPx(44.0F), 0, 0);
            }
        }
    }

    /**
     * rootView is the child with id root_view, not itemView itself, so the click listener in bind
     * covers only that child.
     */
    public class RecAlbumViewHolder extends BaseRecViewHolder {

        public View rootView;
        public RelativeLayout playWholeBtn;
        public ImageView recPic;
        public TextView title;
        public TextView year;
        public ImageView divider;
        public TextView subCategory;


        public RecAlbumViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.root_view);

            this.playWholeBtn = (RelativeLayout) itemView.findViewById(R.id.play_whole_btn);
            this.recPic = (ImageView) itemView.findViewById(R.id.rec_pic);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.year = (TextView) itemView.findViewById(R.id.year);
            this.divider = (ImageView) itemView.findViewById(R.id.divider);

            this.subCategory = (TextView) itemView.findViewById(R.id.subCategory);
        }
    }

    /**
     * 准备开始播放第position项视频
     *
     * */

    public void playAt(int position) {
        // Returns quietly if bind has not yet supplied a container, the fragment has no player, or
        // the list is empty. position is not bounds-checked, so callers must pass a valid index.
        LogInfo.log("leiting104", "doPlayingPos playerViewParent is: " + playerViewParent);
        player = fragment.getPlayer();
        if (playerViewParent == null || player == null || BaseTypeUtils.isListEmpty(dataList)) {
            return;
        }
        playerViewParent.setVisibility(View.VISIBLE);
        McnVideoBean bean = dataList.get(position);
        if (playerViewParent != null) {
            // Clears any previous player view so the container holds exactly one player view after
            // this call.
            playerViewParent.removeAllViews();
        }
        LogInfo.log("leiting104", "doPlayingPos \u521d\u59cb\u5316\u64ad\u653e\u5668 mPlayer is: " + player);
        // Inflated with a null parent, which drops the XML root's layout params, so explicit
        // MATCH_PARENT params are supplied on addView. The cast requires the layout's root to be a
        // DrameMexView.
        View playerView  = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.album_player_view, null);
        ((DrameMexView) playerView).setPlayer(player);
        playerViewParent.addView(playerView, 0, createPlayerLayoutParams());

        // The intent is built twice with start position 0: once for handleIntent and once for
        // startPlay. The handleIntent, setAutoStart, onResumePlayer, startPlay sequence is the
        // same in playFirstAt, so change both together.
        player.handleIntent(buildPlayIntent(dataList.get(position).vid));
        player.setAutoStart(true);
        player.onResumePlayer();
        player.startPlay(buildPlayIntent(dataList.get(position).vid), false);
        // Fragment state is updated after the start call, so its current position, currentVid and
        // danmaku follow the newly playing item.
        fragment.setCurrentPosition(position);
        fragment.currentVid = dataList.get(position).vid;
        fragment.showDanmaku();

        // Only full-screen mode scrolls the list to the playing item.
        if (isFullScreen) {
            fragment.scrollToCurrentPosition();
        }
        // Exposure report flagged true. Unlike the bind report, it is not filtered by
        // reportedVids, so it fires on every play.
        RecommendDataReportUtils.exposureReport(context, true, bean.globalId, String.valueOf(bean.vid),
                String.valueOf(bean.aid), bean.recId, bean.recSources, bean.expVarId, String.valueOf(bean.cid), bean.area);
    }

    /**
     * 准备带进度开始播放第position项视频
     *
     * */
    public void playFirstAt(int position) {
        // Same steps as playAt, except both intents carry playPosition. For example, playPosition
        // 30000 becomes create(0L, vid, 0, 30000). It is called only from bind, while isFirstEntry
        // is true.
        LogInfo.log("leiting104", "doFirstPlayingPos \u521d\u59cb\u5316\u64ad\u653e\u5668\u7236\u5bb9\u5668 playerViewParent is: " + playerViewParent);
        player = fragment.getPlayer();
        if (playerViewParent == null || player == null || BaseTypeUtils.isListEmpty(dataList)) {
            return;
        }
        playerViewParent.setVisibility(View.VISIBLE);
        McnVideoBean bean = dataList.get(position);
        if (playerViewParent != null) {
            playerViewParent.removeAllViews();
        }
        LogInfo.log("leiting104", "doFirstPlayingPos \u521d\u59cb\u5316\u64ad\u653e\u5668 mPlayer is: " + player);
        View playerView  = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.album_player_view, null);
        ((DrameMexView) playerView).setPlayer(player);
        playerViewParent.addView(playerView, 0, createPlayerLayoutParams());
        player.handleIntent(buildPlayIntentAt(dataList.get(position).vid,playPosition));
        player.setAutoStart(true);
        player.onResumePlayer();
        player.startPlay(buildPlayIntentAt(dataList.get(position).vid,playPosition), false);

        fragment.setCurrentPosition(position);
        fragment.currentVid = dataList.get(position).vid;
        fragment.showDanmaku();

        if (isFullScreen) {
            fragment.scrollToCurrentPosition();
        }

        RecommendDataReportUtils.exposureReport(context, true, bean.globalId, String.valueOf(bean.vid),
                String.valueOf(bean.aid), bean.recId, bean.recSources, bean.expVarId, String.valueOf(bean.cid), bean.area);
    }

    /**
     * Equivalent to buildPlayIntentAt with a start position of 0L.
     */
    private Intent buildPlayIntent(long vid) {
        return new AlbumPlayActivityConfig(context).create(0L, vid, 0, 0L).getIntent();
    }
    private Intent buildPlayIntentAt(long vid,long playPlosition) {
        return new AlbumPlayActivityConfig(context).create(0L, vid, 0, playPlosition).getIntent();
    }

    private RelativeLayout.LayoutParams createPlayerLayoutParams() {
        // -1 is the MATCH_PARENT constant, so the player view fills the container in both
        // directions.
        return new RelativeLayout.LayoutParams(-1, -1);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(int viewType) {
        // View type 0 means a short-video card; every other value inflates the recommended-album
        // card, matching getItemViewType.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.hot_feed_scroll_item, null);
            return new VideoViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.hot_feed_scroll_rec, null);
            return new RecAlbumViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, McnVideoBean item, final int position) {

        if (holder instanceof VideoViewHolder) {

            // Before the lines below run, the item view is forced to MATCH_PARENT height on each
            // bind, so every card fills the list's height. This is needed because the layout was
            // inflated without a parent.
            final VideoViewHolder H = (VideoViewHolder) holder;
            final McnVideoBean bean = item;

            ((VideoViewHolder) holder).itemView.getLayoutParams().height = LayoutParams.MATCH_PARENT;

            // The cover entry is hidden on every bind because holders are recycled and may carry a
            // previous item's state.
            H.goToWholeVideo.setVisibility(View.GONE);
            H.collectionTitle.setText(item.albumTitle);

            // Thumbnail for the whole-video entry, with a placeholder shown until the image loads.
            ImageDownloader.getInstance().download(H.wholeVideo, item.recVidPic34, R.drawable.whole_video_place_holder, ScaleType.FIT_XY);
            LogInfo.log("leiting0811","adapter onHolder  position --> " + position + "goToPLayePos --> " + goToPlayPos + ", isFirstLoaded -->  " + isFirstLoaded);
            // Plays only when a request is pending for exactly this position. For example, with
            // goToPlayPos 3, binding position 3 plays and resets the field, and a later rebind of
            // 3 does not restart playback.
            if (goToPlayPos != -1 && position == goToPlayPos) {
                //触发播放

                LogInfo.log("leiting0811","\u771f\u6b63\u64ad\u653e\u7b2c \uff1a " + goToPlayPos);
                goToPlayPos = -1;
                // Views are handed to the fragment, and playerViewParent is set, before
                // playFirstAt or playAt runs, because both return early while the container is
                // null.
                fragment.setLastPlayerViewParent(H.hotFeedVideoLayout);
                fragment.setCoverLayout(H.goToWholeVideo);
                fragment.danmakuView = H.danmakuView;
                // The danmaku view is made non-clickable only when it is the concrete DanmakuView
                // type.
                if (H.danmakuView instanceof DanmakuView) {
                    ((DanmakuView)H.danmakuView).setClickable(false);
                }
                playerViewParent = H.hotFeedVideoLayout;
                // The saved-progress path runs at most once per true setting of isFirstEntry.
                if (isFirstEntry) {
                    LogInfo.log("leiting0811","\u9996\u6b21\u8fdb\u5165\u754c\u9762\uff0c\u64ad\u653e\u5e26\u8fdb\u5ea6\u7684\u4e4b\u524d\u7684vid");
                    isFirstEntry= false;
                    playFirstAt(position);
                } else {
                    LogInfo.log("leiting0811","\u4e3b\u52a8\u64ad\u653e");
                    playAt(position);
                }

            } else if (position == 0 && isFirstLoaded) {
                //初始化第一个的位置和封面位置
                LogInfo.log("leiting0811","\u52a0\u8f7d\u7b2c0\u4e2a\uff0c\u53ea\u662f\u8bb0\u5f55\u4e00\u4e2a\u64ad\u653e\u5668\u7684\u5f15\u7528\u5e76\u4e0d\u64ad\u653e");

                // Position 0 was bound for the first time without a pending play, so this card's
                // views are recorded but nothing plays. If goToPlayPos is 0, the branch above wins
                // and isFirstLoaded stays true.
                fragment.setLastPlayerViewParent(H.hotFeedVideoLayout);
                fragment.setCoverLayout(H.goToWholeVideo);
                fragment.danmakuView = H.danmakuView;
                if (H.danmakuView instanceof DanmakuView) {
                    ((DanmakuView)H.danmakuView).setClickable(false);
                }

                isFirstLoaded = false;
                playerViewParent = H.hotFeedVideoLayout;
            }

            // Full-screen hides the collection, whole-video and regular title views and shows
            // titleStyle2. The non-full-screen branch swaps only the two titles and leaves the
            // other two layouts as they are.
            if (isFullScreen) {
                H.collectionLayout.setVisibility(View.GONE);
                H.wholeVideoLayout.setVisibility(View.GONE);
                H.title.setVisibility(View.GONE);
                H.titleStyle2.setVisibility(View.VISIBLE);
                LogInfo.log("leiting0811","\u8fd9\u662f\u7b2c<--- " + position + " ---> " + item.title);
                H.titleStyle2.setText(item.title);
            } else {
                H.title.setVisibility(View.VISIBLE);
                H.titleStyle2.setVisibility(View.GONE);
                LogInfo.log("leiting0811","\u8fd9\u662f\u7b2c<--- " + position + " ---> " + item.title);
                H.title.setText(item.title);
            }
            LogInfo.log("leiting0811","bean.recVidPid : " + bean.recVidPid  + " ,bean.recVid : " + bean.recVid + " ,bean.recVidPay : " + bean.recVidPay
                    + " ,bean.recVidJumpDuration : " + bean.recVidJumpDuration);

            // The listener acts on the fragment's current item from getCurrentPosition2, not on
            // the position this holder was bound to.
            H.wholeVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        UIsUtils.showToast(TipUtils.getTipMessage("500003",
                                com.letv.android.client.album.R.string.network_unavailable));
                        return;
                    }

                    // Proceeds only when the list is non-empty, the current index is below its
                    // size, and the item there is non-null.
                    if (!(BaseTypeUtils.isListEmpty(dataList)||fragment.getCurrentPosition2() >= dataList.size() || dataList.get(fragment.getCurrentPosition2()) == null)) {
                        McnVideoBean bean = dataList.get(fragment.getCurrentPosition2());
                        // recVidPay 1 branches on VIP status; any other value takes the final else
                        // path.
                        if (bean.recVidPay == 1) {
                            //会员剧
                            if (PreferencesManager.getInstance().isVip()) {
                                //会员点播
                                LogInfo.log("leiting104","\u4f1a\u5458\u70b9\u51fb-\u4f1a\u5458\u5267\uff0c\u4ece\u77ed\u89c6\u9891\u8df3\u8f6c\u7247\u8d77\u64ad\uff01\uff01\uff01");
                                long pos = 0;
                                if (fragment.getPlayer()!= null) {
                                    // Example: recVidJumpDuration 120 and playProgress.position
                                    // 15000 give 120*1000+15000-2000 = 133000. With no player, the
                                    // start position stays 0.
                                    pos = bean.recVidJumpDuration * 1000 + fragment.getPlayer().getCurrentPlayer().playProgress.position - 2000;
                                }
                                LeMessageManager.getInstance().dispatchMessage(
                                        new LeMessage(1, new AlbumPlayActivityConfig(context).create(0L, bean.recVid, 41, pos)));

                            } else {
                                //非会员--单独处理电影和电视剧
                                if (bean.recVidCid == 2 ) {
                                    // When recVidCid is 2, the config is built from recVidPid with
                                    // vid 0L; otherwise it uses recVid. Both start at 0L.
                                    LogInfo.log("leiting104","\u975e\u4f1a\u5458\u70b9\u51fb-\u4f1a\u5458\u5267-\u7535\u89c6\u5267\uff0c\u67e5\u627e\u662f\u5426\u6709\u64ad\u653e\u8bb0\u5f55");
                                    LeMessageManager.getInstance().dispatchMessage(
                                            new LeMessage(1, new AlbumPlayActivityConfig(context).create(bean.recVidPid, 0L, 41, 0L)));
                                } else {
                                    LogInfo.log("leiting104","\u975e\u4f1a\u5458\u70b9\u51fb-\u4f1a\u5458\u5267-\u7535\u5f71\uff0c\u67e5\u627e\u662f\u5426\u6709\u64ad\u653e\u8bb0\u5f55");
                                    LeMessageManager.getInstance().dispatchMessage(
                                            new LeMessage(1, new AlbumPlayActivityConfig(context).create(0L, bean.recVid, 41, 0L)));
                                }
                            }

                        } else {
                            //非会员剧
                            LogInfo.log("leiting104","\u975e\u4f1a\u5458\u5267\uff0c\u67e5\u627e\u662f\u5426\u6709\u64ad\u653e\u8bb0\u5f55");
                            // Same start-position formula as the VIP path. For example, 0 and 5000
                            // give 0+5000-2000 = 3000.
                            long pos = 0;
                            if (fragment.getPlayer()!= null) {
                                pos = bean.recVidJumpDuration * 1000 + fragment.getPlayer().getCurrentPlayer().playProgress.position - 2000;
                            }
                            LeMessageManager.getInstance().dispatchMessage(
                                    new LeMessage(1, new AlbumPlayActivityConfig(context).create(0L, bean.recVid, 41, pos)));

                        }

                    // The click report fires only when the guard above passed. Its ids and label
                    // depend on whether playerTag is "Fragment_Tab".
                    StatisticsReporter.reportClick("\u8d1f\u4e00\u5c4f-\u5e26\u957f\u70b9\u51fb", (fragment != null && fragment.playerTag.equals("Fragment_Tab")) ? "173" : "171",
                            "17", "f01", -1, (fragment != null && fragment.playerTag.equals("Fragment_Tab")) ? "\u5e95\u5bfc\u5e26\u957f\u5267\u96c6" : "\u5e26\u957f\u5267\u96c6");
                    }
                }
            });

            // Checks the network first, then reports the click before any routing. Full-screen
            // hands off to fragment.playWholeVideo(false) and returns; otherwise it routes exactly
            // like the whole-video layout, without a second report.
            H.goToWholeVideo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        UIsUtils.showToast(TipUtils.getTipMessage("500003",
                                com.letv.android.client.album.R.string.network_unavailable));
                        return;
                    }

                    StatisticsReporter.reportClick("\u8d1f\u4e00\u5c4f-\u5e26\u957f\u70b9\u51fb", fragment.getPageId(), "0", "f05", -1, "");
                    if (isFullScreen) {
                        fragment.playWholeVideo(false);
                        //全屏进入全片播放

                        return;
                    }
                    // Same guard and the same pay, VIP and recVidCid routing as the whole-video
                    // listener, so keep the two in step.
                    if (!(BaseTypeUtils.isListEmpty(dataList)||fragment.getCurrentPosition2() >= dataList.size() || dataList.get(fragment.getCurrentPosition2()) == null)) {
                        McnVideoBean bean = dataList.get(fragment.getCurrentPosition2());
                        if (bean.recVidPay == 1) {
                            //会员剧
                            if (PreferencesManager.getInstance().isVip()) {
                                //会员点播
                                LogInfo.log("leiting104","\u4f1a\u5458\u70b9\u51fb-\u4f1a\u5458\u5267\uff0c\u4ece\u77ed\u89c6\u9891\u8df3\u8f6c\u7247\u8d77\u64ad\uff01\uff01\uff01");
                                long pos = 0;
                                if (fragment.getPlayer()!= null) {
                                    pos = bean.recVidJumpDuration * 1000 + fragment.getPlayer().getCurrentPlayer().playProgress.position - 2000;
                                }
                                LeMessageManager.getInstance().dispatchMessage(
                                        new LeMessage(1, new AlbumPlayActivityConfig(context).create(0L, bean.recVid, 41, pos)));

                            } else {
                                //非会员--单独处理电影和电视剧
                                if (bean.recVidCid == 2 ) {
                                    LogInfo.log("leiting104","\u975e\u4f1a\u5458\u70b9\u51fb-\u4f1a\u5458\u5267-\u7535\u89c6\u5267\uff0c\u67e5\u627e\u662f\u5426\u6709\u64ad\u653e\u8bb0\u5f55");
                                    LeMessageManager.getInstance().dispatchMessage(
                                            new LeMessage(1, new AlbumPlayActivityConfig(context).create(bean.recVidPid, 0L, 41, 0L)));
                                } else {
                                    LogInfo.log("leiting104","\u975e\u4f1a\u5458\u70b9\u51fb-\u4f1a\u5458\u5267-\u7535\u5f71\uff0c\u67e5\u627e\u662f\u5426\u6709\u64ad\u653e\u8bb0\u5f55");
                                    LeMessageManager.getInstance().dispatchMessage(
                                            new LeMessage(1, new AlbumPlayActivityConfig(context).create(0L, bean.recVid, 41, 0L)));
                                }
                            }

                        } else {
                            //非会员剧
                            LogInfo.log("leiting104","\u975e\u4f1a\u5458\u5267\uff0c\u67e5\u627e\u662f\u5426\u6709\u64ad\u653e\u8bb0\u5f55");
                            long pos = 0;
                            if (fragment.getPlayer()!= null) {
                                pos = bean.recVidJumpDuration * 1000 + fragment.getPlayer().getCurrentPlayer().playProgress.position - 2000;
                            }
                            LeMessageManager.getInstance().dispatchMessage(
                                    new LeMessage(1, new AlbumPlayActivityConfig(context).create(0L, bean.recVid, 41, pos)));

                        }
                    }
                }
            });

            // Unlike the other two listeners there is no network check. It opens the collection
            // for the current item's aid and vid.
            H.collectionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!(BaseTypeUtils.isListEmpty(dataList) || fragment.getCurrentPosition2() >= dataList.size() || dataList.get(fragment.getCurrentPosition2()) == null)) {
                        McnVideoBean bean = dataList.get(fragment.getCurrentPosition2());
                        // Start position is the current player's progress, or 0 when the fragment
                        // has no player or no current player.
                        long pos = fragment.getPlayer() != null && fragment.getPlayer().getCurrentPlayer() != null ? fragment.getPlayer().getCurrentPlayer().playProgress.position : 0;
                        // Boxed flag passed as the second argument of the collection config, true
                        // only for the "Fragment_Tab" tag.
                        Boolean fragmentTab = (fragment != null && fragment.playerTag.equals("Fragment_Tab"))? true : false;
                        LetvMcnActivityConfig config = new LetvMcnActivityConfig(context).create(true, fragmentTab, bean.aid,
                                bean.vid,
                                pos);
                        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
                        StatisticsReporter.reportClick("\u8d1f\u4e00\u5c4f-\u5408\u96c6\u70b9\u51fb", (fragment != null && fragment.playerTag.equals("Fragment_Tab")) ? "173" : "171",
                                "17", "f02", -1, (fragment != null && fragment.playerTag.equals("Fragment_Tab")) ? "\u5e95\u5bfc\u5408\u96c6\u5165\u53e3" : "\u5408\u96c6\u5165\u53e3");
                    }
                }
            });


            // Dedupes bind-time exposure. For example, vid 42 bound three times while scrolling
            // reports once, with the false flag.
            if (!reportedVids.contains(item.vid)) {
                reportedVids.add(item.vid);
                RecommendDataReportUtils.exposureReport(context, false, item.globalId, String.valueOf(item.vid),
                        String.valueOf(item.aid), item.recId, item.recSources, item.expVarId, String.valueOf(item.cid), item.area);
            }

        } else if (holder instanceof RecAlbumViewHolder) {
            // getItemViewType only creates this holder for items with recAlbumBean, and the null
            // check below leaves the views untouched otherwise.
            final RecAlbumViewHolder H = (RecAlbumViewHolder) holder;
            final McnVideoBean bean = item;

            if (bean.recAlbumBean != null) {
                ImageDownloader.getInstance().download(H.recPic, bean.recAlbumBean.pic34, R.drawable.whole_video_place_holder, ScaleType.FIT_XY);
                // An empty title becomes INVISIBLE, keeping its space, whereas an empty year below
                // becomes GONE.
                if (TextUtils.isEmpty(bean.recAlbumBean.title)) {
                    H.title.setVisibility(View.INVISIBLE);
                } else {
                    H.title.setVisibility(View.VISIBLE);
                    // The title is wrapped between the two escaped characters.
                    H.title.setText("\u300a" + bean.recAlbumBean.title + "\u300b");
                }

                // With no year, the year and divider are removed and subcategories, if any, are
                // shown alone.
                if (TextUtils.isEmpty(bean.recAlbumBean.year)) {
                    H.year.setVisibility(View.GONE);
                    H.divider.setVisibility(View.GONE);
                    if (!BaseTypeUtils.isListEmpty(bean.recAlbumBean.subCategory)) {
                        String str = "";
                        // Takes at most the first two subcategories, each followed by two spaces.
                        // For example, ["A","B","C"] gives "A  B  ", with the trailing spaces
                        // kept.
                        for (int i = 0; i < bean.recAlbumBean.subCategory.size(); i++) {
                            if (i == 2) {
                                break;
                            }
                            str += bean.recAlbumBean.subCategory.get(i) + "  ";
                        }
                        H.subCategory.setVisibility(View.VISIBLE);
                        H.subCategory.setText(str);
                    } else {
                        H.subCategory.setVisibility(View.GONE);
                    }
                } else {
                    // With a year, the divider is shown only when subcategory text is also shown.
                    H.year.setVisibility(View.VISIBLE);
                    H.year.setText(bean.recAlbumBean.year);
                    if (!BaseTypeUtils.isListEmpty(bean.recAlbumBean.subCategory)) {
                        String str = "";
                        for (int i = 0; i < bean.recAlbumBean.subCategory.size(); i++) {
                            if (i == 2) {
                                break;
                            }
                            str += bean.recAlbumBean.subCategory.get(i) + "  ";
                        }
                        H.subCategory.setVisibility(View.VISIBLE);
                        H.subCategory.setText(str);
                        H.divider.setVisibility(View.VISIBLE);
                    } else {
                        H.subCategory.setVisibility(View.GONE);
                        H.divider.setVisibility(View.GONE);
                    }
                }


                // Set only when recAlbumBean is non-null. It reports the click before checking the
                // network, so a click without network is still reported.
                H.rootView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Page id comes from the fragment at click time and appears in both the
                        // report label and its id field.
                        String pageId = fragment.getPageId();
                        StatisticsReporter.reportClick("\u6b63\u7247\u9875\u70b9\u51fb " + pageId, pageId, "0", "f05", 1, "");
                        if (!NetworkUtils.isNetworkAvailable()) {
                            UIsUtils.showToast(TipUtils.getTipMessage("500003",
                                    com.letv.android.client.album.R.string.network_unavailable));
                            return;
                        }
                        //播放
                        if (item.recAlbumBean != null) {
                            //普通播放
                            LeMessageManager.getInstance().dispatchMessage(
                                    new LeMessage(1, new AlbumPlayActivityConfig(context).create(item.recAlbumBean.pid, 0L, 41, 0L)));

                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 only for non-null items carrying recAlbumBean. A null item or a plain video
        // item returns 0 and gets a VideoViewHolder.
        if (dataList.get(position) != null && dataList.get(position).recAlbumBean != null) {
            return 1;
        } else {
            return 0;
        }
    }
}
