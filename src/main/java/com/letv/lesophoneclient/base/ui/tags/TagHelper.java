/*
 * Routes a tag request by type to the VIP or on-demand provider and sets the chosen drawable on an
 * ImageView. Each path first checks ConfigFile, so outside the mainland environment the view keeps
 * whatever image it already had.
 */
package com.letv.lesophoneclient.base.ui.tags;

import android.widget.ImageView;

import androidx.annotation.IntDef;

import com.letv.lesophoneclient.common.config.ConfigFile;
import com.letv.letvframework.servingBase.VideoMetaData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TagHelper {

    /**
     * Limits setTag's type argument to the two constants below when the source is checked; the
     * annotation is not kept in the class file.
     */
    @IntDef({VIP_TAG, OTHER_TAG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TagType {
    }


    public final static int VIP_TAG = 0 ;

    public final static int OTHER_TAG = 1;

    public static void setOnDemandTag(ImageView tagImage, VideoMetaData data) {
        if(ConfigFile.isChinaMainlandEnvironment()){
            OtherTagProvider.getInstance().setTag(tagImage, data);
        }
    }

    private static void setTag(ImageView tagImage, VideoMetaData data, TagProvider provider){
        tagImage.setImageDrawable(provider.getTag(tagImage.getContext(), data));
    }

    public static void setVipTag(ImageView tagImage, VideoMetaData data){
        if(ConfigFile.isChinaMainlandEnvironment()){
            setTag(tagImage, data, VipTagProvider.getInstance());
        }
    }

    public static void setTag(@TagType int type, ImageView tagImage, VideoMetaData data){
        switch(type) {
            case VIP_TAG://vip
                setVipTag(tagImage, data);
                break;
            case OTHER_TAG:
                setOnDemandTag(tagImage, data);
                break;
            //TODO add other tag
            default:
                // Any other int, for example 2, ends here with an exception rather than leaving
                // the view unchanged.
                throw new IllegalArgumentException("Coming soon...");
        }
    }
}
