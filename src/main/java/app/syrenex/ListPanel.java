/*
 * Declares a list panel fed LiveRemenListBean items that exposes its BaseAdapter and takes a set
 * of selected ids.
 */
package app.syrenex;

import android.widget.BaseAdapter;

import com.letv.core.bean.LiveRemenListBean;

import java.util.List;
import java.util.Set;

public interface ListPanel {
    void setList(List<LiveRemenListBean.LiveRemenBaseBean> list);
    BaseAdapter getAdapter();
    void setSelectedIds(Set<String> ids);
}
