/*
 * A RelativeLayout that hosts the video players and routes PlayerControl calls to the playback
 * session held by the ClosurePlayPresenter set in init. It keeps two child layouts: a content
 * layout at index 0 for the foreground ClosureForegroundPlayer, and an invisible secondary layout
 * at index 1 for a StreamSwitchPlayer used while switching stream in DoublePlayer mode. A
 * double-player switch runs setControlsVisible, then play, then onSwitchStreamSuccess, which
 * promotes the secondary layout to content and moves the secondary player's state into the
 * foreground player; failure runs next, and cancelSwitchStream drops the secondary. Background and
 * resume are tracked with isSuspended and isResumeBlocked, which resumeLoad checks before waking
 * the players. As an Observer it pauses, reports an end and resumes playback around string events
 * about phone calls.
 */
package com.letv.android.client.simpleplayer.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.letv.android.client.simpleplayer.ClosurePlayActivity;
import com.letv.android.client.simpleplayer.R;
import com.letv.android.client.simpleplayer.utils.ClosureForegroundPlayer;
import com.letv.android.client.simpleplayer.utils.StreamSwitchPlayer;
import com.letv.core.bean.PlayRecord;
import com.letv.core.bean.VideoBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.zallavo.LetvMediaPlayerControl;

import albumplay.BasePlayer;
import albumplay.FlowEvents;

import app.closure.next.AlbumPlayingHandler;
import app.player.ClosurePlayPresenter;
import app.view.PlayerControl;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * init must run before most methods, since they dereference playerContext or foregroundView
 * without a null check.
 */
public class ClosurePlayFragment extends RelativeLayout implements PlayerControl, Observer {

    public boolean isSuspended = false; // 应用是否在后台

    private ClosurePlayPresenter playerContext;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this view; it is only used for the delayed visible-rect measurement in update.
     */
    private Handler handler = new Handler();

    // 当前播放器
    public ClosureForegroundPlayer foregroundView;
    // 副屏播放器（主要用于切码流的时候两个同时跑）
    public StreamSwitchPlayer secondaryPlayer;
    // 内容页面
    private RelativeLayout contentLayout;
    // 副屏内容页面
    private RelativeLayout secondaryLayout;

    /**
     * Filled with the global visible rect one second after a "ScreenObservable1" event.
     */
    private Rect visibleRect;
    /**
     * Incremented for each smooth in-place stream switch and passed to switchStreamSource, so the
     * first switch sends 1; setMuted resets it to 0.
     */
    private int switchCount = 0;
    /**
     * Guards previous() so the loadend report happens once per load; resetState clears it.
     */
    private boolean isLoadEndHandled; // 播放器onloadend已经执行了话为true

    public boolean isSwitchingStream; // 是否执行切码流逻辑
    public boolean isStreamSwitchDone; // 切码流完成

    /**
     * Set only by setResumeBlocked and cleared only by resume(); resumeAfterMask does not clear
     * it.
     */
    public boolean isResumeBlocked = false; // 是否阻塞resume事件

    /** A pause asked for while the video loads: taken when it starts playing. */
    public boolean pendingPause;
    /** The user is dragging the seek bar. */
    public boolean isTracking;

    /**
     * Per-play reset used by setSeekEnabled and setMuted: re-arms the loadend guard, drops any
     * secondary player and its layout, and clears the foreground restart flag.
     */
    private void resetState() {
        isLoadEndHandled = false;
        releaseSecondaryPlayer();
        if (foregroundView != null) {
            foregroundView.restartPending = false;
        }
    }

    /**
     * 播放器建立后的resume播放操作
     */
    private void resumeLoad() {
        // resume() clears the block before calling this, while resumeAfterMask clears only
        // isSuspended, so a block set earlier still stops a resume after the mask.
        if (isSuspended || isResumeBlocked) {
            return;
        }
        if (playerContext.getPlaybackSession() == null) {
            return;
        }
        if (foregroundView != null) {
            foregroundView.unmute();
        }
        // When the session helper takes over the resume, the players are left untouched and no
        // loading state is shown.
        if (playerContext.getSessionHelper().handleResume()) {
            LogInfo.log("playerdev", "albumcontroller resume");
            return;
        }
        LogInfo.log("playerdev", "albumplayfragment resume");
        // 恢复播放器
        final BasePlayer p = playerContext.getPlaybackSession();
        // 重新检查网络
        if (!NetworkUtils.isNetworkAvailable()) {
            // With no network the session is released rather than resumed.
            p.onPlayerRelease();
            return;
        }

        // An unprepared session has nothing to resume yet, so the players are not woken.
        if (!p.isPrepared) {
            return;
        }

        // 如果已经进入全屏则不执行resume操作
        if (playerContext.getSessionHelper().isFullScreen()) {
            return;
        }
        // The loading indicator is shown and the pending-play check switched off before both
        // players resume.
        playerContext.getControlPanel().loading();
        playerContext.pendingPlay.setCheckEnabled(false);
        foregroundView.onResume();
        if (secondaryPlayer != null) {
            secondaryPlayer.onResume();
        }
        // A stallTime of 0 means the load clock has not started; it is stamped with wall time here
        // and later turned into an elapsed value by updatePlayStartTime.
        if (p.playInfo.stallTime == 0) {
            p.playInfo.stallTime = System.currentTimeMillis();
            LogInfo.log("timingdev", "resume 开始加载视频(此时无广告或者广告已经播完)");
        }
        if (playerContext.getControlPanel() != null) {
            playerContext.getControlPanel().refreshPlayState();
        }
    }

    /**
     * 通知广播保存历史记录
     *
     * @param p
     * @param playRecord
     */
    public void savePlayRecord(BasePlayer p, PlayRecord playRecord) {
        if (p == null) {
            return;
        }
        VideoBean vb = p.videoBean;
        if (vb == null || playRecord == null) {
            return;
        }

        // The next video's ids go into the record; the long vid is narrowed to int.
        if (playerContext.getPlayerSupport().nextVideo != null) {
            playRecord.closureNextId = playerContext.getPlayerSupport().nextVideo.closureVid;
            playRecord.videoNextId = (int) playerContext.getPlayerSupport().nextVideo.vid;
        }

        // 根据记录规则判断是否可以记录时间
        long playedDuration = playRecord.playedDuration;
        // The played position is kept only when at least 10 remain before the end, in the record's
        // own units; for example total 3600 and played 3595 give a difference of 5, so -1 is
        // stored.
        long difference = playRecord.totalDuration - playedDuration;
        if (!(difference >= 10)) {
            playedDuration = -1;
        }
        // An existing image is kept; otherwise the first non-empty of vb.pic320_200, vb.pic120_90
        // and the album cover is used.
        if (TextUtils.isEmpty(playRecord.img)) {
            if (!TextUtils.isEmpty(vb.pic320_200)) {
                playRecord.img = vb.pic320_200;
            } else if (!TextUtils.isEmpty(vb.pic120_90)) {
                playRecord.img = vb.pic120_90;
            } else if (!TextUtils.isEmpty(p.albumInfo.cover)) {
                playRecord.img = p.albumInfo.cover;
            }
        }
        playRecord.playedDuration = playedDuration;
        LogInfo.log("historydev", "-----------playRecord.playedDuration" + playRecord.playedDuration);
        if (!TextUtils.isEmpty(vb.videoTypeKey)) {
            playRecord.videoTypeKey = vb.videoTypeKey;
        }
        playRecord.upgc = vb.upgc;
        // The filled record is handed to the message bus under id 1201.
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1201, playRecord));

    }

    /**
     * Does nothing until the foreground player exists and the session is prepared; also used after
     * a stream switch and when a call ends.
     */
    public void startVideo() {
        if (foregroundView.player != null && playerContext.getPlaybackSession() != null
                && playerContext.getPlaybackSession().isPrepared) {
            LogInfo.log("playerdev", "开始");
            foregroundView.player.start();
        }
    }

    /**
     * 修改起播时间等相关信息的地方统一一处
     *
     * @param p
     */
    public void updatePlayStartTime(BasePlayer p) {
        if (p == null) {
            return;
        }

        // Sessions that are not https report a "play" event.
        if (!p.playInfo.isHttps) {
            p.reportPlayInfo("play", -1L, null);
        }
        // Until here stallTime and resolution hold start timestamps; subtracting each from now
        // turns it into elapsed milliseconds, and setting isTimeout keeps that from happening
        // twice. For example, a resolution stamped 1200 ms ago becomes 1200, logged with
        // switchTime added.
        if (!p.playInfo.isLocal && p.playInfo.resolution != 0 && !p.playInfo.isTimeout) {
            p.playInfo.stallTime = System.currentTimeMillis() - p.playInfo.stallTime;
            p.playInfo.resolution = System.currentTimeMillis() - p.playInfo.resolution;
            p.playInfo.isTimeout = true;
            p.logPlayAction("起播时长", "" + (p.playInfo.resolution + p.playInfo.switchTime));
            LogInfo.log("timingdev", "正片加载时间:" + p.playInfo.stallTime);
            LogInfo.log("timingdev", "起播截止时间：" + p.playInfo.resolution);
        }
    }

    /**
     * 释放副屏
     */
    public void releaseSecondaryPlayer() {
        // The pending switch wait is cancelled before the reference is dropped.
        if (secondaryPlayer != null) {
            secondaryPlayer.cancelSwitchWait();
            secondaryPlayer = null;
        }
        // The layout is emptied and detached so the next createContentLayout(false) starts clean.
        if (secondaryLayout != null) {
            secondaryLayout.removeAllViews();
            removeView(secondaryLayout);
            secondaryLayout = null;
        }
    }

    /**
     * Layout-inflation constructor; init must be called afterwards to attach the presenter.
     */
    public ClosurePlayFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 创建播放器视图
     */
    @Override
    public void setControlsVisible(boolean isFullControl, boolean isChangeStream) {
        LogInfo.log("playerdev", "initVideoView isChangeStream:" + isChangeStream);
        // A DoublePlayer stream change builds a new hidden secondary layout and
        // StreamSwitchPlayer. A SinglePlayerSmooth stream change builds nothing, since play
        // switches the existing player's source in place. Any other call rebuilds the content
        // layout and the foreground player.
        if (isChangeStream && playerContext.getPlaybackSession().getPlayerMode() == BasePlayer.PlayerMode.DoublePlayer) {
            createContentLayout(false);
            secondaryPlayer = new StreamSwitchPlayer(playerContext);
            secondaryPlayer.createPlayer(isFullControl);
        } else if (!(isChangeStream && playerContext.getPlaybackSession().getPlayerMode() == BasePlayer.PlayerMode.SinglePlayerSmooth)) {
            // The mask view is shown on SDK versions below 21 or when LetvConfig.isNewLeading() is
            // true.
            if (LetvUtils.getSDKVersion() < 21 || LetvConfig.isNewLeading()) {
                findViewById(R.id.videoview_mask).setVisibility(View.VISIBLE);
            }
           createContentLayout(true);
            foregroundView.createPlayer(isFullControl); // 创建播放器
        }
    }

    @Override
    public void setSeekEnabled(boolean enable) {
        // Control state is updated whenever seeking is turned off, or for either value in
        // SinglePlayer mode; per-play state is then reset, which also drops any secondary player.
        if (!enable || playerContext.getPlaybackSession().getPlayerMode() == BasePlayer.PlayerMode.SinglePlayer) {
            playerContext.getPlayerController().updateControlState(true, enable);
        }
        resetState();
    }

    @Override
    public void next() {
        // 切码流失败后按当前模式处理
        LogInfo.log("playerdev", "切换码流失败");
        final BasePlayer p = playerContext.getPlaybackSession();

        if (p == null) {
            return;
        }
        // In smooth mode the foreground player is stopped and rebuilt, then the same media source
        // is replayed from the last recorded seekTotalTime as a first play.
        if (p.getPlayerMode() == BasePlayer.PlayerMode.SinglePlayerSmooth) {
            long lastTime = p.playInfo.seekTotalTime;
            LogInfo.log("playerdev", "currRealTime:" + lastTime);
            foregroundView.stopPlayback();
            setControlsVisible(false, false);
            BasePlayer.MediaSource source = p.mediaSource;
            play(source.uri, source.headers, lastTime, false, true);
        } else {
            // In other modes the secondary player is discarded, the foreground keeps playing, and
            // mode change 2 is reported.
            p.isPlaying = false;
            releaseSecondaryPlayer();
            playerContext.getPlayerController().onPlayModeChanged(2);

        }
    }

    @Override
    public void setMuted(boolean isMuted) {
        if (playerContext.getPlaybackSession() != null
                && playerContext.getPlaybackSession().isDrmPlaying
                && playerContext.getPlaybackSession().videoBean != null) {
            VideoBean video = playerContext.getPlaybackSession().videoBean;
        }

        // Clears the switch flags, the switch counter, the per-play state and the foreground seek
        // target, then reports mode change 4 and resets the top error controller.
        isSwitchingStream = false;
        switchCount = 0;
        resetState();
        if (foregroundView != null) {
            foregroundView.seekTarget = 0;
        }
        playerContext.getPlayerController().onPlayModeChanged(4);
        playerContext.getPlayerController().updateControlState(false, false);
        playerContext.errorTopController.reset();

    }

    @Override
    public void previous() {
        // The loadend report and onLoadEnd run once until resetState re-arms the guard.
        if (isLoadEndHandled) {
            return;
        }
        isLoadEndHandled = true;
        if (playerContext.getPlaybackSession() != null) {
            playerContext.getPlaybackSession().reportPlayInfo("loadend", -1L, null);
        }
        // The session helper is told of load end only when the presenter's activity is a
        // ClosurePlayActivity.
        if (playerContext != null && playerContext.activity instanceof ClosurePlayActivity) {
            playerContext.getSessionHelper().onLoadEnd();
        }

    }

    @Override
    public void play(String url, Map<String, String> headers, long seekMsec, boolean isChangeStream,
            boolean isFirstPlay) {
        // A DoublePlayer stream change with a secondary player loads the URL into the hidden
        // secondary; with no secondary it falls to the last branch and loads into the foreground.
        if (isChangeStream && playerContext.getPlaybackSession().getPlayerMode() == BasePlayer.PlayerMode.DoublePlayer && secondaryPlayer != null) {
            playerContext.getPlaybackSession().logPlayAction("双播放器切码流,准备播放", "");
            if (playerContext.getPlaybackSession() != null) {
                secondaryPlayer.tag = playerContext.getPlaybackSession().mediaSource.title;
            }
            secondaryPlayer.playOnlineUrl(url, headers, seekMsec, isChangeStream, isFirstPlay);
        } else if (isChangeStream && playerContext.getPlaybackSession().getPlayerMode() == BasePlayer.PlayerMode.SinglePlayerSmooth) {
            // Incremented before the call, so each in-place switch gets a new, higher count.
            switchCount++;
            if (foregroundView.player != null) {
                foregroundView.player.switchStreamSource(url, playerContext.getPlaybackSession().loadingState, switchCount);
                playerContext.getPlaybackSession().logPlayAction("播放器顺滑切码流,准备播放", "");
            } else {
                playerContext.getPlaybackSession().logPlayAction("切码流失败，mForegroundVideoView.mVideoView == null ", "");
            }
        } else {
            // A plain play shows the mobile-network tip first, then loads into the foreground
            // player.
            playerContext.getPlaybackSession().showMobileNetworkTip();
            playerContext.getPlaybackSession().logPlayAction("准备播放", "");
            if (playerContext.getPlaybackSession() != null) {
                foregroundView.tag = playerContext.getPlaybackSession().mediaSource.title;
            }
            foregroundView.playOnlineUrl(url, headers, seekMsec, isChangeStream, isFirstPlay);
        }

    }

    /**
     * Reads the live position when a player exists, else the position last recorded by
     * updateCurrentPosition.
     */
    public long getCurrTime() {
        if (foregroundView != null && foregroundView.player != null) {
            return foregroundView.player.getCurrentPosition();
        }
        // 没有player时取记录的时间
        return playerContext.getPlaybackSession().playInfo.seekTotalTime;
    }

    /**
     * Replaces any child of the secondary layout, so createContentLayout(false) must have run
     * first.
     */
    public void addSubView(View v) {
        if (v == null) {
            return;
        }
        secondaryLayout.removeAllViews();
        secondaryLayout.addView(v, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces any child of the content layout, which must already exist.
     */
    public void addContentView(View v) {
        if (v == null) {
            return;
        }
        contentLayout.removeAllViews();
        contentLayout.addView(v, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 流程页面需要创建多个content层或者多个在副屏
     */
    public void createContentLayout(boolean isContent) {
        RelativeLayout layout;
        if (isContent) {
            layout = contentLayout;
        } else {
            layout = secondaryLayout;
        }
        // The old layout of the same kind is emptied and detached first, so this view holds at
        // most one of each.
        if (layout != null) {
            layout.removeAllViews();
            removeView(layout);
        }
        layout = new RelativeLayout(playerContext.activity);
        layout.setGravity(Gravity.CENTER);
        if (!isContent) {
            layout.setVisibility(View.INVISIBLE); // 副屏是透明的.
        }
        // Content goes at index 0 and the secondary at index 1, so the secondary is drawn above
        // the content once onSwitchStreamSuccess makes it visible.
        addView(layout, isContent ? 0 : 1, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (isContent) {
            contentLayout = layout;
        } else {
            secondaryLayout = layout;
        }

        LogInfo.log("playerdev", "contentview child count:" + getChildCount());
    }

    /**
     * Forwards the position to the pending-play handler as progress, with 0 as the second
     * argument.
     */
    public void setSeekPosition(long position) {
        if (playerContext.pendingPlay != null) {
            playerContext.pendingPlay.onProgress(position, 0);
        }
    }

    /**
     * Must be called once before use: it stores the presenter, gives it a new AlbumPlayingHandler
     * and creates the foreground player; returns this for chaining.
     */
    public ClosurePlayFragment init(ClosurePlayPresenter p) {
        playerContext = p;
        playerContext.pendingPlay = new AlbumPlayingHandler(playerContext);
        foregroundView = new ClosureForegroundPlayer(playerContext);
        return this;
    }

    /**
     * Abandons a switch in progress: the session is marked not playing, the secondary is dropped
     * and mode change 4 is reported.
     */
    public void cancelSwitchStream() {
        LogInfo.log("playerdev", "取消切换码流");
        if (playerContext.getPlaybackSession() != null) {
            playerContext.getPlaybackSession().isPlaying = false;
        }
        releaseSecondaryPlayer();
        playerContext.getPlayerController().onPlayModeChanged(4);
    }

    @Override
    public void pause() {
        if (foregroundView.player != null) {
            LogInfo.log("playerdev", "暂停");
            foregroundView.player.pause();
        }
    }

    public void onSwitchStreamSuccess() {
        LogInfo.log("playerdev", "切换码流成功");
        if (playerContext.getPlaybackSession() == null) {
            return;
        }
        playerContext.getPlaybackSession().isPlaying = false;
        BasePlayer.PlayerMode mode = playerContext.getPlaybackSession().getPlayerMode();
        // DoublePlayer and SinglePlayerSmooth modes both end the pending-play report and stop its
        // timer.
        if (mode == BasePlayer.PlayerMode.DoublePlayer) {
            if (playerContext.pendingPlay != null) {
                playerContext.pendingPlay.reportEnd(true);
                playerContext.pendingPlay.stopTimer();
            }
        }
        if (mode == BasePlayer.PlayerMode.SinglePlayerSmooth) {
            if (playerContext.pendingPlay != null) {
                playerContext.pendingPlay.reportEnd(true);
                playerContext.pendingPlay.stopTimer();
            }

        }
        // The swap happens only when both players exist: the secondary layout is shown and becomes
        // the content layout, the old content is detached, the foreground takes the secondary
        // player's state and playback continues. Nulling the secondary fields afterwards stops
        // releaseSecondaryPlayer from detaching the layout that is now the content.
        if (foregroundView != null && foregroundView.player != null && secondaryPlayer != null
                && secondaryPlayer.player != null) {
            if (secondaryLayout != null) {
                secondaryLayout.setVisibility(View.VISIBLE);
            }
            removeView(contentLayout); // 把原有的播放器释放.
            contentLayout = secondaryLayout;
            String temp1 = foregroundView.tag;
            foregroundView.transferStateFrom(secondaryPlayer);
            if (foregroundView.player.getMediaPlayer() != null) {
                foregroundView.unmute();
            }

            startVideo(); // 继续播放,
            secondaryPlayer = null;
            secondaryLayout = null;
        }
        // The pending-play handler is reset to the current video view and mode change 1 is
        // reported.
        playerContext.pendingPlay.resetPlaybackState(getVideoView());
        playerContext.getPlayerController().onPlayModeChanged(1);
    }

    public void release() {
        if (playerContext.getPlaybackSession() != null && playerContext.getPlaybackSession().isDrmPlaying
                && playerContext.getPlaybackSession().videoBean != null) {
            VideoBean video = playerContext.getPlaybackSession().videoBean;
        }
        // stopPlayback also pauses and forces an end report before the handlers are released.
        stopPlayback();
        if (foregroundView != null) {
            foregroundView.seekTarget = 0;
        }
        if (playerContext.pendingPlay != null) {
            playerContext.pendingPlay.release();
        }
        if (foregroundView != null) {
            foregroundView.release();
        }

    }

    /**
     * Clears the resume block, then runs the normal resume checks.
     */
    public void resume() {
        isResumeBlocked = false;
        resumeLoad();
    }

    @Override
    public void stopPlayback() {
        // After stopping, the seek bar is enabled again and the end is reported.
        foregroundView.stopPlayback();
        playerContext.getPlayerController().getPlayerController().setSeekBarEnabled(true);
        pauseWithSeek(true);
    }

    /**
     * Mutes before pausing and saves the position; resumeLoad refuses to run until resumeAfterMask
     * clears isSuspended.
     */
    public void suspend() {
        isSuspended = true; // 标记app处于后台
        if (foregroundView != null) {
            foregroundView.mute();
        }
        pause();
        foregroundView.savePosition();
    }

    @Override
    public void update(Observable observable, Object data) {

        if (data instanceof String) {
            // The rect is measured one second after the event, not at once.
            if (TextUtils.equals("ScreenObservable1", (String) data)) {
                visibleRect = new Rect();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getGlobalVisibleRect(visibleRect);
                    }
                }, 1000);
            } else if (TextUtils.equals("PlayClosureFlowObservable1", (String) data)) {
            } else if (TextUtils.equals(FlowEvents.CALL_EVENT_START, (String) data) || TextUtils.equals(FlowEvents.CALL_EVENT_START_IN_AD, (String) data)) {
                LogInfo.log("A8", "接收到关于通话的广播，类型 = " + data);
                pause();

                if (playerContext.pendingPlay != null) {
                    playerContext.pendingPlay.reportEnd(false);
                }

                if (playerContext.getPlaybackSession() != null) {
                    playerContext.getPlaybackSession().playInfo.errorCode++;
                }
            } else if (TextUtils.equals(FlowEvents.ON_CALL_STATE_IDLE, (String) data)) {
                LogInfo.log("A8", "接收到关于通话的广播，类型 = ON_CALL_STATE_IDLE");

                // After a call, playback restarts only if the app is in the foreground.
                if (!LetvUtils.isApplicationInBackground(playerContext.activity)) {
                    LogInfo.log("A8", "通话结束，继续播放");
                    startVideo();
                }
            } else if (TextUtils.equals(FlowEvents.CALL_EVENT_RING, (String) data)) {
                pause();
            }
        }
    }

    @Override
    public boolean isPaused() {
        return foregroundView.isPaused();
    }

    public void resumeAfterMask() {
        isSuspended = false; // 解除暂停状态
        // The mask is shown under the same conditions as in setControlsVisible.
        if (LetvUtils.getSDKVersion() < 21 || LetvConfig.isNewLeading()) {
            findViewById(R.id.videoview_mask).setVisibility(View.VISIBLE);
        }
        resumeLoad(); // 恢复播放
    }

    public void onSeekFinish(int seekTargetProgress) {
        final BasePlayer p = playerContext.getPlaybackSession();

        if (p == null) {
            return;
        }
        // seekTargetProgress is in seconds and compared with bufferTotalTime / 1000; for example
        // bufferTotalTime 5400000 gives 5400, so a seek to 5400 jumps to the next video with
        // estimateCode "5".
        if (seekTargetProgress == p.playInfo.bufferTotalTime / 1000) {
            LogInfo.log("playerdev", "onseekfinish called play next");
            p.estimateCode = "5";
            playerContext.pendingPlay.playNext();
        } else {
            // Seconds become milliseconds: a target of 90 gives 90000.
            long time = seekTargetProgress * 1000;
            setSeekPosition(time);
            // A seek during a double-player switch locks the seek bar and shows loading until the
            // switch settles.
            if (p.isDoublePlayer()) {
                LogInfo.log("playerdev", "切换码流中seek，锁死");
                playerContext.getPlayerController().getPlayerController().setSeekBarEnabled(false);
                playerContext.getControlPanel().loading();
            }
            foregroundView.seekTo(time);
            playerContext.pendingPlay.startTimer();
        }
    }

    /**
     * 暂停播放，forceReport 为 true 时上报结束
     *
     * @param forceReport
     */
    public void pauseWithSeek(boolean forceReport) {
        // Always pauses; the end is reported only when forced and a pending-play handler and a
        // session both exist.
        pause();
        if (forceReport && playerContext.pendingPlay != null && playerContext.getPlaybackSession() != null) {
            playerContext.pendingPlay.reportEnd(false);
        }
    }

    public void setResumeBlocked() {
        isResumeBlocked = true;
    }

    public void updateCurrentPosition() {
        final BasePlayer player = playerContext.getPlaybackSession();
        if (player == null) {
            return;
        }
        if (foregroundView.player != null) {
            // A negative player position is clamped to 0, and the same value is copied into
            // seekCount.
            player.playInfo.seekTotalTime = Math.max(0, foregroundView.player.getCurrentPosition());
            player.playInfo.seekCount = player.playInfo.seekTotalTime;
        }

    }

    @Override
    public void start() {
        // Only clears the foreground player's error state; playback itself starts through
        // startVideo.
        foregroundView.resetErrorState();
    }

    @Override
    public int getBufferPercentage() {
        // Taken from the pending-play handler, not the player.
        return playerContext.pendingPlay.getProgressPercent();
    }

    public View getContainView() {
        return this;
    }

    public void clearContent() {
        contentLayout.removeAllViews();
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 before a foreground player exists.
        if (foregroundView != null) {
            return foregroundView.getCurrentPosition();
        }

        return 0;
    }

    @Override
    public long getDuration() {
        return foregroundView.getDuration();
    }

    public ClosureForegroundPlayer getForegroundVideoView() {
        return foregroundView;
    }

    public LetvMediaPlayerControl getVideoView() {
        // Null before init; otherwise the foreground's player, which may itself be null.
        if (foregroundView == null) {
            return null;
        }
        return foregroundView.player;
    }

    public boolean isPlaying() {
        return foregroundView.isPlaying();
    }

}
