package com.letv.core.bean;

/**
 * 直播整合bean
 */
public class SingleLivePlayCombineBean extends LivePlayCombineBean {

    /**
     * 单个直播信息
     */
    public LiveRemenListBean.LiveRemenBaseBean liveInfo;

}
