/*
 * Drives the shared play/pause buttons and the seek bar of the local album player, relaying clicks
 * and drags to AlbumPlayManager and its album fragment. A drag runs onStartTrackingTouch, then
 * onProgressChanged for each move, then onStopTrackingTouch. The fields seekStartPosition,
 * wasInTrailer and lastProgress carry state across these three calls. Seek bar progress is treated
 * as seconds and multiplied by 1000 for positions, reports and previews. Once finish() is called,
 * onPlayStarted and pause stop changing the button icons but still update their other state.
 */
package playercontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.Volley;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import album.ads.AlbumHotFeedController;
import album.ads.SeekPreview;
import album.ads2.AdState;

import app.album.controller.AlbumMediaController2;
import app.album.controller.AlbumMediaControllerBottom;

import album.ui.ProgressBarController;

import playinfo.PlayInfo;
import playinfo.VideoPlayInfo;

import progress.PlayProgress;
import com.letv.android.client.album.view.AlbumWordImageView;

/**
 * 提供多个位置的播放暂停按钮及进度条的共通控制
 */
public class AlbumControlPresenter implements ControlListener {
    private AlbumMediaControllerBottom playerController;
    private AlbumPlayManager playerCore;
    /**
     * Both buttons receive the same icon on every change made in this class.
     */
    private ImageView primaryButton, secondaryButton;
    private ProgressBarController statsHelper;
    /**
     * Position at the start of a drag: the seek bar progress at touch-down times 1000.
     */
    private long seekStartPosition;
    //只标记从片内拖到中贴前
    private boolean wasInTrailer;

    //是否已结束
    private boolean finished;

    //onPlayStarted时为true,pause时为false
    private boolean paused = false;

    //上一个进度条位置,用于判断拖动方向
    private int lastProgress = -1;
    private AlbumMediaController2 controlListener;

    public AlbumControlPresenter(AlbumMediaControllerBottom playerController, AlbumPlayManager playerCore, ImageView primaryButton, ImageView secondaryButton, ProgressBarController statsHelper, AlbumMediaController2 controlListener) {
        this.playerController = playerController;
        this.playerCore = playerCore;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.statsHelper = statsHelper;
        this.controlListener = controlListener;
    }

    /**
     * Picks one of three paths: replay after completion, pause while playing, or otherwise resume.
     * The page id is fullPlayPage in landscape and brateNixPage otherwise.
     */
    @Override
    public void togglePlayback() {
        String pageId = UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage;
        playerCore.getMediaController().scheduleAutoHide();
        // On the replay path, restartPlay runs only inside an AlbumPlayActivity, but the user-play
        // flag and the statistics event are set in every case.
        if (playerCore.albumFragment.isPlayCompleted()) {
            playerCore.getPlayerHelper().setUserPlay(true);
            if (playerCore.activity instanceof AlbumPlayActivity) {
                playerCore.getCurrentPlayer().restartPlay(true, false);
            }
            String ct, page1;
            int pgId, ct1;
            // Channel or home pages send page "100", code "11", no second page and 102 in both
            // numeric fields; other pages send "c67", "1000" and 2.
            if (playerCore.isChannelOrHome()) {
                pageId = "100";
                ct = "11";
                page1 = null;
                pgId = 102;
                ct1 = pgId;
            } else {
                ct = "c67";
                page1 = "1000";
                ct1 = pgId = 2;
            }
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), pageId, "0", ct, page1, ct1, null);
            return;
        }
        // A click while the video plays pauses it; the player's paused state sets the play icons.
        if (playerCore.albumFragment.isPlaying()) {
            if (playerCore.getCurrentPlayer() != null) {
                playerCore.getCurrentPlayer().paused = true;
                playerCore.getCurrentPlayer().reportAction("pa", -1L);
            }
            playerCore.getPlayerHelper().pause(true);
            return;
        }
        // On the resume path, pending requests tagged AdFlow are cancelled and any view tagged
        // pause_ad is removed before playback resumes.
        Volley.getQueue().cancelWithTag("AdFlow");
        View view = playerCore.playerView.findViewWithTag("pause_ad");
        if (view != null) {
            playerCore.playerView.removeView(view);
        }
        VideoPlayInfo player = playerCore.getCurrentPlayer();
        // Skipped when no player is attached, as the later code also allows.
        if (player != null) {
            player.paused = false;
        }
        playerCore.getPlayerHelper().resume();
        if (playerCore.getCurrentPlayer() != null) {
            playerCore.getCurrentPlayer().reportAction("resume", -1l);

        }
        // The resume statistics event is sent only outside channel and home pages.
        if (!(playerCore.isChannelOrHome())) {
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), pageId, "0", "c67", "1004", 1, null);
        }
    }

    @Override
    public void onPlayStarted(boolean isLoading) {
        // The icons change only while not finished, but the buttons and seeking are enabled on
        // every call, even after finish.
        paused = true;
        if (!finished) {
            primaryButton.setImageResource(R.drawable.album_pause_btn);
            secondaryButton.setImageResource(R.drawable.album_pause_btn);
            AlbumWordImageView.say("暂停", primaryButton, secondaryButton);
        }
        primaryButton.setEnabled(true);
        secondaryButton.setEnabled(true);

        statsHelper.setPlayState(true);
        statsHelper.setSeekEnabled(true);

        // Only a loading start forces the controller to be visible; onStopTrackingTouch passes
        // false.
        if (isLoading) {
            controlListener.setControllerVisible(true);
        }
    }

    @Override
    public void seekTo(int progress) {
        // Without an album fragment, only the auto-hide timer is restarted.
        if (playerCore.albumFragment != null) {
            playerCore.albumFragment.seekTo(progress);

        }
        controlListener.scheduleAutoHide();
    }

    // 统计时间用
    public void reportPlayTime() {
        // Needs a current player; onStopTrackingTouch calls this only after its own null check.
        PlayProgress progress = playerCore.getCurrentPlayer().playProgress;
        if (!progress.active) {
            return;
        }
        // Position is in milliseconds. At 65000 with lastReportTime 20, the span is 65 - 20 = 45
        // and is reported as 44; spans of 1 or less are sent unchanged.
        long seconds = progress.position / 1000;
        long currentSeconds = seconds - progress.lastReportTime;
        currentSeconds = currentSeconds > 1 ? currentSeconds - 1 : currentSeconds;
        int num = progress.reportCount;
        // Starting from 0 or 1, reportCount rises by one per report and stays at 2 once it gets
        // there.
        if (num != 2) {
            num += 1;
            progress.reportCount = num;
        }
        progress.reported = true;
        progress.lastReportTime = seconds;
        // The last argument says whether the player is a DoublePlayer.
        playerCore.getCurrentPlayer().reportPlayAction("time", currentSeconds, null, playerCore.getCurrentPlayer().getPlayerType() == PlayInfo.PlayerType.DoublePlayer);

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags reach the ad controller, the preview and the icons; programmatic changes
        // just update lastProgress.
        if (fromUser) {
            if (playerCore.adPlaybackController != null) {
                playerCore.adPlaybackController.onSeekDragging();
            }

            controlListener.cancelAutoHide();
            playerCore.getPlayerCore().showSeekProgress(progress * 1000, seekBar.getMax() * 1000, true, true, SeekPreview.Source.ALBUM);

            // The first move after a reset only records its value. For example, 30 then 31 shows
            // forward, while 31 then 31 shows backward because an equal value is not greater.
            if (lastProgress != -1) {
                primaryButton.setImageResource(progress > lastProgress ? R.drawable.album_forward_btn : R.drawable.album_backward_btn);
                secondaryButton.setImageResource(progress > lastProgress ? R.drawable.album_forward_btn : R.drawable.album_backward_btn);
            }
            // Stamps the wall-clock time of the latest user move on the bottom controller.
            playerController.pendingSeekTime = System.currentTimeMillis();
        }
        lastProgress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //记录开始时间
        this.seekStartPosition = seekBar.getProgress() * 1000;
        // 拖动的时候
        controlListener.cancelAutoHide();

        // Marks the fragment as seeking and clears the user-play flag before the icons switch.
        playerCore.albumFragment.seeking = true;
        if (null != playerCore.getPlayerHelper())
            playerCore.getPlayerHelper().setUserPlay(false);
        // This class's pause() only swaps both icons to play and clears the paused flag; it does
        // not stop the player.
        pause();
        wasInTrailer = false;
        // 对象为空时返回
        if (playerCore.getCurrentPlayer() == null) {
            return;
        }
        // With a mid ad set, the drag is marked as starting after the ad when the position exceeds
        // midAdCost + pauseStart, for example 320000 > 15000 + 300000.
        if (AdState.getInstance().midAdCost > 0) {
            // 拖动开始时判断是否在正片中贴播放
            wasInTrailer = playerCore.albumFragment.getCurrentPosition() > AdState.getInstance().midAdCost + AdState.getInstance().pauseStart;
        }

        //首页热点或滑动,且不是上下滑的情况下

        if (playerCore.isHomeHotOrScroll() && !playerCore.isScrollUpDown()) {
            // Hides the full-screen feed controls for home-hot or scroll playback that is not
            // moving up or down.
            AlbumHotFeedController full = controlListener.fullScreenController;
            if (full != null) {
                full.showControls(false);
            }
        }
        // 给初始值
        playerCore.getCurrentPlayer().logEvent("拖动开始", "");
        playerCore.getCurrentPlayer().isDragging = true;

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Reset first, even when no player is attached, so the first move of the next drag sets no
        // direction icon.
        lastProgress = -1;
        VideoPlayInfo player = playerCore.getCurrentPlayer();
        if (player == null) {
            return;
        }

        // Play time is reported for the span before the seek, and then the seek from the start
        // position to the end position.
        reportPlayTime();
        long progress = seekBar.getProgress() * 1000;
        player.reportSeek(this.seekStartPosition, progress);
        //计算拖动位移
        player.playProgress.seekOffset = progress - seekStartPosition;

        player.logEvent("拖动结束", "");
        controlListener.scheduleAutoHide();

        // A drag that began after the mid ad is shifted back by the ad's length when it ends
        // before pauseStart once that length is removed. With pauseStart 300000, midAdCost 15000
        // and an end of 310000, the result is 295000.
        if (wasInTrailer) {
            //拖动结束时判断是否在正片中贴播放
            if (progress - AdState.getInstance().midAdCost < AdState.getInstance().pauseStart) {
                progress = (int) Math.max(0, progress - AdState.getInstance().midAdCost);
                LogInfo.log("janedoe", "从中贴后拖动到中贴前,减去中贴时长");
            }
        }
        wasInTrailer = false;
        // 按拖动结果跳转到对应时间
        if (PreferencesManager.getInstance().getListenModeEnable()) {
            // In listen mode the activity seeks, and only when it is an AlbumPlayActivity;
            // otherwise the fragment seeks. Both receive seconds.
            if (playerCore.activity instanceof AlbumPlayActivity)
                ((AlbumPlayActivity) playerCore.activity).seekToSeconds(progress / 1000);
        } else {
            playerCore.albumFragment.seekTo((int) (progress / 1000));
        }
        // Restores the pause icons and enables seeking as a playback start does, without forcing
        // the controller to be visible.
        onPlayStarted(false);

        playerCore.getPlayerCore().hideSeekProgress();

        // 通知广告拖动位置
        if (playerCore != null && playerCore.adPlaybackController != null) {
            // The ad controller receives the final position in milliseconds.
            playerCore.adPlaybackController.onSeekCompleted((int) progress);
        }

    }

    @Override
    public void pause() {
        paused = false;
        if (!finished) {
            primaryButton.setImageResource(R.drawable.album_play_btn);
            secondaryButton.setImageResource(R.drawable.album_play_btn);
            AlbumWordImageView.say("播放", primaryButton, secondaryButton);
        }
    }

    @Override
    public void finish() {
        // From now on, onPlayStarted and pause leave the button icons as they are.
        finished = true;
    }
}
