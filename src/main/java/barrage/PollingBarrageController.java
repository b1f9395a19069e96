/*
 * Polls the barrage list on a background timer thread, timing requests from fixed 300-second
 * segments. start2 (run from the constructor) creates the thread, attach builds the segment ends,
 * and startRequestStrategy posts the first request. Each run calls loadBarrageList, picks the next
 * delay and reposts itself until stopRequestStrategy clears hasNext. Failures back off in steps,
 * and successes wait for the current segment to end.
 */
package barrage;

import android.os.Handler;
import android.os.HandlerThread;

import com.letv.android.client.barrage.BarragePlayer;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;

public class PollingBarrageController extends BarrageBase {
    /**
     * Splits a length in seconds into consecutive 300-second segments and reports how long until
     * the segment holding a given time ends.
     */
    static class DanmuDurationDivider {
        private ArrayList<Long> segmentEnds = new ArrayList();

        public DanmuDurationDivider(long duration) {
            divideDuration(duration);
        }

        // 按每 300 秒一段切分，记录每段的结束时间
        private void divideDuration(long duration) {
            LogInfo.log("barrage", " start Divide duration : " + duration);
            // Example: duration 650 gives 2 full segments plus a remainder of 50, so 3 segments
            // ending at 300, 600 and 650. A duration of 600 gives exactly 2, and 0 gives none.
            long segmentStart = duration % 300;
            long segmentCount = duration / 300;
            if (segmentStart != 0) {
                segmentCount++;
            }
            int i = 0;
            while (((long) i) < segmentCount) {
                // The start value is only logged. Only the end is stored, with the last end
                // clamped to the duration.
                segmentStart = i * 300L + 1;
                i++;
                long segmentEnd = i * 300L > duration ? duration : i * 300L;
                LogInfo.log("barrage", " start Divide start : " + segmentStart + " end " + segmentEnd);
                this.segmentEnds.add(Long.valueOf(segmentEnd));
            }
        }

        /**
         * Returns the seconds from playTime to the first segment end at or after it, plus 1:
         * playTime 250 against ends 300 and 600 gives 51. Past the last end, or with no segments,
         * it returns 0.
         */
        public long getRemainingDelay(long playTime) {
            for (int i = 0; i < this.segmentEnds.size(); i++) {
                long longValue = ((Long) this.segmentEnds.get(i)).longValue();
                if (playTime <= longValue) {
                    return (longValue - playTime) + 1;
                }
            }
            return 0;
        }
    }

    Handler timerHandler;
    HandlerThread handlerThread;
    /**
     * Counts consecutive failed loads and selects the back-off step. It is reset to 0 on success,
     * on start and on stop.
     */
    private int tryCount;
    private DanmuDurationDivider segmentDivider;

    Runnable requestRunnable = new Runnable() {
        public void run() {
            if (callback == null || timerHandler == null) {
                LogInfo.log("barrage", " mCallBack == null OR mTimerHandler == null !!!!!");
                return;
            }
            // Once stopRequestStrategy clears hasNext, a run already queued does nothing and does
            // not repost.
            if (!hasNext) {
                LogInfo.log("barrage", "RequestRunnable !isNext !!!!!! ");
                return;
            }
            tryCount = tryCount + 1;
            boolean result = loadBarrageList();
            if (!result) {
                handleRequestRetry();
            } else {
                tryCount = 0;
                // After a success, the next poll waits until the segment containing the play
                // position (the callback's getDuration) ends.
                delayMillis = segmentDivider.getRemainingDelay((long) callback.getDuration()) * 1000;
            }
            LogInfo.log("barrage", " requestDanmuList result " + result + " isNext: " + hasNext + " currentDelayMillis " + delayMillis);
            if (hasNext) {
                timerHandler.postDelayed(requestRunnable, delayMillis);
            }
        }
    };
    /**
     * Starts at 300000 ms, so the first poll comes five minutes after startRequestStrategy unless
     * setDelayMillis changed it. It is volatile because the timer thread writes it.
     */
    private volatile long delayMillis = 300000L;
    private volatile boolean hasNext = true;

    private void createRequestHandler() {
        // Quitting the previous thread first keeps a single timer thread. The Handler uses the new
        // thread's Looper, so loadBarrageList runs off the caller's thread.
        quitHandlerThread();
        LogInfo.log("barrage", " createRequestHandler >>> ");
        this.handlerThread = new HandlerThread("barrage_timer");
        this.handlerThread.start();
        this.timerHandler = new Handler(this.handlerThread.getLooper());
    }

    private void handleRequestRetry() {
        // Back-off by consecutive failures is 5 s, 15 s and 60 s, then the time to the current
        // segment end. For example, a 4th failure at position 250 waits 51000 ms.
        switch (this.tryCount) {
            case 1:
                this.delayMillis = 5000;
                break;
            case 2:
                this.delayMillis = 15000;
                break;
            case 3:
                this.delayMillis = 60000;
                break;
            default:
                this.delayMillis = getDelayTimeByPlayTime((long) this.callback.getDuration()) * 1000;
                break;
        }
        LogInfo.log("barrage", " handleRequestRetry currentDelayMillis : " + this.delayMillis + " tryNum : " + this.tryCount);
    }

    public void attach(PlaybackCallback callback,BarragePlayer barragePlayer) {
        LogInfo.log("barrage", " attach >>>>> >>> ");
        super.attach(callback,barragePlayer);
        // Segments are built from the video's length (the callback's getCurrentTime) at attach.
        this.segmentDivider = new DanmuDurationDivider(this.callback.getCurrentTime());
    }

    public void startRequestStrategy() {
        LogInfo.log("barrage", " startRequestStrategy currentDelayMillis : " + this.delayMillis + " mTimerHandler : " + this.timerHandler);
        if (this.timerHandler == null) {
            return;
        }
        this.tryCount = 0;
        this.hasNext = true;
        // Removing the runnable first keeps at most one pending request when start is called
        // again.
        this.timerHandler.removeCallbacks(this.requestRunnable);
        this.timerHandler.postDelayed(this.requestRunnable, this.delayMillis);
    }

    public void stopRequestStrategy() {
        LogInfo.log("barrage", " stopRequestStrategy >>>>> ");
        this.hasNext = false;
        DanmakuJsonParser.requestTime = 0.0f;
        this.tryCount = 0;
        this.timerHandler.removeCallbacks(this.requestRunnable);
    }

    /**
     * Returns seconds; when past every segment it returns 300, which the caller's multiply
     * turns into milliseconds.
     */
    public long getDelayTimeByPlayTime(long playTime) {
        long remainingDelay = this.segmentDivider.getRemainingDelay(playTime);
        if (remainingDelay == 0) {
            remainingDelay = 300;
        }
        LogInfo.log("barrage", "getDelayTimeByPlayTime delay : " + remainingDelay);
        return remainingDelay;
    }

    public void quitHandlerThread() {
        if (this.handlerThread != null) {
            LogInfo.log("barrage", " quitHandlerThread >>> ");
            HandlerThread handlerThread = this.handlerThread;
            // quit drops messages still queued on the looper, so a pending request is discarded.
            // The thread and handler fields keep their old references.
            handlerThread.quit();
        }
    }

    public void start2() {
        createRequestHandler();
    }

    public boolean isRunning() {
        return this.hasNext;
    }

    /**
     * Multiplies by 1000, e.g. 30 becomes 30000 ms. Each completed poll overwrites this value, so
     * it sets the delay used by the next startRequestStrategy.
     */
    public void setDelayMillis(long seconds) {
        this.delayMillis = 1000 * seconds;
    }


}
