package com.letv.core.listener;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.Sensor;
import android.os.Handler;

/**
 * Follows the accelerometer and asks the handler to turn the screen to portrait or landscape when
 * the device is turned. Locked: the screen stays as it is. lockOnce(orientation): the user just
 * turned the screen to that orientation by hand, so the sensor is ignored until the device is held
 * that way too.
 */
public class OrientationSensorListener implements SensorEventListener {
    private final Handler handler;
    private final Activity activity;
    private boolean locked;
    private int pendingOrientation = -1;

    public OrientationSensorListener(Handler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    public void setLock(boolean locked) {
        this.locked = locked;
    }

    public void lockOnce(int orientation) {
        pendingOrientation = orientation;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        int orientation;
        if (Math.abs(y) > Math.abs(x) * 1.5f && y > 0) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (Math.abs(x) > Math.abs(y) * 1.5f) {
            orientation = x > 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else {
            return;
        }
        if (pendingOrientation != -1) {
            if (isLandscape(pendingOrientation) != isLandscape(orientation)) {
                return;
            }
            pendingOrientation = -1;
        }
        if (locked || activity.isFinishing()) {
            return;
        }
        handler.obtainMessage(orientation).sendToTarget();
    }

    private static boolean isLandscape(int orientation) {
        return orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
