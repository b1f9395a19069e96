package com.zallavo.panoramic;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Hands the gravity and gyroscope readings of the phone to the panorama view. Both are listened to
 * from the start; usingSensor turns one on or off, removeSensor turns all off.
 */
public class PanoramaSensor implements SensorEventListener {

    public interface Callback {
        void handleGravityEvent(SensorEvent event);

        void handleGyroscopeEvent(SensorEvent event);
    }

    private final SensorManager sensorManager;
    private final Callback callback;

    public PanoramaSensor(Context context, Callback callback) {
        this.callback = callback;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        usingSensor(Sensor.TYPE_GRAVITY, true);
        usingSensor(Sensor.TYPE_GYROSCOPE, true);
    }

    public void usingSensor(int sensorType, boolean enable) {
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(sensorType);
        if (sensor == null) {
            return;
        }
        if (enable) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        } else {
            sensorManager.unregisterListener(this, sensor);
        }
    }

    public void removeSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
            callback.handleGravityEvent(event);
        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            callback.handleGyroscopeEvent(event);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
