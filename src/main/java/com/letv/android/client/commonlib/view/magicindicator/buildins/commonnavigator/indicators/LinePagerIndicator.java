package com.letv.android.client.commonlib.view.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import indicator.IndicatorPosition;
import indicator.navigator.PageChangeListener;

/**
 * The line under the selected title of CommonNavigator, moving with the pager. In mode
 * MODE_WRAP_CONTENT it spans the title's text, otherwise the whole title. With several colours
 * the line takes the one of its page (the last one for the pages past them).
 */
public class LinePagerIndicator extends View implements PageChangeListener {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<IndicatorPosition> positions = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight = 4;
    private int[] colors = new int[]{0xFF000000};
    private float left = -1;
    private float right = -1;
    private int color;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setColors(int... colors) {
        this.colors = colors;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    @Override
    public void setPositionDataList(List<IndicatorPosition> dataList) {
        positions = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        IndicatorPosition current = positions.get(Math.min(Math.max(position, 0), positions.size() - 1));
        IndicatorPosition next = positions.get(Math.min(Math.max(position + 1, 0), positions.size() - 1));
        float currentLeft = mode == MODE_WRAP_CONTENT ? current.contentLeft : current.left;
        float currentRight = mode == MODE_WRAP_CONTENT ? current.contentRight : current.right;
        float nextLeft = mode == MODE_WRAP_CONTENT ? next.contentLeft : next.left;
        float nextRight = mode == MODE_WRAP_CONTENT ? next.contentRight : next.right;
        left = currentLeft + (nextLeft - currentLeft) * positionOffset;
        right = currentRight + (nextRight - currentRight) * positionOffset;
        if (colors != null && colors.length > 0) {
            color = colors[Math.min(Math.max(position, 0), colors.length - 1)];
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (right <= left) {
            return;
        }
        paint.setColor(color);
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
