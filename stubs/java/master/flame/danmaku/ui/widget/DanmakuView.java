/*
 * Stand-in for the danmaku library's view (master.flame.danmaku.ui.widget.DanmakuView from
 * DanmakuFlameMaster, which no registry here serves). It draws nothing: it keeps the items added
 * to it, runs a play clock from start() (paused by pause(), kept by resume()), and shows each item
 * from its time for SHOW_MILLIS, telling the callback when it is shown. The context decides which
 * types are visible and how many items are on screen at once. Items may be added from any thread
 * (the barrage list is loaded off the main thread), as the library allows.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import danmakucontext.BarrageContext;
import danmakuparser.DanmakuParser;
import danmakuview.DanmakuDrawer;
import danmakuview.IDanmakuView;
import model.BarrageDanmakuList;
import model.BarrageItem;
import model.BarrageTimer;

public class DanmakuView extends View implements IDanmakuView {
    /** How long an item stays on screen, in ms. */
    public static final long SHOW_MILLIS = 4000;
    private static final long TICK_MILLIS = 50;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BarrageItem> items = new ArrayList<BarrageItem>();
    private final List<BarrageItem> shown = new ArrayList<BarrageItem>();
    private final BarrageTimer timer = new BarrageTimer();
    private DanmakuDrawer.Callback callback;
    private BarrageContext context;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    /** Play time when the clock last started running, and the uptime then. */
    private long baseTime;
    private long baseUptime;
    /** Items up to this play time were handed to the callback; the screen holds none before. */
    private long clearedBefore = Long.MIN_VALUE;
    private boolean showFps;
    private boolean drawingCache;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
            if (started && !paused) {
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void prepare(DanmakuParser parser, BarrageContext context) {
        this.context = context;
        BarrageDanmakuList list = parser == null ? null : parser.parse();
        if (list != null) {
            synchronized (items) {
                items.addAll(list.danmakus);
            }
        }
        prepared = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (prepared && callback != null) {
                    callback.onPrepared();
                }
            }
        });
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void setCallback(DanmakuDrawer.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        started = true;
        paused = false;
        baseTime = 0;
        baseUptime = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    @Override
    public void pause() {
        if (started && !paused) {
            baseTime = getCurrentTime();
            paused = true;
            handler.removeCallbacks(tick);
        }
    }

    @Override
    public void resume() {
        if (started && paused) {
            paused = false;
            baseUptime = SystemClock.uptimeMillis();
            handler.post(tick);
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void release() {
        prepared = false;
        started = false;
        handler.removeCallbacksAndMessages(null);
        synchronized (items) {
            items.clear();
        }
        shown.clear();
    }

    @Override
    public void clearScreen() {
        clearedBefore = getCurrentTime();
        shown.clear();
        invalidate();
    }

    @Override
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        if (paused) {
            return baseTime;
        }
        return baseTime + SystemClock.uptimeMillis() - baseUptime;
    }

    @Override
    public void addDanmaku(BarrageItem item) {
        if (item != null) {
            synchronized (items) {
                items.add(item);
            }
        }
    }

    @Override
    public void invalidateDanmaku(BarrageItem item, boolean remeasure) {
        if (remeasure && item != null) {
            item.layoutFlags |= 1;
        }
        invalidate();
    }

    @Override
    public void showFps(boolean show) {
        showFps = show;
    }

    @Override
    public void enableDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    /** Nothing is laid out, so no touch lands on an item. */
    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        return false;
    }

    /** The items on screen at the current play time. */
    public List<BarrageItem> getCurrentVisibleDanmakus() {
        update();
        return new ArrayList<BarrageItem>(shown);
    }

    private void update() {
        long now = getCurrentTime();
        timer.currentTime = now;
        List<BarrageItem> due = new ArrayList<BarrageItem>();
        synchronized (items) {
            for (BarrageItem item : items) {
                if (item.time <= now) {
                    due.add(item);
                }
            }
            items.removeAll(due);
        }
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).time + SHOW_MILLIS <= now) {
                shown.remove(i);
            }
        }
        for (BarrageItem item : due) {
            if (item.time < clearedBefore || item.time + SHOW_MILLIS <= now) {
                continue;
            }
            if (context != null && !context.isTypeVisible(item.danmakuType)) {
                continue;
            }
            if (context != null && context.maximumVisibleSize > 0 && shown.size() >= context.maximumVisibleSize) {
                continue;
            }
            shown.add(item);
            if (callback != null) {
                callback.onDanmakuShown(item);
            }
        }
        if (callback != null) {
            callback.onTimerUpdate(timer);
            if (!due.isEmpty()) {
                invalidate();
                callback.onDrawingFinished();
            }
        }
    }
}
