/*
 * One-method callback; implementers react to a cancel through onCancel.
 */
package com.letv.core.listener;

/**
 * 预约直播监听事件回调
 */

public interface LiveBookNotifyCallback {
    void onCancel();
}
