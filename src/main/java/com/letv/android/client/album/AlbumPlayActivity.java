/*
 * Runs the album video page: onCreate builds the AlbumPlayManager around the inflated layout,
 * finds a playback service through the message bus and prepares a MediaBrowserCompat for it, then
 * subscribes to RxBus events that drive external playback, episode panels and picture-in-picture
 * controls. Playback commands go to that service through the MediaControllerCompat saved on the
 * activity in onConnected, and the service's state changes come back through
 * mediaControllerCallback, which mirrors them into the player's controllers and progress.
 * initWindow re-lays out the pause ad, the landscape side panels, the comment and floating
 * containers and the full-screen flags; creation, init, configuration changes and setPlayerState
 * call it, and onResume calls it when a stopped activity deferred it. Lifecycle methods keep
 * isPaused, isStopped, the focus flags and the PiP receiver in step, so playback starts on the
 * first window focus and later resumes go through doResume or the listen-mode sync.
 */
package com.letv.android.client.album;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;
import androidx.window.layout.DisplayFeature;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowLayoutInfo;

import album.half.controller.PlayerHelper;

import com.gyf.immersionbar.ImmersionBar;
import com.letv.android.client.album.controller.PlayControlHelper;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.DrameMexView;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.view.AlbumPlayContainView;
import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.config.FloatBallConfig;
import com.letv.android.client.commonlib.config.MainActivityConfig;
import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.commonlib.task.TaskDispatcher;
import com.letv.android.client.commonlib.view.LongWatchNoticeDialog;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.core.BaseApplication;
import com.letv.core.audiotrack.AudioTrackManager;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.LanguageSettings;
import com.letv.core.bean.VideoBean;
import com.letv.core.constant.FragmentConstant;
import com.letv.core.constant.LetvConstant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.subtitle.manager.SubtitleInfoManager;
import com.letv.core.subtitle.manager.SubtitleRenderManager;
import com.letv.core.utils.FileUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.zallavo.LetvMediaPlayerControl;

import app.event.CheckedFlag;
import app.event.ClickFlag;
import app.event.CountHolder;
import app.event.ExpandFlag;
import app.event.FilterEvent;
import app.event.IdHolder;
import app.event.IndexHolder;
import app.event.LoadingFlag;
import app.event.NamedBundle;
import app.event.PauseAdEvent;
import app.event.RefreshFlag;
import app.event.ScrollFlag;
import app.event.TimedText;

import listeners.FloatBallChangeListener;
import listeners.FloatBallClickCallback;

import app.dramemex.control.FloatWindowHelper;

import app.syrenex.ContextBinder;

import java.util.ArrayList;
import java.util.List;

import album.ads.LongWatchController;
import album.ads.RedPacketPanelHost;
import album.ads.RestModeController;

import playinfo.PlayInfo;
import playinfo.PlayParams;
import playinfo.VideoPlayInfo;

import progress.PlayProgress;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import app.priletra.PrileTraController;

public class AlbumPlayActivity extends LetvBaseActivity {
    /**
     * True until the first onResume (or doResume) clears it; onResume uses it to run the one-time
     * free-flow check on the first pass and the resume path on every later pass.
     */
    private boolean isFirstResume = true;

    /**
     * The smaller of UIsUtils.getMaxScreen() and 424dp in pixels; for example at 3x density 424dp
     * is 1272px, so a 2340px max screen gives 1272 and a 1000px one gives 1000.
     */
    public static final int HALF_PLAYER_MAX_WIDTH = UIsUtils.getMaxScreen() < UIsUtils.dipToPx(424) ? UIsUtils
            .getMaxScreen() : UIsUtils.dipToPx(424);

    /**
     * Integer division happens before the multiply, so the remainder is dropped: 2340 gives 234 *
     * 4 = 936, and 2345 also gives 936. Used as the width of the landscape content, comment and
     * floating panels.
     */
    public static final int LAND_PANEL_WIDTH = UIsUtils.getMaxScreen() / 10 * 4;
    /**
     * Static, so shared by every instance of this page; onDestroy resets all three to false.
     */
    public static boolean sShowingAlbumFlag = false;
    public static boolean sShowingEpisodeFlag = false;
    public static boolean sShowingCommentFlag = false;

    public static final int TOOLBAR_HEIGHT = UIsUtils.dipToPx(40);
    /**
     * Computed once when the class is initialized, from the screen height without the status bar
     * minus the 40dp toolbar, so it does not follow later window size changes.
     */
    public static final int LANDSCAPE_CONTENT_HEIGHT = UIsUtils.getScreenHeightWithoutStatusBar() - TOOLBAR_HEIGHT;
    /**
     * Refreshed at the start of each initWindow; showFloatBall reads it to hide the float ball in
     * landscape.
     */
    public boolean isLandscape;

    /**
     * Public so other player classes can reach the landscape panels; all four are looked up in
     * onCreate after setContentView.
     */
    public RelativeLayout landContentLayout;
    public RelativeLayout landCommentLayout;
    public RecyclerView landRecyclerList;
    public PublicLoadLayout landLoadLayout;

    /**
     * Assigned in init and cleared in onDestroy; initWindow reads its layout params without a null
     * check.
     */
    private AlbumPlayContainView albumParentView;
    private AlbumHalfFragment halfFragment;
    private FrameLayout commentFragmentContainer;
    private RelativeLayout floatingContainer;

    /**
     * Created lazily by getPlayerHelper on first request.
     */
    private PlayerHelper playerHelper;
    /**
     * Created in init; doResume, onNewIntent and initWindow call it without a null check, so they
     * rely on init having run.
     */
    private RedPacketPanelHost screenController;

    // 播放控制器
    protected AlbumPlayManager player;

    private LongWatchController longWatchController;
    private FloatBallConfig floatBallConfig;

    private boolean needsWindowInit;// 首次获得窗口焦点时启动播放
    /**
     * Set in onPause unless the window is in picture-in-picture, cleared in onResume;
     * onWindowFocusChanged records a focus loss only while this is true.
     */
    public boolean isPaused;// activity是否进入onPause
    /**
     * Set by onStop and cleared by onStart; while true, setPlayerState and onConfigurationChanged
     * skip layout work and only set pendingWindowInit.
     */
    public boolean isStopped;
    /**
     * Consumed by onResume, which runs initWindow once and clears it, so a rotation while stopped
     * is laid out on return.
     */
    private boolean pendingWindowInit;
    /**
     * Obtained from the response to message 2602 on the first resume of the process and released
     * in onDestroy.
     */
    private ContextBinder freeFlowChecker;

    /**
     * Null while unregistered; registerRxBus creates a fresh one on demand and unregisterRxBus
     * sets it back to null.
     */
    private CompositeSubscription rxSubscriptions;
    /**
     * Only created when message 3300 returns a response in onCreate; otherwise it stays null and
     * connectMediaBrowser and finish skip it.
     */
    private MediaBrowserCompat mediaBrowser;
    /**
     * Created lazily and shared by updatePipActions and goToMinimize, so the remote actions and
     * the aspect ratio accumulate on the same builder.
     */
    private PictureInPictureParams.Builder pipParamsBuilder;
    /**
     * Its layout listener is added in onStart and removed in onStop, so fold events arrive only
     * while the page is visible.
     */
    private WindowInfoTrackerCallbackAdapter windowInfoTracker;
    /**
     * Registered when the window enters picture-in-picture and unregistered when it leaves or in
     * onDestroy; null whenever not registered.
     */
    private BroadcastReceiver pipControlReceiver;
    /**
     * Read from the package manager in onCreate and read again in goToMinimize; updatePipActions
     * does nothing while it is false.
     */
    private boolean supportsPip;
    public boolean isSwitching = false;
    /**
     * The last focus state that was acted on; onWindowFocusChanged returns early when the new
     * state equals it.
     */
    public boolean lastWindowFocus = false;
    private RelativeLayout landCommentMask;
    /**
     * Carries the delayed media-key toggle; onDestroy removes all its pending callbacks.
     */
    private Handler mHandler = new Handler();
    private final LayoutStateCallback layoutStateCallback = new LayoutStateCallback();

    /**
     * Mirrors the flag passed to onPictureInPictureModeChanged; isInPipMode asks the system
     * instead of reading this field.
     */
    private boolean inPipMode = false;
    // The first video's start of this page; the manager hands it to each flow.
    private final PlayParams playParams = new PlayParams();
    /** Set by the player on the page's first shown frame, which runs doResume once. */
    public boolean firstFrameHandled;
    /**
     * startedFromCard is set when a TimedText event with a url starts playback in the service; a
     * later stop from the service then hands the position back to the local player.
     * skipNextPauseFlag is set by pauseOrResume(true) so the next paused state skips the UI pause
     * sync, then cleared.
     */
    boolean startedFromCard = false, skipNextPauseFlag = false;
    /**
     * Handles the MediaBrowserCompat connection to the playback service; only onConnected does
     * work, the other two callbacks only log.
     */
    private final MediaBrowserCompat.ConnectionCallback mediaConnectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            LogInfo.log("Music", "MediaBrowserCompat onConnected");
            // The session token is only valid once connected, so the controller can be built here
            // and not when the browser is created.
            MediaSessionCompat.Token token = mediaBrowser.getSessionToken();
            MediaControllerCompat mediaController = null;
            // If construction throws, mediaController stays null and that null is what gets saved
            // on the activity below.
            try {
                mediaController = new MediaControllerCompat(AlbumPlayActivity.this, token);
                mediaController.registerCallback(mediaControllerCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // Save the controller
            MediaControllerCompat.setMediaController(AlbumPlayActivity.this, mediaController);

            // Restarting after the connection makes the current video play through the newly
            // connected service, from where the video was.
            if (null != player && null != player.getCurrentPlayer()) {
                player.getCurrentPlayer().restartPlay(false, true);
            }
        }

        @Override
        public void onConnectionFailed() {
            LogInfo.log("Music", "MediaBrowserCompat onConnectionFailed");
        }

        @Override
        public void onConnectionSuspended() {
            LogInfo.log("Music", "MediaBrowserCompat onConnectionSuspended");
        }
    };
    /**
     * Mirrors the service's metadata and playback state into the local player UI; commands flow
     * out through getMediaControllerCompat and results come back here.
     */
    MediaControllerCompat.Callback mediaControllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // A new item in the service means the local play flow is finished: the overlay is
            // hidden, controls are reset and hidden, progress is refreshed and the album fragment
            // is reset.
            super.onMetadataChanged(metadata);
            LogInfo.log("Music", "onMetadataChanged");
            player.getPlayController().finish();
            player.getOverlayController().hide();
            player.getMediaController().resetControls(true, false);
            player.getMediaController().refreshProgress();
            player.getMediaController().setControlsVisible(false);
            player.albumFragment.reset();
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
            LogInfo.log("Music", "onPlaybackStateChanged");
            // Playing: the progress sync takes the service's position, starts its periodic update,
            // shows the overlay, restarts the rest-mode timer when one exists and tells the
            // play-mode handler that playback started.
            if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                LogInfo.log("Music", "onPlaybackStateChanged:Play");
                long currentPosition = state.getPosition();
                LogInfo.log("Music", "onPlaybackStateChanged:Play,Position:" + currentPosition);
                player.playbackSync.syncPosition(currentPosition, state);
                player.playbackSync.startUpdate();
                player.getOverlayController().show();
                RestModeController rmc = player.restModeController;
                if (rmc != null) {
                    rmc.startTimer("AlbumPlayActivity PlaybackStateCompat.STATE_PLAYING");
                }
                player.getMediaController().getBottomController().getPlayModeHandler().onPlayStarted(false);
            } else if (state.getState() == PlaybackStateCompat.STATE_PAUSED) {
                LogInfo.log("Music", "onPlaybackStateChanged:Pause");
                // When pauseOrResume set skipNextPauseFlag, this pause leaves the UI and stored
                // positions untouched; the flag is cleared after either path, so only one pause is
                // skipped.
                if (!skipNextPauseFlag) {
                    player.playbackSync.stopUpdate();
                    player.getMediaController().pause();
                    long currentPosition = state.getPosition();
                    // The service position is stored both as the progress's paused point and as
                    // the player's pause position, so a later resume continues from it.
                    player.getCurrentPlayer().playProgress.pausedAt = currentPosition;
                    player.getCurrentPlayer().pausePosition = currentPosition;
                }
                skipNextPauseFlag = false;
            } else if (state.getState() == PlaybackStateCompat.STATE_STOPPED || state.getState() == PlaybackStateCompat.STATE_NONE) {
                LogInfo.log("Music", "onPlaybackStateChanged:Stop");
                // Stopped or idle: only for non-local videos that were started from a url event,
                // the external playing flag and overlay are cleared and the local player seeks to
                // the service's last position and plays.
                if (!player.getCurrentPlayer().isFromLocal()) {
                    if (startedFromCard) {
                        player.getPlayerHelper().setExternalPlaying(false);
                        player.getOverlayController().hide();
                        player.playbackSync.stopUpdate();
                        player.getCurrentPlayer().seekAndPlay(false, false, state.getPosition());
                    }
                }
            } else if (state.getState() == PlaybackStateCompat.STATE_BUFFERING) {
                LogInfo.log("Music", "onPlaybackStateChanged:Buffering");
            } else if (state.getState() == PlaybackStateCompat.STATE_SKIPPING_TO_NEXT) {
                LogInfo.log("Music", "onPlaybackStateChanged:STATE_SKIPPING_TO_NEXT");
                // Skipping to next replays a tap on the player's next button so the same code as a
                // user tap runs; nothing happens when the button is not in the player view.
                View nextPlayView = player.playerView.findViewById(R.id.media_controller_play_next);
                if (nextPlayView != null) {
                    nextPlayView.performClick();
                }
            } else if (state.getState() == PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS) {
                LogInfo.log("Music", "onPlaybackStateChanged:STATE_SKIPPING_TO_NEXT");
                // Same as the previous branch but with the player's previous button.
                View nextPlayView = player.playerView.findViewById(R.id.media_controller_play_pre);
                if (nextPlayView != null) {
                    nextPlayView.performClick();
                }
            } else if (state.getState() == PlaybackStateCompat.STATE_FAST_FORWARDING) {
                LogInfo.log("Music", "onPlaybackStateChanged:STATE_FAST_FORWARDING");
                // Fast forwarding is handled like playing apart from the overlay: progress is
                // resynced to the service position, updates restart, the rest-mode timer restarts
                // and the play-mode handler is told playback started.
                long currentPosition = state.getPosition();
                long duration = 0;
                Bundle bundle = state.getExtras();
                if (bundle != null) {
                    duration = bundle.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
                }
                player.playbackSync.syncPosition(currentPosition, state);
                player.playbackSync.startUpdate();
                RestModeController rmc = player.restModeController;
                if (rmc != null) {
                    rmc.startTimer("AlbumPlayActivity PlaybackStateCompat.STATE_FAST_FORWARDING");
                }
                player.getMediaController().getBottomController().getPlayModeHandler().onPlayStarted(false);
            }
        }
    };

    // 是否半展开的水平折叠
    private boolean isHalfOpenedHorizontalFold(FoldingFeature feature) {
        // Null-safe: a null feature gives false; true only for a HALF_OPENED fold whose hinge is
        // horizontal.
        boolean isHalfOpen = (feature != null && (feature.getState() == FoldingFeature.State.HALF_OPENED));
        return (isHalfOpen && (feature.getOrientation() == FoldingFeature.Orientation.HORIZONTAL));
    }

    // 是否半展开的垂直折叠
    private boolean isHalfOpenedVerticalFold(FoldingFeature feature) {
        // Null-safe; true only for a HALF_OPENED fold whose hinge is vertical.
        boolean isHalfOpen = (feature != null && (feature.getState() == FoldingFeature.State.HALF_OPENED));
        return (isHalfOpen && (feature.getOrientation() == FoldingFeature.Orientation.VERTICAL));
    }
    // 是否平面分隔折叠
    private boolean isFlatSeparatingFold(FoldingFeature feature) {
        // Null-safe; true only for a FLAT fold that reports it separates the display.
        return (feature != null &&
                (feature.getState() == FoldingFeature.State.FLAT &&
                        feature.isSeparating()));
    }

    // 打开Episode
    private void openEpisodeDialog() {
        LogInfo.log("mason7", "openDlnaEpisodeDialog");
        // mContext comes from the base activity; the method does nothing unless it is this page
        // and the half fragment exists.
        if (!(mContext instanceof AlbumPlayActivity)) {
            return;
        }

        AlbumHalfFragment halfFragment = ((AlbumPlayActivity) mContext).getHalfFragment();
        if (null == halfFragment) {
            return;
        }
        //设置标志位
        halfFragment.blackModeForced = true;
        LogInfo.log("tarrant", " 剧集列表显示");
        // The ad layer, when one is present, is told the episode list became visible.
        if (null != mContext && null != player.getPlayHelper().getAdProxy().getIVideoStatusInformer()) {
            player.getPlayHelper().getAdProxy().getIVideoStatusInformer().onEpisodeVisible(true);
        }
        // In lebox mode the videos are loaded first; a non-empty list opens the grid for cid 5 or
        // 2 and the list for any other cid, and an empty list opens a text panel with a tip
        // message.
        if (player.leboxMode) {
            halfFragment.loadLeboxVideos();
            if (halfFragment.leboxVideos.first.size() > 0) {

                int cid = halfFragment.getCid();
                if (cid == 5 || cid == 2) {
                    halfFragment.openSecondCardExpand(halfFragment.getGridController());
                } else {
                    halfFragment.openSecondCardExpand(halfFragment.getListController());
                }
            } else {
                halfFragment.openTextExpand(TipUtils.getTipMessage("100113", R.string.lebox_data_error));
            }
        } else {

            // Otherwise the panel follows the card list: non-positive album opens surrounding
            // videos, single video opens related cards, and a positive album picks by
            // videoList.style, for example style 1 grid, style 2 list, any other value periods. A
            // null card list opens a text panel with null.
            AlbumCardList raw = halfFragment.getCardList();
            if (raw != null) {

                if (raw.isNotPositiveAlbum()) {// 非正片
                    halfFragment.openSecondCardExpand(halfFragment.getSurroundingController());
                } else if (raw.isSingleVideo()) {// 单视频
                    halfFragment.openSecondCardExpand(halfFragment.getRelatedCardController());
                } else {// 正片
                    int s = raw.videoList.style;
                    if (s == 1) {
                        halfFragment.openSecondCardExpand(halfFragment.getGridController());
                    } else if (s == 2) {
                        halfFragment.openSecondCardExpand(halfFragment.getListController());
                    } else {
                        halfFragment.openSecondCardExpand(halfFragment.getPeriodsController());
                    }
                }
            } else {
                halfFragment.openTextExpand(null);
            }
        }
    }

    /**
     * 注册RxBus监听器，自动判断是否需要重复注册<br>
     */
    private void registerRxBus() {
        LogInfo.log("RxBus", this.getClass().getSimpleName() + "注册RxBus");
        // The hasSubscriptions check keeps repeated calls from subscribing twice to the same bus.
        if (null == rxSubscriptions) {
            rxSubscriptions = new CompositeSubscription();
        }

        // 注册事件
        if (!rxSubscriptions.hasSubscriptions()) {
            LogInfo.log("RxBus", this.getClass().getSimpleName() + "添加RxBus Event");
            // observeOn the main thread is needed because every branch below touches views or the
            // player.
            rxSubscriptions.add(RxBus.getInstance().toObserverable().observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Action1<Object>() {
                        @Override
                        public void call(Object obj) {
                            // Events are told apart by class; each branch handles one type and any
                            // other object is ignored.
                            if (obj instanceof TimedText) {
                                LogInfo.log("RxBus", "AlbumPlayActivity接收到" + obj.getClass().getSimpleName());
                                TimedText holder = (TimedText) obj;
                                handlePlayUrlEvent(holder);
                            } else if (obj instanceof IndexHolder) {
                                LogInfo.log("RxBus", "AlbumPlayActivity接收到" + obj.getClass().getSimpleName());
                                IndexHolder holder = (IndexHolder) obj;
                                LogInfo.log("RxBus", "AlbumPlayActivity接收到" + obj.getClass().getSimpleName()
                                        + " canShow:" + holder.index);
                                // IndexHolder and CountHolder are forwarded to the service as the
                                // preShow and nextShow custom actions.
                                sendPreShow(holder.index);
                            } else if (obj instanceof CountHolder) {
                                LogInfo.log("RxBus", "AlbumPlayActivity接收到" + obj.getClass().getSimpleName());
                                CountHolder holder = (CountHolder) obj;
                                LogInfo.log("RxBus", "AlbumPlayActivity接收到" + obj.getClass().getSimpleName()
                                        + " canShow:" + holder.count);
                                sendNextShow(holder.count);
                            } else if (obj instanceof PauseAdEvent) {
                                // The pause ad view, found by the "pause_ad" tag, is removed only
                                // when the current player says no pause ad is showing.
                                if (!player.getCurrentPlayer().pauseAdShowing) {
                                    View adView = player.playerView.findViewWithTag("pause_ad");
                                    if (adView != null) {
                                        player.playerView.removeView(adView);
                                    }
                                }
                            } else if (obj instanceof FilterEvent) {
                                LogInfo.log("mason7", "WindowPlayEvent");
                                // Acted on only in picture-in-picture: action 1 finishes and
                                // removes the task, 2 pauses and 3 starts the album fragment;
                                // other values do nothing.
                                if (isInPipMode()) {
                                    FilterEvent event = (FilterEvent) obj;
                                    if (event.action == 1) {
                                        finishAndRemoveTask();
                                    } else if (event.action == 2) {
                                        if (null != player) {
                                            player.albumFragment.pause();
                                        }
                                    } else if (event.action == 3) {
                                        if (null != player) {
                                            player.albumFragment.start();
                                        }
                                    }
                                }
                            } else if (obj instanceof CheckedFlag) {
                                LogInfo.log("mason7", "DlnaShowStreamEvent");
                                if (null != player && null != player.getMediaController() && player.getMediaController().getBottomController() != null) {
                                    player.getMediaController().getBottomController().onStreamDialogClick();
                                }
                            } else if (obj instanceof ClickFlag) {
                                LogInfo.log("mason7", "DlnaShowEpisodeEvent");
                                // A clickable flag opens the episode panel; otherwise the forced
                                // black mode is cleared and the card panel closed.
                                if (((ClickFlag) obj).clickable) {
                                    openEpisodeDialog();
                                } else {
                                    AlbumHalfFragment fragment = ((AlbumPlayActivity) mContext).getHalfFragment();
                                    if (null != fragment) {
                                        fragment.blackModeForced = false;
                                        fragment.closeCardExpand();
                                    }
                                }
                            } else if (obj instanceof LoadingFlag) {
                                boolean loading = ((LoadingFlag) obj).loading;
                                // The landscape comment mask is shown only while loading and not
                                // in full screen; every other case hides it.
                                if (loading && !player.getPlayerHelper().fullScreenEnabled) {
                                    landCommentMask.setVisibility(View.VISIBLE);
                                } else {
                                    landCommentMask.setVisibility(View.GONE);
                                }
                            } else if (obj instanceof IdHolder) {
                                //显示VIP弹窗
                                LogInfo.log("Le_Download", "show vip dialog@AlbumPlayActivity");
                                int channelId = ((IdHolder) obj).id;
                                player.getMediaController().vipController.showVipCacheDialog(channelId);
                            } else if (obj instanceof ExpandFlag) {
                                // Opening only logs; closing pauses the sensor, forces portrait
                                // and turns off sensor mode 4 on the video view when it is a
                                // LetvMediaPlayerControl.
                                if (((ExpandFlag) obj).expanded) {
                                    LogInfo.log("mason7", "DlnaSeneorEvent-open");
                                } else {
                                    LogInfo.log("mason7", "DlnaSeneorEvent-close");
                                    player.getPlayerHelper().pauseSensor();
                                    UIsUtils.setScreenPortrait(player.activity);
                                    if (player.albumFragment.getVideoView() != null) {
                                        MediaController.MediaPlayerControl mpc = player.albumFragment.getVideoView();
                                        if (mpc instanceof LetvMediaPlayerControl) {
                                            ((LetvMediaPlayerControl) mpc).usingSensor(4, false);
                                        }
                                    }
                                }
                            } else if (obj instanceof ScrollFlag) {
                                // 不处理
                            } else if (obj instanceof RefreshFlag) {
                                // Hides the player's permanent back button when the player view
                                // exists.
                                if (null != player && null != player.playerView) {
                                    player.playerView.findViewById(R.id.player_half_controller_back_forver).setVisibility(View.GONE);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                // An error ends an RxJava subscription, so the listener unregisters and registers
                // again; unregistering first clears the old composite so registerRxBus builds a
                // new one.
                @Override
                public void call(Throwable t) {
                    LogInfo.log("RxBus", "onError :" + t.getMessage());
                    unregisterRxBus();
                    registerRxBus();
                }
            }));
        }
    }

    /**
     * 加载悬浮球相关界面元素到当前页面
     */
    private void showFloatBall(String cid, String vid, String pid, String zid) {
        // Does nothing until initFloatBall has obtained a config.
        if (floatBallConfig == null) {
            return;
        }
        // The ball shows only with a network and in portrait; launch mode 6 uses type "9" with
        // zid, every other mode type "7" with cid, vid and pid; otherwise it is hidden.
        if (NetworkUtils.isNetworkAvailable() && !isLandscape) {
            if (player.getCurrentPlayer().launchMode == 6) {
                floatBallConfig.showFloat("9", zid);
            } else {
                floatBallConfig.showFloat("7", cid, vid, pid);
            }
        } else {
            floatBallConfig.hideFloat();
        }
        // A new click callback is registered on every call.
        floatBallConfig.registerFloatballClickCallback(new FloatBallClickCallback() {

            @Override
            public void onShareClick(String customShareTitle) {
                // The share picture falls back from the 320x200 to the 200x150 to the 120x90
                // image; the title falls back to the album's Chinese name when no custom title is
                // given. The info is dispatched as message 707.
                VideoBean currentVideo = halfFragment.getCurrentVideo();
                AlbumInfo al = halfFragment.getCardList().albumInfo;
                String picUrl = "";
                if (!TextUtils.isEmpty(currentVideo.pic320_200)) {
                    picUrl = currentVideo.pic320_200;
                } else if (!TextUtils.isEmpty(currentVideo.pic200_150)) {
                    picUrl = currentVideo.pic200_150;
                } else {
                    picUrl = currentVideo.pic120_90;
                }

                String shareTitle;
                if (TextUtils.isEmpty(customShareTitle)) {
                    shareTitle = al.nameCn;
                } else {
                    shareTitle = customShareTitle;
                }

                ShareConfig.AlbumShareInfo shareInfo = new ShareConfig.AlbumShareInfo(shareTitle, picUrl,
                        currentVideo.subTitle, (int) al.pid, (int) currentVideo.vid, al.cid);
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(707, shareInfo));

            }

        });

    }

    /**
     * 解除RxBus监听器
     */
    private void unregisterRxBus() {
        LogInfo.log("RxBus", this.getClass().getSimpleName() + "取消注册RxBus");
        if (rxSubscriptions != null && rxSubscriptions.hasSubscriptions()) {
            // Only a composite with subscriptions is unsubscribed; it is set to null either way.
            rxSubscriptions.unsubscribe();
        }

        // Nulling is needed because an unsubscribed CompositeSubscription immediately unsubscribes
        // anything added later, so registerRxBus must build a new one.
        rxSubscriptions = null;

    }

    /**
     * 添加音轨和字幕设置
     **/
    private void putAudioSubtitleSettings(Bundle item) {
        AudioTrackManager atm = AudioTrackManager.getInstance();
        SubtitleInfoManager stm = SubtitleInfoManager.getInstance();

        // Nothing is added when neither audio tracks nor subtitles have a code list.
        if (atm.getCodeList() == null && stm.getCodeList() == null) {
            return;
        }

        // When the current player already has a LanguageSettings, that same object is updated in
        // place; otherwise a new one is used.
        LanguageSettings ls = player.getCurrentPlayer().languageSettings;
        if (ls == null) {
            ls = new LanguageSettings();
        }
        if (player.getCurrentPlayer().videoBean != null) {
            // The key is the video's pid when positive, else its vid; for example pid 0 and vid
            // 123 gives 123.
            ls.pid = player.getCurrentPlayer().videoBean.pid > 0 ?
                    player.getCurrentPlayer().videoBean.pid : player.getCurrentPlayer().videoBean.vid;
        }
        ls.audioTrackCode = atm.getCode();
        ls.subtitleCode = stm.getCode();
        item.putSerializable("languageSettings", ls);
    }

    /**
     * 构造一个bundle对象，告诉播放服务当前的视频播放信息
     */
    private Bundle buildPlayBundle() {
        // Returns null when there is no current player; playUri still sends that null along.
        if (player.getCurrentPlayer() == null) {
            return null;
        }

        VideoPlayInfo info = player.getCurrentPlayer();
        Bundle item = new Bundle();
        AlbumInfo alb = info.albumInfo;
        VideoBean vdb = info.videoBean;
        // A missing album gives an empty title, order "-1" and aid 0; a missing video leaves out
        // vid and mid.
        item.putString("albumtitle", alb != null ? alb.nameCn : "");
        item.putString("order", alb != null ? LetvUtils.getOrder(alb.cid) : "-1");
        item.putLong("aid", (null != alb) ? alb.pid : 0);

        if (null != vdb) {
            item.putLong("vid", vdb.vid);
        }

        boolean isDolby = null != alb && alb.isDolby;
        item.putBoolean("isDolby", isDolby);
        // launch_mode: a card start gives 3; an album pid of 0 or less (or no album) with launch
        // mode 1 gives 2; otherwise the player's own mode, for example mode 1 with pid 500 stays
        // 1.
        if (info.fromCard) {
            item.putInt("launch_mode", 3);
        } else if (((null != alb ? alb.pid : 0) <= 0) && (info.launchMode == 1)) {
            item.putInt("launch_mode", 2);
        } else {
            item.putInt("launch_mode", info.launchMode);
        }
        item.putSerializable("album", alb);
        item.putSerializable("videobean", vdb);
        if (null != vdb) {
            item.putString("mid", vdb.mid);
        }
        item.putBoolean("isFromLocal", info.isFromLocal());
        item.putInt("curPage", info.curPage);
        item.putString("url", info.playUrl);
        item.putLong("lastvid", info.getLastVid());
        // Launch mode 0 seeks to the seek given at launch; every other mode resumes from the
        // tracked seek position.
        if (info.launchMode == 0) {
            item.putLong("seek", info.seek);
        } else {
            item.putLong("seek", info.playProgress.seekPosition);
        }
        LogInfo.log("holloway", "seek = " + item.getLong("seek"));

        item.putString("pcode", LetvConstant.Global.PCODE);
        item.putString("version", LetvConstant.Global.VERSION);
        item.putString("video_format", BaseApplication.getInstance().getVideoFormat());
        item.putString("deviceId", LetvConstant.Global.DEVICEID);

        item.putBoolean("isWo3GUser", info.isWo3GUser);

        // Card list, page card and play record are added only when the half fragment has a card
        // list.
        if (null != halfFragment && null != halfFragment.getCardList()) {
            item.putSerializable("album_card_list", halfFragment.getCardList());
            item.putSerializable("album_page_card", halfFragment.getPageCard());
            item.putSerializable("playRecord", player.getCurrentPlayer().playRecord);
        }
        // Language settings go in last and only when audio or subtitle codes exist.
        this.putAudioSubtitleSettings(item);
        return item;
    }

    private void handlePlayUrlEvent(TimedText holder) {
        // Returns the start position in milliseconds used by playUri, then starts or stops
        // external playback depending on the url.
        long oldTmp = holder.timeMillis;
        String url = holder.text;

        // A positive start is kept only when the player allows seeking; a zero, negative or
        // disallowed start becomes 0.
        if (oldTmp > 0 && !player.getCurrentPlayer().isSeekDisabled()) {
        } else {
            oldTmp = 0;
        }

        // For an unpaid album (status 0) the start is capped at the trial length; for example
        // tryTime 360 with a start of 500000 gives 360000.
        if (player.getCurrentPlayer().albumPayInfo != null && player.getCurrentPlayer().albumPayInfo.status == 0
                && oldTmp > player.getCurrentPlayer().albumPayInfo.tryTime * 1000) {
            oldTmp = player.getCurrentPlayer().albumPayInfo.tryTime * 1000;
        }

        // A non-empty url starts playback in the service and marks it external and card-started;
        // an empty one clears both, stops the service and hides the overlay.
        if (!TextUtils.isEmpty(url)) {

            startedFromCard = true;
            player.getPlayerHelper().setExternalPlaying(true);
            playUri(url, oldTmp);
        } else {
            startedFromCard = false;
            player.getPlayerHelper().setExternalPlaying(false);
            stopPlayback(true, false);
            if (player.getOverlayController().isShowing()) {
                player.getOverlayController().hide();
            }
        }
    }

    /**
     * 向播放服务发送nextShow自定义动作
     */
    private void sendNextShow(int status) {
        // Sent only when a controller with transport controls exists; the service receives the
        // status under the "flag" key.
        if (getMediaControllerCompat() != null && getMediaControllerCompat().getTransportControls() != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", status);
            PlaybackStateCompat.CustomAction action = new PlaybackStateCompat.CustomAction.Builder("nextShow", "next", 1).build();
            getMediaControllerCompat().getTransportControls().sendCustomAction(action, bundle);
        }
    }

    /**
     * 向播放服务发送preShow自定义动作
     */
    private void sendPreShow(int status) {
        if (getMediaControllerCompat() != null && getMediaControllerCompat().getTransportControls() != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", status);
            PlaybackStateCompat.CustomAction action = new PlaybackStateCompat.CustomAction.Builder("preShow", "pre", 1).build();
            getMediaControllerCompat().getTransportControls().sendCustomAction(action, bundle);
        }
    }

    /**
     * Gives the landscape content panel LAND_PANEL_WIDTH; called once from onCreate.
     */
    private void updateLandContentWidth() {
        if (null != landContentLayout) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) landContentLayout.getLayoutParams();
            params.width = LAND_PANEL_WIDTH;
            landContentLayout.setLayoutParams(params);
        }
    }

    /**
     * 播放指定url并跳到指定位置
     */
    private void playUri(String url, long seek) {
        // The bundle is also broadcast on RxBus with the url before the service is asked to play,
        // so other listeners see it even when no controller is connected.
        Bundle item = buildPlayBundle();
        RxBus.getInstance().send(new NamedBundle(url, item));
        if (getMediaControllerCompat() != null && getMediaControllerCompat().getTransportControls() != null) {
            MediaControllerCompat.TransportControls controls = getMediaControllerCompat().getTransportControls();
            // seek is in milliseconds and is sent after playFromUri.
            controls.playFromUri(Uri.parse(url), item);
            controls.seekTo(seek);
        }
    }

    // 将当前任务移动到前台
    public void bringTaskToFront() {
        LogInfo.log("mason7", "movePlayTaskToFront");
        // Looks through this app's tasks for the one holding this activity and moves only that one
        // to the front.
        List<ActivityManager.AppTask> appTasks = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getAppTasks();
        for (ActivityManager.AppTask appTask : appTasks) {
            if (appTask.getTaskInfo().id == getTaskId()) {
                appTask.moveToFront();
                break;
            }
        }
    }

    /**
     * 跳转到指定秒数
     */
    public void seekToSeconds(long time) {
        // time is in seconds. In rest mode PLAY_CURRENT, a seek to exactly the duration in seconds
        // is moved 10 seconds back; for example duration 600500 ms gives 600, so a seek to 600
        // becomes 590.
        AlbumPlayManager mManager = player;
        if (mManager.restModeController != null && RestModeController.RestMode.PLAY_CURRENT == RestModeController.restMode) {
            PlayInfo currentVideo = mManager.getCurrentPlayer();
            long duration = (currentVideo == null ? 0 : currentVideo.playProgress.duration);
            if (currentVideo != null && time == duration / 1000) {
                time -= 10;
            }
        }
        if (getMediaControllerCompat() != null && getMediaControllerCompat().getTransportControls() != null) {
            // Converted to milliseconds for the service; nothing happens without a controller.
            getMediaControllerCompat().getTransportControls().seekTo(time * 1000);
        }
    }

    /**
     * 向相关视频fragment或者评论fragment传递播放信息
     */
    public void sendToFragment(Bundle bundle) {
        // The bundle goes to the related-video controller when that panel is showing, else to the
        // comment controller.
        if (getHalfFragment().getCardExpandFragment().isRelatedShowing()) {
            halfFragment.getRelatedController().checkLoginThenReply(bundle);
        } else {
            halfFragment.getCommentController().updatePlayInfo(bundle);
        }
    }

    /**
     * 调整速度
     */
    public void setPlaybackSpeed(float speed) {
        // The speed is sent as the "music_set_speed" custom action under "key_speed"; nothing
        // happens without a controller.
        if (getMediaControllerCompat() != null && getMediaControllerCompat().getTransportControls() != null) {
            Bundle bundle = new Bundle();
            bundle.putFloat("key_speed", speed);
            PlaybackStateCompat.CustomAction action = new PlaybackStateCompat.CustomAction.Builder("music_set_speed", "pre", 1).build();
            getMediaControllerCompat().getTransportControls().sendCustomAction(action, bundle);
        }
    }

    /**
     *  @param isLandspace true为横屏,false为竖屏
     */
    public void setPlayerState(boolean isLandspace) {
        LogInfo.log("quinn1122", "**************setPlayerState   isLandspace : " + isLandspace);
        // Layout is skipped in picture-in-picture; while stopped it is only deferred to onResume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode()) {
            return;
        }
        if (isStopped) {
            pendingWindowInit = true;
            return;
        }
        // Half-fragment animations are switched off before a landscape layout when the half
        // fragment is showing.
        if (isLandspace && isHalfFragmentVisible() && halfFragment != null) {
            halfFragment.setAnimEnabled(false);
        }
        LogInfo.log("quinn1122", "**************setPlayerState ---> initWindow");
        initWindow();
        //初始化屏幕后,重开弹幕
        try {
            // An open barrage is closed and reopened a second later so it is rebuilt for the new
            // layout; the delayed task checks the player again because it may be gone by then.
            if (player != null && player.getBarrageProtocol() != null
                    && player.getBarrageProtocol().isOpenBarrage()) {
                player.getBarrageProtocol().closeWBarrage();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (player != null && player.getBarrageProtocol() != null) {
                            player.getBarrageProtocol().openWBarrage();
                        }
                    }
                }, 1000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报播放时长
     */
    public void saveProgress() {
        if (player.getCurrentPlayer() == null) {
            return;
        }
        // Reports play time since the last save and moves the saved mark; nothing is reported for
        // an inactive progress.
        PlayProgress progress = player.getCurrentPlayer().playProgress;
        if (!progress.active) {
            return;
        }
        long mPosition = progress.position;
        // A difference above 1 is reported one lower; for example position 125 and savedPosition
        // 100 report 24, while a difference of 1 or less is reported as is.
        long playTime = mPosition - progress.savedPosition;
        if (playTime > 1) {
            playTime--;
        }

        progress.savedPosition = mPosition;
        player.getCurrentPlayer().reportPlayAction("time", playTime, null,
                player.getCurrentPlayer().getPlayerType() == PlayInfo.PlayerType.DoublePlayer);
    }

    /**
     * Shows the stop icon with control type 10002, which the PiP receiver maps to pause; request
     * code 10004 keeps this PendingIntent apart from the start one.
     */
    public void updatePipActionsPause(){
        LogInfo.log("mason7","updatePIPstart");
        updatePipActions(R.drawable.album_window_play_stop,"pause",10002,10004);
    }
    /**
     * Shows the play icon with control type 10001, which the PiP receiver maps to start, under
     * request code 10003.
     */
    public void updatePipActionsStart(){
        LogInfo.log("mason7","updatePIPstop");
        updatePipActions(R.drawable.album_window_play_start,"start",10001,10003);
    }
    /**
     * Replaces the PiP actions with this one action; it requires PiP support and API 26, and any
     * exception is only printed.
     */
    public void updatePipActions(@DrawableRes int icon, String title, int extraId, int requestCode){
        try {
            if (supportsPip && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ArrayList<RemoteAction> actions = new ArrayList<>();
                PendingIntent pendingIntent  = PendingIntent.getBroadcast(this, requestCode,
                        new Intent("letv_media_control").putExtra("letv_control_type", extraId),0);
                Icon myIcon = Icon.createWithResource(this, icon);
                RemoteAction remoteAction = new RemoteAction(myIcon, title, title, pendingIntent);
                actions.add(remoteAction);
                if (null == pipParamsBuilder) {
                    pipParamsBuilder = new PictureInPictureParams.Builder();
                }
                pipParamsBuilder.setActions(actions);
                setPictureInPictureParams(pipParamsBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放服务处于播放状态时同步播放界面
     */
    public void togglePlayback() {
        // Only acts when the service reports playing: the play-mode handler is told playback
        // started and progress updates restart; other states leave the UI as it is.
        if (getMediaControllerCompat() == null) {
            return;
        }
        PlaybackStateCompat stateCompat = getMediaControllerCompat().getPlaybackState();
        if (stateCompat.getState() == PlaybackStateCompat.STATE_PLAYING) {
            player.getMediaController().getBottomController().getPlayModeHandler().onPlayStarted(false);
            player.playbackSync.startUpdate();
        }
    }
    public boolean isExpanded() {
        // Returns true when there is no half fragment.
        if (null != halfFragment) {
            return halfFragment.getCardExpandFragment().isShowing();
        }
        return true;
    }

    public boolean isHalfFragmentVisible() {
        // Returns false when there is no half fragment.
        if (null != halfFragment) {
            return halfFragment.isShowing();
        }
        return false;
    }

    /**
     * 根据播放状态,向前台播放服务请求进行暂停或者恢复播放
     */
    public void pauseOrResume(boolean next) {
        // Playing becomes paused, with next stored in skipNextPauseFlag first so the resulting
        // paused callback knows to skip; paused becomes playing; other states are left alone.
        if (getMediaControllerCompat() != null) {
            PlaybackStateCompat stateCompat = getMediaControllerCompat().getPlaybackState();
            if (stateCompat.getState() == PlaybackStateCompat.STATE_PLAYING) {
                skipNextPauseFlag = next;
                getMediaControllerCompat().getTransportControls().pause();
            } else if (stateCompat.getState() == PlaybackStateCompat.STATE_PAUSED) {
                getMediaControllerCompat().getTransportControls().play();
            }
        }
    }

    /**
     * 向前台播放服务请求停止播放
     */
    public void stopPlayback(boolean action, boolean remove) {
        // action stops the service and clears listen mode; remove unregisters
        // mediaControllerCallback so no further state reaches this page. Both need a connected
        // controller.
        if (getMediaControllerCompat() != null && getMediaControllerCompat().getTransportControls() != null) {
            if (action) {
                PreferencesManager.getInstance().setListenMode(false);
                getMediaControllerCompat().getTransportControls().stop();
            }
            if (remove) {
                getMediaControllerCompat().unregisterCallback(mediaControllerCallback);
            }
        }

    }
    public void removePauseAd(){
        // Removes the pause ad only in picture-in-picture while the player says one is showing.
        if (player != null && player.getCurrentPlayer() != null && isInPipMode()
                && player.getCurrentPlayer().pauseAdShowing) {
            View adView = player.playerView.findViewWithTag("pause_ad");
            if (adView != null) {
                player.playerView.removeView(adView);
            }
        }
    }

    /**
     * 连接媒体浏览服务，已连接时重新开始播放
     */
    public void connectMediaBrowser() {
        // A live connection just restarts the current video where it is; otherwise connect, and
        // onConnected restarts it.
        if (mediaBrowser != null) {
            if (mediaBrowser.isConnected()) {
                if (player != null && player.getCurrentPlayer() != null) {
                    player.getCurrentPlayer().restartPlay(false, true);
                }
            } else {
                mediaBrowser.connect();
            }
        }
    }

    public void doResume(boolean firstResume) {
        // A first resume skips the album fragment's resume; later ones resume it. It also clears
        // isFirstResume and unregisters message tasks 192, 191 and 1452.
        LogInfo.log("AlbumRestModeController", "doResume ---> isFirstPlay " + firstResume);
        player.onResumePlayer();
        halfFragment.onResume();
        if (!firstResume) {
            player.albumFragment.resume();
        }
        RxBus.getInstance().send("rx_bus_album_action_update_system_ui");
        isFirstResume = false;
        screenController.resume();
        LeMessageManager.getInstance().unRegister(192);
        LeMessageManager.getInstance().unRegister(191);
        LeMessageManager.getInstance().unRegister(1452);
        if (floatBallConfig != null) {
            floatBallConfig.onResume();
        }
    }

    public void init() {
        // The half fragment must exist before the loading view lookup below and before the
        // observer is added.
        halfFragment = new AlbumHalfFragment(this, player);
        // Message 801 is dispatched off the main thread.
        ThreadManager.startRun(new Runnable() {

            @Override
            public void run() {
                LeMessageManager.getInstance().dispatchMessage(mContext, new LeMessage(801));
            }
        });
        screenController = new RedPacketPanelHost(this, player);

        longWatchController = new LongWatchController(player);
        albumParentView = (AlbumPlayContainView) getViewById(R.id.play_album_parent_view);
        albumParentView.setLongWatchController(longWatchController);
        // The half frame and its loading view follow player.halfFrameHidden: hidden keeps the
        // frame's space (INVISIBLE) but removes the loading view (GONE).
        getViewById(R.id.play_album_half_frame).setVisibility(player.halfFrameHidden ? View.INVISIBLE : View.VISIBLE);
        getHalfFragment().getLoadingController().getLoadingView().setVisibility(
                player.halfFrameHidden ? View.GONE : View.VISIBLE);
        player.addHalfFragmentObserver(halfFragment);
        screenController.update();

        LogInfo.log("quinn1122", "init ---> initWindow");
        // Runs last, after screenController exists, because initWindow ends by calling it.
        initWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogInfo.log("QXL == AlbumPlayActivity onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        player.handleActivityResult(requestCode, resultCode, data);
    }

    public PlayerHelper getPlayerHelper() {
        // Built on first request and reused after that.
        if (playerHelper == null) {
            playerHelper = new PlayerHelper(this, player);
        }
        return playerHelper;
    }

    @Override
    public void onBackPressed() {
        // Back is handled here only without a player or while the player is not showing; then the
        // service is stopped and the callback unregistered before the default back.
        if (player == null || !player.isPlayerShowing()) {
            stopPlayback(true, true);
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogInfo.log("mason", "***********onConfigurationChanged--" + newConfig.orientation);
        // Same steps as setPlayerState, with landscape read from the current configuration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode()) {
            return;
        }
        if (isStopped) {
            pendingWindowInit = true;
            return;
        }
        if (UIsUtils.isLandscape(this) && isHalfFragmentVisible() && halfFragment != null) {
            halfFragment.setAnimEnabled(false);
        }
        LogInfo.log("quinn1122", "onConfigurationChanged ---> initWindow");
        initWindow();
        //初始化屏幕后,重开弹幕
        try {
            if (player != null && player.getBarrageProtocol() != null
                    && player.getBarrageProtocol().isOpenBarrage()) {
                player.getBarrageProtocol().closeWBarrage();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (player != null && player.getBarrageProtocol() != null) {
                            player.getBarrageProtocol().openWBarrage();
                        }
                    }
                }, 1000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogInfo.log("mason7", "****************点击图片到oncreat:"
                + (System.currentTimeMillis() - StatisticsUtils.mClickImageForPlayTime) + "毫秒****************");
        super.onCreate(savedInstanceState);
        UIsUtils.setFullPlayerMode(false);
        // Message 20004 is sent once per process, guarded by the application flag.
        if (!BaseApplication.getInstance().mHasHapplyDlnaInited) {
            LeMessageManager.getInstance().dispatchMessage(this, new LeMessage(20004));
            BaseApplication.getInstance().mHasHapplyDlnaInited = true;
        }
        windowInfoTracker = new WindowInfoTrackerCallbackAdapter(WindowInfoTracker.getOrCreate(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // On API 28 and above the window lays out into the short-edge display cutout.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
        supportsPip = getPackageManager().hasSystemFeature("android.software.picture_in_picture");
        LogInfo.log("mason7", "isSupportPipMode==" + supportsPip);
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.letv_color_1Af6f6f6).transparentNavigationBar()
                .statusBarDarkFont(false).init();
        // Playback waits for the first window focus, which onWindowFocusChanged handles.
        needsWindowInit = true;
        LeMessageManager.getInstance().sendMessageByRx(233);
        // initInstance must run before setContentView, and getInstance must run after it, because the player
        // view is looked up from the inflated layout right after getInstance.
        AlbumPlayManager.initInstance(this);
        setContentView(R.layout.activity_play_album);
        PreferencesManager.getInstance().setListenMode(false);
        PreferencesManager.getInstance().setAlbumPlaySpeed(1.0f);
        // The manager is fetched here and given to the player view, then handles the launch
        // intent.
        player = AlbumPlayManager.getInstance(this);
        ((DrameMexView) findViewById(R.id.activity_album_player_view)).setPlayer(player);
        player.handleIntent(getIntent());
        registerHomeKeyEventReceiver();
        LogInfo.log("brennan_time", "****************oncreate总消耗:"
                + (System.currentTimeMillis() - StatisticsUtils.mClickImageForPlayTime) + "毫秒****************");
        registerRxBus();
        // The response's data is a ComponentName for the playback service; any running copy is
        // stopped before the browser is built, and the browser is not connected here.
        LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(this, new LeMessage(3300));
        if (response != null) {
            ComponentName serviceComponent = (ComponentName) response.getData();
            Intent serviceIntent = new Intent();
            serviceIntent.setComponent(serviceComponent);
            stopService(serviceIntent);
            mediaBrowser = new MediaBrowserCompat(this, serviceComponent, mediaConnectionCallback, null);
        }
        // Portrait is forced when the player asks for it and has a helper.
        if (player != null && player.needsPortrait() && player.getPlayerHelper() != null) {
            UIsUtils.setScreenPortrait(this);
        }
        landContentLayout = (RelativeLayout) findViewById(R.id.play_album_land_content);
        landCommentLayout = (RelativeLayout) findViewById(R.id.play_album_land_comment_layout);
        landRecyclerList = (RecyclerView) findViewById(R.id.play_album_land_list);
        landCommentMask = (RelativeLayout) findViewById(R.id.open_land_comment_album_mask);
        landLoadLayout = (PublicLoadLayout) findViewById(R.id.play_album_land_load_layout);
        landLoadLayout.loading(false);
        // Tapping the mask closes the card panel.
        landCommentMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlbumHalfFragment fragment = ((AlbumPlayActivity) mContext).getHalfFragment();
                if (fragment != null) {
                    fragment.closeCardExpand();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        landRecyclerList.setLayoutManager(layoutManager);
        commentFragmentContainer = (FrameLayout) findViewById(R.id.comment_fragment_contain);
        floatingContainer = (RelativeLayout) findViewById(R.id.layout_floating_container);
        updateLandContentWidth();
        // An activity created in landscape is laid out at once unless play mode is active.
        if (UIsUtils.isLandscape() && !player.isPlayModeActive()) {
            initWindow();
        }
        TaskDispatcher.getInstance().dispatch();
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                LogInfo.log("mason7", "onSystemUiVisibilityChange--" + visibility);
            }
        });
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                LogInfo.log("mason7", "onLayoutChange--" + view);
            }
        });
    }

    @Override
    protected void onDestroy() {
        LogInfo.log("mason7", "onDestroy");
        LogInfo.log("点播压后台清空", "AlbumPlayActivity: onDestroy() 436行");
        super.onDestroy();
        // Drops the pay-result task registered in onPause, so a later page must register its own.
        LeMessageManager.getInstance().unRegister(134);
        sShowingEpisodeFlag = false;
        sShowingCommentFlag = false;
        sShowingAlbumFlag = false;
        FileUtils.clearPicsAfterChangeVideo(getApplicationContext(), false);

        StatisticsUtils.sFrom = "";
        StatisticsUtils.sPlayFromCard = false;
        // Channel or card flags are cleared; otherwise the action property is reset unless the
        // player is restarting.
        if (StatisticsUtils.sIsChannelVideo || StatisticsUtils.sIsCardVideo) {
            StatisticsUtils.sIsChannelVideo = false;
            StatisticsUtils.sIsCardVideo = false;

        } else {
            if (player == null || !player.isRestarting()) {
                StatisticsUtils.setActionProperty("-", -1, "-");
            }

        }
        if (BaseApplication.getInstance().isPush()) {
            BaseApplication.getInstance().setPush(false);
        }
        if (null != halfFragment) {
            halfFragment.destroy();
        }
        LongWatchNoticeDialog.onDestory();
        if (floatBallConfig != null) {
            floatBallConfig.onDestory();
        }
        if (null != longWatchController) {
            longWatchController.release();
        }
        if (null != freeFlowChecker) {
            freeFlowChecker.destory();
        }
        // 释放字幕
        SubtitleRenderManager.getInstance().onDestory();
        // The manager instance is released after the fragments and controllers that use it.
        if (null != player) {
            player.onDestroyInstance();
        }
        if (albumParentView != null) {
            albumParentView.removeAllViews();
            albumParentView = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        // Covers the case where the page is destroyed while still in picture-in-picture.
        if (pipControlReceiver != null) {
            unregisterReceiver(pipControlReceiver);
            pipControlReceiver = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are passed to the player helper and still reach the default handling below.
        if (player != null && keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            player.getPlayerHelper().handleVolumeKey(keyCode);
        }
        // Play/pause is toggled 200 ms later on mHandler and reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (player != null) {
                        player.getPlayerCore().togglePlay();
                    }
                }
            }, 200);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A null intent is ignored; otherwise the player reconfigures from it and the screen
        // controller updates.
        if (null == intent) {
            return;
        }

        player.onConfigChanged(intent);
        screenController.update();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pay in the cashier that the player opened (task 134): the trial's cards go and the pay check is asked again.
        // The page that goes under the cashier takes it, as a page opened and closed over it (onDestroy) empties the bus's slot.
        LeMessageManager.getInstance().registerTask(new LeMessageTask(134, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (player.getCurrentPlayer() != null) {
                    player.getFloatController().showPayResultView();
                    player.getCurrentPlayer().restartPlay(false, true);
                }
                return null;
            }
        }));
        LogInfo.log("mason7", "onPause");
        // In picture-in-picture the method stops here, so the player keeps playing and isPaused
        // stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode()) {
            return;
        }
        this.isPaused = true;
        player.onPausePlayer();
        halfFragment.onPause();
        // The rest-mode timer stops and the controller is marked as in the background.
        if (player.restModeController != null) {
            LogInfo.log("AlbumRestModeController", " onPause mPlayer.mRestModeController.stopTimer(); <--- ");
            player.restModeController.stopTimer("AlbumPlayActivity:onPause()");
            player.restModeController.inBackground = true;
        }
        if (null != floatBallConfig) {
            floatBallConfig.onPause();
        }
        PrileTraController.getInstance().stopTimer("AlbumPlayActivity onPause()");
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        LogInfo.log("mason7", "onPictureInPictureModeChanged--" + isInPictureInPictureMode);
        // Entering hides controls, back buttons, watermark, barrage and its guide, then registers
        // a receiver that maps PiP actions 10001 to start and 10002 to pause.
        if (isInPictureInPictureMode) {
            inPipMode = true;
            removePauseAd();
            if(player != null) {
                player.mediaController.setControlsVisible(false);
                player.playerView.findViewById(R.id.media_controller_back).setVisibility(View.GONE);
                player.playerView.findViewById(R.id.player_half_controller_back_forver).setVisibility(View.GONE);
                if (player.albumFragment != null) {
                    player.albumFragment.setVisibityForWaterMark(false);
                }
                if (player.getBarrageProtocol() != null) {
                    player.getBarrageProtocol().closeWBarrage();
                    player.getBarrageProtocol().hideGuideView();
                }
            }
            pipControlReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null && "letv_media_control".equals(intent.getAction())) {
                        int type = intent.getIntExtra("letv_control_type", 0);
                        if (type == 10001) {
                            if(null != player) {
                                player.albumFragment.start();
                            }
                        } else if (type == 10002) {
                            if(null != player) {
                                player.albumFragment.pause();
                            }
                        }
                    }
                }
            };
            registerReceiver(pipControlReceiver, new IntentFilter("letv_media_control"));
            StatisticsUtils.statisticsActionInfo(this,null,
                    "19","c682","xiaochuangexp",-1,null);
        } else {
            // Leaving restores the controls, back buttons and watermark, hides the trail view's
            // VIP layout, refreshes tips, hides the half ad and reopens the barrage a second
            // later.
            inPipMode = false;
            if(player != null) {
                player.mediaController.setControlsVisible(true);
                player.playerView.findViewById(R.id.media_controller_back).setVisibility(View.VISIBLE);
                player.playerView.findViewById(R.id.player_half_controller_back_forver).setVisibility(View.VISIBLE);
                if (player.albumFragment != null) {
                    player.albumFragment.setVisibityForWaterMark(true);
                }
                if(player.getFloatController() != null
                    && player.getFloatController().trailView != null
                        && player.getFloatController().trailView instanceof PlayControlHelper.BaseTrailView){
                    ((PlayControlHelper.BaseTrailView)player.getFloatController().trailView).hideVipLayout();
                }
                if (player.tipController != null) {
                    player.tipController.refresh();
                }
                player.hideHalfAd();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (player.getBarrageProtocol() != null) {
                            player.getBarrageProtocol().openWBarrage();
                        }
                    }
                }, 1000L);
            }
            // Unregisters the receiver created on entry.
            unregisterReceiver(pipControlReceiver);
            pipControlReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogInfo.log("mason7", "onResume--"+inPipMode);
        // Clearing focus keeps a focused input from holding the keyboard or focus state on return.
        View currentFocus = getCurrentFocus();
        if (null != currentFocus) {
            currentFocus.clearFocus();
        }
        isPaused = false;
        LeMessageManager.getInstance().sendMessageByRx(3402);
        if (player.getCurrentPlayer() != null) {
            player.getCurrentPlayer().logEvent("进入播放页", "");
        }
        if (player.restModeController != null) {
            player.restModeController.inBackground = false;
        }
        LeMessageManager.getInstance().dispatchMessage(this, new LeMessage(23009));
        if (player.albumFragment != null) {
            player.albumFragment.backgroundPaused = false;
        }
        // The first resume only runs the free-flow check, once per process; message 2602's
        // response must hold a ContextBinder to be bound here.
        if (isFirstResume) {
            isFirstResume = false;
            if (!BaseApplication.getInstance().mIsLeadingFreeFlowChecked) {
                BaseApplication.getInstance().mIsLeadingFreeFlowChecked = true;
                LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(new LeMessage(2602));
                if (LeResponseMessage.checkResponseMessageValidity(response, ContextBinder.class)) {
                    freeFlowChecker = (ContextBinder) response.getData();
                    freeFlowChecker.bindContext(this);
                }
            }
        } else {
            // Later resumes leave rest mode first, then either run doResume(false) or, in listen
            // mode, restart the rest timer and sync the UI to the service.
            if (player.restModeController != null && player.restModeController.restModeActive) {
                // 处于休息模式
                LogInfo.log("AlbumRestModeController", "mPlayer.mRestModeController.backFromRestMode() ---> ");
                player.restModeController.exitRestMode();
            }
            if (!PreferencesManager.getInstance().getListenModeEnable()) {
                doResume(false);
            } else {
                if (null != player.restModeController) {
                    player.restModeController.startTimer("听模式回到前台");
                }
                ((AlbumPlayActivity) player.activity).togglePlayback();
            }
        }
        // Applies a layout deferred while the activity was stopped.
        if (pendingWindowInit) {
            LogInfo.log("quinn1122", "onResume ---> initWindow");
            initWindow();
        }
        pendingWindowInit = false;
        PrileTraController.getInstance().startTimer("AlbumPlayActivity onResume()");
        LogInfo.log("brennan_time", "****************onresume总消耗:"
                + (System.currentTimeMillis() - StatisticsUtils.mClickImageForPlayTime) + "毫秒****************");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runnable::run as the executor runs the callback directly on the thread the tracker
        // delivers on.
        windowInfoTracker.addWindowLayoutInfoListener(this, Runnable::run, layoutStateCallback);
        LogInfo.log("mason7", "onStart");
        isStopped = false;
        BaseApplication.getInstance().mIsAlbumActivityAlive = true;
        halfFragment.onResumePlayer();
        player.onStartPlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogInfo.log("mason7", "onStop");
        windowInfoTracker.removeWindowLayoutInfoListener(layoutStateCallback);
        isStopped = true;
        player.onLeavePlayer();
        if (!player.isRestarting()) {
            saveProgress();
        }
        BaseApplication.getInstance().mIsAlbumActivityAlive = false;
        halfFragment.onPausePlayer();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogInfo.log("mason7", "onWindowFocusChanged");
        // Repeated states are ignored, and so is any change while in picture-in-picture.
        if (hasFocus == lastWindowFocus) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode()) {
            return;
        }
        if (hasFocus) {
            LogInfo.log("mason7", "onFetchWindowFocus");
            // Playback starts only on the first focus after onCreate; needsWindowInit is then
            // cleared.
            if (needsWindowInit) {
                if(player!=null) {
                    player.startPlay(getIntent(), false);
                }
            }
            needsWindowInit = false;
            lastWindowFocus = hasFocus;
            player.albumFragment.onFocusGained();
        } else {
            LogInfo.log("mason7", "onLoseWindowFocus");
            // A loss is recorded only while paused; a dialog over a running page leaves
            // lastWindowFocus true, so regaining focus is ignored.
            if (this.isPaused && !hasFocus) {
                lastWindowFocus = hasFocus;
                player.albumFragment.onFocusLost();
            }
        }
    }

    /**
     * Tracks the fold posture: no display features marks the device as not large-screen, and any
     * FoldingFeature marks it large-screen; the postures below are only logged.
     */
    class LayoutStateCallback implements Consumer<WindowLayoutInfo> {
        @Override
        public void accept(WindowLayoutInfo windowLayoutInfo) {
            List<DisplayFeature> features = windowLayoutInfo.getDisplayFeatures();
            if (features.size() == 0) {
                LogInfo.log("quinn1122", "LayoutStateChangeCallback enter folded state");
                if(UIsUtils.isLargeScreenDevice) {
                    UIsUtils.isLargeScreenDevice = false;//折叠的时候，就不是平板了
                }
            }
            for (DisplayFeature feature : features) {
                if (feature instanceof FoldingFeature) {
                    if(!UIsUtils.isLargeScreenDevice) {
                        UIsUtils.isLargeScreenDevice = true;//展开的时候，就是平板
                    }
                    FoldingFeature fold = (FoldingFeature) feature;
                    if (isHalfOpenedHorizontalFold(fold)) {
                        LogInfo.log("quinn1122", "LayoutStateChangeCallback enterTabletopMode(feature)");
                    } else if (isHalfOpenedVerticalFold(fold)) {
                        LogInfo.log("quinn1122", "LayoutStateChangeCallback enterBookMode(feature)");
                    } else if (isFlatSeparatingFold(fold)) {
                        if (fold.getOrientation() == FoldingFeature.Orientation.HORIZONTAL) {
                            LogInfo.log("quinn1122", "LayoutStateChangeCallback enterTabletopMode(feature)");
                        } else {
                            LogInfo.log("quinn1122", "LayoutStateChangeCallback enterBookMode(feature)");
                        }
                    } else {
                        LogInfo.log("quinn1122", "LayoutStateChangeCallback enterNormalMode(feature)");
                    }
                }
            }
        }
    }

    /**
     * 最小化播放器：支持画中画时进入画中画，否则显示悬浮窗
     */
    public void goToMinimize() {
        // Enters picture-in-picture with the album fragment's aspect ratio when the feature and
        // API 26 allow it, shows a toast when entry is refused, and falls back to the float window
        // dialog otherwise.
        LogInfo.log("mason7", "goToMinimize--");
        if (player == null) {
            return;
        }
        supportsPip = getPackageManager().hasSystemFeature("android.software.picture_in_picture");
        if (supportsPip && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            player.mediaController.setControlsVisible(false);

            if (null == pipParamsBuilder) {
                pipParamsBuilder = new PictureInPictureParams.Builder();
            }
            Rational aspectRatio = new Rational(player.albumFragment.getWidth(), player.albumFragment.getHeight());
            pipParamsBuilder.setAspectRatio(aspectRatio).build();
            if (!enterPictureInPictureMode(pipParamsBuilder.build())) {
                ToastUtils.showToast("请开启画中画功能");
            }
        } else {
            FloatWindowHelper.showFloatWindowDialog(this, player);
        }
    }
    // 初始化悬浮球
    public void initFloatBall(){
        // A missing current player leaves all four ids empty; pid takes the video's aid.
        PlayInfo video = player.getCurrentPlayer();
        String pid = "";
        String vid = "";
        String cid = "";
        String zid = "";
        if (null != video) {
            pid = "" + video.aid;
            vid = "" + video.vid;
            cid = "" + video.cid;
            zid = "" + video.zid;
        }
        LogInfo.log("FloatBall", " pid = " + pid + " vid = " + vid + " cid = " + cid + " zid = " + zid);
        // Only shown when tip "80003" is "1"; the config is asked for once via message 501 and
        // kept after that.
        if(TipUtils.getTipTitle("80003","0").equals("1")) {
            if (floatBallConfig == null) {
                // 初始化悬浮操作、
                LeResponseMessage response_fb = LeMessageManager.getInstance().dispatchMessage(new LeMessage(501, this));
                if (LeResponseMessage.checkResponseMessageValidity(response_fb, FloatBallConfig.class)) {
                    floatBallConfig = (FloatBallConfig) response_fb.getData();
                }
            }
            if (floatBallConfig != null) {
                showFloatBall(cid, vid, pid, zid);
                // 注册悬浮球内容改变事件
                floatBallConfig.registerFloatBallChangeListener(new FloatBallChangeListener() {
                    @Override
                    public void onFloatBallChanged() {
                        if (player.getCurrentPlayer() != null) {
                            showFloatBall("" + player.getCurrentPlayer().cid,
                                    "" + player.getCurrentPlayer().vid,
                                    "" + player.getCurrentPlayer().aid,
                                    "" + player.getCurrentPlayer().zid);
                        }
                    }
                });
            }
        }
    }

    public void initWindow() {
        isLandscape = UIsUtils.isLandscape(this);
        LogInfo.log("quinn1122", "新新新新新***********initWindow:" + isLandscape);
        //设置暂停广告
        View adView = player.playerView.findViewWithTag("pause_ad");
        if (adView != null) {
            RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) adView.getLayoutParams();
            if (UIsUtils.isLandscape()) {
                adParams.height = UIsUtils.dipToPx(150);
                adParams.width = UIsUtils.dipToPx(310);
            } else {
                adParams.height = UIsUtils.dipToPx(97);
                adParams.width = UIsUtils.dipToPx(200);
            }
            adView.setLayoutParams(adParams);
        }

        if (null != getHalfFragment()) {
            getHalfFragment().getCardExpandFragment().onOrientationChanged(isLandscape);
        }
        player.onScreenChange(isLandscape);

        if (isLandscape) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) albumParentView.getLayoutParams();
        // && binds tighter than ||: full screen applies for landscape with full screen enabled, or
        // whenever play mode is active; everything else cancels full screen.
        if (isLandscape && player.getPlayerHelper().fullScreenEnabled || player.isPlayModeActive()) {
            params.topMargin = UIsUtils.dipToPx(0);
            UIsUtils.fullScreen(this);
            StatisticsUtils.statisticsActionInfo(mContext, PageIdConstant.fullPlayPage, "19",
                    null, null, -1, null);
        } else {

            UIsUtils.cancelFullScreen(this);

            // Landscape without full screen leaves a top margin of the status bar height, 10px
            // less on one device model; portrait resets system UI flags and uses no margin.
            if (isLandscape) {
                if ("G808".equals(android.os.Build.MODEL)) {
                    params.topMargin = UIsUtils.getStatusBarHeight() - 10;
                } else {
                    params.topMargin = UIsUtils.getStatusBarHeight();
                }
            } else {
                getWindow().getDecorView().setSystemUiVisibility(0);
                params.topMargin = UIsUtils.dipToPx(0f);
            }
        }
        if (null != floatBallConfig) {
            if (isLandscape) {
                floatBallConfig.hideFloat(true);
            } else {
                floatBallConfig.showFloat();
            }
        }

        // Side panels change only outside play mode: landscape without full screen shows the
        // content panel; otherwise it is hidden and, in portrait, the comment fragment is logged.
        if (null != landContentLayout) {
            if (!player.isPlayModeActive()) {
                if (isLandscape && !player.getPlayerHelper().fullScreenEnabled) {
                    landContentLayout.setVisibility(View.VISIBLE);
                } else {
                    landContentLayout.setVisibility(View.GONE);
                    if (null != getHalfFragment() && !isLandscape) {
                        getHalfFragment().logCommentFragment();
                    }
                }
            }
        }
        if (null != commentFragmentContainer) {
            if (!player.isPlayModeActive()) {
                RelativeLayout.LayoutParams commentParams = (RelativeLayout.LayoutParams) commentFragmentContainer
                        .getLayoutParams();
                commentParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                // Landscape without full screen pins the comment container to the right at
                // LAND_PANEL_WIDTH; otherwise it fills the width aligned left with the content
                // panel.
                if (isLandscape && !player.getPlayerHelper().fullScreenEnabled) {
                    commentParams.width = LAND_PANEL_WIDTH;
                    commentParams.removeRule(RelativeLayout.ALIGN_LEFT);
                    commentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else {
                    commentParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    commentParams.addRule(RelativeLayout.ALIGN_LEFT, landContentLayout.getId());
                }
                commentFragmentContainer.setLayoutParams(commentParams);
            }
        }
        if (null != floatingContainer) {
            if (!player.isPlayModeActive()) {
                RelativeLayout.LayoutParams floatingParams = (RelativeLayout.LayoutParams) floatingContainer
                        .getLayoutParams();
                floatingParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                // Same placement rules as the comment container, applied to the floating
                // container.
                if (isLandscape && !player.getPlayerHelper().fullScreenEnabled) {
                    floatingParams.width = LAND_PANEL_WIDTH;
                    floatingParams.removeRule(RelativeLayout.ALIGN_LEFT);
                    floatingParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else {
                    floatingParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    floatingParams.addRule(RelativeLayout.ALIGN_LEFT, landContentLayout.getId());
                }
                floatingContainer.setLayoutParams(floatingParams);
            }
        }
        screenController.onOrientationChanged(isLandscape);

    }
    private MediaControllerCompat getMediaControllerCompat() {
        // Returns the controller saved in onConnected; null before a successful connection, which
        // makes the command methods do nothing.
        return MediaControllerCompat.getMediaController(this);
    }

    public FloatBallConfig getFloatBallConfig() {
        return floatBallConfig;
    }

    public int getLandscapeHeight() {
        // The screen height without the status bar minus the half-screen video height.
        return UIsUtils.getScreenHeightWithoutStatusBar() - getHalfVideoHeight();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return AlbumPlayActivity.class.getSimpleName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return FragmentConstant.ALBUM_FRAGMENT_TAG_ARRAY;
    }

    public PlayParams getPlayParams() {
        return playParams;
    }

    public AlbumHalfFragment getHalfFragment() {
        return halfFragment;
    }

    public int getHalfVideoHeight() {
        // The half-screen video height for a 320:180 frame.
        return UIsUtils.getHalfVideoHeight(320, 180, this);
    }

    public LongWatchController getLongWatchController() {
        return longWatchController;
    }

    public RedPacketPanelHost getScreenController() {
        return screenController;
    }

    public RelativeLayout getAlbumParentView() {
        return albumParentView;
    }

    public boolean isInPipMode() {
        // Always false below API 26.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode();
    }

    // 捕获分发触摸事件时的异常
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The float ball sees every touch before normal dispatch.
        if (floatBallConfig != null) {
            floatBallConfig.dispatchTouchEvent(ev);
        }

        // An exception during dispatch is logged and the event reported as consumed.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            LogInfo.log("dispatchTouchEvent", "Caught unhandled dispatchTouchEvent exception");
            return true;
        }
    }

    @Override
    public void finish() {
        super.finish();
        LogInfo.log("点播压后台清空", "AlbumPlayActivity: finish() 428行");
        LogInfo.log("brennan", "finish 清除请求");
        // 清除所有请求
        if (player != null) {
            // Pending requests are cancelled, the home-key receiver and RxBus are released, the
            // browser disconnected and the service stopped with its callback removed.
            player.cancelRequests();
        }

        //停止接收home键广播
        unRegisterHomeKeyEventReceiver();
        // 结束监听RxBus
        unregisterRxBus();
        if (mediaBrowser != null) {
            mediaBrowser.disconnect();
        }
        stopPlayback(true, true);
        // With sourceType "38" the main page is opened through message 1 with a push config.
        if (null != player && "38".equals(player.sourceType)) {
            MainActivityConfig config = new MainActivityConfig(BaseApplication.getInstance().getApplicationContext()).createForPush();
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
        }
        // Loop play and page full screen preferences are reset on every finish.
        PreferencesManager.getInstance().setLoopPlay(false);
        PreferencesManager.getInstance().setPageFullScreen(false);
    }
}
