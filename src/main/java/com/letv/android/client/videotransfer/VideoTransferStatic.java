package com.letv.android.client.videotransfer;

import com.letv.android.client.commonlib.config.CaptureActivityConfig;
import com.letv.android.client.commonlib.config.VideoTransferConnectionActivityConfig;
import com.letv.android.client.commonlib.config.VideoTransferEntryActivityConfig;
import com.letv.android.client.videotransfer.activity.VideoTransferConnectionActivity;
import com.letv.android.client.videotransfer.activity.VideoTransferEntryActivity;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

/**
 * Loading this class maps the video transfer's configs to their screens: the entry screen, and
 * the connection screen that a scanned code opens, and the scan plug-in's screen (CaptureActivityConfig).
 */
public class VideoTransferStatic implements StaticInterface {
    static {
        BaseApplication.getInstance().registerActivity(VideoTransferEntryActivityConfig.class, VideoTransferEntryActivity.class);
        BaseApplication.getInstance().registerActivity(VideoTransferConnectionActivityConfig.class, VideoTransferConnectionActivity.class);
        BaseApplication.getInstance().registerActivity(CaptureActivityConfig.class, com.letv.zxing.ex.CaptureActivity.class);
    }
}
