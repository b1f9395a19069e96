package com.letv.android.client.live.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.letv.core.utils.RxBus;

/**
 * The touch layer over the live video: a tap (TapEvent) shows or hides the controls, a double tap
 * (DoubleTapEvent) pauses or plays, a swipe to the left opens the programme or angle list
 * (ShowListEvent) and a swipe to the right closes it (HideListEvent). The events go on the bus.
 */
public class LiveGestureLayout extends FrameLayout {
    private final GestureDetector detector;

    public LiveGestureLayout(Context context) {
        super(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RxBus.getInstance().send(new TapEvent());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                RxBus.getInstance().send(new DoubleTapEvent());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                RxBus.getInstance().send(velocityX < 0 ? new ShowListEvent() : new HideListEvent());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public static class TapEvent {
    }

    public static class DoubleTapEvent {
    }

    public static class ShowListEvent {
    }

    public static class HideListEvent {
    }
}
