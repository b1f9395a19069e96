package com.letv.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * A ImageView that shows it is being touched: it turns half transparent while pressed. The feedback
 * is on from the start; cancleTouchListener turns it off and setOnTouchListener on again.
 */
public class LeTouchImageView extends ImageView {
    private static final float PRESSED_ALPHA = 0.5f;

    private final View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(PRESSED_ALPHA);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    public LeTouchImageView(Context context) {
        this(context, null);
    }

    public LeTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener();
    }

    public void setOnTouchListener() {
        setOnTouchListener(mTouchListener);
    }

    public void cancleTouchListener() {
        setOnTouchListener((View.OnTouchListener) null);
        setAlpha(1f);
    }
}
