/*
 * Drives one LetvMediaPlayerControl video view for the closure player. It builds or swaps the
 * view, binds itself as the error, prepared, completion and state listener, and starts either a
 * local file (sourceMode 257) or an online URL (sourceMode 258). Playback state and statistics
 * live in the presenter's BasePlayer session, which the play methods read and write, so they
 * return early until a session and a view exist. Render-start and buffering info events update the
 * session and loading panel, and state changes are routed to protected hooks. Errors are replayed
 * once for local files, or passed to the subclass's handleRetry for online ones.
 */
package com.letv.android.client.simpleplayer.utils;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.letv.android.client.simpleplayer.ClosurePlayActivity;
import com.letv.android.client.simpleplayer.R;
import com.letv.android.client.simpleplayer.controller.ClosureLoadController;
import com.letv.android.client.simpleplayer.view.ClosurePlayFragment;
import com.letv.core.BaseApplication;
import com.letv.core.config.LetvConfig;
import com.letv.core.constant.PlayConstant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.TipUtils;
import com.zallavo.LetvMediaPlayerControl;
import com.zallavo.LetvVideoViewBuilder;
import com.zallavo.LetvVideoViewBuilder.Type;
import com.zallavo.listener.OnVideoViewStateChangeListener;
import com.media.NativeInfos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import albumplay.BasePlayer;
import app.view.PlayLoadCallback;
import app.closure.next.AlbumMediaController2;
import app.event.TimedText;
import app.player.ClosurePlayPresenter;

public abstract class ClosureBasePlayer implements OnErrorListener, OnPreparedListener, OnCompletionListener, OnVideoViewStateChangeListener {
    /**
     * Request headers of the last online URL, kept so playFromPosition can replay with the same
     * User-Agent and Referer.
     */
    public Map<String, String> headers;
    /**
     * Current video view; changeVideoView replaces it as a whole and release nulls it, so most
     * public methods check it for null.
     */
    public LetvMediaPlayerControl player;
    /**
     * Last state passed to onChange; onSeekComplete reads it so it does not restart playback that
     * is already in state 3.
     */
    public int playState;
    /**
     * Start position asked for by the last play call, stored before any clamping and reused by
     * onError's local replay.
     */
    public long seekPosition;
    public long seekTarget;
    /**
     * Position captured by savePosition and restored by onResume; zero means there is nothing to
     * restore.
     */
    public int savedPosition = 0;
    public String tag = "";
    public Uri videoUri;
    protected boolean background = false;
    protected ClosurePlayFragment fragment;
    /**
     * Created without a Looper argument, so it posts to the thread that constructed this player.
     */
    protected Handler handler = new Handler();
    /**
     * Set by the first local-file error replay; while it is true onError ignores errors until
     * resetErrorState clears it.
     */
    protected boolean errorHandled = false;
    private boolean keepLoading;
    /**
     * 257 after playLocalFile and 258 after playOnlineUrl; this value decides which branch
     * playFromPosition and onError take.
     */
    public int sourceMode = 258;
    /**
     * Error retries counted since the last resetErrorState.
     */
    protected int retryCount = 0;
    /**
     * Stream flag of the last successful playOnlineUrl, passed back on replays.
     */
    protected boolean useNativePlayer = false;
    /**
     * Set before a requested software switch so playLocalFile keeps the software view instead of
     * resetting to DEFAULT; playLocalFile clears it.
     */
    protected boolean switchingToSoftware = false;
    /**
     * Type of the current view; changeVideoView compares against it to skip rebuilding the same
     * type.
     */
    protected Type viewType;
    protected ClosurePlayPresenter playerContext;

    /**
     * The fragment is read from the presenter once here, so a later change to the presenter's
     * playFragment is not seen by this object.
     */
    public ClosureBasePlayer(ClosurePlayPresenter context) {
        this.playerContext = context;
        this.fragment = context.playFragment;
    }

    public void pausePlayback() {
        if (this.player != null) {
            this.player.pause();
        }
    }

    /**
     * Replays videoUri from a position. It does nothing without a URI or session, and also for
     * local files in new-leading mode. Online replays reuse the stored headers and stream flag and
     * switch to software only outside leading mode. Local replays switch to software whenever
     * asked, setting switchingToSoftware so that playLocalFile keeps that view.
     */
    public void playFromPosition(long position, boolean useSoftware, boolean keepLoading) {
        if (this.videoUri != null && this.playerContext.getPlaybackSession() != null && (this.sourceMode != 257 || !LetvConfig.isNewLeading())) {
            if (this.sourceMode != 257) {
                if (!LetvConfig.isLeading() && useSoftware && this.viewType != Type.SW_COMMON) {
                    this.switchingToSoftware = true;
                    changeVideoView(Type.SW_COMMON);
                }
                this.playerContext.getControlPanel().loading();
                playOnlineUrl(this.videoUri.toString(), this.headers, position, this.useNativePlayer, keepLoading);
                return;
            }
            if (useSoftware) {
                this.switchingToSoftware = true;
                changeVideoView(Type.SW_COMMON);
            }
            playLocalFile(this.videoUri.toString(), position);
        }
    }

    /**
     * Call before a new video so onError counts retries from zero again.
     */
    public void resetErrorState() {
        this.retryCount = 0;
        this.errorHandled = false;
    }

    public void unmute() {
        if (!(this.player == null || this.player.getMediaPlayer() == null)) {
            try {
                this.player.getMediaPlayer().setVolume(1.0f, 1.0f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Positions above zero mark a stream switch in progress, which onSeekComplete clears. The long
     * is truncated to int, so any value above 2147483647 ms, about 24.8 days, wraps.
     */
    public void seekTo(long position) {
        if (this.player != null) {
            LogInfo.log("zhangsan", getLogTag() + "###############seekto:" + position);
            if (position > 0) {
                this.fragment.isStreamSwitchDone = true;
            }
            this.player.seekTo((int) position);
            this.fragment.startVideo();
            this.seekTarget = position;
        }
    }

    /**
     * Starts an offline file and returns silently when the path is empty or the view or session is
     * missing. Listen mode is switched off and an empty TimedText is sent on RxBus. The session is
     * marked prepared, so in new-leading mode onPrepared starts playback; otherwise it starts at
     * the end of this method.
     */
    public void playLocalFile(String path, long position) {
        if (!TextUtils.isEmpty(path) && this.player != null && this.playerContext != null && this.playerContext.getPlaybackSession() != null) {
            if (PreferencesManager.getInstance().getListenModeEnable()) {
                PreferencesManager.getInstance().setListenMode(false);
                RxBus.getInstance().send(new TimedText("", 0L));
            }
            this.sourceMode = 257;
            BasePlayer session = this.playerContext.getPlaybackSession();
            session.logPlayAction("创建本地播放器,播放地址", path);
            session.isPrepared = true;
            session.isReplay = false;
            session.playInfo.stallTime = System.currentTimeMillis();
            NativeInfos.mIsLive = false;
            NativeInfos.mOffLinePlay = true;
            NativeInfos.doWithNativePlayUrl(path);
            this.videoUri = Uri.parse(path);
            this.seekPosition = position;
            // Resets to the default view unless playFromPosition just asked for software. The flag
            // is cleared either way, so the next call resets again.
            if (!this.switchingToSoftware) {
                changeVideoView(Type.DEFAULT);
            }
            this.switchingToSoftware = false;
            this.player.setVideoPlayUrl(PlayUtils.getPlayUrl(path, this.viewType, session.loadingState));
            this.player.getView().requestFocus();
            // Only positive positions seek; zero or a negative value starts from the beginning.
            if (position > 0) {
                seekTo(position);
            }
            if (!LetvConfig.isNewLeading()) {
                this.fragment.startVideo();
            }
        }
    }

    /**
     * Starts an online URL. It returns false and changes nothing when the URL is empty or the view
     * or session is missing. realUrl may hold several addresses joined by |, and only the first is
     * played. Before the source is set, the view is always moved to software through
     * applySoftwareDecoder.
     */
    public boolean playOnlineUrl(String realUrl, Map<String, String> header, long position, boolean isNativeStream, boolean keepLoading) {
        if (TextUtils.isEmpty(realUrl) || this.player == null || this.playerContext == null || this.playerContext.getPlaybackSession() == null) {
            return false;
        }
        this.sourceMode = 258;
        this.keepLoading = keepLoading;

        String url = prepareUrlList(realUrl);
        BasePlayer session = this.playerContext.getPlaybackSession();
        session.logPlayAction(getLogTag() + "创建播放器,播放地址", url + "头header：" + header);
        LogInfo.log("lisi", getLogTag() + "创建播放器,播放地址" + url + "头header：" + header);
        session.isPrepared = true;
        session.isReplay = false;
        // Replaces the timestamp stored in readBytes with the milliseconds elapsed since it.
        session.playInfo.readBytes = System.currentTimeMillis() - session.playInfo.readBytes;
        session.playInfo.stallTime = System.currentTimeMillis();
        this.playerContext.getSessionHelper().setCompleted(false);
        applySoftwareDecoder(session);
        NativeInfos.mOffLinePlay = false;
        // mOffLinePlay stays false only when the app's video format is "ios" and the video is not
        // Dolby; in every other case both flags become true.
        if (!(TextUtils.equals("ios", BaseApplication.getInstance().getVideoFormat()) && session.videoType != PlayConstant.VideoType.Dolby)) {
            NativeInfos.mOffLinePlay = true;
            NativeInfos.mIfNative3gpOrMp4 = true;
        }
        NativeInfos.mIsLive = false;
        this.videoUri = Uri.parse(url);
        this.headers = header;
        // The unclamped position is kept so that replays ask for the same start.
        this.seekPosition = position;
        if (position <= 0) {
            position = 0;
        }

        // With pay status 0 the start is capped at the trial length. For example, tryTime 360
        // gives a cap of 360000 ms, so a request for 500000 starts at 360000.
        if (session.payInfo.status == 0 && position > ((long) (session.payInfo.tryTime * 1000))) {
            position = (long) (session.payInfo.tryTime * 1000);
        }
        this.player.setInitPosition((int) position);
        // Without headers the URL goes through PlayUtils.getPlayUrl. With headers, User-Agent goes
        // to parameter 8 and the Referer to parameter 11, prefixed with "Referer: " when present,
        // and the raw URL is set by setVideoPath.
        if (BaseTypeUtils.isMapEmpty(header)) {
            this.player.setVideoPlayUrl(PlayUtils.getPlayUrl(url, this.viewType, session.loadingState));
        } else {
            String userAgent = (String) BaseTypeUtils.getElementFromMap(header, "User-Agent");
            String referer = (String) BaseTypeUtils.getElementFromMap(header, "Referer");
            this.player.setParameter(8, userAgent);
            if (!TextUtils.isEmpty(referer)) {
                referer = "Referer: " + referer;
            }
            this.player.setParameter(11, referer);
            this.player.setVideoPath(url);
        }
        this.player.getView().requestFocus();
        // A positive start is applied both as the init position and by an explicit seek.
        if (position > 0) {
            seekTo(position);
        }
        if (!LetvConfig.isNewLeading()) {
            this.fragment.startVideo();
        }
        // Recorded only on success, because the early return skips this line.
        this.useNativePlayer = isNativeStream;
        return true;
    }

    /**
     * Also clears the fragment's content view.
     */
    public void stopPlayback() {
        if (this.player != null) {
            this.player.stopPlayback();
            this.fragment.clearContent();
        }
    }

    /**
     * Background players are added as the fragment's sub view, foreground ones as its content
     * view.
     */
    protected void attachVideoView() {
        if (this.background) {
            this.fragment.addSubView(this.player.getView());
        } else {
            this.fragment.addContentView(this.player.getView());
        }
    }

    /**
     * Swaps the view for another type. The log entry is written whenever a type and session exist,
     * but the view is rebuilt only when one already exists and the type differs. The old view is
     * stopped, and the new one gets source type 0, fresh listeners and is attached. Listeners must
     * be rebound because they were registered on the old view object.
     */
    public void changeVideoView(Type type) {
        LogInfo.log("lisi", "changVideoView:" + this.viewType + "<<>>" + type);
        if (!(type == null || TextUtils.isEmpty(type.name()) || this.playerContext.getPlaybackSession() == null)) {
            this.playerContext.getPlaybackSession().logPlayAction("创建的播放器类型:", type.name());
        }
        if (this.player != null && this.viewType != type) {
            this.player.stopPlayback();
            this.player = LetvVideoViewBuilder.getInstants().build(this.playerContext.activity, type);
            this.player.setSourceType(0);
            LogInfo.log("zhangsan", "---PlayNet---changeVideoView" + this.player.getClass().getSimpleName());
            this.viewType = type;
            bindPlayerListeners();
            attachVideoView();
        }
    }

    /**
     * True only when the fragment is not suspended, a ClosurePlayActivity host is not paused, and
     * no error frame is showing.
     */
    protected boolean canAutoPlay() {
        boolean z;
        if (this.fragment.isSuspended) {
            z = false;
        } else {
            z = true;
        }
        if ((this.playerContext.activity instanceof ClosurePlayActivity) && ((ClosurePlayActivity) this.playerContext.activity).isPlayPaused) {
            z = false;
        }
        if (this.playerContext.errorTopController == null || !this.playerContext.errorTopController.isFrameShown()) {
            return z;
        }
        return false;
    }

    /**
     * Always builds a software view, whatever the argument or format. It must run before the play
     * methods, which return early while player is null.
     */
    public void createPlayer(boolean useSoftware) {
        String str = BaseApplication.getInstance().getVideoFormat();
        PlayConstant.VideoType videoType = this.playerContext.getPlaybackSession().videoType;
        this.viewType = Type.SW_COMMON;
        this.player = LetvVideoViewBuilder.getInstants().build(this.playerContext.activity, this.viewType);
        this.player.setSourceType(0);
        bindPlayerListeners();
        attachVideoView();
    }

    /**
     * Registers this object for error, prepared, completion and state events, plus an info
     * listener and a seek listener. changeVideoView calls it for every new view.
     */
    protected void bindPlayerListeners() {
        this.player.setOnErrorListener(this);
        this.player.setOnPreparedListener(this);
        this.player.setOnCompletionListener(this);
        this.player.setVideoViewStateChangeListener(this);
        this.player.setOnInfoListener(new OnInfoListener() {
            // Start time of the current stall, used to measure its length when buffering ends.
            private long stallStart = 0;

            @Override
            public boolean onInfo(MediaPlayer mp, int arg1, int arg2) {
                if (arg1 == 701 || arg1 == 702) {
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    msg.setData(data);
                }
                // Info codes follow android.media.MediaPlayer: 3 is video rendering start, and 701
                // and 702 are buffering start and end.
                if (arg1 == 3) {
                    if (ClosureBasePlayer.this.playerContext.getPlaybackSession().isSmoothSinglePlayer()) {
                        ClosureBasePlayer.this.fragment.onSwitchStreamSuccess();
                    } else if (!ClosureBasePlayer.this.playerContext.getPlaybackSession().isDrmPlaying || ClosureBasePlayer.this.background) {
                        if (ClosureBasePlayer.this.viewType == Type.DEFAULT) {
                            return false;
                        }
                        LogInfo.log("lisi", ClosureBasePlayer.this.getLogTag() + "onFirstPlay");
                        BasePlayer session = ClosureBasePlayer.this.playerContext.getPlaybackSession();
                        // The duration stays in milliseconds in bufferTotalTime and is stored in
                        // seconds on videoBean, so 5400000 becomes 5400.
                        session.playInfo.bufferTotalTime = (long) mp.getDuration();
                        if (session.videoBean != null) {
                            session.videoBean.duration = mp.getDuration() / 1000;
                        }
                        ClosureBasePlayer.this.onFirstFrameShown();
                    }
                } else if (arg1 == 701) {
                    // Stalls are reported only after the first frame has set isDrmPlaying.
                    if (!ClosureBasePlayer.this.playerContext.getPlaybackSession().isDrmPlaying) {
                        return false;
                    }
                    ClosureBasePlayer.this.playerContext.getPlaybackSession().playInfo.requestCount = 0;
                    LogInfo.log("lisi", "卡顿开始");
                    this.stallStart = System.currentTimeMillis();
                    ClosureBasePlayer.this.playerContext.getPlaybackSession().sendPlayInfo(true, 0, false, "-");
                    if (!(ClosureBasePlayer.this.background || ClosureBasePlayer.this.playerContext.getControlPanel() == null)) {
                        ClosureBasePlayer.this.playerContext.getControlPanel().loading();
                    }
                } else if (arg1 == 702) {
                    if (!ClosureBasePlayer.this.playerContext.getPlaybackSession().isDrmPlaying) {
                        return false;
                    }
                    LogInfo.log("lisi", "卡顿结束");
                    // Stall length in milliseconds: a start at 10000 and an end at 12500 gives
                    // 2500.
                    long stuckTime = System.currentTimeMillis() - this.stallStart;
                    ClosureBasePlayer.this.playerContext.getPlaybackSession().sendPlayInfo(false, stuckTime, false, "-");
                    if (!(ClosureBasePlayer.this.background || ClosureBasePlayer.this.playerContext.getControlPanel() == null)) {
                        ClosureBasePlayer.this.playerContext.getControlPanel().finish();
                    }
                } else if (arg1 == 101) {
                    ClosureBasePlayer.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ClosureBasePlayer.this.fragment.onSwitchStreamSuccess();
                        }
                    });
                } else if (arg1 == 102) {
                    ClosureBasePlayer.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ClosureBasePlayer.this.fragment.next();
                        }
                    });
                }
                return false;
            }
        });
        this.player.setOnSeekCompleteListener(new OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                LogInfo.log("albumPlayLog", "seek结束");
                // Ends the stream-switch mark set by seekTo or onResume.
                ClosureBasePlayer.this.fragment.isStreamSwitchDone = false;
                // A suspended fragment pauses after the seek; otherwise playback restarts unless
                // the state is already 3.
                if (ClosureBasePlayer.this.fragment.isSuspended) {
                    ClosureBasePlayer.this.pausePlayback();
                } else if (ClosureBasePlayer.this.playState != 3) {
                    ClosureBasePlayer.this.fragment.startVideo();
                }
            }
        });
    }

    /**
     * Errors from setVolume are printed and ignored; unmute restores full volume at the first
     * frame.
     */
    public void mute() {
        if (!(this.player == null || this.player.getMediaPlayer() == null)) {
            try {
                this.player.getMediaPlayer().setVolume(0.0f, 0.0f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the new state first, then calls its hook only when the control panel, session and
     * view all exist. Per the log labels, states 3, 4, -1, 0, 5, 6, 7 and 2 are playing, paused,
     * error, idle, completed, stopback, enforcement and prepared. Any other value only updates
     * playState.
     */
    @Override
    public void onChange(int newState) {
        this.playState = newState;
        BasePlayer session = this.playerContext.getPlaybackSession();
        ClosureLoadController pc = this.playerContext.getControlPanel();
        if (pc != null && session != null && this.player != null) {
            boolean isPlayActivity = this.playerContext.activity instanceof ClosurePlayActivity;
            if (newState == 3) {
                LogInfo.log("zhangsan", getLogTag() + "STATE_PLAYING");
                onPlayingState(session, pc);
                if (isPlayActivity) {
                    return;
                }
                return;
            } else if (newState == 4) {
                LogInfo.log("zhangsan", getLogTag() + "STATE_PAUSED");
                onPausedState(session, pc);
                return;
            } else if (newState == -1) {
                LogInfo.log("zhangsan", getLogTag() + "STATE_ERROR");
                LogInfo.log("lisi", getLogTag() + "STATE_ERROR");
                onErrorState(session, pc);
                return;
            } else if (this.playState == 0) {
                LogInfo.log("zhangsan", getLogTag() + "STATE_IDLE");
                onIdleState(session, pc);
                return;
            } else if (this.playState == 5) {
                LogInfo.log("zhangsan", getLogTag() + "STATE_PLAYBACK_COMPLETED");
                onPlaybackCompleted(session, pc);
                return;
            } else if (this.playState == 6) {
                LogInfo.log("zhangsan", getLogTag() + "STATE_STOPBACK");
                onStopbackState(session, pc);
                return;
            } else if (this.playState == 7) {
                LogInfo.log("zhangsan", getLogTag() + "STATE_ENFORCEMENT");
                onEnforcementState(session, pc);
                return;
            } else if (this.playState == 2) {
                LogInfo.log("zhangsan", getLogTag() + "STATE_PREPARED");
                onPreparedState(session, pc);
                return;
            } else {
                return;
            }
        }
    }

    /**
     * Always returns false. Nothing happens without a session, or once errorHandled is set.
     */
    @Override
    public boolean onError(MediaPlayer mp, int errType, int errCode) {
        BasePlayer session = this.playerContext.getPlaybackSession();
        if (session == null) {
            return false;
        }
        if (this.errorHandled) {
            return false;
        }
        int i;
        boolean z;
        // A local file is replayed once from seekPosition with the software view. errorHandled
        // becomes true on that first replay, so later errors are ignored until resetErrorState.
        if (this.sourceMode == 257) {
            i = this.retryCount + 1;
            this.retryCount = i;
            playFromPosition(this.seekPosition, true, false);
            if (i == 1) {
                z = true;
            } else {
                z = false;
            }
            this.errorHandled = z;
        } else if (NetworkUtils.isNetworkAvailable()) {
            i = this.retryCount + 1;
            this.retryCount = i;
            if (i < 3) {
                LogInfo.log("lisi", "播放失败，重试");
                handleRetry(session, errType, errCode);
            } else {
                if (this.playerContext.getControlPanel() != null) {
                    this.playerContext.getControlPanel().onErrorInPlayFlow(TipUtils.getTipMessage("100077", R.string.commit_error_info), "0407", "");
                }
                if (this.playerContext.errorTopController != null) {
                    this.playerContext.errorTopController.showErrorCodeSimple("0407", true);
                }
            }
        }
        return false;
    }

    /**
     * In new-leading mode the play methods skip startVideo, so playback starts here once the
     * session is marked prepared.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        LogInfo.log("zhangsan", getLogTag() + "onPrepared");
        if (LetvConfig.isNewLeading() && this.playerContext.getPlaybackSession().isPrepared) {
            this.fragment.startVideo();
        }
    }

    /**
     * Runs on the first rendered frame. It unmutes, hides the loading view, tells pendingPlay the
     * player is ready, shows the controller and copies the duration in seconds to the play record.
     * Setting isDrmPlaying enables stall reporting and stops later first-frame calls for the
     * foreground player. The activity callback fires once per ClosurePlayActivity, guarded by its
     * isFirstFrameShown flag.
     */
    protected void onFirstFrameShown() {
        BasePlayer session = this.playerContext.getPlaybackSession();
        session.logPlayAction("播放出第一帧", "耗时:" + session.playInfo.resolution);
        session.logPlayAction("视频时长", "" + getDuration());
        AlbumMediaController2 mediaController = this.playerContext.getPlayerController();
        unmute();
        if (!(this.playerContext.getControlPanel() == null || !this.playerContext.getControlPanel().isLoadingShow() || this.playerContext.getControlPanel() == null)) {
            this.playerContext.getControlPanel().finish();
        }
        this.playerContext.pendingPlay.onPlayerReady();
        if (mediaController != null) {
            mediaController.onShow();
        }
        if (session.playRecord != null) {
            session.playRecord.totalDuration = session.playInfo.bufferTotalTime / 1000;
        }
        session.isDrmPlaying = true;
        if (this.playerContext.activity instanceof ClosurePlayActivity) {
            ClosurePlayActivity activity = (ClosurePlayActivity) this.playerContext.activity;
            if (!activity.isFirstFrameShown) {
                activity.isFirstFrameShown = true;
                activity.onFirstFrameShown(true);
            }
        }
    }

    /**
     * Clears any error code shown in the top controller.
     */
    protected void onPlayingState(BasePlayer session, PlayLoadCallback pc) {
        this.fragment.updatePlayStartTime(session);
        session.errorType = BasePlayer.ErrorType.NORMAL;
        if (this.playerContext.errorTopController != null) {
            this.playerContext.errorTopController.showErrorCodeSimple("", false);
        }
    }

    /**
     * Pauses right after preparing when the host activity is paused.
     */
    protected void onPreparedState(BasePlayer session, PlayLoadCallback pc) {
        if ((this.playerContext.activity instanceof ClosurePlayActivity) && ((ClosurePlayActivity) this.playerContext.activity).isPlayPaused) {
            pausePlayback();
        }
    }

    protected void onErrorState(BasePlayer session, PlayLoadCallback pc) {
        this.fragment.updatePlayStartTime(session);
    }

    /**
     * The hooks from here on are empty, for subclasses to override.
     */
    protected void onEnforcementState(BasePlayer session, PlayLoadCallback pc) {
    }

    protected void onIdleState(BasePlayer session, PlayLoadCallback pc) {
    }

    protected void onPlaybackCompleted(BasePlayer session, PlayLoadCallback pc) {
    }

    protected void onPausedState(BasePlayer session, PlayLoadCallback pc) {
    }

    protected void onStopbackState(BasePlayer session, PlayLoadCallback pc) {
    }

    /**
     * A zero reading leaves the previously saved position in place.
     */
    public void savePosition() {
        if (this.player != null && this.player.getCurrentPosition() != 0) {
            this.savedPosition = (int) this.player.getCurrentPosition();
        }
    }

    /**
     * Reapplies source type, start position and decoder parameters to the view. It then seeks to
     * savedPosition when that is positive and starts playback. A pending smooth stream switch is
     * cancelled first.
     */
    public void onResume() {
        LogInfo.log("zhangsan", "videoview onResume");
        if (this.player != null) {
            if (this.playerContext.getPlaybackSession() != null && this.playerContext.getPlaybackSession().isSmoothSinglePlayer()) {
                this.fragment.cancelSwitchStream();
            }
            this.player.setSourceType(0);
            this.player.setInitPosition(this.savedPosition);
            applyPlayerParameters();
            if (this.savedPosition > 0) {
                this.fragment.isStreamSwitchDone = true;
                this.player.seekTo(this.savedPosition);
            }
            this.fragment.startVideo();
        }
    }

    /**
     * Tunes only HW_COMMON and SW_COMMON views, using smaller values for downloaded videos; other
     * types get no parameters. The numeric keys and values are passed to the player unchanged.
     */
    private void applyPlayerParameters() {
        if (this.viewType == Type.HW_COMMON) {
            if (this.playerContext.getPlaybackSession() == null || !this.playerContext.getPlaybackSession().isDownloaded) {
                this.player.setParameter(2, Integer.valueOf(400));
            } else {
                this.player.setParameter(2, Integer.valueOf(60));
            }
            this.player.setParameter(0, Float.valueOf(0.2f));
            this.player.setParameter(1, Float.valueOf(2.0f));
        } else if (this.viewType == Type.SW_COMMON) {
            if (this.playerContext.getPlaybackSession() == null || !this.playerContext.getPlaybackSession().isDownloaded) {
                this.player.setParameter(2, Integer.valueOf(400));
                this.player.setParameter(4, Integer.valueOf(90));
            } else {
                this.player.setParameter(2, Integer.valueOf(60));
                this.player.setParameter(4, Integer.valueOf(30));
            }
            this.player.setParameter(5, Integer.valueOf(3));
        }
    }

    /**
     * Splits on |, records all addresses in session.logList, resets session.retryCount and returns
     * the first, so "a|b|c" plays "a". When the split yields no elements, as for "|", the raw
     * string is returned.
     */
    private String prepareUrlList(String realUrl) {
        String[] urls = realUrl.split("\\|");
        if (BaseTypeUtils.isArrayEmpty(urls)) {
            return realUrl;
        }
        BasePlayer session = this.playerContext.getPlaybackSession();
        session.logList = new ArrayList<>(Arrays.asList(urls));
        session.retryCount = 0;
        return (String) BaseTypeUtils.getElementFromArray(urls, 0);
    }

    /**
     * Switches to the software view and applies that view's parameters.
     */
    private void applySoftwareDecoder(BasePlayer session) {
        changeVideoView(Type.SW_COMMON);
        applyPlayerParameters();
    }

    /**
     * Prefix that marks log lines from a background player.
     */
    private String getLogTag() {
        return this.background ? "后台播放器 " : "";
    }

    /**
     * Called by onError for the first two online failures, with the error type and code.
     */
    protected abstract void handleRetry(BasePlayer basePlayer, int i, int i2);

    public long getCurrentPosition() {
        if (this.player != null) {
            return this.player.getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        if (this.player != null) {
            return this.player.getDuration();
        }
        return 0;
    }

    public boolean isPaused() {
        return this.player != null && this.player.isPaused();
    }

    /**
     * Also false when the view has no MediaPlayer yet.
     */
    public boolean isPlaying() {
        return (this.player == null || this.player.getMediaPlayer() == null || !this.player.isPlaying()) ? false : true;
    }

    /**
     * Only drops the reference; the view is not stopped here.
     */
    public void release() {
        this.player = null;
    }
}
