/*
 * Callback interface that passes on an Android Message describing an ad event.
 */
package com.letv.ads.ex.client;

import android.os.Message;

public interface IClientADEventInformer {
    public void notifyADEvent(Message msg);
}
