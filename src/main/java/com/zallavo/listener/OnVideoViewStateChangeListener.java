package com.zallavo.listener;

/**
 * Told each time a video view's play state changes (the views' STATE_ values).
 */
public interface OnVideoViewStateChangeListener {
    void onChange(int state);
}
