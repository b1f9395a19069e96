/*
 * A RelativeLayout that consumes every touch event while it is visible, so views beneath it get no
 * touches; when invisible or gone it returns false and lets touches pass through.
 */
package com.letv.lepaysdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class MontmorilloniteLayer extends RelativeLayout {

    public MontmorilloniteLayer(Context context) {
        super(context);
    }

    public MontmorilloniteLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MontmorilloniteLayer(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base handler still runs, so press and click handling behave as usual; only its
        // return value is replaced.
        super.onTouchEvent(event);
        return (this.getVisibility() == View.VISIBLE);
    }
}
