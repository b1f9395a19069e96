/*
 * Pairs the inherited list data with one LiveBeanLeChannel held in the public channel field.
 */
package com.letv.core.bean;

public class LiveRoomDefaulPlayListBean extends LiveRemenListBean {

    public LiveBeanLeChannel channel;
}
