/*
 * Reuses the base frame set to show a still frame that tracks pull distance, one frame per 2 dp
 * pulled, instead of a timed animation.
 */
package com.letv.android.client.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.core.utils.UIsUtils;

/**
 * 下拉刷新动画
 */
public class LePullLoadingView extends LeBaseLoadingView {

    public LePullLoadingView(Context context) {
        this(context, null);
    }

    public LePullLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LePullLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static final int pullStepPx = UIsUtils.dipToPx(2.0F);

    /**
     * E.g. at 3 px per dp the step is 6 px, so pullY -250 gives frame 41, within 72, showing frame
     * 41 % 36 = 5; beyond two cycles nothing changes.
     */
    public void showPullFrame(int pullY) {
        int pullFrame = Math.abs(pullY) / pullStepPx;
        if (pullFrame > mAnimArguments.sumFrame * 2) {
            return;
        }
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        int resId = getLoadingResId(pullFrame % mAnimArguments.sumFrame);
        if (resId != 0) {
            setImageResource(resId);
        }
    }

}
