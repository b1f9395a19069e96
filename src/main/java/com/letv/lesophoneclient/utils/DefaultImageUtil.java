/*
 * Supplies placeholder images. It picks one of three ranked drawables for hot recommendation
 * slots. It also resolves the portrait ("riser") and square placeholders through theme attributes,
 * so the image that appears depends on the theme of the given Context.
 */
package com.letv.lesophoneclient.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.letv.lesophoneclient.R;

public class DefaultImageUtil {

    /**
     * Resolves the attribute against the Context's current theme with references followed, and
     * returns the final resource id; a TypedValue whose attribute did not resolve keeps its
     * default id of 0.
     */
    private static int getAttrResId(Context context, int attrResId) {
        TypedValue src = new TypedValue();
        context.getTheme().resolveAttribute(attrResId, src, true);
        return src.resourceId;
    }

    /**
     * Positions 0, 1 and 2 map to drawables 1, 2 and 3; any other position, including negatives,
     * reuses drawable 1. A null context returns null.
     */
    public static Drawable getHotRecommendDefaultDrawable(Context context, int position) {
        if (context == null) {
            return null;
        }
        Resources resources = context.getResources();
        switch (position) {
            case 0:
                return resources.getDrawable(R.drawable.leso_main_hot_recommend_1);
            case 1:
                return resources.getDrawable(R.drawable.leso_main_hot_recommend_2);
            case 2:
                return resources.getDrawable(R.drawable.leso_main_hot_recommend_3);
            default:
                return resources.getDrawable(R.drawable.leso_main_hot_recommend_1);
        }
    }

    /**
     * The Resid-suffixed getters below give the same themed id when a caller needs an int instead
     * of a Drawable.
     */
    public static Drawable getLesoDefaultPictureRiserDrawable(Context context) {
        return ContextCompat.getDrawable(context,
            DefaultImageUtil.getLesoDefaultPictureRiserResId(context));
    }

    public static Drawable getLesoDefaultPictureSquareDrawable(Context context) {
        return ContextCompat.getDrawable(context,
            DefaultImageUtil.getLesoDefaultPictureSquareResId(context));
    }

    public static int getLesoDefaultPictureRiserResId(Context context) {
        return getAttrResId(context, R.attr.leso_default_picture_riser);
    }

    public static int getLesoDefaultPictureSquareResId(Context context) {
        return getAttrResId(context, R.attr.leso_default_picture_square);
    }
}
