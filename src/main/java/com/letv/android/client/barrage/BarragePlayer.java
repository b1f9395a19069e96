package com.letv.android.client.barrage;

import android.view.MotionEvent;

import com.letv.core.bean.BarrageBean;

import model.BarrageItem;

/**
 * What the player asks of a barrage engine: start, pause, show and clear it, add items, send a
 * typed barrage, and the visibility, line and count settings.
 */
public interface BarragePlayer {
    void startBarrage(Runnable onStarted);

    void stopBarrage();

    void pauseBarrage();

    void resumeBarrage();

    void showBarrage();

    void hideBarrage();

    void clearBarrage();

    boolean isPrepared();

    boolean isPause();

    boolean isShow();

    void addBarrage(BarrageItem item);

    void sendBarrage(BarrageBean barrage);

    void setMaximumVisibleSize(int maxSize);

    void setMaximumLines(int lines);

    void setR2LBarrageVisible(boolean visible);

    void setFTBarrageVisible(boolean visible);

    void setFBBarrageVisible(boolean visible);

    boolean isR2LBarrageVisible();

    boolean isFTBarrageVisible();

    boolean isFBBarrageVisible();

    boolean handleTouchEvent(MotionEvent event);
}
