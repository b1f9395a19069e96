package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;

import com.letv.core.constant.PlayConstant;
import com.letv.core.messagebus.config.LeIntentConfig;

/**
 * 播放VR全景
 */
public class AlbumPlayVRActivityConfig extends LeIntentConfig {

    /**
     * 播放VR全景
     */
    public AlbumPlayVRActivityConfig create(long aid, long vid, int from, boolean isNoCopyright, String noCopyrightUrl) {
        Intent intent = getIntent();
        intent.putExtra("launchMode", 3);// 播放VR全景
        intent.putExtra("aid", aid);
        intent.putExtra("vid", vid);
        intent.putExtra("videoType", PlayConstant.VideoType.Panorama);
        intent.putExtra("from", from);
        intent.putExtra("no_copyright", isNoCopyright);
        intent.putExtra("no_copyright_url", noCopyrightUrl);
        // Returning this lets the call chain straight off the constructor.
        return this;
    }

    public AlbumPlayVRActivityConfig(Context context) {
        super(context);
    }
}
