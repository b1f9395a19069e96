/*
 * Bundles the validation, stream and pay results; each stays null until assigned.
 */
package com.letv.core.bean;

/**
 *直播三接口合并获取播放信息
 */
public class LivePlayCombineBean implements LetvBaseBean {

    public AuthenticationResult validateInfo;
    public LiveUrlInfo streamInfo;
    public LivePriceBean payInfo;

}
