package com.letv.android.client.barrage;

import android.content.Context;
import android.view.MotionEvent;

import com.letv.android.client.barrage.widget.BarrageFragment;
import com.letv.core.bean.BarrageBean;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;
import java.util.Collection;

import app.danmaku.BarrageCallback;
import app.danmaku.DanmakuEngine;
import danmakucontext.BarrageContext;
import danmakuparser.DanmakuParser;
import danmakuview.IDanmakuView;
import model.BarrageItem;

/**
 * The barrage layer's view: one danmaku engine on one view, with a context for the half screen
 * and one for the full screen. The list request saves each screen's items here; the items of the
 * screen now shown go on the view, and a switch of screen puts the other screen's saved items on.
 */
public class BarrageViewControl implements BarrageCallback, app.danmaku.BarragePlayer {

    private final DanmakuEngine engine;
    private final BarrageContext halfContext;
    private final BarrageContext fullContext;
    private Collection<BarrageItem> halfItems = new ArrayList<BarrageItem>();
    private Collection<BarrageItem> fullItems = new ArrayList<BarrageItem>();
    private boolean fullScreen;

    public BarrageViewControl(Context context, BarrageFragment fragment, IDanmakuView view, boolean fullScreen) {
        engine = new DanmakuEngine(context, 0, fragment);
        engine.initDanmaku(new DanmakuEngine.BarrageConfig2(context));
        halfContext = engine.getDanmakuContext();
        DanmakuEngine.BarrageConfig2 full = new DanmakuEngine.BarrageConfig2(context);
        full.setEnabled(true);
        engine.initDanmaku(full);
        fullContext = engine.getDanmakuContext();
        this.fullScreen = fullScreen;
        engine.setDanmakuContext(fullScreen ? fullContext : halfContext);
        engine.setDanmakuView(view);
        engine.setDanmakuParser(new DanmakuParser());
    }

    public void setListener(DanmakuEngine.OnBarrageStateListener listener) {
        engine.setListener(listener);
    }

    /**
     * Switches to the other screen's context and items: the screen is cleared and the saved items
     * that are still to come are put on.
     */
    public void setFullScreen(boolean fullScreen) {
        if (this.fullScreen == fullScreen) {
            return;
        }
        LogInfo.log("barrage", "BarrageViewControl setFullScreen " + fullScreen);
        this.fullScreen = fullScreen;
        engine.setDanmakuContext(fullScreen ? fullContext : halfContext);
        engine.clearBarrage();
        long now = engine.getCurrentTime();
        for (BarrageItem item : fullScreen ? fullItems : halfItems) {
            if (item.time >= now) {
                engine.addBarrage(item);
            }
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public long getCurrentTime() {
        return engine.getCurrentTime();
    }

    @Override
    public BarrageContext getDanmakuContext(boolean halfScreen) {
        return halfScreen ? halfContext : fullContext;
    }

    @Override
    public void saveHalfScreenDanmakus(Collection<BarrageItem> items) {
        halfItems = items;
    }

    @Override
    public void saveFullScreenDanmakus(Collection<BarrageItem> items) {
        fullItems = items;
    }

    /** An item of the list for the half screen (halfScreen true) or the full screen. */
    @Override
    public void onItemUpdated(boolean halfScreen, BarrageItem item) {
        if (halfScreen != fullScreen) {
            engine.addBarrage(item);
        }
    }

    @Override
    public void onBeanUpdated(boolean halfScreen, BarrageBean bean) {
        if (halfScreen != fullScreen) {
            engine.sendBarrage(bean);
        }
    }

    @Override
    public void onBarrageShown() {
        engine.showBarrage();
    }

    @Override
    public void onRelease() {
        engine.stopBarrage();
    }

    @Override
    public void startBarrage(Runnable onStarted) {
        engine.startBarrage(onStarted);
    }

    @Override
    public void stopBarrage() {
        engine.stopBarrage();
    }

    @Override
    public void pauseBarrage() {
        engine.pauseBarrage();
    }

    @Override
    public void resumeBarrage() {
        engine.resumeBarrage();
    }

    @Override
    public void showBarrage() {
        engine.showBarrage();
    }

    @Override
    public void hideBarrage() {
        engine.hideBarrage();
    }

    @Override
    public void clearBarrage() {
        engine.clearBarrage();
    }

    @Override
    public boolean isPrepared() {
        return engine.isPrepared();
    }

    @Override
    public boolean isPause() {
        return engine.isPause();
    }

    @Override
    public boolean isShow() {
        return engine.isShow();
    }

    @Override
    public void addBarrage(BarrageItem item) {
        engine.addBarrage(item);
    }

    @Override
    public void sendBarrage(BarrageBean barrage) {
        engine.sendBarrage(barrage);
    }

    @Override
    public void setMaximumVisibleSize(int maxSize) {
        engine.setMaximumVisibleSize(maxSize);
    }

    @Override
    public void setMaximumLines(int lines) {
        engine.setMaximumLines(lines);
    }

    @Override
    public void setR2LBarrageVisible(boolean visible) {
        engine.setR2LBarrageVisible(visible);
    }

    @Override
    public void setFTBarrageVisible(boolean visible) {
        engine.setFTBarrageVisible(visible);
    }

    @Override
    public void setFBBarrageVisible(boolean visible) {
        engine.setFBBarrageVisible(visible);
    }

    @Override
    public boolean isR2LBarrageVisible() {
        return engine.isR2LBarrageVisible();
    }

    @Override
    public boolean isFTBarrageVisible() {
        return engine.isFTBarrageVisible();
    }

    @Override
    public boolean isFBBarrageVisible() {
        return engine.isFBBarrageVisible();
    }

    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        return engine.handleTouchEvent(event);
    }
}
