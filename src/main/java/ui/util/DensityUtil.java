/*
 * Converts dp to pixels, rounding to nearest: 10dp at density 2.75 gives 28.
 */
package ui.util;

import android.content.Context;

public final class DensityUtil {

    public static int dpToPx(Context context, double dpValue) {
       float scale = context.getResources().getDisplayMetrics().density;
       return (int) (dpValue * scale + 0.5);
    }

}
