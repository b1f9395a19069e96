/*
 * Defines what an entry of the hot live list exposes to its list: a click handler with the
 * playback context, the bound item, its selection state, title, source and identifiers.
 */
package live.callback;

import com.letv.core.bean.LiveRemenListBean;

/**
 * 直播热门列表Callback
 */
public interface LiveRemenCallback {

    /**
     * 点击直播热门信息
     */
    public void onItemClick(LiveRemenListBean.LiveRemenBaseBean info, boolean isTvPlay, boolean isHalf, int currentOrientation, String pid);

    /**
     * 得到直播热门信息
     */
    public LiveRemenListBean.LiveRemenBaseBean getItem();

    /**
     * 是否为选中状态
     */
    public boolean isSelected();

    /**
     * 得到标题
     */
    public String getTitle();

    /**
     * 设置来源
     */
    public void setSource(String source);

    public String getChannelId();

    public String getCode();

    public String getUniqueId();

}
