/*
 * Gives a LiveRemenCallback that does nothing: the click and setSource ignore their input, every
 * getter returns null, isSelected returns false and getPosition returns 0, so a caller can hold it
 * where a real callback is expected.
 */
package live.callback;

import com.letv.core.bean.LiveRemenListBean;

/**
 * LiveRemenCallback 的空实现
 */
public class EmptyLiveRemenCallback implements LiveRemenCallback {
    @Override
    public void onItemClick(LiveRemenListBean.LiveRemenBaseBean info, boolean isTvPlay, boolean isHalf, int currentOrientation, String pid) {
    }

    @Override
    public LiveRemenListBean.LiveRemenBaseBean getItem() {
        return null;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void setSource(String source) {
    }

    /**
     * 获取当前播放的频道位置
     */
    public int getPosition() {
        return 0;
    }

    /**
     * 得到直播id
     */
    public String getTag() {
        return null;
    }

    @Override
    public String getChannelId() {
        return null;
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public String getUniqueId() {
        return null;
    }

    /**
     * Not part of LiveRemenCallback; like the other getters it returns null.
     */
    public String getImageUrl() {
        return null;
    }
}
