/*
 * Change callbacks; only the battery one passes values, status and level.
 */
package com.letv.core.listener;

public interface OnRelevantStateChangeListener {

    void onTimeChange();

    void onHeadsetPlug();

    void onNetChange();

    void onBatteryChange(int status, int level);

    void onDownloadStateChange();
}
