/*
 * Chooses a small corner label for a video item from its metadata and puts it on an ImageView. One
 * shared instance serves every caller. getTag checks the source first, then the exclusive mark,
 * the home-made flag and the data type. It returns a TagDrawable for the first match, or null when
 * none applies, and a null clears the image in setTag.
 */
package com.letv.lesophoneclient.base.ui.tags;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.widget.TagDrawable;
import com.letv.letvframework.servingBase.VideoMetaData;

public class OtherTagProvider implements TagProvider {

    /**
     * Built eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static OtherTagProvider INSTANCE = new OtherTagProvider();

    public static OtherTagProvider getInstance() {
        return INSTANCE;
    }

    private OtherTagProvider() {
    }

    public void setTag(ImageView tagImage, VideoMetaData data) {
        tagImage.setImageDrawable(getTag(tagImage.getContext(), data));
    }
    @Override
    public Drawable getTag(Context context, VideoMetaData data) {
        Resources resources = context.getResources();
        // Source 2 wins over every later test: an item with src 2 and play_mark 1 gets the web
        // label, not the exclusive one. An imgo sub-source, compared ignoring case, returns null
        // without reaching the other checks.
        if (data.getSrc() == 2) {
            if ("imgo".equalsIgnoreCase(data.getSub_src())) {
                return null;
            }
            TagDrawable tagDrawable = new TagDrawable(context, ContextCompat.getColor(context, R.color.color_a2c21d),
                    resources.getString(R.string.leso_web));
            tagDrawable.setLTRBRounded(false, true, false, true);
            return tagDrawable;
        } else if (data.getPlay_mark() == 1) {
            TagDrawable tagDrawable = new TagDrawable(context, ContextCompat.getColor(context, R.color.color_ef534e),
                    resources.getString(R.string.leso_exclusive));
            tagDrawable.setLTRBRounded(false, true, false, true);
            return tagDrawable;
        } else if ("1".equals(data.getIs_home_made())) {
            TagDrawable tagDrawable = new TagDrawable(context, ContextCompat.getColor(context, R.color.color_ef534e),
                    resources.getString(R.string.leso_original));
            tagDrawable.setLTRBRounded(false, true, false, true);
            return tagDrawable;
        } else if (data.getData_type() == 4) {
            TagDrawable tagDrawable = new TagDrawable(context, ContextCompat.getColor(context, R.color.color_a2c21d),
                    resources.getString(R.string.leso_topic));
            tagDrawable.setLTRBRounded(false, true, false, true);
            return tagDrawable;
        }
        return null;
    }
}
