package com.letv.core.pagecard.customview;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * The superscript (a corner label such as "VIP") of a page card item: a one-line label sized for
 * the item's left-top corner.
 */
public class PageCardSuperscriptView extends TextView {

    public PageCardSuperscriptView(Context context) {
        super(context);
        setSingleLine(true);
    }

    /**
     * Sizes the label for the left-top corner: at least minWidth by minHeight pixels, with its
     * text fitting a line of lineHeight pixels and padded by width minus minWidth on each side.
     */
    public void initWithLeftTop(Context context, int minWidth, int minHeight, int width, int lineHeight) {
        setMinWidth(minWidth);
        setMinHeight(minHeight);
        int padding = Math.max(0, (width - minWidth) / 2);
        setPadding(padding, 0, padding, 0);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, lineHeight * 0.75f);
    }
}
