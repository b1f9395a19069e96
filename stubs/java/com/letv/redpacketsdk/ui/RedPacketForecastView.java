/*
 * Stand-in for the red-packet SDK (not in the tree nor in any registry): only the members the app calls.
 */
package com.letv.redpacketsdk.ui;

import android.content.Context;
import android.widget.FrameLayout;

import g8.ClickCallBack;
import g8.ForecastClickListener;

/** The forecast badge of a coming red packet: a plain view that passes taps to the listeners. */
public class RedPacketForecastView extends FrameLayout {
    private ClickCallBack clickCallBack;
    private ForecastClickListener forecastClickListener;

    public RedPacketForecastView(Context context) {
        super(context);
    }

    public void setOnClickCallBack(ClickCallBack callBack) {
        this.clickCallBack = callBack;
    }

    public void setForecastViewClickListener(ForecastClickListener listener) {
        this.forecastClickListener = listener;
    }

    public void destroy() {
        clickCallBack = null;
        forecastClickListener = null;
    }
}
