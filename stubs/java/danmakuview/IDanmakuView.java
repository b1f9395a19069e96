/*
 * Stand-in for the danmaku library's view interface (DanmakuFlameMaster, not served here): what
 * the app asks of a danmaku view. master.flame.danmaku.ui.widget.DanmakuView implements it.
 */
package danmakuview;

import android.view.MotionEvent;

import danmakucontext.BarrageContext;
import danmakuparser.DanmakuParser;
import model.BarrageItem;

public interface IDanmakuView {
    void prepare(DanmakuParser parser, BarrageContext context);

    boolean isPrepared();

    void setCallback(DanmakuDrawer.Callback callback);

    void start();

    void pause();

    void resume();

    boolean isPaused();

    void show();

    void hide();

    boolean isShown();

    void release();

    void clearScreen();

    long getCurrentTime();

    void addDanmaku(BarrageItem item);

    void invalidateDanmaku(BarrageItem item, boolean remeasure);

    void showFps(boolean show);

    void enableDrawingCache(boolean enable);

    boolean handleTouchEvent(MotionEvent event);
}
