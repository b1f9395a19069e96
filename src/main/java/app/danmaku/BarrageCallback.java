package app.danmaku;

import com.letv.core.bean.BarrageBean;

import com.letv.android.client.barrage.BarragePlayer;
import model.BarrageItem;

/**
 * Receives barrage shown and release events and the items or beans of the list; the flag names
 * the screen they are for (true: half screen), as BarrageBase passes it.
 */
public interface BarrageCallback extends BarragePlayer {
    void onBarrageShown();

    void onRelease();

    void onItemUpdated(boolean halfScreen, BarrageItem item);

    void onBeanUpdated(boolean halfScreen, BarrageBean bean);
}
