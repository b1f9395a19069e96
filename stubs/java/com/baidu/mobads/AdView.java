/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads), which no registry serves: the members the app
 * calls. Ad services are not rebuilt here, so every request answers that there is no ad.
 */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/** A banner of an ad place; once it has a listener it loads, and here always fails with "no ad". */
public class AdView extends RelativeLayout {
    public AdView(Context context, String adPlaceId) {
        super(context);
    }

    public void setListener(final AdViewListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed("no ad");
                }
            }
        });
    }

    public void destroy() {
    }
}
