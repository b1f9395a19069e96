package com.letv.android.client.live.fragment.half;

import android.os.Bundle;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveRemenListBean;

/**
 * Base of the live play screen's half-screen pages (LivePlayPagerAdapter): the page type
 * (LiveRoomConstant.LIVE_INDEX_*), the channel or live programme playing, and the page's request,
 * made once the page's views exist.
 */
public abstract class LetvLiveBaseFragment extends LetvBaseFragment {
    protected int fragmentType;
    protected LiveBeanLeChannel channel;
    protected LiveRemenListBean.LiveRemenBaseBean remenBean;

    public void setFragmentType(int type) {
        fragmentType = type;
    }

    public void setChannel(LiveBeanLeChannel channel) {
        this.channel = channel;
    }

    public void setRemenBean(LiveRemenListBean.LiveRemenBaseBean bean) {
        remenBean = bean;
    }

    /** Asks what the page shows. */
    public abstract void requestRelated();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestRelated();
    }

    @Override
    public String getTagName() {
        return getClass().getSimpleName();
    }

    @Override
    public int getContainerId() {
        return 0;
    }
}
