/*
 * Reacts to state changes and callbacks of the album player for one AlbumPlayManager, building on
 * BasePlayer's handlers. Each handle method calls super first, then updates the loading layout,
 * media controller, barrage, mask view, play record and message bus. The shared AudioTrackManager
 * and SubtitleInfoManager singletons are reset whenever playback stops, completes or fails. Two
 * flags carry work into the next playing state: speedPending, set by handleResume, and the public
 * seekStatePending. Errors go through onPlaybackError and reportPlayError, which stop the media
 * control, notify the ad helper and show error code "0407"; tryReconnect restarts playback when
 * its network checks allow it.
 */
package app.dramemex.control;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.letv.ads.ex.utils.AdsManagerProxy;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.flow.listener.LoadLayoutFragmentListener;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.view.media.CjplayerMediaPlayerControl;
import com.letv.core.audiotrack.AudioTrackManager;
import com.letv.core.constant.PlayConstant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.subtitle.manager.SubtitleInfoManager;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.TipUtils;
import com.zallavo.LetvMediaPlayerControl;
import com.zallavo.LetvVideoViewBuilder;

import app.event.TypedText;
import playinfo.PlayInfo;
import playinfo.VideoPlayInfo;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayFlowController extends BasePlayer {
    /**
     * When true, the next handlePlaying that gets past the seek check clears it and calls
     * applySeekState(false, true) on the current player.
     */
    public boolean seekStatePending;
    /**
     * Mask over the video, looked up once in the constructor; hidden on prepared or playing only
     * in channel card or focus mode.
     */
    private View maskView;

    public PlayFlowController(AlbumPlayManager manager) {
        super(manager);
        maskView = playFragment.findViewById(R.id.videoview_mask);
    }


    /**
     * Sets skipErrorRetry before anything else, so a later handleErrorState for a local DRM file
     * shows error "0020". Stops whichever of the two control types is in use, then sends the ad
     * helper a message with what = 2 carrying the error type and extra.
     */
    private void reportPlayError(int type, int what) {
        skipErrorRetry = true;
        if (mediaControl != null) {
            if (mediaControl instanceof CjplayerMediaPlayerControl) {
                ((CjplayerMediaPlayerControl) mediaControl).stopPlayback();
            } else {
                ((LetvMediaPlayerControl) mediaControl).stopPlayback();
            }
        }
        Message msg = new Message();
        msg.what = 2;
        Bundle bundle = new Bundle();
        bundle.putInt("play_error_type", type);
        bundle.putInt("play_error_extra", what);
        msg.setData(bundle);
        playerContext.getPlayHelper().notifyADEvent(msg);

        // Both error displays are optional; each is skipped when its controller is null.
        if (playerContext.getPlayController() != null) {
            playerContext.getPlayController().onErrorInPlayFlow(TipUtils.getTipMessage("100077", R.string.commit_error_info), "0407", "");
        }
        if (playerContext.errorTopController != null) {
            playerContext.errorTopController.showError("0407", true);
        }
    }

    @Override
    protected void handlePlaying(VideoPlayInfo info, LoadLayoutFragmentListener loadLayoutListener) {
        super.handlePlaying(info, loadLayoutListener);
        if (loadLayoutListener.isLoadingShow()) {
            loadLayoutListener.finish();
        }
        // If the fragment is still buffering when the player reports playing, playback is paused
        // again.
        if (playFragment.isBuffering()) {
            pausePlayback();
        }
        // The first-frame hook runs from here only for the DEFAULT view type and only while
        // info.hasRendered is false.
        if (!info.hasRendered && videoViewType == LetvVideoViewBuilder.Type.DEFAULT) {
            onFirstFrameRendered();
        }
        if (playerContext.isChannelCardOrFocus() && maskView.getVisibility() != View.GONE) {
            maskView.setVisibility(View.GONE);
        }
        // The controller is enabled while its progress is refreshed; it is disabled again further
        // down unless the seek branch returns first.
        playerContext.getMediaController().setEnabled(true);
        playerContext.getMediaController().refreshProgress();
        // a stream chosen by the user plays now: its switch ends (the result, the stream button)
        if (playerContext.getMediaController().vipController.tipPending) {
            playerContext.getMediaController().setScreenMode(1);
        }
        if (playerContext.restModeController != null) {
            playerContext.restModeController.startTimer("ForegroundVideoView:onStateChangeToPlaying");
        }
        // A seek that just finished ends the barrage seek. If the info still needs a seek,
        // playback is paused with the loading view shown and the method returns, skipping the
        // seek-state, subtitle and speed steps below until a later playing state.
        if (playFragment.seeking) {
            playFragment.seeking = false;
            if (playerContext.getBarrageProtocol() != null) {
                playerContext.getBarrageProtocol().onSeekEnd();
            }
            if (info.needsSeek()) {
                mediaControl.pause();
                loadLayoutListener.loading();
                return;
            }
        }
        if (seekStatePending) {
            seekStatePending = false;
            playerContext.getCurrentPlayer().applySeekState(false, true);
        }
        playerContext.getMediaController().setEnabled(false);
        if (playerContext.getBarrageProtocol() != null) {
            playerContext.getBarrageProtocol().resume();

        }
        //开启字幕
        if (SubtitleInfoManager.getInstance().getCodeList() != null) {
            // Subtitles are drawn only when the shared code list is non-null and non-empty; an
            // empty list means the user picked no subtitle.
            if (SubtitleInfoManager.getInstance().getCodeList().size() > 0) {
                playFragment.videoController.start();
            } else {
                LogInfo.log("lihua", "用户之前选择的字幕是-无字幕，不绘制");
            }
        }


        playerContext.getMediaController().setControlsVisible(false);
        // The speed saved in preferences is reapplied 500 ms after playing starts, read when the
        // runnable runs. The flag is cleared first, so one resume gives one reapply.
        if (speedPending) {
            speedPending = false;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playerContext.getMediaController().getTopController().applyPlaybackSpeed(PreferencesManager.getInstance().getAlbumPlaySpeed());
                }
            }, 500);
        }
        // Only the home hot or scroll player sends Rx message 14004 on playing; 14005 is its
        // counterpart on pause.
        if (playerContext.isHomeHotOrScroll()) {
            LeMessageManager.getInstance().sendMessageByRx(14004);
        }
    }


    @Override
    protected void handlePrepared(VideoPlayInfo playInfo,
                                  LoadLayoutFragmentListener loadLayoutListener) {
        super.handlePrepared(playInfo, loadLayoutListener);

        if (playerContext.isChannelCardOrFocus() && maskView.getVisibility() != View.GONE) {
            maskView.setVisibility(View.GONE);
        }

        playInfo.logEvent("播放器onPrepared", "");
        // Clears this player's own adPending field, not info.adPending, and resets the fragment's
        // play state.
        adPending = false;
        playFragment.resetPlayState();
    }

    @Override
    protected void handleStopbackState(VideoPlayInfo info, LoadLayoutFragmentListener loadLayoutListener) {
        super.handleStopbackState(info, loadLayoutListener);
        playFragment.showNormalView();
        info.adShowing = false;

        // Both QR-code values on the ads proxy go back to defaults so the next video does not
        // inherit them.
        AdsManagerProxy.getInstance(playerContext.activity).setFromQRCode(false);
        AdsManagerProxy.getInstance(playerContext.activity).setIsQRCodeVideoTime(0);

        info.playProgress.resumeAfterSeek = false;

        //停播把字幕相关设置为初始值
        playFragment.videoController.stop();
        // The two managers are shared singletons, so resetting them clears the codes that
        // putLanguageSettings and the subtitle start in handlePlaying read.
        AudioTrackManager.getInstance().reset();
        SubtitleInfoManager.getInstance().reset();

        // The float ball exists only on AlbumPlayActivity and may be null there.
        if (playerContext.activity instanceof AlbumPlayActivity) {
            if (((AlbumPlayActivity) playerContext.activity).getFloatBallConfig() != null) {
                ((AlbumPlayActivity) playerContext.activity).getFloatBallConfig().hideFloat();
            }
        }
    }

    @Override
    protected void onPlaybackError(VideoPlayInfo info, int type, int what) {
        // Marks the info as ad-pending, so the next onPrepared during an ad sends the ad-start
        // message.
        info.adPending = true;
        // For a 3G plan user with tip data, the error type is also sent through the carrier
        // protocol together with the play URL.
        if (info.isWo3GUser && info.tipBean != null) {
            if (info.tipBean.carrierProtocol != null) {
                info.tipBean.carrierProtocol.doSendPlayError(String.valueOf(type), "1", info.playUrl);
            }
        }
        // DRM videos always report the error, after dispatching message 2203. Other videos report
        // only when not a free trial, so a free-trial error ends here without stopping the player.
        if (info.videoType == PlayConstant.VideoType.Drm) {
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(2203));
            reportPlayError(type, what);
        } else if (!info.isFreeTrial()) {
            reportPlayError(type, what);
        }
    }


    /**
     * 重连处理
     */
    public boolean tryReconnect() {
        PlayInfo info = playerContext.getCurrentPlayer();
        // Reconnects only when every check passes: a current player, network type 0, an online
        // play that is neither local nor offline, no pending retry, and not a trailer.
        if (info != null && NetworkUtils.getNetworkType() == 0 && !info.localPlay && !info.offlineMode && !info.needsRetry() && !info.isTrailer()) {
            // The restart is posted to the main handler, so true means a restart was scheduled,
            // not done. A player still playing at that point is paused first.
            boolean result = isPlayerHealthy();
            if (result) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isPlaying()) {
                            pausePlayback();
                        }
                        if (playerContext.getCurrentPlayer() != null) {
                            playerContext.getCurrentPlayer().restartPlay(false, true);
                        }
                    }
                });
            }
            return result;
        }
        return false;
    }

    /**
     * Takes over another player's media control, URI and extra info, then calls bindListeners
     * after the fields are set so it acts on the copied control.
     */
    public void restoreFrom(BasePlayer snapshot) {
        mediaControl = snapshot.mediaControl;
        videoUri = snapshot.videoUri;
        extraInfo = snapshot.extraInfo;
        bindListeners();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Both completion callbacks, for the platform player and for IMediaPlayer, only set play
        // state 4 on the fragment.
        playFragment.setPlayState(4);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        PlayInfo info = playerContext.getCurrentPlayer();
        if (info == null) {
            return;
        }
        // The ad-start message (what = 1) goes out once per pending flag, because adPending is
        // cleared before sending.
        if (info.isAdPlaying() && info.adPending) {
            info.adPending = false;
            Message msg = new Message();
            msg.what = 1;
            playerContext.getPlayHelper().notifyADEvent(msg);
        }

        // When not playable the player is paused and super.onPrepared is skipped.
        if (!isPlayable()) {
            pausePlayback();
            return;
        }
        super.onPrepared(mp);
    }

    @Override
    protected void onFirstFrameRendered() {
        super.onFirstFrameRendered();
        PlayInfo info = playerContext.getCurrentPlayer();
        if (info == null) {
            return;
        }
        // The loading view is hidden at the first rendered frame, not at prepared.
        playFragment.hideLoading();
        if (info.videoType == PlayConstant.VideoType.Drm) {
            LogInfo.log("play_auto_test_DRM", "####PLAY_DRM####PLAY SUCCESS vid:" + info.vid);
        }
    }

    @Override
    public void handleResume() {
        super.handleResume();
        // Each resume arms speedPending, so the next handlePlaying reapplies the saved speed.
        markSpeedPending();
    }

    private boolean speedPending;

    public void markSpeedPending() {
        speedPending = true;
    }


    @Override
    protected void handleCompletedState(VideoPlayInfo info,
                                        LoadLayoutFragmentListener loadLayoutListener) {
        super.handleCompletedState(info, loadLayoutListener);
        //播放结束时，把字幕相关设置为初始值
        playFragment.videoController.stop();
        AudioTrackManager.getInstance().reset();
        SubtitleInfoManager.getInstance().reset();

        info.statusCode = "5";
        info.adShowing = false;
        if (playerContext.getPlayHelper() != null) {
            playerContext.getPlayHelper().onReset();
        }
        // The record, if any, is saved with playedDuration set to -1 rather than the last
        // position.
        if (info.playRecord != null) {
            info.playRecord.playedDuration = -1;
            playFragment.savePlayRecord(info, info.playRecord);
        }
        if (playerContext.activity instanceof AlbumPlayActivity) {
            if (((AlbumPlayActivity) playerContext.activity).getFloatBallConfig() != null) {
                ((AlbumPlayActivity) playerContext.activity).getFloatBallConfig().hideFloat();
            }
        }
        // Exactly one follow-up runs. Channel card or focus sends Rx 236. Home hot or scroll sends
        // 252, posts TypedText(1, playerName) for scroll up-down, and hides the controller in
        // short-video mode or shows it otherwise.
        if (playerContext.isChannelCardOrFocus()) {
            LeMessageManager.getInstance().sendMessageByRx(236);
        } else if (playerContext.isHomeHotOrScroll()) {
            LogInfo.log("HotFeed", "feed 流视频播放完毕...");
            LeMessageManager.getInstance().sendMessageByRx(252);
            if (playerContext.isScrollUpDown()) {
                RxBus.getInstance().send(new TypedText(1, playerContext.playerName));
            }
            if (playerContext.activity instanceof AlbumPlayActivity) {
                if ((((AlbumPlayActivity) playerContext.activity).getHalfFragment() != null) && ((AlbumPlayActivity) playerContext.activity).getHalfFragment().isShortVideoMode) {
                    playerContext.getMediaController().hideController();
                } else {
                    playerContext.getMediaController().showController();
                }
            }

        } else {
            // This branch casts without a type check, so it assumes the activity is an
            // AlbumPlayActivity. With loop play on the video starts again; else the next episode
            // plays on, as the next button plays it.
            if (PreferencesManager.getInstance().getLoopPlay()) {
                info.restartPlay(true, false);
            } else {
                ((AlbumPlayActivity) playerContext.activity).getPlayerHelper().playNext();
            }
            if (((AlbumPlayActivity) playerContext.activity).getHalfFragment() != null && ((AlbumPlayActivity) playerContext.activity).getHalfFragment().isShortVideoMode) {
                playerContext.getMediaController().hideController();
            } else {
                playerContext.getMediaController().showController();
            }
        }
    }

    @Override
    protected void handleEnforcementState(VideoPlayInfo info, LoadLayoutFragmentListener loadLayoutListener) {
        super.handleEnforcementState(info, loadLayoutListener);
        // tryReconnect runs first; the loading view appears only when it schedules no restart and
        // a seek is in progress.
        if (!tryReconnect() && playFragment.seeking) {
            loadLayoutListener.loading();
        }
    }

    @Override
    protected void handleErrorState(VideoPlayInfo info, LoadLayoutFragmentListener loadLayoutListener) {
        super.handleErrorState(info, loadLayoutListener);
        info.playState = PlayInfo.State.PLAY_ERROR;
        // Branches are tried in order: a pending retry, then a local DRM file with a key, then any
        // info with a play URL.
        if (info.needsRetry())
            info.retry();
        else if (info.localPlay && !TextUtils.isEmpty(info.drmKey)) {
            // Error "0020" shows only after reportPlayError has set skipErrorRetry and only when
            // the error controller exists.
            if (playerContext.errorTopController != null && skipErrorRetry) {
                loadLayoutListener.requestError(TipUtils.getTipMessage("100077", R.string.commit_error_info), "0020", "");
                playerContext.errorTopController.showError("0020", true);
            }
        } else if (!TextUtils.isEmpty(info.playUrl)) {
            // With no network the play restarts right away; with a network only the trail view is
            // removed.
            if (!NetworkUtils.isNetworkAvailable()) {
                playerContext.getCurrentPlayer().restartPlay(false, true);
            } else {
                if (playerContext.getFloatController() != null) {
                    playerContext.getFloatController().removeTrailView();
                }
            }
        }
        // The teardown from here on runs for every branch above, including after retry().
        playerContext.getPlayController().finish();
        if (playerContext.restModeController != null) {
            playerContext.restModeController.stopTimer("ForegroundVideoView:onStateChangeToError");
        }
        playFragment.pause();
        stopPlayback3();

        //把播放记录存起来
        playFragment.savePlayRecord(info, info.playRecord);

        //把字幕相关设置为初始值
        playFragment.videoController.stop();
        AudioTrackManager.getInstance().reset();
        SubtitleInfoManager.getInstance().reset();
    }

    @Override
    protected void handleIdleState(VideoPlayInfo info, LoadLayoutFragmentListener loadLayoutListener) {
        super.handleIdleState(info, loadLayoutListener);
    }

    @Override
    protected void handlePausedState(VideoPlayInfo info, LoadLayoutFragmentListener loadLayoutListener) {
        super.handlePausedState(info, loadLayoutListener);
        playFragment.videoController.pause();
        // The loading view stays only when listen mode is on and the network is available;
        // otherwise it is finished.
        if (!PreferencesManager.getInstance().getListenModeEnable() || !NetworkUtils.isNetworkAvailable()) {
            loadLayoutListener.finish();
        }
        // The play controller is finished only when restrictFlag is not set.
        if (!playerContext.restrictFlag) {
            playerContext.getPlayController().finish();
        }
        playerContext.getMediaController().pause();
        //feed流暂停也需要保存此时的播放记录
        if (playerContext.isHomeHotOrScroll() || playerContext.isChannelModeOn()) {
            if (info.playRecord != null) {
                info.playRecord.upgc = 2;
                if (playerContext.getCurrentPlayer() != null && playerContext.getCurrentPlayer().playProgress != null) {
                    long lastPosition = playerContext.getCurrentPlayer().playProgress.position;
                    if (lastPosition > 0) {
                        info.playRecord.playedDuration = lastPosition / 1000;
                    } else {
                        info.playRecord.playedDuration = 0;
                    }
                }
            }
        }
        // The record is saved in every mode, even when it was not updated above.
        playFragment.savePlayRecord(info, info.playRecord);
        if (playerContext.isHomeHotOrScroll()) {
            LeMessageManager.getInstance().sendMessageByRx(14005);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        playFragment.setPlayState(4);
    }

    /**
     * Same ad and playable checks as onPrepared(MediaPlayer), with nothing further after them.
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
        PlayInfo info = playerContext.getCurrentPlayer();
        if (info == null) {
            return;
        }
        if (info.isAdPlaying() && info.adPending) {
            info.adPending = false;
            Message msg = new Message();
            msg.what = 1;
            playerContext.getPlayHelper().notifyADEvent(msg);
        }

        if (!isPlayable()) {
            pausePlayback();
            return;
        }
    }

    @Override
    public void onChange(int statusCode) {
        super.onChange(statusCode);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int i, int i1) {
        return false;
    }
}
