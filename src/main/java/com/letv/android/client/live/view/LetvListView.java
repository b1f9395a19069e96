package com.letv.android.client.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The live channel lists' ListView: it keeps the index of the first visible row, which its owner
 * reports from onScroll.
 */
public class LetvListView extends ListView {

    private int firstItemIndex;

    public LetvListView(Context context) {
        super(context);
    }

    public LetvListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetvListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFirstItemIndex(int firstItemIndex) {
        this.firstItemIndex = firstItemIndex;
    }

    public int getFirstItemIndex() {
        return firstItemIndex;
    }
}
