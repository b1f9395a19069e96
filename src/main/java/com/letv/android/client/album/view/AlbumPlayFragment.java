package com.letv.android.client.album.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.bean.PlayRecord;
import com.letv.core.bean.VideoBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.subtitle.manager.SubtitleRenderManager;
import com.letv.core.utils.LogInfo;

import java.util.Observable;
import java.util.Observer;

import album.ads.WaterMarkController;
import app.dramemex.control.BasePlayer;
import app.dramemex.control.PlayFlowController;
import app.dramemex.control.StreamSwitchPlayer;
import playinfo.PlayInfo;
import playinfo.PlayerEvents;
import playinfo.VideoPlayInfo;

/**
 * The album player's video layer: it holds the foreground player (a PlayFlowController made on
 * the first address) and the view that the player renders into. The manager puts it at the bottom
 * of the player view and adds it to the flow, screen and activity observables.
 */
public class AlbumPlayFragment extends RelativeLayout implements Observer {
    /** Lifecycle states that the manager sets: paused, resumed, destroyed. */
    public static final int STATE_PAUSED = 7;
    public static final int STATE_RESUMED = 8;
    public static final int STATE_DESTROYED = 9;

    /** Play states that the player reports: 1 playing, 3 an ad before the video, 4 stopped. */
    public static final int PLAY_STATE_PLAYING = 1;
    public static final int PLAY_STATE_AD = 3;
    public static final int PLAY_STATE_STOPPED = 4;

    private AlbumPlayManager playerContext;
    // 渲染层
    private RelativeLayout contentLayout;
    // 遮挡层: covers the picture while the video may not be shown
    private View blockView;
    // 水印
    private ImageView waterMarkView;
    private WaterMarkController waterMarkController;

    // 当前播放器
    public BasePlayer player;
    // 切换码流时在后台准备新码流的播放器，准备好后接替前台播放器
    public StreamSwitchPlayer playerHelper;
    public VideoPlayInfo videoInfo;
    // 字幕绘制
    public SubtitleRenderManager videoController;

    /** Paused because the page went to the background; the page clears it on resume. */
    public boolean backgroundPaused;
    /** Paused on purpose (phone call, home); the player does not start again by itself. */
    public boolean forcePaused;
    /** The player is seeking; its seek-complete listener clears it. */
    public boolean isSeeking;
    /** The controls asked for a seek; the flow clears it when the seek is done. */
    public boolean seeking;
    /** Set while something holds the video (rest mode checks it). */
    public boolean isPauseBlocked;
    /** The mid-roll ad plays in this layer (the ad strategy sets it). */
    public boolean adMode;

    private int lifecycleState;
    private int playState;

    public AlbumPlayFragment(Context context) {
        this(context, null);
    }

    public AlbumPlayFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentLayout = new RelativeLayout(context);
        addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        blockView = new View(context);
        blockView.setBackgroundColor(Color.BLACK);
        blockView.setVisibility(View.GONE);
        addView(blockView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        waterMarkView = new ImageView(context);
        waterMarkView.setVisibility(View.GONE);
        addView(waterMarkView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public AlbumPlayFragment setPlayer(AlbumPlayManager p) {
        playerContext = p;
        waterMarkController = new WaterMarkController(this, waterMarkView, this, p);
        return this;
    }

    public void setVisibityForWaterMark(boolean visible) {
        waterMarkView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The player's size changed: the water mark is laid out again. */
    public void refreshLayout() {
        if (waterMarkController != null) {
            waterMarkController.refresh();
        }
    }

    /**
     * Plays the address that the flow got for the current video, from seekMs; the player and its
     * video view are made on the first call.
     */
    public void playUrl(String url, long seekMs) {
        if (TextUtils.isEmpty(url) || playerContext == null) {
            return;
        }
        LogInfo.log("playerdev", "albumplayfragment play " + url + " from " + seekMs);
        if (player == null) {
            player = new PlayFlowController(playerContext);
        }
        if (player.mediaControl == null) {
            player.initVideoView(false);
        }
        forcePaused = false;
        // a new play of the flow (a retry among them): the last failure's error no longer holds
        // it, and its own failure is reported again (error and 重试)
        player.resetRetryState();
        if (playerContext.errorTopController != null) {
            playerContext.errorTopController.showError(null, false);
        }
        player.playOnline(url, seekMs, false, false);
    }

    public void attachSurfaceView(View view) {
        attachRenderView(view);
    }

    public void attachTextureView(View view) {
        attachRenderView(view);
    }

    private void attachRenderView(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        contentLayout.removeAllViews();
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.addView(view, lp);
        // The subtitles are drawn over the video, at the video's current time.
        videoController = SubtitleRenderManager.getInstance();
        videoController.init(getContext(), contentLayout, getVideoView(), new SubtitleRenderManager.SubtitleRenderListener() {
            @Override
            public long getVideoCurrTime() {
                return getCurrTime();
            }
        });
    }

    public void bindVideoInfo(VideoPlayInfo info) {
        videoInfo = info;
    }

    public MediaController.MediaPlayerControl getVideoView() {
        return player == null ? null : player.mediaControl;
    }

    public View getContainView() {
        return this;
    }

    /** Starts the video; a start clears an earlier pause on purpose. */
    public void start() {
        forcePaused = false;
        backgroundPaused = false;
        MediaController.MediaPlayerControl video = getVideoView();
        if (video != null) {
            LogInfo.log("playerdev", "开始");
            video.start();
        }
    }

    public void pause() {
        MediaController.MediaPlayerControl video = getVideoView();
        if (video != null) {
            LogInfo.log("playerdev", "暂停");
            video.pause();
        }
    }

    /**
     * The video view comes back from onPause: the player seeks to where it paused and starts,
     * unless something paused it on purpose.
     */
    public void resume() {
        if (forcePaused || isPauseBlocked || player == null) {
            return;
        }
        player.handleResume();
    }

    public boolean isPlaying() {
        MediaController.MediaPlayerControl video = getVideoView();
        return video != null && video.isPlaying();
    }

    public boolean isPaused() {
        return getVideoView() != null && !isPlaying() && !isPlayCompleted();
    }

    public boolean isPlayCompleted() {
        return playerContext != null && playerContext.getCurrentPlayer() != null && playerContext.getCurrentPlayer().playCompleted;
    }

    public long getCurrentPosition() {
        MediaController.MediaPlayerControl video = getVideoView();
        return video == null ? 0 : video.getCurrentPosition();
    }

    public long getDuration() {
        MediaController.MediaPlayerControl video = getVideoView();
        return video == null ? 0 : video.getDuration();
    }

    public long getCurrTime() {
        return getCurrentPosition();
    }

    /** Seeks to a time in seconds, the seek bar's unit. */
    public void seekTo(long seconds) {
        if (player != null) {
            isSeeking = true;
            player.seekTo(seconds * 1000, false);
        }
    }

    public boolean isPlayBlocked() {
        return isPauseBlocked || lifecycleState == STATE_DESTROYED;
    }

    public void setPlayState(int state) {
        playState = state;
    }

    /** The player's state changed: the play state follows it and the water mark is laid out again. */
    public void refreshState() {
        if (isPlaying()) {
            setPlayState(adMode ? PLAY_STATE_AD : PLAY_STATE_PLAYING);
        }
        refreshLayout();
    }

    /** The player failed: the last picture is covered; the load layer shows the error over it. */
    public void showErrorView() {
        setPlayState(PLAY_STATE_STOPPED);
        showBlockView();
    }

    /** The page is in front (not paused or destroyed): a new stream can be loaded at once. */
    public boolean isActive() {
        return lifecycleState != STATE_PAUSED && lifecycleState != STATE_DESTROYED;
    }

    public void setAdMode(boolean adMode) {
        this.adMode = adMode;
        if (adMode) {
            setPlayState(PLAY_STATE_AD);
        }
    }

    /** The background player of a stream switch is ready: it becomes the foreground player. */
    public void onStreamSwitched() {
        if (playerHelper == null) {
            return;
        }
        if (player != null) {
            player.stopPlayback3();
        }
        player = playerHelper;
        playerHelper = null;
    }

    /** The stream tip shows over the video; the video layer keeps as it is. */
    public void onStreamChangeTipShown() {
    }

    /** Casting stopped: the video comes back to the phone; nothing holds it any more. */
    public void prepareResume() {
        forcePaused = false;
        backgroundPaused = false;
    }

    /** Plays on from where the cast was (ms); when the ad strategy has finished, the ad mode ends. */
    public void resumeAt(int ms, boolean adFinished) {
        if (adFinished) {
            adMode = false;
        }
        seekTo(ms / 1000);
        start();
    }

    /** The player reports the picture blocked (restricted video): it is covered. */
    public void showBlockView() {
        blockView.setVisibility(View.VISIBLE);
    }

    public void showNormalView() {
        blockView.setVisibility(View.GONE);
    }

    /** The player's loading ended: the load layer goes. */
    public void hideLoading() {
        if (playerContext != null && playerContext.getPlayController() != null) {
            playerContext.getPlayController().finish();
        }
    }

    /** Buffering while the load layer shows. */
    public boolean isBuffering() {
        return playerContext != null && playerContext.getPlayController() != null
                && playerContext.getPlayController().isLoadingShow();
    }

    public void resetPlayState() {
        playState = 0;
    }

    public void onPlayStarted() {
        setPlayState(PLAY_STATE_PLAYING);
        if (waterMarkController != null) {
            waterMarkController.show();
        }
    }

    public void onStopped() {
        setPlayState(PLAY_STATE_STOPPED);
    }

    public void setLifecycleState(int state) {
        lifecycleState = state;
        if (state == STATE_DESTROYED && waterMarkController != null) {
            waterMarkController.release();
        }
    }

    public void onPause() {
        if (player != null) {
            player.handlePause();
        }
    }

    /**
     * The page was left: the video stops where it is; leaving to home marks it as paused on
     * purpose, so it waits for the user.
     */
    public void onActivityStop(boolean homeClicked) {
        backgroundPaused = true;
        if (homeClicked) {
            forcePaused = true;
        }
        pause();
    }

    public void onFocusGained() {
        if (backgroundPaused && !forcePaused) {
            backgroundPaused = false;
            resume();
        }
    }

    public void onFocusLost() {
        if (isPlaying()) {
            backgroundPaused = true;
            pause();
        }
    }

    public void stopPlayback() {
        if (player != null) {
            player.stopPlayback3();
        }
    }

    /** Drops the video view so the next address starts on a new one. */
    public void reset() {
        stopPlayback();
        if (player != null) {
            player.releasePlayer();
        }
        contentLayout.removeAllViews();
        blockView.setVisibility(View.GONE);
        videoInfo = null;
        isSeeking = false;
        seeking = false;
        forcePaused = false;
        adMode = false;
        playState = 0;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof String) {
            if (TextUtils.equals(PlayerEvents.INTERRUPT_PHONE, (String) data)) {
                LogInfo.log("A8", "接收到关于通话的广播，类型 = " + data);
                forcePaused = true;
                pause();
            }
        }
    }

    /**
     * 通知广播保存历史记录
     */
    public void savePlayRecord(PlayInfo info, PlayRecord playRecord) {
        if (!(info instanceof VideoPlayInfo) || playRecord == null) {
            return;
        }
        VideoBean vb = ((VideoPlayInfo) info).videoBean;
        if (vb == null) {
            return;
        }
        // Playback that ended within 10 units of the total is stored as -1, meaning no resume
        // position.
        long playedDuration = playRecord.playedDuration;
        if (playRecord.totalDuration - playedDuration < 10) {
            playedDuration = -1;
        }
        if (TextUtils.isEmpty(playRecord.img)) {
            if (!TextUtils.isEmpty(vb.pic320_200)) {
                playRecord.img = vb.pic320_200;
            } else if (!TextUtils.isEmpty(vb.pic120_90)) {
                playRecord.img = vb.pic120_90;
            }
        }
        playRecord.playedDuration = playedDuration;
        if (!TextUtils.isEmpty(vb.videoTypeKey)) {
            playRecord.videoTypeKey = vb.videoTypeKey;
        }
        playRecord.upgc = vb.upgc;
        // Message 1201 hands the finished record to whoever saves history.
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1201, playRecord));
    }
}
