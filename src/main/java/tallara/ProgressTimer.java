package tallara;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts the time a video plays for PlayStatistics and tells it the seconds played since its last
 * tick: every TICK_SECONDS while playing (the longest span a "time" report takes), and when a play
 * is reset with its report still due, followed by the end of that play.
 */
public class ProgressTimer {
    private static final int TICK_SECONDS = 180;

    private final PlayStatistics.ProgressListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Milliseconds counted since the last tick, without the running span. */
    private long counted;
    /** When the running span began, or -1 while paused. */
    private long runningSince = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            listener.onTimeTick(takeSeconds());
            handler.postDelayed(this, TICK_SECONDS * 1000L);
        }
    };

    public ProgressTimer(PlayStatistics.ProgressListener listener) {
        this.listener = listener;
    }

    /** A new play: counts from zero. */
    public void start() {
        handler.removeCallbacks(tick);
        counted = 0;
        runningSince = SystemClock.elapsedRealtime();
        handler.postDelayed(tick, TICK_SECONDS * 1000L);
    }

    public void pause() {
        if (runningSince < 0) {
            return;
        }
        counted += SystemClock.elapsedRealtime() - runningSince;
        runningSince = -1;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (runningSince >= 0) {
            return;
        }
        runningSince = SystemClock.elapsedRealtime();
        handler.postDelayed(tick, Math.max(TICK_SECONDS * 1000L - counted, 0));
    }

    /** Stops counting; when report is true the time not yet told is told, then the play's end. */
    public void reset(boolean report) {
        handler.removeCallbacks(tick);
        int seconds = takeSeconds();
        runningSince = -1;
        if (report) {
            listener.onTimeTick(seconds);
            listener.onEnd();
        }
    }

    private int takeSeconds() {
        long now = SystemClock.elapsedRealtime();
        long total = counted + (runningSince >= 0 ? now - runningSince : 0);
        counted = 0;
        if (runningSince >= 0) {
            runningSince = now;
        }
        return (int) (total / 1000);
    }
}
