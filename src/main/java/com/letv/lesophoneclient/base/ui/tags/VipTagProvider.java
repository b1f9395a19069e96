/*
 * Builds a pay-status label for videos that have a mobile platform. getTag reads the is_pay code
 * and maps 1, 2 and 3 to payment, VIP and coupon labels on a shared base drawable. It returns null
 * for any other code, or when no mobile platform is present.
 */
package com.letv.lesophoneclient.base.ui.tags;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.widget.TagDrawable;
import com.letv.letvframework.servingBase.VideoMetaData;

public class VipTagProvider implements TagProvider {

    /**
     * Codes are compared as strings, so an is_pay of null or "01" matches none of them.
     */
    private static final String PAYMENT = "1";
    private static final String VIP = "2";
    private static final String COUPON = "3";

    private static VipTagProvider INSTANCE = new VipTagProvider();

    public static VipTagProvider getInstance() {
        return INSTANCE;
    }

    private VipTagProvider() {
    }

    @NonNull
    private TagDrawable getTagDrawable(Context context) {
        TagDrawable tagDrawable = new TagDrawable(context, context.getResources().getColor(R.color.color_E1B16D));
        tagDrawable.setLTRBRounded(true, false, true, false);
        return tagDrawable;
    }

    @Override
    public Drawable  getTag(Context context, VideoMetaData data) {
        Resources resources = context.getResources();
        if(data.hasMobilePlatform()) {
            String isPay = data.getIs_pay();
            if (PAYMENT.equals(isPay)) {
                TagDrawable tagDrawable = getTagDrawable(context);
                tagDrawable.setTagName(resources.getString(R.string.leso_payment));
                return tagDrawable;
            } else if (VIP.equals(isPay)) {
                TagDrawable tagDrawable = getTagDrawable(context);
                tagDrawable.setTagName(resources.getString(R.string.leso_vip));
                return tagDrawable;
            } else if (COUPON.equals(isPay)) {
                TagDrawable tagDrawable = getTagDrawable(context);
                tagDrawable.setTagName(resources.getString(R.string.leso_coupon));
                return tagDrawable;
            }
        }
        return null;
    }
}
