package com.letv.android.client.album;

import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.AlbumPlayVRActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

/**
 * Registers the album play page and its VR panorama page against their config classes once this
 * class loads.
 */
public class AlbumPlayActivityStatic implements StaticInterface {
    static {
        BaseApplication.getInstance().registerActivity(AlbumPlayActivityConfig.class, AlbumPlayActivity.class);
        BaseApplication.getInstance().registerActivity(AlbumPlayVRActivityConfig.class, AlbumPlayVRActivity.class);
    }
}
