package com.letv.android.lcm;

import android.os.Bundle;

/**
 * Topic subscription with the push service, and its answers (SubscribeEngine).
 */
public interface SubscribeInterface {
    void onSubscribeReceive(Bundle b, int resultCode);

    void onQuerySubscribeReceive(Bundle b, int resultCode);

    void onUnSubscribeReceive(Bundle b, int resultCode);

    boolean subscribe(String appId, String topic) throws PushException;

    boolean unsubscribe(String appId, String topic) throws PushException;

    String querySubscribe(String appId) throws PushException;
}
