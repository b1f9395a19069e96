package com.letv.android.client.commonlib.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * The navigation bar animation of the hot lists: a NavAnimatorHelper fed by the list's touches.
 */
public class ScrollHelper extends NavAnimatorHelper {

    public static class ScrollListener extends NavAnimatorHelper.NavAnimatorListener {
    }

    public ScrollHelper(View view) {
        super(view);
    }

    public void dispatchTouch(MotionEvent ev) {
        handleTouch(ev);
    }

    public void release() {
        reset();
        setListener(null);
    }
}
