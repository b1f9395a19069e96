package app.danmaku;

import java.util.Collection;

import danmakucontext.BarrageContext;
import model.BarrageItem;

/**
 * A barrage view with one context for the half screen and one for the full screen: the list
 * request parses each screen's items with its context and saves them here.
 */
public interface BarragePlayer {
    long getCurrentTime();

    BarrageContext getDanmakuContext(boolean halfScreen);

    void saveHalfScreenDanmakus(Collection<BarrageItem> items);

    void saveFullScreenDanmakus(Collection<BarrageItem> items);
}
