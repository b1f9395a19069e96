package com.letv.android.client.commonlib.config;

import android.view.MotionEvent;

import listeners.FloatBallChangeListener;
import listeners.FloatBallClickCallback;

/**
 * The float ball of a screen, handed out by message 501 for the Activity in the message. The
 * showFloat arguments are the source id followed by the ids of what plays (cid, vid, pid or zid).
 */
public interface FloatBallConfig {

    void showFloat();

    void showFloat(String sourceId);

    void showFloat(String sourceId, String arg1);

    void showFloat(String sourceId, String arg1, String arg2);

    void showFloat(String sourceId, String arg1, String arg2, String arg3);

    void hideFloat();

    void hideFloat(boolean isLandscape);

    void registerFloatBallChangeListener(FloatBallChangeListener listener);

    void registerFloatballClickCallback(FloatBallClickCallback callback);

    boolean dispatchTouchEvent(MotionEvent ev);

    void onResume();

    void onPause();

    void onDestory();
}
