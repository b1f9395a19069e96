/*
 * Drives one video view for album playback: it picks a decoder core, loads a local or online URL
 * into it, and turns the core's callbacks into UI, statistics and ad events. In this class,
 * initVideoView is what first creates mediaControl. playLocal, playOnline and seekTo return early
 * while mediaControl is null, and changeVideoView only replaces a control that already exists.
 * Each new control goes through bindListeners and then attachRenderView, so that its state, info,
 * seek and error callbacks reach onChange, the info listeners, onSeekComplete and onError. Those
 * callbacks share playState, pausePosition, errorCount, skipErrorRetry and adPending. onError
 * drives retries through retryPlayback, and subclasses supply onPlaybackError and override the
 * empty state hooks.
 */
package app.dramemex.control;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.MediaController;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.flow.listener.LoadLayoutFragmentListener;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.view.AlbumPlayFragment;
import com.letv.android.client.album.view.media.CjplayerMediaPlayerControl;
import com.letv.android.client.album.view.media.IjkVideoView;
import com.letv.core.BaseApplication;
import com.letv.core.bean.PlayRecord;
import com.letv.core.config.LetvConfig;
import com.letv.core.constant.PlayConstant;
import com.letv.core.db.DBManager;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.util.DataUtils;
import com.media.ffmpeg.FFMpegPlayer;
import com.zallavo.LetvMediaPlayerControl;
import com.zallavo.LetvVideoViewBuilder;
import com.zallavo.info.PlayUrl;
import com.zallavo.listener.OnVideoViewStateChangeListener;
import com.media.NativeInfos;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import album.ads2.AdState;
import app.album.controller.AlbumMediaController2;
import app.event.TimedText;
import playinfo.PlayInfo;
import playinfo.VideoPlayInfo;
import stats.StatisticsReporter;

/**
 * 基础播放器控制类
 */
public abstract class BasePlayer implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        OnVideoViewStateChangeListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnVideoViewStateChangeListener,
        IMediaPlayer.OnVideoSizeChangedListener {

    //要播放的视频url
    public Uri videoUri;
    //开始位置
    public long startPosition;
    /**
     * Copied from notEffectPreloader by playOnline. When true, a start position is kept even if
     * seeking is disabled, and the seek that follows does not add the front-ad duration.
     */
    private boolean keepPosition;
    //播放状态
    public int playState;
    //暂停的位置
    public int pausePosition = 0;

    /**
     * Taken from playerContext.albumFragment once, in the constructor. Later changes to the
     * context's fragment are not picked up here.
     */
    protected AlbumPlayFragment playFragment;
    protected AlbumPlayManager playerContext;

    //播放类型
    private static final int LOCAL_PLAY = 257;//本地播放
    /**
     * playLocal sets LOCAL_PLAY and playOnline sets ONLINE_PLAY. onChange also treats the value
     * 259 as the IMA path, and onError picks its statistic and its retry strategy by comparing
     * against LOCAL_PLAY.
     */
    private static final int ONLINE_PLAY = 258;//在线播放
    /**
     * Because the default is ONLINE_PLAY, an error that arrives before any play call takes the
     * online branch of onError.
     */
    public int playType = ONLINE_PLAY;//默认是在线播放

    //播放器内核View
    public MediaController.MediaPlayerControl mediaControl;
    /**
     * Core type of the current control. initVideoView assigns it, and changeVideoView updates it
     * only when it actually rebuilds the control. applyPlayerParameters, retryPlayback,
     * PlayUtils.getPlayUrl and the first-frame check all read it.
     */
    protected LetvVideoViewBuilder.Type videoViewType;
    //surfaceView或textureView
    protected boolean useTextureView = false;//true代表textureView,false代表surfaceView

    //是否跳过错误重试的开关
    protected boolean skipErrorRetry = false;

    //错误重试的开关次数
    protected int errorCount = 0;
    //是否有广告
    protected boolean adPending = false;
    //是否切换播放核心
    protected boolean isChangingCore = false;

    public String extraInfo = "";

    /**
     * Created with no looper argument, so it posts to the looper of the thread that built this
     * object. The info listeners and onChange use it to defer fragment updates.
     */
    protected Handler mainHandler = new Handler();

    /**
     * Requires a non-null context, because albumFragment is read from it straight away.
     */
    public BasePlayer(AlbumPlayManager playerContext) {
        this.playerContext = playerContext;
        this.playFragment = playerContext.albumFragment;
    }

    //设置播放器的参数
    private void applyPlayerParameters() {
        // Cjplayer controls get fixed values for parameters 2 to 4 only while a current
        // VideoPlayInfo exists, and parameter 5 in every case. Other controls are tuned only when
        // the type is HW_COMMON or SW_COMMON; any other type is left untouched. This is called
        // after each core selection and again on resume.
        if (mediaControl instanceof CjplayerMediaPlayerControl) {
            if (playerContext.getCurrentPlayer() != null) {
                ((CjplayerMediaPlayerControl) mediaControl).setParameter(2, (int) 400);
                ((CjplayerMediaPlayerControl) mediaControl).setParameter(3, (int) (1600));
                ((CjplayerMediaPlayerControl) mediaControl).setParameter(4, (int) (90));
            }
            ((CjplayerMediaPlayerControl) mediaControl).setParameter(5, (int) (1));
        } else {
            // For a replay, parameter 3 is set to 240 instead of 60 whenever hasCartonEnable is
            // positive.
            boolean isCarton = BaseApplication.getInstance().hasCartonEnable > 0;
            if (videoViewType == LetvVideoViewBuilder.Type.HW_COMMON) {
                // A replay sets parameter 3, while a normal play sets parameter 2 to 400. Both
                // then get the same two float parameters.
                if (playerContext.getCurrentPlayer() != null && playerContext.getCurrentPlayer().isReplay) {
                    if (isCarton) {
                        ((LetvMediaPlayerControl) mediaControl).setParameter(3, (int) 240);
                    } else {
                        ((LetvMediaPlayerControl) mediaControl).setParameter(3, (int) 60);
                    }
                } else {
                    ((LetvMediaPlayerControl) mediaControl).setParameter(2, (int) 400);
                }
                ((LetvMediaPlayerControl) mediaControl).setParameter(0, (float) 0.2);
                ((LetvMediaPlayerControl) mediaControl).setParameter(1, (float) 2.0);
            } else if (videoViewType == LetvVideoViewBuilder.Type.SW_COMMON) {
                // In the software path, replays set parameters 3 and 4 (4 becomes 30), while
                // normal plays set 2 and 4 (4 becomes 90).
                if (playerContext.getCurrentPlayer() != null && playerContext.getCurrentPlayer().isReplay) {
                    if (isCarton) {
                        ((LetvMediaPlayerControl) mediaControl).setParameter(3, (int) 240);
                    } else {
                        ((LetvMediaPlayerControl) mediaControl).setParameter(3, (int) (60));
                    }
                    ((LetvMediaPlayerControl) mediaControl).setParameter(4, (int) (30));
                } else {
                    ((LetvMediaPlayerControl) mediaControl).setParameter(2, (int) (400));
                    ((LetvMediaPlayerControl) mediaControl).setParameter(4, (int) (90));
                }
                ((LetvMediaPlayerControl) mediaControl).setParameter(5, (int) (3));
            }
        }
    }

    /**
     * 记录播放错误信息
     */
    private void reportPlayerError(int error, int extra) throws Exception {
        // The code used is the upper 16 bits of extra, and the shift keeps the sign. For example,
        // extra = 32768000 (500 << 16) gives what = 500.
        int what = extra >> 16;
        // For what in 400 to 599, the code is appended twice. what = 500 therefore logs
        // "error=500500".
        if (what >= 400 && what < 600) {
            playerContext.getCurrentPlayer().logEvent(getLogTag() + "", "error=" + error + ",extra=" + extra + ",error=" + what + "" + what);
        } else if (what >= 1400 && what < 1600) {
            // For 1400 to 1599, the second copy has 1000 subtracted. what = 1404 therefore logs
            // "error=1404404".
            playerContext.getCurrentPlayer().logEvent(getLogTag() + "", "error=" + error + ",extra=" + extra + ",error=" + what + "" + (what - 1000));
        } else if (what == 3000) {
            playerContext.getCurrentPlayer().logEvent(getLogTag() + "", "error=" + error + ",extra=" + extra + ",error=" + what + "");
        } else if (what == 3001) {
            playerContext.getCurrentPlayer().logEvent(getLogTag() + "", "error=" + error + ",extra=" + extra + ",error=" + what + "");
            // Of all the branches, only 3001 also calls stopCde on the application.
            BaseApplication.getInstance().stopCde();
        } else if (what == 3002) {
            playerContext.getCurrentPlayer().logEvent(getLogTag() + "", "error=" + error + ",extra=" + extra + ",error=" + what + "");
        } else if (what == 3003) {
            playerContext.getCurrentPlayer().logEvent(getLogTag() + "", "error=" + error + ",extra=" + extra + ",error=" + what + "");
        } else {
            playerContext.getCurrentPlayer().logEvent(getLogTag() + "", "error=" + error + ",extra=" + extra + ",error=" + what + "");
        }
        // Every branch stores what as the error code. If the current player is null, the call
        // throws, and onError catches and prints that exception.
        playerContext.getCurrentPlayer().setErrorCode(String.valueOf(what));
    }

    //根据视频信息和错误次数选择播放器内核
    private void selectVideoViewType(VideoPlayInfo videoInfo) {
        // Under isNewLeading, sources with cinema sound get HW_EXO on API 23 and above, otherwise
        // DEFAULT. 2K and 4K streams always get HW_EXO, and other sources fall back to SW_COMMON
        // after the first error.
        if (LetvConfig.isNewLeading()) {
            if (PlayConstant.VideoType.supportCinemaSound(videoInfo.videoType)) {
                if (LetvUtils.getSDKVersion() >= Build.VERSION_CODES.M) {
                    changeVideoView(LetvVideoViewBuilder.Type.HW_EXO);
                } else {
                    changeVideoView(LetvVideoViewBuilder.Type.DEFAULT);
                }
            } else {
                if (videoInfo.videoType == PlayConstant.VideoType.Stream2K || videoInfo.videoType == PlayConstant.VideoType.Stream4K) {
                    changeVideoView(LetvVideoViewBuilder.Type.HW_EXO);
                } else {
                    // errorCount is raised by onError. As a result, a retry of an ordinary stream
                    // after one failure comes here with a count of 1 and takes the software core.
                    if (errorCount == 0) {
                        changeVideoView(LetvVideoViewBuilder.Type.HW_EXO);
                    } else {
                        changeVideoView(LetvVideoViewBuilder.Type.SW_COMMON);
                    }
                }
            }
        } else {
            if (errorCount == 0) {
                // Without isNewLeading, the first attempt uses HW_COMMON only when the video
                // format is empty, the stream is not Dolby, hardware decoding is the default and
                // panorama is off. A non-empty format or a Dolby stream picks DEFAULT.
                if ("".equals(BaseApplication.getInstance().getVideoFormat()) && (videoInfo.videoType != PlayConstant.VideoType.Dolby)) {
                    if (BaseApplication.getInstance().getDefaultHardStreamDecorder() && !playerContext.isPanoramaMode) {
                        changeVideoView(LetvVideoViewBuilder.Type.HW_COMMON);
                    } else {
                        changeVideoView(LetvVideoViewBuilder.Type.SW_COMMON);
                    }
                } else {
                    changeVideoView(LetvVideoViewBuilder.Type.DEFAULT);
                }
            } else {
                // Any later attempt, that is errorCount of 1 or more, always uses the software
                // core here.
                changeVideoView(LetvVideoViewBuilder.Type.SW_COMMON);
            }
        }
        // Parameters are applied after the choice, because changeVideoView may have built a new
        // control that has none set yet.
        applyPlayerParameters();
    }

    /**
     * handle playing state
     */
    protected void handlePlaying(VideoPlayInfo videoInfo, final LoadLayoutFragmentListener playController) {
        // Runs for state 3, both from onChange and when the video size changes. The info is bound
        // before the fragment is told that playback started.
        playFragment.bindVideoInfo(videoInfo);
        videoInfo.playState = PlayInfo.State.PLAYING;
        // The progress refresh is skipped when the context suppresses it, and also for
        // texture-view rendering.
        if (!playerContext.suppressRefresh && !useTextureView) {
            playerContext.getMediaController().refreshProgress();
        }
        playFragment.onPlayStarted();
        // Clears any error overlay, so that a retry which reaches playing removes the error view.
        if (playerContext.errorTopController != null) {
            playerContext.errorTopController.showError(null, false);
        }
    }

    /**
     * handle prepared state
     */
    protected void handlePrepared(VideoPlayInfo videoInfo, LoadLayoutFragmentListener playController) {
        // A prepare that completes while the host activity is paused is paused at once, so the
        // video does not play in the background.
        if (playerContext.activity instanceof AlbumPlayActivity && ((AlbumPlayActivity) playerContext.activity).isPaused) {
            pausePlayback();
        }
        //静音播放时，准备好后静音
        if (mediaControl instanceof CjplayerMediaPlayerControl) {
            // Only Cjplayer controls are muted here. Other cores are muted in onPrepared and
            // playOnline.
            if (playerContext.isMuted() || playerContext.playMode == AlbumPlayManager.PlayMode.Channel_Card) {
                muteAudio();
            }
        }
    }

    /**
     * Called by onError for online playback only, after errorCount has been incremented, and only
     * when a network is available. Subclasses decide whether to retry, switch core or show an
     * error.
     */
    protected abstract void onPlaybackError(VideoPlayInfo videoInfo, int what, int extra);

    /**
     * handle idle state
     */
    protected void handleIdleState(VideoPlayInfo videoInfo, LoadLayoutFragmentListener playController) {

    }

    /**
     * handle complete  state
     */
    protected void handleCompletedState(VideoPlayInfo videoInfo, LoadLayoutFragmentListener playController) {

    }

    /**
     * handle Enforcement state
     */
    protected void handleEnforcementState(VideoPlayInfo videoInfo, LoadLayoutFragmentListener playController) {

    }

    /**
     * handle stopback state
     */
    protected void handleStopbackState(VideoPlayInfo videoInfo, LoadLayoutFragmentListener playController) {

    }

    /**
     * handle error state
     */
    protected void handleErrorState(VideoPlayInfo videoInfo, LoadLayoutFragmentListener loadLayoutFragmentListener) {
        // Binds the info first, so the error view shows data for the current video.
        playFragment.bindVideoInfo(videoInfo);
        playFragment.showErrorView();
    }

    /**
     * handle pause state
     */
    protected void handlePausedState(VideoPlayInfo videoInfo, LoadLayoutFragmentListener playController) {

    }

    //播放器是否仍在正常推进
    public boolean isPlayerHealthy() {

        // Defaults to healthy: a missing control, a missing underlying player or a missing
        // VideoPlayInfo all return true.
        boolean result = true;
        if (mediaControl == null || getMediaPlayer2() == null || playerContext.getCurrentPlayer() == null) {
            return result;
        }
        if (getMediaPlayer2() instanceof FFMpegPlayer) {
            // For FFMpegPlayer, the value of parameter 104 decides. An Integer of 5 or more marks
            // the player as stalled, and any other result counts as healthy.
            Object obj = ((FFMpegPlayer) getMediaPlayer2()).getParameter(104);
            if (obj instanceof Integer && (Integer) obj >= 5) {
                result = false;
            }
        } else {
            // Other players count as unhealthy when their position has gone back. For example, a
            // current position of 11000 against a lastPosition of 12000 gives false.
            if (getCurrentPosition() < playerContext.getCurrentPlayer().playProgress.lastPosition) {
                result = false;
            }
        }
        return result;
    }

    //暂停播放
    public void pausePlayback() {
        // Does nothing while no control exists.
        if (mediaControl != null) {
            mediaControl.pause();
        }
    }

    //stop播放
    public void stopPlayback3() {
        // Calls stopPlayback through whichever control type is present. The fragment's onStopped
        // runs only when there was a control to stop.
        if (mediaControl != null) {
            if (mediaControl instanceof CjplayerMediaPlayerControl) {
                ((CjplayerMediaPlayerControl) mediaControl).stopPlayback();
            } else {
                ((LetvMediaPlayerControl) mediaControl).stopPlayback();
            }
            playFragment.onStopped();
        }
    }

    /**
     * 设置播放器的位置
     *
     * @param position
     * @param adjustment 是否加上前贴片广告时长
     */
    public void seekTo(long position, boolean adjustment) {
        // Without a control the call is ignored, and seekPosition is left unchanged.
        if (mediaControl == null) {
            return;
        }
        if (adjustment) {
            if (playerContext.getCurrentPlayer() != null && !playerContext.getCurrentPlayer().isSeekDisabled()) {
                if (playerContext.getCurrentPlayer().hasFrontAd) {
                    // The front-ad duration is added only when adjustment is requested, seeking is
                    // allowed and a front ad exists. For example, 60000 with a preAdCost of 15000
                    // seeks to 75000.
                    position += AdState.getInstance().preAdCost;
                }
            }
        }
        LogInfo.log("", getLogTag() + position);
        // A seek to 0 does not mark the fragment as seeking. onSeekComplete clears the flag again.
        if (position > 0) {
            playFragment.isSeeking = true;
        }
        // The cast to int keeps only the low 32 bits, so positions beyond Integer.MAX_VALUE
        // milliseconds wrap around.
        mediaControl.seekTo((int) position);
        // Starts the fragment right after issuing the seek. seekPosition records the position
        // after any ad offset.
        playFragment.start();
        seekPosition = position;
    }

    /**
     * Returns 0 while no control exists. isPlayerHealthy compares this value with the last
     * recorded position.
     */
    public long getCurrentPosition() {
        if (mediaControl != null) {
            return mediaControl.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /**
     * Returns 0 while no control exists, for example before initVideoView or after releasePlayer.
     */
    public long getDuration() {
        if (mediaControl != null) {
            return mediaControl.getDuration();
        } else {
            return 0;
        }
    }

    //重新播放
    public void retryPlayback(long position, boolean insideRetry, boolean notEffectPreloader) {
        // Replays the last URL given to playLocal or playOnline. Nothing happens before the first
        // play call, or when there is no current VideoPlayInfo.
        if (videoUri == null || playerContext.getCurrentPlayer() == null) {
            return;
        }
        // A local play with isNewLeading on matches neither branch, so no retry happens for it.
        if (this.playType == LOCAL_PLAY && !LetvConfig.isNewLeading()) {
            // An internal retry switches to the software core first. isChangingCore tells
            // playLocal not to switch the core again, and playLocal clears the flag.
            if (insideRetry) {
                isChangingCore = true;
                changeVideoView(LetvVideoViewBuilder.Type.SW_COMMON);
            }
            // Re-runs the local play at the given position, which onError passes in as
            // startPosition.
            playLocal(videoUri.toString(), position);
        } else if (this.playType != LOCAL_PLAY) {
            if (!LetvConfig.isNewLeading()) {
                // An online internal retry moves to SW_COMMON only when another core is active.
                // playOnline then picks the core again through selectVideoViewType.
                if (insideRetry && videoViewType != LetvVideoViewBuilder.Type.SW_COMMON) {
                    isChangingCore = true;
                    changeVideoView(LetvVideoViewBuilder.Type.SW_COMMON);
                }
            }
            // Shows loading before reloading, and reuses the ad flag from the previous playOnline
            // call.
            playerContext.getPlayController().loading();
            playOnline(videoUri.toString(), position, adPending, notEffectPreloader);
        }
    }

    //重置错误次数和跳过重试开关
    public void resetRetryState() {
        // Clears the retry budget. Without this call, a local source that failed once ignores
        // later errors, because skipErrorRetry stays true.
        errorCount = 0;
        this.skipErrorRetry = false;
    }

    //恢复声音
    public void restoreVolume() {
        // Keeps the volume at 0 in muted or Channel_Card mode, so this does not undo muteAudio. It
        // is called from onFirstFrameRendered.
        if (playerContext != null && (playerContext.isMuted() || playerContext.playMode == AlbumPlayManager.PlayMode.Channel_Card))
            return;
        if (mediaControl == null || getMediaPlayer2() == null) {
            return;
        }
        Object newObject = getMediaPlayer2();
        try {
            // A platform MediaPlayer is set to full volume. Any other object is cast to
            // IjkMediaPlayer, and any exception from the cast or the call is caught and printed.
            if (newObject instanceof android.media.MediaPlayer) {
                android.media.MediaPlayer newmMediaPlayer = (android.media.MediaPlayer) newObject;
                newmMediaPlayer.setVolume((float) 1.0, (float) 1.0);
            } else {
                IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) newObject;
                ijkMediaPlayer.setVolume((float) 1.0, (float) 1.0);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The last position handed to the control by seekTo, including any front-ad offset.
     */
    public long seekPosition;

    //播放本地视频
    public void playLocal(String url, long playPosition) {
        // Returns without action on an empty URL, or when the control, the context or the current
        // VideoPlayInfo is missing. In those cases playType and videoUri keep their old values.
        if (TextUtils.isEmpty(url) || mediaControl == null || playerContext == null || playerContext.getCurrentPlayer() == null) {
            return;
        }
        // A local play turns listen mode off and sends a TimedText with an empty URL and position
        // 0.
        if (PreferencesManager.getInstance().getListenModeEnable()) {
            PreferencesManager.getInstance().setListenMode(false);
            RxBus.getInstance().send(new TimedText("", 0));
        }
        // Marks the play as local, which onError uses to choose its retry path.
        playType = LOCAL_PLAY;
        VideoPlayInfo playInfo = playerContext.getCurrentPlayer();
        playInfo.logEvent("创建本地播放器,播放地址", url);
        playInfo.playRequested = true;
        playInfo.playCompleted = false;
        // Records the start time and resets the completion flags before the URL is loaded.
        playInfo.playProgress.playStartTime = System.currentTimeMillis();

        // During DLNA the position is passed on in whole seconds. For example, 95500 ms becomes
        // 95.
        if (playerContext.isDlnaPlaying && playerContext.getMediaController().dlnaProtocol != null) {
            playerContext.getMediaController().dlnaProtocol.protocolStart((int) (playPosition / 1000), false);
        }
        // Sets the NativeInfos globals for an offline, non-live source before the URL is handed to
        // the core.
        NativeInfos.mIsLive = false;
        NativeInfos.mOffLinePlay = true;
        videoUri = Uri.parse(url);
        startPosition = playPosition;
        // Local files use the software core unless retryPlayback has just switched it. Either way,
        // the flag is cleared afterwards.
        if (!isChangingCore) {
            changeVideoView(LetvVideoViewBuilder.Type.SW_COMMON);
        }
        isChangingCore = false;
        if (mediaControl instanceof CjplayerMediaPlayerControl) {
            ((CjplayerMediaPlayerControl) mediaControl).setVideoPlayUrl(url);
            ((CjplayerMediaPlayerControl) mediaControl).getView().requestFocus();
        } else {
            // The PlayUrl is built from the current core type and stream level, so the core has to
            // be chosen before this line.
            PlayUrl playUrl = PlayUtils.getPlayUrl(url, videoViewType, playInfo.streamLevel);
            ((LetvMediaPlayerControl) mediaControl).setVideoPlayUrl(playUrl);
            ((LetvMediaPlayerControl) mediaControl).getView().requestFocus();
        }
        // Seeks without the front-ad offset, and only for a positive position.
        if (playPosition > 0) {
            seekTo(playPosition, false);
        }
        // With isNewLeading on, playback is started from onPrepared instead, once playRequested is
        // set.
        if (!LetvConfig.isNewLeading()) {
            playFragment.start();
        }
    }

    //播放在线视频
    public boolean playOnline(String url, long playPosition, boolean playAD, boolean notEffectPreloader) {
        // Returns false only for an empty URL or a missing control, context or current
        // VideoPlayInfo. Every other path, including listen mode, returns true.
        if (TextUtils.isEmpty(url) || mediaControl == null || playerContext == null || playerContext.getCurrentPlayer() == null) {
            return false;
        }
        playType = ONLINE_PLAY;
        // The preloader flag is stored before anything else, because both the position rule and
        // the seek further down read it.
        keepPosition = notEffectPreloader;
        VideoPlayInfo videoInfo = playerContext.getCurrentPlayer();
        videoInfo.logEvent(getLogTag() + "", url);
        videoInfo.playRequested = true;
        videoInfo.playCompleted = false;
        // prepareCost must hold a start timestamp before this call, and here it becomes an elapsed
        // time. A stored 1000 with the clock at 1350 gives 350.
        videoInfo.playProgress.prepareCost = System.currentTimeMillis() - videoInfo.playProgress.prepareCost;
        videoInfo.playProgress.playStartTime = System.currentTimeMillis();

        // The saved play speed survives only when speed is allowed, the source is not special,
        // panorama is off, the mode is Default and the video runs longer than 180000 ms. In every
        // other case it is reset to 1.0.
        boolean showSmallFloat = !playerContext.getCurrentPlayer().disallowSpeed() && !playerContext.isSpecialSource && !playerContext.isPanoramaMode && playerContext.playMode == AlbumPlayManager.PlayMode.Default && playerContext.getCurrentPlayer().playProgress.duration > 180000;
        if (!showSmallFloat) {
            PreferencesManager.getInstance().setAlbumPlaySpeed(1.0f);
        }

        // Listen mode returns before the core selection, the URL and the position are touched. The
        // TimedText message carries the URL and the position.
        if (PreferencesManager.getInstance().getListenModeEnable()) {
            // the sound plays in the music service; the video stops meanwhile
            stopPlayback3();
            RxBus.getInstance().send(new TimedText(url, playPosition));
            return true;
        }
        // A new online play clears the user-paused flag, so the next resume does not keep the
        // video paused.
        playerContext.getPlayerHelper().setPausedByUser(false);

        // While the trail view is open, DLNA is stopped and a toast is shown. Otherwise DLNA
        // starts at the position in seconds.
        if (playerContext.isDlnaPlaying && playerContext.getMediaController().dlnaProtocol != null) {
            if (playerContext.getFloatController() != null && playerContext.getFloatController().isTrailViewOpen()) {
                playerContext.getMediaController().dlnaProtocol.protocolStop(true, true);
                UIsUtils.showToast(R.string.dlna_disable);
            } else {
                playerContext.getMediaController().dlnaProtocol.protocolStart((int) (playPosition / 1000), false);
            }
        }
        // Picks and applies the core for this attempt. On a retry after an error, this is where
        // errorCount leads to the software core.
        selectVideoViewType(videoInfo);
        NativeInfos.mOffLinePlay = false;

        String videoFormat = BaseApplication.getInstance().getVideoFormat();
        // A non-empty video format or a Dolby stream sets both native offline flags, even though
        // this play is online.
        if (!TextUtils.equals("", videoFormat) || videoInfo.videoType == PlayConstant.VideoType.Dolby) {
            NativeInfos.mOffLinePlay = true;
            NativeInfos.mIfNative3gpOrMp4 = true;
        }
        NativeInfos.mIsLive = false;

        videoUri = Uri.parse(url);
        startPosition = playPosition;
        // && binds tighter than ||. The position becomes 0 when it is not positive, or when
        // seeking is disabled and keepPosition is false. startPosition keeps the value as
        // requested.
        if (playPosition <= 0 || videoInfo.isSeekDisabled() && !keepPosition) {
            playPosition = 0;
        }
        // For unpaid content (status 0), the position is capped at the trial length. A tryTime of
        // 360 caps a request of 500000 ms to 360000.
        if (playerContext.getCurrentPlayer().albumPayInfo != null && playerContext.getCurrentPlayer().albumPayInfo.status == 0 && playPosition > playerContext.getCurrentPlayer().albumPayInfo.tryTime * 1000) {
            playPosition = playerContext.getCurrentPlayer().albumPayInfo.tryTime * 1000;
        }
        // A Cjplayer control receives the position as its initial position before the URL. The
        // seekTo below is issued as well.
        if (mediaControl instanceof CjplayerMediaPlayerControl) {
            ((CjplayerMediaPlayerControl) mediaControl).setInitPosition((int) playPosition);
            ((CjplayerMediaPlayerControl) mediaControl).setVideoPlayUrl(url);
            ((CjplayerMediaPlayerControl) mediaControl).getView().requestFocus();
        } else {
            PlayUrl playUrl = PlayUtils.getPlayUrl(url, videoViewType, videoInfo.streamLevel);
            ((LetvMediaPlayerControl) mediaControl).setVideoPlayUrl(playUrl);
            ((LetvMediaPlayerControl) mediaControl).getView().requestFocus();
        }
        // Muting is applied once the URL is set, so a muted or Channel_Card play never sounds.
        if (playerContext.isMuted() || playerContext.playMode == AlbumPlayManager.PlayMode.Channel_Card) {
            muteAudio();
        }
        // The front-ad offset is added unless keepPosition is true, because adjustment is passed
        // as !keepPosition.
        if (playPosition > 0) {
            seekTo(playPosition, !keepPosition);
        }
        if (!LetvConfig.isNewLeading()) {
            playFragment.start();
        }
        // adPending is stored for retryPlayback. When an ad is expected, the fragment moves to
        // state 3.
        adPending = playAD;
        if (playAD) {
            playFragment.setPlayState(3);
        }
        return true;
    }

    //---重新连接渲染View
    protected void attachRenderView() {
        // The render view is attached according to useTextureView, and both control families
        // expose getView for this.
        if (mediaControl instanceof CjplayerMediaPlayerControl) {//Cjplayer
            if (useTextureView) {
                playFragment.attachTextureView(((CjplayerMediaPlayerControl) mediaControl).getView());
            } else {
                playFragment.attachSurfaceView(((CjplayerMediaPlayerControl) mediaControl).getView());
            }

        } else {//Letv
            if (useTextureView) {
                playFragment.attachTextureView(((LetvMediaPlayerControl) mediaControl).getView());
            } else {
                playFragment.attachSurfaceView(((LetvMediaPlayerControl) mediaControl).getView());
            }
        }
    }

    /**
     * Logs the requested type on every call, but rebuilds only when a control already exists and
     * the type differs. Otherwise videoViewType stays unchanged.
     */
    public void changeVideoView(LetvVideoViewBuilder.Type type) {
        LogInfo.log("", "changVideoView:" + videoViewType + "<<>>" + type);
        if (type != null) {
            if (!TextUtils.isEmpty(type.name()) && playerContext.getCurrentPlayer() != null) {
                playerContext.getCurrentPlayer().logEvent("创建的播放器类型:", type.name());
            }
        }
        if (mediaControl != null && videoViewType != type) {
            // With the new core enabled, an IjkVideoView is created and the requested type is not
            // passed to it. Otherwise the builder creates a control for that type.
            if (PreferencesManager.getInstance().isNewCoreEnable()) {//ijkplayer
                ((IjkVideoView) mediaControl).stopPlayback();
                mediaControl = new IjkVideoView(playerContext.activity);
                // Source type 2 marks local play, 1 marks panorama and 0 marks everything else.
                // handleResume and initVideoView apply the same rule.
                if (playerContext.getCurrentPlayer().localPlay) {
                    ((IjkVideoView) mediaControl).setSourceType(2);
                } else {
                    ((IjkVideoView) mediaControl).setSourceType(playerContext.isPanoramaMode ? 1 : 0);
                }
            } else {//Letv
                ((LetvMediaPlayerControl) mediaControl).stopPlayback();
                mediaControl = LetvVideoViewBuilder.getInstants().build(playerContext.activity, type);
                if (playerContext.getCurrentPlayer().localPlay) {
                    ((LetvMediaPlayerControl) mediaControl).setSourceType(2);
                } else {
                    ((LetvMediaPlayerControl) mediaControl).setSourceType(playerContext.isPanoramaMode ? 1 : 0);
                }
            }
            LogInfo.log("", "---PlayNet---changeVideoView" + mediaControl.getClass().getSimpleName());
            // The type is updated only after a successful rebuild. A call with the same type
            // therefore stays a no-op.
            videoViewType = type;
            // The new control has no listeners and no view parent yet, so bindListeners and
            // attachRenderView must follow the swap.
            bindListeners();
            attachRenderView();
        }
    }

    /**
     * The checks run in order, and the first blocker returns false. These are a forced pause, a
     * paused activity, a trail float that is showing, DLNA not allowing playback, a visible error
     * overlay, and a blocked fragment.
     */
    protected boolean isPlayable() {
        if (playFragment.forcePaused) {
            return false;
        }
        if (playerContext.activity instanceof AlbumPlayActivity && ((AlbumPlayActivity) playerContext.activity).isPaused) {
            return false;
        }
        if (playerContext.getFloatController() != null && playerContext.getFloatController().isTrailShowing()) {
            return false;
        }
        LogInfo.log("", "" + playerContext.dlnaAllowPlay);
        if (playerContext.isDlnaPlaying && !playerContext.dlnaAllowPlay) {
            return false;
        }
        if (playerContext.errorTopController != null && playerContext.errorTopController.isErrorShowing()) {
            return false;
        }
        if (playFragment.isPlayBlocked()) {
            return false;
        }
        return true;
    }

    /**
     * A LetvMediaPlayerControl returns getMediaPlayer. Any other non-null control is cast to
     * CjplayerMediaPlayerControl.
     */
    public Object getMediaPlayer2() {
        if (mediaControl == null) {
            return null;
        }
        if (mediaControl instanceof LetvMediaPlayerControl) {
            return ((LetvMediaPlayerControl) mediaControl).getMediaPlayer();
        } else {
            return ((CjplayerMediaPlayerControl) mediaControl).getCjMediaPlayer();
        }
    }

    /**
     * Only drops the reference, without stopping playback. After this call, the getters return 0
     * or false and the play methods return early.
     */
    public void releasePlayer() {
        mediaControl = null;
    }

    /**
     * Builds the first control and picks its core type from the source. noFmtParam selects DEFAULT
     * under isNewLeading and HW_COMMON otherwise.
     */
    public void initVideoView(boolean noFmtParam) {
        String videoFormat = BaseApplication.getInstance().getVideoFormat();
        // When the model name is empty and the source is special, the video format is treated as
        // empty.
        if ("".equals(LetvUtils.getModelName()) && playerContext.isSpecialSource) {
            videoFormat = "";
        }
        // For a local path, an IjkVideoView is created only when the new core is enabled. On a
        // mobile network a toast is shown.
        if (!TextUtils.isEmpty(playerContext.localPath)) {
            if (PreferencesManager.getInstance().isNewCoreEnable()) {//Ijkplayer
                mediaControl = new IjkVideoView(playerContext.activity);
                ((IjkVideoView) mediaControl).setSourceType(0);
            }
            if (NetworkUtils.isMobileNetwork()) {
                UIsUtils.showToast(R.string.no_wifi);
            }
            // This early return skips bindListeners and attachRenderView for local paths.
            return;
        } else {
            PlayConstant.VideoType videoType = playerContext.getCurrentPlayer().videoType;
            // Under isNewLeading, sources with cinema sound get HW_EXO only on API 23 and above.
            // Every other source gets HW_EXO.
            if (LetvConfig.isNewLeading()) {
                if (noFmtParam) {
                    videoViewType = LetvVideoViewBuilder.Type.DEFAULT;
                } else {
                    if (PlayConstant.VideoType.supportCinemaSound(videoType)) {
                        if (LetvUtils.getSDKVersion() >= Build.VERSION_CODES.M) {
                            videoViewType = LetvVideoViewBuilder.Type.HW_EXO;
                        } else {
                            videoViewType = LetvVideoViewBuilder.Type.DEFAULT;
                        }
                    } else {
                        videoViewType = LetvVideoViewBuilder.Type.HW_EXO;
                    }
                }
            } else {
                // A non-empty format, or launch mode 1 or 4, forces HW_COMMON. Otherwise the
                // hardware default and the panorama setting decide, exactly as in
                // selectVideoViewType.
                if (noFmtParam || !TextUtils.equals(videoFormat, "")) {
                    videoViewType = LetvVideoViewBuilder.Type.HW_COMMON;
                } else if (playerContext.launchMode == 1 || playerContext.launchMode == 4) {
                    videoViewType = LetvVideoViewBuilder.Type.HW_COMMON;
                } else {
                    if (BaseApplication.getInstance().getDefaultHardStreamDecorder() && !playerContext.isPanoramaMode) {
                        videoViewType = LetvVideoViewBuilder.Type.HW_COMMON;
                    } else {
                        videoViewType = LetvVideoViewBuilder.Type.SW_COMMON;
                    }
                }
            }
            // The type chosen above is used by the builder only. The IjkVideoView path keeps the
            // type just for parameters and checks.
            if (PreferencesManager.getInstance().isNewCoreEnable()) {
                mediaControl = new IjkVideoView(playerContext.activity);
                if (playerContext.getCurrentPlayer().localPlay) {
                    ((IjkVideoView) mediaControl).setSourceType(2);
                } else {
                    ((IjkVideoView) mediaControl).setSourceType(playerContext.isPanoramaMode ? 1 : 0);
                }
            } else {
                mediaControl = LetvVideoViewBuilder.getInstants().build(playerContext.activity, videoViewType);
                if (playerContext.getCurrentPlayer().localPlay) {
                    ((LetvMediaPlayerControl) mediaControl).setSourceType(2);
                } else {
                    ((LetvMediaPlayerControl) mediaControl).setSourceType(playerContext.isPanoramaMode ? 1 : 0);
                }
            }
        }
        // Listeners are registered before the view is attached, so callbacks that arrive once the
        // view is live find their handlers.
        bindListeners();
        attachRenderView();
    }

    /**
     * Registers this object for errors, prepare, completion and state changes, then adds per-core
     * info and seek listeners. The cast on each branch follows the control's type.
     */
    protected void bindListeners() {
        if (mediaControl instanceof LetvMediaPlayerControl) {
            ((LetvMediaPlayerControl) mediaControl).setOnErrorListener(this);
            ((LetvMediaPlayerControl) mediaControl).setOnPreparedListener(this);
            ((LetvMediaPlayerControl) mediaControl).setOnCompletionListener(this);
            ((LetvMediaPlayerControl) mediaControl).setVideoViewStateChangeListener(this);
            // With disableInfoListener set, the info and seek listeners are never added. In that
            // case buffering, the first frame and seek completion are not handled here.
            if (playerContext.disableInfoListener) {
                return;
            }
            ((LetvMediaPlayerControl) mediaControl).setOnInfoListener(new MediaPlayer.OnInfoListener() {
                // The buffering start time is kept per listener, so rebuilding the control resets
                // it.
                private long bufferStartMillis = 0L;

                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    // Every buffering start and end is forwarded to the play helper as message 6,
                    // with the info code under "block_value", before any other handling.
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        Message msg = new Message();
                        msg.what = 6;
                        Bundle bundle = new Bundle();
                        bundle.putInt("block_value", what);
                        msg.setData(bundle);
                        playerContext.getPlayHelper().notifyADEvent(msg);
                    }
                    // At render start, DLNA play pauses locally. Under restrictFlag, the block
                    // view is shown and first-frame handling is skipped.
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        if (playerContext.isDlnaPlaying) {
                            playFragment.pause();
                        }
                        if (playerContext.restrictFlag) {
                            playFragment.showBlockView();
                            return false;
                        }
                        // The first-frame work runs once, since it sets isFirstFrameShown, except
                        // that texture-view rendering repeats it. DEFAULT cores never trigger it
                        // from here.
                        if (!playerContext.getCurrentPlayer().isFirstFrameShown || useTextureView) {
                            if (videoViewType != LetvVideoViewBuilder.Type.DEFAULT) {
                                LogInfo.log("", getLogTag() + "onFirstPlay");
                                onFirstFrameRendered();
                            }
                        }
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        // Buffering before the first frame is ignored, so startup loading is not
                        // counted as a stall.
                        if (!playerContext.getCurrentPlayer().isFirstFrameShown) {
                            return false;
                        }
                        playerContext.getCurrentPlayer().playProgress.bufferDelay = 0;
                        LogInfo.log("", "");
                        LogInfo.log("bufferlog", "buffer_start LetvMediaPlayer mVideoViewIsOnResume==" + playerContext.getCurrentPlayer().isVideoViewResumed + " ,mIsChangeingStream==" + playerContext.getCurrentPlayer().isChangingStream + " ,mIsDraging==" + playerContext.getCurrentPlayer().isDragging);
                        // Only a real stall is timed and reported. Buffering caused by resume, a
                        // stream change or dragging is left out.
                        if (!playerContext.getCurrentPlayer().isVideoViewResumed && !playerContext.getCurrentPlayer().isChangingStream && !playerContext.getCurrentPlayer().isDragging) {
                            bufferStartMillis = System.currentTimeMillis();
                            playerContext.getCurrentPlayer().reportBuffer(true, 0, false, playerContext.getCurrentPlayer().playProgress.bufferReason);
                        }
                        StatisticsReporter.report("");
                        // The loading UI is shown only for surface-view rendering, and only when a
                        // play controller exists.
                        if (!useTextureView && playerContext.getPlayController() != null) {
                            playerContext.getPlayController().loading();
                        }
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        if (!playerContext.getCurrentPlayer().isFirstFrameShown) {
                            return false;
                        }
                        LogInfo.log("", "");
                        LogInfo.log("bufferlog", "buffer_end mVideoViewIsOnResume==" + playerContext.getCurrentPlayer().isVideoViewResumed + " ,mIsChangeingStream==" + playerContext.getCurrentPlayer().isChangingStream + " ,mIsDraging==" + playerContext.getCurrentPlayer().isDragging);
                        if (!playerContext.getCurrentPlayer().isVideoViewResumed && !playerContext.getCurrentPlayer().isChangingStream && !playerContext.getCurrentPlayer().isDragging) {
                            // The stall length is the time since the matching start. A start at
                            // 10000 and an end at 12500 reports 2500.
                            playerContext.getCurrentPlayer().reportBuffer(false, System.currentTimeMillis() - bufferStartMillis, false, "-"); // 缓冲结束
                            playerContext.getCurrentPlayer().updateBufferStatus("-");
                        } else {
                            // After a resume or drag, the end event clears both flags, so the next
                            // buffering cycle is reported again.
                            playerContext.getCurrentPlayer().isDragging = false;
                            playerContext.getCurrentPlayer().isVideoViewResumed = false;
                        }
                        StatisticsReporter.report("");

                        if (!useTextureView && playerContext.getPlayController() != null) {
                            playerContext.getPlayController().finish();
                        }
                    } else if (what == 101) {
                        // Codes 101 and 102 switch between the block view and the normal view. The
                        // change is posted through mainHandler, not run inside the callback.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                playFragment.refreshState();
                                playFragment.showBlockView();
                            }
                        });
                    } else if (what == 102) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                playFragment.refreshState();
                                playFragment.showNormalView();
                            }
                        });
                    }
                    return false;
                }
            });
            ((LetvMediaPlayerControl) mediaControl).setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                // Clears the seeking flag first. The player stays paused while a trail float
                // shows, or while the fragment is force-paused or blocked.
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    LogInfo.log("", "");
                    LogInfo.log("", "onSeekComplete seek结束");
                    playFragment.isSeeking = false;
                    if (playerContext.getFloatController() != null && playerContext.getFloatController().isTrailShowing()) {
                        pausePlayback();
                    } else if (playFragment.forcePaused || playFragment.isPlayBlocked()) {
                        pausePlayback();
                    } else if (playState != 3) {
                        LogInfo.log("", "onSeekComplete seek结束 ---> ");
                        // Starts playback only when playState is not already 3, and then may show
                        // a pending mid-roll float. A missing adStrategy returns right there.
                        playFragment.start();
                        VideoPlayInfo playInfo = playerContext.getCurrentPlayer();
                        // The float is checked only when a mid-roll cost exists and the ad
                        // strategy is not finished, using the fragment's current time.
                        if (playInfo != null && AdState.getInstance().midAdCost > 0) {
                            if (playInfo.adStrategy == null) {
                                return;
                            }
                            if (!playInfo.adStrategy.isFinished()) {
                                if (playerContext.getFloatHelper().shouldShowAt(playFragment.getCurrTime())) {
                                    playerContext.getFloatHelper().showNow();
                                }
                            }
                        }
                    }
                }
            });
        } else {
            ((CjplayerMediaPlayerControl) mediaControl).setOnErrorListener(this);
            ((CjplayerMediaPlayerControl) mediaControl).setOnPreparedListener(this);
            ((CjplayerMediaPlayerControl) mediaControl).setOnCompletionListener(this);
            ((CjplayerMediaPlayerControl) mediaControl).setNewVideoViewStateChangeListener(this);
            ((IjkVideoView) mediaControl).setOnErrorListener((IMediaPlayer.OnErrorListener) this);
            ((IjkVideoView) mediaControl).setOnInfoListener(new IMediaPlayer.OnInfoListener() {

                // This is the same per-listener buffering timer as on the LetvMediaPlayerControl
                // path. Unlike that path, this branch is not gated by disableInfoListener.
                private long bufferStartMillis = 0L;

                @Override
                public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                    // This mirrors the LetvMediaPlayerControl info handling through the
                    // IMediaPlayer constants. Keep both listeners in step when changing either
                    // one.
                    if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START || what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        Message msg = new Message();
                        msg.what = 6;
                        Bundle bundle = new Bundle();
                        bundle.putInt("block_value", what);
                        msg.setData(bundle);
                        playerContext.getPlayHelper().notifyADEvent(msg);
                    }
                    if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        if (playerContext.isDlnaPlaying) {
                            playFragment.pause();
                        }
                        if (playerContext.restrictFlag) {
                            playFragment.showBlockView();
                            return false;
                        }
                        if (!playerContext.getCurrentPlayer().isFirstFrameShown || useTextureView) {
                            if (videoViewType != LetvVideoViewBuilder.Type.DEFAULT) {
                                LogInfo.log("", getLogTag() + "onFirstPlay");
                                onFirstFrameRendered();
                            }
                        }
                    } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        if (!playerContext.getCurrentPlayer().isFirstFrameShown) {
                            return false;
                        }
                        playerContext.getCurrentPlayer().playProgress.bufferDelay = 0;
                        LogInfo.log("", "");
                        LogInfo.log("bufferlog", "buffer_start Cjplayer mVideoViewIsOnResume==" + playerContext.getCurrentPlayer().isVideoViewResumed + " ,mIsChangeingStream==" + playerContext.getCurrentPlayer().isChangingStream + " ,mIsDraging==" + playerContext.getCurrentPlayer().isDragging);
                        if (!playerContext.getCurrentPlayer().isVideoViewResumed && !playerContext.getCurrentPlayer().isChangingStream && !playerContext.getCurrentPlayer().isDragging) {
                            bufferStartMillis = System.currentTimeMillis();
                            playerContext.getCurrentPlayer().reportBuffer(true, 0, false, playerContext.getCurrentPlayer().playProgress.bufferReason);
                        }
                        StatisticsReporter.report("");
                        if (!useTextureView && playerContext.getPlayController() != null) {
                            playerContext.getPlayController().loading();
                        }
                    } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        if (!playerContext.getCurrentPlayer().isFirstFrameShown) {
                            return false;
                        }
                        LogInfo.log("", "");
                        LogInfo.log("bufferlog", "buffer_end mVideoViewIsOnResume==" + playerContext.getCurrentPlayer().isVideoViewResumed + " ,mIsChangeingStream==" + playerContext.getCurrentPlayer().isChangingStream + " ,mIsDraging==" + playerContext.getCurrentPlayer().isDragging);
                        if (!playerContext.getCurrentPlayer().isVideoViewResumed && !playerContext.getCurrentPlayer().isChangingStream && !playerContext.getCurrentPlayer().isDragging) {
                            playerContext.getCurrentPlayer().reportBuffer(false, System.currentTimeMillis() - bufferStartMillis, false, "-"); // 缓冲结束
                            playerContext.getCurrentPlayer().updateBufferStatus("-");
                        } else {
                            playerContext.getCurrentPlayer().isDragging = false;
                            playerContext.getCurrentPlayer().isVideoViewResumed = false;
                        }
                        StatisticsReporter.report("");

                        if (!useTextureView && playerContext.getPlayController() != null) {
                            playerContext.getPlayController().finish();
                        }
                    } else if (what == 101) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                playFragment.refreshState();
                                playFragment.showBlockView();
                            }
                        });
                    } else if (what == 102) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                playFragment.refreshState();
                                playFragment.showNormalView();
                            }
                        });
                    }
                    return false;
                }
            });
            ((IjkVideoView) mediaControl).setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
                // This has the same pause-or-start rules as the other seek listener. This branch
                // also sets the full-screen ratio from preferences afterwards.
                @Override
                public void onSeekComplete(IMediaPlayer mp) {
                    LogInfo.log("", "");
                    LogInfo.log("", "onSeekComplete seek结束");
                    playFragment.isSeeking = false;
                    if (playerContext.getFloatController() != null && playerContext.getFloatController().isTrailShowing()) {
                        pausePlayback();
                    } else if (playFragment.forcePaused || playFragment.isPlayBlocked()) {
                        pausePlayback();
                    } else if (playState != 3) {
                        LogInfo.log("", "onSeekComplete seek结束 ---> ");
                        playFragment.start();
                        VideoPlayInfo playInfo = playerContext.getCurrentPlayer();
                        if (playInfo != null && AdState.getInstance().midAdCost > 0) {
                            if (playInfo.adStrategy == null) {
                                return;
                            }
                            if (!playInfo.adStrategy.isFinished()) {
                                if (playerContext.getFloatHelper().shouldShowAt(playFragment.getCurrTime())) {
                                    playerContext.getFloatHelper().showNow();
                                }
                            }
                        }
                    }
                }
            });

            ((IjkVideoView) mediaControl).setfullScreenRatio(PreferencesManager.getInstance().getPageFullScreen());
        }
    }

    /**
     * Returns false when no control exists, or when the control is neither of the two known types.
     */
    public boolean isPaused2() {
        Boolean isPause = Boolean.valueOf(false);
        if (mediaControl instanceof CjplayerMediaPlayerControl) {
            isPause = ((CjplayerMediaPlayerControl) mediaControl).isPaused();
        } else if (mediaControl instanceof LetvMediaPlayerControl) {
            isPause = ((LetvMediaPlayerControl) mediaControl).isPaused();
        }
        return mediaControl == null ? false : isPause;
    }

    /**
     * A LetvMediaPlayerControl counts as playing only if its underlying player exists. A Cjplayer
     * control answers through isPlaying directly.
     */
    public boolean isPlaying() {
        if (mediaControl == null) {
            return false;
        }
        Boolean result = Boolean.valueOf(false);
        if (mediaControl instanceof CjplayerMediaPlayerControl) {

            result = mediaControl.isPlaying();
        } else if (mediaControl instanceof LetvMediaPlayerControl) {
            boolean isPlay = false;

            if (((LetvMediaPlayerControl) mediaControl).getMediaPlayer() != null && mediaControl.isPlaying()) {
                isPlay = true;
            }
            result = isPlay;
        }
        return result;
    }

    private String getLogTag() {
        String viewTag = useTextureView ? "" : "";
        return viewTag;
    }

    /**
     * The state is stored before the null checks, so seek completion and onVideoSizeChanged see it
     * even when dispatch is skipped.
     */
    @Override
    public void onChange(int state) {//播放状态变化----核心播放器的状态变化----letv 内核播放核心状态改变
        playState = state;
        final VideoPlayInfo videoInfo = playerContext.getCurrentPlayer();
        LoadLayoutFragmentListener playController = playerContext.getPlayController();
        if (playController == null || videoInfo == null || mediaControl == null) {
            return;
        }
        // Value 259 routes every state to notifyImaState, and no normal handler runs. States
        // outside -1 and 0 to 7 dispatch nothing, and 1 is not handled either.
        if (playType == 259) {//IMA播放
            notifyImaState(state, videoInfo, playController);
        } else if (mediaControl instanceof CjplayerMediaPlayerControl) {
            if (this.playState == 3) {
                LogInfo.log("", getLogTag() + "STATE_PLAYING");
                handlePlaying(videoInfo, playController);
                if (playerContext.activity instanceof AlbumPlayActivity) {
                    // For Cjplayer, the half-screen loading is hidden 200 ms after playing starts.
                    // Any exception thrown is caught and logged.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogInfo.log("", "IjkVideoView.STATE_PLAYING");
                            try {
                                ((AlbumPlayActivity) playerContext.activity).getHalfFragment().showLoading(false);
                            } catch (Exception e) {
                                LogInfo.log("", "IjkVideoView.STATE_PLAYING 有崩溃有崩溃");
                                e.printStackTrace();
                            }
                        }
                    }, 200);
                }
            } else if (this.playState == 4) {
                LogInfo.log("", getLogTag() + "STATE_PAUSED");
                handlePausedState(videoInfo, playController);
            } else if (this.playState == -1) {
                LogInfo.log("", getLogTag() + "STATE_ERROR");
                handleErrorState(videoInfo, playController);
            } else if (this.playState == 0) {
                LogInfo.log("", getLogTag() + "STATE_IDLE");
                handleIdleState(videoInfo, playController);
            } else if (this.playState == 5) {
                LogInfo.log("", getLogTag() + "STATE_PLAYBACK_COMPLETED");
                handleCompletedState(videoInfo, playController);
            } else if (this.playState == 6) {
                LogInfo.log("", getLogTag() + "STATE_STOPBACK");
                handleStopbackState(videoInfo, playController);
            } else if (this.playState == 7) {
                LogInfo.log("", getLogTag() + "STATE_ENFORCEMENT");
                handleEnforcementState(videoInfo, playController);
            } else if (this.playState == 2) {
                LogInfo.log("", getLogTag() + "STATE_PREPARED");
                handlePrepared(videoInfo, playController);
            }
        } else {
            // Only this branch copies the state into playProgress.playerState. Here the loading is
            // hidden at once, without a delay.
            videoInfo.playProgress.playerState = this.playState;
            if (this.playState == 3) {
                LogInfo.log("", getLogTag() + "STATE_PLAYING");
                handlePlaying(videoInfo, playController);
                if (playerContext.activity instanceof AlbumPlayActivity) {
                    ((AlbumPlayActivity) playerContext.activity).getHalfFragment().showLoading(false);
                }
            } else if (this.playState == 4) {
                LogInfo.log("", getLogTag() + "STATE_PAUSED");
                handlePausedState(videoInfo, playController);
            } else if (this.playState == -1) {
                LogInfo.log("", getLogTag() + "STATE_ERROR");
                handleErrorState(videoInfo, playController);
            } else if (this.playState == 0) {
                LogInfo.log("", getLogTag() + "STATE_IDLE");
                handleIdleState(videoInfo, playController);
            } else if (this.playState == 5) {
                LogInfo.log("", getLogTag() + "STATE_PLAYBACK_COMPLETED");
                handleCompletedState(videoInfo, playController);
            } else if (this.playState == 6) {
                LogInfo.log("", getLogTag() + "STATE_STOPBACK");
                handleStopbackState(videoInfo, playController);
            } else if (this.playState == 7) {
                LogInfo.log("", getLogTag() + "STATE_ENFORCEMENT");
                handleEnforcementState(videoInfo, playController);
            } else if (this.playState == 2) {
                LogInfo.log("", getLogTag() + "STATE_PREPARED");
                handlePrepared(videoInfo, playController);
            }
        }
    }

    /**
     * Logs the error first, then tries a fallback URL, then the retry budget. It always returns
     * false.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {//播放状态变化----核心播放器的错误状态---letv核芯
        VideoPlayInfo videoInfo = playerContext.getCurrentPlayer();
        if (videoInfo == null) {
            return false;
        }
        try {
            reportPlayerError(what, extra);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // When another URL is available, it takes over, and no statistic or retry happens.
        if (videoInfo.canSwitchUrl()) {
            videoInfo.switchUrl();
            return false;
        }

        // After the first local retry this flag is set, so later errors stop here until
        // resetRetryState runs.
        if (skipErrorRetry) {
            return false;
        }
        // Defaults of "-" are used when no VideoPlayInfo exists, although videoInfo was checked
        // above.
        String littleErrorCode = "-";
        String bigErrorCode = "-";
        String drmErrCode = "-";
        String mediaErrCode = "-";
        String drmStatusCode = "-";
        if (playerContext.getCurrentPlayer() != null) {
            littleErrorCode = DataUtils.getData(playerContext.getCurrentPlayer().littleErrorCode);
            bigErrorCode = DataUtils.getData(playerContext.getCurrentPlayer().bigErrorCode);
            drmErrCode = DataUtils.getData(playerContext.getCurrentPlayer().drmErrorCode);
            mediaErrCode = DataUtils.getData(playerContext.getCurrentPlayer().mediaErrorCode);
            drmStatusCode = playerContext.getCurrentPlayer().playProgress.drmStatusCode;
        }
        //记录播放异常并上报统计
        String tag = videoInfo.errorExtra;
        StringBuilder errorLinkData = new StringBuilder();
        if (!TextUtils.isEmpty(tag)) {
            errorLinkData.append(tag).append("&");
        }

        // The error data is the player's extra tag followed by "&", then the play URL. Either part
        // is left out when it is missing.
        if (videoUri != null) {
            errorLinkData.append("playurl=").append(videoUri.toString());
        }
        // Codes -91 and -103 are reported on every occurrence. Other errors are reported only
        // while errorCount is 0, with separate codes for local and online play.
        if (what == -91) {
            StatisticsUtils.statisticsErrorInfo(BaseApplication.getInstance(),
                    "0403", null, errorLinkData.toString(), littleErrorCode, bigErrorCode, drmErrCode,
                    mediaErrCode, null, null, "", drmStatusCode);
        } else if (what == -103) {
            StatisticsUtils.statisticsErrorInfo(BaseApplication.getInstance(),
                    "0405", null, errorLinkData.toString(), littleErrorCode, bigErrorCode,
                    drmErrCode, mediaErrCode, null, null, "", drmStatusCode);
        } else if (errorCount == 0) {
            if (playType == LOCAL_PLAY) {
                StatisticsUtils.statisticsErrorInfo(BaseApplication.getInstance(),
                        "19001", null, null, littleErrorCode,
                        bigErrorCode, drmErrCode, mediaErrCode, null, null, "", drmStatusCode);
            } else {
                StatisticsUtils.statisticsErrorInfo(BaseApplication.getInstance(),
                        "0406", null, errorLinkData.toString(), littleErrorCode, bigErrorCode,
                        drmErrCode, mediaErrCode, null, null, "", drmStatusCode);
            }
        }
        // A local error increments the count, replays from startPosition with the software core,
        // and then sets skipErrorRetry, but only when the count has just reached 1.
        if (playType == LOCAL_PLAY) {
            errorCount++;
            retryPlayback(startPosition, true, false);
            skipErrorRetry = errorCount == 1 ? true : false;
        } else {
            // Online errors count only while a network is available. Offline failures leave
            // errorCount and the core choice unchanged.
            if (NetworkUtils.isNetworkAvailable()) {
                errorCount++;
                onPlaybackError(videoInfo, what, extra);
            }
        }
        return false;
    }

    /**
     * Reads getCurrentPlayer without a null check under isNewLeading.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        LogInfo.log("", getLogTag() + "onPrepared");
        // Under isNewLeading, this is where playback starts, because the play methods skip
        // playFragment.start in that mode.
        if (LetvConfig.isNewLeading()) {
            if (playerContext.getCurrentPlayer().playRequested) {
                playFragment.start();
            }
        }
        if (playerContext.isMuted() || playerContext.playMode == AlbumPlayManager.PlayMode.Channel_Card) {
            muteAudio();
        }
        // When autoStart is off, the prepared video is paused, even if it was started just above.
        if (!playerContext.autoStart) {
            playFragment.pause();
        }
    }

    /**
     * The width, height and aspect values are ignored. The last playState is simply dispatched
     * again to the same handlers that onChange uses.
     */
    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        final VideoPlayInfo videoInfo = playerContext.getCurrentPlayer();
        LoadLayoutFragmentListener playController = playerContext.getPlayController();
        if (playController == null || videoInfo == null || mediaControl == null) {
            return;
        }
        if (this.playState == 3) {
            LogInfo.log("videosize", getLogTag() + "STATE_PLAYING");
            handlePlaying(videoInfo, playController);
        } else if (this.playState == 4) {
            LogInfo.log("videosize", getLogTag() + "STATE_PAUSED");
            handlePausedState(videoInfo, playController);
        } else if (this.playState == -1) {
            LogInfo.log("videosize", getLogTag() + "STATE_ERROR");
            LogInfo.log("", getLogTag() + "STATE_ERROR");
            handleErrorState(videoInfo, playController);
        } else if (this.playState == 0) {
            LogInfo.log("videosize", getLogTag() + "STATE_IDLE");
            handleIdleState(videoInfo, playController);
        } else if (this.playState == 5) {
            LogInfo.log("videosize", getLogTag() + "STATE_PLAYBACK_COMPLETED");
            handleCompletedState(videoInfo, playController);
        } else if (this.playState == 6) {
            LogInfo.log("videosize", getLogTag() + "STATE_STOPBACK");
            handleStopbackState(videoInfo, playController);
        } else if (this.playState == 7) {
            LogInfo.log("videosize", getLogTag() + "STATE_ENFORCEMENT");
            handleEnforcementState(videoInfo, playController);
        } else if (this.playState == 2) {
            LogInfo.log("videosize", getLogTag() + "STATE_PREPARED");
            handlePrepared(videoInfo, playController);
        }
    }

    //静音
    public void muteAudio() {
        // Sets a platform MediaPlayer to zero volume, and otherwise casts to IjkMediaPlayer.
        // Failures are caught and printed.
        if (mediaControl == null || getMediaPlayer2() == null) {
            return;
        }
        Object newObject = getMediaPlayer2();
        try {
            if (newObject instanceof android.media.MediaPlayer) {
                android.media.MediaPlayer newmMediaPlayer = (android.media.MediaPlayer) newObject;
                newmMediaPlayer.setVolume((float) 0.0, (float) 0.0);

            } else {
                IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) newObject;
                ijkMediaPlayer.setVolume((float) 0.0, (float) 0.0);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    //首帧渲染完成
    protected void onFirstFrameRendered() {
        // Runs from render-start info events. It finishes startup bookkeeping, then the UI, the
        // activity, ads and audio-track follow-ups.
        VideoPlayInfo observer = playerContext.getCurrentPlayer();
        observer.logEvent("播放出第一帧", "" + (observer.playProgress.loadCost + observer.playProgress.startCost));
        observer.logEvent("", "" + getDuration());
        // firstFrameCost must hold a start timestamp, and here it becomes the elapsed time to the
        // first frame.
        observer.playProgress.firstFrameCost = System.currentTimeMillis() - observer.playProgress.firstFrameCost;
        AlbumMediaController2 mediaController = playerContext.getMediaController();
        // The volume is restored before the loading UI is finished. Muted and Channel_Card modes
        // stay silent through restoreVolume's own check.
        restoreVolume();
        if (playerContext.getPlayController() != null && playerContext.getPlayController().isLoadingShow()) {
            playerContext.getPlayController().finish();
        }
        observer.hasRendered = true;
        if (mediaController != null) {
            mediaController.getBottomController().getPlayModeHandler().onPlayStarted(false);
        }
        PlayRecord playRecord = observer.playRecord;
        if (playRecord != null) {
            // The play record stores the duration in seconds. For example, 5400000 ms becomes
            // 5400.
            playRecord.totalDuration = observer.playProgress.duration / 1000;
        }
        // From here on, buffering events are tracked, and later render starts skip this method
        // unless a texture view is used.
        observer.isFirstFrameShown = true;
        if (observer.videoBean != null && DBManager.getInstance() != null && DBManager.getInstance().getPlayTrace() != null) {
            DBManager.getInstance().getPlayTrace().insertPlayTraceByWatchedStatus(observer.videoBean.pid, observer.videoBean.vid);
        }
        playFragment.setPlayState(1);

        if (playerContext.activity instanceof AlbumPlayActivity) {
            AlbumPlayActivity activity = (AlbumPlayActivity) playerContext.activity;
            // doResume(true) runs only once per activity, guarded by firstFrameHandled. The float
            // ball and barrage are set up again on every call.
            if (!activity.firstFrameHandled) {
                activity.firstFrameHandled = true;
                activity.doResume(true);
            }
            activity.initFloatBall();
            playerContext.initBarrage(null, false);
        }

        //通知广告首帧事件
        if (observer.hasFrontAd) {
            // With a front ad, the play helper is sent message 10 with ad_type 6.
            Message msg = new Message();
            msg.what = 10;
            Bundle bundle5 = new Bundle();
            bundle5.putInt("ad_type", 6);
            msg.setData(bundle5);
            playerContext.getPlayHelper().notifyADEvent(msg);
        }

        if (mediaController != null && mediaController.audioTrackConfig.showTrackTip) {
            // The track tip shows variant 2 while a level change is pending and variant 1
            // otherwise. It applies only to single players, or when audio tips are enabled.
            if (observer.getPlayerType() == PlayInfo.PlayerType.SinglePlayer || observer.audioTipEnabled) {
                if (!observer.levelPending) {
                    mediaController.showTrackInfo(1);
                } else {
                    mediaController.showTrackInfo(2);
                }
            }
        }

        // A pending audio-track change is applied only now that a frame is shown, and the language
        // choice is saved afterwards.
        if (mediaController != null && mediaController.audioTrackConfig.applyTrackChange) {
            mediaController.applyTrack();
            LogInfo.log("trackdev", "");
            mediaController.saveLanguageSettings();
        }

        playFragment.refreshState();
    }

    /**
     * IMA state change
     */
    protected void notifyImaState(int imaState, VideoPlayInfo videoInfo, LoadLayoutFragmentListener playController) {
        // State 3 finishes the loading UI and hides the cover. Every state, 3 included, is
        // forwarded as message 1001 with the state under "state".
        LogInfo.log("", getLogTag() + "IMA state: " + imaState);
        if (imaState == 3) {
            if (playController.isLoadingShow()) {
                playController.finish();
            }
            playerContext.playerView.setCoverVisible(false);
        }
        Message msg = new Message();
        msg.what = 1001;
        Bundle data = new Bundle();
        data.putInt("state", imaState);
        msg.setData(data);
        playerContext.getPlayHelper().notifyADEvent(msg);
    }

    /**
     * The position is saved only when it is non-zero, so a reading of 0 never overwrites a saved
     * one.
     */
    public void handlePause() {
        LogInfo.log("", "videoview onPause");
        if (playerContext.getCurrentPlayer() != null) {
            playerContext.getCurrentPlayer().isVideoViewResumed = false; // onResumed状态
        }
        // pausePosition is an int taken from getCurrentPosition, and handleResume consumes it.
        if (mediaControl != null && mediaControl.getCurrentPosition() != 0) {
            pausePosition = mediaControl.getCurrentPosition();
        }
    }

    /**
     * Needs a control. The resumed flag set here makes the next buffering start or end skip the
     * stall report, and the buffering end clears the flag.
     */
    public void handleResume() {
        LogInfo.log("", "videoview onResume");
        if (mediaControl == null) {
            return;
        }
        if (playerContext.getCurrentPlayer() != null) {
            playerContext.getCurrentPlayer().isVideoViewResumed = true; // onResumed状态
        }

        if (playerContext.restrictFlag) {
            playFragment.showBlockView();
        }

        // For online sources, the source type, initial position and sensor mode are set again.
        // Plays with a local path skip this block.
        if (TextUtils.isEmpty(playerContext.localPath)) {
            if (mediaControl instanceof CjplayerMediaPlayerControl) {
                if (playerContext.getCurrentPlayer().localPlay) {
                    ((CjplayerMediaPlayerControl) mediaControl).setSourceType(2);
                } else {
                    ((CjplayerMediaPlayerControl) mediaControl).setSourceType(playerContext.isPanoramaMode ? 1 : 0);
                }
                ((CjplayerMediaPlayerControl) mediaControl).setInitPosition(pausePosition);
                if (playerContext.isPanoramaMode) {
                    ((CjplayerMediaPlayerControl) mediaControl).usingSensor(4, playerContext.getMediaController().getBottomController().isSensorEnabled());
                }
            } else {
                if (playerContext.getCurrentPlayer().localPlay) {
                    ((LetvMediaPlayerControl) mediaControl).setSourceType(2);
                } else {
                    ((LetvMediaPlayerControl) mediaControl).setSourceType(playerContext.isPanoramaMode ? 1 : 0);
                }
                ((LetvMediaPlayerControl) mediaControl).setInitPosition(pausePosition);
                if (playerContext.isPanoramaMode) {
                    ((LetvMediaPlayerControl) mediaControl).usingSensor(4, playerContext.getMediaController().getBottomController().isSensorEnabled());
                }
            }
        }

        // Parameters are applied again, because the core may have been reconfigured while the
        // activity was away.
        applyPlayerParameters();

        // A saved position is resumed with a direct seek that adds no ad offset.
        if (pausePosition > 0) {
            playFragment.isSeeking = true;
            mediaControl.seekTo(pausePosition);
            // played on from where the page was left once: a later play goes on from where it is
            pausePosition = 0;
        }
        // Playback stays paused if a pause was pending or the user paused. Otherwise the fragment
        // starts.
        if ((playerContext.getCurrentPlayer() != null) && (playerContext.getCurrentPlayer().pendingPause || playerContext.getCurrentPlayer().userPaused)) {
            playFragment.pause();
        } else {
            playFragment.start();
        }

    }
}
