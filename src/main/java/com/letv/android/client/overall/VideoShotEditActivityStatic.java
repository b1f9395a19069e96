/*
 * Registers the video shot edit activity under its config class in the application's activity
 * registry when this class is initialized.
 */
package com.letv.android.client.overall;

import com.letv.android.client.commonlib.config.VideoShotEditActivityConfig;
import com.letv.android.client.share.videoshot.VideoShotEditActivity;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

public class VideoShotEditActivityStatic implements StaticInterface {
    static {
        BaseApplication.getInstance().registerActivity(VideoShotEditActivityConfig.class,VideoShotEditActivity.class);
    }
}
