package event;

import com.letv.core.bean.LiveRemenListBean;

import java.util.ArrayList;

/**
 * Posted on the RxBus with the live hot list (null when the request gave none).
 */
public class LiveRemenListEvent {
    public ArrayList<LiveRemenListBean.LiveRemenBaseBean> remenList;

    public LiveRemenListEvent(ArrayList<LiveRemenListBean.LiveRemenBaseBean> remenList) {
        this.remenList = remenList;
    }
}
