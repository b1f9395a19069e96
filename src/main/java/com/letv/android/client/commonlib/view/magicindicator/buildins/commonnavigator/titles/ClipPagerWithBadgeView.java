package com.letv.android.client.commonlib.view.magicindicator.buildins.commonnavigator.titles;

import android.graphics.Paint;

/**
 * A tab title with a badge. Its callers only measure a title with it: the width that a title's
 * text takes at a text size, which CommonNavigator's adapters give as the title's width.
 */
public class ClipPagerWithBadgeView {

    /** The width in pixels of text drawn at textSize pixels. */
    public static int getTextWidth(String text, int textSize) {
        if (text == null) {
            return 0;
        }
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return (int) paint.measureText(text);
    }
}
