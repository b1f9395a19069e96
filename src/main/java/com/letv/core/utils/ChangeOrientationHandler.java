package com.letv.core.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Turns the screen the way the device is held: a message's what is the
 * ActivityInfo.SCREEN_ORIENTATION_* to request of the activity.
 */
public class ChangeOrientationHandler extends Handler {
    private final Activity activity;

    public ChangeOrientationHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!activity.isFinishing() && activity.getRequestedOrientation() != msg.what) {
            activity.setRequestedOrientation(msg.what);
        }
    }
}
