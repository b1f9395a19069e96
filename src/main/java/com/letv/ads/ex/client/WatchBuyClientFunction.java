/*
 * Abstract hook that a concrete subclass must fill in to report the live player's current time as
 * a long.
 */
package com.letv.ads.ex.client;

public abstract class WatchBuyClientFunction {
    public abstract long getLivePlayerCurrentTime();
}
