/*
 * Handles playback for the foreground player by reacting to player state callbacks, updating the
 * fragment, control panel, pending-play timer and play records. Each state hook calls the
 * superclass first, then adds its own steps. Completion, error and stop reset the shared
 * AudioTrackManager and SubtitleInfoManager singletons. Two one-shot flags, fragment.pendingPause
 * and restartPending, are consumed on the next playing state. The retry helpers use network type
 * and buffered data to decide whether to pause and release the playback session instead of showing
 * an error.
 */
package com.letv.android.client.simpleplayer.utils;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import albumplay.BasePlayer;
import app.player.ClosurePlayPresenter;
import app.view.PlayLoadCallback;
import com.letv.android.client.simpleplayer.R;
import com.letv.android.client.simpleplayer.controller.ClosureErrorTopController;
import com.letv.core.audiotrack.AudioTrackManager;
import com.letv.core.bean.PlayRecord;
import com.letv.core.constant.PlayConstant;
import com.letv.core.subtitle.manager.SubtitleInfoManager;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.TipUtils;
import com.media.ffmpeg.FFMpegPlayer;
import com.zallavo.LetvVideoViewBuilder;

public class ClosureForegroundPlayer extends ClosureBasePlayer {
    /**
     * Overlay view that is hidden once the player reaches the prepared or playing state.
     */
    private View mask;
    private boolean finished;
    /**
     * Set from outside this class; onPlayingState clears it and notifies the session of a network
     * change once.
     */
    public boolean restartPending;

    public ClosureForegroundPlayer(ClosurePlayPresenter basePlayer) {
        super(basePlayer);

        // Looked up after super returns, so the fragment must already be available from the
        // superclass constructor.
        mask = fragment.findViewById(R.id.videoview_mask);
    }

    private void showPlayError(int what, int extra) {
        // Marked before stopping playback, so the error counts as handled even when no control
        // panel or error controller exists.
        errorHandled = true;
        if (player != null) {
            player.stopPlayback();
        }
        if (null != playerContext.getControlPanel()) {
            String message = TipUtils.getTipMessage("100077", R.string.commit_error_info);
            playerContext.getControlPanel().onErrorInPlayFlow(message, "0407", "");
        }
        ClosureErrorTopController errorTopController = playerContext.errorTopController;
        if (errorTopController != null) {
            errorTopController.showErrorCodeSimple("0407", true);
        }
    }

    @Override
    protected void handleRetry(BasePlayer basePlayer, int what, int extra) {
        // The error UI appears only when the base player declines to retry on its own.
        if (!basePlayer.retryOnError()) {
            showPlayError(what, extra);
        }
    }

    /**
     * 网络类型为 0 且缓冲足够时，暂停播放并释放播放会话
     *
     * @return 网络类型为 0 时返回缓冲是否足够，否则 false
     */
    public boolean retryOnMobileNetwork() {
        if (playerContext.getPlaybackSession() == null) {
            return false;
        }
        if (NetworkUtils.getNetworkType() == 0) {
            boolean canRetry = isBufferSufficient();
            if (canRetry) {
                // Pausing and releasing are posted to the handler rather than run inline, so they
                // happen after this method has already returned true to its caller.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isPlaying()) {
                            pausePlayback();
                        }
                        // Checked again because the session may have gone away between posting and
                        // running.
                        if (playerContext.getPlaybackSession() != null) {
                            playerContext.getPlaybackSession().onPlayerRelease();
                        }
                    }
                });
            }
            return canRetry;
        }
        return false;
    }

    public boolean isBufferSufficient() {
        // With no player, media player or session, the method falls through to true.
        if ((player != null) && (player.getMediaPlayer() != null) && (playerContext.getPlaybackSession() != null)) {
            if (player.getMediaPlayer() instanceof FFMpegPlayer) {
                FFMpegPlayer ff = (FFMpegPlayer) (player.getMediaPlayer());
                Object buffer = ff.getParameter(104);
                // For the FFMpeg player, a value of 5 or more from parameter 104 yields false; any
                // other value, or a non-Integer, yields true.
                if ((buffer instanceof Integer) && (((Integer) buffer).intValue() >= 5)) {
                    return false;
                }
            } else {
                // Other players count as sufficient once the position reaches the session's
                // minPosition, e.g. position 3000 with minPosition 2000 gives true.
                return getCurrentPosition() >= playerContext.getPlaybackSession().playInfo.minPosition;
            }
        }
        return true;
    }

    public void transferStateFrom(ClosureBasePlayer source) {
        // The player reference is shared with source, not copied; listeners are bound afterwards
        // so they attach to the transferred player.
        this.player = source.player;
        this.videoUri = source.videoUri;
        this.tag = source.tag;

        bindPlayerListeners();

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Callbacks that arrive without a session are ignored entirely.
        if (playerContext.getPlaybackSession() == null) {
            return;
        }
        // A prepared player that may not auto-play is paused instead of started.
        if (canAutoPlay()) {
            super.onPrepared(mp);
        } else {
            pausePlayback();
        }
    }

    @Override
    protected void onFirstFrameShown() {
        super.onFirstFrameShown();

        BasePlayer playbackSession = playerContext.getPlaybackSession();
        if (playbackSession == null) {
            return;
        }
        // Runs only after the superclass hook and only while a session exists.
        fragment.previous();
        if (playbackSession.videoType == PlayConstant.VideoType.Drm) {
            LogInfo.log("play_auto_test_DRM", "####PLAY_DRM####PLAY SUCCESS vid:" + playbackSession.videoId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the finished flag after every resume.
        markFinished();
    }

    @Override
    public void onChange(int statusType) {
        super.onChange(statusType);
    }

    @Override
    protected void onPlaybackCompleted(BasePlayer basePlayer, PlayLoadCallback callback) {
        super.onPlaybackCompleted(basePlayer, callback);
        AudioTrackManager.getInstance().reset();
        SubtitleInfoManager.getInstance().reset();

        PlayRecord playRecord = basePlayer.playRecord;
        if (playRecord != null) {
            // 重置记忆点
            playRecord.playedDuration = -1;
            // The record is saved with playedDuration -1 before the next item is requested.
            fragment.savePlayRecord(basePlayer, playRecord);
        }
        playerContext.pendingPlay.playNext();
    }

    @Override
    protected void onEnforcementState(BasePlayer basePlayer, PlayLoadCallback callback) {
        super.onEnforcementState(basePlayer, callback);
        // retryOnMobileNetwork may already have queued a pause and a session release; loading is
        // shown only when it returns false and the fragment has a pending pause.
        if (retryOnMobileNetwork()) {

        } else {
            if (fragment.pendingPause) {
                callback.loading();
            }
        }
    }

    @Override
    protected void onErrorState(BasePlayer basePlayer, PlayLoadCallback callback) {
        super.onErrorState(basePlayer, callback);
        basePlayer.errorType = BasePlayer.ErrorType.PLAY_ERROR;
        // The session is released only for a non-empty source URI while no network is available.
        if (!TextUtils.isEmpty(basePlayer.mediaSource.uri) && !NetworkUtils.isNetworkAvailable()) {
            playerContext.getPlaybackSession().onPlayerRelease();
        }
        // The timer stop, fragment pause and playback stop run before the record is saved and the
        // track and subtitle state is reset.
        playerContext.pendingPlay.stopTimer();
        fragment.pause();
        stopPlayback();
        final BasePlayer player = basePlayer;
        fragment.savePlayRecord(player, player.playRecord);
        AudioTrackManager.getInstance().reset();
        SubtitleInfoManager.getInstance().reset();
    }

    @Override
    protected void onPausedState(BasePlayer basePlayer, PlayLoadCallback callback) {
        super.onPausedState(basePlayer, callback);
        callback.finish();
        playerContext.pendingPlay.stopTimer();
        playerContext.getPlayerController().pause();
        fragment.savePlayRecord(basePlayer, basePlayer.playRecord);
    }

    @Override
    protected void onPlayingState(BasePlayer basePlayer, PlayLoadCallback callback) {
        super.onPlayingState(basePlayer, callback);
        if (callback.isLoadingShow()) {
            callback.finish();
        }
        // For non-DRM playback in the default view type, reaching the playing state is treated as
        // the first frame.
        if (!basePlayer.isDrmPlaying && viewType == LetvVideoViewBuilder.Type.DEFAULT) {
            onFirstFrameShown();
        }
        if (mask.getVisibility() != View.GONE) {
            mask.setVisibility(View.GONE);
        }

        playerContext.pendingPlay.startTimer();
        playerContext.pendingPlay.setCheckEnabled(true);
        // A pending pause is consumed once. For a double player it pauses immediately, shows
        // loading and returns, so restartPending, the controller and the cover stay untouched
        // until a later playing state.
        if (fragment.pendingPause) {
            fragment.pendingPause = false;
            if (basePlayer.isDoublePlayer()) {
                player.pause();
                callback.loading();
                return;
            }
        }

        // onNetworkChanged(false, true) is sent at most once per restart request.
        if (restartPending) {
            restartPending = false;
            playerContext.getPlaybackSession().onNetworkChanged(false, true);
        }

        playerContext.getPlayerController().setPaused(false);
        playerContext.playerView.setCoverVisible(false);
    }

    @Override
    protected void onPreparedState(BasePlayer basePlayer, PlayLoadCallback callback) {
        super.onPreparedState(basePlayer, callback);
        if (mask.getVisibility() != View.GONE) {
            mask.setVisibility(View.GONE);
        }
        basePlayer.logPlayAction("播放器onPrepared", "");
        useNativePlayer = false;
    }

    @Override
    protected void onStopbackState(BasePlayer basePlayer, PlayLoadCallback callback) {
        super.onStopbackState(basePlayer, callback);
        // Stopping resets track and subtitle state, as completion and error do.
        AudioTrackManager.getInstance().reset();
        SubtitleInfoManager.getInstance().reset();
    }

    public void markFinished() {
        finished = true;
    }

    /**
     * Left empty, so nothing in this class reacts to this MediaPlayer callback.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    protected void onIdleState(BasePlayer basePlayer, PlayLoadCallback callback) {
        super.onIdleState(basePlayer, callback);
    }

}
