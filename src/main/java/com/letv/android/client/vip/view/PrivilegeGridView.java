/*
 * A GridView that always measures to the full height of its rows, ignoring the height its parent
 * offers.
 */
package com.letv.android.client.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 特权网格，增加了一个默认的高度设置的视图，不允许用户自己设置该view的高度
 * 
 */
public class PrivilegeGridView extends GridView {

    public PrivilegeGridView(Context context) {
        super(context);
    }

    public PrivilegeGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PrivilegeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits MeasureSpec's size bits; with
        // AT_MOST, GridView measures every row and reports their total height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
