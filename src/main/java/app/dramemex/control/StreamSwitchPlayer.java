/*
 * Runs a background player that loads the new stream a little ahead of the foreground player and
 * then hands over to it. playOnline resets the switch state and starts 3 s past the foreground
 * time. When the first frame renders, switchPending is set and switchStream compares the two
 * positions. Depending on the gap, it then switches at once, seeks further ahead, or polls every
 * 30 ms through waitHandler until the foreground catches up or 3 s pass. It ends by calling the
 * album fragment's onStreamSwitched. The playerContext flags can block or suspend this at any
 * point.
 */
package app.dramemex.control;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.letv.android.client.album.flow.listener.LoadLayoutFragmentListener;
import com.letv.android.client.album.player.AlbumPlayManager;

import album.ads2.AdState;
import playinfo.VideoPlayInfo;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class StreamSwitchPlayer extends BasePlayer {

    /**
     * 从后台传过来的需要播放的position
     */
    private long startPosition2;

    /**
     * 等待时间
     */
    private int waitTime;

    /**
     * 需要等待前台播放到的时间点
     */
    private long targetPosition;

    /**
     * 首帧回调后记录的值，之后播放时直接切换
     */
    private boolean switchPending;

    /**
     * 是否允许切换
     */
    private boolean isSwitchAllowed() {
        // Both flags on the shared playerContext must be clear.
        return (!playerContext.switchBlocked && !playerContext.switchSuspended);
    }

    private void finishSwitch() {
        playerContext.albumFragment.onStreamSwitched();
    }

	/**
	 * 获取前台播放的时间点 如果是广告则取广告前的时间点
	 *
	 * @return
	 */
	private int getForegroundTime() {
		// Stays 0 when the current player, foreground player or its mediaControl is missing.
		int currForegroundTime = 0;
		if (playerContext.getCurrentPlayer() != null && playFragment.player != null && playFragment.player.mediaControl != null) {
			// 获得播放器播放的时间
			currForegroundTime = (int) playFragment.player.getCurrentPosition();
            // Removes the pre-roll ad time and clamps at 0, so a position of 35000 with a 15000
            // pre-roll gives 20000; a 0 result falls back to pausePosition.
            currForegroundTime = (int) Math.max(0, currForegroundTime - AdState.getInstance().preAdCost);
			if (currForegroundTime == 0) {
				currForegroundTime = playFragment.player.pausePosition;
				com.letv.core.utils.LogInfo.log("dev_user", "currForegroundTime为0，设置成离开时的position：" + currForegroundTime);
			}
		}
		return currForegroundTime;
	}


    /**
     * 切换码流：根据前台与后台播放器的时间差，直接切换、追加seek或等待
     */
    private void switchStream(VideoPlayInfo videoPlayInfo) {
        // Pauses the background player so that its position holds still while it is compared.
        mediaControl.pause();
        //获得播放器播放的时间
        int currForegroundTime = getForegroundTime();
        //后台播放器的播放时间
        int backgroundTime = mediaControl.getCurrentPosition();
        com.letv.core.utils.LogInfo.log("dev_user", "currForegroundTime:" + currForegroundTime + ";backgroundTime:" + backgroundTime);
        // With a post-roll ad, seeks to the summed ad and pause offsets and returns without
        // finishing the switch.
        if (videoPlayInfo.adStrategy != null && videoPlayInfo.adStrategy.isPostRollAd()) {
            AdState adState = AdState.getInstance();
            mediaControl.seekTo((int) (adState.preAdCost + adState.midAdCost + adState.pauseStart));
            return;
        }
        //贴片不播放后不切换
        if (videoPlayInfo.adStrategy != null && videoPlayInfo.adStrategy.isAdBlocked()) {
            return;
        }

        BasePlayer player = playFragment.player;
        // When the foreground is not playing, aligns the background to it and switches
        // immediately.
        if (player != null && !player.isPlaying()) {
            //1.不播放直接切 ：前台卡会直接切，不播放即卡顿
            com.letv.core.utils.LogInfo.log("dev_user", "切换码流，前台播放器不是播放状态，直接切换(卡顿)");
            mediaControl.seekTo(currForegroundTime);
            finishSwitch();

        } else {
            // A gap under 30 ms switches without seeking.
            if (Math.abs(currForegroundTime - backgroundTime) < 30) {
                com.letv.core.utils.LogInfo.log("dev_user", "切换码流，误差在30ms以内，可以直接切换");
                finishSwitch();
            } else {
                // retryCount starts at 1, so after two forward seeks (1 to 2 to 3) the next
                // mismatch forces a seek-and-switch.
                if (retryCount >= 3) {
                    com.letv.core.utils.LogInfo.log("dev_user", "切换码流，重试超过次数，直接切换，seek to:" + currForegroundTime);
                    mediaControl.seekTo(currForegroundTime);
                    finishSwitch();
                } else if (currForegroundTime < startPosition2) {
                    com.letv.core.utils.LogInfo.log("dev_user", "切换码流，当前播放时间小于切码流时的时间点，直接切换，seek to:" + currForegroundTime);
                    mediaControl.seekTo(currForegroundTime);
                    finishSwitch();
                } else {// 2.卡顿等待
                    // The foreground is ahead, so the background jumps 3 s past it and resumes,
                    // letting a later pass compare again.
                    if (currForegroundTime > backgroundTime) {
                        //推前
                        int seekTime = currForegroundTime + 3 * 1000;
                        com.letv.core.utils.LogInfo.log("dev_user", "切换码流，当前播放时间大于后台播放器时间，需要再追加seek:" + seekTime);
                        retryCount++;
                        mediaControl.seekTo(seekTime);
                        mediaControl.start();
                    } else {
                        //等待
                        com.letv.core.utils.LogInfo.log("dev_user", "切换码流，当前播放时间小于后台播放器时间，等待");
                        // The background is ahead, so its time becomes the target and polling
                        // starts from a cleared state.
                        cancelWait();
                        targetPosition = backgroundTime;
                        waitHandler.sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    /**
     * 等待handler
     */
    private Handler waitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //大于3S全部直接切换....
                waitTime = waitTime + 30;
                int currForegroundTime = getForegroundTime();
                // The && binds before the ||: the switch finishes on reaching a nonzero target, or
                // after more than 3000 ms, which is about 100 ticks of 30 ms.
                if (targetPosition != 0 && currForegroundTime >= targetPosition || waitTime > 3000) {
                    if (waitTime > 3000) {
                        com.letv.core.utils.LogInfo.log("dev_user", "切换码流，等待成功(等待超时)");
                    } else {
                        com.letv.core.utils.LogInfo.log("dev_user", "切换码流，等待成功");
                    }
                    finishSwitch();
                    cancelWait();
                } else {
                    waitHandler.sendEmptyMessageDelayed(1, 30);
                }
            }
        }
    };

    /**
     * 重试切换码流次数
     */
    private int retryCount = 1;

    public StreamSwitchPlayer(AlbumPlayManager playerContext) {
        super(playerContext);
        // Sets useTextureView for this player before any playback starts.
        useTextureView = true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public void onCompletion(IMediaPlayer mp) {

    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer player) {

    }

    @Override
    protected void handlePlaying(VideoPlayInfo videoPlayInfo, LoadLayoutFragmentListener listener) {
        // Switches only after the first frame has set switchPending, and only while switching is
        // allowed.
        if (switchPending && isSwitchAllowed()) {
            switchStream(videoPlayInfo);
        }
    }

    @Override
    public boolean playOnline(String path, long position, boolean needDefinition, boolean needFullScreenDefinition) {
        // Keeps the requested position, then starts 3 s past the foreground instead; a foreground
        // at 20000 gives 23000. Resets the pending, wait and retry state.
        startPosition2 = position;
        position = getForegroundTime() + 3 * 1000;
        switchPending = false;
        waitTime = 0;
        retryCount = 1;
        return super.playOnline(path, position, needDefinition, needFullScreenDefinition);
    }

    public void cancelWait() {
        waitHandler.removeCallbacksAndMessages(null);
        waitTime = 0;
        targetPosition = 0;
    }

    @Override
    protected void onFirstFrameRendered() {
        // Set before the check, so that a blocked switch can still happen later in handlePlaying.
        switchPending = true;
        if (isSwitchAllowed()) {
            switchStream(playerContext.getCurrentPlayer());
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        super.onPrepared(mp);
    }

    @Override
    public void handleResume() {
        if (videoUri != null) {
            // Passes the stored startPosition2, which playOnline again replaces with the
            // foreground time plus 3 s.
            playOnline(videoUri.toString(), startPosition2, true, true);
        }
    }

    @Override
    protected void handleStopbackState(VideoPlayInfo mVideoPlayInfo, LoadLayoutFragmentListener loadLayoutListener) {
        // Drops mediaControl once playback stops.
        mediaControl = null;
    }

    @Override
    protected void handleErrorState(VideoPlayInfo mVideoPlayInfo, LoadLayoutFragmentListener loadLayoutListener) {
        // Playback errors stop the play fragment's playback.
        playFragment.stopPlayback();
    }

    @Override
    protected void onPlaybackError(VideoPlayInfo mVideoPlayInfo, int playerType, int errorType) {
        playFragment.stopPlayback();
    }
}
