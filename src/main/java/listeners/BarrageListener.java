/*
 * Callback that receives each barrage message as a BarrageBean.
 */
package listeners;

import com.letv.core.bean.BarrageBean;

/**
 * 弹幕接口
 */
public interface BarrageListener {

    void onBarrage(BarrageBean msg);
}
