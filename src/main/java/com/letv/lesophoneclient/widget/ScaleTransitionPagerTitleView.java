/*
 * Pager title that keeps the parent's colour transition, scales between minScale and full size as
 * its page enters or leaves, and switches to fake bold text while selected.
 */
package com.letv.lesophoneclient.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float minScale = 0.66f;
    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale runs linearly from minScale to 1: enterPercent 0 gives 0.66, 1 gives 1.0, and 0.5
        // gives 0.66 + 0.34 * 0.5 = 0.83.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: leavePercent 0 keeps 1.0, 1 shrinks to 0.66, 0.5 gives 0.83.
        setScaleX((minScale - 1.0f) * leavePercent + 1.0f);
        setScaleY((minScale - 1.0f) * leavePercent + 1.0f);
    }

    /**
     * Selection shows only through the bold flag; size changes come from onEnter and onLeave.
     */
    @Override
    public void onDeselected(int index, int totalCount) {
        getPaint().setFakeBoldText(false);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        getPaint().setFakeBoldText(true);
    }
}
