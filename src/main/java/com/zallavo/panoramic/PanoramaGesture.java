package com.zallavo.panoramic;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The finger on a panorama video: one finger's move turns the camera (from where it was to where
 * it is, once it has gone more than MIN_MOVE, which the view takes for a tap), two fingers zoom
 * (the scale since the start, kept between a half and three times).
 */
public class PanoramaGesture {
    private static final float MIN_MOVE = 10;

    public interface Callback {
        void changeCameraDirection(float beginX, float beginY, float endX, float endY);

        void changeCameraZoom(float scale);
    }

    private final Callback callback;
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    private float scale = 1f;

    public PanoramaGesture(Context context, Callback callback) {
        this.callback = callback;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(0.5f, Math.min(3f, scale * detector.getScaleFactor()));
                PanoramaGesture.this.callback.changeCameraZoom(scale);
                return true;
            }
        });
    }

    public boolean handleTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1
                        && (Math.abs(event.getX() - lastX) > MIN_MOVE || Math.abs(event.getY() - lastY) > MIN_MOVE)) {
                    callback.changeCameraDirection(lastX, lastY, event.getX(), event.getY());
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
            default:
                break;
        }
        return true;
    }
}
