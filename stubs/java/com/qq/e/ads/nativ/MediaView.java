/*
 * Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: the members the app calls.
 * Ad services are not rebuilt here, so every request answers that there is no ad.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame a native video ad plays in. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
