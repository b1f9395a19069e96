package com.letv.lesophoneclient.utils;

import android.view.View;
import android.widget.ImageView;

import com.letv.lesophoneclient.R;

/**
 * The corner tag of an episode: VIP before trailer, none when neither.
 */
public class TagUtils {

    public static void showTag(ImageView tag, boolean isVip, boolean isTrailer) {
        if (isVip) {
            tag.setVisibility(View.VISIBLE);
            tag.setImageResource(R.drawable.leso_tag_vip);
        } else if (isTrailer) {
            tag.setVisibility(View.VISIBLE);
            tag.setImageResource(R.drawable.leso_tag_trailer);
        } else {
            tag.setVisibility(View.GONE);
        }
    }
}
