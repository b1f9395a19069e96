package com.letv.android.client.letvadthird.tt;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The frame a Toutiao splash ad is rendered into; AdLoader adds it to the splash container before
 * loading and puts the ad's view in it once rendered.
 */
public class TTSplashAdStyle extends RelativeLayout {

    public TTSplashAdStyle(Context context) {
        super(context);
    }
}
