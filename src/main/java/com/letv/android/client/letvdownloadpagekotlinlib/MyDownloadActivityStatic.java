/*
 * Registers two activity config classes with the application when this class loads.
 * MyDownloadActivityConfig is paired with DownloadActivity, and DownloadVideoPageActivityConfig
 * with DownloadVideoPageActivity.
 */
package com.letv.android.client.letvdownloadpagekotlinlib;

import com.letv.android.client.commonlib.config.DownloadVideoPageActivityConfig;
import com.letv.android.client.commonlib.config.MyDownloadActivityConfig;
import com.letv.android.client.letvdownloadpagekotlinlib.album.DownloadVideoPageActivity;
import com.letv.android.client.letvdownloadpagekotlinlib.my.DownloadActivity;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

public class MyDownloadActivityStatic implements StaticInterface {
    static {
        BaseApplication.getInstance().registerActivity(MyDownloadActivityConfig.class, DownloadActivity.class);
        BaseApplication.getInstance().registerActivity(DownloadVideoPageActivityConfig.class, DownloadVideoPageActivity.class);
    }

}
