package app.danmaku;

import com.letv.core.bean.BarrageBean;

import com.letv.android.client.barrage.BarragePlayer;
import model.BarrageItem;

/**
 * Receives barrage shown, release and item or bean add/remove events; added is false on removal.
 */
public interface BarrageCallback extends BarragePlayer {
    void onBarrageShown();

    void onRelease();

    void onItemUpdated(boolean added, BarrageItem item);

    void onBeanUpdated(boolean added, BarrageBean bean);
}
