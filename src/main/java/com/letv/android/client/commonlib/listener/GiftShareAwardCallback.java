/*
 * Single-method listener; ShareHalfWindow and RedPacketShareParam each hold one for the award
 * step.
 */
package com.letv.android.client.commonlib.listener;

public interface GiftShareAwardCallback {

    /**
     * 分享礼物成功后，会调用该方法
     *
     */
    public void showAwardPage(String str);
}
