/*
 * Stand-in for the Tencent Klevin ad SDK, which no registry serves: the members the app calls.
 * Ad services are not rebuilt here, so every request answers that there is no ad.
 */
package com.tencent.klevin.base.callback;

public interface KleinResponseCallback {
    void onEvent(int message);

    void onFail(int error);

    void onSuccess(int message);
}
