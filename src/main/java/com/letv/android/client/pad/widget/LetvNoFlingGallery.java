/*
 * A Gallery whose fling can be switched off for every instance at once through the static isFling
 * flag. When it is off, a fling becomes a single left or right d-pad key press, so the gallery
 * moves one step instead of coasting.
 */
package com.letv.android.client.pad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class LetvNoFlingGallery extends Gallery {

    public static boolean isFling = true;

    public LetvNoFlingGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LetvNoFlingGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetvNoFlingGallery(Context context) {
        super(context);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (isFling) {
            return super.onFling(e1, e2, velocityX, velocityY);
        } else {
            // 以下处理为软件上的滑动事件
            int keyCode;
            if (isScrollingLeft(e1, e2)) {
                keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
            } else {
                keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
            }
            onKeyDown(keyCode, null);
            return false;
        }
    }

    /**
     * A finger moving right (end x greater than start x) counts as scrolling left, which sends
     * DPAD_LEFT.
     */
    private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }
}
