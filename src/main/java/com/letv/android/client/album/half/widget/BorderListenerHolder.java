package com.letv.android.client.album.half.widget;

/**
 * A sliding view that reports its border events to a BorderListener.
 */
public interface BorderListenerHolder {
    void setOnBorderListener(BorderListener borderListener);
}
