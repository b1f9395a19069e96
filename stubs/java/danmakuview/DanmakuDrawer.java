/*
 * Stand-in for the danmaku library's draw loop callbacks (DanmakuFlameMaster, not served here).
 */
package danmakuview;

import model.BarrageItem;
import model.BarrageTimer;

public class DanmakuDrawer {
    public interface Callback {
        void onPrepared();

        void onTimerUpdate(BarrageTimer timer);

        void onDanmakuShown(BarrageItem item);

        void onDrawingFinished();
    }
}
