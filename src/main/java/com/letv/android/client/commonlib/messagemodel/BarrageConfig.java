package com.letv.android.client.commonlib.messagemodel;

import androidx.fragment.app.FragmentManager;

/**
 * Parameter beans handed to the barrage module.
 */
public class BarrageConfig {

    /**
     * runnable and fragmentManager are stored as given; nothing here checks them for null.
     */
    public static class InitInfo {

        public FragmentManager fragmentManager;
        public boolean isOnlySupportFullScreen;
        public Runnable runnable;

        public InitInfo(Runnable aRunnable, boolean isOnlySupportFullScreen, FragmentManager fragmentManager) {
            this.runnable = aRunnable;
            this.isOnlySupportFullScreen = isOnlySupportFullScreen;
            this.fragmentManager = fragmentManager;
        }
    }

    /**
     * Three-axis sensor reading held as given, with no units or range applied.
     */
    public static class SensorData {
        public float x;
        public float y;
        public float z;

        public SensorData(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    /**
     * Start and end points of one touch gesture.
     */
    public static class TouchData {
        public float begin_x;
        public float begin_y;
        public float end_x;
        public float end_y;

        public TouchData(float begin_x, float begin_y, float end_x, float end_y) {
            this.begin_x = begin_x;
            this.begin_y = begin_y;
            this.end_x = end_x;
            this.end_y = end_y;
        }
    }

}
