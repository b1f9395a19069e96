/*
 * Drives a background player that loads a new stream ahead of the foreground one and hands over
 * once the two line up in time. playOnlineUrl starts the stream 3000 ms past the foreground
 * position and resets the switch state. The first rendered frame and later playing callbacks run
 * performSwitch, which compares the two positions and then hands over through resumePlayback,
 * seeks again, or starts a handler poll loop. The pending flag, retry count, target time and wait
 * counters are shared by these paths and reset by playOnlineUrl and cancelSwitchWait.
 */
package com.letv.android.client.simpleplayer.utils;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import albumplay.BasePlayer;
import app.player.ClosurePlayPresenter;
import app.view.PlayLoadCallback;

import com.letv.core.utils.LogInfo;

import java.util.Map;

public class StreamSwitchPlayer extends ClosureBasePlayer{
    // 是否正在等待切换码流时刻到来
    private boolean switchPending;
    // 切换码流的时刻
    private long switchTargetTime;
    // 切换码流retry2次数
    private int retryCount2 = 1;
    // 后台播放器seek3秒后等待切换的时间
    private int waitElapsed;
    // 后台播放器seek到的3秒起始点
    private long backgroundSeekPosition;

    public StreamSwitchPlayer(ClosurePlayPresenter board) {
        super(board);
        // Marks this instance as the background player in the base class.
        background = true;
    }

    private int getForegroundPosition() {
        // Returns 0 when there is no playback session or foreground player; a current position of
        // 0 falls back to the foreground's savedPosition, and negative positions are clamped to 0.
        if (playerContext.getPlaybackSession() == null) {
            return 0;
        }
        ClosureBasePlayer fv = fragment.foregroundView;
        if (fv == null || fv.player == null) {
            return 0;
        }
        int currForegroundTime = Math.max(0, (int) fv.getCurrentPosition());
        if (currForegroundTime == 0) {
            currForegroundTime = fragment.foregroundView.savedPosition;
            LogInfo.log("jdoe", "currForegroundTime为0，设置成离开时的position：" + currForegroundTime);
        }
        return currForegroundTime;
    }

    @Override
    protected void onFirstFrameShown() {
        // Setting switchPending here lets later playing callbacks retry the switch through
        // onPlayingState.
        switchPending = true;
        if (canSwitchNow()) {
            performSwitch(playerContext.getPlaybackSession());
        }
    }

    @Override
    protected void onPreparedState(BasePlayer mp, PlayLoadCallback playLoadCallback) {
        fragment.restartPlayback();
    }

    @Override
    protected void onPlayingState(BasePlayer mp, PlayLoadCallback cb) {
        if (switchPending && canSwitchNow()) {
            performSwitch(mp);
        }
    }

    private void performSwitch(BasePlayer mp) {
        // Pausing first freezes the background position while it is compared with the foreground.
        player.pause();

        int currForegroundTime = getForegroundPosition();
        int currBackgroundTime = player.getCurrentPosition();
        LogInfo.log("jdoe", "currForegroundTime:" + currForegroundTime + ";backgroundTime:" + currBackgroundTime);

        if (fragment.foregroundView != null && !fragment.foregroundView.isPlaying()) {
            LogInfo.log("jdoe", "切换码流，前台播放器不是播放状态，直接切换(卡顿)");
            player.seekTo(currForegroundTime);
            resumePlayback();
            return;
        }
        if (Math.abs(currForegroundTime - currBackgroundTime) < 30) {
            LogInfo.log("jdoe", "切换码流，误差在30ms以内，可以直接切换");
            resumePlayback();
            return;
        }
        // retryCount2 starts at 1 and grows by one per extra seek, so at most two extra seeks
        // happen before a later attempt is forced through.
        if (retryCount2 >= 3 || currForegroundTime < switchTargetTime) {
            if (retryCount2 >= 3) {
                LogInfo.log("jdoe", "切换码流，重试超过次数，直接切换，seek to:" + currForegroundTime);
            } else {
                LogInfo.log("jdoe", "切换码流，当前播放时间小于切码流时的时间点，直接切换，seek to:" + currForegroundTime);
            }
            player.seekTo(currForegroundTime);
            resumePlayback();
            return;
        }
        // 当前播放时间大于后台播放器时间，需要再追加seek
        if (currForegroundTime > currBackgroundTime) {
            // Example: foreground 10000 ms and background 9000 ms seek the background to 13000 and
            // start it again.
            int seekTime = currForegroundTime + 3000;
            LogInfo.log("jdoe", "切换码流，当前播放时间大于后台播放器时间，需要再追加seek:" + seekTime);
            retryCount2++;
            player.seekTo(seekTime);
            player.start();
        } else {
            LogInfo.log("jdoe", "切换码流，当前播放时间小于后台播放器时间，等待");
            // 前台没有播到后台的位置，需要再继续等待，每30ms检查一次，最多检查3秒
            cancelSwitchWait();
            // Stored after cancelSwitchWait, which zeroes it, so the poll loop compares against
            // this position.
            backgroundSeekPosition = currBackgroundTime;
            switchHandler.sendEmptyMessage(1);
        }
    }

    private void resumePlayback() {
        // Every hand-over path in performSwitch and the end of the poll loop finish here.
        playerContext.playFragment.onSwitchStreamSuccess();
    }

    @Override
    protected void handleRetry(BasePlayer mp, int what, int extra) {
        // A playback error on this player stops playback through the fragment instead of retrying.
        fragment.stopPlayback();
    }

    @Override
    protected void onStopbackState(BasePlayer mp, PlayLoadCallback cb) {
        fragment.secondaryPlayer = null;
    }
    private Handler switchHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The first message is sent with no delay and each later one 30 ms after, so
                    // waitElapsed tracks elapsed time; the timeout hits on the 101st tick, when
                    // waitElapsed reaches 3030.
                    waitElapsed += 30;
                    int currForegroundTime = getForegroundPosition();
                    // A stored position of 0 counts as unset, since cancelSwitchWait resets it to
                    // 0.
                    if ((backgroundSeekPosition != 0 && currForegroundTime >= backgroundSeekPosition) || waitElapsed > 3000) {
                        if (waitElapsed > 3000) {
                            LogInfo.log("jdoe", "切换码流，等待成功(等待超时)");
                        } else {
                            LogInfo.log("jdoe", "切换码流，等待成功");
                        }
                        resumePlayback();
                        cancelSwitchWait();
                    } else {
                        switchHandler.sendEmptyMessageDelayed(1, 30);
                    }
                    break;
            }
        }
    };

    public void cancelSwitchWait() {
        // Removes every pending message so no old poll outlives a new switch attempt.
        switchHandler.removeCallbacksAndMessages(null);
        waitElapsed = 0;
        backgroundSeekPosition = 0;
    }

    private boolean canSwitchNow() {
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        super.onPrepared(mp);
    }

    public boolean playOnlineUrl(String url, Map<String, String> headers, long ms, boolean force, boolean fromUser) {
        switchTargetTime = ms;
        // Example: foreground at 60000 ms starts the new stream at 63000, while the requested ms
        // is kept only as switchTargetTime for performSwitch's comparison.
        long startMs = getForegroundPosition() + 3000;
        switchPending = false;
        waitElapsed = 0;
        retryCount2 = 1;
        return super.playOnlineUrl(url, headers, startMs, force, fromUser);
    }

    @Override
    public void onResume() {
        Uri uri = videoUri;
        if (uri != null) {
            // Reloads the stored address with the saved target time, so the start point is
            // recomputed from the current foreground position.
            playOnlineUrl(uri.toString(), headers, switchTargetTime, true, true);
        }
    }

}
