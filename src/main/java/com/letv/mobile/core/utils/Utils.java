package com.letv.mobile.core.utils;

import android.content.Context;

/**
 * Screen unit helpers of the mobile core library.
 */
public class Utils {

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
