/*
 * Tracks playback progress once a second and drives the timed statistics, stall display and move
 * to the next item for the current playback session. startTimer schedules a java.util.Timer task
 * that calls tick. tick copies positions from the video view, or from a PlaybackStateCompat when
 * one is set, into the session's PlaybackStats. It then clears stall state when the position
 * jumped, reports progress and posts playNext once the end point is reached. The handler runs the
 * work that must not run on the timer thread: what 0 sends a buffer update, what 1 advances the
 * 15/60/180 s report cycle, and what 3 checks for a stall. The `state` field is re-read from the
 * session at the start of each of these paths, and stopTimer or release must be called to end the
 * cycle.
 */
package app.closure.next;

import android.os.Handler;
import android.os.Message;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.letv.android.client.simpleplayer.ClosurePlayActivity;
import com.letv.android.client.simpleplayer.utils.PlaybackPositions;
import com.letv.android.client.simpleplayer.utils.StatsReporter;
import com.letv.android.client.simpleplayer.view.ClosurePlayFragment;
import com.letv.core.BaseApplication;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.PlayRecord;
import com.letv.core.bean.VideoBean;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.SystemUtil;
import com.zallavo.LetvMediaPlayerControl;

import albumplay.AlbumFlowController;
import albumplay.BasePlayer;
import app.player.ClosurePlayPresenter;
import app.player.stats.PlaybackStats;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class AlbumPlayingHandler {

    private ClosurePlayPresenter context;
    /**
     * 播放信息
     */
    private PlaybackStats state;

    private ClosurePlayFragment fragment;
    private Timer progressTimer;
    /**
     * True while no timer runs; startTimer clears it so repeated calls do nothing until stopTimer
     * sets it again.
     */
    private boolean canStart = true;

    /**
     * Makes playNext act once per timer run; only startTimer clears it.
     */
    private boolean playingNext = false;
    /**
     * Lets tick post the first what 1 message only once per timer run; startTimer and stopTimer
     * reset it.
     */
    private boolean delayedCheckPosted = false;
    /**
     * When false, every tick takes the position-changed branch, so stall state is always cleared.
     */
    private boolean checkEnabled = true;
    /**
     * Lets the first tick after startTimer keep the streamType set there (for example "drag");
     * later ticks set "nature".
     */
    private boolean firstRun = true;
    private boolean attached = true;

    /**
     * When non-null, tick reads positions through PlaybackPositions instead of the video view, and
     * media states are checked against it.
     */
    private PlaybackStateCompat playbackState;

    public void setCheckEnabled(boolean enabled) {
        checkEnabled = enabled;
    }

    /**
     * Fails fast with NullPointerException if the presenter has no fragment, since most methods
     * dereference fragment without a check.
     */
    public AlbumPlayingHandler(ClosurePlayPresenter albumPlayControl2) {
        this.context = albumPlayControl2;
        this.fragment = albumPlayControl2.playFragment;
        Objects.requireNonNull(fragment, "AlbumPlayingHandler param is null!");
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates this object; tick runs on the Timer thread and posts UI work here.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message message) {
            if (context.getPlaybackSession() == null) {
                return;
            }
            state = context.getPlaybackSession().playInfo;
            switch (message.what) {
                case 0:
                    // Position in seconds plus a buffered amount: bufferTotalTime × percent /
                    // 100000. For example, 600000 ms at 50% gives 300.
                    context.getPlayerController().onBufferUpdate((int) (state.seekCount / 1000), (int) ((state.bufferTotalTime * ((long) getProgressPercent())) / 100000));
                    return;
                case 1:
                    advanceLoadingStage();
                    return;
                case 3:
                    checkStall();
                    break;
                default:
                    return;
            }
        }
    };

    /**
     * Stage machine for what 1, active only for HTTPS sessions. qualityLevel is the stage (0, 1,
     * 2) with thresholds of 15, 60 and 180 s. elapsed counts ticks since the last report baseline.
     * Each call either reschedules itself for the remaining time or reports the chunk, resets the
     * baseline and moves on.
     */
    private void advanceLoadingStage() {
        state = context.getPlaybackSession().playInfo;
        if (!state.isHttps) {
            return;
        }
        // seekLatency rises by one per tick (about one per second), so this is roughly the number
        // of seconds since bufferLatency was last set.
        long elapsed = state.seekLatency - state.bufferLatency;
        if (state.qualityLevel == 0) {
            // A full-screen flag with screenMode 1 or 2 skips straight to stage 1 or 2; clearing
            // isFullScreen makes the skip happen once.
            if (state.screenMode == 1 && state.isFullScreen) {
                state.qualityLevel = 1;
                state.isFullScreen = false;
                handler.sendEmptyMessageDelayed(1, 1000 * (60 - elapsed));
            } else if (state.screenMode == 2 && state.isFullScreen) {
                state.qualityLevel = 2;
                state.isFullScreen = false;
                handler.sendEmptyMessageDelayed(1, 1000 * (180 - elapsed));
            } else if (elapsed < 15) {
                state.qualityLevel = 0;
                handler.sendEmptyMessageDelayed(1, 1000 * (15 - elapsed));
            } else {
                // Threshold reached: report a 15 s chunk, move the baseline so elapsed restarts at
                // 0, then wait a full 60 s in stage 1.
                context.getPlaybackSession().reportPlayInfo("time", 15, null);
                state.bufferLatency = state.seekLatency;
                state.qualityLevel = 1;
                handler.sendEmptyMessageDelayed(1, 60000);
                if (state.resolution != 0) {
                    StatsReporter.report(BaseApplication.getInstance(), context.getPlaybackSession());
                }
            }
        } else if (state.qualityLevel == 1) {
            // Either screen mode with the full-screen flag skips to the final stage.
            if ((state.screenMode == 1 || state.screenMode == 2) && state.isFullScreen) {
                state.qualityLevel = 2;
                state.isFullScreen = false;
                handler.sendEmptyMessageDelayed(1, 1000 * (180 - elapsed));
            } else if (elapsed < 60) {
                state.qualityLevel = 1;
                handler.sendEmptyMessageDelayed(1, 1000 * (60 - elapsed));
            } else {
                context.getPlaybackSession().reportPlayInfo("time", 60, null);
                state.bufferLatency = state.seekLatency;
                state.qualityLevel = 2;
                handler.sendEmptyMessageDelayed(1, 180000);
                if (state.resolution != 0) {
                    StatsReporter.report(BaseApplication.getInstance(), context.getPlaybackSession());
                }
            }
        } else if (state.qualityLevel == 2) {
            // Stage 2 is final: it repeats a 180 s report cycle for as long as message 1 keeps
            // being handled.
            if (elapsed < 180) {
                state.qualityLevel = 2;
                handler.sendEmptyMessageDelayed(1, 1000 * (180 - elapsed));
                return;
            }
            // In this stage StatsReporter runs before the "time" report, the reverse of the order
            // in the other two stages.
            if (state.resolution != 0) {
                StatsReporter.report(BaseApplication.getInstance(), context.getPlaybackSession());
            }
            context.getPlaybackSession().reportPlayInfo("time", 180, null);
            state.bufferLatency = state.seekLatency;
            state.qualityLevel = 2;
            handler.sendEmptyMessageDelayed(1, 180000);
        }
    }


    /**
     * True while a stall start has been logged and the loading indicator requested; tick clears it
     * and logs the stall end.
     */
    private boolean stallShown = false;
    /**
     * Wall-clock seconds at the start of the current stall; 0 means no start is recorded.
     */
    private long stallStartSeconds;
    /**
     * Becomes true once a stall has lasted more than 5 s; tick clears it when the position moves.
     */
    private boolean mStalled;
    private Timer mStallTimer;

    /**
     * Besides stopping the timer, clears isAudioOnly, which tick checks before resetting the
     * preload and bitrate flags.
     */
    public void cancelStallTimer() {
        if (mStallTimer != null) {
            mStallTimer.cancel();
            state.isAudioOnly = false;
        }
        mStallTimer = null;
    }

    /**
     * Handles what 3: returns at position 0, releases the player when it is past the computed
     * fraction with network type 0, and otherwise logs the stall start once and shows loading on
     * every call.
     */
    private void checkStall() {
        if (context.getPlaybackSession() == null || fragment.getVideoView() == null) {
            return;
        }

        BasePlayer sdkForLC = context.getPlaybackSession();
        state = sdkForLC.playInfo;
        int currPos = fragment.getVideoView().getCurrentPosition();
        if (currPos == 0) {
            return;
        }
        // Position is compared with the duration share from getProgressPercent: 40% of 100000 ms
        // gives 40000, so any position at or past 40000 counts.
        boolean endFile = currPos >= (getProgressPercent() * fragment.getVideoView().getDuration()) / 100;
        if (state.seekCount != 0 && endFile && NetworkUtils.getNetworkType() == 0) {
            sdkForLC.onPlayerRelease();
            return;
        }
        if (context.getControlPanel() == null) {
            return;
        }
        if (!stallShown) {
            LogInfo.log("kadun", "显示圈圈");
            stallShown = true;
            stallStartSeconds = System.currentTimeMillis() / 1000;
            if (state.isHdr) {
                sdkForLC.logPlayAction("卡顿开始", "手动卡顿" + SystemUtil.updateHeapValue(context.activity));
            } else {
                sdkForLC.logPlayAction("卡顿开始", "自动卡顿" + SystemUtil.updateHeapValue(context.activity));
            }
        }
        // Needs more than 5 whole seconds: a start at 100 and a current time of 106 sets the flag,
        // 105 does not.
        if (!this.mStalled && this.stallStartSeconds > 0 && ((System.currentTimeMillis() / 1000) - this.stallStartSeconds) > 5) {
            this.mStalled = true;
        }
        context.getControlPanel().loading();

    }

    /**
     * False until the first timer run; that run calls tick(false), which always takes the reset
     * branch because the stored previous position may date from an earlier run.
     */
    private boolean ticked;

    /**
     * Runs on the Timer thread every second. It samples positions into PlaybackStats, handles a
     * pending stream reset, starts the stage cycle, resolves stalls, reports progress, and either
     * posts playNext at the end point or sends a one-time finish report near the total.
     */
    private void tick(boolean checkSeek) {
        LetvMediaPlayerControl videoView = fragment.getVideoView();
        if (videoView == null) {
            return;
        }

        if (context.getPlaybackSession() == null) {
            return;
        }

        BasePlayer sdkForLC = context.getPlaybackSession();
        state = sdkForLC.playInfo;

        if (this.firstRun) {
            this.firstRun = false;
        } else {
            this.state.streamType = "nature";
        }

        // Saved so the movement since the last tick can be measured below.
        long previous = state.seekTotalTime;
        try {
            if (playbackState == null) {
                state.seekTotalTime = videoView.getCurrentPosition();
            } else {
                state.seekTotalTime = PlaybackPositions.getPlaybackPosition(playbackState);
            }

            if (playbackState == null) {
                // Negative times from the fragment are clamped to 0.
                state.seekCount = Math.max(0, fragment.getCurrTime());
            } else {
                state.seekCount = PlaybackPositions.getPlaybackPosition(playbackState);
            }
            if (videoView.isInPlaybackState()) {
                state.playTotalTime = Math.max(0, fragment.getCurrTime());
            }
        } catch (Exception e) {
            // Any failure while reading positions stops the timer and ends this tick, so the
            // failure does not repeat every second; startTimer must be called again to resume.
            e.printStackTrace();
            stopTimer();
            return;
        }

        // While retryOnMobileNetwork returns true, the tick stops here, skipping counters, stall
        // handling and progress.
        if (fragment.foregroundView != null) {
            if (fragment.foregroundView.retryOnMobileNetwork()) {
                return;
            }
        }

        if (context.getPlayerController() != null) {
            context.getPlayerController().onPlayerReset();
        }

        // getPlayerController() is null-checked here, like the line above.
        if (context.getPlayerController() != null && context.getPlayerController().resetPending) {
            // The network-change restart runs on the handler's thread; resetPending is cleared
            // right after posting, so one request causes one restart.
            handler.post(new Runnable() {
                public void run() {
                    context.getPlaybackSession().logPlayAction("重走播放流程", "切换码流");
                    context.getPlaybackSession().onNetworkChanged(false, true);
                }
            });
            context.getPlayerController().resetPending = false;
        }
        state.seekLatency++;
        // The first tick of each run starts the stage cycle after 15 s; stopTimer removes pending
        // what 1 messages.
        if (!delayedCheckPosted) {
            delayedCheckPosted = true;
            handler.sendEmptyMessageDelayed(1, 15000);
        }
        // Movement from 0 to 500 leaves stall state untouched. Moving backwards, moving more than
        // 500, a first tick or checkEnabled false clears it. For example, 12000 → 13000 gives
        // 1000, which clears it.
        long diff = state.seekTotalTime - previous;
        if (!checkSeek || diff < 0 || diff > 500 || !checkEnabled) {
            if (stallShown) {
                LogInfo.log("kadun", "关闭圈圈");
                stallShown = false;
                if (stallStartSeconds > 0) {
                    sdkForLC.logPlayAction("卡顿结束", (int) (System.currentTimeMillis() / 1000 - stallStartSeconds) + "s");
                } else {
                    sdkForLC.logPlayAction("卡顿结束", "");
                }
                // The stall start is passed in milliseconds: 1700 s becomes 1700000.
                sdkForLC.sendPlayInfo(false, ((long) stallStartSeconds) * 1000, true, state.streamType);
                stallStartSeconds = 0;
            }
            mStalled = false;
            state.isLive = false;

            // When isAudioOnly is true, these four flags keep their values.
            if (!state.isAudioOnly) {
                state.isPreloaded = false;
                state.isAutoBitrate = true;
                state.isSubtitle = false;
                state.isCached = false;
            }

            // finish is posted so the control panel is touched on the handler's thread, not the
            // timer thread.
            if (context.getControlPanel() != null && context.getControlPanel().isLoadingShow()) {
                handler.post(new Runnable() {
                    public void run() {
                        context.getControlPanel().finish();
                    }
                });
            }
            if (sdkForLC.playRecord != null) {
                sdkForLC.playRecord.playedDuration = (state.seekCount / 1000);
            }
        }

        // Buffer updates go out only while playing, or while the media state is STATE_PLAYING or
        // STATE_FAST_FORWARDING, and only when the controller is visible.
        if (fragment.isPlaying() || (playbackState != null && (playbackState.getState() == 3
                || playbackState.getState() == 4))) {
            if (context.getPlayerController() != null && context.getPlayerController().isControllerVisible()) {
                handler.sendEmptyMessage(0);
            }
        }
        // bufferCount at or below 0 means there is no end point, so progress uses the total time
        // in seconds; otherwise bufferCount is an end time in seconds.
        if (state.bufferCount <= 0) {
            onProgress(state.seekCount, state.bufferTotalTime / 1000);
        } else {
            long playTime = state.seekCount / 1000;
            // isNetworkOk is cleared once play time is within 15 s of the end: an end of 600 and a
            // play time of 585 clears it.
            if (playTime + 15 >= state.bufferCount && state.isNetworkOk) {
                state.isNetworkOk = false;
            }
            // At or past the end point, playedDuration becomes -1 and playNext is posted; the
            // return skips the finish check below.
            if (playTime >= state.bufferCount) {
                LogInfo.log("zhuqiao", "currTime:" + (state.seekCount / 1000) + ";;endTime:" + state.bufferCount);
                if (sdkForLC.playRecord != null) {
                    sdkForLC.playRecord.playedDuration = -1;
                }
                LogInfo.log("zhuqiao", "handler skip called play next");
                handler.post(new Runnable() {
                    public void run() {
                        playNext();
                    }
                });
                return;
            }
            onProgress(state.seekCount, state.bufferCount);
        }

        // Finish is reported once, 60 s before the total: seekCount 540000 with a total of 600000
        // gives 540 + 60 ≥ 600, so -60 is reported and isProxy blocks repeats. A total of 0 never
        // reports.
        long playTime = state.seekCount / 1000 + 60;
        if (playTime >= state.bufferTotalTime / 1000 && !state.isProxy && state.bufferTotalTime != 0) {
            sdkForLC = context.getPlaybackSession();
            sdkForLC.reportPlayInfo("finish", (state.seekCount / 1000) - state.bufferTotalTime / 1000, null);
            state.isProxy = true;
        }
    }

    /**
     * Synchronized and guarded by playingNext, so only the first call per timer run acts; it stops
     * the timer first. For playSource 4 it steps through logList URLs by retryCount and finishes
     * the activity when they run out or one is empty; other sources go to continuePlaying.
     */
    public synchronized void playNext() {
        ClosurePlayActivity activity = (ClosurePlayActivity) context.activity;
        if (playingNext) {
            return;
        }
        LogInfo.log("jpf", "**********playnext**********");
        playingNext = true;
        stopTimer();
        BasePlayer sdk = context.getPlaybackSession();
        if (sdk.playSource == 4) {
            if (sdk.logList.size() > 1) {
                // With 3 URLs, retryCount 2 finishes the activity; retryCount 1 advances to index
                // 2.
                if (sdk.retryCount >= sdk.logList.size() - 1) {
                    context.activity.finish();
                    return;
                }

                sdk.retryCount++;
                String url = BaseTypeUtils.getElementFromList(sdk.logList, sdk.retryCount);
                if (TextUtils.isEmpty(url)) {
                    context.activity.finish();
                    return;
                }

                playUrl(url);
            } else {
                context.activity.finish();
            }
        } else {
            continuePlaying();
        }
    }

    /*
     * 继续播放(多话)
     */
    public void continuePlaying() {
        // Loading is shown before the network check, so with no network the indicator stays and
        // nothing else happens. The activity finishes only when the next video, current video and
        // album are all null.
        NextVideoFinder nextHelper = context.getPlayerSupport();
        BasePlayer sdkForLC = context.getPlaybackSession();
        if (nextHelper == null || sdkForLC == null) {
            return;
        }

        if (context.getControlPanel() != null) {
            context.getControlPanel().loading();
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }

        VideoBean nextItem = nextHelper.nextVideo;
        VideoBean currItem = nextHelper.currentVideo;
        AlbumInfo album = nextHelper.albumInfo;
        if (nextItem == null && currItem == null && album == null) {
            context.activity.finish();
            return;
        }

        sdkForLC.onVideoBound(nextItem);
        sdkForLC.logPlayAction("续播视频", "");
    }

    /**
     * Only AlbumFlowController sessions can play a raw URL; other session types ignore it.
     */
    public void playUrl(String url) {
        if (context == null || context.playFragment == null) {
            return;
        }

        BasePlayer player = context.getPlaybackSession();
        if (player instanceof AlbumFlowController) {
            ((AlbumFlowController) player).playWithUrl(url);
        }
    }

    /**
     * Does nothing while a run is active. It starts only for a prepared session and otherwise
     * leaves canStart true, so a later call can still start. It resets the per-run flags and ticks
     * at once, then every 1000 ms.
     */
    public void startTimer() {
        if (!canStart) {
            return;
        }

        stopTimer();

        if (context.getPlaybackSession() == null
                || !context.getPlaybackSession().isPrepared) {
            LogInfo.log("zhuqiao", "还未开始播放，不开启timer");
            return;
        }

        LogInfo.log("zhuqiao", "开启timer");
        canStart = false;
        playingNext = false;
        delayedCheckPosted = false;
        ticked = false;
        firstRun = true;
        // A stream switch in progress tags this run as "drag"; firstRun keeps that tag through the
        // first tick.
        if (fragment.isSwitchingStream && context.getPlaybackSession() != null) {
            context.getPlaybackSession().playInfo.streamType = "drag";
        }

        progressTimer = new Timer();
        TimerTask playRunnable = new TimerTask() {

            @Override
            public void run() {
                if (ticked) {
                    tick(true);
                } else {
                    ticked = true;
                    tick(false);
                }
            }

        };
        progressTimer.schedule(playRunnable, 0, 1000);
    }

    /**
     * Clearing playbackState makes the next ticks read positions from the video view.
     */
    public void resetAndStart(boolean checkSeek) {
        playbackState = null;
        startTimer();
    }

    /**
     * Removes only pending what 1 messages; what 0 messages and posted runnables stay queued.
     * release clears everything.
     */
    public void stopTimer() {
        canStart = true;
        delayedCheckPosted = false;
        stallShown = false;
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
            progressTimer = null;
        }
        handler.removeMessages(1);
    }

    /**
     * Clears every message and runnable on the handler, including posted playNext and restart
     * runnables.
     */
    public void release() {
        stopTimer();
        cancelStallTimer();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Integer percent of pauseCount over the fragment duration: 30000 of 120000 gives 25. It is 0
     * without a session, a fragment or a non-zero duration.
     */
    public int getProgressPercent() {
        if (context.getPlaybackSession() == null) {
            return 0;
        }

        if (fragment != null && fragment.getDuration() != 0) {
            return (int) ((100 * context.getPlaybackSession().playInfo.pauseCount) / fragment.getDuration());
        } else {
            return 0;
        }
    }

    /**
     * 结束播放信息
     */
    public void reportEnd(boolean force) {
        // HTTPS sessions that are not local and have a non-zero resolution send stats first.
        // Non-HTTPS P2P sessions stop there. If isPlaying is set, the call only clears it.
        // Otherwise the unreported time chunk is sent, followed by "end", or a reset of playInfo
        // when home was clicked.
        BasePlayer sdkForLC = context.getPlaybackSession();
        if (sdkForLC == null) {
            return;
        }

        PlaybackStats playInfo = sdkForLC.playInfo;
        if (playInfo == null) {
            return;
        }

        boolean isHomeClicked = StatisticsUtils.mIsHomeClicked;
        if (playInfo.isHttps && !playInfo.isLocal && playInfo.resolution != 0) {
            StatsReporter.report(BaseApplication.getInstance(), context.getPlaybackSession());
        }

        if (!playInfo.isHttps && playInfo.isP2p) {
            return;
        }

        // Seconds since the last stage report: 250 - 180 gives 70.
        long playTime = playInfo.seekLatency - playInfo.bufferLatency;

        if (playInfo.isPlaying) {
            playInfo.isPlaying = false;
            return;
        }
        sdkForLC.reportPlayInfo("time", playTime, null);

        LogInfo.log("ydd", " 报end ==" + StatisticsUtils.mIsHomeClicked + "--" + isHomeClicked);
        if (!isHomeClicked) {
            sdkForLC.reportPlayInfo("end", -1, null);
        } else {
            sdkForLC.resetPlayInfo(playInfo);
        }
    }


    /*
     * 重置播放状态
     */
    public void resetPlaybackState(LetvMediaPlayerControl videoView) {
        // A null view leaves playbackState unchanged.
        if (videoView == null) {
            return;
        }

        playbackState = null;
    }

    public void onPlayerReady() {
        LetvMediaPlayerControl videoView = fragment.getVideoView();
        if (videoView == null) {
            return;
        }

        if (context.getPlaybackSession() == null) {
            return;
        }

        resetPlaybackState(videoView);
        attached = true;
    }

    /**
     * Receives the position and the end point or total in seconds from tick; it does nothing here.
     */
    public void onProgress(long currTime, long duration) {
    }
}
