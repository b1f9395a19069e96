package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.VideoBean;
import com.letv.core.messagebus.config.LeIntentConfig;

/**
 * Opens a comment's detail page; the video and album it belongs to are handed over in the static
 * fields, which the page clears when it closes.
 */
public class AlbumCommentDetailActivityConfig extends LeIntentConfig {

    public static VideoBean sVideo;
    public static AlbumCardList sAlbum;

    public AlbumCommentDetailActivityConfig(Context context) {
        super(context);
    }
}
