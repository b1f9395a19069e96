/*
 * Callbacks from BarrageController for setting changes and for barrages at positions 5 and 6.
 */
package barrage.live;

import com.letv.core.bean.BarrageBean;

public interface BarrageListener {

    public void onSettingChanged();
    public void onLiveBarrage(BarrageBean barrage);

}
