/*
 * Declares four hooks: one taking an Activity, one with no arguments, and two boolean handlers for
 * key and touch events.
 */
package com.letv.lesophoneclient.utils;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

public interface LesoOnResumCallBack {
    void onResume_lego(Activity activity);

    void clearFloat();

    boolean backEvent(int i, KeyEvent keyEvent);

    boolean onHideFloat(MotionEvent motionEvent);
}
