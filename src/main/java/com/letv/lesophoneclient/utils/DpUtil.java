/*
 * Converts dp to pixels with the density cached in LesoInitData rather than read from a Context.
 */
package com.letv.lesophoneclient.utils;

import android.content.Context;

public class DpUtil {

    /**
     * dip 转 px
     */
    public static int dipToPx(int dip) {
        // Adding 0.5 before the int cast rounds to nearest, e.g. 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px; the result is 0 until LesoInitData.initData has set density.
        return (int) (dip * LesoInitData.density + 0.5f);
    }

    /**
     * dip 转 px
     */
    public static int dipToPx(Context context, int dip) {
        final float scale = LesoInitData.density;
        return (int) ((dip * scale) + 0.5f);
    }
}
