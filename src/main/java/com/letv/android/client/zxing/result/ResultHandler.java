package com.letv.android.client.zxing.result;

/**
 * Acts on one decoded scan result.
 */
public abstract class ResultHandler {

    public abstract void handleDecode();
}
