/*
 * Turns sensor readings and touch drags into a shared pan offset (offsetX, offsetY) for panoramic
 * danmaku, with each input rotated by screenAngle. r1Gravity derives screenAngle from a two-axis
 * reading. The scroll and r1Gravity_y handlers use four ranges of screenAngle to pick which axis
 * and sign each input component moves. All state is static; screenAngle stays 0 until r1Gravity
 * updates it. Each handler only returns danmakuState, changing nothing, unless danmakuState equals
 * activeState.
 */
package app.panorama.danmaku;

import android.util.Log;

public class DanmakuGravityController {
    private static String TAG = "PanoramaDanmakuControlHelper";
    public static int danmakuState;
    public static int activeState;
    public static int stateIdle = 1;
    public static int stateActive = 2;
    public static float offsetX = 0.0f;
    public static float offsetY = 0.0f;
    public static float screenAngle = 0.0f;
    public static float lastTouchX1 = 0.0f;
    public static float lastTouchY1 = 0.0f;
    public static float lastTouchX2 = 0.0f;
    public static float lastTouchY2 = 0.0f;

    public static int r1Gravity(float value0, float value1, float value2) {
        Log.i(TAG, "setGravityInfomation--DanmakuState:" + danmakuState);
        float val2 = 0.0f;
        if (danmakuState != activeState) {
            return danmakuState;
        }

        // angle of the (value0, value1) vector in degrees
        float gravity;
        // gravity equals atan2(value1, -value0) in degrees, from -180 to 180. For example, (1, 1)
        // gives 180 - 45 = 135, (1, 0) gives -180, and (-1, 0) gives 0. The final else is reached
        // only when value1 is NaN.
        if (value1 <= 0) {
            if (value0 <= 0) {
                double val = Math.asin(value1
                        / Math.sqrt(value0 * value0 + value1 * value1))
                        * 180 / (Math.PI);
                gravity = (float) val;
            } else {
                gravity = (float) (-180 - (float) (Math.asin(value1
                        / Math.sqrt(value0 * value0 + value1 * value1))
                        * 180 / (Math.PI)));
            }
        } else if (value1 > 0) {
            if (value0 <= 0) {
                double val = Math.asin(value1
                        / Math.sqrt(value0 * value0 + value1 * value1))
                        * 180 / (Math.PI);
                gravity = (float) val;
            } else {
                gravity = 180 - (float) (Math.asin(value1
                        / Math.sqrt(value0 * value0 + value1 * value1))
                        * 180 / (Math.PI));
            }
        } else {
            gravity = val2;
        }

        final float centerValue = 1.0f;
        // screenAngle changes only when a component exceeds 1 in magnitude, which also skips a (0,
        // 0) reading whose 0/0 makes gravity NaN. The angle is negated and shifted by 180 toward
        // zero, so 135 gives 45 and -90 gives -90. A gravity of exactly 0 leaves screenAngle
        // unchanged.
        if (Math.abs(value0) > centerValue || Math.abs(value1) > centerValue) {
            if (-gravity < 0) {
                screenAngle = -gravity + 180;
            } else if (-gravity > 0) {
                screenAngle = -gravity - 180;
            }
        }

        return 0;
    }

    public static int r1OneFingerScroll(float value0, float value1,
            float value2, float value3) {
        Log.i(TAG, "setOneFingertouchInfomation--DanmakuState:" + danmakuState);
        if (danmakuState != activeState) {
            return danmakuState;
        }

        // The drag from the first point to the second is scaled by 0.1. The branches split
        // screenAngle into beyond ±135, 45 to 135, -45 to under 45, and -135 to under -45, which
        // covers any non-NaN angle. At screenAngle 0, a drag from (0, 0) to (20, 10) adds 2 to
        // offsetY and 1 to offsetX.
        float oneFingerDisX = value2 - value0;
        float oneFingerDisY = value3 - value1;
        final float leftAngle = -45;
        final float downAngle = -135;
        final float valY = 0.1f;
        if ((screenAngle < downAngle) | (screenAngle > -downAngle)) {
            offsetY -= (oneFingerDisX) * valY;
            offsetX -= (oneFingerDisY) * valY;
        } else if ((screenAngle <= -downAngle) & (screenAngle >= -leftAngle)) {
            offsetY -= (oneFingerDisY) * valY;
            offsetX += (oneFingerDisX) * valY;
        } else if ((screenAngle < -leftAngle) & (screenAngle >= leftAngle)) {
            offsetY += (oneFingerDisX) * valY;
            offsetX += (oneFingerDisY) * valY;
        } else if ((screenAngle >= downAngle) & (screenAngle < leftAngle)) {
            offsetY += (oneFingerDisY) * valY;
            offsetX -= (oneFingerDisX) * valY;
        }

        return 0;
    }

    public static void r1TwoFingerScrollJudge(float x0, float y0, float x1,
            float y1) {

        // Stores both touch points, then treats them as the start and end of one drag, so the gap
        // between the fingers moves the offset.
        lastTouchX1 = x0;
        lastTouchY1 = y0;

        lastTouchX2 = x1;
        lastTouchY2 = y1;

        r1OneFingerScroll(x0, y0, x1, y1);
    }

    public static int r1Gravity_y(float value0, float value1, float value2) {
        Log.i(TAG, "setgravity_yroInfomation--DanmakuState:" + danmakuState);
        if (danmakuState != activeState) {
            return danmakuState;
        }
        float x, y;
        x = value0;
        y = value1;

        // Components of 0.05 or less in magnitude are ignored. Larger ones are added unscaled,
        // using the drag handler's angle ranges. At screenAngle 0, x = 0.2 adds 0.2 to offsetY and
        // y = -0.3 adds 0.3 to offsetX.
        if (Math.abs(x) > 0.05) {
            final float lowerAngle = -45;
            final float upperAngle = 45;
            final float downAngle = -135;
            if ((screenAngle < downAngle) | (screenAngle > -downAngle)) {
                offsetY -= (x);
            } else if ((screenAngle <= -downAngle)
                    & (screenAngle >= -lowerAngle)) {
                offsetX += (x);
            } else if ((screenAngle < upperAngle) & (screenAngle >= lowerAngle)) {
                offsetY += (x);
            } else if ((screenAngle >= downAngle) & (screenAngle < lowerAngle)) {
                offsetX -= (x);
            }

        }
        if (Math.abs(y) > 0.05) {
            final float lowerAngle = -45;
            final float upperAngle = 45;
            final float downAngle = -135;
            if ((screenAngle < downAngle) | (screenAngle > -downAngle)) {
                offsetX += (y);
            } else if ((screenAngle <= -downAngle)
                    & (screenAngle >= -lowerAngle)) {
                offsetY += (y);
            } else if ((screenAngle < upperAngle) & (screenAngle >= lowerAngle)) {
                offsetX -= (y);
            } else if ((screenAngle >= downAngle) & (screenAngle < lowerAngle)) {
                offsetY -= (y);
            }
        }
        return 0;
    }
}
