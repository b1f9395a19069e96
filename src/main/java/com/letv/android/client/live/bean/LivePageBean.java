package com.letv.android.client.live.bean;

import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveRemenListBean;

import java.util.ArrayList;

/**
 * The live page's data (LivePageFlow, LivePageAdapter.setPageData): its sections in the order that
 * sort names them ("-" between the keys of ChannelIconMapper.SORT_*), each with its display name:
 * the special programmes (live now or bookable), the coming-up programmes by date, the carousel and
 * satellite channels, the replays, and the page's card blocks (keyed by their sortID).
 */
public class LivePageBean implements LetvBaseBean {
    public String sort;
    public ArrayList<LiveRemenListBean.LiveRemenBaseBean> mLiveSpeciaData;
    public String mLiveSpeciaDisplayName;
    public ArrayList<LiveRemenListBean.LivePageOrderBean> mOrderData;
    public String mHotTrailerDisplayName;
    public ArrayList<LiveBeanLeChannel> mLunboData;
    public String mCarouselDisplayName;
    public ArrayList<LiveBeanLeChannel> mWeiShiData;
    public String mSatelliteDisplayName;
    public ArrayList<LiveRemenListBean.LiveRemenBaseBean> mFantasticData;
    public String mLookBackDisplayName;
    public ArrayList<LivePageBlockBean> mLiveBlockData;
}
