package com.letv.core.view.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for plain views, as the LeTouch* views give it: the view (or the one it stands
 * for) turns half transparent while it is pressed.
 */
public class TouchListenerUtil {
    private static final float PRESSED_ALPHA = 0.5f;

    public static void setOnTouchListener(View view) {
        setOnTouchListener(view, view);
    }

    /** Touching view dims target. */
    public static void setOnTouchListener(View view, final View target) {
        if (view == null || target == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        target.setAlpha(PRESSED_ALPHA);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        target.setAlpha(1f);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }
}
