package com.letv.android.client.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The player's gesture layer: taps, a long press, a horizontal drag that seeks, a vertical drag
 * on the left half for brightness and on the right half for volume, and two-finger taps, swipes
 * and pinch. Drags are told to the callback as fractions of the layer's width or height, measured
 * from where the finger went down (up and right positive). It holds the gesture progress views.
 */
public class LetvPlayGestureLayout extends FrameLayout {

    public interface GestureCallback {
        void onTouchDown();

        void onTouch(MotionEvent e);

        void onSingleTap();

        void onDoubleTap();

        void onLongPress();

        /** A horizontal drag begins, at this fraction of the width. */
        void onSeekStart(float scale);

        /** The horizontal drag so far, as a fraction of the width. */
        void onSeekProgress(float progress);

        void onVolumeSlide(float delta);

        void onBrightnessSlide(float delta);

        /** The finger is lifted after a drag. */
        void onGestureEnd();

        void onTwoFingerTap();

        void onTwoFingerSwipeLeft();

        void onTwoFingerSwipeRight();

        void onTwoFingerSwipeUp();

        void onTwoFingerSwipeDown();

        void onZoomOut();
    }

    private static final int NONE = 0;
    private static final int SEEK = 1;
    private static final int VOLUME = 2;
    private static final int BRIGHTNESS = 3;

    private GestureCallback callback;
    private final GestureDetector detector;
    private final int touchSlop;
    private int mode = NONE;
    private float downX;
    private float downY;
    private boolean twoFingers;
    private boolean noTap;
    private float twoFingerX;
    private float twoFingerY;
    private float twoFingerSpan;
    private boolean isPanorama;
    private boolean isVr;
    private boolean twoFingerGestures;
    private float volumeProgress;
    private float brightnessProgress;

    public LetvPlayGestureLayout(Context context) {
        this(context, null);
    }

    public LetvPlayGestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (callback != null) {
                    callback.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (callback != null) {
                    callback.onDoubleTap();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (callback != null && mode == NONE) {
                    callback.onLongPress();
                }
            }
        });
    }

    /**
     * The callback, and whether two-finger gestures are told to it (a panorama or VR video takes
     * two fingers for itself).
     */
    public void setOnGestureCallback(GestureCallback callback, boolean twoFingerGestures) {
        this.callback = callback;
        this.twoFingerGestures = twoFingerGestures;
    }

    /** The volume and brightness (0..1) that the slides start from. */
    public void initProgress(float volume, float brightness) {
        this.volumeProgress = volume;
        this.brightnessProgress = brightness;
    }

    /** A panorama video turns with one-finger drags: they are handed on by onTouch only. */
    public void setIsPanorama(boolean isPanorama) {
        this.isPanorama = isPanorama;
    }

    public void setIsVr(boolean isVr) {
        this.isVr = isVr;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (callback == null) {
            return false;
        }
        callback.onTouch(event);
        if (isPanorama || isVr) {
            detector.onTouchEvent(event);
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                mode = NONE;
                twoFingers = false;
                noTap = false;
                callback.onTouchDown();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    twoFingers = true;
                    noTap = true;
                    twoFingerX = (event.getX(0) + event.getX(1)) / 2;
                    twoFingerY = (event.getY(0) + event.getY(1)) / 2;
                    twoFingerSpan = span(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (twoFingers && event.getPointerCount() == 2) {
                    onTwoFingersUp(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!twoFingers) {
                    onDrag(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode != NONE) {
                    callback.onGestureEnd();
                    noTap = true;
                }
                mode = NONE;
                break;
            default:
                break;
        }
        if (!twoFingers && mode == NONE) {
            if (noTap && event.getActionMasked() == MotionEvent.ACTION_UP) {
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                detector.onTouchEvent(cancel);
                cancel.recycle();
            } else {
                detector.onTouchEvent(event);
            }
        }
        return true;
    }

    private void onDrag(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = downY - event.getY();
        if (mode == NONE) {
            if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                return;
            }
            if (Math.abs(dx) >= Math.abs(dy)) {
                mode = SEEK;
                callback.onSeekStart(getWidth() == 0 ? 0 : downX / getWidth());
            } else {
                mode = downX < getWidth() / 2f ? BRIGHTNESS : VOLUME;
            }
        }
        if (mode == SEEK) {
            callback.onSeekProgress(getWidth() == 0 ? 0 : dx / getWidth());
        } else if (mode == VOLUME) {
            callback.onVolumeSlide(getHeight() == 0 ? 0 : dy / getHeight());
        } else {
            callback.onBrightnessSlide(getHeight() == 0 ? 0 : dy / getHeight());
        }
    }

    private void onTwoFingersUp(MotionEvent event) {
        twoFingers = false;
        mode = NONE;
        if (!twoFingerGestures) {
            return;
        }
        float dx = (event.getX(0) + event.getX(1)) / 2 - twoFingerX;
        float dy = (event.getY(0) + event.getY(1)) / 2 - twoFingerY;
        if (span(event) < twoFingerSpan - touchSlop * 2) {
            callback.onZoomOut();
        } else if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
            callback.onTwoFingerTap();
        } else if (Math.abs(dx) >= Math.abs(dy)) {
            if (dx < 0) {
                callback.onTwoFingerSwipeLeft();
            } else {
                callback.onTwoFingerSwipeRight();
            }
        } else if (dy < 0) {
            callback.onTwoFingerSwipeUp();
        } else {
            callback.onTwoFingerSwipeDown();
        }
    }

    private static float span(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
