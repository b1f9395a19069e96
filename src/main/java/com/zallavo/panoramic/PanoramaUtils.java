package com.zallavo.panoramic;

import android.os.SystemClock;

/**
 * The camera of the panorama video, turned by the gyroscope and by the finger. The gravity tells
 * how the phone is held: held sideways, the turn about the phone's long side moves the view up and
 * down; held upright, the turn about its short side does. One camera for the process, as one
 * panorama plays at a time.
 */
public class PanoramaUtils {
    /** Degrees that one pixel of finger move turns the camera. */
    private static final float DEGREES_PER_PIXEL = 0.1f;

    private static final Point3D camera = new Point3D(0, 0, 0);
    private static float gravityX;
    private static float gravityY;
    private static long lastGyroscopeTime;

    public static synchronized void processGravitySensorInfo(float x, float y, float z) {
        gravityX = x;
        gravityY = y;
    }

    /**
     * Adds the turn since the last reading (rad/s times the time between) and gives the camera.
     */
    public static synchronized Point3D processGyroscopeInfo(float x, float y, float z) {
        long now = SystemClock.elapsedRealtime();
        float seconds = lastGyroscopeTime == 0 ? 0 : (now - lastGyroscopeTime) / 1000f;
        lastGyroscopeTime = now;
        float toDegrees = (float) (180 / Math.PI) * seconds;
        boolean sideways = Math.abs(gravityX) > Math.abs(gravityY);
        float pitch = sideways ? y : x;
        float yaw = sideways ? x : y;
        turn(pitch * toDegrees, yaw * toDegrees);
        camera.z += z * toDegrees;
        return copy();
    }

    /** Turns the camera by a finger's move from (beginX, beginY) to (endX, endY) and gives it. */
    public static synchronized Point3D changeCameraDirection(float beginX, float beginY, float endX, float endY) {
        turn((endY - beginY) * DEGREES_PER_PIXEL, (endX - beginX) * DEGREES_PER_PIXEL);
        return copy();
    }

    /** Up and down stops at straight up and straight down; left and right goes round. */
    private static void turn(float pitch, float yaw) {
        camera.x = Math.max(-90f, Math.min(90f, camera.x + pitch));
        camera.y = (camera.y + yaw) % 360f;
        if (camera.y > 180f) {
            camera.y -= 360f;
        } else if (camera.y <= -180f) {
            camera.y += 360f;
        }
    }

    private static Point3D copy() {
        return new Point3D(camera.x, camera.y, camera.z);
    }
}
