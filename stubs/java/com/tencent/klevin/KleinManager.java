/*
 * Stand-in for the Tencent Klevin ad SDK, which no registry serves: the members the app calls.
 * Ad services are not rebuilt here, so every request answers that there is no ad.
 */
package com.tencent.klevin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.klevin.base.callback.KleinResponseCallback;

public class KleinManager {
    /** The code the SDK gives when it has no ad to fill. */
    public static final int NO_AD = 1002;

    private static final KleinManager INSTANCE = new KleinManager();

    public static KleinManager getInstance() {
        return INSTANCE;
    }

    /** Requests the ads of the placements described in json; here the answer is always "no ad". */
    public void prepareAD(Context context, String json, int timeout, boolean show, final KleinResponseCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFail(NO_AD);
                }
            }
        });
    }
}
