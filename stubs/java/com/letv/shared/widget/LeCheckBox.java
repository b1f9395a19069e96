/*
 * Stand-in for the system widget library's check box (com.letv.shared.widget, not served by any
 * registry): a plain CheckBox with the one extra setter its callers use.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class LeCheckBox extends CheckBox {

    public LeCheckBox(Context context) {
        super(context);
    }

    public LeCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the checked state; a plain CheckBox has no check animation, so animate changes nothing.
     */
    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
    }
}
