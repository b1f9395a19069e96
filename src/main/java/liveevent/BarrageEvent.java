package liveevent;

import com.letv.core.bean.BarrageBean;

/**
 * A barrage line typed in the live player, for the page's chat to send.
 */
public class BarrageEvent {
    public BarrageBean bean;

    public BarrageEvent(BarrageBean bean) {
        this.bean = bean;
    }
}
