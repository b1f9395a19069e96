/*
 * Shows a feed of hot videos that it loads from the network, draws through a feed adapter, and
 * plays one inline video at a time inside a visible list row. loadData sends one tagged request at
 * a time, and its callback updates the tip banner, resets the adapter's play state and passes the
 * rows to onFeedListLoaded. The scroll listener starts load-more at the list end and, through a
 * main-thread handler, runs autoPlay 500 ms after the last scroll callback. The adapter calls back
 * through PlayerCallback to create a player, attach its view to a row container and start it, and
 * toggleFullScreen moves that one view between the row and a full-screen container. Lifecycle
 * callbacks release the player on pause, stop and destroy, and onResume replays the row that was
 * playing at pause; subclasses supply only the layout id.
 */
package com.letv.android.client.feed.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.player.DrameMexView;
import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.commonlib.messagemodel.ShareWindowProtocol;
import com.letv.android.client.commonlib.utils.ListFootController;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.commonlib.view.refresh.PullToRefreshListView;
import com.letv.android.client.feed.R;
import com.letv.android.client.feed.bean.HotFeedBean;
import com.letv.android.client.feed.bean.HotFeedListBean;
import com.letv.android.client.feed.parser.HotFeedParser;
import com.letv.android.client.letvhomehot.view.HomeHotListView;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.VideoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.datastatistics.util.DataUtils;

import feed.dark.HotFeedAdapter;
import hotfeed.HotFeedListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.syrenex.AdBanner;

import follow.FollowCallback;
import follow.FollowManager;

import log.DebugLog2;

import playinfo.PlayInfo;

import progress.PlayProgress;

import praise.PraiseController;

/**
 * 热点基础fragment
 */
public abstract class HotFeedBaseFragment extends LetvBaseFragment {

    /**
     * Used as the log tag, as the prefix of the network request tag and as the value returned by
     * getTagName.
     */
    private static final String TAG = DebugLog2.tag(HotFeedBaseFragment.class);

    /**
     * Read from the "feed_channel" argument in initView; it goes into the feed URL and the request
     * tag, and the value "follow" (any case) adds the attention header row.
     */
    public String feedChannel;// feed 频道
    /**
     * Read from the "page_type" argument, 0 when absent. Value 1 adds a 44dp top band to the play
     * and stop checks and picks page id "162"; value 2 picks share type 17 and the fun page id,
     * and leaves the top view height alone.
     */
    public int pageType;// 页面类型
    /**
     * Appended as the scid field of the pull statistics event sent after refresh and load-more;
     * getUnEmptyData is applied to it first.
     */
    public String statisticScid; // 统计用的 scid
    /**
     * Loaded from preferences in initView; when false, both autoPlay and playNext return before
     * choosing a row.
     */
    public boolean autoPlayEnabled; // 自动播放开关

    protected PublicLoadLayout loadLayout; // 带加载状态的页面布局
    protected HomeHotListView hotListView; //主布局
    /**
     * initView points this at the same object as hotListView, so hiding or showing one hides or
     * shows the other; both are still set together to keep the two fields in step.
     */
    protected ListView listView; // 列表展示view
    protected HotFeedAdapter feedAdapter; //feed 流adapter
    // 是否对用户可见
    boolean userVisible = false;
    // seek
    private long seekPosition = -1L;
    /**
     * Set false in onPause and true again in onResume; autoPlay and playNext do nothing while it
     * is false.
     */
    protected boolean isPageVisible = true;// 当前页面是否被其他Activity遮挡
    /**
     * Consumed by autoPlay: a true value makes the next call reset it to false and skip exactly
     * one round.
     */
    protected boolean clickPlayPending = false;// 用户是否点击了播放
    /**
     * When true, toggleFullScreen refreshes the layout, pauses, clears this flag and returns
     * before restoring the seek; onPause also clears it.
     */
    protected boolean adPlaying = false;   // 是否在播放广告

    /**
     * Page number sent with every request; it grows by one on each loadData call in any direction
     * and onDestroy sets it to 0.
     */
    private int requestPage = 1; //默认请求第1页
    protected long lastPlayPosition = 0L;
    /**
     * Cleared once the first load starts, in setUserVisibleHint or in onResume, so only one of
     * them issues the first-page request.
     */
    public boolean canLoadData = true;// 是否还需要首次加载数据
    private int unusedCounter = 0;// 未使用
    /**
     * Set by the pull-to-refresh listener just before loading; the next autoPlay call clears it
     * and skips one round.
     */
    private boolean pullRefreshing = false;// 判断是否是手动下拉刷新
    /**
     * Obtained by dispatching message 240 in initView; while it is null, toggleFullScreen returns
     * without doing anything.
     */
    protected ViewGroup fullScreenContainer; // 全屏播放控件
    private ShareWindowProtocol shareWindow; //分享弹窗
    /**
     * Built as TAG + "_list" + channel before each request; it cancels the request still in flight
     * for the same channel and any pending one in onDestroy.
     */
    private String requestTag; // http 请求tag
    public View topView; // 页面顶部view
    // 关注引导的头部view
    private View worthAttentionHeader;

    private View worthAttentionView;

    /**
     * setCurrentUrl passes each URL to follow, and its callback asks again for the follow state of
     * currentPageUrl.
     */
    private FollowManager endAdController;
    private PraiseController thumbsUpController;

    /**
     * The row view group that addPlayerView last put the player into; leaving full screen re-adds
     * the player here at index 0.
     */
    protected ViewGroup playerContainer; // 播放器最新加入的 父窗体
    private DrameMexView playerView; // 播放器视图
    protected AlbumPlayManager player; // 播放器管理者
    /**
     * Set from isPlayerPrepared in onPause before the player is released, and consumed once by
     * onResume to replay the same row.
     */
    private boolean wasPlayingBeforePause = false; // onPause 时播放器是否已就绪

    /**
     * Kept so the follow callback in initView can query the URL that was last passed to
     * setCurrentUrl.
     */
    private String currentPageUrl;// 当前 url

    private ListFootController footController;
    private TextView tipTextView; // 提示框
    /**
     * Compared with the first visible row in onScroll so one list end triggers one load;
     * showFootError sets -1, which holds off load-more until the next scroll state change resets
     * it to 0.
     */
    private int lastLoadPosition = 0; // 上次加载更多时的首个可见位置, -1 表示加载失败
    private boolean footErrorShown = false;
    /**
     * In milliseconds; only overwritten by a non-zero position, so a reading of 0 during a toggle
     * keeps the earlier value for the seek.
     */
    private long savedSeekPosition = 0L; // 切换全屏时保存的seek
    /**
     * The two handler codes: MSG_AUTO_PLAY runs autoPlay on the list and MSG_CLICK_PLAY plays the
     * vid carried in the message object.
     */
    private static final int MSG_AUTO_PLAY = 1000;
    private static final int MSG_CLICK_PLAY = 1001;

    // 处理自动播放和指定 vid 播放
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so autoPlay and playItemByVid touch views on the UI thread even
        // when posted from callbacks.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_AUTO_PLAY:
                    autoPlay(listView);
                    break;
                case MSG_CLICK_PLAY:
                    // The object must be a boxed Long; loadData puts playingVid there before
                    // sending the message.
                    long vid = (long) msg.obj;
                    playItemByVid(vid);
                    break;
            }
        }
    };

    /**
     * 播放指定 vid 对应的 item
     */
    private void playItemByVid(long vid) {
        // Maps the vid to its row position and asks the adapter to play that bean; no player is
        // touched here, playback starts when the adapter calls createPlayerView and addPlayerView.
        if (feedAdapter != null) {
            int pos = feedAdapter.findPositionByVid(vid);
            HotFeedBean playBean = feedAdapter.getFeedBean(pos);
            feedAdapter.playVideo(playBean, pos, false, true);
        }
    }

    // 滚动监听 
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        // 滚动的时候置true
        private boolean isScrolling;

        /**
         * @param firstVisibleItem 第一个可见的Item
         * @param visibleItemCount 当前所有可见总数
         * @param totalItemCount 加载的元素Item总数
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // isScrolling is only set by onScrollStateChanged, so onScroll calls caused by layout
            // while the list is idle do nothing here.
            if (!isScrolling) {
                return;
            }
            // True when the last row is on screen; for example first 10, visible 5 and total 15
            // give 15 == 15.
            if (visibleItemCount > 0 && visibleItemCount + firstVisibleItem == totalItemCount) {// 最后一个
                // The same first row means this end was already requested; -1 means the last
                // load-more failed and waits for the next gesture.
                if (firstVisibleItem != lastLoadPosition && lastLoadPosition != -1) {
                    lastLoadPosition = firstVisibleItem;
                    boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable();
                    if (isNetworkAvailable) {
                        footErrorShown = false;
                        footController.showLoading();
                        // Direction 2 is load-more, with no vid to play after it loads.
                        loadData(2, 0);
                    } else {
                        // Without network the footer shows an error and lastLoadPosition becomes
                        // -1, so further scrolling at the end does not retry until a new gesture.
                        showFootError();
                        ToastUtils.showToast(TipUtils.getTipMessage("1201", R.string.load_data_no_net));
                    }
                }
            }
            // On every scroll callback the playing row is checked against the visible band, and
            // the auto-play message is replaced, so autoPlay runs only 500 ms after the last
            // callback.
            stopPlayerOutOfView(view);
            handler.removeMessages(MSG_AUTO_PLAY);
            handler.sendEmptyMessageDelayed(MSG_AUTO_PLAY, 500);
        }


        // Tracks whether the user is dragging or flinging; the flag gates onScroll, and the idle
        // state triggers a visibility check of the playing row.
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Any start of movement after a failed load clears -1 so that load-more can fire again
            // at the list end.
            if (scrollState != SCROLL_STATE_IDLE && lastLoadPosition == -1) {
                lastLoadPosition = 0;
            }
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING://由于用户的操作，屏幕产生惯性滑动
                    DebugLog2.log(TAG, "SCROLL_STATE_FLING...");
                    isScrolling = true;
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://滚动停止
                    DebugLog2.log(TAG, "SCROLL_STATE_IDLE...");
                    // Stops playback if the playing row is no longer among the attached children
                    // once the list settles.
                    stopPlayerWhenIdle(view);
                    isScrolling = false;
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://用户手指正在拖动滚拽
                    DebugLog2.log(TAG, "SCROLL_STATE_TOUCH_SCROLL...");
                    isScrolling = true;
                    break;
            }
        }
    };
    /**
     * Back key down in landscape leaves full screen, and in portrait finishes the host activity;
     * either way the event is consumed, other keys pass through.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            DebugLog2.log("feedtrace", "onKey@onKeyListener...");
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (UIsUtils.isLandscape()) {
                    toggleFullScreen(false);
                } else {
                    getActivity().finish();
                }
                return true;
            }
            return false;
        }
    };
    /**
     * Only logs touch down, move and up, and returns false so the list still gets every touch.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    DebugLog2.log("feedtrace", "action_down@onTouchListener...");
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    DebugLog2.log("feedtrace", "action_move@onTouchListener...");
                }
                break;
                case MotionEvent.ACTION_UP: {
                    DebugLog2.log("feedtrace", "action_up@onTouchListener...");
                }
                break;
            }
            return false;
        }
    };

    /**
     * Passed to the adapter in initView; rows call these methods to create, attach, pause, share,
     * open and like, which routes all player work through this fragment.
     */
    protected PlayerCallback playerCallback = new PlayerCallback() {

        @Override
        public void addPlayerView(final ViewGroup parent) {
            // Does nothing until createPlayerView has built playerView, and does nothing when the
            // target already holds a player view at index 0.
            if (feedAdapter != null && parent != null && playerView != null) {
                //=============如果已经存在播放器则不添加==============//
                if (parent.getChildAt(0) instanceof DrameMexView) {
                    DebugLog2.log(TAG, "playerview已经存在，不需要重复 add...");
                    return;
                }
                //============如果已经存在父布局，先移除旧的布局===========//
                if (playerView.getParent() != null) {
                    // The old parent is emptied of all its children before the move, because
                    // Android rejects addView for a view that still has a parent.
                    DebugLog2.log(TAG, "playerview has another parent...");
                    ((ViewGroup) playerView.getParent()).removeAllViews();
                }

                //============添加到父布局，然后走播放流程=========//
                parent.addView(playerView, 0, createFullLayoutParams());
                // 保存播放器的父窗体
                playerContainer = parent;
                DebugLog2.log(TAG, "playerview 添加成功，开始播放流程...");
                // playerContainer is set just above because startPlayback passes it to
                // initHomeHot.
                startPlayback();
            }
        }

        // 暂停或者继续播放
        @Override
        public void pauseOrResumePlay(boolean isPause) {
            DebugLog2.log(TAG, "pauseOrResumePlay, isPause:" + isPause);
            // Autostart is switched off first so a later resume of the player does not start
            // playback by itself after a user pause.
            if (player != null && player.getPlayerHelper() != null) {
                player.setAutoStart(false);
                if (isPause) {
                    player.getPlayerHelper().pause(false);
                } else {
                    player.getPlayerHelper().resume();
                }
            } else {
                DebugLog2.log(TAG, "pauseOrResumePlay,player is null!");
            }
        }

        // Stores the URL for the follow callback and asks the follow manager to follow it with the
        // current context.
        @Override
        public void setCurrentUrl(String currentUrl) {
            currentPageUrl = currentUrl;
            if (endAdController != null) {
                endAdController.follow(context, currentUrl);
            }
        }

        // Releases any earlier player, then builds a new manager and view for this bean and starts
        // it from the bean's vid; the view is attached later by addPlayerView.
        @Override
        public void createPlayerView(final HotFeedBean data) {
            if (data == null || feedAdapter == null) {
                return;
            }
            DebugLog2.log(TAG, "创建播放器view...");

            // 销毁之前的播放器
            releasePlayer("createPlayerView");
            // 初始化播放器管理者
            DebugLog2.log(TAG, "初始化播放器...");
            // The host activity must be a LetvBaseActivity or this cast throws.
            AlbumPlayManager.initInstance((LetvBaseActivity) getActivity());
            player = AlbumPlayManager.getInstance(context);
            player.playMode = AlbumPlayManager.PlayMode.Home_Hot;
            // 创建视图
            playerView = (DrameMexView) LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.album_player_view, loadLayout, false);
            // Inflated against loadLayout for layout params but not attached; addPlayerView or
            // toggleFullScreen attaches it.
            playerView.setPlayer(player);
            // The cover url and style 13 (collection) flag that were handed to the player here
            // are not kept: the player has no cover layer that reads them.

            player.handleIntent(buildPlayIntent(data.getFeedVid()));
            // Autostart is on for this first play, unlike pauseOrResumePlay, which turns it off.
            player.setAutoStart(true);
            player.onResumePlayer();

            // item页面标记播放状态
            feedAdapter.updatePlayState("createPlayerView", 1, false);

            // 全屏按钮: 在全屏与半屏之间切换
            playerView.findViewById(R.id.media_controller_full).setOnClickListener(new View.OnClickListener() {
                // The full-screen button flips the orientation: in landscape it returns to half
                // screen, in portrait it goes full screen.
                @Override
                public void onClick(View view) {
                    if (UIsUtils.isLandscape()) {
                        toggleFullScreen(false);
                    } else {
                        toggleFullScreen(true);
                    }
                }
            });
            // The back control only acts in landscape; in portrait a tap does nothing.
            playerView.findViewById(R.id.media_controller_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 退出全屏
                    if (UIsUtils.isLandscape()) {
                        toggleFullScreen(false);
                    }
                }
            });
        }

        /**
         * 分享feed事件
         */
        @Override
        public void shareFeed(final HotFeedBean data) {
            // A null bean shows a toast instead of opening a share window.
            if (data == null) {
                ToastUtils.showToast(R.string.share_notice_no_data);
                return;
            }

            // The share window is fetched once through message 103 and cached; when the response
            // is not a ShareWindowProtocol, the share is dropped silently.
            if (shareWindow == null) {
                LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(context,
                        new LeMessage(103));
                if (LeResponseMessage.checkResponseMessageValidity(response, ShareWindowProtocol.class)) {
                    shareWindow = (ShareWindowProtocol) response.getData();
                }
            }

            if (shareWindow == null) {
                return;
            }
            // Only vid, Chinese name and the 320x200 cover come from the bean; other VideoBean
            // fields keep their defaults.
            VideoBean video = new VideoBean();
            video.vid = data.getFeedVid();
            video.nameCn = data.getFeedName();
            video.pic320_200 = data.getFeedCoverUrl();
            // The share type is 17 on pageType 2 and 16 on any other page type; the last argument
            // is 0.
            ShareConfig.HotShareParam config = new ShareConfig.HotShareParam(pageType == 2 ? 17 : 16,
                    video, 0);
            shareWindow.share(loadLayout, config);
        }

        /**
         * 打开feed详情播放页
         */
        @Override
        public void openDetail(final HotFeedBean data) {
            // Dispatches message 1 with a detail-page config built from the bean's cid, aid and
            // vid; null beans open nothing.
            if (data != null) {
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1,
                        new AlbumPlayActivityConfig(context).create4HotFeed(data.getCid(), data.getAid(), data.getFeedVid(), 33, true)));
            }
        }

        @Override
        public void toggleThumbsUp(HotFeedBean bean) {
            // A bean whose isThumbsUp is 1 sends praise with true, any other value sends false;
            // nothing happens without a bean or controller.
            if (thumbsUpController != null && bean != null) {
                if (bean.isThumbsUp() == 1) {
                    thumbsUpController.praise(context, bean.getFeedVid(), true);
                } else {
                    thumbsUpController.praise(context, bean.getFeedVid(), false);
                }
            }
        }

        /**
         * 判断player是否在播放
         */
        @Override
        public boolean isPlaying() {
            // Reads the state of the current player; when player is non-null, albumFragment must
            // be non-null too.
            return player != null && player.albumFragment.isPlaying();
        }
    };

    // 在全屏与半屏播放之间切换
    private void toggleFullScreen(boolean isFull) {
        // Needs the player view, the player and the full-screen container; otherwise neither
        // orientation nor layout changes.
        if (playerView == null || player == null || fullScreenContainer == null) {
            return;
        }
        //切换时记录播放器的seek
        if (player.getCurrentPlayer() != null && player.getCurrentPlayer().playProgress != null) {
            // Positions are in milliseconds; a 0 reading keeps the last saved value so a toggle
            // right after a restart can still seek.
            if (player.getCurrentPlayer().playProgress.position != 0) {
                savedSeekPosition = player.getCurrentPlayer().playProgress.position;
            }
            DebugLog2.log(TAG, TAG + "seek..." + savedSeekPosition);
        }

        // The pause state is read before the view moves, because the end of this method uses it to
        // keep the seek bar paused.
        boolean pause = player.albumFragment.isPaused(); // 当前是否处于暂停状态
        DebugLog2.log(TAG, "当前播放器是否暂停:" + pause);
        // Going full screen sets landscape, hides the list and moves the player view into the
        // emptied full-screen container.
        if (isFull) { // 走全屏
            UIsUtils.setScreenLandscape(getActivity());
            UIsUtils.fullScreen(getActivity());
            // 将播放器view移到全屏容器
            if (playerContainer != null) {
                // The view must leave its row container first, since it can have only one parent.
                playerContainer.removeView(playerView);
            }
            hotListView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            fullScreenContainer.setVisibility(View.VISIBLE);
            fullScreenContainer.removeAllViews();
            // Match-parent params make the player fill the full-screen container.
            fullScreenContainer.addView(playerView, createFullLayoutParams());


            //设置全屏下的背景色
            View albumPlayView = playerView.findViewById(R.id.album_player_view);
            if (albumPlayView != null) {
                // Opaque black behind the video in full screen.
                albumPlayView.setBackgroundColor(Color.parseColor("#FF000000"));
            }
            setSystemBarColor(true);// 导航栏变为黑色
        } else {
            // Going back removes the view from the full-screen container, shows the list and
            // re-adds the view at index 0 of its row container.
            UIsUtils.setScreenPortrait(getActivity());
            UIsUtils.cancelFullScreen(getActivity());
            fullScreenContainer.removeAllViews();
            fullScreenContainer.setVisibility(View.GONE);
            if (playerContainer != null && playerView != null) {
                playerContainer.removeView(playerView);
            }
            hotListView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            if (playerView != null && playerContainer != null) {
                // Index 0 matches addPlayerView, which checks child 0 to detect a player already
                // present.
                playerContainer.addView(playerView, 0);
            }
            // Switches the player and its controller to half-screen mode and hides the controller;
            // mode 3 is passed as the controller's screen mode.
            player.getPlayerHelper().toHalfScreen();
            player.getMediaController().hideController();
            player.getMediaController().setScreenMode(3);
            setSystemBarColor(false); // 导航栏变为透明
        }

        // 广告未结束时的处理
        if (adPlaying) {
            // While an ad plays, the toggle only refreshes the layout, pauses the player and
            // clears the flag, so the seek below is skipped.
            DebugLog2.log(TAG, "广告没结束，旋转屏幕...");
            if (player != null) {
                player.albumFragment.refreshLayout();
                player.getPlayerHelper().pause(true);
            }
            adPlaying = false;
            return;
        }
        // The seek is restored unless the adapter's current position is 4; for example 65000 ms
        // seeks to 65 s.
        if (feedAdapter != null && feedAdapter.getCurrentPosition() != 4) {
            if (savedSeekPosition > 0) {
                player.albumFragment.seekTo(savedSeekPosition / 1000);// 恢复seek (ms to s)
            }
        }

        // 如果之前是暂停状态,切换后继续保持暂停
        if (pause && player != null && player.getMediaController() != null && player.getMediaController().getBottomController() != null) {
            // A player paused before the toggle has its seek bar set to the non-playing state
            // after the move.
            player.getMediaController().getBottomController().setSeekBarPlaying(false);
        }
    }

    /**
     * 正在播放的 item 划出可见区域时停止播放
     */
    private void stopPlayerOutOfView(AbsListView view) {
        // Finds the row whose video tag matches the playing bean and stops playback once that row
        // leaves the band between top and bottom.
        if (feedAdapter != null && listView != null) {
            int childCount = view.getChildCount();

            // 计算移出屏幕判定
            int headerHeight = 0;
            if (pageType == 1) {
                headerHeight = UIsUtils.dipToPx(44);
            }
            // The band top is the list's own top (0) plus the 44dp title bar on pageType 1. For
            // example, a 3x-density screen gives 132. Child tops and bottoms below are relative to
            // the list.
            int top = headerHeight;
            // The band ends 50dp above the list's bottom; on a 3x screen with the list bottom at
            // 1920 it ends at 1770.
            int bottom = view.getBottom() - UIsUtils.dipToPx(50);

            for (int i = 0; i < childCount; i++) {
                View childAt = view.getChildAt(i);
                if (childAt != null && childAt.getTag() instanceof ViewHolder) {
                    ViewHolder holder = (ViewHolder) childAt.getTag();
                    View videoView = holder.getView(R.id.hot_feed_item_video_layout);
                    if (videoView == null) {
                        DebugLog2.log(TAG, "gc:当前view是广告,跳过...");
                        continue;
                    }
                    int itemTop = childAt.getTop();
                    int itemBottom = childAt.getBottom();

                    // Video layouts store their vid as a Long tag; rows without a tag use -1,
                    // which matches no playing bean with a real vid.
                    long vid = videoView.getTag() != null ? (Long) videoView.getTag() : -1L;
                    if (feedAdapter.currentBean != null && vid == feedAdapter.currentBean.getFeedVid()) {
                        // Out of view means fully above the band top or fully below the band
                        // bottom; with a band 132..1770, a row from -400 to 100 is out.
                        if (itemBottom <= top || itemTop >= bottom) {
                            DebugLog2.log(TAG, "gc:划出屏幕外,停止播放...");
                            // 释放播放
                            releasePlayer("gcPlayerView");
                            // 停止播放
                            stopPlayback();
                        }
                    }
                }
            }
        }
    }

    /**
     * 滚动停止时调用
     *
     */
    private void stopPlayerWhenIdle(AbsListView view) {
        // Stops playback when the playing vid is not on any attached row's video layout once
        // scrolling settles.
        if (view == null) {
            return;
        }
        // -1 marks that nothing is playing, and the method returns at once in that case.
        long vid = -1;
        if (feedAdapter != null && feedAdapter.currentBean != null) {
            vid = feedAdapter.currentBean.getFeedVid();
        }
        DebugLog2.log(TAG, "当前正在播放的 vid:" + vid);
        if (vid == -1) {
            return;
        }
        // 如果当前播放项没有被显示到,那么就停止
        int childCount = view.getChildCount();
        // Assumes the row is gone until a child with the same vid is found.
        boolean stop = true;
        for (int i = 0; i < childCount; i++) {
            View childAt = view.getChildAt(i);
            if (childAt != null && childAt.getTag() instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) childAt.getTag();
                View item = holder.getView(R.id.hot_feed_item_video_layout);
                if (item == null) {
                    continue;
                }
                // Rows without a tag give -1 and never match a real playing vid.
                long childVid = item.getTag() != null ? (long) item.getTag() : -1;
                DebugLog2.log(TAG, "gc:child:" + i + ",vid=" + childVid);
                if (childVid == vid) {
                    stop = false;
                }
            }
        }
        // Release comes before stopPlayback, so the player is destroyed before the adapter's
        // current bean is cleared.
        if (stop) {
            // 释放播放
            releasePlayer("gcPlayerViewInFling");
            // 停止播放
            stopPlayback();
        }
    }

    /**
     * Page id for statistics and ads: "162" for page type 1, the fun page id for 2, and an empty
     * string for any other type.
     */
    private String getPageId() {
        switch (pageType) {
            case 1:
                return "162";
            case 2:
                return PageIdConstant.byFunPage;
        }
        return "";
    }

    /**
     * 判断播放器是否就绪
     */
    private boolean isPlayerPrepared() {
        // True only when a current player exists and reports started.
        if (player != null && player.getCurrentPlayer() != null) {
            return player.getCurrentPlayer().started;
        }
        return false;
    }

    /**
     * page follows loadData's direction: 0 first load, 1 refresh, 2 load-more.
     */
    private void onFeedListLoaded(int page, HotFeedListBean bean) {
        if (bean == null || BaseTypeUtils.isListEmpty(bean.getFeedList())) {
            // An empty first load with no rows shows the data error page, an empty load-more shows
            // the footer error, and an empty refresh changes nothing.
            if (page == 0 && feedAdapter.getCount() == 0) {// 首页无数据，显示无数据页面
                loadLayout.dataError(false);
            } else if (page == 2) {
                showFootError();
            }
        } else {
            // Play state 0 is applied to the rows before the new list is merged.
            feedAdapter.updatePlayState("refreshView", 0, false);
            if (page == 0) { // 首页
                // More than two items shows the footer; for example 3 items shows it and 2 hide
                // it.
                if (bean.getFeedList().size() > 2) {
                    footController.showFooter();
                } else {
                    footController.hideFooter();
                }
                // Only the first page re-sets the adapter on the list; refresh and load-more reuse
                // it.
                hotListView.setAdapter(feedAdapter);
            }
            ((HotFeedListAdapter) feedAdapter).updateFeedList(page, bean);
            if (page != 0) {
                // Sent only for refresh and load-more; page 1 gives "pt=down&scid=..." and page 2
                // gives "pt=up&scid=...".
                statisticsAction("34", "pulldown", (page == 1 ? "pt=down" : "pt=up") + "&scid=" + DataUtils.getUnEmptyData(statisticScid));
            }
        }
    }

    /**
     * Only on notch displays: walks the decor view to its first LinearLayout, takes that layout's
     * second child as a FrameLayout and colors that frame's first child; a different tree throws,
     * and the exception is logged.
     */
    private void setNotchBarColor(int color) {
        if (UIsUtils.isNotchDisplay()) {
            try {
                View viewRoot = getActivity().getWindow().getDecorView();
                if (viewRoot instanceof FrameLayout) {
                    FrameLayout statusBar = (FrameLayout) ((LinearLayout) ((FrameLayout) viewRoot).getChildAt(0)).getChildAt(1);
                    statusBar.getChildAt(0).setBackgroundColor(color);
                }
            } catch (Exception e) {
                DebugLog2.logException(TAG, e);
            }
        }
    }

    /**
     * True gives black navigation and notch bars for full screen; false gives the transparent
     * color resource.
     */
    private void setSystemBarColor(boolean fullScreen) {
        if (fullScreen) {
            int blackColor = Color.parseColor("#FF000000");
            getActivity().getWindow().setNavigationBarColor(blackColor);
            setNotchBarColor(blackColor);
        } else {
            int transparent = getResources().getColor(R.color.transparent);
            getActivity().getWindow().setNavigationBarColor(transparent);
            setNotchBarColor(transparent);
        }
    }

    /**
     * Selects the row and then queues an immediate auto-play message, which runs after the current
     * main-thread work, once the selection has been applied.
     */
    private void scrollToAndPlay(int position) {
        if (listView != null) {
            listView.setSelection(position);
            handler.sendEmptyMessage(MSG_AUTO_PLAY);
        }
    }

    /**
     * 上拉加载失败
     */
    private void showFootError() {
        // -1 holds off onScroll load-more until the next scroll state change.
        lastLoadPosition = -1;
        footController.showError();
        DebugLog2.log(TAG, "+++showFootError++" + footErrorShown);
    }

    /**
     * Does nothing while the player already plays or no bean is current; otherwise it starts the
     * current bean's vid in the row container.
     */
    private void startPlayback() {
        if (player != null && feedAdapter.currentBean != null) {
            if (player.albumFragment.isPlaying()) {
                DebugLog2.log(TAG, "播放器正在播放,return...");
                return;
            }

            // Stored in the field read by buildPlayIntent on the next line, so the start intent
            // carries the player's current position.
            seekPosition = player.albumFragment.getCurrentPosition();
            DebugLog2.log(TAG, "播放器seek:" + seekPosition + " 开始播放...");
            player.initHomeHot(playerContainer);
            player.startPlay(buildPlayIntent(feedAdapter.currentBean.getFeedVid()), false);
        }
    }

    /**
     * Like the half-screen branch of toggleFullScreen, but it also removes the player view from
     * its row container and does not put it back.
     */
    private void restoreNormalLayout() {
        UIsUtils.setScreenPortrait(getActivity());
        UIsUtils.cancelFullScreen(getActivity());
        if (fullScreenContainer != null) {
            fullScreenContainer.removeAllViews();
        }

        if (playerContainer != null && playerView != null) {
            playerContainer.removeView(playerView);
        }
        hotListView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        if (fullScreenContainer != null) {
            fullScreenContainer.setVisibility(View.GONE);
        }
        // Bars return to transparent even if the page never went full screen.
        setSystemBarColor(false);
    }

    /**
     * 仅停止播放动作不释放播放器
     */
    private void stopPlayback() {
        // Rows in play state 3 keep that state, others go to 0; the current bean is cleared in
        // both cases, so a later autoPlay treats every row as new.
        if (feedAdapter != null && feedAdapter.currentBean != null) {
            // The state is read for the current bean's vid before clearCurrentBean removes that
            // bean.
            if (feedAdapter.getPlayState(feedAdapter.currentBean.getFeedVid()) != 3) {
                feedAdapter.updatePlayState("onPause", 0, true);
            }
            feedAdapter.clearCurrentBean();// 变量置空
        }
    }

    /**
     * Checks run in order: floating window, switch, visibility, pull refresh, click play, empty
     * list; the pull and click flags are consumed only when the earlier checks pass.
     */
    public void autoPlay(AbsListView view) {
        //小窗时不处理自动播放
        if (BaseApplication.getInstance().isWindowProcessLive()) {
            DebugLog2.log(TAG, "小窗取消 autoPlay...");
            return;
        }

        // 检查是否关闭自动播放开关
        if (!autoPlayEnabled) {
            DebugLog2.log(TAG, "自动播放开关关闭状态，取消 autoPlay...");
            return;
        }

        // 检查页面是否被遮挡
        if (!isPageVisible) {
            DebugLog2.log(TAG, "页面被遮挡，取消 autoPlay...");
            return;
        }

        // 判断是否下拉刷新,是的话, 跳过自动播放
        if (pullRefreshing) {
            DebugLog2.log(TAG, "手动下拉刷新，取消 autoPlay...");
            pullRefreshing = false;
            return;
        }
        // 判断用户点击播放,自动播放取消
        if (clickPlayPending) {
            DebugLog2.log(TAG, "点击播放，取消 autoPlay...");
            clickPlayPending = false;
            return;
        }

        // With no attached children, no row can be chosen.
        int childCount = view.getChildCount();// listView 上可见的view总数
        if (childCount == 0) {
            DebugLog2.log(TAG, "childCount=0,取消 autoPlay...");
            return;
        }

        // 计算自动播放的判定区域
        int headerHeight = 0;
        // Page type 1 raises the band top by 44dp; on a 3x screen that is 132 px.
        if (pageType == 1) {
            headerHeight = UIsUtils.dipToPx(44);
        }
        // The band top uses the list's top within its parent, and its bottom reaches 50dp past the
        // list bottom, so it is wider than the stop band in stopPlayerOutOfView.
        int listTop = view.getTop() + headerHeight;
        int listBottom = view.getBottom() + UIsUtils.dipToPx(50);
        DebugLog2.log(TAG, "auto:listview top:" + listTop + ",bottom:" + listBottom);

        // 收集完整显示在判定区域内的 view
        List<View> mShowViews = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            View itemView = view.getChildAt(i);
            if (itemView != null && itemView.getTag() instanceof ViewHolder) {
                int itemTop = itemView.getTop();
                int itemBottom = itemView.getBottom();
                DebugLog2.log(TAG, "auto:listview child " + i + ",top=" + itemTop + ", bottom=" + itemBottom);
                // Only rows lying fully inside the band are candidates; a row from 200 to 800 fits
                // a band 132..2070, one from 100 to 700 does not.
                if (itemTop >= listTop && itemBottom <= listBottom) {
                    mShowViews.add(itemView);
                }
            }
        }
        DebugLog2.log(TAG, "auto:mShowViews size:" + mShowViews.size());

        // The vid of the bean playing before this pass; rows with this vid are skipped so auto
        // play moves on.
        long lastPlayVid = -1;
        if (feedAdapter != null && feedAdapter.currentBean != null) {
            lastPlayVid = feedAdapter.currentBean.getFeedVid();
        }
        DebugLog2.log(TAG, "auto:last play vid:" + lastPlayVid);

        // Candidates are taken in child order, top row first, and the first usable video row ends
        // the loop.
        for (View listItemView : mShowViews) {
            ViewHolder holder = (ViewHolder) listItemView.getTag();
            View videoView = holder.getView(R.id.hot_feed_item_video_layout);
            if (videoView == null) {
                DebugLog2.log(TAG, "auto:当前view是广告,跳过...");
                continue;
            }
            long playVid = videoView.getTag() != null ? (Long) videoView.getTag() : -1;
            DebugLog2.log(TAG, "autoPlay prepare play vid=" + playVid);
            // 上次正在播放的直接跳过
            if (playVid == lastPlayVid) {
                DebugLog2.log(TAG, "auto:上一个播放过，跳过...");
                continue;
            }
            // 无效的 vid
            if (playVid == -1) {
                // A row whose video layout carries no tag cannot be played.
                continue;
            }
            if (feedAdapter == null) {
                continue;
            }
            // 播放器正在播放,并且vid一样
            if (feedAdapter.currentBean != null && playVid == feedAdapter.currentBean.getFeedVid()
                    && player != null && player.albumFragment != null
                    && player.albumFragment.isPlaying()) {
                break;
            } else {
                // The first usable candidate is played only when its style is playable; the loop
                // stops after it either way, so a non-playable row blocks lower rows.
                int pos = feedAdapter.findPositionByVid(playVid);
                HotFeedBean playBean = feedAdapter.getFeedBean(pos);
                // 检查播放类型是否为可播放的类型
                if (isPlayableStyle(playBean.getStyleType())) {
                    feedAdapter.playVideo(playBean, pos, false, true);
                }
                break;
            }
        }
        if (feedAdapter != null) {
            int current = feedAdapter.getPlayPosition();
            DebugLog2.log(TAG, "auto:current playing pos:" + current);
        }
    }

    /**
     * Fetches an ad banner through message 3400 with page id, position code "h49" and slot 2,
     * points it at endUrl and adds its view on top of the player.
     */
    public void showEndAd(String endUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("statistic_pageid", getPageId());
        bundle.putString("statistic_fl", "h49");
        bundle.putInt("statistic_wz", 2);
        LeResponseMessage ad = LeMessageManager.getInstance().dispatchMessage(getContext(), new LeMessage(3400, bundle));
        // The response data is cast directly; the method expects message 3400 to answer with an
        // AdBanner.
        AdBanner data = (AdBanner) ad.getData();
        View adView = data.getAdView();
        data.setAdUrl(endUrl);

        if (playerView != null) {
            playerView.addView(adView);
            // The "end_ad" tag is how hasEndAd finds this view later.
            adView.setTag("end_ad");

        }
    }

    /**
     * True while a view tagged "end_ad" sits anywhere inside the player view; false when no player
     * view exists.
     */
    public boolean hasEndAd() {
        if (playerView != null) {
            View adView = playerView.findViewWithTag("end_ad");
            return adView != null;
        }
        return false;
    }

    /**
     * 局部初始化操作
     */
    protected void initView() {
        // Must run after onCreateView has built loadLayout, since every lookup below goes through
        // it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            feedChannel = arguments.getString("feed_channel");
            pageType = arguments.getInt("page_type");
        }

        // 获取布局控件
        hotListView = (HomeHotListView) loadLayout.findViewById(R.id.home_hot_pull_list);
        tipTextView = (TextView) loadLayout.findViewById(R.id.textview_top_tips);
        // 关注引导头部
        worthAttentionHeader = UIsUtils.inflate(context.getApplicationContext(), R.layout.layout_worth_attention, null);
        // 调整顶部view 高度: 标题栏高度加状态栏高度
        topView = loadLayout.findViewById(R.id.top_view_for_hot);
        // Only page types other than 2 get the top spacer sized to title bar plus status bar.
        if (pageType != 2) {
            // 44dp plus the status bar; on a 3x screen with a 72 px status bar this is 132 + 72 =
            // 204 px.
            int with = UIsUtils.dipToPx(44) + UIsUtils.getStatusBarHeight();
            topView.getLayoutParams().height = with;
        }

        // 请求全屏播放器父控件
        LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(context,
                new LeMessage(240));
        // Message 240 must answer with a ViewGroup for full screen to work; any other answer
        // leaves the container null.
        if (response != null && response.getData() != null && response.getData() instanceof ViewGroup) {
            fullScreenContainer = (ViewGroup) response.getData();
        }
        // 设置 feed 流适配器
        feedAdapter = new HotFeedListAdapter(context, pageType, playerCallback);
        hotListView.setAdapter(feedAdapter);

        // 自定义空数据refresh
        loadLayout.setRefreshData(new PublicLoadLayout.RefreshData() {
            @Override
            public void refreshData() {
                DebugLog2.log(TAG, "refreshData");
                // The retry on the empty or error page loads the first page again.
                loadData(0, 0);
            }
        });

        // 绑定 listView 监听器
        hotListView.setOnScrollListener(scrollListener);
        // item 点击事件
        hotListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DebugLog2.log("feedtrace", "onItemClick...");
            }
        });
        // 下拉刷新事件
        hotListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The flag is set before loading so the auto-play round that follows the refresh
                // is skipped.
                pullRefreshing = true;
                loadData(1, 0);
            }
        });
        // 设置下拉刷新的背景图
        String hotDropDownPic = PreferencesManager.getInstance().getHotDropDownPic();
        // An empty preference keeps the default pull-to-refresh image.
        if (!TextUtils.isEmpty(hotDropDownPic)) {
            hotListView.setLoadGifUrl(hotDropDownPic);
        }

        // From here on, listView and hotListView refer to the same list.
        listView = hotListView;
        // Only the follow channel gets the attention header; its inner view is shown or hidden by
        // later loads.
        if (feedChannel != null && feedChannel.equalsIgnoreCase("follow")) {
            if (worthAttentionHeader != null) {
                listView.addHeaderView(worthAttentionHeader);
                worthAttentionView = worthAttentionHeader.findViewById(R.id.worth_attention);
            }
        }

        // Read once here, so a change to the preference takes effect the next time the view is
        // built.
        autoPlayEnabled = PreferencesManager.getInstance().getHotAutoPlay();
        // 底部加载更多设置
        footController = new ListFootController(hotListView);
        // A tap on the footer loads more directly, without the lastLoadPosition check onScroll
        // applies.
        footController.getFootView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                loadData(2, 0);
            }

        });

        // The callback refers to endAdController, which is assigned by this same statement before
        // any result can arrive.
        endAdController = new FollowManager(new FollowCallback() {
            @Override
            public void onResult(boolean isFollow) {
                // After a follow action finishes, the follow state of the author last passed to
                // setCurrentUrl is asked again and posted to every page.
                endAdController.changeFollowState(getContext(), currentPageUrl, false);
            }
        });

        // Used by toggleThumbsUp and released in onDestroy.
        thumbsUpController = new PraiseController();
    }

    /**
     * 加载 feed 数据: 0 首次加载, 1 下拉刷新, 2 加载更多
     * playingVid 不为 0 时, 加载成功后播放该 vid
     */
    public void loadData(final int pageUpDown, long playingVid) {
        // Any exception while building or queuing the request is printed and the load is dropped;
        // the response callback runs later, outside this try.
        try {
            DebugLog2.log(TAG, "加载数据:" + pageUpDown + ",vid:" + playingVid);
            if (loadLayout == null) {
                return;
            }
            // 非首次加载时先检查网络
            if (pageUpDown != 0 && !NetworkUtils.isNetworkAvailable()) {
                hotListView.finishRefresh(true);
                ToastUtils.showToast(TipUtils.getTipMessage("1201", R.string.load_data_no_net));
                return;
            }
            // 首次加载显示加载中
            if (pageUpDown == 0) {
                if (loadLayout != null) {
                    loadLayout.loading(false);
                }
            }

            // 标记此次请求的tag,用于下次取消请求
            requestTag = TAG + "_list" + feedChannel;
            // Cancelling by tag means a newer request for the same channel replaces an older one
            // still in flight.
            Volley.getQueue().cancelWithTag(requestTag); // 确定一次只有一个请求在执行
            // The page number is read before it grows; the first call asks for page 1 and the next
            // for page 2, in any direction.
            final String url = LetvUrlMaker.getLetvFeed(playingVid, feedChannel, requestPage);
            requestPage++;
            DebugLog2.log(TAG, "请求 Feed url:" + url);


            LetvRequest<HotFeedListBean> request = new LetvRequest<>();
            request.setUrl(url).setParser(new HotFeedParser())
                    .setTag(requestTag)
                    .setPriority(VolleyRequest.RequestPriority.HIGH)
                    .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                    .setCallback(new SimpleResponse<HotFeedListBean>() {
                        @Override
                        public void onNetworkResponse(final VolleyRequest<HotFeedListBean> request, HotFeedListBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                            DebugLog2.log("feedtrace", "state:" + state);
                            // Refresh and first load close the loading page and the pull header;
                            // load-more leaves them as they are.
                            if (pageUpDown != 2) {
                                if (loadLayout != null) {
                                    loadLayout.finish(); // 隐藏进度条,显示内容
                                }
                                if (hotListView != null) {
                                    hotListView.finishRefresh(true);
                                }
                            }

                            // A result error shows the retry tip; for refresh and first load the
                            // list's top margin grows from 0 to 33dp over 200 ms to reveal it.
                            if (state == VolleyResponse.NetworkResponseState.RESULT_ERROR) {
                                if (tipTextView != null) {
                                    tipTextView.setText("没有发现新内容，请再加载一次");
                                    tipTextView.setVisibility(View.VISIBLE);
                                }
                                if (pageUpDown != 2) {
                                    // Each animation frame rebuilds the list's params with the new
                                    // top margin in dp converted to pixels.
                                    ValueAnimator animator = ValueAnimator.ofInt(0, 33);
                                    animator.setDuration(200);
                                    animator.setInterpolator(new LinearInterpolator());
                                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            // 逐步增加列表的上边距, 露出提示框
                                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(listView.getLayoutParams());
                                            DebugLog2.log("animtrace", "animation.getAnimatedValue():" + animation.getAnimatedValue());
                                            params.setMargins(0, BaseTypeUtils.dp2px(HotFeedBaseFragment.this.context, (int) animation.getAnimatedValue()), 0, 0);
                                            listView.setLayoutParams(params);
                                            listView.invalidate();

                                        }
                                    });
                                    animator.start();
                                }
                                //让刷新字体的view显示一秒后隐藏
                                handler.postDelayed(new Runnable() {
                                    // One second later the margin returns to 0 and the tip hides;
                                    // this is queued for load-more as well.
                                    @Override
                                    public void run() {
                                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(listView.getLayoutParams());
                                        params.setMargins(0, 0, 0, 0);
                                        listView.setLayoutParams(params);
                                        tipTextView.setVisibility(View.GONE);
                                    }
                                }, 1000L);
                                // On a result error a logged-in user no longer sees the attention
                                // header.
                                if (worthAttentionView != null) {
                                    // 用户已经登录,则隐藏关注引导
                                    if (PreferencesManager.getInstance().isLogin()) {
                                        worthAttentionView.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // On success, result is used without a null check, so the parser must
                            // return a bean with a list.
                            if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                                if (worthAttentionView != null) {
                                    DebugLog2.log(TAG, "关注频道");
                                    // The header follows the first item's follow flag: 0 shows it
                                    // and any other value hides it; an empty list leaves it
                                    // unchanged.
                                    if (result.getFeedList().size() != 0) {//避免越界
                                        if (result.getFeedList().get(0).isFollow() == 0) {
                                            DebugLog2.log("feedtrace", "显示 HeaderView...");
                                            worthAttentionView.setVisibility(View.VISIBLE);
                                        } else {
                                            DebugLog2.log("feedtrace", "隐藏 HeaderView...");
                                            worthAttentionView.setVisibility(View.GONE);
                                        }
                                    }
                                }

                                String endCuontstr;

                                // Refresh and first load show the count of new items; for example
                                // 8 items show "为您推荐了8条新内容".
                                if (pageUpDown != 2) {
                                    if (tipTextView != null) {
                                        if (result.getFeedList().size() == 0) {
                                            endCuontstr = "没有发现新内容，请再加载一次";
                                        } else {
                                            endCuontstr = "为您推荐了" + result.getFeedList().size() + "条新内容";
                                        }
                                        tipTextView.setText(endCuontstr);
                                        tipTextView.setVisibility(View.VISIBLE);
                                    }
                                    ValueAnimator animator = ValueAnimator.ofInt(0, 33);
                                    animator.setDuration(200);
                                    animator.setInterpolator(new LinearInterpolator());
                                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            // 逐步增加列表的上边距, 露出提示框
                                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(listView.getLayoutParams());

                                            DebugLog2.log("animtrace", "animation.getAnimatedValue():" + animation.getAnimatedValue());
                                            params.setMargins(0, BaseTypeUtils.dp2px(HotFeedBaseFragment.this.context, (int) animation.getAnimatedValue()), 0, 0);
                                            listView.setLayoutParams(params);
                                            listView.invalidate();
                                        }
                                    });
                                    animator.start();
                                }
                                // Every successful load, load-more included, clears the exposure
                                // and report sets, destroys the player and clears the current
                                // bean, so no playing row survives a list change.
                                if (feedAdapter != null) {
                                    feedAdapter.exposedVids.clear();
                                    feedAdapter.exposedStatKeys.clear();
                                    feedAdapter.reportedH5Urls.clear();
                                    releasePlayer("loadData");
                                    feedAdapter.updatePlayState("loadData", 0, false);
                                    feedAdapter.clearCurrentBean();// 变量置空
                                }
                                //让刷新字体的view显示一秒后隐藏
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(listView.getLayoutParams());
                                        params.setMargins(0, 0, 0, 0);
                                        listView.setLayoutParams(params);
                                        tipTextView.setVisibility(View.GONE);
                                    }
                                }, 1000L);

                                // The rows are merged only after the player reset above.
                                onFeedListLoaded(pageUpDown, result);


                                // A non-zero vid is played 500 ms later through MSG_CLICK_PLAY,
                                // after the rows above have reached the adapter.
                                if (playingVid != 0) { // 指定了 vid 时延迟播放该条
                                    Message msg = handler.obtainMessage(MSG_CLICK_PLAY);
                                    msg.obj = playingVid;
                                    handler.sendMessageDelayed(msg, 500);
                                }
                            } else {
                                // Failed loads switch to the data error or net error page only
                                // when the adapter holds no rows; otherwise the current rows stay.
                                DebugLog2.logError("feed流接口:" + url + "," + state);
                                if (state == VolleyResponse.NetworkResponseState.RESULT_ERROR) {
                                    if (feedAdapter.getCount() == 0) {
                                        loadLayout.dataError(false);
                                    }
                                } else if (state == VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE || state == VolleyResponse.NetworkResponseState.NETWORK_ERROR) {
                                    if (feedAdapter.getCount() == 0) {
                                        loadLayout.netError(false);
                                    }
                                }
                            }
                        }
                    }).add();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 自动连播
     */
    public void playNext() {
        // 释放播放器
        releasePlayer("playNext");
        // The player is gone before the next row is chosen, whatever the checks below decide.
        feedAdapter.markReplaying();

        // 横屏时先恢复半屏布局
        if (UIsUtils.isLandscape()) {
            // In landscape the layout returns to portrait first, so the next row plays in the
            // list.
            DebugLog2.log(TAG, "全屏播放，恢复到半屏...");
            restoreNormalLayout();
        }

        // 检查是否关闭自动播放开关
        if (!autoPlayEnabled) {
            DebugLog2.log(TAG, "自动播放开关关闭状态，取消playNext...");
            return;
        }
        // 小窗时候
        if (BaseApplication.getInstance().isWindowProcessLive()) {
            DebugLog2.log(TAG, "小窗，取消playNext...");
            return;
        }
        // 是否被遮挡
        if (!isPageVisible) {
            DebugLog2.log(TAG, "页面被遮挡，取消playNext...");
            return;
        }


        // Without a current bean there is no position to continue from.
        if (feedAdapter == null || feedAdapter.currentBean == null) {
            return;
        }

        // The search starts right after the adapter's play position.
        int currentPos = feedAdapter.getPlayPosition();
        DebugLog2.log(TAG, "playnext,current playing pos:" + currentPos);
        int totalHeight = HotFeedAdapter.coverHeight;
        // 在当前位置之后查找下一个可播放项(不含最后一项)
        for (int i = currentPos + 1; i < feedAdapter.getCount() - 1; i++) {
            // The last row is never checked; with position 3 and 10 rows, rows 4 to 8 are tried
            // and the first playable one is scrolled to and played.
            if (isPlayableStyle(feedAdapter.getFeedBean(i).getStyleType())) {
                DebugLog2.log(TAG, "playnext,next playing pos:" + i);
                scrollToAndPlay(i);
                return;
            }
        }
    }

    /**
     * 横屏时返回键退出全屏
     */
    public boolean onBackPressed() {
        // Returns true, meaning consumed, only in landscape with a live player, after leaving full
        // screen.
        DebugLog2.log(TAG, "onBackPressed");
        if (UIsUtils.isLandscape()) {
            if (player == null) {
                return false;
            }
            toggleFullScreen(false);
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The red packet entry is moved for the new orientation when the host is a
        // LetvBaseActivity.
        if (getActivity() instanceof LetvBaseActivity) {
            ((LetvBaseActivity) getActivity()).setRedPacketEntryLocation(UIsUtils.isLandscape());
        }

        // Back in portrait, a list left hidden by full screen becomes visible again.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            int listViewVisibleStatus = -1;
            if (listView != null && hotListView != null) {
                listViewVisibleStatus = listView.getVisibility();
                if (listView.getVisibility() == View.GONE) {
                    listView.setVisibility(View.VISIBLE);
                }
                if (hotListView.getVisibility() == View.GONE) {
                    hotListView.setVisibility(View.VISIBLE);
                }
            }
            DebugLog2.log(TAG, "onConfigurationChanged,mListView visible status:" + listViewVisibleStatus);
        }
    }

    @Override
    public void onDestroy() {
        // Pending messages are removed before the player is released, so no auto play or click
        // play runs afterwards.
        super.onDestroy();
        DebugLog2.log(TAG, "onDestroy... " + pageType);

        // A null token removes every queued message and runnable, including the delayed tip
        // resets.
        handler.removeCallbacksAndMessages(null); // 移除所有待处理的消息
        if (feedAdapter != null) {
            feedAdapter.reset();
        }
        releasePlayer("onDestroy");
        // Cancels a feed request still in flight so its callback does not touch the destroyed
        // views.
        Volley.getQueue().cancelWithTag(requestTag);

        if (endAdController != null) {
            endAdController.release();
        }

        if (thumbsUpController != null) {
            thumbsUpController.release();
        }
        feedChannel = null;
        // A load started after this asks for page 0.
        requestPage = 0;


    }

    @Override
    public void onPause() {
        // The page is marked hidden and the ad flag reset before the player is checked and
        // released.
        super.onPause();
        DebugLog2.log(TAG, "onPause..." + pageType + ",isLandscape:" + UIsUtils.isLandscape());
        this.isPageVisible = false;// 页面是否显示
        // The prepared state is captured before releasePlayer sets player to null, which would
        // otherwise make it read false.
        adPlaying = false;// 重置广告状态

        // 判断播放器是否处于准备状态
        wasPlayingBeforePause = isPlayerPrepared();
        // 释放播放器
        releasePlayer("onPause");
        // 播放停止
        stopPlayback();

    }

    @Override
    public void onResume() {
        // Sends message 3402, restores the portrait layout, replays a paused row, starts the first
        // load if still needed and shows the list again.
        super.onResume();
        DebugLog2.log(TAG, " onResume..." + pageType + ",isLandscape:" + UIsUtils.isLandscape());
        // Message 3402 is sent through the Rx path each time the page resumes.
        LeMessageManager.getInstance().sendMessageByRx(3402);
        // 恢复正常的布局样式
        restoreNormalLayout();

        // 返回后继续播放
        if (wasPlayingBeforePause) {
            // The flag is cleared before replaying, so one pause gives one replay.
            DebugLog2.log(TAG, "前贴归来...");
            wasPlayingBeforePause = false;
            // The adapter's play position must index its bean list, or get throws.
            int pos = feedAdapter.getPlayPosition();
            HotFeedBean playBean = HotFeedBean.class.cast(feedAdapter.getBeans().get(pos));
            feedAdapter.playVideo(playBean, pos, false, false);
        }

        this.isPageVisible = true;
        // 页面可见且无数据时首次加载
        if (canLoadData && userVisible && feedAdapter.getCount() == 0 && canLoadData) {
            canLoadData = false;
            DebugLog2.logAll(TAG, "onResume has type=", "loaddata:hashCode:" + hashCode());
            loadData(0, 0);
        }


        // 恢复列表的显示
        int listViewVisibleStatus = -1;
        // Guards the list against a hidden state left by full screen.
        if (listView != null && hotListView != null) {
            listViewVisibleStatus = listView.getVisibility();
            if (listView.getVisibility() == View.GONE) {
                listView.setVisibility(View.VISIBLE);
            }
        }
        if (hotListView.getVisibility() == View.GONE) {
            hotListView.setVisibility(View.VISIBLE);
        }
        DebugLog2.log(TAG, "onResume,mListView visible status:" + listViewVisibleStatus);

    }

    @Override
    public void onStop() {
        // The player is released again; releasePlayer handles a player that is already null.
        super.onStop();
        DebugLog2.log(TAG, "onStop..." + pageType);
        // 播放器释放动作
        releasePlayer("onStop");
    }

    /**
     * 找到播放器, 释放播放器
     */
    public void releasePlayer(String from) {
        // Clears the adapter's cached view, destroys the player only when it was initialized, and
        // always drops the reference.
        DebugLog2.log(TAG, "释放包含播放器的 item..." + from);
        if (feedAdapter != null) {
            feedAdapter.clearCachedView();
        }
        // 播放器不为空,并且没释放,并且已经创建播放器
        if (player != null && player.initialized) {
            // Destruction goes through the manager keyed by context, not through the local
            // reference.
            DebugLog2.log(TAG, "销毁播放器..." + from);
            AlbumPlayManager.onDestroyByContext(context);
        }
        // Set to null even when not initialized, so the next play must create a new manager.
        player = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When shown after the first load with content visible, the rows are refreshed; in every
        // other shown case the first page loads again.
        super.setUserVisibleHint(isVisibleToUser);
        DebugLog2.log(TAG, "setUserVisibleHint:" + isVisibleToUser + ",mCanLoadData=" + canLoadData);
        this.userVisible = isVisibleToUser;
        if (isVisibleToUser && hotListView != null) {
            // loadLayout must exist here, since hotListView being non-null means initView ran.
            if (!canLoadData && loadLayout.getContentView().getVisibility() == View.VISIBLE) {
                feedAdapter.notifyDataSetChanged();
            } else {
                DebugLog2.log(TAG, "@setUserVisibleHint()开始 loadData...");
                loadData(0, 0);
                canLoadData = false;
            }

        }
    }

    /**
     * 播放器上报
     */
    public void reportPlayTime() {
        // Sends the played time since the last report for the current player.
        if (player != null && player.getCurrentPlayer() != null) {
            PlayProgress progress = player.getCurrentPlayer().playProgress;
            // Inactive progress sends nothing and keeps savedPosition.
            if (!progress.active) {
                return;
            }
            long currentTime = progress.position;
            // This reports only the time played since the last report, minus one when more than 1.
            // For example, played 10 and reported 4 gives 6, sent as 5, and savedPosition becomes
            // 10.
            long time = currentTime - progress.savedPosition;
            // Differences of 0 or 1 are sent as they are; larger ones drop by one.
            if (time > 1) {
                time = time - 1;
            }
            progress.savedPosition = currentTime;
            DebugLog2.log(TAG, "上报 time...");
            // The last argument is true only for the double player type.
            player.getCurrentPlayer().reportPlayAction("time", time, null, player.getCurrentPlayer().getPlayerType() == PlayInfo.PlayerType.DoublePlayer);
        }
    }

    /**
     * Uses the seekPosition field, which startPlayback sets from the player; it starts at -1
     * before any start.
     */
    private Intent buildPlayIntent(long vid) {
        return new AlbumPlayActivityConfig(context).create(0, vid, 0, seekPosition)
                .getIntent();
    }

    /**
     * Match-parent params so the player fills the row or full-screen container.
     */
    private RelativeLayout.LayoutParams createFullLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        return params;
    }

    /**
     * Only styles 11, 12 and 13 can be played by auto play and playNext.
     */
    private boolean isPlayableStyle(int style) {
        return style == 11 || style == 12 || style == 13;
    }

    /**
     * Sends the event with this page's id first and the given pageId second as the event code,
     * with no label and -1 position.
     */
    private void statisticsAction(String pageId, String systemCd, String evid) {
        StatisticsUtils.statisticsActionInfo(context, getPageId(), pageId, null, systemCd, -1, evid);
    }

    /**
     * base fragment 的内容布局要求
     */
    protected abstract int getLayoutId();

    /**
     * Returns the class tag, the same value the logs use.
     */
    @Override
    public String getTagName() {
        return TAG;
    }

    /**
     * Lets subclasses check whether onCreateView has run.
     */
    protected boolean isLoadLayoutNull() {
        return loadLayout == null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Wraps the subclass layout in a page with loading and error states; initView finds its
        // views inside this wrapper.
        loadLayout = PublicLoadLayout.createPage(context, getLayoutId(), true);
        return loadLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView runs only after the view exists, since it looks everything up through
        // loadLayout.
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * The adapter calls these from rows; playerCallback above is this fragment's implementation
     * and routes each call to the shared player and share or detail messages.
     */
    public interface PlayerCallback {
        /**
         * 添加播放器窗口
         *
         * @param parent 父窗口
         */
        void addPlayerView(ViewGroup parent);

        /**
         * 对播放的暂停或启动
         *
         * @param isPause true 暂停; false 启动
         */
        void pauseOrResumePlay(boolean isPause);

        /**
         * 设置当前的url
         *
         */
        void setCurrentUrl(String url);

        /**
         * 创建播放器view
         *
         */
        void createPlayerView(HotFeedBean data);

        /**
         * 分享 feed 流
         *
         */
        void shareFeed(HotFeedBean data);

        /**
         * 打开feed 流详情,如播放器详情
         */
        void openDetail(HotFeedBean data);

        /**
         * item 点赞
         *
         * @param bean beanitem模型, 点赞切换
         */
        void toggleThumbsUp(HotFeedBean bean);

        /**
         * 播放器是否正在播放
         */
        boolean isPlaying();
    }
}
