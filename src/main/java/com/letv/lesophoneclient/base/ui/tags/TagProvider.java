package com.letv.lesophoneclient.base.ui.tags;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.letv.letvframework.servingBase.VideoMetaData;

/**
 * The corner tag a video gets, or null for none.
 */
public interface TagProvider {
    Drawable getTag(Context context, VideoMetaData data);
}
