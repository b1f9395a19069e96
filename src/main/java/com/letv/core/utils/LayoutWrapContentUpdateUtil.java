package com.letv.core.utils;

import android.view.View;

/**
 * Measures a wrap_content view again after its content changed, and lays it out in that size.
 */
public class LayoutWrapContentUpdateUtil {

    public static void wrapContentAgain(View view) {
        if (view == null) {
            return;
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + view.getMeasuredWidth(),
                view.getTop() + view.getMeasuredHeight());
    }
}
